/*
 * Binds the three views of TradepwdSettingActivity after the base binder has bound its own views,
 * and routes taps on the confirm text view through a debouncing listener to target.onClick. The
 * returned unbinder later undoes this: unbindViews first lets the base unbinder clear what it
 * bound, then nulls these fields and detaches the click listener.
 */
package com.ellalor.company.me.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.base.BasicActivity$$ViewBinder;

public class TradepwdSettingActivity$$ViewBinder<T extends TradepwdSettingActivity> extends BasicActivity$$ViewBinder<T> {
  public Unbinder bind(Finder finder, T target, Object source) {
    // The cast holds only if super.bind returns the object built by createUnbinder, which here is
    // always a ViewUnbinder.
    ViewUnbinder unbinder = (ViewUnbinder) super.bind(finder, target, source);

    View view;
    view = (View) finder.findRequiredView(source, R.id.et_tradepwd, "field 'etTradepwd'");
    target.etTradepwd = (EditText) finder.castView(view, R.id.et_tradepwd, "field 'etTradepwd'");
    view = (View) finder.findRequiredView(source, R.id.et_tradepwd_confirm, "field 'etTradepwdConfirm'");
    target.etTradepwdConfirm = (EditText) finder.castView(view, R.id.et_tradepwd_confirm, "field 'etTradepwdConfirm'");
    // findRequiredView fails when the id is absent from the layout, so the layout must define all
    // three ids.
    view = (View) finder.findRequiredView(source, R.id.tv_tradepwd_confirm, "field 'tvTradepwdConfirm' and method 'onClick'");
    target.tvTradepwdConfirm = (TextView) finder.castView(view, R.id.tv_tradepwd_confirm, "field 'tvTradepwdConfirm'");
    // The view is kept on the unbinder so its listener can still be removed after the target field
    // is nulled.
    unbinder.confirmView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not send two requests.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      public void doClick(View view) {
        target.onClick();
      }
    });

    return unbinder;
  }

  @Override
  protected BasicActivity$$ViewBinder.ActivityViewUnbinder<T> createUnbinder(T activity) {
    return newUnbinder((T) activity);
  }

  protected ViewUnbinder<T> newUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends TradepwdSettingActivity> extends BasicActivity$$ViewBinder.ActivityViewUnbinder<T> {
    View confirmView;
    @Override protected void unbind(T b) {
		T t = (T) b;
		unbindViews(t);
    }

    protected ViewUnbinder(final T target) {
      super(target);
    }

    /**
     * confirmView is set only in bind, so this must run after bind.
     */
    protected void unbindViews(final T target) {
      super.unbind(target);
      target.etTradepwd = null;
      target.etTradepwdConfirm = null;
      confirmView.setOnClickListener(null);
      target.tvTradepwdConfirm = null;
    }
  }
}
