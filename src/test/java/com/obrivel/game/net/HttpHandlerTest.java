/*
 * Checks NetHttpHandler's POST handling against a loopback server. A failed status is retried
 * until one succeeds, and after three failed statuses the last is reported with its body. Added
 * post parameters form the request body. A server that cannot be reached is reported as code 202.
 */
package com.obrivel.game.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obrivel.game.net.HttpHandler.HttpHandlerListener;
import com.obrivel.game.net.HttpHandler.HttpRequestType;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.http.NameValuePair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpHandlerTest {
	private HttpServer server;
	/**
	 * Counts requests across the server handler and the test, and each reply carries its number,
	 * so the body "reply 2" names the second request.
	 */
	private final AtomicInteger requests = new AtomicInteger();
	private int code;
	private String body;
	private String posted;
	private NetHttpHandler http;

	/** A server that answers 500 to the first `failures` requests, then 200. */
	private String serve(final int failures) throws Exception {
		// Port 0 lets the system choose a free port, which is read back when the URL is built.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// The "/" context takes every path, so "/games/x.do" needs no handler of its own.
		server.createContext("/", exchange -> {
			posted = new String(exchange.getRequestBody().readAllBytes());
			byte[] reply = ("reply " + requests.incrementAndGet()).getBytes();
			// With failures = 1, the first request gets 500 and the second gets 200.
			exchange.sendResponseHeaders(requests.get() <= failures ? 500 : 200, reply.length);
			exchange.getResponseBody().write(reply);
			exchange.close();
		});
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/games/x.do";
	}

	@Before
	public void setUp() {
		http = new NetHttpHandler(RuntimeEnvironment.getApplication());
	}

	@After
	public void tearDown() {
		if (server != null) {
			server.stop(0);
		}
	}

	private void send(String url) throws Exception {
		// The listener may run on another thread, and the latch both waits for it and makes the
		// fields it wrote visible here.
		final CountDownLatch answered = new CountDownLatch(1);
		http.setHttpHandlerListener(new HttpHandlerListener() {
			public void onResponse(int responseCode, String responseMessage, byte[] data, int datatype) {
				code = responseCode;
				body = data == null ? null : new String(data);
				answered.countDown();
			}
		});
		// An empty parameter list is passed, so any posted body comes only from addPostParameter.
		http.execute(url, HttpRequestType.POST, new ArrayList<NameValuePair>(), true, HttpHandler.RECEIVE_DATA_MIME_STRING);
		assertTrue(answered.await(60, TimeUnit.SECONDS));
	}

	@Test
	public void aFailedStatusIsRetriedUntilOneSucceeds() throws Exception {
		send(serve(1));
		assertEquals(200, code);
		assertEquals("reply 2", body);
	}

	@Test
	public void addedPostParametersAreSent() throws Exception {
		http.addPostParameter("tel", "13800138000");
		send(serve(0));
		assertEquals("tel=13800138000", posted);
	}

	@Test
	public void afterThreeFailedStatusesTheLastIsReportedWithItsBody() throws Exception {
		// Five failures are allowed but only three requests are made, so the handler stops after
		// the third and reports its 500 and body.
		send(serve(5));
		assertEquals(500, code);
		assertEquals("reply 3", body);
		assertEquals(3, requests.get());
	}

	@Test
	public void anUnreachableServerIsReportedAs202() throws Exception {
		String url = serve(0);
		// Nothing listens on the port once the server stops, and clearing the field keeps tearDown
		// from stopping it twice.
		server.stop(0);
		server = null;
		send(url);
		assertEquals(202, code);
	}
}
