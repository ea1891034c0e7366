/*
 * Bridges the game engine's purchase requests to the payment SDK. pay shows a confirm dialog on
 * the main thread, and only the confirm button starts the SDK purchase. Every result, whether from
 * the SDK or from the cancel button, goes through callBack. callBack passes the result to the base
 * class handler and to the engine object "AudioMgr" as a pipe-separated string.
 */
package com.ralvivia.qhzs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.unity3d.player.UnityPlayer;
import com.mitanix.base.PayCallBack;
import com.mitanix.sdk.TelecomPay;

public class MainActivity extends XlcwBaseActivity {
	TelecomPay tel_pay;
	private PayCallBack callBack = new PayCallBack() {
		@Override
		public Boolean onResult(int Result, String returnCode, String price,
				String payMethod, String toastMsg) {
			// Message what 2 carries the result code in arg1 and the price string as obj.
			handler.sendMessage(handler.obtainMessage(2, Result, 0, price));
			// Fields in order: item id, result code, price, payment method, then a fixed 1.
			UnityPlayer.UnitySendMessage("AudioMgr", "BuyCallBack", pointid + "|" + Result
					+ "|" + price + "|" + payMethod + "|" + 1);

			return true;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tel_pay = new TelecomPay();
		// Init receives the whole item list up front, so Pay later needs only the item id.
		tel_pay.Init(MainActivity.this, Configs.telConfigs, callBack);
	}

	@Override
	public void pay(final String pointid, String position, String level, int type) {
		if (can_pay(pointid, position, level, type)) {
			// Bound to the main looper, so the dialog is built and shown there whatever thread pay
			// runs on.
			Handler mHandler = new Handler(getMainLooper()) {
				public void handleMessage(Message msg) {
					Log.d("xlcw", "--" + pointid);
					final PayInfo payInfo = Configs.getPayInfo(pointid);
					final AlertDialog.Builder builder = new AlertDialog.Builder(
							MainActivity.this);
					builder.setMessage("点击确定按钮即购买《枪火战神》游戏道具："
							+ payInfo.productName + "，单价：" + payInfo.price
							+ "元，是否确定?");

					builder.setNeutralButton("取消",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// Cancelling reports result 0 through the same callback, with
									// "window" as the payment method.
									callBack.onResult(0, "0", payInfo.price,
											"window", "取消支付");
								}
							});
					// The confirm label sits on the negative button and cancel on the neutral one;
					// only this button calls Pay and starts a purchase.
					builder.setNegativeButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									tel_pay.Pay(pointid);
								}
							});
					builder.create().show();
				}
			};
			mHandler.sendEmptyMessage(0);
		}
	}

	@Override
	public void sdkLogin() {

	}

	@Override
	public void sdkLoading() {

	}

	@Override
	public void sdkData() {

	}

	@Override
	public void sdkData(String str) {

	}

	@Override
	public void loadFinish() {

	}

	@Override
	public void gamePause() {
	}

	@Override
	public void moreGame() {
		Log.d("xlcw", "more game");
		tel_pay.MoreGame();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Hands the exit request to the SDK on a new thread instead of the caller's.
	 */
	@Override
	public void dialog_Exit() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// prepare lets onKeyDown create Handlers on this thread. Its Handler posts to the
					// main looper, so this loop is quit at once and the thread ends.
					Looper.prepare();
					tel_pay.onKeyDown();
					Looper.myLooper().quitSafely();
					Looper.loop();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
}
