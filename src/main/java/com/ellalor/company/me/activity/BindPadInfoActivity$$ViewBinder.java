/*
 * Wires the pad binding screen's views to the activity's fields and sends taps on the back row,
 * the protocol text and the commit button to the activity's onClick. It uses ButterKnife's Finder
 * to look up each view by id and cast it. The bind overloads and createUnbinder cast the generic
 * activity to T and hand off to bindViews and createViewUnbinder. bindViews runs the parent
 * binding first and casts its result to BindPadInfoUnbinder, which this class then fills with the
 * three clickable views. unbindViews relies on those held views to clear the listeners, and it
 * nulls every bound field after the parent has unbound its own.
 */
package com.ellalor.company.me.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.base.BasicActivity$$ViewBinder;

public class BindPadInfoActivity$$ViewBinder<T extends BindPadInfoActivity>
		extends BasicActivity$$ViewBinder {
	@Override
	public Unbinder bind(Finder finder, BasicActivity activity, Object source) {
		// The unchecked cast compiles to a cast to BindPadInfoActivity, the erased bound of T, so
		// passing any other activity fails here with a ClassCastException.
		return bindViews(finder, (T) activity, source);
	}

	@Override
	public Unbinder bind(Finder finder, Object target, Object source) {
		return bindViews(finder, (T) target, source);
	}

	@Override
	protected BasicActivity$$ViewBinder.ActivityViewUnbinder createUnbinder(BasicActivity activity) {
		return createViewUnbinder((T) activity);
	}

	protected BindPadInfoActivity$$ViewBinder.BindPadInfoUnbinder<T> createViewUnbinder(T target) {
		return new BindPadInfoActivity$$ViewBinder.BindPadInfoUnbinder(target);
	}

	public Unbinder bindViews(Finder finder, T target, Object source) {
		// The parent binder runs first and binds the base activity's views; its result must be the
		// BindPadInfoUnbinder built through this class's createUnbinder override, or this cast
		// fails.
		BindPadInfoActivity$$ViewBinder.BindPadInfoUnbinder unbinder = (BindPadInfoActivity$$ViewBinder.BindPadInfoUnbinder) super
				.bind(finder, target, source);
		// findRequiredView throws when the id is missing from the layout, and the description
		// string goes into that error message.
		View view = (View) finder.findRequiredView(source, R.id.rl_back,
				"field 'rlBack' and method 'onClick'");
		target.rlBack = ((RelativeLayout) finder.castView(view, R.id.rl_back,
				"field 'rlBack'"));
		// The view is kept in the unbinder so that unbindViews can remove this listener after the
		// field itself has been nulled.
		unbinder.rlBackView = view;
		// The debouncing listener filters out rapid repeat taps, so one burst of clicks reaches
		// onClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// This view has no click method, so only the field is set and the unbinder does not keep a
		// reference to it.
		view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
		target.tvTitle = ((TextView) finder.castView(view, R.id.tv_title,
				"field 'tvTitle'"));
		view = (View) finder.findRequiredView(source, R.id.tv_bindpad_carinfo,
				"field 'tvBindpadCarinfo'");
		target.tvBindpadCarinfo = ((TextView) finder.castView(view,
				R.id.tv_bindpad_carinfo, "field 'tvBindpadCarinfo'"));
		view = (View) finder.findRequiredView(source, R.id.tv_bindpad_padmac,
				"field 'tvBindpadPadmac'");
		target.tvBindpadPadmac = ((TextView) finder.castView(view,
				R.id.tv_bindpad_padmac, "field 'tvBindpadPadmac'"));
		view = (View) finder.findRequiredView(source, R.id.tv_bindpad_ownerphone,
				"field 'tvBindpadOwnerphone'");
		target.tvBindpadOwnerphone = ((TextView) finder.castView(view,
				R.id.tv_bindpad_ownerphone, "field 'tvBindpadOwnerphone'"));
		view = (View) finder.findRequiredView(source, R.id.et_iccid,
				"field 'etICCID'");
		target.etICCID = ((EditText) finder.castView(view, R.id.et_iccid,
				"field 'etICCID'"));
		view = (View) finder.findRequiredView(source, R.id.tv_bindpad_wifissid,
				"field 'tvBindpadWifissid'");
		target.tvBindpadWifissid = ((TextView) finder.castView(view,
				R.id.tv_bindpad_wifissid, "field 'tvBindpadWifissid'"));
		view = (View) finder.findRequiredView(source, R.id.ed_bindpad_cardnum,
				"field 'edBindpadCardnum'");
		target.edBindpadCardnum = ((EditText) finder.castView(view,
				R.id.ed_bindpad_cardnum, "field 'edBindpadCardnum'"));
		view = (View) finder.findRequiredView(source, R.id.ed_bindpad_reinput,
				"field 'edBindpadReinput'");
		target.edBindpadReinput = ((EditText) finder.castView(view,
				R.id.ed_bindpad_reinput, "field 'edBindpadReinput'"));
		view = (View) finder.findRequiredView(source, R.id.tv_repayment_protocal,
				"field 'tvRepaymentProtocal' and method 'onClick'");
		target.tvRepaymentProtocal = ((TextView) finder.castView(view,
				R.id.tv_repayment_protocal, "field 'tvRepaymentProtocal'"));
		// This is the second of the three clickable views the unbinder holds; the same onClick
		// handles it and tells it apart by id.
		unbinder.repaymentProtocalView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = (View) finder
				.findRequiredView(source, R.id.ll_agree_protocal, "field 'llAgreeProtocal'");
		target.llAgreeProtocal = ((LinearLayout) finder.castView(view,
				R.id.ll_agree_protocal, "field 'llAgreeProtocal'"));
		view = (View) finder.findRequiredView(source, R.id.btn_bindpad_commit,
				"field 'btnBindpadCommit' and method 'onClick'");
		target.btnBindpadCommit = ((Button) finder.castView(view, R.id.btn_bindpad_commit,
				"field 'btnBindpadCommit'"));
		// The commit button keeps its own reference, so its listener can be cleared independently
		// of the btnBindpadCommit field.
		unbinder.commitButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.et_bind_route, "field 'etBindRoute'");
		target.etBindRoute = ((EditText) finder.castView(view, R.id.et_bind_route,
				"field 'etBindRoute'"));
		view = (View) finder.findRequiredView(source, R.id.et_bind_maintain, "field 'etBindMaintain'");
		target.etBindMaintain = ((EditText) finder.castView(view, R.id.et_bind_maintain,
				"field 'etBindMaintain'"));
		// The same unbinder object returned by the parent is handed back, now holding the three
		// clickable views.
		return unbinder;
	}

	/**
	 * Holds only the views whose listeners must be cleared on unbind; the plain display fields
	 * need no reference here.
	 */
	protected static class BindPadInfoUnbinder<T extends BindPadInfoActivity>
			extends BasicActivity$$ViewBinder.ActivityViewUnbinder {
		View commitButtonView;
		View repaymentProtocalView;
		View rlBackView;

		protected BindPadInfoUnbinder(T target) {
			super(target);
		}

		@Override
		protected void unbind(BasicActivity activity) {
			unbindViews((T) activity);
		}

		/**
		 * The parent unbind runs first. Listeners are removed through the stored views rather than
		 * the activity fields, because those fields are set to null right after.
		 */
		protected void unbindViews(T target) {
			super.unbind(target);
			this.rlBackView.setOnClickListener(null);
			target.rlBack = null;
			target.tvTitle = null;
			target.tvBindpadCarinfo = null;
			target.tvBindpadPadmac = null;
			target.tvBindpadOwnerphone = null;
			target.etICCID = null;
			target.tvBindpadWifissid = null;
			target.edBindpadCardnum = null;
			target.edBindpadReinput = null;
			this.repaymentProtocalView.setOnClickListener(null);
			target.tvRepaymentProtocal = null;
			target.llAgreeProtocal = null;
			this.commitButtonView.setOnClickListener(null);
			target.btnBindpadCommit = null;
			target.etBindRoute = null;
			target.etBindMaintain = null;
		}
	}
}
