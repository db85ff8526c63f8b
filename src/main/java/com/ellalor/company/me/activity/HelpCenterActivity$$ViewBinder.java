/*
 * Connects the help-center screen's three clickable views to its onClick handler on top of the
 * base activity binding, and undoes this on unbind. bind lets the superclass bind first. It then
 * looks up each required view, stores it in the unbinder, and attaches a debouncing listener that
 * forwards the click to target.onClick. createUnbinder supplies the subclass unbinder that bind
 * casts the superclass result to. unbind clears the three listeners after the base unbinding.
 */
package com.ellalor.company.me.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ellalor.company.R;

public class HelpCenterActivity$$ViewBinder<T extends com.ellalor.company.me.activity.HelpCenterActivity> extends com.ellalor.company.base.BasicActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ViewBinderUnbinder<T> unbinder = (ViewBinderUnbinder<T>) super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the layout lacks this id, and the description string names the
    // binding in that failure.
    view = (View) finder.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });

    view = (View) finder.findRequiredView(source, R.id.tv_close, "method 'onClick'");
    unbinder.closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });

    view = (View) finder.findRequiredView(source, R.id.tv_head_extend, "method 'onClick'");
    unbinder.headExtendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });

    return unbinder;
  }

  @Override
  protected ViewBinderUnbinder<T> createUnbinder(T target) {
    return new ViewBinderUnbinder<>(target);
  }

  protected static class ViewBinderUnbinder<T extends com.ellalor.company.me.activity.HelpCenterActivity> extends com.ellalor.company.base.BasicActivity$$ViewBinder.ActivityViewUnbinder<T> {
    View backView;

    View closeView;

    View headExtendView;

    protected ViewBinderUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);

      // All three fields are filled only by bind, so this unbind is valid only after a completed
      // bind.
      backView.setOnClickListener(null);

      closeView.setOnClickListener(null);

      headExtendView.setOnClickListener(null);

    }
  }
}
