/*
 * Wires the two clickable views of the payment-result screen, the go-to-install button and the
 * title bar's back area, to the activity's onClick through debounced listeners. It assigns no view
 * fields. Both bind overloads and createUnbinder only cast the target and delegate to bindViews.
 * The unbinder keeps the two views so unbinding can remove their listeners.
 */
package com.ellalor.company.home.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.base.BasicActivity$$ViewBinder;

public class PayFullSucessfulActivity$$ViewBinder<T extends PayFullSucessfulActivity> extends BasicActivity$$ViewBinder {
  @Override
  public Unbinder bind(Finder finder, BasicActivity target, Object source) {
    return bindViews(finder, (T) (PayFullSucessfulActivity) target, source);
  }

  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T) (PayFullSucessfulActivity) target, source);
  }

  @Override
  protected BasicActivity$$ViewBinder.ActivityViewUnbinder createUnbinder(BasicActivity target) {
    return newUnbinder((T) (PayFullSucessfulActivity) target);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    // Overload resolution picks super.bind(Finder, BasicActivity, Object), because T is a
    // BasicActivity. Being a super call, it runs the base binder and does not re-enter the
    // overrides above.
    PayFullSucessfulUnbinder unbinder = (PayFullSucessfulUnbinder) super.bind(finder, target, source);
    
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_toinstallpad, "method 'onClick'");
    // The view is stored on the unbinder because the activity has no field for it, and unbind
    // needs it to detach the listener.
    unbinder.installPadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    return unbinder;
  }

  protected PayFullSucessfulActivity$$ViewBinder.PayFullSucessfulUnbinder<T> newUnbinder(T target) {
    return new PayFullSucessfulUnbinder<T>(target);
  }

  protected static class PayFullSucessfulUnbinder<T extends PayFullSucessfulActivity> extends BasicActivity$$ViewBinder.ActivityViewUnbinder {
    View installPadView;
    View backView;

    /**
     * Casts the base-typed target and delegates, so the base class calls the typed unbindViews.
     */
    @Override
    protected void unbind(BasicActivity target) {
      unbindViews((T) (PayFullSucessfulActivity) target);
    }

    protected PayFullSucessfulUnbinder(T target) {
      super(target);
    }

    protected void unbindViews(T target) {
      // Calls super.unbind, not this class's unbind, which would loop back into unbindViews.
      super.unbind(target);

      // Removing the listeners drops the anonymous listeners' reference to the activity.
      installPadView.setOnClickListener(null);
      backView.setOnClickListener(null);
    }
  }
}
