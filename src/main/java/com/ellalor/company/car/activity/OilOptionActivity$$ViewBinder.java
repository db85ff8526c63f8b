/*
 * Binds the option screen's three clickable views (history, title-bar extension and card charge)
 * to the activity's onClick with debounced listeners, and removes those listeners on unbind. The
 * base binder works with the base activity type, so bind and createUnbinder are overridden to cast
 * and forward to the typed bindViews and createOilOptionUnbinder. The cast of the unbinder in
 * bindViews relies on the base bind creating it through that createUnbinder override.
 */
package com.ellalor.company.car.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.base.BasicActivity$$ViewBinder;

public class OilOptionActivity$$ViewBinder<T extends OilOptionActivity> extends BasicActivity$$ViewBinder {
    // The base binder calls these with the base activity type; forward them to the typed versions
    @Override
    public Unbinder bind(Finder finder, BasicActivity activity, Object source) {
        return bindViews(finder, (T) activity, source);
    }

    @Override
    protected ActivityViewUnbinder createUnbinder(BasicActivity activity) {
        return createOilOptionUnbinder((T) activity);
    }

    public Unbinder bindViews(final Finder finder, final T target, Object source) {
        // Calling super.bind reaches the base implementation; calling the overridden bind here
        // would call bindViews again and recurse.
        OilOptionUnbinder unbinder = (OilOptionUnbinder) super.bind(finder, target, source);
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_oilcharge_history, "method 'onClick'");
        unbinder.historyView = view;
        // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
        // double tap does not open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        }
        );
        view = (View) finder.findRequiredView(source, R.id.tv_head_extend, "method 'onClick'");
        unbinder.headExtendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        }
        );
        view = (View) finder.findRequiredView(source, R.id.tv_oilcard_charge, "method 'onClick'");
        unbinder.oilCardChargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        }
        );
        return unbinder;
    }

    protected OilOptionUnbinder<T> createOilOptionUnbinder(T target) {
        return new OilOptionUnbinder(target);
    }

    protected static class OilOptionUnbinder<T extends OilOptionActivity> extends ActivityViewUnbinder {
        View historyView;
        View headExtendView;
        View oilCardChargeView;

        @Override
        protected void unbind(BasicActivity activity) {
            // Casts back to the typed activity so the typed unbindViews runs; its super.unbind
            // call reaches the base version and does not loop back here.
            unbindViews((T) activity);
        }

        protected OilOptionUnbinder(T target) {
            super(target);
        }

        protected void unbindViews(T target) {
            super.unbind(target);
            historyView.setOnClickListener(null);
            headExtendView.setOnClickListener(null);
            oilCardChargeView.setOnClickListener(null);
        }
    }
}
