/*
 * Shows a horizontally scrollable chart loaded from a JSON asset, with a seek bar setting the
 * scroll position. initData reads the asset, parses its data.chart_datas object into a
 * ChartDataBean, works out the total content width from the x-axis label count and passes the bean
 * to LayoutView. The seek bar listener turns progress into a pixel offset and applies it to both
 * the scroll view and LayoutView. initView has to run before the other two, because they use the
 * views it finds.
 */
package com.zalvetec.activity;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.widget.HorizontalScrollView;
import android.widget.SeekBar;

import com.zalvetec.bean.ChartDataBean;
import com.zalvetec.view.LayoutView;
import com.slidingmenu.lib.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONObject;

/**
 * 账单样式一统计图
 * 
 */
public class ChartActivity extends EgActivity {
	// 水平画布
	private HorizontalScrollView mHorizontalScrollView = null;
	// 拖动条
	private SeekBar mSeekBar = null;
	// 画图
	private LayoutView mLayoutView = null;
	// 长度
	private int mContentLength = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chart);
	}

	/**
	 * Maps progress 0–100 onto content length minus visible width; with a length of 1800 and a
	 * width of 1000, progress 50 gives 50*800/100f = 400. LayoutView gets the same offset so its
	 * drawing follows the scroll.
	 */
	private void setScrollTo(int progress) {
		int scrollTo = (int) ((progress * (mContentLength - mHorizontalScrollView
				.getWidth()) / 100f));
		mHorizontalScrollView.scrollTo(scrollTo,
				mHorizontalScrollView.getHeight());
		mLayoutView.setScrollTo(scrollTo);
	}

	/** 获取String类型的原始数据 */
	public String getJsonData(String name) {
		// Joins the asset's lines without separators; an I/O error is printed and whatever was
		// read so far is returned.
		AssetManager am = getAssets();
		InputStream is = null;
		BufferedReader br = null;
		StringBuilder sb = new StringBuilder();
		try {
			is = am.open(name);
			br = new BufferedReader(new InputStreamReader(is));
			String temp = null;
			try {
				while ((temp = br.readLine()) != null) {
					sb.append(temp);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (br != null) {
					br.close();
				}
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}

	@Override
	protected void initView() {
		mSeekBar = (SeekBar) findViewById(R.id.seekBar);
		mHorizontalScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);
		mLayoutView = (LayoutView) findViewById(R.id.layout_view);
	}

	@Override
	protected void initData() {
		try {
			String jsonStr = getJsonData("chart.txt");
			JSONObject chartJSON = new JSONObject(jsonStr);
			ChartDataBean chartDataBeanBill = new ChartDataBean();

			chartDataBeanBill.parseJSON(chartJSON.optJSONObject("data")
					.optJSONObject("chart_datas"));
			// Content width is one x-unit width per label, e.g. 60 px times 30 labels gives 1800;
			// any failure in this block is only printed.
			mContentLength = (int) (getResources().getDimensionPixelSize(
					R.dimen.x_unit_width) * chartDataBeanBill.getxAxis()
					.getLabels().length);
			mLayoutView.setData(chartDataBeanBill);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void setListener() {

		mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				setScrollTo(progress);
			}
		});
	}
}
