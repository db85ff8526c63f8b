/*
 * Wires the car option panel's views into a CarOptionHolder and routes their clicks to the
 * holder's onClick. bindViews looks up each id in turn and stores it in the holder's field. For
 * clickable ids it also keeps the view in the unbinder and attaches a debouncing listener that
 * forwards the clicked view. The unbinder later uses those kept views to detach the listeners and
 * nulls the holder's fields; unbind may run only once, after which the target reference is
 * dropped.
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

public class CarOwnerBFragment$CarOptionHolder$$ViewBinder<T extends CarOwnerBFragment.CarOptionHolder> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return bindViews(finder, target, source);
    }

    public Unbinder bindViews(Finder finder, T target, Object source) {
        CarOptionHolderUnbinder<T> unbinder = createUnbinder(target);
        View oilChargeView;
        // Each lookup is required: if the layout lacks the id, ButterKnife throws with this
        // description naming both the field and the click method, so every id listed here must
        // exist in the bound layout.
        oilChargeView = (View) finder.findRequiredView(source, R.id.tv_oil_charge, "field 'tvOilCharge' and method 'onClick'");
        target.tvOilCharge = (TextView) finder.castView(oilChargeView, R.id.tv_oil_charge, "field 'tvOilCharge'");
        // The view is kept in the unbinder because unbindViews must reach it to remove the
        // listener in the same pass that clears the holder's field.
        unbinder.oilChargeView = oilChargeView;
        // The debouncing listener ignores further clicks until the main thread has handled the
        // previous one, and passes the view itself so onClick can switch on its id.
        oilChargeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View carInfoView;
        carInfoView = (View) finder.findRequiredView(source, R.id.tv_car_info, "field 'tvCarInfo' and method 'onClick'");
        target.tvCarInfo = (TextView) finder.castView(carInfoView, R.id.tv_car_info, "field 'tvCarInfo'");
        unbinder.carInfoView = carInfoView;
        carInfoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View carInsuranceView;
        carInsuranceView = (View) finder.findRequiredView(source, R.id.tv_car_insurance, "field 'tvCarInsurance' and method 'onClick'");
        target.tvCarInsurance = (TextView) finder.castView(carInsuranceView, R.id.tv_car_insurance, "field 'tvCarInsurance'");
        unbinder.carInsuranceView = carInsuranceView;
        carInsuranceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View carMaintenanceView;
        carMaintenanceView = (View) finder.findRequiredView(source, R.id.tv_car_maintenance, "field 'tvCarMaintenance' and method 'onClick'");
        target.tvCarMaintenance = (TextView) finder.castView(carMaintenanceView, R.id.tv_car_maintenance, "field 'tvCarMaintenance'");
        unbinder.carMaintenanceView = carMaintenanceView;
        carMaintenanceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View llCarContainer1View;
        // The two containers are bound only as fields, with no listener, so the unbinder keeps no
        // view for them and just nulls the fields.
        llCarContainer1View = (View) finder.findRequiredView(source, R.id.ll_car_container1, "field 'llCarContainer1'");
        target.llCarContainer1 = (LinearLayout) finder.castView(llCarContainer1View, R.id.ll_car_container1, "field 'llCarContainer1'");
        View gasNavigationView;
        gasNavigationView = (View) finder.findRequiredView(source, R.id.tv_gas_navigation, "field 'tvGasNavigation' and method 'onClick'");
        target.tvGasNavigation = (TextView) finder.castView(gasNavigationView, R.id.tv_gas_navigation, "field 'tvGasNavigation'");
        unbinder.gasNavigationView = gasNavigationView;
        gasNavigationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View servicePadView;
        servicePadView = (View) finder.findRequiredView(source, R.id.tv_service_pad, "field 'tvServicePad' and method 'onClick'");
        target.tvServicePad = (TextView) finder.castView(servicePadView, R.id.tv_service_pad, "field 'tvServicePad'");
        unbinder.servicePadView = servicePadView;
        servicePadView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View carPosView;
        carPosView = (View) finder.findRequiredView(source, R.id.tv_car_pos, "field 'tvCarPos' and method 'onClick'");
        target.tvCarPos = (TextView) finder.castView(carPosView, R.id.tv_car_pos, "field 'tvCarPos'");
        unbinder.carPosView = carPosView;
        carPosView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View llCarContainer2View;
        llCarContainer2View = (View) finder.findRequiredView(source, R.id.ll_car_container2, "field 'llCarContainer2'");
        target.llCarContainer2 = (LinearLayout) finder.castView(llCarContainer2View, R.id.ll_car_container2, "field 'llCarContainer2'");
        View peccancyQueryView;
        // This id has a click handler but no field on the holder, so it is looked up only to
        // attach the listener and nothing is assigned to the target.
        peccancyQueryView = (View) finder.findRequiredView(source, R.id.tv_peccancy_query, "method 'onClick'");
        unbinder.peccancyQueryView = peccancyQueryView;
        peccancyQueryView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    protected CarOptionHolderUnbinder<T> createUnbinder(T target) {
        return new CarOptionHolderUnbinder<>(target);
    }

    /**
     * Holds one reference per clickable view; these fields are set during bindViews and read only
     * in unbindViews, so an unbinder must come from a completed bindViews call.
     */
    protected static class CarOptionHolderUnbinder<T extends CarOwnerBFragment.CarOptionHolder> implements Unbinder {
        View oilChargeView;
        View carInfoView;
        View carInsuranceView;
        View carMaintenanceView;
        View gasNavigationView;
        View servicePadView;
        View carPosView;
        View peccancyQueryView;

        private T target;

        protected CarOptionHolderUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target marks an unbinder that has already run, so a second call throws
            // instead of clearing fields twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);
            // Dropping the target after clearing lets the holder be collected and arms the guard
            // above.
            this.target = null;
        }

        /**
         * Listeners are removed through the kept views rather than the holder's fields, because
         * those fields are nulled in this same pass; the two containers and the peccancy view each
         * get only one of the two steps, matching how they were bound.
         */
        protected void unbindViews(T target) {
            oilChargeView.setOnClickListener(null);
            target.tvOilCharge = null;
            carInfoView.setOnClickListener(null);
            target.tvCarInfo = null;
            carInsuranceView.setOnClickListener(null);
            target.tvCarInsurance = null;
            carMaintenanceView.setOnClickListener(null);
            target.tvCarMaintenance = null;
            target.llCarContainer1 = null;
            gasNavigationView.setOnClickListener(null);
            target.tvGasNavigation = null;
            servicePadView.setOnClickListener(null);
            target.tvServicePad = null;
            carPosView.setOnClickListener(null);
            target.tvCarPos = null;
            target.llCarContainer2 = null;
            peccancyQueryView.setOnClickListener(null);
        }
    }

}
