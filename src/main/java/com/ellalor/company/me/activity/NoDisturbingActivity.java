/*
 * Lets the user pick one of three do-not-disturb modes, each a row with its own checkmark image.
 * onCreate binds the rows and images and calls updateCheckmarks. That method resolves the saved
 * "disturbItem" name back to a view ID to decide which image is visible. A tap on a row shows its
 * checkmark, hides the other two and saves the row's ID name, which NewsSettingActivity later
 * reads the same way.
 */
package com.ellalor.company.me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellalor.company.R;
import com.ellalor.company.utils.PrefsUtils;
import com.ellalor.company.base.BasicActivity;

/**
 * Picks one of three do-not-disturb modes; exactly one checkmark is visible and the chosen row's
 * view ID name is saved under "disturbItem".
 */
public class NoDisturbingActivity extends BasicActivity implements View.OnClickListener {
    private RelativeLayout rlBack;
    private RelativeLayout rlMessageOpen;
    private RelativeLayout rlMessageNightOpen;
    private RelativeLayout rlMessageNightClose;
    private ImageView ivCheckOpen;
    private ImageView ivCheckNightOpen;
    private ImageView ivCheckNightClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_disturbing);

        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("功能消息免打扰");
        rlMessageOpen = (RelativeLayout) findViewById(R.id.rl_message_open);
        rlMessageOpen.setOnClickListener(this);
        rlMessageNightOpen = (RelativeLayout) findViewById(R.id.rl_message_night_open);
        rlMessageNightOpen.setOnClickListener(this);
        rlMessageNightClose = (RelativeLayout) findViewById(R.id.rl_message_night_close);
        rlMessageNightClose.setOnClickListener(this);
        // The three images are paired with the rows by the switch cases below: 1 with open, 2 with
        // night-open, 3 with night-close.
        ivCheckOpen = (ImageView) findViewById(R.id.iv_duihao1);
        ivCheckNightOpen = (ImageView) findViewById(R.id.iv_duihao2);
        ivCheckNightClose = (ImageView) findViewById(R.id.iv_duihao3);
        // Runs after the images are bound, since every branch sets all three visibilities.
        updateCheckmarks();
    }

    private void updateCheckmarks() {
        // The row's id is stored by its name, as generated id values can change between builds.
        switch (getResources().getIdentifier(PrefsUtils.get("disturbItem", ""), "id", getPackageName())) {
            case R.id.rl_message_open:
                ivCheckOpen.setVisibility(View.VISIBLE);
                ivCheckNightOpen.setVisibility(View.INVISIBLE);
                ivCheckNightClose.setVisibility(View.INVISIBLE);
                break;
            case R.id.rl_message_night_open:
                ivCheckNightOpen.setVisibility(View.VISIBLE);
                ivCheckOpen.setVisibility(View.INVISIBLE);
                ivCheckNightClose.setVisibility(View.INVISIBLE);
                break;
            case R.id.rl_message_night_close:
                ivCheckNightClose.setVisibility(View.VISIBLE);
                ivCheckOpen.setVisibility(View.INVISIBLE);
                ivCheckNightOpen.setVisibility(View.INVISIBLE);
                break;
            // The same branch also covers a stored name that resolves to no known row.
            default:
                //尚未保存过选项时，默认勾选关闭
                ivCheckNightClose.setVisibility(View.VISIBLE);
                ivCheckOpen.setVisibility(View.INVISIBLE);
                ivCheckNightOpen.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks update the checkmarks directly instead of calling updateCheckmarks, so each row's
        // branch here must stay in step with the matching case there.
        switch (v.getId()) {
            case R.id.rl_message_open:
                ivCheckOpen.setVisibility(View.VISIBLE);
                ivCheckNightOpen.setVisibility(View.INVISIBLE);
                ivCheckNightClose.setVisibility(View.INVISIBLE);
                // getResourceEntryName gives the bare name, e.g. R.id.rl_message_open is saved as
                // "rl_message_open", the form that both this screen and NewsSettingActivity
                // resolve.
                PrefsUtils.put("disturbItem", getResources().getResourceEntryName(R.id.rl_message_open));
                break;
            case R.id.rl_message_night_open:
                ivCheckNightOpen.setVisibility(View.VISIBLE);
                ivCheckOpen.setVisibility(View.INVISIBLE);
                ivCheckNightClose.setVisibility(View.INVISIBLE);
                PrefsUtils.put("disturbItem", getResources().getResourceEntryName(R.id.rl_message_night_open));
                break;
            case R.id.rl_message_night_close:
                ivCheckNightClose.setVisibility(View.VISIBLE);
                ivCheckOpen.setVisibility(View.INVISIBLE);
                ivCheckNightOpen.setVisibility(View.INVISIBLE);
                PrefsUtils.put("disturbItem", getResources().getResourceEntryName(R.id.rl_message_night_close));
                break;
            // Back only finishes; the choice was already saved on the row tap, so there is nothing
            // to commit here.
            case R.id.rl_back:
                finish();
                break;
        }
    }

    /**
     * Empty: onCreate binds the views itself.
     */
    @Override
    protected void initViews() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_no_disturbing;
    }

    @Override
    protected String getPageName() {
        return "NoDisturbingActivity";
    }

    /**
     * No requests are sent from this screen, so the callbacks are empty.
     */
    @Override
    public void onResponse(com.alibaba.fastjson.JSONObject response, String operate) {
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError e, String operate) {
    }
}
