/*
 * Wires the hire-purchase header's views into a PadFragment.HirePurchaseViewHolder and routes taps
 * on its pay button to the holder's onClick. bindViews looks up each id in source, casts the view
 * to the field's widget type and stores it on the target. It then returns a HirePurchaseUnbinder
 * that also keeps the clicked view. Calling unbind afterwards nulls the six fields and removes the
 * click listener. It must follow bindViews and may run only once.
 */
package com.ellalor.company.pad;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class PadFragment$HirePurchaseViewHolder$$ViewBinder<T extends PadFragment.HirePurchaseViewHolder> implements ViewBinder {
  @Override public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    HirePurchaseUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_pad_hirepurchase_money, "field 'tvPadHirepurchase'");
    target.tvPadHirepurchase = (TextView) finder.castView(view, R.id.tv_pad_hirepurchase_money, "field 'tvPadHirepurchase'");
    view = (View) finder.findRequiredView(source, R.id.tv_pad_hirepurchase_nextpayday, "field 'tvPadHirepurchaseNextpayday'");
    target.tvPadHirepurchaseNextpayday = (TextView) finder.castView(view, R.id.tv_pad_hirepurchase_nextpayday, "field 'tvPadHirepurchaseNextpayday'");
    view = (View) finder.findRequiredView(source, R.id.tv_pad_hirepurchase_numofperiods, "field 'tvPadHirepurchaseNumofperiods'");
    target.tvPadHirepurchaseNumofperiods = (TextView) finder.castView(view, R.id.tv_pad_hirepurchase_numofperiods, "field 'tvPadHirepurchaseNumofperiods'");
    // One lookup serves both the field and the click binding, which is why this description
    // mentions both.
    view = (View) finder.findRequiredView(source, R.id.btn_immediate_pay, "field 'btnImmediatePay' and method 'onClick'");
    target.btnImmediatePay = (Button) finder.castView(view, R.id.btn_immediate_pay, "field 'btnImmediatePay'");
    // Kept on the unbinder so unbindViews can remove the listener later. Until it is removed, the
    // listener holds the target, because doClick calls target.onClick.
    unbinder.clickView = view;
    // DebouncingOnClickListener merges rapid repeated taps into a single doClick call, so a double
    // tap starts onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
          target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_purchase_rootview, "field 'rlPurchaseRootview'");
    target.rlPurchaseRootview = (RelativeLayout) finder.castView(view, R.id.rl_purchase_rootview, "field 'rlPurchaseRootview'");
    view = (View) finder.findRequiredView(source, R.id.tv_repayment_des, "field 'tv_repayment_des'");
    target.tv_repayment_des = (TextView) finder.castView(view, R.id.tv_repayment_des, "field 'tv_repayment_des'");
    return unbinder;
  }

  protected HirePurchaseUnbinder<T> createUnbinder(T target) {
    return new HirePurchaseUnbinder<T>(target);
  }

  protected static class HirePurchaseUnbinder<T extends PadFragment.HirePurchaseViewHolder> implements Unbinder {
    private T target;

    View clickView;

    protected HirePurchaseUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a repeated call fails here with a clear
      // message.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    protected void unbindViews(T target) {
      target.tvPadHirepurchase = null;
      target.tvPadHirepurchaseNextpayday = null;
      target.tvPadHirepurchaseNumofperiods = null;
      // This relies on bindViews having set clickView. An unbinder obtained from createUnbinder
      // alone would have nothing to detach.
      clickView.setOnClickListener(null);
      target.btnImmediatePay = null;
      target.rlPurchaseRootview = null;
      target.tv_repayment_des = null;
    }
  }
}
