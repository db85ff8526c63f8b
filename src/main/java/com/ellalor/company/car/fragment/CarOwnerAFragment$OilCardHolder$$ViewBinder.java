/*
 * Binds the four display views of an OilCardHolder and makes rl_oilcard_container clickable,
 * forwarding clicks to the holder's no-argument onClick. bindViews fills the holder fields,
 * records the clickable container on the OilCardHolderUnbinder and returns it. unbind later
 * removes that listener and nulls the four fields, and it can run only once.
 */
package com.ellalor.company.car.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class CarOwnerAFragment$OilCardHolder$$ViewBinder<T extends CarOwnerAFragment.OilCardHolder>
        implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return bindViews(finder, (T) target, source);
    }

    public Unbinder bindViews(Finder finder, T target, Object source) {
        View view;
        OilCardHolderUnbinder<T> result = createUnbinder(target);
        // Each lookup fails with its description when the id is missing from source, and castView
        // checks that the view has the expected widget type.
        view = (View) finder.findRequiredView(source, R.id.tv_oil_id, "field 'tvOilId'");
        target.tvOilId = (TextView) finder.castView(view, R.id.tv_oil_id, "field 'tvOilId'");
        view = (View) finder.findRequiredView(source, R.id.tv_oil_type, "field 'tvOilType'");
        target.tvOilType = (TextView) finder.castView(view, R.id.tv_oil_type, "field 'tvOilType'");
        view = (View) finder.findRequiredView(source, R.id.iv_oil_type, "field 'ivOilType'");
        target.ivOilType = (ImageView) finder.castView(view, R.id.iv_oil_type, "field 'ivOilType'");
        view = (View) finder.findRequiredView(source, R.id.tv_oil_date, "field 'tvOilDate'");
        target.tvOilDate = (TextView) finder.castView(view, R.id.tv_oil_date, "field 'tvOilDate'");
        // The container is bound for its click only, so no holder field receives it.
        view = (View) finder.findRequiredView(source, R.id.rl_oilcard_container, "method 'onClick'");
        result.oilCardContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is not passed on because the holder's onClick takes no
                // argument.
                target.onClick();
            }
        });
        return result;
    }

    protected OilCardHolderUnbinder<T> createUnbinder(T target) {
        return new OilCardHolderUnbinder<T>(target);
    }

    protected static class OilCardHolderUnbinder<T extends CarOwnerAFragment.OilCardHolder>
            implements Unbinder {
        /**
         * The only reference to the container, needed in unbindViews to remove its listener.
         */
        View oilCardContainerView;
        private T holder;

        protected OilCardHolderUnbinder(T holder) {
            this.holder = holder;
        }

        @Override
        public final void unbind() {
            // Throws on a second unbind because the first one set holder to null.
            if (holder == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbindViews(holder);
            holder = null;
        }

        /**
         * Fields are nulled first, then the container's listener is cleared through the saved
         * view.
         */
        protected void unbindViews(T target) {
            View view;
            target.tvOilId = null;
            target.tvOilType = null;
            target.ivOilType = null;
            target.tvOilDate = null;
            view = oilCardContainerView;
            view.setOnClickListener(null);
        }
    }
}
