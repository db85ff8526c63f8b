/*
 * Binds an ExchangeOilHolder to a dialog layout. bind finds six required views by id and casts
 * them into the holder's public fields. It attaches debouncing listeners to four of them (the plus
 * and minus images, the close image and the confirm button), all routed to the holder's onClick.
 * The unbinder keeps those four clickable views so unbind can strip their listeners while nulling
 * the six fields. Calling unbind twice throws because the target reference is dropped after the
 * first call.
 */
package com.ellalor.company.home.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class ExchangeOilHolder$$ViewBinder<T extends com.ellalor.company.home.viewholder.ExchangeOilHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    ExchangeOilUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The count and total text views are plain fields with no handler, so they are not tracked on
    // the unbinder.
    view = finder.findRequiredView(source, R.id.tv_100_amount, "field 'tv100Amount'");
    target.tv100Amount = finder.castView(view, R.id.tv_100_amount, "field 'tv100Amount'");
    view = finder.findRequiredView(source, R.id.tv_exchange_all, "field 'tv_exchange_all'");
    target.tv_exchange_all = finder.castView(view, R.id.tv_exchange_all, "field 'tv_exchange_all'");
    view = finder.findRequiredView(source, R.id.iv_100_enabled, "field 'iv100Enabled' and method 'onClick'");
    target.iv100Enabled = finder.castView(view, R.id.iv_100_enabled, "field 'iv100Enabled'");
    unbinder.plusView = view;
    // All four listeners pass the clicked view to the same onClick, which switches on its id. The
    // debouncing base class suppresses rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_oil_close, "field 'ivOilClose' and method 'onClick'");
    target.ivOilClose = finder.castView(view, R.id.iv_oil_close, "field 'ivOilClose'");
    unbinder.closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_minus100_enable, "field 'ivMinus100Enable' and method 'onClick'");
    target.ivMinus100Enable = finder.castView(view, R.id.iv_minus100_enable, "field 'ivMinus100Enable'");
    unbinder.minusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_confirm_exchange, "field 'btn_confirm_exchange' and method 'onClick'");
    target.btn_confirm_exchange = finder.castView(view, R.id.btn_confirm_exchange, "field 'btn_confirm_exchange'");
    unbinder.confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    return unbinder;
  }

  /**
   * A subclass can override this factory to supply an unbinder that clears further fields.
   */
  protected ExchangeOilUnbinder<T> createUnbinder(T target) {
    return new ExchangeOilUnbinder<>(target);
  }

  protected static class ExchangeOilUnbinder<T extends com.ellalor.company.home.viewholder.ExchangeOilHolder> implements Unbinder {
    private T target;

    View plusView;

    View closeView;

    View minusView;

    View confirmView;

    protected ExchangeOilUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    /**
     * Each listener is removed through the view kept on the unbinder, and then the matching holder
     * field, which refers to the same view object, is set to null.
     */
    protected void clearFields(T target) {
      target.tv100Amount = null;
      target.tv_exchange_all = null;
      plusView.setOnClickListener(null);
      target.iv100Enabled = null;
      closeView.setOnClickListener(null);
      target.ivOilClose = null;
      minusView.setOnClickListener(null);
      target.ivMinus100Enable = null;
      confirmView.setOnClickListener(null);
      target.btn_confirm_exchange = null;
    }
  }
}
