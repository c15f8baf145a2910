package com.galdarix.uhome.gasboiler.dialog;

import android.app.Activity;

/**
 * The confirm dialog under the name its callers use: it is AlarmDialog, with its
 * DialogViews_ask callback (doOk/doCancel).
 */
public class DialogViews_typeAsk extends AlarmDialog {

	public DialogViews_typeAsk(Activity activity, boolean showtwo, DialogViews_ask action) {
		super(activity, showtwo, action);
	}

	public DialogViews_typeAsk(Activity activity, boolean showtwo, DialogViews_ask action, boolean showtitle) {
		super(activity, showtwo, action, showtitle);
	}
}
