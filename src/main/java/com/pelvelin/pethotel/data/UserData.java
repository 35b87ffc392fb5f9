/*
 * Reads and writes the login token, user id and phone number in the SharedPreferences returned by
 * RootActivity.getSp. Each getter returns "-1" when its key is absent, and each setter saves
 * through commit, which writes synchronously.
 */
package com.pelvelin.pethotel.data;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.pelvelin.pethotel.RootActivity;
import com.pelvelin.pethotel.tools.MyTools;

public class UserData {
	public static String getLogin_token(Context context){
		return getLogin_token(context, true);
	}
	public static String getLogin_token(Context context,boolean needLogin){
		return RootActivity.getSp(context).getString("logintoken", "-1");
	}
	/**
	 * The user counts as logged in when the stored token is not "-1" and MyTools.isStringEmpty
	 * does not report it empty; the token is read from preferences twice.
	 */
	public static boolean isLogin(Activity context){
		return !getLogin_token(context).equals("-1")&&!MyTools.isStringEmpty(getLogin_token(context));
	}

	public static void setLogin_token(String login_token, Context context) {
		SharedPreferences sp = RootActivity.getSp(context);
		sp.edit().putString("logintoken", login_token).commit();
	}

	/**
	 * The key is spelled uesrid here and in getUserid, so both must change together or stored ids
	 * are no longer found.
	 */
	public static void setUserId(String userid, Context context) {
		SharedPreferences sp = RootActivity.getSp(context);
		sp.edit().putString("uesrid", userid).commit();
	}
	public static String getUserid(Context context){
		return RootActivity.getSp(context).getString("uesrid", "-1");
	}
	public static String getPhonenum(Context context){
		return RootActivity.getSp(context).getString("phonenum", "-1");
	}
	public static void setPhonenum(String phonenum, Context context){
		SharedPreferences sp = RootActivity.getSp(context);
		sp.edit().putString("phonenum", phonenum).commit();
	}
}
