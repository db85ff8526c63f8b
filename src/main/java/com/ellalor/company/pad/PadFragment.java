/*
 * Shows the pad screen as a RecyclerView. Header rows hold a title and the voice and brightness
 * controls, and for drivers also a data-rate row and a hire-purchase row. Advert items and a
 * whitespace footer follow. loadData builds the list once the view exists, and onResume, onRetry
 * and loadData start network requests whose replies all return through onResponse, sorted by
 * operate name. Driver or passenger layout comes from the stored isDriver preference, which
 * defaults to driver. EventBus events switch the voice and brightness controls on Wi-Fi changes
 * and trigger a new data-rate request, while scrolling posts the status-bar color.
 */
package com.ellalor.company.pad;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.base.BaseFragment;
import com.ellalor.company.entities.AdvEntity;
import com.ellalor.company.entities.DataStreamDetect;
import com.ellalor.company.entities.PadHirePurchaseEntity;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.home.adapter.HomeDriverFragmentAdapter;
import com.ellalor.company.main.event.NetworkConnEvent;
import com.ellalor.company.me.listener.IndexListener;
import com.ellalor.company.me.activity.HelpCenterActivity;
import com.ellalor.company.pad.activity.HirePurchaseActivity;
import com.ellalor.company.pad.activity.MobileWifiActivity;
import com.ellalor.company.utils.ApiRequest;
import com.ellalor.company.utils.AdReporter;
import com.ellalor.company.utils.DialogUtil;
import com.ellalor.company.utils.LogUtil;
import com.ellalor.company.utils.NumberUtils;
import com.ellalor.company.utils.PadController;
import com.ellalor.company.utils.PadRulesController;
import com.ellalor.company.utils.SpUtil;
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
 * IndexListener lets the advert adapter report taps; loadData passes this fragment to it, and the
 * adapter calls back into onIndexSelected.
 */
public class PadFragment extends BaseFragment implements IndexListener {

    @BindView(R.id.recyclerView_car_fragment)
    RecyclerView mRecyclerView;
    /**
     * This list is handed to HomeDriverFragmentAdapter in loadData and later cleared and refilled
     * in place, so the adapter always reads the same list object.
     */
    private ArrayList<AdvEntity.DataBean.AdvBean> advList;
    private HomeDriverFragmentAdapter homeDriverAdapter;
    private HeaderAndFooterRecyclerViewAdapter headerFooterAdapter;
    private HirePurchaseViewHolder hirePurchaseHolder;
    private VoiceAndBrightViewHolder voiceAndBrightHolder;
    /**
     * Holds either 0 or the parsed color_status_bar value. The scroll listener sets it, and
     * loadData posts it again.
     */
    private int statusBarColor;
    private SpacesItemDecoration spacesDecoration;
    private View hirePurchaseView;
    private PadWifiHolder padWifiHolder;
    /**
     * Cached from the preference in loadData. Several methods read the preference again into a
     * local variable of the same name instead.
     */
    private Boolean isDriver;
    /**
     * These hold the last advert lists applied. Each is null until the first successful parse, and
     * that null is what makes the first arrival count as newly shown.
     */
    private List<AdvEntity.DataBean.DriverBean> driverAdvList;
    private List<AdvEntity.DataBean.PassengerBean> passengerAdvList;
    /**
     * Inflated once and reused across loadData calls. addVoiceBrightHeader re-attaches it rather
     * than inflating it again.
     */
    private View voiceAndBrightView;
    /**
     * Created only for passengers in loadData, since drivers use PadRulesController. Every use
     * checks it for null first.
     */
    private PadController voiceBrightHelper;

    public PadFragment() {
        advList = new ArrayList<>();
    }

    @Override
    protected String getPageName() {
        return "PadFragment";
    }

    @Override
    public View initView() {
        View view = View.inflate(context, R.layout.fragment_pad, null);
        return view;
    }

    @Override
    public void onRetry() {
        // Any cached advert reply is shown at once, then fresh adverts are requested. The reply
        // reaches handleAdvertJson again through onResponse.
        String advUrls = SpUtil.getUserValue("advPadUrls", "");
        if (!TextUtils.isEmpty(advUrls))
            handleAdvertJson(advUrls);
        requestAdvert();

    }

    private void requestAdvert() {
        Map<String, Object> requestParams = EllalorApplication.getCommonParams();
        requestParams.put("operate", "getAdvertByAdvertType");
        requestParams.put("user_id", userId);
        requestParams.put("areaid", EllalorApplication.getLocationId());
        requestParams.put("advertType", 32);
        // The reply arrives asynchronously in onResponse under operate getAdvertByAdvertType,
        // because this fragment is passed as the listener.
        ApiRequest.getAdvertByAdvertType(context, requestParams, tag, this);
    }

    /**
     * 处理广告json
     *
     * @param advUrls
     */
    private void handleAdvertJson(String advUrls) {
        // Nothing changes unless result is success. A JSONException is caught, and the current
        // adverts stay on screen.
        try {
            AdvEntity advEntity = JSONObject
                    .parseObject(advUrls, AdvEntity.class);

            if ("success".equals(advEntity.getResult())) {
                // The cached copy is cleared after a successful parse, so a later onRetry has
                // nothing to replay until something stores it again.
                SpUtil.putUserValue("advPadUrls", "");
                // The role is read from the preference, defaulting to driver when it has never
                // been stored.
                Boolean isDriver = SpUtil.getUserValue("isDriver",
                        true);
                if (isDriver) {
                    List<AdvEntity.DataBean.DriverBean> driver = advEntity
                            .getData().getDriver();
                    if (driver != null) {
                        if (driver.size() > 0) {
                            // Adverts are reported in two cases. On the first arrival, with the
                            // previous list null, the new items 0..size-1 are reported. Otherwise
                            // the previous list is reported when its size differs and it lacks
                            // some new item. Example: old [A,B,C], new [A,D,E,F]. The sizes 3 and
                            // 4 differ and D is missing, so reportDriverAds(0, 2, old) runs. An
                            // identical new list reports nothing.
                            if ((driverAdvList != null
                                    && driverAdvList.size() != driver.size() && !driverAdvList
                                    .containsAll(driver))) {
                                AdReporter.reportDriverAds(context, 0, driverAdvList.size() - 1, driverAdvList);
                            } else if (driverAdvList == null) {
                                AdReporter.reportDriverAds(context, 0, driver.size() - 1, driver);
                            }
                            // The adapter holds advList, so the new items are copied into it and
                            // notifyDataSetChanged redraws the rows.
                            driverAdvList = driver;
                            advList.clear();
                            advList.addAll(driver);
                            homeDriverAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    List<AdvEntity.DataBean.PassengerBean> passenger = advEntity
                            .getData().getPassenger();
                    // An empty or missing passenger list clears the shown adverts. In the driver
                    // branch, an empty list leaves the current ones.
                    if (passenger != null && passenger.size() > 0) {
                        if (passengerAdvList != null && passengerAdvList.size() != passenger.size() && !passengerAdvList.containsAll(passenger)) {
                            AdReporter.reportPassengerAds(context, 0, passengerAdvList.size() - 1, passengerAdvList);
                        } else if (passengerAdvList == null) {
                            AdReporter.reportPassengerAds(context, 0, passenger.size() - 1, passenger);
                        }
                        passengerAdvList = passenger;
                        advList.clear();
                        advList.addAll(passenger);
                        homeDriverAdapter.notifyDataSetChanged();
                    } else {
                        advList.clear();
                        homeDriverAdapter.notifyDataSetChanged();
                    }
                }
            }
        } catch (JSONException e) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only passengers have voiceBrightHelper, so only they run this status check. Both
        // callback outcomes recompute visibility from the current SSID.
        if (voiceBrightHelper != null) {
            voiceBrightHelper.fetchSystemInfo(new PadController.PadCallback() {
                @Override
                public void onPadConnected() {
                    refreshControlVisibility();
                }

                @Override
                public void onPadDisconnected() {
                    refreshControlVisibilityOnWifi();
                }
            });
        }
        // The hire-purchase row is refreshed each time the fragment resumes; onResponse applies
        // the result.
        requestInstallMentMsg();
        Boolean isDriver = SpUtil.getUserValue("isDriver", true);
        Integer installMentType = SpUtil.getUserValue("installMentType", 0);
        if (isDriver && installMentType != 0) {
        }
    }


    /**
     * Both role branches apply one rule: the controls show only when the current SSID starts with
     * "kkjl"; otherwise the not-connected image replaces them.
     */
    private void refreshControlVisibility(){
        Boolean isDriver = SpUtil.getUserValue("isDriver", true);
        if (isDriver) {
            if (EllalorApplication.getSsid().startsWith("kkjl")) {
                showVoiceBrightControls();
            } else{
                hideVoiceBrightControls();
            }
        } else {
            if (EllalorApplication.getSsid().startsWith("kkjl")) {
                showVoiceBrightControls();
            } else{
                hideVoiceBrightControls();
            }
        }
    }

    /**
     * Used for the disconnected callback, with the same SSID-prefix rule as
     * refreshControlVisibility.
     */
    private void refreshControlVisibilityOnWifi(){
        Boolean isDriver = SpUtil.getUserValue("isDriver", true);
        if (isDriver) {
            if (EllalorApplication.getSsid().startsWith("kkjl")) {
                showVoiceBrightControls();
            } else{
                hideVoiceBrightControls();
            }
        } else {
            if (EllalorApplication.getSsid().startsWith("kkjl")) {
                showVoiceBrightControls();
            } else{
                hideVoiceBrightControls();
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // scrollOffset sums the negated dy, so it drops below zero once the list has scrolled
        // down. Example: down 30px then up 10px gives -20, which selects the status-bar color.
        // Scrolling up another 20px returns it to 0 and posts 0.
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
                // Posted as a boxed Integer on every scroll callback, for any subscriber to
                // Integer events.
                EventBus.getDefault().post(statusBarColor);
            }
        });
    }

    /**
     * 请求分期付款信息
     */
    private void requestInstallMentMsg() {
        Map<String, Object> params = EllalorApplication.getCommonParams();
        params.put("user_id", userId);
        params.put("operate", "getInstallMentMsgByUserId");
        // The reply is handled in onResponse under getInstallMentMsgByUserId.
        ApiRequest.getInstallMentMsgByUserId(context, params, tag, this);
    }


    @Override
    public void loadData() {
        // loadData can run more than once. EventBus rejects registering the same subscriber twice,
        // hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Sends the current color again, so subscribers match this page's scroll state when it is
        // loaded.
        EventBus.getDefault().post(statusBarColor);
        isDriver = SpUtil.getUserValue("isDriver", true);
        if (context != null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            int space = NumberUtils.dpToPx(context, 8.0F);
            // Added only once, because decorations pile up on the RecyclerView across repeated
            // loadData calls.
            if (spacesDecoration == null) {
                spacesDecoration = new SpacesItemDecoration(space);
                mRecyclerView.addItemDecoration(spacesDecoration);
            }
            // 6广告视图
            homeDriverAdapter = new HomeDriverFragmentAdapter(context, advList);
            // The wrapper lets header and footer rows sit around the advert items from
            // homeDriverAdapter.
            headerFooterAdapter = new HeaderAndFooterRecyclerViewAdapter(
                    homeDriverAdapter);
            mRecyclerView.setAdapter(headerFooterAdapter);

            // 2title
            View titleView = View.inflate(context, R.layout.layout_title_pad,
                    null);
            RecyclerViewUtils.setHeaderView(mRecyclerView, titleView);
            // 2voice and Brightness
            addVoiceBrightHeader();
            // Only drivers get the data-rate and hire-purchase rows. For passengers padWifiHolder
            // and hirePurchaseHolder stay null, and the response handlers check for that.
            if (isDriver) {
                //3wifi
                addWifiHeader();
            }
            if (isDriver) {
                addHirePurchaseHeader();
            }
            View footerHomeWhitespace = View.inflate(context,
                    R.layout.footer_home_whitespace, null);
            RecyclerViewUtils.setFooterView(mRecyclerView, footerHomeWhitespace);
            //添加监听器
            homeDriverAdapter.setOnItemClickListener(this);
            // These lookups need voiceAndBrightView, which addVoiceBrightHeader has just inflated
            // or reused. The rl_power view found here is the same one the holder keeps as rlPower.
            LinearLayout mBrightLL = (LinearLayout) voiceAndBrightView.findViewById(R.id.ll_light);
            LinearLayout mVoiceLL = (LinearLayout) voiceAndBrightView.findViewById(R.id.ll_voice);
            RelativeLayout mPowerRL = (RelativeLayout) voiceAndBrightView.findViewById(R.id.rl_power);
            // The data rate is requested for both roles, but the reply is only shown when
            // padWifiHolder exists.
            requestUnicomRate();
            if (isDriver) {
                // Drivers hand the holder's content and not-connected views to the shared
                // PadRulesController singleton. Passengers get their own PadController, built with
                // a new Handler on the current thread's Looper.
                PadRulesController p = PadRulesController.getInstance();
                p.init(getActivity(), voiceAndBrightHolder.llPadVoiceAndBrightContent, voiceAndBrightHolder.ivPadUnConnectWifi, mVoiceLL, mBrightLL, mPowerRL, true);
            } else {
                voiceBrightHelper = new PadController();
                voiceBrightHelper.initWithPower(true, getActivity(), new Handler(), mVoiceLL, mBrightLL, mPowerRL,
                        isDriver);
            }
        }

    }

    private void hideVoiceBrightControls() {
        // The content and the not-connected image always switch as a pair, so exactly one of them
        // is visible after either method runs.
        voiceAndBrightHolder.llPadVoiceAndBrightContent.setVisibility(View.GONE);
        voiceAndBrightHolder.ivPadUnConnectWifi.setVisibility(View.VISIBLE);
    }

    private void showVoiceBrightControls() {
        voiceAndBrightHolder.llPadVoiceAndBrightContent.setVisibility(View.VISIBLE);
        voiceAndBrightHolder.ivPadUnConnectWifi.setVisibility(View.GONE);
    }

    private void requestUnicomRate() {
        Map<String, Object> paramMap = EllalorApplication.getCommonParams();
        paramMap.put("operate", "getUnicomRate");
        paramMap.put("user_id", userId);
        ApiRequest.getUnicomRate(context, paramMap, tag, this);
    }

    @Subscribe
    public void onEventMainThread(NetworkConnEvent event) {
        // Only passengers react, since voiceBrightHelper is null for drivers. Joining the pad
        // network triggers a fresh status check. Leaving it disables the controls and shows the
        // not-connected image at once.
        if (voiceBrightHelper != null) {
            if (event.isConnetKKJLWifi) {
                voiceBrightHelper.fetchSystemInfo(new PadController.PadCallback() {
                    @Override
                    public void onPadConnected() {
                        refreshControlVisibility();
                    }

                    @Override
                    public void onPadDisconnected() {
                        refreshControlVisibilityOnWifi();
                    }
                });
            } else {
                voiceBrightHelper.disableControls();
                hideVoiceBrightControls();
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError, String operate) {
        // Failures are logged for every operation. Only validUserIsPast also needs cleanup: its
        // progress dialog is dismissed.
        LogUtil.error(tag, "cuowu" + volleyError.getMessage());
        switch (operate) {
            case "validUserIsPast":
                DialogUtil.dismissProgressDialog(context);
                break;
        }
    }

    @Override
    public void onResponse(JSONObject jsonObject, String operate) {
        LogUtil.error(tag, jsonObject.toJSONString());
        switch (operate) {
            case "getInstallMentMsgByUserId":
                try {
                    if ("success".equals(jsonObject.getString("result"))) {
                        PadHirePurchaseEntity padHirePurchaseEntity = JSON.parseObject(jsonObject.toString(), PadHirePurchaseEntity.class);
                        synchronized (PadFragment.class) {
                            // The update is skipped when the list view is not bound or when no
                            // hire-purchase row was added, as is the case for passengers.
                            if (mRecyclerView != null) {
                                if (hirePurchaseHolder == null) {
                                    return;
                                }
                                hirePurchaseHolder.rlPurchaseRootview.setVisibility(View.VISIBLE);
                                hirePurchaseHolder.tvPadHirepurchase.setText(padHirePurchaseEntity.getData().getMoney() + "");
                                hirePurchaseHolder.tvPadHirepurchaseNextpayday.setText(padHirePurchaseEntity.getData().getDays() + "");
                                // The current stage is shown over a fixed total of 24; stage 5,
                                // for example, shows "5/24".
                                hirePurchaseHolder.tvPadHirepurchaseNumofperiods.setText(padHirePurchaseEntity.getData().getStage() + "/24");
                                //是否逾期
                                if (padHirePurchaseEntity.getData().getIsPastDue() == 1) {
                                    hirePurchaseHolder.btnImmediatePay.setBackground(getResources().getDrawable(R.drawable.shape_color_orange));
                                    hirePurchaseHolder.tvPadHirepurchase.setTextColor(getResources().getColor(R.color.color_orange));
                                    hirePurchaseHolder.tvPadHirepurchaseNextpayday.setTextColor(getResources().getColor(R.color.color_orange));
                                    hirePurchaseHolder.tv_repayment_des.setText(R.string.string_pastdue_des);
                                }
                            }
                        }
                        // Returning here on success means the hide branch below runs only for a
                        // non-success result.
                        return;
                    }
                    // A reply without success hides the whole hire-purchase row.
                    if (hirePurchaseHolder != null) {
                        hirePurchaseHolder.rlPurchaseRootview.setVisibility(View.GONE);
                        LogUtil.error(tag, "获取数据失败");
                    }
                } catch (JSONException e) {
                    LogUtil.error(tag, "json解析异常");
                }
                break;
            case "getAdvertByAdvertType":
                LogUtil.error(tag, "广告数据" + jsonObject.toJSONString());
                SpUtil.putUserValue("advUrls", jsonObject.toJSONString());
                handleAdvertJson(jsonObject.toJSONString());
                break;
            case "getUnicomRate":
                LogUtil.error(tag, jsonObject.toJSONString());
                // The percentage is only computed when the call succeeded, contentPage is present
                // and the nested code is 0.
                if ("success".equals(jsonObject.getString("result")) && contentPage != null) {
                    if (jsonObject.getJSONObject("data").getInteger("code") == 0) {
                        DataStreamDetect dataStreamDetect = JSON.parseObject(
                                jsonObject.toJSONString(),
                                DataStreamDetect.class);
                        DataStreamDetect.DataEntity dsData = dataStreamDetect
                                .getData();
                        // The remaining share is remainRate over the sum of default and paid
                        // rates. It is then shown as a rounded percentage; a ratio of 0.456, for
                        // example, becomes 46.
                        float percent = (float) (dsData.getRemainRate() / (dsData
                                .getDefaultRate() + dsData.getPayRate()));
                        int currentProgress = (int) Math
                                .round(percent * 100);
                        if (padWifiHolder != null) {
                            // Values of 100 or more are shown as 100, so a remaining rate larger
                            // than the total never shows above 100.
                            if (currentProgress >= 100) {
                                padWifiHolder.tvRemainWifi.setText("100");
                            } else {
                                padWifiHolder.tvRemainWifi
                                        .setText(String
                                                .valueOf(currentProgress));
                            }
                        }
                    }
                }
                break;
            case "validUserIsPast":
                LogUtil.error(tag, "validUserIsPast" + jsonObject.toJSONString());
                if(context != null) {
                    DialogUtil.dismissProgressDialog(context);
                    if ("success".equals(jsonObject.getString("result"))) {
                        // isPast 1 only shows a toast. Any other value opens MobileWifiActivity
                        // with the pad flag, the same screen PadWifiHolder.onClick opens directly.
                        int isPast = jsonObject.getJSONObject("data").getInteger("isPast");
                        if (1 == isPast) {
                            NumberUtils.showToast(context, context.getResources().getString(R.string.tint_ds_msg));
                        } else {
                            Intent intent = new Intent(context, MobileWifiActivity.class);
                            intent.putExtra("pad", true);
                            startActivity(intent);
                        }
                    }
                }
                break;
        }
    }

    /**
     * An inner class, so onClick can use the fragment's context and startActivity.
     */
    class PadWifiHolder {
        @BindView(R.id.ll_wifi_rate)
        LinearLayout llWifiRate;
        @BindView(R.id.tv_remain_wifi)
        TextView tvRemainWifi;

        PadWifiHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.rl_wifi_rate)
        public void onClick() {
            Intent intent = new Intent(context, MobileWifiActivity.class);
            intent.putExtra("pad", true);
            startActivity(intent);
        }
    }

    /**
     * A static class, because it touches no fragment state; the generated binder fills its fields.
     */
    static class VoiceAndBrightViewHolder {

        @BindView(R.id.sb_light)
        SeekBar seekbarPadfragmentBright;
        @BindView(R.id.sb_voice)
        SeekBar seekbarPadfragmentVoice;
        @BindView(R.id.iv_power)
        ImageView ivPadfragmentPower;
        @BindView(R.id.ll_pad_voiceandbright_content)
        LinearLayout llPadVoiceAndBrightContent;
        @BindView(R.id.iv_padfragment_unconnectwifi)
        ImageView ivPadUnConnectWifi;
        @BindView(R.id.rl_power)
        RelativeLayout rlPower;

        VoiceAndBrightViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * An inner class, so onClick can use the fragment's tag, context and startActivity.
     */
    class HirePurchaseViewHolder {
        @BindView(R.id.tv_pad_hirepurchase_money)
        TextView tvPadHirepurchase;
        @BindView(R.id.tv_pad_hirepurchase_nextpayday)
        TextView tvPadHirepurchaseNextpayday;
        @BindView(R.id.tv_pad_hirepurchase_numofperiods)
        TextView tvPadHirepurchaseNumofperiods;
        @BindView(R.id.btn_immediate_pay)
        Button btnImmediatePay;
        @BindView(R.id.rl_purchase_rootview)
        RelativeLayout rlPurchaseRootview;
        @BindView(R.id.tv_repayment_des) TextView tv_repayment_des;

        HirePurchaseViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.btn_immediate_pay)
        public void onClick(View v) {
            Integer installMentType = SpUtil.getUserValue("installMentType", 0);
            LogUtil.error(tag, "installMentType:" + installMentType);
            // installMentType 1 opens the help center in hire-purchase mode, and 2 or 3 open
            // HirePurchaseActivity. 0, the default when unset, and any other value do nothing.
            if (installMentType == 1) {
                Intent intent = new Intent(context, HelpCenterActivity.class);
                intent.putExtra("isHirePurchase", true);
                startActivity(intent);
            } else if (installMentType == 2 || installMentType == 3) {
                startActivity(new Intent(context, HirePurchaseActivity.class));
            }
        }
    }

    private void addWifiHeader() {
        // A new row and a new holder are created on every call, so padWifiHolder always points at
        // the latest header.
        View headerPadWifi = View.inflate(context, R.layout.header_pad_fragment_wifi, null);
        if (headerPadWifi != null)
            padWifiHolder = new PadWifiHolder(headerPadWifi);
        RecyclerViewUtils.setHeaderView(mRecyclerView, headerPadWifi);
    }

    private void addVoiceBrightHeader() {
        // A reused view goes through NumberUtils.detachFromParent before it is set as a header
        // again. An Android View that still has a parent cannot be added to another one.
        if (voiceAndBrightView == null) {
            voiceAndBrightView = View.inflate(context, R.layout.header_padfragment_voiceandbrightness,
                    null);
            voiceAndBrightHolder = new VoiceAndBrightViewHolder(voiceAndBrightView);
        } else
            NumberUtils.detachFromParent(voiceAndBrightView);
        RecyclerViewUtils.setHeaderView(mRecyclerView, voiceAndBrightView);
    }

    private void addHirePurchaseHeader() {
        // Without a context nothing is inflated, and hirePurchaseHolder keeps whatever it held
        // before.
        if (context != null) {
            hirePurchaseView = View.inflate(context,
                    R.layout.header_pad_fragment_hire_purchase, null);
            if (hirePurchaseView != null)
                hirePurchaseHolder = new HirePurchaseViewHolder(hirePurchaseView);
            RecyclerViewUtils.setHeaderView(mRecyclerView, hirePurchaseView);
        }
    }

    @Override
    public void onIndexSelected(int index) {
        // The tapped advert's view is reported first, then its push URL opens in
        // HelpCenterActivity with isAdvUrl set. Both reads use index, so it must lie within
        // advList.
        AdReporter.reportAdView(context, advList.get(index).getAdvertid());
        Intent intent = new Intent(context, HelpCenterActivity.class);
        intent.putExtra("isAdvUrl", true);
        intent.putExtra("advUrl", advList.get(index).getAdvertPushUrl());
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering stops events from reaching a fragment without views; loadData registers
        // again when the views are rebuilt.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The shared PadRulesController singleton is started whenever the view is destroyed,
        // whatever the role.
        PadRulesController p = PadRulesController.getInstance();
        p.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadRate(String des) {
        // Only the "loadStream" String event triggers a new data-rate request, delivered on the
        // main thread; other strings are ignored.
        if ("loadStream".equals(des)) {
            requestUnicomRate();
        }
    }
}
