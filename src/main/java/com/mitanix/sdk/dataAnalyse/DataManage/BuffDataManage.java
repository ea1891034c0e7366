package com.mitanix.sdk.dataAnalyse.DataManage;

import java.util.LinkedList;

/**
 * Records waiting in memory, oldest first, until the writer thread stores them. Game code and
 * the writer thread share it, so every access is synchronized.
 */
public class BuffDataManage
{
	private static BuffDataManage instance = new BuffDataManage();

	public static BuffDataManage getInstance()
	{
		return instance;
	}

	private LinkedList<String> m_buffData = new LinkedList<String>();

	public synchronized void insertData(String data)
	{
		m_buffData.addLast(data);
	}

	public synchronized boolean isHaveData()
	{
		return !m_buffData.isEmpty();
	}

	public synchronized int getBuffWriteFileNumber()
	{
		return m_buffData.size();
	}

	public synchronized String getBuffData()
	{
		return m_buffData.getFirst();
	}

	public synchronized void deleBuffData()
	{
		m_buffData.removeFirst();
	}
}
