/*
 * Binds MyOilActivity's tab bar and pager fields and wires its title extension button to onClick,
 * on top of the base activity bindings. bind and bindActivity both reach bindViews. bindViews
 * takes a ClickUnbinder from the base binder, looks up each required view by id and casts it to
 * its field type, then attaches a debounced click listener. ClickUnbinder undoes this after
 * releasing the base views: it nulls both fields and removes the listener from the stored view.
 */
package com.ellalor.company.home.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ellalor.company.R;
import com.ellalor.company.base.BasicFragmentActivity;
import com.ellalor.company.base.BasicFragmentActivity$$ViewBinder;

public class MyOilActivity$$ViewBinder<T extends MyOilActivity> extends BasicFragmentActivity$$ViewBinder {
    @Override
    public Unbinder bindActivity(Finder finder, final BasicFragmentActivity target, Object source) {
        return bindViews(finder, (T) target, source);
    }

    @Override
    protected FragmentActivityViewUnbinder createUnbinder(BasicFragmentActivity target) {
        return createUnbinder((T) target);
    }

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return bindViews(finder, (T) target, source);
    }
    public Unbinder bindViews(Finder finder, final T target, Object source) {
        // Relies on the base bindActivity building its unbinder through createUnbinder, which is
        // overridden below to return a ClickUnbinder.
        ClickUnbinder unbinder = (ClickUnbinder) super.bindActivity(finder, target, source);
        View view;
        // findRequiredView throws with the given description when the id is absent from the
        // layout, and castView does the same when the view has the wrong type.
        view = finder.findRequiredView(source, R.id.tab_fragment_title, "field 'tab_fragment_title'");
        target.tab_fragment_title = (TabLayout) finder.castView(view, R.id.tab_fragment_title, "field 'tab_fragment_title'");
        view = finder.findRequiredView(source, R.id.vp_fragment_pager, "field 'vp_fragment_pager'");
        target.vp_fragment_pager = (ViewPager) finder.castView(view, R.id.vp_fragment_pager, "field 'vp_fragment_pager'");
        view = finder.findRequiredView(source, R.id.tv_head_extend, "method 'onClick'");
        unbinder.clickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }
    protected ClickUnbinder<T> createUnbinder(T target) {
        return new ClickUnbinder<>(target);
    }
    protected static class ClickUnbinder<T extends MyOilActivity> extends FragmentActivityViewUnbinder<T> {
      /**
       * Kept so that unbindViews can clear its listener.
       */
      View clickView;
      protected ClickUnbinder(final T target) {
            super(target);
      }
      @Override protected void unbindViews(T target) {
            super.unbindViews(target);
        // Nulling the fields stops the activity from holding views after unbinding.
        target.tab_fragment_title = null;
        target.vp_fragment_pager = null;
        clickView.setOnClickListener(null);
      }
    }
}
