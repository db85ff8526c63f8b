/*
 * Oil-card top-up screen that offers two ways to pay: an immediate amount or a multi-month
 * package. The amount comes from three radio buttons or typed input, and the package is picked
 * from a grid built from a stored list. The radio handlers, the text watcher and the grid click
 * handler each reset the other inputs and record the choice in chargeMode, chargeAmount and
 * selectedPosition. They also write a summary line. onClick reads that shared state to check the
 * choice, and for immediate amounts it enforces a multiple of 100. It then opens the matching
 * detail screen with the card type from user preferences.
 */
package com.ellalor.company.car.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.car.adapter.OilPackageAdapter;
import com.ellalor.company.entities.PackageOil;
import com.ellalor.company.me.activity.HelpCenterActivity;
import com.ellalor.company.utils.LogUtil;
import com.ellalor.company.utils.NumberUtils;
import com.ellalor.company.utils.SpUtil;
import com.ellalor.company.utils.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;

public class OnlineChargeActivity extends BasicActivity {

    @BindView(R.id.et_input_money)
    EditText etInputMoney;
    @BindView(R.id.tv_discount_des)
    TextView tvDiscountDes;
    @BindView(R.id.gv_package_charge)
    GridView gvPackageCharge;
    @BindView(R.id.tv_oilcharge_des)
    TextView tvOilchargeDes;
    @BindView(R.id.tv_oilcharge_detail)
    TextView tvOilchargeDetail;
    @BindView(R.id.ll_package_container)
    LinearLayout llPackageContainer;
    @BindView(R.id.tv_charge_particulars)
    TextView tvChargeParticulars;
    @BindView(R.id.rb_immediate_200)
    RadioButton rbImmediate200;
    @BindView(R.id.rg_immediate_charge)
    RadioGroup rgImmediateCharge;
    @BindView(R.id.rb_immediate_500)
    RadioButton rbImmediate500;
    @BindView(R.id.rb_immediate_1000)
    RadioButton rbImmediate1000;

    /**
     * Grid positions index straight into this list, and the adapter is built on the same list, so
     * changing a package's select flag here changes what the grid draws.
     */
    private ArrayList<PackageOil> packages;
    private OilPackageAdapter packageAdapter;
    private JSONArray packageJson;
    /**
     * -1 means no package is chosen; otherwise it is the grid position used by onClick to fetch
     * the package.
     */
    private int selectedPosition = -1;
    /**
     * 0 is no valid choice, 1 is an immediate amount held in chargeAmount, and 2 is the package at
     * selectedPosition.
     */
    private int chargeMode;
    private double chargeAmount;
    /**
     * Set only when a package is clicked and passed on to the package detail screen as "avgMoney".
     */
    private String averageMonthlyText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_oil_charge;
    }

    @Override
    protected void initViews() {
        tvHeadExtend.setVisibility(View.VISIBLE);
        tvHeadExtend.setText(R.string.instruc);
        tvTitle.setText(R.string.title_oil_charge);
        packages = new ArrayList();
        llPackageContainer.setVisibility(View.VISIBLE);
        String oilDesc = SpUtil.getAppValue("oilDesc", "");
        String oilDiscountAmount = SpUtil.getAppValue("oilDiscountAmount", "");
        String oilDiscountRate = SpUtil.getAppValue("oilDiscountRate", "");
        // The discount values come from app preferences; the rate must be a parseable number here.
        double v = Double.parseDouble(oilDiscountRate);
        // The stored rate is a fraction and is shown as a tenth-based discount, e.g. 0.95 becomes
        // "9.5". Trailing zeros are dropped, so 0.9 becomes "9" and matches the plain number in
        // the description text.
        oilDiscountRate = BigDecimal.valueOf(v).multiply(BigDecimal.TEN).stripTrailingZeros().toPlainString();
        if (!TextUtils.isEmpty(oilDesc)) {
            // Split the description around the amount and rate so both can be highlighted
            String[] split = oilDesc.split(oilDiscountAmount);
            // The text after the amount is split again around the formatted rate. This leaves the
            // pieces before, between and after the two numbers, which are rebuilt with both
            // numbers passed through NumberUtils.highlight.
            String[] split1 = split[1].split(oilDiscountRate);
            tvDiscountDes.setText(split[0]);
            tvDiscountDes.append(NumberUtils.highlight(oilDiscountAmount));
            tvDiscountDes.append(split1[0]);
            tvDiscountDes.append(NumberUtils.highlight(oilDiscountRate));
            tvDiscountDes.append(split1[1]);
        }
        // The stored package list is a JSON array of comma-separated strings: id, month-package
        // label, month count, full amount, discount figure, discounted price. An example entry is
        // "3,12个月套餐,12,1200,9,1080".
        String strPackage = SpUtil.getAppValue("oilPackageList", "");
        packageJson = JSON.parseArray(strPackage);
        if (packageJson != null) {
            for (int i = 0; i < packageJson.size(); i++) {
                String[] split = ((String) packageJson.get(i)).split(",");
                PackageOil packageOil = new PackageOil();
                packageOil.setPackageID(Integer.parseInt(split[0]));
                packageOil.setMonths(Integer.parseInt(split[2]));
                packageOil.setOilAmount(split[3]);
                packageOil.setDiscountMoney(split[5]);
                try {
                    // Saving is the full amount minus the discounted price, e.g. "1200" and
                    // "1080.5" give "119.5".
                    packageOil.setSaveMoney("" + (Double.parseDouble(split[3]) -
                            Double.parseDouble(split[5])));
                } catch (NumberFormatException e) {
                    // An amount or price that cannot be parsed shows no saving.
                    packageOil.setSaveMoney("");
                }
                packageOil.setOilMonthPackage(split[1]);
                // Field 4 is wrapped between the fixed prefix and suffix text to form the discount
                // label.
                packageOil.setOilDiscount("立享" + split[4] + "折");
                packageOil.setIsSelect(false);
                packages.add(packageOil);
            }
            // Adapter and grid are only created when a package list exists; otherwise
            // packageAdapter stays null, which clearPackageSelection checks.
            packageAdapter = new OilPackageAdapter(this, packages);
            gvPackageCharge.setAdapter(packageAdapter);
            // Checking 200 fires onCheckedChanged, so the screen opens with chargeMode 1 and
            // chargeAmount 200 as its default choice.
            rbImmediate200.setChecked(true);
        }
        etInputMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtil.error("devuser", "start" + start + "  before" + before +
                        "count  " + count);
                // Fires when one character at the start is removed, e.g. backspacing the only
                // digit of "5". The summary is blanked so a stale amount is not left showing once
                // the field is empty.
                if (start == 0 && before == 1) {
                    tvChargeParticulars.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String et_money = etInputMoney.getText().toString().trim();
                // Empty text is ignored, so the handlers that call setText("") to clear the field
                // keep the mode and amount they just set.
                if (!TextUtils.isEmpty(et_money)) {
                    selectedPosition = -1;
                    chargeMode = 1;
                    tvChargeParticulars.setText(et_money + "元");
                    // clearCheck fires onCheckedChanged with isChecked false for the checked
                    // button, which that handler ignores.
                    rgImmediateCharge.clearCheck();
                    clearPackageSelection();
                    // Assigned last, after the listeners triggered above have run. Input that
                    // is not a number, such as ".", leaves no mode chosen.
                    try {
                        chargeAmount = Double.parseDouble(et_money);
                    } catch (NumberFormatException e) {
                        chargeMode = 0;
                    }
                }
            }
        });
    }

    /**
     * Unselects every package and blanks the package description lines if any was selected. The
     * adapter refresh is skipped when no grid adapter was built.
     */
    private void clearPackageSelection() {
        for (int i = 0; i < packages.size(); i++) {
            PackageOil packageOil = packages.get(i);
            if (packageOil.isSelect()) {
                packageOil.setIsSelect(false);
                tvOilchargeDes.setText("");
                tvOilchargeDetail.setText("");
            }
        }
        if (packageAdapter != null) {
            packageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected String getPageName() {
        return "OnlineChargeActivity";
    }

    @Override
    public void onErrorResponse(VolleyError volleyError, String operate) {

    }

    @Override
    public int getTitleBarColor() {
        return R.color.color_title_black;
    }

    @Override
    public void onResponse(JSONObject jsonObject, String operate) {

    }

    @OnClick({R.id.btn_charge_next, R.id.tv_head_extend})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_charge_next:
                // Only logged; the chosen package is tracked in selectedPosition instead.
                int selectedItemPosition = gvPackageCharge.getSelectedItemPosition();
                LogUtil.errorByClass(this, "selectedPosition:" +
                        selectedItemPosition + "----------------");
                // Proceeds if a radio button is checked, the input has text, or a package is
                // chosen; otherwise the user is asked to pick one.
                if (rgImmediateCharge.getCheckedRadioButtonId() != -1 ||
                        !TextUtils.isEmpty(etInputMoney.getText().toString().trim()) ||
                        selectedPosition != -1) {
                    // Rejects immediate amounts that are not whole hundreds. For example, 250
                    // gives 2.5 > 2 and is refused, while 300 gives 3.0, which is not > 3, and
                    // passes.
                    if (chargeMode == 1 && chargeAmount / 100 > (int) (chargeAmount / 100)) {
                        ToastUtil.showToast("充值金额请输入100的整数倍");
                        return;
                    }
                    String cardType = SpUtil.getUserValue("cardType", "");
                    // With chargeMode 0, i.e. text that failed to parse, neither case matches and
                    // nothing opens.
                    switch (chargeMode) {
                        case 1: //立即充值
                            Intent intent = new Intent(this, ImmediateChargeDetailActivity.class);
                            intent.putExtra("oilType", cardType);
                            intent.putExtra("immediate_amount", "" + chargeAmount);
                            startActivity(intent);
                            break;
                        case 2: //套餐
                            Intent packageIntent = new Intent(this, PackageChargeDetailActivity.class);
                            // selectedPosition is a valid grid position whenever chargeMode is 2,
                            // since only onItemClick sets that mode.
                            PackageOil packageOil = packages.get(selectedPosition);
                            packageIntent.putExtra("packageoil", packageOil);
                            packageIntent.putExtra("oilType", cardType);
                            packageIntent.putExtra("avgMoney", averageMonthlyText);
                            startActivity(packageIntent);
                            break;
                    }
                } else {
                    ToastUtil.showToast("请选择套餐充值或者即时充值");
                }
                break;
            case R.id.tv_head_extend:
                // The extra flag asks the help screen for the oil-charge instructions.
                Intent intent = new Intent(this, HelpCenterActivity.class);
                intent.putExtra("isOilInstruction", true);
                startActivity(intent);
                break;
        }
    }


    @OnCheckedChanged({R.id.rb_immediate_200, R.id.rb_immediate_500, R.id.rb_immediate_1000})
    public void onCheckedChanged(RadioButton radioButton, boolean isChecked) {
        // Unchecking calls, from clearCheck or a switch of button, are ignored; only the newly
        // checked button updates the state.
        if (isChecked) {
            switch (radioButton.getId()) {
                case R.id.rb_immediate_200:
                    selectedPosition = -1;
                    chargeMode = 1;
                    chargeAmount = 200;
                    clearPackageSelection();
                    // chargeAmount is set before the field is cleared, and the watcher skips empty
                    // text, so the preset amount survives.
                    etInputMoney.setText("");
                    tvChargeParticulars.setText(rbImmediate200.getText().toString());
                    break;
                case R.id.rb_immediate_500:
                    selectedPosition = -1;
                    chargeMode = 1;
                    chargeAmount = 500;
                    clearPackageSelection();
                    etInputMoney.setText("");
                    tvChargeParticulars.setText(rbImmediate500.getText().toString());
                    break;
                case R.id.rb_immediate_1000:
                    selectedPosition = -1;
                    chargeMode = 1;
                    chargeAmount = 1000;
                    clearPackageSelection();
                    etInputMoney.setText("");
                    tvChargeParticulars.setText(rbImmediate1000.getText().toString());
                    break;
            }
        }
    }

    @OnItemClick(R.id.gv_package_charge)
    public void onItemClick(int position) {
        // Clearing the input first is harmless because the watcher ignores empty text; the package
        // mode is set right after.
        etInputMoney.setText("");
        selectedPosition = position;
        chargeMode = 2;
        gvPackageCharge.setSelected(true);
        PackageOil po = packages.get(position);
        tvOilchargeDes.setText(po.getOilMonthPackage() + "  当天充第一笔");
        tvOilchargeDetail.setText("原价: ");
        tvOilchargeDetail.append(NumberUtils.highlight(po.getOilAmount()));
        tvOilchargeDetail.append(" 折扣价:");
        tvOilchargeDetail.append(NumberUtils.highlight(po.getDiscountMoney()));
        tvOilchargeDetail.append(" 节省:");
        tvOilchargeDetail.append(NumberUtils.highlight(po.getSaveMoney()));
        tvOilchargeDetail.append("元");
        // The average is the full amount over the month count; for example, 1200 over 12 gives 100
        // before rounding. Zero months gives Infinity through double division instead of throwing.
        double monthly = Double.parseDouble(po.getOilAmount()) / po.getMonths();
        averageMonthlyText = String.valueOf(NumberUtils.round(monthly, 2d));
        tvChargeParticulars.setText(averageMonthlyText + "元/月*" + po.getMonths() + "=" + po.getOilAmount() + "元");
        // Drops any immediate choice; the resulting unchecked callback changes nothing, so
        // chargeMode stays 2.
        rgImmediateCharge.clearCheck();
        // Exactly one package, the clicked one, is flagged, and the adapter redraws from these
        // flags.
        for (int i = 0; i < packages.size(); i++) {
            PackageOil packageOil = packages.get(i);
            packageOil.setIsSelect(i == position);
        }
        packageAdapter.notifyDataSetChanged();
    }
}
