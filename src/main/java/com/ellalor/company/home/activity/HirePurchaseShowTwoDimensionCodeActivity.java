/*
 * Sets the instalment apply title and, when a channel arrives, opens either the help center or the
 * contract upload screen and then closes itself.
 */
package com.ellalor.company.home.activity;

import android.content.Intent;

import com.ellalor.company.R;
import com.ellalor.company.me.activity.HelpCenterActivity;
import com.ellalor.company.utils.SpUtil;

/**
 * 分期二维码 申请
 */
public class HirePurchaseShowTwoDimensionCodeActivity extends BaseShowTwoDimensionCodeActivity {

    @Override
    protected void showTitle() {
        tvTitle.setText(this.getString(R.string.title_instalment_apply));
    }

    @Override
    protected void onChannelReceived(String channel) {
        // Only the exact stored string "true" routes to the help center. A missing value defaults
        // to "false" and goes to contract upload with the channel.
        String andSign = SpUtil.getAppValue("andSignContract", "false");
        Intent intent;
        if ("true".equals(andSign)) {
            intent = new Intent(context, HelpCenterActivity.class);
            intent.putExtra("isContractUpload", true);
        } else {
            intent = new Intent(context, ContractUploadActivity.class);
            intent.putExtra("channelName", channel);
        }
        startActivity(intent);
        finish();
    }


}
