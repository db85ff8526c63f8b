/*
 * Wires MyBillsActivity's tab strip, pager, expected-amount label and submit button to views in
 * the inflated layout, and undoes that wiring later. The untyped entry points inherited from
 * BasicFragmentActivity$$ViewBinder cast their argument and forward to the typed overloads. As a
 * result, the base class's views are bound first and this class then adds its own. The
 * ActivityUnbinder returned by bindViews keeps the submit view so that its click listener can be
 * removed when the activity unbinds.
 */
package com.ellalor.company.me.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ellalor.company.R;
import com.ellalor.company.base.BasicFragmentActivity;
import com.ellalor.company.base.BasicFragmentActivity$$ViewBinder;

public class MyBillsActivity$$ViewBinder<T extends MyBillsActivity>
  extends BasicFragmentActivity$$ViewBinder
{
  @Override
  public Unbinder bindViews(Finder finder, BasicFragmentActivity activity, Object source)
  {
    // The cast to T makes overload resolution pick the more specific typed bindViews below instead
    // of recursing into this method. A target that is not a MyBillsActivity fails with
    // ClassCastException.
    return bindViews(finder, (T) activity, source);
  }

  @Override
  protected BasicFragmentActivity$$ViewBinder.FragmentActivityViewUnbinder createUnbinder(BasicFragmentActivity activity)
  {
    return createUnbinder((T) activity);
  }

  @Override
  public Unbinder bind(Finder finder, Object target, Object source)
  {
    return bindViews(finder, (T) target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source)
  {
    // The cast expects the base binder to return the ActivityUnbinder built by createUnbinder. The
    // base views are bound before any of the fields below.
    ActivityUnbinder unbinder = (ActivityUnbinder) super.bindViews(finder, target, source);
    // findRequiredView fails with the quoted description when the id is absent from the layout.
    // castView fails the same way when the view has the wrong type.
    View view = (View) finder.findRequiredView(source, R.id.tab_fragment_title, "field 'tab_fragment_title'");
    target.tab_fragment_title = (TabLayout) finder.castView(view, R.id.tab_fragment_title, "field 'tab_fragment_title'");
    view = (View) finder.findRequiredView(source, R.id.vp_fragment_pager, "field 'vp_fragment_pager'");
    target.vp_fragment_pager = (ViewPager) finder.castView(view, R.id.vp_fragment_pager, "field 'vp_fragment_pager'");
    view = (View) finder.findRequiredView(source, R.id.tv_expect_money, "field 'tv_expect_money'");
    target.tv_expect_money = (TextView) finder.castView(view, R.id.tv_expect_money, "field 'tv_expect_money'");
    view = (View) finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
    target.tv_submit = (TextView) finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    // Kept on the unbinder because the listener below captures target; unbindViews clears it so
    // the submit view stops holding the activity.
    unbinder.submitView = view;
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
  
  protected ActivityUnbinder<T> createUnbinder(T target)
  {
    return new ActivityUnbinder<>(target);
  }
  
  protected static class ActivityUnbinder<T extends MyBillsActivity>
    extends BasicFragmentActivity$$ViewBinder.FragmentActivityViewUnbinder<T>
  {
    View submitView;
    
    protected ActivityUnbinder(T target)
    {
      super(target);
    }
    
    @Override
    protected void unbindViews(T target)
    {
      super.unbindViews(target);
      target.tab_fragment_title = null;
      target.vp_fragment_pager = null;
      target.tv_expect_money = null;
      submitView.setOnClickListener(null);
      target.tv_submit = null;
    }
  }
}
