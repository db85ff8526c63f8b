/*
 * Binds BasicFragmentActivity's back button, title, extension text, close text, title bar and
 * about icon, and returns an unbinder that clears them. It implements the raw ViewBinder, so the
 * interface method receives an Object target and casts it to T. That method, the typed bind and
 * bindActivity all delegate to bindViews, which does the work. Unbinder creation goes through
 * createUnbinder and then newUnbinder, both protected so a subclass can substitute its own
 * unbinder.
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

public class BasicFragmentActivity$$ViewBinder<T extends BasicFragmentActivity> implements ViewBinder {

    @Override
    public Unbinder bind(final Finder finder, final Object target, Object source) {
        // Unchecked cast: a target that is not a BasicFragmentActivity fails with a
        // ClassCastException before any view is bound.
        return bindViews(finder, (T) target, source);
    }

    public Unbinder bind(final Finder finder, final T target, Object source) {
        return bindViews(finder, target, source);
    }

    public Unbinder bindActivity(final Finder finder, final T target, Object source) {
        return bindViews(finder, target, source);
    }

    public Unbinder bindViews(final Finder finder, final T target, Object source) {
        FragmentActivityViewUnbinder<T> unbinder = createUnbinder(target);

        View view;
        // Each lookup throws if the id is missing, so a subclass layout must include all six
        // views. castView returns the view as the field's declared type.
        view = finder.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'finshActivity'");
        target.rl_back = finder.castView(view, R.id.rl_back, "field 'rl_back'");
        // Kept on the unbinder so unbindViews can remove the listener set just below.
        unbinder.backView = view;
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

        view = finder.findRequiredView(source, R.id.tv_close, "field 'tvClose'");
        target.tvClose = finder.castView(view, R.id.tv_close, "field 'tvClose'");

        view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
        target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");

        view = finder.findRequiredView(source, R.id.iv_about, "field 'iv_about'");
        target.iv_about = finder.castView(view, R.id.iv_about, "field 'iv_about'");

        return unbinder;
    }

    protected FragmentActivityViewUnbinder<T> createUnbinder(T target) {
        return newUnbinder(target);
    }

    protected FragmentActivityViewUnbinder<T> newUnbinder(T target) {
        return new FragmentActivityViewUnbinder<>(target);
    }

    public static class FragmentActivityViewUnbinder<T extends BasicFragmentActivity>
            implements Unbinder {
        private T target;
        View backView;

        protected FragmentActivityViewUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Nulling target after the first unbind makes a repeated call throw instead of
            // clearing the fields twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);

            target = null;
        }

        protected void unbindViews(T target) {
            backView.setOnClickListener(null);
            target.rl_back = null;
            target.tvTitle = null;
            target.tvHeadExtend = null;
            target.tvClose = null;
            target.rlTitle = null;
            target.iv_about = null;
        }
    }
}
