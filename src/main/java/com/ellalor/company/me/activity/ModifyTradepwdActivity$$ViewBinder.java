/*
 * Connects ModifyTradepwdActivity to its layout. The three password inputs and the confirm
 * TextView are looked up in source, cast and stored in target fields. The confirm and forget views
 * forward clicks to target.onClick through debouncing listeners. Both bind overloads route to
 * bindViews. The unbinder from createUnbinder keeps the two clickable views so that unbinding can
 * remove their listeners.
 */
package com.ellalor.company.me.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.base.BasicActivity$$ViewBinder;

public class ModifyTradepwdActivity$$ViewBinder<T extends ModifyTradepwdActivity> extends BasicActivity$$ViewBinder {
	public Unbinder bindViews(Finder finder,T target, Object source) {
		// The cast requires the superclass bind to return the unbinder that createUnbinder below
		// creates for this target type.
		ModifyTradepwdUnbinder<T> unbinder = (ModifyTradepwdUnbinder<T>)super.bind(finder, target, source);

		View view;
		view = (View) finder.findRequiredView(source, R.id.et_current_tradepwd, "field 'etCurrentTradepwd'");
		target.etCurrentTradepwd = (EditText) finder.castView(view, R.id.et_current_tradepwd, "field 'etCurrentTradepwd'");
		view = (View) finder.findRequiredView(source, R.id.et_new_tradepwd, "field 'etNewTradepwd'");
		target.etNewTradepwd = (EditText) finder.castView(view, R.id.et_new_tradepwd, "field 'etNewTradepwd'");
		view = (View) finder.findRequiredView(source, R.id.et_new_confirm, "field 'etNewConfirm'");
		target.etNewConfirm = (EditText) finder.castView(view, R.id.et_new_confirm, "field 'etNewConfirm'");
		// Confirm is both a field and a click source, so its description names both for the error
		// raised when the view is missing.
		view = (View) finder.findRequiredView(source, R.id.tv_mdpwd_confirm, "field 'tvMdpwdConfirm' and method 'onClick'");
		target.tvMdpwdConfirm = (TextView) finder.castView(view, R.id.tv_mdpwd_confirm, "field 'tvMdpwdConfirm'");
		unbinder.confirmView = view;
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClick(view);
			}
		});
		// This view has no field on the target, so only the unbinder holds it, for removing its
		// listener later.
		view = (View) finder.findRequiredView(source, R.id.tv_forget_tradepwd, "method 'onClick'");
		unbinder.forgetView = view;
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClick(view);
			}
		});

		return unbinder;
	}

	@Override
	public Unbinder bind(Finder finder, BasicActivity target, Object source) {
		return bindViews(finder, (T) target, source);
	}

	@Override
	public Unbinder bind(Finder finder, Object target, Object source) {
		return bindViews(finder, (T) target, source);
	}

	protected ModifyTradepwdUnbinder<T> newUnbinder(T target) {
		return new ModifyTradepwdUnbinder<T>(target);
	}

	protected static class ModifyTradepwdUnbinder<T extends ModifyTradepwdActivity> extends ActivityViewUnbinder {
		View confirmView;
		View forgetView;

		protected ModifyTradepwdUnbinder(T target) {
			super(target);
		}

		@Override
		protected void unbind(BasicActivity target) {
			unbindViews((T) target);
		}

		/**
		 * After the superclass unbind, clears the three input fields and the confirm field and
		 * detaches both click listeners. The forget view has no field to clear.
		 */
		protected void unbindViews(T target) {
			super.unbind(target);
			target.etCurrentTradepwd = null;
			target.etNewTradepwd = null;
			target.etNewConfirm = null;
			confirmView.setOnClickListener(null);
			target.tvMdpwdConfirm = null;
			forgetView.setOnClickListener(null);
		}
	}

	@Override
	protected ActivityViewUnbinder createUnbinder(BasicActivity target) {
		return newUnbinder((T) target);
	}

}
