/*
 * Connects HomePassengerFragment's view fields to the views of its layout through ButterKnife, and
 * later clears them. bindViews looks up each required id in the source, casts it into the matching
 * field on the target, and wires the pulsator's click to the fragment's onClick. It returns a
 * ViewUnbinder that holds the target and the clicked view. Calling unbind on that object nulls
 * every bound field and detaches the click listener, and it may be called only once.
 */
package com.ellalor.company.home.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class HomePassengerFragment$$ViewBinder<T extends HomePassengerFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  /**
   * Each lookup uses findRequiredView, so a layout missing any of these ids makes binding fail at
   * once instead of leaving a null field. The quoted description names the field in that failure
   * message. The single view variable is reused, so the click wiring must run right after the
   * pulsator lookup, while view still refers to it.
   */
  public Unbinder bindViews(Finder finder, final T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.home_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.home_recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_month_distance, "field 'tvMonthDistance'");
    target.tvMonthDistance = finder.castView(view, R.id.tv_month_distance, "field 'tvMonthDistance'");
    view = finder.findRequiredView(source, R.id.tv_home_route, "field 'tvHomeRoute'");
    target.tvHomeRoute = finder.castView(view, R.id.tv_home_route, "field 'tvHomeRoute'");
    view = finder.findRequiredView(source, R.id.iv_home_fragment_slidbutton, "field 'ivHomeFragmentSlidbutton'");
    target.ivHomeFragmentSlidbutton = finder.castView(view, R.id.iv_home_fragment_slidbutton, "field 'ivHomeFragmentSlidbutton'");
    view = finder.findRequiredView(source, R.id.iv_home_fragment_remind, "field 'ivHomeFragmentRemind'");
    target.ivHomeFragmentRemind = finder.castView(view, R.id.iv_home_fragment_remind, "field 'ivHomeFragmentRemind'");
    view = finder.findRequiredView(source, R.id.rl_panel_bottom, "field 'rl_panel_bottom'");
    target.rl_panel_bottom = finder.castView(view, R.id.rl_panel_bottom, "field 'rl_panel_bottom'");
    view = finder.findRequiredView(source, R.id.home_tv_routedesc, "field 'homeTvRoutedesc'");
    target.homeTvRoutedesc = finder.castView(view, R.id.home_tv_routedesc, "field 'homeTvRoutedesc'");
    view = finder.findRequiredView(source, R.id.home_tv_routedesc_head, "field 'homeTvRoutedescHead'");
    target.homeTvRoutedescHead = finder.castView(view, R.id.home_tv_routedesc_head, "field 'homeTvRoutedescHead'");
    view = finder.findRequiredView(source, R.id.pulsator, "field 'pulsator' and method 'onClick'");
    target.pulsator = finder.castView(view, R.id.pulsator, "field 'pulsator'");
    // The unbinder keeps its own reference to the pulsator so that releaseViews can remove the
    // listener.
    unbinder.clickView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.panel, "field 'panel'");
    target.panel = finder.castView(view, R.id.panel, "field 'panel'");
    view = finder.findRequiredView(source, R.id.ll_light, "field 'mLightLL'");
    target.mLightLL = finder.castView(view, R.id.ll_light, "field 'mLightLL'");
    view = finder.findRequiredView(source, R.id.ll_voice, "field 'mVoiceLL'");
    target.mVoiceLL = finder.castView(view, R.id.ll_voice, "field 'mVoiceLL'");
    view = finder.findRequiredView(source, R.id.sliding_down_toolbar_layout, "field 'slidingDownToolbarLayout'");
    target.slidingDownToolbarLayout = finder.castView(view, R.id.sliding_down_toolbar_layout, "field 'slidingDownToolbarLayout'");
    view = finder.findRequiredView(source, R.id.home_materialRefreshLayout, "field 'materialRefreshLayout'");
    target.materialRefreshLayout = finder.castView(view, R.id.home_materialRefreshLayout, "field 'materialRefreshLayout'");
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<T>(target);
  }

  /**
   * Holds the bound target until unbind; target also serves as the already-unbound flag.
   */
  protected static class ViewUnbinder<T extends HomePassengerFragment> implements Unbinder {
    private T target;

    View clickView;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * It is protected so a subclass binder can release extra fields; it nulls the same fields that
     * bindViews filled.
     */
    protected void releaseViews(T target) {
      target.mRecyclerView = null;
      target.tvMonthDistance = null;
      target.tvHomeRoute = null;
      target.ivHomeFragmentSlidbutton = null;
      target.ivHomeFragmentRemind = null;
      target.rl_panel_bottom = null;
      target.homeTvRoutedesc = null;
      target.homeTvRoutedescHead = null;
      clickView.setOnClickListener(null);
      target.pulsator = null;
      target.panel = null;
      target.mLightLL = null;
      target.mVoiceLL = null;
      target.slidingDownToolbarLayout = null;
      target.materialRefreshLayout = null;
    }
  }
}
