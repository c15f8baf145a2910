/*
 * Holds the endpoint URLs the SDK calls, assembled by the nested Builder. Most Builder setters
 * take a path and prefix it with a base URL the builder already holds, so the base setters must
 * run first. createUrlConfig fills any unset per-operation URL from the shared one. It then passes
 * all fourteen strings, in constructor order, to the private constructor. The outer class exposes
 * only getters, so a built instance cannot be changed through its own methods.
 */
package com.galdarix.uhomex.openapi.model;

import android.text.TextUtils;

public class UrlConfigModel {

    /**
     * 海尔uSDK地址
     */
    private String baseUrl;
    /**
     * 海尔uSDK加密协议地址
     */
    private String baseUrlHttps;
    /**
     * 语音服务地址
     */
    private String baseUrlRes;
    /**
     * 芒果KSDK v3 通用 地址
     */
    private String commUrl;
    /**
     * 芒果KSDK v3 开放登录接口 地址
     */
    private String loginUrl;
    /**
     * 芒果KSDK v3 开放登出接口 地址
     */
    private String logoutUrl;
    /**
     * 芒果KSDK v3 开放注册接口 地址
     */
    private String registerUrl;
    /**
     * 芒果KSDK v3 用户认证登录接口 地址
     */
    private String pmsUrl;

    /**
     * 芒果KSDK v4 通用 地址
     */
    private String commUrlV4;
    /**
     * 芒果KSDK v4 开放登录接口 地址
     */
    private String loginUrlV4;
    /**
     * 芒果KSDK v4 开放登出接口 地址
     */
    private String logoutUrlV4;
    /**
     * 芒果KSDK v4 开放注册接口 地址
     */
    private String registerUrlV4;
    /**
     * 芒果KSDK v4 用户认证登录接口 地址
     */
    private String pmsUrlV4;

    /**
     * 海尔定制服务端地址
     */
    private String haierUrl;

    /**
     * Every argument is a String passed by position, so a swapped pair still compiles; the order
     * must match the call in createUrlConfig, with urlHaier last.
     */
    private UrlConfigModel(String baseUrl, String baseUrlHttps, String baseUrlRes, String commUrl, String loginUrl, String logoutUrl, String registerUrl, String pmsUrl,
                           String commUrlV4, String loginUrlV4, String logoutUrlV4, String registerUrlV4, String pmsUrlV4 ,String urlHaier) {
        this.baseUrl = baseUrl;
        this.baseUrlHttps = baseUrlHttps;
        this.baseUrlRes = baseUrlRes;

        this.commUrl = commUrl;
        this.loginUrl = loginUrl;
        this.logoutUrl = logoutUrl;
        this.registerUrl = registerUrl;
        this.pmsUrl = pmsUrl;

        this.commUrlV4 = commUrlV4;
        this.loginUrlV4 = loginUrlV4;
        this.logoutUrlV4 = logoutUrlV4;
        this.registerUrlV4 = registerUrlV4;
        this.pmsUrlV4 = pmsUrlV4;

        this.haierUrl = urlHaier;
    }

    public String getHaierUrl(){
        return haierUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getBaseUrlHttps() {
        return baseUrlHttps;
    }

    public String getBaseUrlRes() {
        return baseUrlRes;
    }

    public String getCommUrl() {
        return commUrl;
    }

    public String getLoginUrl() {
        return loginUrl;
    }

    public String getLogoutUrl() {
        return logoutUrl;
    }

    public String getRegisterUrl() {
        return registerUrl;
    }

    public String getPmsUrl() {
        return pmsUrl;
    }

    public String getCommUrlV4() {
        return commUrlV4;
    }

    public String getLoginUrlV4() {
        return loginUrlV4;
    }

    public String getLogoutUrlV4() {
        return logoutUrlV4;
    }

    public String getRegisterUrlV4() {
        return registerUrlV4;
    }

    public String getPmsUrlV4() {
        return pmsUrlV4;
    }

    /**
     * Each setter returns this for chaining. Fields stay null until set, and createUrlConfig
     * overwrites empty ones with fallbacks in place.
     */
    public static class Builder {
        private String mBaseUrl;
        private String mBaseUrlHttps;
        private String mBaseUrlRes;

        private String mCommUrl;
        private String mLoginUrl;
        private String mLogoutUrl;
        private String mRegisterUrl;
        private String mPmsUrl;

        private String mCommUrlV4;
        private String mLoginUrlV4;
        private String mLogoutUrlV4;
        private String mRegisterUrlV4;
        private String mPmsUrlV4;
        private String mHaierUrl;

        /**
         * Stored exactly as given, with no base prefix, so the caller must pass a complete URL.
         */
        public Builder setmHaierUrl(String url){
            mHaierUrl = url;
            return this;
        }

        /**
         * Must be called before setBaseUrlRes, the V3 setters and setPmsUrlV4, because those read
         * mBaseUrl at the moment they run.
         */
        public Builder setBaseUrl(String url) {
            this.mBaseUrl = url;
            return this;
        }

        /**
         * This is the prefix for every V4 setter except setPmsUrlV4, so call it before them for
         * the same reason.
         */
        public Builder setBaseUrlHttps(String url) {
            this.mBaseUrlHttps = url;
            return this;
        }

        public Builder setBaseUrlRes(String url) {
            this.mBaseUrlRes = mBaseUrl + url;
            return this;
        }

        public Builder setCommUrl(String url) {
            this.mCommUrl = mBaseUrl + url;
            return this;
        }

        public Builder setLoginUrl(String url) {
            this.mLoginUrl = mBaseUrl + url;
            return this;
        }

        public Builder setLogoutUrl(String url) {
            this.mLogoutUrl = mBaseUrl + url;
            return this;
        }

        public Builder setRegisterUrl(String url) {
            this.mRegisterUrl = mBaseUrl + url;
            return this;
        }

        public Builder setPmsUrl(String url) {
            this.mPmsUrl = mBaseUrl + url;
            return this;
        }

        public Builder setCommUrlV4(String url) {
            this.mCommUrlV4 = mBaseUrlHttps + url;
            return this;
        }

        public Builder setLoginUrlV4(String url) {
            this.mLoginUrlV4 = mBaseUrlHttps + url;
            return this;
        }

        public Builder setLogoutUrlV4(String url) {
            this.mLogoutUrlV4 = mBaseUrlHttps + url;
            return this;
        }

        public Builder setRegisterUrlV4(String url) {
            this.mRegisterUrlV4 = mBaseUrlHttps + url;
            return this;
        }

        public Builder setPmsUrlV4(String url) {
            // 此处使用的是 baseUrl，而非 baseUrlHttps
            this.mPmsUrlV4 = mBaseUrl + url;
            return this;
        }

        public UrlConfigModel createUrlConfig() {
            // V3地址如果没有配置细分地址，则使用通用地址代替
            if (TextUtils.isEmpty(mLoginUrl)) {
                mLoginUrl = mCommUrl;
            }
            if (TextUtils.isEmpty(mLogoutUrl)) {
                mLogoutUrl = mCommUrl;
            }
            if (TextUtils.isEmpty(mRegisterUrl)) {
                mRegisterUrl = mCommUrl;
            }

            // V4地址如果没有配置细分地址，则使用通用地址代替
            if (TextUtils.isEmpty(mLoginUrlV4)) {
                mLoginUrlV4 = mCommUrlV4;
            }
            if (TextUtils.isEmpty(mLogoutUrlV4)) {
                mLogoutUrlV4 = mCommUrlV4;
            }
            if (TextUtils.isEmpty(mRegisterUrlV4)) {
                mRegisterUrlV4 = mCommUrlV4;
            }
            // pmsUrlV4 falls back to the V3 PMS URL rather than to commUrlV4. The V3 PMS URL and
            // baseUrlRes have no fallback and stay null if never set.
            if (TextUtils.isEmpty(mPmsUrlV4)) {
                mPmsUrlV4 = mPmsUrl;
            }

            // The builder keeps the filled-in values, so calling this again without further
            // setters gives an instance with the same URLs.
            return new UrlConfigModel(mBaseUrl, mBaseUrlHttps, mBaseUrlRes, mCommUrl, mLoginUrl, mLogoutUrl, mRegisterUrl, mPmsUrl,
                    mCommUrlV4,mLoginUrlV4,mLogoutUrlV4,mRegisterUrlV4,mPmsUrlV4,mHaierUrl);
        }
    }
}
