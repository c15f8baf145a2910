/*
 * Turns a WaterHeaterFragment and a uWaterHeaterModel into a DialogInterface.OnClickListener;
 * pressing a dialog button calls the fragment's _lambda$doSendSwitchOffCmd$8 with that model, the
 * dialog and the button index.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.iot.waterheater;

import android.content.DialogInterface;

import com.galdarix.uhome.gaswaterheater.usdk.model.uWaterHeaterModel;

final /* synthetic */ class WaterHeaterFragment$$Lambda$9 implements DialogInterface.OnClickListener {
    private final WaterHeaterFragment arg$1;
    /**
     * Captured when the listener is built, so the click uses this model reference even if the
     * fragment later refers to another one.
     */
    private final uWaterHeaterModel arg$2;

    private WaterHeaterFragment$$Lambda$9(WaterHeaterFragment fragment, uWaterHeaterModel model) {
        this.arg$1 = fragment;
        this.arg$2 = model;
    }

    private static DialogInterface.OnClickListener get$Lambda(WaterHeaterFragment fragment, uWaterHeaterModel model) {
        return new WaterHeaterFragment$$Lambda$9(fragment, model);
    }

    public static DialogInterface.OnClickListener lambdaFactory$(WaterHeaterFragment waterHeaterFragment, uWaterHeaterModel uwaterheatermodel) {
        return new WaterHeaterFragment$$Lambda$9(waterHeaterFragment, uwaterheatermodel);
    }

    /**
     * The model comes first, followed by the dialog and the button index exactly as the dialog
     * reports them.
     */
    public void onClick(DialogInterface dialogInterface, int i) {
        this.arg$1._lambda$doSendSwitchOffCmd$8(this.arg$2, dialogInterface, i);
    }
}
