/*
 * Binds the account-detail screen's ten views on top of the base activity bindings: the amount,
 * type and time text views; the start and end point rows with their text views; and three divider
 * views stored as plain View. No listener is attached, so the unbinder keeps no views of its own.
 * It only nulls the target's fields after the base cleanup.
 */
package com.ellalor.company.me.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.base.BasicActivity$$ViewBinder;

public class AccountDetailActivity$$ViewBinder<T extends AccountDetailActivity> extends BasicActivity$$ViewBinder {
  @Override
  public Unbinder bind(Finder finder, BasicActivity target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  @Override
  protected ActivityViewUnbinder createUnbinder(BasicActivity target) {
    return newUnbinder((T) target);
  }

  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    // This cast depends on the base binder building its unbinder through the overridden
    // createUnbinder, which returns an AccountDetailUnbinder.
    AccountDetailUnbinder unbinder = (AccountDetailUnbinder) super.bind(finder, target, source);
    View view;
    // findRequiredView fails when an id is absent, and the description string names the field in
    // that failure. The layout must therefore contain every id looked up below.
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.divider_three, "field 'divider_three'");
    // Dividers are assigned without castView because their fields are declared as View.
    target.divider_three = view;
    view = finder.findRequiredView(source, R.id.tv_start_point, "field 'tv_start_point'");
    target.tv_start_point = finder.castView(view, R.id.tv_start_point, "field 'tv_start_point'");
    view = finder.findRequiredView(source, R.id.ll_start_point, "field 'll_start_point'");
    target.ll_start_point = finder.castView(view, R.id.ll_start_point, "field 'll_start_point'");
    view = finder.findRequiredView(source, R.id.divider_four, "field 'divider_four'");
    target.divider_four = view;
    view = finder.findRequiredView(source, R.id.tv_end_point, "field 'tv_end_point'");
    target.tv_end_point = finder.castView(view, R.id.tv_end_point, "field 'tv_end_point'");
    view = finder.findRequiredView(source, R.id.ll_end_point, "field 'll_end_point'");
    target.ll_end_point = finder.castView(view, R.id.ll_end_point, "field 'll_end_point'");
    view = finder.findRequiredView(source, R.id.divider_five, "field 'divider_five'");
    target.divider_five = view;
    return unbinder;
  }

  /**
   * Reached through createUnbinder, so the base class ends up holding an unbinder of this subclass
   * type.
   */
  protected AccountDetailUnbinder<T> newUnbinder(T target) {
    return new AccountDetailUnbinder<T>(target);
  }

  protected static class AccountDetailUnbinder<T extends AccountDetailActivity> extends ActivityViewUnbinder {
    protected AccountDetailUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(BasicActivity target) {
      unbindViews((T) target);
    }

    protected void unbindViews(T target) {
      // Base cleanup runs before this screen's fields are nulled.
      super.unbind(target);
      target.tv_money = null;
      target.tv_type = null;
      target.tv_time = null;
      target.divider_three = null;
      target.tv_start_point = null;
      target.ll_start_point = null;
      target.divider_four = null;
      target.tv_end_point = null;
      target.ll_end_point = null;
      target.divider_five = null;
    }
  }
}
