/*
 * Binds ExchangeHistoryFragment's single list view from the inflated source into its
 * lv_exchange_history field and returns an unbinder. No listeners are registered, so the unbinder
 * holds only the target. unbind nulls the field and then the target, so a second call throws
 * IllegalStateException.
 */
package com.ellalor.company.car.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class ExchangeHistoryFragment$$ViewBinder<T extends ExchangeHistoryFragment> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    ExchangeHistoryUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.lv_exchange_history, "field 'lv_exchange_history'");
    target.lv_exchange_history = (ListView) finder.castView(view, R.id.lv_exchange_history, "field 'lv_exchange_history'");
    return viewBinding;
  }

  /**
   * Overridable factory for the unbinder that bindViews returns.
   */
  protected ExchangeHistoryUnbinder<T> createUnbinder(T target) {
    return new ExchangeHistoryUnbinder<>(target);
  }

  protected static class ExchangeHistoryUnbinder<T extends ExchangeHistoryFragment> implements
      Unbinder {
    private T target;

    protected ExchangeHistoryUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearBindings(target);
      target = null;
    }

    protected void clearBindings(T target) {
      target.lv_exchange_history = null;
    }
  }
}
