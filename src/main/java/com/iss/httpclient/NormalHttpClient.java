/*
 * An AbsHttpClient for ordinary HTTP servers. Each verb method wraps the URL and its arguments in
 * the matching HttpMethod object and passes it, with its last String argument, to the inherited
 * tryMany, which returns the HttpResponse or throws HttpRequestException. A static block runs once
 * when the class loads, before any request, and may turn off keep-alive for the whole process.
 */
package com.iss.httpclient;

import android.os.Build;

import com.iss.httpclient.core.AbsHttpClient;
import com.iss.httpclient.core.HttpDelete;
import com.iss.httpclient.core.HttpGet;
import com.iss.httpclient.core.HttpHead;
import com.iss.httpclient.core.HttpMethod;
import com.iss.httpclient.core.HttpPost;
import com.iss.httpclient.core.HttpPut;
import com.iss.httpclient.core.HttpRequestException;
import com.iss.httpclient.core.HttpResponse;
import com.iss.httpclient.core.ParameterList;

/**
 * 用于与标准HTTP Server连接的客户端
 */
public class NormalHttpClient extends AbsHttpClient {

    static {
        disableConnectionReuseIfNecessary();
    }

    // Turns off HTTP keep-alive on SDK levels below 8
    private static void disableConnectionReuseIfNecessary() {

        // Build.VERSION.SDK is a String, so it is parsed before the comparison with FROYO (8). On
        // SDK 7 the check passes and the system property is set; on 8 or higher nothing changes.
        if (Integer.parseInt(Build.VERSION.SDK) < Build.VERSION_CODES.FROYO) {
            System.setProperty("http.keepAlive", "false");
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.iss.httpclient.core.AbsHttpClient#head(java.lang.String,
     * com.iss.httpclient.core.ParameterList, java.lang.String)
     */
    @Override
    public HttpResponse head(String destURL, ParameterList headers, String params)
            throws HttpRequestException {

        HttpMethod req = new HttpHead(destURL, headers);
        return tryMany(req, params);
    }

    @Override
    public HttpResponse get(String destURL, ParameterList headers, String params)
            throws HttpRequestException {
        HttpMethod req = new HttpGet(destURL, headers);
        return tryMany(req, params);
    }

    /**
     * In head, get and delete the ParameterList is named headers and the String is named params.
     * Here the ParameterList is named parameters and goes to HttpPost, and the String is named
     * headers. Every method passes its String to tryMany in the same position whatever its name.
     */
    @Override
    public HttpResponse post(String destURL, ParameterList parameters, String headers)
            throws HttpRequestException {
        HttpMethod req = new HttpPost(destURL, parameters);
        return tryMany(req, headers);
    }

    @Override
    public HttpResponse post(String destURL, String contentType, byte[] contentData,
            String headers) throws HttpRequestException {
        HttpMethod req = new HttpPost(destURL, null, contentType, contentData);
        return tryMany(req, headers);
    }

    @Override
    public HttpResponse put(String destURL, String contentType, byte[] contentData, String headers)
            throws HttpRequestException {
        HttpMethod req = new HttpPut(destURL, null, contentType, contentData);
        return tryMany(req, headers);
    }

    @Override
    public HttpResponse delete(String destURL, ParameterList headers, String params)
            throws HttpRequestException {
        HttpMethod req = new HttpDelete(destURL, headers);
        return tryMany(req, params);
    }
}
