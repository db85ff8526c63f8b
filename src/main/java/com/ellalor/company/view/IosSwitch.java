/*
 * Draws a two-state toggle at the right end of the view and flips it on every click. The view
 * registers itself as its own click listener, so onClick switches between open() and close(). Each
 * of these stores the flag and asks for a redraw, and onDraw reads only that flag and the current
 * size.
 */
package com.ellalor.company.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch drawn as a rounded track with a knob: a tap flips it; open() and close() set it.
 */
public class IosSwitch extends View implements View.OnClickListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean open;

    public IosSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The minimum height is 30dp in pixels, so 90px at density 3. onMeasure falls back to it
        // when the parent leaves the height open.
        setMinimumHeight((int) (30 * getResources().getDisplayMetrics().density));
        setOnClickListener(this);
    }

    public void open() {
        open = true;
        invalidate();
    }

    public void close() {
        open = false;
        invalidate();
    }

    public boolean isOpen() {
        return open;
    }

    @Override
    public void onClick(View v) {
        if (open) close(); else open();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width takes whatever the parent offers, or 0 when the spec is unspecified. The
        // height resolves the 30dp minimum against the spec, so an exact height from the parent
        // wins.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The track is twice as wide as it is tall and sits flush right. With a height of 60 it is
        // 120 wide, starts at getWidth() - 120 and has a corner radius of 30, so both ends are
        // semicircles.
        float h = getHeight(), w = 2 * h, left = getWidth() - w, r = h / 2;
        paint.setColor(open ? Color.rgb(0x4C, 0xD9, 0x64) : Color.LTGRAY);
        canvas.drawRoundRect(left, 0, getWidth(), h, r, r, paint);
        paint.setColor(Color.WHITE);
        // The knob's radius is r - 2, which leaves a 2px rim of track colour around it. Its centre
        // sits r in from the right edge when open and r in from the track's left end when closed.
        canvas.drawCircle(open ? getWidth() - r : left + r, r, r - 2, paint);
    }
}
