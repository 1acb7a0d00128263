// Stand-in for the ad SDK's common library: a cancellable one-shot countdown.
package xyz.calretra.common.v2.thread.timer.task;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public abstract class ICommonTimeoutTask {
    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "sdk-timeout");
        t.setDaemon(true);
        return t;
    });
    private final long timeoutMillis;
    private ScheduledFuture<?> future;

    public ICommonTimeoutTask(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public abstract void onScheduleTimeout();

    public synchronized void startCountDown() {
        cancelCountDown();
        future = TIMER.schedule(this::onScheduleTimeout, timeoutMillis, TimeUnit.MILLISECONDS);
    }

    public synchronized void cancelCountDown() {
        if (future != null) future.cancel(false);
        future = null;
    }
}
