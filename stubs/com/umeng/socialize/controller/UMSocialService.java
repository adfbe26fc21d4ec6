// Stand-in for Umeng's share and OAuth service (a sign-in service, not rebuilt): authorising asks in a
// plain dialog and is recorded by OauthHelper; a share succeeds (code 200) only to an authorised
// platform; openShare shows a plain chooser titled with the share content.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.db.OauthHelper;
import com.umeng.socialize.exception.SocializeException;

/**
 * directShare posts nothing: it reports code 200 only when OauthHelper holds a record for that
 * platform, unlike Umeng, which sends the content to the platform. The openShare chooser has no
 * click handler, so picking a platform does nothing.
 */
public class UMSocialService {
	private final SocializeConfig config = new SocializeConfig();
	private final SocializeEntity entity = new SocializeEntity();
	private String shareContent;

	public SocializeConfig getConfig() {
		return config;
	}

	public void setShareContent(String text) {
		shareContent = text;
	}

	public void openShare(Activity activity, boolean forceStaticShare) {
		String[] names = new String[config.platforms.size()];
		int i = 0;
		for (SHARE_MEDIA platform : config.platforms) {
			names[i++] = platform.name();
		}
		new AlertDialog.Builder(activity).setTitle(shareContent).setItems(names, null).show();
	}

	public void directShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
		listener.onStart();
		listener.onComplete(platform, OauthHelper.isAuthenticated(context, platform) ? 200 : 401, entity);
	}

	public void doOauthVerify(final Context context, final SHARE_MEDIA platform,
			final SocializeListeners.UMAuthListener listener) {
		listener.onStart(platform);
		if (platform == null) {
			listener.onError(new SocializeException("unknown platform"), null);
			return;
		}
		new AlertDialog.Builder(context).setMessage("Authorise " + platform + "?")
				.setPositiveButton("Allow", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						OauthHelper.setAuthenticated(context, platform);
						listener.onComplete(new Bundle(), platform);
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listener.onCancel(platform);
					}
				}).show();
	}
}
