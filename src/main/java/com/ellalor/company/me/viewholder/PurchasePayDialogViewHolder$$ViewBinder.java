/*
 * Connects PurchasePayDialogViewHolder to its layout. bindViews looks up eight views by id and
 * assigns each to the matching holder field. Four of them (the close text, the two payment rows
 * and the confirm button) also get a listener that forwards the click to the holder's onClick.
 * Only those four clickable views are kept in PurchasePayDialogUnbinder, since only they have
 * listeners to remove, but clearViews nulls all eight fields. unbind works once; a second call
 * throws.
 */
package com.ellalor.company.me.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class PurchasePayDialogViewHolder$$ViewBinder<T extends PurchasePayDialogViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  /**
   * target is final because the four anonymous listeners capture it. Each
   * DebouncingOnClickListener ignores a click that comes too soon after the previous one, so a
   * fast double tap on the confirm button reaches onClick once.
   */
  public Unbinder bindViews(Finder finder, final T target, Object source) {
    PurchasePayDialogUnbinder<T> unbinder = createUnbinder(target);

    View view;
    // Any findRequiredView call throws if its id is missing from source, so a layout lacking one
    // of these eight ids fails the whole bind.
    view = finder.findRequiredView(source, R.id.tv_pay_close, "field 'tvPayClose' and method 'onClick'");
    target.tvPayClose = finder.castView(view, R.id.tv_pay_close, "field 'tvPayClose'");
    unbinder.payCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });

    // The label and checkbox views are bound as fields only. They get no listener and are not
    // recorded in the unbinder, so selection changes come from clicks on rlPayWeichartpay and
    // rlPayAlipay.
    view = finder.findRequiredView(source, R.id.tv_wx_pay, "field 'tvWxPay'");
    target.tvWxPay = finder.castView(view, R.id.tv_wx_pay, "field 'tvWxPay'");
    view = finder.findRequiredView(source, R.id.checkbox_weichartpay, "field 'checkboxWeichartpay'");
    target.checkboxWeichartpay = finder.castView(view, R.id.checkbox_weichartpay, "field 'checkboxWeichartpay'");
    view = finder.findRequiredView(source, R.id.rl_pay_weichartpay, "field 'rlPayWeichartpay' and method 'onClick'");
    target.rlPayWeichartpay = finder.castView(view, R.id.rl_pay_weichartpay, "field 'rlPayWeichartpay'");
    unbinder.weichartPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });

    view = finder.findRequiredView(source, R.id.tv_ali_pay, "field 'tvAliPay'");
    target.tvAliPay = finder.castView(view, R.id.tv_ali_pay, "field 'tvAliPay'");
    view = finder.findRequiredView(source, R.id.checkbox_alipay, "field 'checkboxAlipay'");
    target.checkboxAlipay = finder.castView(view, R.id.checkbox_alipay, "field 'checkboxAlipay'");
    view = finder.findRequiredView(source, R.id.rl_pay_alipay, "field 'rlPayAlipay' and method 'onClick'");
    target.rlPayAlipay = finder.castView(view, R.id.rl_pay_alipay, "field 'rlPayAlipay'");
    unbinder.alipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });

    view = finder.findRequiredView(source, R.id.btn_confirm_pay, "field 'btnConfirmPay' and method 'onClick'");
    target.btnConfirmPay = finder.castView(view, R.id.btn_confirm_pay, "field 'btnConfirmPay'");
    unbinder.confirmPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    return unbinder;
  }

  protected PurchasePayDialogUnbinder<T> createUnbinder(T target) {
    return new PurchasePayDialogUnbinder<T>(target);
  }

  protected static class PurchasePayDialogUnbinder<T extends PurchasePayDialogViewHolder> implements Unbinder {
    private T target;
    View payCloseView;

    View weichartPayView;

    View alipayView;

    View confirmPayView;

    protected PurchasePayDialogUnbinder(T target) {
      this.target = target;
    }

    /**
     * target doubles as the bound flag: it is set in the constructor and nulled after clearViews,
     * so a second unbind throws instead of touching the views again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Listeners are removed through the unbinder's own view references, so this does not depend on
     * the target's fields still being set.
     */
    protected void clearViews(T target) {
      payCloseView.setOnClickListener(null);
      target.tvPayClose = null;
      target.tvWxPay = null;
      target.checkboxWeichartpay = null;
      weichartPayView.setOnClickListener(null);
      target.rlPayWeichartpay = null;
      target.tvAliPay = null;
      target.checkboxAlipay = null;
      alipayView.setOnClickListener(null);
      target.rlPayAlipay = null;
      confirmPayView.setOnClickListener(null);
      target.btnConfirmPay = null;
    }
  }
}
