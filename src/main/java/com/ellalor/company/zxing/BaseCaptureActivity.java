package com.ellalor.company.zxing;

import android.graphics.Bitmap;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.utils.ToastUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * 扫码页的公共部分：摄像头是设备，这里用替身代替，它把一帧图像交给 onFrame（静态 frame 在打开时读取），
 * 二维码由 zxing core 识别，识别出的文字交给子类
 */
public abstract class BaseCaptureActivity extends BasicActivity {
    /**
     * Camera stand-in: the frame the next scan screen reads when it opens.
     */
    public static Bitmap frame;

    @Override
    protected void initViews() {
        tvTitle.setText("扫一扫");
        if (frame != null) {
            Bitmap bitmap = frame;
            frame = null;
            onFrame(bitmap);
        }
    }

    public void onFrame(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            onScanned(new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels)))).getText());
        } catch (ReaderException e) {
            ToastUtil.showToast("未识别到二维码");
        }
    }

    protected abstract void onScanned(String text);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    public int getTitleBarColor() {
        return R.color.color_title_black;
    }

    @Override
    public void onResponse(JSONObject jsonObject, String operate) {

    }

    @Override
    public void onErrorResponse(VolleyError volleyError, String operate) {

    }
}
