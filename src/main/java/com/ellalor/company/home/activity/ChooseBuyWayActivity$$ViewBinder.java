/*
 * Binds the three purchase-option TextViews of ChooseBuyWayActivity and sends their clicks to the
 * activity's onClick, on top of the base activity's own binding. bindActivity and bind both pass
 * their arguments to bindViews. bindViews first lets the superclass bind and return the holder.
 * For each view it then looks it up, stores it on the activity field and in the holder, and
 * attaches a debouncing click listener. The holder's unbind undoes this after the base unbind: it
 * clears each listener and nulls each activity field.
 */
package com.ellalor.company.home.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ellalor.company.R;
import com.ellalor.company.base.BaseActivity;
import com.ellalor.company.base.BaseActivity$$ViewBinder;

public class ChooseBuyWayActivity$$ViewBinder<T extends ChooseBuyWayActivity> extends BaseActivity$$ViewBinder {
  @Override
  public Unbinder bindActivity(Finder finder, BaseActivity target, Object source) {
    return this.bindViews(finder, (T)target, source);
  }

  @Override
  protected BaseUnbinder createHolder(BaseActivity activity) {
    // bindViews casts the unbinder returned by the base binding to ClickBoundHolder, so the holder
    // built here has to be of that type.
    return this.newHolder((T)activity);
  }

  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return this.bindViews(finder, (T)target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    ClickBoundHolder<T> unbinder = (ClickBoundHolder)super.bindActivity(finder, target, source);
    View view;
    // findRequiredView fails instead of returning null when the id is absent from the layout. The
    // description string names the field and method in that failure message.
    view = (View)finder.findRequiredView(source, R.id.tv_full, "field 'tvFull' and method 'onClick'");
    target.tvFull = (TextView)finder.castView(view, R.id.tv_full, "field 'tvFull'");
    // The view is kept in the holder so that unbind can remove its listener later.
    unbinder.tvFullView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.tv_instal, "field 'tvInstal' and method 'onClick'");
    target.tvInstal = (TextView)finder.castView(view, R.id.tv_instal, "field 'tvInstal'");
    unbinder.tvInstalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.tv_credit, "field 'tvCredit' and method 'onClick'");
    target.tvCredit = (TextView)finder.castView(view, R.id.tv_credit, "field 'tvCredit'");
    unbinder.tvCreditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected ClickBoundHolder<T> newHolder(T target) {
    return new ClickBoundHolder(target);
  }

  protected static class ClickBoundHolder<T extends ChooseBuyWayActivity> extends BaseUnbinder<T> {
    View tvFullView;

    View tvInstalView;

    View tvCreditView;

    protected ClickBoundHolder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);
      // Each stored view is used without a null check, so unbind expects bindViews to have bound
      // all three.
      this.tvFullView.setOnClickListener((View.OnClickListener)null);
      target.tvFull = null;
      this.tvInstalView.setOnClickListener((View.OnClickListener)null);
      target.tvInstal = null;
      this.tvCreditView.setOnClickListener((View.OnClickListener)null);
      target.tvCredit = null;
    }
  }
}
