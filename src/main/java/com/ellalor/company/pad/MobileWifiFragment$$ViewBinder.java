/*
 * Binds the views of MobileWifiFragment for ButterKnife: the ring progress, four TextViews and the
 * purchase Button are cast and assigned into the fragment's fields. Two of them also get
 * debouncing listeners: the history link calls queryPurchaseHistory and the purchase button calls
 * buyDataStream. Those two views are kept in a MobileWifiUnbinder. Unbinding removes both
 * listeners and nulls every bound field, and the fragment's null checks on these fields then see
 * the cleared values.
 */
package com.ellalor.company.pad;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;
import com.ellalor.company.view.RingView;

public class MobileWifiFragment$$ViewBinder<T extends MobileWifiFragment> implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return bindViews(finder, (T) target, source);
    }

    public Unbinder bindViews(Finder finder, final T target, Object source) {
        MobileWifiUnbinder unbinder = createUnbinder(target);
        View view = finder.findRequiredView(source, R.id.rv_progress, "field \'rvProgress\'");
        target.rvProgress = (RingView) finder.castView(view, R.id.rv_progress, "field \'rvProgress\'");
        view = finder.findRequiredView(source, R.id.tv_datastream_default, "field \'tvDatastreamDefault\'");
        target.tvDatastreamDefault = (TextView) finder.castView(view, R.id.tv_datastream_default, "field \'tvDatastreamDefault\'");
        view = finder.findRequiredView(source, R.id.tv_buy_datastream, "field \'tvBuyDatastream\'");
        target.tvBuyDatastream = (TextView) finder.castView(view, R.id.tv_buy_datastream, "field \'tvBuyDatastream\'");
        // A view that is both a field and a click target is looked up only once. The message names
        // both bindings, so a missing id reports each of them.
        view = finder.findRequiredView(source, R.id.tv_datastream_history, "field \'tvDatastreamHistory\' and method \'queryPurchaseHistory\'");
        target.tvDatastreamHistory = (TextView) finder.castView(view, R.id.tv_datastream_history, "field \'tvDatastreamHistory\'");
        // The view is kept apart from tvDatastreamHistory because releaseViews nulls that field on
        // the target but still needs the view to remove its listener.
        unbinder.historyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.queryPurchaseHistory();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_datastream_purchase, "field \'btnDatastreamPurchase\' and method \'buyDataStream\'");
        target.btnDatastreamPurchase = (Button) finder.castView(view, R.id.btn_datastream_purchase, "field \'btnDatastreamPurchase\'");
        // It is stored for the same reason, because btnDatastreamPurchase is nulled during
        // release.
        unbinder.purchaseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buyDataStream();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_rate_tint, "field \'tvRateTint\'");
        target.tvRateTint = (TextView) finder.castView(view, R.id.tv_rate_tint, "field \'tvRateTint\'");
        // The unbinder holds only the two clickable views; the other four fields are released
        // directly through the target.
        return unbinder;
    }

    protected MobileWifiUnbinder<T> createUnbinder(T target) {
        return new MobileWifiUnbinder(target);
    }

    protected static class MobileWifiUnbinder<T extends MobileWifiFragment> implements Unbinder {
        View historyView;
        View purchaseView;
        private T target;

        protected MobileWifiUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means this unbinder already ran, so unbinding twice throws.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            releaseViews(this.target);
            this.target = null;
        }

        protected void releaseViews(T target) {
            target.rvProgress = null;
            target.tvDatastreamDefault = null;
            target.tvBuyDatastream = null;
            this.historyView.setOnClickListener(null);
            target.tvDatastreamHistory = null;
            this.purchaseView.setOnClickListener(null);
            target.btnDatastreamPurchase = null;
            target.tvRateTint = null;
        }
    }
}
