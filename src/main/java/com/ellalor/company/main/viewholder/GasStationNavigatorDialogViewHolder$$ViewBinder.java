/*
 * Connects a GasStationNavigatorDialogViewHolder to its layout: bind fills the holder's four view
 * fields and sends taps on the three text views to the holder's onClick. The separator view gets a
 * field but no listener. GasStationUnbinder remembers the three clickable views so unbind can drop
 * their listeners and null every holder field. bind must run before the unbinder is used, and
 * unbind throws if called again.
 */
package com.ellalor.company.main.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class GasStationNavigatorDialogViewHolder$$ViewBinder<T extends GasStationNavigatorDialogViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    GasStationUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_baidu_map, "field 'tvBaiduMap' and method 'onClick'");
    target.tvBaiduMap = finder.castView(view, R.id.tv_baidu_map, "field 'tvBaiduMap'");
    unbinder.baiduMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The divider is only looked up, so it needs no cast and the unbinder does not keep it; a
    // layout without it still fails here because the lookup is required.
    view = finder.findRequiredView(source, R.id.view_baidu_line, "field 'viewBaiduLine'");
    target.viewBaiduLine = view;
    view = finder.findRequiredView(source, R.id.tv_gaode_map, "field 'tvGaodeMap' and method 'onClick'");
    target.tvGaodeMap = finder.castView(view, R.id.tv_gaode_map, "field 'tvGaodeMap'");
    unbinder.gaodeMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_nav_cancel, "field 'tvNavCancel' and method 'onClick'");
    target.tvNavCancel = finder.castView(view, R.id.tv_nav_cancel, "field 'tvNavCancel'");
    unbinder.navCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    return unbinder;
  }

  protected GasStationUnbinder<T> createUnbinder(T target) {
    return new GasStationUnbinder<>(target);
  }

  protected static class GasStationUnbinder<T extends GasStationNavigatorDialogViewHolder> implements Unbinder {
    private T target;

     /**
      * These references are kept apart from the holder's fields, so the listeners stay reachable
      * here whatever the holder does with its own fields.
      */
     View baiduMapView;

     View gaodeMapView;

     View navCancelView;

    protected GasStationUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    /**
     * Each clickable view loses its listener, and every holder field, the divider included, is set
     * to null.
     */
    protected void releaseViews(T target) {
      baiduMapView.setOnClickListener(null);
      target.tvBaiduMap = null;
      target.viewBaiduLine = null;
      gaodeMapView.setOnClickListener(null);
      target.tvGaodeMap = null;
      navCancelView.setOnClickListener(null);
      target.tvNavCancel = null;
    }
  }
}
