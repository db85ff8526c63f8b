/*
 * Binds the contact-us screen's views to the activity's fields and sends clicks on three of them
 * to its onClick, on top of whatever the base binder binds. bind lets the base class bind first
 * and produce the unbinder, then looks up each view, stores it in its field, and records the
 * clickable ones on the unbinder. unbind later reverses this by removing listeners and nulling
 * fields.
 */
package com.ellalor.company.me.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity$$ViewBinder;

public class ContactUsActivity$$ViewBinder<T extends ContactUsActivity> extends BasicActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The cast works only if the base bind returns the object built by createUnbinder, which this
    // class overrides to supply the contact-us unbinder.
    ContactUsViewUnbinder<T> unbinder = (ContactUsViewUnbinder<T>) super.bind(finder, target, source);
    View view;
    // findRequiredView throws when the id is not in the source, and the quoted text names the
    // field in that error, so every view bound here must exist in the layout.
    view = (View) finder.findRequiredView(source, R.id.tv_activity_ContactUs_BusinessTalks, "field 'tvActivityContactUsBusinessTalks'");
    target.tvActivityContactUsBusinessTalks = (TextView) finder.castView(view,
        R.id.tv_activity_ContactUs_BusinessTalks, "field 'tvActivityContactUsBusinessTalks'");
    view = (View) finder.findRequiredView(source, R.id.ed_feedBack_content, "field 'edFeedBackContent'");
    target.edFeedBackContent = (EditText) finder.castView(view, R.id.ed_feedBack_content, "field 'edFeedBackContent'");
    view = (View) finder.findRequiredView(source, R.id.ed_feedBack_phoneNum, "field 'edFeedBackPhoneNum'");
    target.edFeedBackPhoneNum = (EditText) finder.castView(view, R.id.ed_feedBack_phoneNum, "field 'edFeedBackPhoneNum'");
    view = (View) finder.findRequiredView(source, R.id.btn_feedBack_submit, "field 'btnFeedBackSubmit' and method 'onClick'");
    target.btnFeedBackSubmit = (Button) finder.castView(view, R.id.btn_feedBack_submit, "field 'btnFeedBackSubmit'");
    // The unbinder keeps the clickable views so unbind can remove their listeners even after the
    // target's fields are nulled.
    unbinder.submitView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap on
    // submit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_root, "field 'llRoot'");
    target.llRoot = (LinearLayout) finder.castView(view, R.id.ll_root, "field 'llRoot'");
    view = (View) finder.findRequiredView(source, R.id.rl_activity_contactus_callphone, "field 'callPhone' and method 'onClick'");
    target.callPhone = (RelativeLayout) finder.castView(view, R.id.rl_activity_contactus_callphone, "field 'callPhone'");
    unbinder.callPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // This icon has no field on the activity, only a click binding, so the unbinder's reference is
    // the only handle to it.
    view = (View) finder.findRequiredView(source, R.id.iv_car_know, "method 'onClick'");
    unbinder.carKnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    return unbinder;
  }

  @Override
  protected ContactUsViewUnbinder<T> createUnbinder(T target) {
    return new ContactUsViewUnbinder<T>(target);
  }

  protected static class ContactUsViewUnbinder<T extends ContactUsActivity> extends BasicActivity$$ViewBinder.ActivityViewUnbinder<T> {
    View carKnowView;
    View submitView;
    View callPhoneView;

    protected ContactUsViewUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // Base bindings are cleared first, then listeners are removed from the saved views and the
      // fields are dropped.
      super.unbind(target);
      target.tvActivityContactUsBusinessTalks = null;
      target.edFeedBackContent = null;
      target.edFeedBackPhoneNum = null;
      submitView.setOnClickListener(null);
      target.btnFeedBackSubmit = null;
      target.llRoot = null;
      callPhoneView.setOnClickListener(null);
      target.callPhone = null;
      carKnowView.setOnClickListener(null);
    }
  }
}
