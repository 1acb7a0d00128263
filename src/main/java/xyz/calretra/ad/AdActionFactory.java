/*
 * Maps an action string to a new handler on each call. The four named actions get fixed handlers,
 * and any other non-empty action is chosen by link type 0, 1 or 2. A null or empty action, or any
 * other link type, yields null, so callers must check the result.
 */
package xyz.calretra.ad;

import android.text.TextUtils;

public class AdActionFactory {

    public static AdActionHandler createAction(String action, int linkType) {
        if (!TextUtils.isEmpty(action)) {
            switch (action) {
                case "close":
                    return new AdCloseListener();
                case "voiceswitch":
                    return new VoiceSwitchAction();
                case "complain":
                    return new ComplainHandler();
                case "downloadInfo":
                    return new DownloadInfoAction();
                default:
                    // Unnamed actions are chosen by link type
                    if (linkType == 0) {
                        return new DeeplinkAction();
                    }
                    if (linkType == 1) {
                        return new ImageAction();
                    }
                    if (linkType == 2) {
                        return new AdClickListener();
                    }
                    return null;
            }
        }
        return null;
    }
}
