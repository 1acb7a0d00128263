/*
 * Process-wide holder that creates a StrategyEventManager per context and apiKey through the base
 * manager's getOrCreateImplement, and starts it before handing it out.
 */
package xyz.calretra.ad;

import android.content.Context;

import xyz.calretra.common.v2.singleton.IAbstractManager;

public class StrategyManagerProvider extends IAbstractManager<StrategyEventManager> {
    private static class SingletonHolder {
        private static StrategyManagerProvider instance = new StrategyManagerProvider();

        public static StrategyManagerProvider getInstance() {
            return instance;
        }
    }

    public static StrategyManagerProvider getInstance() {
        return SingletonHolder.getInstance();
    }

    private StrategyManagerProvider() {
        if (StrategyManagerProvider.SingletonHolder.getInstance() != null) {
            throw new RuntimeException("Singleton ...");
        }
    }

    @Override
    public StrategyEventManager createNewImpl(Context context, String apiKey) {
        StrategyEventManager manager = new StrategyEventManager(context, apiKey);
        // Because it is started here, every manager from this provider is already listening for
        // config and loading saved events when callers first get it.
        manager.start();
        return manager;
    }
}
