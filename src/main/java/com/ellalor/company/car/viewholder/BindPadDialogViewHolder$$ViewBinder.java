/*
 * Connects the three clickable views of the tablet-binding dialog to a BindPadDialogViewHolder.
 * bindViews looks each id up in the source, stores the view in the holder's field, keeps a second
 * reference in the returned unbinder, and routes its clicks to the holder's single onClick, which
 * tells them apart by view id. The unbinder later uses its own references to remove the listeners
 * and then nulls the holder's fields.
 */
package com.ellalor.company.car.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class BindPadDialogViewHolder$$ViewBinder<T extends BindPadDialogViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Only delegates, so a subclass can change how binding works by overriding bindViews or
    // createUnbinder.
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    BindPadDialogUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent from source, so a layout missing any of the
    // three views fails here, possibly after earlier fields were already assigned.
    view = finder.findRequiredView(source, R.id.dialog_button_cancelbind, "field 'dialogButtonCancelbind' and method 'onClick'");
    target.dialogButtonCancelbind = finder.castView(view, R.id.dialog_button_cancelbind, "field 'dialogButtonCancelbind'");
    unbinder.cancelView = view;
    // Debouncing drops clicks that arrive in quick succession; its enabled flag is shared by all
    // such listeners, so tapping one button also briefly blocks the other two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_btn_bindpad, "field 'dialogBtnBindpad' and method 'onClick'");
    target.dialogBtnBindpad = finder.castView(view, R.id.dialog_btn_bindpad, "field 'dialogBtnBindpad'");
    unbinder.bindpadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bindpad_buy, "field 'tvBindpadBuy' and method 'onClick'");
    target.tvBindpadBuy = finder.castView(view, R.id.tv_bindpad_buy, "field 'tvBindpadBuy'");
    unbinder.buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });

    return unbinder;
  }

  protected BindPadDialogUnbinder<T> createUnbinder(T target) {
    return new BindPadDialogUnbinder<T>(target);
  }

  protected static class BindPadDialogUnbinder<T extends BindPadDialogViewHolder> implements Unbinder {
    private T target;
    View cancelView;
    View bindpadView;
    View buyView;

    protected BindPadDialogUnbinder(T target) { this.target = target; }

    @Override
    public final void unbind() {
      // target is nulled after unbindViews, so a second unbind call lands here and fails instead
      // of being ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      cancelView.setOnClickListener(null);
      target.dialogButtonCancelbind = null;
      bindpadView.setOnClickListener(null);
      target.dialogBtnBindpad = null;
      buyView.setOnClickListener(null);
      target.tvBindpadBuy = null;
    }
  }
}
