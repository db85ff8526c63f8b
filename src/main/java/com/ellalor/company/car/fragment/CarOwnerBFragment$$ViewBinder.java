/*
 * Binds the fragment's RecyclerView field from its root view and returns an unbinder that clears
 * that field again. bind delegates to bindViews, which creates the unbinder first and then looks
 * up and casts the required view. The unbinder holds the fragment until unbind is called, which
 * may happen only once.
 */
package com.ellalor.company.car.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class CarOwnerBFragment$$ViewBinder<T extends CarOwnerBFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return bindViews(finder, target, source);
    }

    public Unbinder bindViews(Finder finder, T target, Object source) {
        FragmentUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails with the quoted field description when the id is absent, so a
        // layout without this id stops binding here.
        view = (View) finder.findRequiredView(source, R.id.rcv_car_container, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.rcv_car_container, "field 'mRecyclerView'");
        return unbinder;
    }

    protected FragmentUnbinder<T> createUnbinder(T target) {
        return new FragmentUnbinder<>(target);
    }

    protected static class FragmentUnbinder<T extends CarOwnerBFragment> implements Unbinder {

        private T target;

        protected FragmentUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);
            this.target = null;
        }

        protected void unbindViews(T target) {
            target.mRecyclerView = null;
        }
    }

}
