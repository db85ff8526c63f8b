/*
 * Binds the six views of one pager page onto a ViewPagerViewHolder and gives back an unbinder that
 * clears them. bind runs findRequiredView then castView for each id in turn: background image,
 * state icon, page counter, title, description and the commit button. The holder's constructor
 * calls this through ButterKnife.bind, so every inflated page gets its own set of bindings.
 */
package com.ellalor.company.home.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ellalor.company.R;

public class DriverAutherAndInstallPadFragment$MyViewPagerAdapter$ViewPagerViewHolder$$ViewBinder<T extends DriverAutherAndInstallPadFragment.MyViewPagerAdapter.ViewPagerViewHolder> implements butterknife.internal.ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup and keeps this holder as its target until unbind is
    // called.
    ViewPagerViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_bg_type, "field 'ivBgType'");
    target.ivBgType = finder.castView(view, R.id.iv_bg_type, "field 'ivBgType'");
    view = finder.findRequiredView(source, R.id.icon_state, "field 'iconState'");
    target.iconState = finder.castView(view, R.id.icon_state, "field 'iconState'");
    view = finder.findRequiredView(source, R.id.tv_pager, "field 'tvPager'");
    target.tvPager = finder.castView(view, R.id.tv_pager, "field 'tvPager'");
    view = finder.findRequiredView(source, R.id.tv_pager_title, "field 'tvPagerTitle'");
    target.tvPagerTitle = finder.castView(view, R.id.tv_pager_title, "field 'tvPagerTitle'");
    view = finder.findRequiredView(source, R.id.tv_pager_des, "field 'tvPagerDes'");
    target.tvPagerDes = finder.castView(view, R.id.tv_pager_des, "field 'tvPagerDes'");
    // The button bound here is the view that the adapter's set*State helpers restyle and that
    // receives the click handler.
    view = finder.findRequiredView(source, R.id.btn_commit_info, "field 'btnCommitInfo'");
    target.btnCommitInfo = finder.castView(view, R.id.btn_commit_info, "field 'btnCommitInfo'");
    return unbinder;
  }

  protected ViewPagerViewHolderUnbinder<T> createUnbinder(T target) {
    return new ViewPagerViewHolderUnbinder<>(target);
  }

  protected static class ViewPagerViewHolderUnbinder<T extends DriverAutherAndInstallPadFragment.MyViewPagerAdapter.ViewPagerViewHolder> implements Unbinder {
    private T target;

    protected ViewPagerViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Reaching this line means this unbinder already ran once, because the line after
      // unbindViews cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    /**
     * Clears the same six fields bind filled in, so the holder stops referring to the page's
     * views.
     */
    protected void unbindViews(T target) {
      target.ivBgType = null;
      target.iconState = null;
      target.tvPager = null;
      target.tvPagerTitle = null;
      target.tvPagerDes = null;
      target.btnCommitInfo = null;
    }
  }
}
