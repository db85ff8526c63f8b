/*
 * Binds the date, amount and type TextView fields of a WithDrawAdapter row holder to the views in
 * its row. It returns an Unbinder that later nulls those three fields. bind must run before the
 * holder reads them, and the unbinder may be used once only.
 */
package com.ellalor.company.me.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class WithDrawAdapter$ItemWithdrawViewHolder$$ViewBinder<T extends WithDrawAdapter.ItemWithdrawViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created first so it holds the target. If a lookup below throws, the
        // exception escapes, no unbinder is returned, and earlier fields stay set.
        WithDrawUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView throws when the id is missing from the source. castView throws when the
        // view is not a TextView. The quoted field name labels those errors only.
        View view = (View) finder.findRequiredView(source, R.id.tv_cashback_date, "field 'tv_cashback_date'");
        target.tv_cashback_date = (TextView) finder.castView(view, R.id.tv_cashback_date, "field 'tv_cashback_date'");
        view = (View) finder.findRequiredView(source, R.id.tv_cashback_money, "field 'tv_cashback_money'");
        target.tv_cashback_money = (TextView) finder.castView(view, R.id.tv_cashback_money, "field 'tv_cashback_money'");
        view = (View) finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
        target.tv_type = (TextView) finder.castView(view, R.id.tv_type, "field 'tv_type'");
        return unbinder;
    }

    /**
     * Protected factory, so a subclass can return an unbinder that also clears extra fields.
     */
    protected WithDrawUnbinder<T> createUnbinder(T target) {
        return new WithDrawUnbinder<>(target);
    }

    // Releases the bound views of the holder; may run only once
    protected static class WithDrawUnbinder<T extends WithDrawAdapter.ItemWithdrawViewHolder> implements Unbinder {
        private T target;

        protected WithDrawUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            // Clearing happens while target is still set. Nulling it afterwards makes a second
            // unbind throw.
            clearBindings(target);
            target = null;
        }

        protected void clearBindings(T target) {
            target.tv_cashback_date = null;
            target.tv_cashback_money = null;
            target.tv_type = null;
        }
    }
}
