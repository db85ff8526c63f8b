/*
 * Binds ContractUploadFailFragment through ButterKnife. bindViews writes the failure description
 * view into tvContractFailDesc and hooks the restart button to the fragment's onClick. It passes
 * the clicked view along so the fragment can switch on its id. The returned unbinder holds the
 * fragment and the button. Its unbind clears the field and removes the listener once; a second
 * unbind throws IllegalStateException.
 */
package com.ellalor.company.home.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class ContractUploadFailFragment$$ViewBinder<T extends ContractUploadFailFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(final Finder finder, final T target, Object view) {
    final ContractUploadFailViewUnbinder<T> unbinder = createUnbinder(target);
    View view1 = (View) finder.findRequiredView(view, R.id.tv_contract_fail_desc, "field 'tvContractFailDesc'");
    target.tvContractFailDesc = (TextView) finder.castView(view1, R.id.tv_contract_fail_desc, "field 'tvContractFailDesc'");
    // The restart button is needed only for its listener, so it is kept on the unbinder rather
    // than in a fragment field.
    view1 = (View) finder.findRequiredView(view, R.id.tv_restartcommitapply, "method 'onClick'");
    unbinder.clickView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
    return unbinder;
  }

  protected ContractUploadFailViewUnbinder<T> createUnbinder(T target) {
    return new ContractUploadFailViewUnbinder<>(target);
  }

  protected static class ContractUploadFailViewUnbinder<T extends ContractUploadFailFragment> implements Unbinder {
    private T target;

    View clickView;

    protected ContractUploadFailViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.tvContractFailDesc = null;
      clickView.setOnClickListener(null);
    }
  }
}
