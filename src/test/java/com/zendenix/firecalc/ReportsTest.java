/*
 * Tests for the HTTP reports the app posts: one at start-up, one for an uncaught exception and one
 * from SendToServer. Before each test, an in-process HttpServer records every request as its URI,
 * a newline and its body in a queue. reportTo takes reports off that queue until one matches a
 * URL, then returns its body. Each test stops the server so the next one can bind the same port.
 */
package com.zendenix.firecalc;

import static java.nio.charset.StandardCharsets.UTF_8;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.provider.Settings;

import com.sun.net.httpserver.HttpServer;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The build points the app's HTTP at 127.0.0.1:http.proxyPort; a receiver there takes the reports.
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {
	/**
	 * The requests go through a proxy and carry an absolute URI, so the keys built from this
	 * address are full URLs.
	 */
	private static final String SERVER = "http://www.reports-host.example/HttpHandlerFire/";
	private final BlockingQueue<String> received = new LinkedBlockingQueue<String>();
	private HttpServer receiver;

	@Before
	public void startReceiver() throws Exception {
		// The http.proxyPort property must be set; otherwise getInteger returns null and unboxing
		// it throws.
		receiver = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("http.proxyPort")), 0);
		receiver.createContext("/HttpHandlerFire/", exchange -> {
			received.add(exchange.getRequestURI() + "\n" + new String(exchange.getRequestBody().readAllBytes(), UTF_8));
			// A length of -1 means the 200 reply has no body.
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		receiver.start();
	}

	@After
	public void stopReceiver() {
		receiver.stop(0);
	}

	private String reportTo(String url) throws InterruptedException {
		// Reports to other URLs are taken off the queue and dropped. The wait is 10 seconds per
		// poll, so the error only comes after the queue has stayed empty that long.
		for (String report; (report = received.poll(10, SECONDS)) != null; ) {
			if (report.startsWith(url + "\n")) {
				// Skips the URL and its newline, leaving the body.
				return report.substring(url.length() + 1);
			}
		}
		throw new AssertionError("No report to " + url);
	}

	@Test
	public void startingPostsTheStartUpReport() throws Exception {
		Thread.setDefaultUncaughtExceptionHandler(null); // as in a new process
		Activity activity = Start.launch();
		String id = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
		// The body is the device's ANDROID_ID, "FireCalc", an empty field and "1.0", joined by
		// commas.
		assertEquals(id + ",FireCalc,,1.0", reportTo(SERVER + "init.sample"));
	}

	@Test
	public void anUncaughtExceptionIsReportedAndHandedOn() throws Exception {
		Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
		Throwable[] handedOn = new Throwable[1];
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn[0] = e);
		try {
			Start.launch();
			RuntimeException crash = new RuntimeException("crash");
			// Throwing on a separate thread leaves the exception uncaught, so the default handler
			// receives it.
			Thread thread = new Thread(() -> { throw crash; });
			thread.start();
			thread.join();
			StringWriter trace = new StringWriter();
			crash.printStackTrace(new PrintWriter(trace));
			// The body is a header line followed by the exception's printStackTrace text.
			assertEquals("FireCalc,com.zendenix.firecalc,1.0\n" + trace, reportTo(SERVER + "errReport.sample"));
			assertSame(crash, handedOn[0]);
		} finally {
			// Restores the JVM-wide handler so that later tests are not affected.
			Thread.setDefaultUncaughtExceptionHandler(original);
		}
	}

	@Test
	public void sendToServerPostsTheTextAndTheStack() throws Exception {
		// Building the object is enough to send the report.
		new SendToServer(Start.launch(), "details");
		String report = reportTo(SERVER + "errReport.sample");
		assertTrue(report, report.startsWith("serversent\nFireCalc,com.zendenix.firecalc,1.0\ndetails\n\n\nTrace:"));
		assertTrue(report, report.contains("SendToServer.sendToServer"));
	}
}
