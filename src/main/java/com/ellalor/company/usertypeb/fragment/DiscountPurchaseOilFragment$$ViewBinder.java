/*
 * Fills the fragment's view fields, a six-view list and two tip strings from a layout source, then
 * returns an Unbinder that later clears the view references. bind first creates the unbinder
 * through createUnbinder. It then looks up each required view by id through Finder and casts it to
 * the field's declared type, builds the grouped list, and reads the strings from the source's
 * Context. The returned unbinder keeps the target until unbind runs, and unbind can succeed only
 * once.
 */
package com.ellalor.company.usertypeb.fragment;

import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

import java.util.List;

/**
 * The type parameter is bounded by the fragment, so the same binder can fill a subclass instance
 * that inherits these public fields.
 */
public class DiscountPurchaseOilFragment$$ViewBinder<T extends DiscountPurchaseOilFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before any lookup, so an override of createUnbinder sees a
        // target whose fields are not yet set.
        ViewBinderUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails when the id is absent from the source. The description string
        // names the field, so the failure points at the field that could not be bound.
        View view = (View) finder.findRequiredView(source, R.id.tv_discount_pay_amount, "field \'mDiscountPayAmountTV\'");
        // castView checks the found view against the field type and reuses the same description,
        // so a layout whose id is on the wrong widget class fails here instead of later.
        target.mDiscountPayAmountTV = (TextView) finder.castView(view, R.id.tv_discount_pay_amount, "field \'mDiscountPayAmountTV\'");
        view = (View) finder.findRequiredView(source, R.id.ll_discount_info_container, "field \'mDiscountInfoContainerLL\'");
        target.mDiscountInfoContainerLL = (LinearLayout) finder.castView(view, R.id.ll_discount_info_container, "field \'mDiscountInfoContainerLL\'");
        view = (View) finder.findRequiredView(source, R.id.rl_discount_root, "field \'rootRL\'");
        // rootRL and mSpace1 are declared as plain View, so no cast is needed and any widget type
        // with these ids is accepted.
        target.rootRL = view;
        view = (View) finder.findRequiredView(source, R.id.space_1, "field \'mSpace1\'");
        target.mSpace1 = view;
        view = (View) finder.findRequiredView(source, R.id.tv_discount_buy_count, "field \'countTV\'");
        target.countTV = (TextView) finder.castView(view, R.id.tv_discount_buy_count, "field \'countTV\'");
        view = (View) finder.findRequiredView(source, R.id.tv_package_first, "field \'mPackageFirstTV\'");
        target.mPackageFirstTV = (TextView) finder.castView(view, R.id.tv_package_first, "field \'mPackageFirstTV\'");
        view = (View) finder.findRequiredView(source, R.id.tv_package_second, "field \'mPackageSecondTV\'");
        target.mPackageSecondTV = (TextView) finder.castView(view, R.id.tv_package_second, "field \'mPackageSecondTV\'");
        view = (View) finder.findRequiredView(source, R.id.tv_package_third, "field \'mPackageThirdTV\'");
        target.mPackageThirdTV = (TextView) finder.castView(view, R.id.tv_package_third, "field \'mPackageThirdTV\'");
        view = (View) finder.findRequiredView(source, R.id.tv_discount_pay, "field \'discountPayTV\'");
        target.discountPayTV = (TextView) finder.castView(view, R.id.tv_discount_pay, "field \'discountPayTV\'");
        view = (View) finder.findRequiredView(source, R.id.tv_current_discountoil, "field \'mCurrentDiscountOilTV\'");
        target.mCurrentDiscountOilTV = (TextView) finder.castView(view, R.id.tv_current_discountoil, "field \'mCurrentDiscountOilTV\'");
        view = (View) finder.findRequiredView(source, R.id.tv_discount_current_amount, "field \'mCurrentAmountTV\'");
        target.mCurrentAmountTV = (TextView) finder.castView(view, R.id.tv_discount_current_amount, "field \'mCurrentAmountTV\'");
        view = (View) finder.findRequiredView(source, R.id.tv_discount_original, "field \'mOriginalPriceTV\'");
        target.mOriginalPriceTV = (TextView) finder.castView(view, R.id.tv_discount_original, "field \'mOriginalPriceTV\'");
        view = (View) finder.findRequiredView(source, R.id.tv_oil_price, "field \'mOilPriceTT\'");
        target.mOilPriceTT = (TextView) finder.castView(view, R.id.tv_oil_price, "field \'mOilPriceTT\'");
        view = (View) finder.findRequiredView(source, R.id.tv_original_pay, "field \'mOriginalPay\'");
        target.mOriginalPay = (TextView) finder.castView(view, R.id.tv_original_pay, "field \'mOriginalPay\'");
        view = (View) finder.findRequiredView(source, R.id.tv_original_price, "field \'mOriginalPrice\'");
        target.mOriginalPrice = (TextView) finder.castView(view, R.id.tv_original_price, "field \'mOriginalPrice\'");
        view = (View) finder.findRequiredView(source, R.id.tv_discount_save, "field \'mDistcountSave\'");
        target.mDistcountSave = (TextView) finder.castView(view, R.id.tv_discount_save, "field \'mDistcountSave\'");
        view = (View) finder.findRequiredView(source, R.id.tv_original_pay_title, "field \'mOriginalPayTitle\'");
        target.mOriginalPayTitle = (TextView) finder.castView(view, R.id.tv_original_pay_title, "field \'mOriginalPayTitle\'");
        view = (View) finder.findRequiredView(source, R.id.et_discount_recharge, "field \'mRechargeET\'");
        target.mRechargeET = (EditText) finder.castView(view, R.id.et_discount_recharge, "field \'mRechargeET\'");
        view = (View) finder.findRequiredView(source, R.id.ll_discount_container, "field \'mDiscountContainer\'");
        target.mDiscountContainer = (LinearLayout) finder.castView(view, R.id.ll_discount_container, "field \'mDiscountContainer\'");
        // The ids are taken in the same order as the fragment's @BindViews annotation. Five of the
        // six are the same views already stored in single fields; only ll_discount_recharge_des is
        // reachable just through this list. A visibility change applied to the list therefore also
        // affects those fields.
        List<View> viewBindings = Utils.listOf(new View[]{(View) finder.findRequiredView(source, R.id.tv_original_pay_title, "field \'viewList\'"), (View) finder.findRequiredView(source, R.id.tv_original_pay, "field \'viewList\'"), (View) finder.findRequiredView(source, R.id.tv_original_price, "field \'viewList\'"), (View) finder.findRequiredView(source, R.id.tv_discount_save, "field \'viewList\'"), (View) finder.findRequiredView(source, R.id.tv_discount_pay, "field \'viewList\'"), (View) finder.findRequiredView(source, R.id.ll_discount_recharge_des, "field \'viewList\'")});
        target.viewList = viewBindings;
        // The strings are resolved through the source's Context, so bind needs a source that is
        // already attached to one.
        Resources res = finder.getContext(source).getResources();
        target.minPaymentTip = res.getString(R.string.tip_oil_minpayment);
        target.nullPaymentTip = res.getString(R.string.tip_oil_nullpayment);
        return unbinder;
    }

    /**
     * This is an override point: a subclass can return its own unbinder, for example one that
     * releases extra fields.
     */
    protected ViewBinderUnbinder<T> createUnbinder(T target) {
        return new ViewBinderUnbinder<>(target);
    }

    /**
     * The unbinder holds the fragment only between bind and unbind. Clearing it afterwards stops
     * the binder from keeping the fragment reachable.
     */
    protected static class ViewBinderUnbinder<T extends DiscountPurchaseOilFragment> implements Unbinder {
        private T target;

        protected ViewBinderUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind already ran. A second call throws instead of silently
            // doing nothing.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                // The views are released before the reference is dropped, because releaseViews
                // needs the target to reach its fields.
                this.releaseViews(this.target);
                this.target = null;
            }
        }

        /**
         * Only the view fields and the list are nulled; minPaymentTip and nullPaymentTip keep
         * their values. Fragment code that can run after unbind therefore has to null-check views,
         * as resetPriceDisplay and onResponse do.
         */
        protected void releaseViews(T target) {
            target.mDiscountPayAmountTV = null;
            target.mDiscountInfoContainerLL = null;
            target.rootRL = null;
            target.mSpace1 = null;
            target.countTV = null;
            target.mPackageFirstTV = null;
            target.mPackageSecondTV = null;
            target.mPackageThirdTV = null;
            target.discountPayTV = null;
            target.mCurrentDiscountOilTV = null;
            target.mCurrentAmountTV = null;
            target.mOriginalPriceTV = null;
            target.mOilPriceTT = null;
            target.mOriginalPay = null;
            target.mOriginalPrice = null;
            target.mDistcountSave = null;
            target.mOriginalPayTitle = null;
            target.mRechargeET = null;
            target.mDiscountContainer = null;

            target.viewList = null;
        }
    }
}
