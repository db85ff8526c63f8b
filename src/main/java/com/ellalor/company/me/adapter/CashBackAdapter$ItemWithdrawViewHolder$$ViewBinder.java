/*
 * Binds the four TextView fields of a CashBackAdapter row holder to the matching views in its row
 * and returns an Unbinder that later nulls them. bind must run before the holder reads those
 * fields. The returned unbinder's unbind may be called once only, because it drops its target
 * after clearing.
 */
package com.ellalor.company.me.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class CashBackAdapter$ItemWithdrawViewHolder$$ViewBinder<T extends CashBackAdapter.ItemWithdrawViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is made first so it holds the target. If a lookup below throws, no unbinder
        // is returned, and any fields already set stay assigned.
        CashBackUnbinder<T> unbinder = createUnbinder(target);
        // Each field takes two steps. findRequiredView throws when the id is missing from the
        // source, and castView throws when the view is not a TextView. The quoted field name only
        // labels those errors.
        View view = (View) finder.findRequiredView(source, R.id.tv_cashback_date, "field 'tv_cashback_date'");
        target.tv_cashback_date = (TextView) finder.castView(view, R.id.tv_cashback_date, "field 'tv_cashback_date'");
        view = (View) finder.findRequiredView(source, R.id.tv_cashback_money, "field 'tv_cashback_money'");
        target.tv_cashback_money = (TextView) finder.castView(view, R.id.tv_cashback_money, "field 'tv_cashback_money'");
        view = (View) finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
        target.tv_type = (TextView) finder.castView(view, R.id.tv_type, "field 'tv_type'");
        view = (View) finder.findRequiredView(source, R.id.tv_cashback_des, "field 'tv_cashback_des'");
        target.tv_cashback_des = (TextView) finder.castView(view, R.id.tv_cashback_des, "field 'tv_cashback_des'");
        return unbinder;
    }

    /**
     * Protected factory, so a subclass can return its own unbinder, for example one whose
     * clearBindings also clears added fields.
     */
    protected CashBackUnbinder<T> createUnbinder(T target) {
        return new CashBackUnbinder<>(target);
    }

    // Releases the bound views of the holder; may run only once
    protected static class CashBackUnbinder<T extends CashBackAdapter.ItemWithdrawViewHolder> implements Unbinder {
        private T target;

        protected CashBackUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            // Fields are cleared before target is dropped. Nulling target is what makes a repeat
            // call hit the exception above.
            clearBindings(target);
            target = null;
        }

        protected void clearBindings(T target) {
            target.tv_cashback_date = null;
            target.tv_cashback_money = null;
            target.tv_type = null;
            target.tv_cashback_des = null;
        }
    }
}
