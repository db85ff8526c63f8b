/*
 * Wires an ActivityViewHolder to its layout: bind looks up the image and close views, stores them
 * in the holder's fields and routes taps on both to the holder's onClick. The returned
 * ActivityUnbinder keeps its own references to the two views so that unbind can detach those
 * listeners and null the holder's fields. bind must run before unbind, and unbind can run only
 * once.
 */
package com.ellalor.company.main.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class ActivityViewHolder$$ViewBinder<T extends ActivityViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent from source, so a layout lacking either view
    // fails at bind time rather than on the first tap.
    view = finder.findRequiredView(source, R.id.iv_activity, "field 'iv_activity' and method 'onClick'");
    target.iv_activity = finder.castView(view, R.id.iv_activity, "field 'iv_activity'");
    unbinder.activityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_activity_close, "field 'iv_activity_close' and method 'onClick'");
    target.iv_activity_close = finder.castView(view, R.id.iv_activity_close, "field 'iv_activity_close'");
    unbinder.closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    return unbinder;
  }

  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<>(target);
  }

  protected static class ActivityUnbinder<T extends ActivityViewHolder> implements Unbinder {
    private T target;

     View activityView;

     View closeView;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call fails this check, because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    protected void releaseViews(T target) {
      activityView.setOnClickListener(null);
      target.iv_activity = null;
      closeView.setOnClickListener(null);
      target.iv_activity_close = null;
    }
  }
}
