/*
 * Fragment that shows the balance stored in preferences under "passenger_balance" in a single text
 * view. It reads the value each time its view is created.
 */
package com.ellalor.company.me.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellalor.company.R;
import com.ellalor.company.utils.PrefsUtils;

public class MasterBalanceFragment extends Fragment{

	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflates only once; later calls return the same cached view instead of building a new
		// one.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_master_balance, container, false);
			
		}
		return rootView;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		TextView tv_carower_frozenFund = (TextView) view.findViewById(R.id.tv_carower_frozenFund);
		// Example: a stored 12.5 shows as "12.5"; with no stored value the 0f default shows as
		// "0.0".
		tv_carower_frozenFund.setText(""+String.valueOf(PrefsUtils.getFloat("passenger_balance", 0f)));
		super.onViewCreated(view, savedInstanceState);
	}

}
