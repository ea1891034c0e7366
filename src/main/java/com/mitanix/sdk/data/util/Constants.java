package com.mitanix.sdk.data.util;

public class Constants
{
	/**
	 * The {province, city} pair used when none was saved.
	 */
	public static final String[] PROVINCE_OTHER = {"其他", "其他"};
}
