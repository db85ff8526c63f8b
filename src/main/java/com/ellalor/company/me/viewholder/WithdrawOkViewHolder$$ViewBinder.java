/*
 * Binds the share view shown after a successful withdrawal for ButterKnife. bindViews assigns the
 * share info TextView straight into the holder's tvShareInfo field and hooks the share button to
 * the holder's onClick through a debouncing listener. The button is kept in a WithdrawOkUnbinder,
 * whose unbind nulls tvShareInfo and removes the listener. It then clears its target, so a
 * repeated unbind throws.
 */
package com.ellalor.company.me.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class WithdrawOkViewHolder$$ViewBinder<T extends WithdrawOkViewHolder> implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return bindViews(finder, (T) target, source);
    }

    public Unbinder bindViews(Finder finder, final T target, Object source) {
        WithdrawOkUnbinder unbinder = createUnbinder(target);
        View view = finder.findRequiredView(source, R.id.tv_share_info, "field \'tvShareInfo\'");
        // castView throws if the view under tv_share_info is not a TextView, and it names the
        // field in the message.
        target.tvShareInfo = (TextView) finder.castView(view, R.id.tv_share_info, "field \'tvShareInfo\'");
        view = finder.findRequiredView(source, R.id.btn_share_oil, "method \'onClick\'");
        unbinder.shareOilView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onClick is package-private in the holder, and it can be called here because both
                // classes share a package.
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    protected WithdrawOkUnbinder<T> createUnbinder(T target) {
        return new WithdrawOkUnbinder(target);
    }

    protected static class WithdrawOkUnbinder<T extends WithdrawOkViewHolder> implements Unbinder {
        View shareOilView;
        private T target;

        protected WithdrawOkUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            releaseViews(this.target);
            this.target = null;
        }

        protected void releaseViews(T target) {
            target.tvShareInfo = null;
            this.shareOilView.setOnClickListener(null);
        }
    }
}
