/*
 * Binds four views found in the fragment's source view onto its fields and returns an unbinder
 * that later sets those fields back to null. bind looks up each id with findRequiredView, then
 * casts it to the field's type with castView, covering the pager, the rounded image, the dot
 * container and the red dot. The unbinder holds the fragment only until unbind runs, and a second
 * unbind throws instead of clearing again.
 */
package com.ellalor.company.home.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ellalor.company.R;
import com.ellalor.company.view.RoundRectImageView;

public class DriverAutherAndInstallPadFragment$$ViewBinder<T extends DriverAutherAndInstallPadFragment> implements butterknife.internal.ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ViewBinderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.rec_iv_fragment_driverauther, "field 'recIvFragmentDriverauther'");
    target.recIvFragmentDriverauther = finder.castView(view, R.id.rec_iv_fragment_driverauther, "field 'recIvFragmentDriverauther'");
    view = finder.findRequiredView(source, R.id.ll_guide_points, "field 'llGuidePoints'");
    target.llGuidePoints = finder.castView(view, R.id.ll_guide_points, "field 'llGuidePoints'");
    view = finder.findRequiredView(source, R.id.iv_guide_redPoint, "field 'ivGuideRedPoint'");
    target.ivGuideRedPoint = finder.castView(view, R.id.iv_guide_redPoint, "field 'ivGuideRedPoint'");
    return unbinder;
  }

  /**
   * Returns the unbinder that bind hands back, already holding the target, so each bind call gets
   * its own unbinder.
   */
  protected ViewBinderUnbinder<T> createUnbinder(T target) {
    return new ViewBinderUnbinder<>(target);
  }

  protected static class ViewBinderUnbinder<T extends DriverAutherAndInstallPadFragment> implements Unbinder {
    private T target;

    protected ViewBinderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so this check is what makes a repeated unbind
      // fail with IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    protected void unbindViews(T target) {
      target.viewpager = null;
      target.recIvFragmentDriverauther = null;
      target.llGuidePoints = null;
      target.ivGuideRedPoint = null;
    }
  }
}
