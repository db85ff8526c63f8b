/*
 * Lets the user type or pick a fuel top-up amount, gets the discounted price from the server,
 * shows the price breakdown, and opens the payment screen with both amounts. loadData wires the
 * click listeners and an input watcher, then requests getDistanceBuyOilInfo to fill the package
 * buttons and price labels. Typing trims the input to two decimals, and after 500 ms without
 * further change requestDistanceAmount posts getDistanceAmount. onResponse branches on the request
 * tag and fills the labels. The getDistanceAmount branch also stores payAmountStr, and the buy
 * click refuses to continue while that value is zero.
 */
package com.ellalor.company.usertypeb.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.usertypeb.DiscountOilAty;
import com.ellalor.company.utils.ApiRequest;
import com.ellalor.company.utils.LogUtil;
import com.ellalor.company.utils.NumberUtils;
import com.ellalor.company.utils.SpUtil;
import com.ellalor.company.utils.ToastUtil;
import com.ellalor.network.ResponseCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 优惠购油
 */

public class DiscountPurchaseOilFragment extends BaseDiscountFragment implements View.OnClickListener, ResponseCallback {
    @BindView(R.id.et_discount_recharge)
    public EditText mRechargeET;
    @BindView(R.id.tv_discount_buy_count)
    public TextView countTV;
    @BindView(R.id.tv_package_first)
    public TextView mPackageFirstTV;
    @BindView(R.id.tv_package_second)
    public TextView mPackageSecondTV;
    @BindView(R.id.tv_package_third)
    public TextView mPackageThirdTV;
    @BindView(R.id.rl_discount_root)
    public View rootRL; // 根布局
    @BindView(R.id.ll_discount_info_container)
    public LinearLayout mDiscountInfoContainerLL; // 优惠信息容器
    @BindView(R.id.tv_discount_pay)
    public TextView discountPayTV; // 实付
    @BindView(R.id.tv_discount_original)
    public TextView mOriginalPriceTV; // 充值折后原价
    @BindView(R.id.tv_discount_pay_amount)
    public TextView mDiscountPayAmountTV; // 折后实付
    @BindView(R.id.ll_discount_container)
    public LinearLayout mDiscountContainer;
    @BindView(R.id.tv_current_discountoil)
    public TextView mCurrentDiscountOilTV; // 本次送油
    @BindView(R.id.tv_discount_current_amount)
    public TextView mCurrentAmountTV; // 当前金额
    @BindView(R.id.tv_oil_price)
    public TextView mOilPriceTT; // 挂牌价
    @BindView(R.id.tv_original_pay)
    public TextView mOriginalPay; // 原充值金额
    @BindView(R.id.tv_original_price)
    public TextView mOriginalPrice; // 原价
    @BindView(R.id.tv_discount_save)
    public TextView mDistcountSave; // 省
    @BindView(R.id.tv_original_pay_title)
    public TextView mOriginalPayTitle; // 原充值金额
    @BindString(R.string.tip_oil_minpayment)
    public String minPaymentTip;
    @BindString(R.string.tip_oil_nullpayment)
    public String nullPaymentTip;
    @BindView(R.id.space_1)
    public View mSpace1;

    /**
     * The three package amounts come from the comma-separated "amounts" field of the info
     * response. They stay 0 until it arrives, so tapping a package earlier puts "0" in the input.
     */
    public int firstPackageAmount;
    public int secondPackageAmount;
    public int thirdPackageAmount;
    /**
     * -1 means no package has been picked. onAmountTextChanged compares the typed integer with it
     * to decide whether the highlight must be cleared.
     */
    public int selectedAmount = -1;
    /**
     * The buy click parses this value. While it parses to zero the click does nothing, so the user
     * cannot proceed until a getDistanceAmount response sets a nonzero amount.
     */
    public String payAmountStr = "0.00"; // 实际支付金额折扣后

    /**
     * The Handler drives the input debounce; amountRequestTask runs on the thread that created
     * this Handler.
     */
    private Handler handler = new Handler();
    /**
     * Keeping one Runnable instance lets removeCallbacks find and cancel the previously posted
     * request.
     */
    private Runnable amountRequestTask = () -> requestDistanceAmount();

    /**
     * These six views form the discount breakdown, which is shown or hidden as one group.
     */
    @BindViews({R.id.tv_original_pay_title, R.id.tv_original_pay, R.id.tv_original_price, R.id.tv_discount_save, R.id.tv_discount_pay, R.id.ll_discount_recharge_des})
    List<View> viewList = new ArrayList<>();

    /**
     * showAction only changes visibility; the texts are filled by onResponse.
     */
    ButterKnife.Action<View> showAction = (view, index) -> view.setVisibility(View.VISIBLE);

    // 隐藏优惠信息，并重置价格显示
    ButterKnife.Action<View> hideAction = (view, index) -> {
        // INVISIBLE keeps each view's layout space, so the screen does not shift when the
        // breakdown toggles. Resetting the prices alongside means hidden rows never keep a stale
        // amount.
        view.setVisibility(View.INVISIBLE);
        resetPriceDisplay();
    };

    /**
     * This field and originalAmount hold the latest getDistanceAmount values; the info response
     * uses same-named locals and does not touch them.
     */
    private double currentDiscountAmount;
    private double originalAmount;

    @Override
    protected String getPageName() {
        // pageName is passed along with each request in this class.
        return pageName;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discount_purchase;
    }

    @Override
    protected void initView(View rootView) {
        // Arguments are optional. ROLE defaults to 1, and only ROLE 0 removes the spacer with
        // GONE, which also frees its layout space.
        Bundle bundle = getArguments();
        if (bundle != null) {
            int role = getArguments().getInt("ROLE", 1);
            if (role == 0) {
                mSpace1.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void loadData(View rootView) {
        // A tap on the root area closes the keyboard and requests a quote at once (see onClick).
        rootRL.setOnClickListener(this);
        countTV.setOnClickListener(this);
        mPackageFirstTV.setOnClickListener(this);
        mPackageSecondTV.setOnClickListener(this);
        mPackageThirdTV.setOnClickListener(this);
        mPackageFirstTV.setOnClickListener(this);
        mPackageSecondTV.setOnClickListener(this);
        mPackageThirdTV.setOnClickListener(this);

        // 金额输入
        mRechargeET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This reads the EditText instead of s; both hold the same content here.
                String text = mRechargeET.getText().toString();
                String[] numbers = text.split("\\."); // 因为 “.” 是特殊字符，所以使用 \\ 进行转义处理
                // 小数点后输入超过两位
                if (numbers.length > 1 && numbers[1].length() > 2) {
                    // 整数部分 + 小数点 + 两位小数
                    int range = numbers[0].length() + 2 + 1;
                    // Example: "12.345" splits into "12" and "345", so range is 2 + 2 + 1 = 5 and
                    // the text becomes "12.34". Setting the text fires afterTextChanged again, and
                    // that second pass takes the else branch with the trimmed value.
                    CharSequence charSequence = text.subSequence(0, range);
                    // 设置最新的文本内容
                    mRechargeET.setText(charSequence);
                    mRechargeET.setSelection(charSequence.length()); // 光标移动到最后
                } else {
                    // This clears the package highlight when the typed text no longer equals the
                    // picked package amount.
                    onAmountTextChanged(text);
                    if (TextUtils.isEmpty(text)) {
                        // An empty field hides the breakdown, and that also resets the price
                        // labels.
                        hideDiscountViews();
                    }

                    // Each change cancels the pending request before posting a new one. Typing
                    // "1", "10", "100" less than 500 ms apart therefore sends a single request,
                    // for "100".
                    handler.removeCallbacks(amountRequestTask);
                    // 延迟500ms，如果不再输入字符，则执行该线程的运行方法
                    handler.postDelayed(amountRequestTask, 500);
                    if (TextUtils.isEmpty(text)) {
                        // The label is zeroed right away rather than waiting for the delayed task,
                        // which sends nothing for empty text.
                        mDiscountPayAmountTV.setText("0.00 元");
                    }
                }
            }
        });

        // userId falls back to 0 when none is stored.
        Long userId = SpUtil.getUserValue("userId", 0L);
        Map<String, Object> params = EllalorApplication.getCommonParams();
        params.put("ssid", EllalorApplication.getSsid());
        params.put("operate", "getDistanceBuyOilInfo");
        params.put("user_id", userId);
        // The result comes back through onResponse and is handled in its getDistanceBuyOilInfo
        // branch.
        ApiRequest.postBuyOilInfo(getActivity(), params, pageName, this);

        // The screen starts with the breakdown hidden. Clearing the input fires the watcher, whose
        // delayed task finds empty text and sends nothing.
        hideDiscountViews();
        mRechargeET.setText("");
    }

    private void showDiscountViews() {
        ButterKnife.apply(viewList, showAction);
    }

    private void hideDiscountViews() {
        ButterKnife.apply(viewList, hideAction);
    }

    private void requestDistanceAmount() {
        String amount = mRechargeET.getText().toString().trim();
        if (!TextUtils.isEmpty(amount)) {
            try {
                // Only whole-number text goes through this check. "20" resets the prices and
                // returns, while "20.5" fails parseLong, the exception is caught, and the code
                // goes on to the request below.
                if (Long.parseLong(amount) < 30) {
                    resetPriceDisplay();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Long userId = SpUtil.getUserValue("userId", 0L);
            Map<String, Object> params = EllalorApplication.getCommonParams();
            params.put("ssid", EllalorApplication.getSsid());
            params.put("operate", "getDistanceAmount");
            params.put("user_id", userId);
            // This only runs after the text was checked as non-empty. Text that is not a number at
            // all, such as ".", sends nothing.
            double parsedAmount;
            try {
                parsedAmount = Double.parseDouble(amount);
            } catch (NumberFormatException e) {
                return;
            }
            // The amount is sent as a double, so "100" and "100.00" produce the same request
            // value.
            params.put("original_amount", parsedAmount);
            // The reply is handled in the getDistanceAmount branch of onResponse.
            ApiRequest.postDistanceAmount(getActivity(), params, pageName, this);
        }
    }

    private void resetPriceDisplay() {
        // Each view is null-checked because the debounced task or a hide can run after unbind has
        // cleared the fields.
        if (mOriginalPay != null) {
            // setFlags replaces the paint's whole flag set with strike-through alone; it does not
            // add strike-through to the existing flags.
            mOriginalPay.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            mOriginalPay.setText("0.00元");
        }
        if (mOriginalPrice != null) {
            String template = getResources().getString(R.string.discount_original_price);
            String text = String.format(template, "0.00");
            mOriginalPrice.setText(text);
        }
        if (mDistcountSave != null) {
            String template = getResources().getString(R.string.discount_save);
            String text = String.format(template, "0.00");
            mDistcountSave.setText(text);
        }
        if (discountPayTV != null) {
            discountPayTV.setText("0.00元");
        }
        if (mDiscountPayAmountTV != null) {
            mDiscountPayAmountTV.setText("0.00元");
            // payAmountStr is reset together with the label, so the buy click cannot carry an
            // earlier discounted amount to payment.
            payAmountStr = NumberUtils.formatNumber(0.00, 2.0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_discount_root:
                //close keyboard
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden and the quote is requested immediately, instead of
                // waiting for the 500 ms debounce.
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                requestDistanceAmount();
                break;
            case R.id.tv_package_first:
                selectPackage(mPackageFirstTV, firstPackageAmount);
                break;
            case R.id.tv_package_second:
                selectPackage(mPackageSecondTV, secondPackageAmount);
                break;
            case R.id.tv_package_third:
                selectPackage(mPackageThirdTV, thirdPackageAmount);
                break;
            case R.id.tv_discount_buy_count:
                // The input must be bound, non-empty and parse to a nonzero number. "abc", "." and
                // "0" all show the empty-payment tip.
                if (mRechargeET != null && !TextUtils.isEmpty(mRechargeET.getText().toString()) && parseAmountOrZero(mRechargeET.getText().toString()) != 0.0) {
                    // While no quote has arrived, or after a reset, payAmountStr parses to 0 and
                    // the click does nothing, with no tip shown.
                    if (Double.parseDouble(payAmountStr) != 0) {
                        String payAmount = mRechargeET.getText().toString();
                        try {
                            // The 30 threshold here matches the one in requestDistanceAmount.
                            // Amounts below it show the minimum-payment tip instead of opening
                            // payment.
                            if (Double.parseDouble(payAmount) < 30) {
                                ToastUtil.showToast(minPaymentTip);
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The payment screen receives type 2, the typed amount as tradeamount and
                        // the discounted amount as payamount.
                        Intent intent = new Intent(getActivity(), DiscountOilAty.class);
                        intent.putExtra("type", 2);
                        intent.putExtra("tradeamount", Double.parseDouble(mRechargeET.getText().toString().trim()));
                        intent.putExtra("payamount", Double.parseDouble(payAmountStr));
                        startActivity(intent);
                    }
                } else {
                    ToastUtil.showToast(nullPaymentTip);
                }
                break;
        }
    }

    /**
     * The order matters. The amount is recorded first, so when highlightPackage sets the text, the
     * watcher's onAmountTextChanged sees an equal value and keeps the highlight. The quote is then
     * requested at once, and the watcher's own delayed request follows 500 ms later.
     */
    private void selectPackage(TextView textView, int amount) {
        selectedAmount = amount;
        resetPackageButtons();
        highlightPackage(textView, amount);
        mRechargeET.setSelection(mRechargeET.getText().toString().length());
        requestDistanceAmount();
    }

    /**
     * Parse failures count as zero, so the buy check can reject non-numeric text without throwing.
     */
    private static double parseAmountOrZero(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    /**
     * All three buttons return to the grey look; the caller highlights at most one afterwards.
     */
    private void resetPackageButtons() {
        mPackageFirstTV.setBackgroundResource(R.drawable.shape_oval_light_gray);
        mPackageSecondTV.setBackgroundResource(R.drawable.shape_oval_light_gray);
        mPackageThirdTV.setBackgroundResource(R.drawable.shape_oval_light_gray);

        mPackageFirstTV.setTextColor(getResources().getColor(R.color.def_unavailable));
        mPackageSecondTV.setTextColor(getResources().getColor(R.color.def_unavailable));
        mPackageThirdTV.setTextColor(getResources().getColor(R.color.def_unavailable));
    }

    /**
     * Example: with package 100 selected, typing "100" keeps the highlight, while "150" clears it.
     * "100.5" or "" make valueOf throw, and the catch clears it too.
     */
    private void onAmountTextChanged(String text) {
        try {
            Integer value = Integer.valueOf(text);
            if (selectedAmount != value) {
                resetPackageButtons();
            }
        } catch (Exception e) {
            e.printStackTrace();
            resetPackageButtons();
        }
    }

    /**
     * Setting the text fires the input watcher, which schedules the debounced request.
     */
    private void highlightPackage(TextView textView, int amount) {
        textView.setBackgroundResource(R.drawable.shape_oval_green);
        textView.setTextColor(getResources().getColor(R.color.colorWhite));
        mRechargeET.setText("" + amount);
    }

    @Override
    public void onErrorResponse(VolleyError error, String what) {

    }

    @Override
    public void onResponse(JSONObject response, String what) {
        // The response is dropped when the fragment is detached, its views are unbound, or the
        // request tag is missing.
        if (getActivity() == null || mOriginalPriceTV == null || TextUtils.isEmpty(what)) {
            return;
        }
        // Comparing from the literal side means a missing "result" simply skips processing instead
        // of throwing.
        if ("success".equals(response.getString("result"))) {
            LogUtil.debug("TRACE", response.toString());

            if ("getDistanceBuyOilInfo".equals(what)) {
                JSONObject data = response.getJSONObject("data");
                if (data != null) {
                    double originalAmount = data.getDouble("originalAmount");
                    double currentDiscountAmount = data.getDouble("currentDiscountAmount");
                    double currentDiscountOil = data.getDouble("currentDiscountOil");
                    double oilPrice = data.getDouble("oilPrice");
                    boolean isDistanceShow = data.getBoolean("isShowDiscountInfo");
                    String amounts = data.getString("amounts");

                    // The original price is drawn struck through; setFlags leaves strike-through
                    // as the only paint flag.
                    mOriginalPriceTV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    mCurrentDiscountOilTV.setText(NumberUtils.formatNumber(currentDiscountOil, 2.0));
                    mOriginalPriceTV.setText("\uffe5" + NumberUtils.formatNumber(originalAmount, 2.0));

                    // This branch only hides the container; nothing in this class shows it again.
                    if (!isDistanceShow) {
                        mDiscountInfoContainerLL.setVisibility(View.GONE);
                    }

                    mCurrentAmountTV.setText("\uffe5" + NumberUtils.formatNumber(currentDiscountAmount, 2.0));
                    mOilPriceTT.setText("" + NumberUtils.formatNumber(oilPrice, 2.0));

                    // 套餐价格
                    if (!TextUtils.isEmpty(amounts)) {
                        // Example: "100,200,300" gives packages of 100, 200 and 300. "100,200"
                        // sets the first two amounts, then index 2 throws. The catch leaves the
                        // button labels unchanged, even though the first two amounts were already
                        // stored.
                        try {
                            String[] splitStr = amounts.split(",");
                            firstPackageAmount = Integer.parseInt(splitStr[0]);
                            secondPackageAmount = Integer.parseInt(splitStr[1]);
                            thirdPackageAmount = Integer.parseInt(splitStr[2]);
                            mPackageFirstTV.setText(firstPackageAmount + "元");
                            mPackageSecondTV.setText(secondPackageAmount + "元");
                            mPackageThirdTV.setText(thirdPackageAmount + "元");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if ("getDistanceAmount".equals(what)) {
                JSONObject data = response.getJSONObject("data");
                if (data != null) {
                    try {
                        // These two values are kept in fields, unlike the locals used in the info
                        // branch.
                        originalAmount = data.getDouble("originalAmount"); // 原始的充值金额
                        currentDiscountAmount = data.getDouble("currentDiscountAmount"); // 折后实付
                        double originalPriceAmount = data.getDouble("originalPriceAmount"); // 充值折前的 原价
                        double savaAmount = data.getDouble("savaAmount"); // 优惠额度
                        double mPayAmount = data.getDouble("amount");//实付金额折扣后

                        // A zero saving hides the group, and the hide resets the prices. The lines
                        // below then overwrite those reset texts with this response's numbers, so
                        // payAmountStr ends up taken from "amount" either way.
                        if (savaAmount == 0) {
                            hideDiscountViews();
                        } else {
                            showDiscountViews();
                        }

                        if (mOriginalPay != null) {
                            mOriginalPay.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            mOriginalPay.setText(NumberUtils.formatNumber(originalAmount, 2.0) + "元");
                        }
                        if (mOriginalPrice != null) {
                            String template = getResources().getString(R.string.discount_original_price);
                            String text = String.format(template, NumberUtils.formatNumber(originalPriceAmount, 2.0));
                            mOriginalPrice.setText(text);
                        }
                        if (mDistcountSave != null) {
                            String template = getResources().getString(R.string.discount_save);
                            String text = String.format(template, NumberUtils.formatNumber(savaAmount, 2.0));
                            mDistcountSave.setText(text);
                        }
                        if (discountPayTV != null) {
                            discountPayTV.setText(NumberUtils.formatNumber(currentDiscountAmount, 2.0) + "元");
                        }
                        // payAmountStr is updated only when the label is still bound, so the
                        // stored amount and the shown one change together.
                        if (mDiscountPayAmountTV != null) {
                            mDiscountPayAmountTV.setText(NumberUtils.formatNumber(mPayAmount, 2.0) + "元");
                            payAmountStr = NumberUtils.formatNumber(mPayAmount, 2.0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
