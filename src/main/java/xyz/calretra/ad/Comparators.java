/*
 * Comparators for sorting, both ascending: priority items by their parsed string priority, and
 * render models by level and then by parsed index.
 */
package xyz.calretra.ad;

import java.util.Comparator;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.RenderModel;
import xyz.calretra.common.v2.tool.str.StringUtil;

public class Comparators {

    public static Comparator<PriorityItem> priorityComparator() {
        return new Comparators.PriorityComparator();
    }

    public static Comparator<RenderModel> renderComparator() {
        return new Comparators.RenderModelComparator();
    }

    public static class PriorityComparator implements Comparator<PriorityItem> {

        @Override
        public int compare(PriorityItem first, PriorityItem second) {
            // Ordering uses the int values StringUtil.parseInt returns; with values 3 and 12 the
            // result is -1, so the first item sorts earlier.
            int p1 = StringUtil.parseInt(first.getPriority());
            int p2 = StringUtil.parseInt(second.getPriority());

            if (p1 < p2) {
                return -1;
            } else if (p1 == p2) {
                return 0;
            } else {
                return 1;
            }
        }
    }

    public static class RenderModelComparator implements Comparator<RenderModel> {
        @Override
        public int compare(RenderModel lhs, RenderModel rhs) {
            if (lhs.getLevel() < rhs.getLevel()) {
                return -1;
            } else if (lhs.getLevel() == rhs.getLevel()) {
                // Index breaks ties only when levels are equal; a model at level 1 sorts before
                // one at level 2 whatever their indexes.
                if (StringUtil.parseInt(lhs.getIndex()) < StringUtil.parseInt(rhs.getIndex())) {
                    return -1;
                } else if (StringUtil.parseInt(lhs.getIndex()) == StringUtil.parseInt(rhs.getIndex())) {
                    return 0;
                } else {
                    return 1;
                }
            } else {
                return 1;
            }
        }
    }
}
