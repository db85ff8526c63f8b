/*
 * Connects PreMdyTradepwdActivity's layout to its code. The base binder's bind runs first. Then
 * the view with id tv_mdy_phone gets a click listener that calls the activity's no-argument
 * onClick. The returned unbinder keeps that view, so unbinding can drop the listener after the
 * base unbind has run. Both bind overloads and createUnbinder cast the target to T and pass it on
 * to bindViews or newUnbinder.
 */
package com.ellalor.company.me.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.base.BasicActivity$$ViewBinder;

public class PreMdyTradepwdActivity$$ViewBinder<T extends PreMdyTradepwdActivity> extends BasicActivity$$ViewBinder {
  @Override public Unbinder bind(Finder finder, BasicActivity target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  @Override public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  @Override protected InnerUnbinder createUnbinder(BasicActivity target) {
    return newUnbinder((T) target);
  }

  public Unbinder bindViews(Finder finder, final T target, Object source) {
    // The cast holds only if the base bind returns the object built through createUnbinder, which
    // this binder overrides to yield a PreMdyTradepwdUnbinder.
    PreMdyTradepwdUnbinder unbinder = (PreMdyTradepwdUnbinder) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.tv_mdy_phone, "method 'onClick'");
    unbinder.clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    return unbinder;
  }

  protected PreMdyTradepwdUnbinder<T> newUnbinder(T target) {
    return new PreMdyTradepwdUnbinder<>(target);
  }

  protected static class PreMdyTradepwdUnbinder<T extends PreMdyTradepwdActivity> extends InnerUnbinder {
    View clickView;

    @Override protected void unbind(BasicActivity target) {
      this.unbindViews((T) target);
    }

    protected PreMdyTradepwdUnbinder(T target) {
      super(target);
    }

    protected void unbindViews(T target) {
      super.unbind(target);
      clickView.setOnClickListener(null);
    }
  }
}
