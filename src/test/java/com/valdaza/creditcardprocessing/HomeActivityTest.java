/*
 * Checks under Robolectric that the app's launcher activity reaches the resumed state, shows the
 * home layout and carries the app name as its title. The activity class is read from the package
 * manager's launch intent instead of being named in the test. As a result, the test follows
 * whichever activity the manifest declares as launcher.
 */
package com.valdaza.creditcardprocessing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    @Test
    public void launcherStartsHomeScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);

        // setup() drives the activity through create, start and resume, which the isResumed check
        // depends on.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        assertTrue(activity.isResumed());
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The first child of android.R.id.content is the root view that setContentView inflated.
        assertEquals(R.layout.activity_home, content.getChildAt(0).getSourceLayoutResId());
        assertEquals(context.getString(R.string.app_name), activity.getTitle().toString());
    }
}
