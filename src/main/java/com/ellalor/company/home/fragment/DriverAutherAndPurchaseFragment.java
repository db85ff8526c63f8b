/*
 * Runs a three-page guide for a vehicle owner: upload vehicle details, buy a pad, then go to
 * install, with a red dot following swipes. Each resume sends four server requests, and onResponse
 * handles every reply by switching on its operate name. The step status reply sets bigStatus and
 * smallStatus, moves to the matching page and rebuilds all pages. Each page's button look comes
 * from stored driver_auth and these statuses. A button click starts an installment-info or QR-code
 * request, and that reply picks the next screen. Owners with a bound pad and role 2 or 3 are sent
 * to another tab by an EventBus event.
 */
package com.ellalor.company.home.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.base.BaseFragment;
import com.ellalor.company.entities.InstalmentInfo;
import com.ellalor.company.entities.LoanInfo;
import com.ellalor.company.entities.TabFragmentEvent;
import com.ellalor.company.entities.UserInfoDetailEntity;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.home.activity.ChooseBuyWayActivity;
import com.ellalor.company.home.activity.ChooseComboActivity;
import com.ellalor.company.home.activity.ContractUploadActivity;
import com.ellalor.company.home.activity.HPJinShangToInstallPadActivity;
import com.ellalor.company.home.activity.HirePurchaseShowTwoDimensionCodeActivity;
import com.ellalor.company.home.activity.ShowTwoDimensionCodeActivity;
import com.ellalor.company.home.activity.ToActivatePadActivity;
import com.ellalor.company.me.activity.HelpCenterActivity;
import com.ellalor.company.utils.ApiRequest;
import com.ellalor.company.utils.DialogUtil;
import com.ellalor.company.utils.LogUtil;
import com.ellalor.company.utils.NumberUtils;
import com.ellalor.company.utils.SpUtil;
import com.ellalor.company.utils.ToastUtil;
import com.ellalor.company.view.RoundRectImageView;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * 新车主认证页面
 */

public class DriverAutherAndPurchaseFragment extends BaseFragment {

    private String[] descriptions;
    /**
     * Titles are indexed by page position, so the string array needs at least as many entries as
     * pageImages.
     */
    private String[] titles;
    /**
     * This stays null until loadData runs, which is why the response handlers check it before
     * refreshing.
     */
    private MyViewPagerAdapter pagerAdapter;
    /**
     * Set from a failed buildQrcode reply and passed to the pad activation screen.
     */
    private String channelName;
    /**
     * Comes from the latest installment-info reply and is sent as the price extra to the buy-way
     * screen.
     */
    private String applyAmount;

    /**
     * One entry per page. Its length fixes the page count and the number of guide dots, and it
     * matches the fixed "/3" label written in instantiateItem.
     */
    private int[] pageImages = {R.mipmap.bg_uploadcarinfo, R.mipmap.bg_pad_hirepurchase_pager, R.mipmap.bg_order_install};
    private Integer padBind;
    private Integer roleType;
    /**
     * The role_type from the latest installment-info reply. It is the fallback roleType extra in
     * openJinshangInstall.
     */
    private int comboType;

    @BindView(R.id.rec_iv_fragment_driverauther)
    RoundRectImageView recIvFragmentDriverauther;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.ll_guide_points)
    LinearLayout llGuidePoints;
    @BindView(R.id.iv_guide_redPoint)
    ImageView ivGuideRedPoint;

    private int qrcodeStatus = 0;                // 0: 显示二维码  1: 激活pad
    /**
     * The sub-step from the step status reply. handleQrcodeResult and setInstallState compare it
     * with stageOne to stageThree.
     */
    private int smallStatus = 0;
    private int stageOne = 1;
    private int stageTwo = 2;
    private int stageThree = 3;
    /**
     * The main step from the step status reply. It picks the current page and which page button is
     * enabled. It starts at 1, so before any reply page 0 is shown and the buttons on pages 1 and
     * 2 are disabled.
     */
    private int bigStatus = 1;

    @Override
    public void loadData() {
        // This is posted before the context check, so Integer subscribers receive it even when the
        // fragment has no context.
        EventBus.getDefault().post(0);
        if (context == null) return;
        descriptions = getResources().getStringArray(R.array.desc);
        titles = getResources().getStringArray(R.array.title_desc);

        // Dots are added only while the container is empty, so calling loadData again does not
        // double them.
        if (llGuidePoints != null && llGuidePoints.getChildCount() == 0) {
            //前面线性布局总数为PagerAdapter指定个数
            for (int i = 0; i < pageImages.length; i++) {
                // Each dot is 5dp square, and every dot after the first gets a 10dp left margin.
                // That gives the 15dp pitch that onPageScrolled uses.
                int dp2px = NumberUtils.dp2px(context, 5.0F);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp2px, dp2px);

                //从第二个点开始设置边距，因为第一个点和父容器左边没有间距
                if (i != 0) {
                    params.leftMargin = NumberUtils.dp2px(context, 10.0F);
                }
                View view = new View(context);
                view.setBackgroundResource(R.drawable.shape_circle_black_storke);
                view.setLayoutParams(params);

                if (llGuidePoints != null) {
                    llGuidePoints.addView(view);
                }
            }
        }
        //设置viewpager间距
        viewpager.setPageMargin(30);

        // The page gap set just above is 30 pixels, not dp. Each loadData call creates a new
        // adapter that replaces any earlier one on the pager.
        pagerAdapter = new MyViewPagerAdapter();
        viewpager.setAdapter(pagerAdapter);

        viewpager.setOnPageChangeListener(new PageChangeListener());
        recIvFragmentDriverauther.setOnClickListener(this::onIntroClick);
    }

    /**
     * Opens the help screen in product mode only when a product introduction value is stored;
     * otherwise the tap does nothing.
     */
    void onIntroClick(View v) {
        //产品介绍
        String product_introduction_page = SpUtil.getAppValue("product_introduction_page", "");
        if (!TextUtils.isEmpty(product_introduction_page)) {
            Intent intent = new Intent(context, HelpCenterActivity.class);
            intent.putExtra("productIntroduction", product_introduction_page);
            intent.putExtra("isProduct", true);
            startActivity(intent);
        }
    }

    class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        //position 当前页位置,positionOffsetPixels : 滑过的像素数
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (context == null) return;
            //根据滑动位置移动红点
            int redPointX = (int) (((position + positionOffset) * NumberUtils.dp2px(context, 15.0F)));
            // The red dot is shifted by page position plus scroll fraction, times the 15dp dot
            // pitch in pixels. For example, halfway from page 1 to page 2 gives 1.5 times the
            // pitch, truncated to whole pixels. The dot's parent must be a RelativeLayout, or this
            // cast fails.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivGuideRedPoint.getLayoutParams();
            layoutParams.leftMargin = redPointX;
            ivGuideRedPoint.setLayoutParams(layoutParams);
        }

        @Override
        public void onPageSelected(int position) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each request's reply is handled in onResponse by its operate name, so these calls do not
        // fix the order in which replies return. navigateByRole runs here on stored values and
        // runs again after a user info reply is saved.
        loadSupportStageType();

        //获取步骤状态
        loadInstallStepStatus();

        //根据车主角色切换页面
        navigateByRole();

        //获取用户信息
        loadUserInfoDetail();
    }

    /**
     * The reply only updates the stored stageType.
     */
    private void loadSupportStageType() {
        Map<String, Object> paramMap = EllalorApplication.getCommonParams();
        paramMap.put("operate", "getSupportStageType");
        paramMap.put("user_id", userId);
        ApiRequest.requestSupportStageType(context, paramMap, getPageName(), this);
    }


    private void loadInstallStepStatus() {
        Map<String, Object> paramMap = EllalorApplication.getCommonParams();
        paramMap.put("user_id", userId);
        paramMap.put("operate", "getInstallStepStatus");//获取步骤状态
        ApiRequest.requestInstallStepStatus(context, paramMap, getPageName(), this);
    }

    /**
     * 车主角色跳转到对应的页面
     */
    private void navigateByRole() {
        // Both reads fall back to 0 for padBind and 1 for roleType, so a user with nothing stored
        // stays on this page. Only roles 2 and 3 with a bound pad switch tabs.
        Integer padBind = SpUtil.getUserValue("padBind", 0);
        if (padBind == 1 && (SpUtil.getUserValue("roleType", 1) == 2)) {
            switchToTab("HomedriverAFragment");
        } else if (padBind == 1 && (SpUtil.getUserValue("roleType", 1) == 3)) {
            switchToTab("HomeDriverBRoleFragment");
        }
    }


    /**
     * 切换tab
     */
    private void switchToTab(String tabFragmentName) {
        // Stores the isDriver flag before posting the event that names the tab to show.
        TabFragmentEvent tabFragmentEvent = new TabFragmentEvent();
        tabFragmentEvent.setTabFragmentEvent(tabFragmentName);
        SpUtil.putUserValue("isDriver", true);
        EventBus.getDefault().post(tabFragmentEvent);
    }

    private void showCurrentPage() {
        // Returns before views are bound. bigStatus 0 or 1 shows page 0, 2 shows page 1 and 3
        // shows page 2. A value of 4 requests user info instead of moving, and any other value
        // leaves the page unchanged.
        if (viewpager == null) return;
        switch (bigStatus) {
            case 0:
            case 1:
                viewpager.setCurrentItem(0);
                break;
            case 2:
                viewpager.setCurrentItem(1);
                break;
            case 3:
                viewpager.setCurrentItem(2);
                break;
            case 4:
                loadUserInfoDetail();
                break;
        }
    }

    /**
     * 获取用户信息
     *
     */
    private void loadUserInfoDetail() {
        Map<String, Object> paramMap = EllalorApplication.getCommonParams();
        paramMap.put("ssid", EllalorApplication.getSsid());
        paramMap.put("operate", "getUserInfoDetail");
        paramMap.put("user_id", userId);
        // Converted only so the parameters can be logged.
        JSONObject jsonObject = new JSONObject(paramMap);
        LogUtil.error(getPageName(), "车主认证参数信息:" + JSON.toJSONString(jsonObject));
        ApiRequest.requestUserInfoDetail(context, paramMap, getPageName(), this);
    }

    @Override
    protected String getPageName() {
        return "DriverAutherAndPurchaseFragment";
    }

    @Override
    public View createSuccessView() {
        LogUtil.error(getPageName(), "createSuccessView");
        // The layout must contain the four ids that the fragment binds.
        View view = View.inflate(context, R.layout.fragment_driverproper, null);
        return view;
    }

    @Override
    public void onRetry() {

    }

    //申请二维码
    private void loadQrcode() {
        // Reached from the page-2 button after it shows a progress dialog, which the reply or the
        // error handler then closes.
        Map<String, Object> paramMap = EllalorApplication.getCommonParams();
        paramMap.put("ssid", EllalorApplication.getSsid());
        paramMap.put("operate", "buildQrcode");
        paramMap.put("user_id", userId);
        ApiRequest.requestBuildQrcode(context, paramMap, getPageName(), this);
    }


    private void loadJinshangInfo() {
        // Either the success or the error handler for getJinshangInfoByUserId dismisses this
        // dialog.
        DialogUtil.showProgressDialog(context, "正在加载...");
        Map<String, Object> paramMap = EllalorApplication.getCommonParams();
        paramMap.put("user_id", userId);
        paramMap.put("operate", "getJinshangInfoByUserId");//获取分期付款信息
        LogUtil.error(getPageName(), "晋商请求参数 : " + paramMap.toString());
        ApiRequest.requestJinshangInfo(context, paramMap, getPageName(), this);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError, String operate) {
        // Only the two operations that show a progress dialog close it here; failures of the other
        // operations are ignored.
        switch (operate) {
            case "buildQrcode":
            case "getJinshangInfoByUserId":
                DialogUtil.dismissProgressDialog(context);
                ToastUtil.showToast(getString(R.string.network_unused));
                break;
        }
    }

    @Override
    public void onResponse(JSONObject jsonObject, String operate) {
        LogUtil.error(getPageName(), operate + ":  " + jsonObject.toJSONString());
        // Replies that arrive after the fragment has lost its context are logged and then dropped.
        if (context == null) return;
        String result = jsonObject.getString("result");
        switch (operate) {
            case "getSupportStageType":
                DialogUtil.dismissProgressDialog(context);
                if ("success".equals(result)) {
                    try {
                        JSONObject data = jsonObject.getJSONObject("data");
                        if (data != null) {
                            // The stored stageType changes only on success with a data object.
                            SpUtil.putUserValue("stageType", data.getInteger("stageType"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if ("fail".equals(result)) {
                }
                break;
            case "getUserInfoDetail":
                //获取用户信息返回成功
                try {
                    if ("success".equals(result)) {
                        // The data field is read as a JSON string and parsed again into the
                        // entity.
                        String data = jsonObject.getString("data");
                        UserInfoDetailEntity userInfoDetailEntity = JSON.parseObject(data, UserInfoDetailEntity.class);
                        NumberUtils.saveUserInfoDetail(userInfoDetailEntity);

                        // The role check runs again once the details are saved, which may switch
                        // the tab. The pages are then rebuilt so their buttons reflect the stored
                        // values.
                        navigateByRole();

                        //刷新
                        if (pagerAdapter != null) pagerAdapter.notifyDataSetChanged();
                    } else if ("fail".equals(result)) {
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "buildQrcode":
                DialogUtil.dismissProgressDialog(context);
                // "success" means the QR code can be shown. "fail" carries a channelName and means
                // the pad should be activated. Any other result keeps the previous qrcodeStatus.
                if ("success".equals(result)) {
                    //去扫码
                    qrcodeStatus = 0;
                } else if ("fail".equals(result)) {
                    //激活pad
                    try {
                        String data = jsonObject.getString("data");
                        channelName = JSON.parseObject(data).getString("channelName");
                        if (!TextUtils.isEmpty(channelName)) {
                            SpUtil.putUserValue("channelName", channelName);
                        }
                        qrcodeStatus = 1;
                    } catch (Exception e) {
                        // A fail reply whose data cannot be parsed falls back to the QR code path.
                        qrcodeStatus = 0;
                        e.printStackTrace();
                    }
                }
                // Runs after every buildQrcode reply and uses the smallStatus from the last step
                // status reply.
                handleQrcodeResult();
                break;
            case "getInstallStepStatus":
                LogUtil.error(getPageName(), "当前的步骤是 :" + jsonObject.toJSONString());
                try {
                    if ("success".equals(jsonObject.getString("result"))) {
                        String data = jsonObject.getString("data");
                        // A missing field fails unboxing and jumps to the catch. Because
                        // smallStatus is assigned first, it can change while bigStatus keeps its
                        // old value.
                        smallStatus = JSON.parseObject(data).getInteger("smallStatus");
                        bigStatus = JSON.parseObject(data).getInteger("bigStatus");
                        // Moves to the page for the new step before the rebuild, so the buttons
                        // match the statuses just read.
                        showCurrentPage();
                        if (pagerAdapter != null) pagerAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case "getJinshangInfoByUserId":
                DialogUtil.dismissProgressDialog(context);
                try {
                    // The whole reply is parsed into InstalmentInfo; a parse error is only logged.
                    InstalmentInfo instalmentInfo = JSON.parseObject(jsonObject.toJSONString(), InstalmentInfo.class);
                    if (instalmentInfo != null) {
                        if ("success".equals(instalmentInfo.getResult())) {
                            InstalmentInfo.DataEntity data = instalmentInfo.getData();
                            if (data != null) {
                                int status = data.getStatus();
                                boolean isRefuse = data.isRefuse();
                                comboType = instalmentInfo.getData().getRole_type();
                                applyAmount = instalmentInfo.getData().getApplyAmount();
                                LoanInfo information = instalmentInfo.getData().getInformation();
                                String andSignContract = SpUtil.getAppValue("andSignContract", "false");
                                // status picks the next screen. -99 opens combo choice, 0 depends
                                // on is_installment, -1 opens buy-way choice, and -2 or 1 open the
                                // installment help page. -6 or 4 open the contract or pad install
                                // screen, 2 depends on the current page, 3 opens contract upload
                                // and 5 opens pad activation. Any other value does nothing.
                                switch (status) {
                                    case -99:
                                        startActivity(new Intent(context, ChooseComboActivity.class));
                                        break;
                                    case 0:
                                        // is_installment 0 goes to buy-way choice when refused and
                                        // to combo choice otherwise. 100 opens the installment
                                        // help page, and any other value goes to combo choice.
                                        if (instalmentInfo.getData().getIs_installment() == 0) {
                                            LogUtil.error(getPageName(), "走到这里了吗");
                                            if (isRefuse) {
                                                goToChooseBuyWay();
                                            } else {
                                                startActivity(new Intent(context, ChooseComboActivity.class));
                                            }
                                        } else if (instalmentInfo.getData().getIs_installment() == 100) {
                                            openJinshangInstall(information, isRefuse);
                                        } else {
                                            startActivity(new Intent(context, ChooseComboActivity.class));
                                        }
                                        break;
                                    case -1:
                                        // 进入选择购买方式界面
                                        goToChooseBuyWay();
                                        break;
                                    case -2:
                                        openJinshangInstall(information, isRefuse);
                                        break;
                                    case -6:
                                    case 4:
                                        // When the stored andSignContract flag is the string
                                        // "true", these cases open the contract help screen
                                        // instead.
                                        if ("true".equals(andSignContract)) {
                                            Intent intent = new Intent(context, HelpCenterActivity.class);
                                            intent.putExtra("isContractUpload", true);
                                            startActivity(intent);
                                        } else {
                                            // A contract image URL, when present, is stored under
                                            // contractinfofromintent before the install screen
                                            // opens.
                                            String contractinfo = information != null ? information.getContractImageUrl() : null;
                                            if (!TextUtils.isEmpty(contractinfo)) {
                                                SpUtil.putUserValue("contractinfofromintent", contractinfo);
                                            }
                                            startActivity(new Intent(context, HPJinShangToInstallPadActivity.class));
                                        }
                                        break;
                                    case 1:
                                        openJinshangInstall(information, isRefuse);
                                        break;
                                    case 2:
                                        // Page 1 reaches this from its own button, and page 2
                                        // reaches it through handleQrcodeResult, so the visible
                                        // page shows which flow asked. On page 0 nothing happens.
                                        if (viewpager.getCurrentItem() == 1) {
                                            openJinshangInstall(information, isRefuse);
                                        } else if (viewpager.getCurrentItem() == 2) {
                                            startActivity(new Intent(context, HirePurchaseShowTwoDimensionCodeActivity.class));
                                        }
                                        break;
                                    case 3:
                                        if ("true".equals(andSignContract)) {
                                            Intent intent = new Intent(context, HelpCenterActivity.class);
                                            intent.putExtra("isContractUpload", true);
                                            startActivity(intent);
                                        } else {
                                            //上传合同
                                            Intent intent = new Intent(context, ContractUploadActivity.class);
                                            startActivity(intent);
                                        }
                                        break;
                                    case 5:
                                        //激活
                                        startActivity(new Intent(context, ToActivatePadActivity.class));
                                        break;
                                }
                            }
                        } else {
                            ToastUtil.showToast("失败");
                        }
                    }
                } catch (JSONException e) {
                    LogUtil.error(getPageName(), "解析异常:" + e.getMessage());
                }
                break;
        }
    }

    /**
     * Uses the comboType and applyAmount that were set from the current reply before its status
     * switch.
     */
    private void goToChooseBuyWay() {
        Intent intent = new Intent(context, ChooseBuyWayActivity.class);
        intent.putExtra("comboType", comboType);
        intent.putExtra("price", applyAmount);
        startActivity(intent);
    }

    /**
     * roleType comes from the loan information unless that is missing or the request was refused.
     * In that case the reply's role_type, held in comboType, is used. imgType is always "2".
     */
    private void openJinshangInstall(LoanInfo information, boolean isRefuse) {
        Intent intent = new Intent(context, HelpCenterActivity.class);
        intent.putExtra("isJinshangInstal", true);
        if (information != null && !isRefuse) {
            intent.putExtra("roleType", information.getRoleType());
        } else {
            intent.putExtra("roleType", comboType);
        }
        intent.putExtra("imgType", "2");
        startActivity(intent);

    }


    private void handleQrcodeResult() {
        // Only smallStatus 1 or 2 leads anywhere. At stage 1 this shows the plain QR code, or pad
        // activation with channelName. At stage 2 it shows the hire-purchase QR code, or sends a
        // new installment-info request whose reply decides the screen.
        if (smallStatus == stageOne) {
            if (qrcodeStatus == 0) {
                startActivity(new Intent(context, ShowTwoDimensionCodeActivity.class));
            } else if (qrcodeStatus == 1) {
                Intent intent = new Intent(context, ToActivatePadActivity.class);
                intent.putExtra("channelName", channelName);
                startActivity(intent);
            }
        } else if (smallStatus == stageTwo) {
            if (qrcodeStatus == 0) {
                startActivity(new Intent(context, HirePurchaseShowTwoDimensionCodeActivity.class));
            } else if (qrcodeStatus == 1) {
                //先去获取晋商的状态
                loadJinshangInfo();
            }
        }
    }

    /**
     * Pages are rebuilt on every refresh. The styling helpers below act on whichever holder
     * instantiateItem created last, so they must be called only from inside it.
     */
    class MyViewPagerAdapter extends PagerAdapter {

        private ViewPagerViewHolder viewHolder;

        /**
         * Records that the next getCount() calls to getItemPosition should report removal.
         */
        @Override
        public void notifyDataSetChanged() {
            //刷新ViewPager
            pendingRemovals = getCount();
            super.notifyDataSetChanged();
        }

        private int pendingRemovals = 0;

        //刷新后返回POSITION_NONE，让每一页重新创建
        @Override
        public int getItemPosition(Object object) {
            int position;
            // Each of the next getCount() calls returns POSITION_NONE, so the pager destroys and
            // recreates those pages. With three pages, three calls report removal, and then the
            // default answer returns.
            if (pendingRemovals > 0) {
                pendingRemovals--;
                position = POSITION_NONE;
            } else {
                position = super.getItemPosition(object);
            }
            return position;
        }

        @Override
        public int getCount() {
            // Tied to pageImages, so the titles array must be at least this long.
            return pageImages.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is its own key, because instantiateItem returns the inflated view itself.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(View container, final int position) {
            // Every call inflates a fresh page view and a new holder; no view is reused.
            View view = null;
            if (view == null) {
                view = View.inflate(context, R.layout.item_viewpager, null);
                viewHolder = new ViewPagerViewHolder(view);
            }
            viewHolder.ivBgType.setImageResource(pageImages[position]);
            // The label for position 1 reads "2/3 ": the digit at 50dp, then "/3 " in grey at
            // 28dp. The first span covers one character, which holds while the count stays below
            // ten.
            SpannableString spannableString = new SpannableString((position + 1) + "");
            spannableString.setSpan(new AbsoluteSizeSpan(50, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Appending does not stack labels, because the text view is new on each call.
            viewHolder.tvPager.append(spannableString);
            SpannableString fixSpan = new SpannableString("/3 ");
            fixSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            fixSpan.setSpan(new AbsoluteSizeSpan(28, true), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.tvPager.append(fixSpan);
            viewHolder.tvPager.setTypeface(null, Typeface.ITALIC);
            // Page 1 has no stored description and keeps whatever the layout sets.
            if (position == 0) {
                viewHolder.tvPagerDes.setText(SpUtil.getAppValue("index_upload_car_info", ""));
            } else if (position == 2) {
                viewHolder.tvPagerDes.setText(SpUtil.getAppValue("index_goto_install_info", ""));
            }
            viewHolder.tvPagerTitle.setText(titles[position]);

            padBind = SpUtil.getUserValue("padBind", 0);
            roleType = SpUtil.getUserValue("roleType", 1);

            // Read once per page build and captured by the click handler, so a later change takes
            // effect only after the pages are rebuilt.
            Integer driver_auth = SpUtil.getUserValue("driver_auth", 0);

            if (position == 0) {
                // 0 gives an enabled upload button, 1 a disabled "under review" button and 2 a
                // disabled "passed" button with its icon. 3 gives an enabled edit button, and any
                // other value keeps the layout's default button.
                switch (driver_auth) {
                    default:
                        break;
                    case 0:
                        // 未认证
                        setButtonState(getResources().getDrawable(R.drawable.btn_state_none_green), "上传车辆信息", true, View.INVISIBLE);
                        break;
                    case 1:
                        //审核中
                        setReviewingState();
                        break;
                    case 2:
                        //通过
                        setPassedState("审核通过", R.mipmap.icon_driverauther_state_passed);
                        break;

                    case 3:
                        //修改
                        setModifyState();
                        break;
                }
            }
            //购买pad
            if (position == 1) {
                // Only bigStatus 2 enables the buy button. 0, 1 and 3 disable it, and 4 or other
                // values leave the layout default.
                switch (bigStatus) {
                    case 0:
                    case 1:
                    case 3:
                        setDisabledState("购买星驰pad");
                        break;
                    case 2:
                        setInstallState(getResources().getDrawable(R.drawable.btn_state_none_green), "购买星驰Pad");
                        break;
                }
            }
            // Only bigStatus 3 enables the install button. 0 to 2 disable it, and other values
            // leave the layout default.
            if (position == 2) {
                //安装
                switch (bigStatus) {
                    case 0:
                    case 1:
                    case 2:
                        setDisabledState("前往安装");
                        break;
                    case 3:
                        setInstallState(getResources().getDrawable(R.drawable.btn_state_none_green), "前往安装");
                        break;
                }
            }
            // The position and driver_auth of this build are captured in the listener.
            viewHolder.btnCommitInfo.setOnClickListener(v -> onCommitClick(position, driver_auth, v));
            ((ViewPager) container).addView(view);
            return view;
        }

        /**
         * On page 0, statuses 0, 2 and 3 open vehicle certification; status 2's button is
         * disabled, so taps do not reach it. Page 1 requests installment info. Page 2 shows a
         * dialog and requests a QR code, and that reply leads to handleQrcodeResult.
         */
        void onCommitClick(int position, Integer driver_auth, View v) {
            switch (position) {
                case 0:
                    //车辆信息认证
                    switch (driver_auth) {
                        case 0:
                        case 2:
                        case 3:
                            openCarCertificate();
                            break;
                    }
                    break;
                case 1:
                    loadJinshangInfo();
                    break;
                case 2:
                    //显示二维码
                    DialogUtil.showProgressDialog(context, "正在加载");
                    loadQrcode();
                    break;
            }
        }

        //信息认证页
        private void setPassedState(String textDes, int icon_state_purchase_passed) {
            viewHolder.btnCommitInfo.setBackground(getResources().getDrawable(R.drawable.btn_state_pass_green));
            viewHolder.btnCommitInfo.setText(textDes);
            viewHolder.btnCommitInfo.setTextColor(getResources().getColor(R.color.color_dialog_green));
            viewHolder.btnCommitInfo.setEnabled(false);
            viewHolder.iconState.setVisibility(View.VISIBLE);
            viewHolder.iconState.setImageResource(icon_state_purchase_passed);
        }

        private void setInstallState(Drawable drawable, String text) {
            // At sub-step 3 the button is greyed and shows the check text, whatever drawable and
            // text were passed.
            if (smallStatus == stageThree) {
                viewHolder.btnCommitInfo.setText(R.string.tint_tl_check);
                viewHolder.btnCommitInfo.setEnabled(false);
                viewHolder.btnCommitInfo.setBackground(getResources().getDrawable(R.drawable.btn_state_unable_grey));
            } else {
                viewHolder.btnCommitInfo.setBackground(drawable);
                viewHolder.btnCommitInfo.setText(text);
                viewHolder.btnCommitInfo.setEnabled(true);
            }

            viewHolder.iconState.setVisibility(View.INVISIBLE);
        }


        /**
         * The last argument goes straight to setVisibility on the state icon.
         */
        private void setButtonState(Drawable drawable, String text, boolean enabled, int invisible) {
            viewHolder.btnCommitInfo.setBackground(drawable);
            viewHolder.btnCommitInfo.setText(text);
            viewHolder.btnCommitInfo.setEnabled(enabled);
            viewHolder.iconState.setVisibility(invisible);
        }

        private void setModifyState() {
            viewHolder.btnCommitInfo.setBackground(getResources().getDrawable(R.drawable.btn_state_modify_orange));
            viewHolder.btnCommitInfo.setText("修改信息");
            viewHolder.btnCommitInfo.setEnabled(true);
            viewHolder.iconState.setVisibility(View.INVISIBLE);
        }

        private void setReviewingState() {
            viewHolder.btnCommitInfo.setBackground(getResources().getDrawable(R.drawable.btn_state_unable_grey));
            viewHolder.btnCommitInfo.setText("审核中");
            viewHolder.btnCommitInfo.setEnabled(false);
            viewHolder.iconState.setVisibility(View.VISIBLE);
            viewHolder.iconState.setImageResource(R.mipmap.icon_driverauther_state_checking);
        }


        private void openCarCertificate() {
            Intent intent = new Intent(context, HelpCenterActivity.class);
            intent.putExtra("carCertificate", true);
            startActivity(intent);
        }

        private void setDisabledState(String text) {
            viewHolder.btnCommitInfo.setBackground(getResources().getDrawable(R.drawable.btn_state_unable_grey));
            viewHolder.btnCommitInfo.setEnabled(false);
            viewHolder.btnCommitInfo.setText(text);
            viewHolder.iconState.setVisibility(View.INVISIBLE);
        }

        class ViewPagerViewHolder {

            @BindView(R.id.iv_bg_type)
            ImageView ivBgType;
            @BindView(R.id.icon_state)
            ImageView iconState;
            @BindView(R.id.tv_pager)
            TextView tvPager;
            @BindView(R.id.tv_pager_title)
            TextView tvPagerTitle;
            @BindView(R.id.tv_pager_des)
            TextView tvPagerDes;
            @BindView(R.id.btn_commit_info)
            Button btnCommitInfo;

            /**
             * Fills the six fields from this page view; the adapter's styling helpers assume this
             * has run.
             */
            ViewPagerViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
