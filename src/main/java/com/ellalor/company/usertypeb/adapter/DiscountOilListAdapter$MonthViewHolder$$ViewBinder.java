/*
 * Connects the month header row of the discount oil list to its layout. bind looks up the
 * tv_oil_month view in the given source, casts it and stores it in the holder's tvOilMonth field.
 * It then returns an unbinder that later nulls that field, and a second call to unbind fails.
 */
package com.ellalor.company.usertypeb.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class DiscountOilListAdapter$MonthViewHolder$$ViewBinder<T extends DiscountOilListAdapter.MonthViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    MonthViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is absent, and the quoted text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.tv_oil_month, "field 'tvOilMonth'");
    target.tvOilMonth = finder.castView(view, R.id.tv_oil_month, "field 'tvOilMonth'");
    return unbinder;
  }

  protected MonthViewHolderUnbinder<T> createUnbinder(T target) {
    return new MonthViewHolderUnbinder<T>(target);
  }

  /**
   * Clears the bound views of the target on unbind.
   */
  protected static class MonthViewHolderUnbinder<T extends DiscountOilListAdapter.MonthViewHolder> implements Unbinder {
    private T target;

    protected MonthViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
          target.tvOilMonth = null;
    }
  }
}
