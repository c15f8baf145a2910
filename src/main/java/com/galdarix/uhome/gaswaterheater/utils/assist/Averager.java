/*
 * Collects numbers in a list and returns their arithmetic mean, computed in float; add, clear and
 * getAverage lock on the instance.
 */
package com.galdarix.uhome.gaswaterheater.utils.assist;

import com.galdarix.uhome.gaswaterheater.utils.logger.Log;

import java.util.ArrayList;

/**
* 平均值计算器
*/
public class Averager {

    private static final String TAG = "Averager";

    private ArrayList<Number> numList = new ArrayList<Number>();

    public synchronized void add(Number t) {
        numList.add(t);
    }

    public synchronized void clear() {
        numList.clear();
    }

    public Number size() {
        return numList.size();
    }

    public synchronized Number getAverage() {
        Number ave = 0;
        if ( numList.size() == 0) {
            ave = 0;
        }
        else {
            Float sum = 0.0f;
            int inSize = numList.size();
            for (int i = 0; i < inSize; i++) {
                sum+=numList.get(i).floatValue();
            }
            // Example: 1, 2 and 4 sum to 7.0f, and dividing by 3 gives about 2.333 as a Float,
            // while an empty list yields the Integer 0.
            ave = sum/numList.size();
        }

        return  ave;
    }

    public String print(){
        String str = "PrintList("+size()+"): "+numList;
        Log.i(TAG, str);
        return str;
    }
}
