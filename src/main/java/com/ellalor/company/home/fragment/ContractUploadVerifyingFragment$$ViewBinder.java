/*
 * Binds ContractUploadVerifyingFragment through ButterKnife by wiring one button to the fragment's
 * no-argument onClick; no fields are written. The unbinder only holds that button so unbind can
 * detach the listener, and it refuses a second unbind with IllegalStateException.
 */
package com.ellalor.company.home.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class ContractUploadVerifyingFragment$$ViewBinder<T extends ContractUploadVerifyingFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(final Finder finder, final T target, Object view) {
    final ContractUploadVerifyingViewUnbinder<T> unbinder = createUnbinder(target);
    // Looked up as a required view, so a layout without this id fails at bind time rather than on
    // the first click.
    View view1 = (View) finder.findRequiredView(view, R.id.tv_iknow, "method 'onClick'");
    unbinder.clickView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick();
      }
    });
    return unbinder;
  }

  protected ContractUploadVerifyingViewUnbinder<T> createUnbinder(T target) {
    return new ContractUploadVerifyingViewUnbinder<>(target);
  }

  protected static class ContractUploadVerifyingViewUnbinder<T extends ContractUploadVerifyingFragment> implements Unbinder {
    private T target;

    View clickView;

    protected ContractUploadVerifyingViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * There is nothing else to clear, since bindViews assigned no fragment fields.
     */
    protected void clearFields(T target) {
      clickView.setOnClickListener(null);
    }
  }
}
