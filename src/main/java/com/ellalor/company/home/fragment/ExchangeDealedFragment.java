/*
 * Gives the shared exchange-result fragment base the fragment_exchange_result layout.
 */
package com.ellalor.company.home.fragment;

import com.ellalor.company.R;

public class ExchangeDealedFragment extends BaseExchangeResultFragment{

	@Override
	public int getLayoutId() {
		return R.layout.fragment_exchange_result;
	}

}
