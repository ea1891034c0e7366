/*
 * Calls the methods that the Unity game uses on MainActivity and checks their effects through
 * dialogs, toasts and the logs under UnityPlayer.TAG and EgamePay.TAG. In a pay, the confirm
 * dialog's negative button goes to billing and its neutral button cancels. The exit dialog either
 * keeps the game running or finishes it and kills the process. After each call, idle runs the
 * posts waiting on the main looper.
 */
package com.ralvivia.qhzs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.Process;

import com.mitanix.sdk.TelecomPay;
import com.ralvivia.bjxf.egame.MainLooperWait;
import com.unity3d.player.UnityPlayer;

import cn.egame.terminal.paysdk.EgamePay;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The calls that the Unity game makes on its activity.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity game;

	@Before
	public void setUp() {
		game = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void payConfirmedGoesToBillingWhichAnswersUnpaid() {
		AlertDialog dialog = payDialog();
		String message = shadowOf(dialog).getMessage().toString();
		// Point 1 shows as 复活礼包2 at 2 yuan.
		assertTrue(message.contains("复活礼包2") && message.contains("2元"));
		click(dialog, AlertDialog.BUTTON_NEGATIVE);
		// The game receives AudioMgr BuyCallBack with fields joined by |, here naming
		// ChinaTelecom. Billing answered unpaid, so the toast reads 支付失败.
		assertEquals("AudioMgr BuyCallBack 1|0|2|ChinaTelecom|1", lastLog(UnityPlayer.TAG));
		assertEquals("支付失败：2元", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void payCancelledNeverCallsBilling() {
		click(payDialog(), AlertDialog.BUTTON_NEUTRAL);
		// window stands where a billed pay names ChinaTelecom.
		assertEquals("AudioMgr BuyCallBack 1|0|2|window|1", lastLog(UnityPlayer.TAG));
		// The last billing log must not be a pay request.
		assertFalse(lastLog(EgamePay.TAG).startsWith("pay"));
	}

	@Test
	public void moreGameReachesBilling() {
		game.moreGame();
		idle();
		assertEquals("moreGame " + MainActivity.class.getName(), lastLog(EgamePay.TAG));
	}

	@Test
	public void exitDialogCancelKeepsRunningAndConfirmKillsProcess() throws Exception {
		AlertDialog cancelled = exitDialog(null);
		click(cancelled, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(game.isFinishing());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));

		click(exitDialog(cancelled), AlertDialog.BUTTON_POSITIVE);
		assertTrue(game.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void telecomPayReportsFailureCodeAndSkipsUnknownPoints() {
		List<String> results = new ArrayList<>();
		TelecomPay pay = new TelecomPay();
		pay.Init(game, Configs.telConfigs, (result, returnCode, price, payMethod, toastMsg) -> {
			results.add(result + "|" + returnCode + "|" + price + "|" + payMethod + "|" + toastMsg);
			return true;
		});
		// Point 12 has no config, so Pay returns true yet reports no result.
		assertNull(Configs.getPayInfo("12"));
		assertTrue(pay.Pay("12"));
		idle();
		assertTrue(results.isEmpty());

		pay.Pay("3");
		idle();
		// Point 3 reaches billing as the alias TOOL2.
		assertTrue(lastLog(EgamePay.TAG).contains("toolsAlias=TOOL2"));
		int code = EgamePay.NOT_PAID;
		// A failure reports result 0, the billing code NOT_PAID, price 8, ChinaTelecom and the
		// text 支付失败 followed by the code.
		assertEquals("0|" + code + "|8|ChinaTelecom|支付失败" + code, results.get(0));
	}

	private AlertDialog payDialog() {
		game.pay("1", "shop", "1", 0);
		idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private AlertDialog exitDialog(AlertDialog previous) throws InterruptedException {
		game.dialog_Exit();
		// The dialog appears only after looper work, so this waits for one that differs from the
		// previous.
		MainLooperWait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != previous);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String lastLog(String tag) {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
		// The newest entry for the tag; this throws if nothing was logged.
		return logs.get(logs.size() - 1).msg;
	}
}
