/*
 * Attaches a ThirdBindedDialogHolder to its layout: the tint text view goes into the holder's
 * field, and the change-phone and bind-ahead views only get listeners that call the holder's
 * onClick. The holder has no fields for those two views, so ThirdBindedUnbinder keeps them itself;
 * unbind then clears their listeners and nulls the tint field, and it works only once.
 */
package com.ellalor.company.main.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class ThirdBindedDialogHolder$$ViewBinder<T extends ThirdBindedDialogHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ThirdBindedUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_binded_tint, "field 'tvBindedTint'");
    target.tvBindedTint = finder.castView(view, R.id.tv_binded_tint, "field 'tvBindedTint'");
    // The description names only the method, since this view is needed for its click and is never
    // stored on the target.
    view = finder.findRequiredView(source, R.id.tv_change_phone, "method 'onClick'");
    unbinder.changePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ahead_bind, "method 'onClick'");
    unbinder.aheadBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    return unbinder;
  }

  protected ThirdBindedUnbinder<T> createUnbinder(T target) {
    return new ThirdBindedUnbinder<>(target);
  }

  protected static class ThirdBindedUnbinder<T extends ThirdBindedDialogHolder> implements Unbinder {
    private T target;

     View changePhoneView;

     View aheadBindView;

    protected ThirdBindedUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    /**
     * Only tvBindedTint is nulled on the target, as it is the only field bind wrote there.
     */
    protected void releaseViews(T target) {
      target.tvBindedTint = null;
      changePhoneView.setOnClickListener(null);
      aheadBindView.setOnClickListener(null);
    }
  }
}
