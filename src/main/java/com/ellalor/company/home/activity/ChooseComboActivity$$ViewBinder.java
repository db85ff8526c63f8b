/*
 * Wires ChooseComboActivity's layout views into its fields, sends two of them to its onClick
 * handler, and later undoes that wiring. Binding first lets the base binder do its own work
 * through super.bindActivity. It then looks up each required view by id, casts it into the
 * matching target field, and records the two clickable views in a ChooseComboUnbinder. Unbinding
 * runs the base unbind first, then clears the two click listeners and nulls every field this
 * binder set.
 */
package com.ellalor.company.home.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ellalor.company.R;
import com.ellalor.company.base.BaseActivity;
import com.ellalor.company.base.BaseActivity$$ViewBinder;

public class ChooseComboActivity$$ViewBinder<T extends ChooseComboActivity> extends BaseActivity$$ViewBinder {
  /**
   * Both entry points, this activity one and the generic bind below, lead into bindViews with the
   * target cast to T, so all view lookups happen in one place.
   */
  @Override public Unbinder bindActivity(Finder finder, BaseActivity target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  /**
   * Gives the base binder this class's unbinder type, so the unbinder that super.bindActivity
   * returns can also hold the extra views recorded here.
   */
  @Override protected BaseUnbinder createUnbinderFromActivity(BaseActivity target) {
    return createUnbinder((T) target);
  }

  @Override public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    // The cast on the next line holds only if the base binder returns the unbinder built by
    // createUnbinderFromActivity above; any other Unbinder type would throw ClassCastException
    // here.
    Unbinder superViews = super.bindActivity(finder, target, source);
    ChooseComboUnbinder unbinder = (ChooseComboUnbinder) superViews;
    View view;
    // findRequiredView fails binding when the id is not in the layout, and the description string
    // names the field and method in that error.
    view = finder.findRequiredView(source, R.id.tv_activity_choosecombo, "field 'tvActivityChoosebuyway' and method 'onClick'");
    target.tvActivityChoosebuyway = finder.castView(view, R.id.tv_activity_choosecombo, "field 'tvActivityChoosebuyway'");
    // Kept on the unbinder so unbindViews can reach this view to remove its listener without going
    // through the target field.
    unbinder.buyWayView = view;
    // Butter Knife's debouncing listener suppresses rapid repeat clicks, so a fast double tap
    // normally reaches onClick once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_activity_choosecombo_immidatebuy, "field 'btnActivityChoosebuywayImmidatebuy' and method 'onClick'");
    target.btnActivityChoosebuywayImmidatebuy = finder.castView(view, R.id.btn_activity_choosecombo_immidatebuy, "field 'btnActivityChoosebuywayImmidatebuy'");
    // Same pattern as the first view: the buy button also calls target.onClick, which tells the
    // two apart by view id.
    unbinder.buyNowView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views are only assigned to fields and get no listener, so the unbinder does
    // not need to keep them.
    view = finder.findRequiredView(source, R.id.tv_activity_choosecombo_productname, "field 'tvActivityChoosecomboProductname'");
    target.tvActivityChoosecomboProductname = finder.castView(view, R.id.tv_activity_choosecombo_productname, "field 'tvActivityChoosecomboProductname'");
    view = finder.findRequiredView(source, R.id.tv_activity_choosecombo_productprice, "field 'tvActivityChoosecomboProductprice'");
    target.tvActivityChoosecomboProductprice = finder.castView(view, R.id.tv_activity_choosecombo_productprice, "field 'tvActivityChoosecomboProductprice'");
    view = finder.findRequiredView(source, R.id.rl_one, "field 'rlOne'");
    target.rlOne = finder.castView(view, R.id.rl_one, "field 'rlOne'");
    view = finder.findRequiredView(source, R.id.tv_dingdingpai_originprice, "field 'tvDingdingpaiOriginprice'");
    target.tvDingdingpaiOriginprice = finder.castView(view, R.id.tv_dingdingpai_originprice, "field 'tvDingdingpaiOriginprice'");
    view = finder.findRequiredView(source, R.id.tv_dingdingpai_currentPrice, "field 'tvDingdingpaiCurrentPrice'");
    target.tvDingdingpaiCurrentPrice = finder.castView(view, R.id.tv_dingdingpai_currentPrice, "field 'tvDingdingpaiCurrentPrice'");
    view = finder.findRequiredView(source, R.id.tv_activity_choosecombo_gifts, "field 'tvActivityChoosecomboGifts'");
    target.tvActivityChoosecomboGifts = finder.castView(view, R.id.tv_activity_choosecombo_gifts, "field 'tvActivityChoosecomboGifts'");
    view = finder.findRequiredView(source, R.id.iv_activity_choosecombo_dingdingpai, "field 'ivActivityChoosecomboDingdingpai'");
    target.ivActivityChoosecomboDingdingpai = finder.castView(view, R.id.iv_activity_choosecombo_dingdingpai, "field 'ivActivityChoosecomboDingdingpai'");
    view = finder.findRequiredView(source, R.id.ll_dingdingpaiandgifts, "field 'llDingdingpaiandgifts'");
    target.llDingdingpaiandgifts = finder.castView(view, R.id.ll_dingdingpaiandgifts, "field 'llDingdingpaiandgifts'");
    view = finder.findRequiredView(source, R.id.ll_dingdingpai, "field 'llDingdingpai'");
    target.llDingdingpai = finder.castView(view, R.id.ll_dingdingpai, "field 'llDingdingpai'");
    view = finder.findRequiredView(source, R.id.tv_activity_dingdingpai_name, "field 'tvActivityDingdingpaiName'");
    target.tvActivityDingdingpaiName = finder.castView(view, R.id.tv_activity_dingdingpai_name, "field 'tvActivityDingdingpaiName'");
    view = finder.findRequiredView(source, R.id.tv_dingdingpai_desc, "field 'tvDingdingpaiDesc'");
    target.tvDingdingpaiDesc = finder.castView(view, R.id.tv_dingdingpai_desc, "field 'tvDingdingpaiDesc'");
    view = finder.findRequiredView(source, R.id.activity_choosecombo_success, "field 'activityChoosecomboSuccess'");
    target.activityChoosecomboSuccess = finder.castView(view, R.id.activity_choosecombo_success, "field 'activityChoosecomboSuccess'");
    // Returns the same unbinder object the base binder created, now also holding the two clickable
    // views.
    return unbinder;
  }

  protected ChooseComboUnbinder<T> createUnbinder(T target) {
    return new ChooseComboUnbinder<>(target);
  }

  /**
   * Adds to the base unbinder the references to the two views that were given click listeners.
   */
  protected static class ChooseComboUnbinder<T extends ChooseComboActivity>
      extends BaseActivity$$ViewBinder.BaseUnbinder<T> {
    View buyWayView;
    View buyNowView;


    protected ChooseComboUnbinder(T target) {
      super(target);
    }

    /**
     * Base unbinding runs first. Each listener is then cleared before its field is nulled, and
     * every field bound in bindViews is set back to null so the activity no longer holds its
     * views.
     */
    @Override protected void unbindViews(T target) {
      super.unbindViews(target);
      buyWayView.setOnClickListener(null);
      target.tvActivityChoosebuyway = null;
      buyNowView.setOnClickListener(null);
      target.btnActivityChoosebuywayImmidatebuy = null;
      target.tvActivityChoosecomboProductname = null;
      target.tvActivityChoosecomboProductprice = null;
      target.rlOne = null;
      target.tvDingdingpaiOriginprice = null;
      target.tvDingdingpaiCurrentPrice = null;
      target.tvActivityChoosecomboGifts = null;
      target.ivActivityChoosecomboDingdingpai = null;
      target.llDingdingpaiandgifts = null;
      target.llDingdingpai = null;
      target.tvActivityDingdingpaiName = null;
      target.tvDingdingpaiDesc = null;
      target.activityChoosecomboSuccess = null;
    }
  }
}
