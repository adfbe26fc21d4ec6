// Stand-in for Umeng's analytics and online-parameter server (it can't be had): the session and the
// events go to the Android log under the tag "MobclickAgent". The online parameters stand in for the
// server's: string values kept on the device in the SharedPreferences file "umeng_online_config".
package com.umeng.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import java.util.Map;

import org.json.JSONObject;

public class MobclickAgent {
	private static final String TAG = "MobclickAgent";
	private static UmengOnlineConfigureListener onlineConfigureListener;

	public static void onResume(Context context) {
		Log.i(TAG, "onResume " + context.getClass().getName());
	}

	public static void onPause(Context context) {
		Log.i(TAG, "onPause " + context.getClass().getName());
	}

	public static void onEvent(Context context, String id) {
		Log.i(TAG, "onEvent " + id);
	}

	public static void onEvent(Context context, String id, String label) {
		Log.i(TAG, "onEvent " + id + " " + label);
	}

	public static void setOnlineConfigureListener(UmengOnlineConfigureListener listener) {
		onlineConfigureListener = listener;
	}

	public static void updateOnlineConfig(final Context context) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Map<String, ?> params = onlineConfig(context).getAll();
				if (onlineConfigureListener != null) {
					onlineConfigureListener.onDataReceived(params.isEmpty() ? null : new JSONObject(params));
				}
			}
		});
	}

	public static String getConfigParams(Context context, String key) {
		return onlineConfig(context).getString(key, "");
	}

	private static SharedPreferences onlineConfig(Context context) {
		return context.getSharedPreferences("umeng_online_config", Context.MODE_PRIVATE);
	}
}
