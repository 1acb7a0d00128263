/*
 * Reports ad events and stored crash logs through an analyser that a shared manager returns for
 * the context and app id. The no-argument onAdEvent fetches config. When a non-null config
 * arrives, it sets up the analyser's queue with the event configs, sends the stored crash logs as
 * one batch tagged with the config's bid id, and starts history reporting at once and then every
 * five minutes. The other two handlers each build one event model and report it in real time,
 * tagged with the bid id of the response or the request state. Every analyser call is skipped when
 * the analyser is null.
 */
package xyz.calretra.ad;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import xyz.calretra.ad.model.impl.resp.cfg.root.ConfigResponseModel;
import xyz.calretra.common.v2.analyse.model.IBaseEventReportModel;
import xyz.calretra.common.v2.analyse.publish.CommonAnalyserManager;
import xyz.calretra.common.v2.analyse.publish.IEventAnalyser;
import xyz.calretra.common.v2.analyse.publish.IEventConfigModel;
import xyz.calretra.common.v2.log.SDKLog;

/**
 * event report
 */
public final class EventReporter implements AdEventHandler{
    /**
     * Application Context
     */
    private final Context appContext;
    private final String appId;
    /**
     * Analyser
     */
    private final IEventAnalyser analyser;

    public EventReporter(Context context, String appId) {
        // Holds the application context rather than the caller's context, so the reporter does not
        // keep a shorter-lived context alive.
        this.appContext = context.getApplicationContext();
        this.appId = appId;
        this.analyser = CommonAnalyserManager.getInstance().getOrCreateImplement(context, appId);
    }

    /**
     * Loads the config, then reports crash history and schedules history reporting
     */
    @Override
    public void onAdEvent() {
        ConfigRequestManager.getInstance().getOrCreateImplement(appContext, appId).fetchConfig(new ConfigCallback() {
            @Override
            public void onConfig(ConfigResponseModel configResponse, ConfigLoader.LoadState loadState, boolean hasCache) {
                // A null config means no queue setup, no crash upload and no scheduled history.
                if(configResponse != null){

                    // The queue must be set up with the event configs before crash events and
                    // history reporting use the analyser.
                    analyser.initializeQueueLinked(extractEventConfigs(configResponse), configResponse.getBidId());

                    reportCrashHistory(configResponse.getBidId());
                    // No initial delay and a five-minute period, so history is reported at once
                    // and then every five minutes.
                    scheduleHistory(0, 5, TimeUnit.MINUTES);
                }
            }
        });
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private List<IEventConfigModel> extractEventConfigs(ConfigResponseModel configResponseModel) {
        // Returns a copy of the report config's event list, or null when the config, its report
        // config or its event list is missing or empty.
        if(configResponseModel != null && configResponseModel.getReportConfig() != null) {
            //rc配置
            List reportEvents = configResponseModel.getReportConfig().getEventConfigs();
            if (reportEvents != null && !reportEvents.isEmpty()) {
                return new ArrayList<>(reportEvents);
            }
        }
        return null;
    }

    /**
     * Report Crash Only
     *
     * @param bidId bidId
     */
    @SuppressWarnings({"Convert2streamapi", "rawtypes"})
    private void reportCrashHistory(String bidId) {
        List<CrashLog> crashModels = CrashStore.loadCrashLogs(appContext, appId);
        SDKLog.d("ASNPEvertReporter" , "上报历史崩溃日志..." + (crashModels != null ? crashModels.size() : " null "));
        // With no stored crash logs, nothing is sent to the analyser.
        if (crashModels == null || crashModels.isEmpty()) {//过滤无效的错误
            return;
        }

        final List<IBaseEventReportModel> events = new ArrayList<>();
        for (CrashLog crashModel : crashModels) {
            // Each crash log becomes one crash-code event, and all of them are sent together in a
            // single batch call.
            IBaseEventReportModel eventModel = EventModelFactory.create(appContext, appId, EventReportCode.EVENT_REPORT_CRASH_CODE, crashModel);
            events.add(eventModel);
        }

        reportCrashEvents(events, bidId);
    }

    /**
     * 定时上报历史事件
     * @param initialDelay 的延时时间
     * @param period pool间隔
     * @param unit 单位
     */
    public void scheduleHistory(long initialDelay, long period, TimeUnit unit){
        // Any caller can invoke this directly with its own delay, period and unit, and it does
        // nothing when the analyser is null.
        if (this.analyser != null){
            analyser.scheduleHistoryEvent(initialDelay, period, unit);
        }
    }

    private void reportCrashEvents(List<IBaseEventReportModel> events, String bidId) {
        if (this.analyser != null) {
            this.analyser.reportCrashEvent(events, bidId);
        }
    }

    @Override
    public void onAdEvent(EventReportCode adEvent, AdResponse adResponse) {
        if (this.analyser != null){
            IBaseEventReportModel eventModel = EventModelFactory.create(this.appContext, this.appId, adEvent, adResponse);
            // The event is sent at once rather than queued, under the response's bid id.
            this.analyser.reportRealtimeEvent(eventModel, adResponse.getBidId());
        }
    }

    @Override
    public void onAdError(EventReportCode adEvent, AdRequestState adRequestState) {
        if(this.analyser != null){
            // Errors are built from the request state and use its bid id, because no response is
            // involved.
            IBaseEventReportModel errorEvent = EventModelFactory.create(this.appContext, this.appId, adEvent, adRequestState);
            this.analyser.reportRealtimeEvent(errorEvent, adRequestState.getBidId());
        }

    }
}
