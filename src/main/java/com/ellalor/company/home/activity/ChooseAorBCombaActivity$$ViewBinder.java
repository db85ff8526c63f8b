/*
 * Connects the ChooseAorBCombaActivity layout to its fields and click handling, then reverses this
 * on unbind. Both bind overloads and createUnbinder cast to T and route to bindViews. bindViews
 * lets the parent binder create the unbinder, resolves each required view and assigns the matching
 * field. For the plan-A row, the confirm button and the back view, it also attaches a debounced
 * listener that forwards to target.onClick. The unbinder records those three views so it can
 * detach their listeners after the parent's unbind.
 */
package com.ellalor.company.home.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.base.BasicActivity$$ViewBinder;

public class ChooseAorBCombaActivity$$ViewBinder<T extends ChooseAorBCombaActivity> extends BasicActivity$$ViewBinder {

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
        // The cast holds only if super.bind returns the object built by createUnbinder, which this
        // class overrides; any other type throws ClassCastException.
        final ChooseAorBCombaUnbinder<T> unbinder = (ChooseAorBCombaUnbinder<T>) super.bind(finder, target, source);
        View view;
        // findRequiredView throws if the id is missing from the layout; view_flag_a is stored as a
        // plain View, so no cast is needed.
        view = finder.findRequiredView(source, R.id.view_flag_a, "field 'viewFlagA'");
        target.viewFlagA = view;
        view = finder.findRequiredView(source, R.id.checkbox_combo_a, "field 'checkboxComboA'");
        target.checkboxComboA = finder.castView(view, R.id.checkbox_combo_a, "field 'checkboxComboA'");
        // The description names both the field and the handler because this one view serves both.
        view = finder.findRequiredView(source, R.id.ll_combo_a, "field 'llComboA' and method 'onClick'" );
        target.llComboA = finder.castView(view, R.id.ll_combo_a, "field 'llComboA'");
        // Held on the unbinder so that unbindViews can clear the listener separately from
        // target.llComboA.
        unbinder.comboClickView = view;
        // Each DebouncingOnClickListener drops rapid repeat taps before they reach target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_combo_a_title, "field 'tvComboATitle'");
        target.tvComboATitle = finder.castView(view, R.id.tv_combo_a_title, "field 'tvComboATitle'");
        view = finder.findRequiredView(source, R.id.tv_combo_a_desc, "field 'tvComboADesc'");
        target.tvComboADesc = finder.castView(view, R.id.tv_combo_a_desc, "field 'tvComboADesc'");
        view = finder.findRequiredView(source, R.id.tv_combo_a_title_desc, "field 'tvComboATitleDesc'");
        target.tvComboATitleDesc = finder.castView(view, R.id.tv_combo_a_title_desc, "field 'tvComboATitleDesc'");
        // The confirm button gets both a field and a click listener, like the plan-A row.
        view = finder.findRequiredView(source, R.id.tv_activity_chooseaorb_certain, "field 'tvActivityChooseaorbCertain' and method 'onClick'" );
        target.tvActivityChooseaorbCertain = finder.castView(view, R.id.tv_activity_chooseaorb_certain, "field 'tvActivityChooseaorbCertain'");
        unbinder.certainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // rl_back has no field on the activity, so backView is the only reference used to detach
        // its listener.
        view = finder.findRequiredView(source, R.id.rl_back, "method 'onClick'");
        unbinder.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    protected ChooseAorBCombaUnbinder<T> newUnbinder(T target) {
        return new ChooseAorBCombaUnbinder<>(target);
    }

    protected static class ChooseAorBCombaUnbinder<T extends ChooseAorBCombaActivity> extends ActivityViewUnbinder {

        /**
         * These are the three views that bindViews gave click listeners; each is non-null after a
         * successful bind, and unbindViews relies on that.
         */
        View comboClickView;
        View certainView;
        View backView;

        @Override
        protected void unbind(BasicActivity target) {
            unbindViews((T) target);
        }

        protected ChooseAorBCombaUnbinder(T target) {
            super(target);
        }

        protected void unbindViews(T target) {
            // The parent's unbind runs first, then this class's fields and listeners are cleared.
            super.unbind(target);
            target.viewFlagA = null;
            target.checkboxComboA = null;
            comboClickView.setOnClickListener(null);
            target.llComboA = null;
            target.tvComboATitle = null;
            target.tvComboADesc = null;
            target.tvComboATitleDesc = null;
            certainView.setOnClickListener(null);
            target.tvActivityChooseaorbCertain = null;
            backView.setOnClickListener(null);
        }
    }

}
