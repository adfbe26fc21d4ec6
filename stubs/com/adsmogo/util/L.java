// Stand-in for AdsMogo's log helper (an ad service, not rebuilt): writes to the Android log.
package com.adsmogo.util;

import android.util.Log;

public class L {
	public static void v(String tag, String msg) {
		Log.v(tag, msg);
	}
}
