/*
 * Binds MeFragment's views by hand. bind finds the head image, nickname and unread views and
 * stores them in the fragment's fields. It then gives each id in CLICK_IDS a debouncing listener
 * that forwards the clicked view to MeFragment.onClick. The returned MeUnbinder keeps those click
 * views in matching slots, so unbind can remove every listener and null the three fields.
 */
package com.ellalor.company.me.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class MeFragment$$ViewBinder<T extends MeFragment> implements ViewBinder<T> {
  /**
   * The order here fixes the slot each view takes in MeUnbinder.clickViews, since both arrays are
   * sized by CLICK_IDS.length.
   */
  private static final int[] CLICK_IDS = {R.id.rl_me_userinfo, R.id.rl_me_message, R.id.tv_me_balance,
      R.id.tv_me_help, R.id.tv_me_contact, R.id.tv_me_third_account, R.id.tv_me_about, R.id.tv_me_setting};

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    MeUnbinder<T> unbinder = new MeUnbinder<>(target);
    View view;
    view = finder.findRequiredView(source, R.id.civ_me_head, "field 'civMeHead'");
    target.civMeHead = finder.castView(view, R.id.civ_me_head, "field 'civMeHead'");
    view = finder.findRequiredView(source, R.id.tv_me_nickname, "field 'tvMeNickname'");
    target.tvMeNickname = finder.castView(view, R.id.tv_me_nickname, "field 'tvMeNickname'");
    view = finder.findRequiredView(source, R.id.tv_me_unread, "field 'tvMeUnread'");
    target.tvMeUnread = finder.castView(view, R.id.tv_me_unread, "field 'tvMeUnread'");
    for (int i = 0; i < CLICK_IDS.length; i++) {
      view = finder.findRequiredView(source, CLICK_IDS[i], "method 'onClick'");
      // Slot i is filled before the listener is set, so every view that gets a listener is also
      // reached by unbind.
      unbinder.clickViews[i] = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    return unbinder;
  }

  protected static class MeUnbinder<T extends MeFragment> implements Unbinder {
    private T target;

    View[] clickViews = new View[CLICK_IDS.length];

    protected MeUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target serves as the bound flag: it is nulled at the end, so a second unbind fails here
      // instead of touching cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      for (View view : clickViews) {
        view.setOnClickListener(null);
      }
      target.civMeHead = null;
      target.tvMeNickname = null;
      target.tvMeUnread = null;
      target = null;
    }
  }
}
