/*
 * Binds BackOilFragment's layout views to its fields and routes clicks on three views to its
 * onClick, returning an unbinder that later clears them. bind casts the untyped target and
 * delegates to bindViews. bindViews looks up each id, casts the view and stores it on the
 * fragment. For each clickable view it also records the view on the unbinder, so unbind can remove
 * the listener without going through the fragment. The unbinder keeps the fragment until its
 * single permitted unbind call.
 */
package com.ellalor.company.home.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ellalor.company.R;

public class BackOilFragment$$ViewBinder<T extends BackOilFragment> implements butterknife.internal.ViewBinder {

  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    // The cast through BackOilFragment checks the target's type before narrowing it to T.
    return bindViews(finder, (T)(BackOilFragment)target, source);
  }

  public Unbinder bindViews(Finder finder, final T target, Object source) {
    BackOilUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string only names the field or method in the error raised when the id is
    // missing from the layout; findRequiredView does not return null.
    view = (View)finder.findRequiredView(source, R.id.tv_account_money, "field 'tvAccountMoney'");
    target.tvAccountMoney = (TextView)finder.castView(view, R.id.tv_account_money, "field 'tvAccountMoney'");
    view = (View)finder.findRequiredView(source, R.id.tv_oil_price, "field 'tvOilPrice'");
    target.tvOilPrice = (TextView)finder.castView(view, R.id.tv_oil_price, "field 'tvOilPrice'");
    view = (View)finder.findRequiredView(source, R.id.tv_account_oil, "field 'tvAccountOil'");
    target.tvAccountOil = (TextView)finder.castView(view, R.id.tv_account_oil, "field 'tvAccountOil'");
    view = (View)finder.findRequiredView(source, R.id.tv_today_oil, "field 'tvTodayOil'");
    target.tvTodayOil = (TextView)finder.castView(view, R.id.tv_today_oil, "field 'tvTodayOil'");
    view = (View)finder.findRequiredView(source, R.id.tv_frozen_oil, "field 'tvFrozenOil'");
    target.tvFrozenOil = (TextView)finder.castView(view, R.id.tv_frozen_oil, "field 'tvFrozenOil'");
    view = (View)finder.findRequiredView(source, R.id.tv_oil_check, "field 'tvOilCheck'");
    target.tvOilCheck = (TextView)finder.castView(view, R.id.tv_oil_check, "field 'tvOilCheck'");
    view = (View)finder.findRequiredView(source, R.id.tv_can_exchange, "field 'tvCanExchange'");
    target.tvCanExchange = (TextView)finder.castView(view, R.id.tv_can_exchange, "field 'tvCanExchange'");
    // tv_repayment is both a bound field and a click source, so the same view is stored on the
    // fragment and also wired to onClick.
    view = (View)finder.findRequiredView(source, R.id.tv_repayment, "field 'tvRepayment' and method 'onClick'");
    target.tvRepayment = (TextView)finder.castView(view, R.id.tv_repayment, "field 'tvRepayment'");
    unbinder.repaymentView = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before calling doClick,
    // which forwards the clicked view so onClick can switch on its id.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.rl_frozen_oil, "field 'rlFrozenOil'");
    target.rlFrozenOil = (RelativeLayout)finder.castView(view, R.id.rl_frozen_oil, "field 'rlFrozenOil'");
    // tv_frozen_instruc and tv_exchange_oil are click-only: no fragment field is set, only the
    // listener and the unbinder's reference.
    view = (View)finder.findRequiredView(source, R.id.tv_frozen_instruc, "method 'onClick'");
    unbinder.frozenInstrucView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.tv_exchange_oil, "method 'onClick'");
    unbinder.exchangeOilView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected factory, so a subclass of this binder can supply a subclass of the unbinder.
   */
  protected BackOilUnbinder<T> createUnbinder(T target) {
    return new BackOilUnbinder<T>(target);
  }

  protected static class BackOilUnbinder<T extends BackOilFragment> implements Unbinder {
    /**
     * Cleared after the first unbind, so a non-null value means the bindings are still live.
     */
    private T target;

    /**
     * These view references let unbindViews detach listeners; the two click-only views have no
     * field on the fragment to reach them through.
     */
    View repaymentView;

    View frozenInstrucView;

    View exchangeOilView;

    protected BackOilUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of doing nothing, because target is already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    /**
     * Nulls all eight fragment fields this binder set and removes the three click listeners, so
     * none of the views still holds a listener that calls into the fragment.
     */
    protected void unbindViews(T target) {
      target.tvAccountMoney = null;
      target.tvOilPrice = null;
      target.tvAccountOil = null;
      target.tvTodayOil = null;
      target.tvFrozenOil = null;
      target.tvOilCheck = null;
      target.tvCanExchange = null;
      repaymentView.setOnClickListener(null);
      target.tvRepayment = null;
      target.rlFrozenOil = null;
      frozenInstrucView.setOnClickListener(null);
      exchangeOilView.setOnClickListener(null);
    }
  }
}
