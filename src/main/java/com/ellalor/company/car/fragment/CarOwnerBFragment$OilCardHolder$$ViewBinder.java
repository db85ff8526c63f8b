/*
 * Binds four views of the oil card header, three TextViews and one ImageView, into an
 * OilCardHolder's fields. No view here gets a click listener. The unbinder therefore keeps only
 * the target, and on its single allowed unbind it nulls the four fields.
 */
package com.ellalor.company.car.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class CarOwnerBFragment$OilCardHolder$$ViewBinder<T extends CarOwnerBFragment.OilCardHolder> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return bindViews(finder, target, source);
    }

    public Unbinder bindViews(Finder finder, T target, Object source) {
        OilCardHolderUnbinder<T> unbinder = createUnbinder(target);
        View tvOilId;
        // Every lookup is required and the cast is checked against the field's type, so a missing
        // id or a view of another type fails binding with the quoted field name.
        tvOilId = (View) finder.findRequiredView(source, R.id.tv_oil_id, "field 'tvOilId'");
        target.tvOilId = (TextView) finder.castView(tvOilId, R.id.tv_oil_id, "field 'tvOilId'");
        View tvOilType;
        tvOilType = (View) finder.findRequiredView(source, R.id.tv_oil_type, "field 'tvOilType'");
        target.tvOilType = (TextView) finder.castView(tvOilType, R.id.tv_oil_type, "field 'tvOilType'");
        View ivOilType;
        ivOilType = (View) finder.findRequiredView(source, R.id.iv_oil_type, "field 'ivOilType'");
        target.ivOilType = (ImageView) finder.castView(ivOilType, R.id.iv_oil_type, "field 'ivOilType'");
        View tvOilDate;
        tvOilDate = (View) finder.findRequiredView(source, R.id.tv_oil_date, "field 'tvOilDate'");
        target.tvOilDate = (TextView) finder.castView(tvOilDate, R.id.tv_oil_date, "field 'tvOilDate'");
        // The unbinder was created before any lookup and needs nothing recorded from them, so it
        // is returned as is.
        return unbinder;
    }

    protected OilCardHolderUnbinder<T> createUnbinder(T target) {
        return new OilCardHolderUnbinder<>(target);
    }

    protected static class OilCardHolderUnbinder<T extends CarOwnerBFragment.OilCardHolder> implements Unbinder {

        private T target;

        protected OilCardHolderUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind already ran, so a repeat call throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);
            this.target = null;
        }

        protected void unbindViews(T target) {
            target.tvOilId = null;
            target.tvOilType = null;
            target.ivOilType = null;
            target.tvOilDate = null;
        }
    }

}
