/*
 * Attaches a ThirdRegisteredDialogHolder to its layout: tvRegisteredTint receives the tint text
 * view, and the change-phone and bind-ahead views get listeners that call the holder's onClick
 * without being stored on the holder. ThirdRegisteredUnbinder holds those two views so unbind can
 * clear their listeners and null the tint field. bind comes first, and unbind works only once.
 */
package com.ellalor.company.main.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class ThirdRegisteredDialogHolder$$ViewBinder<T extends ThirdRegisteredDialogHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ThirdRegisteredUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_registered_tint, "field 'tvRegisteredTint'");
    target.tvRegisteredTint = finder.castView(view, R.id.tv_registered_tint, "field 'tvRegisteredTint'");
    // These ids are the same ones the ThirdBindedDialogHolder binder looks up, and each lookup
    // here is required, so this layout must define both.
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

  protected ThirdRegisteredUnbinder<T> createUnbinder(T target) {
    return new ThirdRegisteredUnbinder<>(target);
  }

  protected static class ThirdRegisteredUnbinder<T extends ThirdRegisteredDialogHolder> implements Unbinder {
    private T target;

     View changePhoneView;

     View aheadBindView;

    protected ThirdRegisteredUnbinder(T target) {
      this.target = target;
    }

    /**
     * Throwing when target is already null stops a second unbind from reaching views whose
     * listeners are already cleared.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    protected void releaseViews(T target) {
      target.tvRegisteredTint = null;
      changePhoneView.setOnClickListener(null);
      aheadBindView.setOnClickListener(null);
    }
  }
}
