/*
 * Keeps a chosen province and city in a private SharedPreferences file and loads them back into
 * the value slots of HttpConstant.data_province and data_city. A single lazily created instance
 * serves both calls.
 */
package com.mitanix.sdk.data.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.mitanix.sdk.dataAnalyse.HttpConstant;

public class SaveManager
{
	
	private SaveManager()
	{
		
	}
	
	private static SaveManager instance = null;
	
	public static SaveManager getInstance()
	{
		if (instance == null)
		{
			instance = new SaveManager();
		}
		return instance;
	}
	
	public static String m_saveName = "DataAnalysePref";
	
	public String data_province = "province";
	public String data_city = "city";
	
	/**
	 * commit writes both keys synchronously in one edit, so the pair is stored together.
	 */
	public void save(Context context,String province,String city)
	{
		
		SharedPreferences mySharedPreferences = context.getSharedPreferences(m_saveName, Context.MODE_PRIVATE); 
		/*
		 * 然后我们用Editor来对其进行编辑
		 */
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		/*
		 * 标准的使用键值对的形式 存储
		 */
		editor.putString(data_province, province);
		editor.putString(data_city, city);
		/*
		 * 同步提交写入
		 */
		editor.commit();
	}
	
	/**
	 * Keys that were never saved fall back to Constants.PROVINCE_OTHER[0] and [1].
	 */
	public void read(Context context)
	{
		/*
		 * 联系XML中存储的名字，打开文件
		 */
		SharedPreferences sharedPreferences = context.getSharedPreferences(m_saveName, Context.MODE_PRIVATE);
		
		// Only index 1 is replaced; index 0 stays the field name used when the request map is
		// built.
		HttpConstant.data_province[1] = sharedPreferences.getString(data_province, Constants.PROVINCE_OTHER[0]);
		HttpConstant.data_city[1] = sharedPreferences.getString(data_city, Constants.PROVINCE_OTHER[1]);
	}
}
