/*
 * Runs the SDK's calls to the business gateway: each action builds a JSON body with body(), posts
 * it to the host's /api path through post(), and turns the reply into a success or failure on the
 * caller's callback through deliver(). Most verification actions hand this work to the shared
 * TaskExecutor, while nonSenseVerify, picVerify and verifyPhoneNumber run it on the calling
 * thread. Picture challenges go through onChallenge, which either shows the question or fails. A
 * lazily created Timer sends heartbeats, and the last-heartbeat time kept in ConfigEvents stops
 * two sends from landing within one interval.
 */
package com.g.gysdk.engine;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.g.gysdk.CheckBuilder;
import com.g.gysdk.GYManager.MSG;
import com.g.gysdk.GYResponse;
import com.g.gysdk.GyCallBack;
import com.g.gysdk.GyCallBackWrapper;
import com.g.gysdk.PicCallBackWrapper;
import com.g.gysdk.PicVerifyHelper;
import com.g.gysdk.config.ConfigClient;
import com.g.gysdk.core.ConfigEvents;
import com.g.gysdk.core.ErrorNotifier;
import com.g.gysdk.cta.TaskExecutor;
import com.g.gysdk.device.DeviceState;
import com.g.gysdk.engine.request.HeartbeatRequest;
import com.g.gysdk.storage.ConfigManager;
import com.g.gysdk.storage.ConfigStore;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * SDK核心：网关请求、验证流程与心跳
 */
public final class SdkCore {
    /**
     * Created eagerly, so getInstance needs no locking and every caller shares one Timer.
     */
    private static final SdkCore instance = new SdkCore();

    /**
     * Created on first use by timer(); both heartbeat schedulers add their tasks to it, so they
     * all run on its single thread.
     */
    public Timer timer;

    public static SdkCore getInstance() {
        return instance;
    }

    /**
     * 打开配置存储与设备状态，不访问网络
     */
    public void initSdk(Context context) {
        // Opening the store writes any missing default settings into the preferences, so later
        // reads find them.
        ConfigManager.getInstance().getStore();
        DeviceState.from(context);
    }

    /**
     * 检查SDK已初始化且手机号为1开头的11位数字
     */
    public static boolean checkPhone(String phone, GyCallBackWrapper callBack) {
        // The init check comes first, so an SDK that is not initialised reports SDK_NOT_INIT even
        // for a malformed number.
        if (!ConfigEvents.isInitDone()) {
            callBack.onError(MSG.SDK_NOT_INIT, MSG.SDK_NOT_INIT_MSG);
            return false;
        }
        // matches needs the whole string to fit: 13800000006 passes, while 23800000006, a 10-digit
        // number or one with spaces fails; null and malformed numbers share one error code.
        if (phone == null || !phone.matches("1\\d{10}")) {
            callBack.onError(MSG.VERIFY_PHONE_IS_EMPTY, MSG.VERIFY_PHONE_IS_EMPTY_MSG);
            return false;
        }
        return true;
    }

    /**
     * 日期变化时重置当日验证次数
     */
    public void prepare() {
        // A yyyyMMdd stamp in the device's local time; comparing it as text is enough to notice a
        // new day.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        ConfigStore store = ConfigManager.getInstance().getStore();
        // When no date is stored, the empty default never equals a stamp, so the first call also
        // resets the count.
        if (!today.equals(store.get("sdk.gy.now.date", ""))) {
            store.put("sdk.gy.now.date", today);
            store.put("sdk.gy.verify.request.count", "0");
        }
    }

    /**
     * Same as execute: the task is queued on the shared TaskExecutor rather than run here.
     */
    public void submit(Runnable task) {
        execute(task);
    }

    public void execute(Runnable task) {
        TaskExecutor.getInstance().execute(task);
    }

    /**
     * 网关请求体：action、appid、cid 及成对给出的字段
     */
    public static JSONObject body(String action, Object... fields) {
        JSONObject body = new JSONObject();
        try {
            // appid and cid are read when the body is built, so a body built before a new cid
            // arrives carries the old one.
            body.put("action", action).put("appid", ConfigEvents.getAppId()).put("cid", ConfigEvents.getCid());
            // Fields alternate name and value, and i + 1 < length drops an unpaired last name,
            // e.g. ("phone", p, "type") adds only phone; a non-String name throws
            // ClassCastException, and a null value leaves its key out.
            for (int i = 0; i + 1 < fields.length; i += 2) {
                body.put((String) fields[i], fields[i + 1]);
            }
        } catch (JSONException ignored) {
        }
        // On JSONException the fields added so far are kept and the body is still returned.
        return body;
    }

    /**
     * 发送到网关 host/api，返回应答；无应答、空应答、非JSON时通知回调并返回 null
     */
    public JSONObject post(String host, JSONObject body, GyCallBackWrapper callBack) {
        // The body is encoded with the platform default charset.
        byte[] reply = new ConfigClient().postJson(host + "/api", body.toString().getBytes());
        // Starts as the no-reply case, so only a null reply keeps these values.
        int code = MSG.HTTP_EXCEPTION;
        String msg = MSG.HTTP_EXCEPTION_MSG;
        // A zero-byte reply came back but is empty, and is reported apart from a missing one.
        if (reply != null && reply.length == 0) {
            code = MSG.HTTP_RESULT_EMPTY;
            msg = MSG.HTTP_RESULT_EMPTY_MSG;
        } else if (reply != null) {
            try {
                // A parsed reply returns at once and notifies nothing; the caller decides what it
                // means.
                return new JSONObject(new String(reply));
            } catch (JSONException e) {
                code = MSG.HTTP_PARSE_ERROR;
                msg = MSG.HTTP_PARSE_ERROR_MSG;
            }
        }
        // callBack may be null, as for heartbeats and event reports, whose failures then go
        // unreported.
        if (callBack != null) {
            callBack.notifyFailed(code, msg);
        }
        return null;
    }

    /**
     * 应答转为结果交给回调，带额外字段时 msg 为整个应答JSON
     */
    public static void deliver(JSONObject reply, GyCallBackWrapper callBack) {
        // A reply of at most three keys passes only its msg text; any fourth key, e.g. a phone
        // beside success, code and msg, makes msg the whole JSON text.
        String msg = reply.length() > 3 ? reply.toString() : reply.optString("msg");
        // Missing keys read as false and 0, so a reply without success counts as a failure.
        GYResponse response = GYResponse.obtain(reply.optBoolean("success"), reply.optInt("code"), msg);
        if (response.isSuccess()) {
            callBack.onSuccess(response);
        } else {
            callBack.onFailed(response);
        }
    }

    public void request(JSONObject body, GyCallBackWrapper callBack) {
        // post has already reported a missing or unreadable reply, so only a parsed one is
        // delivered.
        JSONObject reply = post(ConfigEvents.getBusinessHost(), body, callBack);
        if (reply != null) {
            deliver(reply, callBack);
        }
    }

    /**
     * The callback is then invoked from the TaskExecutor worker, not from the caller's thread.
     */
    private void requestAsync(final JSONObject body, final GyCallBackWrapper callBack) {
        submit(new Runnable() {
            @Override
            public void run() {
                request(body, callBack);
            }
        });
    }

    public void startVerify(String phone, String type, String smsCode, GyCallBackWrapper callBack) {
        // The SMS template is read when the body is built.
        requestAsync(body("verify", "phone", phone, "type", type, "sms_code", smsCode,
                "template", ConfigEvents.getSmsTemplate()), callBack);
    }

    public void startSmsCodeVerify(String phone, String smsCode, String flag, GyCallBackWrapper callBack) {
        requestAsync(body("smsverify", "phone", phone, "sms_code", smsCode, "flag", flag), callBack);
    }

    public void checkLogin(CheckBuilder checkBuilder, GyCallBack callBack) {
        // The plain GyCallBack is wrapped so request can report through the wrapper.
        requestAsync(body("checklogin", "phone", checkBuilder.getPhone()), new GyCallBackWrapper(callBack));
    }

    public void checkRegister(CheckBuilder checkBuilder, GyCallBack callBack) {
        requestAsync(body("checkregister", "phone", checkBuilder.getPhone()), new GyCallBackWrapper(callBack));
    }

    public void nonSenseVerify(String phone, String accessCode, String currentPhone, Activity activity,
                               PicCallBackWrapper callBack) {
        // post runs on the calling thread; onChallenge then chooses between a plain result and a
        // question.
        onChallenge(post(ConfigEvents.getBusinessHost(), body("nonsense", "phone", phone, "access_code", accessCode,
                "current_phone", currentPhone), callBack), callBack);
    }

    public void picVerify(Activity activity, PicVerifyHelper helper, PicCallBackWrapper callBack) {
        // The phone comes from ConfigEvents, not from the helper, and the request runs on the
        // calling thread.
        onChallenge(post(ConfigEvents.getBusinessHost(), body("pic", "phone", ConfigEvents.getCurrentPhone()),
                callBack), callBack);
    }

    /**
     * 应答带题目时：通知 PIC_READY，已绑定界面则弹出验证框，否则验证失败
     */
    private void onChallenge(JSONObject reply, PicCallBackWrapper callBack) {
        // post has already notified the failure.
        if (reply == null) {
            return;
        }
        // Without a question the reply is delivered as an ordinary result.
        if (!reply.has("question")) {
            deliver(reply, callBack);
            return;
        }
        // The ready notice goes out before any dialog and carries the whole reply text.
        callBack.notifySuccess(MSG.PIC_READY, reply.toString());
        // When status is false the caller gets the ready notice and then a failure with the
        // reply's msg, and no dialog is shown.
        if (callBack.status) {
            // A missing challenge or question reaches the dialog as an empty string.
            callBack.picHelper.showDialog(reply.optString("challenge"), reply.optString("question"), callBack);
        } else {
            callBack.notifyFailed(MSG.NONSENSE_VERIFY_FAILED, reply.optString("msg"));
        }
    }

    public void picCheck(String challenge, String answer, PicCallBackWrapper callBack) {
        // Sends the user's answer asynchronously; the verdict goes through deliver like any other
        // reply.
        requestAsync(body("piccheck", "challenge", challenge, "answer", answer), callBack);
    }

    public void verifyPhoneNumber(String token, String currentPhone, String athToken, GyCallBackWrapper callBack) {
        // Runs synchronously, unlike the other verification calls; a null athToken leaves
        // ath_token out of the body.
        request(body("verifyphone", "token", token, "phone", currentPhone, "ath_token", athToken), callBack);
    }

    /**
     * 发送心跳，应答带新的 cid 时保存并通知一次
     */
    public void sendRequest(HeartbeatRequest request) {
        // With no callback, a failed heartbeat is dropped silently and the stored cid stays.
        JSONObject reply = post(ConfigEvents.getBusinessHost(), request.body, null);
        // optString gives an empty string for a missing cid, which the next check treats like no
        // reply.
        String cid = reply == null ? null : reply.optString("cid");
        // Only a non-empty cid that differs from the stored one is saved, so a repeated cid
        // changes nothing.
        if (!TextUtils.isEmpty(cid) && !cid.equals(ConfigEvents.getCid())) {
            ConfigEvents.setCid(cid);
            // The notice goes out only while the notified flag is unset, so later cid changes are
            // saved without it.
            if (!ConfigEvents.isCidNotified()) {
                ConfigEvents.setCidNotified();
                ErrorNotifier.dispatch(MSG.GYUID_RECEIVED, "");
            }
        }
    }

    /**
     * 每个心跳间隔发送一次心跳
     */
    public synchronized void startHeartbeat() {
        // Seconds to milliseconds, e.g. 300 becomes 300000; the long literal keeps large intervals
        // from overflowing int.
        long interval = ConfigEvents.getHeartbeatInterval() * 1000L;
        // The first run comes after one full interval and then repeats; a second call adds another
        // task, and the elapsed-time check in the task stops the two from both sending within one
        // interval.
        timer().schedule(heartbeatTask(), interval, interval);
    }

    /**
     * 启动时心跳未到期：在距上次心跳满一个间隔时发送
     */
    public synchronized void resumeHeartbeat() {
        // Time left until one interval after the last heartbeat: last 1000000, interval 300 s and
        // now 1200000 give 1000000 + 300000 - 1200000 = 100000 ms.
        long delay = ConfigEvents.getLastHeartbeatTime() + ConfigEvents.getHeartbeatInterval() * 1000L
                - System.currentTimeMillis();
        // An overdue heartbeat yields a negative delay, which Timer.schedule rejects, so it is
        // clamped to 0 and sent at once; this task runs a single time.
        timer().schedule(heartbeatTask(), Math.max(0, delay));
    }

    /**
     * Called only from the synchronized schedulers, which stops two threads from creating two
     * timers.
     */
    private Timer timer() {
        if (timer == null) {
            timer = new Timer();
        }
        return timer;
    }

    private TimerTask heartbeatTask() {
        return new TimerTask() {
            @Override
            public void run() {
                long now = System.currentTimeMillis();
                // Math.abs also lets a heartbeat through when the clock was set back by more than
                // an interval, so an earlier stamp that now lies in the future cannot block it.
                if (Math.abs(now - ConfigEvents.getLastHeartbeatTime()) >= ConfigEvents.getHeartbeatInterval() * 1000L) {
                    // The time is stored before sending, so a failed send still waits a full
                    // interval before the next try.
                    ConfigEvents.setLastHeartbeatTime(now);
                    sendRequest(new HeartbeatRequest());
                }
            }
        };
    }
}
