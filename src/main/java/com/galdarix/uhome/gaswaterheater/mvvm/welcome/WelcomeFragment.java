/*
 * Shows one tour page whose background is the drawable id passed to newInstance. On the last page
 * it swaps the skip-style button for an enter button. Both buttons call goNext. goNext writes
 * false under "first.login", starts the host WelcomeActivity's origin Intent and finishes that
 * activity, so the fragment must be hosted by WelcomeActivity.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdarix.uhome.gaswaterheater.R;
import com.galdarix.uhome.gaswaterheater.app.BaseFragment;
import com.galdarix.uhome.gaswaterheater.utils.PreferencesUtils;

/**
 * A simple Fragment subclass.
 * Use the {@link WelcomeFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class WelcomeFragment extends BaseFragment {
    /**
     * Bundle key for the page's drawable resource id.
     */
    private static final String ARG_PARAM1 = "param1";

    /**
     * Drawable id for this page; stays 0 if the fragment was created without arguments.
     */
    private int mParam1;
    private ImageView mImgWelcome;
    private TextView mTextTitle;
    private TextView mTextContent;
    private Button mBtnJump;
    private Button mBtnEnter;

    public WelcomeFragment() {
        // Required empty public constructor
    }

    /**
     * Puts the id in the arguments Bundle rather than a field, so it survives when the framework
     * recreates the fragment through the empty constructor.
     */
    public static WelcomeFragment newInstance(int param1) {
        WelcomeFragment fragment = new WelcomeFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getInt(ARG_PARAM1);
        }
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.layout_welcome_page, container, false);
        mImgWelcome = view.findViewById(R.id.img_welcome);
        mImgWelcome.setBackgroundResource(mParam1);

        mBtnJump = view.findViewById(R.id.btn_jump);
        mBtnJump.setOnClickListener(v -> goNext());

        mBtnEnter = view.findViewById(R.id.btn_enter);
        // Identifies the last page by comparing against the third tour drawable, so it depends on
        // the page list in WelcomeActivity.
        if (mParam1 == R.drawable.yindaoye03) {
            mBtnJump.setVisibility(View.GONE);
            mBtnEnter.setVisibility(View.VISIBLE);
            mBtnEnter.setOnClickListener(v -> goNext());
        } else {
            mBtnJump.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the enter button's space in the layout; its
            // listener is cleared so it cannot fire while hidden.
            mBtnEnter.setVisibility(View.INVISIBLE);
            mBtnEnter.setOnClickListener(null);
        }

        return view;
    }

    private void goNext() {
        // Written before leaving so the stored flag records that the tour was completed or
        // skipped.
        PreferencesUtils.putBoolean(getActivity(), "first.login", false);

        // The cast requires WelcomeActivity as host, and startActivity needs the origin Intent to
        // have been supplied under EXTRA_ORIGIN_INTENT.
        Intent intent = ((WelcomeActivity) getActivity()).getOriginIntent();
        startActivity(intent);
        getActivity().finish();
    }
}
