/*
 * Builds an express ad view tree from a media model and reports render progress through a
 * RenderEventDispatcher. loadAd must run first: it creates the render session, the root container
 * and a counter of pending views, and it returns whether the session is valid. render then walks
 * the session's items one at a time. Each item's layout is sized and cleared, and on layout
 * success its view is attached under its parent and the session advances. Each view that finishes
 * rendering decrements the counter; at zero the template data is cached and success is dispatched,
 * and release destroys the session and resets the dispatcher.
 */
package xyz.calretra.ad;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.MediaModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.DisplayModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.RenderModel;
import xyz.calretra.common.v2.dev.info.ScreenUtil;
import xyz.calretra.common.v2.log.SDKLog;

public class ExpressAdRenderer implements ExpressAd, AdContainer {
    private final Context context;
    /**
     * Dispatcher returned by getMonitor. loadAd deactivates it, render activates it and release
     * resets it.
     */
    private final RenderEventDispatcher monitor;
    private final AdConfig adParams;
    /**
     * Root view returned by getExpressView. It is rebuilt on each loadAd whose media model has an
     * ad, even if the session then proves invalid.
     */
    private AdContainerView expressContainer;
    /**
     * Obtained from AdManager for the config's API key. It supplies render models by ad type and
     * template id and stores template data after a full render.
     */
    private final TemplateCache templateCache;
    private AdRenderSession adSession;
    /**
     * Set only on a valid load whose display has a template, and otherwise left as it was. It must
     * be non-empty before a template is saved.
     */
    private String templateId;
    /**
     * Number of views still to report onRenderComplete. It starts at the session's view count, or
     * 0 when there is no session.
     */
    private AtomicInteger pendingCount;

    public ExpressAdRenderer(Context context, AdConfig adParams) {
        this.context = context;
        this.adParams = adParams;
        this.monitor = new RenderEventDispatcher();
        this.templateCache = AdManager.getInstance().getOrCreateImplement(context, adParams.getApiKey());
    }

    @Override
    public View getExpressView() {
        return expressContainer;
    }

    @Override
    public AdMonitor getMonitor() {
        return monitor;
    }

    /**
     * Null when either the media model or its ad is null.
     */
    private DisplayModel getDisplayModel(MediaModel mediaModel) {
        if (mediaModel != null && mediaModel.getAd() != null) {
            return mediaModel.getAd().getDisplay();
        }
        return null;
    }

    @Override
    public boolean loadAd(MediaModel mediaModel) {
        // mediaModel itself must be non-null. A model without an ad returns false and keeps the
        // previous session, container and counter.
        if (mediaModel.getAd() != null) {
            monitor.deactivate(null);
            DisplayModel displayModel = getDisplayModel(mediaModel);
            // The provider lets the session fetch cached render models on demand, keyed by the
            // config's ad type and the requested template id.
            adSession = AdRenderFactory.getInstance().createSession(context, displayModel, new AdRenderSession.RenderDataProvider() {
                @Override
                public List<RenderModel> getRenderModels(String templateId) {
                    return templateCache.loadModels(adParams.getAdType(), templateId);
                }
            });
            // Example: a session with three views sets the counter to 3, so RENDER_SUCCESS is
            // dispatched after the third onRenderComplete.
            pendingCount = new AtomicInteger(adSession != null ? adSession.getViewCount() : 0);
            expressContainer = new AdContainerView(context, adParams.getApiKey());
            // A null or invalid session returns false, but the container and counter have already
            // been replaced.
            if (adSession != null && adSession.isValid()) {
                if (displayModel != null && displayModel.getTemplate() != null) {
                    templateId = displayModel.getTemplate().getId();
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void render() {
        // render is entered again from RenderListener after each successful item, so activate runs
        // once per item.
        if (adSession != null && adSession.isValid()) {
            monitor.activate();
            renderResult(adSession);
        } else {
            reportRenderFailed(null);
        }
    }

    /**
     * Attaches the item's view under the view of getParent(). It falls back to the express
     * container when there is no parent item or its tracker is not a ViewGroup.
     */
    private void attachView(PriorityItem item) {
        AdViewElement tracker = item.getTracker();
        if (tracker != null) {
            View view = (View) tracker;
            PriorityItem parentItem = item.getParent();
            ViewGroup parentView = null;
            if (parentItem == null) {
                // Top-level item: attach to the express container sized to the configured view size
                parentView = expressContainer;

                // Example: a SPLASH ad configured as 0 by 0 on a 1080 by 2400 screen gets a 1080
                // by 2400 container, while a non-splash ad with zero sizes gets WRAP_CONTENT.
                float[] size = getViewSize(adParams);
                int widthInt = (int) size[0];
                int heightInt = (int) size[1];
                int finalWidthPx = widthInt > 0 ? widthInt : RelativeLayout.LayoutParams.WRAP_CONTENT;
                int finalHeightPx = heightInt > 0 ? heightInt : RelativeLayout.LayoutParams.WRAP_CONTENT;
                parentView.setLayoutParams(new RelativeLayout.LayoutParams(finalWidthPx, finalHeightPx));
            } else {
                AdViewElement parentTracker = parentItem.getTracker();
                if (parentTracker instanceof ViewGroup) {
                    parentView = (ViewGroup) parentTracker;
                } else {
                    parentView = expressContainer;
                }
            }
            // The item's layout source supplies the params. A missing parent or missing params
            // dispatches RENDER_FAILED for the item, but the express root is still set below.
            ViewGroup.LayoutParams sourcesLayoutParams = item.getSource().getLayoutParams();
            if (parentView != null && sourcesLayoutParams != null) {
                // Logo and text views keep the source height but always wrap their width.
                if (view instanceof AdLogoView || view instanceof RenderTextView) {
                    sourcesLayoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                }
                view.setLayoutParams(sourcesLayoutParams);
                int layerType = tracker.getLayer();
                // Layer 1 views are inserted beneath their siblings
                parentView.addView(view, layerType != 1 ? parentView.getChildCount() : 0);
                // This listener reports completion and attach requests back to the renderer by
                // view id.
                tracker.setListener(new ViewCallback());
            } else {
                reportRenderFailed(item);
            }
            // This runs even after a failed attach, so every tracked view is given the root
            // container.
            tracker.setExpressRoot(expressContainer);
            expressContainer.requestLayout();
        } else {
            reportRenderFailed(item);
        }
    }

    /**
     * Leaves the container, templateId and counter in place, and a later loadAd replaces them.
     */
    @Override
    public void release() {
        if (adSession != null) {
            adSession.destroy();
            adSession = null;
        }
        if (monitor != null) {
            monitor.reset();
        }
    }

    private void reportRenderFailed(PriorityItem item) {
        monitor.dispatchEvent(RenderCallback.RenderStatus.RENDER_FAILED, item);
    }

    /**
     * Only SPLASH replaces a non-positive width or height with the screen size, so other ad types
     * keep zero or negative values.
     */
    private float[] getViewSize(AdConfig adParams) {
        float[] size = adParams.getExpressViewSizePixel();
        if (adParams.getAdType() == AdType.SPLASH) {
            if (size[0] <= 0) {
                size[0] = ScreenUtil.getScreenWidth(context);
            }
            if (size[1] <= 0) {
                size[1] = ScreenUtil.getScreenHeight(context);
            }
        }
        return size;
    }

    /**
     * Only a two-element size proceeds. The listener then attaches this item and advances to the
     * next one.
     */
    private void renderResult(AdRenderSession adSession) {
        PriorityItem currentItem = adSession.getCurrentItem();
        AdLayout layout = currentItem.getSource();
        if (layout != null) {
            float[] size = getViewSize(adParams);
            SDKLog.i("Render", "广告展示大小 " + size[0] + " " + size[1]);

            // Width and height are truncated to ints, so 720.6 becomes 720. The listener is set
            // before clear is called.
            if (size.length == 2) {
                int widthInt = (int) size[0];
                int heightInt = (int) size[1];
                layout.setWidth(widthInt);
                layout.setHeight(heightInt);
                layout.setListener(new RenderListener());
                layout.clear();
                return;
            }
        }
        // A missing layout, or a size array of any other length, fails the whole render with no
        // item.
        reportRenderFailed(null);
    }

    /**
     * Success attaches the item's view, advances the session and renders the next item if any.
     */
    public class RenderListener implements AdLayout.LayoutListener {
        private RenderListener() {}

        /**
         * Because each success attaches, advances and calls render again, items render one after
         * another. The isValid check ends the chain.
         */
        @Override
        public void onLayoutSuccess(PriorityItem item) {
            if (adSession != null) {
                attachView(item);
                adSession.moveToNext();
                if (adSession.isValid()) render();
            }
        }

        /**
         * On error the view is still attached, but the session does not advance, so no later item
         * is rendered from here.
         */
        @Override
        public void onLayoutError(PriorityItem item) {
            attachView(item);
        }
    }

    public class ViewCallback implements AdViewElement.ViewElementListener {
        private ViewCallback() {}

        @Override
        public void onAttachRequested(String viewId) {
            // The item is looked up by view id, and an attach request is reported as a
            // RENDER_FAILED event for that item.
            if (adSession != null) {
                PriorityItem item = adSession.getItem(viewId);
                reportRenderFailed(item);
            }
        }

        @Override
        public void onRenderComplete(String viewId) {
            if (adSession != null) {
                PriorityItem item = adSession.getItem(viewId);
                monitor.dispatchEvent(RenderCallback.RenderStatus.SINGLE_VIEW_RENDERED, item);
            }

            // Once every view has rendered, cache the template and report success
            if (pendingCount != null && pendingCount.decrementAndGet() == 0) {
                // This empty default means nothing is cached if the session is already gone.
                String targetData = "";
                if (adSession != null) {
                    targetData = adSession.getTemplateData();
                }
                if (!TextUtils.isEmpty(templateId) && !TextUtils.isEmpty(targetData)) {
                    templateCache.saveTemplate(adParams.getAdType(),templateId,targetData);
                }

                monitor.dispatchEvent(RenderCallback.RenderStatus.RENDER_SUCCESS, null);
            }
        }
    }
}
