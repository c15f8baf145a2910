package com.galdarix.uhome.gasboiler.bean;

/**
 * A left-menu entry: its icon when selected and when not.
 */
public class LeftMenuBean {

	private final int iconOn;
	private final int iconOff;

	public LeftMenuBean(int iconOn, int iconOff) {
		this.iconOn = iconOn;
		this.iconOff = iconOff;
	}

	public int getIconOn() {
		return iconOn;
	}

	public int getIconOff() {
		return iconOff;
	}
}
