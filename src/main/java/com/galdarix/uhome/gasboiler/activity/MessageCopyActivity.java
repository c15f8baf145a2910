/*
 * Takes a picture from the camera or from PhotoActivity and uploads it as a backup for the current
 * device in two steps. UploadPictureAPI asks the server for an upload URL, then
 * UploadPictureUtils.uploadFile sends the file there and reports back through the handler.
 * onActivityResult routes results by request code: 1 and 2 lead to a 130×130 square crop, 3 saves
 * the returned bitmap to the external cache and uploads it, and 4 uploads a file path returned
 * under PHOTO_URL. A progress dialog covers the upload; on success LocalMessageActivity opens and
 * this screen finishes, which cancels requests on the async client.
 */
package com.galdarix.uhome.gasboiler.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdarix.app.smartwater.net.UploadPictureAPI;
import com.galdarix.net.http.BasicResponse;
import com.galdarix.net.http.ISSHttpResponseHandler;
import com.galdarix.net.http.ISSRestClient;
import com.galdarix.net.http.dialog.ProgressDialog;
import com.galdarix.uhome.gasboiler.HaierApplication;
import com.galdarix.uhome.gasboiler.R;
import com.galdarix.uhome.gasboiler.consts.ConstServerMethod;
import com.galdarix.uhome.gasboiler.dialog.DialogViews_ImageCamera;
import com.galdarix.uhome.gasboiler.utils.UploadPictureUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 消息备份
 * 
 * 
 */
public class MessageCopyActivity extends Activity implements View.OnClickListener {
    public static String           IMAGE_UNSPECIFIED    = "image/*";
    // 头部控件
    private View                   mTitle;                           // 头部
    private ImageView              mLeftView;                        // 左上角按钮
    private TextView               mTitleView;                       // 头部 标题
    // 布局控件
    private Button                 btn_not_copy;                     // 还没有备份消息，点一下进入消息备份更改界面
    private Button                 btn_message_copy;                 // 选择图片进行备份
    // 其他
    private File                   file;                             // 操作拍照的文件
    /**
     * Static handle on the live instance, set in onCreate and cleared in onDestroy.
     */
    public static MessageCopyActivity activity;
    /**
     * Timestamp that names the cache file, for example 42 gives Camera_42.jpg; it stays 0 until
     * the camera option is chosen, so earlier saves go to Camera_0.jpg.
     */
    private long                   cameraName;                       // 拍照文件名称
    private LinearLayout           ll_title_left;                    // 左上角点击的部分
    private ProgressDialog         mProgressDialog;                  // 显示正在上传中
    private String                 url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = MessageCopyActivity.this;
        View v = View.inflate(getApplicationContext(), R.layout.activity_message_copy, null);
        setContentView(v);
        findviewbyid();
        setAllOnClick();
    }

    /**
     * 寻找各控件，并初始化
     */
    private void findviewbyid() {
        mTitleView = (TextView) findViewById(R.id.title_bar_title);
        mTitleView.setText("信息备份");
        ll_title_left = (LinearLayout) findViewById(R.id.ll_title_left);
        mLeftView = (ImageView) findViewById(R.id.title_bar_left_iv);
        // The back arrow icon is hidden, but ll_title_left still takes clicks and finishes the
        // screen.
        mLeftView.setVisibility(View.GONE);
        mLeftView.setImageResource(R.drawable.iamge_left);
        mTitle = findViewById(R.id.title);
        mTitle.setBackgroundDrawable(null);
        btn_not_copy = (Button) findViewById(R.id.btn_not_copy);
        btn_message_copy = (Button) findViewById(R.id.btn_message_copy);

    }

    /**
     * 给各个控件设置监听
     */
    private void setAllOnClick() {
        ll_title_left.setOnClickListener(this);
        btn_not_copy.setOnClickListener(this);
        btn_message_copy.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_not_copy: // 未备份消息，跳转到新页面，备份消息
                startActivity(LocalMessageActivity.buildIntent(this));
                break;
            case R.id.ll_title_left: // 左上角返回键
                finish();
                break;
            case R.id.btn_message_copy: // 弹框选择拍照或相册图片
                showChangeImage(MessageCopyActivity.this);
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        // 取消所有网络访问
        ISSRestClient.getAsyncClient().cancelAllRequests(true);

        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Clears the static handle only if it still points here, so destroying an older instance
        // does not wipe a newer one's reference.
        if (activity == this) {
            activity = null;
        }
        super.onDestroy();
    }

    public static Intent buildIntent(Context context) {
        Intent intent = new Intent(context, MessageCopyActivity.class);
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Rebuilds the camera file path from cameraName and passes that file to the crop step,
        // whose result returns as code 3.
        if (requestCode == 2) { // 启动相机
            final File f = new File(getExternalCacheDir(), "Camera_" + cameraName + ".jpg");
            startPhotoZoom(Uri.fromFile(f));
        } else if (requestCode == 1) {
            // A gallery pick delivers the image as data's URI, which goes straight to the crop
            // step.
            Uri uri = data.getData(); // 获取图片路径
            startPhotoZoom(uri);
        } else if (requestCode == 3) {
            // 裁剪后的图片
            Bundle extras = null;
            // A null data, as when cropping is cancelled, throws here and is caught, leaving
            // extras null so nothing is saved or uploaded.
            try {
                extras = data.getExtras();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            if (extras != null) {
                // The bitmap arrives in the "data" extra because startPhotoZoom sets return-data;
                // the capture started from doOk also lands in this branch.
                Bitmap photo = (Bitmap) extras.get("data");
                // A null file means the write failed, which is reported with a toast instead of an
                // upload.
                final File file = saveMyBitmap(photo);
                if (file != null) {
                    uploadPic(file);// 上传到服务器
                } else {
                    HaierApplication.ShowToast(MessageCopyActivity.this, "照片保存失败！", 2000);
                }
            }

        } else if (requestCode == 4 && data != null) {
            // PhotoActivity returns a path under PHOTO_URL; that file is uploaded as it is, with
            // no crop or re-save, and an empty path is ignored.
            String url = data.getStringExtra("PHOTO_URL");
            if (!TextUtils.isEmpty(url)) {
                File file = new File(url);
                uploadPic(file);
            }

        }
    }

    // 照片剪切的设置
    public void startPhotoZoom(Uri uri) {
        // Asks the system crop activity for a 1:1 crop scaled to 130×130 pixels and returned
        // inline as a bitmap, under request code 3.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, IMAGE_UNSPECIFIED);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 130);
        intent.putExtra("outputY", 130);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3);
    }

    /**
     * 弹框更换选择图片方式
     * 
     * @param context
     */
    public void showChangeImage(Activity context) {

        DialogViews_ImageCamera tDialog = new DialogViews_ImageCamera(context, new DialogViews_ImageCamera.DialogViews() {
            @Override
            public void doOk() {
                // Stamps the file name before capture so saveMyBitmap writes to a fresh cache file
                // each time.
                cameraName = System.currentTimeMillis();
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The capture uses request code 3, so its result goes to the crop-result branch,
                // which reads the bitmap from the "data" extra without cropping.
                startActivityForResult(intent, 3);
            }

            @Override
            public void doCancle() {
                // The other dialog option opens PhotoActivity with the argument "2"; its chosen
                // path comes back under request code 4.
                startActivityForResult(PhotoActivity.buildIntent(MessageCopyActivity.this, "2"), 4);
            }

        });
        tDialog.show();
    }

    /**
     * Receives the upload outcome, what 0 for success and 1 for failure; the handler is passed to
     * uploadFile, and both cases close the progress dialog before toasting.
     */
    private Handler handler = new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    super.handleMessage(msg);
                                    switch (msg.what) {
                                        case 0: // 上传图片成功
                                            dismissProgressDialog();

                                            HaierApplication.ShowToast(MessageCopyActivity.this, "上传备份成功", 2000);
                                            toMessageCopyActivity();
                                            break;
                                        case 1: // 上传图片失败
                                            dismissProgressDialog();
                                            HaierApplication.ShowToast(MessageCopyActivity.this, "上传备份失败", 2000);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            };

    /**
     * 上传图片
     * 
     * @param file
     */
    public void uploadPic(final File file) {
        // The dialog stays up across both steps; it is dismissed on a failed first step below or
        // by the handler after the second.
        showProgressDialog();
        String deviceId = ConstServerMethod.getMacId(getApplicationContext());
        UploadPictureAPI api = new UploadPictureAPI(deviceId);
        new ISSHttpResponseHandler(api, new BasicResponse.APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(BasicResponse response) {
                // Only "00000" counts as success; the response is then cast to
                // UploadPictureAPIResponse, whose jsonData holds the URL the file is sent to.
                if (response.mRetCode.equals("00000")) { // 上传成功
                    UploadPictureAPI.UploadPictureAPIResponse r = (UploadPictureAPI.UploadPictureAPIResponse) response;
                    String url = r.jsonData;

                    UploadPictureUtils.uploadFile(file, url, handler);// 将本地的图片与从服务器获取的返回上传的url 结合上传到文件服务器
                } else {
                    dismissProgressDialog();
                    // The server message is toasted only when toLogin returns true.
                    boolean isToken = HaierApplication.toLogin(MessageCopyActivity.this, response.mRetInfo); // 判断是Tonken
                    if (isToken) {
                        HaierApplication.ShowToast(MessageCopyActivity.this, response.mRetInfo, 2000);
                    }
                }
            }
        });
        ISSRestClient.execute(api);
    }

    /**
     * 跳转到备份更改页面
     */
    private void toMessageCopyActivity() {
        Intent intent = new Intent(MessageCopyActivity.this, LocalMessageActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * 保存文件
     * 
     * @param mBitmap
     */
    public File saveMyBitmap(Bitmap mBitmap) {
        // Uses the same name as the camera path, so saving again with the same cameraName
        // overwrites the earlier file.
        final File f = new File(getExternalCacheDir(), "Camera_" + cameraName + ".jpg");
        FileOutputStream fOut = null;
        try {

            // A false return for an existing file is ignored; the stream below truncates and
            // overwrites it.
            f.createNewFile();
            fOut = new FileOutputStream(f);
            // PNG data is written despite the .jpg name, and PNG encoding ignores the quality
            // value of 100.
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            return f;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fOut != null) {
                try {
                    fOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after an IOException, including FileNotFoundException; the caller then
        // shows a save-failed toast.
        return null;

    }

    /**
     * 显示正在加载中
     */
    private void showProgressDialog() {
        // Created once and reused; cancelling it cancels every request on the async client.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this, true,

            new com.galdarix.net.http.dialog.ProgressDialog.OnCancelListener() {

                @Override
                public void onCancel() {
                    ISSRestClient.getAsyncClient().cancelAllRequests(true);
                }
            });
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    /**
     * 隐藏正在加载
     */
    private void dismissProgressDialog() {
        // Does nothing if the dialog was never created.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }
}
