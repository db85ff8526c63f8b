/*
 * The wheel keeps one current index plus a pixel offset within a row. Drags feed scrollWheel
 * directly, while flings and the final snap go through the Scroller, whose positions computeScroll
 * turns into deltas for scrollWheel. scrollWheel moves to a neighbouring item each time the offset
 * passes half a row, and changeCurrentItem is the single place that changes currentItem and
 * notifies listeners. When a touch ends without a fling, or a fling runs out, settle scrolls the
 * leftover offset back to zero, and onDraw paints the rows around the current item shifted by the
 * offset.
 */
package com.ellalor.company.libs.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.ellalor.company.libs.widget.adapter.WheelArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker wheel: drag or fling it and it settles on the item in the middle row, the
 * current item. Changing listeners are told each time the current item changes.
 */
public class WheelView extends View {
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private WheelArrayAdapter<?> adapter;
    private int visibleItems = 5;
    private int currentItem;
    /** How far in pixels the wheel is dragged off the current item (down is positive). */
    private int offset;
    /**
     * The Scroller's position at the previous computeScroll; it is reset to 0 before every fling
     * or snap because both start the scroller at 0, so only the change since the last frame is
     * applied.
     */
    private int lastScrollY;
    protected boolean cyclic;
    protected float textSize;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        paint.setTextAlign(Paint.Align.CENTER);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Touching the wheel stops a running fling or snap at once.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Keeps a parent scroll container from taking over the gesture once the wheel is
                // dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                // distanceY is the previous position minus the current one, so it is negated to
                // make a downward drag positive, like offset.
                scrollWheel((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastScrollY = 0;
                // Bounds of half of Integer.MAX_VALUE leave the fling practically unbounded;
                // scrollWheel stops it at the ends of a non-cyclic list.
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                invalidate();
                return true;
            }
        });
    }

    public void setViewAdapter(WheelArrayAdapter<?> adapter) {
        this.adapter = adapter;
        offset = 0;
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        // Measured height depends on the row count, so a new count needs a new layout pass.
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        scroller.forceFinished(true);
        offset = 0;
        // On a non-cyclic wheel an out-of-range index is ignored, and listeners fire only if the
        // index really changes.
        changeCurrentItem(index);
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    /**
     * Uses the same list, so both kinds of listener are told of every change the moment it
     * happens.
     */
    public void addChangedListener(OnWheelChangedListener listener) {
        addChangingListener(listener);
    }

    private int itemCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private void changeCurrentItem(int index) {
        int count = itemCount();
        if (count == 0) {
            return;
        }
        if (cyclic) {
            // Wraps negative and too-large indexes: with 5 items, -1 becomes 4 and 7 becomes 2.
            index = (index % count + count) % count;
        } else if (index < 0 || index >= count) {
            return;
        }
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onWheelChanged(this, old, index);
            }
        }
    }

    private int itemHeight() {
        // Example: a 300px view showing 5 rows gives 60px rows; before layout the height is 0, so
        // twice the text size is used instead.
        return getHeight() > 0 ? getHeight() / visibleItems : (int) (textSize * 2);
    }

    /** Moves the wheel by dy pixels; past half a row the neighbouring item becomes current. */
    private void scrollWheel(int dy) {
        int itemHeight = itemHeight();
        offset += dy;
        // Example with 60px rows: offset 20 plus dy 20 gives 40, which is past 30, so offset
        // becomes -20 and the previous item becomes current. A large dy can cross several rows in
        // one call.
        while (offset > itemHeight / 2) {
            // At the first item of a non-cyclic list the offset is held at half a row and any
            // fling is stopped, so the wheel cannot run past the end.
            if (!cyclic && currentItem <= 0) {
                offset = itemHeight / 2;
                scroller.forceFinished(true);
                break;
            }
            offset -= itemHeight;
            changeCurrentItem(currentItem - 1);
        }
        while (offset < -itemHeight / 2) {
            if (!cyclic && currentItem >= itemCount() - 1) {
                offset = -itemHeight / 2;
                scroller.forceFinished(true);
                break;
            }
            offset += itemHeight;
            changeCurrentItem(currentItem + 1);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (itemCount() == 0) {
            return super.onTouchEvent(event);
        }
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // If the release started a fling, the scroller is busy and computeScroll settles after it
        // ends; otherwise the snap starts here.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            settle();
        }
        return true;
    }

    /** Scrolls the remaining offset away, so the current item sits in the middle row. */
    private void settle() {
        if (offset != 0) {
            lastScrollY = 0;
            // Because offset always stays within half a row, this snap never changes the current
            // item; for example, offset 20 gives a 20px upward scroll back to 0.
            scroller.startScroll(0, 0, 0, -offset, 200);
            invalidate();
        }
    }

    @Override
    public void computeScroll() {
        // Called while drawing; scrollWheel's invalidate asks for the next frame, so the animation
        // keeps running until the scroller finishes.
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            scrollWheel(y - lastScrollY);
            lastScrollY = y;
            // After a fling ends this starts the snap; after a snap ends offset is 0 and settle
            // does nothing, which ends the chain.
            if (scroller.isFinished()) {
                settle();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for two text heights per row times the row count, resolved against the parent's
        // limits.
        int height = resolveSize((int) (textSize * 2) * visibleItems, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = itemCount();
        if (count == 0) {
            return;
        }
        int itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        paint.setTextSize(textSize);
        // Half of descent plus ascent is negative, so subtracting it puts the middle of the text
        // on the row's centre line.
        float textOffset = (paint.descent() + paint.ascent()) / 2;
        // One extra row on each side, so partly scrolled rows at the edges are drawn too: 5
        // visible rows draw rows -3 to 3.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = (index % count + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            canvas.drawText(adapter.getItemText(index), getWidth() / 2f, centerY + i * itemHeight + offset - textOffset, paint);
        }
        paint.setColor(Color.LTGRAY);
        // The two lines mark the top and bottom edges of the middle row.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
    }
}
