/*
 * Stand-in for the Unity engine's activity, which would host the game's view.
 * Here it is a plain Activity that the app's game activity extends.
 */
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
