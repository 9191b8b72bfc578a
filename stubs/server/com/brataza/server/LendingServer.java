// The lending server's stand-in for tests and the start runner; the real server can't be had.
package com.brataza.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.UUID;

/**
 * 借贷服务端的替身：JDK 的 HttpServer 在 config.properties 的 serverUrl 处收表单 POST，
 * 按路径交给各区的处理方法，状态全在内存里，种子数据读自旁边的 seed.json。
 * 测试用 start() 启动（只启动一次），用 get() 读状态、lastCode 读短信验证码、credit 给用户打款、
 * setChannelPays 让自有通道的充值成功、repay 让借款人还一期、publishVersion 发布新版本、
 * addProject 另开一个只供该测试投满与还款的项目。
 */
public final class LendingServer {

	private static LendingServer instance;

	/** seed.json, read once; each area reads its own key. */
	public final JsonObject seed;
	final List<User> users = new ArrayList<User>();
	final List<Project> projects = new ArrayList<Project>();
	final List<Investment> investments = new ArrayList<Investment>();
	final List<Transfer> transfers = new ArrayList<Transfer>();
	final Map<String, PayOrder> orders = new HashMap<String, PayOrder>();
	/** Users with automatic bidding on, in the order they switched it on. */
	final List<User> autoBidQueue = new ArrayList<User>();
	/** Whether the server's own pay channel reports payments as paid; only tests set it. */
	boolean channelPays;
	private final Map<String, Route> routes = new HashMap<String, Route>();
	private final Map<String, User> sessions = new HashMap<String, User>();
	private final Map<String, String> codes = new HashMap<String, String>();
	private final Random random = new SecureRandom();
	private final String contextPath;
	private int nextUserId = 10001;
	private int nextId = 1;

	/** Starts the stand-in on the first call; later calls return the same one. */
	public static synchronized LendingServer start() {
		if (instance == null) {
			try {
				instance = new LendingServer(new File(System.getProperty("basedir", ".")));
			} catch (IOException e) {
				throw new IllegalStateException("lending server stand-in did not start", e);
			}
		}
		return instance;
	}

	/** The running stand-in. */
	public static synchronized LendingServer get() {
		if (instance == null) {
			throw new IllegalStateException("lending server stand-in not started");
		}
		return instance;
	}

	private LendingServer(File base) throws IOException {
		Reader seedReader = new InputStreamReader(
				new FileInputStream(new File(base, "stubs/server/com/brataza/server/seed.json")), "UTF-8");
		try {
			seed = JsonParser.parseReader(seedReader).getAsJsonObject();
		} finally {
			seedReader.close();
		}
		AccountHandlers.register(this);
		PointHandlers.register(this);
		CardHandlers.register(this);
		HomeHandlers.register(this);
		ProjectHandlers.register(this);
		RechargeHandlers.register(this);
		RecordHandlers.register(this);
		RewardHandlers.register(this);
		AutoHandlers.register(this);
		// Last: its seed bids in the seeded projects.
		TransferHandlers.register(this);

		Properties config = new Properties();
		InputStream in = new FileInputStream(new File(base, "src/main/assets/config.properties"));
		try {
			config.load(in);
		} finally {
			in.close();
		}
		URL url = new URL(config.getProperty("serverUrl"));
		contextPath = url.getPath();
		HttpServer http = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
		http.createContext(contextPath, this::serve);
		http.start();
		System.out.println("[server] lending server stand-in at " + url);
	}

	/** Serves path (as the app writes it, e.g. "dologin/"); login: the app signs it with the token. */
	void on(String path, boolean login, Handler handler) {
		routes.put(path, new Route(login, handler));
	}

	private void serve(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring(contextPath.length());
		if (!path.endsWith("/")) {
			path += "/";
		}
		Map<String, String> params = new HashMap<String, String>();
		readForm(exchange.getRequestURI().getRawQuery(), params);
		readForm(new String(readAll(exchange.getRequestBody()), "UTF-8"), params);
		Reply reply;
		int status;
		try {
			reply = dispatch(path, params);
			status = reply == null ? 404 : 200;
		} catch (RuntimeException e) {
			e.printStackTrace();
			reply = null;
			status = 500;
		}
		byte[] body = reply == null ? new byte[0] : reply.json.toString().getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private synchronized Reply dispatch(String path, Map<String, String> params) {
		Route route = routes.get(path);
		if (route == null) {
			return null;
		}
		User user = sessions.get(params.get("token"));
		if (route.login && user == null) {
			return Reply.notLoggedIn();
		}
		return route.handler.handle(new Call(this, params, user));
	}

	private static void readForm(String form, Map<String, String> params) throws IOException {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	/** A new session token for the user. */
	String openSession(User user) {
		String token = UUID.randomUUID().toString().replace("-", "");
		sessions.put(token, user);
		return token;
	}

	void closeSession(String token) {
		sessions.remove(token);
	}

	/** "Sends" a random six-digit code to the phone: kept as the phone's code and printed. */
	void sendCode(String phone) {
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(phone, code);
		System.out.println("[server] SMS to " + phone + ": " + code);
	}

	boolean codeMatches(String phone, String code) {
		return !code.isEmpty() && code.equals(codes.get(phone));
	}

	/** The code has done its job and no longer counts. */
	void useCode(String phone) {
		codes.remove(phone);
	}

	/** The user with this user name or mobile, or null. */
	User findUser(String nameOrMobile) {
		for (User user : users) {
			if (user.uname.equals(nameOrMobile) || user.mobile.equals(nameOrMobile)) {
				return user;
			}
		}
		return null;
	}

	/** Creates a user; the register path uses it, and tests make their users with it. */
	public synchronized User addUser(String mobile, String password) {
		User user = new User(String.valueOf(nextUserId++), mobile, password);
		users.add(user);
		return user;
	}

	/** A new id for a stored record, e.g. "T12". */
	String nextId(String prefix) {
		return prefix + nextId++;
	}

	/** The project with this id, or null. */
	public synchronized Project project(String id) {
		for (Project project : projects) {
			if (project.id.equals(id)) {
				return project;
			}
		}
		return null;
	}

	Investment investment(String id) {
		for (Investment investment : investments) {
			if (investment.id.equals(id)) {
				return investment;
			}
		}
		return null;
	}

	Transfer transfer(String id) {
		for (Transfer transfer : transfers) {
			if (transfer.id.equals(id)) {
				return transfer;
			}
		}
		return null;
	}

	/** The code last sent to the phone and not yet used, or null (for tests). */
	public synchronized String lastCode(String phone) {
		return codes.get(phone);
	}

	/** The user with this id, user name or mobile, or null (for tests). */
	public synchronized User user(String who) {
		for (User user : users) {
			if (user.id.equals(who)) {
				return user;
			}
		}
		return findUser(who);
	}

	/** Adds the amount (e.g. "5000") to the user's available balance; only tests fund users. */
	public synchronized void credit(String who, String amount) {
		User user = user(who);
		user.balance = user.balance.add(new BigDecimal(amount));
	}

	/** Gives the user the register gifts (red packets, interest coupons) as registering does (for tests). */
	public synchronized void welcome(String who) {
		RewardHandlers.welcome(this, user(who));
	}

	/** Whether the server's own pay channel (pay/, getNuoyaPayResult/) reports paid; only tests pay. */
	public synchronized void setChannelPays(boolean pays) {
		channelPays = pays;
	}

	/** A new open project of money yuan like the seeded project likeId, under a new id (for a test to fill and repay alone). */
	public synchronized Project addProject(String likeId, String money) {
		for (JsonElement entry : seed.getAsJsonArray("projects")) {
			if (entry.getAsJsonObject().get("id").getAsString().equals(likeId)) {
				JsonObject copy = entry.getAsJsonObject().deepCopy();
				copy.addProperty("id", nextId("P"));
				copy.addProperty("money", money);
				projects.add(new Project(copy, LocalDateTime.now()));
				return projects.get(projects.size() - 1);
			}
		}
		return null;
	}

	/** The borrower of the project repays the next instalment of every investment in it (for tests). */
	public synchronized void repay(String borrid) {
		ProjectHandlers.repay(this, project(borrid));
	}

	/** Publishes a new current app version for checkVersion/; isforce "1" forced, "0" optional. */
	public synchronized void publishVersion(String verno, String isforce) {
		JsonObject version = seed.getAsJsonObject("version");
		version.addProperty("verno", verno);
		version.addProperty("isforce", isforce);
	}

	/** A path's handler and whether it needs a logged-in user. */
	private static final class Route {
		final boolean login;
		final Handler handler;

		Route(boolean login, Handler handler) {
			this.login = login;
			this.handler = handler;
		}
	}
}
