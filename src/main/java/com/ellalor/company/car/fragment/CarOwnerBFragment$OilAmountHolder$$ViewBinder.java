/*
 * Binds the oil amount header's text views and container into an OilAmountHolder and forwards
 * clicks on the surrounding row to the holder's onClick. Three ids become fields. The row id is
 * used only for its click listener, so the unbinder keeps that one view to detach the listener
 * later, and otherwise it nulls the three fields.
 */
package com.ellalor.company.car.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class CarOwnerBFragment$OilAmountHolder$$ViewBinder<T extends CarOwnerBFragment.OilAmountHolder> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return bindViews(finder, target, source);
    }

    public Unbinder bindViews(Finder finder, T target, Object source) {
        OilAmountHolderUnbinder<T> unbinder = createUnbinder(target);
        View tvOilAmount;
        tvOilAmount = (View) finder.findRequiredView(source, R.id.tv_oil_amount, "field 'tvOilAmount'");
        target.tvOilAmount = (TextView) finder.castView(tvOilAmount, R.id.tv_oil_amount, "field 'tvOilAmount'");
        View tvCarownerOil;
        tvCarownerOil = (View) finder.findRequiredView(source, R.id.tv_carowner_oil, "field 'tvCarownerOil'");
        target.tvCarownerOil = (TextView) finder.castView(tvCarownerOil, R.id.tv_carowner_oil, "field 'tvCarownerOil'");
        View llMyOilCount;
        llMyOilCount = (View) finder.findRequiredView(source, R.id.ll_myoilcount, "field 'llMyOilCount'");
        target.llMyOilCount = (LinearLayout) finder.castView(llMyOilCount, R.id.ll_myoilcount, "field 'llMyOilCount'");
        View myOilCountView;
        // The clickable row is looked up only for its listener and is not assigned to the holder;
        // a missing id still fails binding with the quoted method description.
        myOilCountView = (View) finder.findRequiredView(source, R.id.rl_myoilcount, "method 'onClick'");
        unbinder.myOilCountView = myOilCountView;
        // Clicks are debounced and the clicked view is passed on, so the holder's onClick can
        // match the row's id.
        myOilCountView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    protected OilAmountHolderUnbinder<T> createUnbinder(T target) {
        return new OilAmountHolderUnbinder<>(target);
    }

    protected static class OilAmountHolderUnbinder<T extends CarOwnerBFragment.OilAmountHolder> implements Unbinder {
        View myOilCountView;

        private T target;

        protected OilAmountHolderUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Calling unbind a second time throws, because the target is nulled after the first
            // call.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);
            this.target = null;
        }

        protected void unbindViews(T target) {
            target.tvOilAmount = null;
            target.tvCarownerOil = null;
            target.llMyOilCount = null;
            // The listener is removed through the kept view, since the holder has no field for
            // this row.
            myOilCountView.setOnClickListener(null);
        }
    }

}
