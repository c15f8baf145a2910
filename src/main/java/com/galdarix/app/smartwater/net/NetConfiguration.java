/*
 * Holds process-wide network settings as mutable static fields: server base addresses, the
 * release-or-test switch, the API version and fixed code constants. The base request class reads
 * these fields on every request, so a write takes effect for any request that asks for an address
 * afterwards. initNetConfiguration overwrites six of the fields at once; the push, remote and
 * API-version fields change only by direct assignment.
 */
package com.galdarix.app.smartwater.net;

import com.galdarix.uhomex.openapi.ServerHost;

public class NetConfiguration 
{
    public static final String URLTYPE_LOGIN = "0";
    public static final String URLTYPE_LOGOUT = "1";
    public static final String VALIDATETYPE_PHONE = "1";
    public static final String VALIDATETYPE_EMAIL = "2";
    public static final String VALIDATESCENE_ACTIVATE = "1";
    public static final String VALIDATESCENE_RET_PASSWORD = "2";
    public static final String ABOUT_TYPE_URL = "URL";
    public static final String ABOUT_TYPE_CONTENT = "CONTENT";

    
    
    public static final String RESERVATION_TYPE_HOT_WATER = "ZNSXTWATER";
    public static final String RESERVATION_TYPE_HEATING = "ZNSXTHEATING";
    public static final String RESERVATION_STATE_ON = "ON";
    public static final String RESERVATION_STATE_OFF = "OFF";
    public final static int LOGINTYPE_USERNAME  = 0;		//用户名登录
	public final static int LOGINTYPE_MOBILE    = 1;        //手机号登录
	public final static int LOGINTYPE_EMAIL     = 2;        //email登录
	
	/** 本平台账号，其他为第三方登录 */
    public final static int ACCTYPE_HAIER  = 0;
    /**
     * Account kind codes. The numbering is not contiguous, so compare against these constants
     * rather than assuming a range.
     */
    public final static int ACCTYPE_QQ     = 1;
    public final static int ACCTYPE_WEIXIN = 2;
    public final static int ACCTYPE_SINA   = 3;
    public final static int ACCTYPE_DOUBAN = 4;
    public final static int ACCTYPE_RENREN = 5;
    public final static int ACCTYPE_BAIDU  = 8;
    public final static int ACCTYPE_UHOME_USER  = 99;

	/** 网络服务器地址 */
    public static String sCommonServerName = ServerHost.swap("http://api.example:6000");

    public static String sCommonTestServerName = ServerHost.swap("http://api.example:6000");

    public static String sBusinessServerName = ServerHost.swap("http://api.example:7210/gasboiler");

    
    public static String sBusinessTestServerName = ServerHost.swap("http://api.example:7210/gasboiler");
    
    public static String sRemotePMSUrl = ServerHost.swap("http://api.example:6080/pms");
    public static String sFeedBack = ServerHost.swap("http://api.example:9080");
    /**
     * Unlike the other addresses, this one is a plain literal that is not passed through
     * ServerHost.swap, and initNetConfiguration leaves it unchanged.
     */
    public static String sPushMessageServerName = "http://192.168.190.187:8080";
    
    /** 是否使用正式服务器 */
    public static boolean sIsReleaseName = false;
    
    /**
     * Returned by the base class as the server API version for every request; no method here
     * changes it.
     */
    public static int sApiVersion = 1;

    /**
     * @Description: 初始化 设置网络
     * @param testServerName 测试服务器地址
     * @param serverName 服务器地址
     * @param isReleseServer true为正式服务器
     * @return NetConfiguration
     */
    public static NetConfiguration initNetConfiguration(String testServerName,
            String serverName,String businessServerName,String businessTestServerName,String feedback,
            boolean isReleseServer) {
        // The returned instance carries no state, since every field is static. For example,
        // passing isReleseServer=false makes later common and business requests use the two test
        // names given here.
        NetConfiguration config = new NetConfiguration();
        sCommonTestServerName = testServerName;
        sCommonServerName = serverName;
        sIsReleaseName = isReleseServer;
        sBusinessServerName = businessServerName;
        sBusinessTestServerName = businessTestServerName;
        sFeedBack = feedback;
        return config;
    }

}
