/*
 * Binds a DialogPackageHolder to a layout. The month text and the recycler view are looked up by
 * id and cast into the holder's fields. The confirm button is wired to onClick through a
 * debouncing listener. The unbinder keeps that button so unbind can remove its listener while
 * clearing the two fields, and it accepts just one unbind.
 */
package com.ellalor.company.home.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class DialogPackageHolder$$ViewBinder<T extends com.ellalor.company.home.viewholder.DialogPackageHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    DialogPackageUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_month, "field 'tvMonth'");
    target.tvMonth = finder.castView(view, R.id.tv_month, "field 'tvMonth'");
    view = finder.findRequiredView(source, R.id.rcv_package, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rcv_package, "field 'mRecyclerView'");
    // The confirm button is looked up only for its click handler, so it is stored on the unbinder
    // rather than on the holder.
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    unbinder.confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    return unbinder;
  }

  protected DialogPackageUnbinder<T> createUnbinder(T target) {
    return new DialogPackageUnbinder<>(target);
  }

  protected static class DialogPackageUnbinder<T extends com.ellalor.company.home.viewholder.DialogPackageHolder> implements Unbinder {
    private T target;

    View confirmView;

    protected DialogPackageUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Throws on a repeated unbind because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    protected void clearFields(T target) {
      target.tvMonth = null;
      target.mRecyclerView = null;
      confirmView.setOnClickListener(null);
    }
  }
}
