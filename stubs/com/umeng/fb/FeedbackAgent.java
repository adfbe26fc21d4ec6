// Stand-in for Umeng's feedback service (it can't be had): the feedback screen is a plain dialog.
package com.umeng.fb;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;

public class FeedbackAgent {
	private final Context context;

	public FeedbackAgent(Context context) {
		this.context = context;
	}

	public void startFeedbackActivity() {
		new AlertDialog.Builder(context).setTitle("反馈").setView(new EditText(context)).show();
	}
}
