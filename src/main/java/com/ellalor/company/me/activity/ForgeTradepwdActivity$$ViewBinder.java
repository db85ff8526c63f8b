/*
 * Connects the forgot-trade-password screen's layout views to ForgeTradepwdActivity fields, sends
 * taps on the countdown and confirm views to its onClick, and undoes this on unbind. Both bind
 * overloads cast the target and pass it to bindViews. bindViews starts from the unbinder returned
 * by the base binder and records the two clickable views on it. ForgeTradepwdUnbinder later clears
 * those two listeners and nulls every field that bindViews assigned.
 */
package com.ellalor.company.me.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.base.BasicActivity$$ViewBinder;

public class ForgeTradepwdActivity$$ViewBinder<T extends ForgeTradepwdActivity> extends BasicActivity$$ViewBinder {
    @Override public Unbinder bind(Finder finder, BasicActivity target, Object source) {
        return bindViews(finder, (T) target, source);
    }

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return bindViews(finder, (T) target, source);
    }

    /**
     * Supplies the unbinder type for this screen; bindViews casts the result of super.bind to this
     * type, so the two must stay in step.
     */
    @Override protected ActivityViewUnbinder createUnbinder(BasicActivity target) {
        return newUnbinder((T) target);
    }

    public Unbinder bindViews(Finder finder,final T target, Object source) {
        // The cast throws ClassCastException unless super.bind returns a ForgeTradepwdUnbinder.
        ForgeTradepwdUnbinder unbinder = (ForgeTradepwdUnbinder) super.bind(finder, target, source);


        View view;
        // findRequiredView throws if the id is not found in source; the quoted text only names the
        // field in that error.
        view = finder.findRequiredView(source, R.id.et_reg_validatecode, "field 'etRegValidatecode'");
        target.etRegValidatecode = finder.castView(view, R.id.et_reg_validatecode, "field 'etRegValidatecode'");

        view = finder.findRequiredView(source, R.id.tv_reg_countdown, "field 'tvRegCountdown' and method 'onClick'");
        target.tvRegCountdown = finder.castView(view, R.id.tv_reg_countdown, "field 'tvRegCountdown'");
        // Kept on the unbinder so unbindViews can remove the listener after the target's field has
        // been nulled.
        unbinder.countdownView = view;
        // The debouncing listener drops rapid repeat taps, then forwards to the activity's shared
        // onClick, which tells the two buttons apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.et_new_tradepwd, "field 'etNewTradepwd'");
        target.etNewTradepwd = finder.castView(view, R.id.et_new_tradepwd, "field 'etNewTradepwd'");

        view = finder.findRequiredView(source, R.id.et_new_confirm, "field 'etNewConfirm'");
        target.etNewConfirm = finder.castView(view, R.id.et_new_confirm, "field 'etNewConfirm'");

        view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
        target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
        unbinder.confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
        target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");

        return unbinder;
    }

    protected ForgeTradepwdUnbinder<T> newUnbinder(T target) {
        return new ForgeTradepwdUnbinder<>(target);
    }

    protected static class ForgeTradepwdUnbinder<T extends ForgeTradepwdActivity> extends ActivityViewUnbinder {
        View countdownView;
        View confirmView;

        protected ForgeTradepwdUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(BasicActivity target) {
            unbindViews((T)target);
        }

        /**
         * Runs the base unbind first, then clears both listeners and the six fields; countdownView
         * and confirmView are set only in bindViews, so bind must have run before this.
         */
        protected void unbindViews(T target) {
            super.unbind(target);
            target.etRegValidatecode = null;

            countdownView.setOnClickListener(null);
            target.tvRegCountdown = null;
            target.etNewTradepwd = null;
            target.etNewConfirm = null;

            confirmView.setOnClickListener(null);
            target.tvConfirm = null;
            target.tvPhone = null;
        }
    }
}
