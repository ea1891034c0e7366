/*
 * Stand-in for the Unity engine's player, which is not part of this project.
 * UnitySendMessage logs each message the app sends to the game (object, method, message),
 * so that a run shows what the game received.
 */
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
	public static final String TAG = "UnityPlayer";

	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i(TAG, gameObject + " " + method + " " + message);
	}
}
