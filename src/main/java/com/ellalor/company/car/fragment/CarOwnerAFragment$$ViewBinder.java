/*
 * Connects CarOwnerAFragment's mRecyclerView to the view with id rcv_car_container and returns an
 * Unbinder that can later clear it. bind casts the untyped target and hands it to bindViews, which
 * creates the unbinder first, then looks up and casts the view; the unbinder nulls the field when
 * unbind is called.
 */
package com.ellalor.company.car.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class CarOwnerAFragment$$ViewBinder<T extends CarOwnerAFragment>
        implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return bindViews(finder, (T) target, source);
    }

    /**
     * findRequiredView fails with the given description if source has no view with this id, and
     * castView does the same if the view is not a RecyclerView.
     */
    public Unbinder bindViews(Finder finder, T target, Object source) {
        BindingUnbinder<T> result = createUnbinder(target);
        View view;
        view = (View) finder.findRequiredView(source, R.id.rcv_car_container, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(
                view, R.id.rcv_car_container, "field 'mRecyclerView'");
        return result;
    }

    /**
     * Separate factory so a subclass can return its own unbinder type.
     */
    protected BindingUnbinder<T> createUnbinder(T target) {
        return new BindingUnbinder<T>(target);
    }

    protected static class BindingUnbinder<T extends CarOwnerAFragment>
            implements Unbinder {
        private T target;

        protected BindingUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind finds target already null and throws, so each binding can be cleared
            // only once.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbindViews(target);

            target = null;
        }

        /**
         * No listeners were set on this view, so clearing the field is all that is needed.
         */
        protected void unbindViews(T target) {
            target.mRecyclerView = null;
        }
    }
}
