/*
 * Wraps one bid response as a renderable native ad. The constructor builds the express view,
 * fetches reporters shared per API key, hands each reporter the display model and stores the
 * native model. render() loads the media into the view. ExpressRenderCallback then binds reporting
 * through a new AdExposureCallback and wires each item's interaction to an action handler whose
 * monitor reports to AdActionCallback. The callbacks share eventParams, which they mutate, and
 * viewRecorder, which AdExposureCallback sets and AdActionCallback reads. Listeners are read when
 * each event fires, so a listener only gets events that happen after its setter is called.
 */
package xyz.calretra.ad;

import android.content.Context;
import android.view.View;

import java.util.Map;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.BidModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.MediaModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.AdModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.DisplayModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.NativeModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.report.ReportModel;
import xyz.calretra.common.v2.log.SDKLog;
import xyz.calretra.common.v2.tool.str.RegexUtil;

/**
 * 广告类
 */
public class NativeAdImpl implements NativeAd {

    private ExpressAd adView; // 仅用来渲染素材组件
    private RenderCallback renderCallback; // 渲染回调
    /**
     * Listener installed on every action handler's monitor, so clicks, complaints, closes and
     * deeplink statuses from those handlers reach AdActionCallback.
     */
    private DeeplinkResult actionCallback;
    /**
     * Receives every lifecycle event code (render, show, exposure, click, complain, close)
     * together with eventParams through onAdError.
     */
    private AdEventHandler reporter;
    private Context context;
    /**
     * Source of the display, native and report models. getECPM, render and the bid notify methods
     * read it without a null check.
     */
    private BidModel bidModel;

    /**
     * Set as the monitor listener of interactive ads created in onRenderEvent.
     */
    private InteractiveTriggerListener interactionCallback;
    /**
     * Also receives exposure events and deeplink statuses together with the display model's URL.
     */
    private AdLoadListener clickReporter;
    /**
     * Comes from NativeAdManager, whose createNewImpl returns a ReportRuleChecker.
     */
    private AdDisplayCallback exposureReporter;

    private AdConfig adConfig;

    // 监听
    private AdListener adListener;
    private NativeListener nativeListener;
    private ExpressListener expressListener;
    private VideoListener videoListener;

    /**
     * Shared request state that every callback writes to, including trigger code, request and
     * response times, the loaded and closed flags, the stats and ad sources, and bid fields.
     */
    private AdRequestState eventParams;
    /**
     * Stays null until AdExposureCallback.onMonitorBound runs. AdActionCallback.onClick only takes
     * its exposure path when this is non-null and its type is 1.
     */
    private ViewRecorder viewRecorder;
    private StrategyEventManager strategyEventManager;

    /**
     * The reporter, strategyEventManager and click and exposure reporters all come from
     * getOrCreateImplement keyed by API key, so ads sharing a key may share them. Both reporters
     * receive the display model here, before the native model is stored.
     */
    public NativeAdImpl(Context context, BidModel bidModel, AdConfig adConfig, AdRequestState eventParams){
        this.context = context;
        this.bidModel = bidModel;
        // The only view this ad renders; destroyAd releases it.
        this.adView = ExpressAd.Factory.create(context, adConfig);
        this.adConfig = adConfig;
        this.eventParams = eventParams;
        this.renderCallback = new ExpressRenderCallback();
        this.interactionCallback = new InteractionCallback();
        this.actionCallback = new AdActionCallback();
        this.reporter = SdkManager.getInstance().getOrCreateImplement(context, adConfig.getApiKey());
        this.strategyEventManager = StrategyManagerProvider.getInstance().getOrCreateImplement(context, adConfig.getApiKey());
        // Both reporters are seeded before the native model is saved.
        initClickReporter(bidModel);
        initExposureReporter(bidModel);
        // saveNativeModel stores the model under the application context. A null native model is
        // passed on as is.
        saveNativeModel(context, getNativeModel(bidModel));
    }

    @Override
    public void destroyAd() {
        // Only the express view is released. Listeners, reporters and eventParams are left
        // untouched.
        if(adView != null){
            adView.release();
        }
    }

    @Override
    public int getECPM() {
        // If getEcpm returns a fractional value, the cast truncates toward zero, so 12.9 becomes
        // 12.
        return (int)bidModel.getEcpm();
    }

    @Override
    public View getExpressView() {
        return this.adView != null ? this.adView.getExpressView() : null;
    }

    @Override
    public void notifyBidLose(Map<String, String> bidParams) {
        // A null map skips reporting entirely. A key missing from the map reaches BidResult as
        // null.
        if(bidParams != null){
            String loseUrl = bidModel.getLoseUrl();
            String winPrice = bidParams.get("winPrice");
            String loseReason = bidParams.get("loseReason");
            String adnId = bidParams.get("adnId");

            // The loss result leaves the second-price slot empty and fills the reason slot.
            // notifyBidWin does the reverse.
            BidResult bidResult = new BidResult(winPrice, "", loseReason, adnId);
            SDKLog.i("NativeImpl", "上报竞价结果... 竞价失败 竞成价格:"+winPrice + " 原因: "+loseReason + " adn " + adnId);
            eventParams.setPlacementId(winPrice);
            // The template id is "0" for a loss, while notifyBidWin writes "1".
            eventParams.setTemplateId("0");
            reportBidResult(loseUrl, bidResult);
        }
    }

    @Override
    public void notifyBidWin(Map<String, String> bidParams) {
        if(bidParams != null){
            // The win notice reads winUrl, while the loss notice reads loseUrl.
            String winUrl = bidModel.getWinUrl();
            String winPrice = bidParams.get("winPrice");
            String secHighPrice = bidParams.get("secHighPrice");
            String adnId = bidParams.get("adnId");

            BidResult bidResult = new BidResult(winPrice, secHighPrice, "", adnId);
            SDKLog.i("NativeImpl", "上报竞价结果... 竞价成功 竞成价格:"+winPrice + " 次高价: "+ secHighPrice + " adn " + adnId);
            eventParams.setPlacementId(winPrice);
            eventParams.setTemplateId("1");
            reportBidResult(winUrl, bidResult);
        }
    }

    /**
     * 获取displayModel
     * @param bidModel bid响应
     * @return displayModel
     */
    private DisplayModel getDisplayModel(BidModel bidModel){
        // Walks bid, media, ad and display, returning null as soon as any level is missing.
        if(bidModel != null && bidModel.getMedia() != null){
            AdModel adModel = bidModel.getMedia().getAd();
            if(adModel != null) {

                return adModel.getDisplay();
            }
        }
        return null;
    }

    /**
     * 获取原生模型数据
     * @param bidModel bid响应
     * @return 原生模板内容
     */
    private NativeModel getNativeModel(BidModel bidModel){
        // Same null-safe walk as getDisplayModel, one level deeper, down to the native model.
        if(bidModel != null && bidModel.getMedia() != null){
            MediaModel mediaModel = bidModel.getMedia();
            if(mediaModel.getAd() != null){
                if(mediaModel.getAd().getDisplay() != null){
                    return mediaModel.getAd().getDisplay().getNative();
                }
            }
        }
        return null;
    }


    /**
     * 获取上报模型
     * @param bidModel bid响应
     * @return 上报模型响应
     */
    private ReportModel getReportModel(BidModel bidModel){
        // Same walk, ending at the display's report model, which onRendered binds to the
        // container.
        if(bidModel != null && bidModel.getMedia() != null){
            AdModel adModel = bidModel.getMedia().getAd();
            if(adModel != null){
                if(adModel.getDisplay() != null){
                    return adModel.getDisplay().getReport();
                }
            }
        }
        return null;
    }

    /**
     * 初始化展示上报逻辑
     * @param bidModel bid响应
     */
    private void initExposureReporter(BidModel bidModel){
        exposureReporter = NativeAdManager.getInstance().getOrCreateImplement(context, adConfig.getApiKey()); // 同APIKEY 同一个Impl
        // The display model may be null when the bid lacks one.
        exposureReporter.onDisplay(getDisplayModel(bidModel));
    }

    /**
     * 初始化点击上报常用信息
     * @param bidModel bid响应
     */
    private void initClickReporter(BidModel bidModel){
        clickReporter = AdLoadManager.getInstance().getOrCreateImplement(context, adConfig.getApiKey());
        // Shares the API-key lookup with the other reporters, so ads with the same key may feed
        // the same instance.
        clickReporter.onDisplayReady(getDisplayModel(bidModel));
    }

    /**
     * 返回值为空则没有点击动作
     * @param actionType 点击动作类型
     * @param actionLevel 点击动作级别
     * @param displayModel 展示模块模板内容
     * @return 点击动作处理方式
     */
    private AdActionHandler createActionHandler(String actionType, int actionLevel, DisplayModel displayModel){
        // A null result means no click action, and callers then skip attaching it.
        AdActionHandler clickAd = AdActionFactory.createAction(actionType, actionLevel);
        if (clickAd != null){
            // The handler is executed right away, while onRenderEvent runs, before any click
            // happens.
            clickAd.execute(context, adConfig.getApiKey(), displayModel);
            // Routing the handler's monitor to actionCallback is what brings click, complain and
            // close events back into this ad.
            if(clickAd instanceof AdContainer && ((AdContainer)clickAd).getMonitor() != null){
                ((AdContainer)clickAd).getMonitor().setListener(actionCallback);
            }
        }
        return clickAd;
    }

    /**
     * 上报竞价结果
     * @param url 上报链接
     * @param bidResult 竞价结果
     */
    private void reportBidResult(String url, BidResult bidResult){
        // 处理宏
        url = RegexUtil.replaceMacros(url, bidResult.getMacrosReplaceMap());
        // Macros are expanded before the request, so the GET goes to the substituted URL. The
        // request's result is not read.
        new HttpRequester(context, adConfig.getApiKey(), true).requestWithGetMethod(url, null);
    }

    /**
     * 通知视图展示
     * @param expressView 渲染视图
     */
    private void notifyViewShown(View expressView){
        // Without an express listener, shown and error notices are dropped.
        if(expressListener != null){
            expressListener.onViewShown(expressView);
        }
    }

    /**
     * 通知广告错误
     * @param error 错误信息
     */
    private void notifyError(RenderError error){
        if(expressListener != null){
            expressListener.onError(error);
        }
    }

    /**
     * 渲染
     */
    @Override
    public void render() {
        // prepare & show
        if(adView != null){
            // A missing media struct gives INVALID_MEDIA_STRUCT. A failed loadAd gives
            // RENDER_PREPARED_ERROR. A null adView makes render do nothing and notify nothing.
            if(bidModel.getMedia() != null){
                // The listener is attached before loadAd and render so that render results reach
                // renderCallback.
                if(adView instanceof AdContainer && ((AdContainer) adView).getMonitor() != null){
                    ((AdContainer) adView).getMonitor().setListener(renderCallback);
                }
                if(adView.loadAd(bidModel.getMedia())){
                    // The render code is reported only after a successful load and just before
                    // rendering starts.
                    reporter.onAdError(EventReportCode.EVENT_REPORT_RENDER_CODE, eventParams);
                    adView.render();
                } else {
                    notifyError(RenderError.RENDER_PREPARED_ERROR);
                }
            }else{
                notifyError(RenderError.INVALID_MEDIA_STRUCT);
            }
        }
    }

    @Override
    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void setNativeListener(NativeListener nativeListener) {
        this.nativeListener = nativeListener;
    }

    @Override
    public void setExpressListener(ExpressListener expressListener) {
        this.expressListener = expressListener;
    }

    @Override
    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    /**
     * Finds the ViewTracker for an exposed view: an AdViewElement yields its express root, and an
     * AdContainerView yields itself. Any other view, or a null one, returns null.
     */
    private ViewTracker getViewRecorder(View target){
        if (target != null){
            AdContainerView containerView = null;
            if (target instanceof AdViewElement){
                containerView = ((AdViewElement) target).getExpressRoot();
            }
            // When a view is both an AdViewElement and an AdContainerView, this later check wins
            // and the view itself is used.
            if (target instanceof AdContainerView){
                containerView = (AdContainerView)target;
            }
            if (containerView != null){
                return containerView.getViewRecorder();
            }
        }
        return null;
    }

    private void saveNativeModel(Context context, NativeModel model){
        NativeModelStore.save(context.getApplicationContext(), model);
    }

    /**
     * 渲染回调
     */
    public class ExpressRenderCallback implements RenderCallback{

        /**
         * One instance serves this ad, so the failure report and the NULL_EXPRESS_VIEW error fire
         * at most once per ad.
         */
        private boolean failed = false;

        @Override
        public void onRendered() {
            reporter.onAdError(EventReportCode.EVENT_REPORT_RENDER_SUCCESS_CODE, eventParams);
            // Reporting is bound only when the express view is an AdContainerView. Otherwise only
            // the success code is sent and onViewShown never fires.
            View target = getExpressView();
            if(target instanceof AdContainerView){
                AdContainerView containerView = (AdContainerView) target;
                // The container's view recorder becomes the stats source before exposure tracking
                // is bound.
                eventParams.setStatsSource(containerView.getViewRecorder());
                // Each successful render gets a fresh AdExposureCallback, with its own
                // exposure-once flags.
                containerView.bindReport(getReportModel(bidModel), new AdExposureCallback());
                notifyViewShown(target);
                if(containerView.hasVideoView()){
                    containerView.applyVideoData(new VideoPlayCallback());
                }
            }
        }

        @Override
        public void renderFailed() {
            if (!failed) {
                failed = true;
                reporter.onAdError(EventReportCode.EVENT_REPORT_RENDER_FAIL_CODE, eventParams);
                notifyError(RenderError.NULL_EXPRESS_VIEW);
            }
        }

        /**
         * 交互配置回调 监听具体组件之间互动是由何组件发出
         */
        @Override
        public void onRenderEvent(PriorityItem item) {
            // Items whose tracker is not an AdItem are ignored.
            AdViewElement tracker = item.getTracker();
            if(tracker instanceof AdItem){
                AdItem adItem = (AdItem)tracker;
                String interactionType = adItem.getInteractionType();

                // 创建监听(近用于传递交互事件)
                InteractiveAd clickAd = InteractionFactory.create(context, adConfig.getApiKey(), interactionType);
                if(clickAd != null){
                    // bind dispatcher
                    clickAd.bind(adItem, adConfig.getAdType());

                    // create displayModel
                    NativeModel nativeModel = getNativeModel(bidModel);
                    if(nativeModel != null){
                        String actionType = adItem.getActionType();
                        // The action level falls back to -1 when the native model has no link.
                        int actionLevel = nativeModel.getLink() != null ? nativeModel.getLink().getActionLevel() : -1;
                        AdActionHandler adClick = createActionHandler(actionType, actionLevel, getDisplayModel(bidModel));
                        if(adClick != null){
                            // 如果有动作实现 传递到点击回调
                            clickAd.setActionHandler(adClick);
                            if(clickAd instanceof AdContainer && ((AdContainer)clickAd).getMonitor() != null){
                                ((AdContainer)clickAd).getMonitor().setListener(interactionCallback);
                            }
                        }
                    }
                    // The listener is set even when no native model or action handler exists, so
                    // the item can still dispatch interaction events.
                    adItem.setInteractionListener(clickAd);
                }
            }
        }

        @Override
        public void onResult(RenderEventDispatcher renderEventHandler) {

        }
    }


    /**
     * 点击事件回调
     */
    public class InteractionCallback implements InteractiveTriggerListener {

        @Override
        public void onInteractiveTrigger(AdItem tracker, InteractiveTriggerType trigger) {
            // The trigger's event code is stored as trigger code before the root view is tracked.
            eventParams.setTriggerCode(trigger.getEventCode());
            // When the root or its recorder is missing, only the trigger code is updated.
            AdContainerView adContainerView = tracker.getExpressRoot();
            if (adContainerView != null && adContainerView.getViewRecorder() != null){
                adContainerView.getViewRecorder().track(adContainerView);
            }
        }

        @Override
        public void onResult(InteractiveMonitor monitor) {

        }
    }

    public class AdActionCallback implements DeeplinkResult {

        /**
         * Makes the strategy record and the call-click report happen once per callback. The ad
         * holds one AdActionCallback, so this is once per ad.
         */
        private boolean clicked = false;
        /**
         * Injected through setInfoBase. When it is an AdInfoHolder, each click hands it
         * eventParams.deepCopy().
         */
        private AdInfoBase infoBase;

        private final AdDisplayCallback.DisplayStateListener displayListener = new AdDisplayCallback.DisplayStateListener() {
            @Override
            public void onSuccess() {
                // isLoaded and markLoaded make onAdExposure fire only once, and only if an
                // adListener is set. nativeListener.onExposed fires on every success.
                if(!eventParams.isLoaded()){
                    if(adListener != null){
                        eventParams.markLoaded();
                        adListener.onAdExposure();
                    }
                }
                if(nativeListener != null){
                    nativeListener.onExposed();
                }
            }

            @Override
            public void onFailure() {

            }
        };

        @Override
        public void setInfoBase(AdInfoBase infoBase) {
            this.infoBase = infoBase;
        }

        @Override
        public void onStatus(DeeplinkStatus deeplinkStatus) {
            // 参数中包含用于辅助上报的信息
            clickReporter.onAdEvent(deeplinkStatus, eventParams, getDisplayModel(bidModel).getUrl());
        }

        @Override
        public void onClick(AdEvent adEvent) {
            // The click code is reported on every click. The exposure action and one-time records
            // need viewRecorder type 1, and viewRecorder stays null until onMonitorBound is
            // called.
            reporter.onAdError(EventReportCode.EVENT_REPORT_CLICK_CODE, eventParams);
            // The holder gets the copy before the exposure checks run.
            if(infoBase instanceof AdInfoHolder){
                ((AdInfoHolder)infoBase).setInfo(eventParams.deepCopy());
            }
            // 校验视窗展示状态
            if(viewRecorder != null && viewRecorder.getType() == 1){
                if(exposureReporter != null){
                    exposureReporter.onAdAction(adEvent, eventParams, displayListener);
                    if(!clicked){
                        clicked = true;
                        strategyEventManager.recordEvent(adConfig.getSpaceID(), EventReportCode.EVENT_REPORT_CLICK_CODE);
                        reporter.onAdError(EventReportCode.EVENT_REPORT_CALL_CLICK_CODE, eventParams);
                    }
                }
            }
            if(nativeListener instanceof InteractionClickListener){
                ((InteractionClickListener) nativeListener).onInteractionClicked();
            }
            // For a splash ad, the click is followed by onClose, which removes the view and fires
            // onAdClosed.
            if(adConfig.getAdType() == AdType.SPLASH){
                /**
                 * 开屏样式是点击即跳过
                 */
                onClose(DeeplinkStatus.AD_CLOSE);
            }
        }

        @Override
        public void onComplain(AdEvent adEvent) {
            // 点击记录
            ClickRecorder.record(context, adConfig,  System.currentTimeMillis());
            View targetView = getExpressView();
            if(targetView instanceof AdContainerView){
                // When available, the complaint source is taken from the container before the
                // complain code is reported.
                eventParams.setAdSource(((AdContainerView) targetView).getComplainBy());
            }
            reporter.onAdError(EventReportCode.EVENT_REPORT_COMPLAIN_CODE, eventParams);
            // The complain code is always reported before the close sequence.
            onClose(DeeplinkStatus.AD_CLOSE);
        }

        @Override
        public void onClose(AdEvent adEvent) {
            View target = getExpressView();
            // The view is removed from its parent even without an adListener. The close code is
            // reported only when adListener is set.
            if(target instanceof AdContainerView){
                ((AdContainerView)target).removeFromParent();
            }
            if(adListener != null){
                adListener.onAdClosed();
                reporter.onAdError(EventReportCode.EVENT_REPORT_CLOSE_CODE, eventParams);
            }
        }
    }

    /**
     * Forwards video start and completion to videoListener when it is set. Progress and other
     * video events are ignored.
     */
    public class VideoPlayCallback implements VideoParams{
        @Override
        public void onPlay(AdEvent adEvent) {
            if(videoListener != null){
                videoListener.onVideoPlay();
            }
        }

        @Override
        public void onVideoEvent(VideoEvent videoEvent) {

        }

        @Override
        public void onPlayCompleted(AdEvent adEvent) {
            if(videoListener != null){
                videoListener.onVideoPlayCompleted();
            }
        }

        @Override
        public void onVideoProgress(AdEvent adEvent, int progress) {

        }

    }

    public class AdExposureCallback implements AdInteractionListener{

        /**
         * Makes onAdExposed work happen once per callback instance.
         */
        private boolean exposureReported = false;
        /**
         * Set on display failure. After that, onAdClicked no longer calls exposureReporter.
         */
        private Boolean exposed = false;

        /**
         * Runs on a successful exposure action after a click. It sends the call-exposure code,
         * marks the request loaded so that AdActionCallback will not send onAdExposure again, and
         * then calls onAdExposure without its own isLoaded check.
         */
        private final AdDisplayCallback.DisplayStateListener displayListener = new AdDisplayCallback.DisplayStateListener() {
            @Override
            public void onSuccess() {
                // 上报展示
                reporter.onAdError(EventReportCode.EVENT_REPORT_CALL_EXPOSURE_CODE, eventParams);
                eventParams.markLoaded();
                if(adListener != null){
                    adListener.onAdExposure();
                }
            }

            @Override
            public void onFailure() {
                exposed = true;
            }
        };

        @Override
        public void onMonitorBound(AdMonitorImpl monitor) {
            // Publishes the monitor to the outer viewRecorder, which enables AdActionCallback's
            // exposure path when its type is 1.
            viewRecorder = monitor;
        }

        @Override
        public void onAdLoaded(AdEvent adEvent, View view) {
            // A request time of zero means it was never set, so only the first load stamps it.
            if(eventParams.getRequestTime() == 0){
                eventParams.markRequestTime();
            }

            // The isClosed and markClosed flag limits onAdShown and the show code to the first
            // load. When no adListener is set, the flag stays unset, so a later load can still
            // report.
            if(!eventParams.isClosed()){
                if(adListener != null){
                    eventParams.markClosed();
                    adListener.onAdShown();
                    reporter.onAdError(EventReportCode.EVENT_REPORT_SHOW_CODE, eventParams);
                }
            }
        }

        @Override
        public void onAdClicked(AdEvent adEvent, View view) {
            // Exposure actions need both a reporter and an adListener, and they stop after the
            // display listener reports failure.
            if(!exposed){
                if(exposureReporter != null && adListener != null){
                    // 组合参数用于上报
                    exposureReporter.onAdAction(adEvent, eventParams, displayListener);
                }
            }
        }

        @Override
        public void onAdExposed(View view) {
            if(!exposureReported ){
                exposureReported = true;
                // The view's tracker, if any, starts tracking before the response time is stamped
                // and the exposure is counted.
                ViewTracker viewTracker = getViewRecorder(view);
                if(viewTracker != null){
                    viewTracker.track(view);
                }
                eventParams.markResponseTime();
                strategyEventManager.recordEvent(adConfig.getSpaceID(), EventReportCode.EVENT_REPORT_EXPOSURE_CODE);
                // The clickReporter receives the exposure event with the display URL, so the bid
                // must carry a display model.
                clickReporter.onAdEvent(AdInteractionType.AD_EXPOSURE, eventParams, getDisplayModel(bidModel).getUrl());
                reporter.onAdError(EventReportCode.EVENT_REPORT_EXPOSURE_CODE, eventParams);
            }
        }

        @Override
        public void onViewDetached(View view) {

        }
    }
}
