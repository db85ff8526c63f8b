/*
 * Butter Knife binder for the phone dialog holder: bind fills the dial-number text field and gives
 * the cancel and confirm buttons debouncing click listeners that call the holder's onClick. The
 * two buttons have no fields on the holder, so the unbinder keeps them itself to remove their
 * listeners on unbind; a second unbind throws since target is cleared.
 */
package com.ellalor.company.me.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class DialogPhoneHolder$$ViewBinder<T extends DialogPhoneHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    DialogPhoneHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_dial_number, "field 'tvDialNumber'");
    target.tvDialNumber = finder.castView(view, R.id.tv_dial_number, "field 'tvDialNumber'");
    // Bound for its click only, so the view lives just in the unbinder.
    view = finder.findRequiredView(source, R.id.dialog_button_cancel, "method 'onClick'");
    unbinder.cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_certain, "method 'onClick'");
    unbinder.certainView = view;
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
  protected DialogPhoneHolderUnbinder<T> createUnbinder(T target) {
    return new DialogPhoneHolderUnbinder<>(target);
  }

  protected static class DialogPhoneHolderUnbinder<T extends DialogPhoneHolder>
      implements Unbinder {
    private T target;

    View cancelView;

    View certainView;

    protected DialogPhoneHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      // Only tvDialNumber is a field to null; the buttons need just their listeners removed.
      target.tvDialNumber = null;
      cancelView.setOnClickListener(null);
      certainView.setOnClickListener(null);
    }
  }
}
