/*
 * Lets the user pick a photo from PhotoActivity.currentPicBeans, shown in a grid. On "完成" it
 * returns that photo's path to the caller with result code 4 and also stores it in
 * LocalMessageActivity.photo_url. Selection is tracked both in each PicBean's isSelect flag and in
 * mSelectList, whose last entry is the one returned. Because the beans are shared with
 * PhotoActivity, onDestroy clears every flag. A separate path saves a bitmap to the external cache
 * under a timestamped name and uploads it; saveMyBitmap must run before uploadPic, and the upload
 * result arrives through the Handler.
 */
package com.galdarix.uhome.gasboiler.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdarix.app.smartwater.net.UploadPictureAPI;
import com.galdarix.net.http.BasicResponse;
import com.galdarix.net.http.ISSHttpResponseHandler;
import com.galdarix.net.http.ISSRestClient;
import com.galdarix.net.http.dialog.ProgressDialogUtil;
import com.galdarix.uhome.gasboiler.HaierApplication;
import com.galdarix.uhome.gasboiler.R;
import com.galdarix.uhome.gasboiler.adapter.AddImagesAdapter;
import com.galdarix.uhome.gasboiler.bean.PicBean;
import com.galdarix.uhome.gasboiler.consts.ConstServerMethod;
import com.galdarix.uhome.gasboiler.utils.UploadPictureUtils;
import com.iss.imageloader.core.ImageLoader;
import com.iss.imageloader.core.listener.PauseOnScrollListener;
import com.iss.loghandler.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class AddPhotoActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
	public static final String TAG = "AddPhotoActivity";

	/** 用来显示照片的GridView */
	private GridView mGridView;

	/** 已选中的图片的list */
	public ArrayList<PicBean> mSelectList;

	/**
	 * This is the same list object as PhotoActivity.currentPicBeans, not a copy, so flag changes
	 * here are visible there.
	 */
	private ArrayList<PicBean> mAllList;

	private AddImagesAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_add_photos);

		initView();
		initData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Resetting the shared flags means the next visit to this screen starts with nothing
		// selected.
		if (mAllList != null) {
			for (PicBean bean : mAllList) {
				bean.isSelect = false;
			}
		}

		mSelectList = null;
	}

	private void initView() {
		mGridView = (GridView) findViewById(R.id.grid);
		mGridView.setOnItemClickListener(this);
		
		LinearLayout ll_title_left = (LinearLayout) findViewById(R.id.ll_title_left);
		ll_title_left.setOnClickListener(this);
		TextView mTitleView = (TextView) findViewById(R.id.title_bar_title);
		mTitleView.setText("选择照片");
		ImageView mLeftView = (ImageView) findViewById(R.id.title_bar_left_iv);
		mLeftView.setVisibility(View.VISIBLE);
		mLeftView.setImageResource(R.drawable.iamge_left);
		TextView mRigthView = (TextView) findViewById(R.id.title_bar_right_tv);
		mRigthView.setText("完成");
		mRigthView.setVisibility(View.VISIBLE);
		mRigthView.setOnClickListener(this);
	}

	private void initData() {
		mAllList = PhotoActivity.currentPicBeans;

		mSelectList = new ArrayList<>();

		adapter = new AddImagesAdapter(getApplicationContext());
		mGridView.setAdapter(adapter);
		mGridView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true, null));
		adapter.setData(mAllList);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (parent.getId()) {
		case R.id.grid:
			ImageView imageView = (ImageView) view.findViewById(R.id.iv_red_draw);

			// Tapping an already selected photo deselects it.
			if (mAllList.get(position).isSelect) {
				// 已经被选中了
				mAllList.get(position).isSelect = false;

				int len = mSelectList.size();
				for (int i = 0; i < len; i++) {
					// Entries are matched by their size field. After each removal, len and i step
					// back so the element shifted into slot i is still checked and the loop stays
					// in bounds.
					if (mSelectList.get(i).size.equals(mAllList.get(position).size)) {
						mSelectList.remove(i);
						len--;
						i--;
					}
				}

				// Only this cell's icon is changed directly; the adapter is not notified on
				// deselect.
				imageView.setImageResource(R.drawable.icon_photo_no);

				// The list is then emptied outright, so a deselect leaves nothing selected.
				mSelectList.clear();

			} else {
				// Choosing a photo while one is already chosen clears every isSelect flag first,
				// and then marks only this one. notifyDataSetChanged redraws the grid so the
				// earlier cell loses its mark. Earlier entries stay in mSelectList, and Done uses
				// the last, newest one.
				if (mSelectList != null && mSelectList.size() > 0) {
					for (PicBean bean : mAllList) {
						if (bean.isSelect) {
							bean.isSelect = false;
						}
					}
				}

				mAllList.get(position).isSelect = true;
				mSelectList.add(mAllList.get(position));

				imageView.setImageResource(R.drawable.icon_photo_ok);

				adapter.notifyDataSetChanged();
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.ll_title_left:
			finish();
			break;
		case R.id.title_bar_right_tv:
			// With nothing selected, a toast asks the user to pick a photo and the screen stays
			// open.
			if (mSelectList != null && mSelectList.size() > 0) {
				LocalMessageActivity.photo_url = mSelectList.get(mSelectList.size() - 1).url;
				file = new File(mSelectList.get(mSelectList.size() - 1).url);
				Log.i("imageUrl", mSelectList.get(mSelectList.size() - 1).url);
				Intent intent = new Intent();
				intent.putExtra("PHOTO_URL", mSelectList.get(mSelectList.size() - 1).url);
				setResult(4,intent);
				finish();
			}else {
				HaierApplication.ShowToast(this, "请选择照片", 2 * 1000);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Receives the upload outcome sent to UploadPictureUtils.uploadFile. For what values 0 and 1
	 * it dismisses the progress dialog before showing the success or failure toast.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case 0:// 上传图片成功
				ProgressDialogUtil.dismissProgressDialog();
				HaierApplication.ShowToast(AddPhotoActivity.this, "上传备份成功", 2 * 1000);
				break;
			case 1:
				ProgressDialogUtil.dismissProgressDialog();
				HaierApplication.ShowToast(AddPhotoActivity.this, "上传备份失败", 2 * 1000);
				// 上传图片失败
				break;
			}
		}
	};
	/**
	 * Set by Done to the chosen photo and by uploadPic to the cached capture.
	 */
	File file;
	String url;

	/**
	 * Asks the server, keyed by the bound device's MAC id, for an upload destination, then sends
	 * the cached image there. Failure codes go through HaierApplication.toLogin, and the server
	 * message is shown only when that returns true.
	 */
	public void uploadPic() {
		String deviceId = ConstServerMethod.getMacId(getApplicationContext());
		UploadPictureAPI api = new UploadPictureAPI(deviceId);
		new ISSHttpResponseHandler(api, new BasicResponse.APIFinishCallback() {
			@Override
			public void OnRemoteApiFinish(BasicResponse response) {
				if (response.mRetCode.equals("00000")) {
					UploadPictureAPI.UploadPictureAPIResponse r = (UploadPictureAPI.UploadPictureAPIResponse) response;
					// The response's jsonData serves as the destination URL for the file upload.
					String url = r.jsonData;

					// Rebuilds the name that saveMyBitmap produced from cameraName, so the save
					// must happen first. Before any save cameraName is 0, giving Camera_0.jpg.
					file = new File(getExternalCacheDir(),"Camera_" + cameraName + ".jpg");

					// The upload's outcome comes back through handler: 0 on success, 1 on failure.
					UploadPictureUtils.uploadFile(file, url, handler);

				} else {
					boolean isToken = HaierApplication.toLogin(AddPhotoActivity.this, response.mRetInfo);
					if (isToken) {
						HaierApplication.ShowToast(AddPhotoActivity.this, response.mRetInfo, 2 * 1000);
					}
				}
			}
		});

		ISSRestClient.execute(api);

	}

	/**
	 * Millisecond timestamp of the last saveMyBitmap call, shared with uploadPic so it can locate
	 * the file.
	 */
	private long cameraName;

	/**
	 * 保存Bitmap到应用的外部缓存目录中
	 * 
	 * @param mBitmap
	 * @throws IOException
	 */
	public void saveMyBitmap(Bitmap mBitmap) throws IOException

	{
		// A timestamp of 123456 gives the file Camera_123456.jpg in getExternalCacheDir().
		cameraName = System.currentTimeMillis();
		File f = new File(getExternalCacheDir(), "Camera_" + cameraName + ".jpg");
		f.createNewFile();
		FileOutputStream fOut = null;
		try {
			fOut = new FileOutputStream(f);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		// The bitmap is written as PNG; the quality argument 100 has no effect for this lossless
		// format.
		mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
		try {
			// Flush and close each catch their own IOException, so a failure in flush still lets
			// close run.
			fOut.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			fOut.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
