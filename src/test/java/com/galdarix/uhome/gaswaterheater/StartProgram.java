package com.galdarix.uhome.gaswaterheater;

import static org.robolectric.Shadows.shadowOf;

import android.animation.AnimationHandler;
import android.animation.Animator;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.method.TransformationMethod;
import android.support.design.widget.TabLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.TextView;

import com.galdarix.uhome.gaswaterheater.mvvm.AppStartActivity;

import org.junit.After;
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
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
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
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import standin.server.StandInServer;

/**
 * The program's start (README): launches AppStartActivity as the phone's launcher does, with the
 * stand-in server and the device stand-in as its world, keeps the screens the app opens as the
 * phone's task does (a closed screen returns to the one below with its result), then, once the
 * app's own work due within the settle time has run, prints the screen in front, the notifications
 * the app posted and writes target/screenshots/start.png of the same moment; when the last screen
 * closes or the app exits its process, the run ends. The phone's storage (the app's
 * SharedPreferences and databases) lives in target/start-state/ (system property start.state)
 * between runs, and beside it the stand-in server's state, as the cloud keeps it.
 * start.click names what the user does, in order, once the screen has settled (on a screen just opened, once
 * the app's due work has run; a step repeating the one before 0.5 s after it): id taps the view with
 * that id that the user sees on the screen, its dialog or its pop-ups, as a finger does (android:id/button1:
 * a platform id; :title the view or menu item showing that text; nav the toolbar's navigation button;
 * id#n: row n of a list, tab n of a tab bar, else the n-th such view shown); id=text types the text
 * into it ({sms}: the SMS code the phone received last, {captcha}: the captcha's answer the user reads);
 * id~dx:dy drags it by dx, dy dp and lifts, id~dx:dy! holds the finger down until the next step
 * (id@x:y~dx:dy: the finger goes down x, y dp from the view's top-left corner, e.g. on a slider's thumb);
 * allow: the user allows what the app asked permission for; back: the phone's Back key; >class: the host starts that screen.
 * start.activity names the screen launched instead of the launcher's;
 * start.wifi names the Wi-Fi network the phone is on; start.picture the picture the phone's gallery
 * and media store hold and its camera takes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartProgram {
    private static final long SETTLE_MS = 3000;
    /** How long a user waits, while the app works, for what a step names to show (a worker thread's result). */
    private static final long WAIT_MS = 5000;
    /** The display's frames (ms), and what it draws them on. */
    private static final long FRAME_MS = 16;
    private static Canvas display;
    /** The phone's task: the screens open, the one in front last; each with the request code it was started under (-1: none). */
    private final ArrayList<ActivityController<? extends Activity>> task = new ArrayList<>();
    private final HashMap<Activity, Integer> requests = new HashMap<>();
    /** How long the phone runs, after a finger lifts, for what the lift set moving (a Gallery's snap takes 400 ms). */
    private static final long LIFT_MS = 1000;
    /** Lifts the finger that a step holds down until the next one. */
    private Runnable lift = () -> { };
    /** The app's last permission request that the user allowed. */
    private ShadowActivity.PermissionsRequest allowed;

    @Rule
    public Host host = new Host();

    private final SecurityManager before = System.getSecurityManager();

    @After
    public void exits() {
        System.setSecurityManager(before);
    }

    @Test
    public void start() throws Exception {
        File state = new File(System.getProperty("start.state", "target/start-state"), "shared_prefs.ser");
        restorePreferences(state);
        keep(new File(state.getParentFile(), "databases"), host.app().getDatabasePath("x").getParentFile());
        // the cloud keeps what the user did in the runs with this storage
        StandInServer.restore(new File(state.getParentFile(), "server.ser"));
        // the phone's storage card is in (the camera writes to it); its media store holds the picture
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        mediaStore(System.getProperty("start.picture"));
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
        // the quiet time after which the next step comes or the run ends (0: the settle time and the app's due work)
        long endMs = 0;
        long waitedMs = 0;
        // the kinds of the app's due work waited for since the screen settled
        Set<Object> waited = new HashSet<>();
        long end = System.currentTimeMillis() + 60000;
        Host.catchExit();
        while (System.currentTimeMillis() < end) {
            host.pump();
            Intent next = shadowOf(host.app()).getNextStartedActivity();
            if (next != null && picture != null && (Intent.ACTION_PICK.equals(next.getAction())
                    || "com.android.camera.action.CROP".equals(next.getAction())
                    || MediaStore.ACTION_IMAGE_CAPTURE.equals(next.getAction()))) {
                gallery(screen.get(), picture);
                quietMs = 0;
            } else if (next != null) {
                screen = follow(screen, next);
                quietMs = endMs = 0;
            } else if (task.isEmpty() || close(null)) {
                if (task.isEmpty()) {
                    System.out.println("[start] the app exited");
                    break;
                }
                screen = task.get(task.size() - 1);
                quietMs = endMs = 0;
            } else if (endMs > 0 && quietMs > endMs && !taps.isEmpty()) {
                String[] tap = taps.get(0).split("=", 2);
                end = System.currentTimeMillis() + 60000;
                lift.run(); // a finger held down since the last step lifts
                lift = () -> { };
                if (tap[0].startsWith(">")) {
                    // a screen of the program that the host starts (nothing in the program does), over the signed-in app
                    screen = follow(screen, new Intent().setClassName(host.app(), taps.remove(0).substring(1)));
                    quietMs = endMs = 0;
                    continue;
                }
                if (tap[0].equals("back")) {
                    Activity activity = screen.get();
                    // the phone's Back key goes to the window in front: the screen's dialog, else the screen
                    System.out.println("[start] back");
                    Window.Callback window = Host.dialogOn(activity) != null ? Host.dialogOn(activity) : activity;
                    try {
                        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                    } catch (SecurityException exit) {
                        task.clear();
                    }
                    quietMs = 0;
                } else if ((quietMs = step(screen.get(), tap)) < 0 && waitedMs < WAIT_MS) {
                    // what the step names isn't shown yet: the user waits for it while the app works
                    waitedMs += 50;
                    quietMs = endMs;
                    continue;
                } else if (quietMs < 0) {
                    System.out.println("[start] not found: " + tap[0] + " on " + screen.get().getClass().getSimpleName());
                    quietMs = 0;
                }
                waitedMs = 0;
                // a step that repeats the one before comes 0.5 s after it (a tap once its lift has run), as a
                // user taps quickly: a double press of back, as the exit hints (再按一次退出程序) ask for within 2 s
                endMs = taps.remove(0).equals(taps.isEmpty() ? null : taps.get(0)) ? 450 : SETTLE_MS;
            } else if (endMs > 0 && quietMs > endMs + FRAME_MS) {
                // the run's end, a frame after the due work (a fade it asks for starts with a frame): the phone
                // runs on while what that work set going goes on, its animations and the work it posted (the
                // earlier version's alarm opens its dialog 2 s on); work of a kind waited for once, posted
                // again (a countdown's tick, the polling), does not keep the run from ending
                long more = animating() ? FRAME_MS : dueMs(waited);
                if (more == 0) {
                    break;
                }
                endMs = quietMs + more;
            } else {
                if (quietMs == SETTLE_MS && (endMs == 0 || taps.isEmpty())) {
                    // on a screen just opened, and at the run's end, a step comes once the app's own work due within
                    // the settle time has run, as the user waits for the screen (the earlier version redraws
                    // 2 s after its devices come); not so between taps on one screen, whose timers (a
                    // set-point panel that hides after 4 s) the user does not wait out
                    waited.clear();
                    endMs = SETTLE_MS + dueMs(waited);
                }
                // the main looper's clock runs with the run's time (animations, delayed messages, frames)
                Thread.sleep(50);
                pass(50);
                quietMs += 50;
            }
        }

        Activity activity = screen.get();
        View decor = activity.getWindow().getDecorView();
        // a screen in a floating window (a dialog's theme: the earlier version's alarm) shows over the one below, dimmed
        View under = activity.getWindow().isFloating() && task.size() > 1 ? task.get(task.size() - 2).get().getWindow().getDecorView() : null;
        View display = under != null ? under : decor;
        Bitmap bitmap = Bitmap.createBitmap(display.getWidth(), display.getHeight(), Bitmap.Config.ARGB_8888);
        endAnimations(decor);
        // the first frame starts the fade-in of pictures (Fresco); the display shows them a moment
        // later, and the texts are read at that moment too
        draw(under, decor, Host.dialogOn(activity), new Canvas(bitmap));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("[start] screen: " + activity.getClass().getName() + (activity.isFinishing() || task.isEmpty() ? " (closed)" : ""));
        System.out.println("[start] texts: " + texts(decor));
        Dialog dialog = Host.dialogOn(activity);
        if (dialog != null) {
            System.out.println("[start] dialog: " + texts(dialog.getWindow().getDecorView()));
        }
        for (View popup : popups(decor)) {
            System.out.println("[start] pop-up: " + texts(popup));
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("[start] last toast: " + ShadowToast.getTextOfLatestToast());
        }
        ArrayList<String> notices = new ArrayList<>();
        for (Notification notice : shadowOf((NotificationManager) host.app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            notices.add(notice.extras.getCharSequence(Notification.EXTRA_TITLE) + ": " + notice.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        if (!notices.isEmpty()) {
            System.out.println("[start] notices: " + notices);
        }
        draw(under, decor, dialog, new Canvas(bitmap));
        File png = new File("target/screenshots/start.png");
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] picture: " + png.getPath());
        savePreferences(state);
        keep(host.app().getDatabasePath("x").getParentFile(), new File(state.getParentFile(), "databases"));
        StandInServer.save(new File(state.getParentFile(), "server.ser"));
    }

    /**
     * Does what the user does in one step, on the views of the screen, its dialog and its pop-ups that
     * the user sees. Returns how long the phone has run since (ms), or -1 when the step names none of them
     * that the finger reaches.
     */
    private long step(Activity activity, String[] tap) {
        String[] drag = tap[0].split("~"), at = drag[0].split("@"), row = at[0].split("#");
        int n = row.length > 1 ? Integer.parseInt(row[1]) : 0;
        int id = activity.getResources().getIdentifier(row[0], row[0].contains(":") ? null : "id", activity.getPackageName());
        String title = row[0].substring(1);
        List<View> views = shown(activity, row[0].equals("nav") ? v -> v.getParent() instanceof Toolbar && v == ReflectionHelpers.getField(v.getParent(), "mNavButtonView")
                : row[0].startsWith(":") ? v -> title.equals(String.valueOf(v.getContentDescription())) || v instanceof TextView && title.contentEquals(((TextView) v).getText())
                : v -> v.getId() == id);
        View first = views.isEmpty() ? null : views.get(0);
        View view = n == 0 || first instanceof TabLayout || first instanceof AdapterView ? first : n < views.size() ? views.get(n) : null;
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        if (tap[0].equals("allow") && (asked == null || asked == allowed)) {
            // the screen asked for nothing (or nothing since the last allow)
            return -1;
        } else if (tap[0].equals("allow")) {
            System.out.println("[start] allow");
            allowed = asked;
            shadowOf(host.app()).grantPermissions(asked.requestedPermissions);
            int[] granted = new int[asked.requestedPermissions.length];
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        } else if (view == null) {
            return -1;
        } else if (row.length > 1 && view instanceof TabLayout) {
            System.out.println("[start] tap tab " + row[1] + " of " + row[0]);
            ((TabLayout) view).getTabAt(n).select();
        } else if (row.length > 1 && view instanceof AdapterView) {
            System.out.println("[start] tap row " + row[1] + " of " + row[0]);
            AdapterView<?> list = (AdapterView<?>) view;
            list.performItemClick(list.getAdapter().getView(n, null, list), n, n);
        } else if (tap.length > 1) {
            System.out.println("[start] type into " + tap[0]);
            // what the phone received: the last SMS code, the captcha's answer the user reads off the picture
            ((TextView) view).setText(tap[1].replace("{sms}", String.valueOf(StandInServer.lastCode(null)))
                    .replace("{captcha}", String.valueOf(StandInServer.lastCaptcha())));
        } else if (drag.length > 1) {
            String[] by = drag[1].replace("!", "").split(":");
            float dp = activity.getResources().getDisplayMetrics().density;
            Runnable up = press(view, at, Float.parseFloat(by[0]) * dp, Float.parseFloat(by[1]) * dp);
            if (up == null) {
                return -1;
            }
            System.out.println("[start] drag " + drag[0] + " by " + drag[1]);
            if (drag[1].endsWith("!")) {
                lift = up;
            } else {
                up.run();
                return LIFT_MS;
            }
        } else {
            Runnable up = press(view, at, 0, 0);
            if (up == null) {
                return -1;
            }
            System.out.println("[start] tap " + tap[0]);
            up.run();
            return LIFT_MS;
        }
        return 0;
    }

    /**
     * A finger pressed on the view's centre on screen (or where at[1] says, x:y dp from its top-left corner),
     * through its window's decor view, moved by dx, dy (px) in ten moves of 20 ms, resting there 200 ms
     * (moves in place: Robolectric's velocity tracker takes the last 200 ms of moves, not the lift, so a
     * rested wheel doesn't fling) and held still 100 ms;
     * returns its lift, or null if the finger can't reach the view (not laid out, not on screen) or that place on it.
     */
    private static Runnable press(View view, String[] at, float dx, float dy) {
        Rect seen = new Rect();
        if (!view.isShown() || !view.getGlobalVisibleRect(seen)) {
            return null;
        }
        View root = view.getRootView();
        long down = SystemClock.uptimeMillis();
        int[] corner = new int[2];
        view.getLocationInWindow(corner);
        String[] by = at[at.length - 1].split(":");
        float dp = view.getResources().getDisplayMetrics().density;
        float x = at.length > 1 ? corner[0] + Float.parseFloat(by[0]) * dp : seen.exactCenterX();
        float y = at.length > 1 ? corner[1] + Float.parseFloat(by[1]) * dp : seen.exactCenterY();
        if (!seen.contains((int) x, (int) y)) {
            return null;
        }
        touch(root, down, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 20 && (dx != 0 || dy != 0); i++) {
            pass(20);
            touch(root, down, MotionEvent.ACTION_MOVE, x + dx * Math.min(i, 10) / 10, y + dy * Math.min(i, 10) / 10);
        }
        pass(100);
        return () -> {
            touch(root, down, MotionEvent.ACTION_UP, x + dx, y + dy);
            pass(LIFT_MS);
        };
    }

    /**
     * The phone's time passes as the app works, a millisecond at a time, so that a view that moves on by
     * posting itself again at once (Gallery) moves with the clock instead of running at one instant.
     */
    private static void pass(long ms) {
        for (long i = 0; i < ms; i++) {
            for (int n = 0; n < 10 && !shadowOf(Looper.getMainLooper()).isIdle(); n++) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            ShadowSystemClock.advanceBy(Duration.ofMillis(1));
            if (SystemClock.uptimeMillis() % FRAME_MS == 0) {
                frame();
            }
        }
    }

    /**
     * A frame of the display: the windows shown are drawn at the frame's time, as a phone's display does
     * (a DrawerLayout, a pager or a scroller moves on only as it is drawn, in computeScroll).
     */
    private static void frame() {
        display = display != null ? display : new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (window.isShown() && window.isAttachedToWindow() && window.isDirty()) {
                ReflectionHelpers.setField(ReflectionHelpers.getField(window, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
                window.draw(display);
            }
        }
    }

    private static void touch(View root, long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        root.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * The screen (centred over the dimmed screen below when its window floats), its pop-ups where they
     * stand, and a dialog it shows centred over it on the dimmed screen, as the display shows them.
     */
    private static void draw(View under, View decor, Dialog dialog, Canvas canvas) {
        if (under != null) {
            under.draw(canvas);
            canvas.drawColor(0x99000000);
            canvas.translate((under.getWidth() - decor.getWidth()) / 2f, (under.getHeight() - decor.getHeight()) / 2f);
        }
        decor.draw(canvas);
        for (View popup : popups(decor)) {
            WindowManager.LayoutParams at = (WindowManager.LayoutParams) popup.getLayoutParams();
            Rect place = new Rect(), display = new Rect(0, 0, decor.getWidth(), decor.getHeight());
            Gravity.apply(at.gravity, popup.getWidth(), popup.getHeight(), display, at.x, at.y, place);
            Gravity.applyDisplay(at.gravity, display, place);
            canvas.save();
            canvas.translate(place.left, place.top);
            popup.draw(canvas);
            canvas.restore();
        }
        if (dialog != null) {
            View window = dialog.getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            canvas.translate((decor.getWidth() - window.getWidth()) / 2f, (decor.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
    }

    /**
     * Robolectric runs a view animation to its end without drawing, so a view that left with one
     * (a replaced fragment's page) stays among its parent's disappearing children, and one that
     * entered with one it left unfinished (a page's slide-in, a fade-in) would be drawn as it began;
     * the display would have shown them ended long before the screen settled.
     */
    private static void endAnimations(View view) {
        if (view.getAnimation() != null && view.getAnimation().getRepeatCount() != Animation.INFINITE) {
            view.clearAnimation();
        }
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).clearDisappearingChildren();
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                endAnimations(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * The views that match and that the user sees on this screen, the top window's first: its dialog,
     * its pop-ups, the screen (a hidden page, the boiler's other tab, has the same ids).
     */
    private static List<View> shown(Activity activity, Predicate<View> match) {
        View decor = activity.getWindow().getDecorView();
        List<View> windows = popups(decor), found = new ArrayList<>();
        Collections.reverse(windows);
        Dialog dialog = Host.dialogOn(activity);
        if (dialog != null) {
            windows.add(0, dialog.getWindow().getDecorView());
        }
        windows.add(decor);
        for (View window : windows) {
            collect(window, match, found);
        }
        return found;
    }

    private static void collect(View view, Predicate<View> match, List<View> found) {
        if (view.isShown() && match.test(view)) {
            found.add(view);
        }
        for (int i = 0; view.isShown() && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), match, found);
        }
    }

    /**
     * The texts that lie on the window's screen, in view order (not a pager's other pages, nor a closed
     * panel's), as they show (a password as dots).
     */
    private static List<String> texts(View window) {
        List<View> found = new ArrayList<>();
        collect(window, v -> v instanceof TextView && ((TextView) v).length() > 0 && v.getGlobalVisibleRect(new Rect()), found);
        List<String> texts = new ArrayList<>();
        for (View view : found) {
            TextView text = (TextView) view;
            TransformationMethod shows = text.getTransformationMethod();
            texts.add((shows != null ? shows.getTransformation(text.getText(), text) : text.getText()).toString());
        }
        return texts;
    }

    /** The pop-up windows shown over the screen (the windows the window manager holds on its token), oldest first. */
    private static List<View> popups(View decor) {
        List<View> popups = new ArrayList<>();
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (window.isShown() && ((WindowManager.LayoutParams) window.getLayoutParams()).token == decor.getWindowToken()) {
                popups.add(window);
            }
        }
        return popups;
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

    /**
     * The phone's gallery hands back the picture the user picks, its camera takes it; the camera and the
     * crop write it where the app asked, else hand it back as a bitmap ("data"); the crop keeps it whole.
     */
    private static void gallery(Activity activity, String picture) throws Exception {
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        System.out.println("[start] " + asked.getAction() + " answers " + picture);
        Uri output = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Intent answer = new Intent().setData(Uri.fromFile(new File(picture)));
        if (output != null) {
            Files.copy(Paths.get(picture), Paths.get(output.getPath()), StandardCopyOption.REPLACE_EXISTING);
        } else if (!Intent.ACTION_PICK.equals(asked.getAction())) {
            answer.putExtra("data", BitmapFactory.decodeFile(picture));
        }
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, answer);
    }

    /** The phone's media store holds the picture: a query of it (the earlier version's album list) finds that one. */
    private static void mediaStore(String picture) {
        if (picture == null) {
            return;
        }
        File file = new File(picture).getAbsoluteFile();
        Map<String, Object> row = new HashMap<>();
        row.put(MediaStore.Images.Media.DATA, file.getPath());
        row.put(MediaStore.Images.Media.TITLE, file.getName());
        row.put(MediaStore.Images.Media.SIZE, file.length());
        row.put(MediaStore.Images.Media.DATE_TAKEN, file.lastModified());
        row.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, file.getParentFile().getName());
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor images = new MatrixCursor(projection);
                images.addRow(Arrays.stream(projection).map(row::get).toArray());
                return images;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
    }

    /**
     * Opens the screen the app started as the phone's task does: over the screen in front, noting
     * the request code it was started under. An open singleTask screen, or one an Intent's
     * CLEAR_TOP finds, comes to the front as the screens above it close; an open singleTop screen
     * in front stays; such a screen takes the Intent through onNewIntent, but CLEAR_TOP alone on a
     * standard screen closes it too and opens a new copy. CLEAR_TASK closes all first.
     */
    @SuppressWarnings("unchecked")
    private ActivityController<? extends Activity> follow(ActivityController<? extends Activity> from, Intent intent)
            throws Exception {
        System.out.println("[start] opens " + intent);
        ShadowActivity.IntentForResult asked = from == null ? null : shadowOf(from.get()).peekNextStartedActivityForResult();
        int request = asked != null && asked.intent == intent ? shadowOf(from.get()).getNextStartedActivityForResult().requestCode : -1;
        if (intent.getComponent() == null) {
            return from;
        }
        int mode = host.app().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        boolean reuse = mode != ActivityInfo.LAUNCH_MULTIPLE || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        boolean clear = mode == ActivityInfo.LAUNCH_SINGLE_TASK || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        ActivityController<? extends Activity> open = null;
        for (ActivityController<? extends Activity> screen : task) {
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                screen.get().finish();
            } else if (screen.get().getComponentName().equals(intent.getComponent()) && !screen.get().isFinishing()) {
                open = screen;
            }
        }
        if (open != null && (clear || (reuse && open == from))) {
            for (int i = task.indexOf(open) + (reuse ? 1 : 0); i < task.size(); i++) {
                task.get(i).get().finish();
            }
            if (reuse && open == from) {
                return from.pause().newIntent(intent).resume();
            } else if (reuse) {
                close(intent);
                return open;
            }
        }
        if (from != null) {
            from.pause();
        }
        front(intent.getComponent());
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
        if (from != null) {
            from.stop();
        }
        task.add(screen);
        requests.put(screen.get(), request);
        return screen;
    }

    /**
     * The screens that finished leave the task, as on a phone: a closed one in front hands the
     * screen below the result it was asked for (and the Intent that brings that one to the front),
     * and that one comes back. True when one closed.
     */
    private boolean close(Intent intent) {
        ArrayList<ActivityController<? extends Activity>> closed = new ArrayList<>();
        for (ActivityController<? extends Activity> screen : task) {
            if (screen.get().isFinishing()) {
                closed.add(screen);
            }
        }
        ActivityController<? extends Activity> top = task.get(task.size() - 1);
        task.removeAll(closed);
        if (closed.contains(top)) {
            top.pause();
            if (!task.isEmpty()) {
                ActivityController<? extends Activity> below = task.get(task.size() - 1);
                front(below.get().getComponentName());
                below.restart();
                if (requests.get(top.get()) >= 0) {
                    shadowOf(below.get()).internalCallDispatchActivityResult(null, requests.get(top.get()),
                            shadowOf(top.get()).getResultCode(), shadowOf(top.get()).getResultIntent());
                }
                if (intent != null) {
                    below.newIntent(intent);
                }
                below.resume();
            }
            top.stop();
        }
        for (ActivityController<? extends Activity> screen : closed) {
            dropAnimations(screen.get().getWindow().getDecorView());
            screen.destroy();
        }
        return !closed.isEmpty();
    }

    /** The phone lists the screen in front as its task's top (the earlier version's login reads it). */
    private void front(ComponentName top) {
        ActivityManager.RunningTaskInfo info = new ActivityManager.RunningTaskInfo();
        info.topActivity = top;
        shadowOf((ActivityManager) host.app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(info));
    }

    /**
     * How long until the last of the app's messages (on the main looper and the loopers of its threads) that
     * are due within the settle time, leaving out work of the kinds waited for (its Runnable's class, else its
     * handler and code); the kinds counted join them.
     */
    private static long dueMs(Set<Object> waited) {
        long now = SystemClock.uptimeMillis();
        long last = now;
        List<Object> due = new ArrayList<>();
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            synchronized (looper.getQueue()) {
                for (Message m = ReflectionHelpers.getField(looper.getQueue(), "mMessages"); m != null;
                        m = ReflectionHelpers.getField(m, "next")) {
                    Object kind = m.getCallback() != null ? m.getCallback().getClass() : Arrays.asList(m.getTarget(), m.what);
                    if (m.getWhen() <= now + SETTLE_MS && !waited.contains(kind)) {
                        last = Math.max(last, m.getWhen());
                        due.add(kind);
                    }
                }
            }
        }
        waited.addAll(due);
        return last - now;
    }

    /** Whether an animator of the app runs (a 500 ms fade), not one that repeats for ever (a spinner). */
    private static boolean animating() {
        for (Object callback : (List<?>) ReflectionHelpers.getField(AnimationHandler.getInstance(), "mAnimationCallbacks")) {
            if (callback instanceof Animator && ((Animator) callback).getTotalDuration() != Animator.DURATION_INFINITE) {
                return true;
            }
        }
        return false;
    }

    /** Copies the files of a directory (the app's databases) into another, as the phone's storage keeps them. */
    private static void keep(File from, File to) throws Exception {
        String[] names = from.list();
        for (String name : names != null ? names : new String[0]) {
            to.mkdirs();
            Files.copy(new File(from, name).toPath(), new File(to, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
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
