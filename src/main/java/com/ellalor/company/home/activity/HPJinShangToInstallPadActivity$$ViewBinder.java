/*
 * Binds the fl_container FrameLayout into the install pad activity's flContainer field, on top of
 * the BasicFragmentActivity binder. The typed and untyped entry points both cast the target to T
 * and reach the T overload of bindViews. That overload lets the parent bind first and then looks
 * up the required view. The unbinder clears the field after the parent's own unbinding.
 */
package com.ellalor.company.home.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ellalor.company.R;

public class HPJinShangToInstallPadActivity$$ViewBinder<T extends com.ellalor.company.home.activity.HPJinShangToInstallPadActivity> extends com.ellalor.company.base.BasicFragmentActivity$$ViewBinder {

  @Override
  protected FragmentActivityViewUnbinder createUnbinder(com.ellalor.company.base.BasicFragmentActivity target) {
    return createUnbinder((T)target);
  }

  @Override
  public Unbinder bindViews(Finder finder, com.ellalor.company.base.BasicFragmentActivity target, Object source) {
    return bindViews(finder, (T)target, source);
  }
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T)target, source);
  }
  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    // This cast relies on the parent returning the unbinder built by createUnbinder.
    HPJinShangToInstallPadUnbinder unbinder = (HPJinShangToInstallPadUnbinder) super.bindViews(finder, target, source);
    View view;
    // findRequiredView fails the binding when the layout has no fl_container view.
    view = finder.findRequiredView(source, R.id.fl_container, "field 'flContainer'");
    target.flContainer = (FrameLayout) finder.castView(view, R.id.fl_container, "field 'flContainer'");
    return unbinder;
  }

  protected static class HPJinShangToInstallPadUnbinder<T extends com.ellalor.company.home.activity.HPJinShangToInstallPadActivity> extends FragmentActivityViewUnbinder<T> {

    protected HPJinShangToInstallPadUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbindViews(T target) {
      super.unbindViews(target);
      target.flContainer = null;
    }
  }
  protected HPJinShangToInstallPadUnbinder<T> createUnbinder(T target) {
    return new HPJinShangToInstallPadUnbinder<T>(target);
  }
}
