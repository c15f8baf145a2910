package com.galdarix.uhome.gaswaterheater;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.galdarix.uhome.gaswaterheater.mvvm.AppStartActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The program's start (README): launches AppStartActivity as the phone's launcher does, with the
 * stand-in server and the device stand-in as its world, follows the screens the app opens, then
 * prints the screen it reaches and writes target/screenshots/start.png. The phone's storage (the
 * app's SharedPreferences) lives in target/start-state/ (system property start.state) between runs.
 * start.click names view ids the user taps (id=text: what the user types into it; id#n: row n of a
 * list or tab n of a tab bar; allow: the user allows what the app asked permission for; >class: the
 * host starts that screen), in order, once the screen has settled; start.activity names the screen
 * launched instead of the launcher's;
 * start.wifi names the Wi-Fi network the phone is on; start.picture the picture the user picks in
 * the phone's gallery.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartProgram {
    private static final long SETTLE_MS = 3000;

    @Rule
    public Host host = new Host();

    @Test
    public void start() throws Exception {
        File state = new File(System.getProperty("start.state", "target/start-state"), "shared_prefs.ser");
        restorePreferences(state);
        // frames come with the clock, as a display's do; unpaused, each frame an animation asks for
        // moves the clock on at once, and the page's timers (the set-point's 4 s) run out between two taps
        ShadowChoreographer.setPaused(true);
        String ssid = System.getProperty("start.wifi", "");
        if (!ssid.isEmpty()) {
            host.wifi(ssid, Host.scan(ssid, -40));
        }

        String start = System.getProperty("start.activity");
        Intent launcher = start != null ? new Intent().setClassName(host.app(), start)
                : new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(host.app(), AppStartActivity.class);
        launcher.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityController<? extends Activity> screen = follow(null, launcher);
        ArrayList<String> taps = new ArrayList<>();
        for (String id : System.getProperty("start.click", "").split(",")) {
            if (!id.trim().isEmpty()) {
                taps.add(id.trim());
            }
        }
        String picture = System.getProperty("start.picture");
        long quietMs = 0;
        long end = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < end) {
            host.pump();
            Intent next = shadowOf(host.app()).getNextStartedActivity();
            if (next != null && picture != null && (Intent.ACTION_PICK.equals(next.getAction())
                    || "com.android.camera.action.CROP".equals(next.getAction()))) {
                gallery(screen.get(), picture);
                quietMs = 0;
            } else if (next != null) {
                screen = follow(screen, next);
                quietMs = 0;
            } else if (quietMs >= SETTLE_MS && !taps.isEmpty()) {
                String[] tap = taps.remove(0).split("=", 2);
                end = System.currentTimeMillis() + 60000;
                if (tap[0].startsWith(">")) {
                    // a screen of the program that the host starts (nothing in the program does), over the signed-in app
                    screen = follow(screen, new Intent().setClassName(host.app(), tap[0].substring(1)));
                    quietMs = 0;
                    continue;
                }
                Activity activity = screen.get();
                String[] row = tap[0].split("#");
                int id = activity.getResources().getIdentifier(row[0], "id", activity.getPackageName());
                View view = shown(activity.getWindow().getDecorView(), id);
                if (view == null && ShadowDialog.getLatestDialog() != null) {
                    view = ShadowDialog.getLatestDialog().findViewById(id);
                }
                if (view == null) {
                    view = activity.getWindow().getDecorView().findViewById(id);
                }
                if (tap[0].equals("allow")) {
                    System.out.println("[start] allow");
                    ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
                    shadowOf(host.app()).grantPermissions(asked.requestedPermissions);
                    int[] granted = new int[asked.requestedPermissions.length];
                    activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
                } else if (row.length > 1 && view instanceof TabLayout) {
                    System.out.println("[start] tap tab " + row[1] + " of " + row[0]);
                    ((TabLayout) view).getTabAt(Integer.parseInt(row[1])).select();
                } else if (row.length > 1) {
                    System.out.println("[start] tap row " + row[1] + " of " + row[0]);
                    AdapterView<?> list = (AdapterView<?>) view;
                    int position = Integer.parseInt(row[1]);
                    list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
                } else if (tap.length > 1) {
                    System.out.println("[start] type into " + tap[0]);
                    ((TextView) view).setText(tap[1]);
                } else {
                    System.out.println("[start] tap " + tap[0]);
                    view.performClick();
                }
                quietMs = 0;
            } else if (quietMs >= SETTLE_MS) {
                break;
            } else {
                // the main looper's clock runs with the run's time (animations, delayed messages)
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                quietMs += 50;
            }
        }

        Activity activity = screen.get();
        View decor = activity.getWindow().getDecorView();
        System.out.println("[start] screen: " + activity.getClass().getName() + (activity.isFinishing() ? " (closed)" : ""));
        System.out.println("[start] texts: " + Host.texts(decor));
        Dialog dialog = Host.dialogOn(activity);
        if (dialog != null) {
            System.out.println("[start] dialog: " + Host.texts(dialog.getWindow().getDecorView()));
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("[start] last toast: " + ShadowToast.getTextOfLatestToast());
        }
        endExitAnimations(decor);
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // the first frame starts the fade-in of pictures (Fresco); the display shows them a moment later
        draw(decor, dialog, new Canvas(bitmap));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        draw(decor, dialog, new Canvas(bitmap));
        File png = new File("target/screenshots/start.png");
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] picture: " + png.getPath());
        savePreferences(state);
    }

    /** The screen, and a dialog it shows centred over it on the dimmed screen, as the display shows them. */
    private static void draw(View decor, Dialog dialog, Canvas canvas) {
        decor.draw(canvas);
        if (dialog != null) {
            View window = dialog.getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            canvas.translate((decor.getWidth() - window.getWidth()) / 2f, (decor.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
    }

    /**
     * Robolectric runs a view animation to its end without drawing, so a view that left with one
     * (a replaced fragment's page) stays among its parent's disappearing children; the display
     * would have dropped it when the animation ended, long before the screen settled.
     */
    private static void endExitAnimations(View view) {
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).clearDisappearingChildren();
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                endExitAnimations(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The view with this id that the user sees: a hidden page (the boiler's other tab) has the same ids. */
    private static View shown(View view, int id) {
        View found = view.getId() == id && view.isShown() ? view : null;
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = shown(((ViewGroup) view).getChildAt(i), id);
        }
        return found;
    }

    /**
     * The display drops a closed screen's window and with it its views' animations, which then
     * never end; Robolectric would run them on, and AppStartActivity's fade-in would route again.
     */
    private static void dropAnimations(View view) {
        if (view.getAnimation() != null) {
            view.getAnimation().setAnimationListener(null);
            view.clearAnimation();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            dropAnimations(((ViewGroup) view).getChildAt(i));
        }
    }

    /** The phone's gallery hands back the picture the user picks; its crop keeps the whole picture. */
    private static void gallery(Activity activity, String picture) throws Exception {
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        System.out.println("[start] " + asked.getAction() + " answers " + picture);
        Uri output = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (output != null) {
            Files.copy(Paths.get(picture), Paths.get(output.getPath()), StandardCopyOption.REPLACE_EXISTING);
        }
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(picture))));
    }

    /** Launches the screen the app started, as the system does; a screen that finished goes. */
    @SuppressWarnings("unchecked")
    private ActivityController<? extends Activity> follow(ActivityController<? extends Activity> from, Intent intent)
            throws ClassNotFoundException {
        System.out.println("[start] opens " + intent);
        if (intent.getComponent() == null) {
            return from;
        }
        if (from != null) {
            from.pause().stop();
            if (from.get().isFinishing()) {
                dropAnimations(from.get().getWindow().getDecorView());
                from.destroy();
            }
        }
        // the phone lists the screen in front as its task's top (the earlier version's login reads it)
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = intent.getComponent();
        shadowOf((ActivityManager) host.app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    @SuppressWarnings("unchecked")
    private void restorePreferences(File state) throws Exception {
        if (!state.exists()) {
            return;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(state))) {
            for (Map.Entry<String, Map<String, Object>> file : ((Map<String, Map<String, Object>>) in.readObject()).entrySet()) {
                SharedPreferences.Editor editor = host.app().getSharedPreferences(file.getKey(), 0).edit();
                for (Map.Entry<String, Object> e : file.getValue().entrySet()) {
                    Object v = e.getValue();
                    if (v instanceof Boolean) editor.putBoolean(e.getKey(), (Boolean) v);
                    else if (v instanceof Integer) editor.putInt(e.getKey(), (Integer) v);
                    else if (v instanceof Long) editor.putLong(e.getKey(), (Long) v);
                    else if (v instanceof Float) editor.putFloat(e.getKey(), (Float) v);
                    else if (v instanceof Set) editor.putStringSet(e.getKey(), (Set<String>) v);
                    else editor.putString(e.getKey(), (String) v);
                }
                editor.commit();
            }
        }
    }

    private void savePreferences(File state) throws Exception {
        ReflectionHelpers.callStaticMethod(Class.forName("android.app.QueuedWork"), "waitToFinish");
        HashMap<String, HashMap<String, Object>> all = new HashMap<>();
        String[] files = new File(host.app().getDataDir(), "shared_prefs").list();
        for (String name : files != null ? files : new String[0]) {
            if (name.endsWith(".xml")) {
                name = name.substring(0, name.length() - 4);
                HashMap<String, Object> values = new HashMap<>();
                for (Map.Entry<String, ?> e : host.app().getSharedPreferences(name, 0).getAll().entrySet()) {
                    values.put(e.getKey(), e.getValue() instanceof Set ? new HashSet<>((Set<?>) e.getValue()) : e.getValue());
                }
                all.put(name, values);
            }
        }
        state.getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(state))) {
            out.writeObject(all);
        }
    }
}
