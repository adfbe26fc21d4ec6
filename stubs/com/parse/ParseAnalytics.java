// Stand-in for Parse's analytics: the app open is logged under the tag "Parse".
package com.parse;

import android.content.Intent;
import android.util.Log;

public class ParseAnalytics {
	public static void trackAppOpened(Intent intent) {
		Log.i("Parse", "app opened " + intent);
	}
}
