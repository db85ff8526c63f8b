/*
 * Butter Knife binder for the capture/preview dialog holder: bind finds the preview, capture and
 * cancel views by id, stores each in the holder's field and in the unbinder, and gives each a
 * debouncing click listener that calls the holder's single onClick. unbind removes those three
 * listeners and nulls the fields, and a second unbind throws because target is cleared.
 */
package com.ellalor.company.me.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class CapturePreviewHolder$$ViewBinder<T extends CapturePreviewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    CapturePreviewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_preview, "field 'tvPreview' and method 'onClick'");
    target.tvPreview = finder.castView(view, R.id.tv_preview, "field 'tvPreview'");
    // Kept in the unbinder so unbindViews can detach the listener even after the holder's field is
    // nulled.
    unbinder.previewView = view;
    // Every view forwards to the same onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_capture, "field 'tvCapture' and method 'onClick'");
    target.tvCapture = finder.castView(view, R.id.tv_capture, "field 'tvCapture'");
    unbinder.captureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    unbinder.cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable so a subclass binder can supply an unbinder that clears more fields.
   */
  protected CapturePreviewHolderUnbinder<T> createUnbinder(T target) {
    return new CapturePreviewHolderUnbinder<>(target);
  }

  protected static class CapturePreviewHolderUnbinder<T extends CapturePreviewHolder>
      implements Unbinder {
    private T target;

    View previewView;

    View captureView;

    View cancelView;

    protected CapturePreviewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      // Listeners are removed first so a click can no longer reach the holder whose fields are
      // being cleared.
      previewView.setOnClickListener(null);
      target.tvPreview = null;
      captureView.setOnClickListener(null);
      target.tvCapture = null;
      cancelView.setOnClickListener(null);
      target.tvCancel = null;
    }
  }
}
