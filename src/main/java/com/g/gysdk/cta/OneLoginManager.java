/*
 * Runs one-tap login through an external one-login library and its number-verification helper. A
 * single instance from Holder backs the flow. preLogin makes sure an app id is cached in
 * TaskExecutor, then PreTokenCallback and PreTokenListener pre-fetch the number and set
 * preLoginTime. handleTokenResult passes the final login JSON to OneLoginResultListener.
 * requestVerifyToken asks for a separate number-verification token, and buildThemeConfig copies an
 * ELoginThemeConfig into the library's theme builder. Results reach the caller through
 * GyCallBackWrapper.
 */
package com.g.gysdk.cta;

import android.text.TextUtils;

import com.g.gysdk.GYManager.MSG;
import com.g.gysdk.GyCallBackWrapper;
import com.g.gysdk.core.ConfigEvents;
import com.g.gysdk.engine.SdkCore;
import com.g.gysdk.util.LogUtils;
import com.geetest.onelogin.OneLoginHelper;
import com.geetest.onelogin.config.OneLoginThemeConfig;
import com.geetest.onelogin.listener.AbstractOneLoginListener;
import com.geetest.onepassv2.OnePassHelper;

import org.json.JSONObject;

/**
 * 一键登录管理
 */
public final class OneLoginManager {

    /**
     * checkELoginInit reads this flag to gate login calls; it starts false.
     */
    public boolean initSuccess;

    public int timeoutSeconds;

    public int retryCount;

    /**
     * Epoch milliseconds of the last successful pre-fetch, written by PreTokenListener on status
     * 200.
     */
    public long preLoginTime;

    public static final class Holder {
        /**
         * The JVM initialises Holder on the first getInstance call, so the instance is built once,
         * lazily, without explicit locking.
         */
        private static final OneLoginManager instance = new OneLoginManager();

        public static OneLoginManager getInstance() {
            return instance;
        }
    }

    private OneLoginManager() {
        // Debug logs of both helpers are turned off only when the extra login module is present.
        // Catching Throwable also absorbs class-loading errors if a helper library is missing.
        try {
            if (checkSdkInit(null)) {
                // 关闭一键登录调试日志
                OneLoginHelper.with().setLogEnable(false);
                // 关闭号码认证调试日志
                OnePassHelper.with().openDebug(false);
            }
        } catch (Throwable ignore) {
        }
    }

    /**
     * Probes for the optional login module by loading a class by name. The callback may be null,
     * in which case the missing-library case is only logged.
     */
    public static boolean  checkSdkInit(GyCallBackWrapper callback) {
        try {
            Class.forName("com.g.elogin.EloginManager");
            return true;
        } catch (Throwable e) {
            LogUtils.log("一键登录功能需要进行额外的配置，请参考文档或者联系客服");
            if (callback != null) {
                callback.notifyFailed(MSG.VERIFY_MISS_CORE_LIBRARY, MSG.VERIFY_MISS_CORE_LIBRARY_MSG);
            }
            return false;
        }
    }


    /**
     * 判断是否初始化
     */
    public final boolean checkELoginInit(GyCallBackWrapper callback) {
        // When initSuccess is false, the callback receives E_LOGIN_OTHER_ERROE, so it must not be
        // null then.
        if (!initSuccess) {
            LogUtils.log("一键登录未初始化");
            callback.notifyFailed(MSG.E_LOGIN_OTHER_ERROE, "一键登录未初始化");
        }
        return initSuccess;
    }

    public void handleTokenResult(JSONObject result, GyCallBackWrapper callback) {
        // The listener runs on the calling thread, so the callback may fire before this method
        // returns.
        new OneLoginResultListener(this, callback).onResult(result);
    }

    /**
     * 预登录：没有 appId 时先向网关获取，再预取号
     */
    public void preLogin(int timeout, GyCallBackWrapper callback) {
        PreTokenCallback preTokenCallback = new PreTokenCallback(this, timeout, callback);
        // A cached app id skips the network fetch. onSuccess gets null, which PreTokenCallback
        // ignores, and the pre-fetch starts at once.
        if (!TextUtils.isEmpty(TaskExecutor.appId)) {
            preTokenCallback.onSuccess(null);
            return;
        }
        // Otherwise a fetchkey request is posted, and a null reply ends the flow here. optString
        // with a null default leaves the cache null when app_id is absent, so the next call
        // fetches again.
        JSONObject reply = SdkCore.getInstance().post(ConfigEvents.getFetchKeyHost(), SdkCore.body("fetchkey"), callback);
        if (reply != null) {
            TaskExecutor.appId = reply.optString("app_id", null);
            SdkCore.deliver(reply, new GyCallBackWrapper(preTokenCallback));
        }
    }

    /**
     * 获取本机号码校验 token
     */
    public void requestVerifyToken(int timeout, String appId, final GyCallBackWrapper callback) {
        OnePassHelper.with().getToken(appId, timeout, new AbstractOneLoginListener() {
            @Override
            public void onResult(JSONObject result) {
                // A missing status reads as 0 through optInt, which counts as failure. In both
                // branches the whole result JSON is the message.
                if (result.optInt("status") == 200) {
                    callback.notifySuccess(MSG.E_VERIFY_SUCCESS, result.toString());
                } else {
                    callback.notifyFailed(MSG.E_GET_PHONE_VERIFY_ACCESSCODE_FAIL, result.toString());
                }
            }
        });
    }

    public static OneLoginThemeConfig buildThemeConfig(ELoginThemeConfig config) {
        OneLoginThemeConfig.Builder builder = new OneLoginThemeConfig.Builder();
        // A null config yields the library's default theme.
        if (config == null) {
            return builder.build();
        }
        // The setters run in order, so an exception part way leaves the earlier ones applied, and
        // that partial theme is still built. The privacy layout's last argument is always true.
        try {
            ELoginThemeConfig.Builder dest = config.getBuilder();
            builder.setAuthBGImgPath(dest.getAuthBGImgPath())// 授权页背景图片
                    .setAuthNavLayout(dest.getNavColor(), dest.getAuthNavHeight(), dest.isAuthNavTransparent(), dest.isAuthNavGone())//授权页导航栏设置
                    .setStatusBar(dest.getStatusBarColor(), dest.getNavigationBarColor(), dest.isLightColor())
                    //加载loading设置
                    .setLogBtnLoadingView(dest.getLoadingView(),dest.getLoadingViewWidth(), dest.getLoadingViewHeight(), dest.getLoadingViewOffsetRight())
                    //授权页弹窗设置
                    .setDialogTheme(dest.isDialogTheme(), dest.getDialogWidth(), dest.getDialogHeight(), dest.getDialogX(), dest.getDialogY(), dest.isDialogBottom(), dest.isWebViewDialogTheme())
                    .setAuthNavReturnImgView(dest.getNavReturnImgPath(), dest.getReturnImgWidth(), dest.getReturnImgHeight(), dest.isNavReturnImgHidden(), dest.getReturnImgOffsetX())//授权页返回按钮
                    .setAuthNavTextView(dest.getNavText(), dest.getNavTextColor(), dest.getNavTextSize(), dest.isNavTextNormal(),dest.getNavWebViewText(), dest.getNavWebViewTextColor(), dest.getNavWebViewTextSize())//授权页标题栏的文本标题
                    .setLogoImgView(dest.getLogoImgPath(), dest.getLogoWidth(), dest.getLogoHeight(), dest.isLogoHidden(), dest.getLogoOffsetY(), dest.getLogoOffsetY_B(), dest.getLogoOffsetX())//授权页logo设置
                    .setNumberView(dest.getNumberColor(), dest.getNumberSize(), dest.getNumFieldOffsetY(), dest.getNumFieldOffsetY_B(), dest.getNumFieldOffsetX())//授权页手机号码栏设置
                    .setSwitchView(dest.getSwitchText(), dest.getSwitchColor(), dest.getSwitchSize(), dest.isSwitchAccHidden(), dest.getSwitchAccOffsetY(), dest.getSwitchOffsetY_B(), dest.getSwitchOffsetX())//授权页切换按钮
                    .setLogBtnLayout(dest.getLoginImgPath(), dest.getLogBtnWidth(), dest.getLogBtnHeight(), dest.getLogBtnOffsetY(), dest.getLogBtnOffsetY_B(), dest.getLogBtnOffsetX())
                    .setLogBtnTextView(dest.getLoginButtonText(), dest.getLoginButtonColor(), dest.getLogBtnTextSize())
                    .setSloganView(dest.getSloganColor(), dest.getSloganSize(), dest.getSloganOffsetY(), dest.getSloganOffsetY_B(), dest.getSloganOffsetX())
                    .setPrivacyLayout(dest.getPrivacyLayoutWidth(), dest.getPrivacyOffsetY(), dest.getPrivacyOffsetY_B(), dest.getPrivacyOffsetX(), true)//隐私栏布局设置
                    .setPrivacyCheckBox(dest.getUnCheckedImgPath(), dest.getCheckedImgPath(), dest.isPrivacyState(), dest.getPrivacyCheckBoxWidth(), dest.getPrivacyCheckBoxHeight())//隐私栏checkBox设置
                    .setPrivacyTextView(dest.getPrivacyTextViewTv1(), dest.getPrivacyTextViewTv2(), dest.getPrivacyTextViewTv3(), dest.getPrivacyTextViewTv4())//隐私栏文本设置
                    .setPrivacyClauseText(dest.getClause_name(), dest.getClause_url(), dest.getClause_name_two(), dest.getClause_url_two(), dest.getClause_name_three(), dest.getClause_url_three())//隐私栏文本属性设置
                    .setPrivacyClauseView(dest.getBaseClauseColor(), dest.getClauseColor(), dest.getPrivacyClausetextSize());
        } catch (Throwable ignore) {

        }
        return builder.build();
    }
}
