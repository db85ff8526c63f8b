/*
 * Connects PadBindCommitedActivity's btn_bindpad_readed button to its no-argument onClick after
 * the base BasicActivity bindings. It returns a PadBindCommitedUnbinder that remembers the button.
 * When the base unbind hook runs, unbindViews performs the base unbinding and then removes the
 * button's listener, which captures the target activity.
 */
package com.ellalor.company.me.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.base.BasicActivity$$ViewBinder;

public class PadBindCommitedActivity$$ViewBinder<T extends PadBindCommitedActivity>
  extends BasicActivity$$ViewBinder
{
  @Override
  public Unbinder bind(Finder finder, BasicActivity activity, Object source)
  {
    // The cast to T selects the typed bind overload below instead of recursing into this one.
    return bind(finder, (T) activity, source);
  }

  @Override
  public Unbinder bind(Finder finder, Object target, Object source)
  {
    return bind(finder, (T) target, source);
  }

  @Override
  protected BasicActivity$$ViewBinder.ActivityViewUnbinder createUnbinder(BasicActivity activity)
  {
    return createUnbinder((T) activity);
  }

  public Unbinder bind(Finder finder, T target, Object source)
  {
    // The cast relies on the unbinder from the base bind being the one that createUnbinder builds.
    PadBindCommitedUnbinder unbinder = (PadBindCommitedUnbinder) super.bind(finder, target, source);
    View view = (View) finder.findRequiredView(source, R.id.btn_bindpad_readed, "method 'onClick'");
    unbinder.readedButton = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        // The clicked view is dropped because the target's onClick takes no argument.
        target.onClick();
      }
    });
    return unbinder;
  }
  
  protected PadBindCommitedUnbinder<T> createUnbinder(T target)
  {
    return new PadBindCommitedUnbinder<>(target);
  }
  
  protected static class PadBindCommitedUnbinder<T extends PadBindCommitedActivity>
    extends BasicActivity$$ViewBinder.ActivityViewUnbinder
  {
    View readedButton;

    @Override
    protected void unbind(BasicActivity activity)
    {
      // Forwards the base unbind hook so that the button listener is cleared after the base
      // unbinding.
      unbindViews((T) activity);
    }
    
    protected PadBindCommitedUnbinder(T target)
    {
      super(target);
    }
    
    protected void unbindViews(T target)
    {
      super.unbind(target);
      readedButton.setOnClickListener(null);
    }
  }
}
