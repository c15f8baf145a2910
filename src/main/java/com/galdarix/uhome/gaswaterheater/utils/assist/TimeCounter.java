/*
 * Measures elapsed wall-clock milliseconds from a mark set at construction or by start();
 * durationRestart() moves the mark to now, which suits timing consecutive laps.
 */
package com.galdarix.uhome.gaswaterheater.utils.assist;

/**
 * 计时器: milliseconds since start().
 */
public class TimeCounter {

    private long startTime = System.currentTimeMillis();

    public long start() {
        startTime = System.currentTimeMillis();
        return startTime;
    }

    public long duration() {
        return System.currentTimeMillis() - startTime;
    }

    public long durationRestart() {
        // Reading the clock once keeps the returned lap and the new mark exactly consistent.
        long now = System.currentTimeMillis();
        long duration = now - startTime;
        startTime = now;
        return duration;
    }
}
