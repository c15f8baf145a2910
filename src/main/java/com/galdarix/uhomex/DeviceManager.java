/*
 * Keeps the app's single list of bound appliances and tracks which one is currently selected,
 * persisting that choice in preferences. The device list is fetched from the cloud: the first
 * fetch looks up a PMS address, and later fetches reuse it. Each fetched model is then linked to
 * the live uSDK device with the same MAC, and devices not yet remote-logged-in are logged in
 * through that address. EventBus events from uSDK drive the rest: relinking when the SDK list
 * changes, subscribing after a successful remote login, and sending alarm and status queries to
 * devices that come online. Binding and unbinding change the selection and then refetch the list.
 */
package com.galdarix.uhomex;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.galdarix.uhome.usdk.api.uSDKDevice;
import com.galdarix.uhome.usdk.api.uSDKDeviceStatusConst;
import com.galdarix.uhomex.openapi.ICallRecycler;
import com.galdarix.uhomex.openapi.OpenApiErrorInfo;
import com.galdarix.uhomex.openapi.api.impl.uPmsGetNewApiImpl;
import com.galdarix.uhomex.openapi.api.impl_v4.uDevBindApiV4Impl;
import com.galdarix.uhomex.openapi.api.impl_v4.uDevListGetApiV4Impl;
import com.galdarix.uhomex.openapi.api.impl_v4.uDevUnbindApiV4Impl;
import com.galdarix.uhomex.openapi.api.uDevBindApi;
import com.galdarix.uhomex.openapi.api.uDevListGetApi;
import com.galdarix.uhomex.openapi.api.uDevUnbindApi;
import com.galdarix.uhomex.openapi.api.uPmsGetNewApi;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.uDeviceV4;
import com.galdarix.uhomex.usdk.event.uSDKDevListChangeEvent;
import com.galdarix.uhomex.usdk.event.uSDKDevOnlineChangeEvent;
import com.galdarix.uhomex.usdk.event.uSDKRemoteLoginEvent;
import com.galdarix.uhomex.usdk.model.uDeviceModel;
import com.galdarix.uhomex.usdk.uSDKApi;
import com.galdarix.uhomex.usdk.uSDKHelper;
import com.galdarix.uhomex.utils.uPreferencesUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;

/**
 * Controller  用来操作 ruhomeDevice的管理类
 */

public class DeviceManager implements ICallRecycler {
    private static final String TAG = "DEBUG_DEVICE_MANAGER";
    /**
     * Sentinel MAC for the virtual device; getCurIndex reports it as -2, and setCurMac never
     * persists it.
     */
    public static final String MAC_VIRTUAL = "AABBCCDDEEFF";
    /**
     * Preferences key for the last selected real device MAC; it is read back on the first remote
     * fetch.
     */
    public static final String KEY_LAST_MAC = "KEY_LAST_MAC";

    //保存设备的列表
    private List<uDeviceModel> mDevVoList = new ArrayList<uDeviceModel>();

    /**
     * Created eagerly when the class loads, so its constructor's EventBus registration is in place
     * before any caller asks for the instance.
     */
    private static DeviceManager sDeviceManager = new DeviceManager();

    /**
     * MAC of the selected device, or MAC_VIRTUAL, or null; it may name a device that is not in
     * mDevVoList, in which case index 0 is used.
     */
    private String mCurMac;

    /**
     * Retrofit calls registered through getApiContext when the caller's context is not an
     * ICallRecycler; created on first use.
     */
    private List<Call<?>> recyclerCallList;

    /**
     * Registering here means the onEventMainThread handlers receive uSDK events on the main thread
     * for the life of the singleton.
     */
    private DeviceManager(){
        EventBus.getDefault().register(this);
    }

    public static DeviceManager getInstance(){
        return sDeviceManager;
    }

    /**
     * A change in the SDK's device list can give a MAC a new uSDKDevice object, so the models are
     * relinked.
     */
    public void onEventMainThread(uSDKDevListChangeEvent event){
        updateUSDKDevices();
    }

    /**
     * Stays empty until getPms succeeds, and getDeviceListRemote uses that emptiness to decide
     * whether the address lookup must run first.
     */
    private String mPmsIp;
    private int mPmsPort;
    /**
     * Only a successful remote login triggers subscription, and it covers every MAC in the current
     * list, not just the devices that were logged in.
     */
    public void onEventMainThread(uSDKRemoteLoginEvent event){

        if(event.isSuccess()){
            uSDKApi.subscribeDevices(uSDKApi.getContext(), uSDKHelper.getMacListVo(mDevVoList));

        }
    }

    public void onEventMainThread(uSDKDevOnlineChangeEvent event){
        Map<String, uSDKDeviceStatusConst> statusMap = event.getOnlineStatusMap();
        if(statusMap != null && !statusMap.isEmpty()){
            for(Map.Entry<String, uSDKDeviceStatusConst> entry : statusMap.entrySet()){
                // Only devices that just became ready and are present in the local list get the
                // alarm and status queries.
                if(entry.getValue() != null && entry.getValue() == uSDKDeviceStatusConst.STATUS_READY){
                    uDeviceModel tempDevice = findDevWithMac(entry.getKey());
                    if(tempDevice != null){
                        sendDevStatAlarmCheck(tempDevice);
                    }

                }
            }
        }
    }

    /**
     * Linear search by exact MAC match; entries with an empty MAC are skipped, and a null or
     * unknown mac returns null.
     */
    public uDeviceModel findDevWithMac(String mac){
        if(mDevVoList != null && mDevVoList.size() > 0){
            for(uDeviceModel tempDevice : mDevVoList){
                if(TextUtils.isEmpty(tempDevice.getMac()))
                    continue;
                if(tempDevice.getMac().equals(mac)){
                    return tempDevice;
                }
            }
        }
        return null;
    }

    /**
     * Returns null when index is at or past the end of the list.
     */
    public uDeviceModel findDevWithIndex(int index){
        if(mDevVoList != null && mDevVoList.size() > index){
            return mDevVoList.get(index);
        }
        return null;
    }

    /**
     * Sends the alarm query before the status query, both through the uSDK application context.
     */
    private void sendDevStatAlarmCheck(uDeviceModel tempDevice) {
        tempDevice.sendCheckAlarm(uSDKApi.getContext());
        tempDevice.sendCheckStatus(uSDKApi.getContext());
    }

    /**
     * Returns false for a null model or one with no linked uSDKDevice, and checks not-ready before
     * fault, so a device that is both reports only not-ready. With isTip true the reason is
     * logged; with false it is shown as a Toast.
     */
    private boolean checkDeviceValidate(uDeviceModel tempDevice, boolean isTip) {
        boolean result = true;
        if(tempDevice == null || tempDevice.getDevice() == null){
            Log.d(TAG, "设备不能为空");
            return false;
        }

        if(!tempDevice.isReady()){
            if(isTip){
                Log.d(TAG, String.format("设备mac: %s, 未准备就绪", tempDevice.getMac()));
            }else{
                Toast.makeText(uSDKApi.getContext(), "无法连接到设备,\\n请确保设备已经连接到网络", Toast.LENGTH_SHORT).show();
            }
            result = false;
        }else if(tempDevice.hasError()){
            if(isTip){
                Log.d(TAG, String.format("设备mac: %s, 设备出现故障", tempDevice.getMac()));
            }else{
                Toast.makeText(uSDKApi.getContext(), "设备出现故障, 请检查设备", Toast.LENGTH_SHORT).show();
            }
            result = false;
        }
        return result;
    }



    /**
     * Example: with list [A,B,C], mCurMac B gives 1, MAC_VIRTUAL gives -2, and a null or unknown
     * MAC gives 0. An empty list also gives 0, so callers must bounds-check the result.
     */
    public int getCurIndex(){
        for(int i = 0; i < mDevVoList.size(); ++i){
            String mac = mDevVoList.get(i).getMac();
            if(!TextUtils.isEmpty(mac) && !TextUtils.isEmpty(mCurMac)){
                if(mac.equals(mCurMac)){
                    return i;
                }
            }
        }
        //如果没找到当前设备, 则使用虚拟设备返回-2, 找不到也使用第一个设备返回0
        if(!TextUtils.isEmpty(mCurMac) && mCurMac.equals(MAC_VIRTUAL)){
            return -2;
        }
        return 0;
    }

    /**
     * mCurMac is assigned before isCurDeviceVirtual reads it. A virtual selection stores an empty
     * string, so the next launch does not restore the virtual device.
     */
    public void setCurMac(String mac){
        mCurMac = mac;
        if(!isCurDeviceVirtual()) {
            uPreferencesUtils.putString(uSDKApi.getContext(), KEY_LAST_MAC, mac);
        }else{
            uPreferencesUtils.putString(uSDKApi.getContext(), KEY_LAST_MAC, "");
        }
    }

    public boolean isCurDeviceVirtual(){
        return mCurMac != null && mCurMac.equals(MAC_VIRTUAL);
    }

    /**
     * Both the -2 virtual result and the 0 fallback on an empty list fail the bounds check here,
     * so they yield null.
     */
    public uDeviceModel getCurDevice(){
        int index = getCurIndex();
        if(index >= 0 && index < mDevVoList.size()){
            return mDevVoList.get(index);
        }
        return null;
    }

    public String getCurDeviceId(){
        // getCurDevice runs twice, and each call rescans the list.
        return getCurDevice() != null ? getCurDevice().getMac() : null;
    }

    public String getCurDeviceName(){
        return getCurDevice() != null ? getCurDevice().getName() : null;
    }

    /**
     * Returns the live list object. A later fetch replaces the field with a new list, so a caller
     * holding this reference keeps the old one.
     */
    public List<uDeviceModel> getDeviceListLocal(){
        return mDevVoList;
    }

    /**
     * Returns the current, possibly stale, list right away; the refreshed list arrives later
     * through the listener.
     */
    public List<uDeviceModel> getDeviceList(Context context, GetDataListener<List<uDeviceModel>> listener){
        getDeviceListRemote(context, listener);
        return mDevVoList;
    }

    public void getDeviceListRemote(){
        getDeviceListRemote(uSDKApi.getContext(), null);
    }

    /**
     * On the first call, or whenever no PMS address is stored, the saved selection is restored
     * from preferences and the PMS address is fetched before the device list. After that, the list
     * is fetched directly.
     */
    public void getDeviceListRemote(final Context context, final GetDataListener<List<uDeviceModel>> listener){

        if(TextUtils.isEmpty(mPmsIp)){
            mCurMac = uPreferencesUtils.getString(context, KEY_LAST_MAC);

            uPmsGetNewApi apiPms = new uPmsGetNewApiImpl();
            // The PMS address is needed by doGetRemoteList for remote login, so the list fetch
            // runs only from this success callback.
            apiPms.getPms(context, getApiContext(context), new uPmsGetNewApi.ResultListener() {
                @Override
                public void onSuccess(String ip, String port) {
                    try{
                        mPmsIp = ip;
                        mPmsPort = Integer.parseInt(port);
                        doGetRemoteList(context, listener);
                    }catch (NumberFormatException e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(OpenApiErrorInfo error) {
                    if(listener != null){
                        listener.onFailure(error.getErrMsg(context));
                    }
                }
            });
        }else{
            doGetRemoteList(context, listener);
        }
    }
    /**
     * Fetches the bound devices and replaces the list. Devices that are new or not yet
     * remote-logged-in are collected for remote login, and the others carry their remote-login
     * flag over to the fresh model.
     */
    private void doGetRemoteList(final Context context, final GetDataListener<List<uDeviceModel>> listener){

        uDevListGetApi api = new uDevListGetApiV4Impl();
        api.getBindDevList(context, getApiContext(context), new uDevListGetApi.ResultListener() {
            @Override
            public void onSuccess(ArrayList<uDeviceModel> devices) {
                ArrayList<uSDKDevice> remoteDevices = new ArrayList<>();
                if(devices != null && devices.size() > 0){
                    for (uDeviceModel deviceVo : devices) {
                        // This lookup still sees the previous list, because the field is replaced
                        // only after the loop; that is how the remote-login state is carried
                        // across a refresh.
                        uDeviceModel deviceOrigin = findDevWithMac(deviceVo.getMac());
                        if(deviceOrigin == null || !deviceOrigin.isRemoteLogin()){
                            remoteDevices.add(uSDKHelper.newRemoteDevice(deviceVo));
                        }else{
                            deviceVo.setRemoteLogin(true);
                        }
                    }
                }

                // A null response becomes an empty list, so later size checks and iteration never
                // meet null.
                mDevVoList = devices != null ? devices : new ArrayList<uDeviceModel>();

                // The freshly fetched models have no uSDKDevice yet, so they are linked before the
                // listener sees them.
                updateUSDKDevices();

                // Remote login uses the PMS address stored by getDeviceListRemote.
                if(!remoteDevices.isEmpty()){
                    uSDKApi.remoteLogin(context
                            , remoteDevices
                            , mPmsIp
                            , mPmsPort);
                }

                if(listener != null){
                    listener.onDataResp(mDevVoList);
                }
            }

            @Override
            public void onFailure(OpenApiErrorInfo error) {
                if(listener != null){
                    listener.onFailure(error.getErrMsg(context));
                }

            }
        });
    }

    /**
     * Binds one device by wrapping it in a single-element list. On success it makes that device
     * current before refetching, so the new device is selected once the list arrives. The caller's
     * onSuccess fires immediately, without waiting for the refetch, whose result is ignored.
     */
    public void bindDevice(final Context context, final uDeviceV4 device, final SimpleListener listener){
        List<uDeviceV4> uDevices = new ArrayList<>();
        uDevices.add(device);
        uDevBindApi api = new uDevBindApiV4Impl();
        api.bindDevice(context, getApiContext(context), uDevices, new uDevBindApi.ResultListener() {
            @Override
            public void onSuccess(List<String> failedIds) {
                setCurMac(device.getId());
                getDeviceListRemote(context, new GetDataListener<List<uDeviceModel>>() {
                    @Override
                    public void onDataResp(List<uDeviceModel> uDeviceModels) {

                    }

                    @Override
                    public void onFailure(String errMsg) {

                    }
                });
                if(listener != null){
                    listener.onSuccess();
                }
            }

            @Override
            public void onFailure(OpenApiErrorInfo error) {
                if(listener != null){
                    listener.onFailure(error.getErrMsg(context));
                }
            }
        });
    }

    /**
     * Unbinds a device, unsubscribes it, and moves the selection one step forward cyclically
     * within the current list, which still contains the removed device. Example: with [A,B,C] and
     * B current, the index goes 1 to (1+1)%3=2, so C is selected; with C current, A is selected. A
     * virtual selection (-2) is left unchanged. The caller is notified only after the list has
     * been refetched.
     */
    public void unbindDevice(final Context context, final String deviceId, final SimpleListener listener){
        uDevUnbindApi api = new uDevUnbindApiV4Impl();
        api.unbindDevice(context, getApiContext(context), deviceId, new uDevUnbindApi.ResultListener() {
            @Override
            public void onSuccess() {
                uSDKApi.unsubscribeDevice(context, deviceId);
                //下一条 或者 第一条
                int nextIndex = getCurIndex();
                if(nextIndex >= 0 && nextIndex < mDevVoList.size()){
                    nextIndex = (nextIndex + 1) % mDevVoList.size();
                }
                if(nextIndex >= 0 && nextIndex < mDevVoList.size()){
                    setCurMac(mDevVoList.get(nextIndex).getMac());
                }
                getDeviceListRemote(context, new GetDataListener<List<uDeviceModel>>() {
                    @Override
                    public void onDataResp(List<uDeviceModel> uDeviceModels) {
                        if(listener != null){
                            listener.onSuccess();
                        }
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        if(listener != null){
                            listener.onFailure(errMsg);
                        }
                    }
                });

            }

            @Override
            public void onFailure(OpenApiErrorInfo error) {
                if(listener != null){
                    listener.onFailure(error.getErrMsg(context));
                }
            }
        });
    }

    /**
     * Result callback for bind and unbind, which return no data.
     */
    public interface SimpleListener{
        void onSuccess();

        void onFailure(String errMsg);
    }

    /**
     * Calls are registered with the context when it is an ICallRecycler, so they are cancelled
     * along with it; otherwise they are registered with this manager. The instanceof check already
     * covers null.
     */
    private ICallRecycler getApiContext(Context context){
        if(context != null && context instanceof ICallRecycler){
            return (ICallRecycler)context;
        }
        return this;
    }

    //将后台拉取的数据, 转为sdk便于操作的数据
    public void updateUSDKDevices(){
        // Matches each model to an SDK device by MAC. A model with no match keeps whatever device
        // it had before, and a null SDK list leaves every model untouched.
        List<uSDKDevice> uDevices = uSDKApi.getDeviceList();

        if(mDevVoList != null && !mDevVoList.isEmpty()){
            for(int i = 0; i < mDevVoList.size(); ++i) {
                String mac = mDevVoList.get(i).getMac();
                if(TextUtils.isEmpty(mac) || uDevices == null)
                    continue;
                for(int j = 0; j < uDevices.size(); ++j){
                    if(mac.equals(uDevices.get(j).getDeviceMac())){
                        mDevVoList.get(i).setDevice(uDevices.get(j));
                    }
                }
            }
        }
    }

    /**
     * Unsubscribes every MAC in the current list, the reverse of the subscription made after
     * remote login.
     */
    public void unSubscribeAll() {
        uSDKApi.unsubscribeDevices(uSDKApi.getContext(), uSDKHelper.getMacListVo(mDevVoList));
    }

    /**
     * Compares the sets of MACs, so order and duplicates do not count. Empty MACs are dropped only
     * from the local side. Example: SDK [A,B] against local [B,A,""] gives equal sets, so the
     * result is false.
     */
    private boolean hasDevListChanged(List<uSDKDevice> uDevices) {
        Set<String> newMacs = new HashSet<>();
        Set<String> oldMacs = new HashSet<>();
        for (uSDKDevice device : uDevices) {
            newMacs.add(device.getDeviceMac());
        }
        if (mDevVoList != null) {
            for (uDeviceModel devInfo : mDevVoList) {
                String mac = devInfo.getMac();
                if (!TextUtils.isEmpty(mac)) {
                    oldMacs.add(mac);
                }
            }
        }
        return !newMacs.equals(oldMacs);
    }

    /**
     * Callback for operations that deliver data; errors arrive as an already-resolved message
     * string.
     */
    public interface GetDataListener<DATA>{
        void onDataResp(DATA data);

        void onFailure(String errMsg);
    }

    /**
     * Collects calls for later cancellation, creating the list on first use.
     */
    @Override
    public void recyclerCall(Call<?> call) {
        if(recyclerCallList == null){
            recyclerCallList = new ArrayList<>();
        }
        recyclerCallList.add(call);
    }

    /**
     * Cancels every call that is not already cancelled, then clears the list so that a later batch
     * starts empty and the list can be reused.
     */
    @Override
    public void doRecyclerCalls() {
        if(recyclerCallList != null && !recyclerCallList.isEmpty()){
            for (Call<?> call : recyclerCallList) {
                if(!call.isCanceled()){
                    call.cancel();
                }
            }
            recyclerCallList.clear();
        }
    }
}
