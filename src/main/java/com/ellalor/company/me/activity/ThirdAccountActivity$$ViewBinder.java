/*
 * Binds ThirdAccountActivity's two account rows and sends clicks on both to its onClick through
 * debouncing listeners. Each view is kept in a ThirdAccountUnbinder so its listener can be removed
 * at unbind time. As with the other binders, the overloads cast the target and delegate. bindViews
 * lets the parent binder run first and reuses the unbinder it returns.
 */
package com.ellalor.company.me.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.base.BasicActivity$$ViewBinder;

public class ThirdAccountActivity$$ViewBinder<T extends ThirdAccountActivity> extends BasicActivity$$ViewBinder {
  @Override
  public Unbinder bind(Finder finder, BasicActivity target, Object source) {
    // Both overloads lead to the same bindViews.
    return bindViews(finder, (T) target, source);
  }

  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  @Override
  protected ActivityViewUnbinder createUnbinder(BasicActivity target) {
    // This is the unbinder the parent's bind returns, which the cast in bindViews relies on.
    return newUnbinder((T) target);
  }

  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    ThirdAccountUnbinder unbinder = (ThirdAccountUnbinder) super.bind(finder, target, source);

    View view;
    // The view is required. A missing id fails binding with an error that names the field and the
    // method.
    view = finder.findRequiredView(source, R.id.uiv_wx, "field 'uivWx' and method 'onClick'");
    target.uivWx = finder.castView(view, R.id.uiv_wx, "field 'uivWx'");
    // The view is kept so unbind can detach the listener without reading the target's field.
    unbinder.uivWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.uiv_wb, "field 'uivWb' and method 'onClick'");
    target.uivWb = finder.castView(view, R.id.uiv_wb, "field 'uivWb'");
    unbinder.uivWbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected ThirdAccountUnbinder<T> newUnbinder(T target) {
    return new ThirdAccountUnbinder(target);
  }

  protected static class ThirdAccountUnbinder<T extends ThirdAccountActivity> extends ActivityViewUnbinder {
    View uivWxView;
    View uivWbView;

    @Override
    protected void unbind(BasicActivity target) {
      unbindViews((T) target);
    }

    protected ThirdAccountUnbinder(T target) {
      super(target);
    }

    protected void unbindViews(T target) {
      // The parent unbinds first, then each row's listener is removed and its field nulled.
      super.unbind(target);
      uivWxView.setOnClickListener(null);
      target.uivWx = null;
      uivWbView.setOnClickListener(null);
      target.uivWb = null;
    }
  }
}
