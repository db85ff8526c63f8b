/*
 * Fills the six view fields of one pager page holder from a page layout by id, and returns an
 * unbinder that sets them back to null. The holder's constructor calls ButterKnife.bind on each
 * newly inflated page view, so these lookups run once per page build.
 */
package com.ellalor.company.home.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

/**
 * The type bound lets the same binder also serve subclasses of the page holder.
 */
public class DriverAutherAndPurchaseFragment$MyViewPagerAdapter$ViewPagerViewHolder$$ViewBinder<T extends DriverAutherAndPurchaseFragment.MyViewPagerAdapter.ViewPagerViewHolder> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created before any lookup, so the returned unbinder refers to the same target whose fields
    // are filled below.
    ViewHolderUnbinder<T> unbinder = createUnbinder(target);
    // Each id must exist in the page layout. The quoted field name appears in the message when a
    // view is missing or has the wrong type.
    View view = (View) finder.findRequiredView(source, R.id.iv_bg_type, "field 'ivBgType'");
    target.ivBgType = (ImageView) finder.castView(view, R.id.iv_bg_type, "field 'ivBgType'");
    View view1 = (View) finder.findRequiredView(source, R.id.icon_state, "field 'iconState'");
    target.iconState = (ImageView) finder.castView(view1, R.id.icon_state, "field 'iconState'");
    View view2 = (View) finder.findRequiredView(source, R.id.tv_pager, "field 'tvPager'");
    target.tvPager = (TextView) finder.castView(view2, R.id.tv_pager, "field 'tvPager'");
    View view3 = (View) finder.findRequiredView(source, R.id.tv_pager_title, "field 'tvPagerTitle'");
    target.tvPagerTitle = (TextView) finder.castView(view3, R.id.tv_pager_title, "field 'tvPagerTitle'");
    View view4 = (View) finder.findRequiredView(source, R.id.tv_pager_des, "field 'tvPagerDes'");
    target.tvPagerDes = (TextView) finder.castView(view4, R.id.tv_pager_des, "field 'tvPagerDes'");
    View view5 = (View) finder.findRequiredView(source, R.id.btn_commit_info, "field 'btnCommitInfo'");
    target.btnCommitInfo = (Button) finder.castView(view5, R.id.btn_commit_info, "field 'btnCommitInfo'");
    return unbinder;
  }

  protected ViewHolderUnbinder<T> createUnbinder(T target) {
    return new ViewHolderUnbinder<>(target);
  }

  protected static class ViewHolderUnbinder<T extends DriverAutherAndPurchaseFragment.MyViewPagerAdapter.ViewPagerViewHolder> implements Unbinder {
    private T target;

    protected ViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, because the first call clears target.
      if(target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    /**
     * Keep this in step with bind: every field assigned there is nulled here.
     */
    protected void releaseViews(T target) {
      target.ivBgType = null;
      target.iconState = null;
      target.tvPager = null;
      target.tvPagerTitle = null;
      target.tvPagerDes = null;
      target.btnCommitInfo = null;

    }
  }
}
