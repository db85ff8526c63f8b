/*
 * Fills a TravelRecordFragment's mReclerView field with the RecyclerView whose id is rv_oil_give
 * and returns an Unbinder that later sets the field back to null. The field can be used only after
 * bind has run, and the unbinder works only once.
 */
package com.ellalor.company.usertypeb.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class TravelRecordFragment$$ViewBinder<T extends TravelRecordFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // If the layout has no view with this id, findRequiredView throws instead of leaving the
        // field null.
        view = finder.findRequiredView(source, R.id.rv_oil_give, "field 'mReclerView'");
        target.mReclerView = finder.castView(view, R.id.rv_oil_give, "field 'mReclerView'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends TravelRecordFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            T target = this.target;
            // The first unbind sets the target to null, so a second call throws here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            // Fields are cleared through the target before the reference is dropped. A subclass
            // can override this hook to clear more fields.
            unbind(target);
            this.target = null;
        }

        protected void unbind(T target) {
            target.mReclerView = null;
        }
    }
}
