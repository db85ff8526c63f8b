/*
 * Binds the single description TextView of the car-info popup into
 * MyCarInfoPopViewHolder.tvDescription. It adds no listeners, so the returned unbinder only nulls
 * that field, and it throws if unbind is called twice.
 */
package com.ellalor.company.car.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class MyCarInfoPopViewHolder$$ViewBinder<T extends MyCarInfoPopViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    MyCarInfoPopUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Fails if tv_description is missing from source or if the view found there is not a TextView.
    view = finder.findRequiredView(source, R.id.tv_description, "field 'tvDescription'");
    target.tvDescription = finder.castView(view, R.id.tv_description, "field 'tvDescription'");

    return unbinder;
  }

  protected MyCarInfoPopUnbinder<T> createUnbinder(T target) {
    return new MyCarInfoPopUnbinder<T>(target);
  }

  protected static class MyCarInfoPopUnbinder<T extends MyCarInfoPopViewHolder> implements Unbinder {
    private T target;

    protected MyCarInfoPopUnbinder(T target) { this.target = target; }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * After this, code reading tvDescription sees null rather than a view from the torn-down
     * layout.
     */
    protected void unbindViews(T target) {
      target.tvDescription = null;
    }
  }
}
