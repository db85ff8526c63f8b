package com.ellalor.company.me.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class MyBillsActivity$ViewHolder$$ViewBinder<T extends MyBillsActivity.ViewHolder>
  implements ViewBinder
{
  @Override
  public Unbinder bind(Finder finder, Object target, Object source)
  {
    return bind(finder, (T) target, source);
  }

  public Unbinder bind(Finder finder, T target, Object source)
  {
    // Created first so that the entry view can be recorded on it for later removal of its
    // listener.
    ViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view = (View) finder.findRequiredView(source, R.id.tv_wx_entry, "method 'onClick'");
    unbinder.wxEntryView = view;
    // The debouncing wrapper filters repeat taps before calling the holder's no-argument onClick.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onClick();
      }
    });
    return unbinder;
  }
  
  protected ViewHolderUnbinder<T> createUnbinder(T target)
  {
    return new ViewHolderUnbinder<>(target);
  }
  
  protected static class ViewHolderUnbinder<T extends MyBillsActivity.ViewHolder>
    implements Unbinder
  {
    View wxEntryView;
    private T target;
    
    protected ViewHolderUnbinder(T target)
    {
      this.target = target;
    }
    
    @Override
    public final void unbind()
    {
      // A second unbind call throws, because target is set to null after the first one. That null
      // also drops the unbinder's hold on the holder.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbindViews(target);
      target = null;
    }
    
    protected void unbindViews(T target)
    {
      wxEntryView.setOnClickListener(null);
    }
  }
}
