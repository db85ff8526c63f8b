/*
 * Connects the oil record row holder of the discount oil list to its layout. bind resolves six
 * required views from the source by id, casts each to the declared field type and assigns it to
 * the holder. It then returns an unbinder whose clearFields nulls the same six fields. The
 * unbinder drops its target reference after clearing, so each unbinder can be used once.
 */
package com.ellalor.company.usertypeb.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class DiscountOilListAdapter$RouteOilViewHolder$$ViewBinder<T extends DiscountOilListAdapter.RouteOilViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, but it is only returned once every view has been
    // found and cast.
    RouteOilViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_backoil_des, "field 'tvBackoilDes'");
    target.tvBackoilDes = finder.castView(view, R.id.tv_backoil_des, "field 'tvBackoilDes'");
    view = finder.findRequiredView(source, R.id.tv_oil_date, "field 'tvOilDate'");
    target.tvOilDate = finder.castView(view, R.id.tv_oil_date, "field 'tvOilDate'");
    view = finder.findRequiredView(source, R.id.tv_oil_added, "field 'tvOilAdded'");
    target.tvOilAdded = finder.castView(view, R.id.tv_oil_added, "field 'tvOilAdded'");
    view = finder.findRequiredView(source, R.id.tv_oil_count, "field 'tvOilCount'");
    target.tvOilCount = finder.castView(view, R.id.tv_oil_count, "field 'tvOilCount'");
    view = finder.findRequiredView(source, R.id.tv_exchange_status, "field 'tv_exchange_status'");
    target.tv_exchange_status = finder.castView(view, R.id.tv_exchange_status, "field 'tv_exchange_status'");
    // castView here must yield a LinearLayout, because that is the declared type of
    // llDividerContainer; a layout with another view type under this id would fail the cast.
    view = finder.findRequiredView(source, R.id.ll_divider_container, "field 'llDividerContainer'");
    target.llDividerContainer = finder.castView(view, R.id.ll_divider_container, "field 'llDividerContainer'");
    return unbinder;
  }

  protected RouteOilViewHolderUnbinder<T> createUnbinder(T target) {
    return new RouteOilViewHolderUnbinder<T>(target);
  }

  /**
   * Clears the bound views of the target on unbind.
   */
  protected static class RouteOilViewHolderUnbinder<T extends DiscountOilListAdapter.RouteOilViewHolder> implements Unbinder {
    private T target;

    protected RouteOilViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target means clearFields already ran, so a repeated unbind is reported instead of
      // silently ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
          target.tvBackoilDes = null;
          target.tvOilDate = null;
          target.tvOilAdded = null;
          target.tvOilCount = null;
          target.tv_exchange_status = null;
          target.llDividerContainer = null;
    }
  }
}
