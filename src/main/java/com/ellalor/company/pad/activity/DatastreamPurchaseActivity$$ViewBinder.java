/*
 * Binds the purchase activity's views. The base binder runs first. Then each required view is
 * looked up by id and stored in the matching activity field, with listeners attached that send
 * grid item clicks to refreshState and debounced clicks on the two payment options and the confirm
 * button to onClick. The views that carry listeners are kept in a ViewUnbinder, so that unbinding
 * can detach those listeners before the activity fields are nulled. The base bind result is cast
 * to ViewUnbinder, so that unbinder has to come from createUnbinder below.
 */
package com.ellalor.company.pad.activity;

import android.view.View;
import android.widget.AdapterView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ellalor.company.R;

public class DatastreamPurchaseActivity$$ViewBinder<T extends com.ellalor.company.pad.activity.DatastreamPurchaseActivity> extends com.ellalor.company.base.BasicActivity$$ViewBinder {
  @Override 
  public Unbinder bind(Finder finder, com.ellalor.company.base.BasicActivity target, Object source) {
    // Both bind overloads cast the target to T and delegate, so a target that is not a
    // DatastreamPurchaseActivity fails here with a ClassCastException.
    return bindViews(finder, (T) target, source);
  }

  @Override 
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    ViewUnbinder unbinder = (ViewUnbinder) super.bind(finder, target, source);
    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = finder.findRequiredView(source, R.id.gv_datastream_type, "field 'gvDatastreamType' and method 'refreshState'");
    target.gvDatastreamType = finder.castView(view, R.id.gv_datastream_type, "field 'gvDatastreamType'");
    // Kept so that unbindViews can clear the item-click listener.
    unbinder.gridView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the clicked cell view and its position are forwarded. The row id is dropped.
        target.refreshState(p1, p2);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wx_pay, "field 'tvWxPay' and method 'onClick'");
    target.tvWxPay = finder.castView(view, R.id.tv_wx_pay, "field 'tvWxPay'");
    unbinder.wxPayView = view;
    // The debouncing listener folds rapid repeat taps into one doClick, so a double tap on a
    // payment view does not toggle it twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ali_pay, "field 'tvAliPay' and method 'onClick'");
    target.tvAliPay = finder.castView(view, R.id.tv_ali_pay, "field 'tvAliPay'");
    unbinder.aliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The tint and selection labels get no listener, so no reference to them is kept in the
    // unbinder.
    view = finder.findRequiredView(source, R.id.tv_datastream_tint, "field 'tvDatastreamTint'");
    target.tvDatastreamTint = finder.castView(view, R.id.tv_datastream_tint, "field 'tvDatastreamTint'");
    view = finder.findRequiredView(source, R.id.btn_confirm_pay, "field 'btnConfirmPay' and method 'onClick'");
    target.btnConfirmPay = finder.castView(view, R.id.btn_confirm_pay, "field 'btnConfirmPay'");
    unbinder.confirmPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_select_dstype, "field 'tvSelectDstype'");
    target.tvSelectDstype = finder.castView(view, R.id.tv_select_dstype, "field 'tvSelectDstype'");
    view = finder.findRequiredView(source, R.id.tv_select_amount, "field 'tvSelectAmount'");
    target.tvSelectAmount = finder.castView(view, R.id.tv_select_amount, "field 'tvSelectAmount'");
    return unbinder;
  }

  protected ViewUnbinder<T> newUnbinder(T target) {
    return new ViewUnbinder(target);
  }

  @Override
  protected ActivityViewUnbinder createUnbinder(com.ellalor.company.base.BasicActivity target) {
    return newUnbinder((T) target);
  }

  /**
   * Holds the four listener-bearing views captured during binding, so that unbind can reach them
   * after the activity fields are nulled.
   */
  protected static class ViewUnbinder<T extends com.ellalor.company.pad.activity.DatastreamPurchaseActivity> extends ActivityViewUnbinder {
    View gridView;
    View wxPayView;
    View aliPayView;
    View confirmPayView;

    protected ViewUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(com.ellalor.company.base.BasicActivity target) {
      unbindViews((T) target);
    }

    /**
     * The base unbind runs first, and then each listener is removed and each field cleared. Any
     * later use of these fields on the activity throws NullPointerException.
     */
    protected void unbindViews(T target) {
      super.unbind(target);
      ((AdapterView<?>) gridView).setOnItemClickListener(null);
      target.gvDatastreamType = null;
      wxPayView.setOnClickListener(null);
      target.tvWxPay = null;
      aliPayView.setOnClickListener(null);
      target.tvAliPay = null;
      target.tvDatastreamTint = null;
      confirmPayView.setOnClickListener(null);
      target.btnConfirmPay = null;
      target.tvSelectDstype = null;
      target.tvSelectAmount = null;
    }
  }
}
