/*
 * Connects the exchange result screen's header extension view to its finishPage handler, on top of
 * the BasicActivity binder. Every bind overload casts the target to T and goes to bindViews.
 * bindViews lets the parent bind first and then attaches a debounced click listener. The matching
 * unbinder keeps that view so it can detach the listener after the parent's own unbinding.
 */
package com.ellalor.company.home.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ellalor.company.R;

public class ExchangeResultActivity$$ViewBinder<T extends com.ellalor.company.home.activity.ExchangeResultActivity> extends com.ellalor.company.base.BasicActivity$$ViewBinder {

  @Override
  protected ActivityViewUnbinder createUnbinder(com.ellalor.company.base.BasicActivity target) {
    return newUnbinder((T)target);
  }

  @Override
  public Unbinder bind(Finder finder, com.ellalor.company.base.BasicActivity target, Object source) {
    return bindViews(finder, (T)target, source);
  }
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T)target, source);
  }
  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    // This cast holds only when the parent bind returns the unbinder made through createUnbinder,
    // which here builds an ExchangeResultUnbinder.
    ExchangeResultUnbinder unbinder = (ExchangeResultUnbinder) super.bind(finder, target, source);
    View view = finder.findRequiredView(source, R.id.tv_head_extend, "method 'finishPage'");
    unbinder.clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.finishPage(view);
      }
    });
    return unbinder;
  }

  protected static class ExchangeResultUnbinder<T extends com.ellalor.company.home.activity.ExchangeResultActivity> extends ActivityViewUnbinder {

    /**
     * Kept so unbinding can clear the listener, which captures the target activity.
     */
    View clickView;

    @Override
    protected void unbind(com.ellalor.company.base.BasicActivity target) {
      unbindViews((T)target);
    }

    protected ExchangeResultUnbinder(T target) {
      super(target);
    }

    protected void unbindViews(T target) {
      super.unbind(target);
      clickView.setOnClickListener(null);
    }
  }
  protected ExchangeResultUnbinder<T> newUnbinder(T target) {
    return new ExchangeResultUnbinder<T>(target);
  }
}
