// Stand-in for the ad SDK's common library: the event-report queue.
package xyz.calretra.common.v2.analyse.publish;

import java.util.List;
import java.util.concurrent.TimeUnit;

import xyz.calretra.common.v2.analyse.model.IBaseEventReportModel;

public interface IEventAnalyser {
    void initializeQueueLinked(List<IEventConfigModel> eventConfigs, String bidId);

    void scheduleHistoryEvent(long initialDelay, long period, TimeUnit unit);

    void reportCrashEvent(List<IBaseEventReportModel> events, String bidId);

    void reportRealtimeEvent(IBaseEventReportModel event, String bidId);
}
