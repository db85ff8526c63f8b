/*
 * Binds a MessageOneFragment's RecyclerView and SwipeRefreshLayout fields from a view source and
 * returns an Unbinder that clears them. bind hands off to bindViews, which creates the unbinder
 * and then looks up and casts each required view by its id. The unbinder holds the target until
 * its single allowed unbind; calling it again throws.
 */
package com.ellalor.company.me.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class MessageOneFragment$$ViewBinder<T extends MessageOneFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Overriding bindViews in a subclass also changes what bind does.
        return  bindViews(finder, target, source);
    }

    public Unbinder bindViews(Finder finder, T target, Object source) {
        // The unbinder is made before any lookup, and it is returned once both fields are set.
        MessageOneFragmentUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The field name string is only used in the library's message for a failed lookup.
        view = finder.findRequiredView(source, R.id.fragment_message_recyclerview, "field 'mRecyclerView'");
        // castView turns the found view into a RecyclerView for mRecyclerView.
        target.mRecyclerView = finder.castView(view, R.id.fragment_message_recyclerview, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'");
        target.swipeRefreshWidget = finder.castView(view, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'");
        return unbinder;
    }
    /**
     * Simplest possible {@link Unbinder} implementation.
     */
    protected MessageOneFragmentUnbinder<T> createUnbinder(T target) {
        // Subclasses can return their own unbinder here to release extra fields.
        return new MessageOneFragmentUnbinder<>(target);
    }
    protected static class MessageOneFragmentUnbinder<T extends MessageOneFragment> implements Unbinder {
        /**
         * Becoming null after unbind is how a repeated unbind is detected.
         */
        private T target;

        protected MessageOneFragmentUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind()  {
            // Calling unbind twice throws IllegalStateException.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            releaseViews(target);
            this.target = null;
        }
        protected void releaseViews(T target) {
            // After this the fragment holds neither view.
            target.mRecyclerView = null;
            target.swipeRefreshWidget = null;
        }
    }
}
