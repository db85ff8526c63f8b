/*
 * Handles a photo dialog that offers camera capture, album pick, a preview of an existing image,
 * and cancel. The constructor only stores the Context, the suffix for the camera file name and the
 * image URL. The text view fields are filled by SelcPhOrPreviewHolder$$ViewBinder, and
 * refreshPreview reads them, so it must be called after binding. Album and camera results return
 * to the Activity under request codes 1 and 2.
 */
package com.ellalor.company.me.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellalor.company.R;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.me.activity.PreviewActivity;
import com.ellalor.company.utils.DialogUtil;
import com.ellalor.company.utils.NumberUtils;

import java.io.File;

public class SelcPhOrPreviewHolder {
    @BindView(R.id.tv_camera)
    TextView tvCamera;
    @BindView(R.id.tv_album)
    TextView tvAlbum;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_photo_preview)
    TextView tvPhotoPreview;

    private Context context;
    private String srcBack;
    private String imgUrl;

    /**
     * mContext must be an Activity, since both pickers cast it in order to start an activity for a
     * result.
     */
    public SelcPhOrPreviewHolder(Context mContext, String mSrcBack,String imgUrl) {
        context = mContext;
        this.srcBack = mSrcBack;
        this.imgUrl = imgUrl;
    }

    /*从相册中获取照片*/
    private void pickFromAlbum() {
        NumberUtils.resetState();
        Intent target = new Intent(Intent.ACTION_PICK, null);
        target.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        ((Activity)context).startActivityForResult(target, 1);
    }

    /*从相机中获取照片*/
    private void takePhoto() {
        NumberUtils.resetState();
        // The photo is written to the app cache directory under a name built from srcBack; for
        // example, srcBack "1" gives "temp1.jpg".
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        //用于保存调用相机拍照后所生成的文件
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(EllalorApplication.cacheDir, "temp" + srcBack + ".jpg")));
        ((Activity)context).startActivityForResult(intent, 2);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_camera,R.id.tv_album, R.id.tv_photo_preview})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                DialogUtil.dismissCurrentDialog();
                break;
            // Each picker is launched before the dialog is dismissed.
            case R.id.tv_camera:
                takePhoto();
                DialogUtil.dismissCurrentDialog();
                break;
            case R.id.tv_album:
                pickFromAlbum();
                DialogUtil.dismissCurrentDialog();
                break;
            case R.id.tv_photo_preview:
                // The preview passes imgUrl to PreviewActivity under the key "imgUrl".
                Intent intent = new Intent(context,PreviewActivity.class);
                intent.putExtra("imgUrl",imgUrl);
                context.startActivity(intent);
                DialogUtil.dismissCurrentDialog();
                break;
            default:
                break;
        }
    }

    public void refreshPreview() {
        // TextUtils.isEmpty treats null and "" alike, so both hide the preview entry and restore
        // the plain camera label.
        if (!TextUtils.isEmpty(imgUrl)) {
            tvPhotoPreview.setVisibility(View.VISIBLE);
            tvCamera.setText("重新拍照");
        } else {
            tvPhotoPreview.setVisibility(View.GONE);
            tvCamera.setText("拍照");
        }
    }
}
