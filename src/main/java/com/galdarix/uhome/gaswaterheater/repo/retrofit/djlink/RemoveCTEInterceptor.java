/*
 * OkHttp interceptor that deletes each "Content-Transfer-Encoding: 7-bit" header line from POST
 * bodies before sending. Retrofit writes such lines for the multipart parts that
 * DjLinkDeviceService declares with encoding "7-bit".
 */
package com.galdarix.uhome.gaswaterheater.repo.retrofit.djlink;

import com.galdarix.uhome.gaswaterheater.utils.logger.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class RemoveCTEInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody body = request.body();
        Request.Builder newRequestBuilder = request.newBuilder();
        Buffer sink = new Buffer();
        body.writeTo(sink);
        byte[] content = sink.readByteArray();
        if (request.method().equals("POST")) {
            // ISO-8859-1 maps each byte to one char and back, so binary content such as image
            // bytes survives the string round trip unchanged.
            String contentStr = new String(content, "ISO-8859-1");
            contentStr = contentStr.replaceAll("Content-Transfer-Encoding: 7-bit\r\n", "");
            RequestBody filterRequestBody = RequestBody.create(body.contentType(), contentStr.getBytes("ISO-8859-1"));
            newRequestBuilder.post(filterRequestBody);
            request = newRequestBuilder.build();
            Log.d("DEBUG_API", "content length: " + contentStr.length());
        }
        return chain.proceed(request);
    }
}
