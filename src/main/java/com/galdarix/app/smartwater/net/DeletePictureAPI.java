/*
 * Describes a request that deletes an invoice picture for a device. Only the path built by getUrl
 * varies, and the request parameters are those of the base class.
 */
package com.galdarix.app.smartwater.net;

import com.loopj.android.http.RequestParams;

public class DeletePictureAPI extends HaierServerAPI {

    public final static String TAG = "ApplyResAddressAPI";
    private static String sUrl = "";

    public static String getUrl(String deviceId) {
        // For example, "d1" gives "/device/d1/invoice/delete", which is also kept in the shared
        // static sUrl.
        sUrl = "/device/"+deviceId+"/invoice/delete";
        
        return sUrl;
    }
    private String deviceId;
    public DeletePictureAPI(String deviceId) {
        super(getUrl(deviceId), "IsBusinessApi");
    }

    protected RequestParams getRequestParams(String type, String newPassword,String id) {

        RequestParams ret = super.getRequestParams();
        return ret;
    }

    @Override
    public int isCookiedRequired() {
        return 2;
    }

    @Override
    public int getHttpRequestType() {
        return 4;
    }
}
