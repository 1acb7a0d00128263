/*
 * Loads native ads for one space: once a config arrives, a load task races a network request
 * against a cached response, waits for both on a two-count latch, and then posts either a list of
 * ad items or an error to the bound listener through a handler. The two racing tasks share a
 * canceller, so whichever gets a usable response first can stop the other, and each task's own
 * timeout can end its wait early. When both tasks have a response, the network response wins. When
 * caching is on and only the network produced a result, a second request runs afterwards, and its
 * response is written to the memory and persistent caches for later loads.
 */
package xyz.calretra.ad;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import xyz.calretra.ad.model.impl.db.AdvertisingDBModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.AdResponseModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.ext.ResponseExtModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.SeatBidModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.BidModel;
import xyz.calretra.ad.model.impl.resp.basic.ASNPResponse;
import xyz.calretra.ad.model.impl.resp.cfg.root.ConfigResponseModel;
import xyz.calretra.ad.model.impl.resp.cfg.root.strategy.StrategyModel;
import xyz.calretra.ad.model.impl.resp.cfg.root.strategy.cache.AdCacheModel;
import xyz.calretra.ad.publish.ASNPInitConfig;
import xyz.calretra.ad.publish.ad.nativead.INativeAdItem;
import xyz.calretra.common.v2.conn.IBaseHttpResponse;
import xyz.calretra.common.v2.conn.IBaseHttpResponseCallback;
import xyz.calretra.common.v2.conn.IHttpRequestError;
import xyz.calretra.common.v2.encrypt.ILinkedEncrypt;
import xyz.calretra.common.v2.encrypt.LinkedEncryptManager;
import xyz.calretra.common.v2.encrypt.impl.Base64Util;
import xyz.calretra.common.v2.log.SDKLog;
import xyz.calretra.common.v2.thread.pool.IBaseThreadPool;
import xyz.calretra.common.v2.thread.pool.ScopeThreadPoolManager;
import xyz.calretra.common.v2.thread.timer.task.ICommonTimeoutTask;
import xyz.calretra.common.v2.tool.collection.CollectionFetch;
import xyz.calretra.common.v2.tool.collection.ICollectionFetchCompare;
import xyz.calretra.common.v2.tool.json.JsonUtil;

public final class NativeAdLoader extends BaseAdLoader implements AdConfigCallback {
    private final LoadHandler messageHandler;
    private final AdType adType;
    /**
     * Scoped to this context and space id; when it is null, onConfigLoaded starts no load and the
     * listener hears nothing.
     */
    private final IBaseThreadPool threadPool;
    /**
     * Set by onConfigLoaded and read by the inner tasks and by findCacheStrategy, so no load may
     * start before a config has been delivered.
     */
    private ASNPInitConfig appConfig;
    private AdConfig slotParams;


    public NativeAdLoader(Context context, String spaceId, AdType adType) {
        super(context, spaceId);
        messageHandler = new LoadHandler(context);
        this.adType = adType;
        threadPool = ScopeThreadPoolManager.getInstance().getOrCreateImplement(this.context, this.spaceId);
    }

    @Override
    public void setAdListener(NativeAdLoadListener listener) {
        messageHandler.bindListener(listener);
    }

    @Override
    public void onConfigLoaded(ASNPInitConfig config, ConfigResponseModel model, AdConfig adConfig, AdRequestState state) {
        appConfig = config;
        slotParams = adConfig;
        // Each config delivery gets its own task holding its own copy of the request state, so
        // overlapping loads do not share that state.
        LoadTask loadTask = new LoadTask(model, adConfig, state);
        if (threadPool != null) {
            threadPool.executeBasicAsyncTask(loadTask);
        }
    }

    public class LoadTask implements Runnable {
        private final ConfigResponseModel configModel;
        private final AdRequestState requestParams;
        private final AdConfig slotParams;
        private final AdEventHandler reporter;

        private LoadTask(ConfigResponseModel model, AdConfig config, AdRequestState state) {
            // Works on a deep copy so the caller's state stays unchanged; the copy is stamped with
            // the app config and the start time before any request uses it.
            requestParams = state.deepCopy();
            requestParams.applyConfig(appConfig);
            requestParams.setRequestStartTime(System.currentTimeMillis());
            configModel = model;
            slotParams = config;
            // The reporter is looked up by the slot's API key, not by the space id.
            reporter = SdkManager.getInstance().getOrCreateImplement(context, config.getApiKey());
        }

        @Override
        public void run() {
            StrategyManagerProvider.getInstance().getOrCreateImplement(context, spaceId).recordEvent(slotParams.getSpaceID(), EventReportCode.EVENT_REPORT_LOAD_CODE);
            // Every request event in this task, success and failure included, is reported through
            // this onAdError method along with its event code.
            reporter.onAdError(EventReportCode.EVENT_REPORT_REQUEST_CODE, requestParams);

            // The network request and the local cache lookup run in parallel; wait for both.
            CountDownLatch latch = new CountDownLatch(2);
            HttpLoadTask httpTask = new HttpLoadTask(context, configModel, requestParams, slotParams, latch, false);
            LocalLoadTask localTask = new LocalLoadTask(context, configModel, requestParams, slotParams, latch);

            // Holds this load's racing tasks under the keys "RunHttp" and "RunLocal", apart from any
            // other load. TaskCanceller clears it after the first cancellation. Both tasks must be
            // in the map before they start, so the first one with a result can find and cancel the
            // other.
            Map<String, BaseLoadTask> taskMap = new ArrayMap<>();
            taskMap.put("RunHttp", httpTask);
            taskMap.put("RunLocal", localTask);
            TaskCanceller canceller = new TaskCanceller(taskMap);
            httpTask.setCanceller(canceller);
            localTask.setCanceller(canceller);

            if (threadPool != null) {
                threadPool.executeRequestAsyncTask(httpTask);
                threadPool.executeLocalAsyncTask(localTask);
            }

            try {
                // Blocks this pool thread until each task has counted down once, whether by
                // result, failure, cancellation or timeout.
                latch.await();
            } catch (InterruptedException e) {
                SDKLog.stack(e);
            }

            // Responses, requestDone and hit are all set during the wait, so both calls must stay
            // after await.
            onLoadsFinished(httpTask, localTask, requestParams);
            retryLoad(httpTask, localTask);
        }

        // With caching enabled and no local hit, requests again so the result is stored in the cache.
        private void retryLoad(HttpLoadTask httpTask, LocalLoadTask localTask) {
            boolean cacheEnabled = isCacheValid(findCacheStrategy(configModel));
            // For example, with the cache switch at 1, a network result accepted in time and a
            // cache miss, a second request runs with no latch and retry set, so its response only
            // refreshes the caches.
            boolean shouldRetry = cacheEnabled && httpTask.requestDone && !localTask.hit;
            if (shouldRetry) {
                HttpLoadTask retryTask = new HttpLoadTask(context, configModel,
                        requestParams, slotParams, null, true);
                if (threadPool != null) {
                    threadPool.executeRequestAsyncTask(retryTask);
                }
            }
        }

        private void onLoadsFinished(HttpLoadTask httpTask, LocalLoadTask localTask, AdRequestState state) {
            AdResponseModel httpResponse = httpTask.getCachedResponse();
            AdResponseModel localResponse = localTask.getCachedResponse();
            // The local response is used only when the network task has none, for example after
            // the network task timed out or failed, or was cancelled by a cache hit.
            AdResponseModel finalResponse = httpResponse != null ? httpResponse : localResponse;

            if (finalResponse == null) {
                // The network task's own error, such as ERROR_REQUEST_TIME_OUT or
                // ERROR_RESPONSE_PARSE_FAILED, is preferred, with ERROR_REQUEST_FAILED used when
                // it recorded none.
                AdError errorCode = httpTask.getErrorCode() != null ?
                        httpTask.getErrorCode() : AdError.ERROR_REQUEST_FAILED;
                notifyFailure(errorCode);
                return;
            }

            // A response carrying a parse exception is reported as a failed request rather than as
            // no fill.
            if (finalResponse.hasParseException()) {
                notifyFailure(AdError.ERROR_REQUEST_FAILED);
                return;
            }

            List<INativeAdItem> ads = buildAdItems(finalResponse, slotParams, state);
            // A parsed response with no seat bids, or only seat bids without bids, gives null here
            // and is reported as ERROR_NO_FILL.
            if (ads != null && !ads.isEmpty()) {
                notifySuccess(ads);
                // The config refresh check runs only after a successful fill.
                reportExtResponse(finalResponse);
            } else {
                notifyFailure(AdError.ERROR_NO_FILL);
            }
        }

        private void reportExtResponse(AdResponseModel response) {
            if (response != null && response.getExt() != null) {
                ResponseExtModel extModel = response.getExt();
                if (extModel.hasConfigUpdate()) {
                    AdStateHolder stateHolder = AdStateHolderProvider.getInstance().getOrCreateImplement(context, spaceId);
                    // Refreshes only when the server's version is strictly newer; a holder at 3
                    // with a response at 4 refreshes, while 4 and 4 does not.
                    if (stateHolder != null && stateHolder.getConfigVersion() < extModel.getConfigVersion()) {
                        stateHolder.refreshConfig();
                    }
                }
            }
        }

        private List<INativeAdItem> buildAdItems(AdResponseModel response, AdConfig config, AdRequestState state) {
            List<BidModel> bids = extractBidList(response);
            return bids != null && !bids.isEmpty() ? NativeAdLoader.this.buildAdItems(bids, config, state) : null;
        }

        private void notifySuccess(List<INativeAdItem> ads) {
            // The event is reported on this thread; the listener is called later, when the handler
            // processes the message with what 1.
            reporter.onAdError(EventReportCode.EVENT_REPORT_REQUEST_SUCCESS_CODE, requestParams);
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = ads;
            messageHandler.sendMessage(msg);
        }

        private void notifyFailure(AdError error) {
            // The error is stored in the request state before reporting, so the fail event carries
            // it; the message with what 0 reaches the listener's onAdError.
            requestParams.setError(error);
            reporter.onAdError(EventReportCode.EVENT_REPORT_REQUEST_FAIL_CODE, requestParams);
            Message msg = Message.obtain();
            msg.what = 0;
            msg.obj = error;
            messageHandler.sendMessage(msg);
        }
    }


    private AdCacheModel findCacheStrategy(ConfigResponseModel configModel) {
        if (configModel != null) {
            // Matches against the outer slotParams set in onConfigLoaded; null entries never
            // match, and a missing match yields null, which isCacheValid treats as caching off.
            StrategyModel strategy = CollectionFetch.fetchFirstFromList(configModel.getStrategies(), slotParams.getSpaceID(),
                    new ICollectionFetchCompare<StrategyModel, String>() {
                        @Override
                        public boolean fetch(StrategyModel model, String spaceId) {
                            return model != null && spaceId.equals(model.getSpaceId());
                        }
                    });
            if (strategy != null) {
                return strategy.getAdCache();
            }
        }
        return null;
    }

    private boolean isCacheValid(AdCacheModel cacheModel) {
        // Only a switch value of exactly 1 turns caching on; any other value, or a null model,
        // leaves it off.
        return cacheModel != null && cacheModel.getCacheSwitch() == 1;
    }

    private List<INativeAdItem> buildAdItems(List<BidModel> bids, AdConfig config, AdRequestState state) {
        List<INativeAdItem> items = new ArrayList<>();
        for (BidModel bid : bids) {
            // Each ad gets its own copy of the request state with its bid applied, so bid-specific
            // state does not leak between ads.
            AdRequestState stateCopy = state.deepCopy();
            stateCopy.applyBid(bid);
            items.add(new NativeAdWrapper(context, bid, config, stateCopy));
        }
        return items;
    }

    private List<BidModel> extractBidList(AdResponseModel response) {
        List<SeatBidModel> seatBids = response.getSeatBids();
        if (seatBids != null && !seatBids.isEmpty()) {
            List<BidModel> bids = new ArrayList<>();
            for (SeatBidModel seatBid : seatBids) {
                List<BidModel> seatBidItems = seatBid.getBids();
                if (seatBidItems != null && !seatBidItems.isEmpty()) {
                    for (BidModel bidModel : seatBidItems) {
                        // Each bid is stamped with its seat's id and name, or with empty strings
                        // when the seat has no ext, so that the flattened list keeps each bid's
                        // seat.
                        bidModel.setSeatId(seatBid.getExt() != null ? seatBid.getExt().getSeatId() : "");
                        bidModel.setSeatName(seatBid.getExt() != null ? seatBid.getExt().getSeatName() : "");
                        bids.add(bidModel);
                    }
                }
            }
            // May be empty when no seat bid holds any bids; null is returned only when there are
            // no seat bids at all.
            return bids;
        }
        return null;
    }

    /**
     * Lets either racing task stop the other by key. The lock serialises concurrent calls, and
     * because the map is cleared after the first cancellation, at most one task is cancelled per
     * load, so two tasks finishing together cannot cancel each other.
     */
    public static class TaskCanceller {
        private final Map<String, BaseLoadTask> tasks;
        private final Object lock = new Object();

        private TaskCanceller(Map<String, BaseLoadTask> tasks) {
            this.tasks = tasks;
        }

        private void cancelTaskByKey(String key) {
            synchronized (lock) {
                if (tasks != null) {
                    BaseLoadTask task = tasks.get(key);
                    if (task != null) {
                        task.finishNow();
                        tasks.clear();
                    }
                }
            }
        }
    }

    /**
     * Looks up a stored response for the slot, first in the memory cache and then in the database,
     * but only when the slot's cache strategy is switched on.
     */
    public class LocalLoadTask extends BaseLoadTask {
        private final AdTracker cacheStore;
        private ICommonTimeoutTask timeoutTask;
        private AdvertisingDBModel dbModel;
        private AdCacheModel cacheModel;
        /**
         * Set only when a cached response was found; retryLoad reads it after the wait.
         */
        private boolean hit = false;

        public LocalLoadTask(Context context, ConfigResponseModel model, AdRequestState state, AdConfig config, CountDownLatch latch) {
            super(context, model, state, config, latch);
            // Resolves the cache strategy and the optional timeout before run, because run reads
            // cacheModel to decide whether to look up the cache at all.
            startTimeout(model);
            cacheStore = AdTrackerProvider.getInstance().getOrCreateImplement(context, spaceId);
        }

        @Override
        public void finishNow() {
            // The response is cleared before super.finishNow sets finished, since setResponse
            // ignores calls after that point; a cancelled local task therefore never supplies the
            // result, and the database record it held is released.
            setResponse(null);
            if (dbModel != null && cacheStore != null) {
                cacheStore.releaseRecord(dbModel);
            }
            super.finishNow();
        }

        @Override
        public void run() {
            hit = false;
            // With caching off, the task counts down at once, so the loader waits only on the
            // network.
            if (!isCacheValid(cacheModel)) {
                releaseLatch();
                return;
            }
            if (cacheStore != null) {
                AdResponseModel response = cacheStore.getCachedResponse(slotParams.getSpaceID());
                if (response == null) {
                    dbModel = cacheStore.queryRecord(appConfig.getAppId(), slotParams.getSpaceID());
                    if (dbModel != null && !TextUtils.isEmpty(dbModel.getContent())) {
                        AdResponseModel dbResponse = new AdResponseModel(dbModel.getContent());
                        // A stored record that no longer parses counts as a miss.
                        response = !dbResponse.hasParseException() ? dbResponse : null;
                    }
                }
                if (response != null) {
                    setResponse(response);
                    hit = true;
                    // With a timeout of, say, 500 ms, a hit holds the latch open so that a network
                    // success at 300 ms can still cancel this task and win; without a timeout, the
                    // hit cancels the request and ends the wait at once.
                    if (timeoutTask != null) {
                        timeoutTask.startCountDown();
                    } else {
                        cancelIfRunning();
                        releaseLatch();
                    }
                    return;
                }
            }
            releaseLatch();
        }

        @Override
        public boolean isLocal() {
            return true;
        }

        private void startTimeout(ConfigResponseModel model) {
            if (model != null) {
                cacheModel = findCacheStrategy(model);
                if (cacheModel != null) {
                    long timeout = cacheModel.getTimeout();
                    // A timeout of zero or less leaves timeoutTask null, which makes a hit end the
                    // wait immediately.
                    if (timeout > 0) {
                        timeoutTask = new ICommonTimeoutTask(timeout) {
                            @Override
                            public void onScheduleTimeout() {
                                releaseLatch();
                            }
                        };
                    }
                }
            }
        }
    }

    /**
     * Sends the ad request; the parsed result either joins the race or, for a retry or a reply
     * arriving after the task finished, is written to the caches.
     */
    public class HttpLoadTask extends BaseLoadTask {

        /**
         * True only when this task's own result was accepted in time; retryLoad reads it after the
         * wait.
         */
        private boolean requestDone = false;
        private ICommonTimeoutTask timeoutTask;
        /**
         * Retry requests have no latch and only fill the caches, and their failures are ignored.
         */
        private final boolean retry;

        public HttpLoadTask(Context context, ConfigResponseModel model, AdRequestState state, AdConfig config, CountDownLatch latch, boolean retry) {
            super(context, model, state, config, latch);
            this.retry = retry;
            startTimeout(config);
        }

        @Override
        public void run() {
            requestDone = false;
            if (timeoutTask != null) {
                // The countdown starts before the request is built, so the timeout covers the
                // whole request.
                timeoutTask.startCountDown();
            }

            String url = resolveUrl(model);
            HttpRequestBuilder builder = new HttpRequestBuilder(context, spaceId);
            builder.prepare(slotParams, appConfig, adType, requestState);
            IBaseHttpResponseCallback callback = new IBaseHttpResponseCallback() {
                @Override
                public void successCallback(IBaseHttpResponse response) {
                    // A one-element array lets parseBody return both a model and, on failure, its
                    // reason.
                    AdError[] errorHolder = new AdError[1];
                    AdResponseModel result = parseBody(response.getResponseResult(), errorHolder);

                    if (result != null) {
                        // The first branch publishes the result and stops the local task; the
                        // second stores a late or retry result in both the memory cache and the
                        // persistent store for later loads.
                        if (!finished && !retry) {
                            requestDone = true;
                            setResponse(result);
                            cancelIfRunning();
                        } else {
                            AdTracker tracker = AdTrackerProvider.getInstance().getOrCreateImplement(context, spaceId);
                            if (tracker != null) {
                                tracker.cacheResponse(slotParams.getSpaceID(), result);
                                tracker.saveResponse(appConfig.getAppId(), slotParams.getSpaceID(), result);
                            }
                        }
                        // Reached on both branches; after a timeout or cancellation the latch is
                        // already null, so this does nothing.
                        releaseLatch();
                    } else {
                        setErrorCode(errorHolder[0]);
                        releaseLatch();
                    }
                }

                @Override
                public void failCallback(IHttpRequestError error) {
                    if (retry) return;
                    setErrorCode(AdError.ERROR_REQUEST_FAILED);
                    releaseLatch();
                }
            };
            sendHttpRequest(url, builder, callback);
        }

        @Override
        public boolean isLocal() {
            return false;
        }

        private void startTimeout(AdConfig config) {
            if (config != null) {
                // Uses the slot's timeout when it is positive and 10000 ms otherwise; for example,
                // a configured 0 gives a ten-second limit.
                long timeout = config.getTimeoutMillion() > 0 ?
                        config.getTimeoutMillion() : 10000L;
                timeoutTask = new ICommonTimeoutTask(timeout) {
                    @Override
                    public void onScheduleTimeout() {
                        // On timeout, the loader stops waiting and reports ERROR_REQUEST_TIME_OUT
                        // unless another response is present. A later response goes to the caches.
                        setErrorCode(AdError.ERROR_REQUEST_TIME_OUT);
                        timeoutTask.cancelCountDown();
                        finishNow();
                    }
                };
            }
        }

        /**
         * Succeeds only when the body is non-empty, the envelope reports success, and its data
         * decrypts to non-empty valid JSON that parses into a response. Valid JSON that fails to
         * parse gives ERROR_RESPONSE_PARSE_FAILED, and every earlier failure gives
         * ERROR_REQUEST_FAILED.
         */
        private AdResponseModel parseBody(String body, AdError[] errorHolder) {
            if (!TextUtils.isEmpty(body)) {
                ASNPResponse asnpResp = new ASNPResponse(body);
                if (asnpResp.isSuccess()) {
                    String encrypted = asnpResp.getData();
                    // The decryption pattern comes from the space's store, with a built-in default
                    // when none has been saved.
                    String pattern = CacheStore.getString(context,
                            CacheStore.getStoreName(spaceId), "asnpAdPattern", "101,1001");
                    String decrypted = LinkedEncryptManager.getInstance()
                            .getOrCreateImplement(context, spaceId)
                            .decrypt(encrypted, pattern, ILinkedEncrypt.B64Model.STEP_BY_STEP, false);
                    if (!TextUtils.isEmpty(decrypted)) {
                        if (JsonUtil.isValidJson(decrypted)) {
                            AdResponseModel resp = new AdResponseModel(decrypted);
                            if (!resp.hasParseException()) {
                                return resp;
                            }
                            if (errorHolder != null && errorHolder.length > 0) {
                                errorHolder[0] = AdError.ERROR_RESPONSE_PARSE_FAILED;
                            }
                            return null;
                        }
                    }
                }
            }
            if (errorHolder != null && errorHolder.length > 0) {
                errorHolder[0] = AdError.ERROR_REQUEST_FAILED;
            }
            return null;
        }

        /**
         * Prefers the ad URL from the server config; an empty or missing one falls back to the
         * built-in default.
         */
        private String resolveUrl(ConfigResponseModel model) {
            String url = null;
            if (model != null && model.getServerConfig() != null) {
                url = model.getServerConfig().getAdUrl();
            }
            if (TextUtils.isEmpty(url)) {
                url = buildDefaultUrl();
            }
            return url;
        }

        private String buildDefaultUrl() {
            AdStateHolder holder = AdStateHolderProvider.getInstance().getOrCreateImplement(
                    context, spaceId);
            if (holder != null) {
                ASNPInitConfig config = holder.getInitConfig();
                boolean useHttps = config != null && config.isUseHttps();
                // One of two encoded constants is chosen by the init config's HTTPS flag, and a
                // null config selects the second.
                String base64 = useHttps
                        ? "aHR0cHM6Ly9zZGstYXBpLmFkbi1wbHVzLmNvbS5jbi9hcGkvdjIvYWQvZ2V0QWQ="
                        : "aHR0cDovL3Nkay1hcGkuYWRuLXBsdXMuY29tLmNuL2FwaS92Mi9hZC9nZXRBZA==";
                return Base64Util.decodeToString(base64.getBytes());
            }
            // Without a state holder there is no URL, so null is returned.
            return null;
        }
    }

    /**
     * State used by both racing tasks: the response, error and finished flag that the load task
     * reads after the wait, and the latch that each task must count down once.
     */
    public abstract static class BaseLoadTask implements Runnable {
        public AdRequestState requestState;
        public AdConfig slotParams;
        public CountDownLatch latch;
        private TaskCanceller canceller;
        private AdResponseModel cachedResponse;
        private AdError errorCode;
        public ConfigResponseModel model;
        public Context context;
        /**
         * Read in the response callback without the task's lock, hence volatile.
         */
        public volatile boolean finished = false;

        public BaseLoadTask(Context context, ConfigResponseModel model, AdRequestState requestState, AdConfig config, CountDownLatch latch) {
            this.context = context;
            // The model must be non-null, because each task keeps its own deep copy of it.
            this.model = model.deepCopy();
            this.requestState = requestState;
            slotParams = config;
            this.latch = latch;
        }

        public void setCanceller(TaskCanceller canceller) {
            this.canceller = canceller;
        }

        public AdResponseModel getCachedResponse() {
            return cachedResponse;
        }

        public void setErrorCode(AdError errorCode) {
            this.errorCode = errorCode;
        }

        public AdError getErrorCode() {
            return errorCode;
        }

        // Stops the competing task once this one has a result.
        public void cancelIfRunning() {
            if (canceller != null) {
                canceller.cancelTaskByKey(isLocal() ? "RunHttp" : "RunLocal");
            }
        }

        /**
         * Marks the task finished so later responses are dropped, then ends its part of the wait.
         */
        public synchronized void finishNow() {
            finished = true;
            releaseLatch();
        }

        /**
         * Counts down at most once per task and then drops the latch, so a callback, a timeout and
         * a cancellation on the same task together remove only one of the two counts.
         */
        public synchronized void releaseLatch() {
            if (latch != null) {
                latch.countDown();
                latch = null;
            }
        }

        public void setResponse(AdResponseModel response) {
            // Ignored once finished, so a timed-out or cancelled task cannot publish a late
            // result.
            if (!finished) {
                cachedResponse = response;
            }
        }

        public abstract boolean isLocal();
    }

    /**
     * Carries results from the load task's thread to the listener as messages, where what 0
     * carries an AdError and what 1 carries a list of ads.
     */
    public static class LoadHandler extends WeakHandler {
        private NativeAdLoadListener listener;

        private LoadHandler(Context context) {
            super(context);
        }

        private void bindListener(NativeAdLoadListener listener) {
            this.listener = listener;
        }

        @Override
        public void handleAdMessage(Message msg) {
            // With no listener bound, the message is dropped.
            if (msg != null && listener != null) {
                switch (msg.what) {
                    case 0:
                        if (msg.obj instanceof AdError) {
                            listener.onAdError((AdError) msg.obj);
                        }
                        break;
                    case 1:
                        if (msg.obj instanceof List) {
                            // The list holds the NativeAdWrapper instances built by buildAdItems,
                            // which is what makes this unchecked cast hold.
                            listener.onAdLoaded((List<NativeAdWrapper>) msg.obj);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
