/*
 * Lets the user rename the current device. The name passed in by buildIntent prefills an edit box,
 * and a text watcher keeps a live "n/12" counter that turns red and greys the save label once the
 * trimmed text passes 12 characters. Tapping save sends the new name to the server; on success the
 * local database is updated, the name goes back to the caller under "device_name" and the screen
 * closes. The watcher is attached before initData runs so the prefilled name is counted too.
 */
package com.galdarix.uhome.gasboiler.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdarix.app.smartwater.db.HaierAppSqliteDB;
import com.galdarix.app.smartwater.net.UserAPIUserChangeDeviceName;
import com.galdarix.net.http.BasicResponse;
import com.galdarix.net.http.ISSHttpResponseHandler;
import com.galdarix.net.http.ISSRestClient;
import com.galdarix.uhome.gasboiler.HaierApplication;
import com.galdarix.uhome.gasboiler.R;
import com.galdarix.uhome.gasboiler.consts.ConstServerMethod;

/**
 * 产品名称修改
 *
 */
public class MachineNameActivity extends Activity implements View.OnClickListener {
    private TextView                 mTitleTextview;                    // 头标题
    private TextView                 title_bar_right_tv;                // 页面右上角按钮
    private EditText                 et_machine_name;                   // 输入产品名称
    /**
     * Extra key shared by buildIntent and initData for the name handed in by the caller.
     */
    private static String            NAME = "name";
    private TextView                 machine_max;                       // 产品名称的适配长度

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_machine_name);
        // 头部布局
        mTitleTextview = (TextView) findViewById(R.id.title_bar_title);
        title_bar_right_tv = (TextView) findViewById(R.id.title_bar_right_tv);
        title_bar_right_tv.setText("存储");
        title_bar_right_tv.setVisibility(View.VISIBLE);
        mTitleTextview.setText("产品名称");
        ImageView mLeftView = (ImageView) findViewById(R.id.title_bar_left_iv);
        mLeftView.setVisibility(View.VISIBLE);
        ImageView iv_machine_name_del = (ImageView) findViewById(R.id.iv_machine_name_del);
        // 清除文字
        iv_machine_name_del.setVisibility(View.VISIBLE);
        iv_machine_name_del.setOnClickListener(this);
        mLeftView.setImageResource(R.drawable.iamge_left);
        et_machine_name = (EditText) findViewById(R.id.et_machine_name);
        machine_max = (TextView) findViewById(R.id.machine_max);
        LinearLayout ll_title_left = (LinearLayout) findViewById(R.id.ll_title_left);

        // 左上角按钮返回键
        ll_title_left.setOnClickListener(this);
        // 右上角按钮-存储
        title_bar_right_tv.setOnClickListener(this);
        et_machine_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the trimmed field text, so surrounding spaces are not counted: " abc "
                // shows "3/12", while 13 characters show the red over-limit text with "13/12" and
                // a grey save label; onClick repeats the length check on its own.
                String name = et_machine_name.getText().toString().trim();
                if (name.length() > 12) {
                    machine_max.setText("内容超出！ " + name.length() + "/12");
                    machine_max.setTextColor(Color.RED);
                    title_bar_right_tv.setTextColor(0xffc3c3c3);
                } else {
                    machine_max.setText(name.length() + "/12");
                    machine_max.setTextColor(0xff353535);
                    title_bar_right_tv.setTextColor(Color.WHITE);
                }
            }
        });
        // Runs after the watcher is attached, so the prefill sets the counter as typing does.
        initData();

    }

    /**
     * 初始化内容
     */
    private void initData() {
        // 获取前页面是否有文字
        String name = getIntent().getStringExtra(NAME);
        // 设置进入该页面前页面,页面有文字
        if (!TextUtils.isEmpty(name)) {
            // Setting the text fires the watcher, so the counter matches the prefilled name; a
            // missing or empty extra leaves the box blank and the counter at its layout default.
            et_machine_name.setText(name);
            CharSequence text = et_machine_name.getText();
            // Moves the cursor to the end of the prefilled name so typing appends to it.
            if (text instanceof Spannable) {
                Spannable spanText = (Spannable) text;
                Selection.setSelection(spanText, text.length());
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.title_bar_right_tv:
                String feedBack = et_machine_name.getText().toString().trim();
                // Whitespace-only input trims to empty and is rejected with a toast before any
                // request.
                if (TextUtils.isEmpty(feedBack)) {
                    HaierApplication.ShowToast(MachineNameActivity.this, "提交内容不能为空", 2000);
                    return;
                }
                // A trimmed name longer than 12 characters falls through with no request and no
                // message; the grey label is the only cue.
                if (feedBack.length() <= 12) {
                    changeDeviceName(feedBack);
                }

                break;
            case R.id.iv_machine_name_del:
                // Clearing fires the watcher, which resets the counter to "0/12".
                et_machine_name.setText("");
                break;
            default:
                break;
        }
    }

    public static Intent buildIntent(Context context, String name) {
        Intent intent = new Intent(context, MachineNameActivity.class);
        intent.putExtra(NAME, name);
        return intent;
    }

    /**
     * 修改用户所绑定设备的名称
     *
     * @param name 名称
     */
    public void changeDeviceName(final String name) {
        // User and device identifiers come from stored values, not from the intent; deviceId is
        // final because the callback reads it.
        String userId = ConstServerMethod.getUserId(this);
        final String deviceId = ConstServerMethod.getMacId(this);
        UserAPIUserChangeDeviceName api = new UserAPIUserChangeDeviceName(userId, deviceId, name);
        new ISSHttpResponseHandler(api, new BasicResponse.APIFinishCallback() {

            @Override
            public void OnRemoteApiFinish(BasicResponse response) {
                // Only a return code of "00000" takes the success branch.
                if (response.mRetCode.equals("00000")) {
                    // The local copy changes only after the server accepts the name, so a failed
                    // request leaves it untouched.
                    HaierAppSqliteDB.updateChatStatus(MachineNameActivity.this, name, deviceId, userId);
                    HaierApplication.ShowToast(MachineNameActivity.this, "修改成功", 2000);
                    Intent data = new Intent();
                    data.putExtra("device_name", name);
                    // The caller gets RESULT_OK with the new name under "device_name"; the back
                    // button finishes with no result set.
                    setResult(Activity.RESULT_OK, data);
                    finish();
                } else {

                    // On failure the server message is toasted only when toLogin returns true;
                    // otherwise nothing is shown here.
                    boolean isToken = HaierApplication.toLogin(MachineNameActivity.this,response.mRetInfo);  //判断是Tonken
                    if(isToken){
                        HaierApplication.ShowToast(MachineNameActivity.this, response.mRetInfo, 2000);
                    }
                }
            }
        });
        // Sends the request; the result comes back through the callback given to the handler built
        // above for the same api object.
        ISSRestClient.execute(api, this);
    }
}
