/*
 * Drives the analytics SDK end to end under Robolectric. Records are queued in BuffDataManage,
 * written to numbered files by buffDataWrite or the SDK's writer thread, and posted gzipped by
 * sendDataServer to an in-process HttpServer. The server splits each body into lines in received
 * and replies with the JSON status the test has set. Status 0 removes the files that were sent,
 * while other answers and failed connections keep them. The managers are singletons, so setUp
 * binds them to fresh storage and tearDown stops the SDK's threads.
 */
package com.mitanix.sdk.dataAnalyse;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Build;

import com.mitanix.sdk.data.util.Constants;
import com.mitanix.sdk.dataAnalyse.DataManage.BuffDataManage;
import com.mitanix.sdk.dataAnalyse.DataManage.DiskData;
import com.mitanix.sdk.dataAnalyse.DataManage.DiskFileConfigManage;
import com.ralvivia.bjxf.egame.MainLooperWait;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

/**
 * The analytics SDK as game code calls it, against a log server on 127.0.0.1 that keeps the
 * records it receives and answers the status that a test sets.
 */
@RunWith(RobolectricTestRunner.class)
public class DataAnalyseManageTest
{
	/**
	 * Synchronized, because the server's handler thread adds to it while the test thread reads it.
	 */
	private final List<String> received = Collections.synchronizedList(new ArrayList<String>());
	/**
	 * Volatile, so the handler thread sees a status the test has just set.
	 */
	private volatile int status = 0;
	/**
	 * A one-shot hook that runs mid-request, after the body is read and before the reply, to store
	 * records while a send pass is under way.
	 */
	private volatile Runnable duringRequest = null;
	private HttpServer server;
	private String address;
	private Activity activity;
	private DataAnalyseManage manage = DataAnalyseManage.getInstance();
	private DiskFileConfigManage files = DiskFileConfigManage.getInstance();
	private BuffDataManage buff = BuffDataManage.getInstance();

	@Before
	public void setUp() throws Exception
	{
		// Port 0 lets the system pick a free port, which is read back from getAddress to build the
		// URL.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange ->
		{
			try (InputStream in = new GZIPInputStream(exchange.getRequestBody()))
			{
				Collections.addAll(received, new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n"));
			}
			// Read and cleared before it runs, so each hook fires for a single request.
			Runnable during = duringRequest;
			duringRequest = null;
			if (during != null)
			{
				during.run();
			}
			// The reply body reads, for example, {"status":0}.
			byte[] reply = ("{\"status\":" + status + "}").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, reply.length);
			try (OutputStream out = exchange.getResponseBody())
			{
				out.write(reply);
			}
		});
		server.start();
		address = "http://127.0.0.1:" + server.getAddress().getPort() + "/xllog";
		// Sends the SDK's uploads to this server.
		DataAnalyseManage.setTeseHttpStr(address);

		// The SDK's singletons outlive a test: point them at this test's fresh storage.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		DiskData.init(activity);
		// Fresh storage holds no config file, so readConfig resets all three numbers to 0 and sets
		// m_isFirst.
		files.readConfig();
		// Drains records that an earlier test left in the shared buffer.
		while (buff.isHaveData())
		{
			buff.deleBuffData();
		}
	}

	@After
	public void tearDown() throws Exception
	{
		// An interrupted sleep ends the SDK's writer and sender threads.
		for (Thread thread : Thread.getAllStackTraces().keySet())
		{
			// Matches the threads whose classes are nested in DataAnalyseManage by the $ in their
			// names, and waits up to 20 seconds for each one to end.
			if (thread.getClass().getName().startsWith(DataAnalyseManage.class.getName() + "$"))
			{
				thread.interrupt();
				thread.join(20000);
			}
		}
		server.stop(0);
	}

	@Test
	public void initQueuesLoginThatThreadsStoreAndUpload() throws Exception
	{
		manage.init(activity, "game42", "ch7", "1.2.3", "2", "uid9");
		// Right after init nothing is queued; the login appears only once the main looper has run
		// past DELAY_LOGIN_TIME.
		assertFalse(buff.isHaveData());
		ShadowLooper.idleMainLooper(HttpConstant.DELAY_LOGIN_TIME, TimeUnit.MILLISECONDS);
		// Waits until the writer thread has moved the record from the buffer into a file.
		awaitStored();
		manage.sendDataServer();

		Map<String, String> login = record(HttpConstant.ACTION_LOGIN);
		assertEquals("game42", login.get("appid"));
		assertEquals("ch7", login.get("channel"));
		assertEquals("1.2.3", login.get("gameVer"));
		assertEquals("uid9", login.get("uid"));
		// 1 because setUp started from storage with no config file.
		assertEquals("1", login.get("first_start"));
		assertEquals(Build.MODEL, login.get("device"));
		assertTrue(login.get("resolution").matches("\\d+\\*\\d+"));
		assertTrue(login.get("time").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		// No province was saved, so the record carries the PROVINCE_OTHER default.
		assertEquals(Constants.PROVINCE_OTHER[0], login.get("province"));
		assertFalse(login.containsValue(null));
		// Status 0 deleted the sent file: only the config file stays.
		assertArrayEquals(new String[] {"config.txt"}, folder().list());
	}

	@Test
	public void provinceCityGoIntoLaterRecordsAndNextInit()
	{
		manage.init(activity, "game42", "ch7", "1.2.3", "2", "0");
		manage.setProvinceCity("广东", "深圳");
		// Records built after setProvinceCity carry the new pair.
		Map<String, String> later = fields(GatherDataManage.getLoginData());
		assertEquals("广东", later.get("province"));
		assertEquals("深圳", later.get("city"));

		// Blanks the in-memory values, so the city that the next init reports must come from what
		// was saved.
		HttpConstant.data_province[1] = "";
		HttpConstant.data_city[1] = "";
		manage.init(activity, "game42", "ch7", "1.2.3", "2", "0");
		assertEquals("深圳", fields(GatherDataManage.getLoginData()).get("city"));
	}

	@Test
	public void resumeQueuesLoginOnlyAfterLongPause()
	{
		manage.pause();
		// A pause one second short of LOGIN_MIN_TIMES queues no login; a pause of the full
		// LOGIN_MIN_TIMES seconds does.
		ShadowLooper.idleMainLooper(HttpConstant.LOGIN_MIN_TIMES - 1, TimeUnit.SECONDS);
		manage.resume();
		assertFalse(buff.isHaveData());

		manage.pause();
		ShadowLooper.idleMainLooper(HttpConstant.LOGIN_MIN_TIMES, TimeUnit.SECONDS);
		manage.resume();
		assertEquals(HttpConstant.ACTION_LOGIN, fields(buff.getBuffData()).get("action"));
	}

	@Test
	public void payAndCustomRecordsReachServer() throws Exception
	{
		manage.init(activity, "game42", "ch7", "1.2.3", "2", "0");
		// Fee fields in order: point, price, result, return code and pay method. They come back
		// URL-encoded inside the data field.
		buff.insertData(GatherDataManage.getFeeData("5", "600", "0", "-100", "ChinaTelecom"));
		Map<String, String> custom = new HashMap<String, String>();
		custom.put("stage", "3-2");
		buff.insertData(GatherDataManage.getCustomData("level", custom));
		awaitStored();
		manage.sendDataServer();

		assertEquals("pointid=5&price=600&result=0&returnCode=-100&payMethod=ChinaTelecom",
				record(HttpConstant.ACTION_PAY).get("data"));
		assertEquals("stage=3-2&type=level", record(HttpConstant.ACTION_CUSTOM).get("data"));
	}

	@Test
	public void fileIsKeptUntilServerAnswersZero()
	{
		// Any status other than 0 counts as refused.
		store("n=1");
		status = 1;
		// Repeated refused passes keep the file: they add no empty files that a pass or the drop rule
		// would take for it.
		for (int i = 0; i <= HttpConstant.FULL_DELETE_FILE_NUMBER; i++)
		{
			manage.sendDataServer();
		}
		store("n=2");
		// Each of the FULL_DELETE_FILE_NUMBER + 1 refused passes sent the one stored record again,
		// and n=2 was stored after the last of them.
		assertEquals(HttpConstant.FULL_DELETE_FILE_NUMBER + 1, received.size());
		assertTrue(files.isCanNeedServer());

		// Nothing is expected to listen on port 1, so this pass gets no reply at all.
		DataAnalyseManage.setTeseHttpStr("http://127.0.0.1:1/xllog");
		manage.sendDataServer();
		assertTrue(files.isCanNeedServer());

		received.clear();
		status = 0;
		DataAnalyseManage.setTeseHttpStr(address);
		manage.sendDataServer();
		// The accepted pass sends both records, n=1 before n=2, and leaves no file waiting.
		assertEquals(List.of("n=1", "n=2"), received);
		assertFalse(files.isCanNeedServer());
	}

	@Test
	public void tailRollsOverWhenFullAndOldestFilesAreDropped()
	{
		for (int i = 0; i < HttpConstant.FULL_FILE_NUMBER; i++)
		{
			// Exactly FULL_FILE_NUMBER records fill file 0, and buffDataWrite then rolls the tail,
			// so n=last opens file 1 and two files hold data.
			buff.insertData("n=" + i);
		}
		manage.buffDataWrite();
		store("n=last");
		assertEquals(2, files.getFileNumber());
		assertEquals(HttpConstant.FULL_FILE_NUMBER, lines(files.getFileName(0)));
		assertEquals(1, lines(files.getFileName(1)));

		for (int i = 0; i < HttpConstant.FULL_DELETE_FILE_NUMBER; i++)
		{
			// Sets the tail one short of full, so each store fills it and rolls to a new tail.
			// After FULL_DELETE_FILE_NUMBER turns the tail index is 1 + FULL_DELETE_FILE_NUMBER
			// with an empty tail, one file over the limit, so file 0 is deleted and
			// m_startFileIndex becomes 1.
			files.m_endFileDataNumber = HttpConstant.FULL_FILE_NUMBER - 1;
			store("n=" + i);
		}
		assertEquals(HttpConstant.FULL_DELETE_FILE_NUMBER, files.getFileNumber());
		assertEquals(0, lines(files.getFileName(0)));
		assertEquals(1, files.m_startFileIndex);
	}

	@Test
	public void recordsStoredDuringSendPassWaitForNextPass()
	{
		store("n=1");
		// n=2 is stored while the first pass waits on the server, so it lands in the new tail that
		// the pass leaves for the next one.
		duringRequest = () -> store("n=2");
		manage.sendDataServer();
		assertEquals(List.of("n=1"), received);
		assertTrue(files.isCanNeedServer());

		manage.sendDataServer();
		assertEquals(List.of("n=1", "n=2"), received);
		assertFalse(files.isCanNeedServer());
	}

	@Test
	public void fileNumbersSurviveRestart()
	{
		// True, because setUp read the config from fresh storage.
		assertTrue(DiskFileConfigManage.m_isFirst);
		store("n=1");
		// Status 0 deletes file 0, which moves start and end to 1; n=2 and n=3 then give that tail
		// two records.
		manage.sendDataServer();
		store("n=2");
		store("n=3");

		// A restart finds the numbers saved, so the next login is no first start.
		files.m_startFileIndex = files.m_endFileIndex = files.m_endFileDataNumber = 0;
		files.readConfig();
		assertFalse(DiskFileConfigManage.m_isFirst);
		assertEquals(1, files.m_startFileIndex);
		assertEquals(1, files.m_endFileIndex);
		assertEquals(2, files.m_endFileDataNumber);
		assertEquals("n=2\nn=3\n", DiskData.readBuffDataToDisk(files.getFileName(1)));
		// No first_start field now, where a first start carries 1.
		assertNull(fields(GatherDataManage.getLoginData()).get("first_start"));
	}

	private void store(String record)
	{
		// Writes on the test thread, so nothing waits on the writer thread.
		buff.insertData(record);
		manage.buffDataWrite();
	}

	private void awaitStored() throws InterruptedException
	{
		// Done once the buffer is empty and a file holds data.
		MainLooperWait.until(() -> !buff.isHaveData() && files.isCanNeedServer());
	}

	private File folder()
	{
		return new File(activity.getFilesDir(), HttpConstant.PACKAGE_NAME);
	}

	private int lines(String fileName)
	{
		String text = DiskData.readBuffDataToDisk(fileName);
		// Empty text counts as 0 lines. Otherwise each record ends in a newline, so split gives
		// one item per record.
		return text.isEmpty() ? 0 : text.split("\n").length;
	}

	private Map<String, String> record(String action)
	{
		// Works on a copy, since the server thread may still be adding lines.
		for (String line : new ArrayList<String>(received))
		{
			if (action.equals(fields(line).get("action")))
			{
				return fields(line);
			}
		}
		throw new AssertionError("no " + action + " record in " + received);
	}

	private static Map<String, String> fields(String record)
	{
		Map<String, String> fields = new HashMap<String, String>();
		for (String pair : record.split("&"))
		{
			String[] keyValue = pair.split("=", 2);
			// Limit 2 keeps any '=' inside the value, and the value is decoded because the SDK
			// URL-encodes it.
			fields.put(keyValue[0], URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8));
		}
		return fields;
	}
}
