/*
 * Shows the home screen by inflating the activity_home layout when the activity is created.
 */
package com.valdaza.creditcardprocessing;

import android.app.Activity;
import android.os.Bundle;

public class HomeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
    }
}
