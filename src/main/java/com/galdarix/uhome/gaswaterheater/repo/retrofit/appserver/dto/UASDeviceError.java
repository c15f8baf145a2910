/*
 * Holds an alarm's code, message and suggested solution as strings with plain getters and setters.
 * Accessors follow the field spellings, so the code uses getAlarmCode while the other two use
 * getAlerm names.
 */
package com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto;

/**
 * Fault info shown for an alarm (the "Alerm" spelling is the callers').
 */
public class UASDeviceError {
    private String alarmCode;
    private String alermMsg;
    private String alermSolution;

    public String getAlarmCode() {
        return alarmCode;
    }

    public void setAlarmCode(String alarmCode) {
        this.alarmCode = alarmCode;
    }

    public String getAlermMsg() {
        return alermMsg;
    }

    public void setAlermMsg(String alermMsg) {
        this.alermMsg = alermMsg;
    }

    public String getAlermSolution() {
        return alermSolution;
    }

    public void setAlermSolution(String alermSolution) {
        this.alermSolution = alermSolution;
    }
}
