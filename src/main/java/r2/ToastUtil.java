/*
 * Keeps the last toast in a static field, so show can cancel it before it builds the next one.
 */
package r2;

import android.content.Context;
import android.widget.Toast;

/**
 * One toast at a time: a new message replaces the one on screen.
 */
public class ToastUtil {

    private static Toast toast;

    public static void show(Context context, String msg) {
        cancel();
        // Built on the application context, so the static field never holds an activity context.
        toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            // Cleared so a second cancel, or a show with nothing on screen, does nothing.
            toast = null;
        }
    }
}
