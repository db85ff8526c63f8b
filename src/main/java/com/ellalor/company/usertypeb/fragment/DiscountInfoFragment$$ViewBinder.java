/*
 * Binds DiscountInfoFragment's annotated fields to views found in the source by resource id,
 * casting each view to its field type. It also wires the package charge view so that its clicks
 * reach the fragment's onClick. bind returns an unbinder that holds the target and that click
 * view. Unbinding nulls every bound field and clears the listener, and it may run only once.
 */
package com.ellalor.company.usertypeb.fragment;

import android.support.v4.widget.Space;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class DiscountInfoFragment$$ViewBinder<T extends DiscountInfoFragment> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so the click view found below can be stored on it and released
    // later.
    DiscountInfoUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the id is absent from the source. The quoted text names the
    // field or method in that error, and the cast below reports a wrong view type the same way.
    View view = (View) finder.findRequiredView(source, R.id.tv_discount_purchase, "field 'mDiscountPurchase'");
    target.mDiscountPurchase = (TextView) finder.castView(view, R.id.tv_discount_purchase, "field 'mDiscountPurchase'");
    View view1 = (View) finder.findRequiredView(source, R.id.rl_discount_frozen, "field 'mDiscountFrozenRL'");
    target.mDiscountFrozenRL = (LinearLayout) finder.castView(view1, R.id.rl_discount_frozen, "field 'mDiscountFrozenRL'");
    View view2 = (View) finder.findRequiredView(source, R.id.discount_oil_total_title, "field 'mTotalTV'");
    target.mTotalTV = (TextView) finder.castView(view2, R.id.discount_oil_total_title, "field 'mTotalTV'");
    View view3 = (View) finder.findRequiredView(source, R.id.discount_oil_current_title, "field 'mCurrentTV'");
    target.mCurrentTV = (TextView) finder.castView(view3, R.id.discount_oil_current_title, "field 'mCurrentTV'");
    View view4 = (View) finder.findRequiredView(source, R.id.discount_oil_already_title, "field 'mAlreadyTV'");
    target.mAlreadyTV = (TextView) finder.castView(view4, R.id.discount_oil_already_title, "field 'mAlreadyTV'");
    View view5 = (View) finder.findRequiredView(source, R.id.tv_discount_frozen, "field 'mFrozenTV'");
    target.mFrozenTV = (TextView) finder.castView(view5, R.id.tv_discount_frozen, "field 'mFrozenTV'");
    View view6 = (View) finder.findRequiredView(source, R.id.tv_discount_frozen_title, "field 'mFrozenTitleTV'");
    target.mFrozenTitleTV = (TextView) finder.castView(view6, R.id.tv_discount_frozen_title, "field 'mFrozenTitleTV'");
    View view7 = (View) finder.findRequiredView(source, R.id.space_1, "field 'mSpace1'");
    target.mSpace1 = (Space) finder.castView(view7, R.id.space_1, "field 'mSpace1'");
    View view8 = (View) finder.findRequiredView(source, R.id.tv_package_charge, "method 'onClick'");
    unbinder.packageChargeView = view8;
    // The debouncing listener suppresses a repeat click fired in quick succession, so rapid taps
    // call the fragment's onClick once.
    view8.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    return unbinder;
  }

  /**
   * This is protected so a subclass binder can supply its own unbinder type.
   */
  protected DiscountInfoUnbinder<T> createUnbinder(T target) {
    return new DiscountInfoUnbinder<>(target);
  }

  protected static class DiscountInfoUnbinder<T extends DiscountInfoFragment> implements Unbinder {
    /**
     * The field is package-visible so bind can assign it directly. releaseViews needs it to detach
     * the click listener.
     */
    View packageChargeView;
    private T boundTarget;

    protected DiscountInfoUnbinder(T target) {
      boundTarget = target;
    }

    @Override public final void unbind() {
      // A second unbind throws because the target reference is cleared after the first one.
      if (boundTarget == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(boundTarget);
      boundTarget = null;
    }

    protected void releaseViews(T target) {
      target.mDiscountPurchase = null;
      target.mDiscountFrozenRL = null;
      target.mTotalTV = null;
      target.mCurrentTV = null;
      target.mAlreadyTV = null;
      target.mFrozenTV = null;
      target.mFrozenTitleTV = null;
      target.mSpace1 = null;
      // Removing the listener drops the anonymous listener's reference to the fragment.
      packageChargeView.setOnClickListener(null);
    }
  }

}
