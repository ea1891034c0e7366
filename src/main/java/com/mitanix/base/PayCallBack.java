package com.mitanix.base;

/**
 * Receives a pay channel's result: 1 for success, 0 for failure and -1 for cancel.
 */
public interface PayCallBack
{
	Boolean onResult(int Result, String returnCode, String price, String payMethod, String toastMsg);
}
