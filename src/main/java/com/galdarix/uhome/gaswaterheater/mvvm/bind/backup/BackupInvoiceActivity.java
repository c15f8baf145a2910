/*
 * Lets the user take or pick an invoice photo, crops it through the system crop activity, and
 * uploads it for the currently selected device. OnTryClick offers camera or gallery; the two pick
 * methods check permissions and start the external activity, and onActivityResult sends each
 * result by request code to its handler. With mNeedCrop set, every photo is cropped before
 * uploadImg, which first asks the server for an upload URL and then sends the file there. The
 * original and cropped photo URIs live in fields and are saved in the instance state, because the
 * camera and crop apps write to those files while this activity may be recreated.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.bind.backup;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galdarix.uhome.gaswaterheater.R;
import com.galdarix.uhome.gaswaterheater.app.BaseActivity;
import com.galdarix.uhome.gaswaterheater.app.MyApp;
import com.galdarix.uhome.gaswaterheater.mvvm.MainActivity;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.impl.uInvoiceUploadApiImpl;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.impl.uInvoiceUrlGetApiImpl;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.uInvoiceUploadApi;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.uInvoiceUrlGetApi;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.ErrorInfo;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.req.UASReqInvoice;
import com.galdarix.uhome.gaswaterheater.ui.utils.ToastUtils;
import com.galdarix.uhome.gaswaterheater.utils.PermissionUtils;
import com.galdarix.uhomex.DeviceManager;

import java.io.File;

public class BackupInvoiceActivity extends BaseActivity {

    /**
     * Appended to the timestamp in both cache file names.
     */
    public static String IMG_FILE_EXTENSION = ".jpg";

    /**
     * Used as request codes for startActivityForResult; the first two are also matched in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_CAMERA = 17;
    private static final int REQUEST_CODE_GALLERY = 18;
    private static final int REQUEST_CODE_CROP = 19;

    /**
     * Values of mCurPickWay, which records the last source chosen so that a later permission grant
     * can resume the same pick.
     */
    private static final int PHOTO_CAMERA = 1;
    private static final int PHOTO_GALLERY = 2;

    private LinearLayout mLayUploadImg;
    private Uri mCropPhotoUri;
    private Uri mOriginPhotoUri;
    /**
     * Cached permission flags: doPickPhotoFromCamera overwrites both on every call, and the grant
     * callback sets one of them to true.
     */
    private boolean mPermissionCamera;
    private boolean mPermissionESP;
    /**
     * While true, camera and gallery results both go through doPhotoCrop before upload.
     */
    private boolean mNeedCrop = true;
    /**
     * Stays 0 until a pick starts, so a permission result that arrives before any pick resumes
     * nothing.
     */
    private int mCurPickWay;
    private int mCropWidthRadio = 10;
    private int mCropHeightRadio = 6;
    private int mCropWidth = 500;
    private int mCropHeight = 300;

    @Bind(R.id.text_result)
    TextView mTextResult;
    @Bind(R.id.btn_giveup)
    Button mBtnGiveup;
    @Bind(R.id.btn_try)
    Button mBtnTry;
    @Bind(R.id.lay_fail_btn)
    LinearLayout mLayFailBtn;

    @Override
    protected void setView() {
        setContentView(R.layout.activity_dev_backup_invoice);
    }

    @OnClick(R.id.btn_try)
    protected void OnTryClick() {
        // Each option dismisses the sheet before starting its pick, so the sheet does not stay
        // open over the returned screen.
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        View choiceLayout = LayoutInflater.from(this).inflate(R.layout.layout_choose_photo, null);
        dialog.setContentView(choiceLayout);
        TextView chooseCam = (TextView)choiceLayout.findViewById(R.id.text_choose_cam);
        TextView chooseAlbum = (TextView)choiceLayout.findViewById(R.id.text_choose_album);
        chooseCam.setOnClickListener(view -> {
            dialog.dismiss();
            doPickPhotoFromCamera();
        });
        chooseAlbum.setOnClickListener(view -> {
            dialog.dismiss();
            doPickPhotoFromGallery();
        });
        dialog.show();
    }

    @OnClick(R.id.btn_giveup)
    protected void OnGiveUpClick() {
        // Giving up and the back button both go to MainActivity and finish this screen.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        OnGiveUpClick();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys must match the ones read in onRestoreInstanceState.
        outState.putParcelable("origin_photo_uri", mOriginPhotoUri);
        outState.putParcelable("crop_photo_uri", mCropPhotoUri);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mOriginPhotoUri = savedInstanceState.getParcelable("origin_photo_uri");
        mCropPhotoUri = savedInstanceState.getParcelable("crop_photo_uri");
    }

    private Uri getCameraPhotoCacheUri() {
        //生成一个缓存文件的Uri
        String fileName = String.valueOf(System.currentTimeMillis()) + IMG_FILE_EXTENSION;
        String filePath = MyApp.EXTERNAL_CACHE_PATH + "/" + fileName;
        return Uri.fromFile(new File(filePath));
    }

    private Uri getCropPhotoCacheUri() {
        //生成一个缓存文件的Uri
        String fileName = String.valueOf(System.currentTimeMillis()) + "_cache" + IMG_FILE_EXTENSION;
        String filePath = MyApp.EXTERNAL_CACHE_PATH + "/" + fileName;
        return Uri.fromFile(new File(filePath));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked; the length guard covers a request that ends with
        // an empty results array.
        switch (requestCode) {
            case REQUEST_CODE_CAMERA:
                //获取到读取外部存储设备的权限，那么继续添加图片的动作
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The camera pick resumes only if the camera flag is already set, while the
                    // gallery pick needs nothing more and resumes directly.
                    mPermissionESP = true;
                    switch (mCurPickWay) {
                        case PHOTO_CAMERA:
                            if(mPermissionCamera) {
                                doPickPhotoFromCamera();
                            }
                            break;
                        case PHOTO_GALLERY:
                            doPickPhotoFromGallery();
                            break;
                    }
                }
                break;
            case REQUEST_CODE_GALLERY:
                //获取到照相的权限，那么继续添加图片的动作
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The camera pick resumes only once the storage flag is set as well.
                    mPermissionCamera = true;
                    if(mPermissionESP) {
                        doPickPhotoFromCamera();
                    }
                }
                break;
        }
    }

    private void doPickPhotoFromCamera() {
        mCurPickWay = PHOTO_CAMERA;
        // If either permission is missing the method returns without a message, and the grant
        // callback calls it again later.
        mPermissionESP = PermissionUtils.checkReadExternalStoragePermission(this);
        mPermissionCamera = PermissionUtils.checkCameraPermission(this);
        if(!mPermissionESP || !mPermissionCamera) {
            return;
        }
        //检查外部存储设备状态
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Kept in a field because onCaptureFromCameraResult reads the photo from here, not
            // from the result intent.
            mOriginPhotoUri = getCameraPhotoCacheUri();
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mOriginPhotoUri);
            startActivityForResult(intent, REQUEST_CODE_CAMERA);
            ToastUtils.show(this, "请将取景器对准发票并确保\n发票平整, 且正面朝上");
        } else {
            ToastUtils.show(getApplicationContext(), getString(R.string.toast_sdcard_not_find));
        }
    }

    public void doPickPhotoFromGallery() {
        mCurPickWay = PHOTO_GALLERY;
        // The gallery needs only the storage permission; without it nothing happens until the
        // grant callback calls this again.
        boolean permission = PermissionUtils.checkReadExternalStoragePermission(this);
        if (permission) {
            // 打开系统相册进行文件选择
            Intent getAlbum = new Intent(Intent.ACTION_PICK);
            getAlbum.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(getAlbum, REQUEST_CODE_GALLERY);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, so the screen stays as it was; super is called
        // in every case.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_GALLERY) {
                onSelectFromGalleryResult(data);
            } else if (requestCode == REQUEST_CODE_CAMERA) {
                onCaptureFromCameraResult(data);
            } else if (requestCode == REQUEST_CODE_CROP) {
                onCropResult(data);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void doPhotoCrop(Uri uri) {
        // onCropResult reads the cropped image from this field, not from the returned intent.
        mCropPhotoUri = getCropPhotoCacheUri();
        Intent intent = new Intent("com.android.camera.action.CROP");
        //设置数据源
        intent.setDataAndType(uri, "image/*");
        //裁剪结果指定为 JPEG 格式
        intent.putExtra("outputFormat", "JPEG");
        //裁剪后的文件存储路径
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCropPhotoUri);
        startActivityForResult(intent, REQUEST_CODE_CROP);
    }

    private void onSelectFromGalleryResult (Intent data) {
        if (data == null) {
            ToastUtils.show(this, "选择图片文件出错", 1);
        } else {
            // The picked image's URI comes back as the intent's data; without it an error toast is
            // shown.
            mOriginPhotoUri = data.getData();
            if (mOriginPhotoUri == null) {
                ToastUtils.show(this, "选择图片文件出错", 1);
            } else if (mNeedCrop) {
                doPhotoCrop(mOriginPhotoUri);
            } else {
                uploadImg(new File(mOriginPhotoUri.getPath()));
            }
        }
    }

    private void onCaptureFromCameraResult (Intent data) {
        // The camera's result intent is not read; the file is the one at mOriginPhotoUri, set
        // before launch or restored from the saved state.
        if (mNeedCrop) {
            doPhotoCrop(mOriginPhotoUri);
        } else {
            uploadImg(new File(mOriginPhotoUri.getPath()));
        }
    }

    private void onCropResult (Intent data) {
        uploadImg(new File(mCropPhotoUri.getPath()));
    }

    private void uploadImg(final File imgFile) {
        // With no current device id the method returns without a dialog or a message.
        String deviceId = DeviceManager.getInstance().getCurDeviceId();
        final String fileName = imgFile.getName();
        if (!TextUtils.isEmpty(deviceId)) {
            // Every success and failure callback below dismisses this dialog before showing its
            // result.
            showProgressDlg(R.string.dlg_loading_upload);
            UASReqInvoice invoice = new UASReqInvoice();
            // The title carries the file name, for example "Invoice:123456_cache.jpg" for a
            // cropped camera photo; the type is always ".jpg".
            invoice.setTitle("Invoice:" + fileName);
            invoice.setType(".jpg");
            uInvoiceUrlGetApi urlGetApi = new uInvoiceUrlGetApiImpl();
            // Two steps: get an upload URL for the device, then upload the file to that URL; a
            // failure at either step shows the same error toast.
            urlGetApi.getInvoiceUrl(this, deviceId, invoice, new uInvoiceUrlGetApi.ResultListener() {
                @Override
                public void onSuccess(final String invoiceUrl) {
                    String[] splits = invoiceUrl.split("/");
                    String s = splits[splits.length - 1];
                    uInvoiceUploadApi invoiceUploadApi = new uInvoiceUploadApiImpl();
                    invoiceUploadApi.uploadInvoice(BackupInvoiceActivity.this, invoiceUrl, imgFile,
                            new uInvoiceUploadApi.ResultListener() {
                                @Override
                                public void onSuccess(boolean success) {
                                    dismissProgressDlg();
                                    // After success this screen stays in the back stack beneath
                                    // BackupInputActivity.
                                    handleUploadSuccess(invoiceUrl);
                                }

                                @Override
                                public void onFailure(ErrorInfo errorInfo) {
                                    dismissProgressDlg();
                                    handleUploadError();
                                }
                            });
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {
                    dismissProgressDlg();
                    handleUploadError();
                }
            });
        }
    }

    private void handleUploadSuccess (String url) {
        ToastUtils.show(getApplicationContext(), getString(R.string.toast_img_upload_success));
        startActivity(new Intent(this, BackupInputActivity.class));
    }

    /**
     * The screen stays open, so the user can try again or give up.
     */
    private void handleUploadError() {
        ToastUtils.show(getApplicationContext(), getString(R.string.toast_img_upload_failed));
    }
}
