/*
 * Wires the option-grid views of a CarOptionHolder. bindViews looks up each id in source and
 * stores the typed view in the holder's matching field. For the clickable cells it also sets a
 * debouncing listener that forwards the clicked view to holder.onClick. The returned
 * CarOptionHolderUnbinder keeps its own reference to every view that got a listener, so unbind can
 * remove those listeners and null the holder fields. tv_peccancy_query is bound for its click only
 * and has no field, while the two LinearLayout rows get a field but no listener.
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

public class CarOwnerAFragment$CarOptionHolder$$ViewBinder<T extends CarOwnerAFragment.CarOptionHolder>
        implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return bindViews(finder, (T) target, source);
    }

    public Unbinder bindViews(Finder finder, T target, Object source) {
        View view;
        // The unbinder is made before any lookup so that each clickable view can be recorded on it
        // right after it is bound.
        CarOptionHolderUnbinder<T> result = createUnbinder(target);
        // The description names both the field and the method, so a missing id reports which
        // members needed it.
        view = (View) finder.findRequiredView(source, R.id.tv_oil_charge, "field 'tvOilCharge' and method 'onClick'");
        target.tvOilCharge = (TextView) finder.castView(view, R.id.tv_oil_charge, "field 'tvOilCharge'");
        // Stored on the unbinder as well as in the holder field, because unbindViews needs the
        // view itself to clear its listener.
        result.oilChargeView = view;
        // DebouncingOnClickListener drops a click that follows the previous one too quickly, then
        // calls doClick. doClick passes the clicked view on so that onClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_car_info, "field 'tvCarInfo' and method 'onClick'");
        target.tvCarInfo = (TextView) finder.castView(view, R.id.tv_car_info, "field 'tvCarInfo'");
        result.carInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_car_insurance, "field 'tvCarInsurance' and method 'onClick'");
        target.tvCarInsurance = (TextView) finder.castView(view, R.id.tv_car_insurance, "field 'tvCarInsurance'");
        result.carInsuranceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_car_maintenance, "field 'tvCarMaintenance' and method 'onClick'");
        target.tvCarMaintenance = (TextView) finder.castView(view, R.id.tv_car_maintenance, "field 'tvCarMaintenance'");
        result.carMaintenanceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The row containers are only stored in fields; they get no click listener and so are not
        // kept on the unbinder.
        view = (View) finder.findRequiredView(source, R.id.ll_car_container1, "field 'llCarContainer1'");
        target.llCarContainer1 = (LinearLayout) finder.castView(view, R.id.ll_car_container1, "field 'llCarContainer1'");
        view = (View) finder.findRequiredView(source, R.id.tv_gas_navigation, "field 'tvGasNavigation' and method 'onClick'");
        target.tvGasNavigation = (TextView) finder.castView(view, R.id.tv_gas_navigation, "field 'tvGasNavigation'");
        result.gasNavigationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_service_pad, "field 'tvServicePad' and method 'onClick'");
        target.tvServicePad = (TextView) finder.castView(view, R.id.tv_service_pad, "field 'tvServicePad'");
        result.servicePadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_car_pos, "field 'tvCarPos' and method 'onClick'");
        target.tvCarPos = (TextView) finder.castView(view, R.id.tv_car_pos, "field 'tvCarPos'");
        result.carPosView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_car_container2, "field 'llCarContainer2'");
        target.llCarContainer2 = (LinearLayout) finder.castView(view, R.id.ll_car_container2, "field 'llCarContainer2'");
        // This cell has no holder field, so the view is looked up only for its click and held
        // solely in peccancyQueryView for later listener removal.
        view = (View) finder.findRequiredView(source, R.id.tv_peccancy_query, "method 'onClick'");
        result.peccancyQueryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return result;
    }

    /**
     * Overridable factory so a subclass can supply its own unbinder type.
     */
    protected CarOptionHolderUnbinder<T> createUnbinder(T target) {
        return new CarOptionHolderUnbinder<T>(target);
    }

    /**
     * Holds the bound holder plus each view that received a listener; holder becomes null after
     * the first unbind.
     */
    protected static class CarOptionHolderUnbinder<T extends CarOwnerAFragment.CarOptionHolder>
            implements Unbinder {
        View oilChargeView;
        View carInfoView;
        View carInsuranceView;
        View carMaintenanceView;
        View gasNavigationView;
        View servicePadView;
        View carPosView;
        View peccancyQueryView;
        private T holder;

        protected CarOptionHolderUnbinder(T holder) {
            this.holder = holder;
        }

        @Override
        public final void unbind() {
            // A repeat call sees the null holder and throws instead of clearing twice.
            if (holder == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbindViews(holder);
            holder = null;
        }

        /**
         * Each listener is detached through the view saved on the unbinder before the matching
         * field is nulled. The two containers only lose their fields, and the last cell has no
         * field, so only its listener is removed.
         */
        protected void unbindViews(T target) {
            View view;
            view = oilChargeView;
            view.setOnClickListener(null);
            target.tvOilCharge = null;
            view = carInfoView;
            view.setOnClickListener(null);
            target.tvCarInfo = null;
            view = carInsuranceView;
            view.setOnClickListener(null);
            target.tvCarInsurance = null;
            view = carMaintenanceView;
            view.setOnClickListener(null);
            target.tvCarMaintenance = null;
            target.llCarContainer1 = null;
            view = gasNavigationView;
            view.setOnClickListener(null);
            target.tvGasNavigation = null;
            view = servicePadView;
            view.setOnClickListener(null);
            target.tvServicePad = null;
            view = carPosView;
            view.setOnClickListener(null);
            target.tvCarPos = null;
            target.llCarContainer2 = null;
            view = peccancyQueryView;
            view.setOnClickListener(null);
        }
    }
}
