/*
 * Binds CarUnbindPadFragment's three views from the inflated source and returns an unbinder that
 * undoes the binding. bindViews looks up each required view by id, casts it into the target's
 * field, and gives the install button and the service link a debouncing click listener that
 * forwards to onClicl. Those two views are kept in the unbinder so their listeners can be removed
 * later. unbind clears the listeners and nulls the fields, and can succeed only once.
 */
package com.ellalor.company.car.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class CarUnbindPadFragment$$ViewBinder<T extends CarUnbindPadFragment> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    CarUnbindPadUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // The description string names the field and method in the error raised when this id is
    // missing from the layout.
    view = (View) finder.findRequiredView(source, R.id.btn_to_installpad, "field 'btnToInstallpad' and method 'onClicl'");
    target.btnToInstallpad = (Button) finder.castView(view, R.id.btn_to_installpad, "field 'btnToInstallpad'");
    viewBinding.btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClicl(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_check_pad_service, "field 'tvCheckPadService' and method 'onClicl'");
    target.tvCheckPadService = (TextView) finder.castView(view, R.id.tv_check_pad_service, "field 'tvCheckPadService'");
    viewBinding.serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClicl(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_car_unbind, "field 'tvCarUnbind'");
    target.tvCarUnbind = (TextView) finder.castView(view, R.id.tv_car_unbind, "field 'tvCarUnbind'");
    return viewBinding;
  }

  /**
   * Protected factory so a subclass binder can supply its own unbinder type.
   */
  protected CarUnbindPadUnbinder<T> createUnbinder(T target) {
    return new CarUnbindPadUnbinder<>(target);
  }

  protected static class CarUnbindPadUnbinder<T extends CarUnbindPadFragment> implements
      Unbinder {
    private T target;

    /**
     * Kept only so unbind can remove the click listener set on this view.
     */
    View btnView;

    View serviceView;

    protected CarUnbindPadUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws because target is nulled after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearBindings(target);
      target = null;
    }

    protected void clearBindings(T target) {
      btnView.setOnClickListener(null);
      target.btnToInstallpad = null;
      serviceView.setOnClickListener(null);
      target.tvCheckPadService = null;
      // tvCarUnbind never got a listener, so only its field is cleared.
      target.tvCarUnbind = null;
    }
  }
}
