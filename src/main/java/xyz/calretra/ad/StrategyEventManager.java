/*
 * Records per-package ad events for packages covered by the config's strategy filters, keeping
 * them both in an in-memory cache and in the strategy event table. start registers a config
 * listener, whose callbacks rebuild the package filter map and schedule a table trim, and then
 * loads the saved rows for this apiKey into the cache in the background. recordEvent adds a new
 * event to the cache at once and inserts it into the database on a background task. getEvents
 * reads the cache by package and event code.
 */
package xyz.calretra.ad;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import xyz.calretra.ad.model.impl.db.StrategyEventDBModel;
import xyz.calretra.ad.model.impl.resp.cfg.root.ConfigResponseModel;
import xyz.calretra.ad.model.impl.resp.cfg.root.strategy.filter.StrategyFilterModel;
import xyz.calretra.ad.model.impl.resp.cfg.root.strategy.filter.frequency.StrategyFrequencyModel;
import xyz.calretra.common.v2.thread.pool.ScopeThreadPoolManager;

public class StrategyEventManager {

    /**
     * Maps package name to filter model; it is replaced wholesale on each non-null config, and
     * recordEvent consults it through isFiltered.
     */
    private final Map<String, StrategyFilterModel> filterMap = new HashMap<>();
    private final ConfigListener configListener;

    private final Context context;
    private final String apiKey;
    private final AdDbHelper dbHelper;
    /**
     * Lazily created; keys come from buildKey, and each list keeps its newest event first.
     */
    private Map<String, LinkedList<StrategyEventDBModel>> eventCache;


    public StrategyEventManager(Context context, String apiKey) {
        this.context = context;
        this.apiKey = apiKey;
        dbHelper = AdDbHelperProvider.getInstance().getOrCreateImplement(context, apiKey);

        configListener = new ConfigListener();
    }

    public class ConfigListener implements ConfigCallback {
        @Override
        public void onConfig(ConfigResponseModel configModel, ConfigLoader.LoadState loadState, boolean isCache) {
            if (configModel != null) {
                filterMap.clear();
                filterMap.putAll(buildFilterMap(configModel.getStrategyFilterModels()));
            }
            // A trim is scheduled on every config callback, including ones with a null model.
            scheduleTrim();
        }

        private Map<String, StrategyFilterModel> buildFilterMap(List<StrategyFilterModel> filterModels) {
            Map<String, StrategyFilterModel> map = new HashMap<>();

            if (filterModels != null && !filterModels.isEmpty()) {
                for (StrategyFilterModel model : filterModels) {
                    // If two filters share a package name, the later one in the list replaces the
                    // earlier.
                    map.put(model.getPkgName(), model);
                }
            }

            return map;
        }
    }

    private void scheduleTrim() {
        ScopeThreadPoolManager.getInstance().getOrCreateImplement(context, apiKey).executeLocalAsyncTask(new TrimEventsTask());
    }

    public class TrimEventsTask implements Runnable {
        @Override
        public void run() {
            int count = dbHelper.queryNumEntries(StrategyEventDBModel.class);

            // Once the table grows past 1000 rows, drop half of it
            if (count > 1000) {
                // With 1500 rows, deleteCount is 750, and the keys returned for that count are
                // passed to deleteBetweenPrimaryKey.
                int deleteCount = count / 2;
                long[] primaryKeys = dbHelper.queryPrimerByDeleteCount(StrategyEventDBModel.class, deleteCount);

                if (primaryKeys != null && primaryKeys.length > 0) {
                    dbHelper.deleteBetweenPrimaryKey(StrategyEventDBModel.class, primaryKeys);
                }
            }
        }
    }

    public void start() {
        ConfigRequestManager
                .getInstance()
                .getOrCreateImplement(context, apiKey)
                .registerListener(configListener);

        // The listener is registered before loading starts; the load runs asynchronously, so
        // getEvents can return null or partial lists until it finishes.
        loadEvents();
    }

    public synchronized void recordEvent(String pkgName, EventReportCode event) {
        // Events with an empty package, a null event or a package without frequency rules are
        // dropped, neither cached nor saved.
        if (!TextUtils.isEmpty(pkgName)
                && event != null
                && isFiltered(pkgName)) {
            StrategyEventDBModel eventDBModel = new StrategyEventDBModel();
            eventDBModel.setApiKey(apiKey);
            eventDBModel.setEventCode(event.getEventCode());
            eventDBModel.setEventTime(""+System.currentTimeMillis());
            eventDBModel.setPkgName(pkgName);

            // The cache is updated synchronously, so getEvents sees the event at once, while the
            // database insert runs later on the local thread pool.
            cacheEvent(pkgName, event.getEventCode(), eventDBModel);

            saveEvent(eventDBModel);
        }
    }

    public synchronized LinkedList<StrategyEventDBModel> getEvents(String pkgName, String eventCode) {
        // Returns the cached list itself, not a copy, so callers see later additions; the result
        // is null when nothing has been cached for that key.
        return eventCache != null ? eventCache.get(buildKey(pkgName, eventCode)) : null;
    }

    private synchronized void cacheEvent(String pkgName, String eventCode, StrategyEventDBModel eventDBModel) {
        String key = buildKey(pkgName, eventCode);
        if (eventCache == null) {
            eventCache = new HashMap<>();
        }

        LinkedList<StrategyEventDBModel> pkgList = eventCache.get(key);

        if (pkgList == null) {
            pkgList = new LinkedList<>();
        }

        pkgList.addFirst(eventDBModel);

        eventCache.put(key, pkgList);
    }

    private void saveEvent(StrategyEventDBModel eventDBModel) {
        ScopeThreadPoolManager.getInstance().getOrCreateImplement(context, apiKey).executeLocalAsyncTask(new InsertEventTask(eventDBModel));
    }

    public class InsertEventTask implements Runnable {
        private final StrategyEventDBModel event;

        private InsertEventTask(StrategyEventDBModel event) {
            this.event = event;
        }

        @Override
        public void run() {
            dbHelper.insert(event);
        }
    }

    private String buildKey(String pkgName, String eventCode) {
        return String.format("HS_%s_%s", pkgName, eventCode);
    }

    private void loadEvents() {
        ScopeThreadPoolManager.getInstance().getOrCreateImplement(context, apiKey).executeLocalAsyncTask(new LoadEventsTask());
    }

    public class LoadEventsTask implements Runnable {
        @Override
        public void run() {
            // Rows for this apiKey come back ordered by ascending eventTime; because cacheEvent
            // prepends each one, the last row read ends up at the head of its list.
            List eventList = dbHelper.query(
                    StrategyEventDBModel.class,
                    dbHelper.whereEquals("apiKey"),
                    new String[]{apiKey},
                    dbHelper.getOrderByAsc("eventTime"),
                    -1
            );

            if (eventList != null) {
                for (StrategyEventDBModel model : (List<StrategyEventDBModel>) eventList) {
                    cacheEvent(model.getPkgName(), model.getEventCode(), model);
                }
            }
        }
    }

    private boolean isFiltered(String pkgName) {
        boolean result = false;
        // A package counts as filtered only when its filter model exists and lists at least one
        // frequency model.
        if (filterMap.containsKey(pkgName)) {
            StrategyFilterModel filterModel = filterMap.get(pkgName);

            if (filterModel != null) {
                List<StrategyFrequencyModel> frequencyModels = filterModel.getFrequencyModels();

                if (frequencyModels != null && !frequencyModels.isEmpty()) {
                    result = true;
                }
            }
        }

        return result;
    }
}
