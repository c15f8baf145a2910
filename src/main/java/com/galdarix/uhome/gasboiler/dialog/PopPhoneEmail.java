/*
 * Pops up a chooser between email and phone as the sign-up type, held as 1 for email and 2 for
 * phone. Tapping either row stores the type, swaps which check icon shows and reports the type to
 * the listener; the popup itself stays open. The constructor inflates the layout, sizes the window
 * and selects phone by default.
 */
package com.galdarix.uhome.gasboiler.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galdarix.uhome.gasboiler.R;

public class PopPhoneEmail extends PopupWindow{

	private onPopUserTypeChangeListener onregislistener;
	private TextView tv_email;
	private TextView tv_phone;
	private ImageView iv_emailcheck;
	private ImageView iv_phonecheck;
	private int  registType = 2;//1--邮箱,2--手机
	public PopPhoneEmail(Context mContext,int width,int height,boolean focusable,onPopUserTypeChangeListener onregislistener) {
		View popview = View.inflate(mContext, R.layout.pop_telloremail, null);
		iv_phonecheck = (ImageView) popview.findViewById(R.id.register_pop_btn_phone_image);
		iv_emailcheck = (ImageView) popview.findViewById(R.id.register_pop_btn_email_image);
		tv_email = (TextView) popview.findViewById(R.id.pop_btn_email_tv);
		tv_phone = (TextView) popview.findViewById(R.id.pop_btn_phone_tv);
		setContentView(popview);
		setWidth(width);
		setHeight(height);
		setFocusable(focusable);
		// Lets the popup receive touches outside its own bounds.
		setOutsideTouchable(true);
		
		tv_email.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				registType = 1;
				showCheckImage(registType);
			}
		});
		
		tv_phone.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				registType = 2;
				showCheckImage(registType);
			}
		});
		
		
		//默认使用手机注册
		this.onregislistener = onregislistener;
		// The listener is stored before this call, so it is told about the default phone type once
		// during construction.
		setRegistType(2);
	}
	/**
	 * 设置手机栏显示的文字
	 * @param phonetxt
	 */
	public void setPhoneText(String phonetxt){
		tv_phone.setText(phonetxt);
	}
	/**
	 * 设置邮箱栏显示的文字
	 * @param emailtxt
	 */
	public void setEmailText(String emailtxt){
		tv_email.setText(emailtxt);
	}
	/**
	 * Returns the last type set, which is 2 if the user never changed it.
	 */
	public int getRegistType() {
		return registType;
	}
	/**设置注册方式
	 * @param registType  1--邮箱,2--手机号
	 */
	public void setRegistType(int registType) {
		this.registType = registType;
		showCheckImage(registType);
		
	}
	/**选中显示图片
	 * @param checkType  1--邮箱,2--手机号
	 */
	private void showCheckImage(int checkType){
		// Any value other than 1 or 2 leaves both icons unchanged, yet the listener is still
		// notified with that value.
		switch (checkType) {
		case 1:
			iv_phonecheck.setVisibility(View.GONE);
			iv_emailcheck.setVisibility(View.VISIBLE);
			break;
		case 2:
			iv_phonecheck.setVisibility(View.VISIBLE);
			iv_emailcheck.setVisibility(View.GONE);
			break;
		default:
			break;
		}
		//通知修改UI
		if(onregislistener != null){
			onregislistener.onPopUserTypeChange(checkType);
		}
	}
	/**
	 * 用户注册方式选择的监听
	 */
	public interface onPopUserTypeChangeListener{
		/**注册方式切换
		 * @param usertype  1--邮箱,2--手机号
		 */
		void onPopUserTypeChange(int usertype);
	}
}
