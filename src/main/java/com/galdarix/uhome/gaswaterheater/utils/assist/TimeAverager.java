/*
 * Measures intervals with a TimeCounter and stores each measured duration in an Averager, so
 * average() gives the mean duration.
 */
package com.galdarix.uhome.gaswaterheater.utils.assist;

/**
 * 平均时间计算器
 */
public class TimeAverager {

    private TimeCounter tc = new TimeCounter();
    private Averager av = new Averager();

    public TimeAverager() {
    }

    public long start(){
        return tc.start();
    }

    /**
     * Only end() and endAndRestart() add samples, and start() records nothing.
     */
    public long end(){
        long t = tc.duration();
        av.add(t);
        return t;
    }

    public long endAndRestart(){
        long t = tc.durationRestart();
        av.add(t);
        return t;
    }

    public Number average(){
        return av.getAverage();
    }

    public void print(){
        av.print();
    }

    public void clear(){
        av.clear();
    }
}
