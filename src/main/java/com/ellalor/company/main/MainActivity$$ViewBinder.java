/*
 * Binds MainActivity's annotated view fields by looking up each required id in `source` and
 * casting the view to the field's type. The two image buttons, scancode and switchId, also get a
 * debounced click listener that forwards to `target.onclick`. The returned BindingHolder keeps the
 * target and those two clickable views. Its `unbind` detaches the listeners, nulls every bound
 * field, and refuses a second call.
 */
package com.ellalor.company.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

// Generated code from Butter Knife. Do not modify!
public class MainActivity$$ViewBinder<T extends com.ellalor.company.main.MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Delegates to createBinding so that holder creation stays behind the overridable createHolder
    // hook.
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(final Finder finder, final T target, Object source) {
    // The holder is created before any lookup so each clickable view can be recorded in it as soon
    // as it is found.
    MainActivity$$ViewBinder.BindingHolder<T> bindingHolder = createHolder(target);
    View view;
    // A required lookup raises an exception carrying the description string when the id is missing
    // from `source`, so binding stops at the first absent view.
    view = finder.findRequiredView(source, R.id.fl_container, "field 'fl_container'");
    target.fl_container = finder.castView(view, R.id.fl_container, "field 'fl_container'");
    view = finder.findRequiredView(source, R.id.rb_tab_home, "field 'rb_tab_home'");
    target.rb_tab_home = finder.castView(view, R.id.rb_tab_home, "field 'rb_tab_home'");
    view = finder.findRequiredView(source, R.id.iv_switchid_animation, "field 'ivSwitchidAnimation'");
    target.ivSwitchidAnimation = finder.castView(view, R.id.iv_switchid_animation, "field 'ivSwitchidAnimation'");
    view = finder.findRequiredView(source, R.id.tv_switchid_animation_desc, "field 'tvSwitchidAnimationDesc'");
    target.tvSwitchidAnimationDesc = finder.castView(view, R.id.tv_switchid_animation_desc, "field 'tvSwitchidAnimationDesc'");
    view = finder.findRequiredView(source, R.id.ll_switchid_animation, "field 'llSwitchidAnimation'");
    target.llSwitchidAnimation = finder.castView(view, R.id.ll_switchid_animation, "field 'llSwitchidAnimation'");
    view = finder.findRequiredView(source, R.id.rb_tab_pad, "field 'rb_tab_pad'");
    target.rb_tab_pad = finder.castView(view, R.id.rb_tab_pad, "field 'rb_tab_pad'");
    view = finder.findRequiredView(source, R.id.rb_tab_car, "field 'rb_tab_car'");
    target.rb_tab_car = finder.castView(view, R.id.rb_tab_car, "field 'rb_tab_car'");
    view = finder.findRequiredView(source, R.id.rb_tab_me, "field 'rb_tab_me'");
    target.rb_tab_me = finder.castView(view, R.id.rb_tab_me, "field 'rb_tab_me'");
    view = finder.findRequiredView(source, R.id.rg_tab_bottom, "field 'rg_tab_bottom'");
    target.rg_tab_bottom = finder.castView(view, R.id.rg_tab_bottom, "field 'rg_tab_bottom'");
    view = finder.findRequiredView(source, R.id.main_tv_unreadmessage, "field 'mainTvUnreadmessage'");
    target.mainTvUnreadmessage = finder.castView(view, R.id.main_tv_unreadmessage, "field 'mainTvUnreadmessage'");
    // The description names both the field and the onclick method, so a lookup failure reports the
    // click binding as well.
    view = finder.findRequiredView(source, R.id.iv_activity_main_scancode, "field 'iv_activity_main_scancode' and method 'onclick'");
    target.iv_activity_main_scancode = finder.castView(view, R.id.iv_activity_main_scancode, "field 'iv_activity_main_scancode'");
    // The view is kept in the holder so clearFields can remove its listener after the target's
    // field has been nulled.
    bindingHolder.scancodeView = view;
    // The debouncing listener suppresses rapid repeated clicks before they reach `target.onclick`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onclick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_activity_main_switchId, "field 'iv_activity_main_switchId' and method 'onclick'");
    target.iv_activity_main_switchId = finder.castView(view, R.id.iv_activity_main_switchId, "field 'iv_activity_main_switchId'");
    bindingHolder.switchIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onclick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_tab_bottom, "field 'rl_tab_bottom'");
    target.rl_tab_bottom = finder.castView(view, R.id.rl_tab_bottom, "field 'rl_tab_bottom'");
    return bindingHolder;
  }

  /**
   * Subclasses can override this to supply their own BindingHolder.
   */
  protected BindingHolder<T> createHolder(T target) {
    return new BindingHolder<T>(target);
  }

  /**
   * Acts as the Unbinder that MainActivity stores and calls from onDestroy.
   */
  protected static class BindingHolder<T extends MainActivity> implements Unbinder {
    /**
     * A null target marks a holder that has already been unbound.
     */
    private T target;

    View scancodeView;

    View switchIdView;

    protected BindingHolder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of nulling fields of an activity that is no longer
      // attached.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      // Cleared only after clearFields has finished, so the fields are cleared exactly once.
      target = null;
    }

    protected void clearFields(T target) {
      target.fl_container = null;
      target.rb_tab_home = null;
      target.ivSwitchidAnimation = null;
      target.tvSwitchidAnimationDesc = null;
      target.llSwitchidAnimation = null;
      target.rb_tab_pad = null;
      target.rb_tab_car = null;
      target.rb_tab_me = null;
      target.rg_tab_bottom = null;
      target.mainTvUnreadmessage = null;
      // The listener is removed through the saved view reference, which stays valid even though
      // the activity's field is nulled on the next line.
      scancodeView.setOnClickListener(null);
      target.iv_activity_main_scancode = null;
      switchIdView.setOnClickListener(null);
      target.iv_activity_main_switchId = null;
      target.rl_tab_bottom = null;
    }
  }
}
