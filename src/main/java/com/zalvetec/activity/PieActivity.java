/*
 * Shows a pie chart built from a JSON asset. initData posts a task that runs 50 ms later: it reads
 * the asset, parses it into a SucIncomePieBean, totals the section values into maxValue, makes the
 * pie view visible and passes it the parsed chart data. Any parse or number error is printed, and
 * the view is not given data.
 */
package com.zalvetec.activity;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.zalvetec.bean.SucIncomePieBean;
import com.zalvetec.view.CirclePieView;
import com.slidingmenu.lib.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONObject;

/**
 * 饼图
 *
 */
public class PieActivity extends EgActivity{

	private CirclePieView view_pie;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pie);
	}
	
	@Override
	protected void initView() 
	{
		view_pie = (CirclePieView) findViewById(R.id.view_pie);
	}

	@Override
	protected void initData() 
	{
		// The Handler is bound to the looper of the thread that calls initData, so the task runs
		// on that thread after the delay rather than at once.
		new Handler().postDelayed(new Runnable()
		{
			@Override
			public void run() {
				try 
				{
					// 饼图
					// 1.第一步获取原始数据
					String jsonStr = getJsonData("pie.txt");
					JSONObject jsonObject = new JSONObject(jsonStr);
					// 2.第二部 初始化bean
					SucIncomePieBean bean = new SucIncomePieBean();
					// 3.第三步解析
					bean.parseJSON(jsonObject);
					
					// maxValue becomes the sum of every section value, e.g. 30, 20 and 50 give
					// 100; a non-numeric value throws and ends the task in the catch.
					float sum = 0;
					for (int i = 0; i < bean.data.chart_datas.sections.size(); i++)
                    {
						sum += Float.parseFloat(bean.data.chart_datas.sections.get(i).value);
					}
					bean.data.chart_datas.maxValue = sum;
					
					
					view_pie.setVisibility(View.VISIBLE);
					// 4.第四步 传递数据
					view_pie.setIncomePieBean(bean.data.chart_datas);
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		}, 50);
	}

	@Override
	protected void setListener() 
	{
	}
	
	
	/** 获取String类型的原始数据 */
	public String getJsonData(String name) 
	{
		// Uses the same reading as ChartActivity: lines are joined without separators and errors
		// are printed.
		AssetManager am = getAssets();
		InputStream is = null;
		BufferedReader br = null;
		StringBuilder sb = new StringBuilder();
		try 
		{
			is = am.open(name);
			br = new BufferedReader(new InputStreamReader(is));
			String temp = null;
			try 
			{
				while ((temp = br.readLine()) != null) 
				{
					sb.append(temp);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (br != null) 
				{
					br.close();
				}
				
				if (is != null) 
				{
					is.close();
				}
			} catch (IOException e) 
			{
				e.printStackTrace();
			}
		}
		return sb.toString();
	}
}
