/*
 * Runs the buttons of a photo dialog for one document slot: preview opens the current image,
 * capture either takes a camera photo into a cache file or, with OCR on, starts an ID card scan
 * after authorization, and cancel closes the dialog. The views must be bound by the generated
 * binder before refreshButtons or any click is used.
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

import com.ellalor.auth.AuthManager;
import com.ellalor.company.R;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.me.activity.PreviewActivity;
import com.ellalor.company.utils.DialogUtil;
import com.ellalor.company.utils.NumberUtils;
import com.ellalor.company.utils.ToastUtil;
import com.megvii.idcardlib.IDCardScanActivity;

import java.io.File;

public class CapturePreviewHolder {
    private Context context;
    private boolean openOcr;
    /**
     * Slot key: names the camera's temp file and, with OCR on, picks the card side ("1" gives side
     * 0, "2" gives side 1).
     */
    private String position;
    private String imgUrl;

    @BindView(R.id.tv_preview)
    TextView tvPreview;
    @BindView(R.id.tv_capture)
    TextView tvCapture;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    public CapturePreviewHolder(Context context, String position, String imgUrl, boolean isOpenOcr) {
        this.context = context;
        this.position = position;
        this.imgUrl = imgUrl;
        this.openOcr = isOpenOcr;
    }

    private void capturePhoto() {
        NumberUtils.prepareCapture();
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The photo goes to a file named by position, e.g. position "2" writes temp2.jpg in
        // EllalorApplication.cacheDir; context must be an Activity, and request code 2 comes back
        // to its onActivityResult.
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(EllalorApplication.cacheDir, "temp" + position + ".jpg")));
        ((Activity) context).startActivityForResult(openCameraIntent, 2);
    }

    public void refreshButtons() {
        // A null or empty imgUrl hides preview and sets the first capture label, since nothing
        // exists yet to preview.
        if (TextUtils.isEmpty(imgUrl)) {
            tvPreview.setVisibility(View.GONE);
            tvCapture.setText("\u62cd\u7167");
        } else {
            tvPreview.setVisibility(View.VISIBLE);
            tvCapture.setText("\u91cd\u65b0\u62cd\u7167");
        }
    }

    @OnClick({R.id.tv_preview, R.id.tv_capture, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                DialogUtil.dismissCurrentDialog();
                break;
            case R.id.tv_preview:
                Intent intent = new Intent(context, PreviewActivity.class);
                intent.putExtra("imgUrl", imgUrl);
                context.startActivity(intent);
                DialogUtil.dismissCurrentDialog();
                break;
            case R.id.tv_capture:
                // With OCR on, a position other than "1" or "2" starts nothing, yet the dialog is
                // still dismissed below.
                if (!openOcr) {
                    capturePhoto();
                } else {
                    switch (position) {
                        case "1":
                            startIdCardScan(0);
                            break;
                        case "2":
                            startIdCardScan(1);
                            break;
                    }
                }
                DialogUtil.dismissCurrentDialog();
                break;
        }
    }

    private void startIdCardScan(final int side) {
        // A click that NumberUtils counts as a fast double click starts no authorization at all.
        boolean fastDoubleClick = NumberUtils.isFastDoubleClick();
        if (!fastDoubleClick) {
            // The scan activity starts only from onSuccess, after authenticate reports back; both
            // outcomes dismiss the progress dialog and failure shows a toast instead.
            AuthManager.getInstance().setListener(new AuthManager.IdCardAuthListener() {
                @Override
                public void onSuccess() {
                    DialogUtil.dismissProgressDialog(context);
                    Intent intent = new Intent((Activity) context, IDCardScanActivity.class);
                    intent.putExtra("side", side);
                    // side 0 or 1 goes along as the "side" extra, with request code 100 for the
                    // scan result.
                    AuthManager.launchForResult((Activity) context, intent, 100);
                }

                @Override
                public void onFailure() {
                    DialogUtil.dismissProgressDialog(context);
                    ToastUtil.showToast("\u6388\u6743\u5931\u8d25\u8bf7\u8054\u7cfb\u516c\u53f8");
                }
            }).authenticate(context);
        }
    }
}
