/*
 * Describes a request that removes one booking. getUrl places the device id and booking id in the
 * path and the user id in the query, and no request body or response parsing is added.
 */
package com.galdarix.app.smartwater.net;

public class ControlAPIDeleteReservation extends HaierServerAPI{//删除制热预约
    
    public static String sUrl="";
    
    
    public static String getUrl(
            String deviceId, String bookId,String userId) {
      sUrl = "/device/" + deviceId + "/book/" + bookId + "?userId=" + userId;
      return sUrl;
    }

    public ControlAPIDeleteReservation(String deviceId, String bookId,String userId) {
        super(getUrl(deviceId, bookId,userId), "IsBusinessApi");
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
