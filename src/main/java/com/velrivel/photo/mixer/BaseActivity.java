/*
 * A base activity whose getActivity hands back the activity itself.
 */
package com.velrivel.photo.mixer;

import android.app.Activity;

public class BaseActivity extends Activity {
    public Activity getActivity() {
        return this;
    }
}
