/*
 * Lets the user pick an oil type and a preset charge amount, then opens the charge detail screen
 * with both passed as extras. The spinner is filled from a string array resource, and the amount
 * comes from the checked child of a radio group. The root view is cached, so views are found and
 * the button is bound only once.
 */
package com.ellalor.company.me.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.ellalor.company.R;
import com.ellalor.company.utils.ViewUtil;
import com.ellalor.company.car.activity.ImmediateChargeDetailActivity;
import com.ellalor.company.view.FlowRadioGroup;

/**
 * 立即充值Fragment
 * 
 */

public class RightNowChargeFragment extends Fragment {

	private View rootView;
	private Context hostActivity;
	private Button chargeButton;
	private Spinner oilTypeSpinner;
	private FlowRadioGroup amountGroup;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		hostActivity = getActivity();
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_immediately_charge, container, false);
			findViews();
			bindChargeButton();
		} else {
			ViewUtil.removeFromParent(rootView);
		}
		return rootView;
	}

	private void bindChargeButton() {

		chargeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(hostActivity, ImmediateChargeDetailActivity.class);
				// The extra is the displayed spinner text taken from the spinner_oil_type array.
				String oilType = oilTypeSpinner.getSelectedItem().toString();
				intent.putExtra("oilType", oilType);

				// 去掉金额文字的最后一个字符（单位）
				for (int i = 0; i < amountGroup.getChildCount(); i++) {
					RadioButton rb = (RadioButton) amountGroup.getChildAt(i);
					String strAmount = rb.getText().toString();
					strAmount = strAmount.substring(0, strAmount.length() - 1);
					if (rb.isChecked()) {
						intent.putExtra("immediate_amount", strAmount);
					}
				}

				startActivity(intent);

			}
		});
	}

	private void findViews() {
		// The array is loaded first because the spinner adapter is built from it below.
		String[] stringArray = hostActivity.getResources().getStringArray(R.array.spinner_oil_type);
		oilTypeSpinner = (Spinner) rootView.findViewById(R.id.spinner_oil_type);
		amountGroup = ((FlowRadioGroup) rootView.findViewById(R.id.rg_immediate_charge));
		oilTypeSpinner.setAdapter(new ArrayAdapter(hostActivity, R.layout.spinner_list_item, stringArray));
		chargeButton = (Button) rootView.findViewById(R.id.btn_immediate_charge);

	}
}
