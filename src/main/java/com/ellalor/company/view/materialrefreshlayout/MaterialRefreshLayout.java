/*
 * Tracks a pull distance in pixels, and setPull applies it as the vertical offset of the header
 * and, unless overlay is on, of the content. onInterceptTouchEvent records the down position and
 * claims a downward drag once it passes the touch slop while the content cannot scroll up. From
 * then on onTouchEvent maps the finger to a pull. On release it either animates to the header
 * height and starts refreshing, or animates back to zero. The refreshing flag blocks new pulls
 * until finishRefresh clears it.
 */
package com.ellalor.company.view.materialrefreshlayout;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

/**
 * Pull-to-refresh container for one scrolling child. Pulling down while the child is at its top
 * brings in a spinning header (a sun in sun style, else an arc); letting go past the header's
 * height starts the refresh and calls the listener, and finishRefresh() hides the header again.
 * In overlay mode the header is drawn over the child instead of pushing it down.
 */
public class MaterialRefreshLayout extends FrameLayout {
    private final HeaderView header;
    private final int headerSize;
    private final int touchSlop;
    private final ObjectAnimator spin;
    private ValueAnimator pullAnimator;
    private View content;
    private MaterialRefreshListener listener;
    private boolean isOverlay;
    private boolean sunStyle;
    private boolean refreshing;
    private float downY;
    private float pull;

    public MaterialRefreshLayout(Context context) {
        this(context, null);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // headerSize is 48dp in pixels, so 144px at density 3. It is the header's side length, the
        // release threshold and half the largest pull.
        headerSize = (int) (48 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new HeaderView(context);
        // The spin animates the header's rotation property in degrees, one full turn per second,
        // until it is cancelled.
        spin = ObjectAnimator.ofFloat(header, "rotation", 0f, 360f);
        spin.setDuration(1000);
        spin.setRepeatCount(ValueAnimator.INFINITE);
        spin.setInterpolator(new LinearInterpolator());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The content is read before the header is added, so the first child declared in the
        // layout becomes the content. Without one it stays null and no drag is ever claimed.
        content = getChildAt(0);
        // The header is added last, so it draws above the content.
        addView(header, new LayoutParams(headerSize, headerSize, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        // A pull of zero parks the header one headerSize above the top, out of sight.
        setPull(0);
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        this.listener = listener;
    }

    public void setIsOverLay(boolean isOverlay) {
        this.isOverlay = isOverlay;
    }

    public void setSunStyle(boolean sunStyle) {
        this.sunStyle = sunStyle;
        header.invalidate();
    }

    public void finishRefresh() {
        refreshing = false;
        // refreshing is cleared before animating back, so setPull drives the rotation again as the
        // header slides out.
        spin.cancel();
        animatePull(0);
    }

    private void setPull(float pull) {
        this.pull = pull;
        // At pull 0 the header sits fully above the top edge; at pull = headerSize it is fully in
        // view.
        header.setTranslationY(pull - headerSize);
        if (!refreshing) {
            // The rotation in degrees equals the pull in pixels, so the header turns as it is
            // dragged. While refreshing, the spin owns the rotation and this line leaves it alone.
            header.setRotation(pull);
        }
        if (content != null) {
            content.setTranslationY(isOverlay ? 0 : pull);
        }
    }

    private void animatePull(float to) {
        // Cancelling the running animator keeps two animations from writing to pull at once.
        if (pullAnimator != null) {
            pullAnimator.cancel();
        }
        // Starting from the current pull keeps the header from jumping.
        pullAnimator = ValueAnimator.ofFloat(pull, to);
        pullAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setPull((Float) animation.getAnimatedValue());
            }
        });
        pullAnimator.start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && content != null) {
            // The gesture is claimed only for a downward move of more than touchSlop while the
            // content is already at its top. After that, the remaining events go to onTouchEvent.
            return ev.getY() - downY > touchSlop && !content.canScrollVertically(-1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While refreshing, dragging is ignored and FrameLayout's default handling applies.
        if (refreshing) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The pull is half the finger's travel from downY, clamped to 0..2*headerSize.
                // With headerSize 144, a 400px drag gives 200 and a 700px drag gives 288.
                setPull(Math.max(0, Math.min((ev.getY() - downY) / 2, headerSize * 2)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Because the pull is halved, the finger must travel about twice headerSize for a
                // refresh to start.
                if (pull >= headerSize) {
                    refreshing = true;
                    // Parks the header fully in view for the whole refresh.
                    animatePull(headerSize);
                    spin.start();
                    if (listener != null) {
                        // The listener runs once per qualifying release. The header stays parked
                        // and spinning until finishRefresh() is called.
                        listener.onRefresh(this);
                    }
                } else {
                    animatePull(0);
                }
                return true;
            default:
                // Claiming every other action, ACTION_DOWN included, keeps the gesture here when
                // it reaches this method directly.
                return true;
        }
    }

    /** The header: a sun with rays, or an open arc. */
    private class HeaderView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF oval = new RectF();

        HeaderView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float c = getWidth() / 2f;
            // The stroke width scales with the header's size, at one sixteenth of its width.
            paint.setStrokeWidth(getWidth() / 16f);
            if (sunStyle) {
                paint.setColor(Color.rgb(255, 180, 0));
                paint.setStyle(Paint.Style.FILL);
                // The sun is a filled disc of radius c/3 with eight rays, one every 45 degrees,
                // from c/2 out to 0.8c. drawLine strokes whatever the paint style.
                canvas.drawCircle(c, c, c / 3, paint);
                for (int i = 0; i < 8; i++) {
                    double a = Math.PI * i / 4;
                    canvas.drawLine(c + (float) Math.cos(a) * c / 2, c + (float) Math.sin(a) * c / 2,
                            c + (float) Math.cos(a) * c * 0.8f, c + (float) Math.sin(a) * c * 0.8f, paint);
                }
            } else {
                paint.setColor(Color.rgb(0, 150, 136));
                paint.setStyle(Paint.Style.STROKE);
                // The arc's square runs from c/2 to 1.5c, giving a radius of c/2. A 270-degree
                // sweep from three o'clock leaves a quarter gap, which makes the rotation visible.
                oval.set(c / 2, c / 2, c * 1.5f, c * 1.5f);
                canvas.drawArc(oval, 0, 270, false, paint);
            }
        }
    }
}
