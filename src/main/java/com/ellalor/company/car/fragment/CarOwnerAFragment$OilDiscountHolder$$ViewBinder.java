/*
 * Binds the discount panel of an OilDiscountHolder. Three TextViews and a LinearLayout go into
 * holder fields, and rl_myoilcount gets a debounced listener that calls the holder's no-argument
 * onClick. The OilDiscountHolderUnbinder returned by bindViews keeps that clickable view so unbind
 * can detach its listener. unbind then nulls the four fields and may be called only once.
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

public class CarOwnerAFragment$OilDiscountHolder$$ViewBinder<T extends CarOwnerAFragment.OilDiscountHolder>
        implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return bindViews(finder, (T) target, source);
    }

    public Unbinder bindViews(Finder finder, T target, Object source) {
        View view;
        // Created before the lookups so the clickable view can be recorded on it as soon as it is
        // found.
        OilDiscountHolderUnbinder<T> result = createUnbinder(target);
        view = (View) finder.findRequiredView(source, R.id.tv_discount_money, "field 'tvDiscountMoney'");
        target.tvDiscountMoney = (TextView) finder.castView(view, R.id.tv_discount_money, "field 'tvDiscountMoney'");
        view = (View) finder.findRequiredView(source, R.id.tv_undiscount_money, "field 'tvUndiscountMoney'");
        target.tvUndiscountMoney = (TextView) finder.castView(view, R.id.tv_undiscount_money, "field 'tvUndiscountMoney'");
        view = (View) finder.findRequiredView(source, R.id.tv_discount_oil, "field 'tvDiscountOil'");
        target.tvDiscountOil = (TextView) finder.castView(view, R.id.tv_discount_oil, "field 'tvDiscountOil'");
        view = (View) finder.findRequiredView(source, R.id.ll_myoilcount, "field 'llMyoilcount'");
        target.llMyoilcount = (LinearLayout) finder.castView(view, R.id.ll_myoilcount, "field 'llMyoilcount'");
        // Bound for the click alone; the holder has no field for this view, so myOilcountView on
        // the unbinder is its only reference.
        view = (View) finder.findRequiredView(source, R.id.rl_myoilcount, "method 'onClick'");
        result.myOilcountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is dropped because the holder's onClick takes no parameter.
                target.onClick();
            }
        });
        return result;
    }

    protected OilDiscountHolderUnbinder<T> createUnbinder(T target) {
        return new OilDiscountHolderUnbinder<T>(target);
    }

    protected static class OilDiscountHolderUnbinder<T extends CarOwnerAFragment.OilDiscountHolder>
            implements Unbinder {
        /**
         * Needed by unbindViews to reach the view whose listener must be removed.
         */
        View myOilcountView;
        private T holder;

        protected OilDiscountHolderUnbinder(T holder) {
            this.holder = holder;
        }

        @Override
        public final void unbind() {
            // A repeat unbind sees the null holder and throws.
            if (holder == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbindViews(holder);
            holder = null;
        }

        /**
         * Fields are nulled first, then the listener is removed through the saved view.
         */
        protected void unbindViews(T target) {
            View view;
            target.tvDiscountMoney = null;
            target.tvUndiscountMoney = null;
            target.tvDiscountOil = null;
            target.llMyoilcount = null;
            view = myOilcountView;
            view.setOnClickListener(null);
        }
    }
}
