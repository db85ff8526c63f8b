/*
 * Binds the instruction dialog's description text and confirm button to DialogViewHolder. The
 * button gets a debounced listener that calls the holder's onClick. The unbinder keeps that button
 * so the listener can be removed later.
 */
package com.ellalor.company.home.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class HomeDriverBRoleFragment$DialogViewHolder$$ViewBinder<T extends HomeDriverBRoleFragment.DialogViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    DialogBindingUnbinder<T> unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, R.id.tv_show_instruction_desc, "field 'tvShowInstructionDesc'");
    target.tvShowInstructionDesc = finder.castView(view, R.id.tv_show_instruction_desc, "field 'tvShowInstructionDesc'");
    // The confirm button serves as both a field and a click source, so its lookup description
    // names both.
    view = finder.findRequiredView(source, R.id.tv_certain, "field 'tvCertain' and method 'onClick'");
    target.tvCertain = finder.castView(view, R.id.tv_certain, "field 'tvCertain'");
    unbinder.certainClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    return unbinder;
  }

  protected DialogBindingUnbinder<T> createUnbinder(T target) {
    return new DialogBindingUnbinder<>(target);
  }

  protected static class DialogBindingUnbinder<T extends HomeDriverBRoleFragment.DialogViewHolder> implements Unbinder {
    View certainClickView;

    private T target;

    protected DialogBindingUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the description field, then detaches the button's listener before clearing the button
     * field.
     */
    protected void unbind(T target) {
      target.tvShowInstructionDesc = null;
      certainClickView.setOnClickListener(null);
      target.tvCertain = null;
    }
  }
}
