/*
 * ButterKnife binder for PackageOilAdapter.PackageOilHolder: bind fills five required TextView
 * fields from source and wires the tv_package_detail view to the holder's showDialog method. The
 * unbinder keeps both the target and that clicked view, so unbind can null the five fields and
 * remove the click listener. It runs once and throws on a second call.
 */
package com.ellalor.company.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class PackageOilAdapter$PackageOilHolder$$ViewBinder<T extends PackageOilAdapter.PackageOilHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    PackageOilHolderUnbinder<T> unbinder = createUnbinder(target);
    View packageDiscountView = finder.findRequiredView(source, R.id.tv_package_discount, "field 'tvPackageDiscount'");
    target.tvPackageDiscount = finder.castView(packageDiscountView, R.id.tv_package_discount, "field 'tvPackageDiscount'");
    View discountMoneyView = finder.findRequiredView(source, R.id.tv_discount_money, "field 'tvDiscountMoney'");
    target.tvDiscountMoney = finder.castView(discountMoneyView, R.id.tv_discount_money, "field 'tvDiscountMoney'");
    View undiscountMoneyView = finder.findRequiredView(source, R.id.tv_undiscount_money, "field 'tvUndiscountMoney'");
    target.tvUndiscountMoney = finder.castView(undiscountMoneyView, R.id.tv_undiscount_money, "field 'tvUndiscountMoney'");
    View packageMonthView = finder.findRequiredView(source, R.id.tv_package_month, "field 'tvPackageMonth'");
    target.tvPackageMonth = finder.castView(packageMonthView, R.id.tv_package_month, "field 'tvPackageMonth'");
    View packageInstrcView = finder.findRequiredView(source, R.id.tv_package_instrc, "field 'tvPackageInstrc'");
    target.tvPackageInstrc = finder.castView(packageInstrcView, R.id.tv_package_instrc, "field 'tvPackageInstrc'");
    // This view is looked up only for its click and is not stored in any holder field, so the
    // unbinder keeps it instead.
    View packageDetailView = finder.findRequiredView(source, R.id.tv_package_detail, "method 'showDialog'");
    unbinder.clickView = packageDetailView;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a fast double tap calls showDialog once.
    packageDetailView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures target, so the click calls showDialog on the holder
        // bound here.
        target.showDialog();
      }
    });
    return unbinder;
  }

  protected PackageOilHolderUnbinder<T> createUnbinder(T target) {
    return new PackageOilHolderUnbinder<>(target);
  }

  protected static class PackageOilHolderUnbinder<T extends PackageOilAdapter.PackageOilHolder> implements Unbinder {
    private T target;

    View clickView;

    protected PackageOilHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.tvPackageDiscount = null;
      target.tvDiscountMoney = null;
      target.tvUndiscountMoney = null;
      target.tvPackageMonth = null;
      target.tvPackageInstrc = null;

      // Removing the listener stops the anonymous listener, which holds the target, from being
      // reachable through the view after unbind.
      clickView.setOnClickListener(null);
    }
  }
}
