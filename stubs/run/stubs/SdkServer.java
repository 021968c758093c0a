/*
 * handle reads the form body into a map, dropping pairs with no '=' or an empty key, then answer
 * refuses unless appid names an App registered through app() and sign matches sign() under that
 * App's key, and only then switches on the path. A Refusal becomes {code, message, data: null},
 * still sent with HTTP status 200, so a caller tells failure apart only by code. Register, login
 * and channel login each map a fresh token to the account; update-age and login-game find the
 * account from the token header and answer 403 without it. Channel accounts are keyed by the
 * channel header, a colon and user_uid. One counter numbers both accounts and orders, so account
 * uid 1 gets game uid 100001 and a later order may be P2.
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the platform's SDK server, which can't be reached here: the paths that
 * RetrofitApiRequest names, on 127.0.0.1 at a free port, with accounts, tokens, roles and orders
 * kept in memory. It takes the signed form POST and answers {code, message, data}: 200 when it
 * accepts, another code with a message when it refuses. One per JVM, so the SDK's Retrofit keeps
 * its address.
 */
public final class SdkServer {

    /**
     * What the platform's console sets for one game: its key and the switches it sends.
     */
    public static final class App {
        final String key;
        public int changeSdk;
        public int changeAge;
        public int forceAge = 1;
        /**
         * null: 0 when the request names no channel, 1 otherwise.
         */
        public Integer channelPay;

        App(String key) {
            this.key = key;
        }
    }

    private static final class Account {
        final int uid;
        final int gameUid;
        final String password;
        boolean certified;

        Account(int uid, String password) {
            this.uid = uid;
            this.gameUid = 100000 + uid;
            this.password = password;
        }
    }

    private static SdkServer sInstance;

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final AtomicInteger sequence = new AtomicInteger(1);
    private final Map<String, App> apps = new ConcurrentHashMap<>();
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final Map<String, Account> tokens = new ConcurrentHashMap<>();
    private final Map<String, Map<String, String>> roles = new ConcurrentHashMap<>();
    private final Map<String, Map<String, String>> orders = new ConcurrentHashMap<>();

    private SdkServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static synchronized SdkServer start() throws IOException {
        if (sInstance == null) {
            sInstance = new SdkServer();
        }
        return sInstance;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * Registers a game, or gives back the one registered under that id.
     */
    public App app(String appId, String appKey) {
        return apps.computeIfAbsent(appId, id -> new App(appKey));
    }

    /**
     * An account made on the platform, certified or not.
     */
    public void account(String name, String password, boolean certified) {
        Account account = new Account(sequence.getAndIncrement(), password);
        account.certified = certified;
        accounts.put(name, account);
    }

    /**
     * The game uid of an account.
     */
    public int gameUid(String name) {
        return accounts.get(name).gameUid;
    }

    /**
     * The role last uploaded for a game uid.
     */
    public Map<String, String> role(int userPlayId) {
        return roles.get(String.valueOf(userPlayId));
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> params = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        Object answer;
        try {
            answer = answer(exchange.getRequestURI().getPath(), params,
                    exchange.getRequestHeaders().getFirst("token"), exchange.getRequestHeaders().getFirst("channel"));
        } catch (Refusal refusal) {
            answer = result(refusal.code, refusal.getMessage(), null);
        }
        byte[] json = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, json.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(json);
        }
    }

    private Object answer(String path, Map<String, String> params, String token, String channel) throws Refusal {
        App app = apps.get(String.valueOf(params.get("appid")));
        if (app == null || !sign(params, app.key).equals(params.get("sign"))) {
            throw new Refusal(401, "签名错误");
        }
        switch (path) {
            case "/common/init":
                return ok(map("change_sdk", app.changeSdk));
            case "/register": {
                String name = params.getOrDefault("account", "");
                if (name.isEmpty() || params.getOrDefault("password", "").isEmpty()) {
                    throw new Refusal(400, "账号和密码不能为空");
                }
                if (accounts.containsKey(name)) {
                    throw new Refusal(400, "账号已存在");
                }
                account(name, params.get("password"), false);
                return ok(loginInfo(accounts.get(name), app));
            }
            case "/login": {
                Account account = accounts.get(params.getOrDefault("account", ""));
                if (account == null || !account.password.equals(params.get("password"))) {
                    throw new Refusal(400, "账号或密码错误");
                }
                return ok(loginInfo(account, app));
            }
            case "/user/update-age": {
                Account account = account(token);
                if (params.getOrDefault("real_name", "").isEmpty() || params.getOrDefault("id_card", "").length() != 18) {
                    throw new Refusal(400, "实名信息有误");
                }
                account.certified = true;
                return ok(null);
            }
            case "/user/login-game": {
                Account account = account(token);
                return ok(map("game_uid", account.gameUid, "game_token", UUID.randomUUID().toString()));
            }
            case "/channel/login": {
                JsonObject param = JsonParser.parseString(params.getOrDefault("param", "{}")).getAsJsonObject();
                if (!param.has("user_uid") || !param.has("token_uid")) {
                    throw new Refusal(400, "渠道登录参数有误");
                }
                Account account = accounts.computeIfAbsent(channel + ":" + param.get("user_uid").getAsString(),
                        name -> new Account(sequence.getAndIncrement(), ""));
                if (param.has("idcard")) {
                    account.certified = true;
                }
                return ok(loginInfo(account, app));
            }
            case "/user-role/upload-role":
                roles.put(params.getOrDefault("user_play_id", ""), params);
                return ok(null);
            case "/order/create-order": {
                if (params.getOrDefault("cp_order", "").isEmpty() || params.getOrDefault("amount", "").isEmpty()) {
                    throw new Refusal(400, "订单参数有误");
                }
                String payOrder = "P" + sequence.getAndIncrement();
                orders.put(payOrder, params);
                int channelPay = app.channelPay != null ? app.channelPay : (channel == null || channel.isEmpty() ? 0 : 1);
                return ok(map("pay_order", payOrder, "channel_pay", channelPay));
            }
            default:
                throw new Refusal(404, "接口不存在");
        }
    }

    private Account account(String token) throws Refusal {
        Account account = token == null ? null : tokens.get(token);
        if (account == null) {
            throw new Refusal(403, "登录已失效，请重新登录");
        }
        return account;
    }

    private Map<String, Object> loginInfo(Account account, App app) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, account);
        return map("uid", account.uid, "token", token, "age_status", account.certified ? 1 : 0,
                "change_age", app.changeAge, "force_age", app.forceAge);
    }

    /**
     * The platform's signature: md5(md5(sorted "k=v" joined by '&' + key) + key), sign left out.
     */
    static String sign(Map<String, String> params, String key) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (!entry.getKey().equals("sign")) {
                text.append(text.length() > 0 ? "&" : "").append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        return md5(md5(text + key) + key);
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static Map<String, Object> ok(Object data) {
        return result(200, "success", data);
    }

    private static Map<String, Object> result(int code, String message, Object data) {
        Map<String, Object> result = map("code", code, "message", message);
        result.put("data", data);
        return result;
    }

    private static final class Refusal extends Exception {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
