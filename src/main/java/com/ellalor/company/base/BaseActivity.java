/*
 * Base for screens whose layout sits inside a ContentPage that switches between loading, error and
 * content views. onCreate sets the shared context and tag, registers the activity and colours the
 * status bar. It then builds the page from getLayoutId, binds the title views, and calls
 * initTitle, initViews, initView, initData and loadData in that order. onRetry and reload repeat
 * only initData and loadData. onDestroy cancels requests under getPageName, clears tag, unbinds
 * and unregisters the activity.
 */
package com.ellalor.company.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ellalor.company.R;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.utils.SpUtil;
import com.ellalor.company.utils.StatusBarUtil;
import com.ellalor.network.HttpUtils;
import com.ellalor.network.ResponseCallback;

/**
 * 带加载状态的基类Activity：布局放在ContentPage里，加载中、失败和内容视图之间切换
 */
public abstract class BaseActivity extends Activity implements ResponseCallback, PageCallback {
    private Unbinder unbinder;
    private ContentPage contentPage;
    @BindView(R.id.rl_back)
    protected RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    protected TextView tvTitle;
    @BindView(R.id.rl_title)
    protected RelativeLayout rl_title;
    @BindView(R.id.tv_head_extend)
    protected TextView tvHeadExtend;

    protected Context context;
    // 页面销毁后为null，回调据此判断页面是否还在
    protected Context tag;
    protected Long userId;

    @OnClick(R.id.rl_back)
    void finshActivity() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        tag = this;
        EllalorApplication.addActivity(this);
        StatusBarUtil.setStatusBarColor(this, getTitleBarColor());
        userId = SpUtil.getUserValue("userId", 0L);
        // getSuccessView inflates the subclass's layout, with no parent, whenever ContentPage asks
        // for it.
        contentPage = new ContentPage(this, this) {
            @Override
            protected View getSuccessView() {
                return View.inflate(BaseActivity.this, getLayoutId(), null);
            }
        };
        setContentView(contentPage);
        // Binding comes after setContentView because ButterKnife looks the @BindView ids up in the
        // content just set. The init hooks that follow can therefore already use rlBack, tvTitle
        // and the other bound fields.
        unbinder = ButterKnife.bind(this);
        initTitle();
        initViews();
        initView();
        initData();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // getPageName by default resolves through getTagName and getTag to the simple class name,
        // for example "LoginActivity", so subclasses that send requests under another name must
        // override one of these.
        HttpUtils.cancelAll(getPageName());
        tag = null;
        unbinder.unbind();
        EllalorApplication.removeActivity(this);
    }

    protected abstract int getLayoutId();

    protected String getPageName() {
        return getTagName();
    }

    protected String getTagName() {
        return getTag();
    }

    protected String getTag() {
        return getClass().getSimpleName();
    }

    /**
     * This resource id is passed to StatusBarUtil in onCreate before the content is set, so
     * overriding it changes the colour for one screen.
     */
    public int getTitleBarColor() {
        return R.color.color_title_black;
    }

    protected void initTitle() {
    }

    protected void initViews() {
    }

    protected void initView() {
    }

    protected void initData() {
    }

    @Override
    public void loadData() {
    }

    // 点击加载失败的页面时重新加载
    @Override
    public void onRetry() {
        reload();
    }

    /**
     * Runs initData before loadData, the same order as onCreate, so anything prepared in initData
     * is ready when loadData runs.
     */
    public void reload() {
        initData();
        loadData();
    }

    @Override
    public View getView() {
        return contentPage;
    }

    /**
     * State codes passed to ContentPage are 0 here, 1 in showContent and 2 in showError. Every
     * other show, hide or dismiss method below forwards to one of these three.
     */
    protected void showLoading() {
        contentPage.showState(0);
    }

    protected void showLoadingView() {
        showLoading();
    }

    protected void showContent() {
        contentPage.showState(1);
    }

    protected void showSuccessView() {
        showContent();
    }

    protected void hideLoading() {
        showContent();
    }

    protected void dismissLoading() {
        showContent();
    }

    protected void showError() {
        contentPage.showState(2);
    }

    protected void showErrorView() {
        showError();
    }

    protected void showLoadError() {
        showError();
    }
}
