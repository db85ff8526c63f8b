/*
 * Binds the rounded advert image of an image row holder to the view with id iv_home_adv, and
 * returns an unbinder that later nulls that field. The lookup is required and the cast is to
 * RoundedImageView, so the layout must hold a view of that type under this id. unbind is allowed
 * once and then forgets the holder.
 */
package com.ellalor.company.home.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;
import com.ellalor.company.view.roundedimageview.RoundedImageView;

public class HomeDriverFragmentAdapter$ImageViewHolder$$ViewBinder<T extends HomeDriverFragmentAdapter.ImageViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ImageHolderUnbinder<T> unbinder = createUnbinder(target);
    View view = (View) finder.findRequiredView(source, R.id.iv_home_adv, "field 'ratioImageView'");
    target.ratioImageView = (RoundedImageView) finder.castView(view, R.id.iv_home_adv, "field 'ratioImageView'");
    return unbinder;
  }

  protected ImageHolderUnbinder<T> createUnbinder(T target) {
    return new ImageHolderUnbinder<>(target);
  }

  protected static class ImageHolderUnbinder<T extends HomeDriverFragmentAdapter.ImageViewHolder> implements Unbinder {
    private T target;

    protected ImageHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Repeat calls throw, since the first call nulled target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.ratioImageView = null;
    }
  }
}
