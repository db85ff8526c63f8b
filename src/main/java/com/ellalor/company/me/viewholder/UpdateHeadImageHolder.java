/*
 * Handles the three choices of the head image dialog: take a photo with the camera, pick one from
 * the gallery, or cancel. Both image paths call NumberUtils.prepareHeadImage and then start an
 * activity for result from the context, so the context must be an Activity. The result comes back
 * to that Activity with request code 2 for the camera and 1 for the gallery.
 */
package com.ellalor.company.me.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import butterknife.OnClick;

import com.ellalor.company.R;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.utils.DialogUtil;
import com.ellalor.company.utils.NumberUtils;

import java.io.File;

/**
 * Description 头像提示以及点击事件
 */

public class UpdateHeadImageHolder {

    private Context context;

    public UpdateHeadImageHolder(Context context) {
        this.context = context;
    }


    @OnClick
    public void onClick(View v) {
        // Ids other than the three bound buttons fall through with no effect.
        switch (v.getId()) {
            case R.id.tv_camera://拍照
                takePhotoWithCamera();
                DialogUtil.dismissCurrentDialog();
                break;
            case R.id.tv_album://相册
                pickImageFromGallery();
                break;
            case R.id.tv_cancel://取消
                DialogUtil.dismissCurrentDialog();
                break;
        }
    }

    // 从相册中获得图片
    private void pickImageFromGallery() {
        NumberUtils.prepareHeadImage();
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        ((Activity) context).startActivityForResult(intent, 1);
    }

    // 用相机拍照
    private void takePhotoWithCamera() {
        NumberUtils.prepareHeadImage();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera app saves the full photo to temphead.jpg in
        // EllalorApplication.cacheDir rather than returning it in the result Intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(EllalorApplication.cacheDir, "temphead.jpg")));
        ((Activity) context).startActivityForResult(intent, 2);
    }

}
