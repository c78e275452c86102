/*
 * Sends POST bodies over HttpURLConnection and turns a server reply into stored SDK settings.
 * postForm and postJson differ only in the Content-Type they send. Each opens a new connection
 * into the shared conn field, writes the whole body, and reads the reply only on HTTP 200; its
 * finally block then closes the streams and disconnects. parseSdkConfig is static and does not
 * touch conn. It Base64-decodes, trims, decrypts and parses a JSON reply, then writes the settings
 * to the ConfigStore and fires ConfigEvents.
 */
package com.g.gysdk.config;

import android.text.TextUtils;
import android.util.Base64;

import com.g.gysdk.core.ConfigEvents;
import com.g.gysdk.storage.ConfigManager;
import com.g.gysdk.storage.ConfigStore;
import com.g.gysdk.util.IoUtils;
import com.g.gysdk.util.CipherUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public final class ConfigClient {

    /**
     * Holds the connection of the request in progress. Each post method sets it at the start, and
     * disconnect resets it to null once the request ends.
     */
    private HttpURLConnection conn;

    /**
     * 请求表单数据
     *
     * @param url 域名
     * @param data 内容
     * @return result
     */
    public final byte[] postForm(String url, byte[] data) {
        DataOutputStream out = null;
        InputStream in = null;
        ByteArrayOutputStream baos = null;
        try {
            // A fresh connection is opened per call, so nothing but this field carries over
            // between requests.
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setInstanceFollowRedirects(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // Connect and read each time out after 20000 ms. A timeout throws and ends in the
            // catch, which returns null.
            conn.setConnectTimeout(20000);
            conn.setReadTimeout(20000);
            out = new DataOutputStream(conn.getOutputStream());
            out.write(data, 0, data.length);
            out.flush();
            baos = new ByteArrayOutputStream();
            // Any status other than 200 yields null without reading a body, so the return value
            // does not tell a server error apart from a network failure.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                in = conn.getInputStream();
                // Reads in 1024-byte chunks until end of stream. For example, a 2500-byte reply
                // takes three reads of 1024, 1024 and 452 bytes.
                byte[] bytes = new byte[1024];
                int read;
                while ((read = in.read(bytes)) != -1) {
                    baos.write(bytes, 0, read);
                }
                return baos.toByteArray();
            }
            return null;
        } catch (Throwable e) {
            return null;
        } finally {
            IoUtils.close(out);
            IoUtils.close(in);
            IoUtils.close(baos);
            disconnect();
        }
    }

    /**
     * 请求的JSON数据
     *
     * @param url 域名
     * @param data 内容
     * @return result
     */
    public final byte[] postJson(String url, byte[] data) {
        DataOutputStream out = null;
        InputStream in = null;
        ByteArrayOutputStream baos = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setInstanceFollowRedirects(true);
            // Only this header differs from postForm. The body bytes are sent as given, so the
            // caller must supply JSON that is already encoded.
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setConnectTimeout(20000);
            conn.setReadTimeout(20000);
            out = new DataOutputStream(conn.getOutputStream());
            out.write(data, 0, data.length);
            out.flush();
            baos = new ByteArrayOutputStream();
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                in = conn.getInputStream();
                byte[] bytes = new byte[1024];
                int read;
                while ((read = in.read(bytes)) != -1) {
                    baos.write(bytes, 0, read);
                }
                return baos.toByteArray();
            }
            return null;
        } catch (Throwable e) {
            return null;
        } finally {
            IoUtils.close(out);
            IoUtils.close(in);
            IoUtils.close(baos);
            disconnect();
        }
    }

    /**
     * 断开并清空连接
     */
    private void disconnect() {
        // The null check covers a failure before conn was assigned, where there is nothing to
        // disconnect.
        if (conn != null) {
            try {
                //断开连接
                conn.disconnect();
                // Clearing the field stops a later call from disconnecting a connection that has
                // already ended.
                conn = null;
            } catch (Exception ignored) {}
        }
    }

    /**
     * 解析服务器返回的配置信息，主要起以下作用
     * 1、更新SDK配置信息
     * 2、触发配置更新事件
     *
     * @param body 配置信息
     */
    public static void parseSdkConfig(byte[] body) {
        try {
            byte[] data = null;
            byte[] decode = Base64.decode(body, Base64.DEFAULT);
            // Input that decodes to fewer than 16 bytes leaves data null. Building the String then
            // throws, and the outer catch drops the reply without storing anything.
            if (decode != null && decode.length >= 16) {
                // 去掉首尾各8字节后解密
                byte[] dest = new byte[decode.length - 16];
                // For example, with 40 decoded bytes dest gets 24 bytes, taken from positions 8
                // through 31.
                System.arraycopy(decode, 8, dest, 0, decode.length - 16);
                data = CipherUtils.decrypt(dest);
            }
            String json = new String(data);
            JSONObject jsonObject = new JSONObject(json);
            // Only a result of "ok" changes anything; any other reply is ignored.
            if ("ok".equals(jsonObject.optString("result"))) {
                ConfigStore configStore = ConfigManager.getInstance().getStore();
                // Writes the version only when it differs from the stored value, avoiding a
                // redundant store write.
                if (!"GY-1.5.0.4".equals(configStore.get("version", ""))) {
                    configStore.put("version", "GY-1.5.0.4");
                }
                // The tag is passed on even when empty, since optString returns an empty string
                // for a missing key.
                ConfigEvents.onTagReceived(jsonObject.optString("tag"));
                String config = jsonObject.optString("config");
                if (!TextUtils.isEmpty(config)) {
                    // config arrives as a JSON string nested inside the reply, so it is parsed a
                    // second time. Each value is stored in its string form, so a number 20 becomes
                    // "20".
                    JSONObject configJson = new JSONObject(config);
                    Iterator<String> iterator = configJson.keys();
                    HashMap<String, String> configMap = new HashMap<>();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        configMap.put(key, configJson.getString(key));
                    }
                    // All keys are written in one putAll before onConfigUpdated fires, so
                    // listeners see the complete new set. An empty config string skips both steps.
                    configStore.putAll(configMap);
                    ConfigEvents.onConfigUpdated();
                }
            }
        } catch (Throwable ignored) {}
    }
}
