/*
 * Wires the route history fragment's list view into its lv_route_history field from the given
 * source and returns an unbinder that later sets that field back to null. bind has to run before
 * the fragment uses the field, and the unbinder can be used only once.
 */
package com.ellalor.company.car.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class RouteHistoryFragment$$ViewBinder<T extends RouteHistoryFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    RouteHistoryUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView looks the id up in source; the quoted field description is what it reports
    // if the view is absent.
    View view = finder.findRequiredView(source, R.id.lv_route_history, "field 'lv_route_history'");
    target.lv_route_history = finder.castView(view, R.id.lv_route_history, "field 'lv_route_history'");
    return unbinder;
  }

  protected RouteHistoryUnbinder<T> createUnbinder(T target) {
    return new RouteHistoryUnbinder<>(target);
  }

  protected static class RouteHistoryUnbinder<T extends RouteHistoryFragment> implements Unbinder {
    private T target;

      protected RouteHistoryUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind nulls target, so any later call ends here with an exception.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      clearBindings(target);
      target = null;
    }

    protected void clearBindings(T target) {
      target.lv_route_history = null;
    }
  }
}
