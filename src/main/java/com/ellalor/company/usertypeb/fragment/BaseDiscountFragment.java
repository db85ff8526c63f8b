/*
 * Abstract base for the discount fragments. It inflates the layout a subclass names, binds views
 * through ButterKnife, and then runs initView before loadData once the view exists. The page name
 * from getPageName is taken as a tag, and HttpUtils requests under that tag are cancelled both on
 * pause and when the view is destroyed. The callback is kept only when the host activity is a
 * DiscountOilAty.
 */
package com.ellalor.company.usertypeb.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ellalor.company.usertypeb.DiscountOilAty;
import com.ellalor.company.usertypeb.callback.DiscountCallback;
import com.ellalor.network.HttpUtils;

public abstract class BaseDiscountFragment extends Fragment {

    protected Unbinder unbinder;
    protected String pageName;
    protected DiscountCallback discountCallback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast relies on DiscountOilAty implementing DiscountCallback. With any other host the
        // field stays null, so subclasses must check it before use.
        if (context instanceof DiscountOilAty)
            discountCallback = (DiscountCallback) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(getLayoutId(), null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pageName = getPageName();
        initView(view);
        loadData(view);
    }

    @Override
    public void onPause() {
        // A null or empty page name skips cancelling, so that page's requests keep running past
        // pause and view destruction.
        if (!TextUtils.isEmpty(pageName)) {
            HttpUtils.cancelAll(pageName);
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (!TextUtils.isEmpty(pageName)) {
            HttpUtils.cancelAll(pageName);
        }
        if (unbinder != null)
            unbinder.unbind();
    }

    protected abstract String getPageName();

    protected abstract void loadData(View view);

    protected abstract int getLayoutId();

    protected abstract void initView(View view);
}
