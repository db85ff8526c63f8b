/*
 * Shows a series of images, named by relative paths passed in the launch intent, as a page-curl
 * view, and opens a web page when the user swipes up or left on the last page. onCreate reads the
 * intent extras, wires the share and back controls, then picks a path. With no active network it
 * installs the page provider at once from files already on disk. Otherwise it downloads each image
 * on the TaskExecutor and saves it by file name, installing the provider when the first image's
 * task ends. PageAdapter decodes each page from EllalorApplication.cacheDir, falling back to a
 * default drawable, and its flip callback records statistics and sets reachedLastPage, which
 * decides whether onTouchEvent feeds the fling detector.
 */
package com.ellalor.company.happycar.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.utils.AdStatistics;
import com.ellalor.company.util.ActivityResultHelper;
import com.ellalor.company.utils.Logger;
import com.ellalor.company.utils.PrefsUtils;
import com.ellalor.company.utils.TaskExecutor;
import com.ellalor.company.utils.ToastUtil;
import com.ellalor.company.utils.ViewUtil;
import com.ellalor.company.base.BaseActivity;
import com.ellalor.company.base.ShareHelper;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.libs.pagecurl.CurlPage;
import com.ellalor.company.libs.pagecurl.CurlView;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;

public class BombDetailActivity extends BaseActivity {

    private RelativeLayout backView;
    private ImageView shareView;
    private ImageView beforeLoadedView;
    private CurlView curlView;
    /**
     * Index of the page last reported to onPageFlipped; -1 before any flip, so the first flip to
     * page 0 counts as forward without recording a flip.
     */
    private int currentIndex = -1;
    /**
     * Written on the UI thread by onPageFlipped and read in onTouchEvent.
     */
    private boolean reachedLastPage;//是否滑动倒最后一页
    private GestureDetector gestureDetector;//手势监听器
    private int touchSlop;//系统认为的是一个滑动态最小的距离
    private String imageCode;
    private ArrayList<String> imageUrls;
    /**
     * Opened in onCreate on the private "userForm" file.
     */
    private SharedPreferences preferences;
    /**
     * When null or empty, a qualifying swipe shows a toast instead of opening the web page.
     */
    private String officeUrl;
    /**
     * Written by the download tasks and read on the main thread after the first image's task; it
     * holds the result of whichever save ran last.
     */
    private boolean imageSaved;
    private String shareTitle;
    private String shareText;
    private String shareUrl;
    private TaskExecutor taskExecutor;

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tomstar_detail);
        ViewUtil.init();
        // The detector only receives events that onTouchEvent passes on to it, so flings count
        // only on the last page or with a single image.
        gestureDetector = new GestureDetector(this, new FlingListener());
        taskExecutor = TaskExecutor.getInstance();
        preferences = getSharedPreferences("userForm", MODE_PRIVATE);
        // Must run before setupShare and the network branch below, because it fills the share
        // strings and imageUrls they use.
        readIntentExtras();

        shareView = (ImageView) findViewById(R.id.iv_tomstar_share);
        backView = (RelativeLayout) findViewById(R.id.rl_bomb_back);
        beforeLoadedView = (ImageView) findViewById(R.id.iv_before_loaded);
        curlView = (CurlView) findViewById(R.id.pg_curl);
        curlView.setAllowLastPageCurl(false);
        curlView.setBackgroundColor(0xEEEEEE);
        // Scaled for screen density; onFling uses it as the minimum distance in pixels for a swipe
        // to count.
        touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();

        ShareHelper.setupShare(0,
                shareView, getApplicationContext(), this,
                R.id.iv_tomstar_share, shareTitle, shareText, shareUrl);
        bindBackButton();
        // With no active network, pages are built from files already saved, and renderPage shows
        // the default drawable for any that are missing. If imageUrls is null, loadImages does
        // nothing and the placeholder view stays visible.
        if (getNetworkInfo() == null && imageUrls != null) {
            beforeLoadedView.setVisibility(View.INVISIBLE);
            curlView.setPageProvider(new PageAdapter());
        } else {
            loadImages();
        }
    }

    /**
     * Runs nothing, and so never installs a page provider, when imageUrls is null or the stored
     * "cdnUrl" is empty. Each path is downloaded from cdnUrl + path in its own task, and the order
     * in which tasks finish depends on the executor.
     */
    private void loadImages() {
        if (imageUrls != null && !TextUtils.isEmpty(PrefsUtils.getString("cdnUrl", ""))) {
            for (int i = 0; i < imageUrls.size(); i++) {
                // Final copy of the loop index so the anonymous task can capture it.
                final int position = i;
                taskExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap front;
                        try {
                            // Picasso's get() loads synchronously and throws IOException on
                            // failure, so it runs inside the background task, not on the main
                            // thread.
                            front = Picasso.with(BombDetailActivity.this)
                                    .load(PrefsUtils.
                                            getString("cdnUrl", "")
                                            + imageUrls.get(position)).get();//得到Bitmap对象
                            Logger.debug("front===", front + "====");
                            // Start of the file name after the last slash; for "img/a/p1.jpg"
                            // lastIndexOf gives 5, so num is 6 and the name is "p1.jpg". A path
                            // with no slash gives -1 + 1 = 0, the whole string.
                            int num = imageUrls.get(position).lastIndexOf("/") + 1;
                            if (front != null) {
                                // Saved under the same bare file name that renderPage later reads
                                // from EllalorApplication.cacheDir.
                                imageSaved = ViewUtil.saveBitmap("" + imageUrls.get(position).substring(num), front);
                            }
                            // Only the first image's task installs the provider and hides the
                            // placeholder, so the curl view can appear while later images are
                            // still downloading, and those pages render with the default drawable.
                            if (position == 0) {
                                ViewUtil.runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        curlView.setPageProvider(new PageAdapter());
                                        beforeLoadedView.setVisibility(View.INVISIBLE);
                                        // A failed save is reported as a hint to grant storage
                                        // read/write permission.
                                        if (!imageSaved) {
                                            ToastUtil.show("请到设置中开启读写权限");
                                        }
                                    }
                                });
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // The provider is still installed when the first download fails, so
                            // the placeholder is hidden without a toast.
                            if (position == 0) {
                                ViewUtil.runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        curlView.setPageProvider(new PageAdapter());
                                        beforeLoadedView.setVisibility(View.INVISIBLE);
                                    }
                                });
                            }
                        } catch (OutOfMemoryError e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    /**
     * getActiveNetworkInfo returns null when no default network is active, which is the only case
     * onCreate treats as offline.
     */
    private NetworkInfo getNetworkInfo() {
        ConnectivityManager connMgr = (ConnectivityManager)
                getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return networkInfo;
    }


    /**
     * 设置返回按钮监听器
     */
    private void bindBackButton() {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean consumed = false;

        // A repeat count of 0 means holding the back key finishes only once. Other keys fall
        // through to the base handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            consumed = true;
        }

        if (!consumed) {
            consumed = super.onKeyDown(keyCode, event);
        }

        return consumed;
    }

    /**
     * 设置手势监听
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector is fed only after the last page is reached, or when there is a single
        // image. A NullPointerException is swallowed, and the event is passed to super in every
        // case.
        try {
            if (imageUrls != null) {
                if (reachedLastPage || imageUrls.size() == 1) {
                    if (gestureDetector != null) {
                        gestureDetector.onTouchEvent(event);
                    }
                }
            }
        } catch (NullPointerException e) {

        }
        return super.onTouchEvent(event);
    }

    /**
     * 上下左右
     */
    private class FlingListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // e1 can be null when the down event was not delivered to this detector. Raw screen
            // coordinates are compared.
            if (e1 != null && e2 != null) {
                float e1X = e1.getRawX(), e2X = e2.getRawX();
                float e1Y = e1.getRawY(), e2Y = e2.getRawY();
                // The vertical test comes first, so an up-and-left fling counts as up. With
                // touchSlop 16, a drag of dy = -40 opens the site, while dx = +30 with dy = +5
                // takes the empty rightward branch and does nothing.
                if (e2Y - e1Y < -touchSlop) {//向上滑动
                    openOfficialSite();
                } else if (e2X - e1X > touchSlop) {//向右滑动
                } else if (e2X - e1X < -touchSlop) {//向左滑动
                    openOfficialSite();
                }
            }
            // Reports the fling as handled whichever branch ran.
            return true;
        }

        /**
         * 请求官网商品
         */
        private void openOfficialSite() {
            if (!TextUtils.isEmpty(officeUrl)) {
                Intent intent = new Intent(BombDetailActivity.this, OfficialWebsiteActivity.class);
                intent.putExtra("officalWebUrl", officeUrl);
                intent.putExtra("imageCode", imageCode);
                // Passes one past the last page number; with 5 images the web page gets index 6.
                intent.putExtra("index", imageUrls.size() + 1);
                startActivity(intent);
            } else {
                ToastUtil.show("您已经滑到了最后一页");
            }
        }
    }

    /**
     * Fills the fields from the intent extras. Every extra may be null, and imageUrls is checked
     * for null before each use except inside PageAdapter.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        imageCode = intent.getStringExtra("imageCode");
        imageUrls = intent.getStringArrayListExtra("imagesUrl");
        officeUrl = intent.getStringExtra("officeUrl");
        shareText = intent.getStringExtra("sharetext");
        shareTitle = intent.getStringExtra("sharetitle");
        shareUrl = intent.getStringExtra("shareurl");
        //记录用户进入了页面--统计
        AdStatistics.recordPage(BombDetailActivity.this, imageCode, 1);
    }


    @Override
    public void onPause() {
        super.onPause();
        // The curl view is paused and resumed together with the activity.
        curlView.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // On every restart, for example after coming back from the web page, the page number
        // recorded is the image count, which is the last page.
        if (imageUrls != null) {
            AdStatistics.recordPage(BombDetailActivity.this, imageCode, imageUrls.size());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        curlView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Object onRetainNonConfigurationInstance() {
        // Hands the curl view's current page index, boxed, to the system as the retained object
        // across a configuration change.
        return curlView.getCurrentIndex();
    }

    /**
     * Installed only on paths where imageUrls is non-null, which getPageCount and renderPage
     * depend on.
     */
    private class PageAdapter implements CurlView.PageProvider {

        public PageAdapter() {
        }

        @Override
        public int getPageCount() {
            return imageUrls.size();
        }

        @Override
        public void renderPage(CurlPage page, int width, int height, int index) {

            Bitmap bitmap;
            //从缓存目录读取图片,读取失败时显示默认图
            switch (index) {
                case 0:
                    // For index 0 with path "x/a.png", this reads cacheDir + "a.png".
                    String path = EllalorApplication.cacheDir + imageUrls.get(0).substring(imageUrls.get(0).lastIndexOf("/") + 1);
                    bitmap = BitmapFactory.decodeFile(path);
                    if (bitmap != null) {
                        page.setBitmap(bitmap, 3);
                        page.setOverlayColor(Color.argb(80, 0xFF, 0xFF, 0xFF), 2);
                    } else {
                        page.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.jyj_bottom_default), 3);
                        page.setOverlayColor(Color.argb(80, 0xFF, 0xFF, 0xFF), 2);
                    }
                    break;
                case 1:
                    bitmap = BitmapFactory.decodeFile(EllalorApplication.cacheDir + imageUrls.get(1).substring(imageUrls.get(1).lastIndexOf("/") + 1));
                    Logger.debug("bitmap_return", bitmap + "====>>>");
                    if (bitmap != null) {
                        page.setBitmap(bitmap, 3);
                        page.setOverlayColor(Color.argb(80, 0xFF, 0xFF, 0xFF), 2);

                    } else {
                        page.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.jyj_bottom_default), 3);
                        page.setOverlayColor(Color.argb(80, 0xFF, 0xFF, 0xFF), 2);
                    }
                    break;
                case 2:
                    bitmap = BitmapFactory.decodeFile(EllalorApplication.cacheDir + imageUrls.get(2).substring(imageUrls.get(2).lastIndexOf("/") + 1));
                    if (bitmap != null) {
                        page.setBitmap(bitmap, 3);
                        page.setOverlayColor(Color.argb(80, 0xFF, 0xFF, 0xFF), 2);
                    } else {
                        page.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.jyj_bottom_default), 3);
                        page.setOverlayColor(Color.argb(80, 0xFF, 0xFF, 0xFF), 2);
                    }
                    break;
                case 3:
                    bitmap = BitmapFactory.decodeFile(EllalorApplication.cacheDir + imageUrls.get(3).substring(imageUrls.get(3).lastIndexOf("/") + 1));
                    if (bitmap != null) {
                        page.setBitmap(bitmap, 3);
                        page.setOverlayColor(Color.argb(80, 0xFF, 0xFF, 0xFF), 2);
                    } else {
                        page.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.jyj_bottom_default), 3);
                        page.setOverlayColor(Color.argb(80, 0xFF, 0xFF, 0xFF), 2);
                    }
                    break;

                case 4:
                    bitmap = BitmapFactory.decodeFile(EllalorApplication.cacheDir + imageUrls.get(4).substring(imageUrls.get(4).lastIndexOf("/") + 1));
                    if (bitmap != null) {
                        page.setBitmap(bitmap, 3);
                        page.setOverlayColor(Color.argb(80, 0xFF, 0xFF, 0xFF), 2);
                    } else {
                        page.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.jyj_bottom_default), 3);
                        page.setOverlayColor(Color.argb(80, 0xFF, 0xFF, 0xFF), 2);
                    }
                    break;
                case 5:
                    bitmap = BitmapFactory.decodeFile(EllalorApplication.cacheDir + imageUrls.get(5).substring(imageUrls.get(5).lastIndexOf("/") + 1));
                    if (bitmap != null) {
                        page.setBitmap(bitmap, 3);
                        page.setOverlayColor(Color.argb(80, 0xFF, 0xFF, 0xFF), 2);
                    } else {
                        page.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.jyj_bottom_default), 3);
                        page.setOverlayColor(Color.argb(80, 0xFF, 0xFF, 0xFF), 2);
                    }
                    break;

                case 6:
                    bitmap = BitmapFactory.decodeFile(EllalorApplication.cacheDir + imageUrls.get(6).substring(imageUrls.get(6).lastIndexOf("/") + 1));
                    if (bitmap != null) {
                        page.setBitmap(bitmap, 3);
                        page.setOverlayColor(Color.argb(80, 0xFF, 0xFF, 0xFF), 2);
                    } else {
                        page.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.jyj_bottom_default), 3);
                        page.setOverlayColor(Color.argb(80, 0xFF, 0xFF, 0xFF), 2);
                    }
                    break;
                case 7:
                    bitmap = BitmapFactory.decodeFile(EllalorApplication.cacheDir + imageUrls.get(7).substring(imageUrls.get(7).lastIndexOf("/") + 1));
                    if (bitmap != null) {
                        page.setBitmap(bitmap, 3);
                        page.setOverlayColor(Color.argb(80, 0xFF, 0xFF, 0xFF), 2);
                    } else {
                        page.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.jyj_bottom_default), 3);
                        page.setOverlayColor(Color.argb(80, 0xFF, 0xFF, 0xFF), 2);
                    }
                    break;

                case 8:
                    bitmap = BitmapFactory.decodeFile(EllalorApplication.cacheDir + imageUrls.get(8).substring(imageUrls.get(8).lastIndexOf("/") + 1));
                    if (bitmap != null) {
                        page.setBitmap(bitmap, 3);
                        page.setOverlayColor(Color.argb(80, 0xFF, 0xFF, 0xFF), 2);
                    } else {
                        page.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.jyj_bottom_default), 3);
                        page.setOverlayColor(Color.argb(80, 0xFF, 0xFF, 0xFF), 2);
                    }
                    break;

                case 9:
                    bitmap = BitmapFactory.decodeFile(EllalorApplication.cacheDir + imageUrls.get(9).substring(imageUrls.get(9).lastIndexOf("/") + 1));
                    if (bitmap != null) {
                        page.setBitmap(bitmap, 3);
                        page.setOverlayColor(Color.argb(80, 0xFF, 0xFF, 0xFF), 2);
                    } else {
                        page.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.jyj_bottom_default), 3);
                        page.setOverlayColor(Color.argb(80, 0xFF, 0xFF, 0xFF), 2);
                    }
                    break;

                default:
                    bitmap = BitmapFactory.decodeFile(EllalorApplication.cacheDir + imageUrls.get(index).substring(imageUrls.get(index).lastIndexOf("/") + 1));
                    if (bitmap != null) {
                        page.setBitmap(bitmap, 3);
                        page.setOverlayColor(Color.argb(80, 0xFF, 0xFF, 0xFF), 2);
                    } else {
                        page.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.jyj_bottom_default), 3);
                        page.setOverlayColor(Color.argb(80, 0xFF, 0xFF, 0xFF), 2);
                    }
                    break;

            }
        }

        @Override
        public void onPageFlipped(int index) {
            Logger.debug("nima", "被调用" + index);
            if (currentIndex < index) {
                if (index != 0) {
                    AdStatistics.recordFlip(BombDetailActivity.this, imageCode, index);
                    Logger.debug("index", "" + index);
                }

            } else {
                AdStatistics.recordFlip(BombDetailActivity.this, imageCode, currentIndex + 1);
                Logger.debug("index", "" + (currentIndex + 1));
            }
            currentIndex = index;
            // The page, as a 1-based number, is recorded only for indexes inside the list.
            if (index < imageUrls.size()) {
                AdStatistics.recordPage(BombDetailActivity.this, imageCode, index + 1);
            }
            // Written on the UI thread, where onTouchEvent reads it. With 5 images, index 4 sets
            // it to true, and any other index clears it.
            BombDetailActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    reachedLastPage = (index == (imageUrls.size() - 1));
                }
            });
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes on to ActivityResultHelper after the base class has seen it.
        ActivityResultHelper.handleResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutId() {
        // The same layout that onCreate sets directly.
        return R.layout.activity_tomstar_detail;
    }

    @Override
    public void onResponse(JSONObject response, String operate) {
    }

    @Override
    public void onErrorResponse(VolleyError e, String operate) {
    }

}
