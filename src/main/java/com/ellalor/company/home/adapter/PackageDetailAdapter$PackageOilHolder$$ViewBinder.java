package com.ellalor.company.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

/**
 * Binds the two TextViews of a package detail row. A missing id throws when the holder is built.
 */
public class PackageDetailAdapter$PackageOilHolder$$ViewBinder<T extends PackageDetailAdapter.PackageOilHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    PackageDetailHolderUnbinder<T> unbinder = createUnbinder(target);
    View averMoneyView = finder.findRequiredView(source, R.id.tv_aver_money, "field 'tvAverMoney'");
    target.tvAverMoney = finder.castView(averMoneyView, R.id.tv_aver_money, "field 'tvAverMoney'");
    View averDateView = finder.findRequiredView(source, R.id.tv_aver_date, "field 'tvAverDate'");
    target.tvAverDate = finder.castView(averDateView, R.id.tv_aver_date, "field 'tvAverDate'");
    return unbinder;
  }

  protected PackageDetailHolderUnbinder<T> createUnbinder(T target) {
    return new PackageDetailHolderUnbinder<>(target);
  }

  protected static class PackageDetailHolderUnbinder<T extends PackageDetailAdapter.PackageOilHolder> implements Unbinder {
    private T target;

    protected PackageDetailHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws. Each Unbinder is meant to be used once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.tvAverMoney = null;
      target.tvAverDate = null;
    }
  }
}
