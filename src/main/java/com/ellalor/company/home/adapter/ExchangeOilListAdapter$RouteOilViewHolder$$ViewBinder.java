/*
 * Attaches the six views of an oil-record row holder, five text views and a divider container, by
 * looking up each id in the row and casting it to the field's type. It returns an unbinder that
 * clears all six. Every lookup is required, so a row layout missing any of these ids fails at bind
 * time instead of leaving a null field. The unbinder holds the holder only until its single
 * allowed unbind call.
 */
package com.ellalor.company.home.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class ExchangeOilListAdapter$RouteOilViewHolder$$ViewBinder<T extends ExchangeOilListAdapter.RouteOilViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    RouteHolderUnbinder<T> unbinder = createUnbinder(target);
    // Lookups run in field order, and the first missing id stops bind with the Finder's error
    // naming that field.
    View view = (View) finder.findRequiredView(source, R.id.tv_backoil_des, "field 'tvBackoilDes'");
    target.tvBackoilDes = (TextView) finder.castView(view, R.id.tv_backoil_des, "field 'tvBackoilDes'");
    View view1 = (View) finder.findRequiredView(source, R.id.tv_oil_date, "field 'tvOilDate'");
    target.tvOilDate = (TextView) finder.castView(view1, R.id.tv_oil_date, "field 'tvOilDate'");
    View view2 = (View) finder.findRequiredView(source, R.id.tv_oil_added, "field 'tvOilAdded'");
    target.tvOilAdded = (TextView) finder.castView(view2, R.id.tv_oil_added, "field 'tvOilAdded'");
    View view3 = (View) finder.findRequiredView(source, R.id.tv_oil_count, "field 'tvOilCount'");
    target.tvOilCount = (TextView) finder.castView(view3, R.id.tv_oil_count, "field 'tvOilCount'");
    View view4 = (View) finder.findRequiredView(source, R.id.tv_exchange_status, "field 'tv_exchange_status'");
    target.tv_exchange_status = (TextView) finder.castView(view4, R.id.tv_exchange_status, "field 'tv_exchange_status'");
    // The cast is to LinearLayout, not TextView, so the view with this id must be a LinearLayout
    // or castView fails.
    View view5 = (View) finder.findRequiredView(source, R.id.ll_divider_container, "field 'llDividerContainer'");
    target.llDividerContainer = (LinearLayout) finder.castView(view5, R.id.ll_divider_container,
        "field 'llDividerContainer'");
    return unbinder;
  }

  protected RouteHolderUnbinder<T> createUnbinder(T target) {
    return new RouteHolderUnbinder<>(target);
  }

  protected static class RouteHolderUnbinder<T extends ExchangeOilListAdapter.RouteOilViewHolder> implements Unbinder {
    private T target;

    protected RouteHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Nulls the same six fields bind assigned, so the row's views are no longer reachable through
     * the holder after unbind.
     */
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
