/*
 * Shows a home screen with a looping ad carousel as the header of an ad list, a draggable activity
 * button, a passenger/owner mode switch, trip progress and a reward dialog. Ads come first from
 * placeholders, then from JSON cached in preferences, then from the server; each parse rebuilds
 * topImages or bottomImages and notifies the matching adapter. Handler message 0 advances the
 * carousel every 10 seconds and is cancelled in onPause and while the button is pressed. Outside
 * callers pass trip state to handleRouteEntity, which swaps the mode radios for the progress bar
 * and may open the reward dialog.
 */
package com.ellalor.company.happycar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.network.callback.JsonResponseListener;
import com.animation.core.AnimationLoader;
import com.animation.core.HeartBombAnimation;
import com.ellalor.company.R;
import com.ellalor.company.RouteEntity;
import com.ellalor.company.utils.ApiClient;
import com.ellalor.company.utils.AdStatistics;
import com.ellalor.company.utils.ScreenUtils;
import com.ellalor.company.utils.ViewUtil;
import com.ellalor.company.utils.Logger;
import com.ellalor.company.utils.PrefsUtils;
import com.ellalor.company.utils.ToastUtil;
import com.ellalor.company.base.ShareHelper;
import com.ellalor.company.entities.AdEntity;
import com.ellalor.company.entities.BottomImagesEntity;
import com.ellalor.company.entities.Data;
import com.ellalor.company.entities.SingleRoute;
import com.ellalor.company.entities.TopImagesEntity;
import com.ellalor.company.entities.UserModel;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.happycar.adapter.BottomImagesAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.ScaleInAnimationAdapter;
import com.ellalor.company.happycar.adapter.TopImagesAdapter;
import com.ellalor.company.happycar.activity.BombDetailActivity;
import com.ellalor.company.happycar.listener.LayoutChangeListener;
import com.ellalor.company.happycar.listener.PageChangeListener;
import com.ellalor.company.happycar.listener.ScrollListener;
import com.ellalor.company.main.LoginGuideActivity;
import com.ellalor.company.main.MainActivity;
import com.ellalor.company.me.activity.HelpCenterActivity;
import com.ellalor.company.me.activity.MyMileageActicity;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.ellalor.company.zxing.BindPadCaptureActivity;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * @Description: 开心车
 */
public class HappyCarFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Carousel entries. The list starts with 5 empty placeholders and is cleared only when a parse
     * finds at least one ad, so an empty server list leaves the previous entries.
     * PageChangeListener holds this same list, so it is changed in place and never reassigned.
     */
    private List<TopImagesEntity> topImages = new ArrayList<TopImagesEntity>();
    /**
     * List rows: 18 placeholders at first, then the parsed ads. Entry i sits at ListView position
     * i + 1 because the carousel header takes position 0.
     */
    private List<BottomImagesEntity> bottomImages = new ArrayList<BottomImagesEntity>();
    /**
     * Static, so it holds the last radio id picked in any instance; updateTitleForMode reads it on
     * resume to rebuild the titles for that mode.
     */
    public static int checkedId;
    private Context context;
    private View rootView;
    private RadioButton passengerRadio;
    private RadioButton carMasterRadio;
    private RadioGroup modeGroup;
    private LinearLayout progressContainer;
    private SeekBar progressBar;
    private TextView typeLabel;
    private TextView backTypeText;
    private TextView subfixText;
    private TextView multiplyText;
    private RecyclerViewPager topPager;
    private LinearLayout indicatorLayout;
    private TopImagesAdapter topAdapter;
    private BottomImagesAdapter bottomAdapter;
    private ScrollListener scrollListener;
    private PageChangeListener pageListener;
    private ListView adList;
    /**
     * Cached copy of the "userId" preference; most methods reload it before use, and 0 means
     * nobody is logged in.
     */
    private long userId;
    private FrameLayout startContainer;
    private TextView startText;
    private ImageView exchangeIcon;
    /**
     * User type of the first SingleRoute that opened the reward dialog; the detail link in onClick
     * uses it to pick the "formWhere" extra.
     */
    private int redBagOpenLayoutRouteType;
    private RelativeLayout redBagOpenLayout;
    private ImageView redBagImage;
    private SoundPool soundPool;
    private int soundId;
    private Dialog redBagDialog;
    private TranslateAnimation popupAnimation;
    /**
     * Reward multiplier from the last RouteEntity, shown in the trip label and in the dialog's
     * next-trip line.
     */
    private double awardParam;
    private TextView awardParamText;
    /**
     * Once true, the checkDriverAuth call made from updateTitleForMode skips the help-center
     * launch and the review toast, so resuming does not repeat them.
     */
    private boolean ownerSwitchDone;
    private HeartBombAnimation heartBombAnim;
    private ImageButton activityButton;
    /**
     * Same object as the button's layout params; restoreButtonPosition writes saved margins into
     * it, which keeps a dragged position across layout passes.
     */
    private RelativeLayout.LayoutParams buttonParams;
    /**
     * Horizontal drag limit; the vertical drag limit is screenHeight taken from MainActivity.
     */
    private int displayWidth;
    private String activityIndexUrl;//活动首页url
    private String activityShareUrl;//分享链接
    private String activityShareTitle;//分享标题
    private String activityShareContent;//分享内容
    private String activityShareIcon;//分享图标
    /**
     * Decides in onResume whether the activity settings are fetched again.
     */
    private boolean activityVisible;//活动配置信息
    private View headerView;        //跑马灯头布局
    private LayoutChangeListener layoutChangeListener;
    private Drawable carOwnerIcon;
    private Drawable passengerIcon;
    private Drawable transferIcon;
    private Drawable scanIcon;

    /**
     * Only message 0 is handled. Each one resets the activity button to its saved margins,
     * advances the carousel by one page and posts the next message 10000 ms later, so the loop
     * runs until a removeMessages(0) call.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    restoreButtonPosition();
                    topPager.smoothScrollToPosition(topPager.getCurrentPosition() + 1);
                    handler.sendEmptyMessageDelayed(0, 10000);
                    break;
            }
        }
    };
    private int screenHeight;
    private int screenWidth;

    /**
     * @Description: 恢复按钮拖动前的状态
     */
    public void restoreButtonPosition() {
        // Falls back to 150 px in from the right and bottom edges when nothing is saved; on a 1080
        // x 1920 screen that gives margins 930 and 1770.
        Integer xDis = PrefsUtils.getInt("x", screenWidth - 150);
        Integer yDis = PrefsUtils.getInt("y", screenHeight - 150);
        Logger.debug("tzhmoveview", xDis + "===y:" + yDis);
        // The drag moves the button with layout(), which the next layout pass discards; writing
        // margins lets the saved spot survive.
        buttonParams.leftMargin = xDis;
        buttonParams.topMargin = yDis;
        activityButton.requestLayout();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.debug("tzh测试", "onCreateView");
        context = getActivity();
        // The view tree is built once and kept in rootView, so ads, sound and listeners are not
        // rebuilt when the fragment's view is recreated.
        if (rootView == null) {
            initSound();
            initViews();
            setupAdapters();
        } else {
            Logger.debug("happyCarFragment", "happyCarFragment");
            // A reused rootView still hangs under its old container, and Android refuses to add a
            // view that already has a parent, so it is detached first.
            ViewUtil.removeFromParent(rootView);
        }
        // Refreshed on every creation, since login may have changed while the view was gone.
        userId = PrefsUtils.getLong("userId", 0L);
        return rootView;
    }

    private void initSound() {
        // Up to 10 simultaneous streams on the system volume stream; the loaded id is played by
        // showStartButton and showRedBagDialog when the "voice" preference is on.
        soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        soundId = soundPool.load(getActivity(), R.raw.water, 1);
    }

    private void initViews() {
        // The window height sets the carousel height below.
        int windowHeight = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
        rootView = View.inflate(context, R.layout.fragment_happycar, null);
        adList = (ListView) rootView.findViewById(R.id.lv_fragment_ad);
        //添加跑马灯头部
        headerView = View.inflate(context, R.layout.item_tomorrow_star_carousel, null);
        // The carousel lives inside the list header, so it scrolls with the ads and shifts every
        // list position by one.
        topPager = (RecyclerViewPager) headerView.findViewById(R.id.rvp_top_viewpager);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        topPager.setLayoutManager(linearLayoutManager);
        ViewGroup.LayoutParams layoutParams = topPager.getLayoutParams();
        // The carousel takes 90% of the window height minus 55 dp; for example, 1920 px at density
        // 3 gives 1728 - 165 = 1563 px.
        layoutParams.height = (int) (windowHeight * 0.9 - ViewUtil.dip2px(context, 55));
        topPager.requestLayout();

        indicatorLayout = (LinearLayout) headerView.findViewById(R.id.ll_item_tomorrowStar_indicator);
        RelativeLayout.LayoutParams indicatorParams = (RelativeLayout.LayoutParams) indicatorLayout.getLayoutParams();
        // Raises the dots 60 dp above the carousel's bottom edge.
        indicatorParams.bottomMargin = ViewUtil.dip2px(context, 60);
        indicatorLayout.setLayoutParams(indicatorParams);
        indicatorLayout.requestLayout();


        // Runs before setAdapter in setupAdapters, which older Android versions require for header
        // views.
        adList.addHeaderView(headerView);
        activityButton = (ImageButton) rootView.findViewById(R.id.iv_activity_icon);
        // The loader may return null, so the animation is only attached, and later started, when
        // it exists.
        heartBombAnim = (HeartBombAnimation) AnimationLoader.create(context, R.anim.anim_heart_bomb);
        if (heartBombAnim != null) {
            heartBombAnim.attach(activityButton);
        }
        initDragButton();
    }

    private void setupAdapters() {
        // 占位广告
        addPlaceholderTopImages();
        addPlaceholderBottomImages();

        // Builds five dots from the placeholders and highlights the one at the pager's current
        // position.
        refreshIndicators();
        updateIndicatorSelection();

        bottomAdapter = new BottomImagesAdapter(context, bottomImages, adList);
        // Wraps the list adapter so rows scale in from 0.7 of their size; setAbsListView hands it
        // the list it animates.
        ScaleInAnimationAdapter scaleInAnimationAdapter = new ScaleInAnimationAdapter(bottomAdapter, 0.7f);
        scaleInAnimationAdapter.setAbsListView(adList);
        adList.setAdapter(scaleInAnimationAdapter);

        topAdapter = new TopImagesAdapter(context, topImages);
        topPager.setAdapter(topAdapter);
        // Starts the 10-second auto-advance loop that the handler keeps alive.
        handler.sendEmptyMessageDelayed(0, 10000);
        // The adapters must exist before this call, because cached ad JSON is parsed right away
        // and notifies them synchronously.
        loadAds();
        // Runs before onViewCreated's refreshModeTitles, which puts these drawables on the radios.
        loadDrawables();
    }

    private void loadDrawables() {
        // 加载无需频繁创建的图片对象
        carOwnerIcon = getResources().getDrawable(R.mipmap.car_owner);
        passengerIcon = getResources().getDrawable(R.mipmap.passenager);
        transferIcon = getResources().getDrawable(R.mipmap.icon_transfer);
        scanIcon = getResources().getDrawable(R.mipmap.icon_scan);

        // setCompoundDrawables draws each drawable within its current bounds, so without these
        // calls the icons would have zero size.
        carOwnerIcon.setBounds(0, 0, carOwnerIcon.getMinimumWidth(), carOwnerIcon.getMinimumHeight());
        passengerIcon.setBounds(0, 0, passengerIcon.getMinimumWidth(), passengerIcon.getMinimumHeight());
        transferIcon.setBounds(0, 0, transferIcon.getMinimumWidth(), transferIcon.getMinimumHeight());
        scanIcon.setBounds(0, 0, scanIcon.getMinimumWidth(), scanIcon.getMinimumHeight());
    }


    public void initDragButton() {
        // The sizes come from static fields on MainActivity, so that activity must fill them
        // before this fragment builds its views.
        screenHeight = MainActivity.screenHeight;
        screenWidth = MainActivity.screenWidth;
        Integer xDis = PrefsUtils.getInt("x", screenHeight - 150);
        Integer yDis = PrefsUtils.getInt("y", screenWidth - 150);
        // Places the button at its saved spot before any drag.
        buttonParams = (RelativeLayout.LayoutParams) activityButton.getLayoutParams();
        buttonParams.leftMargin = xDis;
        buttonParams.topMargin = yDis;
        activityButton.setLayoutParams(buttonParams);

        displayWidth = ScreenUtils.getScreenWidth(context);   // 手机屏幕的宽度
        // Each move shifts the button by the finger's travel since the last event, clamped to the
        // screen. Release saves the spot and decides whether the gesture counts as a click.
        activityButton.setOnTouchListener(new View.OnTouchListener() {
            private float downX;
            private float downY;
            private float lastX;
            private float lastY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Stops the carousel loop while the button is pressed, because each tick
                        // calls restoreButtonPosition and would snap the button back mid-drag.
                        handler.removeMessages(0);
                        // 保存手指按下的位置
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        downX = event.getRawX();
                        downY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // 当手指移动的时候，计算它与上次的距离
                        float currentX = event.getRawX();
                        float currentY = event.getRawY();

                        // Deltas are taken from the previous event, not from the press, so each
                        // move adds only the new distance.
                        int dx = (int) (currentX - lastX);
                        int dy = (int) (currentY - lastY);

                        // 移动视图
                        int l = activityButton.getLeft();
                        int t = activityButton.getTop();
                        l = l + dx;

                        int height = activityButton.getHeight();
                        int width = activityButton.getWidth();

                        // 判断边界的问题
                        if (l < 0) {
                            l = 0;
                        }
                        if (l > displayWidth - width) {
                            l = displayWidth - width;
                        }


                        // Top is clamped the same way, into [0, screenHeight - height].
                        t = t + dy;
                        if (t < 0) {
                            t = 0;
                        }
                        if (t > screenHeight - height) {
                            t = screenHeight - height;
                        }

                        // layout() moves the view only until the next layout pass; the position is
                        // kept by saving it on release.
                        activityButton.layout(l, t, l + width, t + height);

                        // 重新记录手指的位置
                        lastX = currentX;
                        lastY = currentY;
                        break;
                    case MotionEvent.ACTION_UP:
                        // The saved left and top are later applied as margins by
                        // restoreButtonPosition.
                        Integer xDistance = activityButton.getLeft();
                        Integer yDistance = activityButton.getTop();

                        PrefsUtils.put("x", xDistance);
                        PrefsUtils.put("y", yDistance);

                        // Restarts the loop cancelled on press, so ticks resume 10 seconds after
                        // release.
                        handler.removeMessages(0);
                        handler.sendEmptyMessageDelayed(0, 10000);

                        Logger.debug("值是多少", "" + Math.abs(lastX - downX));
                        // Returning false lets the click listener fire, so a release with under 6
                        // px of travel on both axes counts as a tap.
                        if (Math.abs(lastX - downX) < 6 && Math.abs(lastY - downY) < 6) {
                            return false;
                        }
                        // Travel is measured from the press to the last move event. Over 60 px on
                        // either axis, the event is consumed and no click fires; travel between 6
                        // and 60 px falls through to return false as well.
                        if (Math.abs(lastX - downX) > 60 || Math.abs(lastY - downY) > 60) {
                            return true;
                        }
                        break;
                }
                return false;
            }
        });
    }

    /**
     * @Description: 获取广告信息
     */
    private void loadAds() {
        loadTopAds();
        loadBottomAds();
    }

    private void loadTopAds() {
        // Shows the cached carousel JSON first, so the screen fills before the network answers.
        String topUrls = PrefsUtils.getString("topUrls", "");
        if (!TextUtils.isEmpty(topUrls)) {
            parseTopAds(topUrls);
        }
        Map<String, Object> map_loadtopImages = EllalorApplication.getRequestParams();
        map_loadtopImages.put("ssid", EllalorApplication.getSsid());
        map_loadtopImages.put("user_id", userId);
        map_loadtopImages.put("areaid", EllalorApplication.getAreaId());
        map_loadtopImages.put("operate", "getTomorrowAdvert");

        // On success the fresh JSON is cached and parsed; on error the cache is parsed again, so
        // the carousel keeps its last good data.
        ApiClient.requestTomorrowAdvert(context, map_loadtopImages, new JsonResponseListener() {
            @Override
            public void onResponse(JSONObject json) {
                Logger.debug("topAd===", json.toJSONString());
                try {
                    // Only a result of "success" replaces the cache; any other answer leaves the
                    // earlier data showing.
                    if ("success".equals(json.getString("result"))) {
                        PrefsUtils.put("topUrls", json.toJSONString());
                        parseTopAds(json.toJSONString());
                    }
                } catch (JSONException e) {

                }
            }

            @Override
            public void onError(VolleyError volleyError) {
                String topUrls = PrefsUtils.getString("topUrls", "");
                if (!TextUtils.isEmpty(topUrls)) {
                    parseTopAds(topUrls);
                }
            }
        });

    }

    /**
     * @Description: 解析首页顶部广告
     */
    private void parseTopAds(String json) {
        // The same shape is read from the cache and from fresh responses; data holds one Data
        // entry per ad.
        AdEntity adEntity = JSON.parseObject(json, AdEntity.class);
        List<Data> topadlist = adEntity.data;
        // An empty list keeps the current entries and dots, including the placeholders.
        if (topadlist.size() > 0) {
            topImages.clear();
            for (int i = 0; i < topadlist.size(); i++) {
                ArrayList<String> detailUrls = new ArrayList<String>();
                Data top_Ads_entity = topadlist.get(i);
                TopImagesEntity topImagesEntity = new TopImagesEntity();
                topImagesEntity.setBtimageCode(top_Ads_entity.advertid);
                topImagesEntity.setOfficeUrl(top_Ads_entity.adverturl);
                topImagesEntity.setSharetext(top_Ads_entity.sharetext);
                topImagesEntity.setSharetitle(top_Ads_entity.sharetitle);
                topImagesEntity.setShareUrl(top_Ads_entity.sharelink);

                // Limit -1 keeps trailing empty parts. "a.jpg|b.jpg|c.jpg" gives image a.jpg and
                // detail URLs b.jpg and c.jpg, while a plain "a.jpg" sets no detail list at all.
                String[] tmpUrls = top_Ads_entity.url.split("\\|", -1);
                topImagesEntity.setTopimageUrl(tmpUrls[0]);
                Logger.debug("topUrl===========", tmpUrls[0]);
                if (tmpUrls.length > 1) {
                    detailUrls.addAll(Arrays.asList(tmpUrls).subList(1, tmpUrls.length));
                    topImagesEntity.setDetailUrls(detailUrls);
                }
                topImages.add(topImagesEntity);
            }
            Logger.debug("HappyCarFragment", topImages.size() + "=====");
            topAdapter.notifyDataSetChanged();
            // Jumping ahead by exactly the list size leaves the position modulo that size
            // unchanged, so updateIndicatorSelection picks the same dot it would for the position
            // before the jump.
            topPager.scrollToPosition(topPager.getCurrentPosition() + topImages.size());

            // The dots are rebuilt because the page count may differ from the placeholders' five.
            refreshIndicators();
            updateIndicatorSelection();
        }
    }

    private void loadBottomAds() {
        // Same cache-first pattern as loadTopAds, under the "bottomUrls" key.
        String bottomUrls = PrefsUtils.getString("bottomUrls", "");
        if (!TextUtils.isEmpty(bottomUrls)) {
            parseBottomAds(bottomUrls);
        }

        Map<String, Object> map_loadbtImages = EllalorApplication.getRequestParams();
        map_loadbtImages.put("ssid", EllalorApplication.getSsid());
        map_loadbtImages.put("user_id", userId);
        // The area id is fixed at 1 here, while the carousel request uses the application's area
        // id.
        map_loadbtImages.put("areaid", 1);
        map_loadbtImages.put("operate", "getGameAdvert");

        ApiClient.requestGameAdvert(context, map_loadbtImages, new JsonResponseListener() {
            @Override
            public void onResponse(JSONObject json) {
                Logger.debug("bottomAds===", json.toString());
                try {
                    if ("success".equals(json.getString("result"))) {
                        PrefsUtils.put("bottomUrls", json.toJSONString());
                        parseBottomAds(json.toJSONString());
                    }
                } catch (JSONException e) {
                    Logger.debug("zqikaihunxiao", "fastjson解析异常");
                }
            }

            @Override
            public void onError(VolleyError volleyError) {
                String bottomUrls = PrefsUtils.getString("bottomUrls", "");
                if (!TextUtils.isEmpty(bottomUrls)) {
                    parseBottomAds(bottomUrls);
                }
            }
        });
    }

    /**
     * @Description: 解析底部广告
     */
    private void parseBottomAds(String json) {
        // Parsed like parseTopAds: the first "|" part becomes the row image, and the rest become
        // the detail URLs that onItemClick passes to BombDetailActivity.
        AdEntity adEntity = JSON.parseObject(json, AdEntity.class);
        Logger.debug("HappyCarFragment", adEntity.data.size() + "你好数据在前面");
        List<Data> bottomAdlist = adEntity.data;
        // An empty data list leaves the rows as they were.
        if (adEntity.data.size() > 0) {
            bottomImages.clear();
            for (int i = 0; i < bottomAdlist.size(); i++) {
                ArrayList<String> detailUrls = new ArrayList<String>();
                Data BottomDatas = bottomAdlist.get(i);
                BottomImagesEntity bottomImagesEntity = new BottomImagesEntity();
                bottomImagesEntity.setBtimageCode(BottomDatas.advertid);
                bottomImagesEntity.setOfficeUrl(BottomDatas.adverturl);
                bottomImagesEntity.setSharetext(BottomDatas.sharetext);
                bottomImagesEntity.setSharetitle(BottomDatas.sharetitle);
                bottomImagesEntity.setShareUrl(BottomDatas.sharelink);

                String[] tmpurls = BottomDatas.url.split("\\|", -1);
                bottomImagesEntity.setBtimageUrl(tmpurls[0]);
                Logger.debug("bottomUrl===========", tmpurls[0]);
                if (tmpurls.length > 1) {
                    detailUrls.addAll(Arrays.asList(tmpurls).subList(1, tmpurls.length));
                    bottomImagesEntity.setDetailUrls(detailUrls);
                }
                bottomImages.add(bottomImagesEntity);
            }
            Logger.debug("mbotImages", bottomImages.size() + "=====");
            // Notifies the inner adapter that ScaleInAnimationAdapter wraps.
            bottomAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        context = getActivity();
        Logger.debug("onViewCreated", "happcarviewCreated");
        // Looked up on every view creation; with a reused rootView, these resolve to the same
        // views as before.
        progressBar = (SeekBar) view.findViewById(R.id.sb_fragmentme_progress);
        // Disabled so the bar only displays progress and ignores touches.
        progressBar.setEnabled(false);
        typeLabel = (TextView) view.findViewById(R.id.tv_fragment_type);
        backTypeText = (TextView) view.findViewById(R.id.tv_back_type);
        subfixText = (TextView) view.findViewById(R.id.tv_back_subfix);
        multiplyText = (TextView) view.findViewById(R.id.tv_multiply);
        awardParamText =  (TextView) view.findViewById(R.id.tv_award_param);
        modeGroup = (RadioGroup) view.findViewById(R.id.rg_fragment_me);
        passengerRadio = (RadioButton) view.findViewById(R.id.rb_passager);
        carMasterRadio = (RadioButton) view.findViewById(R.id.rb_car_master);
        progressContainer = (LinearLayout) view.findViewById(R.id.ll_progress_container);
        exchangeIcon = (ImageView) view.findViewById(R.id.iv_exchange_type);
        startText = (TextView) view.findViewById(R.id.tv_start);
        startContainer = (FrameLayout) view.findViewById(R.id.fl_start_container);
        // refreshModeTitles only changes text and icons, not the check state, so it fires no
        // change event through this listener.
        modeGroup.setOnCheckedChangeListener(this);
        refreshModeTitles();
        // bindListeners needs topPager and adList from initViews and the start and exchange views
        // found above, so it runs last.
        bindListeners();
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onPause() {
        Logger.debug("HappyCarFragment", "happycar==onpause");
        // Stops the auto-advance loop while the fragment is not in the foreground.
        handler.removeMessages(0);
        super.onPause();
    }

    @Override
    public void onResume() {
        Logger.debug("onResume=happycar", "happycar==onResume");
        // Restores the mode titles and the saved button spot, then restarts the 10-second loop;
        // removeMessages runs first so that only one tick is pending.
        updateTitleForMode();
        restoreButtonPosition();
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 10000);
        // Re-read because login may have changed while the fragment was paused.
        userId = PrefsUtils.getLong("userId", 0L);
        // Settings are fetched with the user id until they report the button visible. After that,
        // only a logged-out state fetches again, with an empty id.
        if (!activityVisible) {
            if (userId == 0l) {
                String userid = "";
                requestActivitySetting(userid);
            } else {
                String useridstring = userId + "";
                requestActivitySetting(useridstring);
            }
        } else {
            if (userId == 0l) {
                String userid = "";
                requestActivitySetting(userid);
            }
        }
        super.onResume();

    }

    private void bindListeners() {
        // Page listeners are cleared first, so the reused pageListener is registered once across
        // view recreations.
        topPager.clearOnPageChangedListeners();
        if (scrollListener == null) {
            // The listeners are created once and reused: ScrollListener gets the handler and the
            // pager, and PageChangeListener gets this fragment, the list and the shared topImages
            // list.
            scrollListener = new ScrollListener(handler, topPager);
        }
        topPager.setOnScrollListener(scrollListener);
        if (pageListener == null) {
            pageListener = new PageChangeListener(this, adList, context, topImages);
        }
        topPager.addOnPageChangedListener(pageListener);
        if (layoutChangeListener == null) {
            layoutChangeListener = new LayoutChangeListener(topPager);
        }
        topPager.addOnLayoutChangeListener(layoutChangeListener);
        // List, start, exchange and activity-button taps are routed to onItemClick and onClick.
        adList.setOnItemClickListener(this);
        startText.setOnClickListener(this);
        exchangeIcon.setOnClickListener(this);
        activityButton.setOnClickListener(this);
    }

    /**
     * @Description: 开始行程
     */
    private void startRoute() {
        // Sends the application's current position and heading along with the session and user id.
        Map map_singleRoute = EllalorApplication.getRequestParams();
        map_singleRoute.put("ssid", EllalorApplication.getSsid());
        map_singleRoute.put("user_id", (Long) PrefsUtils.getLong("userId", 0L));
        map_singleRoute.put("operate", "routeStart");
        map_singleRoute.put("lng", "" + EllalorApplication.getLongitude());
        map_singleRoute.put("lat", "" + EllalorApplication.getLatitude());
        map_singleRoute.put("direction", "" + EllalorApplication.getDirection());
        ApiClient.requestRouteStart(context, map_singleRoute, new JsonResponseListener() {
            @Override
            public void onResponse(JSONObject json) {
                try {
                    String result = json.getString("result");
                    // data is read before the result is checked, so both branches can use it; on
                    // failure its text is shown as a toast.
                    JSONObject objectData = json.getJSONObject("data");
                    if ("success".equals(result)) {
                        showRouteStartSuccess();
                        ToastUtil.show("行程开始");
                        // The award multiplier is shown only when data is present.
                        if (objectData != null) {
                            awardParamText.setVisibility(View.VISIBLE);
                            awardParamText.setText("给油" + objectData.getDouble("awardParam") + "倍");
                        }
                    } else {
                        if (objectData != null) {
                            ToastUtil.show(objectData + "");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Logger.error("routeStart+onResponse", "json解析异常");
                }
            }

            @Override
            public void onError(VolleyError volleyError) {
                // Network failures are only logged.
                if (volleyError != null) {
                    Logger.error("routeStart+onErrorResponse", volleyError.getMessage() + "");
                }
            }
        });
    }

    private void showRouteStartSuccess() {
        // The drawable must be an animation-list, since it is cast to AnimationDrawable and
        // started.
        startText.setBackgroundResource(R.drawable.route_start_success);
        AnimationDrawable anim = (AnimationDrawable) startText.getBackground();
        anim.start();
        // Hides the start button 1200 ms later, leaving time for the success animation.
        handler.postDelayed(new Runnable() {
                                public void run() {
                                    hideStartButton();
                                }
                            }

                , 1200);
    }

    /**
     * @Description: 添加正在刷新频转盘的占位指示点
     */
    private void addPlaceholderTopImages() {
        // Empty entities stand in for five carousel pages until real ads arrive.
        for (int i = 0; i < 5; i++) {
            TopImagesEntity topImagesEntity = new TopImagesEntity();
            topImages.add(topImagesEntity);
        }
    }

    /**
     * @Description: 添加正在刷新频列表的占位item
     */
    private void addPlaceholderBottomImages() {
        // Eighteen empty rows fill the list until real ads arrive.
        for (int j = 0; j < 18; j++) {
            BottomImagesEntity loadbtImages_entity = new BottomImagesEntity();
            bottomImages.add(loadbtImages_entity);
        }
    }

    /**
     * @Description: 刷新跑马灯指示点
     */
    private void refreshIndicators() {
        // Adds one 8 dp dot per carousel entry, 5 dp apart; selector_dot changes its look with the
        // enabled state set in updateIndicatorSelection.
        indicatorLayout.removeAllViews();//清除所有视图
        for (int i = 0; i < topImages.size(); i++) {

            View iv = new View(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.dip2px(context, 8), ScreenUtils.dip2px(context, 8));
            if (i != 0) {
                params.leftMargin = ScreenUtils.dip2px(context, 5);
            }
            iv.setLayoutParams(params);
            iv.setBackgroundResource(R.drawable.selector_dot);
            indicatorLayout.addView(iv);
        }
    }


    public void updateIndicatorSelection() {
        // Guards the modulo below, which would throw on a zero size.
        if (topImages.size() == 0) {
            return;
        }
        // Maps the pager position to a dot; position 12 with five ads selects dot 2.
        int currentPage = topPager.getCurrentPosition() % topImages.size();
        System.out.println(currentPage + "currentPage");
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            View view = indicatorLayout.getChildAt(i);
            LinearLayout.LayoutParams params;
            // The current dot grows to 12 dp and is enabled; every other dot is 8 dp and disabled.
            if (i == currentPage) {
                params = new LinearLayout.LayoutParams(ScreenUtils.dip2px(context, 12), ScreenUtils.dip2px(context, 12));
                view.setEnabled(true);
            } else {
                params = new LinearLayout.LayoutParams(ScreenUtils.dip2px(context, 8), ScreenUtils.dip2px(context, 8));
                view.setEnabled(false);
            }
            params.leftMargin = ScreenUtils.dip2px(context, 5);
            indicatorLayout.updateViewLayout(view, params);
        }
    }


    /**
     * When logged out, the radios show plain owner and passenger labels with their icons. When
     * logged in, the owner radio becomes a switch whose text follows "isPassager", and the
     * passenger radio becomes a scan entry.
     */
    public void refreshModeTitles() {
        userId = PrefsUtils.getLong("userId", 0L);
        if (userId == 0l) {
            carMasterRadio.setText("车主");
            carMasterRadio.setCompoundDrawables(carOwnerIcon, null, null, null);
            passengerRadio.setText("乘客");
            passengerRadio.setCompoundDrawables(null, null, passengerIcon, null);
        } else {
            if (PrefsUtils.getBoolean("isPassager", true)) {
                carMasterRadio.setText("切换为车主");
                carMasterRadio.setCompoundDrawables(transferIcon, null, null, null);
            } else {
                carMasterRadio.setText("切换为乘客");
                carMasterRadio.setCompoundDrawables(transferIcon, null, null, null);
            }
            passengerRadio.setText("扫一扫");
            passengerRadio.setCompoundDrawables(null, null, scanIcon, null);
        }
    }

    /**
     * @Description: 获取活动配置信息
     */
    private void requestActivitySetting(String userId) {
        // The request carries only the operation and the user id string, which is empty when
        // logged out.
        Map map_activity = EllalorApplication.getRequestParams();
        map_activity.put("operate", "activitySetting");
        map_activity.put("user_id", userId);
        Logger.debug("tzhactivitysetting", map_activity.toString());
        ApiClient.requestActivitySetting(getActivity(), map_activity, new JsonResponseListener() {
            @Override
            public void onResponse(JSONObject json) {
                Logger.debug("tzhactivitysetting", json.toString());
                String result = "";
                // result stays empty for a null response, which then counts as a failure.
                if (json != null) {
                    result = json.getString("result");
                }
                if ("success".equals(result)) {
                    String data = json.getString("data");
                    // data arrives as a string and is parsed a second time into an object.
                    JSONObject dataObject = (JSONObject) JSON.parse(data);
                    activityVisible = dataObject.getBoolean("isShow");
                    activityIndexUrl = dataObject.getString("activity_index_url");
                    activityShareTitle = dataObject.getString("activity_share_title");
                    activityShareContent = dataObject.getString("activity_share_content");
                    activityShareIcon = dataObject.getString("activity_share_icon");
                    activityShareUrl = dataObject.getString("activity_share_url");
                    // The icon URL is stored in preferences because the download thread below
                    // reads it back from there.
                    PrefsUtils.put("activity_share_icon", activityShareIcon);
                    // Picasso's get() loads synchronously and is not allowed on the main thread,
                    // so the download runs on a plain thread; the bitmap is saved under
                    // "activityicon".
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                Bitmap bitmap = Picasso.with(getActivity())
                                        .load(PrefsUtils.getString("activity_share_icon", ""))
                                        .get();
                                if (bitmap != null) {
                                    ViewUtil.saveBitmap("activityicon", bitmap);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();

                    // The button shows and the heart animation starts only when isShow is true;
                    // otherwise the button is made invisible but keeps its layout space.
                    if (activityVisible) {
                        activityButton.setVisibility(View.VISIBLE);
                        if (heartBombAnim != null) {
                            heartBombAnim.start();
                        }

                    } else {
                        activityButton.setVisibility(View.INVISIBLE);
                    }
                } else {
                    Logger.debug("tzhactivitysetting", "获取配置参数失败");
                }
            }

            @Override
            public void onError(VolleyError volleyError) {
                // getMessage may be null, so only a non-null message is logged.
                if (volleyError.getMessage() != null) {
                    Logger.debug("tzhactivitysetting", volleyError.getMessage());
                }
            }
        });
    }

    /**
     * Rebuilds the radio titles on resume from the static checkedId. The owner id rechecks driver
     * status, the passenger id or any other id shows passenger titles, and a logged-out user gets
     * the defaults.
     */
    public void updateTitleForMode() {
        userId = PrefsUtils.getLong("userId", 0L);
        if (userId != 0l) {
            switch (checkedId) {
                case R.id.rb_passager:
                    setPassengerTitle();
                    break;
                case R.id.rb_car_master:
                    // The flag is passed before it is set, so only a call with the flag still
                    // false can open the help center or show the review toast; later resumes stay
                    // silent.
                    checkDriverAuth(ownerSwitchDone);
                    ownerSwitchDone = true;
                    break;
                default:
                    setPassengerTitle();
                    break;
            }
        } else {
            showModeDefaults();
        }
    }


    /**
     * Shows the logged-in titles for passenger mode: the owner radio offers switching to owner,
     * and the passenger radio offers scanning.
     */
    private void setPassengerTitle() {
        Logger.debug("zqikai", "setTitlePassager");
        carMasterRadio.setText("切换为车主");
        carMasterRadio.setCompoundDrawables(transferIcon, null, null, null);
        passengerRadio.setText("扫一扫");
        passengerRadio.setCompoundDrawables(null, null, scanIcon, null);
    }

    /**
     * Brings back the mode radios and hides the progress row, with the logged-out labels and
     * icons.
     */
    public void showModeDefaults() {
        Logger.debug("zqikai", "restoreTitleIndicator");
        modeGroup.setVisibility(View.VISIBLE);
        progressContainer.setVisibility(View.INVISIBLE);
        carMasterRadio.setText("车主");
        carMasterRadio.setCompoundDrawables(carOwnerIcon, null, null, null);
        passengerRadio.setText("乘客");
        passengerRadio.setCompoundDrawables(null, null, passengerIcon, null);
    }

    /**
     * Acts only when logged in. Type 1 always shows oil progress and, by status, the start button
     * (110), the award multiplier (200) or the empty-trip text (100). Type 2 shows money progress
     * only at status 200 and the radios at 100 or 110; other types show the radios. A non-empty
     * SingleRoute list then opens the reward dialog for its first item.
     */
    public void handleRouteEntity(RouteEntity entity) {
        if (PrefsUtils.getLong("userId", 0L) != 0l) {
            int userType = entity.getUserType();
            int routeStatus = entity.getStatus();//行程状态 100空驶/0未开始/110乘客上车代开始/200载客确认/210乘客下车结束
            Logger.debug("tzh车主当前的状态", routeStatus + "//100空驶//0未开始//110乘客上车代开始//200载客确认//210乘客下车结束");
            // Stored before the dialog is built, so its next-trip line shows this multiplier.
            awardParam = entity.getAwardParam();
            List<SingleRoute> passengerList = entity.getSingleRoutes();
            switch (userType) {
                case 1:
                    if (routeStatus == 110) {
                        showStartButton();
                    }
                    updateRouteProgress(entity, 1);
                    if (routeStatus == 200) {
                        awardParamText.setVisibility(View.VISIBLE);
                        awardParamText.setText("给油" +awardParam +"倍");
                    }
                    if (routeStatus == 100) {
                        awardParamText.setVisibility(View.VISIBLE);
                        awardParamText.setText(R.string.route_empty_status);
                    }
                    break;
                case 2:
                    awardParamText.setVisibility(View.INVISIBLE);
                    Logger.debug("routeStatus+调用的", routeStatus + "200");
                    if (routeStatus == 200) {
                        updateRouteProgress(entity, 2);
                    } else if (routeStatus == 100 || routeStatus == 110) {
                        progressContainer.setVisibility(View.INVISIBLE);
                        modeGroup.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    progressContainer.setVisibility(View.INVISIBLE);
                    modeGroup.setVisibility(View.VISIBLE);
                    break;
            }

            Logger.debug("suxianming", "没有红包");
            // Only the first SingleRoute is used. Its user type, not the entity's, decides the
            // dialog style and which account balance drives the progress bar.
            if (passengerList.size() != 0) {
                Logger.debug("suxianming", "有红包");
                SingleRoute item = passengerList.get(0);
                redBagOpenLayoutRouteType = item.getUserType();
                Logger.debug("显示红包前", "显示红包前" + item);
                showRedBagDialog(item, redBagOpenLayoutRouteType);
                Logger.debug("显示红包后", "显示红包后");
                prepareRoute(entity);
                // Account values are reloaded, and updateProgressUi redraws the bar from the
                // stored totals once the response arrives.
                loadAccountInfo(redBagOpenLayoutRouteType);
                // The trip has produced a reward, so the start button is dismissed.
                hideStartButton();
                // For a type-2 reward, the radios replace the progress row.
                switch (redBagOpenLayoutRouteType) {
                    case 2:
                        progressContainer.setVisibility(View.INVISIBLE);
                        modeGroup.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        }

    }

    private void prepareRoute(RouteEntity routeInfo) {
        RouteEntity routeInf = new RouteEntity();
    }


    private void showRedBagDialog(SingleRoute item, int type) {
        // Nothing is shown when there is no context or its activity is finishing.
        if (context == null || ((Activity) context).isFinishing()) {
            return;
        }
        // At most one reward dialog exists; an open one is closed before the new one is built.
        if (redBagDialog != null && redBagDialog.isShowing()) {
            redBagDialog.dismiss();
            redBagDialog = null;
        }
        redBagDialog = new Dialog(context, R.style.Theme_dialog);
        View redBag = View.inflate(context, R.layout.dialog_red_bag, null);
        // The sound plays unless the "voice" preference is turned off; it defaults to on.
        if (PrefsUtils.getBoolean("voice", true)) {
            soundPool.play(soundId, 1, 1, 0, 0, 1);
        }
        redBagImage = (ImageView) redBag.findViewById(R.id.iv_redbag);
        redBagOpenLayout = (RelativeLayout) redBag.findViewById(R.id.rl_redbag_open);
        RelativeLayout rl_redbag_popup = (RelativeLayout) redBag.findViewById(R.id.rl_redbag_popup);
        ImageView iv_redbag_popup = (ImageView) redBag.findViewById(R.id.iv_redbag_popup);
        ImageView iv_redbag_close = (ImageView) redBag.findViewById(R.id.iv_redbag_close);
        TextView tv_singleroute_detail = (TextView) redBag.findViewById(R.id.tv_singleroute_detail);
        TextView tv_next_awardparam = (TextView) redBag.findViewById(R.id.tv_next_awardparam);
        Button bt_redbag_share = (Button) redBag.findViewById(R.id.bt_redbag_share);
        TextView tv_route_detail = (TextView) redBag.findViewById(R.id.tv_route_detail);
        tv_next_awardparam.setText("您下次行程的补贴系数将提升至" + awardParam + "倍");
        int redBag_icon_id = R.mipmap.cashback_redbag;
        int redBag_popup_id = R.mipmap.redbag_popup_money;
        String subfix = null;
        // Income stays 0 when no item is given.
        double income = 0;
        if (item != null) {
            income = item.getIncome();
        }
        // The money images are set first; any type other than 1 or 2 keeps them.
        redBagImage.setImageResource(redBag_icon_id);
        iv_redbag_popup.setImageResource(redBag_popup_id);
        tv_route_detail.setOnClickListener(this);
        // Type 1 uses oil images, the litre suffix, the owner share texts and the next-trip line.
        // Type 2 uses money images, the yuan suffix and the passenger share texts, and hides the
        // next-trip line.
        switch (type) {
            case 1:
                redBag_icon_id = R.mipmap.back_oil_redbag;
                redBag_popup_id = R.mipmap.redbag_popup_oil;
                subfix = "升油卡";
                String cardownerRouteRedbagTitle = PrefsUtils.getConfigString("cardownerRouteRedbagTitle", "");
                String cardownerRouteRedbagContent = PrefsUtils.getConfigString("cardownerRouteRedbagContent", "");
                String cardownerRouteRedbagPage = PrefsUtils.getConfigString("cardownerRouteRedbagPage", "");
                tv_next_awardparam.setVisibility(View.VISIBLE);
                // The share texts come from config preferences and fall back to empty strings; the
                // dialog, the formatted income and the type as a string are all passed to
                // ShareHelper.
                ShareHelper.setupShareButton(R.mipmap.share_owner_route, bt_redbag_share, context, (MainActivity) context, R.id.lv_fragment_ad, redBagDialog,
                        cardownerRouteRedbagTitle, cardownerRouteRedbagContent, ViewUtil.getDecimalFormat().format(income), type + "", cardownerRouteRedbagPage);
                break;
            case 2:
                redBag_icon_id = R.mipmap.cashback_redbag;
                redBag_popup_id = R.mipmap.redbag_popup_money;
                subfix = "元红包";
                String passengerRouteRedbagTitle = PrefsUtils.getConfigString("passengerRouteRedbagTitle", "");
                String passengerRouteRedbagContent = PrefsUtils.getConfigString("passengerRouteRedbagContent", "");
                String passengerRouteRedbagPage = PrefsUtils.getConfigString("passengerRouteRedbagPage", "");
                tv_next_awardparam.setVisibility(View.INVISIBLE);
                ShareHelper.setupShareButton(R.mipmap.share_passenger_route, bt_redbag_share, context, (MainActivity) context, R.id.lv_fragment_ad, redBagDialog,
                        passengerRouteRedbagTitle, passengerRouteRedbagContent, ViewUtil.getDecimalFormat().format(income), type + "", passengerRouteRedbagPage);
                break;
        }
        redBagImage.setImageResource(redBag_icon_id);
        iv_redbag_popup.setImageResource(redBag_popup_id);
        // Income is formatted by the shared decimal format and followed by the suffix chosen
        // above.
        tv_singleroute_detail.setText(ViewUtil.getDecimalFormat().format(income) + subfix);
        // Slides the popup up over one second, from 70% of its own height below its place to its
        // place; it starts only when the closed bag is tapped in onClick.
        popupAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, (float) 0.7,
                Animation.RELATIVE_TO_SELF, 0);
        popupAnimation.setDuration(1000);
        popupAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The close button appears only once the popup has finished sliding in.
                iv_redbag_close.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        rl_redbag_popup.setAnimation(popupAnimation);
        iv_redbag_close.setOnClickListener(this);
        redBagImage.setOnClickListener(this);
        // The dialog is 90% of the screen width; for example, 1080 px gives 972 px.
        redBagDialog.setContentView(redBag, new ViewGroup.LayoutParams((int) (ScreenUtils.getScreenWidth(context) * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT));
        // Taps outside do not close the dialog; the close button or the detail link does.
        redBagDialog.setCanceledOnTouchOutside(false);
        redBagDialog.show();
    }


    private void loadAccountInfo(final int userType) {
        // Skipped when logged out.
        long useridNum = PrefsUtils.getLong("userId", 0L);
        if (useridNum != 0l) {
            Map map = EllalorApplication.getRequestParams();
            map.put("user_id", useridNum);
            map.put("ssid", EllalorApplication.getSsid());
            map.put("operate", "getAccountByUserId");
            ApiClient.requestAccountByUserId(context, map, new JsonResponseListener() {
                @Override
                public void onResponse(JSONObject json) {
                    Logger.debug("getAccountByUserId+onResponse", json.toJSONString());
                    try {
                        String result = json.getString("result");
                        String data = json.getString("data");
                        if ("success".equals(result)) {
                            try {
                                UserModel userModel = JSON.parseObject(data, UserModel.class);
                                // Balances go into preferences because updateProgressUi and
                                // updateRouteProgress read them from there.
                                PrefsUtils.put("passenger_balance", userModel.getPassenger_balance());
                                PrefsUtils.put("carowner_frozenFund", userModel.getCarowner_frozenFund());
                                PrefsUtils.put("passenger_mileage", userModel.getPassenger_mileage());
                                PrefsUtils.put("carowner_oil", userModel.getCarowner_oil());
                                PrefsUtils.put("oil_price", userModel.getOil_price());
                                PrefsUtils.put("carowner_mileage", userModel.getCarowner_mileage());


                                updateProgressUi(userType);
                            } catch (Exception e) {
                                Logger.debug("getAccountByUserId+onResponse", "json解析异常UserModel");
                            }
                        } else if ("fail".equals(result)) {
                            // On failure, data "-1" is only logged and "-2" is shown to the user;
                            // other codes are ignored.
                            if ("-1".equals(data)) {
                                Logger.debug("getAccountByUserId+onResponse_fail", "用户id格式不正确");
                            }
                            if ("-2".equals(data)) {
                                ToastUtil.show("用户账户不存在");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Logger.debug("getAccountByUserId+onResponse", "json解析异常");
                    }
                }

                @Override
                public void onError(VolleyError volleyError) {
                    if (volleyError.getMessage() != null) {
                        Logger.debug("getAccountByUserId+onErrorResponse", volleyError.getMessage() + "");
                    }
                }
            });
        }
    }

    private void updateProgressUi(int userType) {
        double progressNum = 0;
        int multiplyInt = 0;
        switch (userType) {
            case 1:
                // Whole tens become the multiplier and the remainder fills the bar; 23.5 gives
                // "X2", bar 3 and a text of 3.5 in the shared format.
                multiplyInt = (int) ((float) PrefsUtils.getFloat("carowner_oil", 0F) / 10f);
                Logger.error("handleUserProgressEnd", "" + String.valueOf(PrefsUtils.getFloat("carowner_oil", 0F)));
                progressNum = (float) PrefsUtils.getFloat("carowner_oil", 0F) % (float) 10f;
                break;
            case 2:
                Logger.error("handleUserProgressEnd", "" + String.valueOf(PrefsUtils.getFloat("passenger_balance", 0F)));
                multiplyInt = (int) ((float) PrefsUtils.getFloat("passenger_balance", 0F) / 10f);
                progressNum = (float) PrefsUtils.getFloat("passenger_balance", 0F) % (float) 10f;
                break;
            // Other types leave both values at 0.
            default:
                break;
        }
        multiplyText.setText("X" + multiplyInt);
        if (progressBar != null) {
            progressBar.setProgress((int) progressNum);
        }
        backTypeText.setText(ViewUtil.getDecimalFormat().format(progressNum));
    }

    private void updateRouteProgress(RouteEntity entity, int type) {
        // The progress row replaces the mode radios.
        progressContainer.setVisibility(View.VISIBLE);
        modeGroup.setVisibility(View.INVISIBLE);
        double progressNum = 0;
        int multiplyInt = 0;
        switch (type) {
            case 1:
                typeLabel.setText("给油");
                subfixText.setText("L");
                exchangeIcon.setImageResource(R.mipmap.icon_exchange_oil);
                progressBar.setThumb(getResources().getDrawable(R.mipmap.icon_happycar_thumb));
                // Adds the trip income to the stored oil total. The int cast covers the sum before
                // the division, so 18.0 + 4.5 gives 22 / 10, which shows "X2", with a remainder of
                // 2.5.
                multiplyInt = (int) ((float) PrefsUtils.getFloat("carowner_oil", 0F) + entity.getIncome()) / 10;
                progressNum = ((float) PrefsUtils.getFloat("carowner_oil", 0F) + entity.getIncome()) % 10.0;
                break;
            case 2:
                typeLabel.setText("攒钱");
                subfixText.setText("元");
                exchangeIcon.setImageResource(R.mipmap.icon_exchange_money);
                progressBar.setThumb(getResources().getDrawable(R.mipmap.icon_happycar_money_thumb));
                // Same calculation on the passenger balance, for money.
                multiplyInt = (int) ((float) PrefsUtils.getFloat("passenger_balance", 0F) + entity.getIncome()) / 10;
                progressNum = ((float) PrefsUtils.getFloat("passenger_balance", 0F) + entity.getIncome()) % 10.0;
                break;
            default:
                break;
        }
        multiplyText.setText("X" + multiplyInt);
        if (progressBar != null) {
            progressBar.setProgress((int) progressNum);
        }
        backTypeText.setText(ViewUtil.getDecimalFormat().format(progressNum));
    }

    private void showStartButton() {
        // Plays the sound unless "voice" is off, then starts the button's animation-list
        // background.
        if (PrefsUtils.getBoolean("voice", true)) {
            soundPool.play(soundId, 1, 1, 0, 0, 1);
        }
        startText.setBackgroundResource(R.drawable.btn_start_route);
        AnimationDrawable anim = (AnimationDrawable) startText.getBackground();
        anim.start();
        startText.setVisibility(View.VISIBLE);
        startContainer.setVisibility(View.VISIBLE);
        // Made clickable so a tap reaches onClick and starts the trip.
        startText.setClickable(true);
    }

    private void hideStartButton() {
        // Expects the background to be an AnimationDrawable, as set by showStartButton or
        // showRouteStartSuccess.
        AnimationDrawable anim = (AnimationDrawable) startText.getBackground();
        anim.stop();
        startText.clearAnimation();
        startText.setVisibility(View.INVISIBLE);
        startContainer.setVisibility(View.INVISIBLE);
        startText.setClickable(false);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedI) {
        checkedId = checkedI;
        userId = PrefsUtils.getLong("userId", 0L);
        // Logged-out users are sent to the login guide whichever radio they picked.
        if (userId == 0l) {
            Intent intent = new Intent(context, LoginGuideActivity.class);
            startActivity(intent);
            carMasterRadio.setChecked(false);
            passengerRadio.setChecked(false);
        } else {
            switch (checkedId) {
                case R.id.rb_passager:
                    Intent intent = new Intent(context, BindPadCaptureActivity.class);
                    startActivity(intent);
                    break;
                case R.id.rb_car_master:
                    // A passenger asks for driver status and switches only when it is approved; an
                    // owner switches back at once, and the label flips to offer owner mode again.
                    if (PrefsUtils.getBoolean("isPassager", true)) {
                        // Set before the call, so later resumes do not repeat the help-center or
                        // review prompts.
                        ownerSwitchDone = true;
                        checkDriverAuth(false);
                    } else {
                        carMasterRadio.setText("切换为车主");
                        carMasterRadio.setCompoundDrawables(transferIcon, null, null, null);
                        PrefsUtils.put("isPassager", true);
                    }
                    break;
                default:
                    break;
            }
            carMasterRadio.setChecked(false);
            passengerRadio.setChecked(false);
        }
    }

    private void checkDriverAuth(boolean updatedFalg) {
        // Status comes from preferences. At 0 the help center opens with carCertificate, and at 1
        // a review toast shows, both only when the flag is false and both keeping passenger
        // titles. 2 switches to owner, 3 always shows a refusal toast, and other values do
        // nothing.
        int driver_auth = PrefsUtils.getInt("driver_auth", 0);
        switch (driver_auth) {
            case 0:
                if (!updatedFalg) {
                    Intent intent = new Intent(context, HelpCenterActivity.class);
                    intent.putExtra("carCertificate", true);
                    startActivity(intent);
                }
                setPassengerTitle();
                break;
            case 1:
                if (!updatedFalg) {
                    ToastUtil.show("您的车主身份还在审核中,暂不能切换");
                }
                setPassengerTitle();
                break;
            case 2:  // 车主认证已通过,开始切换到车主
                // Status 2 is the only one that leaves passenger mode.
                PrefsUtils.put("isPassager", false);
                setPassengerTitleAndIcons();
                break;
            case 3:
                ToastUtil.show("您的车主认证被拒绝,暂不能切换");
                break;
            default:
                break;
        }
    }

    private void setPassengerTitleAndIcons() {
        carMasterRadio.setText("切换为乘客");
        carMasterRadio.setCompoundDrawables(transferIcon, null, null, null);
        passengerRadio.setText("扫一扫");
        passengerRadio.setCompoundDrawables(null, null, scanIcon, null);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping the closed bag reveals the open layout and starts the slide-in set up in
            // showRedBagDialog.
            case R.id.iv_redbag:
                redBagOpenLayout.setVisibility(View.VISIBLE);
                popupAnimation.start();
                redBagImage.setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_redbag_close:
                if (redBagDialog != null) {
                    redBagDialog.dismiss();
                    redBagDialog = null;
                }
                break;
            case R.id.tv_route_detail:
                Intent intent = new Intent(context, MyMileageActicity.class);
                // The detail page is told which reward type opened the dialog; other types send no
                // extra.
                switch (redBagOpenLayoutRouteType) {
                    case 1:
                        intent.putExtra("formWhere", 1);
                        break;
                    case 2:
                        intent.putExtra("formWhere", 2);
                        break;
                }
                startActivity(intent);
                if (redBagDialog != null) {
                    redBagDialog.dismiss();
                    redBagDialog = null;
                }
                break;
            case R.id.iv_exchange_type:
                Intent exchanegIntent = new Intent(context, MyMileageActicity.class);
                startActivity(exchanegIntent);
                break;
            case R.id.tv_start:
                startRoute();
                break;
            case R.id.iv_activity_icon:
                // Does nothing until the activity settings have supplied an index URL.
                if (!TextUtils.isEmpty(activityIndexUrl)) {
                    Intent activeIntent = new Intent(getActivity(), HelpCenterActivity.class);
                    activeIntent.putExtra("activity_index_url", activityIndexUrl);
                    activeIntent.putExtra("activity_share_url", activityShareUrl);
                    activeIntent.putExtra("isActivityAndLike", true);
                    activeIntent.putExtra("activity_share_title", activityShareTitle);
                    activeIntent.putExtra("activity_share_content", activityShareContent);
                    startActivity(activeIntent);
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (bottomImages != null && bottomImages.size() > 0) {
            // Position 0 is the carousel header, so rows start at 1 and map to bottomImages index
            // position - 1.
            if (position > 0) {
                BottomImagesEntity imageUrlEntitys = bottomImages.get(position - 1);

                // Records the click, then opens the detail page with the row's image code, detail
                // URLs and share data.
                AdStatistics.recordClick(context, imageUrlEntitys);
                Logger.debug("tzh 图片url", imageUrlEntitys.getDetailUrls() + "");
                Intent intent = new Intent(context, BombDetailActivity.class);
                intent.putExtra("imageCode", imageUrlEntitys.getBtimageCode());
                intent.putStringArrayListExtra("imagesUrl", imageUrlEntitys.getDetailUrls());
                intent.putExtra("officeUrl", imageUrlEntitys.getOfficeUrl());
                intent.putExtra("sharetext", imageUrlEntitys.getSharetext());
                intent.putExtra("sharetitle", imageUrlEntitys.getSharetitle());
                intent.putExtra("shareurl", imageUrlEntitys.getShareUrl());
                startActivity(intent);

            }
        }
    }
}
