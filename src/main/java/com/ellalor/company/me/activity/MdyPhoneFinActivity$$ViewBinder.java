/*
 * Connects MdyPhoneFinActivity to its layout. Each required view is looked up in source, cast and
 * stored in the matching target field. The code and bind TextViews forward clicks to
 * target.onClick through debouncing listeners. Both bind overloads route to bindViews. The
 * unbinder from createUnbinder keeps the two clickable views so that unbinding can detach their
 * listeners before the fields are nulled.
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

public class MdyPhoneFinActivity$$ViewBinder<T extends MdyPhoneFinActivity> extends BasicActivity$$ViewBinder {
	public Unbinder bindViews(Finder finder,T target, Object source) {
		// The cast requires the superclass bind to return the unbinder that createUnbinder below
		// creates for this target type.
		MdyPhoneFinUnbinder<T> unbinder = (MdyPhoneFinUnbinder<T>)super.bind(finder, target, source);

		View view;
		// findRequiredView fails when the id is absent from source, and the description text names
		// the field in that error.
		view = (View) finder.findRequiredView(source, R.id.et_reg_validatecode, "field 'etRegValidatecode'");
		target.etRegValidatecode = (EditText) finder.castView(view, R.id.et_reg_validatecode, "field 'etRegValidatecode'");
		view = (View) finder.findRequiredView(source, R.id.tv_reg_countdown, "field 'tvRegCountdown' and method 'onClick'");
		target.tvRegCountdown = (TextView) finder.castView(view, R.id.tv_reg_countdown, "field 'tvRegCountdown'");
		// The view is also kept on the unbinder, because the target field is cleared during
		// unbinding while the listener still has to be removed.
		unbinder.regCountdownView = view;
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClick(view);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.et_new_phone, "field 'etNewPhone'");
		target.etNewPhone = (EditText) finder.castView(view, R.id.et_new_phone, "field 'etNewPhone'");
		view = (View) finder.findRequiredView(source, R.id.tv_bind_phone, "field 'tvBindPhone' and method 'onClick'");
		target.tvBindPhone = (TextView) finder.castView(view, R.id.tv_bind_phone, "field 'tvBindPhone'");
		unbinder.bindPhoneView = view;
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

	protected MdyPhoneFinUnbinder<T> newUnbinder(T target) {
		return new MdyPhoneFinUnbinder<T>(target);
	}

	protected static class MdyPhoneFinUnbinder<T extends MdyPhoneFinActivity> extends ActivityViewUnbinder {
		View regCountdownView;
		View bindPhoneView;

		protected MdyPhoneFinUnbinder(T target) {
			super(target);
		}

		@Override
		protected void unbind(BasicActivity target) {
			unbindViews((T) target);
		}

		/**
		 * Runs the superclass unbind first, then removes both click listeners and clears the four
		 * fields, so the activity is no longer reached through these views.
		 */
		protected void unbindViews(T target) {
			super.unbind(target);
			target.etRegValidatecode = null;
			regCountdownView.setOnClickListener(null);
			target.tvRegCountdown = null;
			target.etNewPhone = null;
			bindPhoneView.setOnClickListener(null);
			target.tvBindPhone = null;
		}
	}

	@Override
	protected ActivityViewUnbinder createUnbinder(BasicActivity target) {
		return newUnbinder((T) target);
	}

}
