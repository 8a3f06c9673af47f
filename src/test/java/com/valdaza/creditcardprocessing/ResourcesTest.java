/*
 * Walks the nested classes of the generated R class by reflection and checks that each declared id
 * resolves in the app's resources the way the app would load it. Separate tests cover type and
 * entry names, styleable arrays and their index constants, loading by resource kind, applying
 * styles to a theme, and an id the test expects no resource to carry.
 */
package com.valdaza.creditcardprocessing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.animation.AnimationUtils;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    /**
     * Attributes probed after a style is applied to a theme; a style passes if it gives a value to
     * at least one of them.
     */
    private static final int[] STYLED = {android.R.attr.windowBackground, android.R.attr.textColor,
            android.R.attr.background, android.R.attr.scrollbars, android.R.attr.layout_height};

    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources resources = context.getResources();

    /**
     * Collects each public static field value of an R inner class; getInt(null) reads static
     * fields, so it suits classes holding plain int ids, not R.styleable.
     */
    private static int[] ids(Class<?> type) throws IllegalAccessException {
        Field[] fields = type.getFields();
        int[] ids = new int[fields.length];
        for (int i = 0; i < fields.length; i++) {
            ids[i] = fields[i].getInt(null);
        }
        return ids;
    }

    @Test
    public void everyIdOpensItsOwnTypeAndName() throws Exception {
        for (Class<?> type : R.class.getClasses()) {
            // R.styleable holds int[] attribute arrays and index constants rather than resource
            // ids, so the next test checks it instead.
            if (type == R.styleable.class) {
                continue;
            }
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                assertEquals(field.getName(), type.getSimpleName(), resources.getResourceTypeName(id));
                // Entry names may contain dots, which R turns into underscores, so an entry
                // "Theme.App" must match the field Theme_App.
                assertEquals(field.getName(), resources.getResourceEntryName(id).replace('.', '_'));
            }
        }
    }

    @Test
    public void everyStyleableIsObtainedAndHoldsTheAttrsItsIndexesName() throws Exception {
        for (Field field : R.styleable.class.getFields()) {
            // An int[] field is the attribute array itself; obtaining it against the app theme
            // must give one slot per attribute.
            if (field.getType() == int[].class) {
                int[] attrs = (int[]) field.get(null);
                TypedArray values = context.obtainStyledAttributes(attrs);
                assertEquals(attrs.length, values.length());
                values.recycle();
                continue;
            }
            // Index constants are named styleable_attr, and the limit of 2 keeps underscores in
            // the attribute part. For example, CardView_android_textColor splits into CardView and
            // android_textColor, which the next step maps to android:attr/textColor.
            String[] parts = field.getName().split("_", 2);
            int[] styleable = (int[]) R.styleable.class.getField(parts[0]).get(null);
            String attr = parts[1].startsWith("android_")
                    ? "android:attr/" + parts[1].substring("android_".length())
                    : context.getPackageName() + ":attr/" + parts[1];
            // The index constant's value is a position into its styleable array, and the attribute
            // stored there must carry the expected full name.
            assertEquals(attr, resources.getResourceName(styleable[field.getInt(null)]));
        }
    }

    @Test
    public void everyResourceOpensAsTheAppUsesIt() throws Exception {
        for (int id : ids(R.string.class)) {
            assertFalse(context.getString(id).isEmpty());
        }
        for (int id : ids(R.layout.class)) {
            // Inflating with a null parent only needs the layout to parse and build its views.
            assertNotNull(LayoutInflater.from(context).inflate(id, null));
        }
        for (int id : ids(R.drawable.class)) {
            assertNotNull(context.getDrawable(id));
        }
        for (int id : ids(R.dimen.class)) {
            // The dimen, color, bool and integer getters are called without an assertion; a
            // missing id or wrong value type throws and fails the test.
            resources.getDimension(id);
        }
        for (int id : ids(R.color.class)) {
            resources.getColor(id, null);
        }
        for (int id : ids(R.bool.class)) {
            resources.getBoolean(id);
        }
        for (int id : ids(R.integer.class)) {
            resources.getInteger(id);
        }
        for (int id : ids(R.anim.class)) {
            assertNotNull(AnimationUtils.loadAnimation(context, id));
        }
    }

    @Test
    public void everyStyleAppliesToATheme() throws Exception {
        for (int id : ids(R.style.class)) {
            // A fresh theme for each style keeps one style's attributes from counting toward the
            // next.
            Resources.Theme theme = resources.newTheme();
            theme.applyStyle(id, true);
            TypedArray values = theme.obtainStyledAttributes(STYLED);
            // getIndexCount counts only attributes the theme gave a value, and the resource name
            // identifies the failing style.
            assertTrue(resources.getResourceName(id), values.getIndexCount() > 0);
            values.recycle();
        }
    }

    @Test
    public void anIdOutsideRIsNotFound() {
        // An id the test expects no resource to carry must throw NotFoundException rather than
        // return a string.
        assertThrows(Resources.NotFoundException.class, () -> resources.getString(0x7f0a00ff));
    }
}
