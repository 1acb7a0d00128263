/*
 * Singleton that supplies the exposure-reporting implementation used by NativeAdImpl. The instance
 * lives in a static holder. createNewImpl builds a ReportRuleChecker, which the IAbstractManager
 * base hands out through getOrCreateImplement.
 */
package xyz.calretra.ad;

import android.content.Context;

import xyz.calretra.common.v2.singleton.IAbstractManager;

public class NativeAdManager extends IAbstractManager<AdDisplayCallback> {

    // 获取单例
    public static NativeAdManager getInstance(){
        return InstanceHolder.getInstance();
    }

    // 单例
    private NativeAdManager() {
        // The holder's static initializer runs this constructor while the holder's instance is
        // still null, so the first construction passes and any later one throws.
        if (InstanceHolder.getInstance() != null){
            throw new RuntimeException("Singleton ...");
        }
    }

    @Override
    public AdDisplayCallback createNewImpl(Context context, String apiKey) {
        // Each call returns a new ReportRuleChecker, and NativeAdImpl uses it as its exposure
        // reporter.
        return new ReportRuleChecker();
    }

    // 持有
    public static class InstanceHolder{
        private static NativeAdManager instance = new NativeAdManager();

        public static NativeAdManager getInstance(){
            return instance;
        }
    }
}
