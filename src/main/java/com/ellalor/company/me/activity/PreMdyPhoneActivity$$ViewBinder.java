/*
 * Binds PreMdyPhoneActivity's old-phone label and connects its change-phone button to onClick,
 * after the base BasicActivity bindings. Both untyped bind entry points cast to T and forward to
 * the typed overload. PreMdyPhoneUnbinder keeps the button so that unbinding can remove its
 * listener and null the label.
 */
package com.ellalor.company.me.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.base.BasicActivity$$ViewBinder;

public class PreMdyPhoneActivity$$ViewBinder<T extends PreMdyPhoneActivity>
  extends BasicActivity$$ViewBinder
{
  @Override
  public Unbinder bind(Finder finder, BasicActivity activity, Object source)
  {
    return bind(finder, (T) activity, source);
  }

  @Override
  public Unbinder bind(Finder finder, Object target, Object source)
  {
    // Casting to T picks the typed overload. A target of another type fails with
    // ClassCastException.
    return bind(finder, (T) target, source);
  }

  @Override
  protected BasicActivity$$ViewBinder.ActivityViewUnbinder createUnbinder(BasicActivity activity)
  {
    return createUnbinder((T) activity);
  }

  public Unbinder bind(Finder finder, T target, Object source)
  {
    // Base bindings run first. The cast expects the unbinder built by createUnbinder below.
    PreMdyPhoneUnbinder unbinder = (PreMdyPhoneUnbinder) super.bind(finder, target, source);
    View view = (View) finder.findRequiredView(source, R.id.tv_old_phone, "field 'tvOldPhone'");
    target.tvOldPhone = (TextView) finder.castView(view, R.id.tv_old_phone, "field 'tvOldPhone'");
    view = (View) finder.findRequiredView(source, R.id.tv_mdy_phone, "method 'onClick'");
    // Stored so unbindViews can clear the listener, which holds the target and would keep the
    // activity reachable.
    unbinder.changePhoneButton = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    return unbinder;
  }
  
  protected PreMdyPhoneUnbinder<T> createUnbinder(T target)
  {
    return new PreMdyPhoneUnbinder<>(target);
  }
  
  protected static class PreMdyPhoneUnbinder<T extends PreMdyPhoneActivity>
    extends BasicActivity$$ViewBinder.ActivityViewUnbinder
  {
    View changePhoneButton;

    @Override
    protected void unbind(BasicActivity activity)
    {
      // The base unbinding runs before this class clears tvOldPhone and the button listener.
      unbindViews((T) activity);
    }
    
    protected PreMdyPhoneUnbinder(T target)
    {
      super(target);
    }
    
    protected void unbindViews(T target)
    {
      super.unbind(target);
      target.tvOldPhone = null;
      changePhoneButton.setOnClickListener(null);
    }
  }
}
