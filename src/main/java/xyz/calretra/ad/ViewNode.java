/*
 * Tree node wrapping one rendered ad view element: construction binds the render model to the
 * view, registers the node in a shared map keyed by its scope view id, and creates a
 * NodePresenterImpl from the model's JSON and super view. Children are held by id, the parent is
 * set from outside, and bindAsset passes image and video URLs into the presenter's parameters
 * before handing the asset to the view.
 */
package xyz.calretra.ad;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.asset.AssetModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.asset.type.ImageModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.asset.type.VideoModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.RenderModel;

public class ViewNode implements PriorityItem {
    private final AdLayout presenter;
    private final AdViewElement view;
    private boolean mediaLoaded = false;
    /**
     * Keyed by each child's priority id, so adding a second child with the same id replaces the
     * first.
     */
    private final Map<String, PriorityItem> children = new HashMap<>();
    private final Map<String, PriorityItem> nodeMap;
    private PriorityItem parent;
    private PriorityItem child;


    public ViewNode(AdViewElement view, RenderModel renderModel, Map<String, PriorityItem> nodeMap) {
        this.view = view;
        // Must precede the map insertion below, because getPriority reads this scope id as the
        // key.
        view.setScopeViewID(renderModel.getUid());
        view.bindRender(renderModel);
        this.nodeMap = nodeMap;//root map 方便根据viewId查找对应的节点
        this.nodeMap.put(getPriority(), this);
        presenter = new NodePresenterImpl(view.getContext(), renderModel.toJson(), this, renderModel.getSuperView());
    }

    @Override
    public void addChild(PriorityItem item) {
        children.put(item.getPriority(), item);
    }

    @Override
    public AdViewElement getTracker() {
        return view;
    }

    @Override
    public PriorityItem getParent() {
        // The parent is null until setParent is called.
        return parent;
    }

    @Override
    public String getPriority() {
        return view.getScopeViewID();
    }

    public  int getChildCount() {
        if (null != children) {
            return children.size();
        }
        return 0;
    }

    /**
     * Returns a new list copy in no fixed order, or null rather than an empty list when there are
     * no children.
     */
    public List<PriorityItem> getChildren() {
        if (null != children && !children.isEmpty()) {
            return new ArrayList<>(children.values());
        }
        return null;
    }

    public Map<String, PriorityItem> getNodeMap() {
        return nodeMap;
    }

    public boolean isMediaLoaded() {
        return mediaLoaded;
    }

    @Override
    public AdLayout getSource() {
        return presenter;
    }

    public void setParent(PriorityItem parent) {
        this.parent = parent;
    }

    public void setChild(PriorityItem child) {
        this.child = child;
    }

    public void bindAsset(AssetModel assetModel) {
        ImageModel imageModel = assetModel.getImage();
        VideoModel videoModel = assetModel.getVideo();
        if (null != imageModel) {
            presenter.putParam(imageModel.getKey(), imageModel.getUrl());
        }
        if (null != videoModel) {
            presenter.putParam(videoModel.getKey(), videoModel.getUrl());
        }
        // The flag depends only on a model being present, not on its URL; for example an image
        // model with an empty URL still sets it.
        if (null != imageModel || null != videoModel) {
            mediaLoaded = true;
        }
        view.bindAsset(assetModel);
    }
}
