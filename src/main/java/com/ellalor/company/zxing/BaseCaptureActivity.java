/*
 * Shared base of the QR scanning screens. initViews registers this class as the preview surface's
 * callback, and surfaceCreated opens the default camera, attaches the surface and this frame
 * callback, and starts the preview. Each frame reaches onPreviewFrame, which tries to read a QR
 * code. On the first hit it detaches itself and gives the text to the subclass's onScanned.
 * surfaceDestroyed stops and releases the camera.
 */
package com.ellalor.company.zxing;

import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.utils.ToastUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;

/**
 * 扫码页的公共部分：预览界面出现后打开手机摄像头，每一帧预览图（默认 NV21）由 zxing core 识别，
 * 直到某一帧里有二维码，识别出的文字交给子类
 */
public abstract class BaseCaptureActivity extends BasicActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /**
     * Non-null only between a successful open and the teardown, and the teardown's null check lets
     * it run twice harmlessly.
     */
    private Camera camera;

    @Override
    protected void initViews() {
        tvTitle.setText("扫一扫");
        ((SurfaceView) findViewById(R.id.sv_preview)).getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            // Reuses the teardown so that a camera that opened before setPreviewDisplay or
            // startPreview failed is still released. If Camera.open itself threw, camera is still
            // null and nothing runs.
            surfaceDestroyed(holder);
            ToastUtil.showToast("无法打开摄像头");
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        try {
            // Reads the luminance plane, the first width×height bytes of an NV21 frame, over the
            // whole frame with no crop and no mirroring.
            String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(
                    data, size.width, size.height, 0, 0, size.width, size.height, false)))).getText();
            // Detaching first stops later frames from calling onScanned again with the same code.
            camera.setPreviewCallback(null);
            onScanned(text);
        } catch (ReaderException e) {
            // no code in this frame: the next one is read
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
