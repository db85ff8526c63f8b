/*
 * Binds the single month label of a month header holder to the view with id tv_oil_month, and
 * returns an unbinder that later sets that field back to null. bind does the lookup and cast
 * through the Finder. unbind may run once, and after it the unbinder drops its reference to the
 * holder.
 */
package com.ellalor.company.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class ExchangeOilListAdapter$MonthViewHolder$$ViewBinder<T extends ExchangeOilListAdapter.MonthViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    MonthHolderUnbinder<T> unbinder = createUnbinder(target);
    View view = (View) finder.findRequiredView(source, R.id.tv_oil_month, "field 'tvOilMonth'");
    target.tvOilMonth = (TextView) finder.castView(view, R.id.tv_oil_month, "field 'tvOilMonth'");
    return unbinder;
  }

  protected MonthHolderUnbinder<T> createUnbinder(T target) {
    return new MonthHolderUnbinder<>(target);
  }

  protected static class MonthHolderUnbinder<T extends ExchangeOilListAdapter.MonthViewHolder> implements Unbinder {
    private T target;

    protected MonthHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on a repeat call, since the first call nulled target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.tvOilMonth = null;
    }
  }
}
