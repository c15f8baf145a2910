/*
 * Builds the account tab's view and sends the two menu rows and the logout button to one click
 * handler. It refreshes the phone number from UserManager's user info each time the fragment
 * resumes or is shown again. mTextMobile is set only in onCreateView, so updateMobile checks it
 * for null before writing. Row clicks open the device manager or about screen, and the logout
 * button runs doLogout, which needs a BaseActivity host.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdarix.uhome.gaswaterheater.R;
import com.galdarix.uhome.gaswaterheater.app.BaseActivity;
import com.galdarix.uhome.gaswaterheater.mvvm.MenuFragment;
import com.galdarix.uhome.gaswaterheater.mvvm.base.UserManager;
import com.galdarix.uhome.gaswaterheater.mvvm.base.model.UserModel;
import com.galdarix.uhome.gaswaterheater.mvvm.user.login.LoginActivity;
import com.galdarix.uhomex.openapi.OpenApiErrorInfo;

/**
 * The "my" tab: the account's phone number, the device manager and about rows, and logout.
 */
public class MyFragment extends MenuFragment implements View.OnClickListener {

    /**
     * Handed to the host through getToolbar; it stays null until onCreateView has run.
     */
    private Toolbar mToolbar;
    private TextView mTextMobile;

    /**
     * Creates a new instance of this fragment; the parameters are not used.
     */
    public static MyFragment newInstance(String param1, String param2) {
        MyFragment fragment = new MyFragment();
        // The bundle is left empty because neither parameter is stored.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public MyFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        mToolbar = (Toolbar) view.findViewById(R.id.toolbar);
        mTextMobile = (TextView) view.findViewById(R.id.text_mobile);

        // Both rows share one row layout; the label is set per row.
        View menuDeviceManager = view.findViewById(R.id.menu_device_manager);
        ((TextView) menuDeviceManager.findViewById(R.id.text_name)).setText(R.string.text_my_menu_device_manager);
        View menuAbout = view.findViewById(R.id.menu_about);
        ((TextView) menuAbout.findViewById(R.id.text_name)).setText(R.string.text_my_menu_about);

        // The listener goes on each row's container, so onClick sees the container ids, not the
        // inner text_name id.
        menuDeviceManager.setOnClickListener(this);
        menuAbout.setOnClickListener(this);
        view.findViewById(R.id.btn_logout).setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateMobile();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fragments swapped with hide and show do not get onResume, so the number is refreshed
        // here as well.
        if (!hidden) {
            updateMobile();
        }
    }

    @Override
    public Toolbar getToolbar() {
        return mToolbar;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_device_manager:
                startActivity(new Intent(getActivity(), DeviceManagerActivity.class));
                break;
            case R.id.menu_about:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            case R.id.btn_logout:
                doLogout();
                break;
            default:
                break;
        }
    }

    private void updateMobile() {
        UserModel userModel = UserManager.getInstance().getUserInfo();
        if (mTextMobile != null) {
            // With no stored user, the text is set to null, which a TextView shows as empty.
            mTextMobile.setText(userModel != null ? userModel.getMobile() : null);
        }
    }

    /**
     * On success the stored password and token are gone and the login page starts in a new task.
     * UserManager closes the dialog and shows the error on failure.
     */
    private void doLogout() {
        final BaseActivity activity = getBaseActivity();
        // With no BaseActivity host, there is no progress dialog to show, so logout is skipped
        // entirely.
        if (activity == null) {
            return;
        }
        activity.showProgressDlg(R.string.dlg_loading_logout);
        UserManager.getInstance().logout(activity, new UserManager.OnLogoutListener() {
            @Override
            public void onLogoutSuccess() {
                activity.dismissProgressDlg();
                Intent intent = new Intent(activity, LoginActivity.class);
                // CLEAR_TASK together with NEW_TASK finishes every activity in the current task,
                // so pressing back from the login page cannot return to this tab.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }

            @Override
            public void onLogoutFailure(OpenApiErrorInfo error) {
            }
        });
    }
}
