// Stand-in for Umeng's online-parameter listener (its server can't be had): MobclickAgent calls it.
package com.umeng.analytics.onlineconfig;

import org.json.JSONObject;

public interface UmengOnlineConfigureListener {
	void onDataReceived(JSONObject data);
}
