/*
 * Wires the instalment screen's back button to InstalmentActivity.onClick on top of the base
 * activity bindings, and removes that listener on unbind. Each binding entry point leads into
 * bindViews. bindViews takes the unbinder from the base binder and then attaches the click
 * handler. ClickUnbinder keeps the clicked view so its listener can be released later.
 */
package com.ellalor.company.home.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ellalor.company.R;
import com.ellalor.company.base.BasicFragmentActivity;
import com.ellalor.company.base.BasicFragmentActivity$$ViewBinder;

public class InstalmentActivity$$ViewBinder<T extends InstalmentActivity> extends BasicFragmentActivity$$ViewBinder {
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
        // The cast expects the base bindActivity to obtain its unbinder from createUnbinder, which
        // this class overrides to return a ClickUnbinder.
        ClickUnbinder unbinder = (ClickUnbinder) super.bindActivity(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.rl_back, "method 'onClick'");
        unbinder.clickView = view;
        // Debounced so that a quick double tap does not trigger onClick, and so exitToMain, twice.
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
    protected static class ClickUnbinder<T extends InstalmentActivity> extends FragmentActivityViewUnbinder<T> {
      View clickView;
      protected ClickUnbinder(final T target) {
            super(target);
      }
      /**
       * Base views are released first; clearing the listener then drops its reference to the
       * activity.
       */
      @Override protected void unbindViews(T target) {
            super.unbindViews(target);
        clickView.setOnClickListener(null);
      }
    }
}
