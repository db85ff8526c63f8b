/*
 * Lets the user choose an oil-card top-up either as an immediate amount (one of three fixed radio
 * amounts or a typed amount) or as a monthly package from a grid, keeping the choice in
 * chargeType, chargeAmount and selectedPackageIndex, and opens the matching detail screen on Next.
 * The three input paths clear each other: a radio check or typed text resets the package flags
 * through resetSelection, and a package click empties the text box and unchecks the radios.
 * initViews builds the package list and the discount text from preferences before bindListeners
 * runs, and the final check of the 200 button sets the starting state.
 */
package com.ellalor.company.me.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.ellalor.company.R;
import com.ellalor.company.util.DrawableUtil;
import com.ellalor.company.utils.Logger;
import com.ellalor.company.utils.PrefsUtils;
import com.ellalor.company.utils.ToastUtil;
import com.ellalor.company.utils.ViewUtil;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.entities.PackageOil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 加油卡在线充值界面
 */
public class OnlineChargeActivity extends BasicActivity {


	private TextView titleView;
	private TextView headExtendView;
	private RelativeLayout backLayout;
	private Button nextButton;
	private GridView packageGrid;
	private EditText moneyInput;
	private RadioGroup immediateChargeGroup;
	private RadioButton immediate200Radio, immediate500Radio,
			immediate1000Radio;
	/**
	 * Stays null when the oilPackageList preference does not parse into an array, which
	 * resetSelection checks for.
	 */
	private PackageAdapter packageAdapter;
	private JSONArray packageArray;
	/**
	 * Filled in initViews; grid position i maps to packageOils.get(i), and each entry's isSelect
	 * flag decides which grid item is drawn enabled.
	 */
	private ArrayList<PackageOil> packageOils;
	private LinearLayout packageContainer;
	private TextView chargeParticularsView, oilDesView, oilDetailView;
	/** 记录充值类型 */
	private int chargeType;
	/** 充值金额 */
	private double chargeAmount;
	/**
	 * Average monthly amount of the clicked package as formatted text, set on a grid click and
	 * passed to the package detail screen.
	 */
	private String avgMoney;
	private StringBuffer textBuffer = new StringBuffer();
	/**
	 * Index into packageOils of the chosen package, or -1 when the choice is an immediate amount;
	 * Next treats -1 together with no checked radio and empty input as no choice.
	 */
	private int selectedPackageIndex = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_oil_charge);
		initViews();
		bindListeners();
	}

	private void bindListeners() {
		backLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// 立即充值单选按钮组操作
		immediateChargeGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						switch (checkedId) {
						case R.id.rb_immediate_200:
							if (immediate200Radio.isChecked()) {
								// A fixed amount switches to the immediate type. moneyInput is
								// cleared before the particulars are set, because clearing a
								// one-character input makes the watcher blank the particulars,
								// which would otherwise wipe the new text.
								selectedPackageIndex = -1;
								chargeType = 1;
								chargeAmount = 200;
								resetSelection();
								moneyInput.setText("");
								chargeParticularsView
										.setText(immediate200Radio.getText()
												.toString());
							}
							break;
						case R.id.rb_immediate_500:
							if (immediate500Radio.isChecked()) {
								selectedPackageIndex = -1;
								chargeType = 1;
								chargeAmount = 500;
								resetSelection();
								moneyInput.setText("");
								chargeParticularsView
										.setText(immediate500Radio.getText()
												.toString());
							}
							break;
						case R.id.rb_immediate_1000:
							if (immediate1000Radio.isChecked()) {
								selectedPackageIndex = -1;
								chargeType = 1;
								chargeAmount = 1000;
								resetSelection();
								moneyInput.setText("");
								chargeParticularsView
										.setText(immediate1000Radio.getText()
												.toString());

							}
							break;
						}
					}
				});
		// 输入金额监听
		moneyInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
				Logger.log("charge", "start" + start + "  before" + before
						+ "count  " + count);
				// 0 1 0 的话,把内容清空
				if (start == 0 && before == 1) {
					chargeParticularsView.setText("");
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String et_money = moneyInput.getText().toString().trim();
				// Non-empty input overrides both other modes: clearCheck reaches the radio
				// listener with id -1, which matches no case, and resetSelection drops the package
				// flags. Typing "250" gives chargeAmount 250.
				if (!TextUtils.isEmpty(et_money)) {
					selectedPackageIndex = -1;
					chargeType = 1;
					chargeParticularsView.setText(et_money + "元");
					immediateChargeGroup.clearCheck();
					resetSelection();
					chargeAmount = Double.parseDouble(et_money);
				}
			}
		});
		// 下一步点击
		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				int selectedPackageIndexb = packageGrid.getSelectedItemPosition();
				
				Logger.log("charge", ""+selectedPackageIndexb+ "----------------");
				
				// The no-choice toast needs all three at once: no checked radio, empty input and
				// no package.
				if (immediateChargeGroup.getCheckedRadioButtonId() == -1
						&& TextUtils.isEmpty(moneyInput.getText().toString()
								.trim()) && selectedPackageIndex == -1) {
					ToastUtil.show("请选择套餐充值或者即时充值");
				} else if(chargeAmount/100 > (int)(chargeAmount/100)){
					ToastUtil.show("充值金额请输入100的整数倍");
				}else {
					String cardType = PrefsUtils.getValue("cardType", "");
					// chargeType picks the screen: 1 sends the amount as a string built from the
					// double, e.g. "200.0", and 2 sends the PackageOil at selectedPackageIndex
					// together with the average monthly text.
					switch (chargeType) {
					case 1:
						Intent intent = new Intent(OnlineChargeActivity.this,
								ImmediateChargeDetailActivity.class);
						intent.putExtra("oilType", cardType);
						intent.putExtra("immediate_amount", "" + chargeAmount);
						startActivity(intent);
						break;
					case 2:
						Intent packageIntent = new Intent(
								OnlineChargeActivity.this,
								PackageChargeDetailActivity.class);
						PackageOil packageOil = packageOils
								.get(selectedPackageIndex);
						packageIntent.putExtra("packageoil", packageOil);
						packageIntent.putExtra("oilType", cardType);
						packageIntent.putExtra("avgMoney", avgMoney);
						startActivity(packageIntent);
						break;
					}
				}
			}
		});
		// grid item 点击
		packageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The input is cleared first; the watcher sees empty text and changes no state,
				// and any blanking it does comes before the particulars are set below.
				moneyInput.setText("");
				selectedPackageIndex = position;
				chargeType = 2;
				packageGrid.setSelected(true);
				PackageOil po = packageOils.get(position);
				oilDesView.setText(po.getOilMonthPackage() + "  当天充第一笔");
				oilDetailView.setText("原价: ");
				oilDetailView.append(ViewUtil.highlight(po.getOilAmount()));
				oilDetailView.append(" ");
				oilDetailView.append("折扣价:");
				oilDetailView.append(ViewUtil.highlight(po.getDiscountMoney()));
				oilDetailView.append(" ");
				oilDetailView.append("节省:");
				oilDetailView.append(ViewUtil.highlight(po.getSaveMoney()));
				oilDetailView.append("元");
				// Average monthly amount from the package total: oilAmount "1200" over 12 months
				// gives 100, formatted with ViewUtil's DecimalFormat and shown as
				// <avg>元/月*12=1200元.
				double d = Double.parseDouble(po.getOilAmount());
				double avgMoneyd = d / po.getMonths();
				DecimalFormat df = ViewUtil.getDecimalFormat();
				avgMoney = df.format(avgMoneyd);
				chargeParticularsView.setText(avgMoney + "元/月*"
						+ po.getMonths() + "=" + po.getOilAmount() + "元");
				// clearCheck reaches the radio listener with id -1, which matches no case, so the
				// package choice set above is kept.
				immediateChargeGroup.clearCheck();
				// Marks only the clicked package as selected; notifyDataSetChanged then redraws
				// each item with its flag.
				for (int i = 0; i < packageOils.size(); i++) {
					PackageOil po1 = packageOils.get(i);
					po1.setIsSelect(i == position);
				}
				packageAdapter.notifyDataSetChanged();
			}
		});
		headExtendView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(OnlineChargeActivity.this,
						HelpCenterActivity.class);
				intent.putExtra("isOilInstruction", true);
				startActivity(intent);
			}
		});
		immediate200Radio.setChecked(true);
	}

	/**
	 * Clears every package's isSelect flag and empties the two package description views if any
	 * flag was set. The radio and text paths call it so that a package and an immediate amount are
	 * never marked together. The null check covers the case where no adapter was built because the
	 * package list did not parse.
	 */
	private void resetSelection() {
		for (int i = 0; i < packageOils.size(); i++) {
			PackageOil packageOil = packageOils.get(i);
			if (packageOil.isSelect()) {
				packageOil.setIsSelect(false);
				oilDesView.setText("");
				oilDetailView.setText("");
			}
		}
		if (packageAdapter != null) {
			packageAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Draws one grid cell per PackageOil and inflates a new view on every call.
	 */
	class PackageAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return packageOils.size();
		}

		@Override
		public Object getItem(int position) {
			return packageOils.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			PackageOil packageOil = packageOils.get(position);
			View view = View.inflate(OnlineChargeActivity.this,
					R.layout.item_oilpackage_charge, null);
			TextView tv_package_type = (TextView) view
					.findViewById(R.id.tv_package_type);
			TextView tv_package_discount = (TextView) view
					.findViewById(R.id.tv_package_discount);
			tv_package_type.setText(packageOil.getOilMonthPackage());
			tv_package_discount.setText(packageOil.getOilDiscount());
			Drawable normal = null;
			Drawable pressed = null;
			// Only positions 0 to 3 get a background set here, each a selector built by
			// DrawableUtil from a normal and a pressed drawable; a fifth package or later gets
			// none from this switch.
			switch (position) {
			case 0:
				normal = getResources().getDrawable(R.mipmap.package_three);
				pressed = getResources()
						.getDrawable(R.mipmap.package_three_pressed);
				view.setBackground(DrawableUtil.createSelector(normal, pressed));
				break;
			case 1:
				normal = getResources().getDrawable(R.mipmap.package_six);
				pressed = getResources()
						.getDrawable(R.mipmap.package_six_pressed);
				view.setBackground(DrawableUtil.createSelector(normal, pressed));
				break;
			case 2:
				normal = getResources().getDrawable(R.mipmap.package_twe);
				pressed = getResources()
						.getDrawable(R.mipmap.package_twe_pressed);
				view.setBackground(DrawableUtil.createSelector(normal, pressed));
				break;
			case 3:
				normal = getResources().getDrawable(R.mipmap.package_twefour);
				pressed = getResources().getDrawable(
						R.mipmap.package_twefour_pressed);
				view.setBackground(DrawableUtil.createSelector(normal, pressed));
				break;
			}
			// Only the package whose isSelect flag is set is drawn enabled, which is how the grid
			// shows the current selection.
			view.setEnabled(packageOil.isSelect());
			return view;
		}
	}

	protected void initViews() {
		packageOils = new ArrayList<PackageOil>();
		titleView = (TextView) findViewById(R.id.tv_title);
		headExtendView = (TextView) findViewById(R.id.tv_head_extend);
		backLayout = (RelativeLayout) findViewById(R.id.rl_back);
		nextButton = (Button) findViewById(R.id.btn_charge_next);
		packageGrid = (GridView) findViewById(R.id.gv_package_charge);
		moneyInput = (EditText) findViewById(R.id.et_input_money);
		immediateChargeGroup = (RadioGroup) findViewById(R.id.rg_immediate_charge);
		immediate200Radio = (RadioButton) findViewById(R.id.rb_immediate_200);
		immediate500Radio = (RadioButton) findViewById(R.id.rb_immediate_500);
		immediate1000Radio = (RadioButton) findViewById(R.id.rb_immediate_1000);
		packageContainer = (LinearLayout) findViewById(R.id.ll_package_container);
		packageContainer.setVisibility(View.VISIBLE);
		chargeParticularsView = (TextView) findViewById(R.id.tv_charge_particulars);
		oilDesView = (TextView) findViewById(R.id.tv_oilcharge_des);
		oilDetailView = (TextView) findViewById(R.id.tv_oilcharge_detail);

		TextView tv_discount_des = (TextView) findViewById(R.id.tv_discount_des);

		String oilDesc = PrefsUtils.getString("oilDesc", "");
		String oilDiscountAmount = PrefsUtils.getString("oilDiscountAmount", "");
		String oilDiscountRate = PrefsUtils.getString("oilDiscountRate", "");

		// The rate is shown as a tenths figure: 0.95 becomes "9.5", and 0.9 becomes "9" once
		// trailing zeros are stripped.
		double discountRate = Double.parseDouble(oilDiscountRate);
		oilDiscountRate = BigDecimal.valueOf(discountRate).movePointRight(1)
				.stripTrailingZeros().toPlainString();

		if (!TextUtils.isEmpty(oilDesc)) {
			// oilDesc is cut at the discount amount and then at the rate so that both can be
			// highlighted, and the pieces are appended as: text before the amount, the amount,
			// text between, the rate, and text after. Both splits treat their argument as a
			// regular expression.
			String[] amountArray = oilDesc.split(oilDiscountAmount);
			String[] rateArray = amountArray[1].split(oilDiscountRate);

			tv_discount_des.setText(amountArray[0]);
			tv_discount_des.append(ViewUtil.highlight(oilDiscountAmount));
			tv_discount_des.append(rateArray[0]);
			tv_discount_des.append(ViewUtil.highlight(oilDiscountRate));
			tv_discount_des.append(rateArray[1]);
		}

		headExtendView.setVisibility(View.VISIBLE);
		headExtendView.setText("说明");
		headExtendView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		headExtendView.setTextColor(Color.parseColor("#9fa0a0"));
		titleView.setText("加油卡充值");
		String strPackage = PrefsUtils.getString("oilPackageList", "");
		packageArray = JSON.parseArray(strPackage);
		if (packageArray != null) {
			for (int i = 0; i < packageArray.size(); i++) {
				// Each entry is one comma-separated string read by index: 0 id, 1 package label, 2
				// months, 3 total amount, 4 discount figure, 5 discounted price.
				String allInfo = (String) packageArray.get(i);
				String[] infoArray = allInfo.split(",");
				PackageOil packageOil = new PackageOil();
				packageOil.setPackageID(Integer.parseInt(infoArray[0]));
				packageOil.setMonths(Integer.parseInt(infoArray[2]));
				packageOil.setOilAmount(infoArray[3]);
				packageOil.setDiscountMoney(infoArray[5]);
				// The saving is total minus discounted price written as double text, e.g. "1200"
				// and "1140" give "60.0"; if either does not parse, the fixed value in the catch
				// is used.
				try {
					packageOil
							.setSaveMoney(""
									+ (Double.parseDouble(infoArray[3]) - Double
											.parseDouble(infoArray[5]) + ""));
				} catch (NumberFormatException e) {
					packageOil.setSaveMoney("1900");
				}
				packageOil.setOilMonthPackage(infoArray[1]);
				packageOil.setOilDiscount("立享" + infoArray[4] + "折");
				packageOil.setIsSelect(false);
				packageOils.add(packageOil);
			}
			// The adapter is created only when the list parsed, so packageAdapter is null
			// otherwise.
			packageAdapter = new PackageAdapter();
			packageGrid.setAdapter(packageAdapter);
		}
	}
}
