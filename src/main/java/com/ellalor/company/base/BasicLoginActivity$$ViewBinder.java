/*
 * Binds the login base activity's back button, title and top bar into its fields, wires back
 * clicks to finshActivity, and returns an unbinder that removes the listener and nulls the three
 * fields. The raw ViewBinder entry and bindActivity both go through bindViews. createUnbinder
 * defers to createUnbinderForActivity so a subclass can replace the unbinder.
 */
package com.ellalor.company.base;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class BasicLoginActivity$$ViewBinder<T extends BasicLoginActivity> implements ViewBinder {

    @Override
    public Unbinder bind(final Finder finder, final Object target, Object source) {
        // Unchecked cast: a target of another class fails with a ClassCastException before any
        // view is bound.
        return bindViews(finder, (T) target, source);
    }

    public Unbinder bindActivity(final Finder finder, final T target, Object source) {
        return bindViews(finder, target, source);
    }

    public Unbinder bindViews(final Finder finder, final T target, Object source) {
        LoginActivityViewUnbinder<T> unbinder = createUnbinder(target);

        View view;
        // Throws if the layout lacks this id, so each login layout must contain the back button,
        // title and top bar.
        view = finder.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'finshActivity'");
        target.rl_back = finder.castView(view, R.id.rl_back, "field 'rl_back'");
        unbinder.backView = view;
        // Debouncing drops a rapid second click, so finish is not requested twice from one double
        // tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.finshActivity();
            }
        });

        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");

        view = finder.findRequiredView(source, R.id.rl_activity_top, "field 'rlActivityTop'");
        target.rlActivityTop = finder.castView(view, R.id.rl_activity_top, "field 'rlActivityTop'");

        return unbinder;
    }

    protected LoginActivityViewUnbinder<T> createUnbinder(T target) {
        return createUnbinderForActivity(target);
    }

    protected LoginActivityViewUnbinder<T> createUnbinderForActivity(T target) {
        return new LoginActivityViewUnbinder<>(target);
    }

    public static class LoginActivityViewUnbinder<T extends BasicLoginActivity> implements Unbinder {
        private T target;
        View backView;

        protected LoginActivityViewUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind throws because target was nulled by the first.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);
            target = null;
        }

        protected void unbindViews(T target) {
            backView.setOnClickListener(null);
            target.rl_back = null;
            target.tvTitle = null;
            target.rlActivityTop = null;
        }
    }

}
