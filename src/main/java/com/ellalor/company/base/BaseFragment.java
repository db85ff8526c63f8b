/*
 * Base for fragments whose view is a ContentPage that is built once and reused each time the view
 * is recreated, with the success view supplied by a subclass through a chain of overridable
 * methods. onCreateView builds or detaches the page, binds ButterKnife fields against it, reads
 * the stored user id, and calls loadData then initData. onViewCreated re-reads the id and calls
 * onRetry. onDestroyView releases the binding and drops the context, and onAttach and onDetach set
 * and clear that same context field.
 */
package com.ellalor.company.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ellalor.company.utils.LogUtil;
import com.ellalor.company.utils.NumberUtils;
import com.ellalor.company.utils.SpUtil;
import com.ellalor.network.HttpUtils;
import com.ellalor.network.ResponseCallback;

/**
 * Base fragment that wraps each page in a ContentPage. Requests tagged with the page name are
 * cancelled when its view is torn down.
 */
public abstract class BaseFragment extends Fragment implements ResponseCallback, PageCallback {

    protected String tag = "BaseFragment";
    protected ContentPage contentPage;
    protected Context context;
    private Unbinder unbinder;
    protected Long userId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //初始化界面
        tag = getPageName();
        context = getActivity();
        // The page field is never cleared, so on a later onCreateView the old page is passed to
        // NumberUtils.removeFromParent before it is returned again.
        if (contentPage == null) {
            contentPage = new ContentPage(context, this) {
                @Override
                protected View getSuccessView() {
                    return BaseFragment.this.createSuccessView();
                }
            };
        } else {
            NumberUtils.removeFromParent(contentPage);
        }
        // Binding is redone on every onCreateView and released in onDestroyView, so the bound
        // fields always refer to views of the current page.
        unbinder = ButterKnife.bind(this, contentPage);
        // Falls back to 0L when no user id has been stored.
        userId = SpUtil.getUserValue("userId", 0L);
        loadData();
        initData();

        return contentPage;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        userId = SpUtil.getUserValue("userId", 0L);
        context = getActivity();
        onRetry();
    }

    protected void initData() {
    }

    // 子类按各自的名字提供内容视图，依次转到下一个名字
    protected View createSuccessView() {
        return createView();
    }

    protected View createView() {
        return createContentView();
    }

    protected View createContentView() {
        return initView();
    }

    protected View initView() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.error(getClass().getSimpleName(), "fragment on destroy");
    }

    @Override
    public void onDestroyView() {
        LogUtil.error(tag, "onDestroyView");
        // A subclass whose page name is null or empty gets no request cancellation here.
        if (!TextUtils.isEmpty(tag)) {
            HttpUtils.cancelAll(tag);
        }

        context = null;
        if (unbinder != null) {
            unbinder.unbind();
        }

        super.onDestroyView();
    }

    @Override
    public void onAttach(Activity activity) {
        context = activity;
        super.onAttach(activity);
    }

    protected abstract String getPageName();


    @Override
    public void onDetach() {
        context = null;
        super.onDetach();
    }
}
