/*
 * Base for login screens. It registers with the application, applies the login status bar style,
 * inflates the subclass layout, binds the back button, title and top bar, and then calls
 * initViews. The page name becomes the tag under which requests are cancelled on pause and on
 * destroy, and onDestroy also removes the activity from the application's list. It reads no user
 * id and does not track foreground state.
 */
package com.ellalor.company.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ellalor.company.R;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.utils.StatusBarUtil;
import com.ellalor.network.HttpUtils;
import com.ellalor.network.ResponseCallback;

public abstract class BasicLoginActivity extends Activity implements ResponseCallback {

    protected Context context;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.tv_title)
    protected TextView tvTitle;
    @BindView(R.id.rl_activity_top)
    protected RelativeLayout rlActivityTop;

    protected String tag;
    private Unbinder unbinder;

    @OnClick(R.id.rl_back)
        // 后退按钮
    void finshActivity() {
        // 后退
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        tag = getPageName();
        //将该Activity添加到Application进行管理
        EllalorApplication.addActivity(this);
        //登录界面设置状态栏
        StatusBarUtil.setStatusBarLoginColor(this);
        // The layout must be set before ButterKnife.bind finds views in it, and initViews runs
        // last so the bound fields are populated.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initViews();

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
        // unbind throws if called twice; onDestroy runs once per instance.
        unbinder.unbind();
        EllalorApplication.removeActivity(this);
    }

    @Override
    protected void onPause() {
        if (!TextUtils.isEmpty(tag)) {
            HttpUtils.cancelAll(tag);
        }
        super.onPause();
    }

}
