/*
 * Binds the views and click handlers of ImmediateChargeDetailActivity on top of the base
 * BasicActivity binding. bindViews lets the superclass bind first, and then looks up each required
 * view by id, casts it into the target's field and wires the two clickable views to
 * target.onClick. The unbinder keeps those two views so that unbinding can remove their listeners
 * before the fields are nulled.
 */
package com.ellalor.company.car.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.base.BasicActivity$$ViewBinder;

 public class ImmediateChargeDetailActivity$$ViewBinder<T extends ImmediateChargeDetailActivity> extends BasicActivity$$ViewBinder {
  /**
   * Both bind overloads cast the target to T and route to bindViews, so either entry point gives
   * the same result.
   */
  @Override public Unbinder bind(Finder finder, BasicActivity target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  /**
   * Makes the superclass build an ImmediateChargeDetailUnbinder instead of its plain unbinder.
   */
  @Override protected BasicActivity$$ViewBinder.ActivityViewUnbinder createUnbinder(BasicActivity target){
    return newUnbinder((T) target);
  }

  @Override public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  public Unbinder bindViews(Finder finder, final T target, Object source) {
    //BasicActivity view bind.
    ImmediateChargeDetailUnbinder unbinder = (ImmediateChargeDetailUnbinder) super.bind(finder, target, source);
    //View binding.
    View view;
    // findRequiredView throws when the id is missing from the layout, so every field bound below
    // is non-null after binding.
    view = finder.findRequiredView(source, R.id.tv_oil_type, "field 'tvOilType'");
    target.tvOilType = finder.castView(view, R.id.tv_oil_type, "field 'tvOilType'");
    view = finder.findRequiredView(source, R.id.tv_ic_card, "field 'tvIcCard'");
    target.tvIcCard = finder.castView(view, R.id.tv_ic_card, "field 'tvIcCard'");
    view = finder.findRequiredView(source, R.id.tv_immediate_amount, "field 'tvImmediateAmount'");
    target.tvImmediateAmount = finder.castView(view, R.id.tv_immediate_amount, "field 'tvImmediateAmount'");
    view = finder.findRequiredView(source, R.id.tv_deadline_account, "field 'tvDeadlineAccount'");
    target.tvDeadlineAccount = finder.castView(view, R.id.tv_deadline_account, "field 'tvDeadlineAccount'");
    view = finder.findRequiredView(source, R.id.cb_charge_agree, "field 'cbChargeAgree'");
    target.cbChargeAgree = finder.castView(view, R.id.cb_charge_agree, "field 'cbChargeAgree'");
    view = finder.findRequiredView(source, R.id.tv_service_protocal, "field 'tvServiceProtocal' and method 'onClick'");
    target.tvServiceProtocal = finder.castView(view, R.id.tv_service_protocal, "field 'tvServiceProtocal'");
    // Kept so unbindViews can detach this click listener later.
    unbinder.serviceProtocolView = view;
    // Butterknife's debouncing listener ignores extra clicks that arrive in quick succession, so a
    // rapid double tap reaches onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {

      target.onClick(p0);

        }
      });
    view = finder.findRequiredView(source, R.id.tv_real_pay, "field 'tvRealPay'");
    target.tvRealPay = finder.castView(view, R.id.tv_real_pay, "field 'tvRealPay'");
    view = finder.findRequiredView(source, R.id.btn_immdiate_pay, "field 'btnImmdiatePay' and method 'onClick'");
    target.btnImmdiatePay = finder.castView(view, R.id.btn_immdiate_pay, "field 'btnImmdiatePay'");
    // Kept for the same reason as serviceProtocolView: its listener is cleared on unbind.
    unbinder.payView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {

      target.onClick(p0);

        }
      });
    return unbinder;
  }

  /**
   * Gives the generic unbinder the concrete target type.
   */
  protected ImmediateChargeDetailUnbinder<T> newUnbinder(T target) {
    return new ImmediateChargeDetailUnbinder<>(target);
  }

  /**
   * Holds the two views that got click listeners, along with the state of the base unbinder.
   */
  protected static class ImmediateChargeDetailUnbinder<T extends ImmediateChargeDetailActivity> extends BasicActivity$$ViewBinder.ActivityViewUnbinder {
    View serviceProtocolView;
    View payView;


    protected ImmediateChargeDetailUnbinder(T target) {
        super(target);
    }

  @Override protected void unbind(BasicActivity target) {
    unbindViews((T) target);
  }

    /**
     * Runs the base unbinding first, then nulls each bound field; clearing the listeners drops the
     * anonymous listeners' reference to the activity.
     */
    protected void unbindViews(T target) {
    super.unbind(target);

    target.tvOilType = null;
    target.tvIcCard = null;
    target.tvImmediateAmount = null;
    target.tvDeadlineAccount = null;
    target.cbChargeAgree = null;
    serviceProtocolView.setOnClickListener(null);
    target.tvServiceProtocal = null;
    target.tvRealPay = null;
    payView.setOnClickListener(null);
    target.btnImmdiatePay = null;

    }
  }
}
