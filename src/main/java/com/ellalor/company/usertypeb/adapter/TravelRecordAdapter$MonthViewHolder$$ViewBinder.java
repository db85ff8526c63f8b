/*
 * Connects the month header holder of the travel record list to its layout. bind finds the
 * required tv_oil_month view in the source, casts it into the holder's tvOilMonth field and
 * returns an unbinder. That unbinder nulls the field once and refuses a second unbind with an
 * IllegalStateException.
 */
package com.ellalor.company.usertypeb.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class TravelRecordAdapter$MonthViewHolder$$ViewBinder<T extends TravelRecordAdapter.MonthViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    TravelMonthViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted field name is only text for the error raised when the id is missing from the row.
    view = finder.findRequiredView(source, R.id.tv_oil_month, "field 'tvOilMonth'");
    target.tvOilMonth = finder.castView(view, R.id.tv_oil_month, "field 'tvOilMonth'");
    return unbinder;
  }

  protected TravelMonthViewHolderUnbinder<T> createUnbinder(T target) {
    return new TravelMonthViewHolderUnbinder<T>(target);
  }

  /**
   * Clears the bound views of the target on unbind.
   */
  protected static class TravelMonthViewHolderUnbinder<T extends TravelRecordAdapter.MonthViewHolder> implements Unbinder {
    private T target;

    protected TravelMonthViewHolderUnbinder(T target) {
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
