/*
 * Connects the two text views of an average-detail row holder to views found by id in the row
 * layout, and returns an object that later detaches them. bind looks up each required view through
 * the Finder, casts it to TextView and stores it in the holder field. The returned unbinder keeps
 * the holder until unbind clears both fields.
 */
package com.ellalor.company.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class AverDetailAdapter$PackageOilHolder$$ViewBinder<T extends AverDetailAdapter.PackageOilHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    AverDetailHolderUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails instead of returning null when the id is absent, and the quoted field
    // name is used in that failure message.
    View view = (View) finder.findRequiredView(source, R.id.tv_aver_money, "field 'tvAverMoney'");
    target.tvAverMoney = (TextView) finder.castView(view, R.id.tv_aver_money, "field 'tvAverMoney'");
    View view1 = (View) finder.findRequiredView(source, R.id.tv_aver_date, "field 'tvAverDate'");
    target.tvAverDate = (TextView) finder.castView(view1, R.id.tv_aver_date, "field 'tvAverDate'");
    return unbinder;
  }

  /**
   * A separate overridable step, so a subclass can return its own unbinder whose clearFields also
   * nulls extra fields.
   */
  protected AverDetailHolderUnbinder<T> createUnbinder(T target) {
    return new AverDetailHolderUnbinder<>(target);
  }

  protected static class AverDetailHolderUnbinder<T extends AverDetailAdapter.PackageOilHolder> implements Unbinder {
    private T target;

    protected AverDetailHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call lands here because the first one nulled target, so each unbinder
      // works once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.tvAverMoney = null;
      target.tvAverDate = null;
    }
  }
}
