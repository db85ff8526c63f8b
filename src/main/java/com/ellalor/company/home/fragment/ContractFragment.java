/*
 * Supplies a page that only inflates the contract upload layout; its data loading, retry and
 * network callbacks do nothing, and it reports no page name.
 */
package com.ellalor.company.home.fragment;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.base.BaseFragment;

public class ContractFragment extends BaseFragment {
    @Override
    public void loadData() {

    }

    @Override
    public View initView() {
        // Inflated with no parent, so layout parameters on the XML root are not resolved against a
        // container.
        return View.inflate(context, R.layout.fragment_constract_upload, null);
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
