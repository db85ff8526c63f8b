/*
 * Binds the exchange-oil fragment's RecyclerView field from a view source and returns an unbinder
 * that clears it again. bind delegates to bindViews, which makes the unbinder through
 * createUnbinder and then looks up the required view rv_exchange_oil and casts it into
 * mReclerView.
 */
package com.ellalor.company.home.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class ExchangeOilFragment$$ViewBinder<T extends com.ellalor.company.home.fragment.ExchangeOilFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    ExchangeOilUnbinder<T> unbinder = createUnbinder(target);
    View recyclerView;
    // The description string names the field in the error ButterKnife raises when the view is
    // absent or has the wrong type.
    recyclerView = finder.findRequiredView(source, R.id.rv_exchange_oil, "field 'mReclerView'");
    target.mReclerView = finder.castView(recyclerView, R.id.rv_exchange_oil, "field 'mReclerView'");
    return unbinder;
  }

  /**
   * Simplifies the creation of an {@link Unbinder} for this type. Override for alternate unbinding
   * functionality.
   */
  protected ExchangeOilUnbinder<T> createUnbinder(T target) {
    return new ExchangeOilUnbinder<>(target);
  }

  protected static class ExchangeOilUnbinder<T extends com.ellalor.company.home.fragment.ExchangeOilFragment> implements Unbinder {
    private T boundTarget;

    protected ExchangeOilUnbinder(T target) {
      boundTarget = target;
    }

    /**
     * The first call clears the field and drops the target, so a second call throws.
     */
    @Override public final void unbind() {
      if (boundTarget == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      clearViews(boundTarget);
      boundTarget = null;
    }

    protected void clearViews(T target) {
      target.mReclerView = null;
    }
  }
}
