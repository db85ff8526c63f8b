/*
 * Connects the purchase-reminder dialog's twelve views to a PurchaseRemindViewHolder. bindViews
 * looks up each id in source and stores it in the holder's matching field. The close icon, the pay
 * button and the help link also get debounced listeners that call the holder's onClick, and the
 * unbinder keeps its own references to exactly those three. unbind clears those listeners and
 * nulls all twelve fields, and a second call throws.
 */
package com.ellalor.company.car.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class PurchaseRemindViewHolder$$ViewBinder<T extends PurchaseRemindViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    PurchaseRemindUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A click on the close icon reaches onClick, which dismisses the dialog before its switch, so
    // closing works even though no case there names this id.
    view = finder.findRequiredView(source, R.id.iv_purchase_remind_close, "field 'ivPurchaseRemindClose' and method 'onClick'");
    target.ivPurchaseRemindClose = finder.castView(view, R.id.iv_purchase_remind_close, "field 'ivPurchaseRemindClose'");
    unbinder.closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Views from here to the pay button are only stored; showRemindInfo sets their text and
    // visibility later.
    view = finder.findRequiredView(source, R.id.tv_purchase_remind_date, "field 'tvPurchaseRemindDate'");
    target.tvPurchaseRemindDate = finder.castView(view, R.id.tv_purchase_remind_date, "field 'tvPurchaseRemindDate'");
    view = finder.findRequiredView(source, R.id.ll_purchase_remind_repayday, "field 'llPurchaseRemindRepayday'");
    target.llPurchaseRemindRepayday = finder.castView(view, R.id.ll_purchase_remind_repayday, "field 'llPurchaseRemindRepayday'");
    view = finder.findRequiredView(source, R.id.ll_purchase_remind_rementday, "field 'llPurchaseRemindRementday'");
    target.llPurchaseRemindRementday = finder.castView(view, R.id.ll_purchase_remind_rementday, "field 'llPurchaseRemindRementday'");
    view = finder.findRequiredView(source, R.id.tv_purchase_remind_overdue, "field 'tvPurchaseRemindOverdue'");
    target.tvPurchaseRemindOverdue = finder.castView(view, R.id.tv_purchase_remind_overdue, "field 'tvPurchaseRemindOverdue'");
    view = finder.findRequiredView(source, R.id.ll_purchase_remind_overdue, "field 'llPurchaseRemindOverDue'");
    target.llPurchaseRemindOverDue = finder.castView(view, R.id.ll_purchase_remind_overdue, "field 'llPurchaseRemindOverDue'");
    view = finder.findRequiredView(source, R.id.tv_purchase_remind_frozenoil, "field 'tvPurchaseRemindFrozenoil'");
    target.tvPurchaseRemindFrozenoil = finder.castView(view, R.id.tv_purchase_remind_frozenoil, "field 'tvPurchaseRemindFrozenoil'");
    view = finder.findRequiredView(source, R.id.tv_purchase_remind_wifi, "field 'tvPurchaseRemindWifi'");
    target.tvPurchaseRemindWifi = finder.castView(view, R.id.tv_purchase_remind_wifi, "field 'tvPurchaseRemindWifi'");
    view = finder.findRequiredView(source, R.id.tv_purchase_remind_repayment, "field 'tvPurchaseRemindRepayment'");
    target.tvPurchaseRemindRepayment = finder.castView(view, R.id.tv_purchase_remind_repayment, "field 'tvPurchaseRemindRepayment'");
    // Pay and help are the two ids the holder's onClick switches on; both still pass through its
    // owner-activity check first.
    view = finder.findRequiredView(source, R.id.btn_purchase_remind_pay, "field 'btnPurchaseRemindPay' and method 'onClick'");
    target.btnPurchaseRemindPay = finder.castView(view, R.id.btn_purchase_remind_pay, "field 'btnPurchaseRemindPay'");
    unbinder.payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_purchase_remind_help, "field 'tvPurchaseRemindHelp' and method 'onClick'");
    target.tvPurchaseRemindHelp = finder.castView(view, R.id.tv_purchase_remind_help, "field 'tvPurchaseRemindHelp'");
    unbinder.helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Last lookup; if it throws, every earlier field and all three listeners are already in place,
    // but no unbinder is returned to undo them.
    view = finder.findRequiredView(source, R.id.tv_purchase_remind_diffday, "field 'tvPurchaseRemindDiffDay'");
    target.tvPurchaseRemindDiffDay = finder.castView(view, R.id.tv_purchase_remind_diffday, "field 'tvPurchaseRemindDiffDay'");

    return unbinder;
  }

  protected PurchaseRemindUnbinder<T> createUnbinder(T target) {
    return new PurchaseRemindUnbinder<T>(target);
  }

  protected static class PurchaseRemindUnbinder<T extends PurchaseRemindViewHolder> implements Unbinder {
    private T target;
    /**
     * Kept here because unbindViews must reach the clickable views to remove listeners while it
     * nulls the holder fields in the same pass.
     */
    View closeView;
    View payView;
    View helpView;

    protected PurchaseRemindUnbinder(T target) { this.target = target; }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * For each clickable view the listener is removed just before its field is nulled; the nine
     * plain fields are only nulled.
     */
    protected void unbindViews(T target) {
      closeView.setOnClickListener(null);
      target.ivPurchaseRemindClose = null;
      target.tvPurchaseRemindDate = null;
      target.llPurchaseRemindRepayday = null;
      target.llPurchaseRemindRementday = null;
      target.tvPurchaseRemindOverdue = null;
      target.llPurchaseRemindOverDue = null;
      target.tvPurchaseRemindFrozenoil = null;
      target.tvPurchaseRemindWifi = null;
      target.tvPurchaseRemindRepayment = null;
      payView.setOnClickListener(null);
      target.btnPurchaseRemindPay = null;
      helpView.setOnClickListener(null);
      target.tvPurchaseRemindHelp = null;
      target.tvPurchaseRemindDiffDay = null;
    }
  }
}
