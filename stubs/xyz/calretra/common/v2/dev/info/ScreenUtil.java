// Stand-in for the ad SDK's common library: screen size and px to dip.
package xyz.calretra.common.v2.dev.info;

import android.content.Context;

public class ScreenUtil {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static class Calculate {
        public static float px2dip(Context context, float px) {
            return px / context.getResources().getDisplayMetrics().density;
        }
    }
}
