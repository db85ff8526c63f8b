/*
 * Adds OilHistoryActivity's tab strip and pager to whatever the parent fragment-activity binder
 * already binds, and clears them again on unbind. bind simply forwards to bindViews, which lets
 * the parent bind first and create the unbinder, then looks up each view by id and casts it into
 * the target field. On unbind, the parent's fields are cleared first, then this class's two
 * fields.
 */
package com.ellalor.company.home.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ellalor.company.R;
import com.ellalor.company.base.BasicFragmentActivity$$ViewBinder;

public class OilHistoryActivity$$ViewBinder<T extends OilHistoryActivity> extends BasicFragmentActivity$$ViewBinder<T> {
  @Override 
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    // The cast holds only if the parent creates its unbinder through newUnbinder, which this class
    // overrides below to return an InnerUnbinder.
    InnerUnbinder unbinder = (InnerUnbinder) super.bindViews(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.tab_fragment_title, "field 'tab_fragment_title'");
    target.tab_fragment_title = finder.castView(view, R.id.tab_fragment_title, "field 'tab_fragment_title'");
    view = finder.findRequiredView(source, R.id.vp_fragment_pager, "field 'vp_fragment_pager'");
    target.vp_fragment_pager = finder.castView(view, R.id.vp_fragment_pager, "field 'vp_fragment_pager'");
    return unbinder;
  }

  @Override 
  protected InnerUnbinder<T> newUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OilHistoryActivity> extends BasicFragmentActivity$$ViewBinder.FragmentActivityViewUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbindViews(T target) {
      // Parent fields are cleared before the two fields bound here, the reverse of the order used
      // when binding.
      super.unbindViews(target);
      target.tab_fragment_title = null;
      target.vp_fragment_pager = null;
    }
  }
}
