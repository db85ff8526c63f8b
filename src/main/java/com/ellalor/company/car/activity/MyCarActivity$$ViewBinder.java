/*
 * Binds MyCarActivity's views on top of the BasicFragmentActivity binding. bindTarget lets the
 * superclass bind first and casts the result to MyCarUnbinder. It then fills each field from the
 * layout and forwards the check changes of the three tab radio buttons to target.onCheckedChanged.
 * The unbinder keeps those three buttons so their listeners can be removed before the fields are
 * cleared.
 */
package com.ellalor.company.car.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ellalor.company.R;
import com.ellalor.company.base.BasicFragmentActivity;
import com.ellalor.company.base.BasicFragmentActivity$$ViewBinder;

 public class MyCarActivity$$ViewBinder<T extends MyCarActivity> extends BasicFragmentActivity$$ViewBinder {
  /**
   * Both entry points cast the target to T and go through bindTarget.
   */
  @Override public Unbinder bindViews(Finder finder, BasicFragmentActivity target, Object source) {
    return bindTarget(finder, (T) target, source);
  }

  /**
   * Makes the superclass create a MyCarUnbinder, which the cast in bindTarget depends on.
   */
  @Override protected BasicFragmentActivity$$ViewBinder.FragmentActivityViewUnbinder createUnbinder(BasicFragmentActivity target){
    return newUnbinder((T) target);
  }

  @Override public Unbinder bind(Finder finder, Object target, Object source) {
    return bindTarget(finder, (T) target, source);
  }

  public Unbinder bindTarget(Finder finder, final T target, Object source) {
    //BasicFragmentActivity view bind.
    MyCarUnbinder unbinder = (MyCarUnbinder) super.bindViews(finder, target, source);
    //View binding.
    View view;
    // The radio button is required; binding throws if the layout lacks it.
    view = finder.findRequiredView(source, R.id.rb_mycarlocation, "field 'rbMycarlocation' and method 'onCheckedChanged'");
    target.rbMycarlocation = finder.castView(view, R.id.rb_mycarlocation, "field 'rbMycarlocation'");
    unbinder.locationView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {

      // castParam casts the CompoundButton to the RadioButton that onCheckedChanged expects; the
      // checked flag is passed through unchanged.
      target.onCheckedChanged(finder.castParam(p0, "onCheckedChanged", 0, "onCheckedChanged", 0), p1);

        }
      });
    view = finder.findRequiredView(source, R.id.rb_mymaintain, "field 'rbMymaintain' and method 'onCheckedChanged'");
    target.rbMymaintain = finder.castView(view, R.id.rb_mymaintain, "field 'rbMymaintain'");
    unbinder.maintainView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {

      target.onCheckedChanged(finder.castParam(p0, "onCheckedChanged", 0, "onCheckedChanged", 0), p1);

        }
      });
    // The RadioGroup and the two FrameLayouts are bound as fields only, without listeners.
    view = finder.findRequiredView(source, R.id.rg_mycar, "field 'rgMycar'");
    target.rgMycar = finder.castView(view, R.id.rg_mycar, "field 'rgMycar'");
    view = finder.findRequiredView(source, R.id.fl_mapFrameLayout, "field 'flMapFrameLayout'");
    target.flMapFrameLayout = finder.castView(view, R.id.fl_mapFrameLayout, "field 'flMapFrameLayout'");
    view = finder.findRequiredView(source, R.id.fl_mycar_container, "field 'flMycarContainer'");
    target.flMycarContainer = finder.castView(view, R.id.fl_mycar_container, "field 'flMycarContainer'");
    view = finder.findRequiredView(source, R.id.rb_myinsure, "field 'rbMyInsure' and method 'onCheckedChanged'");
    target.rbMyInsure = finder.castView(view, R.id.rb_myinsure, "field 'rbMyInsure'");
    unbinder.insureView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {

      target.onCheckedChanged(finder.castParam(p0, "onCheckedChanged", 0, "onCheckedChanged", 0), p1);

        }
      });
    return unbinder;
  }

  protected MyCarUnbinder<T> newUnbinder(T target) {
    return new MyCarUnbinder<>(target);
  }

  /**
   * Holds the three radio buttons whose check listeners must be removed on unbind.
   */
  protected static class MyCarUnbinder<T extends MyCarActivity> extends BasicFragmentActivity$$ViewBinder.FragmentActivityViewUnbinder<T> {
    View locationView;
    View maintainView;
    View insureView;


    protected MyCarUnbinder(T target) {
        super(target);
    }

    /**
     * Clears the base bindings first, then removes each check listener and nulls the fields, so
     * the listeners no longer reference the activity.
     */
    @Override
    protected void unbindViews(T target) {
    super.unbindViews(target);

    ((CompoundButton) locationView).setOnCheckedChangeListener(null);
    target.rbMycarlocation = null;
    ((CompoundButton) maintainView).setOnCheckedChangeListener(null);
    target.rbMymaintain = null;
    target.rgMycar = null;
    target.flMapFrameLayout = null;
    target.flMycarContainer = null;
    ((CompoundButton) insureView).setOnCheckedChangeListener(null);
    target.rbMyInsure = null;

    }
  }
}
