/*
 * Binds the two view fields of a MessageFragememt from a view source and returns an Unbinder that
 * sets them back to null. bind hands off to bindViews, which creates the unbinder first and then
 * looks up and casts each required view by id. The unbinder holds the target until unbind runs; a
 * second unbind throws.
 */
package com.ellalor.company.me.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;
import com.ellalor.company.view.LoadMoreListView;

public class MessageFragememt$$ViewBinder<T extends MessageFragememt> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // bind adds nothing, so a subclass that overrides bindViews changes bind as well.
        return  bindViews(finder, target, source);
    }

    public Unbinder bindViews(Finder finder, T target, Object source) {
        MessageFragmentUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The third argument names the field in the library's message when the lookup or cast
        // fails.
        view = finder.findRequiredView(source, R.id.fragment_message_listview, "field 'listView'");
        // castView turns the found view into the field's type, LoadMoreListView for listView.
        target.listView = finder.castView(view, R.id.fragment_message_listview, "field 'listView'");
        view = finder.findRequiredView(source, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'");
        target.swipeRefreshWidget = finder.castView(view, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'");
        return unbinder;
    }
    /**
     * Simplest possible {@link Unbinder} implementation.
     */
    protected MessageFragmentUnbinder<T> createUnbinder(T target) {
        // A subclass can override this to return an unbinder that also releases its own fields.
        return new MessageFragmentUnbinder<>(target);
    }
    protected static class MessageFragmentUnbinder<T extends MessageFragememt> implements Unbinder {
        /**
         * Set to null by unbind, so this field also records whether unbind has already run.
         */
        private T target;

        protected MessageFragmentUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind()  {
            // A second unbind throws instead of quietly doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            releaseViews(target);
            this.target = null;
        }
        protected void releaseViews(T target) {
            // Nulling both fields means the fragment no longer holds its views once unbound.
            target.listView = null;
            target.swipeRefreshWidget = null;
        }
    }
}
