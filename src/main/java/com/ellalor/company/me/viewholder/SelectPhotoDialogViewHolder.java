/*
 * Handles a dialog for choosing a photo from the camera or the album, or cancelling. The
 * constructor binds the layout with ButterKnife and then hides or shows the album entry based on
 * flag. A click launches the chosen picker on the stored Activity for a result and then dismisses
 * the dialog. Album picks use request code 1 and camera captures use code 2, so the Activity's
 * result handling tells them apart by that code.
 */
package com.ellalor.company.me.viewholder;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellalor.company.R;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.utils.DialogUtil;
import com.ellalor.company.utils.NumberUtils;

import java.io.File;

public class SelectPhotoDialogViewHolder {
    @BindView(R.id.tv_camera)
    TextView tv_camera;
    @BindView(R.id.tv_album)
    TextView tv_album;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;

    private Activity activity;
    private String flag;
    private String uploadPicName;

    public SelectPhotoDialogViewHolder(Activity mActivity,String flag,View view,String mUploadPicName) {
        this.activity = mActivity;
        this.flag = flag;
        this.uploadPicName = mUploadPicName;
        // Binding must happen before refreshAlbumVisibility, which dereferences tv_album.
        ButterKnife.bind(this,view);
        refreshAlbumVisibility();
    }

    private void refreshAlbumVisibility(){
        // Only the exact string "false" hides the album entry. Null, "False" or any other value
        // leaves it visible, since calling equals on the literal handles null.
        if ("false".equals(flag)){
            tv_album.setVisibility(View.GONE);
        } else {
            tv_album.setVisibility(View.VISIBLE);
        }
    }

    /*点击事件*/
    @OnClick({R.id.tv_cancel, R.id.tv_camera, R.id.tv_album})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                DialogUtil.dismissCurrentDialog();
                break;
            case R.id.tv_camera:
                takePhoto();
                DialogUtil.dismissCurrentDialog();
                break;
            case R.id.tv_album:
                pickFromAlbum();
                DialogUtil.dismissCurrentDialog();
                break;
            default:
                break;
        }
    }

    /*从相册中获取照片*/
    private void pickFromAlbum() {
        NumberUtils.resetState();
        Intent target = new Intent(Intent.ACTION_PICK, null);
        target.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(target, 1);
    }

    /*从相机中获取照片*/
    private void takePhoto() {
        NumberUtils.resetState();
        // The capture is saved in the app cache directory under a name built from uploadPicName;
        // for example, "avatar" gives "tempavatar.jpg".
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        //用于保存调用相机拍照后所生成的文件
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(EllalorApplication.cacheDir, "temp"+uploadPicName+".jpg")));
        activity.startActivityForResult(intent, 2);
    }
}
