/*
 * Hooks the share button of the oil-exchange success dialog to
 * ExchangeOilSuccessDialogViewHolder.onClick through a debounced listener. The holder has no field
 * for that button, so the unbinder's shareView is the only reference kept, and unbind uses it to
 * remove the listener.
 */
package com.ellalor.company.car.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class ExchangeOilSuccessDialogViewHolder$$ViewBinder<T extends ExchangeOilSuccessDialogViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    ExchangeOilSuccessUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Required even though nothing is stored on the holder: a layout without btn_share_oil makes
    // binding throw here.
    view = finder.findRequiredView(source, R.id.btn_share_oil, "method 'onClick'");
    unbinder.shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });

    return unbinder;
  }

  protected ExchangeOilSuccessUnbinder<T> createUnbinder(T target) {
    return new ExchangeOilSuccessUnbinder<T>(target);
  }

  protected static class ExchangeOilSuccessUnbinder<T extends ExchangeOilSuccessDialogViewHolder> implements Unbinder {
    private T target;
    View shareView;

    protected ExchangeOilSuccessUnbinder(T target) { this.target = target; }

    @Override
    public final void unbind() {
      // target is nulled after unbindViews, so this check turns a second unbind into an
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      shareView.setOnClickListener(null);
    }
  }
}
