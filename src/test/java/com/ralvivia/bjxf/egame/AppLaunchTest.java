/*
 * Checks the launch chain under Robolectric. StartActivity shows a ProgressDialog, unzips
 * readme.txt into the app's data folder and into obb on external storage, sets the boolean state
 * in the ccdata preferences and starts WelcomeActivity, whose countdown starts MainActivity. The
 * state flag lets later launches skip the unzip, and it stays unset when the unzip fails, so the
 * next launch tries again. The waits go through MainLooperWait, so that main-looper posts run
 * while the app's own threads work.
 */
package com.ralvivia.bjxf.egame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvivia.bjxf.egame.b1.app.StartActivity;
import com.ralvivia.bjxf.egame.b1.app.WelcomeActivity;
import com.ralvivia.qhzs.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * The app's start: the launcher opens StartActivity, which unzips on first launch and opens the
 * splash, which opens the game's MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLaunchTest {

	@Test
	public void launcherUnzipsOnFirstLaunchThenOpensSplashAndGame() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The data copy is deleted first, so finding it later proves that this launch unzipped.
		File data = new File("/data/data/" + app.getPackageName() + "/data/readme.txt");
		File obb = new File(Environment.getExternalStorageDirectory(), "obb/readme.txt");
		data.delete();

		StartActivity start = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		MainLooperWait.until(() -> shadowOf(start).peekNextStartedActivity() != null);
		assertTrue(data.exists());
		assertTrue(obb.exists());
		// The flag that marks the unzip as done.
		assertTrue(app.getSharedPreferences("ccdata", Context.MODE_PRIVATE).getBoolean("state", false));
		assertTrue(start.isFinishing());

		Intent splash = shadowOf(start).getNextStartedActivity();
		assertEquals(WelcomeActivity.class.getName(), splash.getComponent().getClassName());
		Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, splash).setup().get();
		// Three seconds of looper time run the countdown to its end.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		Intent game = shadowOf(welcome).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), game.getComponent().getClassName());
		assertNotNull(Robolectric.buildActivity(MainActivity.class, game).setup().get());

		// A later launch finds the flag: the splash opens at once and nothing is unzipped.
		data.delete();
		StartActivity again = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
		assertEquals(WelcomeActivity.class.getName(),
				shadowOf(again).getNextStartedActivity().getComponent().getClassName());
		assertFalse(data.exists());
	}

	@Test
	public void failedUnzipIsRetriedOnNextLaunch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// A file where the obb folder belongs makes writing obb/readme.txt fail.
		File blocker = new File(Environment.getExternalStorageDirectory(), "obb");
		// createNewFile returns false if anything is already there, so this also checks that
		// storage starts clean.
		assertTrue(blocker.createNewFile());
		StartActivity failed = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
		// Even a failed unzip moves on to the splash, so the wait ends and the flag can be
		// checked.
		MainLooperWait.until(() -> shadowOf(failed).peekNextStartedActivity() != null);
		SharedPreferences sp = app.getSharedPreferences("ccdata", Context.MODE_PRIVATE);
		assertFalse(sp.getBoolean("state", false));

		// With the blocker gone, the retry can create the obb folder.
		assertTrue(blocker.delete());
		StartActivity retried = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
		MainLooperWait.until(() -> shadowOf(retried).peekNextStartedActivity() != null);
		assertTrue(new File(blocker, "readme.txt").exists());
		assertTrue(sp.getBoolean("state", false));
	}

	@Test
	public void splashCountsDownOrIsTappedThenOpensGame() {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		TextView badge = badge(welcome);
		// The badge reads 3s at the start and drops by one each second, and the splash stays open
		// until it reads 0s.
		for (String shown : new String[] {"3s", "2s", "1s"}) {
			assertEquals(shown, badge.getText().toString());
			assertFalse(welcome.isFinishing());
			ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		}
		assertEquals("0s", badge.getText().toString());
		assertOpenedGame(welcome);

		WelcomeActivity tapped = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		badge(tapped).performClick();
		assertOpenedGame(tapped);
		// A tapped splash opens the game once, and letting the countdown run out afterwards starts
		// nothing more.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertNull(shadowOf(tapped).getNextStartedActivity());
	}

	private static TextView badge(Activity activity) {
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The badge is the first child of the layout that was set as the content view.
		return (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
	}

	private static void assertOpenedGame(Activity splash) {
		assertEquals(MainActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
