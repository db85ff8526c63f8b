/*
 * Binds WithdrawActivity's views to its fields through the Finder, wires the submit view's click
 * to the activity's onClick, and returns an unbinder that undoes this. Both bind overloads cast
 * the target and go through bindViews. bindViews first calls the superclass bind and casts its
 * result to WithdrawViewUnbinder. That cast expects the result to come from the createUnbinder
 * override below; any other unbinder type would throw a ClassCastException.
 */
package com.ellalor.company.me.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.base.BasicActivity$$ViewBinder;

public class WithdrawActivity$$ViewBinder<T extends WithdrawActivity> extends BasicActivity$$ViewBinder {
  @Override
  public Unbinder bind(Finder finder, BasicActivity activity, Object source) {
    return bindViews(finder, (T) activity, source);
  }

  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    WithdrawViewUnbinder unbinder = (WithdrawViewUnbinder) super.bind(finder, target, source);

    View view1;
    view1 = finder.findRequiredView(source, R.id.tv_balance, "field 'tv_balance'");
    target.tv_balance = finder.castView(view1, R.id.tv_balance, "field 'tv_balance'");
    view1 = finder.findRequiredView(source, R.id.et_withdraw_money, "field 'et_withdraw_money'");
    target.et_withdraw_money = finder.castView(view1, R.id.et_withdraw_money, "field 'et_withdraw_money'");
    view1 = finder.findRequiredView(source, R.id.tv_handling_fee, "field 'tv_handling_fee'");
    target.tv_handling_fee = finder.castView(view1, R.id.tv_handling_fee, "field 'tv_handling_fee'");
    view1 = finder.findRequiredView(source, R.id.tv_tips, "field 'tv_tips'");
    target.tv_tips = finder.castView(view1, R.id.tv_tips, "field 'tv_tips'");
    view1 = finder.findRequiredView(source, R.id.tv_expect_money, "field 'tvExpectMoney'");
    target.tvExpectMoney = finder.castView(view1, R.id.tv_expect_money, "field 'tvExpectMoney'");
    // The submit view is kept in the unbinder so its listener can still be removed after tvSubmit
    // is set to null.
    view1 = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = finder.castView(view1, R.id.tv_submit, "field 'tvSubmit'");
    unbinder.submitView = view1;
    // The debouncing listener ignores further taps until the first has been handled, so a quick
    // double tap starts onClick only once.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    return unbinder;
  }

  protected WithdrawViewUnbinder<T> newUnbinder(T target) {
    return new WithdrawViewUnbinder<T>(target);
  }

  @Override protected ActivityViewUnbinder createUnbinder(BasicActivity target) {
    return newUnbinder((T) target);
  }

  /**
   * Holds the submit view beside the base unbinder state, so unbinding can remove the listener
   * this binder installed.
   */
  protected static class WithdrawViewUnbinder<T extends WithdrawActivity> extends BasicActivity$$ViewBinder.ActivityViewUnbinder {
    View submitView;

    protected WithdrawViewUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(BasicActivity target) {
      T t = (T) target;
      unbindViews(t);
    }

    protected void unbindViews(T target) {
      // The base views are released first, then this screen's fields are cleared and the click
      // listener is dropped, so the listener no longer refers to the activity.
      super.unbind(target);

      target.tv_balance = null;
      target.et_withdraw_money = null;
      target.tv_handling_fee = null;
      target.tv_tips = null;
      target.tvExpectMoney = null;
      submitView.setOnClickListener(null);
      target.tvSubmit = null;
    }

  }
}
