/*
 * Binds the order details screen's text views and its confirm button on top of the parent activity
 * binder, and undoes this on unbind. bindViews first lets the parent bind and create the unbinder,
 * then fills each target field from a required view looked up by id. The confirm view also gets a
 * debouncing click listener that calls the target's onClick. The unbinder remembers that view so
 * it can detach the listener later.
 */
package com.ellalor.company.home.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity$$ViewBinder;

public class OrderInfoNewActivity$$ViewBinder<T extends OrderInfoNewActivity> extends BasicActivity$$ViewBinder<T> {
  @Override 
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    // Unlike the fragment-activity binders, this one goes through the parent's bind. The cast
    // relies on the parent building its unbinder through createUnbinder, overridden below.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.tv_order_carinfo, "field 'tvOrderCarinfo'");
    target.tvOrderCarinfo = finder.castView(view, R.id.tv_order_carinfo, "field 'tvOrderCarinfo'");
    view = finder.findRequiredView(source, R.id.tv_order_name, "field 'tvOrderName'");
    target.tvOrderName = finder.castView(view, R.id.tv_order_name, "field 'tvOrderName'");
    view = finder.findRequiredView(source, R.id.tv_order_ownerphone, "field 'tvOrderOwnerphone'");
    target.tvOrderOwnerphone = finder.castView(view, R.id.tv_order_ownerphone, "field 'tvOrderOwnerphone'");
    view = finder.findRequiredView(source, R.id.tv_invitation_code, "field 'tvInvitationCode'");
    target.tvInvitationCode = finder.castView(view, R.id.tv_invitation_code, "field 'tvInvitationCode'");
    view = finder.findRequiredView(source, R.id.tv_order_installlist, "field 'tvOrderInstalllist'");
    target.tvOrderInstalllist = finder.castView(view, R.id.tv_order_installlist, "field 'tvOrderInstalllist'");
    // The description string names both the field and the onClick method, because this one view
    // serves both bindings.
    view = finder.findRequiredView(source, R.id.tv_activity_orderinfo_certain, "field 'tvActivityOrderinfoCertain' and method 'onClick'");
    target.tvActivityOrderinfoCertain = finder.castView(view, R.id.tv_activity_orderinfo_certain, "field 'tvActivityOrderinfoCertain'");
    // The button is saved here because view is reused for the channel-name lookup just below, and
    // unbind needs the button to remove its listener.
    unbinder.clickView = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first has
    // been dispatched, so one quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override 
      public void doClick(View view) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_channel_name, "field 'tvChannelName'");
    target.tvChannelName = finder.castView(view, R.id.tv_channel_name, "field 'tvChannelName'");
    return unbinder;
  }

  @Override 
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OrderInfoNewActivity> extends BasicActivity$$ViewBinder.ActivityViewUnbinder<T> {
    /**
     * Holds the confirm button between bind and unbind. It is set only in bindViews.
     */
    View clickView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);
      target.tvOrderCarinfo = null;
      target.tvOrderName = null;
      target.tvOrderOwnerphone = null;
      target.tvInvitationCode = null;
      target.tvOrderInstalllist = null;
      // Removing the listener drops the anonymous class that captures the target, so the button no
      // longer holds the activity.
      clickView.setOnClickListener(null);
      target.tvActivityOrderinfoCertain = null;
      target.tvChannelName = null;
    }
  }
}
