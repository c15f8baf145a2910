/*
 * Shows a swipeable gallery of three introduction images with a row of dots beneath it, then opens
 * LoginMainActivity from either button. When the gallery selection changes, the position is
 * written to index and the dot grid is invalidated. The dot adapter then draws the dot at index
 * with the first thumbnail and every other dot with the second. The area rl_welcome, which holds
 * the start button, is shown only when the gallery adapter is asked for the id of the last
 * position. onCreate runs findViewById, initDate and setListener in that order, because initDate
 * sizes the grid and both adapters read imagesId.
 */
package com.galdarix.uhome.gasboiler.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galdarix.uhome.gasboiler.HaierApplication;
import com.galdarix.uhome.gasboiler.R;
import com.galdarix.uhome.gasboiler.widget.WelcomeGallery;

/**
 * 启动引导页
 */
public class StartActivity extends Activity implements View.OnClickListener {
    private WelcomeGallery welcomeGallery;
    private GridView infoShow_gridView;
    /**
     * Filled in initDate; its length sets both the page count and the dot count.
     */
    private Integer[] imagesId;
    /**
     * Selected gallery position; it starts at 0, so the first dot is highlighted.
     */
    private int index = 0;
    private GridViewAdapter gridviewAdapter;

    /**
     * Entry 0 is the selected-dot image and entry 1 the image for every other dot.
     */
    private Integer[] thumbIds = {
            R.drawable.welcome_point_s, R.drawable.welcome_ponit_n
    };

    private ImageView iv_start_del;
    private LinearLayout rl_welcome;
    private Button btn_start;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved every time this screen is created, under the same string used as both key and
        // value.
        HaierApplication.getInst().getSharePrefs().sharedSaveString("isFirstLogin", "isFirstLogin");
        setContentView(R.layout.activity_boiler_start);
        findViewById();
        initDate();
        setListener();

    }

    private void findViewById() {
        welcomeGallery = (WelcomeGallery) findViewById(R.id.wecome_gallery);
        infoShow_gridView = (GridView) findViewById(R.id.infoshow_gridview); // 小黄点
        iv_start_del = (ImageView) findViewById(R.id.iv_start_del); // 跳过按钮
        rl_welcome = (LinearLayout) findViewById(R.id.rl_welcome);
        btn_start = (Button) findViewById(R.id.btn_start);
    }

    private void setListener() {
        btn_start.setOnClickListener(this);
        iv_start_del.setOnClickListener(this);

        welcomeGallery.setAdapter(new GralleryAdapert(getApplicationContext()));

        gridviewAdapter = new GridViewAdapter(getApplicationContext());
        infoShow_gridView.setAdapter(gridviewAdapter);

        welcomeGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                index = arg2;
                gridviewAdapter.notifyDataSetInvalidated();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
    }

    private void initDate() {
        imagesId = new Integer[] {
                R.drawable.start_one, R.drawable.start_two, R.drawable.start_three
        };
        BitmapFactory bmpFactory = new BitmapFactory();
        // Decoded only to measure the dot, so the grid columns fit the image exactly.
        Bitmap bmp = bmpFactory.decodeResource(this.getResources(), R.drawable.welcome_point_s);
        // 小黄点宽高gridView
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        infoShow_gridView.setColumnWidth(width);
        int gridview_horSpac = 25;
        infoShow_gridView.setHorizontalSpacing(gridview_horSpac);
        infoShow_gridView.setNumColumns(imagesId.length);
        // 设置gridview大小
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) infoShow_gridView.getLayoutParams();
        int gridview_xpadding = 10;
        // Example with three images and a dot w by h: width = 3w + 2 * 25 + 2 * 10 = 3w + 70, and
        // height = h + 10. The padding added here is applied by setPadding below.
        lp.width = imagesId.length * width + (imagesId.length - 1) * gridview_horSpac + 2 * gridview_xpadding;
        int gridview_ypadding = 5;
        lp.height = height + 2 * gridview_ypadding;
        infoShow_gridView.setLayoutParams(lp);
        infoShow_gridView.setPadding(gridview_xpadding, gridview_ypadding, gridview_xpadding, gridview_ypadding);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // The start button and the skip button both open the login screen and finish this one.
        case R.id.btn_start:
            Intent intent = new Intent(this, LoginMainActivity.class);
            startActivity(intent);
            finish();
            break;
        case R.id.iv_start_del:
            Intent intent1 = new Intent(this, LoginMainActivity.class);
            startActivity(intent1);
            finish();
            break;

        default:
            break;
        }
    }

    /* 切换图片适配器 */
    private class GralleryAdapert extends BaseAdapter {
        /**
         * Supplies one full-size, center-cropped ImageView for each entry of imagesId.
         */
        private Context context;

        public GralleryAdapert(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return imagesId.length;
        }

        @Override
        public Object getItem(int position) {
            return imagesId[position];
        }

        @Override
        public long getItemId(int position) {
            // Also shows rl_welcome for the last page (position 2 of 3) and hides it for every
            // other page. When this happens depends on when the Gallery calls getItemId.
            if (position >= imagesId.length - 1) {
                rl_welcome.setVisibility(View.VISIBLE);
            } else {
                rl_welcome.setVisibility(View.INVISIBLE);
            }
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            ViewHolder viewHolder;
            // Recycled views reuse the ImageView stored in the tag, so a new one is built only
            // when convertView is null.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                view = new ImageView(context);
                ((ImageView) view).setAdjustViewBounds(true);
                ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);
                view.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT, Gallery.LayoutParams.MATCH_PARENT));
                viewHolder.imageView = (ImageView) view;
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (ViewHolder) view.getTag();
            }
            BitmapFactory bmpFactory = new BitmapFactory();
            // A bitmap is decoded from resources on every call, including for recycled views.
            viewHolder.imageView.setImageBitmap(bmpFactory.decodeResource(context.getResources(), imagesId[position]));
            return view;
        }

        private class ViewHolder {
            ImageView imageView;
        }
    }

    /* 下表状态显示 */
    private class GridViewAdapter extends BaseAdapter {
        private Context context;

        public GridViewAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return imagesId.length;
        }

        @Override
        public Object getItem(int arg0) {
            // Returns the selected-dot image for the current index and the normal dot image for
            // any other position.
            int flag = 1;
            if (arg0 == index) {
                flag = 0;
            }
            return thumbIds[flag];
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(int arg0, View arg1, ViewGroup arg2) {
            // Builds a new ImageView on every call without recycling; the invalidate in the
            // selection listener makes the grid redraw the dots using the new index.
            ImageView img = new ImageView(context);
            img.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
            if (arg0 == index) {
                img.setImageResource(thumbIds[0]);
            } else {
                img.setImageResource(thumbIds[1]);
            }
            img.setScaleType(ImageView.ScaleType.FIT_CENTER);
            return img;
        }
    }

}
