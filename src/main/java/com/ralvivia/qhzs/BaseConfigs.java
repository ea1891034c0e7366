/*
 * Holds the table of purchasable items, one row per item, and names the column indexes used to
 * read each row. Each row is an Object array holding strings for the id, price, per-channel codes
 * and display name, with an int at index 7 and a boolean at index 8.
 */
package com.ralvivia.qhzs;

public class BaseConfigs {
	public static final int ID_S = 0;
	public static final int PRICE_S = 1;
	public static final int MM_S = 2;
	public static final int UNICOM_S = 3;
	public static final int TELECOM_S = 4;
	public static final int XIAOMI_S = 5;
	public static final int BAIDU_S = 6;
	public static final int YYH_I = 7;
	public static final int LENOVO_I = 7;
	public static final int REPEAT_B = 8;
	public static final int NAME_S = 9;
	/**
	 * Configs casts the id, price, TELECOM_S and name cells to String, so those must stay strings;
	 * for the first row it reads id "1", price "2", code "TOOL1" and name 复活礼包2.
	 */
	public static Object[][] points = {
			{ "1", "2", "MM_PAYCODE_01", "010", "TOOL1", "", "", 1, true,
					"复活礼包2" },
			{ "2", "0.01", "MM_PAYCODE_02", "", "", "", "", 1, false, "新手礼包" },
			{ "3", "8", "MM_PAYCODE_03", "001", "TOOL2", "", "", 1, true,
					"战斗礼包" },
			{ "4", "29", "MM_PAYCODE_10", "009", "TOOL16", "", "", 1, true,
					"一键满级" },
			{ "5", "6", "MM_PAYCODE_04", "002", "TOOL3", "", "", 1, true,
					"70钻石" },
			{ "6", "12", "MM_PAYCODE_13", "003", "TOOL4", "", "", 1, true,
					"150钻石" },
			{ "7", "29", "MM_PAYCODE_05", "004", "TOOL13", "", "", 1, true,
					"435钻石" },
			{ "8", "15", "MM_PAYCODE_06", "005", "TOOL5", "", "", 1, false,
					"AK礼包" },
			{ "9", "15", "MM_PAYCODE_07", "006", "TOOL6", "", "", 1, false,
					"巴雷特礼包" },
			{ "10", "29", "MM_PAYCODE_08", "007", "TOOL14", "", "", 1, false,
					"鹰眼礼包" },
			{ "11", "29", "MM_PAYCODE_09", "008", "TOOL15", "", "", 1, false,
					"黑麒麟礼包" },
			{ "16", "4", "MM_PAYCODE_14", "015", "TOOL9", "", "", 1, true,
					"战斗补给礼包" },
			{ "17", "2", "MM_PAYCODE_11", "016", "TOOL10", "", "", 1, true,
					"21000金币" },
			{ "18", "12", "MM_PAYCODE_15", "017", "TOOL11", "", "", 1, true,
					"132000金币" },
			{ "19", "29", "MM_PAYCODE_12", "018", "TOOL12", "", "", 1, true,
					"362500金币" } };
}
