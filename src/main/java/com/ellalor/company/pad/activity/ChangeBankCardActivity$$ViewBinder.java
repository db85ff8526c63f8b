/*
 * Extends the base activity binder with the views of ChangeBankCardActivity. bindViews first lets
 * the base binder bind its own views, then looks up five required views, stores them on the
 * activity and sends taps on the submit and open-bank views to onclick. On unbind, the returned
 * unbinder clears the base bindings first, then detaches the two listeners and nulls the five
 * fields.
 */
package com.ellalor.company.pad.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ellalor.company.R;
import com.ellalor.company.base.BaseActivity$$ViewBinder;

public class ChangeBankCardActivity$$ViewBinder<T extends ChangeBankCardActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Returns the subclass unbinder so it can hold the two extra clickable views and clear this
   * class's fields.
   */
  @Override
  protected ChangeBankCardUnbinder<T> createUnbinder(T target) {
    return new ChangeBankCardUnbinder<>(target);
  }

  /**
   * bind only delegates to bindViews, so a subclass that overrides bindViews also changes what
   * bind does.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  @Override
  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    // The cast needs the base binder to have produced a ChangeBankCardUnbinder; createUnbinder
    // above returns that type.
    ChangeBankCardUnbinder unbinder = (ChangeBankCardUnbinder) super.bindViews(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ed_changebankcard_bankcardnum, "field 'edChangebankcardBankcardnum'");
    target.edChangebankcardBankcardnum = finder.castView(view, R.id.ed_changebankcard_bankcardnum, "field 'edChangebankcardBankcardnum'");
    view = finder.findRequiredView(source, R.id.ed_changebankcard_phonenum, "field 'edChangebankcardPhonenum'");
    target.edChangebankcardPhonenum = finder.castView(view, R.id.ed_changebankcard_phonenum, "field 'edChangebankcardPhonenum'");
    view = finder.findRequiredView(source, R.id.tv_changebankcard_submit, "field 'tvChangebankcardSubmit' and method 'onclick'");
    target.tvChangebankcardSubmit = finder.castView(view, R.id.tv_changebankcard_submit, "field 'tvChangebankcardSubmit'");
    // Stored on the unbinder so the listener can still be removed after the activity field is
    // nulled.
    unbinder.submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_changebankcard_openbank, "field 'tvChangebankcardOpenbank' and method 'onclick'");
    target.tvChangebankcardOpenbank = finder.castView(view, R.id.tv_changebankcard_openbank, "field 'tvChangebankcardOpenbank'");
    unbinder.openBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_changebankcard_username, "field 'tvChangebankcardUsername'");
    target.tvChangebankcardUsername = finder.castView(view, R.id.tv_changebankcard_username, "field 'tvChangebankcardUsername'");

    return unbinder;
  }

  protected static class ChangeBankCardUnbinder<T extends ChangeBankCardActivity>
      extends BaseUnbinder<T> {
    View submitView;
    View openBankView;

    protected ChangeBankCardUnbinder(T target) {
      super(target);
    }

    /**
     * Base bindings are cleared first, then this class's listeners and fields.
     */
    @Override protected void clearBindings(T target) {
      super.clearBindings(target);
      target.edChangebankcardBankcardnum = null;
      target.edChangebankcardPhonenum = null;
      submitView.setOnClickListener(null);
      target.tvChangebankcardSubmit = null;
      openBankView.setOnClickListener(null);
      target.tvChangebankcardOpenbank = null;
      target.tvChangebankcardUsername = null;
    }
  }
}
