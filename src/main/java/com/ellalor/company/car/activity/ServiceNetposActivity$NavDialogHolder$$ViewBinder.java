/*
 * Binds the navigation dialog's views and three click handlers onto a NavDialogHolder, looking
 * them up in the given source, and returns an unbinder. Unlike the activity binder it has no base
 * class, so its unbinder tracks the target itself. unbind detaches the listeners, nulls the fields
 * and then drops the target, and a second unbind throws. The activity calls unbind from the
 * dialog's dismiss listener.
 */
package com.ellalor.company.car.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class ServiceNetposActivity$NavDialogHolder$$ViewBinder<T extends ServiceNetposActivity.NavDialogHolder> implements ViewBinder<T> {
   @Override
   public Unbinder bind(Finder finder, T target, Object source) {
      return this.bindViews(finder, target, source);
   }

   public Unbinder bindViews(Finder finder, T target, Object source) {
      ServiceNetposActivity$NavDialogHolder$$ViewBinder.NavDialogHolderUnbinder<T> unbinder = this.newUnbinder(target);
      View view = (View)finder.findRequiredView(source, R.id.tv_baidu_map, "field 'tvBaiduMap' and method 'onClick'");
      target.tvBaiduMap = (TextView)finder.castView(view, R.id.tv_baidu_map, "field 'tvBaiduMap'");
      unbinder.baiduMapView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      // viewBaiduLine is kept as a plain View, so it needs no cast.
      view = (View)finder.findRequiredView(source, R.id.view_baidu_line, "field 'viewBaiduLine'");
      target.viewBaiduLine = view;
      view = (View)finder.findRequiredView(source, R.id.tv_gaode_map, "field 'tvGaodeMap' and method 'onClick'");
      target.tvGaodeMap = (TextView)finder.castView(view, R.id.tv_gaode_map, "field 'tvGaodeMap'");
      unbinder.gaodeMapView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      view = (View)finder.findRequiredView(source, R.id.view_navigation, "field 'viewNavigation'");
      target.viewNavigation = (LinearLayout)finder.castView(view, R.id.view_navigation, "field 'viewNavigation'");
      // The cancel button has no field; its view is held only by the unbinder so its listener can
      // be removed later.
      view = (View)finder.findRequiredView(source, R.id.tv_nav_cancel, "method 'onClick'");
      unbinder.navCancelView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      return unbinder;
   }

   protected ServiceNetposActivity$NavDialogHolder$$ViewBinder.NavDialogHolderUnbinder<T> newUnbinder(T target) {
      return new ServiceNetposActivity$NavDialogHolder$$ViewBinder.NavDialogHolderUnbinder<>(target);
   }

   protected static class NavDialogHolderUnbinder<T extends ServiceNetposActivity.NavDialogHolder> implements Unbinder {
      private T target;
      View baiduMapView;
      View gaodeMapView;
      View navCancelView;

      protected NavDialogHolderUnbinder(T target) {
         this.target = target;
      }

      @Override
      public final void unbind() {
         // A null target marks an unbinder that was already used, so a repeated call throws
         // instead of touching the views again.
         if(this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
         } else {
            this.unbindViews(this.target);
            this.target = null;
         }
      }

      /**
       * Mirrors bindViews: every view that got a listener there has it set to null here, and every
       * field set there is cleared.
       */
      protected void unbindViews(T target) {
         this.baiduMapView.setOnClickListener(null);
         target.tvBaiduMap = null;
         target.viewBaiduLine = null;
         this.gaodeMapView.setOnClickListener(null);
         target.tvGaodeMap = null;
         target.viewNavigation = null;
         this.navCancelView.setOnClickListener(null);
      }
   }
}
