/*
 * Contract for a sizable layout source with margin, padding and RelativeLayout parameters. The
 * renderer sets width, height and a listener and then calls clear, and the outcome comes back per
 * PriorityItem through LayoutListener.
 */
package xyz.calretra.ad;

import android.widget.RelativeLayout;

public interface AdLayout {
    int getWidth();
    void setWidth(int width);

    int getHeight();
    void setHeight(int height);

    void setMarginTop(int top);
    int getMarginTop();

    RelativeLayout.LayoutParams getLayoutParams();

    void setListener(LayoutListener listener);

    void putParam(String key, String value);

    void clear();

    int getPaddingLeft();

    int getPaddingTop();

    int getPaddingRight();

    int getPaddingBottom();

    interface LayoutListener {
        void onLayoutSuccess(PriorityItem item);

        void onLayoutError(PriorityItem item);
    }
}
