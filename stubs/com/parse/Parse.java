// Stand-in for Parse's SDK (its push and analytics server can't be had): initialize keeps the
// application context that the installation is stored through.
package com.parse;

import android.content.Context;

public class Parse {
	static Context context;

	public static void initialize(Context context, String applicationId, String clientKey) {
		Parse.context = context.getApplicationContext();
	}
}
