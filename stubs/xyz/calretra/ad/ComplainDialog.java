// Stand-in for the ad SDK's complaint dialog: a dialog listing the complaint options.
package xyz.calretra.ad;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ComplainDialog extends Dialog {
    static final String[] OPTIONS = {"Not interested", "Seen too often", "Inappropriate content"};

    private ComplainDialog(Context context, OnComplainListener listener) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        for (String option : OPTIONS) {
            TextView item = new TextView(context);
            item.setText(option);
            item.setPadding(40, 30, 40, 30);
            item.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onComplain(option);
                }
                dismiss();
            });
            layout.addView(item);
        }
        setContentView(layout);
        setOnCancelListener(listener);
        setOnShowListener(listener);
        setOnDismissListener(listener);
    }

    public interface OnComplainListener extends DialogInterface.OnCancelListener, DialogInterface.OnShowListener,
            DialogInterface.OnDismissListener {
        void onComplain(String options);
    }

    public static class Builder {
        private final Context context;
        private OnComplainListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(OnComplainListener listener) {
            this.listener = listener;
            return this;
        }

        public ComplainDialog build() {
            return new ComplainDialog(context, listener);
        }
    }
}
