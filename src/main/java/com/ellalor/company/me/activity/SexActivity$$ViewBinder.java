/*
 * Binds SexActivity's two option rows and the header's extra action view, sending clicks on all
 * three to the activity's onClick through debouncing listeners. Each bound view is also kept in a
 * SexUnbinder, so the listeners can be removed and the fields cleared later. The two bind
 * overloads and createUnbinder only cast the target and delegate. bindViews lets the parent binder
 * run first and then adds this screen's views to the unbinder the parent returns.
 */
package com.ellalor.company.me.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.base.BasicActivity$$ViewBinder;

public class SexActivity$$ViewBinder<T extends SexActivity> extends BasicActivity$$ViewBinder {
  @Override
  public Unbinder bind(Finder finder, BasicActivity target, Object source) {
    // Both overloads lead to the same bindViews, so the result does not depend on which signature
    // the caller picks.
    return bindViews(finder, (T) target, source);
  }

  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  @Override
  protected ActivityViewUnbinder createUnbinder(BasicActivity target) {
    // The parent's bind gets its unbinder here, which is why the cast in bindViews expects a
    // SexUnbinder.
    return newUnbinder((T) target);
  }

  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    // The parent's bindings run before this screen's own, and their unbinder is reused rather than
    // a new one being made.
    SexUnbinder unbinder = (SexUnbinder) super.bind(finder, target, source);

    View view;
    // The description string is used in the error raised when the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.uiv_male, "field 'uivMale' and method 'onClick'");
    target.uivMale = finder.castView(view, R.id.uiv_male, "field 'uivMale'");
    // The unbinder keeps the view so it can detach the listener later, even after the field has
    // been nulled.
    unbinder.uivMaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.uiv_female, "field 'uivFemale' and method 'onClick'");
    target.uivFemale = finder.castView(view, R.id.uiv_female, "field 'uivFemale'");
    unbinder.uivFemaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The header view gets only a click handler and no field on the target.
    view = finder.findRequiredView(source, R.id.tv_head_extend, "method 'onClick'");
    unbinder.tvHeadExtendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected SexUnbinder<T> newUnbinder(T target) {
    return new SexUnbinder(target);
  }

  protected static class SexUnbinder<T extends SexActivity> extends ActivityViewUnbinder {
    View uivMaleView;
    View uivFemaleView;
    View tvHeadExtendView;

    @Override
    protected void unbind(BasicActivity target) {
      unbindViews((T) target);
    }

    protected SexUnbinder(T target) {
      super(target);
    }

    protected void unbindViews(T target) {
      // The parent's unbinding runs first, then this screen's listeners and fields are cleared.
      super.unbind(target);
      uivMaleView.setOnClickListener(null);
      target.uivMale = null;
      uivFemaleView.setOnClickListener(null);
      target.uivFemale = null;
      // For the header view only the listener is removed, because this binder set no field for it.
      tvHeadExtendView.setOnClickListener(null);
    }
  }
}
