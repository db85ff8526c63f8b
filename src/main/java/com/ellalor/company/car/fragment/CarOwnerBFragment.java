/*
 * Builds a car owner page: a RecyclerView of driver adverts topped by header panels for the oil
 * card, the oil balance and a grid of car service shortcuts. loadData builds the list, headers and
 * holders. onResume asks the server for the card and balance, and onRetry shows cached adverts and
 * then requests fresh ones. onResponse dispatches each reply by its operate name into the holders
 * or the advert list. A scroll listener set in initData, and loadData itself, both publish the
 * shared statusBarColor through EventBus, while advert clicks come back through onIndexSelected.
 */
package com.ellalor.company.car.fragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.ellalor.company.home.activity.MyOilActivity;
import com.ellalor.company.home.adapter.HomeDriverFragmentAdapter;
import com.ellalor.company.me.listener.IndexListener;
import com.ellalor.company.me.activity.HelpCenterActivity;
import com.ellalor.company.usertypeb.DiscountOilAty;
import com.ellalor.company.utils.AdReporter;
import com.ellalor.company.utils.ApiRequest;
import com.ellalor.company.utils.DialogUtil;
import com.ellalor.company.utils.LogUtil;
import com.ellalor.company.utils.NumberUtils;
import com.ellalor.company.utils.SpUtil;
import com.ellalor.company.utils.ToastUtil;
import com.ellalor.company.view.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.ellalor.company.view.recyclerview.RecyclerViewUtils;
import com.ellalor.company.view.recyclerview.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CarOwnerBFragment extends BaseFragment implements IndexListener {

    private OilCardHolder oilCardHolder;
    private OilAmountHolder oilAmountHolder;
    private CarOptionHolder carOptionHolder;
    private HomeDriverFragmentAdapter adapter;
    private SpacesItemDecoration decoration;
    /**
     * Backing list handed to the adapter in loadData; updateAdvertList refills it in place, so the
     * adapter keeps seeing the same list object.
     */
    private ArrayList<AdvEntity.DataBean.AdvBean> advertList = new ArrayList<>();
    /**
     * Status bar color published on EventBus: zero while the list is at its top, and the
     * color_status_bar value once it has scrolled down.
     */
    private int statusBarColor;
    /**
     * Last advert list parsed, kept only to decide whether a new list needs ad-view reporting.
     */
    private List<AdvEntity.DataBean.DriverBean> drivers;
    @BindView(R.id.rcv_car_container)
    RecyclerView mRecyclerView;

    @Override
    protected String getPageName() {
        return "CarOwnerBFragment";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Annotated fields such as mRecyclerView are filled here from the root view the base class
        // built, so they are usable only after onCreateView.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public View initView() {
        return View.inflate(context, R.layout.fragment_car, null);
    }

    @Override
    public void loadData() {
        // Republishes the current color so subscribers match the list's scroll state when data
        // loads.
        EventBus.getDefault().post(statusBarColor);

        // With no context nothing is built and adapter and the holders stay null; onResponse
        // checks the holders for this reason, while updateAdvertList relies on adapter being set.
        if (null != context) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            int space = NumberUtils.dp2px(context, 8.0f);
            // The decoration is added only once, so calling loadData again does not stack extra
            // spacing; the layout manager and adapter, by contrast, are replaced on each call.
            if (null == decoration) {
                decoration = new SpacesItemDecoration(space);
                mRecyclerView.addItemDecoration(decoration);
            }

            // The adapter wraps the shared advertList and reports item clicks to this fragment
            // through onIndexSelected.
            adapter = new HomeDriverFragmentAdapter(context, advertList);
            HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter =
                    new HeaderAndFooterRecyclerViewAdapter(adapter);
            mRecyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
            adapter.setOnItemClickListener(this);

            // Headers are added in this order: title, oil card, oil amount, options. Each is
            // followed by binding its holder, so later responses can fill the views.
            View carTitleView = View.inflate(context, R.layout.layout_car_title, null);
            RecyclerViewUtils.setHeaderView(mRecyclerView, carTitleView);
            View oilCardView = View.inflate(context, R.layout.car_layout_oilcard, null);
            RecyclerViewUtils.setHeaderView(mRecyclerView, oilCardView);
            bindOilCardHolder(oilCardView);
            View oilAmountView = View.inflate(context, R.layout.car_layout_oilamount, null);
            RecyclerViewUtils.setHeaderView(mRecyclerView, oilAmountView);
            bindOilAmountHolder(oilAmountView);
            View carOptionView = View.inflate(context, R.layout.car_layout_option, null);
            RecyclerViewUtils.setHeaderView(mRecyclerView, carOptionView);
            bindCarOptionHolder(carOptionView);
            View footerHomeWhitespace = View.inflate(context, R.layout.footer_home_whitespace, null);
            RecyclerViewUtils.setFooterView(mRecyclerView, footerHomeWhitespace);

            // A zero amount with its unit is shown until the oil reply arrives, and it stays if
            // that reply carries no oil value.
            oilAmountHolder.tvOilAmount.setText(String.valueOf(NumberUtils.round(0D, 2D)));
            oilAmountHolder.tvOilAmount.append(NumberUtils.formatUnit(context, " L"));
        }
    }

    private void bindCarOptionHolder(View view) {
        carOptionHolder = new CarOptionHolder(view);
        // The holder resizes its two option rows after the first layout pass; see
        // adjustContainerSize.
        carOptionHolder.adjustContainerSize();
    }

    private void bindOilAmountHolder(View view) {
        oilAmountHolder = new OilAmountHolder(view);
    }

    private void bindOilCardHolder(View view) {
        oilCardHolder = new OilCardHolder(view);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The oil card and balance are requested on every resume, so returning to the page
        // refreshes them; onResponse handles the reply under the same operate name set here.
        Map<String, Object> map = EllalorApplication.getCommonParams();
        map.put("user_id", userId);
        map.put("operate", "getUserOilCardAndOil");
        ApiRequest.requestUserOilCardAndOil(context, map, "CarOwnerBFragment", this);
    }

    /**
     * 适应 API 16 以前的设备，移除布局监听方法
     */
    private void removeLegacyLayoutListener(ViewTreeObserver viewTreeObserver, ViewTreeObserver.OnGlobalLayoutListener layoutListener) {
        viewTreeObserver.removeGlobalOnLayoutListener(layoutListener);
    }

    /**
     * 移除布局监听方法
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void removeLayoutListener(ViewTreeObserver viewTreeObserver, ViewTreeObserver.OnGlobalLayoutListener layoutListener) {
        viewTreeObserver.removeOnGlobalLayoutListener(layoutListener);
    }

    @Override
    public void onRetry() {
        // Cached advert JSON is shown first so the list fills before the network replies; an empty
        // string means nothing was cached, and parsing is skipped.
        String advUrls = SpUtil.getUserValue("advCarUrls", "");
        LogUtil.error("CarOwnerBFragment", "缓存里面的图片 : " + advUrls);
        if (!TextUtils.isEmpty(advUrls)) {
            updateAdvertList(advUrls);
        }
        // The request is sent even after a cached list was shown; its reply replaces both the
        // cache and the list.
        requestAdvert();
    }

    /**
     * 请求广告数据
     */
    private void requestAdvert() {
        Map<String, Object> map = EllalorApplication.getCommonParams();
        map.put("operate", "getAdvertByAdvertType");
        map.put("user_id", userId);
        map.put("areaid", EllalorApplication.getLocationId());
        map.put("advertType", 33);
        ApiRequest.requestAdvertByAdvertType(context, map, "CarOwnerBFragment", this);
    }

    @Override
    public void onErrorResponse(VolleyError error, String operate) {
        // Only validUserIsPast has error handling, which dismisses the progress dialog; errors for
        // other operate names fall through silently.
        switch (operate) {
            case "validUserIsPast":
                DialogUtil.dismissProgressDialog(context);
                break;
        }
    }

    @Override
    public void onResponse(JSONObject result, String operate) {
        switch (operate) {
            case "getUserOilCardAndOil":
                LogUtil.error("CarOwnerBFragment", "oil_car" + result.toJSONString());
                String oilCardAndOilResult = result.getString("result");
                // Success is matched against the success string resource. A "fail" result shows
                // the server's data text as a toast, and any other result does nothing.
                if (context != null && context.getString(R.string.success).equals(oilCardAndOilResult)) {
                    JSONObject jsonObject = result.getJSONObject("data");
                    // The holders exist only after loadData has run with a context, so a reply
                    // arriving earlier is dropped.
                    if (jsonObject != null && oilCardHolder != null && oilAmountHolder != null) {
                        oilCardHolder.tvOilId.setText("ID:" + jsonObject.getString("iccard"));
                        // Only the two known card types change the label and icon; any other value
                        // leaves what they showed before.
                        if ("zsh".equals(jsonObject.getString("cardType"))) {
                            oilCardHolder.tvOilType.setText(R.string.zsh);
                            oilCardHolder.ivOilType.setImageResource(R.mipmap.zsh);
                        } else if ("zsy".equals((jsonObject.getString("cardType")))) {
                            oilCardHolder.tvOilType.setText(R.string.zsy);
                            oilCardHolder.ivOilType.setImageResource(R.mipmap.zsy);
                        }
                        // An empty or missing creation time keeps the previous date text.
                        if (!TextUtils.isEmpty(jsonObject.getString("createCardTime"))) {
                            oilCardHolder.tvOilDate.setText(jsonObject.getString("createCardTime"));
                        }
                        // getDouble yields null when the key is absent, in which case the amount
                        // text is left as it was.
                        Double oil = jsonObject.getDouble("oil");
                        LogUtil.error("CarOwnerBFragment", "oil :" + oil);
                        if (oil != null) {
                            oilAmountHolder.tvOilAmount.setText(String.valueOf(NumberUtils.round(oil.doubleValue(), 2.0d)));
                            oilAmountHolder.tvOilAmount.append(NumberUtils.formatUnit(context, " L"));
                        }
                    }
                } else if ("fail".equals(oilCardAndOilResult)) {
                    ToastUtil.showToast(result.getString("data"));
                }
                break;
            case "validUserIsPast":
                if (context != null) {
                    DialogUtil.dismissProgressDialog(context);
                    LogUtil.error("CarOwnerBFragment", "validUserIsPast" + result.toJSONString());
                    String validUserIsPastResult = result.getString("result");
                    if ("success".equals(validUserIsPastResult)) {
                        JSONObject resultData = result.getJSONObject("data");
                        // When isPast is 1 a message is shown instead of opening the oil page; any
                        // other value opens MyOilActivity.
                        int validUserIsPastData = resultData.getInteger("isPast");
                        if (1 == validUserIsPastData) {
                            NumberUtils.showMessage(context, context.getResources().getString(R.string.tint_myoil_msg));
                        } else {
                            startActivity(new Intent(context, MyOilActivity.class));
                        }
                    }
                }
                break;
            case "getAdvertByAdvertType":
                LogUtil.error("CarOwnerBFragment", result.toJSONString() + "  广告数据");
                // The raw reply is cached before parsing, so the next onRetry replays it;
                // updateAdvertList ignores it unless its result is success.
                SpUtil.putUserValue("advCarUrls", result.toJSONString());
                updateAdvertList(result.toJSONString());
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void initData() {
        // Tracks scroll position by summing vertical deltas and republishes the status bar color
        // on every scroll event.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int scrollOffset = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // scrollOffset goes negative as the list scrolls down and returns to zero at the
                // top. For example, scrolling down 120px gives -120 and the colored bar, and
                // scrolling back up 120px returns to 0 and color 0.
                scrollOffset -= dy;
                if (scrollOffset < 0) {
                    statusBarColor = Color.parseColor(context.getString(R.string.color_status_bar));
                } else {
                    statusBarColor = 0;
                }
                EventBus.getDefault().post(statusBarColor);
            }
        });

    }

    /**
     * 解析请求成功的广告集合
     */
    private void updateAdvertList(String advUrls) {
        try {
            // Used for both cached and fresh replies; malformed JSON throws JSONException, which
            // is caught below and leaves the current list untouched.
            AdvEntity advEntity = com.alibaba.fastjson.JSONObject.parseObject(advUrls, AdvEntity.class);
            if ("success".equals(advEntity.getResult())) {
                List<AdvEntity.DataBean.DriverBean> drivers = advEntity.getData().getDriver();
                // An empty or missing driver list keeps the adverts already shown.
                if (drivers != null && drivers.size() > 0) {
                    // Ad reporting: on the first parse the whole new list, indexes 0 to size-1, is
                    // reported. On later parses the previously stored list is reported only when
                    // its size differs and it does not contain every new entry. For example, a
                    // first reply with 3 adverts reports indexes 0 to 2, and a later reply with
                    // the same 3 reports nothing.
                    if (this.drivers != null && this.drivers.size() != drivers.size() && !this.drivers.containsAll(drivers)) {
                        LogUtil.error("统计了", "hello");
                        AdReporter.reportDriverAds(context, 0, this.drivers.size() - 1, this.drivers);
                    } else if (this.drivers == null) {
                        LogUtil.error("CarOwnerBFragment", "长度 : " + drivers.size());
                        AdReporter.reportDriverAds(context, 0, drivers.size() - 1, drivers);
                    }

                    // Stored before the list refresh so the next reply compares against these
                    // entries.
                    this.drivers = drivers;

                    // Cleared and refilled in place because the adapter holds this list;
                    // notifyDataSetChanged needs adapter to have been set by loadData.
                    advertList.clear();
                    advertList.addAll(drivers);
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (JSONException e) {

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onIndexSelected(int currentIndex) {
        // currentIndex must be a valid position in advertList, since both the report and the page
        // URL are read from that entry.
        AdReporter.reportAdView(context, advertList.get(currentIndex).getAdvertid());
        Intent intent = new Intent(context, HelpCenterActivity.class);
        intent.putExtra("isAdvUrl", true);
        intent.putExtra("advUrl", advertList.get(currentIndex).getAdvertPushUrl());
        startActivity(intent);
    }

    /**
     * Views of the oil card header, filled by ButterKnife from the view passed in; onResponse
     * writes the card number, type and creation date into them.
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
    }

    /**
     * Views of the oil balance header; tapping the surrounding row opens MyOilActivity.
     */
    class OilAmountHolder {

        @BindView(R.id.tv_oil_amount)
        TextView tvOilAmount;
        @BindView(R.id.tv_carowner_oil)
        TextView tvCarownerOil;
        @BindView(R.id.ll_myoilcount)
        LinearLayout llMyOilCount;

        public OilAmountHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.rl_myoilcount)
        public void onClick(View view) {
            // The switch has one case because only the row id is bound to this handler.
            switch (view.getId()) {
                case R.id.rl_myoilcount:
                    startActivity(new Intent(context, MyOilActivity.class));
                    break;
            }
        }
    }

    /**
     * Shortcut grid below the balance: each option id opens its own screen, and the two row
     * containers are sized after layout to a height equal to one option's width.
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

        @OnClick({
                R.id.tv_oil_charge,
                R.id.tv_car_info,
                R.id.tv_car_insurance,
                R.id.tv_car_maintenance,
                R.id.tv_gas_navigation,
                R.id.tv_service_pad,
                R.id.tv_car_pos,
                R.id.tv_peccancy_query
        })
        public void onClick(View view) {
            // Several options share an activity and differ only in the boolean extra passed:
            // MyCarActivity gets openmyinsure, openmytrain or openmycar, and HelpCenterActivity
            // gets carCertificate or peccancy.
            switch (view.getId()) {
                case R.id.tv_oil_charge:
                    Intent intentDiscountOilAty = new Intent(context, DiscountOilAty.class);
                    startActivity(intentDiscountOilAty);
                    break;
                case R.id.tv_car_info:
                    Intent intentHC = new Intent(context, HelpCenterActivity.class);
                    intentHC.putExtra("carCertificate", true);
                    intentHC.putExtra("carInfo", "车辆信息");
                    startActivity(intentHC);
                    break;
                case R.id.tv_car_insurance:
                    Intent intentMyInsure = new Intent(context, MyCarActivity.class);
                    intentMyInsure.putExtra("openmyinsure", true);
                    startActivity(intentMyInsure);
                    break;
                case R.id.tv_car_maintenance:
                    Intent intentCarMaintenance = new Intent(context, MyCarActivity.class);
                    intentCarMaintenance.putExtra("openmytrain", true);
                    startActivity(intentCarMaintenance);
                    break;
                case R.id.tv_gas_navigation:
                    Intent intentGasStation = new Intent(context, GasStationActivity.class);
                    startActivity(intentGasStation);
                    break;
                case R.id.tv_service_pad:
                    Intent intentServicePad = new Intent(context, ServiceNetposActivity.class);
                    startActivity(intentServicePad);
                    break;
                case R.id.tv_car_pos:
                    Intent intentCarPos = new Intent(context, MyCarActivity.class);
                    intentCarPos.putExtra("openmycar", true);
                    startActivity(intentCarPos);
                    break;
                case R.id.tv_peccancy_query:
                    Intent intent = new Intent(context, HelpCenterActivity.class);
                    intent.putExtra("peccancy", true);
                    startActivity(intent);
                    break;
            }
        }

        public void adjustContainerSize() {
            // The width of tvOilCharge is known only after layout, so the sizing waits for a
            // global layout callback.
            tvOilCharge.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Runs only while all three views are still bound.
                    if (tvOilCharge != null && llCarContainer1 != null && llCarContainer2 != null) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            // The listener removes itself on its first run, so the resize happens
                            // once per adjustContainerSize call; the API check picks the method
                            // name the running platform provides.
                            removeLegacyLayoutListener(tvOilCharge.getViewTreeObserver(), this);
                        } else {
                            removeLayoutListener(tvOilCharge.getViewTreeObserver(), this);
                        }
                        int measuredWidth = tvOilCharge.getWidth();
                        LogUtil.error("CarOwnerBFragment", "高度:" + measuredWidth);
                        // Both rows get full parent width and a height equal to one option's
                        // width; for example, a width of 270px makes each row 270px tall. One
                        // LayoutParams object is shared by the two rows.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, measuredWidth);
                        llCarContainer1.setLayoutParams(layoutParams);
                        llCarContainer2.setLayoutParams(layoutParams);
                    }
                }
            });
        }
    }

}
