/*
 * Binds the views of the passenger reward header, held by HomePassengerFragment.ViewHolder,
 * through ButterKnife. bindViews fills each required field from the source view and attaches a
 * click handler to the ll_passenger_reward container, which has no field of its own. The returned
 * ViewHolderUnbinder later nulls those fields and removes that listener, and it can do so only
 * once.
 */
package com.ellalor.company.home.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class HomePassengerFragment$ViewHolder$$ViewBinder<T extends HomePassengerFragment.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  /**
   * A missing id or a view of the wrong type stops binding with an error naming the field, so
   * every id here must exist in the header layout handed to ViewHolder.
   */
  public Unbinder bindViews(Finder finder, final T target, Object source) {
    ViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_oil, "field 'iv_oil'");
    target.iv_oil = finder.castView(view, R.id.iv_oil, "field 'iv_oil'");
    view = finder.findRequiredView(source, R.id.rl_home_passenger_reward, "field 'rl_home_passenger_reward'");
    target.rl_home_passenger_reward = finder.castView(view, R.id.rl_home_passenger_reward, "field 'rl_home_passenger_reward'");
    view = finder.findRequiredView(source, R.id.tv_home_passenger_totalreward, "field 'tv_home_passenger_totalreward'");
    target.tv_home_passenger_totalreward = finder.castView(view, R.id.tv_home_passenger_totalreward, "field 'tv_home_passenger_totalreward'");
    view = finder.findRequiredView(source, R.id.rl_home_passenger_totalreward, "field 'rl_home_passenger_totalreward'");
    target.rl_home_passenger_totalreward = finder.castView(view, R.id.rl_home_passenger_totalreward, "field 'rl_home_passenger_totalreward'");
    view = finder.findRequiredView(source, R.id.tv_home_passenger_totalroute, "field 'tv_home_passenger_totalroute'");
    target.tv_home_passenger_totalroute = finder.castView(view, R.id.tv_home_passenger_totalroute, "field 'tv_home_passenger_totalroute'");
    view = finder.findRequiredView(source, R.id.rl, "field 'rl'");
    target.rl = finder.castView(view, R.id.rl, "field 'rl'");
    view = finder.findRequiredView(source, R.id.rl_home_passenger_totalroute, "field 'rl_home_passenger_totalroute'");
    target.rl_home_passenger_totalroute = finder.castView(view, R.id.rl_home_passenger_totalroute, "field 'rl_home_passenger_totalroute'");
    view = finder.findRequiredView(source, R.id.ts_home_passenger_show, "field 'tsHomePassengerShow'");
    target.tsHomePassengerShow = finder.castView(view, R.id.ts_home_passenger_show, "field 'tsHomePassengerShow'");
    // Only the click is bound here, so the view is kept solely on the unbinder, which is the one
    // place that can later clear its listener.
    view = finder.findRequiredView(source, R.id.ll_passenger_reward, "method 'onClick'");
    unbinder.clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The holder's onClick takes no argument, so the clicked view v is not passed on; quick
        // repeat taps are dropped by the debouncing listener.
        target.onClick();
      }
    });
    return unbinder;
  }

  protected ViewHolderUnbinder<T> createUnbinder(T target) {
    return new ViewHolderUnbinder<T>(target);
  }

  /**
   * Its target field also marks whether unbinding has happened: it stays non-null until the first
   * unbind.
   */
  protected static class ViewHolderUnbinder<T extends HomePassengerFragment.ViewHolder> implements Unbinder {
    private T target;

    View clickView;

    protected ViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on a second call, because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.iv_oil = null;
      target.rl_home_passenger_reward = null;
      target.tv_home_passenger_totalreward = null;
      target.rl_home_passenger_totalreward = null;
      target.tv_home_passenger_totalroute = null;
      target.rl = null;
      target.rl_home_passenger_totalroute = null;
      target.tsHomePassengerShow = null;
      // The listener is removed through clickView, since the holder has no field for this view.
      clickView.setOnClickListener(null);
    }
  }
}
