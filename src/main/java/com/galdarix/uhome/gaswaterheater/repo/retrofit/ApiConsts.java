/*
 * Collects network constants: connect and read timeouts, date formats for responses, and three
 * groups of URL path prefixes, JSON field names and success codes, one group per service. The
 * DjLink, AppServer and OpenApi groups differ in their message field key and their data field key.
 * They also differ in the type of the success code: an int 0 for DjLink, and the string "00000"
 * for the other two. Code that parses a reply therefore has to read the code and the message using
 * the group for the service it called.
 */
package com.galdarix.uhome.gaswaterheater.repo.retrofit;

/**
 * RetrofitProvider.getOkClient reads both timeouts as milliseconds, so 20000 gives a 20 s connect
 * limit and 30000 gives a 30 s read limit.
 */
public class ApiConsts {

    /**
     * 网络请求连接超时时间
     */
    public static final long TIMEOUT_HTTP_CONNECT = 20000;
    /**
     * 普通网络请求返回超时时间
     */
    public static final long TIMEOUT_HTTP_READ = 30000;
    /**
     * 网络请求日期返回格式
     */
    public static final String DATA_PATTERN = "yyyy-MM-dd";
    public static final String DATA_PATTERN_DETAIL = "yyyy-MM-dd";

    /**
     * 网络请求DJ-Link服务返回消息解析
     */
    public static class DjLink {
        /**
         * 用户相关
         */
        public static final String PREFIX_USER  =  "user/";
        /**
         * 设备相关
         */
        public static final String PREFIX_DEVICE = "device/";
        /**
         * 智能联动服务
         */
        public static final String PREFIX_OPERATE = "operate/";
        /**
         * 任务相关
         */
        public static final String PREFIX_TASK = "action/";

        /********************JSON字段解析*******************/
        /**
         * 返回代码字段key
         */
        public static final String RET_CODE = "retCode";
        /**
         * 返回消息字段key
         */
        public static final String RET_MSG = "retMsg";
        /**
         * 返回数据字段名
         */
        public static final String RET_DATA = "retData";

        /**
         * 接口调用成功返回码
         */
        public static final int SUCCESS_CODE = 0;
    }

    /**
     * 网络请求底层接口返回消息解析
     */
    public static class AppServer {
        /**
         * 用户相关
         */
        public static final String PREFIX_USER  =  "user/";
        /**
         * 设备相关
         */
        public static final String PREFIX_DEVICE = "device/";
        /**
         * 智能联动服务
         */
        public static final String PREFIX_OPERATE = "operate/";
        /**
         * 任务相关
         */
        public static final String PREFIX_TASK = "action/";

        /********************JSON字段解析*******************/
        /**
         * 返回代码字段key
         */
        public static final String RET_CODE = "retCode";
        /**
         * 返回消息字段key
         */
        public static final String RET_MSG = "retInfo";
        /**
         * 返回数据字段名
         */
        public static final String RET_DATA = "data";

        /**
         * 接口调用成功返回码
         */
        public static final String SUCCESS_CODE = "00000";
    }

    /**
     * Unlike the other two groups, it has no data field key and no operate or task prefix; its
     * code key, message key and success code match AppServer's.
     */
    public static class OpenApi{
        /**
         * 用户相关
         */
        public static final String PREFIX_USER  =  "user/";
        /**
         * 设备相关
         */
        public static final String PREFIX_DEVICE = "device/";

        /********************JSON字段解析*******************/
        /**
         * 返回代码字段key
         */
        public static final String RET_CODE = "retCode";
        /**
         * 返回消息字段key
         */
        public static final String RET_MSG = "retInfo";

        /**
         * 接口调用成功返回码
         */
        public static final String SUCCESS_CODE = "00000";

    }
}
