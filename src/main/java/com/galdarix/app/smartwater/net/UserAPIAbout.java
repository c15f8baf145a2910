/*
 * Requests the about information for a fixed app id from the common server over a constant path;
 * the three-argument getRequestParams overloads rather than overrides, so the request relies on
 * the base class's parameter method.
 */
package com.galdarix.app.smartwater.net;

import com.loopj.android.http.RequestParams;

public class UserAPIAbout extends HaierServerAPI{
	public static String sUrl = "/commonapp/apps/MB-SMARTROUTER1-0000/about?sequenceId=123";
	 
	public UserAPIAbout() {
		super(sUrl, "IsCommonApi");
	}
	 
    protected RequestParams getRequestParams(String type, String newPassword, String id)
    {
        RequestParams ret = super.getRequestParams();
        return ret;
    }
    
    @Override
    public int isCookiedRequired() 
    {
        return 2;
    }
    
    @Override
    public int getHttpRequestType() 
    {
        
        return 1;
    }
}
