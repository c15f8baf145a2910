/*
 * Abstract alarm model holding an id, descriptive text and a code, each readable and replaceable
 * after construction; subclasses supply the lookup from a code to an alarm.
 */
package com.galdarix.uhomex.usdk.model.alarm;

public abstract class BaseAlarm {
    private String mAlarmId;
	private String mAlarmInfo;
    private String mAlarmCode;

	public BaseAlarm(String alarmId, String alarmInfo, String alarmCode) {
		mAlarmId = alarmId;
		mAlarmInfo = alarmInfo;
		mAlarmCode = alarmCode;
	}

    public String getAlarmId() {
        return mAlarmId;
    }

    public void setAlarmId(String alarmId) {
        mAlarmId = alarmId;
    }

    public String getAlarmInfo() {
        return mAlarmInfo;
    }

    public void setAlarmInfo(String alarmInfo) {
        mAlarmInfo = alarmInfo;
    }

    public String getAlarmCode() {
        return mAlarmCode;
    }

    public void setAlarmCode(String alarmCode) {
        mAlarmCode = alarmCode;
    }

    /**
     * Each subclass decides what a lookup by code returns; the base class sets no rule for unknown
     * codes.
     */
    public abstract BaseAlarm findAlarm(String alarmCode);
}
