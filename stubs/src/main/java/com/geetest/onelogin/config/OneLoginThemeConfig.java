// Stand-in for the one-click-login service's auth page theme: the builder takes every setting the SDK passes.
package com.geetest.onelogin.config;

public class OneLoginThemeConfig {
    /**
     * Every setter in this stub ignores its arguments and returns this, and build() gives a config
     * that holds none of them. The library's builder, by contrast, keeps each setting for the auth
     * page it draws.
     */
    public static class Builder {
        public Builder setAuthBGImgPath(String authBGImgPath) {
            return this;
        }

        public Builder setAuthNavLayout(int navColor, int authNavHeight, boolean authNavTransparent, boolean authNavGone) {
            return this;
        }

        public Builder setStatusBar(int statusBarColor, int navigationBarColor, boolean lightColor) {
            return this;
        }

        public Builder setLogBtnLoadingView(String loadingView, int loadingViewWidth, int loadingViewHeight, int loadingViewOffsetRight) {
            return this;
        }

        public Builder setDialogTheme(boolean dialogTheme, int dialogWidth, int dialogHeight, int dialogX, int dialogY, boolean dialogBottom, boolean webViewDialogTheme) {
            return this;
        }

        public Builder setAuthNavReturnImgView(String navReturnImgPath, int returnImgWidth, int returnImgHeight, boolean navReturnImgHidden, int returnImgOffsetX) {
            return this;
        }

        public Builder setAuthNavTextView(String navText, int navTextColor, int navTextSize, boolean navTextNormal, String navWebViewText, int navWebViewTextColor, int navWebViewTextSize) {
            return this;
        }

        public Builder setLogoImgView(String logoImgPath, int logoWidth, int logoHeight, boolean logoHidden, int logoOffsetY, int logoOffsetY_B, int logoOffsetX) {
            return this;
        }

        public Builder setNumberView(int numberColor, int numberSize, int numFieldOffsetY, int numFieldOffsetY_B, int numFieldOffsetX) {
            return this;
        }

        public Builder setSwitchView(String switchText, int switchColor, int switchSize, boolean switchAccHidden, int switchAccOffsetY, int switchOffsetY_B, int switchOffsetX) {
            return this;
        }

        public Builder setLogBtnLayout(String loginImgPath, int logBtnWidth, int logBtnHeight, int logBtnOffsetY, int logBtnOffsetY_B, int logBtnOffsetX) {
            return this;
        }

        public Builder setLogBtnTextView(String loginButtonText, int loginButtonColor, int logBtnTextSize) {
            return this;
        }

        public Builder setSloganView(int sloganColor, int sloganSize, int sloganOffsetY, int sloganOffsetY_B, int sloganOffsetX) {
            return this;
        }

        public Builder setPrivacyLayout(int privacyLayoutWidth, int privacyOffsetY, int privacyOffsetY_B, int privacyOffsetX, boolean useNormalWebActivity) {
            return this;
        }

        public Builder setPrivacyCheckBox(String unCheckedImgPath, String checkedImgPath, boolean privacyState, int privacyCheckBoxWidth, int privacyCheckBoxHeight) {
            return this;
        }

        public Builder setPrivacyTextView(String privacyTextViewTv1, String privacyTextViewTv2, String privacyTextViewTv3, String privacyTextViewTv4) {
            return this;
        }

        public Builder setPrivacyClauseText(String clause_name, String clause_url, String clause_name_two, String clause_url_two, String clause_name_three, String clause_url_three) {
            return this;
        }

        public Builder setPrivacyClauseView(int baseClauseColor, int clauseColor, int privacyClausetextSize) {
            return this;
        }

        public OneLoginThemeConfig build() {
            return new OneLoginThemeConfig();
        }
    }
}
