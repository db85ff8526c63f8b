/*
 * Binds the package-charge screen's views and click handlers onto a PackageChargeDetailActivity
 * and returns an unbinder that reverses that work. Both bind overloads cast the target and route
 * into bindViews, which first lets the superclass bind its own views. It then casts the
 * superclass's result to ViewBinderUnbinder, which this class's createUnbinder override is what
 * builds. Each required view is looked up and cast into its field. The two clickable views are
 * kept in the unbinder so their listeners can be removed later. Unbinding runs the superclass step
 * first, then nulls the fields and detaches both listeners.
 */
package com.ellalor.company.car.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.base.BasicActivity$$ViewBinder;
import com.ellalor.company.view.ListViewForScrollView;

public class PackageChargeDetailActivity$$ViewBinder<T extends PackageChargeDetailActivity> extends BasicActivity$$ViewBinder {
    @Override
    public Unbinder bind(Finder finder, BasicActivity target, Object source) {
        // The unchecked cast to T erases to PackageChargeDetailActivity, so a target of another
        // activity type fails with ClassCastException here, before any view is looked up.
        return bindViews(finder, (T) target, source);
    }

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return bindViews(finder, (T) target, source);
    }

    @Override
    protected ActivityViewUnbinder createUnbinder(BasicActivity target) {
        return createViewUnbinder((T) target);
    }

    public Unbinder bindViews(Finder finder, T target, Object source) {
        // The cast succeeds only when the superclass's bind builds its unbinder through the
        // createUnbinder override below; the returned object is then filled with the click views.
        ViewBinderUnbinder<T> binderUnbinder = (ViewBinderUnbinder<T>) super.bind(finder, target, source);
        View view;
        // findRequiredView throws if source has no view with this id, and the quoted text names
        // the field in that error; castView likewise reports a view of the wrong type against the
        // same field.
        view = finder.findRequiredView(source, R.id.tv_package_type, "field 'tvPackageType'");
        target.tvPackageType = finder.castView(view, R.id.tv_package_type, "field 'tvPackageType'");
        view = finder.findRequiredView(source, R.id.tv_package_iccard, "field 'tvPackageIccard'");
        target.tvPackageIccard = finder.castView(view, R.id.tv_package_iccard, "field 'tvPackageIccard'");
        view = finder.findRequiredView(source, R.id.tv_charge_amount, "field 'tvChargeAmount'");
        target.tvChargeAmount = finder.castView(view, R.id.tv_charge_amount, "field 'tvChargeAmount'");
        view = finder.findRequiredView(source, R.id.tv_charge_detail, "field 'tvChargeDetail'");
        target.tvChargeDetail = finder.castView(view, R.id.tv_charge_detail, "field 'tvChargeDetail'");
        view = finder.findRequiredView(source, R.id.tv_charge_months, "field 'tvChargeMonths'");
        target.tvChargeMonths = finder.castView(view, R.id.tv_charge_months, "field 'tvChargeMonths'");
        view = finder.findRequiredView(source, R.id.tv_charge_num, "field 'tvChargeNum'");
        target.tvChargeNum = finder.castView(view, R.id.tv_charge_num, "field 'tvChargeNum'");
        view = finder.findRequiredView(source, R.id.tv_charge_des, "field 'tvChargeDes'");
        target.tvChargeDes = finder.castView(view, R.id.tv_charge_des, "field 'tvChargeDes'");
        view = finder.findRequiredView(source, R.id.lv_package_detail, "field 'lvPackageDetail'");
        target.lvPackageDetail = finder.castView(view, R.id.lv_package_detail, "field 'lvPackageDetail'");
        view = finder.findRequiredView(source, R.id.cb_charge_agree, "field 'cbChargeAgree'");
        target.cbChargeAgree = finder.castView(view, R.id.cb_charge_agree, "field 'cbChargeAgree'");
        view = finder.findRequiredView(source, R.id.tv_real_pay, "field 'tvRealPay'");
        target.tvRealPay = finder.castView(view, R.id.tv_real_pay, "field 'tvRealPay'");

        // The clickable views are stored on the unbinder rather than the activity, because
        // unbinding must still reach them to clear their listeners.
        view = finder.findRequiredView(source, R.id.tv_service_protocal, "method 'onClick'");
        binderUnbinder.protocolView = view;
        // DebouncingOnClickListener drops clicks that follow too closely on an earlier one, so a
        // quick double tap on pay reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_immdiate_pay, "method 'onClick'");
        binderUnbinder.payButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        return binderUnbinder;
    }

    protected ViewBinderUnbinder<T> createViewUnbinder(T target) {
        return new ViewBinderUnbinder<>(target);
    }

    /**
     * Holds the two views whose listeners bindViews installed, alongside whatever the superclass
     * keeps about the target.
     */
    protected static class ViewBinderUnbinder<T extends PackageChargeDetailActivity> extends ActivityViewUnbinder {
        //按钮
        View protocolView;
        View payButton;

        protected ViewBinderUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(BasicActivity target) {
            unbindViews((T) target);
        }

        protected void unbindViews(T target) {
            // Superclass views are released first, then this activity's own fields.
            super.unbind(target);

            target.tvPackageType = null;
            target.tvPackageIccard = null;
            target.tvChargeAmount = null;
            target.tvChargeDetail = null;
            target.tvChargeMonths = null;
            target.tvChargeNum = null;
            target.tvChargeDes = null;
            target.lvPackageDetail = null;
            target.cbChargeAgree = null;
            target.tvRealPay = null;
            // Both views are set only in bindViews, so this unbinder must have come from a
            // completed bindViews call.
            protocolView.setOnClickListener(null);
            payButton.setOnClickListener(null);
        }

    }
}
