/*
 * Binds the data-rate header of a PadFragment.PadWifiHolder: the remaining-rate TextView, its
 * LinearLayout, and a tap on rl_wifi_rate that calls the holder's no-argument onClick. The
 * rl_wifi_rate view is not stored on the target. Only the returned PadWifiUnbinder keeps it, and
 * on unbind it removes that view's listener and clears the two fields.
 */
package com.ellalor.company.pad;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class PadFragment$PadWifiHolder$$ViewBinder<T extends PadFragment.PadWifiHolder> implements ViewBinder {
  @Override public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    PadWifiUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_remain_wifi, "field 'tvRemainWifi'");
    target.tvRemainWifi = (TextView) finder.castView(view, R.id.tv_remain_wifi, "field 'tvRemainWifi'");
    view = (View) finder.findRequiredView(source, R.id.ll_wifi_rate, "field 'llWifiRate'");
    target.llWifiRate = (LinearLayout) finder.castView(view, R.id.ll_wifi_rate, "field 'llWifiRate'");
    // rl_wifi_rate is bound only for its click, so the target has no field for it.
    view = (View) finder.findRequiredView(source, R.id.rl_wifi_rate, "method 'onClick'");
    unbinder.clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
          // The holder's onClick takes no View, so the tapped view p0 is dropped.
          target.onClick();
      }
    });
    return unbinder;
  }

  protected PadWifiUnbinder<T> createUnbinder(T target) {
    return new PadWifiUnbinder<T>(target);
  }

  protected static class PadWifiUnbinder<T extends PadFragment.PadWifiHolder> implements Unbinder {
    private T target;

    View clickView;

    protected PadWifiUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    protected void unbindViews(T target) {
      target.tvRemainWifi = null;
      target.llWifiRate = null;
      // clickView is assigned in bindViews, so this unbinder must come from a completed bind.
      clickView.setOnClickListener(null);
    }
  }
}
