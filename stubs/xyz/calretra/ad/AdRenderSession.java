// Stand-in for the ad SDK's render engine: one plain view per render model, walked parents first.
package xyz.calretra.ad;

import android.content.Context;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.DisplayModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.RenderModel;

public class AdRenderSession {
    private final Map<String, PriorityItem> nodeMap = new HashMap<>();
    private final List<PriorityItem> items = new ArrayList<>();
    private List<RenderModel> models;
    private int index;

    public AdRenderSession(Context context, DisplayModel displayModel, RenderDataProvider provider) {
        String templateId = displayModel != null && displayModel.getTemplate() != null ? displayModel.getTemplate().getId() : null;
        models = provider.getRenderModels(templateId);
        if (models == null) {
            return;
        }
        List<ViewNode> nodes = new ArrayList<>();
        for (RenderModel model : models) {
            nodes.add(new ViewNode(new InteractiveAdView(context), model, nodeMap));
        }
        List<PriorityItem> roots = new ArrayList<>();
        for (int i = 0; i < nodes.size(); i++) {
            ViewNode node = nodes.get(i);
            PriorityItem parent = nodeMap.get(models.get(i).getSuperView());
            if (parent != null && parent != node) {
                node.setParent(parent);
                parent.addChild(node);
            } else {
                roots.add(node);
            }
        }
        addInOrder(roots);
    }

    private void addInOrder(List<PriorityItem> level) {
        if (level == null) {
            return;
        }
        Collections.sort(level, Comparators.priorityComparator());
        for (PriorityItem item : level) {
            if (!items.contains(item)) {
                items.add(item);
                addInOrder(((ViewNode) item).getChildren());
            }
        }
    }

    public int getViewCount() {
        return items.size();
    }

    public boolean isValid() {
        return index < items.size();
    }

    public PriorityItem getCurrentItem() {
        return isValid() ? items.get(index) : null;
    }

    public void moveToNext() {
        index++;
    }

    public PriorityItem getItem(String viewId) {
        return nodeMap.get(viewId);
    }

    public String getTemplateData() {
        JSONArray array = new JSONArray();
        if (models != null) {
            for (RenderModel model : models) {
                array.put(model.toJson());
            }
        }
        return array.toString();
    }

    public void destroy() {
        items.clear();
        nodeMap.clear();
        models = null;
        index = 0;
    }

    public interface RenderDataProvider {
        List<RenderModel> getRenderModels(String templateId);
    }
}
