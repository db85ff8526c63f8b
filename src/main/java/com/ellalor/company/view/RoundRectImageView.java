/*
 * Clips the ImageView's own drawing to a rounded rectangle, rebuilding the path from the current
 * size at every draw so it follows any resize.
 */
package com.ellalor.company.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ellalor.company.AppResourceIds;

/**
 * ImageView clipped to a rectangle with rounded corners (attribute cornerRadius, default 8dp).
 */
public class RoundRectImageView extends ImageView {
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private float radius;

    public RoundRectImageView(Context context) {
        this(context, null);
    }

    public RoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, AppResourceIds.Styleables.RoundRectImageView);
        // Reads index 0 of the styleable as a dimension in pixels. The default of 8dp becomes 24px
        // at density 3.
        radius = a.getDimension(0, 8 * getResources().getDisplayMetrics().density);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // Restoring to the saved count removes the clip before anything drawn after onDraw, so it
        // applies only to the image.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
