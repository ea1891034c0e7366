package com.ralvivia.qhzs;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.unity3d.player.UnityPlayerActivity;

/**
 * The game's activity: the Unity game calls these methods on it.
 */
public abstract class XlcwBaseActivity extends UnityPlayerActivity {
	/** The point of the pay under way, reported back to the game with its result. */
	protected String pointid;

	/**
	 * Tells the player a pay result: what 2, arg1 1 paid, 0 failed, -1 cancelled, obj the price.
	 */
	protected Handler handler = new Handler(Looper.getMainLooper()) {
		public void handleMessage(Message msg) {
			if (msg.what == 2) {
				String result = msg.arg1 == 1 ? "支付成功" : msg.arg1 == -1 ? "支付取消" : "支付失败";
				Toast.makeText(XlcwBaseActivity.this, result + "：" + msg.obj + "元",
						Toast.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * Keeps the point of this pay and lets it go on.
	 */
	protected boolean can_pay(String pointid, String position, String level, int type) {
		this.pointid = pointid;
		return true;
	}

	public abstract void pay(String pointid, String position, String level, int type);

	public abstract void sdkLogin();

	public abstract void sdkLoading();

	public abstract void sdkData();

	public abstract void sdkData(String str);

	public abstract void loadFinish();

	public abstract void gamePause();

	public abstract void moreGame();

	public abstract void dialog_Exit();
}
