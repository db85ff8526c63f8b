/*
 * Wires the phone-call dialog's views into a CallPadServiceViewHolder. The description text is
 * only looked up and stored, while the cancel and confirm views also get debounced click listeners
 * that call the holder's onClick. The returned unbinder keeps its own references to the two
 * clickable views so it can clear their listeners and then null the holder's three fields.
 */
package com.ellalor.company.car.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class CallPadServiceViewHolder$$ViewBinder<T extends CallPadServiceViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    CallPadServiceUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // This view gets no listener, so the unbinder keeps no reference to it and only nulls the
    // holder field.
    view = finder.findRequiredView(source, R.id.tv_dialog_des, "field 'tv_dialog_des'");
    target.tv_dialog_des = finder.castView(view, R.id.tv_dialog_des, "field 'tv_dialog_des'");
    view = finder.findRequiredView(source, R.id.tv_dialog_cancel, "field 'tv_dialog_cancel' and method 'onClick'");
    target.tv_dialog_cancel = finder.castView(view, R.id.tv_dialog_cancel, "field 'tv_dialog_cancel'");
    unbinder.cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_dialog_ok, "field 'tv_dialog_ok' and method 'onClick'");
    target.tv_dialog_ok = finder.castView(view, R.id.tv_dialog_ok, "field 'tv_dialog_ok'");
    unbinder.okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });

    return unbinder;
  }

  protected CallPadServiceUnbinder<T> createUnbinder(T target) {
    return new CallPadServiceUnbinder<T>(target);
  }

  protected static class CallPadServiceUnbinder<T extends CallPadServiceViewHolder> implements Unbinder {
    private T target;
    View cancelView;
    View okView;

    protected CallPadServiceUnbinder(T target) { this.target = target; }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Runs while target is still set; unbind nulls target only after this returns, which is what
     * makes a repeat unbind throw.
     */
    protected void unbindViews(T target) {
      target.tv_dialog_des = null;
      cancelView.setOnClickListener(null);
      target.tv_dialog_cancel = null;
      okView.setOnClickListener(null);
      target.tv_dialog_ok = null;
    }
  }
}
