/*
 * Connects the record row holder of the travel record list to its layout. bind resolves three
 * required TextViews by id, assigns them to the holder and returns an unbinder whose clearFields
 * nulls exactly those three fields. unbind may be called only once.
 */
package com.ellalor.company.usertypeb.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class TravelRecordAdapter$RouteOilViewHolder$$ViewBinder<T extends TravelRecordAdapter.RouteOilViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    TravelRouteOilViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup fails with the quoted field name if the row lacks the id, so the row layout must
    // contain all three ids.
    view = finder.findRequiredView(source, R.id.tv_backoil_des, "field 'tvBackoilDes'");
    target.tvBackoilDes = finder.castView(view, R.id.tv_backoil_des, "field 'tvBackoilDes'");
    view = finder.findRequiredView(source, R.id.tv_oil_date, "field 'tvOilDate'");
    target.tvOilDate = finder.castView(view, R.id.tv_oil_date, "field 'tvOilDate'");
    view = finder.findRequiredView(source, R.id.tv_oil_added, "field 'tvOilAdded'");
    target.tvOilAdded = finder.castView(view, R.id.tv_oil_added, "field 'tvOilAdded'");
    return unbinder;
  }

  protected TravelRouteOilViewHolderUnbinder<T> createUnbinder(T target) {
    return new TravelRouteOilViewHolderUnbinder<T>(target);
  }

  /**
   * Clears the bound views of the target on unbind.
   */
  protected static class TravelRouteOilViewHolderUnbinder<T extends TravelRecordAdapter.RouteOilViewHolder> implements Unbinder {
    private T target;

    protected TravelRouteOilViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Must stay in step with bind: any field bound there but not cleared here keeps its view after
     * unbind.
     */
    protected void clearFields(T target) {
          target.tvBackoilDes = null;
          target.tvOilDate = null;
          target.tvOilAdded = null;
    }
  }
}
