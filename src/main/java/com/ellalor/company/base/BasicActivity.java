/*
 * Base Activity that lays out a page, binds its title-bar views, registers itself with the
 * application, and logs when the app goes to the background or comes back. onCreate records the
 * page name as a request tag, sets the status bar colour and layout, binds views and then calls
 * initViews. onPause and onDestroy cancel requests carrying that tag. onStop schedules a delayed
 * foreground check that saves a flag in default SharedPreferences and may send a background log,
 * and onRestart reads that flag to decide whether to send a resume log.
 */
package com.ellalor.company.base;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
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
import com.ellalor.network.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 基类Activity
 */

public abstract class BasicActivity extends Activity implements ResponseCallback {
    private Unbinder unbinder;
    @BindView(R.id.rl_back)
    protected RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    protected TextView tvTitle;
    @BindView(R.id.rl_title)
    protected RelativeLayout rl_title;
    @BindView(R.id.tv_head_extend)
    protected TextView tvHeadExtend;
    @BindView(R.id.iv_about)
    protected ImageView iv_about;
    @BindView(R.id.tv_close)
    protected TextView tvClose;
    // 旧版页面自己找的后退按钮
    protected RelativeLayout backLayout;

    protected Context context;
    protected Long userId;
    protected String tag = "BasicActivity";

    @OnClick(R.id.rl_back)
        // 后退按钮
    void finshActivity() {
        // 后退
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so that tag holds the page name by the time onPause and onDestroy use it.
        tag = getPageName();
        this.context = this;
        //将该Activity添加到Application进行管理
        EllalorApplication.addActivity(this);
        //设置状态栏颜色
        StatusBarUtil.setStatusBarColor(this, getTitleBarColor());
        userId = SpUtil.getUserValue("userId", 0L);
        // The layout must be set before ButterKnife.bind, which looks the bound views up in it.
        // initViews runs last so subclasses see populated fields.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onPause() {
        // Cancels on every pause as well as on destroy. A null or empty page name skips both.
        if (!TextUtils.isEmpty(tag)) {
            HttpUtils.cancelAll(tag);
        }
        super.onPause();
    }

    protected abstract void initViews();

    public int getTitleBarColor() {
        return R.color.color_title_black;
    }

    protected abstract int getLayoutId();

    protected abstract String getPageName();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!TextUtils.isEmpty(tag)) {
            HttpUtils.cancelAll(tag);
        }
        // unbind throws if called twice; onDestroy runs once per activity instance.
        unbinder.unbind();
        EllalorApplication.removeActivity(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The flag was written by the last foreground check. Its default of false means a restart
        // with no saved check also triggers a resume log.
        boolean isCurrentRunningForeground = settings.getBoolean("isCurrentRunningForeground", false);
        if (!isCurrentRunningForeground)
            reportAppResume();
    }

    private void reportAppResume() {
        CountCommonPara ccp = new CountCommonPara();
        // Sends 201 in the only CountCommonPara of a one-element list, which fastjson serialises
        // to a JSON array stored under the key data.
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
        // Runs on the pool instead of the main thread because checkForeground sleeps for a second
        // and commits preferences synchronously.
        ThreadPoolManager.getInstance().execute(() -> checkForeground());
    }

    // 延时检查应用是否仍在前台，保存结果，转入后台时上报
    void checkForeground() {
        // The one-second wait lets another activity of this app come to the front first, so moving
        // between screens is not taken as leaving the app.
        SystemClock.sleep(1000);
        boolean isCurrentRunningForeground = NumberUtils.isAppForeground(this);
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("isCurrentRunningForeground", isCurrentRunningForeground);
        // commit writes synchronously on this pool thread, so the flag is stored before the
        // background log is sent.
        editor.commit();
        if (!isCurrentRunningForeground)
            reportAppBackground();
    }

    private void reportAppBackground() {
        CountCommonPara ccp = new CountCommonPara();
        ccp.setLog_type(998);

        HashMap<String, String> hm = new HashMap<String, String>();
        ArrayList<CountCommonPara> ccps = new ArrayList<CountCommonPara>();
        ccps.add(ccp);

        hm.put("data", JSON.toJSONString(ccps));
        ApiRequest.sendBackgroundLog(this, hm);
    }
}
