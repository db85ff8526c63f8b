package com.ellalor.company.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.ellalor.company.R;

/**
 * The status bar is tinted through the library class SystemBarTintManager. Below API 19 the translucent flag is not
 * set and only the tint calls run.
 */
public class StatusBarUtil {

	/**
	 * 设置状态栏为透明色（4.4以上才生效）
	 * @param activity
	 */
	public static void setStatusBarTransparent(Activity activity) {
		applyTransparentStatusBar(activity);
	}
	
	/**
	 * 设置登录注册界面的状态栏背景色
	 * @param activity
	 */
	public static void setStatusBarLoginColor(Activity activity) {
		// FLAG_TRANSLUCENT_STATUS exists only from API 19, hence the check before
		// setTranslucentFlag, which is marked @TargetApi(19).
		if(Build.VERSION.SDK_INT >= 19) {
			setTranslucentFlag(true, activity);
		}
		SystemBarTintManager tintManager = new SystemBarTintManager(activity);
		tintManager.setStatusBarTintEnabled(true);
		tintManager.setStatusBarTintResource(R.color.color_login);
	}

	/**
	 * The other versions' forms (ActivityHelper): the status bar colour that the main version's
	 * base screens set in onCreate.
	 */
	public static void init(Activity activity, Context context) {
		setStatusBarColor(activity, R.color.color_title_black);
	}

	public static void setup(Activity activity, Context context) {
		init(activity, context);
	}

	public static void initActivity(Activity activity, Context context) {
		init(activity, context);
	}

	/**
	 * 设置状态栏背景色（4.4以上才生效）
	 * @param activity
	 */
	public static void setStatusBarColor(Activity activity, int color) {
		applyStatusBarColor(activity, color);
	}

	private static void applyTransparentStatusBar(Activity activity) {
		if(Build.VERSION.SDK_INT >= 19) {
			setTranslucentFlag(true, activity);
		}
		SystemBarTintManager tintManager = new SystemBarTintManager(activity);
		tintManager.setStatusBarTintEnabled(true);
		tintManager.setStatusBarTintResource(R.color.color_transparent);
		
	}
	
	private static void applyStatusBarColor(Activity activity, int color) {
		if(Build.VERSION.SDK_INT >= 19) {
			setTranslucentFlag(true, activity);
		}
		SystemBarTintManager tintManager = new SystemBarTintManager(activity);
		tintManager.setStatusBarTintEnabled(true);
		// color is passed to setStatusBarTintResource as given, as with the R.color ids used in the other methods.
		tintManager.setStatusBarTintResource(color);
		
	}


	/**
	 * 设置透明状态栏
	 * @param activity
	 */
	@TargetApi(19)
	private static void setTranslucentFlag(boolean on, Activity activity) {
			Window win = activity.getWindow();
			WindowManager.LayoutParams winParams = win.getAttributes();
			final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
			if (on) {
				winParams.flags |= bits;
			} else {
				winParams.flags &= ~bits;
			}
			// The flags change only takes effect once the edited params are set back on the
			// window.
			win.setAttributes(winParams);
	}
	
}
