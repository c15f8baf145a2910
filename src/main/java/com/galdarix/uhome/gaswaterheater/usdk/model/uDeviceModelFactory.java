/*
 * Picks a device model from the main type, which is parsed as a decimal number. "18" gives a water
 * heater model and "19" (uGasBoilerModel.MAIN_TYPE, 0x13) gives a gas boiler model.
 */
package com.galdarix.uhome.gaswaterheater.usdk.model;

import android.text.TextUtils;

import com.galdarix.uhomex.usdk.model.IDeviceModelFactory;
import com.galdarix.uhomex.usdk.model.uDeviceModel;

public class uDeviceModelFactory implements IDeviceModelFactory {
    @Override
    public uDeviceModel createDeviceModel(String mainType, String subType,
                                          String typeId) {
        int m = -1;
        try {
            if (!TextUtils.isEmpty(mainType)) {
                // An empty, non-numeric or unmatched main type ends in null. subType and typeId
                // are never consulted.
                m = Integer.parseInt(mainType);
                switch (m) {
                    case 18:
                        return new uWaterHeaterModel();
                    case uGasBoilerModel.MAIN_TYPE:
                        return new uGasBoilerModel();
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return null;
    }
}
