/*
 * Shows a complaint dialog for an ad item. When the user confirms, the chosen options are written
 * to the item's express root view, if there is one, and the inherited listener is notified.
 */
package xyz.calretra.ad;

import android.content.DialogInterface;

/**
 * Shows the complain dialog and applies the chosen complaint
 */
public class ComplainHandler extends BaseCloseListener {
    @Override
    public void showComplainDialog(AdItem item, int complainType) {
        // The dialog is built on the item's own context, and the complainType argument is not
        // used. Only a confirmed complaint causes an action; cancel, show and dismiss are ignored.
        new ComplainDialog.Builder(item.getContext())
            .setListener(new ComplainDialog.OnComplainListener() {
            @Override
            public void onComplain(String options) {
                applyComplain(item, options);
            }

            @Override
            public void onCancel(DialogInterface dialogInterface) {

            }

            @Override
            public void onShow(DialogInterface dialogInterface) {

            }

            @Override
            public void onDismiss(DialogInterface dialog) {

            }

        }).build().show();
    }

    /**
     * apply complain by string
     */
    private void applyComplain(AdItem item, String options) {
        //fill view for complain
        AdContainerView container = item.getExpressRoot();
        // Items without an express root view skip the view update but still send the confirmation
        // below.
        if(container != null){
            container.setComplainBy(options);
        }
        // The confirmation is sent whether or not a container was found.
        listener.onComplain(DeeplinkResult.DeeplinkStatus.COMPLAIN_CONFIRM);
    }

}
