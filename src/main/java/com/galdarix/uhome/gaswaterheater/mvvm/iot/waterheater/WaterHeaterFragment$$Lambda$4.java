/*
 * Turns a WaterHeaterFragment into a DialogInterface.OnClickListener, so a press on a dialog
 * button is passed to the fragment's _lambda$onDoneClick$3 together with the dialog.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.iot.waterheater;

import android.content.DialogInterface;

final /* synthetic */ class WaterHeaterFragment$$Lambda$4 implements DialogInterface.OnClickListener {
    private final WaterHeaterFragment arg$1;

    private WaterHeaterFragment$$Lambda$4(WaterHeaterFragment fragment) {
        this.arg$1 = fragment;
    }

    private static DialogInterface.OnClickListener get$Lambda(WaterHeaterFragment fragment) {
        return new WaterHeaterFragment$$Lambda$4(fragment);
    }

    public static DialogInterface.OnClickListener lambdaFactory$(WaterHeaterFragment waterHeaterFragment) {
        return new WaterHeaterFragment$$Lambda$4(waterHeaterFragment);
    }

    /**
     * The button index i is forwarded untouched, leaving the choice of positive, negative or
     * neutral handling to the fragment method.
     */
    public void onClick(DialogInterface dialogInterface, int i) {
        this.arg$1._lambda$onDoneClick$3(dialogInterface, i);
    }
}
