package com.galdarix.uhome.gaswaterheater;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdarix.uhome.gaswaterheater.mvvm.base.DeviceExtraManager;
import com.galdarix.uhome.gaswaterheater.mvvm.base.UserManager;
import com.galdarix.uhome.gaswaterheater.mvvm.user.login.LoginActivity;
import com.galdarix.uhome.gaswaterheater.usdk.model.uDeviceModelFactory;
import com.galdarix.uhome.usdk.api.DeviceSimulator;
import com.galdarix.uhomex.DeviceManager;
import com.galdarix.uhomex.openapi.model.BaseError;
import com.galdarix.uhomex.usdk.model.uDeviceModel;
import com.galdarix.uhomex.usdk.uSDKApi;
import com.galdarix.uhomex.usdk.uSDKService;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import de.greenrobot.event.EventBus;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

/**
 * Does the host's part for a run of the app under Robolectric: the stand-in server (on the
 * addresses the pom's server.host points the app at) and the device stand-in, and the services
 * the app starts or binds, which Robolectric does not run by itself.
 */
public class Host extends ExternalResource {
    private final String dataFile;
    private StandInServer server;
    private final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
    private final List<ServiceConnection> connected = new ArrayList<>();
    private final List<ActivityController<?>> activities = new ArrayList<>();

    public Host() {
        this(System.getProperty("standin.data", "stubs/server-data.json"));
    }

    public Host(String dataFile) {
        this.dataFile = dataFile;
    }

    @Override
    protected void before() throws Throwable {
        freshProcess();
        DeviceSimulator.reset();
        server = StandInServer.start(dataFile);
        // binds wait for pump(), which hands over the binder of the service the app started
        for (ServiceInfo info : app().getPackageManager()
                .getPackageInfo(app().getPackageName(), PackageManager.GET_SERVICES).services) {
            shadowOf(app()).declareComponentUnbindable(new ComponentName(app(), info.name));
        }
    }

    @Override
    protected void after() {
        // the run ends as the app's process does: its screens and services go
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (!activities.get(i).get().isDestroyed()) {
                activities.get(i).destroy();
            }
        }
        for (ServiceController<? extends Service> controller : services.values()) {
            controller.destroy();
        }
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Each test is a launch of the app in a fresh process; the tests of a class share a JVM, so the
     * statics that hold a run's session (event bus, device and extra-info managers, SDK binding) start afresh.
     */
    private static void freshProcess() {
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ReflectionHelpers.setStaticField(DeviceManager.class, "sDeviceManager", ReflectionHelpers.callConstructor(DeviceManager.class));
        ReflectionHelpers.setStaticField(DeviceExtraManager.class, "sDeviceExtraManager",
                ReflectionHelpers.callConstructor(DeviceExtraManager.class));
        ReflectionHelpers.setStaticField(uSDKApi.class, "sBoundService", null);
        ReflectionHelpers.setStaticField(uSDKApi.class, "sServiceIsBound", false);
        ReflectionHelpers.setStaticField(uSDKService.class, "isSDKStart", false);
    }

    /**
     * Signs in to 13800000001 as LoginActivity does (the SDK started as AppStartActivity does), fetches the
     * account's devices and makes the given one current.
     */
    public void signIn(String mac) {
        uSDKApi.startSDK(app());
        uSDKApi.setDeviceFactoryClassName(uDeviceModelFactory.class.getName());
        waitFor("SDK start", uSDKApi::isSDKStart);
        LoginActivity login = launch(LoginActivity.class, new Intent(app(), LoginActivity.class));
        boolean[] done = new boolean[1];
        UserManager.getInstance().loginSdk(login, "13800000001", "test1234", new UserManager.OnSDKLoginListener() {
            @Override
            public void onLoginSuccess(String uid, String token, String expiredate) {
                uSDKApi.regDeviceListChange(login);
                DeviceManager.getInstance().getDeviceListRemote(login, new DeviceManager.GetDataListener<List<uDeviceModel>>() {
                    @Override
                    public void onDataResp(List<uDeviceModel> devices) {
                        done[0] = true;
                    }

                    @Override
                    public void onFailure(String s) {
                        throw new AssertionError(s);
                    }
                });
            }

            @Override
            public void onLoginFailure(BaseError errorInfo) {
                throw new AssertionError(errorInfo);
            }
        }, false);
        waitFor("login and device list", () -> done[0]);
        DeviceManager.getInstance().setCurMac(mac);
    }

    /** The phone is on the Wi-Fi network ssid, with these networks around. */
    public void wifi(String ssid, ScanResult... around) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, info);
        shadowOf(cm).setActiveNetworkInfo(info);
        WifiManager wm = (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
        WifiInfo connection = wm.getConnectionInfo();
        shadowOf(connection).setSSID(ssid);
        shadowOf(wm).setConnectionInfo(connection);
        shadowOf(wm).setScanResults(Arrays.asList(around));
        app().sendStickyBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_NETWORK_INFO, info));
    }

    public static ScanResult scan(String ssid, int level) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.level = level;
        return result;
    }

    public Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs what the app has asked for so far: started services, bound services, main looper. */
    public void pump() {
        boolean more = true;
        while (more) {
            more = false;
            Intent started;
            while ((started = shadowOf(app()).getNextStartedService()) != null) {
                service(started).startCommand(0, 1);
                more = true;
            }
            Intent stopped;
            while ((stopped = shadowOf(app()).getNextStoppedService()) != null) {
                ServiceController<? extends Service> controller = services.remove(serviceClass(stopped));
                if (controller != null) {
                    controller.destroy();
                    more = true;
                }
            }
            for (ServiceConnection connection : shadowOf(app()).getBoundServiceConnections()) {
                if (!connected.contains(connection)) {
                    connected.add(connection);
                    connect(connection);
                    more = true;
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Pumps until the condition holds (background threads and servers answer meanwhile). */
    public void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            pump();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** As waitFor, with the main looper's clock running meanwhile: delayed steps and animations run. */
    public void settle(String what, BooleanSupplier condition) {
        waitFor(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return condition.getAsBoolean();
        });
    }

    /** The activity the app started last, created and resumed as the system would. */
    public <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null
                || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getName() + ", got " + intent);
        }
        return launch(type, intent);
    }

    public <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        activities.add(controller);
        pump();
        return controller.get();
    }

    /**
     * The app ends its process with System.exit too (N8), which must not end the run's JVM: from now
     * on it throws a SecurityException instead. Returns the security manager to put back.
     */
    public static SecurityManager catchExit() {
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit");
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        return before;
    }

    /** The dialog showing on this screen, if any. */
    public static Dialog dialogOn(Activity activity) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context context = dialog.getContext();
            while (context instanceof ContextWrapper && context != activity) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (context == activity && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }

    /** The texts the screen shows, in view order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    private ServiceController<? extends Service> service(Intent intent) {
        Class<? extends Service> type = serviceClass(intent);
        ServiceController<? extends Service> controller = services.get(type);
        if (controller == null) {
            controller = Robolectric.buildService(type, intent).create();
            services.put(type, controller);
        }
        return controller;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Service> serviceClass(Intent intent) {
        try {
            return (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Hands the bound service's binder to the connection, as the system does. */
    private void connect(ServiceConnection connection) {
        for (Map.Entry<Class<?>, ServiceController<? extends Service>> entry : services.entrySet()) {
            Service service = entry.getValue().get();
            IBinder binder = service.onBind(new Intent(app(), entry.getKey()));
            if (binder != null) {
                connection.onServiceConnected(new ComponentName(app(), entry.getKey()), binder);
                return;
            }
        }
        throw new AssertionError("a connection was bound to a service the app never started");
    }
}
