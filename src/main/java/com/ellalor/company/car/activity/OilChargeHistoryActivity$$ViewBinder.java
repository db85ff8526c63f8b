/*
 * Wires the charge-history activity's three tab radio buttons to its onCheckedChanged handler
 * through ButterKnife, and removes that wiring later. bindViews first lets the base binder bind
 * the inherited views and create the unbinder through createUnbinder. It then looks up each
 * button, stores it in the unbinder, and sets a listener that casts the button and forwards the
 * call. unbindViews depends on bindViews having run, since it clears listeners on the views that
 * bindViews stored.
 */
package com.ellalor.company.car.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ellalor.company.R;
import com.ellalor.company.base.BasicFragmentActivity$$ViewBinder;

public class OilChargeHistoryActivity$$ViewBinder<T extends OilChargeHistoryActivity> extends BasicFragmentActivity$$ViewBinder<T> {
    @Override
    public Unbinder bindViews(final Finder finder, final T target, Object source) {
        // This cast relies on the base binder building its unbinder through the createUnbinder
        // override below, which returns this subclass.
        OilChargeHistoryUnbinder unbinder = (OilChargeHistoryUnbinder) super.bindViews(finder, target, source);
        View view;
        CompoundButton.OnCheckedChangeListener listener;
        // findRequiredView fails when the layout lacks the id, so a missing tab shows up at bind
        // time and not on the first tap.
        view = (View) finder.findRequiredView(source, R.id.rb_waiting_pay, "field 'rbWaitingPay' and method 'onCheckedChanged'");
        // Only this first tab is also stored on the activity, where initViews uses the field to
        // check it at start.
        target.rbWaitingPay = (RadioButton) finder.castView(view, R.id.rb_waiting_pay, "field 'rbWaitingPay'");
        unbinder.rbWaitingPayView = view;
        listener = new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // castParam checks that the clicked view can be handed over as a RadioButton; the
                // other two tabs repeat this same forwarding.
                target.onCheckedChanged((RadioButton) finder.castParam(buttonView, "onCheckedChanged", 0, "onCheckedChanged", 0), isChecked);
            }
        }
                ;
        ((CompoundButton) view).setOnCheckedChangeListener(listener);
        view = (View) finder.findRequiredView(source, R.id.rb_history_payed, "method 'onCheckedChanged'");
        unbinder.rbHistoryPayedView = view;
        listener = new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onCheckedChanged((RadioButton) finder.castParam(buttonView, "onCheckedChanged", 0, "onCheckedChanged", 0), isChecked);
            }
        }
                ;
        ((CompoundButton) view).setOnCheckedChangeListener(listener);
        view = (View) finder.findRequiredView(source, R.id.rb_waiting_save, "method 'onCheckedChanged'");
        unbinder.rbWaitingSaveView = view;
        listener = new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onCheckedChanged((RadioButton) finder.castParam(buttonView, "onCheckedChanged", 0, "onCheckedChanged", 0), isChecked);
            }
        }
                ;
        ((CompoundButton) view).setOnCheckedChangeListener(listener);
        return unbinder;
    }

    @Override
    protected OilChargeHistoryUnbinder<T> createUnbinder(T target) {
        return new OilChargeHistoryUnbinder(target);
    }

    /**
     * Keeps each bound tab view so unbindViews can detach its listener; of the three, only
     * rbWaitingPay has an activity field to clear.
     */
    protected static class OilChargeHistoryUnbinder<T extends OilChargeHistoryActivity> extends FragmentActivityViewUnbinder<T> {
        View rbWaitingPayView;
        View rbHistoryPayedView;
        View rbWaitingSaveView;

        protected OilChargeHistoryUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbindViews(T target) {
            // The base unbinder releases the inherited views first, then each tab drops its
            // listener so the views stop pointing back at the activity.
            super.unbindViews(target);
            ((CompoundButton) rbWaitingPayView).setOnCheckedChangeListener(null);
            target.rbWaitingPay = null;
            ((CompoundButton) rbHistoryPayedView).setOnCheckedChangeListener(null);
            ((CompoundButton) rbWaitingSaveView).setOnCheckedChangeListener(null);
        }
    }
}
