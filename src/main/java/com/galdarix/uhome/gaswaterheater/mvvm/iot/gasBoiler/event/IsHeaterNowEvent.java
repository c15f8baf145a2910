/*
 * Holds two booleans that are set together at construction and changed one at a time through
 * setters, with no other logic.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.iot.gasBoiler.event;

public class IsHeaterNowEvent {
    private boolean isHeatingNow;//是否正在加热
    private boolean isUserOperate;//是否用户操作的

    /**
     * Heating state comes first and the user-operation flag second; swapping them still compiles,
     * since both are boolean.
     */
    public IsHeaterNowEvent(boolean isHeatingNow, boolean isUserOperate) {
        this.isHeatingNow = isHeatingNow;
        this.isUserOperate = isUserOperate;
    }

    public boolean isHeatingNow() {
        return isHeatingNow;
    }

    public void setHeatingNow(boolean heatingNow) {
        isHeatingNow = heatingNow;
    }

    public boolean isUserOperate() {
        return isUserOperate;
    }

    public void setUserOperate(boolean userOperate) {
        isUserOperate = userOperate;
    }
}
