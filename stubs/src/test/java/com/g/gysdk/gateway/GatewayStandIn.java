// Stand-in for the SDK's business server (the gateway), which can't be had here. It listens on 127.0.0.1 on a
// free port and answers POST /api by action from what it has been sent (gyuids, trusted phones, kept SMS codes,
// challenges, registered phones, issued app ids), and POST /api.php, the config refresh, with the config it holds,
// encrypted with the SDK's own CipherUtils.
package com.g.gysdk.gateway;

import com.g.gysdk.util.CipherUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class GatewayStandIn implements HttpHandler {
    private final HttpServer server;
    private final Random random = new Random();
    /** every request it has read, the decrypted config requests included */
    public final List<JSONObject> received = new CopyOnWriteArrayList<>();
    /** the config and tag that the config refresh hands out */
    public final Map<String, String> config = new HashMap<>();
    public String tag = "";
    private final Map<String, String> gyuids = new HashMap<>();
    private final Map<String, String> appIds = new HashMap<>();
    private final Set<String> trusted = new HashSet<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Set<String> codesAfterCloud = new HashSet<>();
    private final Map<String, Integer> challenges = new HashMap<>();
    private final Set<String> registered = new HashSet<>();

    public GatewayStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public int count(String action) {
        int count = 0;
        for (JSONObject request : received) {
            count += action.equals(request.optString("action")) ? 1 : 0;
        }
        return count;
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        byte[] reply;
        try {
            reply = exchange.getRequestURI().getPath().endsWith("/api.php") ? configReply(body)
                    : answer(new JSONObject(new String(body, StandardCharsets.UTF_8))).toString()
                    .getBytes(StandardCharsets.UTF_8);
        } catch (JSONException | RuntimeException e) {
            reply = new byte[0];
        }
        exchange.sendResponseHeaders(200, reply.length == 0 ? -1 : reply.length);
        exchange.getResponseBody().write(reply);
        exchange.close();
    }

    /** 8 bytes, the encrypted request, 8 bytes in; Base64 of 8 bytes, the encrypted config, 8 bytes out */
    private byte[] configReply(byte[] body) throws JSONException {
        received.add(new JSONObject(new String(CipherUtils.decrypt(Arrays.copyOfRange(body, 8, body.length - 8)))));
        byte[] sealed = CipherUtils.encrypt(new JSONObject().put("result", "ok").put("tag", tag)
                .put("config", new JSONObject(config).toString()).toString().getBytes(StandardCharsets.UTF_8));
        byte[] packed = new byte[sealed.length + 16];
        System.arraycopy(sealed, 0, packed, 8, sealed.length);
        return Base64.getEncoder().encode(packed);
    }

    private JSONObject answer(JSONObject request) throws JSONException {
        received.add(request);
        String appId = request.optString("appid");
        String phone = request.optString("phone");
        String key = request.optString("cid") + "/" + phone;
        switch (request.optString("action")) {
            case "heartbeat":
                String device = appId + "/" + request.optString("deviceid");
                gyuids.putIfAbsent(device, UUID.randomUUID().toString().replace("-", ""));
                appIds.putIfAbsent(appId, UUID.randomUUID().toString());
                return reply(true, 29001).put("cid", gyuids.get(device));
            case "register":
                return reply(true, 29002);
            case "event":
                return reply(true, 200);
            case "verify":
                return verify(request.optString("type"), key, request.optString("sms_code"));
            case "smsverify":
                if (!request.optString("sms_code").equals(codes.remove(key))) {
                    return reply(false, 90002);
                }
                trusted.add(key);
                return reply(true, codesAfterCloud.remove(key) ? 20003 : 22002);
            case "nonsense":
                return phone.equals(number(request.optString("access_code"))) ? reply(true, 28001) : challenge();
            case "pic":
                return challenge();
            case "piccheck":
                Integer sum = challenges.remove(request.optString("challenge"));
                boolean right = sum != null && String.valueOf(sum).equals(request.optString("answer").trim());
                return reply(right, right ? 27001 : 28002);
            case "checklogin":
                return reply(registered.contains(appId + "/" + phone), 200);
            case "checkregister":
                return reply(registered.add(appId + "/" + phone), 200);
            case "elogin":
                String number = number(request.optString("accessToken"));
                return number == null ? reply(false, 30006) : reply(true, 30000).put("phone", number);
            case "verifyphone":
                boolean same = phone.equals(number(request.optString("token")));
                return reply(same, same ? 30000 : 30006);
            case "fetchkey":
                String issued = appIds.get(appId);
                return issued == null ? reply(false, 30005) : reply(true, 200).put("app_id", issued);
            default:
                return reply(false, 400);
        }
    }

    private JSONObject verify(String type, String key, String smsCode) throws JSONException {
        boolean isTrusted = trusted.contains(key);
        switch (type) {
            case "1":
                return isTrusted ? reply(true, 21001) : reply(false, 90001);
            case "2":
                codes.put(key, smsCode);
                codesAfterCloud.remove(key);
                return reply(true, 22001);
            case "0":
                if (isTrusted) {
                    return reply(true, 20001);
                }
                codes.put(key, smsCode);
                codesAfterCloud.add(key);
                return reply(true, 20002);
            default:
                return isTrusted ? reply(true, 28001) : reply(false, 28002);
        }
    }

    /** a new challenge whose question is a small sum */
    private JSONObject challenge() throws JSONException {
        int a = 1 + random.nextInt(9);
        int b = 1 + random.nextInt(9);
        String id = UUID.randomUUID().toString();
        challenges.put(id, a + b);
        return reply(true, 10016).put("challenge", id).put("question", a + " + " + b + " = ?");
    }

    /** the number a token "<number>:<uuid>" carries */
    private static String number(String token) {
        int colon = token.indexOf(':');
        return colon > 0 ? token.substring(0, colon) : null;
    }

    private static JSONObject reply(boolean success, int code) throws JSONException {
        return new JSONObject().put("success", success).put("code", code).put("msg", success ? "ok" : "failed");
    }
}
