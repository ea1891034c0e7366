/*
 * Wraps the EgamePay library as a PayBase payment channel: InitSDK initialises the library with
 * the inherited mContext cast to Activity, Pay looks up a TelecomConfig by point id and starts the
 * purchase on the main thread, and the shared listener reports each outcome through mCallBack. The
 * config field is shared between Pay and the listener, so the amount reported is always the one
 * from the most recent Pay call. MoreGame and onKeyDown also post their library calls to the main
 * looper.
 */
package com.mitanix.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import cn.egame.terminal.paysdk.EgameExitListener;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.mitanix.base.PayBase;
import com.mitanix.base.PayConfig;

import java.util.HashMap;
import java.util.Map;

public class TelecomPay extends PayBase
{
	private TelecomConfig config; 
	public TelecomPay()
	{
		super("ChinaTelecom");
	}
	@Override
	protected Boolean InitSDK() {
		EgamePay.init((Activity)mContext);
		return true;
	}
	/**
	 * Maps outcomes to result codes 1 for success, 0 for failure and -1 for cancel, each reporting
	 * config.money from the latest Pay call.
	 */
	private EgamePayListener listener = new EgamePayListener() 
	{		
		@Override
		public void paySuccess(Map<String, String> params) 
		{
			   mCallBack.onResult(1, "1", config.money,mPayMethod,"");
		}
		@Override
		public void payFailed(Map<String, String> params, int code) 
		{
			// The library's failure code is passed both as the code string and inside the message
			// text.
			mCallBack.onResult(0, code+"", config.money,mPayMethod,"支付失败"+code);
			
			Log.e("xlcw", "telecom pay fail:code = " + code);
		}
		@Override
		public void payCancel(Map<String, String> params)
		{
			   mCallBack.onResult(-1, "1", config.money,mPayMethod,"");
		}
	};
	
	public Boolean Pay(String pointid) 
	{
		// A missing point id only logs, and the method still returns true either way, so the
		// return value never tells the caller whether a payment started.
		config = (TelecomConfig)mConfigs.get(pointid);
		if(config!=null)
		{
			// Binding the Handler to the main looper makes the library call run on the UI thread
			// whichever thread calls Pay; handleMessage ignores the message value.
			new Handler(Looper.getMainLooper()) 
	        {  
				public void handleMessage(Message msg) 
				{	
					HashMap<String, String> payParams = new HashMap<String, String>();
					// The config's paycode is sent under toolsAlias, with "sms" under priority.
					payParams.put("toolsAlias",   config.paycode);	
					payParams.put("priority","sms");
					EgamePay.pay((Activity)mContext, payParams, listener);
				}
			}.sendEmptyMessage(0);
		}
		else Log.e("xlcw", " can't find PayConfig by id :"+pointid );
		return true;		
	}
	/**
	 * Pay casts each mConfigs lookup to this type, so entries stored for this channel must be
	 * TelecomConfig or the cast throws ClassCastException.
	 */
	public static class TelecomConfig extends PayConfig
	{
		public TelecomConfig(String pointid,String money,String paycode)
		{
			super(pointid,money);
			this.paycode = paycode;
		}
		public String paycode;
	}

	public void MoreGame() {
		new Handler(Looper.getMainLooper()) 
		{  
			public void handleMessage(Message msg) 
			{	
				EgamePay.moreGame((Activity)mContext);			
			}
		}.sendEmptyMessage(1);
	}
	public void onKeyDown() {
		new Handler(Looper.getMainLooper()) 
		{  
			public void handleMessage(Message msg) 
			{		
				// Confirming finishes the activity and then kills the whole process; cancelling
				// does nothing and the game keeps running.
				EgamePay.exit((Activity)mContext, new EgameExitListener() {
					
					@Override
					public void exit() {//确认退出时调用
						((Activity)mContext).finish();
						android.os.Process.killProcess(android.os.Process.myPid());
					}
					
					@Override
					public void cancel() {//取消退出时调用
						
					}
				});
			}
		}.sendEmptyMessage(1);
	}
}
