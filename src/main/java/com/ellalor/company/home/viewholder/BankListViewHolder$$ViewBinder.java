/*
 * Binds a BankListViewHolder to its layout. bind looks up four required views by id and casts them
 * into the holder's fields. It also wires the close and confirm views to the holder's click method
 * through debouncing listeners. The returned unbinder keeps those two clickable views, so unbind
 * can later detach their listeners and null every bound field. unbind may run only once per bind.
 */
package com.ellalor.company.home.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class BankListViewHolder$$ViewBinder<T extends com.ellalor.company.home.viewholder.BankListViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so the clickable views can be recorded on it as they are
    // found.
    BankListUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.loopview, "field 'loopView'");
    target.loopView = finder.castView(view, R.id.loopview, "field 'loopView'");
    // findRequiredView throws with this description when the id is absent, so every one of these
    // ids must exist in the layout passed as source.
    view = finder.findRequiredView(source, R.id.tv_close_selectbank, "field 'tvCloseSelectBank' and method 'click'");
    target.tvCloseSelectBank = finder.castView(view, R.id.tv_close_selectbank, "field 'tvCloseSelectBank'");
    unbinder.closeView = view;
    // Close and confirm both go to the same click method, which tells them apart by the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_certain_selectbank, "field 'tvCertainSelectBank' and method 'click'");
    target.tvCertainSelectBank = finder.castView(view, R.id.tv_certain_selectbank, "field 'tvCertainSelectBank'");
    unbinder.certainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_select_title, "field 'tvSelectTitle'");
    target.tvSelectTitle = finder.castView(view, R.id.tv_select_title, "field 'tvSelectTitle'");
    return unbinder;
  }

  /**
   * Overridable factory for the unbinder, so a subclass can return a subtype that clears more
   * fields.
   */
  protected BankListUnbinder<T> createUnbinder(T target) {
    return new BankListUnbinder<>(target);
  }

  protected static class BankListUnbinder<T extends com.ellalor.company.home.viewholder.BankListViewHolder> implements Unbinder {
    private T target;

    View closeView;

    View certainView;

    protected BankListUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind call fails here because target was set to null after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    protected void clearFields(T target) {
      target.loopView = null;
      closeView.setOnClickListener(null);
      target.tvCloseSelectBank = null;
      certainView.setOnClickListener(null);
      target.tvCertainSelectBank = null;
      target.tvSelectTitle = null;
    }
  }
}
