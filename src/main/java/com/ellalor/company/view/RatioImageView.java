package com.ellalor.company.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ellalor.company.AppResourceIds;

/**
 * ImageView whose height follows its width by the ratio attribute (width / height); without a
 * ratio it measures like a plain ImageView.
 */
public class RatioImageView extends ImageView {
    private float ratio;

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, AppResourceIds.Styleables.RatioImageView);
        // Index 0 is the styleable's first attribute; the default 0 means no ratio.
        ratio = a.getFloat(0, 0f);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height comes from width and ignores the height spec. Width 300 with ratio 1.5 gives 200.
        if (ratio > 0) {
            int width = getMeasuredWidth();
            setMeasuredDimension(width, (int) (width / ratio));
        }
    }
}
