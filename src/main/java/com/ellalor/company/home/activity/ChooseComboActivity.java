/*
 * Shows a product with its combo options, lets the user pick combo A or B on another screen, and
 * then passes the chosen combo and its price to a buy screen. initData restores a stored combo
 * type, title and price from SpUtil and starts the product request. onResponse parses the reply
 * into productAndComboEntity and fills the product, dingdingpai and gift views. Tapping the combo
 * text opens ChooseAorBCombaActivity for a result, and onActivityResult records the picked type in
 * comboType and stores it. The buy button needs both a nonzero comboType and loaded data, and
 * looks up the plan price before starting ChooseBuyWayActivity.
 */
package com.ellalor.company.home.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.base.BaseActivity;
import com.ellalor.company.entities.ProductAndComboEntity;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.utils.ApiRequest;
import com.ellalor.company.utils.LogUtil;
import com.ellalor.company.utils.SpUtil;
import com.ellalor.company.utils.ToastUtil;

import java.util.List;
import java.util.Map;

public class ChooseComboActivity extends BaseActivity {
    @BindView(R.id.tv_activity_choosecombo)
    TextView tvActivityChoosebuyway;
    @BindView(R.id.btn_activity_choosecombo_immidatebuy)
    Button btnActivityChoosebuywayImmidatebuy;
    @BindView(R.id.tv_activity_choosecombo_productname)
    TextView tvActivityChoosecomboProductname;
    @BindView(R.id.tv_activity_choosecombo_productprice)
    TextView tvActivityChoosecomboProductprice;
    @BindView(R.id.rl_one)
    RelativeLayout rlOne;
    @BindView(R.id.tv_dingdingpai_originprice)
    TextView tvDingdingpaiOriginprice;
    @BindView(R.id.tv_dingdingpai_currentPrice)
    TextView tvDingdingpaiCurrentPrice;
    @BindView(R.id.tv_activity_choosecombo_gifts)
    TextView tvActivityChoosecomboGifts;
    @BindView(R.id.iv_activity_choosecombo_dingdingpai)
    ImageView ivActivityChoosecomboDingdingpai;
    @BindView(R.id.ll_dingdingpaiandgifts)
    LinearLayout llDingdingpaiandgifts;
    @BindView(R.id.ll_dingdingpai)
    LinearLayout llDingdingpai;
    @BindView(R.id.tv_activity_dingdingpai_name)
    TextView tvActivityDingdingpaiName;
    @BindView(R.id.tv_dingdingpai_desc)
    TextView tvDingdingpaiDesc;
    @BindView(R.id.activity_choosecombo_success)
    RelativeLayout activityChoosecomboSuccess;
    /**
     * Zero means no combo has been chosen, and the buy button will not continue while it stays
     * zero.
     */
    private int comboType = 0;
    /**
     * These codes go into comboType for plan types "A" and "B". They are what gets saved under
     * "comboType" and passed to the buy screen.
     */
    private int comboTypeA = 2;
    private int comboTypeB = 3;
    private ProductAndComboEntity productAndComboEntity;
    //套餐的价格
    private String price;

    @Override
    protected String getTag() {
        return ChooseComboActivity.class.getSimpleName();
    }

    @Override
    public int getTitleBarColor() {
        return R.color.color_title_black;
    }

    @Override
    protected void initData() {
        tvTitle.setText("选择套餐");
        EllalorApplication.addModalActivity(this);
        rl_title.setBackgroundColor(getResources().getColor(R.color.color_title_black));
        // Restores the last choice from user storage, so a returning user sees the earlier
        // selection. The title text is shown only when a combo was stored and a title exists.
        comboType = SpUtil.getUserValue("comboType", 0);
        // This local price only feeds the display below. The price field is set later, by
        // onActivityResult or by the buy click.
        String price = SpUtil.getUserValue("price", "");
        if (comboType != 0 && !TextUtils.isEmpty(SpUtil.getUserValue("title", ""))) {
            tvActivityChoosebuyway.setText("已选择“" + SpUtil.getUserValue("title", "") + "”");
        }
        if (!TextUtils.isEmpty(price)) {
            tvActivityChoosecomboProductprice.setText("¥  " + price);
        }
        // The request is sent last, after the stored values are shown, and its reply arrives in
        // onResponse or onErrorResponse.
        loadProductInfo();
    }


    /**
     * 加载套餐数据以及产品数据
     */
    private void loadProductInfo() {
        showLoading();
        // The common parameters from the application get the session id, the operation name and
        // the user id added. Passing this makes the activity the callback for both outcomes.
        final Map<String, Object> paramMap = EllalorApplication.getCommonParams();
        paramMap.put("ssid", EllalorApplication.getSsid());
        paramMap.put("operate", "getProductInfo");
        paramMap.put("user_id", userId);
        ApiRequest.request(tag, paramMap, "ChooseComboActivity", this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choosecombo;
    }

    @Override
    public void reload() {
        showLoading();
        loadProductInfo();
    }

    @OnClick({R.id.tv_activity_choosecombo, R.id.btn_activity_choosecombo_immidatebuy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_activity_choosecombo:
                // Without parsed data there is nothing to pass to the combo picker, so the user
                // gets a toast instead.
                if (productAndComboEntity == null) {
                    ToastUtil.showToast("未获取到套餐数据");
                    return;
                }
                Intent intent = new Intent(tag, ChooseAorBCombaActivity.class);
                intent.putExtra("productAndComboEntity", productAndComboEntity);
                // Request code 1; the picked combo comes back in onActivityResult.
                startActivityForResult(intent, 1);
                break;
            case R.id.btn_activity_choosecombo_immidatebuy:
                // Requires a prior choice, either restored in initData or made through
                // onActivityResult.
                if (comboType == 0) {
                    ToastUtil.showToast("请选择返油套餐");
                    return;
                }
                if (productAndComboEntity == null || productAndComboEntity.getData() == null) {
                    return;
                }
                Intent intent2 = new Intent(tag, ChooseBuyWayActivity.class);
                intent2.putExtra("comboType", comboType);
                intent2.putExtra("productAndComboEntity", productAndComboEntity);
                List<ProductAndComboEntity.DataBean.ProductPlansBean> productPlans = productAndComboEntity .getData().getProductPlans();
                // Scans every plan and keeps the price of the last one whose type matches the
                // chosen combo. For example, comboType 3 with plans A at "100" and B at "200"
                // gives price "200". If no plan matches, price keeps the value it already had.
                for (ProductAndComboEntity.DataBean.ProductPlansBean p : productPlans) {
                    if (comboType == comboTypeB) {
                        if ("B".equals(p.getType())) {
                            price = p.getPrice();
                        }
                    }
                    if (comboType == comboTypeA) {
                        if ("A".equals(p.getType())) {
                            price = p.getPrice();
                        }
                    }
                    LogUtil.error("ChooseComboActivity", "price:  " + price);
                }
                intent2.putExtra("price", price);
                // Stored so initData can show this price the next time the screen opens.
                SpUtil.putUserValue("price",price);
                startActivity(intent2);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or one that returns no intent, leaves the current choice as it was.
        if (data == null || resultCode != RESULT_OK) {
            return;
        }
        String result = data.getStringExtra("result");
        // The price is taken and shown even when result is neither "A" nor "B"; in that case
        // comboType is not changed.
        price = data.getStringExtra("price");
        tvActivityChoosecomboProductprice.setText("¥  " + price);
        // Each known result sets comboType and saves it so initData can restore it. The title
        // shown is read from storage, not from the returned intent.
        if (!TextUtils.isEmpty(result) && "A".equals(result)) {
            tvActivityChoosebuyway.setText("已选择“" + SpUtil.getUserValue("title", "") + "”");
            comboType = comboTypeA;
            SpUtil.putUserValue("comboType",comboTypeA);
        }
        if (!TextUtils.isEmpty(result) && "B".equals(result)) {
            tvActivityChoosebuyway.setText("已选择“" + SpUtil.getUserValue("title", "") + "”");
            comboType = comboTypeB;
            SpUtil.putUserValue("comboType",comboTypeB);
        }

    }


    @Override
    public void onErrorResponse(VolleyError volleyError, String operate) {
        hideLoading();
        LogUtil.error("ChooseComboActivity", "失败" + volleyError.getMessage());
    }

    @Override
    public void onResponse(JSONObject jsonObject, String operate) {

        LogUtil.error("ChooseComboActivity", jsonObject.toString());
        // With no context in tag, the response is dropped after the loading view is hidden.
        if (tag == null) {
            hideLoading();
            return;
        }
        try {
            // A fastjson parse failure goes to the JSONException handler below. A successful parse
            // replaces any earlier entity, which the click handlers then use.
            productAndComboEntity = JSONObject.parseObject(jsonObject.toString(), ProductAndComboEntity.class);
            String result = productAndComboEntity.getResult();
            if ("success".equals(result)) {
                dismissLoading();
                ProductAndComboEntity.DataBean.DingdingpaiBean dingdingpai = productAndComboEntity
                        .getData().getDingdingpai();
                String productName = productAndComboEntity.getData()
                        .getProductName();
                final List<String> gifts = productAndComboEntity.getData()
                        .getGifts();
                if (!TextUtils.isEmpty(productName)) {
                    tvActivityChoosecomboProductname.setText(productName);
                }
                // Without dingdingpai the block and icon are hidden; otherwise they are shown and
                // the texts are filled in.
                if (dingdingpai == null) {//不可叮叮拍
                    llDingdingpai.setVisibility(View.GONE);
                    ivActivityChoosecomboDingdingpai.setVisibility(View.GONE);
                } else {//可叮叮拍
                    llDingdingpai.setVisibility(View.VISIBLE);
                    ivActivityChoosecomboDingdingpai.setVisibility(View.VISIBLE);
                    tvActivityDingdingpaiName.setText(dingdingpai.getName());
                    tvDingdingpaiDesc.setText(dingdingpai.getRemark());
                    // The original price is hidden only when it is empty and a current price
                    // exists. In every other case it is drawn struck through beside the current
                    // one. For example, origin "" and current "99" shows only "¥  99".
                    if (TextUtils.isEmpty(dingdingpai.getOriginPrice()) && !TextUtils.isEmpty(dingdingpai.getCurrentPrice())) {
                        tvDingdingpaiOriginprice.setVisibility(View.GONE);
                        tvDingdingpaiCurrentPrice.setText("¥  " + dingdingpai.getCurrentPrice());
                    } else {
                        tvDingdingpaiOriginprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        tvDingdingpaiOriginprice.getPaint().setAntiAlias(true);//抗锯齿
                        tvDingdingpaiOriginprice.setText("¥  " + dingdingpai.getOriginPrice());
                        tvDingdingpaiCurrentPrice.setText("¥  " + dingdingpai.getCurrentPrice());
                    }
                }
                if (gifts == null || gifts.size() == 0) {
                    tvActivityChoosecomboGifts.setVisibility(View.GONE);
                } else {
                    //设置赠品
                    StringBuilder stringBuilder = new StringBuilder();
                    // Joins the gifts with newlines and no trailing one: ["a", "b", "c"] becomes
                    // "a\nb\nc".
                    for (int i = 0; i < gifts.size(); i++) {
                        if (i == gifts.size() - 1) {
                            stringBuilder.append(gifts.get(i));
                            continue;
                        }
                        stringBuilder.append(gifts.get(i)).append("\n");
                    }
                    tvActivityChoosecomboGifts.setText(stringBuilder);
                }
                // The outer block is hidden only when both dingdingpai and gifts are null. An
                // empty gifts list keeps it visible, with the gift text hidden.
                if (dingdingpai == null && gifts == null) {
                    llDingdingpaiandgifts.setVisibility(View.GONE);
                } else {
                    llDingdingpaiandgifts.setVisibility(View.VISIBLE);
                }
            } else {
                // Any result other than "success" only hides loading and logs, leaving the views
                // unchanged. productAndComboEntity still holds the parsed reply, so the combo
                // click will pass it on.
                hideLoading();
                LogUtil.error("ChooseComboActivity", "获取购买套餐数据失败");
            }
        } catch (JSONException e) {
            hideLoading();
            LogUtil.error("ChooseComboActivity", "products" + e.getMessage());
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the choice held by this instance only. The stored "comboType" value is untouched,
        // so initData can still restore it.
        comboType = 0;
        // Pairs with addModalActivity in initData, so the application stops listing this screen
        // once it is destroyed.
        EllalorApplication.removeModalActivity(this);
    }
}
