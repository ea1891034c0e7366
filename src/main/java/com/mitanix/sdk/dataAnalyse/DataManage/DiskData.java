/*
 * Keeps record files in one folder under the app's private files directory. Call init before
 * anything else, because every other method resolves its name against m_folder. A write adds one
 * UTF-8 line per call and throws its IOException. A read returns the whole file as text and turns
 * a missing file or a read failure into an empty string.
 */
package com.mitanix.sdk.dataAnalyse.DataManage;

import android.app.Activity;

import com.mitanix.sdk.dataAnalyse.HttpConstant;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Record files in the folder HttpConstant.PACKAGE_NAME of the app's own storage, one record a
 * line.
 */
public class DiskData
{
	private static File m_folder = null;

	public static void init(Activity activity)
	{
		m_folder = new File(activity.getFilesDir(), HttpConstant.PACKAGE_NAME);
		m_folder.mkdirs();
	}

	public static void writeBuffDataToDisk(String fileName, String data, boolean append) throws IOException
	{
		// With append false the file is replaced, as the config file needs; with true the line
		// goes after the records already there.
		FileOutputStream out = new FileOutputStream(new File(m_folder, fileName), append);
		try
		{
			out.write((data + "\n").getBytes("UTF-8"));
		}
		finally
		{
			out.close();
		}
	}

	/**
	 * The file's text, or "" when there is none.
	 */
	public static String readBuffDataToDisk(String fileName)
	{
		File file = new File(m_folder, fileName);
		if (!file.exists())
		{
			return "";
		}
		try
		{
			// Sized from the file's length, so readFully fills the array exactly and throws if the
			// file comes up shorter.
			byte[] data = new byte[(int) file.length()];
			DataInputStream in = new DataInputStream(new FileInputStream(file));
			try
			{
				in.readFully(data);
			}
			finally
			{
				in.close();
			}
			return new String(data, "UTF-8");
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return "";
		}
	}

	public static void deleteFile(String fileName)
	{
		new File(m_folder, fileName).delete();
	}
}
