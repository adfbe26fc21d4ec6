// Stand-in for Parse's push service: subscribing adds the channel to the current installation.
package com.parse;

import android.app.Activity;
import android.content.Context;

public class PushService {
	public static void subscribe(Context context, String channel, Class<? extends Activity> cls) {
		ParseInstallation.getCurrentInstallation().channels.add(channel);
	}
}
