/*
 * QR code screen that, once a channel name is received, opens ToActivatePadActivity with that name
 * as the "channelName" extra and then closes itself.
 */
package com.ellalor.company.home.activity;

import android.content.Intent;

/**
 * 该类的作用: 显示二维码界面
 */
public class ShowTwoDimensionCodeActivity extends BaseShowTwoDimensionCodeActivity {

    @Override
    protected void showTitle() {
        // The title is "Go to install".
        tvTitle.setText("前往安装");
    }

    @Override
    protected void onChannelReceived(String channelName) {
        Intent toActivatePadIntent = new Intent(context, ToActivatePadActivity.class);
        toActivatePadIntent.putExtra("channelName", channelName);
        startActivity(toActivatePadIntent);
        // Finishing removes this screen, so pressing back on the next screen skips it.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
