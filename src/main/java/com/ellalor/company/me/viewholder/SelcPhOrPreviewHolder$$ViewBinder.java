/*
 * Connects SelcPhOrPreviewHolder to its layout. bindViews looks up the camera, album, cancel and
 * preview text views by id, stores each in the holder's field, keeps it in
 * SelcPhOrPreviewUnbinder, and attaches a listener that forwards clicks to the holder's onClick.
 * All four views are clickable, so clearViews removes four listeners and nulls four fields. unbind
 * may run once: target is nulled after clearing, and a second call throws.
 */
package com.ellalor.company.me.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class SelcPhOrPreviewHolder$$ViewBinder<T extends SelcPhOrPreviewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  /**
   * target must be final for the anonymous listeners to capture it. Each DebouncingOnClickListener
   * drops a click that follows the previous one too closely.
   */
  public Unbinder bindViews(Finder finder, final T target, Object source) {
    SelcPhOrPreviewUnbinder<T> unbinder = createUnbinder(target);

    View view;
    // findRequiredView throws if the id is not in source, so all four views must exist in the
    // layout.
    view = finder.findRequiredView(source, R.id.tv_camera, "field 'tvCamera' and method 'onClick'");
    target.tvCamera = finder.castView(view, R.id.tv_camera, "field 'tvCamera'");
    unbinder.cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });

    view = finder.findRequiredView(source, R.id.tv_album, "field 'tvAlbum' and method 'onClick'");
    target.tvAlbum = finder.castView(view, R.id.tv_album, "field 'tvAlbum'");
    unbinder.albumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });

    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    unbinder.cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });

    view = finder.findRequiredView(source, R.id.tv_photo_preview, "field 'tvPhotoPreview' and method 'onClick'");
    target.tvPhotoPreview = finder.castView(view, R.id.tv_photo_preview, "field 'tvPhotoPreview'");
    unbinder.photoPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    return unbinder;
  }

  protected SelcPhOrPreviewUnbinder<T> createUnbinder(T target) {
    return new SelcPhOrPreviewUnbinder<T>(target);
  }

  protected static class SelcPhOrPreviewUnbinder<T extends SelcPhOrPreviewHolder> implements Unbinder {
    private T target;
    View cameraView;

    View albumView;

    View cancelView;

    View photoPreviewView;

    protected SelcPhOrPreviewUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Listeners are removed through the unbinder's stored views, so this does not depend on the
     * target's fields still being set.
     */
    protected void clearViews(T target) {
      cameraView.setOnClickListener(null);
      target.tvCamera = null;
      albumView.setOnClickListener(null);
      target.tvAlbum = null;
      cancelView.setOnClickListener(null);
      target.tvCancel = null;
      photoPreviewView.setOnClickListener(null);
      target.tvPhotoPreview = null;
    }
  }
}
