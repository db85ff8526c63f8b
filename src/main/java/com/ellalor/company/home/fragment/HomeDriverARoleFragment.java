/*
 * Drives the driver home screen: a pulsing status indicator, a slide-down toolbar panel, and a
 * RecyclerView of adverts topped by oil, Wi-Fi and buy-oil header cards. Route updates arrive over
 * EventBus and set the status texts and reward figures. Network replies for roll income, route
 * start, adverts, user validity and data rate all come back through onResponse or onErrorResponse,
 * switched on the operate name. Roll income entries cycle through the oil header's TextSwitcher
 * via rollHandler. Roll income and advert replies are cached in SpUtil and reparsed from there on
 * failure or retry. loadData builds the adapter, header holders and executor that later handlers
 * use, and onDestroyView undoes its registrations and stops polling and rolling.
 */
package com.ellalor.company.home.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.RouteEntity;
import com.ellalor.company.base.BaseFragment;
import com.ellalor.company.entities.AdvEntity;
import com.ellalor.company.entities.DataStreamDetect;
import com.ellalor.company.entities.HomeOilOrCrashBackHeaderEntity;
import com.ellalor.company.entities.RollCarUserIncomeEntity;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.home.adapter.HomeDriverFragmentAdapter;
import com.ellalor.company.home.listener.FloatCallback;
import com.ellalor.company.home.listener.JsonCallback;
import com.ellalor.company.main.event.NetworkConnEvent;
import com.ellalor.company.me.activity.HelpCenterActivity;
import com.ellalor.company.me.listener.IndexListener;
import com.ellalor.company.pad.activity.DatastreamPurchaseActivity;
import com.ellalor.company.pad.activity.MobileWifiActivity;
import com.ellalor.company.usertypeb.DiscountOilAty;
import com.ellalor.company.utils.AdReporter;
import com.ellalor.company.utils.ApiRequest;
import com.ellalor.company.utils.DialogUtil;
import com.ellalor.company.utils.LogUtil;
import com.ellalor.company.utils.NumberUtils;
import com.ellalor.company.utils.PadRulesController;
import com.ellalor.company.utils.SpUtil;
import com.ellalor.company.utils.ThreadPoolManager;
import com.ellalor.company.utils.ToastUtil;
import com.ellalor.company.view.PulsatorLayout;
import com.ellalor.company.view.ToolbarPanelLayout;
import com.ellalor.company.view.ToolbarPanelListener;
import com.ellalor.company.view.materialrefreshlayout.MaterialRefreshLayout;
import com.ellalor.company.view.materialrefreshlayout.MaterialRefreshListener;
import com.ellalor.company.view.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.ellalor.company.view.recyclerview.RecyclerViewUtils;
import com.ellalor.company.view.recyclerview.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 司机首页
 */

public class HomeDriverARoleFragment extends BaseFragment implements JsonCallback, IndexListener{
  
  /**
   * Set by the matching ViewBinder and nulled on unbind; onRouteDataChanged checks panel for null
   * as its test that these views are bound.
   */
  @BindView(R.id.pulsator) PulsatorLayout pulsator;
  @BindView(R.id.panel) RelativeLayout panel;
  @BindView(R.id.sliding_down_toolbar_layout) ToolbarPanelLayout slidingDownToolbarLayout;
  @BindView(R.id.home_tv_routedesc) TextView homeTvRoutedesc;
  @BindView(R.id.home_tv_routedesc_head) TextView homeTvRoutedescHead;
  @BindView(R.id.rl_panel_bottom) RelativeLayout rl_panel_bottom;
  @BindView(R.id.ll_light) LinearLayout mLightLL;
  @BindView(R.id.ll_voice) LinearLayout mVoiceLL;
  
  @BindView(R.id.home_recyclerview) RecyclerView mRecyclerView;
  @BindView(R.id.tv_home_route) TextView tvHomeRoute;
  @BindView(R.id.tv_home_oil_param) TextView tv_home_oil_param;
  @BindView(R.id.tv_home_oilperkilo) TextView tvHomeOilperkilo;
  @BindView(R.id.home_materialRefreshLayout) MaterialRefreshLayout materialRefreshLayout;
  @BindView(R.id.tv_home_routeOil_permile) TextView tvHomeRouteOilPermile;
  @BindView(R.id.tv_home_driver_reward_oil) TextView tvHomeDriverRewardOil;
  @BindView(R.id.rl_home_driver_reward_oil) RelativeLayout rlHomeDriverRewardOil;
  @BindView(R.id.tv_home_driver_rewardoil_unit) TextView tvHomeDriverRewardoilUnit;
  
  /**
   * True from showStartDialog until a dismiss method or onDestroyView clears it, so repeated
   * status 110 events do not open more dialogs.
   */
  private boolean startDialogShowing;
  private AnimationDrawable startAnimation;
  private List<AdvEntity.DataBean.DriverBean> driverAdvList;
  //主要的适配器
  private HomeDriverFragmentAdapter driverAdapter;
  //添加头部和尾部的适配器
  private HeaderAndFooterRecyclerViewAdapter headerFooterAdapter;
  //加油头部的View
  private View oilHeaderView;
  /**
   * Oil header holder, built in initOilHeader. It is null until then, and rollHandler and
   * updateOilHeader do nothing while it is null.
   */
  private ViewHolder oilViewHolder;
  //买油.充流量的View
  private View buyOilHeaderView;
  private View wifiHeaderView;
  
  /**
   * Set only by a successful getUnicomRate reply and passed to DatastreamPurchaseActivity. A
   * maxRate of 0 means no rate has arrived, and onDestroyView resets it to 0.
   */
  private double maxRate;
  private double payRate;
  private BuyOilAndWifiViewHolder buyOilViewHolder;
  /**
   * Latest slide offset from the toolbar panel, starting at 1; several handlers show or hide texts
   * depending on whether it is exactly 1.0.
   */
  private float panelOffset = 1;
  
  private FloatCallback panelSlideListener;
  /**
   * Last route status shown; the pulsator colour is set only when a new status differs from it.
   */
  int currentRouteStatus;
  private WiFiViewHolder wifiViewHolder;
  private ArrayList<AdvEntity.DataBean.AdvBean> advList = new ArrayList<>();
  //列表分割线
  private SpacesItemDecoration spacesDecoration;
  /**
   * Assigned at the top of loadData, before initBuyOilHeader submits work to it.
   */
  private ThreadPoolManager backgroundExecutor;
  /**
   * Created in onResume, then stopped and dropped in onDestroyView.
   */
  private AccountInfoFetcher statusPoller;
  /**
   * Entries cycled through the oil header's TextSwitcher, and the index of the next one to show.
   */
  private List<RollCarUserIncomeEntity> rollIncomes;
  private int rollIndex;
  /**
   * Each what=1 message shows one entry and schedules the next. parseRollIncome removes pending
   * messages before starting, which keeps a single chain running.
   */
  @SuppressLint("HandlerLeak") private Handler rollHandler = new Handler() {
    @Override public void handleMessage(Message msg) {
      // With no holder or no entries the message is dropped without rescheduling, so rolling stops
      // until parseRollIncome sends again.
      if (oilViewHolder != null && rollIncomes != null && rollIncomes.size() > 0) {

        RollCarUserIncomeEntity rollCarUserIncomeEntity = rollIncomes.get(rollIndex);
        String rollMessage = rollCarUserIncomeEntity.getMsg();
        String redStr = rollCarUserIncomeEntity.getRedStr();

        // Only the first occurrence of redStr in the message gets the red colour; a null redStr, or
        // one not in the message, leaves it plain.
        SpannableString spannableString = new SpannableString(rollMessage);
        int redStart = redStr == null ? -1 : rollMessage.indexOf(redStr);
        if (redStart >= 0) {
          spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#d9340a")), redStart,
              redStart + redStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        oilViewHolder.tsHomeDriverShow.setText(spannableString);

        // Example with three entries: 0 shows at once, 1 after 3 s, 2 after 6 s. The index then
        // wraps to 0 and no delay is posted; the next round starts when requestRollIncome's reply,
        // or its cached fallback, reaches parseRollIncome. If no user id is stored, no request is
        // sent and rolling stops there.
        rollIndex++;
        //滚动到列表末尾时重置下标并重新请求
        if (rollIndex >= rollIncomes.size()){
          rollIndex = 0;
          requestRollIncome();
        }else {
          sendEmptyMessageDelayed(1,3000);
        }
      }
    }
  };
  /**
   * Alpha for the panel background. Each scroll callback moves it by 0.5 within 180 to 255, and it
   * is truncated to int when applied; it is used only while the slide offset is 1.0.
   */
  private float panelAlpha=200;
  private int routeStatusValue;
  private HomeOilOrCrashBackHeaderEntity oilHeaderEntity;

  @Override public View createSuccessView() {
    LogUtil.error("HomeDriverARoleFragment","createSuccessView");
    return View.inflate(context, R.layout.fragment_home, null);
  }

  /**
   * Receives every String posted on EventBus while registered; only "loadStream" triggers a fresh
   * rate request, and other strings are ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void loadRate(String des) {
      if ("loadStream".equals(des)){
        requestUnicomRate();
      }
  }

  /**
   * userType 0 and 2 reset the display to not connected. userType 1 shows distance, per-hundred
   * oil, award parameter, average income and income, styled by status 100 or 110 (empty driving)
   * or 200 (carrying passengers); any other status falls back to the reset. Other userType values
   * change nothing inside the switch.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onRouteDataChanged(RouteEntity routeEntity) {
    RouteEntity data = routeEntity;
    if (data != null) {
      Log.e("HomeDriverARoleFragment","onRouteDataChanged"+data.toString());
      switch(data.getUserType()){
        case 0:
        case 2:
          int routeStatus = data.getStatus();
          updateRouteStatus(routeStatus);
          break;
        case 1:
          //当切换Fragment没有销毁的时候
          if (panel != null){
            tvHomeRouteOilPermile.setText("" + data.getHundredOil());
            tvHomeRoute.setText(String.valueOf(NumberUtils.round(data.getDistance(), 2.0)));
            tv_home_oil_param.setText(String.valueOf(NumberUtils.round(data.getNewAwardParam(), 2.0)));
            tvHomeOilperkilo.setText(String.valueOf(NumberUtils.round(data.getAvgIncome(), 2.0)));

            //routeStatus == 100,110空驶中//routeStatus == 200载客中
            routeStatusValue = data.getStatus();
            if(routeStatusValue == 100){
              // Colour changes only on a transition: 200 then 100 repaints, 100 then 100 does not.
              if (routeStatusValue != currentRouteStatus){
                pulsator.setPulsatorLayoutColor(getResources().getColor(R.color.bg_home_status_free));
              }
              currentRouteStatus = routeStatusValue;
              homeTvRoutedescHead.setVisibility(View.VISIBLE);
              tvHomeDriverRewardoilUnit.setVisibility(View.VISIBLE);

              homeTvRoutedescHead.setText("空驶中");
              homeTvRoutedesc.setText("空驶中");

              tvHomeDriverRewardOil.setTextSize(TypedValue.COMPLEX_UNIT_SP, 46);
              String hundredOil = data.getHundredOil();
              // For status 100 the income is written only when getHundredOil is non-empty;
              // otherwise the previous reward text stays.
              if (!TextUtils.isEmpty(hundredOil)){
                tvHomeDriverRewardOil.setText(String.valueOf(NumberUtils.round(data.getIncome(), 2.0)));
              }
            }else if (routeStatusValue == 200){
              if (currentRouteStatus != routeStatusValue){
                pulsator.setPulsatorLayoutColor(getResources().getColor(R.color.bg_home_status_carrypassenger));
              }
              currentRouteStatus = routeStatusValue;
              homeTvRoutedescHead.setVisibility(View.VISIBLE);
              // homeTvRoutedesc is visible only while the slide offset is exactly 1.0, matching
              // onPanelSlide.
              if (panelOffset != 1.0f){
                homeTvRoutedesc.setVisibility(View.INVISIBLE);
              }else {
                homeTvRoutedesc.setVisibility(View.VISIBLE);
              }
              tvHomeDriverRewardoilUnit.setVisibility(View.VISIBLE);
              homeTvRoutedesc.setText("载客中");
              homeTvRoutedescHead.setText("载客中");

              tvHomeDriverRewardOil.setTextSize(TypedValue.COMPLEX_UNIT_SP, 46);
              tvHomeDriverRewardOil.setText(String.valueOf(NumberUtils.round(data.getIncome(), 2.0)));
            }else if (routeStatusValue == 110){
              if (currentRouteStatus != routeStatusValue){
                pulsator.setPulsatorLayoutColor(getResources().getColor(R.color.bg_home_status_free));
              }
              currentRouteStatus = routeStatusValue;
              tvHomeDriverRewardOil.setTextSize(TypedValue.COMPLEX_UNIT_SP, 46);
              tvHomeDriverRewardOil.setText(String.valueOf(NumberUtils.round(data.getIncome(), 2.0)));

              homeTvRoutedescHead.setVisibility(View.VISIBLE);
              if (panelOffset != 1.0f){
                homeTvRoutedesc.setVisibility(View.INVISIBLE);
              }else {
                homeTvRoutedesc.setVisibility(View.VISIBLE);
              }
              tvHomeDriverRewardoilUnit.setVisibility(View.VISIBLE);
              homeTvRoutedescHead.setText("空驶中");
              homeTvRoutedesc.setText("空驶中");

              //显示开始操作dialog
              if (SpUtil.getUserBoolean("isDriver", true)) showStartDialog();
            }else {
              // Any status other than 100, 110 or 200 is shown as not connected.
              updateRouteStatus(routeStatusValue);
            }
          }
              break;
              default:
              break;
      }
      // Runs for every userType after the switch and overrides the head visibility set above: the
      // head is shown unless the offset is exactly 1.0.
      if (panelOffset != 1.0f){
        homeTvRoutedescHead.setVisibility(View.VISIBLE);
      }else {
        homeTvRoutedescHead.setVisibility(View.INVISIBLE);
      }

    }
  }

  /**
   * Shows the not-connected state: zeroed route texts, "未连接" in both route labels and in the
   * reward slot, the reward text shrunk to 26sp and its unit hidden. The status branches in
   * onRouteDataChanged set the reward text back to 46sp.
   */
  private void updateRouteStatus(int routeStatus) {
    if (currentRouteStatus != routeStatus){
      pulsator.setPulsatorLayoutColor(getResources().getColor(R.color.bg_home_status_undefined));
    }
    currentRouteStatus = routeStatus;
    //由于上面隐藏头部
    homeTvRoutedescHead.setVisibility(View.VISIBLE);
    tvHomeRouteOilPermile.setText("0.00");
    tvHomeRoute.setText("0.00");
    homeTvRoutedesc.setText("未连接");
    homeTvRoutedescHead.setText("未连接");
    if (panelOffset != 1.0f){
      rlHomeDriverRewardOil.setVisibility(View.INVISIBLE);
    }else {
      rlHomeDriverRewardOil.setVisibility(View.INVISIBLE);
    }
    tvHomeDriverRewardoilUnit.setVisibility(View.INVISIBLE);
    tvHomeDriverRewardOil.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
    tvHomeDriverRewardOil.setText("未连接");
  }

  private void showStartDialog() {
    // Does nothing if a dialog is already up, no context is set, or the activity is finishing;
    // context must be an Activity for the cast to hold.
    if (startDialogShowing || context == null || ((Activity) context).isFinishing()) return;
    View view = View.inflate(context, R.layout.dialog_start_route, null);
    // Kept in a field so playStartAnimation can swap its background after the route-start reply.
    startRouteButton = (TextView) view.findViewById(R.id.tv_start);
    startRouteButton.setOnClickListener(this::onStartRouteClick);
    DialogUtil.showSizedDialog(context, view, 0.90D);
    startDialogShowing = true;
  }

  /**
   * Click handler for the dialog button; the result comes back through onResponse as "routeStart".
   */
  void onStartRouteClick(View v) {
    requestRouteStart();
  }

  private void requestRouteStart() {
    // getCommonParams supplies the base map. The user id comes from SpUtil, with 0 when none is
    // stored, and the coordinates are sent as strings.
    Map paramMap = EllalorApplication.getCommonParams();
    paramMap.put("ssid", EllalorApplication.getSsid());
    paramMap.put("user_id", SpUtil.getUserLong("userId", 0L));
    paramMap.put("operate", "routeStart");
    paramMap.put("lng", EllalorApplication.getLongitude() + "");
    paramMap.put("lat", EllalorApplication.getLatitude() + "");
    paramMap.put("direction", EllalorApplication.getDirection() + "");
    ApiRequest.routeStart(context, paramMap, "HomeDriverARoleFragment", this);
  }

  private TextView startRouteButton;

  /**
   * Any earlier animation is stopped first so two never run on the button. Normally the animated
   * background plays, and after 1200 ms the dialog closes and the panel opens. If loading it runs
   * out of memory, a single-frame image is set and the dialog closes after 30 ms without opening
   * the panel.
   */
  private void playStartAnimation() {
    if (startAnimation != null) {
      startAnimation.stop();
      startAnimation = null;
    }
    try {
      startRouteButton.setBackgroundResource(R.drawable.route_start_success);
      startAnimation = (AnimationDrawable) startRouteButton.getBackground();
      startAnimation.start();
      rollHandler.postDelayed(this::dismissDialogAndOpenPanel, 1200);
    } catch (OutOfMemoryError e) {
      startRouteButton.setBackgroundResource(R.mipmap.route_start_success_20);
      rollHandler.postDelayed(this::dismissStartDialog, 30);
    }
  }

  /**
   * Clears startDialogShowing so a later status 110 can show the dialog again.
   */
  void dismissDialogAndOpenPanel() {
    DialogUtil.dismissSizedDialog();
    startDialogShowing = false;
    openPanel();
  }

  void dismissStartDialog() {
    DialogUtil.dismissSizedDialog();
    startDialogShowing = false;
  }

  private void openPanel() {
    if (slidingDownToolbarLayout != null) {
      slidingDownToolbarLayout.openPanel();
    }
  }

  /**
   * Registration is checked first because registering an already registered subscriber makes
   * EventBus throw. The executor is assigned before initBuyOilHeader uses it. Headers are added in
   * this order: whitespace, oil, Wi-Fi, buy-oil, then the footer. All list setup is skipped when
   * context is null.
   */
  @Override public void loadData() {
    //首页常用的方法初始化
    //注册
    if (!EventBus.getDefault().isRegistered(this)) {
      //注册
      EventBus.getDefault().register(this);
    }
    //创建线程池子
    backgroundExecutor = ThreadPoolManager.getInstance();
    //两个圆形的脉冲跳动
    pulsator.start();
    //设置 默认下拉的偏移量是 64
    slidingDownToolbarLayout.setTopSpace(64);
    rl_panel_bottom.setVisibility(View.INVISIBLE);
    if (context != null){
      //RecyclerView的管理者
      mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
      //自定义分割线
      int space = NumberUtils.dip2px(context, 8);
      // Guarded so calling loadData again does not stack a second 8dp spacing decoration.
      if (spacesDecoration == null) {
        spacesDecoration = new SpacesItemDecoration(space);
        mRecyclerView.addItemDecoration(spacesDecoration);
      }
      //加载其他信息
      driverAdapter = new HomeDriverFragmentAdapter(context, advList);
      // The adapter shares advList, which parseAdverts refills in place; the header/footer wrapper
      // is what the RecyclerView shows.
      headerFooterAdapter = new HeaderAndFooterRecyclerViewAdapter(driverAdapter);
      mRecyclerView.setAdapter(headerFooterAdapter);
      //添加空白头部
      View headerWhiteSpaceView = View.inflate(context, R.layout.header_home_whitespace, null);
      RecyclerViewUtils.setHeaderView(mRecyclerView, headerWhiteSpaceView);
      //添加加油头部
      initOilHeader();
      //添加WIFI头部
      initWifiHeader();
      //添加充值流量头部
      initBuyOilHeader();
      //添加空白尾部
      View footerHomeWhitespace = View.inflate(context, R.layout.footer_home_whitespace, null);
      RecyclerViewUtils.setFooterView(mRecyclerView, footerHomeWhitespace);
      //广告的点击事件
      driverAdapter.setOnItemClickListener(this);
      //下拉刷新控制
      materialRefreshLayout.setSunStyle(true);
      materialRefreshLayout.setIsOverLay(true);
      // A pull-to-refresh only opens the toolbar panel and ends the refresh at once; no data is
      // reloaded.
      materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
        @Override public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
          openPanel();
          materialRefreshLayout.finishRefresh();
        }
      });

      /** 添加按钮监听. */
      PadRulesController.getInstance().bindButtons(getActivity(), null, null, mVoiceLL, mLightLL, null, false);

      // The reply arrives in onResponse as "getUnicomRate" and fills the Wi-Fi header.
      requestUnicomRate();
    }
  }

  /**
   * Uses the inherited userId field, unlike requestRollIncome, which reads the id from SpUtil.
   */
  private void requestUnicomRate() {
    Map<String, Object> paramMap = EllalorApplication.getCommonParams();
    paramMap.put("operate", "getUnicomRate");
    paramMap.put("user_id", userId);
    ApiRequest.getUnicomRate(context, paramMap, "HomeDriverARoleFragment", this);
  }

  /**
   * Subscribed with EventBus's default thread mode, so it runs on the posting thread; it only
   * logs.
   */
  @Subscribe
  public void onEventMainThread(NetworkConnEvent event){
    LogUtil.error("接收到了","接受到了");
  }

  /**
   * 添加充值WIFI的头部
   */
  private void initWifiHeader() {
    wifiHeaderView = View.inflate(context, R.layout.header_home_driver_wifi, null);
    //创建的集合实体对象
    wifiViewHolder = new WiFiViewHolder(wifiHeaderView);
    RecyclerViewUtils.setHeaderView(mRecyclerView, wifiHeaderView);
  }

  /**
   * 添加买油和充值流量的头部
   */
  private void initBuyOilHeader() {
    buyOilHeaderView = View.inflate(context, R.layout.header_home_driver_buyoil_rechargewifi, null);
    buyOilViewHolder = new BuyOilAndWifiViewHolder(buyOilHeaderView);
    //从缓存读取流量资费,在后台线程解析
    final String unicomRateStr = SpUtil.getAppValue("unicomRateList", "");
    RecyclerViewUtils.setHeaderView(mRecyclerView, buyOilHeaderView);
    // Only the JSON parse runs on backgroundExecutor; the cached string was read on the calling
    // thread. An empty cache leaves the price text unchanged.
    backgroundExecutor.execute(() -> parseUnicomRate(unicomRateStr));
  }

  /**
   * Takes the first array element, a comma-separated string, and uses its third field as the
   * amount and its fourth as the unit price. For "a,b,5,20" the amount is 5 and the unit price 20,
   * shown as 全国通用，20元5G. The view update goes through NumberUtils.runOnUiThread because this
   * method runs on the executor.
   */
  void parseUnicomRate(String unicomRateStr) {
    if (TextUtils.isEmpty(unicomRateStr)) return;
    JSONArray unicomRates = JSONArray.parseArray(unicomRateStr);
    String[] firstDetailArray = ((String) unicomRates.get(0)).split(",");
    final String amount = firstDetailArray[2];
    final String unitprice = firstDetailArray[3];
    NumberUtils.runOnUiThread(() -> showUnicomRate(unitprice, amount));
  }

  void showUnicomRate(String unitprice, String amount) {
    buyOilViewHolder.tvRateUnitprice.setText("全国通用，" + unitprice + "元" + amount + "G");
  }

  /**
   * 添加给油的头部
   */
  private void initOilHeader() {
    // The holder is made only when inflation returns a view; rolling and oil updates check
    // oilViewHolder for null.
    oilHeaderView = View.inflate(context, R.layout.header_home_driver_oil, null);
    if (oilHeaderView != null) {
      oilViewHolder = new ViewHolder(oilHeaderView, context);
    }
    RecyclerViewUtils.setHeaderView(mRecyclerView, oilHeaderView);
  }

  @Override protected void initData() {
    //监听我们自定义的View
    slidingDownToolbarLayout.setToolbarPanelListener(new ToolbarPanelListener() {
      //滑动的偏移量
      @Override public void onPanelSlide(View panelView, float slideOffset) {
        // Stored for onRouteDataChanged, updateRouteStatus and the pulsator click, then forwarded
        // to any FloatCallback set with setPanelSlideListener.
        panelOffset = slideOffset;
        LogUtil.error("HomeDriverARoleFragment", "打开了" + slideOffset + " panelView.getTop():" + panelView.getTop());
        if (panelSlideListener != null) {
          panelSlideListener.onFloat(slideOffset);
        }

        //文字在下拉和上拉的时候调用
        homeTvRoutedesc.setVisibility(View.INVISIBLE);
        // The route head, reward block and bottom bar fade with 1 - offset: offset 0.25 gives
        // alpha 0.75, and offset 1.0 makes them transparent.
        homeTvRoutedescHead.setAlpha(1 - slideOffset);
        homeTvRoutedescHead.setVisibility(View.VISIBLE);

        rlHomeDriverRewardOil.setVisibility(View.VISIBLE);
        rlHomeDriverRewardOil.setAlpha(1 - slideOffset);
        rl_panel_bottom.setVisibility(View.VISIBLE);
        // At exactly 1.0 the full route label returns and the bottom bar is hidden.
        if (slideOffset == 1.0f){

          homeTvRoutedesc.setVisibility(View.VISIBLE);
          rl_panel_bottom.setVisibility(View.INVISIBLE);

        }
        rl_panel_bottom.setAlpha(1 - slideOffset);
        //调用透明度
        panel.setBackgroundColor(Color.rgb(240, 240, 240));
        //再次设置透明度
        if (slideOffset == 1.0f){
          // At 1.0 the background takes the scroll-driven panelAlpha; at any other offset it stays
          // the opaque grey set just above.
          panel.setBackgroundColor(Color.argb((int) panelAlpha, 240, 240, 240));
        }

      }

      //完全打开
      @Override public void onPanelOpened(View panelView) {
        LogUtil.error("HomeDriverARoleFragment", "完全打开了");
      }

      //完全关闭
      @Override public void onPanelClosed(View panelView) {
        LogUtil.error("HomeDriverARoleFragment", "关闭了");
      }
    });
    //滑动监听
    mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      // dx>0 向右滚动  dx<0 向左滚动  dy>0 向上滚动  dy<0 向下滚动
      @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LogUtil.error("HomeDriverARoleFragment", "onScrolled" + "dx" +dx +"dy"+dy);
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
        LogUtil.error("可见条目", "条目位置 : "+firstVisibleItemPosition +"最后一条完全显示的条目"+lastCompletelyVisibleItemPosition);
        // Upward scrolls lower panelAlpha toward 180 and downward ones raise it toward 255, by 0.5
        // per callback; from 200, forty upward callbacks reach 180. Values are cast to int, so
        // 199.5 paints as 199. dx is not used.
        if (dy > 0){//向上滑动
          //自定义控制透明度
          if (panelAlpha > 180){
            panelAlpha -= 0.5;
          }else {
            panelAlpha = 180;
          }
          panel.setBackgroundColor(Color.argb((int) panelAlpha, 240, 240, 240));
        }else if (dy < 0){//向下滑动
          if (panelAlpha < 255){
            panelAlpha += 0.5;
          }else {
            panelAlpha = 255;
          }
          panel.setBackgroundColor(Color.argb((int) panelAlpha, 240, 240, 240));
        }
      }

    });
  }

  /**
   * Bound to the pulsator by its ViewBinder; opens the panel only when the views are bound and the
   * offset is exactly 1.0.
   */
  @OnClick(R.id.pulsator) public void onClick(View v) {
    if (panel != null && panelOffset == 1.0f){
      slidingDownToolbarLayout.openPanel();
    }
  }

  /**
   * Cached adverts are parsed before the network request so the list fills without waiting; the
   * reply then replaces them.
   */
  @Override public void onRetry() {
    // 1.重试,请求优惠信息
    requestRollIncome();

    //2.先从缓存里面获取数据
    String advUrls = SpUtil.getUserValue("advUrls", "");
    LogUtil.error("HomeDriverARoleFragment","缓存里面的图片 : "+advUrls);
    if (!TextUtils.isEmpty(advUrls)){
      parseAdverts(advUrls);
    }
    //3.请求网络广告的数据
    requestAdverts();
  }

  /**
   * Both branches start polling. The poller is built once, with this fragment as its callback, and
   * rebuilt after onDestroyView nulls it.
   */
  @Override public void onResume() {
    super.onResume();
    //请求的周期控制
    if (statusPoller == null) {
      statusPoller = new AccountInfoFetcher("HomeDriverARoleFragment", userId, context, 1, this);
      statusPoller.startPolling(false);
    } else {
      statusPoller.startPolling(false);
    }
  }

  /**
   * JsonCallback result: parsed into the oil header entity and applied only when result is
   * "success"; a parse failure leaves the header as it was.
   */
  @Override public void onJsonResult(JSONObject jsonObject) {
    LogUtil.error("HomeDriverARoleFragment", "首页给油信息的接口抽取之后的:"+jsonObject.toJSONString());
    try {
      oilHeaderEntity = JSON.parseObject(jsonObject.toString(),
          HomeOilOrCrashBackHeaderEntity.class);
      if ("success".equals(oilHeaderEntity.getResult())) {
        updateOilHeader(oilHeaderEntity);
      }
    } catch (JSONException e) {
      // 解析失败时忽略
    }
  }

  /**
   * Writes today's and accumulated discount values into the oil header; the entity's getData must
   * be non-null.
   */
  private void updateOilHeader(HomeOilOrCrashBackHeaderEntity homeOilOrCrashBackHeaderEntity) {
    if (oilViewHolder != null && homeOilOrCrashBackHeaderEntity != null) {
      //更新数据
      oilViewHolder.tvHomeDriverTodayoil.setText(String.valueOf(NumberUtils.round(homeOilOrCrashBackHeaderEntity.getData().getTodayIncomeDriverDiscount(),2.0)));
      oilViewHolder.tvHomeDriverTotaloil.setText(String.valueOf(NumberUtils.round(homeOilOrCrashBackHeaderEntity.getData().getAccumulateIncomeDriverDiscount(),2.0)));
    }
  }

  /**
   * The reply arrives as "getAdvertByAdvertType" in onResponse, which caches it as advUrls before
   * parsing.
   */
  private void requestAdverts() {
    Map<String, Object> params = EllalorApplication.getCommonParams();
    params.put("operate", "getAdvertByAdvertType");//操作方法名
    params.put("user_id", userId);//司机用户id
    params.put("areaid", EllalorApplication.getLocationId());// 所在区域id
    params.put("advertType", 31);// 广告类型
    ApiRequest.getAdvertByAdvertType(context, params, "HomeDriverARoleFragment", this);
  }

  /**
   * Only a "success" reply with a non-empty driver list changes anything. When a previous list
   * exists, differs in size and does not contain all the new entries, the previous ads are
   * reported through AdReporter before the swap. advList is then cleared and refilled in place,
   * and the adapter is notified.
   */
  private void parseAdverts(String advUrls) {
    try {
      AdvEntity advEntity = JSONObject.parseObject(advUrls, AdvEntity.class);
      if ("success".equals(advEntity.getResult())) {
        List<AdvEntity.DataBean.DriverBean> drivers = advEntity.getData().getDriver();

        if (drivers != null && drivers.size() > 0) {
          //和之前的广告集合对比
          if (driverAdvList != null && driverAdvList.size() != drivers.size() && !driverAdvList
              .containsAll(drivers)) {
            AdReporter.reportDriverAds(context, 0, driverAdvList.size() - 1, driverAdvList);
          }
          driverAdvList = drivers;
          //清空临时集合
          advList.clear();
          advList.addAll(drivers);

          driverAdapter.notifyDataSetChanged();
        }
      }
    } catch (JSONException e) {
      // 解析失败时忽略
    }
  }

  /**
   * The local userId shadows the inherited field and is read from SpUtil; with 0 stored, nothing
   * is sent and the roll chain stays stopped.
   */
  private void requestRollIncome() {
    Long userId = SpUtil.getUserLong("userId", 0L);
    if (userId != 0L){
      Map<String, Object> paramMap = EllalorApplication.getCommonParams();
      paramMap.put("ssid", EllalorApplication.getSsid());
      paramMap.put("operate", "rollCarUserIncomeV310");
      paramMap.put("user_id", userId);
      paramMap.put("user_role", 1);
      ApiRequest.rollCarUserIncome(context, paramMap, "HomeDriverARoleFragment", this);
    }
  }

  /**
   * Dispatches on operate. Roll income falls back to the last cached reply, route start shows a
   * toast, and the validity check closes the progress dialog opened by requestValidUserIsPast. An
   * empty operate is ignored.
   */
  @Override public void onErrorResponse(VolleyError volleyError, String operate) {
    if(!TextUtils.isEmpty(operate)){
      LogUtil.error("HomeDriverARoleFragment","网络异常"+volleyError.getMessage());
      switch(operate){
        case "rollCarUserIncomeV310":
          String data = SpUtil.getAppValue("rollCarUserIncome", "");
          parseRollIncome(data);
          break;
        case "routeStart":
          ToastUtil.showToast("网络异常,开始行程失败");
          break;
        case "validUserIsPast":
          DialogUtil.dismissProgressDialog(context);
          break;
        default:
          break;
      }
    }
  }

  /**
   * Every reply is dropped when context is null; each case matches the operate sent by one of the
   * request methods.
   */
  @Override public void onResponse(JSONObject jsonObject, String operate) {
    if (context != null){
      switch(operate){
        case "rollCarUserIncomeV310":
          try {
            String result = jsonObject.getString("result");
            if ("success".equals(result)) {
              String data = jsonObject.getString("data");
              //保存司机获得油量
              SpUtil.putAppValue("rollCarUserIncome", data);
              // The data was saved just before parsing so onErrorResponse can replay it when a
              // later request fails.
              parseRollIncome(data);
              LogUtil.error("HomeDriverARoleFragment","data:"+data);
            } else if ("fail".equals(result)) {
              // 失败时不处理
            }
            LogUtil.error("HomeDriverARoleFragment","首页滚动给油信息"+jsonObject.toJSONString());
          } catch (JSONException ignored) {
          }
          break;
        case "routeStart":
          try {
            String result = jsonObject.getString("result");
            if ("success".equals(result)){
              // Only success plays the animation, which later closes the dialog. On failure the
              // server's data text, if any, is shown as a toast and the dialog stays open.
              playStartAnimation();
              ToastUtil.showToast("行程开始");
            }else {
              String data = jsonObject.getString("data");
              if (!TextUtils.isEmpty(data)){
                ToastUtil.showToast(data);
              }
            }
          } catch (JSONException e) {
            e.printStackTrace();
          }
          break;
        case "getAdvertByAdvertType":
          SpUtil.putUserValue("advUrls", jsonObject.toJSONString());
          parseAdverts(jsonObject.toJSONString());
          break;
        case "validUserIsPast":
          if (context != null) {
            DialogUtil.dismissProgressDialog(context);
            LogUtil.error("HomeDriverARoleFragment","validUserIsPast"+jsonObject.toJSONString());
            String result = jsonObject.getString("result");
            if ("success".equals(result)) {
              // isPast 1 shows the expired message. 0 opens the purchase screen only if a rate
              // reply has set maxRate; otherwise a toast asks the user to retry. Other values do
              // nothing.
              int status = jsonObject.getJSONObject("data").getInteger("isPast");

              if (1 == status) {
                //用户已过期
                String content = context.getResources().getString(R.string.tint_ds_msg);
                NumberUtils.showMessage(context, content);
              } else if (status == 0) {//用户可使用
                if (maxRate == 0) {
                  LogUtil.error("HomeDriverARoleFragment",maxRate+"流量");
                  ToastUtil.showToast("流量查询功能异常，请稍后重试。");
                } else {
                  Intent intent = new Intent(context, DatastreamPurchaseActivity.class);
                  intent.putExtra("maxRate", maxRate);
                  intent.putExtra("payRate", payRate);
                  startActivity(intent);
                }
              }
            } else {
              ToastUtil.showToast(getString(R.string.network_fail));
            }
          }
          break;
          case "getUnicomRate"://请求流量信息
            LogUtil.error("HomeDriverARoleFragment",jsonObject.toJSONString());
            String result = jsonObject.getString("result");
            // contentPage comes from BaseFragment; the reply is used only while it exists and
            // data.code is 0.
            if ("success".equals(result) && contentPage != null) {
              int code = jsonObject.getJSONObject("data").getInteger("code");
              if (code == 0) {
                DataStreamDetect dataStreamDetect = JSON.parseObject(jsonObject.toJSONString(), DataStreamDetect.class);
                DataStreamDetect.DataEntity dsData = dataStreamDetect.getData();
                 maxRate = dsData.getMaxRate();
                 payRate = dsData.getPayRate();
                String remainRateStr = dsData.getRemainRateStr();
                // The total is the int part of defaultRate + payRate; for example, 3.0 + 2.5 gives
                // "5". This text is never empty.
                String totalRate = String.valueOf((int) (dsData.getDefaultRate() + dsData.getPayRate()));
                if (wifiViewHolder !=null){
                  if (!TextUtils.isEmpty(totalRate)) wifiViewHolder.tvHomeDriverTotalwifi.setText(totalRate);
                  if (!TextUtils.isEmpty(remainRateStr)){
                    // The last two characters of remainRateStr are dropped before parsing, and the
                    // number is divided by 1024; 2048 followed by two characters gives 2.0.
                    double remainRate = Double.valueOf(remainRateStr.substring(0, remainRateStr.length() - 2)) / 1024;
                    wifiViewHolder.tvHomeDriverWifiRemain.setText(String.valueOf(NumberUtils.round(remainRate, 2.0)));
                  }
                }
              }
            }
          break;
        default:
          break;
      }
    }
  }

  /**
   * Replaces rollIncomes and resets rollIndex to 0 when it is past the new list's end, so index 5
   * with 3 entries becomes 0. It then removes queued messages and sends one at once, so a single
   * chain restarts. A parse error is only logged and leaves the old list and chain.
   */
  private void parseRollIncome(String data) {
    try {
      LogUtil.error("HomeDriverARoleFragment", "parseData:" + data);
      rollIncomes = JSONArray.parseArray(data, RollCarUserIncomeEntity.class);
      if (rollIncomes != null && rollIndex >= rollIncomes.size()) {
        rollIndex = 0;
      }
      //收集好数据之后移除消息队列
      rollHandler.removeMessages(1);
      //发送消息
      rollHandler.sendEmptyMessage(1);
    } catch (Exception e) {
      LogUtil.error("HomeDriverARoleFragment", "解析提油20条数据失败" + e.getMessage());
    }
  }

  /**
   * The callback receives every slide offset from initData's panel listener.
   */
  public void setPanelSlideListener(FloatCallback panelSlidListener) {
    this.panelSlideListener = panelSlidListener;
  }

  @Override protected String getPageName() {
    return "HomeDriverARoleFragment";
  }

  /**
   * Undoes loadData and onResume: releases the pad button bindings, clears the dialog flag and
   * maxRate, closes the panel, unregisters from EventBus, drops queued roll messages and stops
   * polling, all before the base class tears down the view.
   */
  @Override public void onDestroyView() {
    LogUtil.error("HomeDriverARoleFragment","onDestroyView");
    //释放按钮控制
    PadRulesController.getInstance().release();
    startDialogShowing = false;
    maxRate = 0;
    //关闭下拉面板
    if (slidingDownToolbarLayout != null) {
      slidingDownToolbarLayout.closePanel();
    }
    if(EventBus.getDefault().isRegistered(this)){
      EventBus.getDefault().unregister(this);
    }
    if (rollHandler != null) {
      rollHandler.removeMessages(1);
    }
    if (statusPoller!=null){
      statusPoller.stopPolling();
    }
    statusPoller = null;
    super.onDestroyView();
  }

  /**
   * position indexes advList. The ad view is reported, then HelpCenterActivity opens with isAdvUrl
   * set to true and the advert's push URL.
   */
  @Override public void onIndexSelected(int position) {
    //广告的点击
    AdReporter.reportAdView(context, advList.get(position).getAdvertid());
    Intent intent = new Intent(context, HelpCenterActivity.class);
    intent.putExtra("isAdvUrl", true);// 是否是广告跳转
    intent.putExtra("advUrl", advList.get(position).getAdvertPushUrl());// 广告跳转
    startActivity(intent);
  }

  /**
   * Oil header holder: bound by ButterKnife in its constructor, it sets fixed labels and prepares
   * the TextSwitcher that rollHandler writes to.
   */
  class ViewHolder {
    @BindView(R.id.iv_oil) ImageView ivOil;
    @BindView(R.id.rl_home_driver_oil) RelativeLayout rlHomeDriverOil;
    @BindView(R.id.tv_home_driver_todayoil) TextView tvHomeDriverTodayoil;
    @BindView(R.id.rl_home_driver_toadayoil) RelativeLayout rlHomeDriverToadayoil;
    @BindView(R.id.tv_home_driver_totaloil) TextView tvHomeDriverTotaloil;
    @BindView(R.id.rl) RelativeLayout rl;
    @BindView(R.id.rl_home_driver_totaloil) RelativeLayout rlHomeDriverTotaloil;
    @BindView(R.id.ts_home_driver_show) TextSwitcher tsHomeDriverShow;
    //找控件
    @BindView(R.id.tv_home_driver_oil_titledesc) TextView tvHomeDriverOilTitleDesc;
    @BindView(R.id.tv_home_driver_todayoil_des) TextView tvHomeDriverTodayoilDes;
    @BindView(R.id.tv_home_driver_totaloil_des) TextView tvHomeDriverTotaloilDes;
    ViewHolder(View view, final Context mContext) {
      ButterKnife.bind(this, view);
      tvHomeDriverOilTitleDesc.setText("折扣信息");
      tvHomeDriverTodayoilDes.setText("今日获得折扣购油");
      tvHomeDriverTotaloilDes.setText("累计获得折扣购油");
      // The factory must be set before rollHandler calls setText, since TextSwitcher writes the
      // text into the views it gets from here: 12sp grey TextViews.
      tsHomeDriverShow.setFactory(new ViewSwitcher.ViewFactory() {
        @Override public View makeView() {
          TextView textView = new TextView(mContext);
          textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
          textView.setTextColor(Color.parseColor("#999999"));
          return textView;
        }
      });
      //创建进入动画
      Animation in = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_from_bottom);
      //创建离开动画
      Animation out = AnimationUtils.loadAnimation(mContext, R.anim.slide_out_to_top);
      //设置方向
      tsHomeDriverShow.setInAnimation(in);
      tsHomeDriverShow.setOutAnimation(out);
    }

    /**
     * Bound to ll_driver_oil by its ViewBinder; opens DiscountOilAty.
     */
    @OnClick(R.id.ll_driver_oil) public void onClick() {
      Intent userTypeBIntent = new Intent(getActivity(), DiscountOilAty.class);
      startActivity(userTypeBIntent);
    }
  }

  /**
   * Buy-oil and buy-Wi-Fi header holder; both clicks come to onClick and are told apart by view
   * id.
   */
  class BuyOilAndWifiViewHolder {
    @BindView(R.id.ll_home_driver_buyoil) LinearLayout llHomeDriverBuyoil;
    @BindView(R.id.ll_home_driver_buywifi) LinearLayout llHomeDriverBuywifi;
    @BindView(R.id.tv_rate_unitprice) TextView tvRateUnitprice;

    BuyOilAndWifiViewHolder(View view) {
      ButterKnife.bind(this, view);
    }

    @OnClick({ R.id.ll_home_driver_buyoil, R.id.ll_home_driver_buywifi }) public void onClick(View view) {
      switch (view.getId()) {
        case R.id.ll_home_driver_buyoil:
          //进入买油的界面
          Intent intent = new Intent(context, DiscountOilAty.class);
          startActivity(intent);
          break;
        // A Wi-Fi purchase first checks validity. The purchase screen opens from onResponse only
        // if the user has not expired and the rates are loaded.
        case R.id.ll_home_driver_buywifi:
          //进入充流量
          requestValidUserIsPast();
          break;
      }
    }
  }

  /**
   * Shows a progress dialog that onResponse or onErrorResponse closes for the operate
   * "validUserIsPast".
   */
  private void requestValidUserIsPast() {
    //加载弹出框
    DialogUtil.showProgressDialog(context, "");
    Map<String, Object> paramMap = EllalorApplication.getCommonParams();
    paramMap.put("ssid", EllalorApplication.getSsid());
    paramMap.put("operate", "validUserIsPast");
    paramMap.put("user_id", userId);
    ApiRequest.validUserIsPast(context, paramMap, "HomeDriverARoleFragment", this);
  }

  /**
   * Wi-Fi header holder. onResponse fills its two TextViews from the rate reply, and a tap opens
   * MobileWifiActivity.
   */
  class WiFiViewHolder {
    @BindView(R.id.tv_home_driver_wifi_remain) TextView tvHomeDriverWifiRemain;
    @BindView(R.id.tv_home_driver_totalwifi) TextView tvHomeDriverTotalwifi;

    WiFiViewHolder(View view) {
      ButterKnife.bind(this, view);
    }

    @OnClick(R.id.ll_driver_wifi) public void onClick() {
      startActivity(new Intent(context, MobileWifiActivity.class));
    }
  }

}
