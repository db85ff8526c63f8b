/*
 * Overrides only getLayoutId, so BaseExchangeResultFragment builds its screen from the layout
 * fragment_exchange_passoil.
 */
package com.ellalor.company.home.fragment;

import com.ellalor.company.R;

public class ExchangePassFragment extends BaseExchangeResultFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_exchange_passoil;
    }
}
