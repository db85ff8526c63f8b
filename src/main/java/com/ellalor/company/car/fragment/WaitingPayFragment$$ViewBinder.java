/*
 * Wires the waiting-pay fragment's ListView into its lv_fragment_waitpay field from the given
 * source and returns an unbinder that later sets that field back to null. bind has to run before
 * the fragment uses the field, and the unbinder can be used only once.
 */
package com.ellalor.company.car.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class WaitingPayFragment$$ViewBinder<T extends WaitingPayFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    WaitingPayUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView looks the id up in source; the quoted field description is what it reports
    // if the view is absent.
    View view = finder.findRequiredView(source, R.id.lv_fragment_waitpay, "field 'lv_fragment_waitpay'");
    target.lv_fragment_waitpay = finder.castView(view, R.id.lv_fragment_waitpay, "field 'lv_fragment_waitpay'");
    return unbinder;
  }

  protected WaitingPayUnbinder<T> createUnbinder(T target) {
    return new WaitingPayUnbinder<>(target);
  }

  protected static class WaitingPayUnbinder<T extends WaitingPayFragment> implements Unbinder {
    private T target;

      protected WaitingPayUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind nulls target, so any later call ends here with an exception.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      clearBindings(target);
      target = null;
    }

    protected void clearBindings(T target) {
      target.lv_fragment_waitpay = null;
    }
  }
}
