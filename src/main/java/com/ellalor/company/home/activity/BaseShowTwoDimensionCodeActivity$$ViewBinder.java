/*
 * Wires the views of a BaseShowTwoDimensionCodeActivity layout to its fields and click handler,
 * then undoes that wiring on unbind. Both bind overloads and createUnbinder cast the target to T
 * and delegate, so bindViews does the work. It lets the parent binder build the unbinder, looks up
 * each required view, assigns the fields, and attaches a debounced listener that forwards to
 * target.onClick. The returned unbinder keeps the clickable view so that unbinding can detach its
 * listener after the parent's own unbind has run.
 */
package com.ellalor.company.home.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.base.BasicActivity$$ViewBinder;

public class BaseShowTwoDimensionCodeActivity$$ViewBinder<T extends BaseShowTwoDimensionCodeActivity> extends BasicActivity$$ViewBinder {

    @Override
    public Unbinder bind(Finder finder, BasicActivity activity, Object source) {
        return bindViews(finder, (T) activity, source);
    }

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return bindViews(finder, (T) target, source);
    }

    @Override
    protected ActivityViewUnbinder createUnbinder(BasicActivity activity) {
        return newUnbinder((T) activity);
    }

    public Unbinder bindViews(final Finder finder, final T target, Object source) {
        // The cast holds only if super.bind returns the object made by createUnbinder, which this
        // class overrides to build the nested unbinder type; any other type throws
        // ClassCastException.
        final BaseShowTwoDimensionCodeUnbinder<T> unbinder = (BaseShowTwoDimensionCodeUnbinder<T>) super.bind(finder, target, source);
        View view;
        // findRequiredView throws when the id is absent from the layout, and the quoted
        // description is used in that error message.
        view = finder.findRequiredView(source, R.id.iv_twodimensioncode, "field 'ivTwodimensioncode'");
        target.ivTwodimensioncode = finder.castView(view, R.id.iv_twodimensioncode, "field 'ivTwodimensioncode'");
        view = finder.findRequiredView(source, R.id.tv_to_service_pos, "field 'tvToServicePos' and method 'onClick'");
        target.tvToServicePos = finder.castView(view, R.id.tv_to_service_pos, "field 'tvToServicePos'");
        // Kept on the unbinder so that unbindViews can clear the listener without going through
        // the target's field.
        unbinder.clickView = view;
        // A DebouncingOnClickListener drops rapid repeat taps before they reach target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    protected BaseShowTwoDimensionCodeUnbinder<T> newUnbinder(T target) {
        return new BaseShowTwoDimensionCodeUnbinder<>(target);
    }

    protected static class BaseShowTwoDimensionCodeUnbinder<T extends BaseShowTwoDimensionCodeActivity> extends ActivityViewUnbinder {

        /**
         * Non-null after a successful bindViews; unbindViews calls a method on it without a check.
         */
        View clickView;

        @Override
        protected void unbind(BasicActivity target) {
            unbindViews((T) target);
        }

        protected BaseShowTwoDimensionCodeUnbinder(T target) {
            super(target);
        }

        protected void unbindViews(T target) {
            // The parent's unbind runs first, then this class clears its own fields and listener.
            super.unbind(target);
            target.ivTwodimensioncode = null;
            clickView.setOnClickListener(null);
            target.tvToServicePos = null;
        }
    }

}
