/*
 * Draws a half-ring usage gauge whose circle is centred on the middle of the bottom edge, so only
 * the upper semicircle shows. The gauge has a gradient arc sized by progress/max, a bracketed
 * percentage, an optional caption above it, and a start label and end label at the two ends of the
 * ring. Styled attributes are read once in init, which every constructor reaches. After that,
 * onDraw rebuilds the shader and the geometry from the current view size on each pass. The setters
 * store values and request a redraw through postInvalidate, so they can be called from a non-UI
 * thread.
 */
package com.ellalor.company.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.ellalor.company.AppResourceIds;
import com.ellalor.company.R;

public class RingView extends View {
    private static final String TAG = "RingView";
    private Context context = null;
    Shader mSweepGradient = null;
    private Paint paint;
    private Paint greyPaint;
    private Paint mTextPaint;
    private Paint whitePaint;
    private int max;
    /**
     * Starts at 100, so the gauge draws full until setProgress is called. Valid values run from 0
     * to max.
     */
    private int progress = 100;
    private String avalWifi;
    /**
     * Text for the end label. Null falls back to "5G" at draw time.
     */
    private String size;
    private float textProgressSize;
    private float textTotalSize;
    private float dataStreamTextSize;
    private int textColor;
    private float roundWidth;
    /**
     * This string is parsed with Color.parseColor during onDraw. Null or empty uses the built-in
     * highlight colour, and a malformed string makes parseColor throw while drawing.
     */
    private String sizeColor;
    private int nodeDesColor;

    /**
     * The one- and two-argument constructors both chain into this one, so init runs exactly once
     * per instance.
     */
    public RingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Log.e("RingView", "RingView2");
        init(context, attrs);
    }

    public RingView(Context context) {
        this(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        // Values are read by position in the styleable: 0 ring width, 1 text colour, 2 percent
        // text size, 3 caption size, 4 max, 5 end-label size, 6 a colour. Dimension defaults are
        // raw pixels.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, AppResourceIds.Styleables.WifiProgressBar);
//获取自定义属性和默认值
        textColor = mTypedArray.getColor(1, Color.GREEN);
        textProgressSize = mTypedArray.getDimension(2, 12);
        textTotalSize = mTypedArray.getDimension(3, 20);
        roundWidth = mTypedArray.getDimension(0, 5);//画笔的宽度
        max = mTypedArray.getInteger(4, 100);
        dataStreamTextSize = mTypedArray.getDimension(5, 24);
        nodeDesColor = mTypedArray.getColor(6, Color.WHITE);
        mTypedArray.recycle();

        this.context = context;
        paint = new Paint();   //实现圆弧
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);//设置空心
        greyPaint = new Paint();
        greyPaint.setAntiAlias(true);
        greyPaint.setStyle(Paint.Style.STROKE);//设置空心
        greyPaint.setColor(Color.GRAY);

        //进度的数字
        mTextPaint = new Paint();
        mTextPaint.setStrokeWidth(0);
        mTextPaint.setColor(textColor);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);//设置字体

        //两端的流量文字
        whitePaint = new Paint();
        whitePaint.setAntiAlias(true);
        whitePaint.setStyle(Paint.Style.STROKE);//设置空心
    }

    public RingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        Log.e("RingView", "RingView1");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStrokeWidth(roundWidth);
        greyPaint.setStrokeWidth(roundWidth);
        int centreX = getWidth() / 2;

        // The centre sits on the bottom edge, so the lower half of the oval falls outside the
        // view.
        int centreY = getHeight();
        // The half-stroke is subtracted so the stroke stays inside the width. For example, width
        // 400 and roundWidth 20 give centre 200, radius 190, and an oval spanning x 10 to 390.
        int radius = (int) (centreX - roundWidth / 2);//半径
        // The positions are null, so the six colours spread evenly around the full circle from the
        // 3 o'clock direction. The 180–360 arc shows only the second half of that gradient.
        mSweepGradient = new SweepGradient(getWidth() / 2, getHeight(), new int[]{Color.parseColor("#d31616"), Color.parseColor("#d31616"), Color.parseColor("#d31616"), Color.parseColor("#d31616"), Color.parseColor("#ffe400"), Color.parseColor("#2d962d")}, null);
        paint.setShader(mSweepGradient);
        RectF oval = new RectF(centreX - radius, centreY - radius, centreX
                + radius, centreY + radius); //用于定义的圆弧的形状和大小的界限

        Log.e("RingView", "centreX-radius:" + (centreX - radius) + "centreY-radius:" + (centreY - radius));
        //画背景图
        canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.data_stream), 0, 0, greyPaint);
        // Starts at 9 o'clock and sweeps clockwise over the top. The integer maths truncates:
        // progress 33 with max 100 gives 5940/100 = 59 degrees.
        canvas.drawArc(oval, 180, progress * 180 / max, false, paint);  //根据进度画圆弧

        // For example, 37 of 200 gives 18.5, which truncates to 18.
        int percent = (int) (((float) progress / (float) max) * 100);  //中间的进度百分比，先转换成float在进行除法运算，不然都为0
        mTextPaint.setTextSize(this.textProgressSize);//设置文字大小

        //设置居中
        String percentSb = "(" + percent + "%)";
        float textWidth = mTextPaint.measureText(percentSb);   //测量字体宽度，我们需要根据字体的宽度设置在圆环中间

        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // This is one line height plus 2 px, used to lift the caption a line above the percentage.
        float textBaseY = (float) (Math.ceil(fm.descent - fm.ascent) + 2);   //文字高度

        canvas.drawText(percentSb, centreX
                        - textWidth / 2,
                centreY - 10, mTextPaint); //画出进度百分比

        if (!TextUtils.isEmpty(avalWifi)) {
            mTextPaint.setTextSize(this.textTotalSize);  //设置超多少容量开的提示字体大小
            float textTotalWidth = mTextPaint.measureText(avalWifi);   //测量字体宽度，我们需要根据字体的宽度设置在圆环中间
            canvas.drawText(avalWifi, centreX - textTotalWidth / 2, centreY - textBaseY, mTextPaint);  //画出提示文字
        }

        whitePaint.setTextSize(dataStreamTextSize); //设置文字大小
        whitePaint.setColor(Color.WHITE);
        String startDatastream = "0G";
        float startSize = whitePaint.measureText(startDatastream);   //测量字体宽度

        // The start label takes the highlight colour only when progress is 0. Otherwise it stays
        // white.
        if (progress == 0) {
            whitePaint.setColor(Color.parseColor(TextUtils.isEmpty(sizeColor) ? "#fc6579" : sizeColor));
        }
        // The label is centred on x = roundWidth/2, the middle of the stroke at the ring's left
        // end.
        canvas.drawText(startDatastream, roundWidth / 2 - startSize / 2, centreY - 20, whitePaint); //画出起始流量

        String endDatastream = size == null ? "5G" : size;
        float endSize = whitePaint.measureText(endDatastream);//测量字体宽度
        // Any progress below 100 switches whitePaint to the highlight colour, which includes the
        // case already coloured for 0.
        if (progress < 100) {
            whitePaint.setColor(Color.parseColor(TextUtils.isEmpty(sizeColor) ? "#fc6579" : sizeColor));
        }
        // The label is centred on the middle of the stroke at the right end of the ring.
        canvas.drawText(endDatastream, getWidth() - roundWidth / 2 - endSize / 2, centreY - 20, whitePaint); //画出总流量
    }

    /**
     * Negative values throw. Values above max are clamped to max before being stored, and either
     * path ends in postInvalidate.
     */
    public synchronized void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        if (progress > max) {
            progress = max;
            postInvalidate();
        }
        if (progress <= max) {
            this.progress = progress;
            postInvalidate();
        }
    }
    public String getAvalWifi() {
        return avalWifi;
    }

    public void setAvalWifi(String avalWifi) {
        this.avalWifi = avalWifi;
        postInvalidate();
    }

    public void setTotalStreamSize(String size) {
        this.size = size;
        postInvalidate();
    }
    public String getTotalStreamSize() {
        return size;
    }
    /**
     * This does not request a redraw. The colour applies on the next onDraw.
     */
    public void setSizeColor(String sizeColor) {
        this.sizeColor = sizeColor;
    }
    public int getProgress() {
        return progress;
    }

}
