/*
 * Binds HirePurchaseInstructionActivity's view fields through ButterKnife's Finder and connects
 * the title bar's extra header view to the activity's onClick. bindViews first lets the
 * BasicActivity binder do its part. It then looks up each required view by id, casts it where the
 * field type is narrower than View, and stores it on the target. The returned ViewUnbinder keeps
 * the header view, so unbinding can detach its click listener after clearing the fields set here.
 */
package com.ellalor.company.pad.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.base.BasicActivity$$ViewBinder;

public class HirePurchaseInstructionActivity$$ViewBinder<T extends HirePurchaseInstructionActivity> extends BasicActivity$$ViewBinder {
  /**
   * Both bind overloads only cast the target and delegate to bindViews, so callers with either
   * static type get the same binding.
   */
  @Override
  public Unbinder bind(Finder finder, BasicActivity target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  @Override
  protected ActivityViewUnbinder createUnbinder(BasicActivity target) {
    return newUnbinder((T) target);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    ViewUnbinder unbinder = (ViewUnbinder) super.bind(finder, target, source);
    // findRequiredView fails when the id is missing from source, and the quoted description names
    // the field in that error; castView does the same when the view's type does not match the
    // field.
    View view = (View) finder.findRequiredView(source, R.id.rl, "field 'rl'");
    target.rl = (RelativeLayout) finder.castView(view, R.id.rl, "field 'rl'");
    View view1 = (View) finder.findRequiredView(source, R.id.tv_show_bankname, "field 'tvShowBankname'");
    target.tvShowBankname = (TextView) finder.castView(view1, R.id.tv_show_bankname, "field 'tvShowBankname'");
    View view2 = (View) finder.findRequiredView(source, R.id.tv_show_bankcardnum, "field 'tvShowBankcardnum'");
    target.tvShowBankcardnum = (TextView) finder.castView(view2, R.id.tv_show_bankcardnum, "field 'tvShowBankcardnum'");
    View view3 = (View) finder.findRequiredView(source, R.id.view_one, "field 'viewOne'");
    // Plain View fields such as viewOne need no cast, so the found view is assigned directly.
    target.viewOne = view3;
    View view4 = (View) finder.findRequiredView(source, R.id.view_circle_one, "field 'viewCircleOne'");
    target.viewCircleOne = view4;
    View view5 = (View) finder.findRequiredView(source, R.id.rl_one, "field 'rlOne'");
    target.rlOne = (RelativeLayout) finder.castView(view5, R.id.rl_one, "field 'rlOne'");
    View view6 = (View) finder.findRequiredView(source, R.id.tv_repayment_time, "field 'tvRepaymentTime'");
    target.tvRepaymentTime = (TextView) finder.castView(view6, R.id.tv_repayment_time, "field 'tvRepaymentTime'");
    View view7 = (View) finder.findRequiredView(source, R.id.rl_two, "field 'rlTwo'");
    target.rlTwo = (RelativeLayout) finder.castView(view7, R.id.rl_two, "field 'rlTwo'");
    View view8 = (View) finder.findRequiredView(source, R.id.tv_oil_thawingtime, "field 'tvOilThawingtime'");
    target.tvOilThawingtime = (TextView) finder.castView(view8, R.id.tv_oil_thawingtime, "field 'tvOilThawingtime'");
    View view9 = (View) finder.findRequiredView(source, R.id.view_three, "field 'viewThree'");
    target.viewThree = view9;
    View view10 = (View) finder.findRequiredView(source, R.id.view_circle_three, "field 'viewCircleThree'");
    target.viewCircleThree = view10;
    View view11 = (View) finder.findRequiredView(source, R.id.tv_hirepurchaseinstruction_desc, "field 'tvHirepurchaseinstructionDesc'");
    target.tvHirepurchaseinstructionDesc = (TextView) finder.castView(view11, R.id.tv_hirepurchaseinstruction_desc, "field 'tvHirepurchaseinstructionDesc'");
    View view12 = (View) finder.findRequiredView(source, R.id.tv_head_extend, "method 'onClick'");
    // Kept on the unbinder so unbindViews can remove the listener set below.
    unbinder.headExtendView = view12;
    // DebouncingOnClickListener filters out rapid repeat clicks; doClick passes the clicked view
    // on to the activity's onClick.
    view12.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected ViewUnbinder<T> newUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends HirePurchaseInstructionActivity> extends ActivityViewUnbinder {
    View headExtendView;

    @Override
    protected void unbind(BasicActivity target) {
      unbindViews((T) target);
    }

    protected ViewUnbinder(T target) {
      super(target);
    }

    /**
     * Base unbinding runs first, then each field bound above is set to null and the header click
     * listener is removed; headExtendView itself is not cleared.
     */
    protected void unbindViews(T target) {
      super.unbind(target);
      target.rl = null;
      target.tvShowBankname = null;
      target.tvShowBankcardnum = null;
      target.viewOne = null;
      target.viewCircleOne = null;
      target.rlOne = null;
      target.tvRepaymentTime = null;
      target.rlTwo = null;
      target.tvOilThawingtime = null;
      target.viewThree = null;
      target.viewCircleThree = null;
      target.tvHirepurchaseinstructionDesc = null;
      this.headExtendView.setOnClickListener(null);
    }
  }
}
