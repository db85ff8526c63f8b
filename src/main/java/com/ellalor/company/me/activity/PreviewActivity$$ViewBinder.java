/*
 * Fills PreviewActivity's pvDisplay field with the PhotoView whose id is pv_display, after the
 * base binder has done its own binding. No click listeners are set here, so the unbinder keeps no
 * views of its own. Unbinding calls the base unbind and then clears pvDisplay.
 */
package com.ellalor.company.me.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.base.BasicActivity$$ViewBinder;

import uk.co.senab.photoview.PhotoView;

public class PreviewActivity$$ViewBinder<T extends PreviewActivity> extends BasicActivity$$ViewBinder {
  @Override public Unbinder bind(Finder finder, BasicActivity target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  @Override public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  @Override protected InnerUnbinder createUnbinder(BasicActivity target) {
    return newUnbinder((T) target);
  }

  public Unbinder bindViews(Finder finder, final T target, Object source) {
    PreviewUnbinder unbinder = (PreviewUnbinder) super.bind(finder, target, source);
    View view;
    // Butterknife uses the description string to name the field in the error it raises when the id
    // is missing from the layout; castView then converts the view to the field's PhotoView type.
    view = finder.findRequiredView(source, R.id.pv_display, "field 'pvDisplay'");
    target.pvDisplay = finder.castView(view, R.id.pv_display, "field 'pvDisplay'");
    return unbinder;
  }

  protected PreviewUnbinder<T> newUnbinder(T target) {
    return new PreviewUnbinder<>(target);
  }

  protected static class PreviewUnbinder<T extends PreviewActivity> extends InnerUnbinder {
    @Override protected void unbind(BasicActivity target) {
      this.unbindViews((T) target);
    }
    

    protected PreviewUnbinder(T target) {
      super(target);
    }

    protected void unbindViews(T target) {
      super.unbind(target);
      target.pvDisplay = null;
    }
  }
}
