// Stand-in for the ad SDK's render engine: plain layout of one render node at the size it is given.
package xyz.calretra.ad;

import android.content.Context;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.Map;

public class NodePresenterImpl implements AdLayout {
    private final PriorityItem owner;
    private final Map<String, String> params = new HashMap<>();
    private LayoutListener listener;
    private int width, height, marginTop;

    public NodePresenterImpl(Context context, Object size, PriorityItem owner, Object margin) {
        this.owner = owner;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public void setMarginTop(int top) {
        marginTop = top;
    }

    @Override
    public int getMarginTop() {
        return marginTop;
    }

    @Override
    public RelativeLayout.LayoutParams getLayoutParams() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width > 0 ? width : RelativeLayout.LayoutParams.WRAP_CONTENT,
                height > 0 ? height : RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = marginTop;
        return lp;
    }

    @Override
    public void setListener(LayoutListener listener) {
        this.listener = listener;
    }

    @Override
    public void putParam(String key, String value) {
        params.put(key, value);
    }

    @Override
    public void clear() {
        if (listener == null) {
            return;
        }
        if (owner.getTracker() != null) {
            listener.onLayoutSuccess(owner);
        } else {
            listener.onLayoutError(owner);
        }
    }

    @Override
    public int getPaddingLeft() {
        return 0;
    }

    @Override
    public int getPaddingTop() {
        return 0;
    }

    @Override
    public int getPaddingRight() {
        return 0;
    }

    @Override
    public int getPaddingBottom() {
        return 0;
    }
}
