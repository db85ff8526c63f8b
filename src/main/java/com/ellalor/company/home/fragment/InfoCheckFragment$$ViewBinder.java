/*
 * Binds seven views of the instalment check fragment and wires a debounced click on the next
 * button to the fragment's onClick. bindViews looks up and casts each required view by id. It
 * keeps the next button in the unbinder so that unbind can later remove its listener and null all
 * the fields. createUnbinder is the hook for replacing that unbinder.
 */
package com.ellalor.company.home.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class InfoCheckFragment$$ViewBinder<T extends com.ellalor.company.home.fragment.InfoCheckFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    InfoCheckUnbinder<T> unbinder = createUnbinder(target);
    View checkDesView;
    checkDesView = finder.findRequiredView(source, R.id.tv_check_des, "field 'tvCheckDes'");
    target.tvCheckDes = finder.castView(checkDesView, R.id.tv_check_des, "field 'tvCheckDes'");
    View applyMoneyView;
    applyMoneyView = finder.findRequiredView(source, R.id.tv_apply_money, "field 'tvApplyMoney'");
    target.tvApplyMoney = finder.castView(applyMoneyView, R.id.tv_apply_money, "field 'tvApplyMoney'");
    View applyCountView;
    applyCountView = finder.findRequiredView(source, R.id.tv_apply_count, "field 'tvApplyCount'");
    target.tvApplyCount = finder.castView(applyCountView, R.id.tv_apply_count, "field 'tvApplyCount'");
    View applyRateView;
    applyRateView = finder.findRequiredView(source, R.id.tv_apply_rate, "field 'tvApplyRate'");
    target.tvApplyRate = finder.castView(applyRateView, R.id.tv_apply_rate, "field 'tvApplyRate'");
    View applyRepaymentView;
    applyRepaymentView = finder.findRequiredView(source, R.id.tv_apply_repayment, "field 'tvApplyRepayment'");
    target.tvApplyRepayment = finder.castView(applyRepaymentView, R.id.tv_apply_repayment, "field 'tvApplyRepayment'");
    View containerView;
    containerView = finder.findRequiredView(source, R.id.ll_infocheck_container, "field 'llInfocheckContainer'");
    target.llInfocheckContainer = finder.castView(containerView, R.id.ll_infocheck_container, "field 'llInfocheckContainer'");
    View nextView;
    // The description names both the field and the method, so the error for a missing view reports
    // both bindings.
    nextView = finder.findRequiredView(source, R.id.tv_instalment_next, "field 'tvInstalmentNext' and method 'onClick'");
    target.tvInstalmentNext = finder.castView(nextView, R.id.tv_instalment_next, "field 'tvInstalmentNext'");
    // The view is kept in the unbinder rather than read back from the target. This lets clearViews
    // detach the listener even though it nulls the target's own field.
    unbinder.nextButton = nextView;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous one
    // has been handled, so onClick does not run twice for a fast double tap.
    nextView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    return unbinder;
  }

  /**
   * Simplifies the creation of an {@link Unbinder} for this type. Override for alternate unbinding
   * functionality.
   */
  protected InfoCheckUnbinder<T> createUnbinder(T target) {
    return new InfoCheckUnbinder<>(target);
  }

  protected static class InfoCheckUnbinder<T extends com.ellalor.company.home.fragment.InfoCheckFragment> implements Unbinder {
    /**
     * Non-null from construction until the first unbind, and null afterwards. The check in unbind
     * relies on this.
     */
    private T boundTarget;

    View nextButton;

    protected InfoCheckUnbinder(T target) {
      boundTarget = target;
    }

    /**
     * Can be called once. The second call finds boundTarget null and throws IllegalStateException.
     */
    @Override public final void unbind() {
      if (boundTarget == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      clearViews(boundTarget);
      boundTarget = null;
    }

    protected void clearViews(T target) {
      target.tvCheckDes = null;
      target.tvApplyMoney = null;
      target.tvApplyCount = null;
      target.tvApplyRate = null;
      target.tvApplyRepayment = null;
      target.llInfocheckContainer = null;
      // Removing the listener breaks the link from the button back to the fragment before the
      // field reference is dropped.
      nextButton.setOnClickListener(null);
      target.tvInstalmentNext = null;
    }
  }
}
