/*
 * Wires the three buttons of the head image dialog to UpdateHeadImageHolder.onClick through
 * ButterKnife and keeps the wired views so their listeners can be removed later. bind casts the
 * target and hands off to bindViews. bindViews looks up each required view, stores it in a
 * HeadImageUnbinder and installs a debouncing listener that forwards the clicked view. The
 * returned unbinder may be unbound only once; a second unbind throws.
 */
package com.ellalor.company.me.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class UpdateHeadImageHolder$$ViewBinder<T extends UpdateHeadImageHolder> implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return bindViews(finder, (T) target, source);
    }

    public Unbinder bindViews(Finder finder, final T target, Object source) {
        HeadImageUnbinder unbinder = createUnbinder(target);
        // findRequiredView throws when the id is absent from source, and the text given here names
        // the binding in that error.
        View view = finder.findRequiredView(source, R.id.tv_camera, "method \'onClick\'");
        unbinder.cameraView = view;
        // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks before calling
        // doClick, so a quick double tap does not reach onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_album, "method \'onClick\'");
        unbinder.albumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_cancel, "method \'onClick\'");
        unbinder.cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    /**
     * This is an overridable factory; bindViews fills the view fields of the unbinder it returns.
     */
    protected HeadImageUnbinder<T> createUnbinder(T target) {
        return new HeadImageUnbinder(target);
    }

    protected static class HeadImageUnbinder<T extends UpdateHeadImageHolder> implements Unbinder {
        View albumView;
        View cameraView;
        View cancelView;
        private T target;

        protected HeadImageUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target doubles as the bound flag, and a null value means unbind already ran.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            releaseViews(this.target);
            this.target = null;
        }

        protected void releaseViews(T target) {
            this.cameraView.setOnClickListener(null);
            this.albumView.setOnClickListener(null);
            this.cancelView.setOnClickListener(null);
        }
    }
}
