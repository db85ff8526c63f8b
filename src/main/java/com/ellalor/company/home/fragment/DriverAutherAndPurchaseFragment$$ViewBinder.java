/*
 * Connects the fragment's four view fields to views found by id in a source, and returns an
 * unbinder that later sets them to null; bind must run before the fields are used, and unbind may
 * run at most once afterwards.
 */
package com.ellalor.company.home.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;
import com.ellalor.company.view.RoundRectImageView;

/**
 * Binds the four fragment views by id; all four are looked up with findRequiredView and the cast reports
 * the field name when the type does not match.
 */
public class DriverAutherAndPurchaseFragment$$ViewBinder<T extends DriverAutherAndPurchaseFragment> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder keeps the target so that unbind can clear exactly the fields assigned below.
    FragmentUnbinder<T> unbinder = createUnbinder(target);
    View view = (View) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'viewpager'");
    View view1 = (View) finder.findRequiredView(source, R.id.rec_iv_fragment_driverauther, "field 'recIvFragmentDriverauther'");
    target.recIvFragmentDriverauther = (RoundRectImageView) finder.castView(view1, R.id.rec_iv_fragment_driverauther, "field 'recIvFragmentDriverauther'");
    View view2 = (View) finder.findRequiredView(source, R.id.ll_guide_points, "field 'llGuidePoints'");
    target.llGuidePoints = (LinearLayout) finder.castView(view2, R.id.ll_guide_points, "field 'llGuidePoints'");
    View view3 = (View) finder.findRequiredView(source, R.id.iv_guide_redPoint, "field 'ivGuideRedPoint'");
    target.ivGuideRedPoint = (ImageView) finder.castView(view3, R.id.iv_guide_redPoint, "field 'ivGuideRedPoint'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return their own unbinder, for example one whose releaseViews
   * clears more fields.
   */
  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder<>(target);
  }

  protected static class FragmentUnbinder<T extends DriverAutherAndPurchaseFragment> implements Unbinder {
    private T target;

    protected FragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already cleared and throws here instead of doing nothing.
      if(target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      // Dropping the reference marks this unbinder as used and stops it holding the fragment.
      this.target = null;
    }

    /**
     * This must null the same four fields that bind assigns, so a field added there needs a
     * matching line here.
     */
    protected void releaseViews(T target) {
      target.viewpager = null;
      target.recIvFragmentDriverauther = null;
      target.llGuidePoints = null;
      target.ivGuideRedPoint = null;

    }
  }
}
