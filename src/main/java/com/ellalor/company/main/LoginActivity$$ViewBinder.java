/*
 * Binds the login screen's views into fields of a LoginActivity and sends clicks on seven of those
 * views to the activity's single onClick method. bind looks up thirteen ids in source and casts
 * eleven of them into the activity's fields. It records each view that got a listener on the
 * ViewUnbinder it returns. Calling unbind on that object later removes those listeners and nulls
 * the eleven fields, so bind must come first and unbind may run only once per bind.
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
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;
import com.sina.weibo.sdk.widget.LoginButton;

/**
 * Binds a LoginActivity or subclass; the generic bound lets bind write the package-private fields
 * declared on LoginActivity directly.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created first so each view that receives a listener can be stored on it
        // as it is bound; unbindViews later reads exactly those stored views.
        ViewUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails when the id is missing from source, and the description string
        // names the field and method in that failure, so the layout must contain every id looked
        // up here.
        View view = (View) finder.findRequiredView(source, R.id.iv_register_bg, "field 'ivRegisterBg' and method 'onClick'");
        target.ivRegisterBg = (ImageView) finder.castView(view, R.id.iv_register_bg, "field 'ivRegisterBg'");
        // The view is kept on the unbinder as well as in the field, because unbindViews needs it
        // to clear the listener after it has nulled the field.
        unbinder.viewIvRegisterBg = view;
        // ButterKnife's debouncing listener drops a repeat click that arrives before the previous
        // click has been handled, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener calls the same target.onClick, which picks its action by the view
                // id; iv_register_bg has no case in that switch, so its click changes nothing
                // there.
                target.onClick(p0);
            }
        });
        View view1 = (View) finder.findRequiredView(source, R.id.iv_jia, "");
        target.ivJia = (ImageView) finder.castView(view1, R.id.iv_jia, "");
        View view2 = (View) finder.findRequiredView(source, R.id.login_input_phone_et, "field 'loginInputPhoneEt'");
        target.loginInputPhoneEt = (EditText) finder.castView(view2, R.id.login_input_phone_et, "field 'loginInputPhoneEt'");
        View view3 = (View) finder.findRequiredView(source, R.id.login_input_code_et, "field 'loginInputCodeEt'");
        target.loginInputCodeEt = (EditText) finder.castView(view3, R.id.login_input_code_et, "field 'loginInputCodeEt'");
        View view4 = (View) finder.findRequiredView(source, R.id.login_commit_btn, "field 'loginCommitBtn' and method 'onClick'");
        target.loginCommitBtn = (TextView) finder.castView(view4, R.id.login_commit_btn, "field 'loginCommitBtn'");
        unbinder.viewLoginCommitBtn = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view5 = (View) finder.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvRegistPwd' and method 'onClick'");
        target.tvRegistPwd = (TextView) finder.castView(view5, R.id.tv_forget_pwd, "field 'tvRegistPwd'");
        unbinder.viewTvForgetPwd = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view6 = (View) finder.findRequiredView(source, R.id.iv_weixinlogin, "field 'ivWeixinlogin' and method 'onClick'");
        target.ivWeixinlogin = (ImageView) finder.castView(view6, R.id.iv_weixinlogin, "field 'ivWeixinlogin'");
        unbinder.viewIvWeixinlogin = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The LoginButton is bound as a field only and gets no listener here; the activity wires
        // it up itself in initLogin.
        View view7 = (View) finder.findRequiredView(source, R.id.login_button_default, "field 'loginButtonDefault'");
        target.loginButtonDefault = (LoginButton) finder.castView(view7, R.id.login_button_default,
                "field 'loginButtonDefault'");
        View view8 = (View) finder.findRequiredView(source, R.id.ll_root, "field 'llRoot' and method 'onClick'");
        target.llRoot = (LinearLayout) finder.castView(view8, R.id.ll_root, "field 'llRoot'");
        unbinder.viewLlRoot = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view9 = (View) finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'");
        target.llTitle = (LinearLayout) finder.castView(view9, R.id.ll_title, "field 'llTitle'");
        View view10 = (View) finder.findRequiredView(source, R.id.ll_three_login, "field 'll_three_login'");
        target.ll_three_login = (LinearLayout) finder.castView(view10, R.id.ll_three_login, "field 'll_three_login'");
        // This view and view12 get listeners but no field, so they exist only on the unbinder.
        View view11 = (View) finder.findRequiredView(source, R.id.tv_login_reg, "method 'onClick'");
        unbinder.viewTvLoginReg = view11;
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view12 = (View) finder.findRequiredView(source, R.id.tv_product_introduction, "method 'onClick'");
        unbinder.viewTvProductIntroduction = view12;
        view12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    /**
     * Protected so a subclass of this binder can return its own ViewUnbinder subclass, for example
     * one whose unbindViews also clears extra bindings.
     */
    protected ViewUnbinder<T> createUnbinder(T target) {
        return new ViewUnbinder<>(target);
    }

    /**
     * Holds the bound target plus the seven views that carry click listeners. The target reference
     * doubles as the "still bound" marker.
     */
    protected static class ViewUnbinder<T extends LoginActivity> implements Unbinder {
        View viewIvRegisterBg;
        View viewLoginCommitBtn;
        View viewTvForgetPwd;
        View viewIvWeixinlogin;
        View viewLlRoot;
        View viewTvLoginReg;
        View viewTvProductIntroduction;

        private T target;

        protected ViewUnbinder(T target) {
            this.target = target;
        }

        /**
         * Final so the guard cannot be bypassed. Because target is set to null after the first
         * call, a second call throws IllegalStateException instead of running unbindViews against
         * null.
         */
        @Override
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbindViews(this.target);
                this.target = null;
            }
        }

        /**
         * Assumes bind completed, so each of the seven stored views is non-null. It clears every
         * listener, so no later click can reach an activity whose fields are already null.
         */
        protected void unbindViews(T target) {
            this.viewIvRegisterBg.setOnClickListener(null);
            target.ivRegisterBg = null;
            target.ivJia = null;
            target.loginInputPhoneEt = null;
            target.loginInputCodeEt = null;
            this.viewLoginCommitBtn.setOnClickListener(null);
            target.loginCommitBtn = null;
            this.viewTvForgetPwd.setOnClickListener(null);
            target.tvRegistPwd = null;
            this.viewIvWeixinlogin.setOnClickListener(null);
            target.ivWeixinlogin = null;
            target.loginButtonDefault = null;
            this.viewLlRoot.setOnClickListener(null);
            target.llRoot = null;
            target.llTitle = null;
            target.ll_three_login = null;
            this.viewTvLoginReg.setOnClickListener(null);
            this.viewTvProductIntroduction.setOnClickListener(null);
        }
    }
}
