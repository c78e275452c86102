/*
 * Boots the SDK and routes its results back to the host app. A caller runs InitThread in the
 * background. It loads settings through ConfigEvents, reports init success, starts the heartbeat
 * on SdkCore, and refreshes the remote SDK config when due. initGtc starts the companion GTC
 * component, and registerActionReceiver listens for a broadcast named after the app id.
 * dispatchResponse maps each GYResponse code to one GYEventHandler callback. Most steps swallow
 * their exceptions, so a failure ends that step without a report.
 */
package com.g.gysdk.core;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Base64;

import com.g.gysdk.GYEventHandler;
import com.g.gysdk.GYManager;
import com.g.gysdk.GYManager.MSG;
import com.g.gysdk.GYResponse;
import com.g.gysdk.storage.ConfigManager;
import com.g.gysdk.device.DeviceState;
import com.g.gysdk.device.util.NetworkUtils;
import com.g.gysdk.engine.SdkCore;
import com.g.gysdk.engine.DeviceRegisterTask;
import com.g.gysdk.engine.CidHeartbeatTask;
import com.g.gysdk.engine.request.HeartbeatRequest;
import com.g.gysdk.config.ConfigClient;
import com.g.gysdk.net.DomainResolver;
import com.g.gysdk.receiver.ActionReceiver;
import com.g.gysdk.util.AppUtils;
import com.g.gysdk.util.CipherUtils;
import com.g.gysdk.util.LogUtils;
import com.getui.gtc.GtcManager;
import com.getui.gtc.GtcService;

import java.util.List;
import java.util.Timer;

import org.json.JSONObject;

/**
 * SDK入口-初始化
 */
public class SdkBootstrap {

	private final String initAction = "com.getui.action.initialize.gy";



	private static SdkBootstrap instance;

	public static SdkBootstrap getInstance() {
		// The second null check inside the class lock stops two racing threads from each building
		// an instance.
		if (instance == null) {
			synchronized (SdkBootstrap.class) {
				if (instance == null) {
					instance = new SdkBootstrap();
				}
			}
		}
		return instance;
	}

	public static void setDebugEnabled(boolean onOff) {
		ConfigEvents.setDebug(onOff);
	}

	public static String getAppId() {
		return ConfigEvents.getAppId();
	}

	/**
	 * 是否为主进程
	 */
	public static boolean isMainProcess(Context context) {
		// Returns true only when a running process has this pid and a name equal to the package
		// name, so processes whose names add a suffix to the package get false.
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
		String mainProcessName = context.getPackageName();
		int myPid = android.os.Process.myPid();
		for (ActivityManager.RunningAppProcessInfo info : processInfos) {
			if (info.pid == myPid && mainProcessName.equals(info.processName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 读取清单中配置的appid，优先GY_APPID，其次PUSH_APPID
	 */
	public static String readAppId() {
		String appId;
		// A non-empty GY_APPID wins; the result is null or empty when neither meta-data key is
		// set.
		if (TextUtils.isEmpty(appId = AppUtils.getMetaData(ConfigEvents.getContext(), "GY_APPID"))) {
			appId = AppUtils.getMetaData(ConfigEvents.getContext(), "PUSH_APPID");
		}
		return appId;
	}

	/**
	 * 启动线程，完成初始化
	 */
	public final class InitThread extends Thread {

		/**
		 * All steps share one outer try, so if ConfigEvents.init throws, no success event is sent
		 * and neither the heartbeat nor the config refresh starts. The GYUID event is guarded by
		 * isCidNotified, and setCidNotified runs right after the event so it is not sent again.
		 */
		@Override
		public final void run() {


			try {
				// 初始化一体化参数
				ConfigEvents.init();
				// 初始成功
				ErrorNotifier.dispatch(MSG.SDK_INIT_SUCCESS, MSG.SDK_INIT_SUCCESS_MSG);
				if (!TextUtils.isEmpty(ConfigEvents.getCid()) && !ConfigEvents.isCidNotified()) {//已经有cid了
					ErrorNotifier.dispatch(MSG.GYUID_RECEIVED, "");
					ConfigEvents.setCidNotified();
				}

				ConfigEvents.prepareNetworkState();

				//开始执行心跳事件
				final SdkCore sdk = SdkCore.getInstance();
				try {
					long currentTime = System.currentTimeMillis();
					if (!TextUtils.isEmpty(ConfigEvents.getCid())) {
						// The interval is stored in seconds, hence the factor 1000. With 3600 s
						// and a last beat two hours ago, 7,200,000 > 3,600,000, so a heartbeat and
						// a device registration go out now. Math.abs also counts a last time set
						// in the future as elapsed.
						if (Math.abs(currentTime - ConfigEvents.getLastHeartbeatTime()) > ConfigEvents.getHeartbeatInterval() * 1000L) {//默认的心跳间隔，单位s
							ConfigEvents.setLastHeartbeatTime(currentTime);
							sdk.sendRequest(new HeartbeatRequest());
							sdk.execute(new DeviceRegisterTask(sdk));
						} else {
							// Inside the interval no request is sent; startHeartbeat below runs in
							// both branches.
							sdk.resumeHeartbeat();
						}

						sdk.startHeartbeat();
					} else {
						// With no cid yet, a CidHeartbeatTask runs at once and then every 25 000
						// ms on SdkCore's timer. The timer is created here only if none exists,
						// and scheduling errors are ignored.
						try {
							if (sdk.timer == null) {
								sdk.timer = new Timer();
							}
							CidHeartbeatTask heartbeatTask = new CidHeartbeatTask(sdk);
							//每25s发送一次心跳
							sdk.timer.schedule(heartbeatTask, 0, 25 * 1000);
						} catch (Exception e) {
						}
					}
				} catch (Exception e) {
				}

				// The gap is in milliseconds and is compared with getConfigUpdateInterval without
				// scaling. A stored "version" preference that differs from this build's version
				// string also forces a refresh.
				long updateSdkConfigTime = Math.abs(System.currentTimeMillis() - ConfigEvents.getLastConfigUpdateTime());
				// 版本变化或超过更新间隔时，自动更新配置
				if (!"GY-1.5.0.4".equals(ConfigManager.getInstance().getPreferences().getString("version", ""))
						|| updateSdkConfigTime > ConfigEvents.getConfigUpdateInterval()) {
					// The time is saved before the request is queued, so a failed fetch waits a
					// full interval before it is tried again.
					ConfigEvents.setLastConfigUpdateTime(System.currentTimeMillis());

					final ConfigClient configClient = new ConfigClient();
					DomainResolver.execute(new Runnable() {
						@Override
						public final void run() {
							try {
								JSONObject requestBody = new JSONObject();
								requestBody.put("action", "sdkconfig");
								requestBody.put("appid", ConfigEvents.getAppId());
								requestBody.put("cid", ConfigEvents.getCid());
								requestBody.put("sdk_version", "GY-1.5.0.4");
								requestBody.put("tag", ConfigEvents.getTag());

								// 加密请求体，前后各拼接8字节时间戳摘要
								byte[] body = requestBody.toString().getBytes();
								byte[] encrypted;
								if (body == null) {
									encrypted = null;
								} else {
									byte[] packed = null;
									byte[] cipherBytes = CipherUtils.encrypt(body);
									if (cipherBytes != null) {
										// The frame is 8 characters from the start of a timestamp
										// digest, then the ciphertext, then digest characters 24
										// to 31. With 100 cipher bytes, the array is 116 long,
										// with the ciphertext at 8..107 and the tail at 108..115.
										// The digest needs at least 32 characters, or substring
										// throws and the refresh is dropped.
										String digest = CipherUtils.digest(String.valueOf(System.currentTimeMillis()));
										int length = cipherBytes.length;
										packed = new byte[length + 16];
										byte[] head = digest.substring(0, 8).getBytes();
										byte[] tail = digest.substring(24, 32).getBytes();
										System.arraycopy(head, 0, packed, 0, 8);
										System.arraycopy(cipherBytes, 0, packed, 8, length);
										System.arraycopy(tail, 0, packed, 8 + length, 8);
									}
									encrypted = packed;
								}

								ConfigClient.parseSdkConfig(configClient.postForm("http://sdk.api.example/api.php?format=json&t=1", encrypted));
							} catch (Exception ignored) {

							}
						}
					});
				}

				LogUtils.log("gysdk start success");

				// The operator is stored only when DeviceState.info is non-null. This runs without
				// waiting for the queued config request.
				DeviceState deviceState = DeviceState.from(ConfigEvents.getContext());
				String initOperator = NetworkUtils.getOperator(ConfigEvents.getContext());
				if (deviceState.info != null) {
					deviceState.info.operator = initOperator;
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 初始化GTC
	 */
	public static boolean initGtc() {
		// Class.forName throws when the GTC classes are absent. When AppUtils.hasService finds
		// GtcService, it is started with the init action and the Base64-encoded SdkInfo class name
		// as an extra; otherwise GtcManager.init runs in this process.
		try {
			//如果没找到gtc 抛出异常
			Class.forName("com.getui.gtc.GtcManager");
			if (AppUtils.hasService(ConfigEvents.getContext(), "com.getui.gtc.GtcService")) {
				Intent intent = new Intent();
				intent.setAction("com.getui.action.initialize.gy");
				intent.setClass(ConfigEvents.getContext(), GtcService.class);
				intent.putExtra("10010", Base64.encode(GYManager.SdkInfo.class.getName().getBytes(), Base64.DEFAULT));
				ConfigEvents.getContext().startService(intent);
			} else {
				GtcManager.init(ConfigEvents.getContext());
			}
		} catch (Exception e) {
			// 如果已有配置的cid, 不通知错误
			if (!ConfigEvents.hasConfiguredCid()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 请求结果分发
	 */
	public static void dispatchResponse(Context context, GYResponse response, GYEventHandler handler) {
		if (response == null) {
			return;
		}
		// Most codes set the success flag before the callback. For example, SMS_SEND_FAILED
		// reaches onSendVerifyCode with success false, and PIC_VERIFY_CANCEL reaches
		// onCaptchaVerify with success false.
		switch (response.getCode()) {
			case MSG.SDK_INIT_SUCCESS:
				handler.onInit(context, true);
				break;
			case MSG.PIC_VERIFY_CANCEL:
			case MSG.NONSENSE_VERIFY_FAILED:
				response.setSuccess(false);
				handler.onCaptchaVerify(context, response);
				break;
			case MSG.PIC_READY:
				response.setSuccess(true);
				handler.onPicReady(context, response);
				break;
			case MSG.SMS_GET_SUCCESS:
				handler.onFetchVerifyCodeSuccess(context, response.getMsg());
				break;
			case MSG.ALL_CLOUD_VERIFY_SUCCESS:
			case MSG.ALL_SMS_VERIFY_SUCCESS:
			case MSG.CLOUD_VERIFY_SUCCESS:
			case MSG.SMS_VERIFY_SUCCESS:
				response.setSuccess(true);
				handler.onVerify(context, response);
				break;
			case MSG.CLOUD_NOT_PASS_SMS_SEND_SUCCESS:
			case MSG.SMS_SEND_SUCCESS:
				response.setSuccess(true);
				handler.onSendVerifyCode(context, response);
				break;
			case MSG.PIC_VERIFY_SUCCESS:
			case MSG.NONSENSE_VERIFY_SUCCESS:
				response.setSuccess(true);
				handler.onCaptchaVerify(context, response);
				break;
			case MSG.GYUID_RECEIVED:
				// The cid comes from ConfigEvents, not from the response.
				handler.onGyUidReceived(context, ConfigEvents.getCid());
				break;
			case MSG.CLOUD_VERIFY_FAILED:
			// All three cloud-failure codes are rewritten to CLOUD_VERIFY_FAILED and its standard
			// message before onVerify.
			case MSG.CLOUD_VERIFY_FAILED2:
			case MSG.CLOUD_VERIFY_FAILED3:
				response.setSuccess(false);
				response.setCode(MSG.CLOUD_VERIFY_FAILED);
				response.setMsg(MSG.CLOUD_VERIFY_FAILED_MSG);
				handler.onVerify(context, response);
				break;
			case MSG.SMS_VERIFY_FAILED:
				response.setSuccess(false);
				handler.onVerify(context, response);
				break;
			case MSG.SMS_SEND_FAILED:
			case MSG.CLOUD_NOT_PASS_SMS_SEND_FAILED:
				response.setSuccess(false);
				handler.onSendVerifyCode(context, response);
				break;
			// Any code not listed above goes to onError with success false, and its message is
			// logged.
			default://其他情况，统一执行错误回调
				response.setSuccess(false);
				handler.onError(context, response);
				LogUtils.log(response.getMsg());
				break;

		}
	}

	public static void registerActionReceiver(Context context) {
		try {
			String appid;
			// Only PUSH_APPID is used here, unlike readAppId; without it, no receiver is
			// registered. Registration errors are swallowed.
			if (TextUtils.isEmpty(appid = AppUtils.getMetaData(context, "PUSH_APPID"))) {
				return;
			} else {
				context.registerReceiver(new ActionReceiver(), new IntentFilter("com.igexin.sdk.action." + appid));
			}
		} catch (Exception e) {
		}

	}
}
