/*
 * Wires the fragment's RecyclerView field from the inflated layout and returns an unbinder that
 * later sets it back to null. bind casts the target and delegates to bindViews. bindViews looks up
 * the required view by id, casts it into mRecyclerView and returns the unbinder built by
 * createUnbinder. unbind clears the field once and throws if it is called again.
 */
package com.ellalor.company.me.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class CashBackFragment$$ViewBinder<T extends CashBackFragment> implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object target, Object debugTarget) {
        return bindViews(finder, (T)(CashBackFragment)target, debugTarget);
    }

    public Unbinder bindViews(Finder finder, T target, Object source) {
        ViewUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
        return unbinder;
    }

    protected ViewUnbinder<T> createUnbinder(T target) {
        return new ViewUnbinder<>(target);
    }

    protected static class ViewUnbinder<T extends CashBackFragment> implements Unbinder {
        private T target;

        protected ViewUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind finds target already null and fails loudly rather than doing
            // nothing.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                clearViews(target);
                target = null;
            }
        }

        protected void clearViews(T target) {
            target.mRecyclerView = null;
        }
    }
}
