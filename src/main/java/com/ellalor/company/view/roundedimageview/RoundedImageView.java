package com.ellalor.company.view.roundedimageview;

import android.content.Context;
import android.util.AttributeSet;

import com.ellalor.company.view.RoundRectImageView;

/**
 * Rounded-corner image view of the home advert list; draws like RoundRectImageView.
 */
public class RoundedImageView extends RoundRectImageView {

    /**
     * Both constructors only pass their arguments on, so drawing and attributes are those of
     * RoundRectImageView.
     */
    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
