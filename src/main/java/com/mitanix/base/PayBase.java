package com.mitanix.base;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of a pay channel. Init keeps the activity, the callback and the configs by pointid, then
 * starts the channel's SDK through InitSDK.
 */
public abstract class PayBase
{
	protected Context mContext;
	protected PayCallBack mCallBack;
	protected String mPayMethod;
	protected Map<String, PayConfig> mConfigs = new HashMap<String, PayConfig>();

	public PayBase(String payMethod)
	{
		mPayMethod = payMethod;
	}

	public void Init(Activity activity, PayConfig[] configs, PayCallBack callBack)
	{
		mContext = activity;
		mCallBack = callBack;
		for (PayConfig config : configs)
		{
			mConfigs.put(config.pointid, config);
		}
		InitSDK();
	}

	protected abstract Boolean InitSDK();
}
