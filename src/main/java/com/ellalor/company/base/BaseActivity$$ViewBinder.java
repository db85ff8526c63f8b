/*
 * Finds the back, title, extension-text and title-bar views in a BaseActivity's layout, stores
 * them in its fields, and makes a click on the back view finish the activity. bind, bindActivity
 * and bind5 all run bindViews. The unbinder comes from createUnbinder through createHolder to
 * createUnbinderFromActivity, so a subclass may override any one of those steps. The returned
 * BaseUnbinder keeps the back view so that unbind can detach its listener before nulling the
 * fields, and it can be unbound only once.
 */
package com.ellalor.company.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

/**
 * Binds the title bar views and the back handler for BaseActivity. The bind and createUnbinder
 * variants all lead to bindViews and one BaseUnbinder, whichever one a subclass binder overrides.
 */
public class BaseActivity$$ViewBinder<T extends BaseActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return bindViews(finder, target, source);
    }

    public Unbinder bindActivity(final Finder finder, final T target, Object source) {
        return bindViews(finder, target, source);
    }

    public Unbinder bind5(final Finder finder, final T target, Object source) {
        return bindViews(finder, target, source);
    }

    public Unbinder bindViews(final Finder finder, final T target, Object source) {
        // The unbinder is made before any lookup so the back view can be stored in it as soon as
        // it is found.
        BaseUnbinder<T> unbinder = createUnbinder(target);

        View view;
        // findRequiredView fails with this description text when the id is missing from the
        // layout, so all four ids looked up here must exist in every layout bound this way.
        view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'finshActivity'");
        target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
        unbinder.backView = view;
        // A DebouncingOnClickListener guards against repeated taps triggering finshActivity more
        // than once in quick succession.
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

        return unbinder;
    }

    protected BaseUnbinder<T> createUnbinder(T target) {
        return createHolder(target);
    }

    protected BaseUnbinder<T> createHolder(T target) {
        return createUnbinderFromActivity(target);
    }

    protected BaseUnbinder<T> createUnbinderFromActivity(T target) {
        return new BaseUnbinder<>(target);
    }

    public static class BaseUnbinder<T extends BaseActivity> implements Unbinder {
        private T target;
        View backView;

        protected BaseUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind finds target already cleared and throws, instead of clearing the
            // fields twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);

            // Clearing target last marks this unbinder as spent and drops its reference to the
            // activity.
            target = null;
        }

        protected void unbind(T target) {
            unbindViews(target);
        }

        protected void unbindViews(T target) {
            clearBindings(target);
        }

        /**
         * The listener is removed through the stored backView, because target.rlBack is set to
         * null on the following lines.
         */
        protected void clearBindings(T target) {
            backView.setOnClickListener(null);
            target.rlBack = null;
            target.tvTitle = null;
            target.tvHeadExtend = null;
            target.rl_title = null;
        }
    }
}
