package com.mitanix.sdk.dataAnalyse;

import com.mitanix.sdk.dataAnalyse.DataManage.DiskFileConfigManage;
import com.mitanix.sdk.dataAnalyse.netWork.HttpUtil;

import java.util.LinkedHashMap;
import java.util.Map;

//数据收集
public class GatherDataManage
{
	//登录游戏
	/**
	 * 登录游戏需要记录的数据是基本数据
	 * @return
	 */
	public static String getLoginData()
	{
		// Login record: the common fields, action=login, and first_start when m_isFirst is set.
		Map<String, String> sendParams = getCommonData();
		//拼接个性化数据
		//登录游戏
		sendParams.put(HttpConstant.data_action[0], HttpConstant.ACTION_LOGIN);
		
		// Clearing the flag here means first_start goes into only the next login record built
		// while it is true.
		if(DiskFileConfigManage.m_isFirst)
		{
			DiskFileConfigManage.m_isFirst = false;
			sendParams.put(HttpConstant.data_first_start[0], HttpConstant.data_first_start[1]);
		}
		
		String paramsStr = HttpUtil.getStringParamsByMap(sendParams);
		return paramsStr;
	}
	
	/**
	 * 公共数据获取
	 * @return
	 */
	public static Map<String,String>  getCommonData()
	{
		// The time is refreshed on each call, so every record carries the moment it was built.
		// LinkedHashMap keeps the fields in the order they are put.
		HttpConstant.data_time[1] = BaseDataTools.getClientTime();
		//Map
		Map<String, String> sendParams = new LinkedHashMap<String, String>();
		//拼接 游戏基本数据
		//appid
		sendParams.put(HttpConstant.data_appid[0], HttpConstant.data_appid[1]);
		//channel
		sendParams.put(HttpConstant.data_channel[0], HttpConstant.data_channel[1]);
		//gameVer
		sendParams.put(HttpConstant.data_gameVer[0], HttpConstant.data_gameVer[1]);
		//verFlag
		sendParams.put(HttpConstant.data_verFlag[0], HttpConstant.data_verFlag[1]);
		
		//拼接基本的手机硬件信息
		//os
		sendParams.put(HttpConstant.data_os[0], HttpConstant.data_os[1]);
		//osVer
		sendParams.put(HttpConstant.data_osVer[0], HttpConstant.data_osVer[1]);
		//device
		sendParams.put(HttpConstant.data_device[0], HttpConstant.data_device[1]);
		//resolution
		sendParams.put(HttpConstant.data_resolution[0], HttpConstant.data_resolution[1]);
		//imei
		sendParams.put(HttpConstant.data_imei[0], HttpConstant.data_imei[1]);
		//imsi
		sendParams.put(HttpConstant.data_imsi[0], HttpConstant.data_imsi[1]);
		//mac
		sendParams.put(HttpConstant.data_mac[0], HttpConstant.data_mac[1]);
		
		//地址数据
		sendParams.put(HttpConstant.data_province[0], HttpConstant.data_province[1]);
		sendParams.put(HttpConstant.data_city[0], HttpConstant.data_city[1]);
		
		//time
		sendParams.put(HttpConstant.data_time[0], HttpConstant.data_time[1]);
		
		//break
		sendParams.put(HttpConstant.data_break[0], HttpConstant.data_break[1]);
		
		//flag
		sendParams.put(HttpConstant.data_flag[0], HttpConstant.data_flag[1]);
		//delay
		sendParams.put(HttpConstant.data_delay[0], HttpConstant.data_delay[1]);
		//sdkVersion
		sendParams.put(HttpConstant.data_sdkVersion[0], HttpConstant.data_sdkVersion[1]);
		
		//uid
		sendParams.put(HttpConstant.data_uid[0], HttpConstant.data_uid[1]);
		// A new map every call, so callers can add action and data without touching other records.
		return sendParams;
	}
	
	/**
	 * 设置登录数据
	 * @param appid 游戏的唯一ID 
     * @param channel 游戏渠道标识
	 * @param gameVer 游戏版本号  
	 * @param verFlag 版本标识
	 */
	public static void setLoginData(String appid,String channel,String gameVer,String verFlag)
	{
		// Only index 1 of each pair changes; index 0 is the field name.
		HttpConstant.data_appid[1] = appid;
		HttpConstant.data_channel[1] = channel;
		HttpConstant.data_gameVer[1] = gameVer;
		HttpConstant.data_verFlag[1] = verFlag;
	}
	
	//计费统计
	/**
	 * 计费统计需要在的数据是 计费的基本数据在加上个性化 数据
	 * @param pointid  计费点ID,游戏中SDK计费接口中获得
     * @param price  充值金额/分
     * @param result   计费结果  1成功、0失败
     * @param returnCode  计费错误代码
     * @param payMethod 支付方式标识：ChinaMobile移动、ChinaUnicom 联通、ChinaTelecom 电信、Alipay支付宝、Weixin微信、MM
	 * @return
	 */
	public static String getFeeData(String pointid,String price,String result,String returnCode,String payMethod)
	{
		//获取 计费点数据 即计费的个性化数据
		HttpConstant.data_data[1] = getFeeDepthData(pointid,price,result,returnCode,payMethod);
		
		// The pay details are built first and stored in data_data. They are then nested as the
		// single "data" field of the outer record.
		Map<String, String> sendParams = getCommonData();
		//添加 pay标识
		sendParams.put(HttpConstant.data_action[0], HttpConstant.ACTION_PAY);
		//添加计费个性化数据
		sendParams.put(HttpConstant.data_data[0], HttpConstant.data_data[1]);
		
		String paramsStr = HttpUtil.getStringParamsByMap(sendParams);
		return paramsStr;
	}
	
	/**
     * @param pointid  计费点ID,游戏中SDK计费接口中获得
     * @param price  充值金额/分
     * @param result   计费结果  1成功、0失败
     * @param returnCode  计费错误代码
     * @param payMethod 支付方式标识：ChinaMobile移动、ChinaUnicom 联通、ChinaTelecom 电信、Alipay支付宝、Weixin微信、MM
	 */
	public static String getFeeDepthData(String pointid,String price,String result,String returnCode,String payMethod)
	{
		// Also overwrites the shared pay fields in HttpConstant, not only the returned string.
		HttpConstant.data_pointid[1] = pointid;
		HttpConstant.data_price[1] = price;
		HttpConstant.data_result[1] = result;
		HttpConstant.data_returnCode[1] = returnCode;
		HttpConstant.data_payMethod[1] = payMethod;
		
		//Map
		Map<String, String> sendParams = new LinkedHashMap<String, String>();
		//拼接基本信息
		//pointid
		sendParams.put(HttpConstant.data_pointid[0], HttpConstant.data_pointid[1]);
		//price
		sendParams.put(HttpConstant.data_price[0], HttpConstant.data_price[1]);
		//result
		sendParams.put(HttpConstant.data_result[0], HttpConstant.data_result[1]);
		//returnCode
		sendParams.put(HttpConstant.data_returnCode[0], HttpConstant.data_returnCode[1]);
		//payMethod
		sendParams.put(HttpConstant.data_payMethod[0], HttpConstant.data_payMethod[1]);
		
		
		String paramsStr = HttpUtil.getStringParamsByMap(sendParams);
		return paramsStr;
	}
	
	
	//数据统计
	/**
	 * 自定义数据的话 基本数据加上自定义的数据
	 * @param type 自定义类型
	 * @param map 自定义的key和value  最小组成key1=value1
	 * @return
	 */
	public static String getCustomData(String type, Map<String,String> map)
	{
		//获取 自定义的个性化数据
		HttpConstant.data_data[1] = getCustomDepthData(type,map);
		
		Map<String, String> sendParams = getCommonData();
		//添加 custom标识
		sendParams.put(HttpConstant.data_action[0], HttpConstant.ACTION_CUSTOM);
		//添加自定义个性化数据
		sendParams.put(HttpConstant.data_data[0], HttpConstant.data_data[1]);
		
		String paramsStr = HttpUtil.getStringParamsByMap(sendParams);
		return paramsStr;
	}
	
	/**
     * 自定义数据的个性化数据
     * @param type 自定义类型
     * @param map 自定义的key和value
	 * @return
	 */
	public static String getCustomDepthData(String type,Map<String, String> map)
	{
		// Adds "type" to the caller's own map, replacing any existing "type" key. The map must be
		// mutable and non-null, and the caller sees the extra key afterwards.
		map.put(HttpConstant.data_type[0], type);
		
		String paramsStr = HttpUtil.getStringParamsByMap(map);
		return paramsStr;
	}
	
	

}
