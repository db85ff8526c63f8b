/*
 * Binds three required views into DiscountOilRecordFragment: the rl_title view, the TabLayout and
 * the NoScrollViewPager. The title is stored as a plain View, while the other two are cast to
 * their field types through the Finder. bind delegates to bindViews, which creates the Binder
 * before any lookup. The returned Binder nulls all three fields on its single allowed unbind.
 */
package com.ellalor.company.usertypeb.fragment;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;
import com.ellalor.company.view.NoScrollViewPager;

public class DiscountOilRecordFragment$$ViewBinder<T extends DiscountOilRecordFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return bindViews(finder, target, source);
    }

    public Unbinder bindViews(Finder finder, T target, Object source) {
        Binder<T> binder = createUnbinder(target);
        View view = (View) finder.findRequiredView(source,  R.id.rl_title, "field 'mTitleView'");
        // The title field is declared as View, so the found view is assigned without a castView
        // call.
        target.mTitleView = view;
        view = (View) finder.findRequiredView(source,  R.id.tab_fragment_title, "field 'tab_fragment_title'");
        target.tab_fragment_title = (TabLayout) finder.castView(view,  R.id.tab_fragment_title, "field 'tab_fragment_title'");
        view = (View) finder.findRequiredView(source,  R.id.vp_fragment_pager, "field 'vp_fragment_pager'");
        target.vp_fragment_pager = (NoScrollViewPager) finder.castView(view,  R.id.vp_fragment_pager, "field 'vp_fragment_pager'");
        return binder;
    }

    protected Binder<T> createUnbinder(T target) {
        return new Binder<>(target);
    }

    protected static class Binder<T extends DiscountOilRecordFragment> implements Unbinder {
        private T target;

        protected Binder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // unbind clears the target, so a second call reaches this branch and throws.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.releaseViews(this.target);
                this.target = null;
            }
        }

        /**
         * All three bound fields are nulled so the fragment keeps no views after unbinding.
         */
        protected void releaseViews(T target) {
            target.mTitleView = null;
            target.tab_fragment_title = null;
            target.vp_fragment_pager = null;
        }
    }
}
