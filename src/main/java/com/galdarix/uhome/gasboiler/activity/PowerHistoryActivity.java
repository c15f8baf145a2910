/*
 * Lists energy-use history, one row per month. onCreate sets up the title bar and list, then
 * getPowerCurveHistory requests the history for the stored MAC and user ids. On success the
 * returned list is sorted by month and handed to a PowerHistoryAdapter on the ListView. On failure
 * the login check and a toast handle the server message.
 */
package com.galdarix.uhome.gasboiler.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galdarix.app.smartwater.net.ControlAPIGetPowerCurveHistory;
import com.galdarix.app.smartwater.net.bean.PowerCuverBean;
import com.galdarix.net.http.BasicResponse;
import com.galdarix.net.http.ISSHttpResponseHandler;
import com.galdarix.net.http.ISSRestClient;
import com.galdarix.uhome.gasboiler.HaierApplication;
import com.galdarix.uhome.gasboiler.R;
import com.galdarix.uhome.gasboiler.adapter.PowerHistoryAdapter;
import com.galdarix.uhome.gasboiler.consts.ConstServerMethod;

import java.util.Collections;
import java.util.Comparator;

public class PowerHistoryActivity extends Activity implements
		View.OnClickListener {
	/**
	 * Stays without an adapter, so the list is empty, until a successful non-empty reply arrives.
	 */
	private ListView ll_power_history;
	private PowerHistoryAdapter powerHistoryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_power_history);
        ((TextView)findViewById(R.id.title_bar_title)).setText("能耗历史");
        
        ImageView mLeftView = (ImageView)findViewById(R.id.title_bar_left_iv);
        mLeftView.setVisibility(View.VISIBLE);
        mLeftView.setImageResource(R.drawable.iamge_left);
        
        ll_power_history = (ListView) this.findViewById(R.id.lv_power_history);
        findViewById(R.id.ll_title_left).setOnClickListener(this);
        // Runs after the ListView lookup, because the callback sets its adapter.
        getPowerCurveHistory();
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_title_left: {
			finish();
			break;
		}
		default:
			break;
		}
	}

	public static Intent buildIntent(Context context) {
		return new Intent(context, PowerHistoryActivity.class);
	}
	
	private void getPowerCurveHistory(){
        String mac = ConstServerMethod.getMacId(getApplicationContext());
        String userid = ConstServerMethod.getUserId(getApplicationContext());
		ControlAPIGetPowerCurveHistory getAPI = new ControlAPIGetPowerCurveHistory(mac, userid);
        
        // The callback runs when the request started by execute below finishes, and it is where
        // the list gets filled.
        new ISSHttpResponseHandler(getAPI,new BasicResponse.APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(BasicResponse response) {
                if(response.mRetCode.equals("00000")){
                	ControlAPIGetPowerCurveHistory.GetPowerCuverAPIResponse getAPIResponse = (ControlAPIGetPowerCurveHistory.GetPowerCuverAPIResponse) response;
            		// A null or empty history leaves the list empty and shows no message.
            		if(getAPIResponse.powerCuverBean ==null || getAPIResponse.powerCuverBean.size()<=0){
            			
            		}else{
            			// Sorts in place in descending order of month read as an integer, so the
            			// largest month value is the first row; a month string that is not an
            			// integer makes parseInt throw.
            			Collections.sort(getAPIResponse.powerCuverBean, new Comparator<PowerCuverBean>() {
            		         @Override
            		         public int compare(PowerCuverBean lhs, PowerCuverBean rhs) {
            		                   int code1 = Integer.parseInt(lhs.month);
            		                   int code2 = Integer.parseInt(rhs.month);
            		                   return code1 < code2 ? 1 : -1;
            		         }
            		    });
            			// The adapter is built on the sorted list itself, so row order follows the
            			// sort above.
            			powerHistoryAdapter = new PowerHistoryAdapter(PowerHistoryActivity.this, getAPIResponse.powerCuverBean);
                        ll_power_history.setAdapter(powerHistoryAdapter);
            		}
                }else { // 未登陆或其他
    				// A failed reply goes to the application's login check with the server
    				// message, and the toast appears only when that check returns true.
    				boolean isToken = HaierApplication.toLogin(PowerHistoryActivity.this, response.mRetInfo);
    				if (isToken) {
    					HaierApplication.ShowToast(PowerHistoryActivity.this, response.mRetInfo, 0);
    				} 
                }
            }

        });
        ISSRestClient.execute(getAPI, PowerHistoryActivity.this);
	
	}

}
