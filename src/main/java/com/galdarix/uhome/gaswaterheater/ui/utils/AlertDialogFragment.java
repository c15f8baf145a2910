/*
 * A DialogFragment subclass that adds nothing to the support-library behaviour.
 */
package com.galdarix.uhome.gaswaterheater.ui.utils;

import android.support.v4.app.DialogFragment;

public class AlertDialogFragment extends DialogFragment {

}
