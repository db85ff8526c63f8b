/*
 * Binds SettingActivity's views once the base binder has run. Four UserInfoView rows, for phone,
 * password, cache and phone model, are stored in the activity's fields and given debounced click
 * listeners. The logout view gets a listener only. All five listeners call the same onClick with
 * the clicked view, so the activity must switch on its id. The unbinder keeps each clicked view,
 * so unbindViews can clear every listener and null the four fields after the base unbind.
 */
package com.ellalor.company.me.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.base.BasicActivity$$ViewBinder;
import com.ellalor.company.view.UserInfoView;

public class SettingActivity$$ViewBinder<T extends SettingActivity> extends BasicActivity$$ViewBinder {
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
    // The cast holds only when the base bind returns the unbinder built by createUnbinder, which
    // here is a SettingUnbinder.
    SettingUnbinder unbinder = (SettingUnbinder) super.bind(finder, target, source);
    View view;
    // The same view is both the field and the click source, so one lookup covers both, and the
    // description names both in Butterknife's missing-view error.
    view = finder.findRequiredView(source, R.id.uiv_bind_phone, "field 'uivBindPhone' and method 'onClick'");
    target.uivBindPhone = finder.castView(view, R.id.uiv_bind_phone, "field 'uivBindPhone'");
    unbinder.bindPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.uiv_setup_pwd, "field 'uivSetupPwd' and method 'onClick'");
    target.uivSetupPwd = finder.castView(view, R.id.uiv_setup_pwd, "field 'uivSetupPwd'");
    unbinder.setupPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.uiv_clear_cache, "field 'uivClearCache' and method 'onClick'");
    target.uivClearCache = finder.castView(view, R.id.uiv_clear_cache, "field 'uivClearCache'");
    unbinder.clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.uiv_mobile, "field 'uivMobile' and method 'onClick'");
    target.uivMobile = finder.castView(view, R.id.uiv_mobile, "field 'uivMobile'");
    unbinder.mobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // exit_current_login has no field in the activity, so the only reference to it is the one the
    // unbinder keeps for removing the listener.
    view = finder.findRequiredView(source, R.id.exit_current_login, "method 'onClick'");
    unbinder.exitLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected SettingUnbinder<T> newUnbinder(T target) {
    return new SettingUnbinder<>(target);
  }

  protected static class SettingUnbinder<T extends SettingActivity> extends InnerUnbinder {
    View bindPhoneView;

    View setupPwdView;

    View clearCacheView;

    View mobileView;

    View exitLoginView;

    @Override protected void unbind(BasicActivity target) {
      this.unbindViews((T) target);
    }

    protected SettingUnbinder(T target) {
      super(target);
    }

    /**
     * Each listener is cleared through the unbinder's own reference, so this still works after the
     * activity's fields have been nulled.
     */
    protected void unbindViews(T target) {
      super.unbind(target);
      bindPhoneView.setOnClickListener(null);
      target.uivBindPhone = null;
      setupPwdView.setOnClickListener(null);
      target.uivSetupPwd = null;
      clearCacheView.setOnClickListener(null);
      target.uivClearCache = null;
      mobileView.setOnClickListener(null);
      target.uivMobile = null;
      exitLoginView.setOnClickListener(null);
    }
  }
}
