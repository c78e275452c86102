/*
 * GYManager is a single shared entry point that checks caller input, wraps each caller callback
 * and hands the work to SdkCore, OneLoginManager or the OneLogin and OnePass helpers. init must
 * run first, in the main process and with an app id, because later calls read the context and
 * settings it stores in ConfigEvents. verify writes the phone, type and code into ConfigEvents and
 * limits requests per day and per interval; smsCodeVerify later compares against the stored code.
 * For E-login, initELogin comes first, then ePreLogin, then eAccountLogin within ten minutes.
 * Network-bound work runs through SdkCore.submit or TaskExecutor, not on the caller's thread.
 */
package com.g.gysdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.cmic.sso.sdk.AuthRegisterViewConfig;
import com.g.gysdk.core.ConfigEvents;
import com.g.gysdk.core.ErrorNotifier;
import com.g.gysdk.core.SdkBootstrap;
import com.g.gysdk.cta.ELoginThemeConfig;
import com.g.gysdk.cta.OneLoginManager;
import com.g.gysdk.cta.TaskExecutor;
import com.g.gysdk.result.ErrorResponse;
import com.g.gysdk.result.ResultDispatcher;
import com.g.gysdk.engine.SdkCore;
import com.g.gysdk.net.EventReporter;
import com.g.gysdk.util.DeviceInfo;
import com.g.gysdk.util.LogUtils;
import com.geetest.onelogin.OneLoginHelper;
import com.geetest.onelogin.listener.AbstractOneLoginListener;
import com.geetest.onepassv2.OnePassHelper;
import com.getui.gtc.entity.Ie;

import org.json.JSONObject;

/**
 * SDK业务入口
 */
public class GYManager {
    /**
     * Created on the first getInstance call and then reused by every caller.
     */
    private static GYManager instance;

    /**
     * The outer null check skips the lock once the instance exists; the inner check stops two
     * threads that both passed the outer check from each building an instance.
     */
    public static GYManager getInstance() {
        if (instance == null) {
            synchronized (GYManager.class) {
                if (instance == null) {
                    instance = new GYManager();
                }
            }
        }
        return instance;
    }

    /**
     * 返回码及提示信息
     */
    public class MSG {
        /**
         * Codes in the 10000 range are SDK and input errors, 2xxxx are successes, 9xxxx are
         * verification failures and 3xxxx belong to E-login; HTTP_RESULT_EMPTY, HTTP_PARSE_ERROR
         * and RECEIVER_PARSE_ERROR share one message text, so callers must tell them apart by
         * code.
         */
        public static final int SDK_INIT_SUCCESS = 10000;
        public static final String SDK_INIT_SUCCESS_MSG = "初始化成功";
        public static final int SDK_INIT_FAILED = 10001;
        public static final String SDK_INIT_FAILED_MSG = "初始化失败";
        public static final int SDK_NOT_INIT = 10002;
        public static final String SDK_NOT_INIT_MSG = "未初始化";
        /**
         * Unlike most codes here, this one has no paired message constant.
         */
        public static final int SDK_GYUID_INVALID = 40009;
        public static final int VERIFY_PHONE_IS_EMPTY = 10003;
        public static final String VERIFY_PHONE_IS_EMPTY_MSG = "手机号有误";
        public static final int VERIFY_TYPE_IS_EMPTY = 10004;
        public static final String VERIFY_TYPE_IS_EMPTY_MSG = "验证类型为空";
        public static final int VERIFY_CODE_IS_EMPTY = 10005;
        public static final String VERIFY_CODE_IS_EMPTY_MSG = "验证码为空";
        public static final int HTTP_EXCEPTION = 10006;
        public static final String HTTP_EXCEPTION_MSG = "网络请求异常";
        public static final int HTTP_RESULT_EMPTY = 10007;
        public static final String HTTP_RESULT_EMPTY_MSG = "未知错误";
        public static final int HTTP_PARSE_ERROR = 10008;
        public static final String HTTP_PARSE_ERROR_MSG = "未知错误";
        public static final int VERIFY_SMS_TYPE_IS_EMPTY = 10009;
        public static final String VERIFY_SMS_TYPE_IS_EMPTY_MSG = "短信类型为空";
        public static final int VERIFY_FREQUENCY_ERROR_MINUTELY = 10010;
        public static final String VERIFY_FREQUENCY_ERROR_MINUTELY_MSG = "请求过快，请稍后再试";
        public static final int VERIFY_FREQUENCY_ERROR_DAILY_1 = 10011;
        public static final String VERIFY_FREQUENCY_ERROR_DAILY_1_MSG = "今日验证次数超限";
        public static final int VERIFY_MISS_CORE_LIBRARY = 10012;
        public static final String VERIFY_MISS_CORE_LIBRARY_MSG = "缺少核心依赖库";
        public static final int RECEIVER_PARSE_ERROR = 10013;
        public static final String RECEIVER_PARSE_ERROR_MSG = "未知错误";
        public static final int APPID_EMPTY_ERROR = 10014;
        public static final String APPID_EMPTY_ERROR_MSG = "APPID 为空";
        public static final int SDK_INVOKE_ERROR = 10015;
        public static final String SDK_INVOKE_ERROR_MSG = "接口调用异常";
        public static final int SMS_GET_SUCCESS = 11000;
        public static final int CLOUD_VERIFY_SUCCESS = 21001;
        public static final int CLOUD_VERIFY_FAILED = 90001;
        public static final int SMS_VERIFY_FAILED = 90002;
        public static final int SMS_SEND_FAILED = 90003;
        public static final int CLOUD_NOT_PASS_SMS_SEND_SUCCESS = 20002;

        public static final int CLOUD_NOT_PASS_SMS_SEND_FAILED = 90006;

        public static final int SMS_VERIFY_SUCCESS = 22002;
        public static final int SMS_SEND_SUCCESS = 22001;
        public static final int PIC_VERIFY_SUCCESS = 27001;
        public static final int NONSENSE_VERIFY_SUCCESS = 28001;
        public static final int NONSENSE_VERIFY_FAILED = 28002;
        public static final int REGISTER_SUCCESS = 29001;
        public static final int REGISTER_INFO_UPDATE_REQUEST_SUCCESS = 29002;
        public static final String REGISTER_INFO_UPDATE_REQUEST_SUCCESS_MSG = "初始化成功";
        public static final int GYUID_RECEIVED = 29003;
        public static final int PIC_VERIFY_CANCEL = 10015;
        public static final int ALL_CLOUD_VERIFY_SUCCESS = 20001;
        public static final int ALL_SMS_VERIFY_SUCCESS = 20003;
        public static final int PIC_READY = 10016;

        /////////////////////////错误///////////////////////////////////
        public static final int CLOUD_VERIFY_FAILED2 = 90004;
        public static final int CLOUD_VERIFY_FAILED3 = 90005;
        public static final String CLOUD_VERIFY_FAILED_MSG = "云验证失败";
        public static final String CLOUD_NOT_PASS_SMS_SEND_FAILED_MSG = "云验证失败，发送短信失败";

        /////////////////////////////E登录/////////////////////////////
        //登录成功
        public static final int E_VERIFY_SUCCESS = 30000;
        public static final String E_VERIFY_SUCCESS_MSG = "登录成功";
        //预登录成功
        public static final String E_PRELOGIN_SUCCESS_MSG = "预登录成功";
        // 当前网络环境不适合执行该操作
        public static final int E_VERIFY_UNENABLE = 30001;
        public static final String E_VERIFY_UNENABLE_MSG = "当前网络环境不适合执行该操作";
        //用户点击了切换帐号
        public static final int E_SWITCH_ACCOUNT = 30002;
        public static final String E_SWITCH_ACCOUNT_MSG = "用户点击了切换账号";
        //用户关闭验证界面
        public static final int E_CANCEL = 30003;
        public static final String E_CANCEL_MSG = "用户关闭验证界面";
        //其他错误
        public static final int E_LOGIN_OTHER_ERROE = 30004;
        public static final String E_LOGIN_OTHER_ERROE_MSG = "其他错误";
        //预登录失败
        public static final int E_PRELOGIN_FAIL = 30005;
        public static final String E_PRELOGIN_FAIL_MSG = "预登录失败";
        //验证失败
        public static final int E_VERIFY_FAIL = 30006;
        public static final String E_VERIFY_FAIL_MSG = "一键登录失败";
        //号码校验token 获取失败
        public static final int E_GET_PHONE_VERIFY_ACCESSCODE_FAIL = 30007;
        public static final String _GET_PHONE_VERIFY_ACCESSCODE_FAIL_MSG = "获取本机号码校验token失败";

        /**
         * This is a message with no numeric code of its own.
         */
        public static final String E_LOGIN_AUTH_CONFIG_IS_EMPTY = "authConfig 为空";
    }

    /**
     * Each constant carries the string sent as the verify type. In verify, CLOUD is the only type
     * that may go without an SMS code.
     */
    public enum VerifyType {
        /**
         * 验证类型
         */
        CLOUD("1"),
        SMS("2"),
        CLOUDSMS("0"),
        NONSENSE("3");//无感知

        /**
         * Set once by the constructor and read through value().
         */
        private String type;

        VerifyType(String type) {
            this.type = type;
        }

        /**
         * verify compares these strings with TextUtils.equals instead of comparing enum constants.
         */
        public final String value() {
            return type;
        }


    }

    /**
     * 初始化SDK
     *
     * @param context 必须传入上下文参数
     */
    public void init(Context context) {
        // A null context returns at once and reports nothing, since init has no callback.
        if (context == null) {
            return;
        }
        LogUtils.log("init sdk");
        SdkBootstrap bootstrap = SdkBootstrap.getInstance();
        // Only the application context is kept, so the stored context is not tied to an Activity's
        // lifetime.
        context = context.getApplicationContext();
        try {
            // In any process other than the main one, init does nothing.
            if (SdkBootstrap.isMainProcess(context)) {
                ConfigEvents.setContext(context);
                // The context and app id are refreshed on every call, before the
                // already-initialized check below.
                ConfigEvents.setAppId(SdkBootstrap.readAppId());
                LogUtils.log("initCtSdk sdk appid:" + ConfigEvents.getAppId());
                // When ConfigEvents reports init done, a repeat call stops here and does no second
                // setup.
                if (ConfigEvents.isInitDone()) return;
                // AppId为空直接退出
                if (TextUtils.isEmpty(ConfigEvents.getAppId())) {
                    // init has no callback, so failures go to ErrorNotifier as an ErrorResponse
                    // that wraps a GYResponse.
                    ErrorResponse errorResponse = ErrorResponse.create(MSG.APPID_EMPTY_ERROR,
                            GYResponse.obtain(false, MSG.APPID_EMPTY_ERROR, MSG.APPID_EMPTY_ERROR_MSG));
                    ErrorNotifier.getInstance().notifyError(errorResponse);
                    return;
                }
                ConfigEvents.setDeviceId(DeviceInfo.getDeviceId());
                // 注册错误监听者
                ErrorNotifier errorNotifier = ErrorNotifier.getInstance();
                // The error notifier is registered with ResultDispatcher before the core library
                // check and the core start, so later results can reach it.
                ResultDispatcher.getInstance().register(errorNotifier);
                // When initGtc fails, init reports the missing core library (10012) and returns
                // before the receiver, the core or the init thread start.
                if (!SdkBootstrap.initGtc()) {
                    ErrorResponse errorResponse = ErrorResponse.create(MSG.VERIFY_MISS_CORE_LIBRARY,
                            GYResponse.obtain(false, MSG.VERIFY_MISS_CORE_LIBRARY, MSG.VERIFY_MISS_CORE_LIBRARY_MSG));
                    ErrorNotifier.getInstance().notifyError(errorResponse);
                    return;
                }
                LogUtils.log("gysdk core run");
                if (ConfigEvents.isReceiverNeeded()) {
                    SdkBootstrap.registerActionReceiver(context);
                }
                // Uses the application context stored into ConfigEvents a few lines above.
                SdkCore.getInstance().initSdk(ConfigEvents.getContext());
                // InitThread is an inner class of SdkBootstrap, so it is built from the bootstrap
                // instance.
                bootstrap.new InitThread().start();
                // The event name has the same digits as SDK_INIT_SUCCESS.
                EventReporter.report("10000");
            }
        } catch (Throwable e) {
        }
    }

    /**
     * 是否开启Debug模式
     *
     * @param isDebug true表示开启Debug模式,false表示关闭debug模式
     */
    public void setDebug(boolean isDebug) {
        SdkBootstrap.getInstance().setDebugEnabled(isDebug);
    }

    /**
     * 获取APPID
     */
    public String getAppid() {
        // Reads the app id through SdkBootstrap, while SdkInfo reads it from ConfigEvents.
        return SdkBootstrap.getInstance().getAppId();
    }

    ///////////////////////////////////////////////////////////////////////////
    // 短信验证码
    ///////////////////////////////////////////////////////////////////////////
    @Deprecated
    public void verify(final String phone, final VerifyType verifyType, final String smsCode) {
        // Same as the four-argument form but with a null callback.
        verify(phone, verifyType, smsCode, null);
    }

    /**
     * 发起验证请求
     */
    public void verify(String phone, VerifyType verifyType, String smsCode, CloudVerifyCallBack cloudVerifyCallBack) {
        SdkCore sdkCore = SdkCore.getInstance();
        // This runs before any check, so a null verifyType throws a NullPointerException rather
        // than reaching a callback.
        String type = verifyType.value();
        final CloudVerifyCallBackWrapper callBackWrapper = new CloudVerifyCallBackWrapper(cloudVerifyCallBack);
        // checkPhone reports the error through the wrapper itself, so this method only returns.
        if (!SdkCore.checkPhone(phone, callBackWrapper)) {
            return;
        }

        if (TextUtils.isEmpty(type)) {
            callBackWrapper.onError(MSG.VERIFY_TYPE_IS_EMPTY, MSG.VERIFY_TYPE_IS_EMPTY_MSG);
            return;
        }
        // Every type except CLOUD needs a code. For example, SMS ("2") with an empty smsCode
        // yields 10009.
        if (!TextUtils.equals(type, VerifyType.CLOUD.value()) && TextUtils.isEmpty(smsCode)) {
            callBackWrapper.onError(MSG.VERIFY_SMS_TYPE_IS_EMPTY, MSG.VERIFY_SMS_TYPE_IS_EMPTY_MSG);
            return;
        }

        // prepare runs only after all input checks pass, and before any state is written.
        sdkCore.prepare();

        // These values stay in ConfigEvents after the call; smsCodeVerify later reads the stored
        // code back.
        ConfigEvents.setPhone(phone);
        ConfigEvents.setVerifyType(type);
        ConfigEvents.setSmsCode(smsCode);
        // The daily limit is checked first. The count grows only when a request also passes its
        // interval check, so rejected calls don't use up the daily quota.
        if (ConfigEvents.canVerifyToday()) {
            // 短信与其他验证类型分别按各自的间隔限制请求频率
            if (TextUtils.equals(type, VerifyType.SMS.value())) {
                // Interval seconds become milliseconds in long arithmetic. Math.abs still blocks a
                // call when the clock has moved backwards. Example: with a 60 s interval and a
                // last send 30 s ago, 30000 <= 60000 and the call fails with 10010; after 61 s it
                // passes.
                if (Math.abs(System.currentTimeMillis() - ConfigEvents.getSmsTime())
                        > ConfigEvents.getSmsInterval() * 1000L) {
                    // The timestamp is stored before startVerify runs, so a request that later
                    // fails still holds the interval.
                    ConfigEvents.setSmsTime(System.currentTimeMillis());
                    ConfigEvents.increaseVerifyCount();
                    sdkCore.startVerify(phone, type, smsCode, callBackWrapper);
                } else {
                    callBackWrapper.onError(MSG.VERIFY_FREQUENCY_ERROR_MINUTELY,
                            MSG.VERIFY_FREQUENCY_ERROR_MINUTELY_MSG);
                }
            } else {
                // CLOUD, CLOUDSMS and NONSENSE share this one time window, separate from the SMS
                // window.
                if (Math.abs(System.currentTimeMillis() - ConfigEvents.getBiTime())
                        > ConfigEvents.getBiInterval() * 1000L) {
                    ConfigEvents.setBiTime(System.currentTimeMillis());
                    ConfigEvents.increaseVerifyCount();
                    sdkCore.startVerify(phone, type, smsCode, callBackWrapper);
                } else {
                    callBackWrapper.onError(MSG.VERIFY_FREQUENCY_ERROR_MINUTELY,
                            MSG.VERIFY_FREQUENCY_ERROR_MINUTELY_MSG);
                }
            }
        } else {
            // The daily cap is reached, so the result is 10011 and no timestamp or count changes.
            callBackWrapper.onError(MSG.VERIFY_FREQUENCY_ERROR_DAILY_1,
                    MSG.VERIFY_FREQUENCY_ERROR_DAILY_1_MSG);
        }
    }

    @Deprecated
    public void smsCodeVerify(final String phone, final String otherSmsCode) {
        // Same as the three-argument form with a null callback.
        smsCodeVerify(phone, otherSmsCode, null);
    }

    /**
     * 短信验证码验证
     */
    public void smsCodeVerify(String phone, final String otherSmsCode, GyCallBack gyCallBack) {
        SdkCore sdkCore = SdkCore.getInstance();
        final GyCallBackWrapper callBackWrapper = new GyCallBackWrapper(gyCallBack);
        if (!SdkCore.checkPhone(phone, callBackWrapper)) {
            return;
        }
        // An empty entered code yields 10005, not the SMS type error that verify uses.
        if (TextUtils.isEmpty(otherSmsCode)) {
            callBackWrapper.onError(MSG.VERIFY_CODE_IS_EMPTY, MSG.VERIFY_CODE_IS_EMPTY_MSG);
            return;
        }
        // The stored code is the one the last verify call saved. If it matches, the flag is "0";
        // otherwise it is "1". Example: stored "1234" and entered "1234" give "0". Entered "12",
        // or no earlier verify call (empty stored code), give "1".
        String smsCode = ConfigEvents.getSmsCode();
        if (!TextUtils.isEmpty(smsCode) && TextUtils.equals(smsCode, otherSmsCode)) {
            sdkCore.startSmsCodeVerify(phone, otherSmsCode, "0", callBackWrapper);
        } else {
            sdkCore.startSmsCodeVerify(phone, otherSmsCode, "1", callBackWrapper);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 无感知验证
    ///////////////////////////////////////////////////////////////////////////
    @Deprecated
    public void nonSenseVerify(final String phone, String accessCode, final String currentPhone,
                               final Activity activity) {
        // Defaults to attaching the dialog helper (status true) with no callback.
        nonSenseVerify(phone, accessCode, currentPhone, activity, true, null);
    }

    /**
     * 无感知验证
     */
    public void nonSenseVerify(final String phone, String accessCode, final String currentPhone,
                               final Activity activity, boolean status,
                               PicCallBack picCallBack) {
        SdkCore sdkCore = SdkCore.getInstance();
        // Each call makes a new helper, shared by the wrapper and, when status is true, the given
        // activity.
        final PicVerifyHelper picVerifyHelper = new PicVerifyHelper();
        final PicCallBackWrapper picCallBackWrapper = new PicCallBackWrapper(picCallBack, status, picVerifyHelper);
        // The phone is checked before currentPhone is stored, so an invalid phone leaves
        // ConfigEvents as it was.
        if (!SdkCore.checkPhone(phone, picCallBackWrapper)) {
            return;
        }

        ConfigEvents.setCurrentPhone(currentPhone);
        // When status is false, the helper is never attached to the activity.
        if (status) {
            picCallBackWrapper.picHelper.attach(activity);
        }
        // The verify itself runs inside SdkCore.submit, so this method returns without waiting for
        // it.
        sdkCore.submit(new Runnable() {
            @Override
            public void run() {
                sdkCore.nonSenseVerify(phone, accessCode, currentPhone, activity, picCallBackWrapper);
            }
        });
    }

    ///////////////////////////////////////////////////////////////////////////
    // 图片验证
    ///////////////////////////////////////////////////////////////////////////
    @Deprecated
    public void picVerify(final Activity activity, final String phone) {
        // Defaults to status true with no callback.
        picVerify(activity, phone, true, null);
    }

    /**
     * 弹窗验证
     */
    public void picVerify(final Activity activity, final String phone, boolean status,
                          PicCallBack picCallBack) {
        SdkCore sdkCore = SdkCore.getInstance();
        // Unlike nonSenseVerify, no phone check is done here; the phone is stored as given.
        ConfigEvents.setCurrentPhone(phone);
        final PicVerifyHelper picVerifyHelper = new PicVerifyHelper();
        final PicCallBackWrapper callBackWrapper = new PicCallBackWrapper(picCallBack, status, picVerifyHelper);
        if (status) {
            picVerifyHelper.attach(activity);
        }
        sdkCore.submit(new Runnable() {
            @Override
            public void run() {
                sdkCore.picVerify(activity, picVerifyHelper, callBackWrapper);
            }
        });
    }


    ///////////////////////////////////////////////////////////////////////////
    // E登录
    ///////////////////////////////////////////////////////////////////////////
    public void initELogin() {
        // checkSdkInit is given no callback here, so when the SDK is not initialized this returns
        // without reporting anything.
        OneLoginManager manager = OneLoginManager.Holder.getInstance();
        if (OneLoginManager.checkSdkInit(null)) {
            try {
                // Both helpers start with the context that init stored, so init must have run
                // earlier.
                OneLoginHelper.with().init(ConfigEvents.getContext());
                OneLoginHelper.with().setLogEnable(false);
                OnePassHelper.with().init(ConfigEvents.getContext());
                OnePassHelper.with().openDebug(false);
                // Set only when all four helper calls above complete without throwing.
                manager.initSuccess = true;
            } catch (Throwable e) {
                LogUtils.log(e.getLocalizedMessage());
            }
        }
    }

    /**
     * Reports OneLoginHelper's own init state, not manager.initSuccess.
     */
    public boolean isELoginInitSuccess() {
        OneLoginManager.Holder.getInstance();
        return OneLoginHelper.with().isInitSuccess();
    }

    public void eAccountLogin(ELoginThemeConfig eLoginThemeConfig, GyCallBack gyCallBack) {
        OneLoginManager manager = OneLoginManager.Holder.getInstance();
        final GyCallBackWrapper callBackWrapper = new GyCallBackWrapper(gyCallBack);
        // Both checks report their failures through the wrapper, and the request goes ahead only
        // when both pass.
        if (OneLoginManager.checkSdkInit(callBackWrapper) && manager.checkELoginInit(callBackWrapper)) {
            // 预登录结果10分钟内有效
            if (manager.preLoginTime + 600000L <= System.currentTimeMillis()) {
                callBackWrapper.onError(MSG.E_VERIFY_FAIL, "没有预登录或者预登录失效");
                return;
            }
            try {
                // The token result goes to OneLoginManager, which turns it into a callback on the
                // wrapper.
                OneLoginHelper.with().requestToken(OneLoginManager.buildThemeConfig(eLoginThemeConfig),
                        new AbstractOneLoginListener() {
                            @Override
                            public void onResult(JSONObject jsonObject) {
                                manager.handleTokenResult(jsonObject, callBackWrapper);
                            }
                        });
            } catch (Throwable e) {
                LogUtils.log(e.getLocalizedMessage());
                // Any throwable from building the theme or requesting the token is reported as
                // 10015.
                callBackWrapper.onError(MSG.SDK_INVOKE_ERROR, MSG.SDK_INVOKE_ERROR_MSG);
            }
        }
    }

    public void ePreLogin(int timeout, GyCallBack gyCallBack) {
        OneLoginManager manager = OneLoginManager.Holder.getInstance();
        final GyCallBackWrapper callBackWrapper = new GyCallBackWrapper(gyCallBack);
        if (OneLoginManager.checkSdkInit(callBackWrapper) && manager.checkELoginInit(callBackWrapper)) {
            // preLogin runs on TaskExecutor, so the caller's thread is not blocked.
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    manager.preLogin(timeout, callBackWrapper);
                }
            });
        }
    }

    public void addRegisterViewConfig(String tel, AuthRegisterViewConfig config) {
        OneLoginManager.Holder.getInstance();
        try {
            // Failures are dropped without a callback.
            OneLoginHelper.with().addOneLoginRegisterViewConfig(tel, config);
        } catch (Throwable e) {
        }
    }

    public void cancelELogin() {
        OneLoginManager.Holder.getInstance();
        try {
            // Cancels the OneLogin flow only; cancelGetVerifyToken cancels the OnePass one.
            OneLoginHelper.with().cancel();
        } catch (Throwable e) {
        }
    }

    /**
     * The appId argument goes straight to the token request, not the app id stored by init.
     */
    public void getVerifyToken(String appId, int timeout, GyCallBack gyCallBack) {
        OneLoginManager manager = OneLoginManager.Holder.getInstance();
        final GyCallBackWrapper callBackWrapper = new GyCallBackWrapper(gyCallBack);
        if (OneLoginManager.checkSdkInit(callBackWrapper) && manager.checkELoginInit(callBackWrapper)) {
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    manager.requestVerifyToken(timeout, appId, callBackWrapper);
                }
            });
        }
    }

    public void cancelGetVerifyToken() {
        OneLoginManager.Holder.getInstance();
        try {
            OnePassHelper.with().cancel();
        } catch (Throwable e) {
        }
    }

    /**
     * 调用该方法进行本机号码校验
     */
    public void verifyPhoneNumber(String token, final String currentPhone,
                                  String athToken, GyCallBack gyCallBack) {
        OneLoginManager.Holder.getInstance();
        final GyCallBackWrapper callBackWrapper = new GyCallBackWrapper(gyCallBack);
        // Only SDK init is checked here. Unlike the token and login calls, this does not need
        // E-login init.
        if (OneLoginManager.checkSdkInit(callBackWrapper)) {
            try {
                SdkCore sdkCore = SdkCore.getInstance();
                // The inner wrapper delegates to callBackWrapper, which in turn wraps gyCallBack.
                final GyCallBackWrapper innerCallBackWrapper = new GyCallBackWrapper(callBackWrapper);
                sdkCore.submit(new Runnable() {
                    @Override
                    public void run() {
                        sdkCore.verifyPhoneNumber(token, currentPhone, athToken, innerCallBackWrapper);
                    }
                });
            } catch (Throwable e) {
                // Only exceptions raised while submitting reach this catch; failures inside run()
                // do not.
                callBackWrapper.onError(MSG.HTTP_EXCEPTION, MSG.HTTP_EXCEPTION_MSG);
            }
        }
    }

    public void finishAuthActivity() {
        OneLoginManager.Holder.getInstance();
        try {
            // Failures are dropped without a callback.
            OneLoginHelper.with().dismissAuthActivity();
        } catch (Throwable e) {
        }
    }

    public void setChannel(String channel) {
        ConfigEvents.setChannel(channel);
    }

    public String getVersion() {
        // getSdkVersion in SdkInfo returns the same literal, so both must be changed together.
        return "GY-1.5.0.4";
    }

    ///////////////////////////////////////////////////////////////////////////
    // 检测登录、检测注册
    ///////////////////////////////////////////////////////////////////////////
    @Deprecated
    public void checkLogin(final CheckBuilder checkBuilder, final CheckCallBack checkCallBack) {
        // Adapts the old CheckCallBack to GyCallBack. With a null checkCallBack, both results are
        // dropped.
        SdkCore sdkCore = SdkCore.getInstance();
        sdkCore.checkLogin(checkBuilder, new GyCallBack() {
            @Override
            public void onSuccess(GYResponse response) {
                if (checkCallBack != null) {
                    checkCallBack.onSuccess(response);
                }
            }

            @Override
            public void onFailed(GYResponse response) {
                if (checkCallBack != null) {
                    checkCallBack.onFailed(response);
                }
            }
        });
    }

    public void checkLogin(final CheckBuilder checkBuilder, final GyCallBack gyCallBack) {
        SdkCore sdkCore = SdkCore.getInstance();
        // The callback is passed through as is, so null handling depends on SdkCore.
        sdkCore.checkLogin(checkBuilder, gyCallBack);
    }

    @Deprecated
    public void checkRegister(final CheckBuilder checkBuilder, final CheckCallBack checkCallBack) {
        // Same adapter as checkLogin, with the same handling of a null callback.
        SdkCore sdkCore = SdkCore.getInstance();
        sdkCore.checkRegister(checkBuilder, new GyCallBack() {
            @Override
            public void onSuccess(GYResponse response) {
                if (checkCallBack != null) {
                    checkCallBack.onSuccess(response);
                }
            }

            @Override
            public void onFailed(GYResponse response) {
                if (checkCallBack != null) {
                    checkCallBack.onFailed(response);
                }
            }
        });
    }

    public void checkRegister(final CheckBuilder checkBuilder, final GyCallBack gyCallBack) {
        SdkCore sdkCore = SdkCore.getInstance();
        sdkCore.checkRegister(checkBuilder, gyCallBack);
    }

    /**
     * 获取用户唯一id
     */
    public String getGyUid() {
        return ConfigEvents.getGyUid();
    }


    /**
     * All members are private, so only code in GYManager can call them directly.
     */
    public static class SdkInfo {
        /**
         * getSdkId returns this constant as is.
         */
        private static final int GTC_GYDC = 3;

        private String getSdkVersion() {
            return "GY-1.5.0.4";
        }

        private int getSdkId() {
            return GTC_GYDC;
        }

        private String getSdkAppId() {
            return ConfigEvents.getAppId();
        }

        /**
         * Returns null for every category.
         */
        private Ie getIe(int category) {
            return null;
        }

    }

}
