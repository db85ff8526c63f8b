/*
 * Binds the fragment's RecyclerView field from its layout and returns an unbinder that sets the
 * field back to null. Call bind before unbind, and call unbind only once for each bind.
 */
package com.ellalor.company.home.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("unchecked")
public class OilGiveFragment$$ViewBinder<T extends com.ellalor.company.home.fragment.OilGiveFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    FieldUnbinder<T> unbinder = newUnbinder(target);
    View view;
    // Butter Knife's findRequiredView throws if the view is absent, so a layout without this id
    // fails at bind time rather than leaving the field null.
    view = (View) finder.findRequiredView(source, R.id.rv_oil_give, "field 'mReclerView'");
    target.mReclerView = (RecyclerView) finder.castView(view, R.id.rv_oil_give, "field 'mReclerView'");
    return unbinder;
  }

  protected FieldUnbinder<T> newUnbinder(T target) {
    return new FieldUnbinder<>(target);
  }

  protected static class FieldUnbinder<T extends com.ellalor.company.home.fragment.OilGiveFragment> implements Unbinder {
    private T target;

    protected FieldUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Target is nulled after the first unbind, so a second call throws here instead of clearing
      // a detached fragment again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      clearBindings(target);

      this.target = null;
    }

    protected void clearBindings(T target) {
      target.mReclerView = null;
    }
  }
}
