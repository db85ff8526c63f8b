/*
 * Binds DiscountOilExchangeFragment's single RecyclerView field from the source by the
 * rv_exchange_oil id. It returns an unbinder that holds the target and nulls that field on unbind.
 */
package com.ellalor.company.usertypeb.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class DiscountOilExchangeFragment$$ViewBinder<T extends DiscountOilExchangeFragment>
    implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    DiscountOilExchangeUnbinder<T> unbinder = createUnbinder(target);
    // The quoted text names the field in the error raised when the id is missing or the view has
    // the wrong type.
    View view = (View) finder.findRequiredView(source, R.id.rv_exchange_oil, "field 'mReclerView'");
    target.mReclerView = (RecyclerView) finder.castView(view, R.id.rv_exchange_oil, "field 'mReclerView'");
    return unbinder;
  }

  protected DiscountOilExchangeUnbinder<T> createUnbinder(T target) {
    return new DiscountOilExchangeUnbinder<>(target);
  }

  protected static class DiscountOilExchangeUnbinder<T extends DiscountOilExchangeFragment> implements Unbinder {
    private T boundTarget;

    protected DiscountOilExchangeUnbinder(T target) {
      boundTarget = target;
    }

    @Override public final void unbind() {
      // Unbinding twice throws because the target is cleared after the first call.
      if (boundTarget == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(boundTarget);
      boundTarget = null;
    }

    protected void releaseViews(T target) {
      target.mReclerView = null;
    }
  }

}
