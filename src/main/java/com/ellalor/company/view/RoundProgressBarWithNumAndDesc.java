/*
 * Draws a circular progress indicator with a percentage and a fixed description line in the
 * middle. The indicator has two styles. STROKE draws a progress arc from 12 o'clock followed by a
 * remainder arc separated by gaps. FILL draws a pie wedge from 6 o'clock. Colours, sizes, max, gap
 * angle and style come from styled attributes in the three-argument constructor, which the other
 * two chain into. setProgress clamps its input and triggers a redraw. The other setters only store
 * values for the next onDraw.
 */
package com.ellalor.company.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.ellalor.company.AppResourceIds;

public class RoundProgressBarWithNumAndDesc extends View {
    private Paint secondPaint = new Paint();
    private Paint paint = new Paint();

    private int roundColor;  //圆环颜色
    private int roundProgressColor;  //圆环进度的颜色
    private int secondColor;  //圆环进度未完成的颜色
    private int textColor;  //中间进度百分比的字符串的颜色
    private int descTextColor;  //下面描述文字的颜色

    private float textSize; //中间进度百分比字符串的字体
    private float descTextSize; //下面描述文字的字体
    private float roundWidth;   //圆环的宽度
    private int max;     //最大进度
    private int angleOffest;  //空断的角度

    private boolean textIsDisplayable; //是否显示中间的进度
    /**
     * Only 0 (STROKE) and 1 (FILL) draw a ring. Any other value leaves only the description text.
     */
    private int style; //填充的风格

    public static final int STROKE = 0; //线条风格
    public static final int FILL = 1;  //填充风格

    public RoundProgressBarWithNumAndDesc(Context context) {
        this(context, null);
    }

    public RoundProgressBarWithNumAndDesc(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBarWithNumAndDesc(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        //获取自定义属性和默认值
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, AppResourceIds.Styleables.RoundProgressBarWithNumAndTextDesc);
        roundColor = mTypedArray.getColor(0, Color.RED);
        roundProgressColor = mTypedArray.getColor(1, Color.GREEN);
        secondColor = mTypedArray.getColor(2, Color.GREEN);
        textColor = mTypedArray.getColor(5, Color.GREEN);
        descTextColor = mTypedArray.getColor(4, Color.GREEN);
        textSize = mTypedArray.getDimension(6, 17);
        descTextSize = mTypedArray.getDimension(7, 12);
        roundWidth = mTypedArray.getDimension(3, 5);
        max = mTypedArray.getInteger(8, 100);
        angleOffest = mTypedArray.getInteger(9, 0);
        textIsDisplayable = mTypedArray.getBoolean(10, true);
        style = mTypedArray.getInt(11, 0);
        mTypedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The same value serves as both x and y of the centre, so the circle's diameter equals the
        // view width and it is anchored at the top.
        int centre = getWidth() / 2; //获取圆心的x坐标
        int radius = (int) (centre - roundWidth / 2); //圆环的半径

        paint.setColor(roundColor);  //设置圆环的颜色
        paint.setStyle(Paint.Style.STROKE); //设置空心
        paint.setStrokeWidth(roundWidth); //设置圆环的宽度
        paint.setAntiAlias(true); //消除锯齿

        //未完成部分的圆弧
        secondPaint.setColor(secondColor);  //设置圆环的颜色
        secondPaint.setStyle(Paint.Style.STROKE); //设置空心
        secondPaint.setStrokeWidth(roundWidth); //设置圆环的宽度
        secondPaint.setAntiAlias(true); //消除锯齿

        Log.e("log", centre + "");
        // The ring paint is reused for text here. Stroke width is zeroed so the glyphs are not
        // outlined with the ring width.
        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD);//设置字体

        // Float division avoids integer truncation to 0. For example, 12.5 of 50 gives 25.
        int percent = progress == 0.0 ? 0 : (int) (((float) progress / (float) max) * 100);  //中间的进度百分比，先转换成float在进行除法运算，不然都为0

        float textWidth = paint.measureText(percent + "");   //测量字体宽度，我们需要根据字体的宽度设置在圆环中间


        //绘制上方百分比
        if (textIsDisplayable && percent >= 0 && style == STROKE) {
            // The number is shifted 25 px left of centre to leave room for the following "%" sign.
            canvas.drawText(percent + "", centre - textWidth / 2 - 25, centre, paint); //画出进度百分比
            // The "%" always uses a fixed 50 px size, independent of textSize. The size is
            // overwritten again before the description is drawn.
            paint.setTextSize(50);
            float textWidth2 = paint.measureText("%");
            canvas.drawText("%", centre + textWidth / 2 - textWidth2 / 2, centre, paint); //画出百分号
        }

        //画下方的描述文字
        paint.setStrokeWidth(0);
        paint.setColor(descTextColor);
        paint.setTextSize(descTextSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD);//设置字体
        String descTextStr = "还款进度";
        float textWidth1 = paint.measureText(descTextStr);   //测量字体宽度，我们需要根据字体的宽度设置在圆环中间


        // The baseline sits two description-text heights below the centre.
        canvas.drawText(descTextStr, centre - textWidth1 / 2, centre + 2 * descTextSize, paint); //画出描述文字


        paint.setStrokeWidth(roundWidth); //设置圆环的宽度
        paint.setColor(roundProgressColor);  //设置进度的颜色
        RectF oval = new RectF(centre - radius, centre - radius, centre + radius, centre + radius);  //用于定义的圆弧的形状和大小的界限

        switch (style) {
            case STROKE: {
                paint.setStyle(Paint.Style.STROKE);
                // When progress is 0 (or less), the whole circle is drawn in the remainder colour.
                if (progress <= 0.0) {
                    canvas.drawArc(oval, 0, 360, false, secondPaint);  //没有进度时画整圆
                } else {
                    // This is double arithmetic. For example, progress 25, max 100 and angleOffest
                    // 5 give a 90-degree arc from -90. The remainder then starts at 5 and sweeps
                    // 360-90-10 = 260, leaving a 5-degree gap at each joint.
                    canvas.drawArc(oval, - 90, (float) (360 * progress / max), false, paint);  //根据进度画圆弧
                    canvas.drawArc(oval, - 90 + (float) (360 * progress / max + angleOffest), (float) (360 - 360 * progress / max - angleOffest * 2), false, secondPaint);  //画剩余部分的圆弧

                }
                break;
            }
            case FILL: {
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                // This draws a filled wedge back to the centre, starting at 6 o'clock. Nothing is
                // drawn at zero progress.
                if (progress != 0.0) {
                    canvas.drawArc(oval, 90, (float) (360 * progress / max), true, paint);  //根据进度画圆弧
                }
                break;
            }
            default:
                break;
        }

    }

    public synchronized int getMax() {
        return max;
    }

    /**
     * Rejects negatives. It does not request a redraw or re-clamp the current progress.
     */
    public synchronized void setMax(int max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    /**
     * Stored as a double, so fractional progress is kept and the arc angles are not truncated.
     */
    private double progress; //处于什么进度

    public synchronized double getProgress() {
        return progress;
    }

    /**
     * Values above max are clamped to max, then stored, and a redraw is posted through
     * postInvalidate.
     */
    public synchronized void setProgress(double progress) {
        if (progress < 0.0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            postInvalidate();
        }

    }
    /**
     * 获取圆环的颜色
     */
    public int getCricleColor() {
        return roundColor;
    }

    /**
     * 设置圆环的颜色
     */
    public void setCricleColor(int cricleColor) {
        // Like the other colour and size setters here, this does not invalidate the view. The
        // change shows on the next draw.
        this.roundColor = cricleColor;
    }

    /**
     * 获取进度条的进度颜色
     */
    public int getCricleProgressColor() {
        return roundProgressColor;
    }

    /**
     * 设置进度条进度的颜色
     */
    public void setCricleProgressColor(int cricleProgressColor) {
        this.roundProgressColor = cricleProgressColor;
    }

    /**
     * 获取字体的颜色
     */
    public int getTextColor() {
        return textColor;
    }

    /**
     * 设置字体的颜色
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * 获取字体的大小
     */
    public float getTextSize() {
        return textSize;
    }

    /**
     * 设置字体的大小
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    /**
     * 获取圆环的宽度
     */
    public float getRoundWidth() {
        return roundWidth;
    }

    /**
     * 设置圆环的宽度
     */
    public void setRoundWidth(float roundWidth) {
        // This also changes the radius on the next draw, because the radius is width/2 minus half
        // this value.
        this.roundWidth = roundWidth;
    }

}
