// Stand-in for Umeng's share settings (a sign-in service, not rebuilt): the supported platforms,
// those given to setPlatformOrder first.
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public class SocializeConfig {
	Set<SHARE_MEDIA> platforms = new LinkedHashSet<SHARE_MEDIA>();

	public void supportAppPlatform(Context context, SHARE_MEDIA platform, String descriptor, boolean supported) {
		platforms.add(platform);
	}

	public void setPlatformOrder(SHARE_MEDIA... order) {
		Set<SHARE_MEDIA> ordered = new LinkedHashSet<SHARE_MEDIA>(Arrays.asList(order));
		ordered.addAll(platforms);
		platforms = ordered;
	}
}
