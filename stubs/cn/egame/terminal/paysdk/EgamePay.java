/*
 * Stand-in for China Telecom's billing SDK, which cannot be had here. It charges nothing:
 * every payment answers unpaid through payFailed with NOT_PAID. moreGame logs the request,
 * and exit shows a plain dialog whose buttons call the listener's exit() or cancel().
 */
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import java.util.Map;

public class EgamePay {
	public static final String TAG = "EgamePay";
	public static final int NOT_PAID = -100;

	public static void init(Activity activity) {
		Log.i(TAG, "init " + activity.getClass().getName());
	}

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
		Log.i(TAG, "pay " + params + ": not paid");
		listener.payFailed(params, NOT_PAID);
	}

	public static void moreGame(Activity activity) {
		Log.i(TAG, "moreGame " + activity.getClass().getName());
	}

	public static void exit(Activity activity, final EgameExitListener listener) {
		new AlertDialog.Builder(activity).setMessage("确定退出游戏？")
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.exit();
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.cancel();
					}
				}).show();
	}
}
