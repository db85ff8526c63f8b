/*
 * Wires a SelectBankDialogViewHolder to its views. bind looks up four required views in the
 * source, stores them in the holder's fields, and sends taps on the close and confirm views to the
 * holder's click method. It returns an unbinder that keeps the two clickable views, so unbind can
 * detach their listeners and null every bound field. bind must run before unbind, and unbind may
 * run only once per bind.
 */
package com.ellalor.company.pad;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class SelectBankDialogViewHolder$$ViewBinder<T extends SelectBankDialogViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    SelectBankUnbinder<T> unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, R.id.loopview, "field 'loopView'");
    target.loopView = finder.castView(view, R.id.loopview, "field 'loopView'");
    view = finder.findRequiredView(source, R.id.tv_close_selectbank, "field 'tvCloseSelectBank' and method 'click'");
    target.tvCloseSelectBank = finder.castView(view, R.id.tv_close_selectbank, "field 'tvCloseSelectBank'");
    // Kept on the unbinder because the holder's field is nulled on unbind, yet the listener must
    // still be removed from this view.
    unbinder.closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_certain_selectbank, "field 'tvCertainSelectBank' and method 'click'");
    target.tvCertainSelectBank = finder.castView(view, R.id.tv_certain_selectbank, "field 'tvCertainSelectBank'");
    unbinder.certainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_select_title, "field 'tvSelectTitle'");
    target.tvSelectTitle = finder.castView(view, R.id.tv_select_title, "field 'tvSelectTitle'");

    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can return its own unbinder type.
   */
  protected SelectBankUnbinder<T> createUnbinder(T target) {
    return new SelectBankUnbinder<>(target);
  }

  protected static class SelectBankUnbinder<T extends SelectBankDialogViewHolder> implements Unbinder {
    View closeView;
    View certainView;
    private T target;

    protected SelectBankUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind finds target already null and throws, so each binding can be released
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearBindings(target);
      target = null;
    }

    protected void clearBindings(T target) {
      target.loopView = null;
      closeView.setOnClickListener(null);
      target.tvCloseSelectBank = null;
      certainView.setOnClickListener(null);
      target.tvCertainSelectBank = null;
      target.tvSelectTitle = null;
    }
  }
}
