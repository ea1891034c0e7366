/*
 * Reads device facts for the common fields through the Activity kept by init, so init must run
 * before getMac, getResolution, getImei or getImsi, which reach m_activity. getMac, getImei and
 * getImsi turn any exception or null into an empty string. getClientTime, getOsVer, getDevice and
 * getTime need no activity.
 */
package com.mitanix.sdk.dataAnalyse;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Reads the device's own data for the common fields. A value the device refuses or lacks is an
 * empty string.
 */
public class BaseDataTools
{
	private static Activity m_activity = null;

	public static void init(Activity activity)
	{
		m_activity = activity;
	}

	public static String getMac()
	{
		try
		{
			WifiManager wifi = (WifiManager) m_activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			return notNull(wifi.getConnectionInfo().getMacAddress());
		}
		catch (Exception e)
		{
			return "";
		}
	}

	public static String getClientTime()
	{
		// Wall-clock time to the second, such as a date then 13:05:09, in the pattern yyyy-MM-dd
		// HH:mm:ss.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
	}

	public static String getOsVer()
	{
		return Build.VERSION.RELEASE;
	}

	public static String getDevice()
	{
		return Build.MODEL;
	}

	public static String getResolution()
	{
		DisplayMetrics dm = m_activity.getResources().getDisplayMetrics();
		// Width first, joined by a star, so a 1080 by 1920 screen gives 1080*1920.
		return dm.widthPixels + "*" + dm.heightPixels;
	}

	public static String getImei()
	{
		try
		{
			return notNull(getTelephony().getDeviceId());
		}
		catch (Exception e)
		{
			return "";
		}
	}

	public static String getImsi()
	{
		try
		{
			return notNull(getTelephony().getSubscriberId());
		}
		catch (Exception e)
		{
			return "";
		}
	}

	//毫秒
	public static long getTime()
	{
		// Milliseconds since boot, deep sleep included, so the difference between two calls stays
		// right when the wall clock is changed.
		return SystemClock.elapsedRealtime();
	}

	private static TelephonyManager getTelephony()
	{
		return (TelephonyManager) m_activity.getSystemService(Context.TELEPHONY_SERVICE);
	}

	private static String notNull(String value)
	{
		return value == null ? "" : value;
	}
}
