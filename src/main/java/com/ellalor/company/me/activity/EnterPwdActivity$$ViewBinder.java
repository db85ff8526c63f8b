/*
 * Binds the password entry screen's four views to the activity and sends clicks on cancel and
 * confirm to its onClick. The returned unbinder keeps the target and the two clickable views. Its
 * unbind runs once: it clears the views and then drops the target, so a second call throws.
 */
package com.ellalor.company.me.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;
import com.ellalor.company.view.GridPasswordView;

public class EnterPwdActivity$$ViewBinder<T extends EnterPwdActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created through newUnbinder so a subclass can supply its own unbinder type.
    EnterPwdViewUnbinder<T> unbinder = newUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_withdraw_money, "field 'tvWithdrawMoney'");
    target.tvWithdrawMoney = (TextView) finder.castView(view, R.id.tv_withdraw_money, "field 'tvWithdrawMoney'");
    view = (View) finder.findRequiredView(source, R.id.grid_password_view, "field 'grid_password_view'");
    target.grid_password_view = (GridPasswordView) finder.castView(view, R.id.grid_password_view, "field 'grid_password_view'");
    // findRequiredView throws if the id is missing, so all four views must exist in the layout.
    view = (View) finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
    target.tv_cancel = (TextView) finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'");
    unbinder.cancelView = view;
    // The debouncing listener ignores rapid repeat taps, so a burst of taps on confirm reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_sure, "field 'tv_sure' and method 'onClick'");
    target.tv_sure = (TextView) finder.castView(view, R.id.tv_sure, "field 'tv_sure'");
    unbinder.sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    return unbinder;
  }

  protected EnterPwdViewUnbinder<T> newUnbinder(T target) {
    return new EnterPwdViewUnbinder<T>(target);
  }

  protected static class EnterPwdViewUnbinder<T extends EnterPwdActivity> implements Unbinder {
    private T target;

    View cancelView;

    View sureView;

    protected EnterPwdViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target after unbindViews marks the bindings as cleared, so any later call fails
      // this check.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    protected void unbindViews(T target) {
      target.tvWithdrawMoney = null;
      target.grid_password_view = null;
      // Listeners are removed through the saved views, because the fields that point to them are
      // being nulled.
      cancelView.setOnClickListener(null);
      target.tv_cancel = null;
      sureView.setOnClickListener(null);
      target.tv_sure = null;
    }
  }
}
