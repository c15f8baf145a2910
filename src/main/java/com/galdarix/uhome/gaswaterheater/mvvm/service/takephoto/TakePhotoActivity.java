/*
 * Lets the user attach an invoice photo for the current device: it picks an image from camera or
 * gallery, crops it via the system crop action, uploads it and shows it in a Fresco view. doUpload
 * either opens PreviewActivity for an image already shown or offers a camera/album sheet. The pick
 * methods check permissions and start activities for result, and onActivityResult routes each
 * result through the crop step to uploadImg. uploadImg asks the server for an upload URL, sends
 * the file there, then loads that URL back into mImgInvoice. The flags mHasImg and mHasPreview
 * decide whether the next doUpload previews or picks and whether the placeholder views are
 * toggled.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.service.takephoto;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.galdarix.uhome.gaswaterheater.R;
import com.galdarix.uhome.gaswaterheater.app.BaseActivity;
import com.galdarix.uhome.gaswaterheater.app.MyApp;
import com.galdarix.uhome.gaswaterheater.mvvm.base.DeviceExtraManager;
import com.galdarix.uhome.gaswaterheater.mvvm.service.DeviceInfoActivity;
import com.galdarix.uhome.gaswaterheater.mvvm.service.PreviewActivity;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.impl.uInvoiceDeleteApiImpl;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.impl.uInvoiceUploadApiImpl;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.impl.uInvoiceUrlGetApiImpl;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.uInvoiceDeleteApi;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.uInvoiceUploadApi;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.uInvoiceUrlGetApi;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.ErrorInfo;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.req.UASReqInvoice;
import com.galdarix.uhome.gaswaterheater.ui.utils.ToastUtils;
import com.galdarix.uhome.gaswaterheater.utils.PermissionUtils;
import com.galdarix.uhomex.DeviceManager;

import java.io.File;

import okhttp3.Call;

public class TakePhotoActivity extends BaseActivity {
    /**
     * Pick-way values stored in mCurPickWay so a permission callback can resume the pick the user
     * chose.
     */
    private static final int PHOTO_CAMERA = 1;
    private static final int PHOTO_GALLERY = 2;
    /**
     * Request codes used by onActivityResult to tell camera, gallery and crop results apart, and
     * also by onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_CAMERA = 17;
    private static final int REQUEST_CODE_GALLERY = 18;
    private static final int REQUEST_CODE_CROP = 19;
    /**
     * Suffix for both cache file names built below; the upload request sends its own fixed ".jpg"
     * type.
     */
    public static String IMG_FILE_EXTENSION = ".jpg";

    /**
     * While true, every camera or gallery pick goes through doPhotoCrop before upload; when false
     * the picked file is uploaded as is.
     */
    private boolean mNeedCrop = true;
    private int mCropWidthRadio = 10;
    private int mCropHeightRadio = 6;
    private int mCropWidth = 500;
    private int mCropHeight = 300;

    /**
     * URI the camera writes to, or the one the gallery returned; kept in the saved state because
     * the camera result is read from this field, not from the returned intent.
     */
    private Uri mOriginPhotoUri;
    /**
     * Target file of the crop step, read back in onCropResult; also saved across activity
     * recreation.
     */
    private Uri mCropPhotoUri;
    private Call mUploadImgCall;
    /**
     * Last URL loaded into mImgInvoice and the "PATH" handed to PreviewActivity; set to empty when
     * handleImgUrl receives no URL.
     */
    private String mImgUrl;
    private File mCurrentPhotoFile;
    private DownloadManager mDownloadManager;
    private String[] mPopMenus;
    public SimpleDraweeView mImgInvoice;
    private boolean mPermissionESP;
    private boolean mPermissionCamera;
    private int mCurPickWay;
    /**
     * Becomes true only once Fresco has set the final image, and false after any upload or load
     * error; together with mHasPreview it sends doUpload to the preview instead of the picker.
     */
    private boolean mHasImg = false;
    /**
     * When false, upload results only load or reset the image without toggling the add icon, add
     * text and hint views.
     */
    private boolean mHasPreview = false;
    /**
     * Written by the callbacks of removeImg.
     */
    boolean isRemove;

    public void setHasPreview(boolean mHasPerview){
        this.mHasPreview = mHasPerview;
    }

    @Override
    protected void initView() {
        mImgInvoice = (SimpleDraweeView) findViewById(R.id.img_invoice);
    }

    @Override
    protected void initData() {
        mPopMenus = new String[]{getString(R.string.menu_download),
                getString(R.string.menu_open),
                getString(R.string.menu_cancel)};
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mUploadImgCall != null) {
            mUploadImgCall.cancel();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored so that onCaptureFromCameraResult and onCropResult still find their files if the
        // activity is recreated while the camera or crop app is in front.
        outState.putParcelable("origin_photo_uri", mOriginPhotoUri);
        outState.putParcelable("crop_photo_uri", mCropPhotoUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mOriginPhotoUri = savedInstanceState.getParcelable("origin_photo_uri");
        mCropPhotoUri = savedInstanceState.getParcelable("crop_photo_uri");
    }



    /**
     * Overwrites mHasPreview with hasPerview first. With an image loaded and preview on, it opens
     * PreviewActivity with mImgUrl as "PATH"; otherwise it shows a bottom sheet whose two entries
     * either start a pick here or, when isReUpLoad is set, hand the choice to DeviceInfoActivity.
     */
    public void doUpload(boolean hasPerview, boolean isReUpLoad) {
        mHasPreview = hasPerview;
        Intent intent = new Intent();
        Intent reUpLoadIntent = new Intent(TakePhotoActivity.this, DeviceInfoActivity.class);

        if (mHasImg && mHasPreview) {
            if (mHasImg && mHasPreview) {
                intent.setClass(this, PreviewActivity.class);
                intent.putExtra("PATH", mImgUrl);
                startActivity(intent);
            }
        } else {
            final BottomSheetDialog dialog = new BottomSheetDialog(this);
            View popLayout = LayoutInflater.from(this).inflate(R.layout.layout_choose_photo, null);
            dialog.setContentView(popLayout);
            TextView  chooseCam = (TextView) popLayout.findViewById(R.id.text_choose_cam);
            TextView  chooseAlbum = (TextView) popLayout.findViewById(R.id.text_choose_album);

            chooseCam.setOnClickListener(view -> {
                dialog.dismiss();
                if (isReUpLoad) {
                    // The same extra key carries a camera or album marker, so DeviceInfoActivity
                    // learns which source was chosen; no pick happens in this activity in that
                    // case.
                    reUpLoadIntent.putExtra(getString(R.string.text_device_info_load), getString(R.string.text_device_info_load_cam));
                    startActivity(reUpLoadIntent);
                } else {
                    doPickPhotoFromCamera();
                }
            });

            chooseAlbum.setOnClickListener(view -> {
                dialog.dismiss();
                if (isReUpLoad) {
                    reUpLoadIntent.putExtra(getString(R.string.text_device_info_load), getString(R.string.text_device_info_load_album));
                    startActivity(reUpLoadIntent);
                } else {
                    doPickPhotoFromGallery();
                }
            });

            dialog.show();
        }
    }

    /**
     * Each case reads only the first grant result; an empty result array leaves the flags
     * unchanged and resumes nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_CAMERA: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // A grant under the camera request code is recorded as the storage flag, then
                    // the interrupted pick resumes: gallery at once, camera only if the camera
                    // flag is already true.
                    mPermissionESP = true;
                    switch (mCurPickWay) {
                        case PHOTO_CAMERA: {
                            if (mPermissionCamera) {
                                doPickPhotoFromCamera();
                            }
                            break;
                        }
                        case PHOTO_GALLERY: {
                            doPickPhotoFromGallery();
                            break;
                        }
                    }
                }
                break;
            }
            case REQUEST_CODE_GALLERY: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // A grant under the gallery request code is recorded as the camera flag, and
                    // the camera pick resumes only when the storage flag is also set.
                    mPermissionCamera = true;
                    if (mPermissionESP)
                    doPickPhotoFromCamera();
                }
                break;
            }
        }

    }

    /**
     * Re-checks both permissions on every call; if either is missing nothing is launched here, and
     * the pick can only resume through onRequestPermissionsResult.
     */
    public void doPickPhotoFromCamera() {
        mCurPickWay = PHOTO_CAMERA;
        mPermissionESP = PermissionUtils.checkReadExternalStoragePermission(this);
        mPermissionCamera = PermissionUtils.checkCameraPermission(this);
        if (mPermissionESP && mPermissionCamera) {
            // The capture target lives under the external cache path, so without mounted storage
            // the user gets a toast instead.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                mOriginPhotoUri = getCameraPhotoCacheUri();
                // With EXTRA_OUTPUT the camera writes the full image to mOriginPhotoUri, which is
                // why the result handler ignores the returned intent.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mOriginPhotoUri);
                startActivityForResult(intent, REQUEST_CODE_CAMERA);
            } else {
                ToastUtils.show(getApplicationContext(), getString(R.string.toast_sdcard_not_find));
            }
        }

    }

    private Uri getCameraPhotoCacheUri() {
        // Names the file from the current time in milliseconds, giving "<millis>.jpg" under
        // MyApp.EXTERNAL_CACHE_PATH, so repeated captures get distinct files.
        String fileName = String.valueOf(System.currentTimeMillis()) + IMG_FILE_EXTENSION;
        String filePath = MyApp.EXTERNAL_CACHE_PATH + "/" + fileName;
        return Uri.fromFile(new File(filePath));
    }

    private Uri getCropPhotoCacheUri() {
        // The "_cache" suffix keeps the crop output apart from a capture made in the same
        // millisecond, since both use the same directory and timestamp pattern.
        String fileName = String.valueOf(System.currentTimeMillis()) + "_cache" + IMG_FILE_EXTENSION;
        String filePath = MyApp.EXTERNAL_CACHE_PATH + "/" + fileName;
        return Uri.fromFile(new File(filePath));
    }

    /**
     * Needs only the storage permission; when it is missing nothing is started.
     */
    public void doPickPhotoFromGallery() {
        mCurPickWay = PHOTO_GALLERY;
        boolean permission =
                PermissionUtils.checkReadExternalStoragePermission(this);
        if (permission) {
            Intent getAlbum = new Intent(Intent.ACTION_PICK);
            getAlbum.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(getAlbum, REQUEST_CODE_GALLERY);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results fall through with no state change and no message.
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

    /**
     * Gallery picks arrive as a URI in data; a missing intent or URI shows an error toast and ends
     * the flow there.
     */
    private void onSelectFromGalleryResult(Intent data) {
        if (data == null) {
            ToastUtils.show(this, "选择图片文件出错", Toast.LENGTH_LONG);
        } else {
            mOriginPhotoUri = data.getData();

            if (mOriginPhotoUri == null) {
                ToastUtils.show(this, "选择图片文件出错", Toast.LENGTH_LONG);
            } else if (mNeedCrop) {
                doPhotoCrop(mOriginPhotoUri);
            } else {
                uploadImg(new File(mOriginPhotoUri.getPath()));
            }
        }
    }

    private void onCaptureFromCameraResult(Intent data) {

        if (mNeedCrop) {
            doPhotoCrop(mOriginPhotoUri);
        } else {
            uploadImg(new File(mOriginPhotoUri.getPath()));
        }
    }

    /**
     * Sends the image to the system crop action with JPEG output into a fresh cache URI; the
     * REQUEST_CODE_CROP result then uploads that file.
     */
    private void doPhotoCrop(Uri uri) {
        mCropPhotoUri = getCropPhotoCacheUri();

        Intent intent = new Intent("com.android.camera.action.CROP");
        //设置Uri及类型
        intent.setDataAndType(uri, "image/*");

        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCropPhotoUri);
        startActivityForResult(intent, REQUEST_CODE_CROP);
    }

    private void onCropResult(Intent data) {
        uploadImg(new File(mCropPhotoUri.getPath()));
    }

    /**
     * Two server steps: fetch an upload URL for this file name and ".jpg" type, then upload the
     * file to that URL. The same URL is then loaded into mImgInvoice, so the view shows what the
     * server holds. With no current device id nothing happens, not even the progress dialog.
     */
    private void uploadImg(File imgFile) {
        String deviceId = DeviceManager.getInstance().getCurDeviceId();
        String fileName = imgFile.getName();
        if (!TextUtils.isEmpty(deviceId)) {
            showProgressDlg(R.string.dlg_loading_upload);
            UASReqInvoice invoice = new UASReqInvoice();
            invoice.setTitle(fileName);
            invoice.setType(".jpg");

            uInvoiceUrlGetApi urlGetApi = new uInvoiceUrlGetApiImpl();
            urlGetApi.getInvoiceUrl(this, deviceId, invoice, new uInvoiceUrlGetApi.ResultListener() {
                @Override
                public void onSuccess(String invoiceUrl) {
                    invoiceUrl.split("/");
                    uInvoiceUploadApi invoiceUploadApi = new uInvoiceUploadApiImpl();
                    invoiceUploadApi.uploadInvoice(TakePhotoActivity.this, invoiceUrl, imgFile, new uInvoiceUploadApi.ResultListener() {
                        @Override
                        public void onSuccess(boolean success) {
                            // Every terminal callback dismisses the progress dialog shown above,
                            // whether it succeeds or fails.
                            dismissProgressDlg();
                            handleUploadSuccess(invoiceUrl);
                        }

                        @Override
                        public void onFailure(ErrorInfo error) {
                            dismissProgressDlg();
                            TakePhotoActivity.this.handleUploadError();
                            ToastUtils.show(getApplicationContext(), getString(R.string.toast_img_upload_failed));

                        }
                    });
                }

                @Override
                public void onFailure(ErrorInfo error) {
                    dismissProgressDlg();
                    // A failure at either step resets the placeholder views and mHasImg and shows
                    // the same toast.
                    TakePhotoActivity.this.handleUploadError();
                    ToastUtils.show(getApplicationContext(), getString(R.string.toast_img_upload_failed));
                }
            });
        }

    }

    /**
     * Deletes the current device's invoice; on success it clears the stored invoice URL in
     * DeviceExtraManager and finishes the given activity, on failure it toasts and stays. With no
     * device id no request is sent.
     */
    public boolean removeImg(Activity activity) {
        String deviceId = DeviceManager.getInstance().getCurDeviceId();
        if (!TextUtils.isEmpty(deviceId)) {
            showProgressDlg(R.string.dlg_loading_remove);
            uInvoiceDeleteApi api = new uInvoiceDeleteApiImpl();
            api.removeInvoice(this, deviceId, new uInvoiceDeleteApi.ResultListener() {
                @Override
                public void onSuccess(boolean success) {
                    dismissProgressDlg();
                    DeviceExtraManager.getInstance().cleanExtraDeviceInvoiceUrl();
                    isRemove =  success;
                    activity.finish();
                }

                @Override
                public void onFailure(ErrorInfo error) {
                    dismissProgressDlg();
                    ToastUtils.show(getApplicationContext(), getString(R.string.toast_img_remove_failed));
                    isRemove =  false;
                }
            });
        }
        return  isRemove;
    }

    /**
     * Shows an invoice URL obtained elsewhere; both branches turn preview on, so the placeholder
     * views are always updated, and an empty URL also clears mImgUrl.
     */
    public void handleImgUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            setHasPreview(true);
            handleUploadSuccess(url);
        } else {
            mImgUrl = "";
            setHasPreview(true);
            handleUploadError();
        }
    }

    /**
     * Hides the add prompt and shows mImgInvoice before loading; mHasImg stays unchanged until
     * Fresco reports the final image.
     */
    public void handleUploadSuccess(String url) {
        if (mHasPreview) {
            // Each lookup is null-checked, since findViewById returns null when the current layout
            // lacks that id.
            ImageView imgAdd = (ImageView) findViewById(R.id.img_add);
            TextView textAdd = (TextView) findViewById(R.id.text_add);
            if (imgAdd != null) {
                imgAdd.setVisibility(View.GONE);
            }

            if (textAdd != null) {
                textAdd.setVisibility(View.GONE);
            }

            if (mImgInvoice != null) {
                mImgInvoice.setVisibility(View.VISIBLE);
            }
        }
        loadInvoiceImg(url);

    }

    /**
     * Reverses the view changes of handleUploadSuccess and hides the hint; mHasImg is cleared even
     * when preview is off.
     */
    public void handleUploadError() {
        if (mHasPreview) {
            ImageView imgAdd = (ImageView) findViewById(R.id.img_add);
            TextView textAdd = (TextView) findViewById(R.id.text_add);
            TextView textImgHint = (TextView) findViewById(R.id.text_imghint);
            if (imgAdd != null) {
                imgAdd.setVisibility(View.VISIBLE);
            }

            if (textAdd != null) {
                textAdd.setVisibility(View.VISIBLE);
            }

            if (textImgHint != null) {
                textImgHint.setVisibility(View.GONE);
            }

            if (mImgInvoice != null) {
                mImgInvoice.setVisibility(View.GONE);
            }
        }
        mHasImg = false;
    }

    private void loadInvoiceImg(String url) {
        // An empty URL leaves the view and mImgUrl untouched.
        if (!TextUtils.isEmpty(url)) {
            this.mImgUrl = url;
            Uri uri = Uri.parse(url);
            // Progressive rendering shows a partial JPEG while it downloads; passing the old
            // controller lets Fresco reuse it, and tap-to-retry lets the user reload after a
            // failed fetch.
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri).setProgressiveRenderingEnabled(true).build();

            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setTapToRetryEnabled(true)
                    .setOldController(mImgInvoice.getController()).setControllerListener(new BaseControllerListener<ImageInfo>() {
                        // Runs once the full image is displayed: it reveals the hint in preview
                        // mode and sets mHasImg, so the next doUpload opens the preview.
                        @Override
                        public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                            if (mHasPreview) {
                                TextView textImgHint = (TextView) findViewById(R.id.text_imghint);
                                textImgHint.setVisibility(View.VISIBLE);
                            }
                            mHasImg = true;
                        }

                        // A failed image load is treated like a failed upload, restoring the add
                        // prompt and clearing mHasImg.
                        @Override
                        public void onFailure(String id, Throwable throwable) {
                            TakePhotoActivity.this.handleUploadError();
                        }
                    })
                    .build();
            mImgInvoice.setController(controller);
        }
    }
}
