/*
 * Lays out a vertically draggable panel and lets the user slide it down to open and up to close,
 * while a PulsatorLayout child is moved as the panel moves. The constructor reads the panel and
 * pulsator ids from styled attributes, and onFinishInflate looks both views up by those ids.
 * onLayout derives the half pulsator height, the panel height and a negative drag range, which the
 * ViewDragHelper callback uses to clamp, release and report the panel top. Touch events go through
 * the ViewDragHelper, and computeScroll drives its settle animations. When a drag settles, the
 * open flag is updated and the ToolbarPanelListener is notified. Lock modes block dragging and can
 * force the panel open or closed.
 */
package com.ellalor.company.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.RelativeLayout;

import com.ellalor.company.AppResourceIds;
import com.ellalor.company.utils.LogUtil;

public class ToolbarPanelLayout extends RelativeLayout {
    private static final String TAG = "ToolbarPanelLayout";
    private final ViewDragHelper dragHelper;
    private static final int MIN_FLING_VELOCITY = 400;
    /**
     * 锁的模式0 解锁 1锁定关闭 2锁定打开
     */
    public static final int LOCK_MODE_UNLOCKED = 0;
    public static final int LOCK_MODE_LOCKED_CLOSED = 1;
    public static final int LOCK_MODE_LOCKED_OPEN = 2;

    private ToolbarPanelListener toolbarPanelListener;

    /**
     * Starts at LOCK_MODE_UNLOCKED (0), so dragging is allowed until setLockMode is called.
     */
    private int lockMode;
    /**
     * 顶部留白
     */
    private int topSpace = 0;
    /**
     * pulsator高度的一半
     */
    private int pulsatorHeight;

    /**
     * panel的高度
     */
    private int panelHeight;

    /**
     * 面板的id
     */
    private int panelId;
    /**
     * 按钮id
     */
    private final int pulsatorId;
    private View panel;
    private PulsatorLayout pulsator;

    /**
     * 打开的偏移 0 是打开 100% 1 是关闭100%
     */
    private float dragOffset;
    /**
     * Negative distance from the open top (0) to the closed top. It is recomputed in each onLayout
     * and is 0 before the first layout.
     */
    private int dragRange;
    /**
     * 布局状态
     */
    private boolean inLayout;
    /**
     * 打开的状态
     */
    private boolean mIsOpen = false;

    public ToolbarPanelLayout(Context context) {
        this(context, null);
    }

    public ToolbarPanelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToolbarPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray toolbarPanelAttrs = context.getTheme().obtainStyledAttributes(
                attrs, AppResourceIds.Styleables.ToolbarPanelLayout, 0, 0);

        try {
            // Obtain needed view ids
            panelId = toolbarPanelAttrs.getResourceId(1, -1);
            pulsatorId = toolbarPanelAttrs.getResourceId(2, -1);
            topSpace = toolbarPanelAttrs.getInteger(3, 0);
        } finally {
            toolbarPanelAttrs.recycle();
        }
        // Both ids are required because onFinishInflate looks the panel and pulsator up by them
        // and later code dereferences those views; topSpace is optional and defaults to 0.
        if (panelId == -1 || pulsatorId == -1) {
            throw new IllegalStateException("Need to specify toolbarId and panelId");
        }

        Resources resources = getResources();
        final float density = resources.getDisplayMetrics().density;


        // ViewGroups skip their own drawing by default; clearing the flag lets the invalidate
        // calls from the drag callbacks redraw this view.
        setWillNotDraw(false);
        // A sensitivity above 1 makes ViewDragHelper use a touch slop smaller than the platform
        // default, so a drag starts after less finger movement.
        dragHelper = ViewDragHelper.create(this, 1.2f, new DragHelperCallback());
        // The threshold is in pixels per second scaled by density, e.g. 400 × 2.0 = 800 px/s on a
        // density-2 screen; ViewDragHelper reports slower releases as velocity 0 to
        // onViewReleased.
        dragHelper.setMinVelocity(MIN_FLING_VELOCITY * density);
        // 最小速度最小必须在getYVelocity大于此值才生效。

    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LogUtil.error(TAG, "onFinishInflate");
        panel = findViewById(panelId);
        // The cast requires the child with pulsatorId to be a PulsatorLayout; if the id matches no
        // child the field stays null, and onLayout dereferences it.
        pulsator = (PulsatorLayout) findViewById(pulsatorId);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        LogUtil.error(TAG, "onInterceptTouchEvent");
        final int action = MotionEventCompat.getActionMasked(ev);
        boolean interceptTap = false;

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            // Ending or cancelling a gesture aborts any drag in progress and leaves the event to
            // the children.
            case MotionEvent.ACTION_UP: {
                dragHelper.cancel();
                return false;
            }
        }
        // For other actions, including DOWN, ViewDragHelper decides; it intercepts once a captured
        // panel drag passes the touch slop.
        interceptTap = dragHelper.shouldInterceptTouchEvent(ev);
        return interceptTap;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        LogUtil.error(TAG, "onTouchEvent");
        dragHelper.processTouchEvent(ev);
        // Always consumes the event, so the later MOVE and UP events of the gesture keep arriving
        // here even if no panel was captured.
        return true;
    }

    @Override
    public void computeScroll() {
        // Advances a settle started by smoothSlideViewTo or settleCapturedViewAt by one frame, and
        // schedules the next frame until the settle reports done.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @SuppressWarnings("RedundantIfStatement")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // First pass. Measure based on child LayoutParams width/height.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        LogUtil.error(TAG, "onmesure");
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Determine width and height.
        int width = widthSize;
        int height = heightSize;
        // Only an exact size on both axes is accepted; wrap_content usually yields AT_MOST and
        // therefore throws outside the layout editor.
        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            // The parent has determined an exact size for us, so lets use it.
            width = widthSize;
            height = heightSize;
        } else {
            if (isInEditMode()) {
                // Don't crash the layout editor. Consume all of the space if specified
                // or pick a magic number from thin air otherwise.
                if (widthMode == MeasureSpec.AT_MOST) {
                    width = widthSize;
                } else if (widthMode == MeasureSpec.UNSPECIFIED) {
                    width = 300;
                }
                if (heightMode == MeasureSpec.AT_MOST) {
                    height = heightSize;
                } else if (heightMode == MeasureSpec.UNSPECIFIED) {
                    height = 300;
                }
            } else {
                throw new IllegalArgumentException("SlidingDownToolbarLayout must be measured with MeasureSpec.EXACTLY.");
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        LogUtil.error(TAG, "onLayout");
        inLayout = true;
        // 此容器
        final int mWidth = getMeasuredHeight();
        // Worked example: a container height of 1000 and a pulsator height of 200 give
        // pulsatorHeight 100, panelHeight 1000 and dragRange 100 - 1000 = -900.
        pulsatorHeight = pulsator.getMeasuredHeight() * 1 / 2;
        panelHeight = mWidth;
        // 滑动距离
        dragRange = pulsatorHeight
                - getHeight();
        Log.e(TAG,"getHeight:" + getHeight() + "getMeasuredHeight:" +getMeasuredHeight());
        // layout
        for (int i = 0, childCount = getChildCount(); i < childCount; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (isPanelView(child)) {
                if (mIsOpen != true){
                    LogUtil.error(TAG, "重新绘制了" +mIsOpen + "pulsatorHeight - panelHeight :" + (pulsatorHeight - panelHeight));
                    LogUtil.error(TAG, "pulsatorHeight :" + pulsatorHeight + "=== panelHeight :" + panelHeight);
                    // Closed: the panel spans from pulsatorHeight - panelHeight to pulsatorHeight,
                    // so only a strip half the pulsator's height shows. With the numbers above
                    // that is -900 to 100, and its top equals dragRange.
                    child.layout(0, pulsatorHeight - panelHeight, getWidth(), pulsatorHeight);
                } else {
                    LogUtil.error(TAG, "重新绘制了" +mIsOpen );
                    // Open: the panel is not laid out again, so it keeps the top its drag or
                    // settle reached; the pulsator is laid out at its current bounds.
                    pulsator.layout(pulsator.getLeft(),pulsator.getTop(),pulsator.getRight(),pulsator.getBottom());
                }

            } else if (mIsOpen && child == pulsator) {
                // Open: the pulsator keeps the position it reached while following the panel.
                continue;
            } else {
                // All other children, and the pulsator while the panel is closed, are placed at
                // their left and top margins with their measured size; RelativeLayout positioning
                // rules are not applied here.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) child.getLayoutParams();
                int childLeft = lp.leftMargin;
                final int contentTopBound;
                contentTopBound = lp.topMargin;
                child.layout(childLeft, contentTopBound, childLeft + child.getMeasuredWidth(),
                        contentTopBound + child.getMeasuredHeight());
            }
        }

        inLayout = false;
    }

    @Override
    public void requestLayout() {
        LogUtil.error(TAG, "requestLayout");
        // Calls made while onLayout is placing children are dropped, so a child reacting to
        // layout() cannot schedule another layout pass from inside this one.
        if (!inLayout) {
            LogUtil.error(TAG, "requestLayout one");
            super.requestLayout();
        }
    }

    private class DragHelperCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the panel can be captured, and only while unlocked; touches on other children
            // never start a drag.
            if (getLockMode() == LOCK_MODE_UNLOCKED && isPanelView(child)) {
                Log.e(TAG, "isPanelView");
                return true;
            }
            return false;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            Log.e(TAG, "top:" + top);
            // Keeps the panel top between the closed position (pulsatorHeight - height, -900 in
            // the example) and the bottom padding, which is 0 without padding and is then the open
            // position.
            int topBound = pulsatorHeight - getHeight();
            int bottomBound = getPaddingBottom();
            final int newTop = Math.min(Math.max(top, topBound), bottomBound);
            return newTop;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // The offset runs from 0 at top 0 (open) to 1 at top dragRange (closed); a top of -450
            // with a dragRange of -900 gives 0.5.
            dragOffset = (float) top / (float) dragRange;
            Log.e(TAG,"topSpace :" + topSpace + "pulsator.getTop():" + pulsator.getTop() + "panel.getTop() :" + panel.getTop());
            // Moving down (dy > 0), a pulsator whose top lies below -panelTop + topSpace is pulled
            // up to that line; with a panel top of -400 and topSpace 0, the pulsator top becomes
            // 400.
            if (pulsator.getTop() > -panel.getTop() + topSpace && dy > 0) {
                Log.e(TAG,"pulsator.getTop():" + pulsator.getTop() + "panel.getTop() :" + panel.getTop());
                pulsator.layout(pulsator.getLeft(), -panel.getTop() + topSpace,
                        pulsator.getRight(), -panel.getTop() + pulsator.getMeasuredHeight() + topSpace);
            } else if (pulsator.getTop()
                    < -panel.getTop() - pulsator.getMeasuredHeight() * 1 / 2 && dy < 0) {
                // Moving up (dy < 0), a pulsator whose top lies above -panelTop minus half its
                // height is pushed down to that line, and its height is kept.
                pulsator.layout(pulsator.getLeft(), -panel.getTop() -
                                pulsator.getMeasuredHeight() * 1 / 2,
                        pulsator.getRight(), -panel.getTop() + pulsator.getMeasuredHeight()
                                - pulsator.getMeasuredHeight() * 1 / 2);
            }
            Log.e("上下", "pulsator.getTop():" + pulsator.getTop() + "panel.getTop() :" + panel.getTop());
            // Listeners get the same offset, 0 open to 1 closed, on every position change.
            dispatchOnDrawerSlide(dragOffset);
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int top = getPaddingTop();
            Log.e(TAG, "yvel:" + yvel);
            // An upward fling closes the panel. A release slower than the minimum velocity
            // (reported as 0) closes only past halfway, e.g. at offset 0.6. Every other case,
            // including any downward fling, opens the panel at the top padding.
            if (yvel < 0 || yvel == 0 && dragOffset > 0.5f) {
                top += dragRange;
            }
            Log.e(TAG, "top:" + top);
            // The settle itself is driven frame by frame in computeScroll.
            dragHelper.settleCapturedViewAt(releasedChild.getLeft(), top);
            invalidate();
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            LogUtil.error(TAG, "panel.getHeight():" + panel.getHeight() + "panel.getMeasuredHeight()" + panel.getMeasuredHeight());
            // Negated to a positive range. A value of 0, as before the first layout, makes
            // ViewDragHelper treat the panel as not vertically draggable.
            return -dragRange;
        }

        @Override
        public void onViewDragStateChanged(int state) {
            super.onViewDragStateChanged(state);
            if (state == ViewDragHelper.STATE_IDLE) {
                // Any settled offset other than exactly 1.0 counts as open, so listeners hear
                // onPanelOpened for every such stop.
                mIsOpen = dragOffset != 1.0f;
                if (mIsOpen) {
                    dispatchOnDrawerOpened();
                } else {
                    dispatchOnPanelClosed();
                }
            }
        }
    }

    private boolean isPanelView(View view) {
        return view.getId() == panelId;
    }

    /**
     * 设置锁的模式
     *
     * @param lockMode
     */
    public void setLockMode(int lockMode) {
        this.lockMode = lockMode;

        // Locking aborts a drag in progress; tryCaptureView also refuses new captures until the
        // mode returns to unlocked.
        if (lockMode != LOCK_MODE_UNLOCKED) {
            dragHelper.cancel();
        }

        // LOCK_MODE_UNLOCKED and unrecognised values only change the stored mode and leave the
        // panel where it is.
        switch (lockMode) {
            case LOCK_MODE_LOCKED_OPEN: {
                openPanel();
                break;
            }
            case LOCK_MODE_LOCKED_CLOSED: {
                closePanel();
                break;
            }
        }
    }


    public int getLockMode() {
        return lockMode;
    }

    public void openPanel() {
        // Top 0 is the open position; the animation only advances through computeScroll, which the
        // posted invalidation triggers.
        dragHelper.smoothSlideViewTo(panel, 0, 0);
        ViewCompat.postInvalidateOnAnimation(this);
        Log.e("ToolbarPanelLayout", "openPanel");
        invalidate();
    }

    public void closePanel() {
        // dragRange comes from the last onLayout, so calling this before the first layout targets
        // top 0.
        dragHelper.smoothSlideViewTo(panel, 0, dragRange);
        invalidate();
    }

    public void setToolbarPanelListener(ToolbarPanelListener toolbarPanelListener) {
        this.toolbarPanelListener = toolbarPanelListener;
    }

    /**
     * Only an idle state dispatches anything, and only for an offset of exactly 0 (onPanelClosed)
     * or exactly 1 (onPanelOpened).
     */
    void updateDrawerState(int activeState) {

        if (activeState == ViewDragHelper.STATE_IDLE) {
            if (dragOffset == 0) {
                dispatchOnPanelClosed();
            } else if (dragOffset == 1) {
                dispatchOnDrawerOpened();
            }
        }
    }

    void dispatchOnPanelClosed() {
        if (toolbarPanelListener != null) {
            toolbarPanelListener.onPanelClosed(panel);
        }
        // The accessibility event is sent even when no listener is registered.
        sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
    }

    void dispatchOnDrawerOpened() {
        if (toolbarPanelListener != null) {
            toolbarPanelListener.onPanelOpened(panel);
        }
        sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
    }

    void dispatchOnDrawerSlide(float slideOffset) {
        if (toolbarPanelListener != null) {
            toolbarPanelListener.onPanelSlide(panel, slideOffset);
        }
    }

    /**
     * Read only in onViewPositionChanged, so a new value takes effect at the next panel movement
     * without a relayout.
     */
    public void setTopSpace(int topSpace) {
        this.topSpace = topSpace;
    }
}
