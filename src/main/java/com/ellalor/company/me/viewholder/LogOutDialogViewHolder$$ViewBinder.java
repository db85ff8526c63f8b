/*
 * Connects LogOutDialogViewHolder to its layout. bind forwards to bindViews, which looks up the
 * cancel and exit buttons by id, stores them in the holder's fields and sends their clicks to the
 * holder's onClick. The returned LogOutDialogUnbinder keeps the same two views so that unbind can
 * later remove the listeners and null the fields. unbind may run only once.
 */
package com.ellalor.company.me.viewholder;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class LogOutDialogViewHolder$$ViewBinder<T extends LogOutDialogViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  /**
   * target is final so the anonymous listeners can capture it. Each DebouncingOnClickListener
   * drops a click that comes too soon after the previous one.
   */
  public Unbinder bindViews(Finder finder, final T target, Object source) {
    LogOutDialogUnbinder<T> unbinder = createUnbinder(target);

    View view;
    // findRequiredView throws if the id is absent from source, and the quoted description goes
    // into its error message.
    view = finder.findRequiredView(source, R.id.btn_exit_cancel, "field 'btn_exit_cancel' and method 'onClick'");
    target.btn_exit_cancel = finder.castView(view, R.id.btn_exit_cancel, "field 'btn_exit_cancel'");
    unbinder.cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });

    view = finder.findRequiredView(source, R.id.btn_exit_login, "field 'btn_exit_login' and method 'onClick'");
    target.btn_exit_login = finder.castView(view, R.id.btn_exit_login, "field 'btn_exit_login'");
    unbinder.loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    return unbinder;
  }

  protected LogOutDialogUnbinder<T> createUnbinder(T target) {
    return new LogOutDialogUnbinder<T>(target);
  }

  protected static class LogOutDialogUnbinder<T extends LogOutDialogViewHolder> implements Unbinder {
    private T target;
    View cancelView;

    View loginView;

    protected LogOutDialogUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target marks bindings already cleared, which is why clearViews runs before target
      // is nulled.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      cancelView.setOnClickListener(null);
      target.btn_exit_cancel = null;
      loginView.setOnClickListener(null);
      target.btn_exit_login = null;
    }
  }
}
