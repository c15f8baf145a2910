/*
 * Hosts two energy pages, usage and cost, in a tabbed pager, and lets the user share a screenshot
 * to four social platforms. initView fills an adapter backed by the activity's own fragment and
 * title lists, then links the tabs to the pager. The share menu item captures the root layout,
 * compresses it and opens the share panel, with a progress dialog published through the share
 * library's static Config.dialog. onDestroy withdraws that reference if it still points at this
 * activity's dialog.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.service.energy;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;

import com.galdarix.uhome.gaswaterheater.R;
import com.galdarix.uhome.gaswaterheater.app.BaseActivity;
import com.galdarix.uhome.gaswaterheater.ui.utils.ToastUtils;
import com.galdarix.uhome.gaswaterheater.ui.widget.CustomProgressDialog;
import com.galdarix.uhome.gaswaterheater.ui.widget.LockableViewPager;
import com.galdarix.uhome.gaswaterheater.utils.BitmapUtil;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

public class EnergyActivity extends BaseActivity {

    @Bind(R.id.tab_energy)
    TabLayout mTabEnergy;
    @Bind(R.id.vp_energy_info)
    LockableViewPager mVpEnergyInfo;
    /**
     * These are parallel lists: the fragment at index i is titled by the string at index i, and
     * the adapter below appends to and reads both.
     */
    private final List<Fragment> mFragments = new ArrayList<>();
    private final List<String> mFragmentsTitles = new ArrayList<>();
    /**
     * Holds the last dialog doShare put into Config.dialog, so onDestroy can tell whether the
     * static slot still refers to it.
     */
    private CustomProgressDialog mProgressDialog;


    @Override
    protected void setView() {
        setContentView(R.layout.activity_energy);
    }

    @Override
    protected void onDestroy() {
        // Config.dialog is static, so leaving this activity's dialog there would keep the
        // destroyed activity reachable; a dialog set by another screen is left alone.
        if (mProgressDialog != null && Config.dialog == mProgressDialog) {
            Config.dialog = null;
        }
        mProgressDialog = null;
        super.onDestroy();
    }

    @Override
    protected void initView() {

        MyViewPagerAdapter viewPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager());
        viewPagerAdapter.addFragment(EstimateFragment.newInstance(null, null), "用量");
        viewPagerAdapter.addFragment(ConsumeFragment.newInstance(null, null), "耗费");
        // Pages change through the tabs because swiping is locked. Fragments are added before
        // setAdapter because getCount reads the list size.
        mVpEnergyInfo.setSwipeLocked(true);
        mVpEnergyInfo.setAdapter(viewPagerAdapter);
        mTabEnergy.setupWithViewPager(mVpEnergyInfo);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_service_energy, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The base class handles the item first. Only an item it leaves unhandled is checked
        // against the share action, and the return value tells whether either one consumed it.
        boolean isSuperSelected = super.onOptionsItemSelected(item);
        if (!isSuperSelected) {
            switch (item.getItemId()) {
                case R.id.action_service_share:
                    doShare();
                    isSuperSelected = true;
                    break;
            }
        }
        return isSuperSelected;
    }

    private void doShare() {

        Bitmap b = cacheCurrentScreen();
        // Stays null if the screenshot fails, and the shared content then carries no image.
        UMImage image = null;
        if (b != null) {
            image = new UMImage(this, BitmapUtil.compressBitmap(b));
        }
        CustomProgressDialog progressDialog = new CustomProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("正在分享中...");
        // The same dialog goes into the static share config and into the field, so onDestroy can
        // match it and clear it.
        Config.dialog = progressDialog;
        mProgressDialog = progressDialog;
        ShareContent content = new ShareContent();
        content.mTitle = getString(R.string.app_name);
        content.mMedia = image;

        ShareContent contentSina = new ShareContent();
        contentSina.mTitle = getString(R.string.app_name);
        // The Weibo content gets a single-space text, while the others carry no text.
        contentSina.mText = " ";
        contentSina.mMedia = image;
        new ShareAction(this)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        ToastUtils.show(EnergyActivity.this, getPlatformName(platform) + " 分享成功啦");
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        ToastUtils.show(EnergyActivity.this, getPlatformName(platform) + " 分享失败啦");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        ToastUtils.show(EnergyActivity.this, getPlatformName(platform) + " 分享取消了");
                    }
                })
                .setContentList(content, content, contentSina, content)
                .open();
    }

    private void doGetPermission() {
        // Eight permissions are requested together under request code 100.
        String[] mPermissionList = new String[8];
        mPermissionList[0] = Manifest.permission.ACCESS_FINE_LOCATION;
        mPermissionList[1] = Manifest.permission.CALL_PHONE;
        mPermissionList[2] = Manifest.permission.READ_LOGS;
        mPermissionList[3] = Manifest.permission.READ_PHONE_STATE;
        mPermissionList[4] = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        mPermissionList[5] = Manifest.permission.SET_DEBUG_APP;
        mPermissionList[6] = Manifest.permission.SYSTEM_ALERT_WINDOW;
        mPermissionList[7] = Manifest.permission.GET_ACCOUNTS;
        ActivityCompat.requestPermissions(this, mPermissionList, 100);
    }

    /**
     * Maps the four share platforms to display names; any other platform yields an empty string.
     */
    public String getPlatformName(SHARE_MEDIA platform) {
        String name = "";
        switch (platform) {
            case WEIXIN:
                name = "微信";
                break;
            case WEIXIN_CIRCLE:
                name = "微信朋友圈";
                break;
            case SINA:
                name = "新浪微博";
                break;
            case QQ:
                name = "QQ";
                break;
        }
        return name;
    }

    /**
     * 获取当前屏幕的截图
     */
    private Bitmap cacheCurrentScreen() {
        // Captures the view with id root_layout, and returns null if that view is absent or its
        // drawing cache cannot be built.
        View cacheView = findViewById(R.id.root_layout);
        if (cacheView != null) {
            cacheView.setDrawingCacheEnabled(true);
            Bitmap cache = cacheView.getDrawingCache();
            if (cache != null) {
                // The cache is copied into a new ARGB_8888 bitmap before destroyDrawingCache
                // recycles the cache bitmap, since returning the cache itself would hand back a
                // recycled image. Drawing cache stays enabled on the view afterwards.
                Bitmap screenShoot = Bitmap.createBitmap(cache.getWidth(), cache.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(screenShoot);
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setFlags(Paint.FILTER_BITMAP_FLAG);
                canvas.drawBitmap(cache, 0, 0, paint);
                cacheView.destroyDrawingCache();
                return screenShoot;
            }
        }
        return null;
    }

    /**
     * This is a non-static inner adapter that keeps its pages in the activity's lists, so getItem,
     * getCount and getPageTitle read exactly what addFragment appended. Positions outside the
     * lists throw.
     */
    public class MyViewPagerAdapter extends FragmentStatePagerAdapter {

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            mFragments.add(fragment);
            mFragmentsTitles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentsTitles.get(position);
        }
    }

}
