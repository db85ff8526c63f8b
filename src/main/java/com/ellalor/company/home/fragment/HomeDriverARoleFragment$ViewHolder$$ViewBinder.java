/*
 * Binds the oil header holder: eleven image, layout, text and TextSwitcher fields are looked up by
 * id and stored on the holder. The ll_driver_oil layout is bound only as a click target that calls
 * the holder's no-argument onClick. Because no field holds that layout, the unbinder keeps it so
 * unbind can clear its listener alongside nulling the eleven fields. A second unbind throws.
 */
package com.ellalor.company.home.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class HomeDriverARoleFragment$ViewHolder$$ViewBinder<T extends com.ellalor.company.home.fragment.HomeDriverARoleFragment.ViewHolder>
    implements ViewBinder<T> {
  /**
   * Lookups run in declaration order. An id absent from the source makes findRequiredView raise an
   * error naming the field, and the earlier fields stay set.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    OilViewHolderViewBinderUnbinder<T> unbinder = createUnbinder(target);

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
    view = finder.findRequiredView(source, R.id.tv_home_driver_oil_titledesc, "field 'tvHomeDriverOilTitleDesc'");
    target.tvHomeDriverOilTitleDesc = finder.castView(view, R.id.tv_home_driver_oil_titledesc, "field 'tvHomeDriverOilTitleDesc'");
    view = finder.findRequiredView(source, R.id.tv_home_driver_todayoil_des, "field 'tvHomeDriverTodayoilDes'");
    target.tvHomeDriverTodayoilDes = finder.castView(view, R.id.tv_home_driver_todayoil_des, "field 'tvHomeDriverTodayoilDes'");
    view = finder.findRequiredView(source, R.id.tv_home_driver_totaloil_des, "field 'tvHomeDriverTotaloilDes'");
    target.tvHomeDriverTotaloilDes = finder.castView(view, R.id.tv_home_driver_totaloil_des, "field 'tvHomeDriverTotaloilDes'");
    // The description names only the method, since this view has no field; it is looked up just
    // for the click.
    view = finder.findRequiredView(source, R.id.ll_driver_oil, "method 'onClick'");
    unbinder.driverOilView = view;
    // onClick takes no view argument, so p0 is dropped; this holder has only one click target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    return unbinder;
  }

  /**
   * Overridable, so a subclass binder can supply a different unbinder.
   */
  protected OilViewHolderViewBinderUnbinder<T> createUnbinder(T target) {
    return new OilViewHolderViewBinderUnbinder<>(target);
  }

  protected static class OilViewHolderViewBinderUnbinder<T extends com.ellalor.company.home.fragment.HomeDriverARoleFragment.ViewHolder>
      implements Unbinder {
    View driverOilView;

    private T target;

    protected OilViewHolderViewBinderUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clearing target after releaseViews turns any further unbind into an IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * Nulls the eleven fields, then clears the listener through driverOilView, the only reference
     * this binding keeps to that layout.
     */
    protected void releaseViews(T target) {
      target.ivOil = null;
      target.rlHomeDriverOil = null;
      target.tvHomeDriverTodayoil = null;
      target.rlHomeDriverToadayoil = null;
      target.tvHomeDriverTotaloil = null;
      target.rl = null;
      target.rlHomeDriverTotaloil = null;
      target.tsHomeDriverShow = null;
      target.tvHomeDriverOilTitleDesc = null;
      target.tvHomeDriverTodayoilDes = null;
      target.tvHomeDriverTotaloilDes = null;
      driverOilView.setOnClickListener(null);
    }
  }
}
