/*
 * Binds the buy-oil/buy-Wi-Fi header holder: two clickable layouts and a unit-price TextView. Both
 * layouts route clicks to the holder's onClick(View), which tells them apart by id. The unbinder
 * keeps both clickable views so unbind can detach their listeners before nulling the three fields;
 * a second unbind throws.
 */
package com.ellalor.company.home.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class HomeDriverARoleFragment$BuyOilAndWifiViewHolder$$ViewBinder<T extends com.ellalor.company.home.fragment.HomeDriverARoleFragment.BuyOilAndWifiViewHolder>
    implements ViewBinder<T> {
  /**
   * Both click targets share one onClick(View) method; passing p0 through lets it switch on the
   * clicked view's id.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    BuyOilViewBinderUnbinder<T> unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, R.id.ll_home_driver_buyoil, "field 'llHomeDriverBuyoil' and method 'onClick'");
    target.llHomeDriverBuyoil = finder.castView(view, R.id.ll_home_driver_buyoil, "field 'llHomeDriverBuyoil'");
    // Each clickable view is stored as soon as it is bound, so releaseViews can clear its listener
    // later.
    unbinder.buyOilView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_home_driver_buywifi, "field 'llHomeDriverBuywifi' and method 'onClick'");
    target.llHomeDriverBuywifi = finder.castView(view, R.id.ll_home_driver_buywifi, "field 'llHomeDriverBuywifi'");
    unbinder.buyWifiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_rate_unitprice, "field 'tvRateUnitprice'");
    target.tvRateUnitprice = finder.castView(view, R.id.tv_rate_unitprice, "field 'tvRateUnitprice'");
    return unbinder;
  }

  protected BuyOilViewBinderUnbinder<T> createUnbinder(T target) {
    return new BuyOilViewBinderUnbinder<>(target);
  }

  protected static class BuyOilViewBinderUnbinder<T extends com.ellalor.company.home.fragment.HomeDriverARoleFragment.BuyOilAndWifiViewHolder>
      implements Unbinder {
    View buyOilView;

    View buyWifiView;

    private T target;

    protected BuyOilViewBinderUnbinder(T target) {
      this.target = target;
    }

    /**
     * Nulling target after the release is what makes a repeated unbind throw rather than run
     * releaseViews again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * Listener removal and field clearing alternate per view; no step here depends on another.
     */
    protected void releaseViews(T target) {
      buyOilView.setOnClickListener(null);
      target.llHomeDriverBuyoil = null;
      buyWifiView.setOnClickListener(null);
      target.llHomeDriverBuywifi = null;
      target.tvRateUnitprice = null;
    }
  }
}
