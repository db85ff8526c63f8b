/*
 * Butter Knife binder for the contact-us dialog holder: bind fills the description, cancel and ok
 * fields, and gives cancel and ok debouncing click listeners that forward to the holder's onClick.
 * The unbinder keeps those two views so unbind can remove their listeners before nulling all three
 * fields; a second unbind throws since target is cleared.
 */
package com.ellalor.company.me.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class ContactUsDialogViewHolder$$ViewBinder<T extends ContactUsDialogViewHolder>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ContactUsDialogUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description view is bound for its text only and gets no listener.
    view = finder.findRequiredView(source, R.id.tv_dialog_des, "field 'tv_dialog_des'");
    target.tv_dialog_des = finder.castView(view, R.id.tv_dialog_des, "field 'tv_dialog_des'");
    view = finder.findRequiredView(source, R.id.tv_dialog_cancel, "field 'tv_dialog_cancel' and method 'onClick'");
    target.tv_dialog_cancel = finder.castView(view, R.id.tv_dialog_cancel, "field 'tv_dialog_cancel'");
    unbinder.cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick is package-private in the holder, which this binder can call because both share
        // a package.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_dialog_ok, "field 'tv_dialog_ok' and method 'onClick'");
    target.tv_dialog_ok = finder.castView(view, R.id.tv_dialog_ok, "field 'tv_dialog_ok'");
    unbinder.okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable so a subclass binder can return its own unbinder.
   */
  protected ContactUsDialogUnbinder<T> createUnbinder(T target) {
    return new ContactUsDialogUnbinder<>(target);
  }

  protected static class ContactUsDialogUnbinder<T extends ContactUsDialogViewHolder>
      implements Unbinder {
    private T target;

    View cancelView;

    View okView;

    protected ContactUsDialogUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.tv_dialog_des = null;
      // Listener removal goes through the kept views, since the fields on target are being nulled.
      cancelView.setOnClickListener(null);
      target.tv_dialog_cancel = null;
      okView.setOnClickListener(null);
      target.tv_dialog_ok = null;
    }
  }
}
