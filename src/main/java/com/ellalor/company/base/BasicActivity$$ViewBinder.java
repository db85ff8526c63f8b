/*
 * Binds BasicActivity's title-bar views from the inflated layout into the activity's fields, wires
 * the back view to finshActivity, and returns an unbinder that reverses this. bind looks up each
 * view by id, casts it to the field's type and stores it. The unbinder keeps the back view so it
 * can remove the click listener later. unbind may run only once: the target is nulled after the
 * first call, so a second call throws.
 */
package com.ellalor.company.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class BasicActivity$$ViewBinder<T extends BasicActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        ActivityViewUnbinder<T> unbinder = createUnbinder(target);

        View view;

        // findRequiredView throws when the layout lacks this id, so every layout used by a
        // BasicActivity must contain all six views.
        view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'finshActivity'");
        target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
        unbinder.backView = view;
        // The debouncing listener ignores a second click that arrives in quick succession, so a
        // double tap does not call finshActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.finshActivity();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");

        view = finder.findRequiredView(source, R.id.tv_head_extend, "field 'tvHeadExtend'");
        target.tvHeadExtend = finder.castView(view, R.id.tv_head_extend, "field 'tvHeadExtend'");

        view = finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
        target.rl_title = finder.castView(view, R.id.rl_title, "field 'rl_title'");

        view = finder.findRequiredView(source, R.id.iv_about, "field 'iv_about'");
        target.iv_about = finder.castView(view, R.id.iv_about, "field 'iv_about'");

        view = finder.findRequiredView(source, R.id.tv_close, "field 'tvClose'");
        target.tvClose = finder.castView(view, R.id.tv_close, "field 'tvClose'");

        return unbinder;
    }

    /**
     * Protected so a subclass binder can return its own unbinder subclass that clears extra
     * fields.
     */
    protected ActivityViewUnbinder<T> createUnbinder(T target) {
        return new ActivityViewUnbinder<>(target);
    }

    public static class ActivityViewUnbinder<T extends BasicActivity>
            implements Unbinder {
        private T target;
        View backView;

        protected ActivityViewUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);

            target = null;
        }

        protected void unbind(T target) {
            // Relies on bind having stored backView first.
            backView.setOnClickListener(null);
            target.rlBack = null;
            target.tvTitle = null;
            target.tvHeadExtend =null;
            target.rl_title =null;
            target.iv_about =null;
            target.tvClose=null;
        }
    }
}
