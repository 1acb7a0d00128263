/*
 * Changes a setting on one activity's window only, so every activity that wants hidden-keyboard
 * start-up has to call setup itself.
 */
package r2;

import android.app.Activity;
import android.view.WindowManager;

public class ActivityInitHelper {

    /**
     * Per-activity start-up of the base library: the soft keyboard stays hidden until a field asks for it.
     */
    public static void setup(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }
}
