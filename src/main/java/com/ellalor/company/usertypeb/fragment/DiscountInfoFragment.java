/*
 * Fragment showing a user's discount-oil amounts and a line graph of report points, with entry
 * points to purchase, package charge and the frozen-funds explanation. After the base class binds
 * views, initView resets the graph lists and may hide the top space. loadData then sets click
 * listeners and, for a stored non-zero user id, sends one getDistanceInfo request, with this
 * fragment as both the JSON and the string callback. onResponse fills the four amount labels and
 * toggles the frozen row from stored installment and pad flags. onResult cuts the report object
 * out of the raw text, parses it into xLabels and yValues, and adds a graph. Purchase first checks
 * the account, then asks validUserIsPast and opens DiscountOilAty only when the package has not
 * expired.
 */
package com.ellalor.company.usertypeb.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.Space;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.home.activity.PackageOilOptionActivity;
import com.ellalor.company.home.viewholder.FrozenInstrucHolder;
import com.ellalor.company.usertypeb.DiscountOilAty;
import com.ellalor.company.usertypeb.callback.StringCallback;
import com.ellalor.company.usertypeb.widget.graphview.DataSeries;
import com.ellalor.company.usertypeb.widget.graphview.GraphView;
import com.ellalor.company.usertypeb.widget.graphview.GraphViewStyle;
import com.ellalor.company.usertypeb.widget.graphview.LineGraphView;
import com.ellalor.company.utils.ApiRequest;
import com.ellalor.company.utils.DialogUtil;
import com.ellalor.company.utils.LogUtil;
import com.ellalor.company.utils.NumberUtils;
import com.ellalor.company.utils.SpUtil;
import com.ellalor.network.ResponseCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DiscountInfoFragment extends BaseDiscountFragment implements ResponseCallback, StringCallback {

    /**
     * These are parallel lists: entry i of xLabels labels entry i of yValues. parsePoints appends
     * to both together, and showGraph reads them by the same index.
     */
    private List<String> xLabels = new ArrayList<>();
    private List<Double> yValues = new ArrayList<>();
    @BindView(R.id.tv_discount_purchase)
    public TextView mDiscountPurchase;
    @BindView(R.id.rl_discount_frozen)
    public LinearLayout mDiscountFrozenRL;
    @BindView(R.id.discount_oil_total_title)
    public TextView mTotalTV;
    @BindView(R.id.discount_oil_current_title)
    public TextView mCurrentTV;
    @BindView(R.id.discount_oil_already_title)
    public TextView mAlreadyTV;
    @BindView(R.id.tv_discount_frozen)
    public TextView mFrozenTV;
    @BindView(R.id.tv_discount_frozen_title)
    public TextView mFrozenTitleTV;
    @BindView(R.id.space_1)
    Space mSpace1;
    /**
     * The root view is kept from initView because onResult needs it to find the graph container.
     */
    private View rootView;

    /**
     * The activity is captured in onCreateView and used for dialogs, toasts and the validity
     * request. It is null-checked before the validUserIsPast response is handled.
     */
    private Context context;
    /**
     * The user id is read once in onCreateView, with 0 when none is stored. requestValidUser sends
     * this value, while loadData reads its own copy.
     */
    private long userId;

    @Override
    protected void initView(View view) {
        // The lists are cleared so a recreated view starts with empty graph data instead of adding
        // to points from an earlier response.
        xLabels.clear();
        yValues.clear();
        rootView = view;
        //判断角色类型
        Integer role = SpUtil.getUserValue("roleType", 1);
        // Without arguments the top space stays visible. FLAG_HIDE_TOPSPACE set to true makes it
        // GONE, so it takes no layout space.
        Bundle bundle = getArguments();
        if (bundle != null) {
            boolean flag = getArguments().getBoolean("FLAG_HIDE_TOPSPACE");
            if(flag){
                mSpace1.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void loadData(View view) {
        // These method references send taps on the frozen title to the instructions dialog, and
        // taps on the purchase label to the account check.
        mFrozenTitleTV.setOnClickListener(this::onFrozenTitleClick);
        mDiscountPurchase.setOnClickListener(this::onPurchaseClick);
        //请求数据
        Long userId  = SpUtil.getUserValue("userId", 0L);
        // A stored value of 0 means no user, so nothing is requested and the amount labels keep
        // their layout text.
        if (userId != 0L) {
            Map<String, Object> params = EllalorApplication.getBaseParams();
            params.put("ssid", EllalorApplication.getSsid());
            params.put("operate", "getDistanceInfo");
            params.put("user_id", userId);
            // The fragment is both the JSON and the string callback; the string path feeds the
            // graph through onResult.
            ApiRequest.requestDistanceInfo(getActivity(), params, "DiscountInfoFragment", this, this);
        }

    }

    void onFrozenTitleClick(View v) {
        showFrozenInstructions();
    }

    /**
     * Purchase needs a ready account; otherwise a prompt is shown and no request is made. When the
     * account is ready, requestValidUser opens the loading dialog, and the validUserIsPast
     * response decides whether DiscountOilAty opens.
     */
    void onPurchaseClick(View v) {
        if(!NumberUtils.isAccountReady()){
            NumberUtils.showAccountPrompt(getActivity());
        }else {
            requestValidUser();
        }
    }

    private void showFrozenInstructions() {
        View frozenStatusView = View.inflate(getActivity(), R.layout.dialog_frozen_instruc, null);
        Dialog dialog = DialogUtil.createDialog(getActivity(), frozenStatusView, 0, 0.8);
        FrozenInstrucHolder frozenInstrucHolder = new FrozenInstrucHolder(context);
        // The holder is bound against the dialog so its fields resolve inside the dialog's
        // content. The dismiss listener below unbinds it, releasing those views when the dialog
        // closes.
        Unbinder bind = ButterKnife.bind(frozenInstrucHolder, dialog);
        frozenInstrucHolder.loadInstructions();
        dialog.setOnDismissListener(dialogInterface -> bind.unbind());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discount_info;
    }

    @Override
    public void onErrorResponse(VolleyError error, String operate) {
        // Only validUserIsPast needs cleanup on error: closing the loading dialog that
        // requestValidUser opened. A failed getDistanceInfo leaves the screen unchanged.
        switch (operate) {
            case "validUserIsPast":
                DialogUtil.dismissLoading(context);
                break;
        }
    }

    /**
     * 未分期（是否分期为0）并且已经绑定了平板的用户，隐藏冻结信息
     */
    @Override
    public void onResponse(JSONObject response, String operate) {
        LogUtil.debug("TRACE", response.toString());
        switch (operate) {
            case "getDistanceInfo":
                // Every step below requires result to equal success and a non-null data object;
                // otherwise the response changes nothing.
                String result = response.getString("result");
                if ("success".equals(result)) {
                    JSONObject object = response.getJSONObject("data");
                    if (object != null) {
                        //优惠油总量
                        double totalDiscountOil = object.getDouble("totalDiscountOil");
                        double currentDiscountOil = object.getDouble("currentDiscountOil");
                        double discountedOil = object.getDouble("discountedOil");
                        double frozenFundOil = object.getDouble("frozenFundOil");
                        // The null checks cover labels that unbinding has already released.
                        if(mAlreadyTV != null)
                            mAlreadyTV.setText(NumberUtils.formatDecimal(discountedOil, 2.0) + "L");
                        if(mCurrentTV != null)
                            mCurrentTV.setText(NumberUtils.formatDecimal(currentDiscountOil, 2.0) + "L");
                        if(mTotalTV != null)
                            mTotalTV.setText(NumberUtils.formatDecimal(totalDiscountOil, 2.0) + "L");
                        if(mFrozenTV != null) {
                            mFrozenTV.setText(NumberUtils.formatDecimal(frozenFundOil, 2.0) + "L");

                            //分期
                            int isInstallmentUser = SpUtil.getUserValue("installmentUser",0);
                            //平板
                            int isPadBind = SpUtil.getUserValue("padBind", 0);
                            LogUtil.error("DiscountInfoFragment","是否分期:"+isInstallmentUser);

                            // The frozen row is hidden only for a user with installmentUser 0 and
                            // padBind 1. For example, 0 and 1 hide it, while 1 and 1, or 0 and 0,
                            // show it. The row is toggled only when mFrozenTV is bound.
                            boolean forzenUser = isInstallmentUser == 0 && isPadBind == 1;

                            if (!forzenUser){
                                mDiscountFrozenRL.setVisibility(View.VISIBLE);
                            }else if (forzenUser){
                                mDiscountFrozenRL.setVisibility(View.GONE);
                            }
                        }
                    }
                }
                break;
            case "validUserIsPast":
                LogUtil.error("DiscountInfoFragment", "validUserIsPast" + response.toJSONString());
                // Both the loading dialog and the toast need the context, so nothing here runs
                // without it.
                if(context != null){
                    DialogUtil.dismissLoading(context);
                    String result1 = response.getString("result");
                    if ("success".equals(result1)) {
                        JSONObject jsonObject = response.getJSONObject("data");
                        int isPast = jsonObject.getInteger("isPast");
                        // An isPast of 1 means the package has expired: a toast is shown and the
                        // purchase screen is not opened. Any other value opens DiscountOilAty with
                        // type 1.
                        if (1 == isPast) {
                            NumberUtils.showToast(context, context.getResources().getString(R.string.tint_purchase_msg));
                            return;
                        }
                        Intent intent = new Intent(getActivity(), DiscountOilAty.class);
                        intent.putExtra("type", 1);
                        startActivity(intent);
                    }
                }

                break;
        }
    }

    /**
     * 解析出折线图的数据点
     */
    @Override
    public void onResult(String response) {
        // This is a plain substring test, so any occurrence of success anywhere in the body lets
        // parsing go ahead.
        boolean flag = response.contains("success");
        if (flag) {
            try {
                // The report is cut out of the raw text rather than parsed as JSON. From the first
                // discountOilReport key, it takes the span from the next opening brace through the
                // first closing brace. For example, a body holding
                // "discountOilReport":{"d1":1.5,"d2":2} yields {"d1":1.5,"d2":2}. The object must
                // therefore be flat, since the first closing brace ends it.
                int position = response.indexOf("discountOilReport");
                if (position != -1) {
                    String list = response.substring(position);
                    int start = list.indexOf("{");
                    int end = list.indexOf("}") + 1;
                    String data = list.substring(start, end);
                    LogUtil.debug("TRACE", "point list : " + data);
                    parsePoints(data);
                    showGraph(rootView, xLabels, yValues);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 解析折线图点坐标对
     */
    private void parsePoints(String data) {
        if (data.contains("{") && data.contains("}")) {
            // The outer braces are stripped, pairs are split on commas, and each pair is split on
            // a colon. Each key loses its first and last characters, which are its quotes. With
            // {"d1":1.5,"d2":2} this adds labels d1 and d2 and values 1.5 and 2.0. Keys and values
            // must not contain commas or colons. An empty object {} throws on the key substring,
            // and onResult catches it, so no graph is added.
            String temp = data.substring(1, data.length() - 1);
            String[] arrays = temp.split(",");
            for (String item : arrays) {
                String[] values = item.split(":");
                String key = values[0].substring(1, values[0].length() - 1);
                xLabels.add(key);
                // A malformed value throws NumberFormatException, which propagates to the catch in
                // onResult.
                double value = Double.parseDouble(values[1]);
                yValues.add(value);
            }
        }
    }

    /**
     * 绘制折线图
     */
    private void showGraph(View rootView, List<String> xLabels, List<Double> yValues) {
        // The x coordinates are the list indexes 0 to size-1, so points are evenly spaced, and the
        // horizontal labels come from xLabels in the same order.
        int size = xLabels.size();
        GraphView.DataPoint[] values = new GraphView.DataPoint[size];
        for (int x = 0; x < size; x++) {
            values[x] = new GraphView.DataPoint(x, yValues.get(x));
        }
        DataSeries exampleSeries1 = new DataSeries(values);
        LineGraphView graphView = new LineGraphView(getActivity(), "");
        String[] hlabels = new String[xLabels.size()];
        for (int i = 0; i < xLabels.size(); i++) {
            hlabels[i] = xLabels.get(i);
        }
        graphView.setHorizontalLabels(hlabels);
        graphView.addSeries(exampleSeries1);
        GraphViewStyle viewStyle = graphView.getGraphViewStyle();
        viewStyle.setLabelColor(Color.BLACK);
        viewStyle.setGridColor(Color.BLACK);
        viewStyle.setLabelCount(5);
        graphView.setGraphViewStyle(viewStyle);
        // The graph is added to the graph1 container, found under the root view kept by initView.
        LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.graph1);
        linearLayout.addView(graphView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  super.onCreateView(inflater, container, savedInstanceState);
        // The context is taken after super has inflated and bound the layout. This happens before
        // onViewCreated runs initView and loadData, so it is set before any request or click
        // handler needs it.
        context = getActivity();
        userId = SpUtil.getUserValue("userId", 0L);
        //初始化绑定控件
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected String getPageName() {
        return "DiscountInfoFragment";
    }

    /**
     * The generated binder sets this method as a debounced click listener on tv_package_charge.
     */
    @OnClick(R.id.tv_package_charge)
    public void onClick() {
        if(!NumberUtils.isAccountReady()){
            NumberUtils.showAccountPrompt(getActivity());
        }else {
            //套餐选择
            Intent intent = new Intent(getActivity(), PackageOilOptionActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 判断是否要套餐过期
     *
     */
    private void requestValidUser() {
        // The loading dialog is closed by both the error and the success handler for
        // validUserIsPast.
        DialogUtil.showLoading(context, "");
        Map<String, Object> params = EllalorApplication.getBaseParams();
        params.put("ssid", EllalorApplication.getSsid());
        params.put("operate", "validUserIsPast");
        // This sends the user id captured in onCreateView, not a fresh read.
        params.put("user_id", userId);
        ApiRequest.requestValidUserIsPast(context, params, "DiscountInfoFragment", this);
    }

}
