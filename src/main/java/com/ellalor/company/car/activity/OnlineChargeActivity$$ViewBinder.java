/*
 * Connects OnlineChargeActivity to its layout: each required view is looked up by id in the
 * source, cast and stored in the matching activity field. Grid item clicks, radio check changes
 * and the two button clicks are forwarded to the activity's onItemClick, onCheckedChanged and
 * onClick. Every view that gets a listener is also kept in ViewUnbinder. This lets unbind detach
 * those listeners and null the activity fields, after the superclass has cleared its own bindings.
 */
package com.ellalor.company.car.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity$$ViewBinder;

public class OnlineChargeActivity$$ViewBinder<T extends OnlineChargeActivity> extends BasicActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The superclass binds the shared views first. The cast expects it to return the object built
    // by createUnbinder, which is overridden below, so the view fields declared in ViewUnbinder
    // exist to be filled.
    ViewUnbinder<T> unbinder = (ViewUnbinder<T>) super.bind(finder, target, source);
    View view;
    // findRequiredView throws if the id is missing from the layout, and the quoted description
    // names the field or method in that error, so a layout change fails at bind time rather than
    // later.
    view = finder.findRequiredView(source, R.id.et_input_money, "field 'etInputMoney'");
    target.etInputMoney = finder.castView(view, R.id.et_input_money, "field 'etInputMoney'");
    view = finder.findRequiredView(source, R.id.tv_discount_des, "field 'tvDiscountDes'");
    target.tvDiscountDes = finder.castView(view, R.id.tv_discount_des, "field 'tvDiscountDes'");
    view = finder.findRequiredView(source, R.id.gv_package_charge, "field 'gvPackageCharge' and method 'onItemClick'");
    target.gvPackageCharge = finder.castView(view, R.id.gv_package_charge, "field 'gvPackageCharge'");
    // Kept so unbind can remove the item listener from this exact view.
    unbinder.gridView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the position reaches the activity; the parent, item view and row id are dropped.
        target.onItemClick(position);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_oilcharge_des, "field 'tvOilchargeDes'");
    target.tvOilchargeDes = finder.castView(view, R.id.tv_oilcharge_des, "field 'tvOilchargeDes'");
    view = finder.findRequiredView(source, R.id.tv_oilcharge_detail, "field 'tvOilchargeDetail'");
    target.tvOilchargeDetail = finder.castView(view, R.id.tv_oilcharge_detail, "field 'tvOilchargeDetail'");
    view = finder.findRequiredView(source, R.id.ll_package_container, "field 'llPackageContainer'");
    target.llPackageContainer = finder.castView(view, R.id.ll_package_container, "field 'llPackageContainer'");
    view = finder.findRequiredView(source, R.id.tv_charge_particulars, "field 'tvChargeParticulars'");
    target.tvChargeParticulars = finder.castView(view, R.id.tv_charge_particulars, "field 'tvChargeParticulars'");
    // All three immediate-charge buttons get an identical forwarding listener; the activity tells
    // them apart by view id.
    view = finder.findRequiredView(source, R.id.rb_immediate_200, "field 'rbImmediate200' and method 'onCheckedChanged'");
    target.rbImmediate200 = finder.castView(view, R.id.rb_immediate_200, "field 'rbImmediate200'");
    unbinder.view200 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // castParam narrows the CompoundButton argument to RadioButton to match the activity
        // method's parameter type.
        target.onCheckedChanged(finder.<RadioButton>castParam(buttonView, "onCheckedChanged", 0, "onCheckedChanged", 0), isChecked);
      }
    });
    view = finder.findRequiredView(source, R.id.rg_immediate_charge, "field 'rgImmediateCharge'");
    target.rgImmediateCharge = finder.castView(view, R.id.rg_immediate_charge, "field 'rgImmediateCharge'");
    view = finder.findRequiredView(source, R.id.rb_immediate_500, "field 'rbImmediate500' and method 'onCheckedChanged'");
    target.rbImmediate500 = finder.castView(view, R.id.rb_immediate_500, "field 'rbImmediate500'");
    unbinder.view500 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(finder.<RadioButton>castParam(buttonView, "onCheckedChanged", 0, "onCheckedChanged", 0), isChecked);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_immediate_1000, "field 'rbImmediate1000' and method 'onCheckedChanged'");
    target.rbImmediate1000 = finder.castView(view, R.id.rb_immediate_1000, "field 'rbImmediate1000'");
    unbinder.view1000 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(finder.<RadioButton>castParam(buttonView, "onCheckedChanged", 0, "onCheckedChanged", 0), isChecked);
      }
    });
    // This button has no activity field; the view is held only in the unbinder so its click
    // listener can be cleared.
    view = finder.findRequiredView(source, R.id.btn_charge_next, "method 'onClick'");
    unbinder.chargeNextView = view;
    // The debouncing listener drops rapid repeated clicks, so the next step cannot be started
    // twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_head_extend, "method 'onClick'");
    unbinder.headExtendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    return unbinder;
  }

  @Override
  protected ViewUnbinder<T> createUnbinder(T target) {
    // Supplies the subclass unbinder that bind casts to and fills with listener views.
    return new ViewUnbinder<>(target);
  }

  /**
   * Holds the views carrying listeners, because unbind receives only the activity, and several of
   * these views have no field there.
   */
  protected static class ViewUnbinder<T extends OnlineChargeActivity> extends BasicActivity$$ViewBinder.ActivityViewUnbinder<T> {
    View gridView;

    View view200;

    View view500;

    View view1000;

    View chargeNextView;

    View headExtendView;

    protected ViewUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T activity) {
      // Superclass bindings are released first; then each listener is detached before or alongside
      // nulling its field, so no callback reaches a half-cleared activity.
      super.unbind(activity);
      activity.etInputMoney = null;
      activity.tvDiscountDes = null;
      ((AdapterView<?>) this.gridView).setOnItemClickListener(null);
      activity.gvPackageCharge = null;
      activity.tvOilchargeDes = null;
      activity.tvOilchargeDetail = null;
      activity.llPackageContainer = null;
      activity.tvChargeParticulars = null;
      ((CompoundButton) this.view200).setOnCheckedChangeListener(null);
      activity.rbImmediate200 = null;
      // The radio group has no listener here, so only its field is cleared.
      activity.rgImmediateCharge = null;
      ((CompoundButton) this.view500).setOnCheckedChangeListener(null);
      activity.rbImmediate500 = null;
      ((CompoundButton) this.view1000).setOnCheckedChangeListener(null);
      activity.rbImmediate1000 = null;
      chargeNextView.setOnClickListener(null);
      headExtendView.setOnClickListener(null);
    }
  }
}
