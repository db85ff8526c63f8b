/*
 * Binds the two TextViews of ToActivatePadActivity and sends clicks on tvActivatepad to the
 * activity's onClick, then undoes both on unbind. Both bind overloads cast the target and go
 * through bindViews, which starts with the base binder's bind and reuses the unbinder it returns.
 */
package com.ellalor.company.home.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.base.BasicActivity$$ViewBinder;

public class ToActivatePadActivity$$ViewBinder<T extends ToActivatePadActivity> extends BasicActivity$$ViewBinder {
  @Override
  public Unbinder bind(Finder finder, BasicActivity target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  @Override
  protected BasicActivity$$ViewBinder.ActivityViewUnbinder createUnbinder(BasicActivity target) {
    return newUnbinder((T) target);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    ToActivatePadViewBinderUnbinder unbinder = (ToActivatePadViewBinderUnbinder) super.bind(finder, target, source);
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_activatepad_website, "field 'tvActivatepadWebsite'");
    target.tvActivatepadWebsite = (TextView) finder.castView(view, R.id.tv_activatepad_website, "field 'tvActivatepadWebsite'");
    view = (View) finder.findRequiredView(source, R.id.tv_activatepad, "field 'tvActivatepad' and method 'onClick'");
    target.tvActivatepad = (TextView) finder.castView(view, R.id.tv_activatepad, "field 'tvActivatepad'");
    // The clickable view is kept on the unbinder because unbindViews needs it to remove the click
    // listener.
    unbinder.clickedView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not call
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    return unbinder;
  }

  protected ToActivatePadViewBinderUnbinder<T> newUnbinder(T target) {
    return new ToActivatePadViewBinderUnbinder<>(target);
  }

  protected static class ToActivatePadViewBinderUnbinder<T extends ToActivatePadActivity> extends ActivityViewUnbinder {
    View clickedView;

    protected ToActivatePadViewBinderUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(BasicActivity target) {
      unbindViews((T) target);
    }

    /**
     * Clears the base bindings first, then nulls both fields and removes the click listener, so
     * the view no longer calls into the activity.
     */
    protected void unbindViews(T target) {
      super.unbind(target);
      target.tvActivatepadWebsite = null;
      clickedView.setOnClickListener(null);
      target.tvActivatepad = null;
    }
  }
}
