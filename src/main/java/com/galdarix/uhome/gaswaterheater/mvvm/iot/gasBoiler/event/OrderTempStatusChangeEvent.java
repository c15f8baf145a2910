/*
 * Wraps a single int temperature, set on construction and replaceable through the setter.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.iot.gasBoiler.event;

public class OrderTempStatusChangeEvent {
    /**
     * No bounds check is made, so any int is stored.
     */
    private int heaterNowTemp;

    public OrderTempStatusChangeEvent(int heaterNowTemp) {
        this.heaterNowTemp = heaterNowTemp;
    }

    public int getHeaterNowTemp() {
        return heaterNowTemp;
    }

    public void setHeaterNowTemp(int heaterNowTemp) {
        this.heaterNowTemp = heaterNowTemp;
    }
}
