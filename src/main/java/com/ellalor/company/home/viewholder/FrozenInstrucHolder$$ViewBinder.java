/*
 * Binds a FrozenInstrucHolder to a layout. The recycler view is looked up by id and cast into the
 * holder's field, and the share button is wired to the holder's onClick through a debouncing
 * listener. The unbinder keeps the button so unbind can remove its listener and null the field,
 * and it refuses a second unbind.
 */
package com.ellalor.company.home.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class FrozenInstrucHolder$$ViewBinder<T extends com.ellalor.company.home.viewholder.FrozenInstrucHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    FrozenInstrucUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rv_frozen_instruc, "field 'rvFrozenInstruc'");
    target.rvFrozenInstruc = finder.castView(view, R.id.rv_frozen_instruc, "field 'rvFrozenInstruc'");
    // The button is needed only for its click handler, so the unbinder, not the holder, keeps the
    // reference.
    view = finder.findRequiredView(source, R.id.btn_share_oil, "method 'onClick'");
    unbinder.shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    return unbinder;
  }

  protected FrozenInstrucUnbinder<T> createUnbinder(T target) {
    return new FrozenInstrucUnbinder<>(target);
  }

  protected static class FrozenInstrucUnbinder<T extends com.ellalor.company.home.viewholder.FrozenInstrucHolder> implements Unbinder {
    private T target;

    View shareView;

    protected FrozenInstrucUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // target is nulled after the first unbind, so this check catches a repeated call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    protected void clearFields(T target) {
      target.rvFrozenInstruc = null;
      shareView.setOnClickListener(null);
    }
  }
}
