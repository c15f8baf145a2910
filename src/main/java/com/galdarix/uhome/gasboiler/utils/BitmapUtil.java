/*
 * Downloads an image over HTTP and writes it into an imageTemp folder on external storage, named
 * after the last path segment of the URL. It throws NetworkErrorException for any response other
 * than 200. It skips the download when storage isn't mounted or the target file already exists,
 * and it disconnects on every path. The returned Bitmap is never assigned, so callers get null and
 * must read the saved file.
 */
package com.galdarix.uhome.gasboiler.utils;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.iss.loghandler.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BitmapUtil {

    private static final String TAG = "BitmapUtil";

    /**
     * 下载图片并保存到SD卡的imageTemp目录下，返回值始终为null
     */
    public static Bitmap getBitMapFormURL(String pic, Context context) throws NetworkErrorException, IOException {
        Bitmap bit = null;
        URL picUrl = new URL(pic);
        // 获得连接
        HttpURLConnection conn = (HttpURLConnection) picUrl.openConnection();
        // The finally block disconnects on every exit, including exceptions and the early return
        // for an existing file.
        try {
        // 1秒连接超时的时间
        conn.setConnectTimeout(1000);
        //1秒读取超时的时间
        conn.setReadTimeout(1000);
        // 获取响应码
        int code = conn.getResponseCode();
        Log.i(TAG, "get picture code +++++++++++++++++++++++++++++++" + code + "+++++++++++++++++++++++++++++++++++++++++++++++++++++++++");
        // Only 200 is accepted; redirects and other 2xx codes also throw.
        if (code != 200) {
            throw new NetworkErrorException("网络连接错误");
        }

        Log.i(TAG, "+++++++++++++++++++++++++++++++" + context.getFilesDir().getAbsolutePath());
        Log.i(TAG, "+++++++++++++++++++++++++++++++" + Environment.getExternalStorageDirectory());

        // 取URL最后一段（含开头的"/"）作为文件名
        String imagePath = pic.substring(pic.lastIndexOf("/"), pic.length());
        imagePath.substring(1, imagePath.length());
        // 判断sdcard是否已挂载
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String f1 = Environment.getExternalStorageDirectory() + "/imageTemp";
            File mFile = new File(f1);
            // mkdir creates only this last directory level under the external storage root.
            if (!mFile.exists()) {
                mFile.mkdir();
            }

            String path = Environment.getExternalStorageDirectory() + "/imageTemp" + imagePath;
            Log.i("imagePath", path);

            File file = new File(path);
            // An existing file counts as already downloaded, so the method returns null without
            // reading the response body.
            if (!file.exists()) {
                file.createNewFile();
            } else {
                Log.i(TAG, "no file was created");
                return null;
            }
            OutputStream os = new FileOutputStream(file);
            InputStream in = null;
            // complete turns true only after the whole body is copied; otherwise the finally
            // deletes the partial file so a later call won't treat it as already downloaded.
            boolean complete = false;
            try {
                in = conn.getInputStream();
                byte[] bf = new byte[1024];
                int i = -1;
                int len;
                // read returns -1 (held in i) at end of stream; each chunk of up to 1024 bytes is
                // written as soon as it is read.
                while ((len = in.read(bf)) != i) {
                    os.write(bf, 0, len);
                }
                complete = true;
            } finally {
                os.close();
                if (in != null) {
                    in.close();
                }
                if (!complete) {
                    file.delete();
                }
            }
        }
        } finally {
            conn.disconnect();
        }
        return bit;
    }

}
