/*
 * Butter Knife binder for the withdraw-record fragment: bind finds the required recycler view by
 * id, casts it into the fragment's field and returns an unbinder holding the fragment, whose
 * unbind nulls that field again.
 */
package com.ellalor.company.me.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class WithDrawFragment$$ViewBinder<T extends WithDrawFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    WithDrawFragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    return unbinder;
  }

  /**
   * Overridable so a subclass binder can return an unbinder that also clears its own fields.
   */
  protected WithDrawFragmentUnbinder<T> createUnbinder(T target) {
    return new WithDrawFragmentUnbinder<>(target);
  }

  protected static class WithDrawFragmentUnbinder<T extends WithDrawFragment>
      implements Unbinder {
    private T target;

    protected WithDrawFragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is cleared afterwards, a second unbind throws here instead of touching the
      // fragment again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.mRecyclerView = null;
    }
  }
}
