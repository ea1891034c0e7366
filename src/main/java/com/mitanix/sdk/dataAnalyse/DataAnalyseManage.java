/*
 * Collects analytics records and uploads them. init stores the login fields, restores the saved
 * province and city, fills device values into HttpConstant, starts a writer thread and a sender
 * thread unless isDebug is set, loads the disk file config and schedules a login record. Records
 * move from the BuffDataManage memory buffer to numbered disk files in buffDataWrite every
 * WRITE_DATA_TIME, and sendDataServer compresses each file, posts it and deletes files the server
 * answers with status "0". Both threads share the m_isSend and m_isPause flags and the
 * DiskFileConfigManage singleton. pause and resume halt the loops and queue a new login after a
 * long absence.
 */
package com.mitanix.sdk.dataAnalyse;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.mitanix.sdk.data.util.SaveManager;
import com.mitanix.sdk.dataAnalyse.DataManage.BuffDataManage;
import com.mitanix.sdk.dataAnalyse.DataManage.DiskData;
import com.mitanix.sdk.dataAnalyse.DataManage.DiskFileConfigManage;
import com.mitanix.sdk.dataAnalyse.netWork.HttpUtil;
import com.mitanix.sdk.dataAnalyse.netWork.ZipUtil;

import org.json.JSONObject;

public class DataAnalyseManage
{

	private static DataAnalyseManage instance = null;
	 /**
	  * Creates the single instance on first call.
	  */
	 public static DataAnalyseManage getInstance()
	 {
		if (instance == null)
		{
			instance = new DataAnalyseManage();
		}
		return instance;
	}
	
	/**
	 * Static and null until init runs; setProvinceCity and showMakeText both depend on it.
	 */
	static Activity m_activity = null;
	
	
	 /**
     * 初始化收集数据需要的基本数据
     * @param activity
     * @param appid 游戏的唯一ID 
     * @param channel 游戏渠道标识
     * @param gameVer 游戏版本号  1.1.1（第一位：大版本,第二位：小版本,第三位：补丁版本号）
     * @param verFlag 版本标识
     * @param uid 用户ID,未知设为0
     */
	public void init(Activity activity,String appid,String channel,String gameVer,String verFlag,String uid)
	{
		m_activity =activity;
		
		GatherDataManage.setLoginData(appid,channel,gameVer,verFlag);
		 HttpConstant.data_uid[1] = uid;
		
		/**
		 * 读取自定义获取省市的数据
		 */
		SaveManager.getInstance().read(m_activity);
		
		/**
		 * 设置默认数据
		 */
		setDataDefault();
		/**
		 * 先获取本地基础数据
		 */
		BaseDataTools.init(activity);
		/**
		 * 设置基础数据
		 */
		setDataValue();
		/**
		 * 开启写入和定时开启发送数据到服务器的两条线程
		 */
		if(!HttpConstant.isDebug)
		{
			// With isDebug true neither loop starts and the delayed login below is also skipped.
			startWriteUpdate();
			startUpdateServer();
		}
		
		DiskData.init(activity);
		//获取本地存储信息
		DiskFileConfigManage.getInstance().readConfig();
		
		
		showLogV("登录游戏-----游戏初始化");
		//当程序初始化时延迟n秒发送登录信息一次
		if(!HttpConstant.isDebug)
			new Handler(Looper.getMainLooper())
		 	.postDelayed(new Runnable() {
	             @Override
	             public void run() 
	             {
	            	 // Runs on the main thread DELAY_LOGIN_TIME (3000 ms) after init.
	            	 login();
	             }
		 	}, HttpConstant.DELAY_LOGIN_TIME);
	}
	
	
	
	/**
	 * 自定义获取省市名称
	 */
	public void setProvinceCity(String province,String city)
	{
		// The next record built by getCommonData picks these values up; saving needs m_activity,
		// so this must be called after init.
		HttpConstant.data_province[1] = province;
		HttpConstant.data_city[1] = city;
		
		//自定义获取的省市保存
		SaveManager.getInstance().save(m_activity,province,city);
	}
	
	
	/**
	 * 设置发送数据的URL地址
	 */
	public void setHttpAddress(String address)
	{
		HttpConstant.sendHttpAddress = address;
	}
	
	//登录信息保存入缓存列表
	public void login()
	{
		// Builds the login record, which carries first_start only while
		// DiskFileConfigManage.m_isFirst is true, and only queues it; the writer thread moves it
		// to disk.
		String data = GatherDataManage.getLoginData();

		showLogV("login data="+data);
		
		BuffDataManage.getInstance().insertData(data);
	}
	
	
	
	//写入缓存收集的数据到磁盘
	public void buffDataWrite()
	{
		try
		{
			// With an empty buffer nothing is written and the config is left untouched.
			if(BuffDataManage.getInstance().isHaveData())
			{
				//先判断尾文件是否读满，需要清空尾部文件
				if(DiskFileConfigManage.getInstance().isEndFileFull())
				{
					DiskFileConfigManage.getInstance().m_endFileDataNumber = 0;
				}
				
				// The count is taken once, so records added during the loop wait for the next
				// pass.
				int number = BuffDataManage.getInstance().getBuffWriteFileNumber();
				for (int i = 0; i < number; i++) 
				{
					DiskData.writeBuffDataToDisk(
							DiskFileConfigManage.getInstance().getWriteFileName(), 
							BuffDataManage.getInstance().getBuffData(), 
							true);
					// A record is removed only after its write returns; if the write throws, it
					// stays buffered and the catch below ends this pass.
					BuffDataManage.getInstance().deleBuffData();
					
					showLogV("m_endFileDataNumber 1= "+DiskFileConfigManage.getInstance().m_endFileDataNumber);
				}
					
				
				//检测文件写入完毕后，分文件是否已经满了
				DiskFileConfigManage.getInstance().checkFileIsFull();
				
				//写入中心配置中去
				DiskFileConfigManage.getInstance().writeConfig();
				

				showLogV("m_endFileDataNumber 2= "+DiskFileConfigManage.getInstance().m_endFileDataNumber);
				return;
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	
	//上传收集数据到服务器
	public boolean m_isSend = false;
	//发送数据到服务器
	public void seedDataToServer() throws Exception
	{
		//判断是否可以发送，可以则发送1次
		if(DiskFileConfigManage.getInstance().isCanNeedServer())
		{
			// Only raises the flag; the sender thread does the actual upload on its next cycle.
			m_isSend = true;
		}
	}
	
	
	public void startWriteUpdate()
	{
		new Thread() 
		{
			public void run() 
			{
				while (true)
				{
					try
					{ 
						if (!m_isPause) 
						{						
							DataAnalyseManage.getInstance().buffDataWrite();
							
							Thread.sleep(HttpConstant.WRITE_DATA_TIME);			
						}
					} 
					catch (Exception e) 
					{
						e.printStackTrace();
						// Any exception reaching here ends the thread for good; nothing restarts
						// it.
						break;
					}
				}
			}
		}.start();
		
	}

	
	/**
	 * 测试访问地址使用 
	 * @param httpStr
	 */
	public static void setTeseHttpStr(String httpStr)
	{
		HttpConstant.sendHttpAddress = httpStr;
	}
	
	
	/**
	 * While files are sent the end-file-full flag is held true; the early return on an exception
	 * skips the reset at the end, so it stays true until a later pass completes.
	 */
	public void sendDataServer()
	{
		showLogV("m_endFileDataNumber 3= "+DiskFileConfigManage.getInstance().m_endFileDataNumber);
		
		if(DiskFileConfigManage.getInstance().isCanNeedServer())
		{
			showLogV("m_endFileDataNumber 4= "+DiskFileConfigManage.getInstance().m_endFileDataNumber);
			
			int size = DiskFileConfigManage.getInstance().getFileNumber();
			showLogV("size = "+size);
			// Read once before the loop, so with start 5 and size 3 the files at indices 5, 6 and
			// 7 are visited even as deletions happen.
			int startFileIndex = DiskFileConfigManage.getInstance().m_startFileIndex;
			//记录上个文件删除时锁是否开启，若本已有锁则到多个文件都发送完毕再释放锁，不能锁没打开时发送某个文件就释放锁了
			DiskFileConfigManage.getInstance().setEndFileFull(true);
			for (int i = 0; i < size; i++) 
			{
				String fileName = DiskFileConfigManage.getInstance().getFileName(startFileIndex+i);
				String seedData = DiskData.readBuffDataToDisk(fileName);
				// Empty files are deleted without being sent.
				if(seedData.equals(""))
				{
					DiskFileConfigManage.getInstance().deleteSeedFile();
					DiskFileConfigManage.getInstance().writeConfig();
				}
				else
				{
					showLogV("seedData = "+seedData);
					
					showLogV("seed file name = "+fileName);
					try
					{
						byte[] byteData = ZipUtil.compress(seedData.getBytes());
						String result = HttpUtil.sendPostByte(HttpConstant.sendHttpAddress,byteData);
						showLogV("result = "+result);
						 //解析得到的json字段串，然后判断错误码，若错误码为成功则删除对应文件
						JSONObject obj = new JSONObject(result);
						// The status must be an integer: it is cast to int, then compared as text
						// with SUCCEED_CODE "0"; any other value keeps the file for a later pass.
						String status = ""+((int)obj.get(HttpConstant.DATA_STATUS));
						if(status.equals(HttpConstant.SUCCEED_CODE))
						{
							DiskFileConfigManage.getInstance().deleteSeedFile();
							DiskFileConfigManage.getInstance().writeConfig();
						}
					}
					catch (Exception e) 
					{
						showLogV("seed file name = error");
						
						e.printStackTrace();
						return;
					}
				}
			}
			
			
			//文件全部发送完毕后，再关闭锁
			DiskFileConfigManage.getInstance().setEndFileFull(false);
		}
	}
	
	//开启定时发生收集数据到服务器的线程
	public void startUpdateServer()
	{
		// Because m_isSend is set true after every 30000 ms sleep, the loop sends on each cycle
		// even without seedDataToServer; setDataDefault makes the first cycle send at once.
		new Thread() 
		{
			public void run() 
			{
				while (true)
				{
					try 
					{ 
						if (!m_isPause) 
						{
							if(m_isSend)
							{
								m_isSend = false;
								sendDataServer();
							}
							
							Thread.sleep(HttpConstant.SEND_DATA_TIME);
							
							m_isSend = true;
						}
					} 
					catch (Exception e) 
					{
						e.printStackTrace();
						break;
					}
				}
			}
		}.start();
		
	}
	
	
	public void setDataDefault()
	{
		m_isSend = true;
	}
	
	/**
	 * Fills index 1 of each pair; the time value is refreshed again whenever getCommonData builds
	 * a record.
	 */
	public void setDataValue()
	{
		HttpConstant.data_mac[1] = BaseDataTools.getMac();
		HttpConstant.data_time[1] = BaseDataTools.getClientTime();
		HttpConstant.data_osVer[1] = BaseDataTools.getOsVer();
		HttpConstant.data_device[1] = BaseDataTools.getDevice();
		HttpConstant.data_resolution[1] = BaseDataTools.getResolution();
		HttpConstant.data_imei[1] = BaseDataTools.getImei();
		HttpConstant.data_imsi[1] = BaseDataTools.getImsi();
	}
	
	public static void showMakeText(String str)
	{
		if(HttpConstant.isDebug)
		{
			Toast toast = Toast.makeText(m_activity, str, Toast.LENGTH_SHORT);
			toast.show();
		}
		
	}
	
	public static void showLogV(String str)
	{
		if(HttpConstant.isDebug)
		{
			Log.v(HttpConstant.DATAANALYSE_TAG, str);
		}
	}
	
	public static void showLogE(String str)
	{
		if(HttpConstant.isDebug)
		{
			Log.e(HttpConstant.DATAANALYSE_TAG, str);
		}
	}
	
	/**
	 * Zero means pause has never run, in which case resume only logs.
	 */
	long startTime = 0;
	public boolean m_isPause = false;
	public void pause()
	{
		m_isPause = true;
		startTime = BaseDataTools.getTime();
		
		showLogV("pause");
	}
	
	public void resume()
	{
		if(startTime != 0)
		{
			m_isPause = false;
			// For example, pausing at 100000 and resuming at 145000 gives 45 seconds, at least
			// LOGIN_MIN_TIMES (30), so a login is queued; a 20-second gap queues none.
			long times = (BaseDataTools.getTime()-startTime)/1000;  //秒
			showLogV("从后台返回间隔时间 = " +times);
			if(times >=HttpConstant.LOGIN_MIN_TIMES)
			{
				showLogV("登录游戏-----从后台返回");
				if(!HttpConstant.isDebug)
					login();
			}
		}
		
		showLogV("resume");
	}
	
}
