package com.mitanix.sdk.dataAnalyse.DataManage;

import com.mitanix.sdk.dataAnalyse.HttpConstant;

import java.io.IOException;

/**
 * Numbered record files, oldest first from m_startFileIndex to the tail m_endFileIndex, which
 * takes new records. The numbers are kept in a config file beside them, so that records survive
 * a restart.
 */
public class DiskFileConfigManage
{
	private static DiskFileConfigManage instance = new DiskFileConfigManage();

	public static DiskFileConfigManage getInstance()
	{
		return instance;
	}

	//readConfig没有找到保存的数据，即首次启动
	public static boolean m_isFirst = false;

	private static final String CONFIG_FILE_NAME = "config" + HttpConstant.WRITE_FILE_POSTFIX;

	//最早的文件
	public int m_startFileIndex = 0;
	//尾文件
	public int m_endFileIndex = 0;
	//尾文件的数据条数
	public int m_endFileDataNumber = 0;
	//发送中
	private boolean m_isEndFileFull = false;

	public String getFileName(int index)
	{
		return "data" + HttpConstant.WRITE_FILE_GAP + index + HttpConstant.WRITE_FILE_POSTFIX;
	}

	//新数据写入尾文件
	public String getWriteFileName()
	{
		m_endFileDataNumber++;
		return getFileName(m_endFileIndex);
	}

	//有数据的文件数，空的尾文件不算
	public int getFileNumber()
	{
		return m_endFileIndex - m_startFileIndex + (m_endFileDataNumber > 0 ? 1 : 0);
	}

	//磁盘上是否有数据等待发送
	public boolean isCanNeedServer()
	{
		return getFileNumber() > 0;
	}

	public void checkFileIsFull()
	{
		if (m_endFileDataNumber >= HttpConstant.FULL_FILE_NUMBER)
		{
			m_endFileIndex++;
			m_endFileDataNumber = 0;
		}
		while (getFileNumber() > HttpConstant.FULL_DELETE_FILE_NUMBER)
		{
			deleteSeedFile();
		}
	}

	//删除最早的文件
	public void deleteSeedFile()
	{
		DiskData.deleteFile(getFileName(m_startFileIndex));
		m_startFileIndex++;
	}

	/**
	 * A send pass starts with true: a tail that holds records is sent and closed, and records
	 * stored while the pass runs go to a new tail, which it leaves for the next one. An empty tail
	 * is left out of the pass and stays the tail, so that refused passes add no empty files.
	 */
	public void setEndFileFull(boolean isFull)
	{
		if (isFull && m_endFileDataNumber > 0)
		{
			m_endFileIndex++;
			m_endFileDataNumber = 0;
		}
		m_isEndFileFull = isFull;
	}

	public boolean isEndFileFull()
	{
		return m_isEndFileFull;
	}

	public synchronized void readConfig()
	{
		String config = DiskData.readBuffDataToDisk(CONFIG_FILE_NAME).trim();
		m_isFirst = config.equals("");
		String[] values = m_isFirst ? new String[] {"0", "0", "0"} : config.split(HttpConstant.WRITE_FILE_GAP);
		m_startFileIndex = Integer.parseInt(values[0]);
		m_endFileIndex = Integer.parseInt(values[1]);
		m_endFileDataNumber = Integer.parseInt(values[2]);
	}

	public synchronized void writeConfig()
	{
		String gap = HttpConstant.WRITE_FILE_GAP;
		try
		{
			DiskData.writeBuffDataToDisk(CONFIG_FILE_NAME, m_startFileIndex + gap + m_endFileIndex + gap + m_endFileDataNumber, false);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
}
