/*
 * Builds, once at class load, the payment SDK configuration array and an id-keyed lookup of price
 * and name from the shared item table.
 */
package com.ralvivia.qhzs;

import android.util.Log;

import com.mitanix.sdk.TelecomPay;

import java.util.HashMap;
import java.util.Map;

public class Configs extends BaseConfigs {
	public static TelecomPay.TelecomConfig[] telConfigs = null;
	private static Map<String, PayInfo> payInfoMap = new HashMap<>();

	static {
		Log.i("xlcw", "len:" + points.length);
		telConfigs = new TelecomPay.TelecomConfig[points.length];
		for (int i = 0; i < points.length; i++) {
			Object[] values = points[i];
			telConfigs[i] = new TelecomPay.TelecomConfig((String) values[ID_S],
					(String) values[PRICE_S], (String) values[TELECOM_S]);
			// The ids in the table are distinct, so each row gets its own entry; getPayInfo
			// returns null for an id that is not there.
			payInfoMap.put((String) values[ID_S], new PayInfo(
					(String) values[ID_S], (String) values[PRICE_S],
					(String) values[NAME_S]));
		}
	}

	public static PayInfo getPayInfo(String pointid) {
		return payInfoMap.get(pointid);
	}
}
