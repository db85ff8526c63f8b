/*
 * Custom view that draws a stroked ring with a price line and a caption centred inside it. The
 * two-argument constructor reads sizes and colours from styled attributes, falling back to dp and
 * colour-resource defaults, and prepares the ring, price and caption paints. onMeasure caches the
 * measured size, and onDraw centres everything on it. setTextPrice replaces the price string and
 * redraws; the unit suffix and the caption are fixed in onDraw.
 */
package com.ellalor.company.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ellalor.company.AppResourceIds;
import com.ellalor.company.R;
import com.ellalor.company.utils.DisplayUtil;

public class CircleViewWithText extends View {
    /**
     * 画圆形的画笔
     */
    private Paint mCirclePaint;

    /**
     * 画圆的宽度
     */
    private float mRoundWidth;

    /**
     * 中间的文本信息
     */
    private String mText = "0.00";

    /**
     * 装饰性的文字信息
     */
    private String mDes;

    /**
     * 文字大小
     */
    private float mTextPriceSize;

    /**
     * 装饰性文字大小
     */
    private float mTextDesSize;

    /**
     * 圆环颜色
     */
    private int mRoundColor;

    /**
     * 文字颜色
     */
    private int mTextPriceColor,mTextDesColor;

    /**
     * 用于画文字
     */
    private Paint mTextPaint,mDesPaint;

    /**
     * 控件的宽高
     */
    private int mHeight,mWidth;

    /**
     * Delegates to the two-argument constructor so the paints are set up when the view is created
     * from code.
     */
    public CircleViewWithText(Context context) {
        this(context, null);
    }

    public CircleViewWithText(Context context, AttributeSet attrs) {
        super(context, attrs);

        //属性获取
        TypedArray ta = context.obtainStyledAttributes(attrs, AppResourceIds.Styleables.CircleViewWithText);
        // Attribute indices are positions in the styleable array, in this order: ring width, price
        // text size, caption size, ring colour, price colour, caption colour.
        mRoundWidth = ta.getDimension(0,
                DisplayUtil.dp2px(context,3.0F));

        mTextPriceSize = ta.getDimension(1,
                DisplayUtil.dp2px(context,13.0F));

        mTextDesSize = ta.getDimension(2,
                DisplayUtil.dp2px(context,12.0F));

        mRoundColor = ta.getColor(3,
                getResources()
                        .getColor(R.color.color_light_grey));

        mTextPriceColor = ta.getColor(4,
                getResources()
                        .getColor(R.color.color_oil_date));

        mTextDesColor = ta.getColor(5,
                getResources()
                        .getColor(R.color.color_text_grey));

        //画笔初始化
        mCirclePaint = new Paint();
        mTextPaint = new Paint();
        mDesPaint = new Paint();

        mCirclePaint.setStrokeWidth(mRoundWidth);
        mCirclePaint.setColor(mRoundColor);
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setStyle(Paint.Style.STROKE);

        mTextPaint.setColor(mTextPriceColor);
        mTextPaint.setTextSize(mTextPriceSize);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setStyle(Paint.Style.STROKE);

        mDesPaint.setColor(mTextDesColor);
        mDesPaint.setTextSize(mTextDesSize);
        mDesPaint.setAntiAlias(true);
        mDesPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Unlike the one-argument constructor, this one leaves paints and sizes unset.
     */
    public CircleViewWithText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //画圆环
        canvas.drawCircle(mWidth/2,mHeight/2 ,
                (mWidth / 2 - mRoundWidth / 2),mCirclePaint);

        //画圆内文字
        String text = mText + "元/升";
        // The measured advance width centres the line horizontally, with x at half the view width
        // minus half the text width.
        float textWidth = mTextPaint.measureText(text);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        //行高
        float textHeight = (float) (Math.ceil(fm.descent - fm.ascent) + 2);

        // The price baseline sits half a line above the centre and the caption baseline half a
        // line below it, both shifted down 15px. With height 200 and a 20px line, the price
        // baseline is at 100 - 10 + 15 = 105.
        canvas.drawText(text,
                mWidth / 2 - textWidth / 2,
                mHeight / 2 - textHeight / 2+15,mTextPaint);


        //画文本装饰信息
        mDes = "当前油价";
        float desWidth = mDesPaint.measureText(mDes);
        Paint.FontMetrics fmOne = mDesPaint.getFontMetrics();
        //行高
        float desHeight = (float) (Math.ceil(fmOne.descent - fmOne.ascent) + 2);

        canvas.drawText(mDes,
                mWidth / 2 - desWidth / 2,
                mHeight / 2 + desHeight / 2+15, mDesPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Use the size just measured; getWidth and getHeight would still hold the previous
        // layout's size, which is 0 on the first pass.
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
    }

    /**
     * The string is drawn as given, followed by the fixed unit suffix.
     */
    public void setTextPrice(String textPrice){
        this.mText=textPrice;
        invalidate();
    }
}
