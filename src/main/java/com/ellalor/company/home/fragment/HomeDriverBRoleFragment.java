/*
 * Drives the driver home screen: a pulsing status indicator, a slide-down toolbar panel that shows
 * route distance, reward and trip status, and a RecyclerView whose headers show oil income, a data
 * balance and buy shortcuts above an ad list. Each network call goes through ApiRequest with this
 * fragment as the callback, and onResponse or onErrorResponse dispatch on the operate string each
 * request sets. EventBus delivers route updates and a reload signal. An AccountInfoFetcher feeds
 * header data into onJsonResult, and rollHandler cycles income messages every three seconds.
 * loadData creates the adapter and header holders that later responses fill in, and onDestroyView
 * stops the bus subscription, the ticker and the polling.
 */
package com.ellalor.company.home.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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
import com.ellalor.company.home.activity.MyOilActivity;
import com.ellalor.company.home.adapter.HomeDriverFragmentAdapter;
import com.ellalor.company.home.listener.FloatCallback;
import com.ellalor.company.home.listener.JsonCallback;
import com.ellalor.company.main.event.NetworkConnEvent;
import com.ellalor.company.me.activity.HelpCenterActivity;
import com.ellalor.company.me.listener.IndexListener;
import com.ellalor.company.pad.activity.DatastreamPurchaseActivity;
import com.ellalor.company.pad.activity.MobileWifiActivity;
import com.ellalor.company.utils.AdReporter;
import com.ellalor.company.utils.ApiRequest;
import com.ellalor.company.utils.DialogUtil;
import com.ellalor.company.utils.LogUtil;
import com.ellalor.company.utils.NumberUtils;
import com.ellalor.company.utils.PadRulesController;
import com.ellalor.company.utils.SpUtil;
import com.ellalor.company.utils.ThreadPoolManager;
import com.ellalor.company.utils.ToastUtil;
import com.ellalor.company.view.CustomProgressBar;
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

public class HomeDriverBRoleFragment extends BaseFragment implements JsonCallback, IndexListener {


    @BindView(R.id.pulsator)
    PulsatorLayout pulsator;
    @BindView(R.id.panel)
    RelativeLayout panel;
    @BindView(R.id.tv_total_km)
    TextView tvTotalKm;
    @BindView(R.id.sliding_down_toolbar_layout)
    ToolbarPanelLayout slidingDownToolbarLayout;
    @BindView(R.id.home_tv_routedesc)
    TextView homeTvRoutedesc;
    @BindView(R.id.home_tv_routedesc_head)
    TextView homeTvRoutedescHead;
    @BindView(R.id.home_tv_routedesc_permile)
    TextView homeTvRoutedescPermile;
    @BindView(R.id.rl_panel_bottom)
    RelativeLayout rl_panel_bottom;
    @BindView(R.id.ll_light)
    LinearLayout mLightLL;
    @BindView(R.id.ll_voice)
    LinearLayout mVoiceLL;
    /**
     * The adapter gets this same list object, so parseAdverts refreshes the ads by clearing and
     * refilling it in place and then notifying, rather than replacing the list.
     */
    private ArrayList<AdvEntity.DataBean.AdvBean> advList = new ArrayList<>();
    @BindView(R.id.home_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_home_route)
    TextView tvHomeRoute;
    @BindView(R.id.tv_home_oil_param)
    TextView tv_home_oil_param;
    @BindView(R.id.tv_home_oilperkilo)
    TextView tvHomeOilperkilo;
    @BindView(R.id.home_materialRefreshLayout)
    MaterialRefreshLayout materialRefreshLayout;

    @BindView(R.id.tv_home_routeOil_permile)
    TextView tvHomeRouteOilPermile;

    @BindView(R.id.tv_home_driver_reward_oil)
    TextView tvHomeDriverRewardOil;
    @BindView(R.id.rl_home_driver_reward_oil)
    RelativeLayout rlHomeDriverRewardOil;
    @BindView(R.id.tv_home_driver_rewardoil_unit)
    TextView tvHomeDriverRewardoilUnit;
    /**
     * Holds the last route status that was applied. Each status branch compares the new value with
     * it so the pulsator colour is reset only when the status changes.
     */
    int routeStatus;
    private boolean initialized = false;

    private HomeDriverFragmentAdapter homeAdapter;
    private HeaderAndFooterRecyclerViewAdapter headerAdapter;

    private ViewHolder oilViewHolder;
    private WiFiViewHolder wifiViewHolder;
    private BuyOilAndWifiViewHolder buyOilViewHolder;

    private View wifiHeaderView;
    private View buyOilHeaderView;

    private View oilHeaderView;
    /**
     * Starts at 1.0 and is updated by the panel slide listener. An offset of exactly 1.0 is the
     * only state in which a pulsator tap opens the panel, and several visibility checks depend on
     * it.
     */
    private float panelOffset = 1.0f;
    private SpacesItemDecoration spacesDecoration;
    /**
     * Index of the next income message that rollHandler will show. It is reset to 0 when it passes
     * the end of the list or when a new list is shorter.
     */
    private int rollIndex;
    private List<RollCarUserIncomeEntity> rollIncomeList;
    private List<AdvEntity.DataBean.DriverBean> driverAdvList;
    /**
     * Set by a one-shot layout listener in bindOilHeader. It stays 0.0 until the progress bar has
     * been laid out once.
     */
    private float progressBarWidth;
    private HomeOilOrCrashBackHeaderEntity headerEntity;
    /**
     * This month's distance from the last header load. onRouteDataChanged adds it to the live
     * route distance to get the running month total.
     */
    private double monthDistance;
    private AnimationDrawable routeStartAnimation;
    /**
     * Stops a repeated empty-running status from stacking several start-route dialogs. It is
     * cleared when the dialog is dismissed and in onDestroyView.
     */
    private boolean startDialogShowing;
    private TextView startRouteButton;
    private FloatCallback panelSlideListener;
    /**
     * Filled by the getUnicomRate response and reset to 0.0 in onDestroyView. A value of 0.0
     * blocks the data-purchase screen in the validUserIsPast branch.
     */
    private double maxRate;
    private double payRate;
    private AccountInfoFetcher pollingTask;
    private ThreadPoolManager streamManager;

    @Override
    public View initView() {
        return View.inflate(context, R.layout.fragment_home, null);
    }

    /**
     * Any String event other than "loadStream" is ignored. That one string re-fetches the
     * data-rate figures shown in the data header.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadRate(String des) {
        if ("loadStream".equals(des)) {
            requestUnicomRate();
        }
    }

    /**
     * Route events are delivered on the main thread, so they can update views directly. Null
     * events are skipped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRouteDataChanged(RouteEntity routeEntity) {
        if (routeEntity != null) {
            Log.e("HomeDriverBRoleFragment", "onRouteDataChanged" + routeEntity.toString());

            tvHomeRouteOilPermile.setText(String.valueOf(NumberUtils.round(monthDistance + routeEntity.getDistance(), 2.0)));

            int userType = routeEntity.getUserType();
            // User types 0 and 2 always get the "not connected" display. Type 1 chooses its
            // display from the route status, and any other type changes only the header label's
            // visibility below.
            switch (userType) {
                case 0:
                case 2: {
                    int routeStatus = routeEntity.getStatus();
                    updateRouteStatus(routeStatus);
                    break;
                }
                case 1:
                    if (panel != null) {
                        if (headerEntity != null) {
                            int mDriverFreeRate = headerEntity.getData().getIncomeType();
                        }
                        tvHomeRoute.setText(String.valueOf(NumberUtils.round(routeEntity.getDistance(), 2.0)));
                        tv_home_oil_param.setText(String.valueOf(NumberUtils.round(routeEntity.getNewAwardParam(), 2.0)));
                        tvHomeOilperkilo.setText(String.valueOf(NumberUtils.round(routeEntity.getAvgIncome(), 2.0)));

                        int routeStatus = routeEntity.getStatus();
                        // Status 100 and 110 both show empty running ("空驶中") and 200 shows
                        // carrying passengers ("载客中"). Any other status falls through to
                        // updateRouteStatus. Only 110 also offers the start-route dialog.
                        if (routeStatus == 100) {
                            //空驶中
                            if (routeStatus != this.routeStatus) {
                                pulsator.setPulsatorLayoutColor(getResources().getColor(R.color.bg_home_status_free));
                            }
                            this.routeStatus = routeStatus;
                            homeTvRoutedescHead.setVisibility(View.VISIBLE);
                            homeTvRoutedescHead.setText("空驶中");
                            homeTvRoutedesc.setText("空驶中");
                            rlHomeDriverRewardOil.setVisibility(View.VISIBLE);
                            tvHomeDriverRewardoilUnit.setVisibility(View.VISIBLE);
                            tvHomeDriverRewardOil.setTextSize(TypedValue.COMPLEX_UNIT_SP, 46);
                            tvHomeDriverRewardOil.setText(String.valueOf(NumberUtils.round(routeEntity.getIncome(), 2.0)));
                        } else if (routeStatus == 200) {
                            //载客中
                            if (this.routeStatus != routeStatus) {
                                pulsator.setPulsatorLayoutColor(getResources().getColor(R.color.bg_home_status_carrypassenger));
                            }
                            this.routeStatus = routeStatus;
                            homeTvRoutedescHead.setVisibility(View.VISIBLE);
                            if (panelOffset != 1.0f) {
                                homeTvRoutedesc.setVisibility(View.INVISIBLE);
                            } else {
                                homeTvRoutedesc.setVisibility(View.VISIBLE);
                            }
                            homeTvRoutedesc.setText("载客中");
                            homeTvRoutedescHead.setText("载客中");
                            rlHomeDriverRewardOil.setVisibility(View.VISIBLE);
                            tvHomeDriverRewardoilUnit.setVisibility(View.VISIBLE);
                            tvHomeDriverRewardOil.setTextSize(TypedValue.COMPLEX_UNIT_SP, 46);
                            tvHomeDriverRewardOil.setText(String.valueOf(NumberUtils.round(routeEntity.getIncome(), 2.0)));
                        } else if (routeStatus == 110) {
                            if (this.routeStatus != routeStatus) {
                                pulsator.setPulsatorLayoutColor(getResources().getColor(R.color.bg_home_status_free));
                            }
                            this.routeStatus = routeStatus;
                            tvHomeDriverRewardOil.setTextSize(TypedValue.COMPLEX_UNIT_SP, 46);
                            tvHomeDriverRewardOil.setText(String.valueOf(NumberUtils.round(routeEntity.getIncome(), 2.0)));
                            homeTvRoutedescHead.setVisibility(View.VISIBLE);
                            if (panelOffset != 1.0f) {
                                homeTvRoutedesc.setVisibility(View.INVISIBLE);
                            } else {
                                homeTvRoutedesc.setVisibility(View.VISIBLE);
                            }
                            homeTvRoutedescHead.setText("空驶中");
                            homeTvRoutedesc.setText("空驶中");
                            rlHomeDriverRewardOil.setVisibility(View.VISIBLE);
                            tvHomeDriverRewardoilUnit.setVisibility(View.VISIBLE);

                            // If the isDriver user setting has never been saved, the default of
                            // true applies and the dialog is shown.
                            boolean isDriver = SpUtil.getUserValue("isDriver", true);
                            if (isDriver) {
                                showStartRouteDialog();
                            }


                        } else {
                            updateRouteStatus(routeStatus);
                        }
                    }
                    break;

                default:
                    break;
            }

            // Runs for every user type. The compact head label shows whenever the panel is not at
            // offset 1.0 and is hidden when it is.
            if (panelOffset != 1.0f) {
                homeTvRoutedescHead.setVisibility(View.VISIBLE);
            } else {
                homeTvRoutedescHead.setVisibility(View.INVISIBLE);
            }

        }
    }

    @SuppressWarnings("deprecation")
    private void removeGlobalLayoutListenerLegacy(final ViewTreeObserver observer, final ViewTreeObserver.OnGlobalLayoutListener listener) {
        observer.removeGlobalOnLayoutListener(listener);
    }

    @TargetApi(16)
    private void removeGlobalLayoutListener(final ViewTreeObserver observer, final ViewTreeObserver.OnGlobalLayoutListener listener) {
        observer.removeOnGlobalLayoutListener(listener);
    }

    /**
     * Shows the not-connected state: the undefined pulsator colour, distance "0.00", and the
     * reward line replaced by "未连接" in smaller 26sp text with its unit and block hidden. The new
     * status is stored so the next change can be detected.
     */
    private void updateRouteStatus(final int routeStatus) {
        if (this.routeStatus != routeStatus) {
            pulsator.setPulsatorLayoutColor(getResources().getColor(R.color.bg_home_status_undefined));
        }
        this.routeStatus = routeStatus;
        homeTvRoutedescHead.setVisibility(View.VISIBLE);
        tvHomeRoute.setText("0.00");

        homeTvRoutedesc.setText("未连接");
        homeTvRoutedescHead.setText("未连接");

        if (panelOffset != 1.0f) {
            rlHomeDriverRewardOil.setVisibility(View.INVISIBLE);
        } else {
            rlHomeDriverRewardOil.setVisibility(View.INVISIBLE);
        }

        tvHomeDriverRewardoilUnit.setVisibility(View.INVISIBLE);
        tvHomeDriverRewardOil.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
        tvHomeDriverRewardOil.setText("未连接");
    }

    /**
     * 显示开始行程的Dialog
     */
    private void showStartRouteDialog() {
        LogUtil.error("HomeDriverBRoleFragment", "mIsStartVisible:" + startDialogShowing);
        // The dialog opens only when none is showing and the context is a live Activity. The cast
        // means context must be an Activity here.
        if (!startDialogShowing && context != null && !((Activity) context).isFinishing()) {
            View view = View.inflate(context, R.layout.dialog_start_route, null);
            startRouteButton = (TextView) view.findViewById(R.id.tv_start);

            // The button reference is kept in a field because showRouteStartAnimation later swaps
            // its background on a successful response.
            startRouteButton.setOnClickListener(this::onStartRouteClick);
            DialogUtil.showSizedDialog(context, view, 0.9);
            startDialogShowing = true;
        }
    }

    void onStartRouteClick(View v) {
        requestRouteStart();

    }

    /**
     * Sends a routeStart request with the stored user id, which defaults to 0, and the app's
     * current longitude, latitude and direction as strings. The reply comes back through
     * onResponse or onErrorResponse under the operate value "routeStart".
     */
    private void requestRouteStart() {
        Map<String, Object> paramMap = EllalorApplication.getCommonParams();
        paramMap.put("ssid", EllalorApplication.getSsid());
        Long userId = SpUtil.getUserValue("userId", 0L);
        paramMap.put("user_id", userId);
        paramMap.put("operate", "routeStart");
        paramMap.put("lng", EllalorApplication.getLongitude() + "");
        paramMap.put("lat", EllalorApplication.getLatitude() + "");
        paramMap.put("direction", EllalorApplication.getDirection() + "");
        ApiRequest.routeStart(context, paramMap, "HomeDriverBRoleFragment", this);
    }

    private void showRouteStartAnimation() {

        // Stops any earlier animation before a new background replaces it.
        if (routeStartAnimation != null) {
            routeStartAnimation.stop();
            routeStartAnimation = null;
        }

        //动画加载时内存溢出修复
        try {
            startRouteButton.setBackgroundResource(R.drawable.route_start_success);

            routeStartAnimation = (AnimationDrawable) startRouteButton.getBackground();

            routeStartAnimation.start();

            // After 1200 ms the dialog closes, the showing flag is cleared so the dialog can
            // appear again, and the toolbar panel opens.
            rollHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    DialogUtil.dismissSizedDialog();
                    startDialogShowing = false;
                    openToolbarPanel();
                }
            }, 1200);
        } catch (OutOfMemoryError e) {

            // If loading the animated drawable runs out of memory, a single static frame is shown
            // instead. The dialog then closes after 30 ms without opening the panel.
            startRouteButton.setBackgroundResource(R.mipmap.route_start_success_20);
            rollHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    DialogUtil.dismissSizedDialog();
                    startDialogShowing = false;
                }
            }, 30);
        }


    }

    private void openToolbarPanel() {
        if (slidingDownToolbarLayout != null) {
            slidingDownToolbarLayout.openPanel();
        }
    }


    @Override
    public void loadData() {
        tvTotalKm.setVisibility(View.VISIBLE);

        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // loadData runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // streamManager has to be set here, before initBuyOilHeader, because that method runs the
        // rate parsing on it.
        streamManager = ThreadPoolManager.getInstance();

        // Posts the Integer 0 to every subscriber for that event type. This fragment has no
        // Integer subscriber of its own.
        EventBus.getDefault().post(0);
        pulsator.start();
        slidingDownToolbarLayout.setTopSpace(64);
        rl_panel_bottom.setVisibility(View.INVISIBLE);

        if (null != context) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            int space = NumberUtils.dip2px(context, 8.0F);

            // The spacing decoration is added only once, so calling loadData again does not stack
            // extra spacing between items.
            if (spacesDecoration == null) {
                spacesDecoration = new SpacesItemDecoration(space);
                mRecyclerView.addItemDecoration(spacesDecoration);
            }

            // A new adapter is built on each call, but it wraps the same advList, so any ads
            // already parsed stay visible.
            homeAdapter = new HomeDriverFragmentAdapter(context, advList);
            headerAdapter = new HeaderAndFooterRecyclerViewAdapter(homeAdapter);
            mRecyclerView.setAdapter(headerAdapter);

            View headerWhiteSpaceView = View.inflate(context, R.layout.header_home_whitespace, null);
            RecyclerViewUtils.setHeaderView(mRecyclerView, headerWhiteSpaceView);
            initOilHeader();
            initWifiHeader();
            initBuyOilHeader();
            View footerHomeWhitespace = View.inflate(context, R.layout.footer_home_whitespace, null);
            RecyclerViewUtils.setFooterView(mRecyclerView, footerHomeWhitespace);


            homeAdapter.setOnItemClickListener(this);
            materialRefreshLayout.setSunStyle(true);
            materialRefreshLayout.setIsOverLay(true);
            // A pull-to-refresh only opens the toolbar panel and ends the refresh at once. It does
            // not reload any data.
            materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
                @Override
                public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                    openToolbarPanel();
                    materialRefreshLayout.finishRefresh();
                }


            });

            PadRulesController.getInstance().init(getActivity(), null, null, mVoiceLL, mLightLL, null, false);

            requestUnicomRate();
        }

    }

    /**
     * The result arrives in onResponse as "getUnicomRate" and fills the data header's total and
     * remaining figures.
     */
    private void requestUnicomRate() {
        Map<String, Object> paramMap = EllalorApplication.getCommonParams();
        paramMap.put("operate", "getUnicomRate");
        paramMap.put("user_id", userId);
        ApiRequest.getUnicomRate(context, paramMap, "HomeDriverBRoleFragment", this);
    }

    @Subscribe
    public void onEventMainThread(NetworkConnEvent event) {


    }


    private void initWifiHeader() {
        wifiHeaderView = View.inflate(context, R.layout.header_home_driver_wifi, null);
        wifiViewHolder = new WiFiViewHolder(wifiHeaderView);

        RecyclerViewUtils.setHeaderView(mRecyclerView, wifiHeaderView);

    }

    /**
     * 初始化buyOil和buyWifi头布局
     */
    private void initBuyOilHeader() {
        buyOilHeaderView = View.inflate(context, R.layout.header_home_driver_buyoil_rechargewifi, null);
        buyOilViewHolder = new BuyOilAndWifiViewHolder(buyOilHeaderView);
        buyOilViewHolder.tv_oil_charge.setText("油量充值");
        // The rate list cached by an earlier session is read now, on the main thread. Its parsing
        // is then sent to the thread pool, and the text is posted back to the UI thread.
        final String unicomRateStr = SpUtil.getAppValue("unicomRateList","");


        RecyclerViewUtils.setHeaderView(mRecyclerView, buyOilHeaderView);

        streamManager.execute(() -> parseUnicomRate(unicomRateStr));

    }

    /**
     * Uses only the first array element, a comma-separated string in which field 2 is the amount
     * and field 3 the unit price. For example, "a,b,10,20" gives "全国通用，20元10G". An empty cache
     * string leaves the header text unchanged.
     */
    void parseUnicomRate(String unicomRateStr) {
        if (!TextUtils.isEmpty(unicomRateStr)) {
            JSONArray jsonList = JSONArray.parseArray(unicomRateStr);

            String firstDetail = (String) jsonList.get(0);
            String[] firstDetailArray = firstDetail.split(",");
            final String amount = firstDetailArray[2];
            final String unitprice = firstDetailArray[3];

            NumberUtils.runOnUiThread(() -> showUnicomRate(unitprice, amount));
        }


    }

    void showUnicomRate(final String unitprice, final String amount) {
        buyOilViewHolder.tvRateUnitprice.setText("全国通用，" + unitprice + "元" + amount + "G");

    }


    private void initOilHeader() {
        oilHeaderView = View.inflate(context, R.layout.header_home_driver_b_oil, null);
        if (oilHeaderView != null) {
            oilViewHolder = new ViewHolder(oilHeaderView, context);
        }
        RecyclerViewUtils.setHeaderView(mRecyclerView, oilHeaderView);
    }

    @Override
    protected void initData() {

        // Each slide callback stores the offset, forwards it to panelSlideListener if one is set,
        // and fades the head label, reward block and bottom row together.
        slidingDownToolbarLayout.setToolbarPanelListener(new ToolbarPanelListener() {
            @Override
            public void onPanelSlide(View panelView, float slideOffset) {
                panelOffset = slideOffset;
                LogUtil.error("HomeDriverBRoleFragment", "打开了" + slideOffset + " panelView.getTop():" + panelView.getTop());
                if (panelSlideListener != null) {
                    panelSlideListener.onFloat(slideOffset);
                }
                homeTvRoutedesc.setVisibility(View.INVISIBLE);
                homeTvRoutedescHead.setVisibility(View.VISIBLE);
                // The alpha is 1 - offset, so at offset 0.25 these views are drawn at 0.75 opacity
                // and at offset 1.0 they become fully transparent.
                homeTvRoutedescHead.setAlpha((1 - slideOffset));


                rlHomeDriverRewardOil.setVisibility(View.VISIBLE);
                rlHomeDriverRewardOil.setAlpha(1 - slideOffset);

                rl_panel_bottom.setVisibility(View.VISIBLE);

                // At offset 1.0 the full status text comes back and the bottom row is hidden. The
                // route-status branches make no further changes.
                if (slideOffset == 1) {
                    homeTvRoutedesc.setVisibility(View.VISIBLE);
                    rl_panel_bottom.setVisibility(View.INVISIBLE);
                } else if (routeStatus == 100 || routeStatus == 110) {
                    //空驶中
                } else if (routeStatus == 200) {
                    //载客中
                }
                rl_panel_bottom.setAlpha(1 - slideOffset);

                // The panel is opaque grey while sliding. At offset 1.0 it takes the scroll-driven
                // panelAlpha instead.
                panel.setBackgroundColor(Color.rgb(240, 240, 240));
                if (slideOffset == 1) {
                    panel.setBackgroundColor(Color.argb((int) panelAlpha, 240, 240, 240));
                }
            }

            @Override
            public void onPanelOpened(View panelView) {
                LogUtil.error("HomeDriverBRoleFragment", "完全打开了");
            }

            @Override
            public void onPanelClosed(View panelView) {
                LogUtil.error("HomeDriverBRoleFragment", "关闭了");
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LogUtil.error("HomeDriverBRoleFragment", "onScrolleddx" + dx + "dy" + dy);

                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView
                        .getLayoutManager();
                int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
                int lastPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                LogUtil.error("可见条目", "条目位置 : " + firstPosition + "最后一条完全显示的条目" + lastPosition);

                // Each upward-scroll callback removes 0.5 from the alpha down to 180, and each
                // downward one adds 0.5 up to 255. Starting from 200, forty upward callbacks reach
                // 180. The float is truncated to an int for Color.argb.
                if (dy > 0) {
                    //往上滑动
                    if (panelAlpha > 180) {
                        panelAlpha = (float) (panelAlpha - 0.5);
                    } else {
                        panelAlpha = 180;
                    }
                    panel.setBackgroundColor(Color.argb((int) panelAlpha, 240, 240, 240));
                } else if (dy < 0) {
                    if (panelAlpha < 255) {
                        panelAlpha = (float) (panelAlpha + 0.5);
                    } else {
                        panelAlpha = 255;
                    }
                    panel.setBackgroundColor(Color.argb((int) panelAlpha, 240, 240, 240));
                }
            }
        });
    }

    /**
     * Background alpha (0 to 255) for the panel at offset 1.0. It starts at 200 and the scroll
     * listener keeps it between 180 and 255.
     */
    private float panelAlpha = 200;

    @OnClick({R.id.pulsator})
    public void onClick(View v) {
        // A pulsator tap opens the panel only when the offset is exactly 1.0, and does nothing at
        // any other offset.
        if (panel != null) {
            if (panelOffset == 1.0f) {
                slidingDownToolbarLayout.openPanel();
            }

        }
    }

    /**
     * Cached ads are shown first so the list fills at once, and then fresh ads are requested. Roll
     * income is requested at the same time. parseAdverts needs the adapter that loadData creates.
     */
    @Override
    public void onRetry() {
        requestRollIncome();
        final String advUrls = SpUtil.getUserValue("advUrls", "");

        LogUtil.error("HomeDriverBRoleFragment", "缓存里面的图片 : " + advUrls);
        if (!TextUtils.isEmpty(advUrls)) {
            parseAdverts(advUrls);
        }

        requestAdverts();

    }

    @Override
    public void onResume() {
        super.onResume();
        // The fetcher is created once, with this fragment passed in as a callback, and restarted
        // on each resume. onDestroyView stops it and nulls the field, so the next resume builds a
        // new one.
        if (pollingTask == null) {
            pollingTask = new AccountInfoFetcher("HomeDriverBRoleFragment", userId, context, 1, this);
            pollingTask.startPolling(false);
        } else {
            pollingTask.startPolling(false);
        }

    }

    private void requestAdverts() {
        Map<String, Object> params = EllalorApplication.getCommonParams();
        params.put("operate", "getAdvertByAdvertType");
        params.put("user_id", userId);
        params.put("areaid", EllalorApplication.getLocationId());
        params.put("advertType", 31);
        ApiRequest.getAdvertByAdvertType(context, params, "HomeDriverBRoleFragment", this);
    }

    /**
     * Only a "success" result with a non-empty driver list replaces the shown ads. A JSON parse
     * error or an empty list leaves the current ads as they are.
     */
    private void parseAdverts(String advUrls) {

        try {
            AdvEntity advEntity = JSONObject.parseObject(advUrls, AdvEntity.class);
            if ("success".equals(advEntity.getResult())) {
                List<AdvEntity.DataBean.DriverBean> driver = advEntity.getData().getDriver();
                if (driver != null && driver.size() > 0) {
                    // Reporting happens only when a previous list exists, its size differs from
                    // the new one, and it does not contain every new item. It then covers
                    // positions 0 to size-1 of the previous list. The first parse, when
                    // driverAdvList is null, only logs.
                    if (driverAdvList != null && driverAdvList.size() != driver.size() && !driverAdvList.containsAll(driver)) {
                        //第一次不统计,后面刷新的时候统计
                        AdReporter.reportDriverAds(context, 0, (driverAdvList.size() - 1), driverAdvList);
                    } else if (driverAdvList == null) {
                        LogUtil.error("统计了", "hello");
                    }
                    driverAdvList = driver;

                    // Refilling the shared list in place keeps the adapter's reference valid
                    // before it is notified.
                    advList.clear();
                    advList.addAll(driver);
                    homeAdapter.notifyDataSetChanged();
                }
            }

        } catch (JSONException e) {
            //do nothing
        }
    }


    private void requestRollIncome() {
        Long userId = SpUtil.getUserValue("userId", 0L);
        // With no stored user id the request is skipped. In that case the ticker gets no new data
        // once the current list has been shown through.
        if (userId != 0) {
            Map<String, Object> paramMap = EllalorApplication.getCommonParams();
            paramMap.put("ssid", EllalorApplication.getSsid());
            paramMap.put("operate", "rollCarUserIncomeV310");
            paramMap.put("user_id", userId);
            paramMap.put("user_role", 1);
            ApiRequest.rollCarUserIncome(context, paramMap, "HomeDriverBRoleFragment", this);
        }
    }


    /**
     * Shows one income entry every 3000 ms. When the index passes the end of the list, it resets
     * to 0 and asks for fresh data instead of wrapping around. The redStr text is coloured inside
     * the message when it appears there.
     */
    private Handler rollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (oilViewHolder != null) {
                if (rollIncomeList != null && rollIncomeList.size() > 0) {
                    RollCarUserIncomeEntity rollCarUserIncomeEntity = rollIncomeList.get(rollIndex);
                    String rollMessage = rollCarUserIncomeEntity.getMsg();
                    String redStr = rollCarUserIncomeEntity.getRedStr();
                    SpannableString spannableString = new SpannableString(rollMessage);
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#d9340a"));
                    // redStart is -1 when redStr is null or absent from the message, and no colour
                    // is applied. For the message "got 5.00L" with redStr "5.00", the span covers
                    // indexes 4 to 8.
                    int redStart = redStr == null ? -1 : rollMessage.indexOf(redStr);
                    if (redStart >= 0) {
                        spannableString.setSpan(foregroundColorSpan, redStart, redStart + redStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    oilViewHolder.tsHomeDriverShow.setText(spannableString);
                    rollIndex++;


                    // With 3 entries, indexes 0, 1 and 2 are shown at 0 s, 3 s and 6 s. After that
                    // the index reaches 3, resets to 0, and the next cycle begins only when
                    // showRollIncome gets a response.
                    if (rollIndex >= rollIncomeList.size()) {
                        //当索引等于数组的长度的时候,重新请求最新的数据
                        rollIndex = 0;
                        requestRollIncome();
                    } else {
                        rollHandler.sendEmptyMessageDelayed(1, 3000);
                    }
                }
            }
        }
    };

    /**
     * Errors with an empty operate, or that arrive after the context is gone, are dropped.
     */
    @Override
    public void onErrorResponse(VolleyError volleyError, String operate) {
        if (TextUtils.isEmpty(operate)) {
            return;
        }

        if (context == null) {
            return;
        }

        switch (operate) {
            case "rollCarUserIncomeV310":
                // When the request fails, the last successful payload cached by onResponse is
                // replayed, so the ticker keeps running on older data.
                String data = SpUtil.getAppValue("rollCarUserIncome", "");
                showRollIncome(data);
                break;
            case "routeStart":
                ToastUtil.showToast(getString(R.string.network_unused_routestartfail));
                break;
            case "validUserIsPast":
                DialogUtil.dismissProgressDialog(context);
                ToastUtil.showToast(getString(R.string.network_unused));
                break;
        }
    }

    /**
     * Each case matches the operate value set by one request method in this class. Unmatched
     * values are ignored.
     */
    @Override
    public void onResponse(JSONObject jsonObject, String operate) {
        switch (operate) {
            case "rollCarUserIncomeV310":
                try {
                    String result = jsonObject.getString("result");
                    if ("success".equals(result)) {
                        String data = jsonObject.getString("data");
                        // The raw data string is cached so that onErrorResponse can replay it
                        // later.
                        SpUtil.putAppValue("rollCarUserIncome", data);
                        showRollIncome(data);
                        LogUtil.error("HomeDriverBRoleFragment", "data:" + data);
                    } else if ("fail".equals(result)) {
                    }
                    LogUtil.error("HomeDriverBRoleFragment", "首页滚动给油信息" + jsonObject.toJSONString());

                } catch (JSONException e) {
                    //do nothing

                }

                break;
            case "routeStart":
                try {
                    String result = jsonObject.getString("result");
                    if ("success".equals(result)) {
                        showRouteStartAnimation();
                        ToastUtil.showToast("行程开始");
                    } else {
                        String data = jsonObject.getString("data");
                        if (!TextUtils.isEmpty(data)) {
                            ToastUtil.showToast(data);
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "getAdvertByAdvertType":
                // The whole response is cached under advUrls, which onRetry reads to show ads
                // before the network replies.
                SpUtil.putUserValue("advUrls", jsonObject.toJSONString());
                parseAdverts(jsonObject.toJSONString());

                break;
            case "validUserIsPast":
                if (context != null) {
                    DialogUtil.dismissProgressDialog(context);
                    LogUtil.error("HomeDriverBRoleFragment", "validUserIsPast" + jsonObject.toJSONString());
                    if ("success".equals(jsonObject.getString("result"))) {
                        // isPast 1 shows a tip. Status 0 opens the purchase screen only if a rate
                        // response has already set maxRate. Any other value does nothing.
                        int status = jsonObject.getJSONObject("data").getInteger("isPast");
                        if (1 == status) {
                            NumberUtils.showTip(context, context.getResources().getString(R.string.tint_ds_msg));
                        } else if (status == 0) {
                            if (maxRate != 0.0) {
                                Intent intent = new Intent(context, DatastreamPurchaseActivity.class);
                                intent.putExtra("maxRate", maxRate);
                                intent.putExtra("payRate", payRate);
                                startActivity(intent);
                            } else {
                                LogUtil.error("HomeDriverBRoleFragment", maxRate + "流量");
                                ToastUtil.showToast("流量查询功能异常，请稍后重试。");
                            }

                        }
                    } else {
                        //请求失败。
                        ToastUtil.showToast(getString(R.string.network_fail));
                    }
                }
                break;
            case "getUnicomRate":
                LogUtil.error("HomeDriverBRoleFragment", jsonObject.toJSONString());
                // The figures are applied only when the result is success and data.code is 0.
                // Otherwise the data header keeps its previous text.
                if ("success".equals(jsonObject.getString("result"))){
                    if (contentPage != null){

                    if (jsonObject.getJSONObject("data").getInteger("code") == 0) {
                        //成功
                        DataStreamDetect dataStreamDetect = JSON.parseObject(jsonObject.toJSONString(), DataStreamDetect.class);
                        DataStreamDetect.DataEntity dsData = dataStreamDetect.getData();
                        maxRate = dsData.getMaxRate();
                        payRate = dsData.getPayRate();
                        String remainRateStr = dsData.getRemainRateStr();

                        // The sum is truncated, not rounded. A default rate of 10.0 plus a paid
                        // rate of 2.5 gives "12".
                        final String totalRate = String.valueOf((int) (dsData.getDefaultRate() + dsData.getPayRate()));

                        if (wifiViewHolder != null) {
                            if (!TextUtils.isEmpty(totalRate)) {
                                wifiViewHolder.tvHomeDriverTotalwifi.setText(totalRate);
                            }
                            if (!TextUtils.isEmpty(remainRateStr)) {
                                // The last two characters are dropped and the number is divided by
                                // 1024. For example, "1536" followed by two characters gives 1.5.
                                double remain = new Double(Double.valueOf(remainRateStr.substring(0, remainRateStr.length() - 2)) / 1024);
                                wifiViewHolder.tvHomeDriverWifiRemain.setText(String.valueOf(NumberUtils.round(remain, 2.0)));
                            }

                        }
                    }
                }
                  }
                break;
        }
    }

    /**
     * 首页滚动给油
     */
    private void showRollIncome(final String data) {
        // Any parse failure is caught and logged. The ticker then keeps whatever list it had
        // before.
        try {
            LogUtil.error("HomeDriverBRoleFragment", "parseData:" + data);
            rollIncomeList = JSONArray.parseArray(data, RollCarUserIncomeEntity.class);
            LogUtil.error("HomeDriverBRoleFragment", "carUserIncomes.size()=" + rollIncomeList.size());
            // If the new list is shorter than the current index, for example index 5 with 3
            // entries, the index restarts at 0 to avoid going out of bounds.
            if (rollIndex >= rollIncomeList.size()) {
                rollIndex = 0;
            }
            // Pending ticks are removed before the immediate one is sent, so only one three-second
            // chain runs.
            rollHandler.removeMessages(1);
            rollHandler.sendEmptyMessage(1);
        } catch (Exception e) {
            LogUtil.error("HomeDriverBRoleFragment", "解析提油20条数据失败" + e.getMessage());
        }
    }

    public void setPanelSlideListener(final FloatCallback panelSlideListener) {
        this.panelSlideListener = panelSlideListener;
    }


    @Override
    public void onDestroyView() {
        LogUtil.error("HomeDriverBRoleFragment", "homedriverbonDestroyView");
        // PadRulesController was set up with this view's voice and light layouts in loadData. It
        // is started again here as the view goes away.
        PadRulesController.getInstance().start();
        startDialogShowing = false;
        maxRate = 0.0;

        if (slidingDownToolbarLayout != null) {
            slidingDownToolbarLayout.closePanel();
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (rollHandler != null) {
            rollHandler.removeMessages(1);
        }
        if (pollingTask != null) {
            pollingTask.stopPolling();

        }
        // Nulling the task makes the next onResume create a new fetcher instead of restarting a
        // stopped one.
        pollingTask = null;

        super.onDestroyView();
    }


    @Override
    public void onIndexSelected(int position) {
        // The position indexes advList directly, so it must match the adapter's item position.
        AdReporter.reportAdView(context, advList.get(position).getAdvertid());
        Intent intent = new Intent(context, HelpCenterActivity.class);
        intent.putExtra("isAdvUrl", true);

        String url = advList.get(position).getAdvertPushUrl();
        intent.putExtra("advUrl", url);
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The fragment's own views are bound here. The header holders bind themselves in their
        // constructors.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected String getPageName() {
        return "HomeDriverBRoleFragment";
    }

    @Override
    public void onJsonResult(JSONObject jsonObject) {
        LogUtil.error("HomeDriverBRoleFragment", "首页给油信息的接口抽取之后的:" + jsonObject.toJSONString());
        try {
            // The parsed entity is also kept for onRouteDataChanged. If parsing throws a
            // JSONException, the previous entity stays in place.
            headerEntity = JSON.parseObject(jsonObject.toString(), HomeOilOrCrashBackHeaderEntity.class);

            if ("success".equals(headerEntity.getResult())) {


                bindOilHeader(headerEntity);
            }
        } catch (JSONException e) {
            //do nothing
        }

    }

    private void bindOilHeader(HomeOilOrCrashBackHeaderEntity homeOilOrCrashBackHeaderEntity) {
        if (oilViewHolder != null && homeOilOrCrashBackHeaderEntity != null) {
            // The listener removes itself on its first layout pass and records the bar's measured
            // width for the next bindOilHeader call.
            oilViewHolder.customProgressBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        removeGlobalLayoutListenerLegacy(oilViewHolder.customProgressBar.getViewTreeObserver(), this);
                    } else {
                        removeGlobalLayoutListener(oilViewHolder.customProgressBar.getViewTreeObserver(), this);
                    }
                    progressBarWidth = oilViewHolder.customProgressBar.getMeasuredWidth();
                }
            });
            HomeOilOrCrashBackHeaderEntity.DataBean data = homeOilOrCrashBackHeaderEntity.getData();
            oilViewHolder.tvHomeDriverTodayoil.setText(String.valueOf(NumberUtils.round(data.getTodayIncomeDriver(), 2.0)));

            oilViewHolder.tvHomeDriverTotaloil.setText(String.valueOf(NumberUtils.round(data.getMonthIncomeDriver(), 2.0)));

            String month = data.getMonth();
            if (!TextUtils.isEmpty(month)) {
                oilViewHolder.tvDayDate.setText(month.replace("-", "."));
            }


            double monthMaxDistance = data.getMonthMaxDistance();
            double monthEndDistance = data.getMonthEndDistance();
            float reverseBoundary = 0.25f;

            //本月的距离
            monthDistance = data.getMonthDistance();

            // Income type 2 hides the progress bar and switches both descriptions to the
            // discounted-oil wording. Any other type shows the bar and keeps the current
            // descriptions.
            if (data.getIncomeType() == 2) {
                oilViewHolder.customProgressBar.setIsVisiable(false);
                oilViewHolder.tvHomeDriverToadayOilDes.setText("今日获得折扣购油");
                oilViewHolder.tvHomeDriverTotalOilDes.setText("当月获得折扣购油");
            } else {
                oilViewHolder.customProgressBar.setIsVisiable(true);
            }

            // This uses the width recorded at the last completed layout, 0.0 before the first one.
            // A width of 800 gives a threshold of 200.
            float tippingPointReverseValue = reverseBoundary * progressBarWidth;

            oilViewHolder.customProgressBar.setTippingpointValue(NumberUtils.round(monthMaxDistance, 2.0) + "km");
            //设置progress的值
            oilViewHolder.customProgressBar.setProgress(monthDistance, progressBarWidth, monthEndDistance, tippingPointReverseValue);
        }
    }

    /**
     * The progress dialog shown here is dismissed in both the success and the error path for
     * "validUserIsPast".
     */
    private void requestValidUser() {
        DialogUtil.showProgressDialog(context, "");
        Map<String, Object> paramMap = EllalorApplication.getCommonParams();
        paramMap.put("ssid", EllalorApplication.getSsid());
        paramMap.put("operate", "validUserIsPast");
        paramMap.put("user_id", userId);
        ApiRequest.validUserIsPast(context, paramMap, "HomeDriverBRoleFragment", this);
    }


    //wifi布局
    class WiFiViewHolder {
        @BindView(R.id.tv_home_driver_wifi_remain)
        TextView tvHomeDriverWifiRemain;
        @BindView(R.id.tv_home_driver_totalwifi)
        TextView tvHomeDriverTotalwifi;


        WiFiViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Any tap on the data header opens MobileWifiActivity.
         */
        @OnClick(R.id.ll_driver_wifi)
        public void onClick() {

            startActivity(new Intent(context, MobileWifiActivity.class));
        }
    }

    /**
     * Buttons for buying oil and buying data in one header row. tvRateUnitprice is filled in by
     * showUnicomRate.
     */
    class BuyOilAndWifiViewHolder {
        @BindView(R.id.ll_home_driver_buyoil)
        LinearLayout llHomeDriverBuyoil;
        @BindView(R.id.ll_home_driver_buywifi)
        LinearLayout llHomeDriverBuywifi;
        @BindView(R.id.tv_rate_unitprice)
        TextView tvRateUnitprice;
        @BindView(R.id.tv_oil_charge)
        TextView tv_oil_charge;


        BuyOilAndWifiViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Buying oil opens MyOilActivity at once. Buying data first checks the account through
         * requestValidUser, and the purchase screen opens only from that response.
         */
        @OnClick({R.id.ll_home_driver_buyoil, R.id.ll_home_driver_buywifi})
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_home_driver_buyoil:
                    Intent intent = new Intent(context, MyOilActivity.class);
                    startActivity(intent);

                    break;
                case R.id.ll_home_driver_buywifi:
                    requestValidUser();
                    break;
            }
        }

    }


    /**
     * Holds the oil-income header's views. It is built by initOilHeader and filled by
     * bindOilHeader and rollHandler.
     */
    class ViewHolder {


        @BindView(R.id.rl)
        RelativeLayout rl;
        @BindView(R.id.rl_home_driver_oil)
        RelativeLayout rlHomeDriverOil;
        @BindView(R.id.iv_oil)
        ImageView ivOil;
        @BindView(R.id.ll_show_instruction)
        LinearLayout ll_show_instruction;
        @BindView(R.id.rl_home_driver_toadayoil)
        RelativeLayout rlHomeDriverToadayoil;
        @BindView(R.id.tv_home_driver_totaloil)
        TextView tvHomeDriverTotaloil;
        @BindView(R.id.rl_home_driver_totaloil)
        RelativeLayout rlHomeDriverTotaloil;
        @BindView(R.id.ts_home_driver_show)
        TextSwitcher tsHomeDriverShow;

        @BindView(R.id.tv_home_driver_todayoil)
        TextView tvHomeDriverTodayoil;
        @BindView(R.id.cpb_home_driver_b)
        CustomProgressBar customProgressBar;
        @BindView(R.id.tv_today_date)
        TextView tvDayDate;
        @BindView(R.id.tv_home_driver_todayoil_des)
        TextView tvHomeDriverToadayOilDes;
        @BindView(R.id.tv_home_driver_totaloil_des)
        TextView tvHomeDriverTotalOilDes;


        /**
         * Placeholder values are set right after binding, so the bar shows "0.00km" and "0" until
         * the first header data arrives.
         */
        ViewHolder(View view, Context mContext) {
            ButterKnife.bind(this, view);

            customProgressBar.setTippingpointValue("0.00km");
            customProgressBar.setIsVisiable(true);

            customProgressBar.setProgressText("0");
            // The TextSwitcher uses the TextViews made by this factory for its two children, so
            // each rolled message appears in 12sp grey text.
            tsHomeDriverShow.setFactory(new ViewSwitcher.ViewFactory() {
                @Override
                public View makeView() {
                    TextView textView = new TextView(mContext);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    textView.setTextColor(Color.parseColor("#999999"));
                    return textView;
                }
            });
            Animation in = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_from_bottom);
            Animation out = AnimationUtils.loadAnimation(mContext, R.anim.slide_out_to_top);
            tsHomeDriverShow.setInAnimation(in);
            tsHomeDriverShow.setOutAnimation(out);
        }

        @OnClick({R.id.ll_show_instruction, R.id.ll_driver_oil})
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_show_instruction:
                    View dialogView = View.inflate(context, R.layout.dialog_show_instruction, null);
                    DialogViewHolder viewHolder = new DialogViewHolder(dialogView);

                    // The instruction text comes from an app-level cache. If it is empty, a fixed
                    // message asking the user to exit and reload is shown instead.
                    if (!TextUtils.isEmpty(SpUtil.getAppValue("index_mileage_info_v310", ""))) {
                        viewHolder.tvShowInstructionDesc.setText(SpUtil.getAppValue("index_mileage_info_v310", ""));
                    } else {
                        viewHolder.tvShowInstructionDesc.setText("没有获取到数据,请双击返回退出重新获取数据.");
                    }
                    DialogUtil.showKeyDialog(context, dialogView);
                    break;
            }
        }


    }

    class DialogViewHolder {
        @BindView(R.id.tv_show_instruction_desc)
        TextView tvShowInstructionDesc;
        @BindView(R.id.tv_certain)
        TextView tvCertain;

        DialogViewHolder(View view) {
            ButterKnife.bind(this, view);

        }

        /**
         * The confirm button closes whichever dialog DialogUtil is currently showing.
         */
        @OnClick(R.id.tv_certain)
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_certain:
                    DialogUtil.dismissCurrentDialog();
                    break;
            }
        }
    }
}
