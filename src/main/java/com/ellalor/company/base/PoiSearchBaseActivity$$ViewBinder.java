/*
 * Extends the gas-station binder: after the parent binds the fields, it attaches a debounced click
 * listener on rl_go_there that calls goThere. newUnbinder returns a PoiSearchUnbinder, which keeps
 * the parent's cast in bind valid and removes the listener after the parent clears the fields.
 */
package com.ellalor.company.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ellalor.company.R;

public class PoiSearchBaseActivity$$ViewBinder<T extends PoiSearchBaseActivity> extends GasBaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    PoiSearchUnbinder unbinder = (PoiSearchUnbinder) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.rl_go_there, "method 'goThere'");
    // The view is kept in the unbinder, so the listener can still be removed after rlGoThere has
    // been set to null.
    unbinder.goThereView = view;
    // The debouncing listener drops repeat clicks that come in quick succession.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goThere(p0);
      }
    });
    return unbinder;
  }

  @Override protected GasBaseUnbinder<T> newUnbinder(T target) {
    return new PoiSearchUnbinder<T>(target);
  }

  protected static class PoiSearchUnbinder<T extends PoiSearchBaseActivity> extends GasBaseUnbinder<T> {
    View goThereView;

    protected PoiSearchUnbinder(T target) {
      super(target);
    }

    @Override protected void unbindViews(T target) {
      super.unbindViews(target);
      goThereView.setOnClickListener(null);
    }
  }
}
