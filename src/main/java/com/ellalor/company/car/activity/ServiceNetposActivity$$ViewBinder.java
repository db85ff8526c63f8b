/*
 * Binds the service-point screen's views and click handlers onto a ServiceNetposActivity and
 * returns an unbinder that later undoes the binding. bind hands off to bindViews. bindViews first
 * lets the base binder bind the shared views and produce the unbinder. It then looks up each
 * required view by id, casts it into the matching target field, and wires three clickable views to
 * the activity's onClick. The unbinder keeps those three views so it can detach their listeners;
 * unbinding clears the base bindings first, then nulls every field this binder set.
 */
package com.ellalor.company.car.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.baidu.mapapi.map.MapView;
import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity$$ViewBinder;

public class ServiceNetposActivity$$ViewBinder<T extends ServiceNetposActivity> extends BasicActivity$$ViewBinder<T> {
   @Override
   public Unbinder bind(Finder finder, T target, Object source) {
      return this.bindViews(finder, target, source);
   }

   public Unbinder bindViews(Finder finder, T target, Object source) {
      // The cast needs the base bind to hand back an ActivityUnbinder; createUnbinder below
      // supplies that type, and the clickable views are stored on it further down.
      ServiceNetposActivity$$ViewBinder.ActivityUnbinder unbinder = (ServiceNetposActivity$$ViewBinder.ActivityUnbinder)super.bind(finder, target, source);
      // findRequiredView fails at bind time when the layout lacks the id, and the quoted
      // description names the field in that error; castView does the same on a type mismatch.
      View view = (View)finder.findRequiredView(source, R.id.service_netpos_mapview, "field 'serviceNetposMapview'");
      target.serviceNetposMapview = (MapView)finder.castView(view, R.id.service_netpos_mapview, "field 'serviceNetposMapview'");
      view = (View)finder.findRequiredView(source, R.id.tv_servicepos_name, "field 'tvServiceposName'");
      target.tvServiceposName = (TextView)finder.castView(view, R.id.tv_servicepos_name, "field 'tvServiceposName'");
      view = (View)finder.findRequiredView(source, R.id.iv_servicepos_thumb, "field 'ivServiceposThumb'");
      target.ivServiceposThumb = (ImageView)finder.castView(view, R.id.iv_servicepos_thumb, "field 'ivServiceposThumb'");
      view = (View)finder.findRequiredView(source, R.id.tv_servicepos_address, "field 'tvServiceposAddress'");
      target.tvServiceposAddress = (TextView)finder.castView(view, R.id.tv_servicepos_address, "field 'tvServiceposAddress'");
      view = (View)finder.findRequiredView(source, R.id.tv_servicepos_phone, "field 'tvServiceposPhone'");
      target.tvServiceposPhone = (TextView)finder.castView(view, R.id.tv_servicepos_phone, "field 'tvServiceposPhone'");
      view = (View)finder.findRequiredView(source, R.id.tv_servicepos_distance, "field 'tvServiceposDistance'");
      target.tvServiceposDistance = (TextView)finder.castView(view, R.id.tv_servicepos_distance, "field 'tvServiceposDistance'");
      // One lookup serves both the tvGoThere field and the click handler, so the same view object
      // is kept in goThereView for later listener removal.
      View view1 = (View)finder.findRequiredView(source, R.id.tv_go_there, "field 'tvGoThere' and method 'onClick'");
      target.tvGoThere = (TextView)finder.castView(view1, R.id.tv_go_there, "field 'tvGoThere'");
      unbinder.goThereView = view1;
      // DebouncingOnClickListener drops rapid repeat clicks before forwarding to the activity's
      // single onClick, which dispatches on the view id.
      view1.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      view = (View)finder.findRequiredView(source, R.id.rl_go_there, "field 'rlGoThere'");
      target.rlGoThere = (LinearLayout)finder.castView(view, R.id.rl_go_there, "field 'rlGoThere'");
      view = (View)finder.findRequiredView(source, R.id.view_service_netpos, "field 'viewServiceNetpos'");
      target.viewServiceNetpos = (LinearLayout)finder.castView(view, R.id.view_service_netpos, "field 'viewServiceNetpos'");
      // This view gets only a click handler and no field, so the unbinder's reference is the only
      // place it is kept.
      view = (View)finder.findRequiredView(source, R.id.tv_head_extend, "method 'onClick'");
      unbinder.headExtendView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      view = (View)finder.findRequiredView(source, R.id.tv_contact_servicepos, "method 'onClick'");
      unbinder.contactView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      return unbinder;
   }

   @Override
   protected ServiceNetposActivity$$ViewBinder.ActivityUnbinder<T> createUnbinder(T target) {
      // Overrides the base factory so the base bind creates an unbinder with slots for the three
      // clickable views.
      return new ServiceNetposActivity$$ViewBinder.ActivityUnbinder<>(target);
   }

   protected static class ActivityUnbinder<T extends ServiceNetposActivity> extends BasicActivity$$ViewBinder.ActivityViewUnbinder<T> {
      View goThereView;
      View headExtendView;
      View contactView;

      protected ActivityUnbinder(T target) {
         super(target);
      }

      @Override
      protected void unbind(T target) {
         this.unbindViews(target);
      }

      /**
       * Clears the base bindings first, then detaches listeners and nulls fields; the three stored
       * views are non-null only after bindViews has run to the end.
       */
      protected void unbindViews(T target) {
         super.unbind(target);
         target.serviceNetposMapview = null;
         target.tvServiceposName = null;
         target.ivServiceposThumb = null;
         target.tvServiceposAddress = null;
         target.tvServiceposPhone = null;
         target.tvServiceposDistance = null;
         this.goThereView.setOnClickListener(null);
         target.tvGoThere = null;
         target.rlGoThere = null;
         target.viewServiceNetpos = null;
         this.headExtendView.setOnClickListener(null);
         this.contactView.setOnClickListener(null);
      }
   }
}
