/*
 * Runs NetClient against an embedded HttpServer on a free loopback port. setUp registers a fixed
 * JSON answer for each path, starts the server and points the shared serverUrl at it; tearDown
 * restores the URL. send() posts a fixed form and blocks until a Recorder callback fires. The
 * tests cover parsing into the requested entity class, form encoding, the failure path and the
 * login redirect on respNo 1007.
 */
package com.brataza.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.brataza.TestSupport;
import com.brataza.app.entity.BaseEntity;
import com.brataza.user.entity.LoginResponse;
import com.solvonia.frame.config.Config;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * NetClient against a local HTTP server that answers each path with a fixed JSON text; the app's
 * serverUrl is pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public class NetClientTest {
	private HttpServer server;
	private String savedUrl;
	/**
	 * Written on the server's handler thread and read on the test thread, so it is volatile to
	 * make the handler's write visible.
	 */
	private volatile String lastForm;

	/** Records what a request delivered. */
	static class Recorder implements ResultCallback {
		BaseEntity entity;
		Exception failure;

		@Override
		public void onSuccess(BaseEntity entity) {
			this.entity = entity;
		}

		@Override
		public void onFailure(Exception e, String msg) {
			failure = e;
		}

		/**
		 * True once either callback has fired; while both fields are null the wait goes on.
		 */
		boolean done() {
			return entity != null || failure != null;
		}
	}

	@Before
	public void setUp() throws IOException {
		// Port 0 lets the system pick a free port; the real one is read back from getAddress
		// below.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		answer("dologin/", "{\"respNo\":\"1000\",\"respDesc\":\"成功\",\"token\":\"t-1\",\"accountInfo\":{\"userid\":\"42\"}}");
		answer("fail/", "{\"respNo\":\"1001\",\"respDesc\":\"密码错误\"}");
		answer("logout/", "{\"respNo\":\"1007\",\"respDesc\":\"请先登录\"}");
		// Contexts are registered before the server starts, so every path can answer from the
		// first request.
		server.start();
		Properties config = Config.getInstance().getProperties();
		// Config is process-wide, so the old value is kept for tearDown, letting other tests see
		// the real server again.
		savedUrl = config.getProperty("serverUrl");
		config.setProperty("serverUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/server/2.0/");
	}

	@After
	public void tearDown() {
		Config.getInstance().getProperties().setProperty("serverUrl", savedUrl);
		server.stop(0);
	}

	private void answer(String path, final String json) {
		// The handler records the request body, which is the form, and then answers with the fixed
		// JSON.
		server.createContext("/server/2.0/" + path, new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				lastForm = read(exchange.getRequestBody());
				byte[] out = json.getBytes("UTF-8");
				exchange.getResponseHeaders().set("Content-Type", "application/json");
				// The length is out.length bytes, not json.length(); the Chinese respDesc text
				// takes several bytes per character in UTF-8.
				exchange.sendResponseHeaders(200, out.length);
				OutputStream body = exchange.getResponseBody();
				body.write(out);
				body.close();
			}
		});
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		// Stops at end of stream; all chunks are joined before being decoded, so a multi-byte
		// character split across reads still decodes correctly.
		for (int n; (n = in.read(buffer)) > 0;) {
			bytes.write(buffer, 0, n);
		}
		return bytes.toString("UTF-8");
	}

	private Recorder send(String path, Class<? extends BaseEntity> entityClass) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobile", "13800000000");
		// A null value is put in on purpose, so the test can check that the form leaves that field
		// out.
		params.put("index", null);
		Recorder recorder = new Recorder();
		NetClient.getInstance().request(params, path, recorder, entityClass);
		// request answers asynchronously, so this waits until one of the callbacks has run.
		TestSupport.waitFor(recorder::done);
		return recorder;
	}

	@Test
	public void answersAreParsedIntoTheEntityClass() {
		Recorder ok = send("dologin/", LoginResponse.class);
		assertTrue(ok.entity.isOk());
		LoginResponse login = (LoginResponse) ok.entity;
		assertEquals("t-1", login.getToken());
		assertEquals("42", login.getAccountInfo().getUserid());
		// A form POST, the null-valued field left out.
		assertTrue(lastForm, lastForm.startsWith("mobile=13800000000"));
		assertFalse(lastForm, lastForm.contains("index"));

		Recorder refused = send("fail/", BaseEntity.class);
		assertFalse(refused.entity.isOk());
		assertEquals("密码错误", refused.entity.getRespDesc());
	}

	@Test
	public void networkFailureReachesOnFailure() {
		// With the server stopped the connection fails, so onFailure must fire and no entity may
		// arrive.
		server.stop(0);
		Recorder recorder = send("dologin/", LoginResponse.class);
		assertNotNull(recorder.failure);
		assertNull(recorder.entity);
	}

	@Test
	public void notLoggedInOpensLoginUnlessSwitchedOffForThatRequest() {
		Application app = RuntimeEnvironment.getApplication();

		Recorder first = send("logout/", BaseEntity.class);
		assertEquals("1007", first.entity.getRespNo());
		Intent started = shadowOf(app).getNextStartedActivity();
		assertNotNull(started);
		assertEquals("com.brataza.user.activity.LoginAcitivity", started.getComponent().getClassName());

		// The switch affects only the next request. The third send below opens the login screen
		// again, showing that the switch resets after one use.
		NetClient.getInstance().setRedirectToLogin(false);
		send("logout/", BaseEntity.class);
		assertNull(shadowOf(app).getNextStartedActivity());

		send("logout/", BaseEntity.class);
		assertNotNull(shadowOf(app).getNextStartedActivity());
	}
}
