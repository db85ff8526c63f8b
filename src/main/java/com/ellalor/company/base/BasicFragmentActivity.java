/*
 * Sets up a FragmentActivity page. It registers with the application, colours the status bar,
 * stores the page name as a request tag, reads the user id, inflates the layout, binds the
 * title-bar views and then calls initViews. Requests tagged with the page name are cancelled in
 * onPause and onDestroy. onStop and onRestart use the same isCurrentRunningForeground key in
 * default SharedPreferences as BasicActivity, so a flag saved by one kind of screen is read on
 * restart by the other.
 */
package com.ellalor.company.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.ellalor.company.R;
import com.ellalor.company.entities.CountCommonPara;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.utils.ApiRequest;
import com.ellalor.company.utils.NumberUtils;
import com.ellalor.company.utils.SpUtil;
import com.ellalor.company.utils.StatusBarUtil;
import com.ellalor.company.utils.ThreadPoolManager;
import com.ellalor.network.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 基类FragmentActivity
 */

public abstract class BasicFragmentActivity extends FragmentActivity {

    protected String tag;
    protected Context context;
    protected Long userId;
    private Unbinder unbinder;

    /**
     * Package-private so the binder in this package can assign it directly.
     */
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.tv_title)
    protected TextView tvTitle;
    @BindView(R.id.tv_head_extend)
    protected TextView tvHeadExtend;
    @BindView(R.id.tv_close)
    protected TextView tvClose;
    @BindView(R.id.rl_title)
    protected RelativeLayout rlTitle;
    @BindView(R.id.iv_about)
    protected ImageView iv_about;

    @OnClick(R.id.rl_back)
        // 后退按钮
    void finshActivity() {
        // 后退
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        EllalorApplication.addActivity(this);
        //设置状态栏颜色
        StatusBarUtil.setStatusBarColor(this, getTitleBarColor());
        tag = getPageName();
        // Falls back to 0L when no user id has been stored.
        userId = SpUtil.getUserValue("userId", 0L);
        // The layout must exist before ButterKnife.bind looks views up in it, and initViews runs
        // after binding so subclasses see populated fields.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initViews();
    }

    public int getTitleBarColor() {
        return R.color.color_title_black;
    }

    protected abstract void initViews();

    protected abstract int getLayoutId();

    public abstract String getPageName();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!TextUtils.isEmpty(tag)) {
            HttpUtils.cancelAll(tag);
        }
        // Throws if the bindings were already cleared; onDestroy runs once per instance.
        unbinder.unbind();
        EllalorApplication.removeActivity(this);

    }


    @Override
    protected void onPause() {
        // Requests are cancelled on every pause, not only on destroy. A null or empty page name
        // skips the cancel.
        if (!TextUtils.isEmpty(tag)) {
            HttpUtils.cancelAll(tag);
        }
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The default of false means a restart with no saved check is also logged as a resume.
        boolean isCurrentRunningForeground = settings.getBoolean("isCurrentRunningForeground", false);
        if (!isCurrentRunningForeground)
            reportAppResume();
    }

    private void reportAppResume() {
        CountCommonPara ccp = new CountCommonPara();
        // Sends 201 in the only element of a list that fastjson turns into a JSON array under the
        // key data.
        ccp.setLog_type(201);

        HashMap<String, String> hm = new HashMap<String, String>();
        ArrayList<CountCommonPara> ccps = new ArrayList<CountCommonPara>();
        ccps.add(ccp);

        hm.put("data", JSON.toJSONString(ccps));
        ApiRequest.sendResumeLog(this, hm);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 延时检查应用是否仍在前台，保存结果，转入后台时上报
        ThreadPoolManager.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                // Sleeps on a pool thread rather than the main thread. After one second,
                // NumberUtils.isAppForeground decides whether the app is still in front.
                SystemClock.sleep(1000);
                boolean isCurrentRunningForeground = NumberUtils.isAppForeground(BasicFragmentActivity.this);
                SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = settings.edit();
                editor.putBoolean("isCurrentRunningForeground", isCurrentRunningForeground);
                // commit is synchronous, so the flag is stored before any background log is sent.
                editor.commit();

                if (!isCurrentRunningForeground)
                    reportAppBackground();
            }
        });


    }

    private void reportAppBackground() {

        CountCommonPara ccp = new CountCommonPara();
        // Sends 998 using the same one-element list payload under data as the resume log.
        ccp.setLog_type(998);

        HashMap<String, String> hm = new HashMap<>();
        ArrayList<CountCommonPara> ccps = new ArrayList<>();
        ccps.add(ccp);
        hm.put("data", JSON.toJSONString(ccps));
        ApiRequest.sendBackgroundLog(this, hm);
    }
}
