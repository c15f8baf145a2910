/*
 * Shows the binding-failed step with retry and give-up buttons: retry switches the host activity
 * to step index 4, and give-up asks for confirmation first. The confirmation dialog is built on
 * first use and then reused.
 */
package com.galdarix.uhome.gasboiler.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.galdarix.uhome.gasboiler.HaierApplication;
import com.galdarix.uhome.gasboiler.R;
import com.galdarix.uhome.gasboiler.activity.BinderWaterMachineFragment;
import com.galdarix.uhome.gasboiler.dialog.DialogViews_typeAsk;

/**
 * 绑定失败
 */

public class BindFailedFragment extends Fragment implements View.OnClickListener {
	DialogViews_typeAsk mDialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_bind_fail_configuration,
				null);
		Button bind_retry = (Button) view.findViewById(R.id.bind_retry);
		Button bind_forgo = (Button) view.findViewById(R.id.bind_forgo);
		bind_retry.setOnClickListener(this);
		bind_forgo.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bind_forgo:
			getDialog().show();
			break;
		case R.id.bind_retry:
			BinderWaterMachineFragment bFragment = (BinderWaterMachineFragment) getActivity();
			bFragment.swithchFragment(4);
			break;

		default:
			break;
		}

	}

	private DialogViews_typeAsk getDialog() {
		// Built once and kept in mDialog, so its texts and callbacks are set only on the first
		// call.
		if (mDialog == null) {
			mDialog = new DialogViews_typeAsk(getActivity(), true,
					new DialogViews_typeAsk.DialogViews_ask() {

						@Override
						public void doOk() {

							// Not logged in: close the activity; logged in: switch the host to
							// step index 1. This matches BindConnectFragment's handling of a
							// give-up from its error screen.
							if (!HaierApplication.isLoginState) {
								getActivity().finish();
							} else {
								BinderWaterMachineFragment bFragment_show = (BinderWaterMachineFragment) getActivity();
								bFragment_show
										.swithchFragment(1);
							}

						}

						@Override
						public void doCancel() {
						}
					});
			mDialog.setTitleText("温馨提示");
			mDialog.setContentText("确认放弃设备绑定？");
			// setCancel labels the button wired to doOk, which abandons binding: 确定; setOK the
			// one wired to doCancel: 取消.
			mDialog.setOK("取消");
			mDialog.setCancel("确定");
		}
		return mDialog;
	}
}
