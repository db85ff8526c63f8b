/*
 * Adds the trade-password screen's two input fields and its confirm text view to the base activity
 * bindings. bindViews runs the base binding first, then binds this screen's required views and
 * wires a debounced click on the confirm view to the activity's no-argument onClick. Unbinding
 * runs the base cleanup and then clears these fields and that listener.
 */
package com.ellalor.company.me;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.base.BasicActivity$$ViewBinder;

public class TradepwdSettingActivity$$ViewBinder<T extends TradepwdSettingActivity> extends BasicActivity$$ViewBinder {
  @Override
  public Unbinder bind(Finder finder, BasicActivity target, Object source) {
    // Both bind overloads send the call to bindViews, so the result is the same whichever static
    // target type the caller uses.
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
    // super.bind resolves to the base class's BasicActivity overload, not to the overrides here,
    // so there is no recursion. The cast to TradepwdUnbinder holds only if the base binder creates
    // its unbinder through createUnbinder, which is overridden here to return one.
    TradepwdUnbinder unbinder = (TradepwdUnbinder) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.et_tradepwd, "field 'etTradepwd'");
    target.etTradepwd = finder.castView(view, R.id.et_tradepwd, "field 'etTradepwd'");
    view = finder.findRequiredView(source, R.id.et_tradepwd_confirm, "field 'etTradepwdConfirm'");
    target.etTradepwdConfirm = finder.castView(view, R.id.et_tradepwd_confirm, "field 'etTradepwdConfirm'");
    view = finder.findRequiredView(source, R.id.tv_tradepwd_confirm, "field 'tvTradepwdConfirm' and method 'onClick'");
    target.tvTradepwdConfirm = finder.castView(view, R.id.tv_tradepwd_confirm, "field 'tvTradepwdConfirm'");
    // Stored so unbindViews can remove the click listener from this view.
    unbinder.confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    return unbinder;
  }

  protected TradepwdUnbinder<T> newUnbinder(T target) {
    return new TradepwdUnbinder<T>(target);
  }

  protected static class TradepwdUnbinder<T extends TradepwdSettingActivity> extends ActivityViewUnbinder {
    View confirmView;

    protected TradepwdUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(BasicActivity target) {
      unbindViews((T) target);
    }

    protected void unbindViews(T target) {
      // The base bindings are cleared before this screen's fields.
      super.unbind(target);
      target.etTradepwd = null;
      target.etTradepwdConfirm = null;
      confirmView.setOnClickListener(null);
      target.tvTradepwdConfirm = null;
    }
  }
}
