/*
 * Binds a LoginProgressDialogViewHolder by looking up its one required text view and casting it
 * into tvDialogDes. No listeners are set, so the unbinder holds only the target and nulls that
 * field on unbind; a second unbind throws IllegalStateException.
 */
package com.ellalor.company.main.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class LoginProgressDialogViewHolder$$ViewBinder<T extends LoginProgressDialogViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    LoginProgressUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_dialog_des, "field 'tvDialogDes'");
    // castView checks the found view's type, so a view under this id that is not a TextView fails
    // during bind.
    target.tvDialogDes = finder.castView(view, R.id.tv_dialog_des, "field 'tvDialogDes'");
    return unbinder;
  }

  protected LoginProgressUnbinder<T> createUnbinder(T target) {
    return new LoginProgressUnbinder<>(target);
  }

  protected static class LoginProgressUnbinder<T extends LoginProgressDialogViewHolder> implements Unbinder {
    private T target;

    protected LoginProgressUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    protected void releaseViews(T target) {
      target.tvDialogDes = null;
    }
  }
}
