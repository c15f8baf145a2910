/*
 * Wraps a uSDK background service behind static calls and holds global settings for the rest of
 * the code. Each device or smart-link call wraps its work in a Runnable and passes it to
 * doServiceBoundWithTask. That method runs the Runnable at once if the service is connected;
 * otherwise it binds and queues it, and onServiceConnected drains the queue. The public task
 * methods are static synchronized and the connection callback locks uSDKApi.class, so the pending
 * list and service fields change under one lock. Tokens, user id, build type and factory class
 * name are cached in static fields and written to shared preferences through the weakly held
 * application context.
 */
package com.galdarix.uhomex.usdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import com.galdarix.uhome.usdk.api.uSDKDevice;
import com.galdarix.uhome.usdk.api.uSDKDeviceManager;
import com.galdarix.uhomex.openapi.OpenApiConsts;
import com.galdarix.uhomex.openapi.model.UrlConfigModel;
import com.galdarix.uhomex.usdk.model.IDeviceModelFactory;
import com.galdarix.uhomex.usdk.model.uCmdInfo;
import com.galdarix.uhomex.utils.uPackageUtils;
import com.galdarix.uhomex.utils.uPreferencesUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/***************************************************************************************************************
 * 适配uSDK的接口
 * <p/>
 * 所有sdk的操作都要先绑定服务
 * <p/>
 *      initSDK 先初始化
 *      startSDK 启动sdk，绑定服务
 *      之后，具体的操作都是直接将Runnable交给服务处理
 ***************************************************************************************************************/
public class uSDKApi {

    // configurations
    public static final String KEY_PREF_UHOME_ACCESS_TOKEN = "uhome.access.token";
    /**
     * Shared-preference keys under which the setters below persist their values and from which the
     * getters reload them.
     */
    public static final String KEY_PREF_UHOME_USER_ID = "uhome.user.id";
    public static final String KEY_PREF_DEVICE_FACTORY_CLASS_NAME = "device.factory.class.name";
    public static final String KEY_PREF_UHOME_BUILD_TYPE = "uhome.build.type";


    // global configurations
    public static int BUILD_TYPE_PRODUCT = 0;
    /**
     * Values stored under KEY_PREF_UHOME_BUILD_TYPE and used as keys into
     * OpenApiConsts.URL_CONFIG_MAP; getBuildType falls back to 0, the product value.
     */
    public static int BUILD_TYPE_RC = 1;
    public static int BUILD_TYPE_DEVELOP = 2;
    /**
     * Holds the application context weakly, so getContext returns null before any Context-taking
     * call or after collection, and then every setter below silently stores nothing.
     */
    private static WeakReference<Context> sContextWeakReference;
    private static String sUserId;
    private static String sAccessToken;
    private static String Out;
    private static String sDeviceFactoryClassName;
    private static IDeviceModelFactory sDeviceModelFactory;
    private static String sAppId;
    private static String sAppKey;
    /**
     * Boxed so that null means not yet loaded, letting getBuildType tell a loaded 0 apart from an
     * unloaded value.
     */
    private static Integer sBuildType;
    private static String sUserPassword;

    // service related
    private static uSDKService sBoundService;
    /**
     * Set true as soon as bindService is requested, before the connection arrives, so on its own
     * it does not mean sBoundService is usable.
     */
    private static boolean sServiceIsBound;

    // global id
    private static String ACCESS_TOCKEN_APP = "";
    private static AtomicInteger sGlobalCmdSn = new AtomicInteger(1);
    private static void updateContentRef(Context context) {
        // Keeping only the application context stops the static reference from holding an Activity
        // passed in by a caller.
        sContextWeakReference = new WeakReference<Context>(context.getApplicationContext());
    }


    public static int getNextGlobalCmdSn() {
        // Serial numbers come from the service class's own static counter.
        return uSDKService.getNextGlobalCmdSn();
    }
    /** 返回sdk是否已经启动，即服务是否在运行 */
    public static boolean isSDKStart() {
        return uSDKService.isSDKStart();
    }

    /** 返回当前所有的设备列表 */
    public static List<uSDKDevice> getDeviceList() {
        return uSDKDeviceManager.getSingleInstance().getDeviceList();
    }

    /** 获取当前buildType 的 system urls */
    public static UrlConfigModel getUrlConfig() {
        // For example, with build type 1 stored, this returns the entry under key 1.
        return OpenApiConsts.URL_CONFIG_MAP.get(getBuildType());
    }

    public static UrlConfigModel getUrlConfig(int modelVersion) {
        // Looks up by the given int directly, ignoring the stored build type.
        return OpenApiConsts.URL_CONFIG_MAP.get(modelVersion);
    }

    /** 初始化操作 */
    public static synchronized void initSDK(Context context, int buildType) {
        // The reference must be updated first, because setBuildType only stores the value when
        // getContext is non-null.
        updateContentRef(context);
        setBuildType(buildType);
    }

    /** sdk的启动 */
    public static synchronized void startSDK(Context context) {
        updateContentRef(context);
        doServiceBound(context);
    }

    /** 停止SDK', 结束服务 */
    public static synchronized void stopSDK(Context context) {
        updateContentRef(context);
        // Unbinding alone would not end the service, since doServiceBoundWithTask also starts it
        // with startService, so stopService is called as well.
        Intent intent = new Intent(context, uSDKService.class);
        if (sServiceIsBound && sConnection != null) {
            // 绑定在ApplicationContext上, 所以也从ApplicationContext解除绑定
            context.getApplicationContext().unbindService(sConnection);
            sServiceIsBound = false;
        }
        context.stopService(intent);
    }



    private static void doServiceBound(Context context) {
        doServiceBoundWithTask(context, null);
    }

    /**
     * 启动服务，如果还没有绑定，那么就绑定到服务。
     * @param context
     * @param task 将会执行该操作
     */
    private static void doServiceBoundWithTask(Context context, Runnable task){
        //如果服务没有在运行，那么就启动服务
        if (!uPackageUtils.isServiceRunning(context, uSDKService.class.getName())) {
            Intent intent = new Intent(context, uSDKService.class);
            context.startService(intent);
        }
        //如果服务已经启动了，那么就直接执行;否则就将其存起来后续执行。
        if (sBoundService != null && sServiceIsBound) {
            if (task != null) {
                task.run();
            }
        } else {
            Intent intent = new Intent(context, uSDKService.class);
            // 这里是绑定到ApplicationContext
            context.getApplicationContext().bindService(intent, sConnection, Context.BIND_AUTO_CREATE);
            // Until onServiceConnected sets sBoundService, each further call still takes this
            // branch, calls bindService again and adds its task to the queue.
            sServiceIsBound = true;
            if (task != null) {
                sPendingTaskList.add(task);
            }
        }
    }


    /** 等待执行的绑定前的操作 */
    private static List<Runnable> sPendingTaskList = new ArrayList<Runnable>();
    /** uSDKService已经成功绑定 */
    private static ServiceConnection sConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // Locking on the class makes this wait for any synchronized API call that is queuing a
            // task, so no task is added while the list is being run and cleared.
            synchronized (uSDKApi.class) {
                // The cast only works when the service returns its LocalBinder, meaning it runs in
                // the same process.
                sBoundService = ((uSDKService.LocalBinder) service).getService();
                // 在bound后，将pending中的runnable都逐一执行，同时清空pending list
                if (sPendingTaskList != null && !sPendingTaskList.isEmpty()) {
                    // Runs queued tasks in the order they were added, while still holding the
                    // lock, then empties the list so none runs twice.
                    for (int i = 0;i < sPendingTaskList.size(); i++) {
                        sPendingTaskList.get(i).run();
                    }
                    sPendingTaskList.clear();
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing both fields makes the next API call bind again; tasks already in the queue
            // stay there until a new connection.
            sBoundService = null;
            sServiceIsBound = false;
        }
    };

    // comp uSmartCfg 相关操作

    public static synchronized void regDeviceListChange(Context context) {
        updateContentRef(context);
        doServiceBoundWithTask(context, new Runnable() {
            @Override
            public void run() {
                // Each task checks the service again because it may run later from the queue, not
                // only at the moment it is created.
                if (sBoundService != null) {
                    sBoundService.registerDevListChangeListener();
                }
            }
        });
    }

    public static synchronized void unregDeviceListChange(Context context) {
        updateContentRef(context);
        doServiceBoundWithTask(context, new Runnable() {
            @Override
            public void run() {
                if (sBoundService != null) {
                    sBoundService.unregisterDevListChangeListener();
                }
            }
        });
    }

    public static synchronized void startSmartLink(Context context, final String ssid, final String password, final String targetMac) {
        updateContentRef(context);
        doServiceBoundWithTask(context, new Runnable() {
            @Override
            public void run() {
                if (sBoundService != null) {
                    sBoundService.startSmartLink(ssid, password, targetMac);
                }
            }
        });
    }

    public static synchronized void cancelSmartLink(Context context) {
        updateContentRef(context);
        doServiceBoundWithTask(context, new Runnable() {
            @Override
            public void run() {
                if (sBoundService != null) {
                    sBoundService.cancelSmartLink();
                }
            }
        });
    }


    // comp uDevices 相关
    public static synchronized void remoteLogin(Context context, final List<uSDKDevice> remoteDevices, final String ip, final int port) {
        updateContentRef(context);
        doServiceBoundWithTask(context, new Runnable() {
            @Override
            public void run() {
                if (sBoundService != null) {
                    // The access token is read when the task runs, so a token set while the task
                    // waits in the queue is used.
                    sBoundService.remoteLogin(remoteDevices, ip, port, getAccessToken());
                }
            }
        });
    }

    public static synchronized void sendCommand(Context context, final uSDKDevice targetDevice, final uCmdInfo cmd) {
        updateContentRef(context);
        doServiceBoundWithTask(context, new Runnable() {
            @Override
            public void run() {
                if (sBoundService != null) {
                    sBoundService.sendCommand(targetDevice, cmd);
                }
            }
        });
    }

    public static synchronized void subscribeDevices(Context context, final ArrayList<String> macList) {
        updateContentRef(context);
        doServiceBoundWithTask(context, new Runnable() {
            @Override
            public void run() {
                if (sBoundService != null) {
                    sBoundService.subscribeDevices(macList);
                }
            }
        });
    }

    public static synchronized void unsubscribeDevice(Context context, final String mac) {
        updateContentRef(context);
        // Wraps the single address in a one-element list and reuses the list version.
        ArrayList<String> macList = new ArrayList<>();
        macList.add(mac);
        unsubscribeDevices(context, macList);
    }

    public static synchronized void unsubscribeDevices(Context context, final ArrayList<String> macList) {
        updateContentRef(context);
        doServiceBoundWithTask(context, new Runnable() {
            @Override
            public void run() {
                if (sBoundService != null) {
                    sBoundService.unsubscribeDevices(macList);
                }
            }
        });
    }

    //==============================================================================================
    // global variables
    //==============================================================================================

    /** 全局的当前上下文 */
    public static Context getContext() {
        return sContextWeakReference != null ? sContextWeakReference.get() : null;
    }

    public static String getAppId() {
        // The value is read from manifest meta-data on first use; if the result is empty, it is
        // read again on the next call.
        if (TextUtils.isEmpty(sAppId) && getContext() != null) {
            // 从meta-data中获取appid
            sAppId = uPackageUtils.getMetaData(getContext(), "APP_ID");
        }
        return sAppId;
    }

    public static String getAppKey() {
        if (TextUtils.isEmpty(sAppKey) && getContext() != null) {
            // 从meta-data中获取appkey
            sAppKey = uPackageUtils.getMetaData(getContext(), "APP_KEY");
        }
        return sAppKey;
    }

    public static void setAppAccessToken(String app_access_token) {
        if (getContext() != null) {
            // Without a context, neither the field nor the preference is changed.
            ACCESS_TOCKEN_APP = app_access_token;
            uPreferencesUtils.putString(getContext(), "apptoken", app_access_token);
        }
    }

    public static String getAppAccessToken() {

        if (getContext() != null) {
            // Unlike the other getters, this rereads the preference on every call when a context
            // exists, so the field only serves as a fallback when there is none.
            ACCESS_TOCKEN_APP = uPreferencesUtils.getString(getContext(), "apptoken");
        }
        return ACCESS_TOCKEN_APP ;

    }

    public static void setAccessToken(String access_token) {
        if (getContext() != null) {
            sAccessToken = access_token;
            uPreferencesUtils.putString(getContext(), KEY_PREF_UHOME_ACCESS_TOKEN, access_token);
        }
    }

    public static String getAccessToken() {
        if (TextUtils.isEmpty(sAccessToken) && getContext() != null) {
            sAccessToken = uPreferencesUtils.getString(getContext(), KEY_PREF_UHOME_ACCESS_TOKEN);
        }
        return sAccessToken;
    }

    public static int getBuildType() {
        if (sBuildType == null && getContext() != null) {
            // A build type never stored reads as 0, the product value.
            sBuildType = uPreferencesUtils.getInt(getContext(), KEY_PREF_UHOME_BUILD_TYPE, 0);
        }
        // 默认
        if (sBuildType == null) {
            // Covers the case with no context, so this never returns null or unboxes a null.
            sBuildType = BUILD_TYPE_PRODUCT;
        }
        return sBuildType;
    }

    private static void setBuildType(int newBuildType) {
        if (getContext() != null) {
            sBuildType = newBuildType;
            uPreferencesUtils.putInt(getContext(), KEY_PREF_UHOME_BUILD_TYPE, newBuildType);
        }
    }

    public static void setout(String access_token) {
        if (getContext() != null) {
            // Stored under the "Access" preference key, separate from the user access token.
            Out = access_token;
            uPreferencesUtils.putString(getContext(), "Access", access_token);
        }
    }

    public static String getout() {
        if (TextUtils.isEmpty(Out) && getContext() != null) {
            Out = uPreferencesUtils.getString(getContext(), "Access");
        }

        return Out;
    }

    public static void setUserId(String user_id) {
        if (getContext() != null) {
            sUserId = user_id;
            uPreferencesUtils.putString(getContext(), KEY_PREF_UHOME_USER_ID, user_id);
        }
    }

    public static String getUserId() {
        if (TextUtils.isEmpty(sUserId) && getContext() != null) {
            sUserId = uPreferencesUtils.getString(getContext(), KEY_PREF_UHOME_USER_ID);
        }
        return sUserId;
    }

    public static String getDeviceFactoryClassName() {
        if (TextUtils.isEmpty(sDeviceFactoryClassName) && getContext() != null) {
            sDeviceFactoryClassName = uPreferencesUtils.getString(getContext(), KEY_PREF_DEVICE_FACTORY_CLASS_NAME);
        }
        return sDeviceFactoryClassName;
    }

    public static void setDeviceFactoryClassName(String className) {
        // Unlike the other setters, the in-memory value changes even without a context; only
        // persisting is skipped.
        sDeviceFactoryClassName = className;
        if (getContext() != null) {
            uPreferencesUtils.putString(getContext(), KEY_PREF_DEVICE_FACTORY_CLASS_NAME, className);
        }
    }

    public static IDeviceModelFactory getDeviceModelFactory() {
        // The factory is built once and then reused, so a later class name change does not replace
        // it; if building fails, it stays null and is tried again on the next call.
        if (sDeviceModelFactory == null && !TextUtils.isEmpty(getDeviceFactoryClassName())) {
            try {
                // Needs a public no-argument constructor on the named class.
                sDeviceModelFactory = (IDeviceModelFactory) Class.forName(getDeviceFactoryClassName()).newInstance();
            } catch (ClassNotFoundException e) {
                // Each failure is only printed, and the method then returns null.
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return sDeviceModelFactory;
    }

}
