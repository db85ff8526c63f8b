/*
 * Connects the views and the pulsator click handler of HomeDriverBRoleFragment's layout to its
 * fields, and can later disconnect them. bind looks up each required view in the given source,
 * casts it, and stores it on the target. It wraps the pulsator's click in a debounced listener
 * that calls target.onClick. The returned unbinder keeps the pulsator view so that unbind can
 * detach its listener and null every field it set. A binding can be released exactly once.
 */
package com.ellalor.company.home.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

/**
 * Each type argument must be HomeDriverBRoleFragment or a subclass, because the binder writes that
 * fragment's package-visible view fields directly.
 */
public class HomeDriverBRoleFragment$$ViewBinder<T extends HomeDriverBRoleFragment> implements ViewBinder<T> {
  /**
   * The lookups run in a fixed order and stop at the first failure. A missing view or a view of
   * the wrong type throws, and its message includes the quoted field description, so later fields
   * are left unset.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each view given a listener can be recorded
    // in it during binding.
    HomeDriverBindingUnbinder<T> unbinder = createUnbinder(target);

    View view;
    // The description names both the field and the onClick method, because this one view feeds
    // both the pulsator field and the click handler.
    view = finder.findRequiredView(source, R.id.pulsator, "field 'pulsator' and method 'onClick'");
    target.pulsator = finder.castView(view, R.id.pulsator, "field 'pulsator'");
    // The view is kept here rather than read back from target.pulsator, so the listener can still
    // be removed after the field has been changed.
    unbinder.pulsatorClickView = view;
    // DebouncingOnClickListener lets only the first of several rapid taps through, so
    // target.onClick runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The remaining views are bound to fields only and get no listeners, so the unbinder needs no
    // references to them.
    view = finder.findRequiredView(source, R.id.panel, "field 'panel'");
    target.panel = finder.castView(view, R.id.panel, "field 'panel'");
    view = finder.findRequiredView(source, R.id.sliding_down_toolbar_layout, "field 'slidingDownToolbarLayout'");
    target.slidingDownToolbarLayout = finder.castView(view, R.id.sliding_down_toolbar_layout, "field 'slidingDownToolbarLayout'");
    view = finder.findRequiredView(source, R.id.home_tv_routedesc, "field 'homeTvRoutedesc'");
    target.homeTvRoutedesc = finder.castView(view, R.id.home_tv_routedesc, "field 'homeTvRoutedesc'");
    view = finder.findRequiredView(source, R.id.home_tv_routedesc_head, "field 'homeTvRoutedescHead'");
    target.homeTvRoutedescHead = finder.castView(view, R.id.home_tv_routedesc_head, "field 'homeTvRoutedescHead'");
    view = finder.findRequiredView(source, R.id.home_tv_routedesc_permile, "field 'homeTvRoutedescPermile'");
    target.homeTvRoutedescPermile = finder.castView(view, R.id.home_tv_routedesc_permile, "field 'homeTvRoutedescPermile'");
    view = finder.findRequiredView(source, R.id.rl_panel_bottom, "field 'rl_panel_bottom'");
    target.rl_panel_bottom = finder.castView(view, R.id.rl_panel_bottom, "field 'rl_panel_bottom'");
    view = finder.findRequiredView(source, R.id.ll_light, "field 'mLightLL'");
    target.mLightLL = finder.castView(view, R.id.ll_light, "field 'mLightLL'");
    view = finder.findRequiredView(source, R.id.ll_voice, "field 'mVoiceLL'");
    target.mVoiceLL = finder.castView(view, R.id.ll_voice, "field 'mVoiceLL'");
    view = finder.findRequiredView(source, R.id.home_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.home_recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_home_route, "field 'tvHomeRoute'");
    target.tvHomeRoute = finder.castView(view, R.id.tv_home_route, "field 'tvHomeRoute'");
    view = finder.findRequiredView(source, R.id.tv_home_oil_param, "field 'tv_home_oil_param'");
    target.tv_home_oil_param = finder.castView(view, R.id.tv_home_oil_param, "field 'tv_home_oil_param'");
    view = finder.findRequiredView(source, R.id.tv_home_oilperkilo, "field 'tvHomeOilperkilo'");
    target.tvHomeOilperkilo = finder.castView(view, R.id.tv_home_oilperkilo, "field 'tvHomeOilperkilo'");
    view = finder.findRequiredView(source, R.id.home_materialRefreshLayout, "field 'materialRefreshLayout'");
    target.materialRefreshLayout = finder.castView(view, R.id.home_materialRefreshLayout, "field 'materialRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_home_routeOil_permile, "field 'tvHomeRouteOilPermile'");
    target.tvHomeRouteOilPermile = finder.castView(view, R.id.tv_home_routeOil_permile, "field 'tvHomeRouteOilPermile'");
    view = finder.findRequiredView(source, R.id.tv_home_driver_reward_oil, "field 'tvHomeDriverRewardOil'");
    target.tvHomeDriverRewardOil = finder.castView(view, R.id.tv_home_driver_reward_oil, "field 'tvHomeDriverRewardOil'");
    view = finder.findRequiredView(source, R.id.rl_home_driver_reward_oil, "field 'rlHomeDriverRewardOil'");
    target.rlHomeDriverRewardOil = finder.castView(view, R.id.rl_home_driver_reward_oil, "field 'rlHomeDriverRewardOil'");
    view = finder.findRequiredView(source, R.id.tv_home_driver_rewardoil_unit, "field 'tvHomeDriverRewardoilUnit'");
    target.tvHomeDriverRewardoilUnit = finder.castView(view, R.id.tv_home_driver_rewardoil_unit, "field 'tvHomeDriverRewardoilUnit'");
    view = finder.findRequiredView(source, R.id.tv_total_km, "field 'tvTotalKm'");
    target.tvTotalKm = finder.castView(view, R.id.tv_total_km, "field 'tvTotalKm'");
    return unbinder;
  }

  /**
   * Subclasses can override this hook to return an unbinder that clears extra bindings.
   */
  protected HomeDriverBindingUnbinder<T> createUnbinder(T target) {
    return new HomeDriverBindingUnbinder<>(target);
  }

  /**
   * Holds the target until unbind is called, plus each view that received a click listener.
   */
  protected static class HomeDriverBindingUnbinder<T extends HomeDriverBRoleFragment> implements Unbinder {
    View pulsatorClickView;

    private T target;

    protected HomeDriverBindingUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call finds target already null and throws, so callers must release a
      // binding only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the reference drops the unbinder's hold on the fragment and marks these bindings
      // as released.
      target = null;
    }

    /**
     * Detaches the click listener first and then nulls every field that bind assigned. A subclass
     * that overrides this should call super so these fields are still cleared.
     */
    protected void unbind(T target) {
      pulsatorClickView.setOnClickListener(null);
      target.pulsator = null;
      target.panel = null;
      target.slidingDownToolbarLayout = null;
      target.homeTvRoutedesc = null;
      target.homeTvRoutedescHead = null;
      target.homeTvRoutedescPermile = null;
      target.rl_panel_bottom = null;
      target.mLightLL = null;
      target.mVoiceLL = null;
      target.mRecyclerView = null;
      target.tvHomeRoute = null;
      target.tv_home_oil_param = null;
      target.tvHomeOilperkilo = null;
      target.materialRefreshLayout = null;
      target.tvHomeRouteOilPermile = null;
      target.tvHomeDriverRewardOil = null;
      target.rlHomeDriverRewardOil = null;
      target.tvHomeDriverRewardoilUnit = null;
      target.tvTotalKm = null;
    }
  }
}
