package com.galdarix.uhome.gaswaterheater.mvvm.bind.barcode;

import android.text.TextUtils;

import com.galdarix.uhome.gaswaterheater.app.BaseFragment;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.impl.uSnCheckApiImpl;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.uSnCheckApi;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.ErrorInfo;

/**
 * The serial number check shared by the scan and input pages: the app server must know the number
 * before the device is configured and bound.
 */
public class BarcodeHelper {

    /**
     * Checks sn with the app server. A valid number goes to listener; otherwise the reason is
     * shown and onRefused (if any) runs.
     */
    static void checkSn(final BaseFragment fragment, final String sn,
                        final OnGotValidSnListener listener, final Runnable onRefused) {
        if (TextUtils.isEmpty(sn)) {
            refuse(fragment, "条码不能为空", onRefused);
            return;
        }
        fragment.getBaseActivity().showProgressDlg("条码校验中");
        uSnCheckApi api = new uSnCheckApiImpl();
        // The implementation reports (check, deviceType == 2 i.e. gas boiler, productName,
        // producedTime) through the listener's (valid, bound, typeId, message).
        api.checkSn(fragment, sn, new uSnCheckApi.ResultListener() {
            @Override
            public void onSuccess(boolean valid, boolean isGasBoiler, String productName, String producedTime) {
                if (fragment.getBaseActivity() == null) {
                    return;
                }
                fragment.getBaseActivity().dismissProgressDlg();
                if (!valid) {
                    refuse(fragment, "无效的条码, 请核对后重试", onRefused);
                } else if (listener != null) {
                    listener.onGotValidSn(sn, productName, isGasBoiler);
                }
            }

            @Override
            public void onFailure(ErrorInfo error) {
                if (fragment.getBaseActivity() == null) {
                    return;
                }
                fragment.getBaseActivity().dismissProgressDlg();
                refuse(fragment, error.getErrMsg(), onRefused);
            }
        });
    }

    private static void refuse(BaseFragment fragment, String message, Runnable onRefused) {
        fragment.getBaseActivity().showErrorDlg(message);
        if (onRefused != null) {
            onRefused.run();
        }
    }

    public interface OnGotValidSnListener {
        void onGotValidSn(String sn, String deviceName, boolean isGasBoiler);
    }
}
