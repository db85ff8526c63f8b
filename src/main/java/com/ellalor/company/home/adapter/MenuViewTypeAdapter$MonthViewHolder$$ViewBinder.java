/*
 * ButterKnife binder for MonthViewHolder: bind looks up the required tv_oil_month view in source,
 * casts it into tvOilMonth, and returns an unbinder that later clears that field. A missing view
 * makes findRequiredView fail, and the error names the quoted field.
 */
package com.ellalor.company.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class MenuViewTypeAdapter$MonthViewHolder$$ViewBinder<T extends MenuViewTypeAdapter.MonthViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    MonthViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View oilMonthView = finder.findRequiredView(source, R.id.tv_oil_month, "field 'tvOilMonth'");
    target.tvOilMonth = finder.castView(oilMonthView, R.id.tv_oil_month, "field 'tvOilMonth'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can supply an unbinder that releases more fields.
   */
  protected MonthViewHolderUnbinder<T> createUnbinder(T target) {
    return new MonthViewHolderUnbinder<>(target);
  }

  protected static class MonthViewHolderUnbinder<T extends MenuViewTypeAdapter.MonthViewHolder> implements Unbinder {
    private T target;

    protected MonthViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice is an error; setting target to null after the release is what marks the
      // bindings as cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.tvOilMonth = null;
    }
  }
}
