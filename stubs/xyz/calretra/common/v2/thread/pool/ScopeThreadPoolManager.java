// Stand-in for the ad SDK's common library: one set of executors per key (basic and
// request: cached pools; local: one thread, in order).
package xyz.calretra.common.v2.thread.pool;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import xyz.calretra.common.v2.singleton.IAbstractManager;

public class ScopeThreadPoolManager extends IAbstractManager<IBaseThreadPool> {
    private static final ScopeThreadPoolManager INSTANCE = new ScopeThreadPoolManager();

    public static ScopeThreadPoolManager getInstance() {
        return INSTANCE;
    }

    @Override
    public IBaseThreadPool createNewImpl(Context context, String key) {
        ThreadFactory factory = r -> {
            Thread t = new Thread(r, "sdk-" + key);
            t.setDaemon(true);
            return t;
        };
        ExecutorService basic = Executors.newCachedThreadPool(factory);
        ExecutorService request = Executors.newCachedThreadPool(factory);
        ExecutorService local = Executors.newSingleThreadExecutor(factory);
        return new IBaseThreadPool() {
            @Override
            public void executeBasicAsyncTask(Runnable task) {
                basic.execute(task);
            }

            @Override
            public void executeRequestAsyncTask(Runnable task) {
                request.execute(task);
            }

            @Override
            public void executeLocalAsyncTask(Runnable task) {
                local.execute(task);
            }
        };
    }
}
