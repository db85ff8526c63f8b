/*
 * Connects SelectPhotoDialogViewHolder to its layout. bindViews looks up the camera, album and
 * cancel text views by id, assigns them to the holder's fields, records them in
 * SelectPhotoDialogUnbinder, and attaches listeners that forward clicks to the holder's onClick.
 * The unbinder later removes those three listeners and nulls the fields, and it refuses a second
 * unbind.
 */
package com.ellalor.company.me.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class SelectPhotoDialogViewHolder$$ViewBinder<T extends SelectPhotoDialogViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  /**
   * target is final so the anonymous DebouncingOnClickListener instances can capture it. Those
   * listeners ignore a click that arrives too soon after the last one.
   */
  public Unbinder bindViews(Finder finder, final T target, Object source) {
    SelectPhotoDialogUnbinder<T> unbinder = createUnbinder(target);

    View view;
    // findRequiredView throws if tv_camera, or any later id, is missing from source. This includes
    // the album view, even when the holder later hides it.
    view = finder.findRequiredView(source, R.id.tv_camera, "field 'tv_camera' and method 'onClick'");
    target.tv_camera = finder.castView(view, R.id.tv_camera, "field 'tv_camera'");
    unbinder.cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });

    view = finder.findRequiredView(source, R.id.tv_album, "field 'tv_album' and method 'onClick'");
    target.tv_album = finder.castView(view, R.id.tv_album, "field 'tv_album'");
    unbinder.albumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });

    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
    target.tv_cancel = finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'");
    unbinder.cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    return unbinder;
  }

  protected SelectPhotoDialogUnbinder<T> createUnbinder(T target) {
    return new SelectPhotoDialogUnbinder<T>(target);
  }

  protected static class SelectPhotoDialogUnbinder<T extends SelectPhotoDialogViewHolder> implements Unbinder {
    private T target;
    View cameraView;

    View albumView;

    View cancelView;

    protected SelectPhotoDialogUnbinder(T target) {
      this.target = target;
    }

    /**
     * A null target marks bindings already cleared, which is why clearViews runs before target is
     * nulled.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      cameraView.setOnClickListener(null);
      target.tv_camera = null;
      albumView.setOnClickListener(null);
      target.tv_album = null;
      cancelView.setOnClickListener(null);
      target.tv_cancel = null;
    }
  }
}
