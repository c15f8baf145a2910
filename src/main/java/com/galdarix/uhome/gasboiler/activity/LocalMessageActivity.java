/*
 * Loads one device's stored details from the server, shows them, and lets the user edit the name
 * and purchase date in child screens, open the product and safety instruction links, and keep a
 * backup photo of the purchase invoice. onCreate starts getMachlineMessage, and its success
 * callback chains into dowmLoadPic, so a single progress dialog covers both requests. The photo
 * path runs from showChangeImage through onActivityResult, optionally a crop step, then uploadPic
 * and UploadPictureUtils, which report back through handler. picUrl is the shared state for all of
 * this: a non-empty value means an invoice image exists, so tapping the image previews it instead
 * of offering a new one.
 */
package com.galdarix.uhome.gasboiler.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdarix.app.smartwater.net.CheckProductInstructionAPI;
import com.galdarix.app.smartwater.net.CheckSafetyInstructionAPI;
import com.galdarix.app.smartwater.net.DeletePictureAPI;
import com.galdarix.app.smartwater.net.DownloadPictureAPI;
import com.galdarix.app.smartwater.net.UploadPictureAPI;
import com.galdarix.app.smartwater.net.UserAPIGetMessage;
import com.galdarix.app.smartwater.net.bean.GetMessageBean;
import com.galdarix.app.smartwater.net.bean.ProductInstructionBean;
import com.galdarix.app.smartwater.net.bean.SafetyInstructionBean;
import com.galdarix.net.http.BasicResponse;
import com.galdarix.net.http.ISSHttpResponseHandler;
import com.galdarix.net.http.ISSRestClient;
import com.galdarix.net.http.dialog.ProgressDialog;
import com.galdarix.uhome.gasboiler.HaierApplication;
import com.galdarix.uhome.gasboiler.R;
import com.galdarix.uhome.gasboiler.consts.ConstServerMethod;
import com.galdarix.uhome.gasboiler.dialog.DialogViews_ImageCamera;
import com.galdarix.uhome.gasboiler.dialog.DialogViews_typeAsk;
import com.galdarix.uhome.gasboiler.utils.UploadPictureUtils;
import com.iss.imageloader.core.DisplayImageOptions;
import com.iss.imageloader.core.ImageLoader;
import com.iss.imageloader.core.assist.ImageScaleType;
import com.iss.view.photoview.PhotoView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LocalMessageActivity extends Activity implements View.OnClickListener {
	/**
	 * Static reference to the live instance, set in onCreate. onDestroy clears it only if it still
	 * points at this instance, so an older instance being torn down can't wipe a newer one's
	 * reference.
	 */
	public static LocalMessageActivity activity = null;
	/**
	 * MIME type sent with the crop request in startPhotoZoom.
	 */
	public static String IMAGE_UNSPECIFIED = "image/*";
	private TextView tv_local_name, tv_local_product_num, tv_local_birth,
			tv_buy_birth, tv_runtime, tv_producer, local_iamge_word;
	private DisplayImageOptions options;
	private ImageView golden_view;// 图片
	/**
	 * Request codes for the name and purchase-date screens. They sit apart from the literal codes
	 * 1 to 4 that onActivityResult uses for the photo flow.
	 */
	private static final int REQUEST_DEVICE_NAME = 100;
	private static final int REQUEST_BUY_TIME = 101;
	private String MachinthNmae = null;// 设备名称
	private String buyTime = null;// 购买时间
	private String produceTime = null;// 生产时间
	private ProgressDialog mProgressDialog;
	private String picUrl = null;// 发票上传的图片地址
	private RelativeLayout rl_pic_show;
	public static String photo_url = "";
	private PhotoView photoview;
	/**
	 * Timestamp taken when the camera is chosen. It names the cache file Camera_<millis>.jpg,
	 * which both saveMyBitmap and the request-code-2 branch rebuild from this value.
	 */
	private long cameraName;
	GetMessageBean getMessageBean;// 本机信息
	ProductInstructionBean productInstructionBean;
	SafetyInstructionBean safetyInstructionBean;
	String url;
	File file;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		setContentView(R.layout.activity_local_message);
		TextView mTitleView = (TextView) findViewById(R.id.title_bar_title);// 标题
		local_iamge_word = (TextView) findViewById(R.id.local_iamge_word);// 照片上面的提示文字
		rl_pic_show = (RelativeLayout) findViewById(R.id.rl_pic_show);
		photoview = (PhotoView) findViewById(R.id.photoview);

		ImageView iv_pic_back = (ImageView) findViewById(R.id.iv_pic_back);// 返回
		ImageView iv_pic_replay = (ImageView) findViewById(R.id.iv_pic_replay);// 重新拍照或选择图片
		ImageView iv_pic_del = (ImageView) findViewById(R.id.iv_pic_del);// 删除

		tv_local_name = (TextView) findViewById(R.id.tv_local_name);
		tv_local_product_num = (TextView) findViewById(R.id.tv_local_product_num);
		tv_local_birth = (TextView) findViewById(R.id.tv_local_birth);
		tv_buy_birth = (TextView) findViewById(R.id.tv_buy_birth);
		tv_runtime = (TextView) findViewById(R.id.tv_runtime);
		tv_producer = (TextView) findViewById(R.id.tv_producer);

		mTitleView.setText("本机信息");
		ImageView mLeftView = (ImageView) findViewById(R.id.title_bar_left_iv);
		mLeftView.setVisibility(View.VISIBLE);
		mLeftView.setImageResource(R.drawable.iamge_left);

		golden_view = (ImageView) findViewById(R.id.golden_view);
		golden_view.setOnClickListener(this);

		LinearLayout ll_local_name = (LinearLayout) findViewById(R.id.ll_local_name);
		ll_local_name.setOnClickListener(this);
		LinearLayout ll_local_buy_time = (LinearLayout) findViewById(R.id.ll_local_buy_time);
		ll_local_buy_time.setOnClickListener(this);
		LinearLayout ll_local_produce_prospectus = (LinearLayout) findViewById(R.id.ll_local_produce_prospectus);
		ll_local_produce_prospectus.setOnClickListener(this);
		LinearLayout ll_local_safe = (LinearLayout) findViewById(R.id.ll_local_safe);
		ll_local_safe.setOnClickListener(this);
		LinearLayout ll_title_left = (LinearLayout) findViewById(R.id.ll_title_left);
		ll_title_left.setOnClickListener(this);
		iv_pic_back.setOnClickListener(this);
		iv_pic_replay.setOnClickListener(this);
		iv_pic_del.setOnClickListener(this);
		// Images are cached in memory and on disk and decoded as RGB_565, which uses 2 bytes per
		// pixel instead of 4. resetViewBeforeLoading(false) keeps the old image visible while a
		// new one loads.
		options = new DisplayImageOptions.Builder()
				.resetViewBeforeLoading(false)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		// Starts the load chain; the progress dialog shown there is dismissed by dowmLoadPic's
		// callback or by the failure branch.
		getMachlineMessage();// 本机信息接口

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.golden_view:
			// With an existing image, opens the full-screen overlay and loads it into the zoomable
			// view; otherwise offers the camera or gallery choice.
			if (picUrl != null && !TextUtils.isEmpty(picUrl)) {
				rl_pic_show.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(picUrl, photoview,
						options);
			} else {
				showChangeImage(LocalMessageActivity.this);
			}
			break;
		case R.id.ll_local_name:
			startActivityForResult(
					MachineNameActivity
							.buildIntent(LocalMessageActivity.this, MachinthNmae),
					REQUEST_DEVICE_NAME);
			break;
		case R.id.ll_local_buy_time:
			// With no known purchase date, today's date in yyyy-MM-dd form from getDate is passed
			// as the starting value.
			if (buyTime != null && !TextUtils.isEmpty(buyTime)) {
				startActivityForResult(MachineBuyTimeActivity.buildIntent(
						LocalMessageActivity.this, buyTime, produceTime),
						REQUEST_BUY_TIME);
			} else {
				startActivityForResult(
						MachineBuyTimeActivity.buildIntent(
								LocalMessageActivity.this, getDate(),
								produceTime), REQUEST_BUY_TIME);
			}
			break;
		case R.id.ll_local_produce_prospectus:
			getProductInstructionn();
			break;
		case R.id.ll_local_safe:
			getSafetyInstruction();
			break;
		case R.id.iv_pic_back:
			rl_pic_show.setVisibility(View.GONE);
			break;
		case R.id.iv_pic_replay:
			rl_pic_show.setVisibility(View.GONE);
			showChangeImage(LocalMessageActivity.this);
			break;
		case R.id.iv_pic_del:
			// Asks for confirmation before deleting, but hides the overlay at once whatever the
			// answer.
			showDelPic(LocalMessageActivity.this, "");
			rl_pic_show.setVisibility(View.GONE);
			break;
		case R.id.ll_title_left:
			LocalMessageActivity.this.finish();
			break;
		}
	}

	@Override
	public void finish() {
		// Cancels every request on the shared async client, not only this screen's, so no pending
		// callback updates views after the activity closes.
		ISSRestClient.getAsyncClient().cancelAllRequests(true);
		super.finish();
	}

	@Override
	protected void onDestroy() {
		if (activity == this) {
			activity = null;
		}
		super.onDestroy();
	}

	/**
	 * 获取产品说明书
	 */
	public void getProductInstructionn() {
		// Requests the instruction link for this device. On code "00000" with a bean, it opens the
		// bean's URL in whatever app handles a VIEW intent; a null bean does nothing. Any other
		// code goes to the application's toLogin helper, whose boolean decides whether the server
		// message is also shown as a 2000 ms toast.
		showProgressDialog();
		String deviceid = ConstServerMethod.getMacId(LocalMessageActivity.this);
		CheckProductInstructionAPI api = new CheckProductInstructionAPI(deviceid);
		new ISSHttpResponseHandler(api, new BasicResponse.APIFinishCallback() {
			@Override
			public void OnRemoteApiFinish(BasicResponse response) {
				dismissProgressDialog();
				if (response.mRetCode
						.equals("00000")) {
					@SuppressWarnings("static-access")
					CheckProductInstructionAPI.CheckProductInstructionAPIResponse r = (CheckProductInstructionAPI.CheckProductInstructionAPIResponse) response;
					productInstructionBean = r.bean;
					if (productInstructionBean != null) {
						 Intent intent = new Intent();  
			             intent.setAction("android.intent.action.VIEW");  
			             intent.addCategory(Intent.CATEGORY_DEFAULT);
			             intent.setData(Uri.parse(productInstructionBean.getUrl()));  
			             startActivity(intent);
					}
				} else {
					boolean isToken = HaierApplication.toLogin(
							LocalMessageActivity.this, response.mRetInfo);
					if (isToken) {
						HaierApplication.ShowToast(LocalMessageActivity.this,
								response.mRetInfo, 2000);
					}
				}
			}
		});
		ISSRestClient.execute(api);
	}

	/**
	 * 获取产品安全说明
	 */
	public void getSafetyInstruction() {
		// Same flow as getProductInstructionn, but against the safety-instruction endpoint and
		// storing into safetyInstructionBean.
		showProgressDialog();
		String deviceid = ConstServerMethod.getMacId(LocalMessageActivity.this);
		CheckSafetyInstructionAPI api = new CheckSafetyInstructionAPI(deviceid);
		new ISSHttpResponseHandler(api, new BasicResponse.APIFinishCallback() {
			@Override
			public void OnRemoteApiFinish(BasicResponse response) {
				dismissProgressDialog();
				if (response.mRetCode
						.equals("00000")) {
					@SuppressWarnings("static-access")
					CheckSafetyInstructionAPI.CheckSafetyInstructionAPIResponse r = (CheckSafetyInstructionAPI.CheckSafetyInstructionAPIResponse) response;
					safetyInstructionBean = r.bean;
					if (safetyInstructionBean != null) {
						Intent intent = new Intent();  
			             intent.setAction("android.intent.action.VIEW");  
			             intent.addCategory(Intent.CATEGORY_DEFAULT);
			             intent.setData(Uri.parse(safetyInstructionBean.getUrl()));  
			             startActivity(intent);
					}
				} else {
					boolean isToken = HaierApplication.toLogin(
							LocalMessageActivity.this, response.mRetInfo);
					if (isToken) {
						HaierApplication.ShowToast(LocalMessageActivity.this,
								response.mRetInfo, 2000);
					}
				}
			}
		});
		ISSRestClient.execute(api);
	}

	/**
	 * 调用本机信息接口
	 */
	public void getMachlineMessage() {
		// The dialog is not dismissed on success here; dowmLoadPic's callback closes it, so one
		// spinner spans both requests.
		showProgressDialog();
		String userId = ConstServerMethod.getUserId(getApplicationContext());
		String deviceId = ConstServerMethod
				.getMacId(getApplicationContext());
		UserAPIGetMessage api = new UserAPIGetMessage(userId, deviceId);
		new ISSHttpResponseHandler(api, new BasicResponse.APIFinishCallback() {
			@Override
			public void OnRemoteApiFinish(BasicResponse response) {
				// "00000" is the success code every callback in this class checks.
				if (response.mRetCode
						.equals("00000")) {
					@SuppressWarnings("static-access")
					UserAPIGetMessage.GetMessageResponse r = (UserAPIGetMessage.GetMessageResponse) response;
					getMessageBean = r.bean;

					if (getMessageBean != null) {
						// These cached values seed the name and purchase-date edit screens opened
						// from onClick.
						MachinthNmae = getMessageBean.getDeviceName();
						buyTime = getMessageBean.getBuyTime();
						produceTime = getMessageBean.getProducedTime();
						tv_local_name.setText("产品名称："
								+ getMessageBean.getDeviceName());
						tv_local_product_num.setText("产品编码："
								+ getMessageBean.getMachineId());
						tv_local_birth.setText("产品日期："
								+ getMessageBean.getProducedTime());
						tv_buy_birth.setText("购买日期："
								+ getMessageBean.getBuyTime());
						// The run-time label is only rewritten when the server sends a value, so
						// an empty run time leaves the layout's own text.
						if (!TextUtils.isEmpty(getMessageBean.getRunTime())) {
							tv_runtime.setText("累计运行："
									+ getMessageBean.getRunTime() + "小时");
						}
						tv_producer.setText("生 产 商：重庆海尔热水器有限公司");
					}
					// Runs even when the bean is null, so the invoice image still loads and the
					// dialog still gets dismissed.
					dowmLoadPic();// 获取图片
				} else {
					dismissProgressDialog();
					boolean isToken = HaierApplication.toLogin(
							LocalMessageActivity.this, response.mRetInfo);
					if (isToken) {
						HaierApplication.ShowToast(LocalMessageActivity.this,
								response.mRetInfo, 2000);
					}
				}
			}
		});
		ISSRestClient.execute(api);
	}

	public static Intent buildIntent(Context context) {
		Intent intent = new Intent(context, LocalMessageActivity.class);
		return intent;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Codes 1 and 2 pass a picked or captured image to startPhotoZoom. Code 3 reads a bitmap
		// from the "data" extra; it arrives from the crop screen and also from the camera intent
		// launched in showChangeImage. Code 4 is PhotoActivity returning a file path in PHOTO_URL.
		if (requestCode == 2) {// 拍照
			File f = new File(getExternalCacheDir(), "Camera_" + cameraName
					+ ".jpg");
			startPhotoZoom(Uri.fromFile(f));
		} else if (requestCode == 1) {
			Uri uri = data.getData();
			startPhotoZoom(uri);
		} else if (requestCode == 3) {
			Bitmap photo = null;
			Bundle extras = null;
			// A null data makes getExtras throw, and the catch leaves extras null. A cancelled
			// result therefore falls through without changing anything.
			try {
				extras = data.getExtras();
			} catch (NullPointerException e) {
				e.printStackTrace();
			}

			if (extras != null) {
				photo = (Bitmap) extras.get("data");
				// The bitmap is written to the cache file before it is displayed and uploaded. A
				// null return means the write failed, and only a toast is shown.
				File file = saveMyBitmap(photo);
				if (file != null) {
					golden_view.setImageBitmap(photo);
					local_iamge_word
							.setText("本图片仅作为您备份发票的辅助信息，请妥善保管好您的原始发票");
					uploadPic(file);
				} else {
					HaierApplication.ShowToast(LocalMessageActivity.this,
							"照片保存失败！", 2000);
				}
			}
		} else if (requestCode == 4) {
			if (data != null) {
				String url = data.getStringExtra("PHOTO_URL");
				if (!TextUtils.isEmpty(url)) {
					File file = new File(url);
					ImageLoader.getInstance().displayImage("file://" + url,
							golden_view);
					local_iamge_word.setText("本图片仅作为您备份发票的辅助信息，请妥善保管好您的原始发票");
					uploadPic(file);
				}
			}
		} else if (requestCode == REQUEST_DEVICE_NAME) {
			// Updates both the label and MachinthNmae with the returned name.
			if (data != null
					&& resultCode == LocalMessageActivity.RESULT_OK) {
				MachinthNmae = data.getStringExtra("device_name");
				tv_local_name.setText("产品名称："
						+ data.getStringExtra("device_name"));
			}
		} else if (requestCode == REQUEST_BUY_TIME) {
			// Requires RESULT_OK, so backing out of the child screen keeps the previous date.
			if (data != null
					&& resultCode == LocalMessageActivity.RESULT_OK) {
				buyTime = data.getStringExtra("device_buyTime");
				tv_buy_birth.setText("购买日期：" + buyTime);
			}
		}
	}

	public void startPhotoZoom(Uri uri) {
		// Asks for a square 1:1 crop scaled to 300 by 300. return-data makes the cropped bitmap
		// come back inline in the "data" extra, which the request-code-3 branch reads.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, IMAGE_UNSPECIFIED);
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 3);
	}

	public void showChangeImage(Activity context) {
		DialogViews_ImageCamera tDialog = new DialogViews_ImageCamera(context,
				new DialogViews_ImageCamera.DialogViews() {
					@Override
					public void doOk() {
						// The timestamp is fixed before the camera launches, so saveMyBitmap later
						// writes to a file name tied to this capture.
						cameraName = System.currentTimeMillis();
						Intent intent = new Intent(
								MediaStore.ACTION_IMAGE_CAPTURE);
						startActivityForResult(intent, 3);
					}

					@Override
					public void doCancle() {
						// The gallery route goes to PhotoActivity with "1", and its path comes
						// back as request code 4.
						LocalMessageActivity.this.startActivityForResult(PhotoActivity
								.buildIntent(LocalMessageActivity.this, "1"), 4);
					}
				});
		tDialog.show();
	}

	/**
	 * 获取当前日期
	 */
	private String getDate() {
		// Uses the device's default time zone and locale, and builds a new formatter on each call.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date curDate = new Date(System.currentTimeMillis());
		String time = formatter.format(curDate);
		return time;
	}

	public File saveMyBitmap(Bitmap mBitmap) {
		// The same cameraName always gives the same file, so a second save in one camera session
		// replaces the first. Any I/O failure returns null.
		File f = new File(getExternalCacheDir(), "Camera_" + cameraName
				+ ".jpg");
		FileOutputStream fOut = null;
		try {
			f.createNewFile();
			fOut = new FileOutputStream(f);
			// PNG is lossless, so the quality argument of 100 has no effect on the output.
			mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
			fOut.flush();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			// Closes the stream on both success and failure paths; a failure while closing is only
			// logged and does not change the return value.
			if (fOut != null) {
				try {
					fOut.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return f;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back without auto-repeat closes the preview overlay first if it is open; otherwise it
		// finishes the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			if (rl_pic_show.getVisibility() == View.VISIBLE) {
				rl_pic_show.setVisibility(View.GONE);
			} else {
				LocalMessageActivity.this.finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	public void uploadPic(File file) {
		// The dialog stays up across both the address request and the file transfer, until handler
		// or the failure branch below dismisses it.
		showProgressDialog();
		String deviceId = ConstServerMethod
				.getMacId(getApplicationContext());
		UploadPictureAPI api = new UploadPictureAPI(deviceId);
		new ISSHttpResponseHandler(api, new BasicResponse.APIFinishCallback() {
			@Override
			public void OnRemoteApiFinish(BasicResponse response) {
				if (response.mRetCode
						.equals("00000")) {
					@SuppressWarnings("static-access")
					UploadPictureAPI.UploadPictureAPIResponse r = (UploadPictureAPI.UploadPictureAPIResponse) response;
					String url = r.jsonData;
					// picUrl takes the server address before the transfer ends; handler then
					// replaces it with the local path or clears it.
					picUrl = url;
					UploadPictureUtils.uploadFile(file, url, handler);
				} else {
					dismissProgressDialog();
					boolean isToken = HaierApplication.toLogin(
							LocalMessageActivity.this, response.mRetInfo);
					if (isToken) {
						HaierApplication.ShowToast(LocalMessageActivity.this,
								response.mRetInfo, 2000);
					}
				}
			}
		});
		ISSRestClient.execute(api);
	}

	public void dowmLoadPic() {
		// Shows no dialog of its own; it relies on the one getMachlineMessage opened, and
		// dismisses it whatever the result.
		String deviceId = ConstServerMethod
				.getMacId(getApplicationContext());
		DownloadPictureAPI api = new DownloadPictureAPI(deviceId);
		new ISSHttpResponseHandler(api, new BasicResponse.APIFinishCallback() {
			@Override
			public void OnRemoteApiFinish(BasicResponse response) {
				dismissProgressDialog();
				if (response.mRetCode
						.equals("00000")) {
					@SuppressWarnings("static-access")
					DownloadPictureAPI.DownloadPictureAPIResponse r = (DownloadPictureAPI.DownloadPictureAPIResponse) response;
					// A non-success code leaves picUrl and the placeholder image as they were, so
					// tapping the image then offers a new photo.
					picUrl = r.jsonData;
					ImageLoader.getInstance().displayImage(picUrl,
							golden_view, options);
					local_iamge_word.setText("本图片仅作为您备份发票的辅助信息，请妥善保管好您的原始发票");
				}
			}
		});
		ISSRestClient.execute(api);
	}

	public void delLoadPic() {
		showProgressDialog();
		String deviceId = ConstServerMethod
				.getMacId(getApplicationContext());
		DeletePictureAPI api = new DeletePictureAPI(deviceId);
		new ISSHttpResponseHandler(api, new BasicResponse.APIFinishCallback() {
			@Override
			public void OnRemoteApiFinish(BasicResponse response) {
				dismissProgressDialog();
				if (response.mRetCode
						.equals("00000")) {
					HaierApplication.ShowToast(LocalMessageActivity.this,
							"删除成功", 2000);
					// Restores the placeholder and clears picUrl, so the next tap on the image
					// offers a new photo instead of a preview.
					golden_view.setImageResource(R.drawable.copy_bill);
					picUrl = null;
					local_iamge_word.setText("备份发票可以帮您记录购买信息");
				} else {
					HaierApplication.ShowToast(LocalMessageActivity.this,
							response.mRetInfo, 2000);
				}
			}
		});
		ISSRestClient.execute(api);
	}

	/**
	 * Built during field initialisation on the main thread, so the no-argument Handler binds to
	 * the main looper and handleMessage can touch views. what 0 carries the local image path in
	 * obj; what 1 means the upload failed.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				dismissProgressDialog();
				String imgurl = (String) msg.obj;
				picUrl = "file://" + imgurl;
				HaierApplication.ShowToast(LocalMessageActivity.this, "上传备份成功",
						2000);
				break;
			case 1:
				dismissProgressDialog();
				picUrl = null;
				// On failure the placeholder replaces the already-shown photo, keeping the image
				// in step with the cleared picUrl.
				golden_view.setImageResource(R.drawable.copy_bill);
				HaierApplication.ShowToast(LocalMessageActivity.this, "上传备份失败",
						2000);
				break;
			}
		};
	};

	public void showDelPic(Activity context, String content) {
		// Confirming runs delLoadPic; cancelling does nothing.
		DialogViews_typeAsk tDialog = new DialogViews_typeAsk(context, true,
				new DialogViews_typeAsk.DialogViews_ask() {
					@Override
					public void doOk() {
						delLoadPic();
					}

					@Override
					public void doCancel() {
					}
				});
		tDialog.setContentText("确定要删除已备份的发票吗？");
		tDialog.setTitleText("温馨提示");
		tDialog.show();
	}

	private void showProgressDialog() {
		// One dialog is created lazily and reused. Cancelling it cancels every request on the
		// shared client, which stops any chain in progress.
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(LocalMessageActivity.this,
					true, new ProgressDialog.OnCancelListener() {
						@Override
						public void onCancel() {
							ISSRestClient.getAsyncClient().cancelAllRequests(true);
						}
					});
		}
		// The isShowing check keeps repeated calls from showing the dialog twice.
		if (!mProgressDialog.isShowing()) {
			mProgressDialog.show();
		}
	}

	private void dismissProgressDialog() {
		// Does nothing if the dialog was never created.
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
	}
}
