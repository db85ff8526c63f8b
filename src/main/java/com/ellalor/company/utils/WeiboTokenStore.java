/*
 * Saves an Oauth2AccessToken's values into a named SharedPreferences file and builds a new token
 * from them when loading.
 */
package com.ellalor.company.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

public class WeiboTokenStore {

	public static void saveToken(Context context, Oauth2AccessToken token) {

		// A null context or token writes nothing; commit writes synchronously, so the values can
		// be read back as soon as it returns.
		if ((context != null) && (token != null)) {

			SharedPreferences preferences = context.getSharedPreferences(
					"com_weibo_sdk_android", Context.MODE_APPEND);

			SharedPreferences.Editor editor = preferences.edit();
			// These key names must match the ones loadToken reads.
			editor.putString("uid", token.b());
			editor.putString("access_token", token.c());
			editor.putString("refresh_token", token.d());
			editor.putLong("expires_in", token.e());
			editor.commit();
		}
	}

	public static void saveAccessToken(Context context, Oauth2AccessToken token) {
		saveToken(context, token);
	}

	/**
	 * Returns null only for a null context. Otherwise it returns a new token holding empty strings
	 * and 0 for anything never saved.
	 */
	public static Oauth2AccessToken loadToken(Context context) {

		Oauth2AccessToken token = null;

		if (context == null) {

			return token;

		} else {

            token = new Oauth2AccessToken();

			SharedPreferences preferences = context.getSharedPreferences(
					"com_weibo_sdk_android", Context.MODE_APPEND);

			token.a(preferences.getString("uid", ""));
			token.b(preferences.getString("access_token", ""));
			token.c(preferences.getString("refresh_token", ""));
			token.a(preferences.getLong("expires_in", 0L));
		}

		return token;
	}
}
