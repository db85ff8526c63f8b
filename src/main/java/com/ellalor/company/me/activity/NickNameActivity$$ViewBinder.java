/*
 * Binds NickNameActivity's nickname field and connects its clear and save buttons to onClick, on
 * top of the bindings done by BasicActivity$$ViewBinder. The Object and BasicActivity entry points
 * cast to T and forward to the typed bind. NickNameUnbinder keeps both buttons so their listeners
 * can be removed when the activity unbinds.
 */
package com.ellalor.company.me.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.base.BasicActivity$$ViewBinder;

public class NickNameActivity$$ViewBinder<T extends NickNameActivity>
  extends BasicActivity$$ViewBinder
{
  @Override
  public Unbinder bind(Finder finder, BasicActivity activity, Object source)
  {
    // Casting to T makes the call resolve to the typed overload below. A target that is not a
    // NickNameActivity throws ClassCastException.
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
    // The cast expects the base bind to return the NickNameUnbinder built by createUnbinder. The
    // base views are bound before etNickname.
    NickNameUnbinder unbinder = (NickNameUnbinder) super.bind(finder, target, source);
    View view = (View) finder.findRequiredView(source, R.id.et_nickname, "field 'etNickname'");
    target.etNickname = (EditText) finder.castView(view, R.id.et_nickname, "field 'etNickname'");
    view = (View) finder.findRequiredView(source, R.id.iv_clear_empty, "method 'onClick'");
    unbinder.clearButton = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    // tv_head_extend is the title bar's extra action, which the activity labels as save. Both
    // buttons share the target's onClick, which tells them apart by view id.
    view = (View) finder.findRequiredView(source, R.id.tv_head_extend, "method 'onClick'");
    unbinder.saveButton = view;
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
  
  protected NickNameUnbinder<T> createUnbinder(T target)
  {
    return new NickNameUnbinder<>(target);
  }
  
  protected static class NickNameUnbinder<T extends NickNameActivity>
    extends BasicActivity$$ViewBinder.ActivityViewUnbinder
  {
    View clearButton;
    View saveButton;

    @Override
    protected void unbind(BasicActivity activity)
    {
      // Routes the base unbind hook to unbindViews, which runs the base unbinding first and then
      // clears this class's field and both listeners.
      unbindViews((T) activity);
    }
    
    protected NickNameUnbinder(T target)
    {
      super(target);
    }
    
    protected void unbindViews(T target)
    {
      super.unbind(target);
      target.etNickname = null;
      clearButton.setOnClickListener(null);
      saveButton.setOnClickListener(null);
    }
  }
}
