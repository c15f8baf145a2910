/*
 * Shows the alarm history for the current device and lets the user pick rows and delete them on
 * the server. getErrorInfo fills mList when the screen is created. The title-bar label switches
 * between a read-only adapter and an edit adapter, and the edit adapter reports each row tick back
 * through handler. handler and the select-all checkbox listener both keep delBean (the rows chosen
 * for deletion) and each row's ShowDeleteFlag in step. The delete button asks for confirmation;
 * getDeleteErrorInfo then sends the chosen ids and, on success, removes those rows from mList and
 * rebuilds the list.
 */
package com.galdarix.uhome.gasboiler.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galdarix.app.smartwater.net.SelectAPIBugAlarmInfo;
import com.galdarix.app.smartwater.net.SelectAPIDeleteAlarmInfo;
import com.galdarix.app.smartwater.net.bean.AlarmBean;
import com.galdarix.net.http.BasicResponse;
import com.galdarix.net.http.BasicResponse.APIFinishCallback;
import com.galdarix.net.http.ISSHttpResponseHandler;
import com.galdarix.net.http.ISSRestClient;
import com.galdarix.uhome.gasboiler.HaierApplication;
import com.galdarix.uhome.gasboiler.R;
import com.galdarix.uhome.gasboiler.adapter.HistoryErrorEditAdapter;
import com.galdarix.uhome.gasboiler.adapter.HistoryErrorNomalAdapter;
import com.galdarix.uhome.gasboiler.consts.ConstServerMethod;
import com.galdarix.uhome.gasboiler.dialog.DialogViews_typeAsk;

import java.util.ArrayList;

/**
 * 故障信息历史编辑
 */
@SuppressLint("ResourceAsColor")
public class HistoryErrorEditActivity extends Activity implements OnClickListener , OnItemClickListener{
	private ListView mListView;
	private TextView mRigthView;
	/**
	 * Rows shown in the list. Each successful load replaces it outright, and a successful delete
	 * shrinks it in place; it can become null when the server sends no list.
	 */
	private ArrayList<AlarmBean> mList = new ArrayList<AlarmBean>();

	private CheckBox error_icon_selector;
	private HistoryErrorEditAdapter mEditAdapter;
	private HistoryErrorNomalAdapter mHistoryNomalAdapter;

	private LinearLayout all_choose;
	private Button btn_phone_tell;
	private Button btn_error_del;
	/**
	 * Rows chosen for deletion. Select-all fills it with the same AlarmBean objects held in mList,
	 * so List.remove and removeAll can match them against mList.
	 */
	private ArrayList<AlarmBean> delBean = new ArrayList<AlarmBean>();
	View mView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (mView == null) {
			mView = LayoutInflater.from(this).inflate(R.layout.history_error,
					null);
			mView.setBackgroundResource(R.color.service_bg);
		}
		setContentView(mView);
		LinearLayout chooseLayout = (LinearLayout) this
				.findViewById(R.id.all_choose);
		// chooseLayout and all_choose are found by the same id, so this background goes on the
		// select-all bar that edit mode shows and hides.
		chooseLayout.setBackgroundResource(R.drawable.error_bg);
		TextView mTitleView = (TextView) findViewById(R.id.title_bar_title);
		all_choose = (LinearLayout) findViewById(R.id.all_choose);
		
		mTitleView.setText(R.string.error_history_info);
		LinearLayout ll_title_left = (LinearLayout) findViewById(R.id.ll_title_left);
		ll_title_left.setOnClickListener(this);
		ImageView mLeftView = (ImageView) findViewById(R.id.title_bar_left_iv);
		mLeftView.setVisibility(View.VISIBLE);
		mLeftView.setImageResource(R.drawable.iamge_left);

		mRigthView = (TextView) findViewById(R.id.title_bar_right_tv);
		mRigthView.setText(R.string.history_error_edit_tv);
		mRigthView.setVisibility(View.VISIBLE);
		mRigthView.setOnClickListener(this);

		mListView = (ListView) findViewById(R.id.history_error_list);
		btn_phone_tell = (Button) findViewById(R.id.btn_phone_tell_test);
		btn_phone_tell.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				showTellPhone(HistoryErrorEditActivity.this, "");
			}
		});
		btn_error_del = (Button) findViewById(R.id.btn_error_del);
		error_icon_selector = (CheckBox) findViewById(R.id.error_icon_selector);
		btn_error_del.setOnClickListener(this);
		// The list starts empty and is filled only when this request's callback reports success.
		getErrorInfo();
		mListView.setOnItemClickListener(this);
		error_icon_selector.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				// Checking select-all flags every row, rebuilds delBean from mList and redraws
				// with a fresh edit adapter. Nothing happens when mList is null or empty.
				if (isChecked) {
					if (mList != null && mList.size() > 0) {
						delBean.clear();
						for (AlarmBean aMList : mList) {
							aMList.ShowDeleteFlag = true;
							delBean.add(aMList);
						}
						mEditAdapter = new HistoryErrorEditAdapter(HistoryErrorEditActivity.this, mList, handler);
						mListView.setAdapter(mEditAdapter);
						return;
					}
				} else {
					// Unchecking clears the flags only when nothing or everything is selected.
					// Example with three rows all selected: if handler's case 1 drops one, delBean
					// holds 2 of 3, neither branch runs, and the other two rows stay flagged.
					if (mList != null && mList.size() > 0 && delBean != null && delBean.size() < 1) {
						for (AlarmBean aMList : mList) {
							aMList.ShowDeleteFlag = false;
						}
						mEditAdapter = new HistoryErrorEditAdapter(HistoryErrorEditActivity.this, mList, handler);
						mListView.setAdapter(mEditAdapter);
						return;
					}else if (mList != null && mList.size() > 0 && delBean != null
							&& delBean.size() == mList.size()) {
						for (AlarmBean aMList : mList) {
							aMList.ShowDeleteFlag = false;
						}
						// Emptying delBean here means unchecking select-all on a full selection
						// also drops the selection, not just the ticks.
						delBean.clear();
						mEditAdapter = new HistoryErrorEditAdapter(HistoryErrorEditActivity.this, mList,
								handler);
						mListView.setAdapter(mEditAdapter);
						return;
					}
				} 
			}
		});
	}

	@Override
	public void onClick(View v) {
		// The label's text is the only record of the current mode. The edit branch compares it
		// with the literal "编辑", and the cancel branch with "取消".
		switch (v.getId()) {
		case R.id.ll_title_left:
			this.finish();
			break;
		case R.id.title_bar_right_tv:// 编辑
			if (mList != null && mList.size() > 0
					&& mRigthView.getText().toString().equals("编辑")) {
				mEditAdapter = new HistoryErrorEditAdapter(this, mList,
						handler);
				mListView.setAdapter(mEditAdapter);
				all_choose.setVisibility(View.VISIBLE);
				mRigthView.setText("取消");
				btn_error_del.setVisibility(View.VISIBLE);
				btn_phone_tell.setVisibility(View.GONE);
			} else if (mList != null && mList.size() > 0
					&& mRigthView.getText().toString().equals("取消")) {
				mHistoryNomalAdapter = new HistoryErrorNomalAdapter(
						this, mList);
				mListView.setAdapter(mHistoryNomalAdapter);
				mRigthView.setText("编辑");
				all_choose.setVisibility(View.GONE);
				btn_error_del.setVisibility(View.GONE);
				btn_phone_tell.setVisibility(View.VISIBLE);
			}else {
				// Reached when the list is null or empty, or when the label matches neither
				// literal.
				HaierApplication.ShowToast(HistoryErrorEditActivity.this, "无故障信息", 2000);
			}
			break;
		case R.id.btn_error_del://删除
			// This non-empty check is the precondition for getDeleteErrorInfo, which trims one
			// trailing comma and throws on an empty selection.
			if (delBean != null && delBean.size() > 0) {
				showDelErrorMessage(this, "");
			} else {
				HaierApplication.ShowToast(HistoryErrorEditActivity.this, "请先选择要删除的信息", 2000);
			}
			break;
		}
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position,
			long arg3) {
		boolean isadapter = true;
		if (isadapter) {
			// Opens the detail screen with this row's alarm code and the current device MAC.
			// position indexes mList directly.
			startActivity(HistoryErrorInfoActivity.buildIntent(
					HistoryErrorEditActivity.this,mList.get(position).getAlerm_code(),ConstServerMethod.getMacId(HistoryErrorEditActivity.this)));
		}
	}
	public static Intent buildIntent(Context c) {
		Intent i = new Intent(c, HistoryErrorEditActivity.class);
		return i;
	}

	// 获取历史故障信息
	private void getErrorInfo() {
		String deviceId = ConstServerMethod.getMacId(this.getApplicationContext());
		String userId = ConstServerMethod.getUserId(this.getApplicationContext());
		SelectAPIBugAlarmInfo api = new SelectAPIBugAlarmInfo(deviceId,userId);
		APIFinishCallback callback = new APIFinishCallback() {
			@Override
			public void OnRemoteApiFinish(BasicResponse response) {
				// "00000" is the only code treated as success. Any other code goes to
				// HaierApplication.toLogin, and its message is toasted only when that call returns
				// true.
				if (response.mRetCode.equals("00000")) {
					SelectAPIBugAlarmInfo.BugAlarmInfoAPIResponse r = (SelectAPIBugAlarmInfo.BugAlarmInfoAPIResponse) response;
					// mList is replaced, not merged. A null result is stored as is, which is why
					// the other handlers test mList for null.
					mList = r.mAlarmList;
					if(mList!=null&&mList.size()>0){
						mHistoryNomalAdapter = new HistoryErrorNomalAdapter(
								HistoryErrorEditActivity.this,
								mList);
						mListView.setAdapter(mHistoryNomalAdapter);
					}else{
						HaierApplication.ShowToast(
							HistoryErrorEditActivity.this, "无故障信息", 0);
					}
				} else {
					boolean isToken = HaierApplication.toLogin(HistoryErrorEditActivity.this, response.mRetInfo);
					if(isToken){
					HaierApplication.ShowToast(
							HistoryErrorEditActivity.this, response.mRetInfo, 0);
					}
				}
			}
		};
		// The callback reaches the request only through this handler object; execute receives just
		// the request.
		ISSHttpResponseHandler hander = new ISSHttpResponseHandler(api, callback);
		ISSRestClient.execute(api, this);
	}

	// 选择删除故障信息
	private void getDeleteErrorInfo (ArrayList<AlarmBean> beans){
		
		String deviceId = ConstServerMethod.getMacId(this.getApplicationContext());
		String userId = ConstServerMethod.getUserId(this.getApplicationContext());
		StringBuilder sb = new StringBuilder();
		for (AlarmBean bean: beans){
			sb.append(bean.getAlerm_id() + ",");
		}
		// Drops the trailing comma: ids 12 and 15 build "12,15," and give "12,15". Needs at least
		// one bean, since an empty builder would call substring(0, -1).
		final String alarmId = sb.substring(0, sb.length()-1);
		// Copy of exactly what was sent, so the callback removes these rows even if delBean
		// changes while the request is pending.
		final ArrayList<AlarmBean> sentBeans = new ArrayList<AlarmBean>(beans);
		SelectAPIDeleteAlarmInfo api = new SelectAPIDeleteAlarmInfo(deviceId,alarmId,userId);
		APIFinishCallback api2 = new APIFinishCallback() {
			@Override
			public void OnRemoteApiFinish(BasicResponse response) {
				if (response.mRetCode.equals("00000")) {
					for (AlarmBean aDelBean : sentBeans) {
						mList.remove(aDelBean);
					}
					// When the last row is gone the title and buttons return to view mode. The
					// empty list below still gets an edit adapter.
					if(mList.size()<1){
						mRigthView.setText("编辑");
						all_choose.setVisibility(View.GONE);
						btn_error_del.setVisibility(View.GONE);
						btn_phone_tell.setVisibility(View.VISIBLE);
					}
					mEditAdapter = new HistoryErrorEditAdapter(HistoryErrorEditActivity.this, mList, handler);
					mListView.setAdapter(mEditAdapter);
					mEditAdapter.notifyDataSetChanged();
					// This runs while delBean still holds the deleted rows, and the select-all
					// listener reads it. The deleted rows are dropped from delBean right after.
					error_icon_selector.setChecked(false);
					delBean.removeAll(sentBeans);
					HaierApplication.ShowToast(HistoryErrorEditActivity.this,"操作成功", 0);
				} else {
					boolean isToken = HaierApplication.toLogin(HistoryErrorEditActivity.this, response.mRetInfo);
					if(isToken){
					HaierApplication.ShowToast(HistoryErrorEditActivity.this,response.mRetInfo, 0);
					}
				}
			}
		};
		ISSHttpResponseHandler hander = new ISSHttpResponseHandler(api, api2);
		ISSRestClient.execute(api, this);
	}

	/**
	 * Messages from the edit adapter: what 0 means a row was ticked and what 1 means it was
	 * unticked. obj carries that row's AlarmBean.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int flag = msg.what;
			AlarmBean bean = (AlarmBean) msg.obj;
			switch (flag) {
			
			case 0:	
				
				delBean.add(bean);
				// Once the count reaches mList's size, checking select-all fires its listener. The
				// listener re-flags every row and rebuilds delBean from mList.
				if(delBean!=null&&mList!=null){
					if(delBean.size()==mList.size()){
						error_icon_selector.setChecked(true);
					}
				}
			
				break;
			case 1:
				// Unticking clears the flag on every row with the same alarm id and rebuilds the
				// adapter. It then unchecks select-all, which fires that listener only if
				// select-all was checked before; the partial-selection case is described there.
				delBean.remove(bean);
				for (AlarmBean aMList : mList) {
					if (aMList.getAlerm_id().equals(bean.getAlerm_id())) {
						aMList.ShowDeleteFlag = false;
					}
				}
				mEditAdapter = new HistoryErrorEditAdapter(
						HistoryErrorEditActivity.this, mList, handler);
				mListView.setAdapter(mEditAdapter);
				error_icon_selector.setChecked(false);
				break;
			}
		}
	};
	/**
	 * On confirm, the call is placed only if HaierApplication.isCanUseSim reports a usable SIM;
	 * otherwise a toast shows. ACTION_CALL dials directly, which Android allows only with the
	 * CALL_PHONE permission.
	 */
	public void showTellPhone(Activity context, String content) {
		DialogViews_typeAsk tDialog = new DialogViews_typeAsk(context, true,
				new DialogViews_typeAsk.DialogViews_ask() {
					@Override
					public void doOk() {// 点击确定
						if (HaierApplication
								.isCanUseSim(HistoryErrorEditActivity.this
										.getApplicationContext())) {
							String name = "4000000000";
							Intent intent = new Intent(Intent.ACTION_CALL, Uri
									.parse("tel:" + name));
							startActivity(intent);
						} else {
							HaierApplication.ShowToast(
									HistoryErrorEditActivity.this, "请检查是否有SIM卡",
									2 * 1000);
						}
					}

					@Override
					public void doCancel() {// 取消
					}

				});
		tDialog.setContentText("确定要拨打售后服务电话\n4000-000-000？");
		tDialog.setTitleText("温馨提示");
		tDialog.show();
	}

	/**
	 * The confirm callback passes delBean itself; getDeleteErrorInfo copies it before sending.
	 */
	private void showDelErrorMessage(Activity context, String content) {
		DialogViews_typeAsk tDialog = new DialogViews_typeAsk(context,
				true, new DialogViews_typeAsk.DialogViews_ask() {
					@Override
					public void doOk() {//点击确定
						getDeleteErrorInfo(delBean);
					}

					@Override
					public void doCancel() {//取消
					}
				});
		tDialog.setContentText("确定要删除选中的故障信息吗？");
		tDialog.setTitleText("温馨提示");
		tDialog.show();
	}
}
