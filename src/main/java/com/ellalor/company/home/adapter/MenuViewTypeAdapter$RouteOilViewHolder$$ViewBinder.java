/*
 * ButterKnife binder for RouteOilViewHolder: bind finds six required views in source, five
 * TextViews and the divider LinearLayout, casts each into the matching holder field, and returns
 * an unbinder. The unbinder holds the target until unbind, which nulls the same six fields once
 * and throws on a second call.
 */
package com.ellalor.company.home.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class MenuViewTypeAdapter$RouteOilViewHolder$$ViewBinder<T extends MenuViewTypeAdapter.RouteOilViewHolder> implements ViewBinder<T> {
  @Override
  public butterknife.Unbinder bind(butterknife.internal.Finder finder, T target, Object source) {
    RouteOilViewHolderUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup is required, so a layout missing any of these ids fails binding, and the quoted
    // text names the field in the error.
    View backoilDesView = finder.findRequiredView(source, R.id.tv_backoil_des, "field 'tvBackoilDes'");
    target.tvBackoilDes = finder.castView(backoilDesView, R.id.tv_backoil_des, "field 'tvBackoilDes'");
    View oilDateView = finder.findRequiredView(source, R.id.tv_oil_date, "field 'tvOilDate'");
    target.tvOilDate = finder.castView(oilDateView, R.id.tv_oil_date, "field 'tvOilDate'");
    View oilAddedView = finder.findRequiredView(source, R.id.tv_oil_added, "field 'tvOilAdded'");
    target.tvOilAdded = finder.castView(oilAddedView, R.id.tv_oil_added, "field 'tvOilAdded'");
    View oilCountView = finder.findRequiredView(source, R.id.tv_oil_count, "field 'tvOilCount'");
    target.tvOilCount = finder.castView(oilCountView, R.id.tv_oil_count, "field 'tvOilCount'");
    View exchangeStatusView = finder.findRequiredView(source, R.id.tv_exchange_status, "field 'tv_exchange_status'");
    target.tv_exchange_status = finder.castView(exchangeStatusView, R.id.tv_exchange_status, "field 'tv_exchange_status'");
    // castView checks the found view against the field's type, which here is LinearLayout rather
    // than TextView.
    View dividerContainerView = finder.findRequiredView(source, R.id.ll_divider_container, "field 'llDividerContainer'");
    target.llDividerContainer = finder.castView(dividerContainerView, R.id.ll_divider_container,
        "field 'llDividerContainer'");
    return unbinder;
  }

  protected RouteOilViewHolderUnbinder<T> createUnbinder(T target) {
    return new RouteOilViewHolderUnbinder<>(target);
  }

  protected static class RouteOilViewHolderUnbinder<T extends MenuViewTypeAdapter.RouteOilViewHolder> implements butterknife.Unbinder {
    private T target;

    protected RouteOilViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of touching fields that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * Must mirror bind: every field set there is nulled here, so the holder no longer keeps
     * references to the row's views.
     */
    protected void releaseViews(T target) {
      target.tvBackoilDes = null;
      target.tvOilDate = null;
      target.tvOilAdded = null;
      target.tvOilCount = null;
      target.tv_exchange_status = null;
      target.llDividerContainer = null;
    }
  }
}
