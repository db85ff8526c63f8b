/*
 * Binds the data-balance header's two text views to WiFiViewHolder and makes the ll_driver_wifi
 * layout clickable without storing it in a field. Its debounced listener calls the holder's
 * no-argument onClick, so the handler gets no view. The unbinder keeps that layout so it can
 * remove the listener when the fields are cleared.
 */
package com.ellalor.company.home.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class HomeDriverBRoleFragment$WiFiViewHolder$$ViewBinder<T extends HomeDriverBRoleFragment.WiFiViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    WiFiBindingUnbinder<T> unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, R.id.tv_home_driver_wifi_remain, "field 'tvHomeDriverWifiRemain'");
    target.tvHomeDriverWifiRemain = finder.castView(view, R.id.tv_home_driver_wifi_remain, "field 'tvHomeDriverWifiRemain'");
    view = finder.findRequiredView(source, R.id.tv_home_driver_totalwifi, "field 'tvHomeDriverTotalwifi'");
    target.tvHomeDriverTotalwifi = finder.castView(view, R.id.tv_home_driver_totalwifi, "field 'tvHomeDriverTotalwifi'");
    // ll_driver_wifi gets no field on the holder. The unbinder's wifiClickView is the only
    // reference kept for later listener removal.
    view = finder.findRequiredView(source, R.id.ll_driver_wifi, "method 'onClick'");
    unbinder.wifiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // The listener drops the clicked view and calls the no-argument onClick, because the
        // holder handles only this one click source.
        target.onClick();
      }
    });
    return unbinder;
  }

  protected WiFiBindingUnbinder<T> createUnbinder(T target) {
    return new WiFiBindingUnbinder<>(target);
  }

  protected static class WiFiBindingUnbinder<T extends HomeDriverBRoleFragment.WiFiViewHolder> implements Unbinder {
    View wifiClickView;

    private T target;

    protected WiFiBindingUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the two text fields, then detaches the click listener from the stored layout.
     */
    protected void unbind(T target) {
      target.tvHomeDriverWifiRemain = null;
      target.tvHomeDriverTotalwifi = null;
      wifiClickView.setOnClickListener(null);
    }
  }
}
