/*
 * Binds MdyPhoneActivity's old-phone label, code input, countdown view and next view from the
 * layout, and forwards taps on the last two to the activity's onClick. Both bind overloads cast
 * the target and go through bindViews. bindViews fills the unbinder returned by super.bind with
 * the two clickable views. MdyPhoneUnbinder later removes those listeners and nulls the four
 * fields.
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

public class MdyPhoneActivity$$ViewBinder<T extends MdyPhoneActivity> extends BasicActivity$$ViewBinder {
    @Override public Unbinder bind(Finder finder, BasicActivity target, Object source) {
        return bindViews(finder, (T) target, source);
    }

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return bindViews(finder, (T) target, source);
    }

    @Override protected ActivityViewUnbinder createUnbinder(BasicActivity target) {
        return newUnbinder((T) target);
    }

    public Unbinder bindViews(Finder finder,final T target, Object source) {
        // Requires super.bind to return a MdyPhoneUnbinder; newUnbinder, called from
        // createUnbinder, builds that type.
        MdyPhoneUnbinder unbinder = (MdyPhoneUnbinder) super.bind(finder, target, source);

        View view;
        // findRequiredView throws if the id is missing; the quoted text only names the field in
        // that error.
        view = finder.findRequiredView(source, R.id.tv_old_phone, "field 'tvOldPhone'");
        target.tvOldPhone = finder.castView(view, R.id.tv_old_phone, "field 'tvOldPhone'");

        view = finder.findRequiredView(source, R.id.et_reg_validatecode, "field 'etRegValidatecode'");
        target.etRegValidatecode = finder.castView(view, R.id.et_reg_validatecode, "field 'etRegValidatecode'");

        view = finder.findRequiredView(source, R.id.tv_reg_countdown, "field 'tvRegCountdown' and method 'onClick'");
        target.tvRegCountdown = finder.castView(view, R.id.tv_reg_countdown, "field 'tvRegCountdown'");
        unbinder.countdownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.tv_mdp_next, "field 'tvMdpNext' and method 'onClick'");
        target.tvMdpNext = finder.castView(view, R.id.tv_mdp_next, "field 'tvMdpNext'");
        // Saved on the unbinder so unbindViews can clear this listener without relying on the
        // target's field.
        unbinder.nextView = view;
        // Repeat taps in quick succession are dropped; onClick tells next from countdown by view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        return unbinder;
    }

    protected MdyPhoneUnbinder<T> newUnbinder(T target) {
        return new MdyPhoneUnbinder<>(target);
    }

    protected static class MdyPhoneUnbinder<T extends MdyPhoneActivity> extends ActivityViewUnbinder {
        View countdownView;
        View nextView;

        protected MdyPhoneUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(BasicActivity target) {
            unbindViews((T)target);
        }

        /**
         * The base unbind runs first. countdownView and nextView are set only in bindViews, so
         * bind must have run before this.
         */
        protected void unbindViews(T target) {
            super.unbind(target);

            target.tvOldPhone = null;
            target.etRegValidatecode = null;

            countdownView.setOnClickListener(null);
            target.tvRegCountdown = null;

            nextView.setOnClickListener(null);
            target.tvMdpNext = null;
        }
    }
}
