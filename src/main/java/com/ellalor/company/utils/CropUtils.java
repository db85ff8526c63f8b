/*
 * An ImageCropper whose aspect-ratio hook forces a square crop and caps the result at 640 by 640
 * pixels.
 */
package com.ellalor.company.utils;

import android.app.Activity;

import com.yalantis.ucrop.UCrop;

public class CropUtils extends ImageCropper {
    public CropUtils(Activity mActivity) {
        super(mActivity);
    }


    @Override
    public UCrop useSourceAspectRatio(UCrop uCrop) {
        return uCrop.withAspectRatio(1, 1).withMaxResultSize(640, 640);
    }
}
