/*
 * Binds a DialogInstalmentHolder to a layout. bind looks up the pager, indicator container and
 * guide point by id and stores them in the holder's public fields. It then makes the close image
 * call dismissDialog through a debouncing listener. The returned unbinder remembers only that
 * close view, which it needs to remove the listener when unbind nulls the three fields.
 */
package com.ellalor.company.home.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class DialogInstalmentHolder$$ViewBinder<T extends com.ellalor.company.home.viewholder.DialogInstalmentHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    DialogInstalmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.ll_indicator_container, "field 'llIndicatorContainer'");
    target.llIndicatorContainer = finder.castView(view, R.id.ll_indicator_container, "field 'llIndicatorContainer'");
    view = finder.findRequiredView(source, R.id.iv_guide_point, "field 'ivGuidePoint'");
    target.ivGuidePoint = finder.castView(view, R.id.iv_guide_point, "field 'ivGuidePoint'");
    // The close image is not kept on the holder; it is found only to attach the click handler, and
    // the unbinder holds the sole reference to it.
    view = finder.findRequiredView(source, R.id.iv_instalment_close, "method 'dismissDialog'");
    unbinder.closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.dismissDialog();
      }
    });
    return unbinder;
  }

  protected DialogInstalmentUnbinder<T> createUnbinder(T target) {
    return new DialogInstalmentUnbinder<>(target);
  }

  protected static class DialogInstalmentUnbinder<T extends com.ellalor.company.home.viewholder.DialogInstalmentHolder> implements Unbinder {
    private T target;

    View closeView;

    protected DialogInstalmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Guards against a second unbind, since target is cleared after the first one finishes.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    protected void clearFields(T target) {
      target.viewPager = null;
      target.llIndicatorContainer = null;
      target.ivGuidePoint = null;
      closeView.setOnClickListener(null);
    }
  }
}
