/*
 * Shows one full-screen image that introduces the app's functions. The image is one of two
 * drawables, chosen by the string extra that bulidIntent stores. Tapping the title-bar left area
 * closes the screen, and onDestroy recycles the decoded bitmap.
 */
package com.galdarix.uhome.gasboiler.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdarix.uhome.gasboiler.R;
import com.iss.loghandler.Log;

/**
 * 功能介绍页面
 */
public class FunctionIntroductionActivity extends Activity implements
		View.OnClickListener {
	private ImageView iv_function;
	/**
	 * Extra key shared by bulidIntent, which writes it, and onCreate, which reads it.
	 */
	private static final String ABOUT_BEAN = "aboutBean";
	/**
	 * Kept as a field so that onDestroy can recycle the bitmap decoded here.
	 */
	private Bitmap mBitmap;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_function);
		TextView mTitleView = ((TextView) findViewById(R.id.title_bar_title));
		LinearLayout ll_title_left = (LinearLayout) findViewById(R.id.ll_title_left);
		mTitleView .setText("功能介绍");
		ImageView mLeftView = (ImageView) findViewById(R.id.title_bar_left_iv);
        iv_function=	(ImageView) findViewById(R.id.iv_function);
		mLeftView.setVisibility(View.VISIBLE);
		mLeftView.setImageResource(R.drawable.iamge_left);
		ll_title_left.setOnClickListener(this);
		
		// Callers must supply the extra, because a null value throws here. "19" selects app_water;
		// any other string, such as "7", selects app_gas.
		if(getIntent().getStringExtra(ABOUT_BEAN).equals("19")){
		 mBitmap=BitmapFactory.decodeResource(getResources(),R.drawable.app_water);
		 iv_function.setImageBitmap(mBitmap);

		}else{
		 mBitmap=BitmapFactory.decodeResource(getResources(),R.drawable.app_gas);
		
		 iv_function.setImageBitmap(mBitmap);}


	}

	/**
	 * Builds the only intent shape that onCreate reads; data becomes the image selector.
	 */
	public static Intent bulidIntent(Context context,String data) {
		Intent intent = new Intent(context, FunctionIntroductionActivity.class);
		intent.putExtra(ABOUT_BEAN,data);
		return intent;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_title_left:
			finish();
			break;
		default:
			break;
		}
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// recycle frees the pixel memory; this is safe here because the activity is finishing and
		// will not draw the image again.
		if(mBitmap!=null){
			Log.i("devlog","recycle       ");
			mBitmap.recycle();
		}
		
	}

}
