/*
 * Computes chart axis ceilings. A series maximum is found, then maxValue rounds it up to a
 * multiple of 6·10^(n-2), where n is its digit count, so the axis splits into six even steps. The
 * list overload reduces each bar and line series to its rounded maximum, then takes and rounds the
 * largest of those. Two helpers cut floats to a fixed number of decimals.
 */
package com.zalvetec.utils;

import com.zalvetec.bean.BarBean;
import com.zalvetec.bean.BrokenLineBean;

import java.math.BigDecimal;
import java.util.ArrayList;

public class MathMaxUtils {

	
	
	/**
	 * 去Int类型的长度
	 */
	
   static final int sizeTable[] = {9, 99, 999, 9999, 99999, 999999, 9999999,
    	    99999999, 999999999, Integer.MAX_VALUE};

	  // Requires positive x
	 static int sizeOfInt(float x) {
	        // Returns the digit count of the integer part: 45 first fits under 99, at index 1, so
	        // the result is 2.
	        for (int i=0; ; i++)
	            if (x <= sizeTable[i])
	                return i+1;
	    }
	/**
	 * 得到大于等于最大值的6的倍数
	 * @param value
	 * @return
	 */
	public static float maxValue(float value)
	{
		if(value>0)
		{
			int length = sizeOfInt(value);
			// The step is 10^(n-2) for a digit count of n. 45 has two digits, so temp is 1 and the
			// loop returns 48, the first of 6, 12 … 60 not below it.
			float temp =(float) Math.pow(10, length-2);
			for(float i=6f;i<=60f;i+=6f)
			{
				if(value<=(i*temp))
				{
					return i*temp;
				}
			}
			// Values above 60 steps jump to 120 steps: 700 has step 10, passes 600, and returns
			// 1200.
			return temp*120f;
			
		}
		// Zero and negative maxima give 0.
		return 0f;
	}
	
	
	/**
	 * 得到队列的最大值
	 * @param value
	 * @return
	 */
	public static float getTheMax(float[] value)
	{
		// Null or empty input returns -1 without rounding.
		if(value==null||value.length==0)return -1f;
		float temp = value[0];
		for(int i=0;i<value.length;i++)
		{
			if(temp<value[i])
			{
				temp = value[i];
			}
		}
		return maxValue(temp);
	}
	
	/**
	 * 得到 线段和 柱子的最大值
	 * @param bars
	 * @param lines
	 * @return
	 */
	public static float getTheMax(ArrayList<BarBean> bars,ArrayList<BrokenLineBean> lines)
	{
		int length1 = 0;
		int length2 = 0;
		if(bars==null)
		{
			length1 = 0;
		}else
		{
			length1 = bars.size();
		}
		
		if(lines == null)
		{
			length2 = 0;
		}else
		{
			length2 = lines.size();
		}
		
		// Slots hold bars first, then lines. If both lists are null or empty the array is empty,
		// which yields -1.
		float[] maxArray = new float[length1+length2];
		for(int i=0;i<length1;i++)
		{
			maxArray[i] = getTheMax(bars.get(i).getData());
		}
		
		for(int i=0+length1;i<length2+length1;i++)
		{
			maxArray[i] = getTheMax(lines.get(i-length1).getData());
		}
		
		return getTheMax(maxArray);
	}
	public static float getTheBarsMax(ArrayList<BarBean> bars)
	{
		int length1 = 0;
		if(bars==null)
		{
			length1 = 0;
		}else
		{
			length1 = bars.size();
		}

		float[] maxArray = new float[length1];
		for(int i=0;i<length1;i++)
		{
			maxArray[i] = getTheMax(bars.get(i).getData());
		}
		
		return getTheMax(maxArray);
	}
	public static float getTheLinesMax(ArrayList<BrokenLineBean> lines)
	{

		int length2 = 0;
		if(lines == null)
		{
			length2 = 0;
		}else
		{
			length2 = lines.size();
		}
		
		float[] maxArray = new float[length2];

		for(int i=0;i<length2;i++)
		{
			maxArray[i] = getTheMax(lines.get(i).getData());
		}
		
		return getTheMax(maxArray);
	}
	
	
	
	/**
	 * 保留两位小数
	 * @param value
	 * @return
	 */
	public static  float getValueWith2Num(float value){
		// The BigDecimal holds the float's shortest decimal form, and ROUND_DOWN truncates toward
		// zero. So 2.349f gives 2.34 and -2.349f gives -2.34, returned as the nearest float.
		BigDecimal bgValue = new BigDecimal(Float.toString(value));
		float fvalue = bgValue.setScale(2, BigDecimal.ROUND_DOWN).floatValue();
		return fvalue;
	}
	/**
	 * 保留 num 位小数
	 * @param value
	 * @param num
	 * @return
	 */
	public static  float getValueWithNum(float value,int num){
		BigDecimal bgValue = new BigDecimal(Float.toString(value));
		return  bgValue.setScale(num, BigDecimal.ROUND_DOWN).floatValue();
	}
	
}
