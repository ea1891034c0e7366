/*
 * Helpers for the upload path. getStringParamsByMap turns a field map into one query-style record.
 * sendPostByte posts a body that is already gzipped and returns the server's text reply. Each call
 * opens and closes its own connection.
 */
package com.mitanix.sdk.dataAnalyse.netWork;

import com.mitanix.sdk.dataAnalyse.HttpConstant;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class HttpUtil
{
	/**
	 * "key=value&..." in the map's order, each value URL-encoded in UTF-8 so that a nested
	 * record stays one value.
	 */
	public static String getStringParamsByMap(Map<String, String> map)
	{
		StringBuilder params = new StringBuilder();
		try
		{
			for (Map.Entry<String, String> entry : map.entrySet())
			{
				// The separator goes only between pairs, so a map {a=1, b=x y} gives a=1&b=x+y.
				if (params.length() > 0)
				{
					params.append("&");
				}
				params.append(entry.getKey()).append("=").append(URLEncoder.encode(entry.getValue(), "UTF-8"));
			}
		}
		catch (UnsupportedEncodingException e)
		{
			// Java always supports UTF-8, so this only wraps a checked exception.
			throw new RuntimeException(e);
		}
		return params.toString();
	}

	/**
	 * POSTs the bytes and returns the reply's text; throws when there is no reply.
	 */
	public static String sendPostByte(String url, byte[] data) throws IOException
	{
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try
		{
			conn.setConnectTimeout(HttpConstant.SERVE_CONNECT_TIME);
			// The same limit bounds connecting and each read.
			conn.setReadTimeout(HttpConstant.SERVE_CONNECT_TIME);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			// Declares the body gzipped, so data should be gzip bytes, as ZipUtil.compress gives.
			conn.setRequestProperty("Content-Encoding", "gzip");
			OutputStream out = conn.getOutputStream();
			out.write(data);
			out.close();

			// For an error status getInputStream throws an IOException, so the caller sees it the
			// same way as an empty reply.
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int length;
			while ((length = in.read(buffer)) != -1)
			{
				reply.write(buffer, 0, length);
			}
			in.close();
			if (reply.size() == 0)
			{
				throw new IOException("no reply from " + url);
			}
			return reply.toString("UTF-8");
		}
		finally
		{
			// Runs on every path, exceptions included, so no connection is left open.
			conn.disconnect();
		}
	}
}
