/*
 * Connects the driver home fragment's annotated view fields to views found in a source by resource
 * id, and returns an Unbinder that reverses the binding. bind looks up each id through the Finder,
 * casts the view to the field's type and stores it on the target. Only the pulsator also gets a
 * click listener, which forwards to the fragment's onClick. The returned unbinder keeps the
 * pulsator view so it can detach that listener, then nulls each field that bind set. Each unbinder
 * can be unbound once; a second call throws.
 */
package com.ellalor.company.home.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class HomeDriverARoleFragment$$ViewBinder<T extends com.ellalor.company.home.fragment.HomeDriverARoleFragment>
    implements ViewBinder<T> {
  /**
   * Lookups run in a fixed sequence. findRequiredView raises an error when an id is not in the
   * source, and the description string names the field or method that needed it. So one absent id
   * stops binding partway, with the earlier fields already set.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so the pulsator view can be stored in it as soon
    // as it is found.
    HomeDriverViewBinderUnbinder<T> unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, R.id.pulsator, "field 'pulsator' and method 'onClick'");
    target.pulsator = finder.castView(view, R.id.pulsator, "field 'pulsator'");
    // Kept on the unbinder so releaseViews can clear the listener on the exact view that received
    // it.
    unbinder.pulsatorView = view;
    // The debouncing listener drops quick repeat taps. The anonymous class captures target, which
    // is why the parameter is final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.panel, "field 'panel'");
    target.panel = finder.castView(view, R.id.panel, "field 'panel'");
    view = finder.findRequiredView(source, R.id.sliding_down_toolbar_layout, "field 'slidingDownToolbarLayout'");
    target.slidingDownToolbarLayout = finder.castView(view, R.id.sliding_down_toolbar_layout, "field 'slidingDownToolbarLayout'");
    view = finder.findRequiredView(source, R.id.home_tv_routedesc, "field 'homeTvRoutedesc'");
    target.homeTvRoutedesc = finder.castView(view, R.id.home_tv_routedesc, "field 'homeTvRoutedesc'");
    view = finder.findRequiredView(source, R.id.home_tv_routedesc_head, "field 'homeTvRoutedescHead'");
    target.homeTvRoutedescHead = finder.castView(view, R.id.home_tv_routedesc_head, "field 'homeTvRoutedescHead'");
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
    return unbinder;
  }

  /**
   * An overridable hook, so a subclass binder can return its own unbinder subclass.
   */
  protected HomeDriverViewBinderUnbinder<T> createUnbinder(T target) {
    return new HomeDriverViewBinderUnbinder<>(target);
  }

  /**
   * Holds the target, plus the one view given a listener, for undoing this binding.
   */
  protected static class HomeDriverViewBinderUnbinder<T extends com.ellalor.company.home.fragment.HomeDriverARoleFragment>
      implements Unbinder {
    View pulsatorView;

    private T target;

    protected HomeDriverViewBinderUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the once-only rule holds: target goes null after release, which makes a second call
     * throw instead of touching the views again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * Detaches the pulsator listener through the stored view first, then nulls each bound field;
     * subclasses that override this can extend the step.
     */
    protected void releaseViews(T target) {
      pulsatorView.setOnClickListener(null);
      target.pulsator = null;
      target.panel = null;
      target.slidingDownToolbarLayout = null;
      target.homeTvRoutedesc = null;
      target.homeTvRoutedescHead = null;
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
    }
  }
}
