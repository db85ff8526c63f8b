/*
 * Binds the fifteen views and three strings of StagereturnOilFragment and returns an unbinder that
 * clears the views again. bind casts the untyped target and passes it to bindViews. bindViews
 * creates the unbinder first, then fills each view field by looking up a required view by id and
 * casting it to the field's type. Last, it reads the three strings from the resources of the
 * context behind the source. The unbinder holds the target until its one allowed unbind call.
 */
package com.ellalor.company.usertypeb.fragment;

import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ellalor.company.R;

public class StagereturnOilFragment$$ViewBinder<T extends com.ellalor.company.usertypeb.fragment.StagereturnOilFragment>
	implements butterknife.internal.ViewBinder {

	@Override
	public Unbinder bind(Finder finder, Object target, Object source) {
		return bindViews(finder, (T) target, source);
	}

	/**
	 * ButterKnife's findRequiredView fails with an exception naming the quoted field when an id is
	 * absent, so the layout must contain all fifteen ids.
	 */
	public Unbinder bindViews(Finder finder, T target, Object source) {
		Unbinder unbinder = createUnbinder(target);
		View view;
		view = finder.findRequiredView(source, R.id.sv_return_stage_container, "field 'mContainerSV'");
		target.mContainerSV = finder.castView(view, R.id.sv_return_stage_container, "field 'mContainerSV'");
		view = finder.findRequiredView(source, R.id.gv_stage_return_date, "field 'mGridView'");
		target.mGridView = finder.castView(view, R.id.gv_stage_return_date, "field 'mGridView'");
		view = finder.findRequiredView(source, R.id.sb_stage_return, "field 'mSeekBar'");
		target.mSeekBar = finder.castView(view, R.id.sb_stage_return, "field 'mSeekBar'");
		view = finder.findRequiredView(source, R.id.tv_stage_return_currentamount, "field 'mCurrentAmountTV'");
		target.mCurrentAmountTV = finder.castView(view, R.id.tv_stage_return_currentamount, "field 'mCurrentAmountTV'");
		view = finder.findRequiredView(source, R.id.tv_stage_return_estimatetime, "field 'mEstimateTimeTV'");
		target.mEstimateTimeTV = finder.castView(view, R.id.tv_stage_return_estimatetime, "field 'mEstimateTimeTV'");
		view = finder.findRequiredView(source, R.id.tv_stage_return_notthawamount, "field 'mNotThawAmountTV'");
		target.mNotThawAmountTV = finder.castView(view, R.id.tv_stage_return_notthawamount, "field 'mNotThawAmountTV'");
		view = finder.findRequiredView(source, R.id.tv_stage_return_thawpercent, "field 'mThawPercentTV'");
		target.mThawPercentTV = finder.castView(view, R.id.tv_stage_return_thawpercent, "field 'mThawPercentTV'");
		view = finder.findRequiredView(source, R.id.tv_stage_return_name, "field 'mNameTV'");
		target.mNameTV = finder.castView(view, R.id.tv_stage_return_name, "field 'mNameTV'");
		view = finder.findRequiredView(source, R.id.tv_stage_return_tel, "field 'mTelTV'");
		target.mTelTV = finder.castView(view, R.id.tv_stage_return_tel, "field 'mTelTV'");
		view = finder.findRequiredView(source, R.id.tv_stage_return_cardtype, "field 'mCardTypeTV'");
		target.mCardTypeTV = finder.castView(view, R.id.tv_stage_return_cardtype, "field 'mCardTypeTV'");
		view = finder.findRequiredView(source, R.id.tv_stage_return_cardno, "field 'mCardNoTV'");
		target.mCardNoTV = finder.castView(view, R.id.tv_stage_return_cardno, "field 'mCardNoTV'");
		view = finder.findRequiredView(source, R.id.tv_stage_return_overdue_icon, "field 'mOverdueIconTV'");
		target.mOverdueIconTV = finder.castView(view, R.id.tv_stage_return_overdue_icon, "field 'mOverdueIconTV'");
		view = finder.findRequiredView(source, R.id.tv_stage_return_plan, "field 'mPlanTV'");
		target.mPlanTV = finder.castView(view, R.id.tv_stage_return_plan, "field 'mPlanTV'");
		view = finder.findRequiredView(source, R.id.ll_stage_return_plan, "field 'mPlanLL'");
		target.mPlanLL = finder.castView(view, R.id.ll_stage_return_plan, "field 'mPlanLL'");
		view = finder.findRequiredView(source, R.id.ll_stage_return_currentamount, "field 'mReturnLL'");
		target.mReturnLL = finder.castView(view, R.id.ll_stage_return_currentamount, "field 'mReturnLL'");
		// The strings are read after all views are bound, from the context behind the source, so
		// their values come from the resource set in use for that context.
		Resources res = finder.getContext(source).getResources();
		// The fragment passes mTimeThaw to String.format with the not-thawed amount as its only
		// argument, so this resource text serves as a format pattern.
		target.mTimeThaw = res.getString(R.string.stage_return_time_to_thaw);
		target.mTipTimeThaw = res.getString(R.string.dialog_tip_thraw);
		target.mTipReturnPlan = res.getString(R.string.dialog_tip_plan);
		return unbinder;
	}

	/**
	 * Kept protected so a subclass binder can supply an unbinder subclass that overrides
	 * releaseViews.
	 */
	protected StagereturnBindingUnbinder<T> createUnbinder(T target) {
		return new StagereturnBindingUnbinder<T>(target);
	}

	protected static class StagereturnBindingUnbinder<T extends StagereturnOilFragment> implements Unbinder {

		private T target;

		protected StagereturnBindingUnbinder(T target) {
			this.target = target;
		}

		/**
		 * A second call throws, since the target is dropped after the first release.
		 */
		@Override
		public final void unbind() {
			if (target == null)
				throw new IllegalStateException("Bindings already cleared.");
			releaseViews(target);
			this.target = null;
		}

		/**
		 * Only the fifteen view fields are cleared; the three string fields keep their values
		 * after unbinding.
		 */
		protected void releaseViews(T target) {
			target.mContainerSV = null;
			target.mGridView = null;
			target.mSeekBar = null;
			target.mCurrentAmountTV = null;
			target.mEstimateTimeTV = null;
			target.mNotThawAmountTV = null;
			target.mThawPercentTV = null;
			target.mNameTV = null;
			target.mTelTV = null;
			target.mCardTypeTV = null;
			target.mCardNoTV = null;
			target.mOverdueIconTV = null;
			target.mPlanTV = null;
			target.mPlanLL = null;
			target.mReturnLL = null;
		}
	}
}
