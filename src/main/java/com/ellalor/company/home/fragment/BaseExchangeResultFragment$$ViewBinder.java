/*
 * Connects BaseExchangeResultFragment to its inflated layout through ButterKnife. bind hands off
 * to bindViews, which looks up ten views by id, casts each into the matching fragment field, and
 * gives the share icon a click listener that calls the fragment's onClick. bindViews returns an
 * ExchangeResultViewUnbinder that holds the fragment and the clicked view. Calling its unbind
 * later nulls those same fields and detaches the listener. The fields written here must stay in
 * step with the @BindView declarations in the fragment, since both lists name the same ids.
 */
package com.ellalor.company.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class BaseExchangeResultFragment$$ViewBinder<T extends BaseExchangeResultFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return bindViews(finder, target, source);
  }

  /**
   * Each lookup goes through the Finder and fails when the id is absent from the layout, so every
   * listed id is required. The quoted string only labels the field in that failure message.
   */
  public Unbinder bindViews(final Finder finder, final T target, Object view) {
    final ExchangeResultViewUnbinder<T> unbinder = createUnbinder(target);
    View view1 = (View) finder.findRequiredView(view, R.id.iv_pulloil_ok, "field 'ivPulloilOk'");
    target.ivPulloilOk = (ImageView) finder.castView(view1, R.id.iv_pulloil_ok, "field 'ivPulloilOk'");
    view1 = (View) finder.findRequiredView(view, R.id.tv_exchange_commited, "field 'tvExchangeCommited'");
    target.tvExchangeCommited = (TextView) finder.castView(view1, R.id.tv_exchange_commited, "field 'tvExchangeCommited'");
    view1 = (View) finder.findRequiredView(view, R.id.iv_waiting_check, "field 'ivWaitingCheck'");
    target.ivWaitingCheck = (ImageView) finder.castView(view1, R.id.iv_waiting_check, "field 'ivWaitingCheck'");
    view1 = (View) finder.findRequiredView(view, R.id.tv_waiting_check, "field 'tvWaitingCheck'");
    target.tvWaitingCheck = (TextView) finder.castView(view1, R.id.tv_waiting_check, "field 'tvWaitingCheck'");
    view1 = (View) finder.findRequiredView(view, R.id.iv_earmark, "field 'ivEarmark'");
    target.ivEarmark = (ImageView) finder.castView(view1, R.id.iv_earmark, "field 'ivEarmark'");
    view1 = (View) finder.findRequiredView(view, R.id.tv_earmark, "field 'tvEarmark'");
    target.tvEarmark = (TextView) finder.castView(view1, R.id.tv_earmark, "field 'tvEarmark'");
    view1 = (View) finder.findRequiredView(view, R.id.tv_exchange_count, "field 'tvExchangeCount'");
    target.tvExchangeCount = (TextView) finder.castView(view1, R.id.tv_exchange_count, "field 'tvExchangeCount'");
    view1 = (View) finder.findRequiredView(view, R.id.tv_dealed_date, "field 'tvDealedDate'");
    target.tvDealedDate = (TextView) finder.castView(view1, R.id.tv_dealed_date, "field 'tvDealedDate'");
    view1 = (View) finder.findRequiredView(view, R.id.tv_pass_date, "field 'tvPassDate'");
    target.tvPassDate = (TextView) finder.castView(view1, R.id.tv_pass_date, "field 'tvPassDate'");
    view1 = (View) finder.findRequiredView(view, R.id.tv_oil_des, "field 'tvOilDes'");
    target.tvOilDes = (TextView) finder.castView(view1, R.id.tv_oil_des, "field 'tvOilDes'");
    // The share icon is not stored in the fragment; the unbinder keeps it in clickView so that
    // clearFields can remove the listener later.
    view1 = (View) finder.findRequiredView(view, R.id.iv_exchange_share, "method 'onClick'");
    unbinder.clickView = view1;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // released on the main thread, so a quick double tap starts one share rather than two.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick();
      }
    });
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return an unbinder that clears extra fields; bindViews
   * then sets clickView on whatever this returns.
   */
  protected ExchangeResultViewUnbinder<T> createUnbinder(T target) {
    return new ExchangeResultViewUnbinder<>(target);
  }

  protected static class ExchangeResultViewUnbinder<T extends BaseExchangeResultFragment> implements Unbinder {
    private T target;

    View clickView;

    protected ExchangeResultViewUnbinder(T target) {
      this.target = target;
    }

    /**
     * Unbind works once: target is nulled after clearing, so a second call throws
     * IllegalStateException instead of touching the fields again.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.ivPulloilOk = null;
      target.tvExchangeCommited = null;
      target.ivWaitingCheck = null;
      target.tvWaitingCheck = null;
      target.ivEarmark = null;
      target.tvEarmark = null;
      target.tvExchangeCount = null;
      target.tvDealedDate = null;
      target.tvPassDate = null;
      target.tvOilDes = null;
      clickView.setOnClickListener(null);
    }
  }
}
