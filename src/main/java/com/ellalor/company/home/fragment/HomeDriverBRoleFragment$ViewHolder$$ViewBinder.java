/*
 * Binds the oil-income header's views, including a CustomProgressBar and a TextSwitcher, to the
 * fragment's ViewHolder. It attaches debounced click listeners to two layouts, and both forward to
 * the holder's onClick(View). One clickable layout, ll_driver_oil, gets a listener but no field,
 * so the unbinder is the only object that keeps a reference to it. Unbinding clears each field and
 * removes both listeners.
 */
package com.ellalor.company.home.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;
import com.ellalor.company.view.CustomProgressBar;

public class HomeDriverBRoleFragment$ViewHolder$$ViewBinder<T extends HomeDriverBRoleFragment.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    ViewHolderBindingUnbinder<T> unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, R.id.iv_oil, "field 'ivOil'");
    target.ivOil = finder.castView(view, R.id.iv_oil, "field 'ivOil'");
    view = finder.findRequiredView(source, R.id.rl_home_driver_oil, "field 'rlHomeDriverOil'");
    target.rlHomeDriverOil = finder.castView(view, R.id.rl_home_driver_oil, "field 'rlHomeDriverOil'");
    view = finder.findRequiredView(source, R.id.tv_home_driver_todayoil, "field 'tvHomeDriverTodayoil'");
    target.tvHomeDriverTodayoil = finder.castView(view, R.id.tv_home_driver_todayoil, "field 'tvHomeDriverTodayoil'");
    view = finder.findRequiredView(source, R.id.rl_home_driver_toadayoil, "field 'rlHomeDriverToadayoil'");
    target.rlHomeDriverToadayoil = finder.castView(view, R.id.rl_home_driver_toadayoil, "field 'rlHomeDriverToadayoil'");
    view = finder.findRequiredView(source, R.id.tv_home_driver_totaloil, "field 'tvHomeDriverTotaloil'");
    target.tvHomeDriverTotaloil = finder.castView(view, R.id.tv_home_driver_totaloil, "field 'tvHomeDriverTotaloil'");
    view = finder.findRequiredView(source, R.id.rl, "field 'rl'");
    target.rl = finder.castView(view, R.id.rl, "field 'rl'");
    view = finder.findRequiredView(source, R.id.rl_home_driver_totaloil, "field 'rlHomeDriverTotaloil'");
    target.rlHomeDriverTotaloil = finder.castView(view, R.id.rl_home_driver_totaloil, "field 'rlHomeDriverTotaloil'");
    view = finder.findRequiredView(source, R.id.ts_home_driver_show, "field 'tsHomeDriverShow'");
    target.tsHomeDriverShow = finder.castView(view, R.id.ts_home_driver_show, "field 'tsHomeDriverShow'");
    view = finder.findRequiredView(source, R.id.cpb_home_driver_b, "field 'customProgressBar'");
    // The explicit cast to CustomProgressBar matches the field's declared type. castView has
    // already checked the view against that type and throws with the description if it does not
    // match.
    target.customProgressBar = (CustomProgressBar) finder.castView(view, R.id.cpb_home_driver_b, "field 'customProgressBar'");
    view = finder.findRequiredView(source, R.id.tv_today_date, "field 'tvDayDate'");
    target.tvDayDate = finder.castView(view, R.id.tv_today_date, "field 'tvDayDate'");
    view = finder.findRequiredView(source, R.id.tv_home_driver_todayoil_des, "field 'tvHomeDriverToadayOilDes'");
    target.tvHomeDriverToadayOilDes = finder.castView(view, R.id.tv_home_driver_todayoil_des, "field 'tvHomeDriverToadayOilDes'");
    view = finder.findRequiredView(source, R.id.tv_home_driver_totaloil_des, "field 'tvHomeDriverTotalOilDes'");
    target.tvHomeDriverTotalOilDes = finder.castView(view, R.id.tv_home_driver_totaloil_des, "field 'tvHomeDriverTotalOilDes'");
    // This layout is both a field and a click source, and its view is recorded so the listener can
    // be removed later.
    view = finder.findRequiredView(source, R.id.ll_show_instruction, "field 'll_show_instruction' and method 'onClick'");
    target.ll_show_instruction = finder.castView(view, R.id.ll_show_instruction, "field 'll_show_instruction'");
    unbinder.instructionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Only a listener is attached here, with no field on the target. The description names just
    // the method, and the unbinder's driverOilClickView is the only handle used to detach it.
    view = finder.findRequiredView(source, R.id.ll_driver_oil, "method 'onClick'");
    unbinder.driverOilClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    return unbinder;
  }

  protected ViewHolderBindingUnbinder<T> createUnbinder(T target) {
    return new ViewHolderBindingUnbinder<>(target);
  }

  /**
   * Stores the target and the two views that received listeners during bind.
   */
  protected static class ViewHolderBindingUnbinder<T extends HomeDriverBRoleFragment.ViewHolder> implements Unbinder {
    View instructionClickView;

    View driverOilClickView;

    private T target;

    protected ViewHolderBindingUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Fields are nulled in the order they were bound. The two listener removals are mixed in, and
     * the last one has no field to clear.
     */
    protected void unbind(T target) {
      target.ivOil = null;
      target.rlHomeDriverOil = null;
      target.tvHomeDriverTodayoil = null;
      target.rlHomeDriverToadayoil = null;
      target.tvHomeDriverTotaloil = null;
      target.rl = null;
      target.rlHomeDriverTotaloil = null;
      target.tsHomeDriverShow = null;
      target.customProgressBar = null;
      target.tvDayDate = null;
      target.tvHomeDriverToadayOilDes = null;
      target.tvHomeDriverTotalOilDes = null;
      instructionClickView.setOnClickListener(null);
      target.ll_show_instruction = null;
      driverOilClickView.setOnClickListener(null);
    }
  }
}
