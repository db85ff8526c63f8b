/*
 * Hosts the app's main screen, in which a bottom RadioGroup of tabs swaps fragments into
 * fl_container. Which fragment is shown depends on the stored user values isDriver, padBind and
 * roleType. onCreate fires several ApiRequest calls, and their replies return through onResponse,
 * dispatched on the `operate` string. EventBus subscribers update the unread badge, the selected
 * tab, the shown fragment and whether the role-switch button is enabled. Switching between the
 * driver and passenger roles plays a two-stage flip animation that keeps the tabs and switch
 * button disabled until it ends. Many methods overwrite the shared fragmentTransaction field, so a
 * transaction must be begun and committed within the same flow.
 */
package com.ellalor.company.main;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.nineoldandroids.animation.ObjectAnimator;
import com.ellalor.company.R;
import com.ellalor.company.RouteEntity;
import com.ellalor.company.car.fragment.CarLoadFragment;
import com.ellalor.company.car.fragment.CarOwnerAFragment;
import com.ellalor.company.car.fragment.CarOwnerBFragment;
import com.ellalor.company.car.fragment.CarUnbindPadFragment;
import com.ellalor.company.car.viewholder.PurchaseRemindViewHolder;
import com.ellalor.company.entities.AppUpdateEntity;
import com.ellalor.company.entities.CountCommonPara;
import com.ellalor.company.entities.MessageEventEntity;
import com.ellalor.company.entities.RemindPurchase;
import com.ellalor.company.entities.TabFragmentEvent;
import com.ellalor.company.entities.UserInfoDetailEntity;
import com.ellalor.company.entities.UserModel;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.home.fragment.DriverAutherAndPurchaseFragment;
import com.ellalor.company.home.fragment.HomeDriverARoleFragment;
import com.ellalor.company.home.fragment.HomeDriverBRoleFragment;
import com.ellalor.company.home.fragment.HomePassengerFragment;
import com.ellalor.company.home.listener.FloatCallback;
import com.ellalor.company.main.event.NetworkConnEvent;
import com.ellalor.company.main.service.MyLocationService;
import com.ellalor.company.main.viewholder.ActivityViewHolder;
import com.ellalor.company.me.fragment.MeFragment;
import com.ellalor.company.pad.PadFragment;
import com.ellalor.company.pad.PadLoadFragment;
import com.ellalor.company.utils.ActivityStack;
import com.ellalor.company.utils.ApiRequest;
import com.ellalor.company.utils.BadgeUtils;
import com.ellalor.company.utils.DialogUtil;
import com.ellalor.company.utils.DisplayUtil;
import com.ellalor.company.utils.LogUtil;
import com.ellalor.company.utils.NumberUtils;
import com.ellalor.company.utils.SpUtil;
import com.ellalor.company.utils.SystemStatusManager;
import com.ellalor.company.utils.ToastUtil;
import com.ellalor.company.zxing.ConnectWifiAndInstallQrcodeCaptureActivity;
import com.ellalor.network.ResponseCallback;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends FragmentActivity implements RadioGroup.OnCheckedChangeListener, ResponseCallback, FloatCallback {
    /**
     * TAG also serves as the request tag passed to every ApiRequest call.
     */
    private final static String TAG = "MainActivity";
    /**
     * Static, so the double-back exit state is shared by all instances. It is set by the first
     * back press and reset by a timer two seconds later.
     */
    private static Boolean exitPending = false;
    @BindView(R.id.fl_container)
    FrameLayout fl_container;
    @BindView(R.id.rb_tab_home)
    RadioButton rb_tab_home;
    @BindView(R.id.iv_switchid_animation)
    ImageView ivSwitchidAnimation;
    @BindView(R.id.tv_switchid_animation_desc)
    TextView tvSwitchidAnimationDesc;
    @BindView(R.id.ll_switchid_animation)
    LinearLayout llSwitchidAnimation;
    @BindView(R.id.rb_tab_pad)
    RadioButton rb_tab_pad;
    @BindView(R.id.rb_tab_car)
    RadioButton rb_tab_car;
    @BindView(R.id.rb_tab_me)
    RadioButton rb_tab_me;
    @BindView(R.id.rg_tab_bottom)
    RadioGroup rg_tab_bottom;
    @BindView(R.id.main_tv_unreadmessage)
    TextView mainTvUnreadmessage;
    @BindView(R.id.iv_activity_main_scancode)
    ImageView iv_activity_main_scancode;
    @BindView(R.id.iv_activity_main_switchId)
    ImageView iv_activity_main_switchId;
    @BindView(R.id.rl_tab_bottom)
    RelativeLayout rl_tab_bottom;
    /**
     * These fragment instances come from ActivityStack.getFragment in initFragments and are reused
     * on every tab change instead of being recreated.
     */
    private HomeDriverBRoleFragment driverBRoleFragment;
    private HomePassengerFragment passengerFragment;
    private Fragment carFragment;
    private Fragment carLoadFragment;
    private Fragment meFragment;
    private Fragment padFragment;
    private Fragment carUnbindPadFragment;
    private Fragment carOwnerAFragment;
    private Fragment padLoadFragment;
    private Fragment driverAutherFragment;
    private HomeDriverARoleFragment driverARoleFragment;
    private FragmentManager fragmentManager;
    /**
     * Shared by onclick, switchToPassengerMode, onCheckedChanged and the EventBus handlers. Each
     * of them begins a fresh transaction here before replacing, so a begin must always precede
     * use.
     */
    private FragmentTransaction fragmentTransaction;
    private String currentTag = "";
    private SystemStatusManager statusBarManager;
    private long userId;
    /**
     * Set in initViews, before any request goes out. onResponse drops replies while it is still
     * null, and several requests use it as their context.
     */
    private static Context appContext;
    // Screen size in px, for fragments that place views before they are measured.
    public static int screenWidth;
    public static int screenHeight;
    private Unbinder unbinder;
    private Intent locationServiceIntent;
    /**
     * Tracks whether the bottom bar is in its shown position, so that onFloat starts each slide
     * animation only once per direction.
     */
    private boolean tabBarVisible = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        // initViews must run first: it binds rg_tab_bottom and the other views that initFragments
        // and the tab click below touch.
        initViews();
        // 0 is the default when no user id is stored. The location service is skipped for it, and
        // so are the account and message loads, which re-read the value themselves.
        userId = SpUtil.getUserValue("userId", 0L);
        initFragments();
        // Registers for the @Subscribe handlers; onDestroy unregisters with unregister(this).
        EventBus.getDefault().register(this);
        // performClick checks the tab, which makes the RadioGroup call onCheckedChanged and commit
        // the first fragment. The listener was attached in initFragments, so that call must come
        // before this point.
        if (savedInstanceState == null) {
            rb_tab_home.performClick();
        } else {
            LogUtil.error(TAG, "lastSelectedTab:" + savedInstanceState.getInt("lastSelectedTab"));
            // The id was saved by onSaveInstanceState from the RadioGroup's checked button.
            RadioButton radioButton = (RadioButton) findViewById(savedInstanceState.getInt("lastSelectedTab"));
            radioButton.performClick();
        }
        // The requests run independently; each reply comes back to onResponse tagged with its
        // operate value, in no guaranteed order.
        loadAccountAndMessageCount();
        loadAccount();
        loadUnreadMessages();
        checkAppVersion();
        loadSupportStageType();
        if (userId != 0) {
            startLocationService();
        }
        //判断是否显示活动
        checkActivitySetting(userId);
    }

    /**
     * Asks whether staged payment is supported. onResponse stores the reply's stageType under the
     * app value "stageType".
     */
    private void loadSupportStageType() {
        //获取是否支持分期界面端
        Map<String, Object> paramMap = EllalorApplication.getCommonParams();
        paramMap.put("operate", "getSupportStageType");
        paramMap.put("user_id", userId);
        ApiRequest.getSupportStageType(appContext, paramMap, TAG, this);
    }

    /**
     * Reads userId from storage at call time rather than from the field. The reply may open one or
     * two purchase-reminder dialogs.
     */
    private void loadUnreadMessages() {
        //加载用户消息
        Long userId = SpUtil.getUserValue("userId", 0L);
        if (userId != 0L) {
            Map<String, Object> paramMap = EllalorApplication.getCommonParams();
            paramMap.put("ssid", EllalorApplication.getSsid());
            paramMap.put("operate", "getUserMessageByUserId");
            paramMap.put("user_id", userId);
            ApiRequest.getUserMessageByUserId(this, paramMap, TAG, this);
        }
    }

    /**
     * EventBus delivers by event type, so any Integer posted on the default bus reaches here and
     * is used as the status-bar tint colour.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void restoreStatusBar(Integer color) {
        statusBarManager.setTintColor(color);
    }

    @Override
    protected void onResume() {
        // Runs on every resume, including the first one after onCreate, so user details are
        // refreshed each time the screen returns.
        super.onResume();
        LogUtil.error(TAG, "onResume");
        loadUserInfoDetail();
    }

    /**
     * The reply is parsed into UserInfoDetailEntity and passed to NumberUtils.cacheUserInfoDetail
     * in onResponse.
     */
    private void loadUserInfoDetail() {
        //加载用户详情信息
        Map<String, Object> paramMap = EllalorApplication.getCommonParams();
        paramMap.put("ssid", EllalorApplication.getSsid());
        paramMap.put("operate", "getUserInfoDetail");
        paramMap.put("user_id", userId);
        // Built only to log the parameters as JSON; the request itself takes paramMap.
        JSONObject jsonObject = new JSONObject(paramMap);
        LogUtil.error(TAG, "车主认证参数信息:" + JSON.toJSONString(jsonObject));
        ApiRequest.getUserInfoDetail(appContext, paramMap, TAG, this);
    }

    private void checkActivitySetting(Long userId) {
        LogUtil.error(TAG, "isShowActivityReminder");
        Map<String, Object> paramMap = EllalorApplication.getCommonParams();
        paramMap.put("operate", "activitySetting");
        // user_id is sent as a string here, while the other requests put the Long itself.
        paramMap.put("user_id", userId + "");
        ApiRequest.getActivitySetting(appContext, paramMap, TAG, this);
    }

    private void initViews() {
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        EllalorApplication.addMainActivity(this);
        setContentView(R.layout.activity_main);
        appContext = this;
        ((EllalorApplication) getApplicationContext()).setCurrentActivity(this);
        // Binding goes through MainActivity$$ViewBinder. The returned Unbinder is kept so
        // onDestroy can null the view fields.
        unbinder = ButterKnife.bind(this);
        // An unset isDriver counts as driver mode, which selects the driver icon.
        Boolean isDriver = SpUtil.getUserValue("isDriver", true);
        if (isDriver) {
            iv_activity_main_switchId.setImageResource(R.mipmap.icon_driver);
        } else {
            iv_activity_main_switchId.setImageResource(R.mipmap.icon_passenger);
        }
        initStatusBar();
    }

    private void startLocationService() {
        try {
            // The intent is kept so stopLocationService can stop the same service later.
            locationServiceIntent = new Intent(this, MyLocationService.class);
            startService(locationServiceIntent);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    private void stopLocationService() {
        // Clearing the intent makes repeated calls no-ops.
        if (locationServiceIntent != null) {
            stopService(locationServiceIntent);
            locationServiceIntent = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.fragmentCache.clear();
        EllalorApplication.removeMainActivity(this);
        //关闭位置服务
        stopLocationService();
        // Balances the register in onCreate, so no subscriber method is called on a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        // After unbind the view fields are null, which is why the animation callbacks and
        // setTabsEnabled check for null.
        if (unbinder != null)
            unbinder.unbind();
    }

    /**
     * On success the reply's UserModel account fields are copied into user storage by onResponse.
     */
    private void loadAccount() {
        Long userId = SpUtil.getUserValue("userId", 0L);
        if (userId != 0L) {
            Map<String, Object> paramMap = EllalorApplication.getCommonParams();
            paramMap.put("ssid", EllalorApplication.getSsid());
            paramMap.put("operate", "getAccountByUserId");
            paramMap.put("user_id", userId);
            ApiRequest.getAccountByUserId(this, paramMap, TAG, this);
        }
    }

    /**
     * The reply updates the stored balance and unread count, the launcher badge, and posts a
     * MessageEventEntity that changeMessageCount in this activity also receives.
     */
    private void loadAccountAndMessageCount() {
        //加载最新账户信息和未读消息数量
        Long userId = SpUtil.getUserValue("userId", 0L);
        if (userId != 0L) {
            Map<String, Object> paramMap = EllalorApplication.getCommonParams();
            paramMap.put("ssid", EllalorApplication.getSsid());
            paramMap.put("operate", "getUserAccountAndMessageNum");
            paramMap.put("user_id", userId);
            ApiRequest.getUserAccountAndMessageNum(appContext, paramMap, TAG, this);
        }
    }

    /**
     * The reply is handled by checkAppUpdate. Unlike the other loads this one is sent even when
     * user_id is 0.
     */
    private void checkAppVersion() {
        Map<String, Object> params = EllalorApplication.getCommonParams();
        params.put("ssid", EllalorApplication.getSsid());
        params.put("operate", "getAppVersion");
        params.put("user_id", SpUtil.getUserValue("userId", 0L));
        //检查App版本
        ApiRequest.getAppVersion(this, params, TAG, this);
    }

    /**
     * Called after initViews, since it attaches the listener to the bound rg_tab_bottom.
     */
    private void initFragments() {
        driverBRoleFragment = (HomeDriverBRoleFragment) ActivityStack.getFragment(HomeDriverBRoleFragment.class);
        passengerFragment = (HomePassengerFragment) ActivityStack.getFragment(HomePassengerFragment.class);
        padFragment = ActivityStack.getFragment(PadFragment.class);
        carFragment = ActivityStack.getFragment(CarOwnerBFragment.class);
        carLoadFragment = ActivityStack.getFragment(CarLoadFragment.class);
        carOwnerAFragment = ActivityStack.getFragment(CarOwnerAFragment.class);
        meFragment = ActivityStack.getFragment(MeFragment.class);
        padLoadFragment = ActivityStack.getFragment(PadLoadFragment.class);
        carUnbindPadFragment = ActivityStack.getFragment(CarUnbindPadFragment.class);
        driverAutherFragment = ActivityStack.getFragment(DriverAutherAndPurchaseFragment.class);
        driverARoleFragment = (HomeDriverARoleFragment) ActivityStack.getFragment(HomeDriverARoleFragment.class);
        fragmentManager = getSupportFragmentManager();
        // The three home fragments report their panel slide offset to onFloat here.
        driverBRoleFragment.setPanelSlideListener(this);
        driverARoleFragment.setPanelSlideListener(this);
        passengerFragment.setPanelSlideListener(this);//设置首页的浮动按钮
        // Set last, so tab checks made before this point do not swap fragments.
        rg_tab_bottom.setOnCheckedChangeListener(this);
    }

    /**
     * Handles the home panel's slide offset. For example, 0.3 with the bar shown hides the
     * floating buttons and slides rl_tab_bottom down 50dp. 0.7 with the bar hidden slides it back
     * to 0. At exactly 0.5 neither animation starts. Exactly 1 shows the buttons again.
     */
    @Override
    public void onFloat(float slideOffset) {
        LogUtil.error(TAG, "slideOffset :" + slideOffset);
        if (slideOffset != 1) {
            // INVISIBLE keeps the buttons' layout space, unlike the GONE used by
            // updateFloatingButtons.
            iv_activity_main_scancode.setVisibility(View.INVISIBLE);
            iv_activity_main_switchId.setVisibility(View.INVISIBLE);
        } else if (slideOffset == 1) {
            showFloatingButtons();
        }
        if (slideOffset < 0.5 && tabBarVisible) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(rl_tab_bottom, "translationY", new float[]{DisplayUtil.dp2px(getApplicationContext(), 50)});
            objectAnimator.setDuration(200);
            objectAnimator.addListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
                    LogUtil.error(TAG, "走了吗 slideOffset < 0.5");
                    // Set at start rather than end, so further onFloat calls during the 200 ms
                    // animation do not start a second one.
                    tabBarVisible = false;
                }

                @Override
                public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {

                }

                @Override
                public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {

                }

                @Override
                public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {

                }
            });
            objectAnimator.start();
        }
        if (slideOffset > 0.5 && !tabBarVisible) {
            LogUtil.error(TAG, "走了吗");
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(rl_tab_bottom, "translationY", new float[]{0});
            objectAnimator.setDuration(200);
            objectAnimator.addListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
                    // Marks the bar as shown as soon as it starts moving back, for the same reason
                    // as the hide branch.
                    tabBarVisible = true;
                }

                @Override
                public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {

                }

                @Override
                public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {

                }

                @Override
                public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {

                }
            });
            objectAnimator.start();
        }
    }

    private void initStatusBar() {
        // The translucent-status window flag exists only from API 19. Below that, only the tint
        // manager is configured.
        if (Build.VERSION.SDK_INT >= 19) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            winParams.flags |= bits;
            win.setAttributes(winParams);
        }
        statusBarManager = new SystemStatusManager(this);
        statusBarManager.setTintEnabled(true);
        statusBarManager.setTintResource(0);
    }

    /**
     * Reached through the debounced listeners installed by MainActivity$$ViewBinder for the two
     * image buttons.
     */
    @OnClick({R.id.iv_activity_main_scancode, R.id.iv_activity_main_switchId})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_activity_main_scancode:
                startActivity(new Intent(appContext, ConnectWifiAndInstallQrcodeCaptureActivity.class));
                break;
            case R.id.iv_activity_main_switchId:
                // switchToPassengerMode replaces on this same transaction, so it must be begun
                // here before either branch.
                fragmentTransaction = fragmentManager.beginTransaction();
                Integer padBind = SpUtil.getUserValue("padBind", 0);
                Boolean isDriver = SpUtil.getUserValue("isDriver", true);
                Integer roleType = SpUtil.getUserValue("roleType", 1);
                // padBind 0 always sends a switch to driver mode to driverAutherFragment.
                // Otherwise roleType chooses: 2 gives driverARoleFragment, 3 gives
                // driverBRoleFragment, any other value gives driverAutherFragment. Example:
                // padBind 1, roleType 3, isDriver false plays the flip, stores isDriver true and
                // shows driverBRoleFragment.
                if (padBind == 0) {
                    if (!isDriver) {
                        startSwitchToDriver();
                        fragmentTransaction.replace(R.id.fl_container, driverAutherFragment, "DriverAutherAndPurchaseFragment");
                        SpUtil.putUserValue("isDriver", true);
                        iv_activity_main_switchId.setImageResource(R.mipmap.icon_driver);
                    } else {
                        switchToPassengerMode();
                    }
                    // Plain commit, so this throws if called after the state has been saved,
                    // unlike the tab switch in onCheckedChanged.
                    fragmentTransaction.commit();
                } else {
                    if (!isDriver) {
                        startSwitchToDriver();
                        SpUtil.putUserValue("isDriver", true);
                        iv_activity_main_switchId.setImageResource(R.mipmap.icon_driver);

                        if (roleType == 2) {
                            fragmentTransaction.replace(R.id.fl_container, driverARoleFragment, "HomeDriverARoleFragment");
                        } else if (roleType == 3) {
                            fragmentTransaction.replace(R.id.fl_container, driverBRoleFragment, "HomeDriverBRoleFragment");
                        } else {
                            fragmentTransaction.replace(R.id.fl_container, driverAutherFragment, "DriverAutherAndPurchaseFragment");
                        }
                    } else {
                        switchToPassengerMode();

                    }
                    fragmentTransaction.commit();

                }
                break;
        }
    }

    /**
     * Any Boolean posted on the bus lands here. True checks the pad tab, which makes the
     * RadioGroup run onCheckedChanged. False does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectTab(Boolean fromPad) {
        if (fromPad) {
            rb_tab_pad.setChecked(true);
        }
    }

    /**
     * Only queues the replace on the caller's fragmentTransaction; the caller commits it.
     */
    private void switchToPassengerMode() {
        startSwitchToPassenger();
        SpUtil.putUserValue("isDriver", false);
        iv_activity_main_switchId.setImageResource(R.mipmap.icon_passenger);
        fragmentTransaction.replace(R.id.fl_container, passengerFragment, "HomePassengerFragment");

    }

    @Override
    public void onErrorResponse(VolleyError error, String operate) {

    }

    @Override
    public void onResponse(JSONObject jsonObject, String operate) {
        // Replies are dropped only while the static appContext is still unset.
        if (appContext != null) {
            // The switch cases test this with "success".equals, which is also false when the key
            // is missing.
            String result = jsonObject.getString("result"); //响应状态
            switch (operate) {
                case "getAppVersion": //app版本检查
                    LogUtil.error(TAG, "版本检查:" + jsonObject.toJSONString());
                    checkAppUpdate(jsonObject, result);
                    break;
                case "getAccountByUserId": //获取最新账户信息
                    // Any exception from parsing the data into UserModel is logged and leaves the
                    // stored values unchanged.
                    if ("success".equals(jsonObject.getString("result"))) {
                        String data = jsonObject.getString("data");
                        try {
                            UserModel userModel = JSON.parseObject(data, UserModel.class);
                            if (userModel != null) {
                                HashMap<String, Object> accountMap = new HashMap<>();
                                accountMap.put("passenger_balance", userModel.getPassenger_balance());
                                accountMap.put("passenger_mileage", userModel.getPassenger_mileage());
                                accountMap.put("carowner_frozenFund", userModel.getCarowner_frozenFund());
                                accountMap.put("carowner_oil", userModel.getCarowner_oil());
                                accountMap.put("oil_price", userModel.getOil_price());
                                accountMap.put("carowner_mileage", userModel.getCarowner_mileage());
                                accountMap.put("s_past_due", userModel.getIs_past_due()); //是否逾期
                                SpUtil.putUserValues(accountMap);
                            }
                        } catch (Exception e) {
                            LogUtil.error(TAG, "json解析异常UserModel");
                        }
                    }
                    break;
                case "getUserAccountAndMessageNum":
                    try {
                        LogUtil.error(TAG, "未读消息,账户余额" + jsonObject.toJSONString());
                        if ("success".equals(result)) {
                            // The count is stored, shown on the launcher badge, and posted as a
                            // string. changeMessageCount parses that string back into a number.
                            JSONObject jObject = jsonObject.getJSONObject("data");
                            Float balance = jObject.getFloat("balance");
                            SpUtil.putAppValue("passenger_balance", balance);
                            Integer unReadNum = jObject.getInteger("unReadNum");
                            SpUtil.putAppValue("unReadNum", unReadNum);
                            BadgeUtils.setBadgeCount(unReadNum);
                            MessageEventEntity messageEventEntity = new MessageEventEntity();
                            messageEventEntity.setCount(unReadNum + "");
                            EventBus.getDefault().post(messageEventEntity);
                        } else if ("fail".equals(result)) {
                        }
                    } catch (JSONException json) {

                    }
                    break;
                case "getUserInfoDetail":  //获取用户详情信息
                    try {
                        // Reads the same key as result above.
                        String result1 = jsonObject.getString("result");
                        LogUtil.error(TAG, "获取用户信息的接口" + jsonObject.toJSONString());
                        if ("success".equals(result1)) {
                            String data = jsonObject.getString("data");
                            UserInfoDetailEntity userInfoDetailEntity = JSON.parseObject(data, UserInfoDetailEntity.class);

                            NumberUtils.cacheUserInfoDetail(userInfoDetailEntity);
                        } else if ("fail".equals(result)) {
                        }
                    } catch (JSONException json) {

                    }
                    break;
                // On success the share icon is stored and downloaded whether or not the dialog is
                // shown. Every exception is swallowed, so a reply missing isShow, which fails when
                // unboxed, shows nothing and downloads nothing.
                case "activitySetting":
                    LogUtil.error(TAG, "ACTIVITY_SETTING" + jsonObject.toJSONString());
                    String data = "";
                    if (jsonObject != null) {
                        result = jsonObject.getString("result");
                    }
                    try {

                        if ("success".equals(result)) {
                            LogUtil.error(TAG, "ACTIVITY_SETTING" + jsonObject.toJSONString());
                            data = jsonObject.getString("data");
                            JSONObject parse = (JSONObject) JSON.parse(data);
                            boolean isShow = parse.getBoolean("isShow");
                            String activity_index_url = parse.getString("activity_index_url");
                            String activity_share_title = parse.getString("activity_share_title");
                            String activity_share_content = parse.getString("activity_share_content");
                            String activity_share_icon = parse.getString("activity_share_icon");
                            String activity_share_url = parse.getString("activity_share_url");
                            String activity_alert_imge = parse.getString("activity_alert_imge");
                            SpUtil.putAppValue("activity_share_icon", activity_share_icon);

                            LogUtil.error(TAG, "activity_share_icon: " + activity_share_icon);
                            if (isShow) {
                                showActivityDialog(activity_alert_imge, activity_index_url, activity_share_title, activity_share_content,
                                        activity_share_url);
                            }
                            downloadShareIcon(activity_share_icon);
                        }
                    } catch (Exception e) {

                    }
                    break;
                case "getUserMessageByUserId": //获取用户消息
                    LogUtil.error(TAG, "getUserMessageByUserId" + jsonObject.toJSONString());
                    // Checks the past-due entry first and the payment entry second. Each one with
                    // a non-empty payDate opens its own dialog, so both can appear, one after the
                    // other.
                    if ("success".equals(result)) {
                        String data1 = jsonObject.getString("data");
                        RemindPurchase remindPurchase = JSON.parseObject(data1, RemindPurchase.class);
                        if (remindPurchase.getPastDueData() != null && !TextUtils.isEmpty(remindPurchase.getPastDueData().getPayDate())) {
                            boolean isOverDue = true;
                            showPurchaseRemindDialog(isOverDue, remindPurchase);
                        }
                        if (remindPurchase.getPayMentData() != null && !TextUtils.isEmpty(remindPurchase.getPayMentData().getPayDate())) {
                            boolean isOverDue = false;
                            showPurchaseRemindDialog(isOverDue, remindPurchase);
                        }
                    }

                    break;
                case "getSupportStageType":
                    DialogUtil.dismissProgressDialog(appContext);
                    if ("success".equals(result)) {
                        try {
                            JSONObject data2 = jsonObject.getJSONObject("data");
                            if (data2 != null) {
                                // Stored only when data is present; the value is the reply's
                                // Integer.
                                SpUtil.putAppValue("stageType", data2.getInteger("stageType"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if ("fail".equals(result)) {
                    }


                    break;
                default:
                    break;

            }

        }

    }

    private void showActivityDialog(String activity_alert_imge, final String url, String activity_share_title, String activity_share_content, final String activity_share_url) {
        // Skipped while finishing, so no dialog is attached to an activity on its way out.
        if (!isFinishing()) {
            View activityView = View.inflate(this, R.layout.dialog_activity, null);
            final Dialog dialog = DialogUtil.createPositionedDialog(this, activityView,
                    0, 0.9);
            ActivityViewHolder activityViewHolder = new ActivityViewHolder(this, dialog, activity_alert_imge, url, activity_share_title, activity_share_content, activity_share_url);
            // The view holder's fields bind to views inside the dialog, and it then shows the
            // activity image.
            ButterKnife.bind(activityViewHolder, dialog);
            activityViewHolder.showActivityImage();
        }
    }

    /**
     * Saves the icon as activityicon.png under EllalorApplication.cacheDir; success and failure
     * are only logged.
     */
    private void downloadShareIcon(String url) {
        LogUtil.error(TAG, "saveActiveShareIcon:");
        //分享图标
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new FileCallBack(EllalorApplication.cacheDir, "activityicon.png") {  //第一个参数代表保存到客户端的路径，第二个参数代表保存到客户端的文件名。
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError :" + e.getMessage());
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        Log.e(TAG, "onResponse :" + response.getAbsolutePath());
                    }
                });
    }

    private void showPurchaseRemindDialog(boolean isOverDue, RemindPurchase remindPurchase) {
        // Same finishing guard as showActivityDialog. isOverDue selects which reminder the holder
        // shows.
        if (!isFinishing()) {
            View purchaseRemindView = View.inflate(this, R.layout.dialog_purchase_remind, null);
            Dialog dialog = DialogUtil.createPositionedDialog(this, purchaseRemindView, 0, 0.9);
            PurchaseRemindViewHolder purchaseRemindViewHolder = new PurchaseRemindViewHolder(this, remindPurchase, isOverDue, dialog);
            ButterKnife.bind(purchaseRemindViewHolder, dialog);
            purchaseRemindViewHolder.showRemindInfo();
        }
    }

    /**
     * Compares dot-separated version names part by part, numerically where both parts are
     * numbers, so "1.10" sorts after "1.9". Missing parts count as "0".
     */
    private static int compareVersionNames(String a, String b) {
        // split takes a regex, so the dot is escaped. A null argument throws NullPointerException
        // here.
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            // Example: "2.0.1" against "2.0" compares 1 with the padded "0" in the third round and
            // returns a positive number.
            String sa = i < pa.length ? pa[i] : "0";
            String sb = i < pb.length ? pb[i] : "0";
            int c;
            try {
                c = Long.valueOf(sa).compareTo(Long.valueOf(sb));
            } catch (NumberFormatException e) {
                // Falls back to string order when either part is not a number. For example, "1.x"
                // against "1.2" compares "x" with "2", and 'x' sorts after '2'.
                c = sa.compareTo(sb);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    /**
     * Compares version names part by part, numerically where possible. For example, "1.10"
     * sorts after "1.9". androidIsForce 1 shows the forced update dialog and other values show
     * the optional one. The download url is cached even when no update is needed.
     */
    private void checkAppUpdate(JSONObject jsonObject, String result) {
        if (result.equals("success")) { //比较版本号，并更新
            String currentVersion = NumberUtils.getVersionName(this);
            AppUpdateEntity appUpdateEntity = JSON.parseObject(jsonObject.getString("data"), AppUpdateEntity.class); // 缓存下载路径
            if (!TextUtils.isEmpty(appUpdateEntity.androidDownloadUrl)) {
                SpUtil.putAppValue("downloadUrl", appUpdateEntity.androidDownloadUrl);
            }
            // Negative means the installed version is older. Example: installed "1.9" and server
            // "1.10" compare 9 against 10, giving a negative result, so a dialog opens.
            if (compareVersionNames(currentVersion, appUpdateEntity.androidVersion) < 0) {

                if (appUpdateEntity.androidIsForce == 1) { //强制更新
                    // A null description falls back to a built-in message, for both dialog kinds.
                    DialogUtil.showUpdateDialog(this, appUpdateEntity.androidDescribe == null ? "亲我们更新新版本了呦~~" : appUpdateEntity.androidDescribe, appUpdateEntity.androidDownloadUrl);
                } else { //非强制更新
                    LogUtil.error(TAG, "显示对话框");
                    DialogUtil.showCertificateDialog(this, appUpdateEntity.androidDescribe == null ? "亲我们更新新版本了呦~~" : appUpdateEntity.androidDescribe, appUpdateEntity.androidDownloadUrl, appUpdateEntity.androidVersion);
                }
            }

        }
    }

    /**
     * Each check begins a new transaction and sets the floating buttons. It then picks the
     * fragment from isDriver, padBind and roleType and pushes the change onto the back stack.
     * Example: the home tab with isDriver true, padBind 1 and roleType 2 shows
     * driverARoleFragment. The car tab ignores isDriver.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) { //android.widget.RadioGroup$OnCheckedChangeListener callback method
        fragmentTransaction = fragmentManager.beginTransaction();
        //更新悬浮按钮
        updateFloatingButtons(checkedId);
        Boolean isDriver = SpUtil.getUserValue("isDriver", true);
        switch (checkedId) {
            case R.id.rb_tab_home:
                // Passenger mode shows the passenger home regardless of padBind. Driver mode needs
                // padBind 1 plus roleType 2 or 3 for a role fragment, and otherwise falls back to
                // driverAutherFragment.
                if (!isDriver) {
                    fragmentTransaction.replace(R.id.fl_container, passengerFragment, "HomePassengerFragment");
                    iv_activity_main_switchId.setImageResource(R.mipmap.icon_passenger);
                } else if (SpUtil.getUserValue("padBind", 0) == 1 && SpUtil.getUserValue("roleType", 1) == 2) {
                    fragmentTransaction.replace(R.id.fl_container, driverARoleFragment, "HomeDriverARoleFragment");
                    iv_activity_main_switchId.setImageResource(R.mipmap.icon_driver);
                } else if (SpUtil.getUserValue("padBind", 0) == 1 && SpUtil.getUserValue("roleType", 1) == 3) {
                    fragmentTransaction.replace(R.id.fl_container, driverBRoleFragment, "HomeDriverBRoleFragment");
                    iv_activity_main_switchId.setImageResource(R.mipmap.icon_driver);
                } else {
                    LogUtil.error(TAG, "tag driverAutherAndInstallPadFragment重新打开:" + currentTag);
                    fragmentTransaction.replace(R.id.fl_container, driverAutherFragment, "DriverAutherAndPurchaseFragment");
                    iv_activity_main_switchId.setImageResource(R.mipmap.icon_driver);
                }
                break;
            case R.id.rb_tab_pad:
                // Passengers always get padFragment. Drivers get it only with padBind 1, and
                // padLoadFragment otherwise.
                if (isDriver) {
                    if (SpUtil.getUserValue("padBind", 0) == 1) {
                        fragmentTransaction.replace(R.id.fl_container, padFragment, "PadFragment");
                    } else {
                        fragmentTransaction.replace(R.id.fl_container, padLoadFragment, "PadLoadFragment");
                    }
                } else {
                    fragmentTransaction.replace(R.id.fl_container, padFragment, "PadFragment");
                }
                break;
            case R.id.rb_tab_car:
                if (SpUtil.getUserValue("padBind", 0) == 1 && SpUtil.getUserValue("roleType", 1) == 2) {
                    fragmentTransaction.replace(R.id.fl_container, carOwnerAFragment, "CarOwnerAFragment");
                } else if (SpUtil.getUserValue("padBind", 0) == 1 && SpUtil.getUserValue("roleType", 1) == 3) {
                    fragmentTransaction.replace(R.id.fl_container, carFragment, "CarFragment");
                } else {
                    fragmentTransaction.replace(R.id.fl_container, carLoadFragment, "CarLoadFragment");
                }
                break;
            case R.id.rb_tab_me:
                fragmentTransaction.replace(R.id.fl_container, meFragment, "MeFragment");
                break;
        }
        fragmentTransaction.addToBackStack(null);
        // Allowing state loss keeps a check that arrives after onSaveInstanceState, for example
        // from the selectTab event, from throwing.
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void updateFloatingButtons(int checkedId) {
        // Only the home tab shows the floating buttons. Other tabs use GONE, which removes them
        // from layout.
        if (checkedId == R.id.rb_tab_home) {
            showFloatingButtons();
        } else {
            iv_activity_main_scancode.setVisibility(View.GONE);
            iv_activity_main_switchId.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        LogUtil.error(TAG, "onSaveInstanceState");
        // onCreate reads this id back to re-click the same tab after recreation.
        outState.putInt("lastSelectedTab", rg_tab_bottom.getCheckedRadioButtonId());
    }

    /**
     * Example: 5 shows "5" on the normal background. 12 shows the separate background with no
     * text. 0 hides the badge. A negative count leaves the badge as it was.
     */
    private void updateUnreadBadge(int totalUnreadNum) {
        if (totalUnreadNum <= 9 && totalUnreadNum > 0) {
            mainTvUnreadmessage.setVisibility(View.VISIBLE);
            mainTvUnreadmessage.setBackgroundResource(R.mipmap.icon_bg_message);
            mainTvUnreadmessage.setText(totalUnreadNum + "");
        } else if (totalUnreadNum > 9) {
            //消息超过10个时候
            mainTvUnreadmessage.setVisibility(View.VISIBLE);
            mainTvUnreadmessage.setBackgroundResource(R.mipmap.icon_message_gt_nine);
            mainTvUnreadmessage.setText("");
        } else if (totalUnreadNum == 0) {
            //消息已全部读完，角标为0
            mainTvUnreadmessage.setVisibility(View.INVISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeMessageCount(MessageEventEntity messageEventEntity) { //更新消息数量

        LogUtil.error(TAG, "changeMessageCount");
        // A count string that is not numeric makes Integer.valueOf throw NumberFormatException on
        // the main thread.
        Integer integer = Integer.valueOf(messageEventEntity.getCount());
        if (integer != null) {
            updateUnreadBadge(integer);
        }
    }

    /**
     * userType 0 re-enables the switch button. userType 1 with a status other than -1 on the home
     * tab locks the button in driver mode; in passenger mode with roleType 2 or 3 it forces driver
     * mode first. userType 2 with status 200 on the home tab locks it, forcing passenger mode if
     * needed. Other userType values change nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRouteDataChanged(RouteEntity routeEntity) { //更新订单状态

        LogUtil.error(TAG, "状态 : " + routeEntity.getStatus() + "=== 身份" + routeEntity.getUserType());
        if (routeEntity != null) {
            int routeStatus = routeEntity.getStatus();
            int userType = routeEntity.getUserType();
            switch (userType) {
                case 0: //无订单
                    iv_activity_main_switchId.setEnabled(true);
                    break;
                case 1:
                    if (SpUtil.getUserValue("isDriver", true) && rb_tab_home.isChecked()) {
                        if (routeStatus != -1) {
                            iv_activity_main_switchId.setEnabled(false);
                        } else {
                            iv_activity_main_switchId.setEnabled(true);
                        }
                    } else if (!SpUtil.getUserValue("isDriver", true) && rb_tab_home.isChecked() && routeStatus != -1 &&
                            SpUtil.getUserValue("roleType", 1) == 2) {
                        startSwitchToDriver();
                        // Begins its own transaction, because the shared field may hold one that
                        // was already committed.
                        fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.replace(R.id.fl_container, driverARoleFragment, "HomeDriverARoleFragment");
                        showFloatingButtons();
                        iv_activity_main_switchId.setImageResource(R.mipmap.icon_driver);
                        fragmentTransaction.commit();
                        iv_activity_main_switchId.setEnabled(false);
                        // Storing isDriver true keeps later tab checks on the driver fragments.
                        SpUtil.putUserValue("isDriver", true);
                    } else if (!SpUtil.getUserValue("isDriver", true) && rb_tab_home.isChecked() && routeStatus != -1 &&
                            SpUtil.getUserValue("roleType", 1) == 3) {
                        startSwitchToDriver();
                        fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.replace(R.id.fl_container, driverBRoleFragment, "HomeDriverBRoleFragment");
                        showFloatingButtons();
                        iv_activity_main_switchId.setImageResource(R.mipmap.icon_driver);
                        fragmentTransaction.commit();
                        iv_activity_main_switchId.setEnabled(false);
                        SpUtil.putUserValue("isDriver", true);
                    } else {
                        iv_activity_main_switchId.setEnabled(true);
                    }
                    break;
                case 2: //乘客有订单
                    if (!SpUtil.getUserValue("isDriver", true) && rb_tab_home.isChecked() && routeStatus == 200) {
                        iv_activity_main_switchId.setEnabled(false);
                    } else if (SpUtil.getUserValue("isDriver", true) && rb_tab_home.isChecked() && routeStatus == 200) {
                        iv_activity_main_switchId.setEnabled(false);
                        startSwitchToPassenger();
                        fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.replace(R.id.fl_container, passengerFragment, "HomePassengerFragment");
                        showFloatingButtons();
                        iv_activity_main_switchId.setImageResource(R.mipmap.icon_passenger);
                        fragmentTransaction.commit();
                        // Storing isDriver false makes later home-tab checks show the passenger
                        // fragment.
                        SpUtil.putUserValue("isDriver", false);
                    } else {
                        iv_activity_main_switchId.setEnabled(true);
                    }
                    break;
            }
        }
    }

    private void showFloatingButtons() {
        iv_activity_main_scancode.setVisibility(View.VISIBLE);
        iv_activity_main_switchId.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NetworkConnEvent event) { //监听wifi连接状态
        // Only a lost connection re-enables the switch button; a connected event leaves it
        // unchanged.
        if (!event.isConnetKKJLWifi) {
            iv_activity_main_switchId.setEnabled(true);
        }
    }

    /**
     * Maps the event string to a fragment. "driverAutherAndPurchaseFragment" instead forces driver
     * mode and checks the home tab, returning before commit, so onCheckedChanged picks the
     * fragment. If home is already checked, the RadioGroup reports no change and the shown
     * fragment stays. "HomedriverAFragment" replaces only when padBind is 1. Unmatched strings
     * commit an empty transaction.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeUpdateTabFragment(TabFragmentEvent event) { //刷新Fragment
        String tabFragmentEvent = event.getTabFragmentEvent();
        fragmentTransaction = fragmentManager.beginTransaction();
        if (tabFragmentEvent.equals("carUnbindPadFragment")) {
            fragmentTransaction.replace(R.id.fl_container, carUnbindPadFragment, "CarUnbindPadFragment");
        } else if (tabFragmentEvent.equals("carFragment")) {
            fragmentTransaction.replace(R.id.fl_container, carFragment, "CarFragment");
        } else if (tabFragmentEvent.equals("padFragment")) {
            fragmentTransaction.replace(R.id.fl_container, padFragment, "PadFragment");
        } else if (tabFragmentEvent.equals("driverAutherAndPurchaseFragment")) {
            if (!SpUtil.getUserValue("isDriver", true)) {
                startSwitchToDriver();
            }
            SpUtil.putUserValue("isDriver", true);
            rb_tab_home.setChecked(true);
            return;
        } else if (tabFragmentEvent.equals("HomedriverAFragment")) {
            if (SpUtil.getUserValue("padBind", 0) == 1) {
                fragmentTransaction.replace(R.id.fl_container, driverARoleFragment, "HomeDriverARoleFragment");
            }
        } else if (tabFragmentEvent.equals("HomeDriverBRoleFragment")) {
            fragmentTransaction.replace(R.id.fl_container, driverBRoleFragment, "HomeDriverBRoleFragment");
        }
        fragmentTransaction.commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key returns false, reporting the event as not consumed; only the back key runs
        // handleBackPress.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
        }
        return false;
    }

    private void handleBackPress() {
        // Example: a press at 0 s shows the toast and arms the flag. A second press at 1.5 s
        // exits. A press at 2.5 s finds the flag already reset by the timer and shows the toast
        // again.
        if (!exitPending) {
            exitPending = true;
            ToastUtil.showToast("再按一次退出程序");
            Timer tExit = new Timer(); //设置timer定时器，2秒后将exitPending置位false
            // The TimerTask runs on the Timer's own thread and writes the static flag from there.
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000);
        } else {
            this.finish();
            // Finishes the other main activities registered through
            // EllalorApplication.addMainActivity, then reports the exit.
            EllalorApplication.finishMainActivities();
            reportExit();
        }
    }

    private void reportExit() {
        // Sends a one-element list of CountCommonPara, serialised as JSON under the key "data".
        CountCommonPara ccp = new CountCommonPara();
        ccp.setLog_type(999);
        HashMap<String, String> hm = new HashMap<String, String>();
        ArrayList<CountCommonPara> ccps = new ArrayList<CountCommonPara>();
        ccps.add(ccp);
        hm.put("data", JSON.toJSONString(ccps));
        ApiRequest.uploadCountLog(this, hm);
    }

    /**
     * First half of the flip. The driver icon rotates from 0 to 270 degrees over 1500 ms, at which
     * point it is edge-on. finishSwitchToPassenger then swaps in the passenger icon for the last
     * 90 degrees, so the whole switch takes about 2 s with the tabs and switch button disabled.
     */
    private void startSwitchToPassenger() {
        setTabsEnabled(false);
        iv_activity_main_switchId.setEnabled(false);
        ivSwitchidAnimation.setImageResource(R.mipmap.icon_switchid_driver);
        llSwitchidAnimation.setVisibility(View.VISIBLE);
        tvSwitchidAnimationDesc.setText("正在切换为乘客");
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ivSwitchidAnimation, "rotationY", new float[]{0, 270});
        objectAnimator.setDuration(1500);
        objectAnimator.start();
        objectAnimator.addListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {

            }

            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                finishSwitchToPassenger();
            }

            @Override
            public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {

            }

            @Override
            public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {

            }
        });
    }

    private void setTabsEnabled(boolean flag) {
        // Also runs from animation callbacks, which can fire after onDestroy has unbound and
        // nulled these fields.
        if (rb_tab_home == null
                || rb_tab_pad == null
                || rb_tab_car == null
                || rb_tab_me == null) {
            return;
        }
        rb_tab_home.setEnabled(flag);
        rb_tab_car.setEnabled(flag);
        rb_tab_me.setEnabled(flag);
        rb_tab_pad.setEnabled(flag);
    }

    private void finishSwitchToPassenger() {
        // The view may have been nulled by unbind while the first half of the flip was running.
        if (ivSwitchidAnimation == null) {
            return;
        }
        // Swapped at 270 degrees, while the icon is edge-on, so the change of image is not seen.
        ivSwitchidAnimation.setImageResource(R.mipmap.icon_switchid_passenger);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ivSwitchidAnimation, "rotationY", new float[]{270, 360});
        objectAnimator.setDuration(500);
        objectAnimator.start();
        objectAnimator.addListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {

            }

            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                if (iv_activity_main_switchId != null) {
                    iv_activity_main_switchId.setEnabled(true);
                }
                if (llSwitchidAnimation != null) {
                    llSwitchidAnimation.setVisibility(View.GONE);
                }
                setTabsEnabled(true);
            }

            @Override
            public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {

            }

            @Override
            public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {

            }
        });
    }

    /**
     * Mirror of startSwitchToPassenger. It starts from the passenger icon and hands off to
     * finishSwitchToDriver, which swaps in the driver icon.
     */
    private void startSwitchToDriver() {
        setTabsEnabled(false);
        iv_activity_main_switchId.setEnabled(false);
        ivSwitchidAnimation.setImageResource(R.mipmap.icon_switchid_passenger);
        llSwitchidAnimation.setVisibility(View.VISIBLE);
        tvSwitchidAnimationDesc.setText("正在切换为车主");
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ivSwitchidAnimation, "rotationY", new float[]{0, 270});
        objectAnimator.setDuration(1500);
        objectAnimator.start();
        objectAnimator.addListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {

            }

            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                finishSwitchToDriver();
            }

            @Override
            public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {

            }

            @Override
            public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {

            }
        });
    }

    private void finishSwitchToDriver() {
        // Same unbind guard as finishSwitchToPassenger.
        if (ivSwitchidAnimation == null) {
            return;
        }
        ivSwitchidAnimation.setImageResource(R.mipmap.icon_switchid_driver);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ivSwitchidAnimation, "rotationY", new float[]{270, 360});
        objectAnimator.setDuration(500);
        objectAnimator.start();
        objectAnimator.addListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {

            }

            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                if (iv_activity_main_switchId != null) {
                    iv_activity_main_switchId.setEnabled(true);
                }
                if (llSwitchidAnimation != null) {
                    llSwitchidAnimation.setVisibility(View.GONE);
                }
                setTabsEnabled(true);
            }

            @Override
            public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {

            }

            @Override
            public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {

            }
        });
    }

}
