/*
 * Binds the required RecyclerView with id rv_exchange_oil into DiscountOilGiveFragment.mReclerView
 * and returns an Unbinder that later clears that field. bind delegates to bindViews, which creates
 * the Binder before the lookup and cast. The Binder keeps the target only until its single allowed
 * unbind call.
 */
package com.ellalor.company.usertypeb.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class DiscountOilGiveFragment$$ViewBinder<T extends DiscountOilGiveFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return bindViews(finder, target, source);
    }

    public Unbinder bindViews(Finder finder, T target, Object source) {
        Binder<T> binder = createUnbinder(target);
        // The description string names the field and is passed with the id to both the lookup and
        // the cast.
        View view = (View) finder.findRequiredView(source,  R.id.rv_exchange_oil, "field 'mReclerView'");
        target.mReclerView = (RecyclerView) finder.castView(view,  R.id.rv_exchange_oil, "field 'mReclerView'");
        return binder;
    }

    protected Binder<T> createUnbinder(T target) {
        return new Binder<>(target);
    }

    protected static class Binder<T extends DiscountOilGiveFragment> implements Unbinder {
        private T target;

        protected Binder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The target is nulled after the first unbind, so a second call reaches this branch
            // and throws.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.releaseViews(this.target);
                this.target = null;
            }
        }

        /**
         * Nulling the field keeps the fragment from holding the RecyclerView once bindings are
         * cleared.
         */
        protected void releaseViews(T target) {
            target.mReclerView = null;
        }
    }
}
