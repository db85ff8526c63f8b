/*
 * Binds the fragment's RecyclerView field to the view with id recyclerView_car_fragment and
 * returns an Unbinder that clears that field again. bind casts the untyped target and delegates to
 * bindViews. bindViews gets the unbinder from createUnbinder before any lookup, so a subclass can
 * supply its own unbinder.
 */
package com.ellalor.company.pad;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class PadFragment$$ViewBinder<T extends PadFragment> implements ViewBinder {
  @Override public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    ViewBinderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // If the id is not found in source, findRequiredView stops with an error that uses this
    // description to name the field.
    view = (View) finder.findRequiredView(source, R.id.recyclerView_car_fragment, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView_car_fragment, "field 'mRecyclerView'");
    return unbinder;
  }

  protected ViewBinderUnbinder<T> createUnbinder(T target) {
    return new ViewBinderUnbinder<T>(target);
  }

  protected static class ViewBinderUnbinder<T extends PadFragment> implements Unbinder {
    private T target;

    protected ViewBinderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // An unbinder works only once: target is nulled after the first call, so a second call
      // throws here instead of touching the fragment again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    protected void unbindViews(T target) {
      target.mRecyclerView = null;
    }
  }
}
