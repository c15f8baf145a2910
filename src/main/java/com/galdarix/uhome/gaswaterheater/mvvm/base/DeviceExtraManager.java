/*
 * Fetches and caches per-device data from the app server: extra device info with run time and
 * score, the invoice URL and the outdoor temperature. It also reacts to device status events. Each
 * cached getter starts an asynchronous request and then at once hands the listener any value
 * already cached for that device. A listener can therefore be called twice: first with the cached
 * value, and later with the fresh one once the request succeeds and updates the cache. The
 * singleton is built eagerly and registers with EventBus in its constructor. Retrofit calls go to
 * the calling context when it implements ICallRecycler; otherwise they are kept here until
 * doRecyclerCalls cancels them.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.base;

import android.content.Context;
import android.widget.Toast;

import com.galdarix.uhome.gaswaterheater.app.BaseActivity;
import com.galdarix.uhome.gaswaterheater.mvvm.base.model.DeviceExtraModel;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.impl.uDevEnergyHistoryApiImpl;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.impl.uDevExtraInfoApiImpl;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.impl.uDevExtraRunInfoApiImpl;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.impl.uDevLatest7daysApiImpl;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.impl.uInvoiceGetApiImpl;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.impl.uTemperatureApiImpl;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.uDevEnergyHistoryApi;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.uDevExtraInfoGetApi;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.uDevExtraRunInfoGetApi;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.uDevLatest7daysApi;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.uInvoiceGetApi;
import com.galdarix.uhome.gaswaterheater.repo.api.appserver.uTemperatureApi;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.ErrorInfo;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.UASDevice;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.UASDeviceInvoice;
import com.galdarix.uhome.gaswaterheater.usdk.model.attr.WaterHeaterAttr;
import com.galdarix.uhome.gaswaterheater.usdk.model.uWaterHeaterModel;
import com.galdarix.uhome.usdk.api.uSDKDeviceAttribute;
import com.galdarix.uhomex.DeviceManager;
import com.galdarix.uhomex.openapi.ICallRecycler;
import com.galdarix.uhomex.usdk.event.uSDKDevStatusChangeEvent;
import com.galdarix.uhomex.usdk.model.uDeviceModel;
import com.galdarix.uhomex.usdk.uSDKApi;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * @ClassName: DeviceExtraManager
 * @Description: 统一管理根据设备所拓展的服务相关数据的缓存和处理
 */

public class DeviceExtraManager implements ICallRecycler {

    /**
     * Built when the class loads, so the EventBus registration in the constructor happens on first
     * use of the class.
     */
    private static DeviceExtraManager sDeviceExtraManager = new DeviceExtraManager();

    public static DeviceExtraManager getInstance() {
        return sDeviceExtraManager;
    }

    private DeviceExtraManager() {
        // Registration makes EventBus deliver uSDKDevStatusChangeEvent to onEventMainThread on the
        // main thread for as long as this singleton lives.
        EventBus.getDefault().register(this);
    }

    /**
     * Keyed by device id; holds the merged extra-info and run-info results written by
     * getExtraDevInfo and read by getCurDeviceRunHour.
     */
    private Map<String, DeviceExtraModel> mExtraDeviceInfoCache = new HashMap<>();
    /**
     * Keyed by device id; filled by getExtraDevInvoiceUrl and emptied only through
     * cleanExtraDeviceInvoiceUrl.
     */
    private Map<String, String> mExtraDeviceInvoiceUrlCache = new HashMap<>();
    /**
     * Keyed by device id; last outdoor temperature returned by the server.
     */
    private Map<String, Integer> mExtraDeviceOutdoorTempCache = new HashMap<>();

    public void cleanExtraDeviceInvoiceUrl() {
        if (null != mExtraDeviceInvoiceUrlCache) {
            mExtraDeviceInvoiceUrlCache.clear();
        }
    }

    /**
     * The status map is keyed by device MAC; each key that resolves to a water heater model gets
     * reCorrectClock, and entries for other device types are ignored.
     */
    public void onEventMainThread(uSDKDevStatusChangeEvent event){
        Map<String, Map<String, uSDKDeviceAttribute>> statusMap = event.getStatusMap();
        if (statusMap != null) {
            for (Map.Entry<String, Map<String, uSDKDeviceAttribute>> statusEntry :
                    statusMap.entrySet()) {
                if (null != statusEntry) {
                    new WaterHeaterAttr(statusEntry.getValue());
                    uDeviceModel uDeviceModel = DeviceManager.getInstance().findDevWithMac(statusEntry.getKey());
                    if(null != uDeviceModel && uDeviceModel instanceof uWaterHeaterModel){
                        ((uWaterHeaterModel) uDeviceModel).reCorrectClock();
                    }
                }
            }
        }
    }

    /**
     * Delivers the current device's run hours. A cached run time is used at once; otherwise a
     * server fetch starts whose callback reports only positive values. When the cached value is
     * missing or not positive, the hours come from the device's own run-time minutes. The listener
     * is always called synchronously, possibly with 0, before any server result.
     */
    public void getCurDeviceRunHour(final Context context,
                                    final GetDataListener<Integer> listener) {
        int curRunHour = 0;
        uDeviceModel device = DeviceManager.getInstance().getCurDevice();
        String curDeviceId = DeviceManager.getInstance().getCurDeviceId();
        if (curDeviceId != null && mExtraDeviceInfoCache != null) {
            if (mExtraDeviceInfoCache.get(curDeviceId) != null) {
                // The cast truncates the fraction, e.g. a run time of 12.9 becomes 12.
                curRunHour = (int) mExtraDeviceInfoCache.get(curDeviceId).getRunTime();
            } else {
                // Only reached when nothing is cached, so the server value arrives later through
                // this lambda as a second delivery.
                getExtraDevInfo(context, curDeviceId, uasDevice
                        -> {
                    try {
                        int runHour = (int) uasDevice.getRunTime();
                        // Values of 0 or less are not passed on, so the later callback never
                        // carries zero or a negative count.
                        if (runHour > 0 && null != listener) {
                            listener.onDataResp(runHour);
                        }
                    } catch (NumberFormatException e1) {
                        e1.printStackTrace();
                    }
                });
            }
        }
        // Fallback: minutes become whole hours by truncation, e.g. 150 minutes gives 2.5 and then
        // 2; a device that is not a water heater leaves 0.
        if (curRunHour <= 0) {
            if (device != null && device instanceof uWaterHeaterModel) {
                curRunHour = (int) (((uWaterHeaterModel) device).getRunTimeMinute() / 60d);
            }
        }
        if (null != listener) {
            listener.onDataResp(curRunHour);
        }
    }

    /**
     * Runs two chained requests: the extra-info request creates or refreshes the cached model,
     * then the run-info request adds run time and score and notifies the listener. A failure in
     * either goes to handleErrorMsg. Nothing is cached when the listener is null, because the
     * first success handler checks it before storing.
     */
    public void getExtraDevInfo(final Context context,
                                final String deviceId,
                                final GetDataListener<DeviceExtraModel> listener) {
        final String userId = uSDKApi.getUserId();
        uDevExtraInfoGetApi api = new uDevExtraInfoApiImpl();
        api.getDevInfo(getApiContext(context),
                deviceId,
                userId,
                new uDevExtraInfoGetApi.ResultListener() {
                    @Override
                    public void onSuccess(UASDevice uasDevice) {
                        if (null != uasDevice && null != listener) {
                            if (null == mExtraDeviceInfoCache) {
                                mExtraDeviceInfoCache = new HashMap<>();
                            }
                            // Reusing an existing model keeps the run time and score from an
                            // earlier run-info result while swapping in the new device info.
                            DeviceExtraModel dataCache = mExtraDeviceInfoCache.get(deviceId);
                            if (null == dataCache) {
                                dataCache = new DeviceExtraModel(uasDevice);
                            } else {
                                dataCache.setUASDevice(uasDevice);
                            }
                            mExtraDeviceInfoCache.put(deviceId, dataCache);
                            uDevExtraRunInfoGetApi api = new uDevExtraRunInfoApiImpl();
                            api.getDevRunInfo(getApiContext(context),
                                    deviceId,
                                    userId,
                                    new uDevExtraRunInfoGetApi.ResultListener() {
                                        @Override
                                        public void onSuccess(Float runTime, Float score) {
                                            if (null == mExtraDeviceInfoCache) {
                                                mExtraDeviceInfoCache = new HashMap<>();
                                            }
                                            // Reread from the cache rather than captured from the
                                            // outer callback; a missing entry gets an empty model
                                            // so run time and score are still stored.
                                            DeviceExtraModel dataCache = mExtraDeviceInfoCache.get(deviceId);
                                            if (null == dataCache) {
                                                dataCache = new DeviceExtraModel();
                                            }
                                            // A null value leaves the previous run time or score
                                            // unchanged.
                                            if (null != runTime) {
                                                dataCache.setRunTime(runTime);
                                            }
                                            if (null != score) {
                                                dataCache.setScore(score);
                                            }
                                            mExtraDeviceInfoCache.put(deviceId, dataCache);
                                            listener.onDataResp(dataCache);
                                        }

                                        @Override
                                        public void onFailure(ErrorInfo errorInfo) {
                                            handleErrorMsg(context, errorInfo);
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onFailure(ErrorInfo errorInfo) {
                        handleErrorMsg(context, errorInfo);
                    }
                });
        // On a repeat call this cached copy reaches the listener before the new results from the
        // requests above.
        if (null != mExtraDeviceInfoCache
                && mExtraDeviceInfoCache.get(deviceId) != null
                && null != listener) {
            listener.onDataResp(mExtraDeviceInfoCache.get(deviceId));
        }
    }

    /**
     * Requests the invoice URL for a device; a failure is ignored, so in that case the listener
     * hears only from the cache.
     */
    public void getExtraDevInvoiceUrl(final Context context,
                                      final String deviceId,
                                      final GetDataListener<String> listener) {
        uInvoiceGetApi invoiceGetApi = new uInvoiceGetApiImpl();
        invoiceGetApi.getInvoice(getApiContext(context),
                deviceId,
                new uInvoiceGetApi.ResultListener() {
                    @Override
                    public void onSuccess(UASDeviceInvoice uasDeviceInvoice) {
                        if (null != listener && null != uasDeviceInvoice) {
                            if (null != mExtraDeviceInvoiceUrlCache) {
                                mExtraDeviceInvoiceUrlCache.put(deviceId, uasDeviceInvoice.getUrl());
                            }
                            listener.onDataResp(uasDeviceInvoice.getUrl());
                        }
                    }

                    @Override
                    public void onFailure(ErrorInfo errorInfo) {
                    }
                });
        // Unlike the other getters, this does not check for a cached entry, so the listener gets
        // null when the device has no stored URL.
        if (null != mExtraDeviceInvoiceUrlCache
                && null != listener) {
            listener.onDataResp(mExtraDeviceInvoiceUrlCache.get(deviceId));
        }
    }

    /**
     * Same pattern for outdoor temperature: the cache is updated and the listener notified on
     * success, failures are dropped, and a cached value is delivered at once only when one exists.
     */
    public void getExtraDevOutdoorTemp(final Context context,
                                       final String deviceId,
                                       final GetDataListener<Integer> listener) {
        uTemperatureApi invoiceGetApi = new uTemperatureApiImpl();
        invoiceGetApi.getTemper(getApiContext(context),
                deviceId,
                new uTemperatureApi.ResultListener() {
                    @Override
                    public void onSuccess(int outdoorTemp) {
                        if (null != listener) {
                            if (null != mExtraDeviceOutdoorTempCache) {
                                // Not cached when the listener is null, since the put sits inside
                                // the listener check.
                                mExtraDeviceOutdoorTempCache.put(deviceId, outdoorTemp);
                            }
                            listener.onDataResp(outdoorTemp);
                        }
                    }

                    @Override
                    public void onFailure(ErrorInfo errorInfo) {
                    }
                });
        if (null != mExtraDeviceOutdoorTempCache
                && null != mExtraDeviceOutdoorTempCache.get(deviceId)
                && null != listener) {
            listener.onDataResp(mExtraDeviceOutdoorTempCache.get(deviceId));
        }
    }

    /**
     * Fetches the last seven days of data for the current device and user and passes the caller's
     * listener straight to the API, with no caching.
     */
    public void getDevLatest7days(final Context context,
                                  final uDevLatest7daysApi.ResultListener listener) {
        String deviceId = DeviceManager.getInstance().getCurDeviceId();
        String userId = uSDKApi.getUserId();
        uDevLatest7daysApi api = new uDevLatest7daysApiImpl();
        api.getDevLatest7days(getApiContext(context),
                deviceId,
                userId,
                listener);
    }

    /**
     * Like getDevLatest7days but for energy history; both read the current device id at call time.
     */
    public void getDevEnergyHistory(final Context context,
                                    final uDevEnergyHistoryApi.ResultListener listener) {
        String deviceId = DeviceManager.getInstance().getCurDeviceId();
        String userId = uSDKApi.getUserId();
        uDevEnergyHistoryApi api = new uDevEnergyHistoryApiImpl();
        api.getDevEnergyHistory(getApiContext(context),
                deviceId,
                userId,
                listener);
    }

    /**
     * 获取当前API的ICallRecycler,
     * context不是ICallRecycler时使用自身回收Retrofit Call对象
     */
    private ICallRecycler getApiContext(Context context) {
        ICallRecycler ICallRecycler = this;
        if (context != null && context instanceof ICallRecycler) {
            ICallRecycler = (ICallRecycler) context;
        }
        return ICallRecycler;
    }

    /**
     * 相关数据获取错误时统一处理错误提示等相关逻辑
     */
    private void handleErrorMsg(Context context, ErrorInfo errorInfo) {
        // The progress dialog is dismissed before the error dialog opens; any other context only
        // gets a short Toast with the server message.
        if (null != context && context instanceof BaseActivity) {
            dismissProgressDialog(context);
            ((BaseActivity) context).showErrorDlg(errorInfo.getErrMsg());
        } else {
            Toast.makeText(context, errorInfo.getErrMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    private void dismissProgressDialog(Context context) {
        if (null != context && context instanceof BaseActivity) {
            ((BaseActivity) context).dismissProgressDlg();
        }
    }

    @Override
    public void recyclerCall(Call<?> call) {
        // The list is created on first use, so doRecyclerCalls must allow it to be null.
        if (null == recyclerCallList) {
            recyclerCallList = new ArrayList<>();
        }
        recyclerCallList.add(call);
    }

    @Override
    public void doRecyclerCalls() {
        // Cancels each collected call not already cancelled, then empties the list; calls added
        // later wait for the next invocation.
        if (null != recyclerCallList && !recyclerCallList.isEmpty()) {
            for (Call<?> call : recyclerCallList) {
                if (!call.isCanceled()) {
                    call.cancel();
                }
            }
            recyclerCallList.clear();
        }
    }

    private List<Call<?>> recyclerCallList;

    public interface SimpleListener {
        void onSuccess();
        void onFailure();
    }

    /**
     * Callback for the cached getters; one request may invoke it more than once, so
     * implementations must handle repeated and stale values.
     */
    public interface GetDataListener<DATA> {
        void onDataResp(DATA data);
    }
}
