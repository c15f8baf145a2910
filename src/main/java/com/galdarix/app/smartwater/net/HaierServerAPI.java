/*
 * Shared base for the app's request classes: it passes a relative URL and a server-kind key up to
 * the parent API class. Through overrides it also supplies the API version and the base address of
 * each server. Every getter reads NetConfiguration's static fields at call time, so values changed
 * by initNetConfiguration apply to later requests. Only the common and business addresses switch
 * between test and release; the push, feedback and remote addresses have one value each.
 */
package com.galdarix.app.smartwater.net;

import com.galdarix.net.http.ISSServerAPI;

import java.util.Map;

public class HaierServerAPI extends ISSServerAPI {

    /**
     * Server-kind keys that subclasses pass as istypeapi; some subclasses pass the same text as a
     * literal instead of the constant.
     */
    protected static final String API_COMMON_SERVER = "IsCommonApi";
    protected static final String API_BUSINESS_SERVER = "IsBusinessApi";
    protected static final String API_PUSHMESSAGE_SERVER = "IsPushMessageApi";
    protected static final String API_FeedBack_SERVER = "IsFeedBack";
    protected static final String API_Remote_SERVER = "IsRemoteApi";
	
	public HaierServerAPI(String relativeUrl, Map<String, Object> params, String[] requiredParams,String istypeapi)
	{
		super(relativeUrl, params, requiredParams,istypeapi);
	}
	
	public HaierServerAPI(String relativeUrl, String istypeapi)
	{
		super(relativeUrl,istypeapi);
	}

	@Override
	public int getServerAPIVersion() {
		return NetConfiguration.sApiVersion;
	}

	@Override
	public String getDomain() {
		return null;
	}

	@Override
	protected String getCommonServerUrl() {
		
		String commonServerName;
		if(!NetConfiguration.sIsReleaseName)
		{
			commonServerName = NetConfiguration.sCommonTestServerName;
		}
		else
		{
			commonServerName = NetConfiguration.sCommonServerName;
		}
		return commonServerName;
	}

	@Override
	protected String getBusinessServerUrl()
	{
		String commonServerName;
		if(!NetConfiguration.sIsReleaseName)
		{
			commonServerName = NetConfiguration.sBusinessTestServerName;
		}
		else
		{
			commonServerName = NetConfiguration.sBusinessServerName;
		}
		return commonServerName;
	}

	@Override
	protected String getPushMessageServerUrl() {
		String pushmessageServerName;
		pushmessageServerName = NetConfiguration.sPushMessageServerName;
		return pushmessageServerName;
	}

	@Override
	protected String getFeedBackUrl() {
		return NetConfiguration.sFeedBack;
	}

	@Override
	protected String getPMSUrl() {
		return NetConfiguration.sRemotePMSUrl;
	}


	
}
