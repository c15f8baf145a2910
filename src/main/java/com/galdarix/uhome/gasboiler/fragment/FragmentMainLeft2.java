/*
 * Left navigation menu for the main screen. Three clickable rows (control, service, my) each
 * switch the activity's main content and restyle all three rows, so only the chosen one shows its
 * selected background and pressed icon. newInstance hands out one shared instance, which onDestroy
 * releases. Views are looked up in onActivityCreated and then get listeners, and every restyle
 * goes through a per-fragment cache of drawables keyed by resource id.
 */
package com.galdarix.uhome.gasboiler.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galdarix.app.smartwater.consts.ConstServerMethod;
import com.galdarix.uhome.gasboiler.HaierApplication;
import com.galdarix.uhome.gasboiler.R;
import com.galdarix.uhome.gasboiler.activity.MainActivity;

public class FragmentMainLeft2 extends Fragment implements View.OnClickListener {
	private static Context context;
    static FragmentMainLeft2 instance;
    Drawable mDrawable;
    /**
     * Cache from drawable resource id to the Drawable loaded for it, shared by setDrawHashmap and
     * setImageHashmap; mDrawable only holds the latest lookup.
     */
    SparseArray<Drawable> mHashMap2 = new SparseArray<Drawable>();
	/**
	 * Returns the existing instance when there is one, so repeated calls give the same fragment
	 * and only replace the stored context; a new one is made only after onDestroy has cleared it.
	 */
	public static FragmentMainLeft2 newInstance(Context context) {
        FragmentMainLeft2.context = context;
        if (instance == null) {
            instance = new FragmentMainLeft2();
        }
        return instance;
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.home_left_menu, container, false);
		return v;
	}
	private ImageView iv_control,iv_service,iv_my;
	private LinearLayout ll_control,ll_service,ll_my;
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Views are found through the activity rather than the fragment's own view, so this must
		// run once the inflated layout is attached; findViewId must come before setListener, which
		// uses the fields it fills.
		findViewId();
		setListener();
		super.onActivityCreated(savedInstanceState);
	}

	private void findViewId() {
		iv_control =(ImageView) getActivity().findViewById(R.id.iv_control);
		iv_service =(ImageView) getActivity().findViewById(R.id.iv_service);
		iv_my =(ImageView) getActivity().findViewById(R.id.iv_my);
		ll_control =(LinearLayout) getActivity().findViewById(R.id.ll_control);
		ll_service =(LinearLayout) getActivity().findViewById(R.id.ll_service);
		ll_my=(LinearLayout) getActivity().findViewById(R.id.ll_my);
	}

	private void setListener() {
		ll_control.setOnClickListener(this);
		ll_service.setOnClickListener(this);
		ll_my.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_control:
			// The dialog is shown before the fragment switch and dismissed 1500 ms later by the
			// posted Runnable, however long the switch itself takes.
			HaierApplication. getInst().showLeftProgressDialog(getActivity());
			((MainActivity) getActivity()).toMainFragment();
			setDrawHashmap(ll_control, R.drawable.bg_leftmenu_selected);
			setDrawHashmap(ll_service,R.drawable.bg_leftmenu_item);
			setDrawHashmap(ll_my,R.drawable.bg_leftmenu_item);
			setImageHashmap(iv_control,R.drawable.icon_basic_p);
			setImageHashmap(iv_service,R.drawable.icon_service_n);
			setImageHashmap(iv_my,R.drawable.icon_my_n);
			// The Handler is bound to the calling thread's looper, here the UI thread that
			// delivered the click.
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					HaierApplication. getInst().dismissLeftProgressDialog();
				}
			}, 1500);
			
			break;
		case R.id.ll_service:
			setDrawHashmap(ll_control, R.drawable.bg_leftmenu_item);
			setDrawHashmap(ll_service,R.drawable.bg_leftmenu_selected);
			setDrawHashmap(ll_my,R.drawable.bg_leftmenu_item);
			setImageHashmap(iv_control,R.drawable.icon_basic_n);
			setImageHashmap(iv_service,R.drawable.icon_service_p);
			setImageHashmap(iv_my,R.drawable.icon_my_n);
			// The row is highlighted first; when the stored MAC id equals "00000" only a toast
			// appears and the service screen is not opened, so the highlight stays on this row.
			if (ConstServerMethod
					.getMacId(getActivity()).equals("00000")) {
				HaierApplication.ShowToast(getActivity(),
						"当前未绑定设备", 2000);
				return;
			}
			((MainActivity) getActivity()).toMainFragment1();
			break;
		case R.id.ll_my:
			setDrawHashmap(ll_control, R.drawable.bg_leftmenu_item);
			setDrawHashmap(ll_service,R.drawable.bg_leftmenu_item);
			setDrawHashmap(ll_my,R.drawable.bg_leftmenu_selected);
			setImageHashmap(iv_control,R.drawable.icon_basic_n);
			setImageHashmap(iv_service,R.drawable.icon_service_n);
			setImageHashmap(iv_my,R.drawable.icon_my_p);
			((MainActivity) getActivity()).toMainFragment2();
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		// Only the instance being destroyed clears the shared reference, so a newer instance
		// already stored by newInstance is kept.
		if (instance == this) {
			instance = null;
		}
		context = null;
		super.onDestroy();
	}
	
	/**
	 * Loads each drawable once per resource id and reuses it afterwards; for example, both rows
	 * set to bg_leftmenu_item in one click get the same Drawable object.
	 */
	public void setDrawHashmap(View mView,int resId)
	{
		mDrawable = mHashMap2.get(resId);
        if (mDrawable == null)
        {
        	mDrawable = getResources().getDrawable(
        			resId);
        	mHashMap2.put(resId, mDrawable);
        }
        mView.setBackgroundDrawable(mDrawable);
	}
	
	
	/**
	 * Uses the same cache as setDrawHashmap, but sets the ImageView's foreground image instead of
	 * its background.
	 */
	public void setImageHashmap(ImageView mView,int resId)
	{
		mDrawable = mHashMap2.get(resId);
        if (mDrawable == null)
        {
        	mDrawable = getResources().getDrawable(
        			resId);
        	mHashMap2.put(resId, mDrawable);
        }
        mView.setImageDrawable(mDrawable);
	}

}
