/*
 * Binds the password-setting screen's views onto a PwdActivity after the base login binder has
 * done its own binding. Clicks on the commit button and on the protocol view are sent to the
 * activity's onClick through debouncing listeners. The returned PwdUnbinder keeps both clicked
 * views. On unbind it first runs the base unbinder's work, then detaches those two listeners and
 * nulls every field set here.
 */
package com.ellalor.company.main;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ellalor.company.R;
import com.ellalor.company.base.BasicLoginActivity;
import com.ellalor.company.base.BasicLoginActivity$$ViewBinder;

public class PwdActivity$$ViewBinder<T extends PwdActivity> extends BasicLoginActivity$$ViewBinder {

    @Override
    public Unbinder bindActivity(Finder finder, BasicLoginActivity target, Object source) {
        // Both bind entry points lead into bindViews, so the activity gets the same bindings
        // whichever one is called.
        return bindViews(finder, (T) target, source);
    }

    @Override
    protected BasicLoginActivity$$ViewBinder.LoginActivityViewUnbinder createUnbinder(BasicLoginActivity target) {
        // Hands off to the typed overload so that the unbinder created is a PwdUnbinder, which
        // also holds this screen's click views.
        return createUnbinder((T) target);
    }


    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return bindViews(finder, (T) target, source);
    }

    public Unbinder bindViews(final Finder finder, final T target, Object source) {
        // The cast holds only if the base binding builds its unbinder through createUnbinder,
        // which this class overrides to return a PwdUnbinder. findRequiredView fails when an id is
        // not in the inflated layout.
        PwdUnbinder<T> unbinder = (PwdUnbinder<T>) super.bindActivity(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.iv_pwd_bg, "field 'ivPwdBg'");
        target.ivPwdBg = (ImageView) finder.castView(view, R.id.iv_pwd_bg, "field 'ivPwdBg'");
        view = finder.findRequiredView(source, R.id.et_reg_pwd, "field 'etRegPwd'");
        target.etRegPwd = (EditText) finder.castView(view, R.id.et_reg_pwd, "field 'etRegPwd'");
        view = finder.findRequiredView(source, R.id.tv_pwd_number, "field 'tvPwdNumber'");
        target.tvPwdNumber = (TextView) finder.castView(view, R.id.tv_pwd_number, "field 'tvPwdNumber'");

        view = finder.findRequiredView(source, R.id.btn_reg_commit, "field 'btnRegCommit' and method 'onClick'");
        target.btnRegCommit = (TextView) finder.castView(view, R.id.btn_reg_commit, "field 'btnRegCommit'");
        // Kept on the unbinder so this view's click listener can be cleared at unbind time.
        unbinder.commitButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_reg_protal, "field 'llRegProtal'");
        target.llRegProtal = (LinearLayout) finder.castView(view, R.id.ll_reg_protal, "field 'llRegProtal'");

        // This view only gets a click handler; no activity field is bound to it.
        view = finder.findRequiredView(source, R.id.reg_protal, "method 'onClick'");
        unbinder.protalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        return unbinder;
    }

    protected PwdUnbinder<T> createUnbinder(T target) {
        return new PwdUnbinder<>(target);
    }

    protected static class PwdUnbinder<T extends PwdActivity> extends LoginActivityViewUnbinder<T> {
        View commitButtonView;
        View protalView;

        protected PwdUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbindViews(T target) {
            // Base fields are cleared first, then the fields and listeners this binder added.
            super.unbindViews(target);

            target.ivPwdBg = null;
            target.etRegPwd = null;
            target.tvPwdNumber = null;

            commitButtonView.setOnClickListener(null);
            target.btnRegCommit = null;

            target.llRegProtal = null;

            protalView.setOnClickListener(null);
        }
    }
}
