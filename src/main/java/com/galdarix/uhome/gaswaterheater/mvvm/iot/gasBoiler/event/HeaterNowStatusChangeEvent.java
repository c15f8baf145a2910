/*
 * Holds two booleans that are set together at construction, and each can later be changed through
 * its own setter.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.iot.gasBoiler.event;

public class HeaterNowStatusChangeEvent {
    private boolean isOrderHeaterRunning;//是否开启取暖热水
    private boolean enabled;//开启or关闭

    /**
     * Both parameters are plain booleans in field order, running flag first, so swapped arguments
     * would still compile without warning.
     */
    public HeaterNowStatusChangeEvent(boolean isOrderHeaterRunning, boolean enabled) {
        this.isOrderHeaterRunning = isOrderHeaterRunning;
        this.enabled = enabled;
    }


    public boolean isOrderHeaterRunning() {
        return isOrderHeaterRunning;
    }

    public void setOrderHeaterRunning(boolean orderHeaterRunning) {
        isOrderHeaterRunning = orderHeaterRunning;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
