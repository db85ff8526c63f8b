/*
 * Binds the five detail TextViews of RouteOilDetailActivity to their layout ids after the base
 * binder has done its own binding, and clears them again on unbind. Both bind overloads cast the
 * target and go through bindViews, which starts with super.bind and keeps the unbinder it returns.
 * createUnbinder is overridden so that the unbinder is a RouteOilDetailViewBinderUnbinder.
 */
package com.ellalor.company.home.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.base.BasicActivity$$ViewBinder;

public class RouteOilDetailActivity$$ViewBinder<T extends RouteOilDetailActivity> extends BasicActivity$$ViewBinder {
  @Override
  public Unbinder bind(Finder finder, BasicActivity target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  @Override
  protected BasicActivity$$ViewBinder.ActivityViewUnbinder createUnbinder(BasicActivity target) {
    return newUnbinder((T) target);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    // The cast expects super.bind to return a RouteOilDetailViewBinderUnbinder, which is the type
    // createUnbinder produces for this binder.
    RouteOilDetailViewBinderUnbinder unbinder = (RouteOilDetailViewBinderUnbinder) super.bind(finder, target, source);
    View view;
    // Each findRequiredView needs the id to exist in source. The quoted string only names the
    // field when the lookup or the cast fails.
    view = (View) finder.findRequiredView(source, R.id.tv_give_oil, "field 'tvGiveOil'");
    target.tvGiveOil = (TextView) finder.castView(view, R.id.tv_give_oil, "field 'tvGiveOil'");
    view = (View) finder.findRequiredView(source, R.id.tv_route_distance, "field 'tvRouteDistance'");
    target.tvRouteDistance = (TextView) finder.castView(view, R.id.tv_route_distance, "field 'tvRouteDistance'");
    view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = (View) finder.findRequiredView(source, R.id.tv_start_point, "field 'tvStartPoint'");
    target.tvStartPoint = (TextView) finder.castView(view, R.id.tv_start_point, "field 'tvStartPoint'");
    view = (View) finder.findRequiredView(source, R.id.tv_end_point, "field 'tvEndPoint'");
    target.tvEndPoint = (TextView) finder.castView(view, R.id.tv_end_point, "field 'tvEndPoint'");
    return unbinder;
  }

  protected RouteOilDetailViewBinderUnbinder<T> newUnbinder(T target) {
    return new RouteOilDetailViewBinderUnbinder<>(target);
  }

  protected static class RouteOilDetailViewBinderUnbinder<T extends RouteOilDetailActivity> extends ActivityViewUnbinder {
    protected RouteOilDetailViewBinderUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(BasicActivity target) {
      unbindViews((T) target);
    }

    /**
     * Runs the base unbind first, then nulls each field set in bindViews, so the activity keeps no
     * references to these views after unbinding.
     */
    protected void unbindViews(T target) {
      super.unbind(target);
      target.tvGiveOil = null;
      target.tvRouteDistance = null;
      target.tvTime = null;
      target.tvStartPoint = null;
      target.tvEndPoint = null;
    }
  }
}
