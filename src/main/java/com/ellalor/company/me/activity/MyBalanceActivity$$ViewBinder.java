/*
 * Connects MyBalanceActivity's views to ButterKnife. bindViews lets the parent binder bind its own
 * views first. It then looks up each required view by id, casts it into the activity's field, and
 * gives the bills, withdraw and about views a debouncing click listener that calls target.onClick.
 * The returned ViewBinderUnbinder keeps those three clicked views. Its unbindViews lets the parent
 * unbind first, then clears the three listeners and nulls the activity's fields.
 */
package com.ellalor.company.me.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity$$ViewBinder;

public class MyBalanceActivity$$ViewBinder<T extends com.ellalor.company.me.activity.MyBalanceActivity>
        extends BasicActivity$$ViewBinder<T> {

    /**
     * bind and createUnbinder only forward, so the binding steps live in bindViews and the
     * unbinder type in newUnbinder.
     */
    @Override
    public Unbinder bind(final Finder finder, T target, Object source) {
        return bindViews(finder, target, source);
    }

    @Override
    protected MyBalanceActivity$$ViewBinder.ViewBinderUnbinder<T> createUnbinder(T target) {
        return newUnbinder(target);
    }

    public Unbinder bindViews(final Finder finder, final T target, Object source) {
        // The cast requires super.bind to return a ViewBinderUnbinder, such as the one
        // createUnbinder builds here; any other type fails with ClassCastException.
        ViewBinderUnbinder unbinder = (ViewBinderUnbinder) super.bind(finder, target, source);
        View view;
        // If the id is not found, ButterKnife's findRequiredView throws IllegalStateException, and
        // its message quotes this description.
        view = (View) finder.findRequiredView(source, R.id.tv_balance, "field 'tv_balance'");
        target.tv_balance = (TextView) finder.castView(view, R.id.tv_balance, "field 'tv_balance'");
        view = (View) finder.findRequiredView(source, R.id.tv_rmb, "field 'tv_rmb'");
        target.tv_rmb = (TextView) finder.castView(view, R.id.tv_rmb, "field 'tv_rmb'");
        view = (View) finder.findRequiredView(source, R.id.tv_desc, "field 'tv_desc'");
        target.tv_desc = (TextView) finder.castView(view, R.id.tv_desc, "field 'tv_desc'");
        view = (View) finder.findRequiredView(source, R.id.tv_account_bills, "field 'tv_account_bills' and method 'onClick'");
        target.tv_account_bills = (TextView) finder.castView(view, R.id.tv_account_bills, "field 'tv_account_bills'");
        // The view is kept on the unbinder so unbindViews can remove this listener later.
        unbinder.billsView = (View) view;
        // ButterKnife's debouncing listener drops a click that arrives while an earlier one is
        // still pending, so a quick double tap runs onClick once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_vertical_divider, "field 'tv_vertical_divider'");
        // The divider field is a plain View, so castView is not needed.
        target.tv_vertical_divider = view;
        view = (View) finder.findRequiredView(source, R.id.tv_account_withdraw, "field 'tv_account_withdraw' and method 'onClick'");
        target.tv_account_withdraw = (TextView) finder.castView(view, R.id.tv_account_withdraw, "field 'tv_account_withdraw'");
        unbinder.withdrawView = (View) view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // iv_about gets only a click listener here and no field assignment.
        view = (View) finder.findRequiredView(source, R.id.iv_about, "method 'onClick'");
        unbinder.aboutView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    protected ViewBinderUnbinder<T> newUnbinder(T target) {
        return new ViewBinderUnbinder(target);
    }

    protected static class ViewBinderUnbinder<T extends com.ellalor.company.me.activity.MyBalanceActivity>
            extends BasicActivity$$ViewBinder.ActivityViewUnbinder<T> {
        View aboutView;
        View billsView;
        View withdrawView;

        protected ViewBinderUnbinder(final T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            unbindViews(target);
        }

        protected void unbindViews(final T target) {
            // The parent's bindings are cleared before this class's fields and listeners.
            super.unbind(target);
            target.tv_balance = null;
            target.tv_rmb = null;
            target.tv_desc = null;
            billsView.setOnClickListener(null);
            target.tv_account_bills = null;
            target.tv_vertical_divider = null;
            withdrawView.setOnClickListener(null);
            target.tv_account_withdraw = null;
            aboutView.setOnClickListener(null);
        }
    }
}
