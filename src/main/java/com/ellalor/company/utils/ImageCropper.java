/*
 * Launches the uCrop screen for one image from the Activity given at construction. crop builds the
 * request with a destination file in the application cache directory, switches to the source
 * aspect ratio, applies the option set, then starts it. uCrop delivers the result back to that
 * activity as an activity result.
 */
package com.ellalor.company.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.ellalor.company.R;
import com.ellalor.company.global.EllalorApplication;
import com.yalantis.ucrop.UCrop;

import java.io.File;

public class ImageCropper {

    private Activity activity;

    public ImageCropper(Activity activity){
        this.activity = activity;
    }

    /**
     * 裁剪图片，结果保存到缓存目录下的 destinationFileName
     */
    public void crop(Uri source, String destinationFileName) {
        // A null or empty destination name skips cropping entirely, and no screen opens.
        if (!TextUtils.isEmpty(destinationFileName)) {
            UCrop uCrop = UCrop.of(source, Uri.fromFile(new File(EllalorApplication.cacheDir, destinationFileName)));
            //采用原图比例
           uCrop = useSourceAspectRatio(uCrop);
            //这个地方是控制其他参数的
           uCrop = applyOptions(uCrop);
            // Both helpers must run before start, because the options are read when the crop
            // screen is launched.
            uCrop.start(activity);
        }
    }

    /**
     * 一些配置参数
     */
    public UCrop applyOptions(UCrop uCrop) {
        // Output is PNG at quality 100, with a free-form crop frame, hidden bottom controls and no
        // grid. The toolbar and status bar colours come from app resources.
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(100);
        options.setHideBottomControls(true);
        options.setFreeStyleCropEnabled(true);
        options.setToolbarColor(activity.getResources().getColor(R.color.color_title_black));
        options.setToolbarWidgetColor(activity.getResources().getColor(R.color.colorWhite));
        options.setStatusBarColor(activity.getResources().getColor(R.color.color_title_black));
        options.setAllowedGestures(1, 0, 1);
        options.setShowCropGrid(false);
        return uCrop.withOptions(options);
    }

    public UCrop useSourceAspectRatio(UCrop uCrop) {
        return uCrop.useSourceImageAspectRatio();
    }



}
