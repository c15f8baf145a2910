/*
 * Uploads a file by HTTP PUT on a background thread, as PictureUtils does, but reports the result
 * through the given Handler. A 201 reply sends what 0 with the file path as obj. Any other status,
 * or a caught I/O or HTTP error, sends an empty what 1. uploadFile returns 0 at once, so callers
 * must wait for the message, which runs on whatever thread the Handler belongs to.
 */
package com.galdarix.uhome.gasboiler.utils;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.UUID;

import org.apache.commons.httpclient.Credentials;
import org.apache.commons.httpclient.HostConfiguration;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpConnectionManager;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.MultiThreadedHttpConnectionManager;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.httpclient.auth.AuthScope;
import org.apache.commons.httpclient.methods.InputStreamRequestEntity;
import org.apache.commons.httpclient.methods.PutMethod;
import org.apache.commons.httpclient.methods.RequestEntity;
import org.apache.commons.httpclient.params.HttpConnectionManagerParams;

public class UploadPictureUtils {
	private static final String TAG = "PictureUtils";
    private static final int TIME_OUT = 10*1000; // 超时时间  
    private static final String CHARSET = "utf-8"; // 设置编码  
	   /**
	    * handler must be non-null: both the success and failure branches send to it, and null
	    * would throw NullPointerException on the upload thread.
	    */
	   public static int uploadFile(final File file, final String RequestURL,final Handler handler) {
	        new Thread() {
	            @Override
	            public void run() {
	                super.run();
	                UUID.randomUUID().toString();
	                // A fresh pool per call allows five connections to the host, with ten-minute
	                // connect and read timeouts (10*60*1000 ms).
	                HttpConnectionManagerParams managerParams = new HttpConnectionManagerParams();
	                HostConfiguration ipHost = new HostConfiguration();
	                ipHost.setHost("203.0.113.10", 60000); // 服务器地址和端口
	                HttpConnectionManager hmanager = new MultiThreadedHttpConnectionManager();
	                managerParams.setMaxConnectionsPerHost(ipHost, 5);
	                managerParams.setConnectionTimeout(10*60*1000);// 设置连接时间
	                managerParams.setSoTimeout(10*60*1000);// 设置请求时间
	                hmanager.setParams(managerParams);
	                
	                HttpClient client = new HttpClient(hmanager);
	                String username = "USERNAME_PLACEHOLDER";  
	                String password = "PASSWORD_PLACEHOLDER"; 
	                Credentials cred = new UsernamePasswordCredentials(username, password);  
	                // The credentials are limited to the host configuration's host and port.
	                client.getState().setCredentials(new AuthScope(ipHost.getHost(), ipHost.getPort()), cred);
	                
	                client.setHostConfiguration(ipHost);
	                client.getParams().setParameter("CONNECTION_TIMEOUT", 10*60*1000);
	                client.getParams().setParameter("SO_TIMEOUT", 10*60*1000);
	                // These are declared outside the try so the finally can release and close
	                // whatever was opened. Both stay null if the file fails to open.
	                FileInputStream fin = null;
	                PutMethod put = null;
	                try {
	                    fin = new FileInputStream(file);
	                    put = new PutMethod(RequestURL);
	                    RequestEntity entity = new InputStreamRequestEntity(fin);
	                    put.setRequestHeader("Content-Type", "application/octet-stream");
	                    put.setRequestEntity(entity);
	                    // executeMethod returns the HTTP status. An error reply such as 404 comes
	                    // back as a value, not an exception, and reaches the else branch.
	                    int ret = client.executeMethod(put);
	                    Log.i(TAG, "这个是返回来的数据"+ret);
	                    // 201 表示上传成功
	                    if(ret == 201){
	                    	// obtainMessage takes a pooled Message already targeted at this
	                    	// handler. obj carries the local file path, not a server address.
	                    	Message msg = handler.obtainMessage();
	                		msg.what = 0;
	                		msg.obj = file.toString();
	                		handler.sendMessage(msg);
	                    }else{
	                    	// Any status other than 201, including 200 or 204, is reported as
	                    	// failure.
	                    	handler.sendEmptyMessage(1);
	                    }
			                
	                } catch (UnsupportedEncodingException e) {
	                    e.printStackTrace();
	                	// Each caught exception also sends what 1, so these failures reach the
	                	// receiver just as a bad status does.
	                	handler.sendEmptyMessage(1);
	                } catch (HttpException e) {
	                    e.printStackTrace();
	                	handler.sendEmptyMessage(1);
	                } catch (IOException e) {
	                    e.printStackTrace();
	                	handler.sendEmptyMessage(1);
	                } finally {
	                    // The finally runs after the message is sent. It returns the connection,
	                    // closes the stream only if it was opened, and swallows a close failure so
	                    // the manager shutdown after it still runs.
	                    if (put != null) {
	                        put.releaseConnection();
	                    }
	                    if (fin != null) {
	                        try {
	                            fin.close();
	                        } catch (IOException e) {
	                            e.printStackTrace();
	                        }
	                    }
	                    ((MultiThreadedHttpConnectionManager) hmanager).shutdown();
	                }
	            }
	        }.start();
	        return 0;

	    }

}
