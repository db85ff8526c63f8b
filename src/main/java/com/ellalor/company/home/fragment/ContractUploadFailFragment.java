/*
 * Shows why a contract upload failed and offers a restart that sends the user onward. loadData
 * copies the "msg" argument into the description view. The restart click picks a destination
 * activity from a stored app setting and then closes the current activity.
 */
package com.ellalor.company.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.base.BaseFragment;
import com.ellalor.company.home.activity.ContractUploadActivity;
import com.ellalor.company.me.activity.HelpCenterActivity;
import com.ellalor.company.utils.SpUtil;

public class ContractUploadFailFragment extends BaseFragment {


    @BindView(R.id.tv_contract_fail_desc)
    TextView tvContractFailDesc;


    @Override
    public void loadData() {
        Bundle arguments = getArguments();
        // Without arguments, the description keeps its layout text. A missing "msg" key sets null,
        // which TextView shows as empty.
        if (arguments != null) {
            tvContractFailDesc.setText(arguments.getString("msg"));
        }
    }

    @Override
    public View initView() {
        return View.inflate(context, R.layout.fragment_contractchecked_fail, null);
    }

    @OnClick({R.id.tv_restartcommitapply})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_restartcommitapply:
                Intent intent;
                // Only the exact string "true" opens the help center with isContractUpload set.
                // The default "false", or any other value, opens the upload activity again.
                String andSignContract = SpUtil.getAppValue("andSignContract", "false");
                if ("true".equals(andSignContract)) {
                    intent = new Intent(context, HelpCenterActivity.class);
                    intent.putExtra("isContractUpload", true);
                } else {
                    intent = new Intent(context, ContractUploadActivity.class);
                }
                startActivity(intent);
                // The host activity is finished after the next one starts, so going back does not
                // return to this failure page.
                getActivity().finish();
                break;
        }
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
