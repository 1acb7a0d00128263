/*
 * A dialog whose only content is a spinner. Touching outside does not dismiss it, while the
 * default cancelable setting still lets back close it.
 */
package s2;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

/**
 * A dialog with a progress indicator.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Activity activity) {
        super(activity);
        setContentView(new ProgressBar(activity));
        setCanceledOnTouchOutside(false);
    }
}
