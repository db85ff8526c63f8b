/*
 * Custom horizontal progress bar that draws a car icon moving along a track, with the current
 * distance centred under the car. It can instead show an overflow segment or a label at a tipping
 * point. The two-argument constructor reads colours, the overflow width and the track width from
 * styled attributes. onMeasure loads the car bitmap and measures the label text, and onDraw uses
 * those values to stack rounded rectangles, the car and the labels. setProgress turns a distance
 * into a pixel offset and sets the label, while flag chooses between the overflow colour and the
 * tipping-point label.
 */
package com.ellalor.company.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.ellalor.company.AppResourceIds;
import com.ellalor.company.R;
import com.ellalor.company.utils.DisplayUtil;
import com.ellalor.company.utils.LogUtil;

public class CustomProgressBar extends View {

    private static final String TAG = "CustomProgressBar";

    /*
     * 进度条背景色
     */
    private int mProbgColor;
    /*
     * 进度条进度颜色
     */
    private int mProColor;
    /*
     * 超出6000 的颜色变色
     */
    private int mProSecondColor;
    /*
     * 绘制的内容，比如文字
     */
    private String mProgressText;
    /*
     * 进度条宽度
     */
    private int mProwidth;
    /*
     * 进度条高度
     */
    private int mProHeight = 10;
    /*
     * 进度条右半边超出部分
     */
    private float mOverWidth = 200;
    /*
     * 控制进度的变量
     */
    private float mProgressRight = 0;
    /*
     * 画笔
     */
    private Paint mPaint;
    /**
     * 文字的画笔
     */
    private Paint textPaint;
    private Bitmap bitmap;
    /*
     * 绘制进度条后面部分
     */
    private int mRectColor;
    /**
     * 文字的宽度
     */
    private int textWidth;
    /**
     * 文字的高度
     */
    private int textHeight;
    /**
     * 图标的宽度
     */
    private int mIconWidth = 0;
    /**
     * 图标的高度
     */
    private int mIconHeight;
    /**
     * 进度条图标
     */
    private Drawable drawable;
    /**
     * 图标与当前进度的偏移先关
     */
    private int PROGRESS_RIGHT_DIFF = 12;
    /**
     * 是否距离大于6000
     */
    private boolean flag;
    /**
     * 转折点文字
     */
    private String mEndText;

    public CustomProgressBar(Context context) {
        super(context);
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attribute indices in order: 0 rect colour, 1 background, 2 progress colour, 3 second
        // colour, 4 overflow width, 5 track width, 6 drawable. Both widths default to 0 when
        // absent, and setProgress later overwrites mOverWidth.
        TypedArray ta = context.obtainStyledAttributes(attrs, AppResourceIds.Styleables.CustomProgressBar);
        mRectColor = ta.getColor(0, Color.BLACK);
        drawable = ta.getDrawable(6);
        mProbgColor = ta.getColor(1, Color.BLACK);
        mProColor = ta.getColor(2, Color.BLUE);
        mProSecondColor = ta.getColor(3, Color.YELLOW);
        mOverWidth = (int) ta.getDimension(4, 0);
        mProwidth = (int) ta.getDimension(5, 0);
        if (ta != null) {
            ta.recycle();
        }
    }

    public CustomProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        //初始化图标的尺寸
        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.thumb_progress_car);
        mIconWidth = bitmap.getWidth();
        mIconHeight = bitmap.getHeight();


        //初始化文字的高宽
        textPaint = new Paint();
        textPaint.setTextSize(DisplayUtil.dp2px(getContext(), 12.0F));
        // The width of a four-digit sample label is reserved, and half of it insets the track on
        // each side, so a label centred on either end stays inside the view.
        textWidth = (int) textPaint.measureText("0000km");
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        textHeight = (int) (Math.ceil(fm.descent - fm.ascent) + 2);

        // Desired size is the track plus one label width, by the icon height plus one text line.
        // EXACTLY takes the parent's size, and AT_MOST clamps only the width. Any other height
        // mode keeps the desired height.
        int width = mProwidth + textWidth;
        int height = mIconHeight + textHeight;

        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            if (widthMode == MeasureSpec.AT_MOST) {
                width = Math.min(width, widthSize);
            }
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            //三部分的高度
            height = mIconHeight + textHeight;
        }

        Log.e(TAG, "the width in onmeasure is :" + width +
                "===the height in onmeasure is :" + height + "text height in onmeasure is:" + textHeight);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //获取宽度
        int width = this.getMeasuredWidth();
        //三部分的高度
        int height = this.getMeasuredHeight();

        Log.e(TAG, "the width is :" + width + "===the height is :" + height
                + "  miconHeight:" + mIconHeight);

        //初始化画笔
        mPaint = new Paint();
        mPaint.setColor(mRectColor);
        mPaint.setStyle(Paint.Style.FILL);

        //画第一块矩形
        RectF rectF1 = new RectF(textWidth/2,
                mIconHeight-mProHeight, width-textWidth/2, mIconHeight);

        LogUtil.error(TAG, "左" + textWidth / 2 + "    上:" + (mIconHeight-mProHeight) + "   右:" + (width - textWidth / 2)
                + "     下:" + mIconHeight);
        canvas.drawRoundRect(rectF1, 5, 5, mPaint);

        //画第二块矩形
        mPaint.setColor(mProbgColor);
        // Stopping mOverWidth short of the right inset leaves the first layer's colour showing in
        // the overflow segment.
        RectF rectF2 = new RectF(textWidth/2, mIconHeight - mProHeight,
                width-textWidth/2 - mOverWidth, mIconHeight);
        canvas.drawRoundRect(rectF2, 5, 5, mPaint);

        LogUtil.error(TAG, "第二层 左" + (textWidth/2) + "   第二层 右:" + (width - mOverWidth));

        //画第三块矩形
        mPaint.setColor(mProColor);
        // Progress runs from the left inset to mProgressRight beyond it.
        RectF rectF3 = new RectF(textWidth/2, mIconHeight - mProHeight,
                mProgressRight+textWidth/2, mIconHeight);
        canvas.drawRoundRect(rectF3, 5, 5, mPaint);

        LogUtil.error(TAG, "第三层 左" + textWidth / 2 + "   第三层 右:" +
                (mProgressRight+textWidth/2));

        // 画第四块矩形
        if (!flag) {

            // This layer spans from the start of the overflow segment to the progress end, in the
            // second colour.
            mPaint.setColor(mProSecondColor);
            RectF rectF4 = new RectF(width-textWidth/2 - mOverWidth, mIconHeight - mProHeight, mProgressRight+textWidth/2, mIconHeight);
            canvas.drawRoundRect(rectF4, 0, 0, mPaint);

            LogUtil.error(TAG, "第四层 左" + (width - textWidth / 2 - mOverWidth) + "   第四层 右:" + (mProgressRight+textWidth/2));
        }


        //画移动小车
        canvas.drawBitmap(bitmap, mProgressRight + PROGRESS_RIGHT_DIFF +
                textWidth/2 - mIconWidth, 0, null);
        //画移动进度文字
        textPaint = new Paint();
        textPaint.setTextSize(DisplayUtil.dp2px(getContext(), 12.0F));
        textPaint.setAntiAlias(true);
        // mProgressText is measured here, so it must be set before the first draw.
        int realTextWidth = (int) textPaint.measureText(mProgressText);
        Rect rect1 = new Rect();
        textPaint.getTextBounds(mProgressText, 0, mProgressText.length(), rect1);

        // The label is centred under the progress end. Subtracting rect1.bottom, the text's extent
        // below its baseline, keeps descenders inside the view.
        canvas.drawText(mProgressText, mProgressRight + textWidth/2 - realTextWidth / 2,
                height - rect1.bottom, textPaint);

        LogUtil.error(TAG, "绘制文字的位置:" +
                (mProgressRight + textWidth/2 - realTextWidth / 2));

        //当超出6千公里时,画最后一个text
        if (flag) {
            String text6000Tip = mEndText;
            float start6000Tipwidth = width - mOverWidth - textWidth/2 - realTextWidth / 2;
            float stopprogresswidth = mProgressRight+textWidth/2+ realTextWidth/2;
            // The tipping-point label is drawn only when it clears the progress label by more than
            // 3px. The gap is computed with the progress label's width; the tip label's own width
            // is measured afterwards to position it.
            if((start6000Tipwidth-stopprogresswidth)>3){
                realTextWidth = (int) textPaint.measureText(text6000Tip);
                Rect rect2 = new Rect();
                textPaint.getTextBounds(text6000Tip, 0, text6000Tip.length(), rect2);

                canvas.drawText(text6000Tip, width - mOverWidth - textWidth/2- realTextWidth / 2,
                        height - rect2.bottom, textPaint);
            }

            LogUtil.error(TAG, "text6000tip:" + (width - mOverWidth - textWidth/2
                    - realTextWidth / 2 +
                    PROGRESS_RIGHT_DIFF));
        }


    }

    /**
     * Takes a pixel offset from the left inset directly, skipping the distance scaling done in
     * setProgress.
     */
    public void setmProgressRight(int progressRight) {
        this.mProgressRight = progressRight;
        invalidate();
    }

    /**
     * 设置画笔中间的文字
     */
    public void setProgressText(String text) {
        this.mProgressText = text;
        invalidate();
    }

    /**
     * 设置最后一个默认值的文字显示
     */
    public void setIsVisiable(boolean flag) {
        // Only stores the value, so the change shows on the next redraw.
        this.flag = flag;
    }

    public void setTippingpointValue(String endValue) {
        this.mEndText = endValue;
    }

    /**
     * 设置进度信息
     */
    public void setProgress(double currentKilo, float totalWidth, double maxKilo, float mOverWidth) {
        this.mOverWidth = mOverWidth;
        // Maps distance linearly onto the track minus one label width: 3000 of 6000 km with total
        // 660 and label 60 gives 3000 * 600 / 6000 = 300. Before the first measure, textWidth is 0
        // and nothing is subtracted.
        this.mProgressRight = (float) (currentKilo * (totalWidth- textWidth) / maxKilo);
        LogUtil.error(TAG, "mOverWidth右边长度:  " + mOverWidth +
                "mProgressRight进度条位置:  " + mProgressRight + " 进度条总长度:" + (totalWidth - textWidth));
        this.setProgressText(currentKilo + "km");
        invalidate();
    }
}
