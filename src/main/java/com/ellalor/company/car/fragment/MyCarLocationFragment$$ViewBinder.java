/*
 * Binds the fragment's map view, traffic checkbox and relocation image from a source view into the
 * target's fields. It attaches debounced click listeners that send both clickable views to the
 * target's onClick. The returned unbinder keeps its own references to those two views, so unbind
 * can detach their listeners and null the target's fields. Unbind works once; a second call
 * throws.
 */
package com.ellalor.company.car.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class MyCarLocationFragment$$ViewBinder<T extends MyCarLocationFragment>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        ViewUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
        target.mapView = finder.castView(view,
                R.id.mapView, "field 'mapView'");
        view = finder.findRequiredView(source, R.id.rbtn_traffic, "field 'rbtnTraffic' and method 'onClick'");
        target.rbtnTraffic = finder.castView(view,
                R.id.rbtn_traffic, "field 'rbtnTraffic'");
        // The unbinder keeps this view itself, so it can clear the listener without going through
        // a target field that unbindViews nulls.
        unbinder.rbtnTrafficView = view;
        // Both clickable views share target.onClick, which branches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.iv_relocation, "field 'ivRelocation' and method 'onClick'");
        target.ivRelocation = finder.castView(view, R.id.iv_relocation, "field 'ivRelocation'");
        unbinder.ivRelocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    protected static class ViewUnbinder<T extends MyCarLocationFragment> implements
            Unbinder {
        private T target;

        View ivRelocationView;
        View rbtnTrafficView;

        protected ViewUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is nulled at the end of the first unbind, so any later call ends here.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbindViews(target);

            target = null;
        }

        /**
         * Listeners are cleared so the detached views stop calling back into the fragment, and
         * then the field references are dropped.
         */
        protected void unbindViews(T target) {
            target.mapView = null;
            rbtnTrafficView.setOnClickListener(null);
            target.rbtnTraffic = null;
            ivRelocationView.setOnClickListener(null);
            target.ivRelocation = null;
        }
    }

    /**
     * Overridable factory, so a subclass binder can supply an unbinder that clears more views.
     */
    protected ViewUnbinder<T> createUnbinder(T target) {
        return new ViewUnbinder<T>(target);
    }
}
