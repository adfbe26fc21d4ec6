// Stand-in for Parse's installation: one per app; saveInBackground keeps its channels on the device,
// in the SharedPreferences file "parse_installation", and logs them under the tag "Parse".
package com.parse;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

public class ParseInstallation {
	private static ParseInstallation current;
	final Set<String> channels = new TreeSet<String>();

	public static synchronized ParseInstallation getCurrentInstallation() {
		if (current == null) {
			current = new ParseInstallation();
			current.channels.addAll(prefs().getStringSet("channels", Collections.<String>emptySet()));
		}
		return current;
	}

	public void saveInBackground() {
		prefs().edit().putStringSet("channels", channels).apply();
		Log.i("Parse", "installation saved, channels " + channels);
	}

	private static SharedPreferences prefs() {
		return Parse.context.getSharedPreferences("parse_installation", Context.MODE_PRIVATE);
	}
}
