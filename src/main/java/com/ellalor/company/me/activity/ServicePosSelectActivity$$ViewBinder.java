/*
 * Binds ServicePosSelectActivity's views after the base binder runs. The map view and the marker
 * image go into mvMMapView and ivMarker. The views tv_head_extend and rl_back both get debounced
 * click listeners that call getPosition with the clicked view, which the activity tells apart by
 * id. The unbinder keeps the two clicked views, so unbindViews can remove their listeners after
 * clearing the two fields.
 */
package com.ellalor.company.me.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.baidu.mapapi.map.MapView;
import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.base.BasicActivity$$ViewBinder;

public class ServicePosSelectActivity$$ViewBinder<T extends ServicePosSelectActivity> extends BasicActivity$$ViewBinder {
  @Override public Unbinder bind(Finder finder, BasicActivity target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  @Override public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  @Override protected InnerUnbinder createUnbinder(BasicActivity target) {
    return newUnbinder((T) target);
  }

  public Unbinder bindViews(Finder finder, final T target, Object source) {
    // The cast relies on the base bind returning the unbinder made by createUnbinder, which this
    // binder overrides to return a ServicePosSelectUnbinder.
    ServicePosSelectUnbinder unbinder = (ServicePosSelectUnbinder) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.mv_mMapView, "field 'mvMMapView'");
    target.mvMMapView = finder.castView(view, R.id.mv_mMapView, "field 'mvMMapView'");
    view = finder.findRequiredView(source, R.id.iv_marker, "field 'ivMarker'");
    target.ivMarker = finder.castView(view, R.id.iv_marker, "field 'ivMarker'");
    view = finder.findRequiredView(source, R.id.tv_head_extend, "method 'getPosition'");
    unbinder.headExtendView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable task posted after the
    // first click has run, so a quick double tap does not call getPosition twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getPosition(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_back, "method 'getPosition'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getPosition(p0);
      }
    });
    return unbinder;
  }

  protected ServicePosSelectUnbinder<T> newUnbinder(T target) {
    return new ServicePosSelectUnbinder<>(target);
  }

  protected static class ServicePosSelectUnbinder<T extends ServicePosSelectActivity> extends InnerUnbinder {
    View headExtendView;

    View backView;

    @Override protected void unbind(BasicActivity target) {
      this.unbindViews((T) target);
    }

    protected ServicePosSelectUnbinder(T target) {
      super(target);
    }

    protected void unbindViews(T target) {
      super.unbind(target);
      target.mvMMapView = null;
      target.ivMarker = null;
      headExtendView.setOnClickListener(null);
      backView.setOnClickListener(null);
    }
  }
}
