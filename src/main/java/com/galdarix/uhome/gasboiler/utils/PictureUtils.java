/*
 * Uploads a file by HTTP PUT on a new background thread using Apache Commons HttpClient 3, with
 * credentials attached for one host and port. Each call builds its own pooled connection manager
 * and client, streams the file as an octet-stream body, and shuts the manager down when done. The
 * caller gets no status: uploadFile returns at once, and caught errors are only printed.
 */
package com.galdarix.uhome.gasboiler.utils;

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

public class PictureUtils {
	
	private static final String TAG = "PictureUtils";
    private static final int TIME_OUT = 10*1000; // 超时时间  
    private static final String CHARSET = "utf-8"; // 设置编码  
	   /**
	    * Returns 0 before the upload has begun, because the work runs on the started thread.
	    */
	   public static int uploadFile(final File file, final String RequestURL) {
	        new Thread() {
	            @Override
	            public void run() {
	                super.run();
	                UUID.randomUUID().toString();
	                // The per-call pool allows five connections to the configured host. Connect
	                // and read timeouts are 10*60*1000 ms, which is ten minutes.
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
	                // The credentials are scoped to the same host and port as the host
	                // configuration, so they are offered only to that server.
	                client.getState().setCredentials(new AuthScope(ipHost.getHost(), ipHost.getPort()), cred);
	                
	                client.setHostConfiguration(ipHost);
	                client.getParams().setParameter("CONNECTION_TIMEOUT", 10*60*1000);
	                client.getParams().setParameter("SO_TIMEOUT", 10*60*1000);
	                // The outer finally shuts down this call's connection manager after every
	                // attempt, success or failure, so its pool does not outlive the thread.
	                try {
	                    // The stream is opened before the inner try. If the file can't be opened,
	                    // the FileNotFoundException, an IOException, goes to the outer catch with
	                    // nothing to close.
	                    FileInputStream fin = new FileInputStream(file);
	                    
	                    PutMethod put = null;
	                    try {
	                    put = new PutMethod(RequestURL);
	                    RequestEntity entity = new InputStreamRequestEntity(fin);
	                    
	                    put.setRequestHeader("Content-Type", "application/octet-stream");
	                    put.setRequestEntity(entity);
	                    // The returned status code is not read, so a 4xx or 5xx reply looks the
	                    // same as success here.
	                    client.executeMethod(put);
	                    } finally {
	                        // put stays null only if the PutMethod constructor threw; the file
	                        // stream is closed either way.
	                        if (put != null) {
	                            put.releaseConnection();
	                        }
	                        fin.close();
	                    }
			                
	                } catch (UnsupportedEncodingException e) {
	                    e.printStackTrace();
	                } catch (HttpException e) {
	                    e.printStackTrace();
	                } catch (IOException e) {
	                    e.printStackTrace();
	                } finally {
	                    ((MultiThreadedHttpConnectionManager) hmanager).shutdown();
	                }
	            }
	        }.start();
	        return 0;

	    }

}
