/*
 * Runs one endlessly looping 0-to-1 value and draws two expanding, fading rings from it underneath
 * the children. The animator's update listener stores the value in fraction and invalidates the
 * view. onDraw draws nothing until start() has run, and detaching cancels the animator, so start()
 * has to be called again after the view is reattached.
 */
package com.ellalor.company.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that draws two circles pulsing out from its centre behind its children, in the
 * colour set by setPulsatorLayoutColor, once start() is called.
 */
public class PulsatorLayout extends RelativeLayout {
    private static final int COUNT = 2;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private int color = Color.rgb(0, 150, 255);
    private float fraction;

    public PulsatorLayout(Context context) {
        this(context, null);
    }

    public PulsatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip onDraw by default; this line turns drawing back on so the rings appear.
        setWillNotDraw(false);
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    public void setPulsatorLayoutColor(int color) {
        this.color = color;
        invalidate();
    }

    public void start() {
        // The guard stops a repeated call from restarting the cycle from zero.
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here stops further invalidations once the view has left the window.
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!animator.isStarted()) {
            return;
        }
        // Half the shorter side keeps even the largest ring inside the view's bounds.
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        for (int i = 0; i < COUNT; i++) {
            // The rings are offset by 1/COUNT. At fraction 0.7, ring 0 has phase 0.7 and ring 1
            // has (0.7 + 0.5) % 1 = 0.2.
            float phase = (fraction + (float) i / COUNT) % 1f;
            // setColor is called again on each pass so that setAlpha scales the colour's own alpha
            // and not the previous ring's.
            paint.setColor(color);
            // The alpha falls as the ring grows. For an opaque colour at phase 0.7 it is 255 * 0.3
            // = 76.
            paint.setAlpha((int) (Color.alpha(color) * (1f - phase)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * phase, paint);
        }
    }
}
