// Stand-in for Umeng's OAuth record (a sign-in service, not rebuilt): the platforms this device has
// authorised, kept in the SharedPreferences file "umeng_oauth" by UMSocialService.doOauthVerify.
package com.umeng.socialize.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class OauthHelper {
	public static boolean isAuthenticated(Context context, SHARE_MEDIA platform) {
		return platform != null && oauth(context).getBoolean(platform.name(), false);
	}

	public static void setAuthenticated(Context context, SHARE_MEDIA platform) {
		oauth(context).edit().putBoolean(platform.name(), true).apply();
	}

	private static SharedPreferences oauth(Context context) {
		return context.getSharedPreferences("umeng_oauth", Context.MODE_PRIVATE);
	}
}
