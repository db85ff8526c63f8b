/*
 * Binds SplashActivity's three views by resource id and routes clicks on the advert image and the
 * skip container to the activity's onClick. bindViews looks up each required view and casts it
 * into the matching field. For the two clickable views it also records the view in the returned
 * unbinder and attaches a debounced click listener. The unbinder later detaches those listeners
 * and nulls the fields, and it can be unbound only once.
 */
package com.ellalor.company.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ViewBinder<T> {









	@Override public Unbinder bind(Finder finder, T t, Object obj) {
		return bindViews(finder, t, obj);
	}

	public Unbinder bindViews(Finder finder, final T t, Object obj) {
		ViewUnbinder<T> unbinder = createUnbinder(t);
		View view;
		view = (View) finder.findRequiredView(obj, R.id.iv_activity_welcome_stayIv, "field 'ivActivityWelcomeStayIv'");
		t.ivActivityWelcomeStayIv = (ImageView) finder.castView(view, R.id.iv_activity_welcome_stayIv,
				"field 'ivActivityWelcomeStayIv'");
		view = (View) finder.findRequiredView(obj, R.id.iv_activity_welcome_splashIv,
				"field 'ivActivityWelcomeSplashIv' and method 'onClick'");
		t.ivActivityWelcomeSplashIv = (ImageView) finder.castView(view, R.id.iv_activity_welcome_splashIv,
				"field 'ivActivityWelcomeSplashIv'");
		unbinder.splashView = view;
		// The listener goes on the same view stored just above, so unbindViews can remove it
		// later.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				t.onClick(p0);
			}
		});
		view = (View) finder.findRequiredView(obj, R.id.ll_jump_into_app, "field 'llJumpIntoApp' and method 'onClick'");
		t.llJumpIntoApp = (LinearLayout) finder.castView(view, R.id.ll_jump_into_app, "field 'llJumpIntoApp'");
		unbinder.jumpView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				t.onClick(p0);
			}
		});
		return unbinder;
	}


	protected ViewUnbinder<T> createUnbinder(T t) {
		return new ViewUnbinder<>(t);
	}

	protected static class ViewUnbinder<T extends SplashActivity> implements Unbinder {
        View splashView;
        View jumpView;

		private T boundTarget;

		protected ViewUnbinder(T t) {
			this.boundTarget = t;
		}

		@Override public final void unbind() {
			// A second unbind is rejected rather than ignored, because boundTarget is cleared
			// after the first one.
			if (this.boundTarget == null) throw new IllegalStateException("Bindings already cleared.");

			unbindViews(boundTarget);

			this.boundTarget = null;
		}

		/**
		 * Listeners are removed through the views saved during binding, because the target's
		 * fields are nulled here.
		 */
		protected void unbindViews(T t) {
			t.ivActivityWelcomeStayIv = null;
            splashView.setOnClickListener(null);
            t.ivActivityWelcomeSplashIv = null;
            jumpView.setOnClickListener(null);
			t.llJumpIntoApp = null;

		}
	}
}
