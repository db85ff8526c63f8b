/*
 * Shows the user's insurance policies and gift coupons in one list. loadInsurance empties the
 * shared insureItems list and sends an insurancePortal request. onResponse fills the list with
 * parsed InsureEntity rows, then a header string followed by CouponEntity rows sorted by start
 * date, and posts a message to uiHandler; the handler switches the page to content and attaches a
 * new MyInsureAdapter over insureItems. The page state is 0 while loading, 1 for content, 2 for
 * error and 3 for empty. Clicking a coupon row whose status is 11 opens a dialog with the service
 * phone number.
 */
package com.ellalor.company.car.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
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
import com.ellalor.company.car.adapter.MyInsureAdapter;
import com.ellalor.company.entities.CouponEntity;
import com.ellalor.company.entities.InsureEntity;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.me.activity.HelpCenterActivity;
import com.ellalor.company.me.viewholder.ContactUsDialogViewHolder;
import com.ellalor.company.utils.ApiRequest;
import com.ellalor.company.utils.DialogUtil;
import com.ellalor.company.utils.LogUtil;
import com.ellalor.company.utils.SpUtil;
import com.ellalor.company.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用来显示我的爱车->保险
 */
public class MyInsureFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    @BindView(R.id.mycar_listview)
    ListView mycarListview;

    /**
     * 保单集合
     */
    protected ArrayList<Object> insureItems = new ArrayList<>();

    @BindView(R.id.tv_coupon_help) TextView tvCouponHelp;
    /**
     * Created on the first service dialog and reused afterwards, so it keeps the phone number
     * passed that first time.
     */
    private ContactUsDialogViewHolder contactDialogHolder;

    /**
     * 加载网络请求数据
     */
    public void loadInsurance() {
        // Emptied before the request, and the current adapter notified, so the list never shows
        // rows from an earlier load and the containsAll checks in onResponse start from an empty
        // list.
        insureItems.clear();
        if (mycarListview != null && mycarListview.getAdapter() != null) {
            ((BaseAdapter) mycarListview.getAdapter()).notifyDataSetChanged();
        }
        long userId = SpUtil.getUserValue("userId",0L);
        Map<String, Object> params = EllalorApplication.getCommonParams();
        params.put("ssid", EllalorApplication.getSsid());
        params.put("operate", "insurancePortal");
        params.put("user_id", userId);
        //日志中不输出ssid
        Map<String, Object> logParams = new HashMap<>(params);
        // The ssid is removed from a copy, so params, the map that is actually sent, still carries
        // it.
        logParams.remove("ssid");
        LogUtil.error("MyInsureFragment", new JSONObject(logParams).toString());
        ApiRequest.requestInsurance(context, params, "MyInsureFragment", this);
    }

    @Override
    public void loadData() {
        // Only puts the page in its loading state; the request itself is sent by loadInsurance,
        // which onRetry calls.
        contentPage.setState(0);
    }

    @Override protected void initData() {
        mycarListview.setOnItemClickListener(this);
    }

    @Override
    public View createContentView() {
        LogUtil.error("MyInsureFragment", "hello");
        return View.inflate(getActivity(), R.layout.mycarfragment_listview, null);
    }

    @Override
    protected String getPageName() {
        return "MyInsureFragment";
    }

    @Override
    public void onRetry() {
        if (contentPage != null) contentPage.setState(0);
        loadInsurance();
    }

    @Override
    public void onErrorResponse(VolleyError error, String operate) {
        switch (operate) {
            case "insurancePortal":
                showError();
                break;
        }
    }

    @Override
    public void onResponse(JSONObject response, String operate) {
        LogUtil.error("MyInsureFragment", "回调");
        // Set to content before any parsing, for every operate; the branches below switch it to
        // empty (3) or error (2) where needed. A result other than success or fail leaves it at
        // content.
        if (contentPage != null) contentPage.setState(1);
        switch (operate) {
            case "insurancePortal":
                LogUtil.error("MyInsureFragment", response.toJSONString());
                try {
                    String result = response.getString("result");
                    if ("success".equals(result)) {
                        String data = response.getString("data");
                        //判断保单信息与优惠券信息是否有值
                        if (!TextUtils.isEmpty(data)) {
                            JSONObject jsonObject = (JSONObject) JSON.parse(data);
                            //判断保单
                            if (!TextUtils.isEmpty(jsonObject.getString("insurance"))) {
                                List<InsureEntity> insureEntities = JSONObject.parseArray(jsonObject.getString("insurance"), InsureEntity.class);
                                // Adds the batch only when not every parsed policy is already in
                                // the list, as judged by the entities' equals; an empty parsed
                                // array adds nothing.
                                if (!(insureItems.containsAll(insureEntities))) {
                                    insureItems.addAll(insureEntities);
                                }
                                LogUtil.error("MyInsureFragment", "集合的长度:" + insureEntities.size());
                            }
                            if (!TextUtils.isEmpty(jsonObject.getString("coupon"))) {
                                List<CouponEntity> couponEntities = JSONObject.parseArray(jsonObject.getString("coupon"), CouponEntity.class);
                                Collections.sort(couponEntities, new Comparator<CouponEntity>() {
                                    @Override
                                    public int compare(CouponEntity lhs, CouponEntity rhs) {
                                        // Orders by start date; coupons without a start date sort first.
                                        if (lhs.getStartDate() == null) return rhs.getStartDate() == null ? 0 : -1;
                                        if (rhs.getStartDate() == null) return 1;
                                        return lhs.getStartDate().compareTo(rhs.getStartDate());
                                    }
                                });
                                // A String header row goes in before the coupons only when at
                                // least one coupon was parsed. insureItems therefore mixes
                                // InsureEntity, String and CouponEntity objects, which onItemClick
                                // tells apart with instanceof.
                                if (couponEntities.size() > 0) {
                                    insureItems.add("赠送交强险保险券");
                                    if (!(insureItems.containsAll(couponEntities))) {
                                        insureItems.addAll(couponEntities);
                                    }
                                }

                            }

                            // Zero means neither array added a row, for instance when both keys
                            // are absent or empty.
                            if (insureItems.size() == 0) {
                                //显示空页面
                                if (contentPage != null) contentPage.setState(3);
                            } else {
                                // The list is shown only inside this check, so the message is
                                // posted only while the help view is bound.
                                if (tvCouponHelp != null) {
                                    tvCouponHelp.setVisibility(View.VISIBLE);
                                    //发送消息显示列表数据
                                    uiHandler.sendEmptyMessage(0);
                                }
                            }

                        } else if (contentPage != null) {
                            //显示空页面
                            if (contentPage != null) contentPage.setState(3);
                        }
                    } else if ("fail".equals(result)) {
                        showError();
                        ToastUtil.showToast("加载数据失败");
                    }
                } catch (JSONException e) {
                    // A malformed data payload ends on the error page rather than the empty one.
                    showError();
                    LogUtil.error("MyInsureFragment", "json解析异常");
                }
                break;

            default:
                break;
        }
    }

    /**
     * 显示错误界面
     */
    private void showError() {
        // State 2 is the error page; the call is skipped when the content page is not available.
        if (contentPage != null) contentPage.setState(2);
    }

    /**
     * Each message builds a fresh MyInsureAdapter over the shared insureItems list, so the adapter
     * reflects whatever onResponse last added.
     */
    private Handler uiHandler = new Handler() {
        @Override public void handleMessage(Message msg) {
            if (contentPage != null) {
                //更改界面
                contentPage.setState(1);
                MyInsureAdapter mycarAdapter = new MyInsureAdapter(context, insureItems);
                if (mycarListview != null) mycarListview.setAdapter(mycarAdapter);
            }

        }
    };

    @Override public void onDestroy() {
        // Drops queued list refreshes so handleMessage does not run against a destroyed fragment.
        uiHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @OnClick({R.id.tv_coupon_help})
    public void onClick( View view) {
        switch (view.getId()) {
            case R.id.tv_coupon_help:
                Intent helpIntent = new Intent(getActivity(), HelpCenterActivity.class);
                helpIntent.putExtra("isInsureHelp",true);
                startActivity(helpIntent);
                break;
        }
    }

    @Override public void onItemClick( AdapterView<?> parent, View view, int position, long id) {
        // position is used as a direct index into insureItems, the same list the adapter was built
        // on.
        Object o = insureItems.get(position);
        if (o instanceof CouponEntity) {
            int status = ((CouponEntity)o).getStatus();
            // Only status 11 opens the service dialog; other statuses, policy rows and the header
            // string do nothing.
            switch(status) {
                case 11:
                    String serviceNum = getString(R.string.service_phone);
                    showServiceDialog(serviceNum);
                    break;
            }
        }
    }

    /**
     * 显示服务对话框
     *
     * @param serPhone
     */
    private void showServiceDialog(String serPhone) {
        View viewBusinessTalks = View.inflate(getActivity(), R.layout.dialog_contactus_callphone, null);
        Dialog dialog = DialogUtil.showKeyDialog(getActivity(), viewBusinessTalks);
        if (contactDialogHolder == null) contactDialogHolder = new ContactUsDialogViewHolder(context, serPhone);
        // Bound against the new dialog each time, so the reused holder points at the views just
        // shown.
        ButterKnife.bind(contactDialogHolder, dialog);
        contactDialogHolder.setDescription("请您拨打客服电话咨询\n" + getString(R.string.service_phone));
    }
}
