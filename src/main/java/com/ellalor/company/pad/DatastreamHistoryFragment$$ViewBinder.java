/*
 * Binds the single ListView of DatastreamHistoryFragment for ButterKnife by assigning it into
 * lvDsHistory, and returns an unbinder that nulls that field. The unbinder keeps no views because
 * no click listeners are installed. A second unbind throws because the target has already been
 * cleared.
 */
package com.ellalor.company.pad;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class DatastreamHistoryFragment$$ViewBinder<T extends DatastreamHistoryFragment> implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return bindViews(finder, (T) target, source);
    }

    public Unbinder bindViews(Finder finder, T target, Object source) {
        DatastreamHistoryUnbinder unbinder = createUnbinder(target);
        View view = finder.findRequiredView(source, R.id.lv_ds_history, "field \'lvDsHistory\'");
        // castView throws when lv_ds_history is not a ListView, so a mismatch in the layout shows
        // up at bind time.
        target.lvDsHistory = (ListView) finder.castView(view, R.id.lv_ds_history, "field \'lvDsHistory\'");
        return unbinder;
    }

    protected DatastreamHistoryUnbinder<T> createUnbinder(T target) {
        return new DatastreamHistoryUnbinder(target);
    }

    protected static class DatastreamHistoryUnbinder<T extends DatastreamHistoryFragment> implements Unbinder {
        private T target;

        protected DatastreamHistoryUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            releaseViews(this.target);
            // Nulling target after release is what makes a later unbind fail fast.
            this.target = null;
        }

        protected void releaseViews(T target) {
            target.lvDsHistory = null;
        }
    }
}
