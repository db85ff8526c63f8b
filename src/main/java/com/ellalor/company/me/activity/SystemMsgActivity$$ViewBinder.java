/*
 * Binds the five views of the message detail screen to SystemMsgActivity's fields. No listeners
 * are set here, so the unbinder stores no views and only nulls the fields. The bind overloads and
 * createUnbinder cast the target and delegate to bindViews, which lets the parent binder run first
 * and reuses the unbinder it returns.
 */
package com.ellalor.company.me.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.base.BasicActivity$$ViewBinder;

public class SystemMsgActivity$$ViewBinder<T extends SystemMsgActivity> extends BasicActivity$$ViewBinder {
  @Override
  public Unbinder bind(Finder finder, BasicActivity target, Object source) {
    // Both overloads lead to the same bindViews.
    return bindViews(finder, (T) target, source);
  }

  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  @Override
  protected ActivityViewUnbinder createUnbinder(BasicActivity target) {
    // This is the unbinder the parent's bind returns, which the cast in bindViews relies on.
    return newUnbinder((T) target);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    SystemMsgUnbinder unbinder = (SystemMsgUnbinder) super.bind(finder, target, source);

    View view;
    // Each view is required. A layout without one of these ids fails binding with an error that
    // names the field.
    view = finder.findRequiredView(source, R.id.iv_icon_message, "field 'ivIconMessage'");
    target.ivIconMessage = finder.castView(view, R.id.iv_icon_message, "field 'ivIconMessage'");
    view = finder.findRequiredView(source, R.id.tv_content_title_details, "field 'tvContentTitleDetails'");
    target.tvContentTitleDetails = finder.castView(view, R.id.tv_content_title_details, "field 'tvContentTitleDetails'");
    view = finder.findRequiredView(source, R.id.tv_message_detail_type, "field 'tvMessageDetailType'");
    target.tvMessageDetailType = finder.castView(view, R.id.tv_message_detail_type, "field 'tvMessageDetailType'");
    view = finder.findRequiredView(source, R.id.tv_message_detail_time, "field 'tvMessageDetailTime'");
    target.tvMessageDetailTime = finder.castView(view, R.id.tv_message_detail_time, "field 'tvMessageDetailTime'");
    view = finder.findRequiredView(source, R.id.tv_details_content, "field 'tvDetailsContent'");
    target.tvDetailsContent = finder.castView(view, R.id.tv_details_content, "field 'tvDetailsContent'");
    return unbinder;
  }

  protected SystemMsgUnbinder<T> newUnbinder(T target) {
    return new SystemMsgUnbinder(target);
  }

  /**
   * No view references are kept here, because nothing was given a listener that would need
   * removing.
   */
  protected static class SystemMsgUnbinder<T extends SystemMsgActivity> extends ActivityViewUnbinder {
    @Override
    protected void unbind(BasicActivity target) {
      unbindViews((T) target);
    }

    protected SystemMsgUnbinder(T target) {
      super(target);
    }

    protected void unbindViews(T target) {
      // The parent unbinds first, then the five fields are set to null.
      super.unbind(target);
      target.ivIconMessage = null;
      target.tvContentTitleDetails = null;
      target.tvMessageDetailType = null;
      target.tvMessageDetailTime = null;
      target.tvDetailsContent = null;
    }
  }
}
