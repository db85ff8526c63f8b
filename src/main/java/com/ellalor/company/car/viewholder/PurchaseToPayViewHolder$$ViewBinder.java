/*
 * Wires the two dialog buttons of a PurchaseToPayViewHolder to its fields and click handler
 * through ButterKnife, and returns an unbinder that undoes that wiring. bindViews looks up each
 * required view and casts it into the target's button field. It keeps the raw view on the unbinder
 * and installs a debouncing click listener that forwards to target.onClick. The unbinder later
 * removes the listeners and nulls the fields, and unbind may run only once per bind.
 */
package com.ellalor.company.car.viewholder;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class PurchaseToPayViewHolder$$ViewBinder<T extends PurchaseToPayViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, final T target, Object source) {
    // createUnbinder is a protected hook, so a subclass can supply its own unbinder type that
    // still receives the view references set below.
    PurchaseToPayUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with this description text when the id is not found in source, so
    // both buttons must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.dialog_btn_cancel, "field 'dialogBtnCancel' and method 'onClick'");
    target.dialogBtnCancel = finder.castView(view,R.id.dialog_btn_cancel, "field 'dialogBtnCancel'");
    // The unbinder keeps its own reference because unbindViews removes the listener through it
    // rather than through the target's field.
    unbinder.cancelView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_btn_topay, "field 'dialogBtnTopay' and method 'onClick'");
    target.dialogBtnTopay = finder.castView(view,R.id.dialog_btn_topay, "field 'dialogBtnTopay'");
    unbinder.topayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected PurchaseToPayUnbinder<T> createUnbinder(T target) {
    return new PurchaseToPayUnbinder<T>(target);
  }

  protected static class PurchaseToPayUnbinder<T extends PurchaseToPayViewHolder> implements Unbinder {
    private T target;

    View cancelView;

    View topayView;

    protected PurchaseToPayUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of touching the
      // views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    /**
     * Protected so a subclass unbinder can extend the cleanup; it relies on both views having been
     * set by bindViews.
     */
    protected void unbindViews(T target) {
      cancelView.setOnClickListener(null);
      target.dialogBtnCancel = null;
      topayView.setOnClickListener(null);
      target.dialogBtnTopay = null;
    }
  }
}
