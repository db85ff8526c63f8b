/*
 * Binds MyInsureFragment's views for ButterKnife. bind looks up the list view and the coupon help
 * text view in the source, assigns them to the fragment's fields, and wires the help view's clicks
 * to the fragment's onClick. It returns a ViewUnbinder that keeps the help view, so unbind can
 * detach its listener and null the fields; unbind can run only once per bind.
 */
package com.ellalor.company.car.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class MyInsureFragment$$ViewBinder<T extends com.ellalor.company.car.fragment.MyInsureFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view = (View) finder.findRequiredView(source, R.id.mycar_listview, "field 'mycarListview'");
    target.mycarListview = (ListView) finder.castView(view, R.id.mycar_listview, "field 'mycarListview'");
    View helpView = (View) finder.findRequiredView(source, R.id.tv_coupon_help, "field 'tvCouponHelp' and method 'onClick'");
    target.tvCouponHelp = (TextView) finder.castView(helpView, R.id.tv_coupon_help, "field 'tvCouponHelp'");
    // Kept on the unbinder so unbind can remove the click listener without going through the
    // target's field.
    unbinder.couponHelpView = helpView;
    helpView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends com.ellalor.company.car.fragment.MyInsureFragment> implements Unbinder {
    View couponHelpView;
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind, after target was nulled, fails here instead of clearing the fields twice.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.mycarListview = null;
      couponHelpView.setOnClickListener(null);
      target.tvCouponHelp = null;
    }

  }
}
