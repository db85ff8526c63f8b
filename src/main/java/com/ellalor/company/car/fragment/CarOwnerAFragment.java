/*
 * 车主服务界面: a RecyclerView whose adapter shows ad entries beneath four header views (title, oil
 * card, discount panel, option grid) and a blank footer. loadData builds the list and the three
 * ButterKnife holders that own the header widgets. onResume asks the server for oil-card and
 * discount figures, and onRetry shows cached ad JSON at once before asking for fresh ads. Every
 * server reply comes back to onResponse, which branches on the operate string and fills the
 * holders or the shared advList. A scroll listener set in initData tracks the offset and posts a
 * status-bar colour on EventBus.
 */
package com.ellalor.company.car.fragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.base.BaseFragment;
import com.ellalor.company.car.activity.GasStationActivity;
import com.ellalor.company.car.activity.MyCarActivity;
import com.ellalor.company.car.activity.ServiceNetposActivity;
import com.ellalor.company.entities.AdvEntity;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.home.adapter.HomeDriverFragmentAdapter;
import com.ellalor.company.me.listener.IndexListener;
import com.ellalor.company.me.activity.HelpCenterActivity;
import com.ellalor.company.usertypeb.DiscountOilAty;
import com.ellalor.company.utils.AdReporter;
import com.ellalor.company.utils.ApiRequest;
import com.ellalor.company.utils.LogUtil;
import com.ellalor.company.utils.SpUtil;
import com.ellalor.company.utils.ToastUtil;
import com.ellalor.company.utils.NumberUtils;
import com.ellalor.company.utils.DialogUtil;
import com.ellalor.company.view.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.ellalor.company.view.recyclerview.RecyclerViewUtils;
import com.ellalor.company.view.recyclerview.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 车主服务界面 A管理
 */

public class CarOwnerAFragment extends BaseFragment implements IndexListener {


    /**
     * Filled by ButterKnife.bind in onCreateView; loadData and initData use it, so both must run
     * after binding.
     */
    @BindView(R.id.rcv_car_container)
    RecyclerView mRecyclerView;
    /**
     * Recreated on every loadData, but it wraps the same advList, so showDrivers can refresh it by
     * changing advList in place.
     */
    private HomeDriverFragmentAdapter homeAdapter;
    /**
     * The ad list from the previous successful parse; showDrivers compares new data with it to
     * decide what to report. It is null until the first non-empty list arrives.
     */
    private List<AdvEntity.DataBean.DriverBean> drivers;
    /**
     * The adapter's backing list. It is cleared and refilled rather than replaced, so the adapter
     * keeps seeing the current ads.
     */
    private ArrayList<AdvEntity.DataBean.AdvBean> advList = new ArrayList<>();
    /**
     * Kept so a repeated loadData does not add a second spacing decoration.
     */
    private SpacesItemDecoration spacesDecoration;
    /**
     * Starts at 0. The scroll listener changes it, and loadData posts it again so the status bar
     * matches the current scroll state when the page reloads.
     */
    private int statusBarColor;
    /**
     * The three holders are null until loadData runs; onResponse checks two of them before writing
     * to their widgets.
     */
    private OilCardHolder oilCardHolder;
    private OilDiscountHolder oilDiscountHolder;
    private CarOptionHolder carOptionHolder;

    @Override
    public View initView() {
        View inflate = View.inflate(context, R.layout.fragment_car, null);
        return inflate;
    }

    @Override
    public void loadData() {
        // Re-posts the last known colour first, for example 0 when the list has not been scrolled.
        EventBus.getDefault().post(statusBarColor);
        if (context != null) {
            // Everything below needs a context; without one the list is not set up and the holders
            // stay null.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            // 8dp converted to pixels for the gap between items.
            int space = NumberUtils.dp2px(context, 8.0F);
            if (spacesDecoration == null) {
                spacesDecoration = new SpacesItemDecoration(space);
                mRecyclerView.addItemDecoration(spacesDecoration);
            }
            // The header-and-footer wrapper goes on the RecyclerView instead of homeAdapter
            // directly, so the header and footer views below can be attached to it.
            homeAdapter = new HomeDriverFragmentAdapter(context, advList);
            HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(homeAdapter);
            mRecyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
            // Ad taps arrive in onIndexSelected.
            homeAdapter.setOnItemClickListener(this);
            // 添加车主标题
            View carTitleView = View.inflate(context, R.layout.layout_car_title, null);
            // Headers are handed to setHeaderView in this order: title, oil card, discount panel,
            // option grid.
            RecyclerViewUtils.setHeaderView(mRecyclerView, carTitleView);
            // 添加油卡
            View oilCardView = View.inflate(context, R.layout.car_layout_oilcard, null);
            RecyclerViewUtils.setHeaderView(mRecyclerView, oilCardView);
            // Each holder is created right after its layout is inflated and added, because the
            // code below writes into the holders' widgets.
            initOilCardHolder(oilCardView);
            // 添加 优惠加油
            View oilDiscountView = View.inflate(context, R.layout.car_discount_oil, null);
            RecyclerViewUtils.setHeaderView(mRecyclerView, oilDiscountView);
            initOilDiscountHolder(oilDiscountView);
            // 添加 车主选项
            View carOptionView = View.inflate(context, R.layout.car_layout_option, null);
            RecyclerViewUtils.setHeaderView(mRecyclerView, carOptionView);
            initCarOptionHolder(carOptionView);
            //添加footer
            View footerHomeWhitespace = View.inflate(context, R.layout.footer_home_whitespace, null);
            RecyclerViewUtils.setFooterView(mRecyclerView, footerHomeWhitespace);
            // 初始化金额信息
            oilDiscountHolder.tvDiscountMoney.setText("￥0.00");
            oilDiscountHolder.tvUndiscountMoney.setText("￥0.00");
            // setFlags replaces the whole paint flag set with strike-through alone, so
            // anti-aliasing is switched back on in the next line.
            oilDiscountHolder.tvUndiscountMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
            oilDiscountHolder.tvUndiscountMoney.getPaint().setAntiAlias(true);// 抗锯齿
            // 初始化油卡信息
            oilCardHolder.tvOilType.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        }
    }

    private void initCarOptionHolder(View view) {
        carOptionHolder = new CarOptionHolder(view);
        // Registers a one-time layout listener that sizes the option rows after the first layout
        // pass.
        carOptionHolder.setupOilChargeLayout();
    }

    private void initOilDiscountHolder(View view) {
        oilDiscountHolder = new OilDiscountHolder(view);
    }

    private void initOilCardHolder(View view) {
        oilCardHolder = new OilCardHolder(view);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Common request parameters, extended with the user and the operation name.
        Map<String, Object> map = EllalorApplication.getCommonParams();
        // 请求数据个人帐户数据
        map.put("user_id", userId);
        // This operate value selects the oil-card branch in onResponse.
        map.put("operate", "getUserOilCardAndDistanceOil");
        // Sent on every resume, so the card and discount figures refresh each time the fragment
        // returns to the foreground.
        ApiRequest.postOperate(context, map, "CarOwnerAFragment", this);
    }

    /**
     * Owns the oil-card header widgets; ButterKnife fills the fields from the inflated header
     * view.
     */
    class OilCardHolder {
        @BindView(R.id.tv_oil_id)
        TextView tvOilId;
        @BindView(R.id.tv_oil_type)
        TextView tvOilType;
        @BindView(R.id.iv_oil_type)
        ImageView ivOilType;
        @BindView(R.id.tv_oil_date)
        TextView tvOilDate;

        public OilCardHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.rl_oilcard_container})
        public void onClick() {
            if (!NumberUtils.isLoggedIn()) {
                NumberUtils.gotoLogin(context);
            } else {
                Intent stageReturnIntent = new Intent(getActivity(), DiscountOilAty.class);
                stageReturnIntent.putExtra("type", 3);
                startActivity(stageReturnIntent);
            }
        }
    }

    /**
     * Owns the discount header widgets; loadData and onResponse write the two money texts.
     */
    class OilDiscountHolder {
        @BindView(R.id.tv_discount_money)
        TextView tvDiscountMoney;
        @BindView(R.id.tv_undiscount_money)
        TextView tvUndiscountMoney;
        @BindView(R.id.tv_discount_oil)
        TextView tvDiscountOil;
        @BindView(R.id.ll_myoilcount)
        LinearLayout llMyoilcount;

        public OilDiscountHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.rl_myoilcount})
        public void onClick() {
            // Opens DiscountOilAty without extras and without a login check.
            startActivity(new Intent(context, DiscountOilAty.class));
        }
    }

    /**
     * Owns the option grid. The two LinearLayouts are the rows that setupOilChargeLayout resizes.
     */
    class CarOptionHolder {

        @BindView(R.id.tv_oil_charge)
        TextView tvOilCharge;
        @BindView(R.id.tv_car_info)
        TextView tvCarInfo;
        @BindView(R.id.tv_car_insurance)
        TextView tvCarInsurance;
        @BindView(R.id.tv_car_maintenance)
        TextView tvCarMaintenance;
        @BindView(R.id.ll_car_container1)
        LinearLayout llCarContainer1;
        @BindView(R.id.tv_gas_navigation)
        TextView tvGasNavigation;
        @BindView(R.id.tv_service_pad)
        TextView tvServicePad;
        @BindView(R.id.tv_car_pos)
        TextView tvCarPos;
        @BindView(R.id.ll_car_container2)
        LinearLayout llCarContainer2;

        public CarOptionHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.tv_oil_charge, R.id.tv_car_info, R.id.tv_car_insurance, R.id.tv_car_maintenance, R.id.tv_gas_navigation, R.id.tv_service_pad, R.id.tv_car_pos, R.id.tv_peccancy_query})
        public void onClick(View view) {
            // Each case starts a different screen. MyCarActivity serves insurance, maintenance and
            // POS, chosen by a boolean extra. HelpCenterActivity serves car info and peccancy,
            // also chosen by extras.
            switch (view.getId()) {
                case R.id.tv_oil_charge:  // 我要加油
                    Intent intent = new Intent(context, DiscountOilAty.class);
                    startActivity(intent);
                    break;
                case R.id.tv_car_info: // 车辆信息
                    Intent carCertificateIntent = new Intent(context, HelpCenterActivity.class);
                    carCertificateIntent.putExtra("carCertificate", true);
                    carCertificateIntent.putExtra("carInfo", "车辆信息");
                    startActivity(carCertificateIntent);
                    break;
                case R.id.tv_car_insurance: // 车辆保险
                    Intent myinsureIntent = new Intent(context, MyCarActivity.class);
                    myinsureIntent.putExtra("openmyinsure", true);
                    startActivity(myinsureIntent);
                    break;
                case R.id.tv_car_maintenance: // 车辆保养
                    Intent trainIntent = new Intent(context, MyCarActivity.class);
                    trainIntent.putExtra("openmytrain", true);
                    startActivity(trainIntent);
                    break;
                case R.id.tv_gas_navigation: // 加油站导航
                    Intent gasNavigationIntent = new Intent(context, GasStationActivity.class);
                    startActivity(gasNavigationIntent);
                    break;
                case R.id.tv_service_pad: // 服务网点
                    Intent intentServiceNetpos = new Intent(context, ServiceNetposActivity.class);
                    startActivity(intentServiceNetpos);
                    break;
                case R.id.tv_car_pos: // POS机
                    Intent intentMyCarActivity = new Intent(context, MyCarActivity.class);
                    intentMyCarActivity.putExtra("openmycar", true);
                    startActivity(intentMyCarActivity);
                    break;
                case R.id.tv_peccancy_query:// 违章查询
                    Intent peccancyIntent = new Intent(context, HelpCenterActivity.class);
                    peccancyIntent.putExtra("peccancy", true);
                    startActivity(peccancyIntent);
                    break;
            }
        }


        /**
         * Waits for a layout pass in which all three views are bound, then removes itself so it
         * runs once. It reads tvOilCharge's width and gives both rows a height equal to that
         * width, so a 270px-wide cell makes each row 270px tall.
         */
        public void setupOilChargeLayout() {
            tvOilCharge.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (tvOilCharge != null && llCarContainer1 != null && null != llCarContainer2) {
                        // Below API 16 only the older removeGlobalOnLayoutListener exists, so each
                        // branch calls the helper that uses the available method.
                        if (Build.VERSION.SDK_INT < 16) {
                            CarOwnerAFragment.this.removeLayoutListenerCompat(CarOptionHolder.this.tvOilCharge.getViewTreeObserver(), this);
                        } else {
                            CarOwnerAFragment.this.removeLayoutListener(CarOptionHolder.this.tvOilCharge.getViewTreeObserver(), this);
                        }
                        int measuredWidth = tvOilCharge.getWidth();
                        // The logged value is the width read above.
                        LogUtil.error("CarOwnerAFragment", "高度:" + measuredWidth);

                        // One LayoutParams object is shared by both rows: full width, height equal
                        // to the cell width.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, measuredWidth);
                        llCarContainer1.setLayoutParams(layoutParams);
                        llCarContainer2.setLayoutParams(layoutParams);


                    }
                }
            });
        }


    }

    /**
     * Uses the pre-16 removal method.
     */
    private void removeLayoutListenerCompat(ViewTreeObserver observer, ViewTreeObserver.OnGlobalLayoutListener listener) {
        observer.removeGlobalOnLayoutListener(listener);
    }


    @TargetApi(16)
    private void removeLayoutListener(ViewTreeObserver observer, ViewTreeObserver.OnGlobalLayoutListener listener) {
        observer.removeOnGlobalLayoutListener(listener);
    }

    @Override
    public void onRetry() {
        // Ad JSON saved under advCarUrls by the ad branch of onResponse; the default is an empty
        // string.
        String advUrls = SpUtil.getUserValue("advCarUrls", "");
        LogUtil.error("CarOwnerAFragment", "缓存里面的图片 : " + advUrls);
        // Cached ads are shown right away, then requestAdvert fetches fresh ones that replace
        // them.
        if (!TextUtils.isEmpty(advUrls)) {
            showDrivers(advUrls);
        }
        requestAdvert();
    }

    /**
     * 车主业务广告接口
     */
    private void requestAdvert() {
        // Requests car-owner ads (advertType 33) for the user's area; the reply goes to the
        // getAdvertByAdvertType branch of onResponse.
        Map<String, Object> params = EllalorApplication.getCommonParams();
        params.put("operate", "getAdvertByAdvertType");
        params.put("user_id", userId);
        params.put("areaid", EllalorApplication.getLocationId());
        params.put("advertType", 33);
        ApiRequest.postAdvert(context, params, "CarOwnerAFragment", this);
    }


    @Override
    public void onErrorResponse(VolleyError volleyError, String operate) {
        // Only validUserIsPast failures are handled, by closing the progress dialog; errors for
        // the other operations are ignored.
        switch (operate) {
            case "validUserIsPast": // 优惠加油
                DialogUtil.dismissProgressDialog(context);
                break;
        }
    }

    @Override
    public void onResponse(JSONObject jsonObject, String operate) {
        // Logs the full reply before it is handled.
        LogUtil.error("CarOwnerAFragment", jsonObject.toJSONString());
        // With no context the reply is dropped, so nothing touches the UI.
        if (context != null) {
            String result = jsonObject.getString("result");
            switch (operate) {
                case "getUserOilCardAndDistanceOil":// 加载油卡数
                    if ("success".equals(result)) {
                        JSONObject datas = jsonObject.getJSONObject("data");
                        // The holders are null until loadData has run; in that case the figures
                        // are skipped.
                        if (oilCardHolder != null && oilDiscountHolder != null) {
                            // 油卡相关
                            oilCardHolder.tvOilId.setText("ID:" + datas.getString("iccard"));

                            // A null oil value leaves tvOilType unchanged.
                            Integer oil = datas.getInteger("oil");
                            if (oil != null) {
                                // The text is cleared first so the images appended below replace
                                // the old number instead of adding to it.
                                oilCardHolder.tvOilType.setText("");

                                appendOilIcon(R.mipmap.rmb_symbol);
                                // The number is drawn as one image per decimal digit after a
                                // currency image. For example, 305 becomes the currency image
                                // followed by the images for 3, 0 and 5.
                                String oilStrs = String.valueOf(oil);

                                for (int i = 0; i < oilStrs.length(); i++) {
                                    try {
                                        // A '-' in a negative value fails to parse; it is caught
                                        // below and skipped, so only the digits are drawn.
                                        int number = Integer.parseInt(String.valueOf(oilStrs.charAt(i)));
                                        LogUtil.error("CarOwnerAFragment", "number:" + number);
                                        switch (number) {
                                            case 0:
                                                appendOilIcon(R.mipmap.number_0);
                                                break;
                                            case 1:
                                                appendOilIcon(R.mipmap.number_1);
                                                break;
                                            case 2:
                                                appendOilIcon(R.mipmap.number_2);
                                                break;
                                            case 3:
                                                appendOilIcon(R.mipmap.number_3);
                                                break;
                                            case 4:
                                                appendOilIcon(R.mipmap.number_4);
                                                break;
                                            case 5:
                                                appendOilIcon(R.mipmap.number_5);
                                                break;
                                            case 6:
                                                appendOilIcon(R.mipmap.number_6);
                                                break;
                                            case 7:
                                                appendOilIcon(R.mipmap.number_7);
                                                break;
                                            case 8:
                                                appendOilIcon(R.mipmap.number_8);
                                                break;
                                            case 9:
                                                appendOilIcon(R.mipmap.number_9);
                                                break;
                                        }
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }

                            }


                            // Card type zsh or zsy picks the matching icon; any other value leaves
                            // the current image.
                            if ("zsh".equals(datas.getString("cardType"))) {
                                oilCardHolder.ivOilType.setImageResource(R.mipmap.zsh);
                            } else if ("zsy".equals(datas.getString("cardType"))) {
                                oilCardHolder.ivOilType.setImageResource(R.mipmap.zsy);
                            }

                            // An empty or missing creation time keeps the old date text.
                            if (!TextUtils.isEmpty(datas.getString("createCardTime"))) {
                                oilCardHolder.tvOilDate.setText(datas.getString("createCardTime"));
                            }


                            // 加油优惠相关
                            oilDiscountHolder.tvUndiscountMoney.setText("￥" + NumberUtils.formatMoney(datas.getDouble("originalAmount"), 2.0));
                            oilDiscountHolder.tvDiscountMoney.setText("￥" + NumberUtils.formatMoney(datas.getDouble("discountAmount"), 2.0));
                        }
                    } else if ("fail".equals(result)) {
                        // On failure the data field holds the message shown to the user.
                        ToastUtil.showToast(jsonObject.getString("data"));
                    }
                    break;
                case "getAdvertByAdvertType":
                    LogUtil.error("CarOwnerAFragment", jsonObject.toJSONString() + "  广告数据");
                    // The raw reply is cached before parsing, so the next onRetry can show it at
                    // once.
                    SpUtil.putUserValue("advCarUrls", jsonObject.toJSONString());
                    showDrivers(jsonObject.toJSONString());
                    break;

                case "validUserIsPast": // 优惠加油
                    if (context != null) {
                        DialogUtil.dismissProgressDialog(context);
                        LogUtil.error("CarOwnerAFragment", "validUserIsPast" + jsonObject.toJSONString());
                        if ("success".equals(jsonObject.getString("result"))) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            // isPast 1 means the discount has expired and a hint is shown; any
                            // other value opens DiscountOilAty.
                            int isPast = data.getInteger("isPast");
                            if (1 == isPast) { // 已经过期
                                NumberUtils.showHint(context, context.getResources().getString(R.string.tint_discount_msg));
                            } else {
                                startActivity(new Intent(context, DiscountOilAty.class));
                            }
                        }
                    }
                    break;


            }
        }
    }

    /**
     * Appends one image to tvOilType. A placeholder string carries an ImageSpan that covers its
     * full length, sized to the drawable's own size and aligned to the bottom of the line.
     * oilCardHolder must already exist.
     */
    public void appendOilIcon(int id) {
        // 用占位字符串承载图片
        SpannableString ss = new SpannableString(getString(R.string.span_string_holder));

        Drawable d = getResources().getDrawable(id);
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BOTTOM);
        ss.setSpan(span, 0, getString(R.string.span_string_holder).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        oilCardHolder.tvOilType.append(ss);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only defers to the base class.
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void initData() {
        // scrollOffset adds up -dy, so scrolling down makes it negative. For example, scrolling
        // down 40px gives -40 and the status-bar colour; scrolling back up 40px returns it to 0
        // and colour 0. The colour is posted on every scroll event.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int scrollOffset = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollOffset -= dy;
                if (scrollOffset < 0) {
                    statusBarColor = Color.parseColor(context.getString(R.string.color_status_bar));
                } else {
                    statusBarColor = 0;
                }
                // 根据偏移量 修改 状态栏颜色
                EventBus.getDefault().post(statusBarColor);
            }
        });

    }

    /**
     * Parses ad JSON from the cache or the server. A successful, non-empty driver list replaces
     * advList and refreshes the adapter. A failed result or an empty list changes nothing.
     */
    private void showDrivers(String advUrls) {
        try {
            /** 解析广告数据 */
            AdvEntity advEntity = JSONObject.parseObject(advUrls, AdvEntity.class);
            if ("success".equals(advEntity.getResult())) {
                List<AdvEntity.DataBean.DriverBean> newDrivers = advEntity.getData().getDriver();
                if (newDrivers != null && newDrivers.size() > 0) {
                    // Ads are reported in two cases. The first time (drivers null) the new list is
                    // reported, e.g. 3 ads give indices 0 to 2. When the list changes size and the
                    // old list does not contain all new entries, the previous list is reported.
                    // Otherwise nothing is reported.
                    if (drivers == null || drivers.size() == newDrivers.size() || drivers.containsAll(newDrivers)) {
                        if (drivers == null) { // 如果缓存为空
                            LogUtil.error("CarOwnerAFragment", "长度 : " + newDrivers.size());
                            AdReporter.reportDriverAds(context, 0, newDrivers.size() - 1, newDrivers);
                        }
                    } else { // 如果里面的数据存在变化
                        LogUtil.error("统计了", "hello");
                        AdReporter.reportDriverAds(context, 0, drivers.size() - 1, drivers);
                    }
                    // The new list becomes the reference for the next comparison.
                    drivers = newDrivers;
                    // 更新Adapter
                    advList.clear();
                    advList.addAll(drivers);
                    // Only the inner adapter is notified; the header and footer views stay
                    // attached.
                    homeAdapter.notifyDataSetChanged();
                }
            }
        } catch (JSONException e) {
        }
    }

    /**
     * Only defers to the base class.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 条目点击事件
     */

    @Override
    public void onIndexSelected(int position) {
        // The tap is reported with the ad's id before HelpCenterActivity opens the ad's URL;
        // position is used directly as an index into advList.
        AdReporter.reportAdView(context, advList.get(position).getAdvertid());
        // 加载详情
        Intent intent = new Intent(context, HelpCenterActivity.class);
        intent.putExtra("isAdvUrl", true);
        intent.putExtra("advUrl", advList.get(position).getAdvertPushUrl());
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds mRecyclerView to the view created by the base class, so it is set before loadData
        // or initData use it.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    protected String getPageName() {
        // Name returned to the base class for this page.
        return "CarOwnerAFragment";
    }

}
