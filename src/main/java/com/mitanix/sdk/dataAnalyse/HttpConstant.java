package com.mitanix.sdk.dataAnalyse;

/**
 * Http 静态数据区
 */
public class HttpConstant
{

	/**
	 * 日志 主 TAG
	 */
	public static final String DATAANALYSE_TAG = "dataAnalyse";
	
	
	//动作类型
	/**
	 * Values for the "action" field. Each data_ array below is a {field name, value} pair: index 0
	 * is the key sent, and index 1 is overwritten at runtime.
	 */
	public static final String ACTION_LOGIN = "login";
	public static final String ACTION_PAY = "pay";
	public static final String ACTION_CUSTOM = "custom";
	
	//计费结果
	/**
	 * Values for the pay "result" field, sent as strings.
	 */
	public static final String PAY_RESULT_SUCCEED = "1";
	public static final String PAY_RESULT_FAIL = "0";
	
	//自定义获取省市的两个字段名称
	/**
	 * Field names read from the JSON that sGetAddrUrl returns, used to fill province and city.
	 */
	public static final String regionName = "regionName";
	public static final String city = "city";
	
	//自定义获取省市
	public static final String sGetAddrUrl ="http://ip-api.com/json/";

	//测试发送数据的URL
	public static final String sendHttpAddress_test = "http://192.168.3.200:8200/xllog";
	
	//默认发送数据的URL
	public static String sendHttpAddress = "http://192.168.3.200:8200/xllog";
	
	//短信计费商汇总
	/**
	 * Sent as payMethod. TelecomPay passes the same "ChinaTelecom" string to its base class.
	 */
	public static final String SDK_PAY_WEIXIN = "Weixin";//微支付
	public static final String SDK_PAY_ALIPAY = "Alipay";//支付宝
	public static final String SDK_PAY_MM = "MM";
	
	public static final String SDK_PAY_CHINAMOBILE = "ChinaMobile";//移动
	public static final String SDK_PAY_CHINAUNICOM = "ChinaUnicom";//联通
	public static final String SDK_PAY_CHINATELECOM = "ChinaTelecom";//电信
	
	
	
	//计费通道 详细分类
	/**
	 * These strings currently equal the SDK_PAY_ values.
	 */
	public static final String PAYMODE_WEIXIN = "Weixin";//微支付
	public static final String PAYMODE_ALIPAY = "Alipay";//支付宝
	public static final String PAYMODE_MM = "MM";
	
	public static final String PAYMODE_CHINAMOBILE = "ChinaMobile";//移动
	public static final String PAYMODE_CHINAUNICOM = "ChinaUnicom";//联通
	public static final String PAYMODE_CHINATELECOM = "ChinaTelecom";//电信
	
	//破解 标识 是否越狱  0未   1是
	public static final String break_true = "1";
	/**
	 * data_break starts as break_false.
	 */
	public static final String break_false = "0";

	//设备收游戏过程中锁定、待机、切换程序等方式而延迟 由游戏客户端设定，0否  1是
	public static final String delay_true =  "1";
	/**
	 * data_delay starts as delay_false and is meant to be set by the game client.
	 */
	public static final String delay_false = "0";
	
	//标识是国内还是国外
	public static final String flag_jidi = "1";

	//错误返回码
	public static final String DATA_STATUS = "status";
	//发送成功时，系统返回的code字段
	public static final String SUCCEED_CODE = "0";
	/**
	 * sendDataServer turns the reply's integer status into a string and compares it with
	 * SUCCEED_CODE only. "0" deletes the sent file. CODE_SUCCEED holds the same value.
	 */
	public static final String CODE_SUCCEED = "0";
	
	
	//当程序初始化时延迟3秒发送登录信息一次
	public static final int DELAY_LOGIN_TIME = 3000;
	//定时写文件间隔时间
	public static final int WRITE_DATA_TIME = 2000;
	
	//文件夹名
	public static String PACKAGE_NAME = "xlcw.game0.dataAnalyse";
	//文件读写的后缀
	public static final String WRITE_FILE_POSTFIX = ".txt";
	//文件读写的分隔符
	public static final String WRITE_FILE_GAP = "_";
	
	//发送数据到服务器的间隔时间
	public static final int SEND_DATA_TIME = 1000 * 30;
	
	//发送一个文件数据到服务器的间隔时间
	public static final int SEND_DATA_TIME_WAITE = 200;
	
	//连接超时时间
	public static final int SERVE_CONNECT_TIME = 10000;
	
	//调试模式
	public static boolean isDebug = false;
	
	//定义一个文件满了有1000条数据
	public static final int FULL_FILE_NUMBER = 1000;
	
	//需要删除的文件数
	public static final int FULL_DELETE_FILE_NUMBER = 100;
	
	/**
	 * 最少几秒后台返回调用一次登录
	 */
	public static final int LOGIN_MIN_TIMES = 30;
	
	/**
	 * 数据收集唯一标识码
	 */
	public static String[] data_appid = {"appid","001"};
	/**
	 * 渠道号
	 */
	public static String[] data_channel = {"channel","001"};
	/**
	 * 当前游戏版本
	 */
	public static String[] data_gameVer = {"gameVer","1.1.1"}; //第一位：大版本,第二位：小版本,第三位：补丁版本号
	/**
	 * 版本标识
	 */
	public static String[] data_verFlag = {"verFlag","1"};
	/**
	 * 当前系统  ios、Android、Windows Phone
	 */
	public static String[] data_os = {"os","android"};
	/**
	 * 当前系统版本   5.0
	 */
	public static String[] data_osVer = {"osVer","4.0"};
	/**
	 *  手机型号   Nexus 6
	 */
	public static String[] data_device = {"device","9300"};
	/**
	 * 屏幕分辨率 如1920*1080
	 */
	public static String[] data_resolution = {"resolution","1020*1200"};
	
	/**
	 * IMEI 当前用户手机的唯一识别码
	 */
	public static String[] data_imei = {"imei","1231231aaa"};
	/**
	 * IMSI 国际移动用户识别码 可以确认用户身份资料
	 */
	public static String[] data_imsi = {"imsi","1231231aaa"};
	/**
	*Mac  用户手机的网卡地址 设备唯一物理标识码
	*/
	public static String[] data_mac = {"mac","sdfasdfadf"};
	
	/**
	 * 省份名称
	 */
	public static String[] data_province = {"province",""};
	/**
	 * 城市名称
	 */
	public static String[] data_city = {"city",""};
	
	/**
	 * 当前系统时间：2015-11-25 17:05:00
	 */
	public static String[] data_time = {"time","2015-11-25 17:05:00"};
	/**
	 * 破解 标识 是否越狱  0未   1是
	 */
	public static String[] data_break = {"break", HttpConstant.break_false};
	/**
	 * 标识是国内还是国外
	 */
	public static String[] data_flag = {"flag", HttpConstant.flag_jidi};
	/**
	 * 设备收游戏过程中锁定、待机、切换程序等方式而延迟 由游戏客户端设定，0否  1是
	 */
	public static String[] data_delay = {"delay", HttpConstant.delay_false};
	/**
	 * SDK版本
	 */
	public static String[] data_sdkVersion = {"sdkVersion","1.1"};
	
	/**
	 * 登录游戏时需要收集的数据是 基本收集数据
	 */
	public static String[] data_action = {"action",HttpConstant.ACTION_LOGIN};
	/**
	 * 个性化数据
	 */
	public static String[] data_data = {"data",""};
	
	
	
	
	/**
	 * 是否首次使用该游戏
	 */
	public static String[] data_first_start = {"first_start","1"};
	/**
	 *游戏用户id 如无，请填写0
	 */
	public static String[] data_uid = {"uid","0"};
	
	
	
	
	/**
	 * 支付条属性 开始==============
	 */
	/**
	 * 计费点ID,游戏中SDK计费接口中获得
	 */
	public static String[] data_pointid = {"pointid","001"};
	/**
	 * 充值金额/分
	 */
	public static String[] data_price = {"price","1"};
	/**
	 * 计费结果  1成功、0失败
	 */
	public static String[] data_result = {"result","1"};
	/**
	 * 计费错误代码，无则填0
	 */
	public static String[] data_returnCode = {"returnCode","0"};
	/**
	 * 支付方式标识：Weixin 微信、Alipay支付宝、MM、ChinaMobile 移动、ChinaUnicom 联通、ChinaTelecom 电信
	 */
	public static String[] data_payMethod = {"payMethod","ChinaMobile"};
	/**
	 * 支付条属性  结束============
	 */
	
	
	
	/**
	 * 自定义条属性  开始=========================
	 * 跟上面数据相对应 自己定义key-value组合
	 */
	
	public static String[] data_type = {"type",""};
	
	/**
	 * 自定义条属性  结束=========================
	 */
	
	
	
	
}
