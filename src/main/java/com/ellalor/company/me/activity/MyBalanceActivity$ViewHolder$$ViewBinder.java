/*
 * Connects the tv_wx_entry click inside MyBalanceActivity.ViewHolder. bindViews finds the required
 * view in source, keeps it on a new ViewHolderUnbinder, and attaches a debouncing listener that
 * calls the holder's no-argument onClick. The unbinder holds the target until the first unbind,
 * which removes the listener and drops the target.
 */
package com.ellalor.company.me.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ellalor.company.R;

public class MyBalanceActivity$ViewHolder$$ViewBinder<T extends com.ellalor.company.me.activity.MyBalanceActivity.ViewHolder>
        implements butterknife.internal.ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, T target, Object source) {
        return bindViews(finder, target, source);
    }

    protected ViewHolderUnbinder<T> createUnbinder(T target) {
        return new ViewHolderUnbinder(target);
    }

    public Unbinder bindViews(final Finder finder, final T target, Object source) {
        ViewHolderUnbinder unbinder = createUnbinder(target);
        View view = (View) finder.findRequiredView(source, R.id.tv_wx_entry, "method 'onClick'");
        unbinder.wxEntryView = (View) view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The holder's onClick takes no view, so the clicked view p0 is not passed on.
                target.onClick();
            }
        });
        return unbinder;
    }

    protected static class ViewHolderUnbinder<T extends com.ellalor.company.me.activity.MyBalanceActivity.ViewHolder>
            implements Unbinder {
        View wxEntryView;
        private T target;

        protected ViewHolderUnbinder(final T target) {
            super();
            this.target = target;
        }

        /**
         * unbind works once: a second call finds target null and throws IllegalStateException
         * instead of clearing again.
         */
        @Override
        public final void unbind() {
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                unbindViews(this.target);
                this.target = null;
            }
        }

        /**
         * Only the listener is cleared, since this holder has no bound fields.
         */
        protected void unbindViews(final T target) {
            wxEntryView.setOnClickListener(null);
        }
    }
}
