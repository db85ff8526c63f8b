/*
 * Adds PackageOilOptionActivity's package list RecyclerView to the views the parent
 * fragment-activity binder binds. bindViews lets the parent bind first, then fills mRecyclerView
 * from the required view with id rcv_package_oil. Unbinding clears the parent's fields, then
 * mRecyclerView.
 */
package com.ellalor.company.home.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ellalor.company.R;
import com.ellalor.company.base.BasicFragmentActivity$$ViewBinder;

public class PackageOilOptionActivity$$ViewBinder<T extends PackageOilOptionActivity> extends BasicFragmentActivity$$ViewBinder<T> {
  @Override 
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    // The cast assumes the parent makes its unbinder through newUnbinder, which returns an
    // InnerUnbinder here.
    InnerUnbinder unbinder = (InnerUnbinder) super.bindViews(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.rcv_package_oil, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rcv_package_oil, "field 'mRecyclerView'");
    return unbinder;
  }

  @Override 
  protected InnerUnbinder<T> newUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PackageOilOptionActivity> extends BasicFragmentActivity$$ViewBinder.FragmentActivityViewUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbindViews(T target) {
      super.unbindViews(target);
      target.mRecyclerView = null;
    }
  }
}
