/*
 * Each showBubble call rebuilds the item views, measures the bubble, and places a PopupWindow so
 * that it is centred on x but stays within the screen width. It also records indicatorX, where the
 * arrow should sit. onDraw then paints a rounded body and a triangular arrow into the padding that
 * showBubble reserved. The public fields and setters shape the layout inside showBubble, so they
 * should be set before it is called. dismiss() closes whichever window was shown last.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * Small dark bubble with text items, shown in a PopupWindow at a point near a view (the long-press
 * menus: "撤回", "下载", "删除" …). Its arrow points at the x it was shown at.
 */
public class BubblePopupView extends LinearLayout {

    public boolean showUpward = true;
    public boolean listMode;
    public boolean showIndicator = true;
    public boolean outsideDismiss = true;
    public boolean backgroundDim;
    public float itemWidth;
    public float textSize;
    public float cornerRadius;
    public float indicatorSize;
    // x of the arrow tip inside this view
    private float indicatorX;
    /**
     * The window of the most recent showBubble, replaced on each call. It stays null until the
     * first bubble is shown.
     */
    private PopupWindow popupWindow;
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public BubblePopupView(Context context) {
        this(context, null);
    }

    public BubblePopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip onDraw by default. Without this call the bubble's background and arrow
        // would never be painted.
        setWillNotDraw(false);
        bgPaint.setColor(Color.parseColor("#CC000000"));
        // Stored in pixels, because the items apply it with COMPLEX_UNIT_PX; setTextSize expects
        // pixels as well.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        cornerRadius = dp(6);
        indicatorSize = dp(8);
    }

    public void setShowUpward(boolean showUpward) {
        this.showUpward = showUpward;
    }

    /**
     * true: the items stand one under the other; false (default): side by side.
     */
    public void setListMode(boolean listMode) {
        this.listMode = listMode;
    }

    /**
     * Minimum width of one item, in pixels.
     */
    public void setItemWidth(float itemWidth) {
        this.itemWidth = itemWidth;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
    }

    public void setOutsideDismiss(boolean outsideDismiss) {
        this.outsideDismiss = outsideDismiss;
    }

    public void setBackgroundDim(boolean backgroundDim) {
        this.backgroundDim = backgroundDim;
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    /**
     * Shows items at screen point (x, y) for anchor; above the point when showUpward, else below.
     * Nothing is shown if the listener's onShowPopup returns false. A tap on item i dismisses the
     * bubble and calls onItemClick(anchor, contextPosition, i).
     */
    public void showBubble(final View anchor, final int contextPosition, int x, int y, List<String> items,
                           final OnBubbleItemClickListener listener) {
        // Returns with no change at all when there are no items or the listener vetoes. Because
        // the veto is asked before dismiss(), a vetoed call leaves an already open bubble showing.
        if (items == null || items.isEmpty() || (listener != null && !listener.onShowPopup(anchor, this, contextPosition))) {
            return;
        }
        // This same view becomes the content of the new window, so any previous window is closed
        // and the old items are removed first.
        dismiss();
        removeAllViews();
        setOrientation(listMode ? VERTICAL : HORIZONTAL);
        int arrow = showIndicator ? (int) indicatorSize : 0;
        // Reserves an arrow-high strip on the side the arrow points to (bottom when showing
        // upward, top when downward). onDraw paints the arrow into that strip.
        setPadding(0, showUpward ? 0 : arrow, 0, showUpward ? arrow : 0);
        for (int i = 0; i < items.size(); i++) {
            // Dividers go only between items, so n items get n-1 one-pixel lines: horizontal in
            // list mode, vertical otherwise.
            if (i > 0) {
                View divider = new View(getContext());
                divider.setBackgroundColor(Color.parseColor("#66FFFFFF"));
                addView(divider, listMode ? new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
                        : new LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            TextView item = new TextView(getContext());
            item.setText(items.get(i));
            item.setTextColor(Color.WHITE);
            item.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            item.setGravity(Gravity.CENTER);
            // The default itemWidth of 0 means no minimum width.
            item.setMinWidth((int) itemWidth);
            item.setPadding((int) dp(12), (int) dp(8), (int) dp(12), (int) dp(8));
            // The loop index is copied into a final local so each click listener reports its own
            // item.
            final int index = i;
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (listener != null) {
                        listener.onItemClick(anchor, contextPosition, index);
                    }
                }
            });
            addView(item, listMode ? new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    : new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Measured with no size limit, so the popup gets the bubble's natural size, arrow padding
        // included.
        measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Centres the bubble on x, then clamps it into the screen. Example: screen 1080, width
        // 300, x 1000 gives 850, clamped to 780. A bubble wider than the screen starts at 0.
        int left = Math.max(0, Math.min(x - width / 2, screenWidth - width));
        // The arrow's x is relative to the bubble and is kept clear of the rounded corners.
        // Continuing the example with radius 18 and arrow size 24 px, x - left = 220 lies within
        // 42..258 and is kept.
        indicatorX = Math.max(cornerRadius + indicatorSize, Math.min(x - left, width - cornerRadius - indicatorSize));
        popupWindow = new PopupWindow(this, width, height, true);
        // A background drawable is set so that outside touches can reach the window and dismiss
        // it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(outsideDismiss);
        // The focusability given in the constructor is overridden here. With outsideDismiss false
        // the window is neither focusable nor closed by outside touches.
        popupWindow.setFocusable(outsideDismiss);
        // y is a screen coordinate. Showing upward shifts the window up by its full height so the
        // arrow tip lands on y; showing downward puts the top edge, and the tip, at y.
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, left, showUpward ? y - height : y);
        if (backgroundDim) {
            View root = getRootView();
            // Dims what lies behind the popup by updating the layout params of the popup's own
            // root window. This is done only when those params are window params.
            if (root.getLayoutParams() instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
                params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                params.dimAmount = 0.3f;
                ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(root, params);
            }
        }
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Recomputed on every draw from the current flags, so the body rectangle excludes exactly
        // the strip that showBubble padded.
        float arrow = showIndicator ? indicatorSize : 0;
        float top = showUpward ? 0 : arrow;
        float bottom = getHeight() - (showUpward ? arrow : 0);
        canvas.drawRoundRect(new RectF(0, top, getWidth(), bottom), cornerRadius, cornerRadius, bgPaint);
        if (showIndicator) {
            path.reset();
            // The triangle's base is 2 × arrow wide and centred on indicatorX at the body's edge;
            // its tip touches the outer edge of the view.
            path.moveTo(indicatorX - arrow, showUpward ? bottom : top);
            path.lineTo(indicatorX, showUpward ? getHeight() : 0);
            path.lineTo(indicatorX + arrow, showUpward ? bottom : top);
            path.close();
            canvas.drawPath(path, bgPaint);
        }
        super.onDraw(canvas);
    }

    /**
     * Converts dp to pixels for this view's display density.
     */
    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Both methods are abstract, so every listener must answer onShowPopup, whose false result
     * cancels the bubble.
     */
    public interface OnBubbleItemClickListener {
        /**
         * position is the contextPosition given to showBubble, index the item tapped.
         */
        void onItemClick(View anchor, int position, int index);

        /**
         * Asked before showing; false keeps the bubble hidden.
         */
        boolean onShowPopup(View anchor, View bubble, int position);
    }
}
