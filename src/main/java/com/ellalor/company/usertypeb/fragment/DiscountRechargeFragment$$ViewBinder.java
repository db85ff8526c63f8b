/*
 * Binds the seven views of DiscountRechargeFragment into its public fields and returns an unbinder
 * that can clear them again. bind casts the untyped target and hands it to bindViews. bindViews
 * first creates the unbinder, then fills each field by looking up a required view by id and
 * casting it to the field's type. The unbinder keeps the target until unbind is called once, then
 * nulls all seven view fields and drops its own reference.
 */
package com.ellalor.company.usertypeb.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ellalor.company.R;

public class DiscountRechargeFragment$$ViewBinder<T extends com.ellalor.company.usertypeb.fragment.DiscountRechargeFragment>
	implements butterknife.internal.ViewBinder {

	@Override
	public Unbinder bind(Finder finder, Object target, Object source) {
		return bindViews(finder, (T) target, source);
	}

	/**
	 * ButterKnife's findRequiredView fails with an exception naming the quoted field when an id is
	 * missing, so the inflated layout must contain every id listed here.
	 */
	public Unbinder bindViews(Finder finder, T target, Object source) {
		Unbinder unbinder = createUnbinder(target);
		View view;
		view = finder.findRequiredView(source, R.id.discount_recharge, "field 'mRecharge'");
		target.mRecharge = finder.castView(view, R.id.discount_recharge, "field 'mRecharge'");
		view = finder.findRequiredView(source, R.id.tv_recharge_name, "field 'mRealName'");
		target.mRealName = finder.castView(view, R.id.tv_recharge_name, "field 'mRealName'");
		view = finder.findRequiredView(source, R.id.tv_recharge_tel, "field 'mPhone'");
		target.mPhone = finder.castView(view, R.id.tv_recharge_tel, "field 'mPhone'");
		view = finder.findRequiredView(source, R.id.tv_recharge_cardtype, "field 'mCardType'");
		target.mCardType = finder.castView(view, R.id.tv_recharge_cardtype, "field 'mCardType'");
		view = finder.findRequiredView(source, R.id.tv_recharge_cardno, "field 'mCardNo'");
		target.mCardNo = finder.castView(view, R.id.tv_recharge_cardno, "field 'mCardNo'");
		view = finder.findRequiredView(source, R.id.tv_pay_amount, "field 'mPayAmountTV'");
		target.mPayAmountTV = finder.castView(view, R.id.tv_pay_amount, "field 'mPayAmountTV'");
		view = finder.findRequiredView(source, R.id.tv_trade_amount, "field 'mTradeAmountTV'");
		target.mTradeAmountTV = finder.castView(view, R.id.tv_trade_amount, "field 'mTradeAmountTV'");
		return unbinder;
	}

	/**
	 * Kept protected so a subclass binder can return an unbinder subclass that overrides
	 * releaseViews.
	 */
	protected DiscountRechargeBindingUnbinder<T> createUnbinder(T target) {
		return new DiscountRechargeBindingUnbinder<T>(target);
	}

	protected static class DiscountRechargeBindingUnbinder<T extends DiscountRechargeFragment> implements Unbinder {

		private T target;

		protected DiscountRechargeBindingUnbinder(T target) {
			this.target = target;
		}

		/**
		 * A second call throws, because the target reference is cleared after the first release.
		 */
		@Override
		public final void unbind() {
			if (target == null)
				throw new IllegalStateException("Bindings already cleared.");
			releaseViews(target);
			this.target = null;
		}

		protected void releaseViews(T target) {
			target.mRecharge = null;
			target.mRealName = null;
			target.mPhone = null;
			target.mCardType = null;
			target.mCardNo = null;
			target.mPayAmountTV = null;
			target.mTradeAmountTV = null;
		}
	}
}
