package com.mitanix.base;

/**
 * A pay point: its id and its money in yuan as text.
 */
public class PayConfig
{
	public String pointid;
	public String money;

	public PayConfig(String pointid, String money)
	{
		this.pointid = pointid;
		this.money = money;
	}
}
