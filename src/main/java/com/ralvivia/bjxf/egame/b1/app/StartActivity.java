/*
 * Shows a one-time extraction screen on first launch. Two bundled zip archives are unpacked from
 * the assets on a worker thread: one goes into the app's private data directory and one onto
 * external storage. Then the welcome activity starts. A flag in private preferences records a
 * complete extraction, so later launches go straight to the welcome screen. The worker thread only
 * signals the main-thread handler, which writes the flag and moves on; unzipFailed is the state
 * the two share.
 */
package com.ralvivia.bjxf.egame.b1.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class StartActivity extends Activity {

	private ProgressDialog progressDialog;
	private String fileName = "ccdata";
	private String key = "state";
	private String noticeTitle = "游戏提示";
	private String noticeMsg = "第一次进入需要解压数据，请稍后...";
	private boolean once = false;
	private String da = "$$Da";
	private String sd = "$$Sd";
	private String pack = "$$pack";
	private String assetsData = "data.cfbe";
	private String assetsObb = "obb.cfbe";
	private boolean unzipFailed = false;

	/**
	 * Created as a field while the activity is built on the main thread, so the worker's message
	 * is handled on that thread, where the next activity is started.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			SharedPreferences sp = getSharedPreferences(fileName,
					Context.MODE_PRIVATE);
			// The flag is set only when every entry was written, so a failed unzip runs again on
			// the next launch.
			if (!unzipFailed) {
				sp.edit().putBoolean(key, true).commit();
			}
			startWelcome();
		};
	};

	private void startWelcome() {
		Intent it = new Intent(this, WelcomeActivity.class);
		startActivity(it);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			String[] fileNameList = getAssets().list("");
			List<String> list = Arrays.asList(fileNameList);
			// Extraction is skipped only when neither archive is bundled; if listing the assets
			// throws, the code falls through and tries the extraction anyway.
			if (!list.contains(assetsData) && !list.contains(assetsObb)) {
				startWelcome();
				return;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		SharedPreferences sp = getSharedPreferences(fileName,
				Context.MODE_PRIVATE);
		once = sp.getBoolean(key, false);
		if (once) {
			startWelcome();
		} else {
			progressDialog = new ProgressDialog(this);
			progressDialog.setProgress(0);
			progressDialog.setProgress(1);
			progressDialog.setTitle(noticeTitle);
			progressDialog.setMessage(noticeMsg);
			// Not cancellable, so the user stays on this screen until the worker thread finishes
			// and the handler moves on.
			progressDialog.setCancelable(false);
			progressDialog.show();

			new Thread() {
				public void run() {
					super.run();

					unzipAssets();

					// Sent even after a failed extraction; the handler reads unzipFailed to decide
					// whether to store the flag.
					mHandler.sendMessage(new Message());

				};
			}.start();
		}
	}

	/**
	 * Expands the placeholders: "$$Da/$$pack/" becomes "/data/data/" plus the package name plus
	 * "/", and "$$Sd/" becomes the external storage root followed by a slash.
	 */
	public String getPath(String pathIn) {
		String pathOut = pathIn.replace(da, "/data/data");
		pathOut = pathOut.replace(sd, Environment.getExternalStorageDirectory()
				.toString());
		pathOut = pathOut.replace(pack, getPackageName());
		return pathOut;
	}

	private void unzipAssets() {
		// The trailing slashes matter because entry names are appended to dest by plain string
		// concatenation.
		unzipAsset(da + "/" + pack + "/", assetsData);
		unzipAsset(sd + "/", assetsObb);
	}

	private void unzipAsset(String path, String asset) {
		AssetManager am = getAssets();
		String dest = getPath(path);
		File destdir = new File(dest);
		if (!destdir.exists()) {
			destdir.mkdirs();
		}
		try {
			InputStream ins = am.open(asset);
			ZipInputStream zipIn = new ZipInputStream(ins);
			try {
				ZipEntry zipEntry = null;
				while ((zipEntry = zipIn.getNextEntry()) != null) {
					File unzipFile = new File(dest + zipEntry.getName());
					// Entries already on disk are left as they are, so a repeated run only writes
					// what is still missing.
					if (unzipFile.exists()) {
						continue;
					}
					if (zipEntry.isDirectory()) {
						unzipFile.mkdirs();
					} else {
						byte[] temp = new byte[2048];
						// Parent folders are made here because a file entry can come before, or
						// without, an entry for its directory.
						File fileDir = new File(unzipFile.getParent());
						if (!fileDir.exists()) {
							fileDir.mkdirs();
						}
						BufferedOutputStream bos = new BufferedOutputStream(
								new FileOutputStream(unzipFile), 2048);
						try {
							int length = 0;
							while ((length = zipIn.read(temp, 0, 2048)) != -1) {
								bos.write(temp, 0, length);
							}
							bos.flush();
						} catch (IOException e) {
							// A partial file would be skipped as existing on the next try.
							unzipFile.delete();
							throw e;
						} finally {
							bos.close();
						}
					}
				}

			} catch (Exception e) {
				// Any read or write failure stops the rest of this archive; the other archive is
				// still tried by unzipAssets.
				unzipFailed = true;
				e.printStackTrace();
			} finally {
				zipIn.close();
			}
		} catch (Exception e) {
			// Failing to open an asset lands here without setting unzipFailed, so a build that
			// bundles only one of the two archives still stores the flag.
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissed here so the dialog does not outlive the activity once startWelcome has called
		// finish.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

}
