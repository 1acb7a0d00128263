// Stand-in for the ad SDK's common library: the SDK's thread pools.
package xyz.calretra.common.v2.thread.pool;

public interface IBaseThreadPool {
    void executeBasicAsyncTask(Runnable task);

    void executeRequestAsyncTask(Runnable task);

    void executeLocalAsyncTask(Runnable task);
}
