/*
 * Fills the contract upload success slot with a fragment whose callbacks do nothing. initView
 * returns null, so it supplies no view of its own, and it reports no page name.
 */
package com.ellalor.company.home.fragment;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.base.BaseFragment;

public class ContractUploadSuccessFragment extends BaseFragment {
    @Override
    public void loadData() {

    }

    @Override
    public View initView() {
        return null;
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onErrorResponse(VolleyError volleyError, String tabTag) {

    }

    @Override
    public void onResponse(JSONObject parsedJSON, String tabTag) {

    }

    @Override
    protected String getPageName() {
        return null;
    }
}
