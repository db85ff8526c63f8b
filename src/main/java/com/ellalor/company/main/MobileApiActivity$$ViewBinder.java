/*
 * Binds MobileApiActivity's views once the base binder has bound its own. Two text fields are
 * looked up by id and stored on the target, and the tv_head_extend view is wired to call
 * target.onClick. The unbinder made by createUnbinder keeps that view, so unbind can clear its
 * listener along with the two fields.
 */
package com.ellalor.company.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity$$ViewBinder;

public class MobileApiActivity$$ViewBinder<T extends MobileApiActivity> extends BasicActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // This cast only holds if the base bind returns the unbinder made by createUnbinder below.
    ViewUnbinder<T> unbinder = (ViewUnbinder<T>) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.et_mobile_api_url, "field 'etMobileApiUrl'");
    target.etMobileApiUrl = finder.castView(view, R.id.et_mobile_api_url, "field 'etMobileApiUrl'");
    view = finder.findRequiredView(source, R.id.et_mobile_jsp_url, "field 'etMobileJspUrl'");
    target.etMobileJspUrl = finder.castView(view, R.id.et_mobile_jsp_url, "field 'etMobileJspUrl'");
    view = finder.findRequiredView(source, R.id.tv_head_extend, "method 'onClick'");
    // Kept so unbind can remove the click listener from this exact view.
    unbinder.saveView = view;
    // DebouncingOnClickListener drops a second click that arrives almost at once, so a quick
    // double tap calls onClick a single time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    return unbinder;
  }

  @Override
  protected ActivityViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends MobileApiActivity> extends ActivityViewUnbinder<T> {
    View saveView;

    protected ViewUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // The base fields are released first, then this class's fields and the click listener.
      super.unbind(target);
      target.etMobileApiUrl = null;
      target.etMobileJspUrl = null;
      saveView.setOnClickListener(null);
    }
  }
}
