/*
 * Binds RegisterActivity's six view fields from the layout source through ButterKnife's Finder,
 * after the parent binder has bound the views that BasicLoginActivity declares. All three entry
 * points cast the target to T and funnel into bindViews. The next button and the countdown view
 * also get debounced click listeners that both call the activity's single onClick. The returned
 * ViewUnbinder keeps those two views so that unbindViews can detach their listeners and null every
 * field, after the parent's own unbinding has run.
 */
package com.ellalor.company.main;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ellalor.company.R;
import com.ellalor.company.base.BasicLoginActivity;
import com.ellalor.company.base.BasicLoginActivity$$ViewBinder;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> extends BasicLoginActivity$$ViewBinder {

  @Override
  public butterknife.Unbinder bindActivity(Finder finder, com.ellalor.company.base.BasicLoginActivity target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  @Override
  protected BasicLoginActivity$$ViewBinder.LoginActivityViewUnbinder createUnbinderForActivity(com.ellalor.company.base.BasicLoginActivity target) {
    return createUnbinder((T) target);
  }

  @Override
  public butterknife.Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  public butterknife.Unbinder bindViews(Finder finder, final T target, Object source) {
    // The cast requires the parent's unbinder to be the ViewUnbinder built by
    // createUnbinderForActivity below. Base-class views are bound before this class's own views.
    ViewUnbinder unbinder = (ViewUnbinder) super.bindActivity(finder, target, source);
    View view;
    // findRequiredView throws if the id is absent from the source, and the quoted description is
    // used in that error message.
    view = finder.findRequiredView(source, R.id.et_reg_phone, "field 'etRegPhone'");
    target.etRegPhone = finder.castView(view, R.id.et_reg_phone, "field 'etRegPhone'");
    view = finder.findRequiredView(source, R.id.et_reg_validatecode, "field 'etRegValidatecode'");
    target.etRegValidatecode = finder.castView(view, R.id.et_reg_validatecode, "field 'etRegValidatecode'");
    view = finder.findRequiredView(source, R.id.btn_reg_next, "field 'btnRegNext' and method 'onClick'");
    target.btnRegNext = finder.castView(view, R.id.btn_reg_next, "field 'btnRegNext'");
    // The view is kept on the unbinder because only the view reference, not the field, is used
    // later to remove the listener.
    unbinder.nextButtonView = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession. Both
    // listeners call the same onClick, which branches on the view id.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_reg_countdown, "field 'tvRegCountdown' and method 'onClick'");
    target.tvRegCountdown = finder.castView(view, R.id.tv_reg_countdown, "field 'tvRegCountdown'");
    unbinder.countdownView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_reg_phone, "field 'ivRegPhone'");
    target.ivRegPhone = finder.castView(view, R.id.iv_reg_phone, "field 'ivRegPhone'");
    view = finder.findRequiredView(source, R.id.tv_bind_instruc, "field 'tvBindInstruc'");
    target.tvBindInstruc = finder.castView(view, R.id.tv_bind_instruc, "field 'tvBindInstruc'");
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<T>(target);
  }

  protected static class ViewUnbinder<T extends RegisterActivity> extends com.ellalor.company.base.BasicLoginActivity$$ViewBinder.LoginActivityViewUnbinder<T> {

    View nextButtonView;

    View countdownView;

    protected ViewUnbinder(final T target) {
      super(target);
    }

    @Override
    protected void unbindViews(T target) {
      // Parent fields are cleared first, then this class's fields. Removing the two listeners
      // stops the views from holding a reference back to the activity.
      super.unbindViews(target);
      target.etRegPhone = null;
      target.etRegValidatecode = null;
      nextButtonView.setOnClickListener(null);
      target.btnRegNext = null;
      countdownView.setOnClickListener(null);
      target.tvRegCountdown = null;
      target.ivRegPhone = null;
      target.tvBindInstruc = null;
    }
  }
}
