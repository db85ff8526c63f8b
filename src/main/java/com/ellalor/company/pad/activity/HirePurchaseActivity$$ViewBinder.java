/*
 * Connects the hire-purchase screen's layout views to fields of the activity, routes four of them
 * to its click method, and reverses all of this on unbind. bindViews runs the base binder first,
 * then looks up each view by resource id, casts it to the field's type and stores it on the
 * target. The four clickable views are also kept on a ViewUnbinder so their listeners can be
 * removed later. unbind clears the base binding, then nulls every field set here and detaches the
 * four listeners.
 */
package com.ellalor.company.pad.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ellalor.company.R;
import com.ellalor.company.base.BaseActivity$$ViewBinder;
import com.ellalor.company.view.RoundProgressBarWithNumAndDesc;

/**
 * The bound on T lets this class write the activity's package-private view fields directly; that
 * only works because both classes share a package.
 */
public class HirePurchaseActivity$$ViewBinder<T extends HirePurchaseActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bindViews(final Finder finder, final T target, Object source) {

    // The cast expects the base binder to return the object built by createUnbinder, which this
    // class overrides below so the result is a ViewUnbinder able to hold the four click views.
    ViewUnbinder unbinder = (ViewUnbinder) super.bindViews(finder, target, source);

    View view;
    // findRequiredView throws, naming the quoted field, when the id is absent from the layout, and
    // castView does the same when the view's class does not match. A layout change therefore fails
    // here at bind time rather than showing up as a null later.
    view = finder.findRequiredView(source, R.id.rgb_numanddesc, "field 'rgbNumanddesc'");
    target.rgbNumanddesc = (RoundProgressBarWithNumAndDesc) finder.castView(view, R.id.rgb_numanddesc, "field 'rgbNumanddesc'");
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = (TextView) finder.castView(view, R.id.tv, "field 'tv'");
    view = finder.findRequiredView(source, R.id.iv_bank_icon, "field 'ivBankIcon'");
    target.ivBankIcon = (ImageView) finder.castView(view, R.id.iv_bank_icon, "field 'ivBankIcon'");
    view = finder.findRequiredView(source, R.id.tv_bank_name, "field 'tvBankName'");
    target.tvBankName = (TextView) finder.castView(view, R.id.tv_bank_name, "field 'tvBankName'");
    view = finder.findRequiredView(source, R.id.tv_hirepurchase_repay_dateordesc, "field 'tvHirepurchaseRepayDateordesc'");
    target.tvHirepurchaseRepayDateordesc = (TextView) finder.castView(view, R.id.tv_hirepurchase_repay_dateordesc, "field 'tvHirepurchaseRepayDateordesc'");
    view = finder.findRequiredView(source, R.id.tv_hirepurchase_repay_amount, "field 'tvHirepurchaseRepayAmount'");
    target.tvHirepurchaseRepayAmount = (TextView) finder.castView(view, R.id.tv_hirepurchase_repay_amount, "field 'tvHirepurchaseRepayAmount'");
    view = finder.findRequiredView(source, R.id.tv_hirepurchase_captital, "field 'tvHirepurchaseCaptital'");
    target.tvHirepurchaseCaptital = (TextView) finder.castView(view, R.id.tv_hirepurchase_captital, "field 'tvHirepurchaseCaptital'");
    view = finder.findRequiredView(source, R.id.tv_hirepurchase_interests, "field 'tvHirepurchaseInterests'");
    target.tvHirepurchaseInterests = (TextView) finder.castView(view, R.id.tv_hirepurchase_interests, "field 'tvHirepurchaseInterests'");
    view = finder.findRequiredView(source, R.id.tv_hirepurchase_immediate_repay, "field 'tvHirepurchaseImmediateRepay' and method 'click'");
    target.tvHirepurchaseImmediateRepay = (TextView) finder.castView(view, R.id.tv_hirepurchase_immediate_repay, "field 'tvHirepurchaseImmediateRepay'");
    // Keeping the view on the unbinder, not only in the target field, gives unbind its own
    // reference for removing the listener.
    unbinder.immediateRepayView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still pending,
    // so a double tap runs the handler once. Every clickable view forwards to the same click
    // method, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_hirepurchase_bank_number, "field 'tvHirepurchaseBankNumber'");
    target.tvHirepurchaseBankNumber = (TextView) finder.castView(view, R.id.tv_hirepurchase_bank_number, "field 'tvHirepurchaseBankNumber'");
    view = finder.findRequiredView(source, R.id.tv_hirepurchase_change_bankcard, "field 'tvHirepurchaseChangeBankcard' and method 'click'");
    target.tvHirepurchaseChangeBankcard = (TextView) finder.castView(view, R.id.tv_hirepurchase_change_bankcard, "field 'tvHirepurchaseChangeBankcard'");
    unbinder.changeBankcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_hirepurchase_pastdata_desc, "field 'tvHirepurchasePastdataDesc'");
    target.tvHirepurchasePastdataDesc = (TextView) finder.castView(view, R.id.tv_hirepurchase_pastdata_desc, "field 'tvHirepurchasePastdataDesc'");
    view = finder.findRequiredView(source, R.id.hirepurchase_success, "field 'hirepurchaseSuccess'");
    target.hirepurchaseSuccess = (ScrollView) finder.castView(view, R.id.hirepurchase_success, "field 'hirepurchaseSuccess'");
    view = finder.findRequiredView(source, R.id.tv_hirepurchase_already_period, "field 'tvHirepurchaseAlreadyPeriod'");
    target.tvHirepurchaseAlreadyPeriod = (TextView) finder.castView(view, R.id.tv_hirepurchase_already_period, "field 'tvHirepurchaseAlreadyPeriod'");
    view = finder.findRequiredView(source, R.id.tv_hirepurchase_to_period, "field 'tvHirepurchaseToPeriod'");
    target.tvHirepurchaseToPeriod = (TextView) finder.castView(view, R.id.tv_hirepurchase_to_period, "field 'tvHirepurchaseToPeriod'");
    view = finder.findRequiredView(source, R.id.rl_hirepurchase_captital, "field 'rlHirepurchaseCaptital'");
    target.rlHirepurchaseCaptital = (RelativeLayout) finder.castView(view, R.id.rl_hirepurchase_captital, "field 'rlHirepurchaseCaptital'");
    view = finder.findRequiredView(source, R.id.rl_hirepurchase_interests, "field 'rlHirepurchaseInterests'");
    target.rlHirepurchaseInterests = (RelativeLayout) finder.castView(view, R.id.rl_hirepurchase_interests, "field 'rlHirepurchaseInterests'");
    // These three are plain View fields, so no cast is needed.
    view = finder.findRequiredView(source, R.id.view_one, "field 'viewOne'");
    target.viewOne = view;
    view = finder.findRequiredView(source, R.id.vie_wtwo, "field 'vieWtwo'");
    target.vieWtwo = view;
    view = finder.findRequiredView(source, R.id.view_three, "field 'viewThree'");
    target.viewThree = view;
    view = finder.findRequiredView(source, R.id.ll_jinshang_repay, "field 'llJinshangRepay'");
    target.llJinshangRepay = (LinearLayout) finder.castView(view, R.id.ll_jinshang_repay, "field 'llJinshangRepay'");
    view = finder.findRequiredView(source, R.id.tv_chemao_repay, "field 'tvChemaoRepay' and method 'click'");
    target.tvChemaoRepay = (TextView) finder.castView(view, R.id.tv_chemao_repay, "field 'tvChemaoRepay'");
    unbinder.chemaoRepayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bank_des, "field 'tvBankDes'");
    target.tvBankDes = (TextView) finder.castView(view, R.id.tv_bank_des, "field 'tvBankDes'");
    // The header button has only a method binding, so no field is assigned; its view is stored
    // solely so unbind can detach the listener.
    view = finder.findRequiredView(source, R.id.tv_head_extend, "method 'click'");
    unbinder.headExtendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });

    return unbinder;
  }

  @Override
  protected ViewUnbinder<T> createUnbinder(T target) {
    // Supplies the subclass that the cast in bindViews needs, passing the target on to the base
    // unbinder.
    return new ViewUnbinder<>(target);
  }

  /**
   * Holds the four views that received click listeners, in addition to whatever the base unbinder
   * tracks.
   */
  protected static class ViewUnbinder<T extends HirePurchaseActivity> extends BaseActivity$$ViewBinder.BaseUnbinder<T> {
    View immediateRepayView;
    View changeBankcardView;
    View chemaoRepayView;
    View headExtendView;

    protected ViewUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(final T target) {
      // The base unbind runs before the fields here are cleared, matching the order of bindViews,
      // which calls the base binder first.
      super.unbind(target);

      target.rgbNumanddesc = null;
      target.tv = null;
      target.ivBankIcon = null;
      target.tvBankName = null;
      target.tvHirepurchaseRepayDateordesc = null;
      target.tvHirepurchaseRepayAmount = null;
      target.tvHirepurchaseCaptital = null;
      target.tvHirepurchaseInterests = null;
      // Listeners are removed through the views kept on the unbinder; for the header view this is
      // the only reference, since no target field points to it.
      immediateRepayView.setOnClickListener(null);
      target.tvHirepurchaseImmediateRepay = null;
      target.tvHirepurchaseBankNumber = null;
      changeBankcardView.setOnClickListener(null);
      target.tvHirepurchaseChangeBankcard = null;
      target.tvHirepurchasePastdataDesc = null;
      target.hirepurchaseSuccess = null;
      target.tvHirepurchaseAlreadyPeriod = null;
      target.tvHirepurchaseToPeriod = null;
      target.rlHirepurchaseCaptital = null;
      target.rlHirepurchaseInterests = null;
      target.viewOne = null;
      target.vieWtwo = null;
      target.viewThree = null;
      target.llJinshangRepay = null;
      chemaoRepayView.setOnClickListener(null);
      target.tvChemaoRepay = null;
      target.tvBankDes = null;
      // Clearing the last listener drops the anonymous handler's reference to the target, so the
      // view no longer keeps the activity reachable through its click handler.
      headExtendView.setOnClickListener(null);
    }
  }
}
