// Stand-in for the ad SDK's common library: one event analyser per app key; it POSTs
// each report as JSON {"bidId", "events":[...]} to the URL of the event config with the event's code.
package xyz.calretra.common.v2.analyse.publish;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import xyz.calretra.ad.AdapterManager;
import xyz.calretra.common.v2.analyse.model.IBaseEventReportModel;
import xyz.calretra.common.v2.singleton.IAbstractManager;

public class CommonAnalyserManager extends IAbstractManager<IEventAnalyser> {
    private static final CommonAnalyserManager INSTANCE = new CommonAnalyserManager();

    public static CommonAnalyserManager getInstance() {
        return INSTANCE;
    }

    @Override
    public IEventAnalyser createNewImpl(Context context, String key) {
        return new Analyser(context, key);
    }

    private static class Analyser implements IEventAnalyser {
        private final Context context;
        private final String key;
        private final List<IEventConfigModel> configs = new CopyOnWriteArrayList<>();
        private final List<Object[]> pending = new CopyOnWriteArrayList<>();
        private ScheduledExecutorService scheduler;

        Analyser(Context context, String key) {
            this.context = context;
            this.key = key;
        }

        @Override
        public void initializeQueueLinked(List<IEventConfigModel> eventConfigs, String bidId) {
            configs.clear();
            if (eventConfigs != null) configs.addAll(eventConfigs);
        }

        @Override
        public synchronized void scheduleHistoryEvent(long initialDelay, long period, TimeUnit unit) {
            if (scheduler == null) scheduler = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread t = new Thread(r, "event-history");
                t.setDaemon(true);
                return t;
            });
            scheduler.scheduleAtFixedRate(() -> {
                for (Object[] p : pending) {
                    pending.remove(p);
                    send((List<IBaseEventReportModel>) p[0], (String) p[1]);
                }
            }, initialDelay, period, unit);
        }

        @Override
        public void reportCrashEvent(List<IBaseEventReportModel> events, String bidId) {
            if (events != null && !events.isEmpty()) send(events, bidId);
        }

        @Override
        public void reportRealtimeEvent(IBaseEventReportModel event, String bidId) {
            List<IBaseEventReportModel> events = new ArrayList<>();
            events.add(event);
            send(events, bidId);
        }

        private void send(List<IBaseEventReportModel> events, String bidId) {
            String url = null;
            for (IEventConfigModel c : configs) {
                if (c != null && c.getEventCode() != null && c.getEventCode().equals(events.get(0).getEventCode())) url = c.getUrl();
            }
            if (configs.isEmpty()) {
                pending.add(new Object[]{events, bidId});
                return;
            }
            if (url == null) return;
            try {
                JSONArray array = new JSONArray();
                for (IBaseEventReportModel e : events) array.put(e.toJson());
                String body = new JSONObject().put("bidId", bidId).put("events", array).toString();
                AdapterManager.getInstance().getOrCreateImplement(context, key).post(url, body, null);
            } catch (Exception ignored) {
            }
        }
    }
}
