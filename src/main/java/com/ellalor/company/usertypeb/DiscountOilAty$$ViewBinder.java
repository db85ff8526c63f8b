/*
 * Fills DiscountOilAty's title strings from resources after the BasicFragmentActivity binder has
 * run, using the context of the bound source.
 */
package com.ellalor.company.usertypeb;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ellalor.company.R;
import com.ellalor.company.base.BasicFragmentActivity;
import com.ellalor.company.base.BasicFragmentActivity$$ViewBinder;

public class DiscountOilAty$$ViewBinder<T extends DiscountOilAty> extends BasicFragmentActivity$$ViewBinder {
    /**
     * Both entry points cast the target and reach the typed bindViews below, which calls the base
     * class before setting the strings.
     */
    @Override
    public Unbinder bindViews(Finder finder, BasicFragmentActivity basicFragmentActivity, Object source) {
        return bindViews(finder, (T) basicFragmentActivity, source);
    }

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return bindViews(finder, (T) target, source);
    }

    public Unbinder bindViews(Finder finder, T target, Object source) {
        // The base unbinder is returned unchanged, since strings need no unbinding.
        Unbinder unbinder = super.bindViews(finder, target, source);
        Resources resources = finder.getContext(source).getResources();
        target.mTitleDiscountInfo = resources.getString(R.string.title_discount_info);
        target.mTitleDiscountPurchase = resources.getString(R.string.title_discount_purchase);
        target.mTitleRechargeDetail = resources.getString(R.string.title_recharge_detail);
        target.mTitlePurchaseHistory = resources.getString(R.string.title_purchase_history);
        target.mTitleDistanceHistory = resources.getString(R.string.title_distance_history);
        target.mTitleStageReturn = resources.getString(R.string.title_stage_return);
        // mTitleTravelRecord reads the same resource as mTitleDistanceHistory, matching the
        // field's annotation, so both titles show identical text.
        target.mTitleTravelRecord = resources.getString(R.string.title_distance_history);
        return unbinder;
    }
}
