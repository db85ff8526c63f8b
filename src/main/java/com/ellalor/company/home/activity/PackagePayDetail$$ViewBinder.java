/*
 * Binds the pay-detail activity's ButterKnife views and its recharge click handler on top of the
 * base activity binder. Either bind overload casts the receiver and calls bindViews, which first
 * lets the base binder bind the shared views. The base binder obtains its unbinder through
 * createUnbinder, which this class overrides so that the object returned is a ViewUnbinder.
 * bindViews then fills the twelve view fields and wires the click listener. Later the ViewUnbinder
 * releases the base views, nulls those fields and removes the listener.
 */
package com.ellalor.company.home.activity;

import android.support.v4.widget.Space;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.base.BasicActivity$$ViewBinder;

public class PackagePayDetail$$ViewBinder<T extends com.ellalor.company.home.activity.PackagePayDetail> extends com.ellalor.company.base.BasicActivity$$ViewBinder {

    @Override
    public Unbinder bind(Finder finder, BasicActivity receiver$, Object source) {
        // Both overloads route to bindViews, so the same field and listener setup runs whichever
        // entry point the caller uses.
        return bindViews(finder, (T) receiver$, source);
    }

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return bindViews(finder, (T) target, source);
    }

    protected ViewUnbinder<T> newUnbinder(T target) {
        return new ViewUnbinder<>(target);
    }

    public Unbinder bindViews(Finder finder, T target, Object source) {
        // super.bind must run first: it binds the base views and builds the unbinder through the
        // overridden createUnbinder, which is why the cast to ViewUnbinder holds.
        ViewUnbinder<T> unbinder = (ViewUnbinder<T>) super.bind(finder, (com.ellalor.company.base.BasicActivity) target, source);
        // The finder is called twice per field: the inner call looks up the view by id and the outer
        // call casts it to the field type. Both receive the field name to use in error messages.
        target.tvDiscountRechargePersonInfo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_discount_recharge_person_info, "field 'tvDiscountRechargePersonInfo'"), R.id.tv_discount_recharge_person_info, "field 'tvDiscountRechargePersonInfo'");
        target.tvRechargeName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_recharge_name, "field 'tvRechargeName'"), R.id.tv_recharge_name, "field 'tvRechargeName'");
        target.tvRechargeTel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_recharge_tel, "field 'tvRechargeTel'"), R.id.tv_recharge_tel, "field 'tvRechargeTel'");
        target.space1 = (Space) finder.castView((View) finder.findRequiredView(source, R.id.space_1, "field 'space1'"), R.id.space_1, "field 'space1'");
        target.discountRechargeCardInfo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.discount_recharge_card_info, "field 'discountRechargeCardInfo'"), R.id.discount_recharge_card_info, "field 'discountRechargeCardInfo'");
        target.tvRechargeCardtype = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_recharge_cardtype, "field 'tvRechargeCardtype'"), R.id.tv_recharge_cardtype, "field 'tvRechargeCardtype'");
        target.tvRechargeCardno = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_recharge_cardno, "field 'tvRechargeCardno'"), R.id.tv_recharge_cardno, "field 'tvRechargeCardno'");
        target.discountRechargeRechargeInfo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.discount_recharge_recharge_info, "field 'discountRechargeRechargeInfo'"), R.id.discount_recharge_recharge_info, "field 'discountRechargeRechargeInfo'");
        target.tvTradeAmount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_trade_amount, "field 'tvTradeAmount'"), R.id.tv_trade_amount, "field 'tvTradeAmount'");
        target.tvPayAmount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pay_amount, "field 'tvPayAmount'"), R.id.tv_pay_amount, "field 'tvPayAmount'");
        target.tvPackageMonth = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_package_month, "field 'tvPackageMonth'"), R.id.tv_package_month, "field 'tvPackageMonth'");
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rcv_package_container, "field 'mRecyclerView'"), R.id.rcv_package_container, "field 'mRecyclerView'");
        // This view is only looked up to attach a listener, so it is kept in the unbinder rather
        // than in a field of the activity; the string names the method for the error raised when
        // the id is missing.
        View view = (View) finder.findRequiredView(source, R.id.discount_recharge, "method 'onClick'");
        // Stored so that unbindViews can later remove the listener from this same view.
        unbinder.discountRechargeView = view;
        // ButterKnife's debouncing listener collapses rapid repeated taps into a single onClick
        // call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The listener captures target, so it keeps a reference to the activity until the
                // listener is cleared on unbind.
                target.onClick();
            }
        });
        return unbinder;
    }

    @Override
    protected com.ellalor.company.base.BasicActivity$$ViewBinder.ActivityViewUnbinder createUnbinder(BasicActivity target) {
        // Overrides the base factory so that the base bind creates this subclass's unbinder, which
        // carries the extra view reference.
        return newUnbinder((T) target);
    }

    protected static class ViewUnbinder<T extends com.ellalor.company.home.activity.PackagePayDetail> extends com.ellalor.company.base.BasicActivity$$ViewBinder.ActivityViewUnbinder {
        /**
         * Set by bindViews and read only in unbindViews.
         */
        View discountRechargeView;

        @Override
        protected void unbind(BasicActivity target) {
            unbindViews((T) target);
        }

        protected void unbindViews(T target) {
            // The base unbinder runs before this activity's fields are cleared.
            super.unbind(target);
            target.tvDiscountRechargePersonInfo = null;
            target.tvRechargeName = null;
            target.tvRechargeTel = null;
            target.space1 = null;
            target.discountRechargeCardInfo = null;
            target.tvRechargeCardtype = null;
            target.tvRechargeCardno = null;
            target.discountRechargeRechargeInfo = null;
            target.tvTradeAmount = null;
            target.tvPayAmount = null;
            target.tvPackageMonth = null;
            target.mRecyclerView = null;
            // Clearing the listener drops the reference to the activity that the click callback
            // holds through target.
            this.discountRechargeView.setOnClickListener(null);
        }

        protected ViewUnbinder(T target) {
            super(target);
        }
    }
}
