/*
 * Binds the buy-oil and buy-data header row to BuyOilAndWifiViewHolder: two clickable layouts and
 * two text views. Both layouts get debounced listeners that call the holder's single
 * onClick(View), which tells them apart by view id. The returned unbinder stores both clickable
 * views so their listeners can be removed when the holder's fields are cleared.
 */
package com.ellalor.company.home.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class HomeDriverBRoleFragment$BuyOilAndWifiViewHolder$$ViewBinder<T extends HomeDriverBRoleFragment.BuyOilAndWifiViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    BuyOilBindingUnbinder<T> unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, R.id.ll_home_driver_buyoil, "field 'llHomeDriverBuyoil' and method 'onClick'");
    target.llHomeDriverBuyoil = finder.castView(view, R.id.ll_home_driver_buyoil, "field 'llHomeDriverBuyoil'");
    // The view is stored before its listener is attached, so the unbinder always holds every view
    // that this binder gave a listener.
    unbinder.buyOilClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Both clickable layouts route to the same onClick, which uses the clicked view's id to choose
    // the action.
    view = finder.findRequiredView(source, R.id.ll_home_driver_buywifi, "field 'llHomeDriverBuywifi' and method 'onClick'");
    target.llHomeDriverBuywifi = finder.castView(view, R.id.ll_home_driver_buywifi, "field 'llHomeDriverBuywifi'");
    unbinder.buyWifiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_rate_unitprice, "field 'tvRateUnitprice'");
    target.tvRateUnitprice = finder.castView(view, R.id.tv_rate_unitprice, "field 'tvRateUnitprice'");
    view = finder.findRequiredView(source, R.id.tv_oil_charge, "field 'tv_oil_charge'");
    target.tv_oil_charge = finder.castView(view, R.id.tv_oil_charge, "field 'tv_oil_charge'");
    return unbinder;
  }

  protected BuyOilBindingUnbinder<T> createUnbinder(T target) {
    return new BuyOilBindingUnbinder<>(target);
  }

  protected static class BuyOilBindingUnbinder<T extends HomeDriverBRoleFragment.BuyOilAndWifiViewHolder> implements Unbinder {
    View buyOilClickView;

    View buyWifiClickView;

    private T target;

    protected BuyOilBindingUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Like the other binders, this unbinder is single-use and throws if it has already been
      // released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed just before its field is nulled, and the two text fields are
     * cleared last.
     */
    protected void unbind(T target) {
      buyOilClickView.setOnClickListener(null);
      target.llHomeDriverBuyoil = null;
      buyWifiClickView.setOnClickListener(null);
      target.llHomeDriverBuywifi = null;
      target.tvRateUnitprice = null;
      target.tv_oil_charge = null;
    }
  }
}
