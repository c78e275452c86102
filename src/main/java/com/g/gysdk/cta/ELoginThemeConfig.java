/*
 * Collects styling values for the one-click login authorization page. Each Builder setter fills
 * one group of related fields and returns the builder for chaining. build wraps the builder
 * itself, and every value is read back through getBuilder() and the builder's getters. Nothing is
 * validated or defaulted here: a group that is never set keeps the Java defaults of null, 0 and
 * false, and setting a group twice keeps only the last values.
 */
package com.g.gysdk.cta;

/**
 * 一键登录授权页配置，由 OneLoginManager.buildThemeConfig 转为 OneLoginThemeConfig
 */
public class ELoginThemeConfig {
    /**
     * The config holds this reference, not a copy, so setter calls made on the same builder after
     * build also show up through getBuilder.
     */
    private final Builder builder;

    /**
     * Private, so instances come only from Builder.build.
     */
    private ELoginThemeConfig(Builder builder) {
        this.builder = builder;
    }

    /**
     * The only accessor; every styling value is read from the returned builder's getters.
     */
    public Builder getBuilder() {
        return builder;
    }

    /**
     * Public static nested class, so callers create it with new ELoginThemeConfig.Builder()
     * without needing an outer instance.
     */
    public static class Builder {
        /**
         * String fields hold paths, texts, names and URLs exactly as passed; any that are never
         * set stay null.
         */
        private String authBGImgPath, loadingView, navReturnImgPath, navText, navWebViewText, logoImgPath,
                switchText, loginImgPath, loginButtonText, unCheckedImgPath, checkedImgPath,
                privacyTextViewTv1, privacyTextViewTv2, privacyTextViewTv3, privacyTextViewTv4, clause_name,
                clause_url, clause_name_two, clause_url_two, clause_name_three, clause_url_three;
        /**
         * Int fields hold colors, sizes and offsets as raw numbers; no unit conversion or range
         * check happens here, and any that are never set stay 0.
         */
        private int navColor, authNavHeight, statusBarColor, navigationBarColor, loadingViewWidth,
                loadingViewHeight, loadingViewOffsetRight, dialogWidth, dialogHeight, dialogX, dialogY,
                returnImgWidth, returnImgHeight, returnImgOffsetX, navTextColor, navTextSize,
                navWebViewTextColor, navWebViewTextSize, logoWidth, logoHeight, logoOffsetY, logoOffsetY_B,
                logoOffsetX, numberColor, numberSize, numFieldOffsetY, numFieldOffsetY_B, numFieldOffsetX,
                switchColor, switchSize, switchAccOffsetY, switchOffsetY_B, switchOffsetX, logBtnWidth,
                logBtnHeight, logBtnOffsetY, logBtnOffsetY_B, logBtnOffsetX, loginButtonColor,
                logBtnTextSize, sloganColor, sloganSize, sloganOffsetY, sloganOffsetY_B, sloganOffsetX,
                privacyLayoutWidth, privacyOffsetY, privacyOffsetY_B, privacyOffsetX, privacyCheckBoxWidth,
                privacyCheckBoxHeight, baseClauseColor, clauseColor, privacyClausetextSize;
        /**
         * Boolean switches default to false, so privacyState, for example, stays false unless
         * setPrivacyCheckBox passes true.
         */
        private boolean authNavTransparent, authNavGone, lightColor, dialogTheme, dialogBottom,
                webViewDialogTheme, navReturnImgHidden, navTextNormal, logoHidden, switchAccHidden,
                privacyState;

        /**
         * Single-field setter; passing null clears a path that was set before.
         */
        public Builder setAuthBGImgPath(String authBGImgPath) {
            this.authBGImgPath = authBGImgPath;
            return this;
        }

        /**
         * Sets the nav color, height and both nav flags together; callers must pass all four even
         * to change one, because each call overwrites the whole group.
         */
        public Builder setAuthNavLayout(int navColor, int authNavHeight, boolean authNavTransparent, boolean authNavGone) {
            this.navColor = navColor;
            this.authNavHeight = authNavHeight;
            this.authNavTransparent = authNavTransparent;
            this.authNavGone = authNavGone;
            return this;
        }

        /**
         * Stores both bar colors and the lightColor flag together; a color of 0 is stored as 0
         * like any other value.
         */
        public Builder setStatusBar(int statusBarColor, int navigationBarColor, boolean lightColor) {
            this.statusBarColor = statusBarColor;
            this.navigationBarColor = navigationBarColor;
            this.lightColor = lightColor;
            return this;
        }

        /**
         * Stores the loading view string plus its width, height and right offset; the string is
         * not checked against anything.
         */
        public Builder setLogBtnLoadingView(String loadingView, int loadingViewWidth, int loadingViewHeight, int loadingViewOffsetRight) {
            this.loadingView = loadingView;
            this.loadingViewWidth = loadingViewWidth;
            this.loadingViewHeight = loadingViewHeight;
            this.loadingViewOffsetRight = loadingViewOffsetRight;
            return this;
        }

        /**
         * Dialog size, position and both extra flags are stored whether or not dialogTheme is
         * true. For example, setDialogTheme(false, 300, 400, 0, 0, true, false) still keeps 300
         * and 400 for later readers.
         */
        public Builder setDialogTheme(boolean dialogTheme, int dialogWidth, int dialogHeight, int dialogX, int dialogY, boolean dialogBottom, boolean webViewDialogTheme) {
            this.dialogTheme = dialogTheme;
            this.dialogWidth = dialogWidth;
            this.dialogHeight = dialogHeight;
            this.dialogX = dialogX;
            this.dialogY = dialogY;
            this.dialogBottom = dialogBottom;
            this.webViewDialogTheme = webViewDialogTheme;
            return this;
        }

        /**
         * Return-image group: path, width, height, hidden flag and X offset; setting the hidden
         * flag does not clear the path or the size.
         */
        public Builder setAuthNavReturnImgView(String navReturnImgPath, int returnImgWidth, int returnImgHeight, boolean navReturnImgHidden, int returnImgOffsetX) {
            this.navReturnImgPath = navReturnImgPath;
            this.returnImgWidth = returnImgWidth;
            this.returnImgHeight = returnImgHeight;
            this.navReturnImgHidden = navReturnImgHidden;
            this.returnImgOffsetX = returnImgOffsetX;
            return this;
        }

        /**
         * Fills the nav title text and the separate web-view title values in one call, seven
         * fields in all.
         */
        public Builder setAuthNavTextView(String navText, int navTextColor, int navTextSize, boolean navTextNormal, String navWebViewText, int navWebViewTextColor, int navWebViewTextSize) {
            this.navText = navText;
            this.navTextColor = navTextColor;
            this.navTextSize = navTextSize;
            this.navTextNormal = navTextNormal;
            this.navWebViewText = navWebViewText;
            this.navWebViewTextColor = navWebViewTextColor;
            this.navWebViewTextSize = navWebViewTextSize;
            return this;
        }

        /**
         * The logo group keeps logoOffsetY and logoOffsetY_B as independent ints; setting one
         * never changes the other.
         */
        public Builder setLogoImgView(String logoImgPath, int logoWidth, int logoHeight, boolean logoHidden, int logoOffsetY, int logoOffsetY_B, int logoOffsetX) {
            this.logoImgPath = logoImgPath;
            this.logoWidth = logoWidth;
            this.logoHeight = logoHeight;
            this.logoHidden = logoHidden;
            this.logoOffsetY = logoOffsetY;
            this.logoOffsetY_B = logoOffsetY_B;
            this.logoOffsetX = logoOffsetX;
            return this;
        }

        /**
         * Holds only style and offset fields for the number view; none of this builder's fields
         * holds the number text itself.
         */
        public Builder setNumberView(int numberColor, int numberSize, int numFieldOffsetY, int numFieldOffsetY_B, int numFieldOffsetX) {
            this.numberColor = numberColor;
            this.numberSize = numberSize;
            this.numFieldOffsetY = numFieldOffsetY;
            this.numFieldOffsetY_B = numFieldOffsetY_B;
            this.numFieldOffsetX = numFieldOffsetX;
            return this;
        }

        /**
         * The switch group follows the logo group's layout: text, color, size, hidden flag, then
         * switchAccOffsetY, switchOffsetY_B and switchOffsetX.
         */
        public Builder setSwitchView(String switchText, int switchColor, int switchSize, boolean switchAccHidden, int switchAccOffsetY, int switchOffsetY_B, int switchOffsetX) {
            this.switchText = switchText;
            this.switchColor = switchColor;
            this.switchSize = switchSize;
            this.switchAccHidden = switchAccHidden;
            this.switchAccOffsetY = switchAccOffsetY;
            this.switchOffsetY_B = switchOffsetY_B;
            this.switchOffsetX = switchOffsetX;
            return this;
        }

        /**
         * Layout of the login button only: image path, size and offsets; its label and text
         * styling come from setLogBtnTextView.
         */
        public Builder setLogBtnLayout(String loginImgPath, int logBtnWidth, int logBtnHeight, int logBtnOffsetY, int logBtnOffsetY_B, int logBtnOffsetX) {
            this.loginImgPath = loginImgPath;
            this.logBtnWidth = logBtnWidth;
            this.logBtnHeight = logBtnHeight;
            this.logBtnOffsetY = logBtnOffsetY;
            this.logBtnOffsetY_B = logBtnOffsetY_B;
            this.logBtnOffsetX = logBtnOffsetX;
            return this;
        }

        /**
         * Sets the button label, color and text size; this group is independent of
         * setLogBtnLayout, so either setter may be called first.
         */
        public Builder setLogBtnTextView(String loginButtonText, int loginButtonColor, int logBtnTextSize) {
            this.loginButtonText = loginButtonText;
            this.loginButtonColor = loginButtonColor;
            this.logBtnTextSize = logBtnTextSize;
            return this;
        }

        /**
         * Slogan styling and offsets only; this builder has no field for slogan text.
         */
        public Builder setSloganView(int sloganColor, int sloganSize, int sloganOffsetY, int sloganOffsetY_B, int sloganOffsetX) {
            this.sloganColor = sloganColor;
            this.sloganSize = sloganSize;
            this.sloganOffsetY = sloganOffsetY;
            this.sloganOffsetY_B = sloganOffsetY_B;
            this.sloganOffsetX = sloganOffsetX;
            return this;
        }

        /**
         * Privacy area width and offsets, kept apart from the checkbox and text groups that
         * follow.
         */
        public Builder setPrivacyLayout(int privacyLayoutWidth, int privacyOffsetY, int privacyOffsetY_B, int privacyOffsetX) {
            this.privacyLayoutWidth = privacyLayoutWidth;
            this.privacyOffsetY = privacyOffsetY;
            this.privacyOffsetY_B = privacyOffsetY_B;
            this.privacyOffsetX = privacyOffsetX;
            return this;
        }

        /**
         * Stores both checkbox image paths, the privacyState flag and the checkbox size together
         * in one call.
         */
        public Builder setPrivacyCheckBox(String unCheckedImgPath, String checkedImgPath, boolean privacyState, int privacyCheckBoxWidth, int privacyCheckBoxHeight) {
            this.unCheckedImgPath = unCheckedImgPath;
            this.checkedImgPath = checkedImgPath;
            this.privacyState = privacyState;
            this.privacyCheckBoxWidth = privacyCheckBoxWidth;
            this.privacyCheckBoxHeight = privacyCheckBoxHeight;
            return this;
        }

        /**
         * Stores the four text pieces as given, in the order passed; null pieces stay null.
         */
        public Builder setPrivacyTextView(String privacyTextViewTv1, String privacyTextViewTv2, String privacyTextViewTv3, String privacyTextViewTv4) {
            this.privacyTextViewTv1 = privacyTextViewTv1;
            this.privacyTextViewTv2 = privacyTextViewTv2;
            this.privacyTextViewTv3 = privacyTextViewTv3;
            this.privacyTextViewTv4 = privacyTextViewTv4;
            return this;
        }

        /**
         * Up to three name and URL clause pairs; an unused pair can be left null, and nothing
         * checks that a pair is complete.
         */
        public Builder setPrivacyClauseText(String clause_name, String clause_url, String clause_name_two, String clause_url_two, String clause_name_three, String clause_url_three) {
            this.clause_name = clause_name;
            this.clause_url = clause_url;
            this.clause_name_two = clause_name_two;
            this.clause_url_two = clause_url_two;
            this.clause_name_three = clause_name_three;
            this.clause_url_three = clause_url_three;
            return this;
        }

        /**
         * Colors and size for the clause text; baseClauseColor and clauseColor are kept as two
         * separate ints.
         */
        public Builder setPrivacyClauseView(int baseClauseColor, int clauseColor, int privacyClausetextSize) {
            this.baseClauseColor = baseClauseColor;
            this.clauseColor = clauseColor;
            this.privacyClausetextSize = privacyClausetextSize;
            return this;
        }

        /**
         * Returns a new wrapper on each call, but all of these wrappers share this one builder's
         * state.
         */
        public ELoginThemeConfig build() {
            return new ELoginThemeConfig(this);
        }

        /**
         * Getters return stored values unchanged, including null, 0 or false for groups that were
         * never set.
         */
        public String getAuthBGImgPath() { return authBGImgPath; }
        public int getNavColor() { return navColor; }
        public int getAuthNavHeight() { return authNavHeight; }
        public boolean isAuthNavTransparent() { return authNavTransparent; }
        public boolean isAuthNavGone() { return authNavGone; }
        public int getStatusBarColor() { return statusBarColor; }
        public int getNavigationBarColor() { return navigationBarColor; }
        public boolean isLightColor() { return lightColor; }
        public String getLoadingView() { return loadingView; }
        public int getLoadingViewWidth() { return loadingViewWidth; }
        public int getLoadingViewHeight() { return loadingViewHeight; }
        public int getLoadingViewOffsetRight() { return loadingViewOffsetRight; }
        /**
         * Reports only the flag; the dialog size and position getters return their stored values
         * whatever this flag is.
         */
        public boolean isDialogTheme() { return dialogTheme; }
        public int getDialogWidth() { return dialogWidth; }
        public int getDialogHeight() { return dialogHeight; }
        public int getDialogX() { return dialogX; }
        public int getDialogY() { return dialogY; }
        public boolean isDialogBottom() { return dialogBottom; }
        public boolean isWebViewDialogTheme() { return webViewDialogTheme; }
        public String getNavReturnImgPath() { return navReturnImgPath; }
        public int getReturnImgWidth() { return returnImgWidth; }
        public int getReturnImgHeight() { return returnImgHeight; }
        public boolean isNavReturnImgHidden() { return navReturnImgHidden; }
        public int getReturnImgOffsetX() { return returnImgOffsetX; }
        public String getNavText() { return navText; }
        public int getNavTextColor() { return navTextColor; }
        public int getNavTextSize() { return navTextSize; }
        public boolean isNavTextNormal() { return navTextNormal; }
        public String getNavWebViewText() { return navWebViewText; }
        public int getNavWebViewTextColor() { return navWebViewTextColor; }
        public int getNavWebViewTextSize() { return navWebViewTextSize; }
        public String getLogoImgPath() { return logoImgPath; }
        public int getLogoWidth() { return logoWidth; }
        public int getLogoHeight() { return logoHeight; }
        public boolean isLogoHidden() { return logoHidden; }
        public int getLogoOffsetY() { return logoOffsetY; }
        /**
         * The _B offsets have their own getters, so readers must fetch each Y offset separately.
         */
        public int getLogoOffsetY_B() { return logoOffsetY_B; }
        public int getLogoOffsetX() { return logoOffsetX; }
        public int getNumberColor() { return numberColor; }
        public int getNumberSize() { return numberSize; }
        public int getNumFieldOffsetY() { return numFieldOffsetY; }
        public int getNumFieldOffsetY_B() { return numFieldOffsetY_B; }
        public int getNumFieldOffsetX() { return numFieldOffsetX; }
        public String getSwitchText() { return switchText; }
        public int getSwitchColor() { return switchColor; }
        public int getSwitchSize() { return switchSize; }
        public boolean isSwitchAccHidden() { return switchAccHidden; }
        public int getSwitchAccOffsetY() { return switchAccOffsetY; }
        public int getSwitchOffsetY_B() { return switchOffsetY_B; }
        public int getSwitchOffsetX() { return switchOffsetX; }
        public String getLoginImgPath() { return loginImgPath; }
        public int getLogBtnWidth() { return logBtnWidth; }
        public int getLogBtnHeight() { return logBtnHeight; }
        public int getLogBtnOffsetY() { return logBtnOffsetY; }
        public int getLogBtnOffsetY_B() { return logBtnOffsetY_B; }
        public int getLogBtnOffsetX() { return logBtnOffsetX; }
        public String getLoginButtonText() { return loginButtonText; }
        public int getLoginButtonColor() { return loginButtonColor; }
        public int getLogBtnTextSize() { return logBtnTextSize; }
        public int getSloganColor() { return sloganColor; }
        public int getSloganSize() { return sloganSize; }
        public int getSloganOffsetY() { return sloganOffsetY; }
        public int getSloganOffsetY_B() { return sloganOffsetY_B; }
        public int getSloganOffsetX() { return sloganOffsetX; }
        public int getPrivacyLayoutWidth() { return privacyLayoutWidth; }
        public int getPrivacyOffsetY() { return privacyOffsetY; }
        public int getPrivacyOffsetY_B() { return privacyOffsetY_B; }
        public int getPrivacyOffsetX() { return privacyOffsetX; }
        public String getUnCheckedImgPath() { return unCheckedImgPath; }
        public String getCheckedImgPath() { return checkedImgPath; }
        /**
         * Returns the flag exactly as setPrivacyCheckBox stored it, false by default.
         */
        public boolean isPrivacyState() { return privacyState; }
        public int getPrivacyCheckBoxWidth() { return privacyCheckBoxWidth; }
        public int getPrivacyCheckBoxHeight() { return privacyCheckBoxHeight; }
        public String getPrivacyTextViewTv1() { return privacyTextViewTv1; }
        public String getPrivacyTextViewTv2() { return privacyTextViewTv2; }
        public String getPrivacyTextViewTv3() { return privacyTextViewTv3; }
        public String getPrivacyTextViewTv4() { return privacyTextViewTv4; }
        /**
         * Clause getters keep the underscore names of their fields.
         */
        public String getClause_name() { return clause_name; }
        public String getClause_url() { return clause_url; }
        public String getClause_name_two() { return clause_name_two; }
        public String getClause_url_two() { return clause_url_two; }
        public String getClause_name_three() { return clause_name_three; }
        public String getClause_url_three() { return clause_url_three; }
        public int getBaseClauseColor() { return baseClauseColor; }
        public int getClauseColor() { return clauseColor; }
        public int getPrivacyClausetextSize() { return privacyClausetextSize; }
    }
}
