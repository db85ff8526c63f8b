/*
 * Binds the two buttons of a LogOutDialogViewHolder. bindViews looks up each required view by id
 * in the source, casts it into the holder's field, records it in a LogOutUnbinder, and attaches a
 * debounced click listener that forwards to the holder's onClick. The returned unbinder later
 * removes both listeners and nulls both fields, and it can run only once.
 */
package com.ellalor.company.me;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class LogOutDialogViewHolder$$ViewBinder<T extends LogOutDialogViewHolder> implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    // The cast to T checks only against the bound, LogOutDialogViewHolder, so any other target
    // fails here with ClassCastException.
    return bindViews(finder, (T) target, source);
  }

  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    LogOutUnbinder<T> unbinder = newUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.btn_exit_cancel, "field 'btn_exit_cancel' and method 'onClick'");
    target.btn_exit_cancel = finder.castView(view, R.id.btn_exit_cancel, "field 'btn_exit_cancel'");
    // The view is kept in the unbinder so unbind can still remove its listener after the holder's
    // field has been nulled.
    unbinder.cancelView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_exit_login, "field 'btn_exit_login' and method 'onClick'");
    target.btn_exit_login = finder.castView(view, R.id.btn_exit_login, "field 'btn_exit_login'");
    unbinder.loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected LogOutUnbinder<T> newUnbinder(T target) {
    return new LogOutUnbinder<T>(target);
  }

  protected static class LogOutUnbinder<T extends LogOutDialogViewHolder> implements Unbinder {
    private T target;

    View cancelView;

    View loginView;

    protected LogOutUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so a second unbind throws instead of touching
      // cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    protected void unbindViews(T target) {
      cancelView.setOnClickListener(null);
      target.btn_exit_cancel = null;
      loginView.setOnClickListener(null);
      target.btn_exit_login = null;
    }
  }
}
