/*
 * Sets up a screen that shows four image views and registers this activity as the click listener
 * for the replay, ok and delete images, whose handler does nothing.
 */
package com.galdarix.uhome.gasboiler.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;

import com.galdarix.uhome.gasboiler.R;

public class MyCameraActivity extends Activity implements
		OnClickListener{
	private ImageView iv_mycamera;
	private ImageView mycamera_replay;
	private ImageView mycamera_ok;
	private ImageView mycamera_del;
	
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	// Window features must be requested before setContentView, or Android throws an
    	// AndroidRuntimeException.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycamera);
        
		iv_mycamera = (ImageView) findViewById(R.id.iv_mycamera);
		mycamera_replay = (ImageView) findViewById(R.id.mycamera_replay);
		mycamera_ok = (ImageView) findViewById(R.id.mycamera_ok);
		mycamera_del=(ImageView) findViewById(R.id.mycamera_del);
	
    	// All three buttons share one listener, so onClick would have to tell them apart by the
    	// view's id; iv_mycamera is looked up but given no listener.
    	mycamera_replay.setOnClickListener(this);		
    	mycamera_ok.setOnClickListener(this);
    	mycamera_del.setOnClickListener(this);
        
    }

	@Override
	public void onClick(View v) {
	}
    
   
}
