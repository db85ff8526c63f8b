/*
 * Binds the Wi-Fi header holder's two TextViews by id and makes ll_driver_wifi a debounced click
 * target that calls the holder's no-argument onClick. The unbinder keeps that clickable view,
 * since no holder field refers to it. On unbind it nulls the two fields and detaches the listener;
 * unbinding twice throws.
 */
package com.ellalor.company.home.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class HomeDriverARoleFragment$WiFiViewHolder$$ViewBinder<T extends com.ellalor.company.home.fragment.HomeDriverARoleFragment.WiFiViewHolder>
    implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    WiFiViewBinderUnbinder<T> unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, R.id.tv_home_driver_wifi_remain, "field 'tvHomeDriverWifiRemain'");
    target.tvHomeDriverWifiRemain = finder.castView(view, R.id.tv_home_driver_wifi_remain, "field 'tvHomeDriverWifiRemain'");
    view = finder.findRequiredView(source, R.id.tv_home_driver_totalwifi, "field 'tvHomeDriverTotalwifi'");
    target.tvHomeDriverTotalwifi = finder.castView(view, R.id.tv_home_driver_totalwifi, "field 'tvHomeDriverTotalwifi'");
    // Bound for its click only; the description names the method because no field receives the
    // view.
    view = finder.findRequiredView(source, R.id.ll_driver_wifi, "method 'onClick'");
    unbinder.wifiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    return unbinder;
  }

  protected WiFiViewBinderUnbinder<T> createUnbinder(T target) {
    return new WiFiViewBinderUnbinder<>(target);
  }

  protected static class WiFiViewBinderUnbinder<T extends com.ellalor.company.home.fragment.HomeDriverARoleFragment.WiFiViewHolder>
      implements Unbinder {
    View wifiView;

    private T target;

    protected WiFiViewBinderUnbinder(T target) {
      this.target = target;
    }

    /**
     * target is nulled last, so a repeat call fails the null check.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * wifiView is the sole reference to the clicked layout, so the listener is cleared through it.
     */
    protected void releaseViews(T target) {
      target.tvHomeDriverWifiRemain = null;
      target.tvHomeDriverTotalwifi = null;
      wifiView.setOnClickListener(null);
    }
  }
}
