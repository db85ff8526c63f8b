/*
 * Binds the full-payment info screen's views for Butter Knife. Each required view is looked up by
 * resource id, cast to its widget type and stored in the activity's field, and two of the views
 * also get debounced click listeners that forward to the activity's onClick. The bind5, bind and
 * createUnbinder overrides only cast the target and delegate, so all binding runs through
 * bindViews. The unbinder it returns keeps the two clickable views, so unbinding can detach their
 * listeners before it sets the activity's view fields back to null.
 */
package com.ellalor.company.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ellalor.company.R;
import com.ellalor.company.base.BaseActivity;
import com.ellalor.company.base.BaseActivity$$ViewBinder;

public class PayFullInfoActivity$$ViewBinder<T extends PayFullInfoActivity> extends BaseActivity$$ViewBinder {
  @Override
  public Unbinder bind5(Finder finder, BaseActivity target, Object source) {
    // The double cast narrows the base-typed target to the activity and then to T, so a target of
    // any other class fails here with ClassCastException before any view lookup.
    return bindViews(finder, (T) (PayFullInfoActivity) target, source);
  }

  @Override
  protected BaseActivity$$ViewBinder.BaseUnbinder createUnbinder(BaseActivity target) {
    return newUnbinder((T) (PayFullInfoActivity) target);
  }

  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T) (PayFullInfoActivity) target, source);
  }

  /**
   * This calls super.bind5 first to get the unbinder it fills in. The super is required: bind5 in
   * this class delegates back here, so calling it without super would recurse without end.
   */
  public Unbinder bindViews(Finder finder, T target, Object source) {
    // The cast assumes the base binder returns the unbinder built by createUnbinder, and any other
    // unbinder type throws ClassCastException here.
    PayFullInfoUnbinder unbinder = (PayFullInfoUnbinder) super.bind5(finder, target, source);
    
    View view;
    // findRequiredView fails with the quoted description if the layout lacks the id, and castView
    // does the same if the view has the wrong widget type. A layout change therefore shows up at
    // bind time, not later as a null field.
    view = (View) finder.findRequiredView(source, R.id.ed_install_name, "field 'edInstallName'");
    target.edInstallName = (EditText) finder.castView(view, R.id.ed_install_name, "field 'edInstallName'");
    view = (View) finder.findRequiredView(source, R.id.rbtn_male, "field 'rbtnMale'");
    target.rbtnMale = (RadioButton) finder.castView(view, R.id.rbtn_male, "field 'rbtnMale'");
    view = (View) finder.findRequiredView(source, R.id.rbtn_female, "field 'rbtnFemale'");
    target.rbtnFemale = (RadioButton) finder.castView(view, R.id.rbtn_female, "field 'rbtnFemale'");
    view = (View) finder.findRequiredView(source, R.id.rg_select_sex, "field 'rgSelectSex'");
    target.rgSelectSex = (RadioGroup) finder.castView(view, R.id.rg_select_sex, "field 'rgSelectSex'");
    view = (View) finder.findRequiredView(source, R.id.ed_install_phone, "field 'edInstallPhone'");
    target.edInstallPhone = (EditText) finder.castView(view, R.id.ed_install_phone, "field 'edInstallPhone'");
    // The description names both the field and onClick because this one view is stored in a field
    // and also wired for clicks.
    view = (View) finder.findRequiredView(source, R.id.iv_activity_payfull_delphonenum, "field 'ivActivityPayfullDelphonenum' and method 'onClick'");
    target.ivActivityPayfullDelphonenum = (ImageView) finder.castView(view, R.id.iv_activity_payfull_delphonenum, "field 'ivActivityPayfullDelphonenum'");
    // The view is kept on the unbinder so unbind can remove the listener. The listener captures
    // target, so leaving it attached would keep the activity reachable from the view.
    unbinder.clearPhoneView = view;
    // Butter Knife's debouncing listener drops further taps on any debounced view until the main
    // thread has handled the current one, so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_pad_price, "field 'tvPadPrice'");
    target.tvPadPrice = (TextView) finder.castView(view, R.id.tv_pad_price, "field 'tvPadPrice'");
    view = (View) finder.findRequiredView(source, R.id.tv_gifts_title, "field 'tvGiftsTitle'");
    target.tvGiftsTitle = (TextView) finder.castView(view, R.id.tv_gifts_title, "field 'tvGiftsTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_gifts_list, "field 'tvGiftsList'");
    target.tvGiftsList = (TextView) finder.castView(view, R.id.tv_gifts_list, "field 'tvGiftsList'");
    view = (View) finder.findRequiredView(source, R.id.tv_dingdingpai_name, "field 'tvDingdingpaiName'");
    target.tvDingdingpaiName = (TextView) finder.castView(view, R.id.tv_dingdingpai_name, "field 'tvDingdingpaiName'");
    view = (View) finder.findRequiredView(source, R.id.tv_dingdingpai_des, "field 'tvDingdingpaiDes'");
    target.tvDingdingpaiDes = (TextView) finder.castView(view, R.id.tv_dingdingpai_des, "field 'tvDingdingpaiDes'");
    view = (View) finder.findRequiredView(source, R.id.ll_dingdingpai_gift, "field 'llDingdingpaiGift'");
    target.llDingdingpaiGift = (LinearLayout) finder.castView(view, R.id.ll_dingdingpai_gift, "field 'llDingdingpaiGift'");
    view = (View) finder.findRequiredView(source, R.id.tv_activity_payfullinfo_totalprice, "field 'tvActivityPayfullinfoTotalprice'");
    target.tvActivityPayfullinfoTotalprice = (TextView) finder.castView(view, R.id.tv_activity_payfullinfo_totalprice, "field 'tvActivityPayfullinfoTotalprice'");
    view = (View) finder.findRequiredView(source, R.id.tv_activity_payfullinfo_selectpayway, "field 'tvActivityPayfullinfoSelectpayway' and method 'onClick'");
    target.tvActivityPayfullinfoSelectpayway = (TextView) finder.castView(view, R.id.tv_activity_payfullinfo_selectpayway, "field 'tvActivityPayfullinfoSelectpayway'");
    // This follows the same pattern as the clear-phone view: it is stored for unbind and routed to
    // onClick, which tells the two views apart by id.
    unbinder.selectPayWayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_payfullinfo_product_name, "field 'tvPayfullinfoProductName'");
    target.tvPayfullinfoProductName = (TextView) finder.castView(view, R.id.tv_payfullinfo_product_name, "field 'tvPayfullinfoProductName'");
    return unbinder;
  }

  protected PayFullInfoActivity$$ViewBinder.PayFullInfoUnbinder<T> newUnbinder(T target) {
    return new PayFullInfoUnbinder<T>(target);
  }

  /**
   * This holds the two views that carry listeners, because the activity's fields are nulled during
   * unbind and could no longer reach them.
   */
  protected static class PayFullInfoUnbinder<T extends PayFullInfoActivity> extends BaseActivity$$ViewBinder.BaseUnbinder<T> {
    View clearPhoneView;
    View selectPayWayView;

    protected PayFullInfoUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // The base unbinder runs first. This class then clears its own two listeners and nulls every
      // field that bindViews assigned.
      super.unbind(target);

      target.edInstallName = null;

      target.rbtnMale = null;
      target.rbtnFemale = null;
      target.rgSelectSex = null;
      target.edInstallPhone = null;
      // The listener is removed through the stored view, not the activity field, so it works
      // however the nulling of fields is ordered.
      clearPhoneView.setOnClickListener(null);
      target.ivActivityPayfullDelphonenum = null;
      target.tvPadPrice = null;
      target.tvGiftsTitle = null;
      target.tvGiftsList = null;
      target.tvDingdingpaiName = null;
      target.tvDingdingpaiDes = null;
      target.llDingdingpaiGift = null;
      target.tvActivityPayfullinfoTotalprice = null;
      selectPayWayView.setOnClickListener(null);
      target.tvActivityPayfullinfoSelectpayway = null;
      target.tvPayfullinfoProductName = null;
    }
  }
}
