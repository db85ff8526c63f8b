/*
 * Shows an image too large to decode whole by decoding only the region under a Rect window on each
 * frame and drawing it onto a SurfaceView. Once the surface exists, a pooled worker thread calls
 * draw() in a loop until the surface is destroyed. Each pass decodes mRect and darkens it. When
 * the image is wider than the view, each pass also slides the window two pixels sideways and
 * reverses at either edge. setInputStream must supply the image, and onMeasure places the starting
 * window at the left edge, centred vertically.
 */
package com.ellalor.company.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.ellalor.company.utils.LogUtil;
import com.ellalor.company.utils.ThreadPoolManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * 超大图片展示
 */
@SuppressWarnings("all")
public class LargeSurfaceImageView extends SurfaceView implements SurfaceHolder.Callback, Runnable {
    private static final String TAG = "LargeSurfaceImageView";
    /**
     * 从左往右滑
     */
    private final int LEFT = 1;
    /**
     * 从右往左滑
     */
    private final int RIGHT = 2;
    /**
     * Direction of the pan: in LEFT the window moves +2 px per frame, in RIGHT it moves -2.
     * checkWidth flips the direction at the image edges.
     */
    private int currentState = LEFT;
    /**
     * Cleared by the first LEFT step, so only the very first pan step is delayed by 500 ms.
     */
    private boolean first = true;

    private SurfaceHolder mHolder;
    private Canvas mCanvas;
    /**
     * Loop flag for run(). surfaceCreated sets it and surfaceDestroyed clears it, which ends the
     * drawing thread.
     */
    private boolean mIsDrawing;

    private BitmapRegionDecoder mDecoder;
    /**
     * Window of image pixels decoded each frame. It is written both by the drawing thread and by
     * UI-thread code (onMeasure and the delayed first step).
     */
    private volatile Rect mRect = new Rect();
    private int mImageWidth, mImageHeight;

    // 区域解码使用的配置
    private static final BitmapFactory.Options options = new BitmapFactory.Options();
    /**
     * 图片加载线程池
     */
    private ThreadPoolManager threadPool;

    static {
        // 确定在内存中怎样表述像素的配置。ARGB_8888 RGB_565
        options.inPreferredConfig = Bitmap.Config.RGB_565;
    }

    public LargeSurfaceImageView(Context context) {
        super(context);
        initView();
    }

    public LargeSurfaceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LargeSurfaceImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        mHolder = getHolder();
        mHolder.addCallback(this);
        // 確保控制權
        setFocusable(true);
        setFocusableInTouchMode(true);
        // 设置常亮
        setKeepScreenOn(true);
        threadPool = ThreadPoolManager.getInstance();
    }

    /**
     * 设置图片输入流 显示图片
     */
    public void setInputStream(InputStream is) {
        LogUtil.error(TAG, "setInputStream");
        try {
            mDecoder = BitmapRegionDecoder.newInstance(is, false);
            BitmapFactory.Options tmpOptions = new BitmapFactory.Options();
            tmpOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(is, null, tmpOptions);
            mImageWidth = mDecoder.getWidth();
            mImageHeight = mDecoder.getHeight();
            // invoke the method onMeasure
            requestLayout();
        } catch (IOException e) {
            // On failure mDecoder keeps its previous value, and draw() skips decoding while it is
            // null.
            e.printStackTrace();
        } finally {
            try {
                // The stream is closed whether or not decoding succeeded, and errors from close
                // are ignored.
                if (is != null) is.close();
            } catch (Exception e) {

            }
        }
    }

    /**
     * 检查水平方向的Rect边界，到达边界时切换滑动方向
     */
    private void checkWidth() {
        final Rect rect = this.mRect;
        int imageWidth = this.mImageWidth;
        int imageHeight = this.mImageHeight;

        // Past the right edge, pin the window to the last full view width and reverse. For
        // example, with an image 3000 wide and a view 1080 wide, a right edge of 3002 becomes
        // 3000, left becomes 1920, and the state turns RIGHT.
        if (rect.right > imageWidth) {
            currentState = RIGHT;
            rect.right = imageWidth;
            rect.left = imageWidth - getWidth();
        }

        // Past the left edge, pin the window to 0 through the view width and switch back to LEFT,
        // so the pan bounces between both edges.
        if (rect.left < 0) {
            currentState = LEFT;
            rect.left = 0;
            rect.right = getWidth();
        }
    }

    /**
     * 检查竖直方向的Rect边界
     */
    private void checkHeight() {
        final Rect rect = this.mRect;
        int imageWidth = this.mImageWidth;
        int imageHeight = this.mImageHeight;
        if (rect.bottom > imageHeight) {
            rect.bottom = imageHeight;
            rect.top = imageHeight - getHeight();
        }

        if (rect.top < 0) {
            rect.top = 0;
            rect.bottom = getHeight();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int imageHeight = mImageHeight;
        // 初始显示区域：左对齐，竖直居中
        if (mRect.left == 0) {
            mRect.left = 0;
            mRect.top = imageHeight / 2 - height / 2;
            mRect.right = mRect.left + width;
            mRect.bottom = mRect.top + height;
        }
    }

    /*********************
     * SurfaceView
     *******************************************/

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        LogUtil.error(TAG, "surfaceCreated");
        // Set before the thread starts so that run() enters its loop.
        mIsDrawing = true;
        // Drawing runs on a pool thread, which keeps region decoding off the UI thread.
        threadPool.execute(this);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        LogUtil.error(TAG, "surfaceChanged");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        LogUtil.error(TAG, "surfaceDestroyed");
        // The loop in run() exits once its current frame has finished.
        mIsDrawing = false;
    }

    @Override
    public void run() {
        // There is no pause between frames, so the pan speed is 2 px per rendered frame.
        while (mIsDrawing) {
            draw();
        }
    }

    private void draw() {
        try {
            // Each frame locks the whole surface. The finally block posts it back even if decoding
            // throws.
            mCanvas = mHolder.lockCanvas();
            if (mDecoder != null) {
                // 根据区域绘制
                Bitmap bm = mDecoder.decodeRegion(mRect, options);
                // The decoded region has the view's size, so it is drawn at the origin without
                // scaling.
                mCanvas.drawBitmap(bm, 0, 0, null);
                // An alpha of 76 out of 255 lays roughly 30% black over the image.
                mCanvas.drawARGB(76, 0, 0, 0);
                // An image no wider than the view does not pan.
                if (mImageWidth > getMeasuredWidth()) {
                    if (currentState == RIGHT) {
                        mRect.offset(-2, 0);
                        checkWidth();
                    } else if (currentState == LEFT) {
                        // Only the first forward step is posted to the UI thread with a 500 ms
                        // delay. Until then the loop keeps redrawing the same window, because
                        // first is already false.
                        if (first) {
                            first = false;
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mRect.offset(2, 0);
                                    checkWidth();
                                }
                            }, 500);
                        } else {
                            mRect.offset(2, 0);
                            checkWidth();
                        }
                    }
                }
            }
        } catch (Exception e) {

        } finally {
            // mCanvas is null when lockCanvas could not lock the surface, and then there is
            // nothing to post.
            if (mCanvas != null) mHolder.unlockCanvasAndPost(mCanvas);
        }
    }
}
