// Stand-in for Unity's player (the engine is not rebuilt here): each message meant for the game is
// written to the Android log under the tag "Unity", so a run or a test reads what the game received.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i("Unity", gameObject + "." + method + " " + message);
	}
}
