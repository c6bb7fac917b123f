package com.selmeria.entry;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.StubServer;

/**
 * The README's start (build/start.sh), not a test: surefire runs it only when it is named. Boots
 * EntryApplication with the stand-in server, opens the launcher, or the screen named by
 * start.target (an activity class or an ARouter path), follows the screens the app starts, does
 * the user's steps of start.steps, then writes the visible texts of every window shown to
 * target/start/texts.txt and a picture of them to target/start/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStarter {

    @Test
    public void start() throws Exception {
        StubServer server = null;
        for (int i = 0; server == null; i++) {
            try {
                server = StubServer.start(StubServer.DEFAULT_PORT, new File(System.getProperty("start.data", "stubs/server/data")));
            } catch (java.net.BindException busy) {
                if (i == 300) throw busy;
                Thread.sleep(200); // another run on this machine holds the port
            }
        }
        try {
            AppStart.registerRoutes();
            String target = System.getProperty("start.target", "");
            Activity screen;
            if (target.isEmpty()) {
                Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
                screen = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                        .asSubclass(Activity.class), launch).setup().get();
            } else if (target.startsWith("/")) {
                ARouter.getInstance().build(target).navigation(RuntimeEnvironment.getApplication());
                screen = AppStart.follow(null);
            } else {
                screen = Robolectric.buildActivity(Class.forName(target).asSubclass(Activity.class)).setup().get();
            }
            screen = settle(screen);
            String failed = "";
            for (String step : System.getProperty("start.steps", "").split(";")) {
                if (step.isEmpty() || screen == null || !failed.isEmpty()) continue;
                for (int tries = 0; ; tries++) {
                    try {
                        doStep(screen, step);
                        break;
                    } catch (IllegalArgumentException e) {
                        // the view may come with a later answer or screen: wait for it up to ten seconds
                        if (tries == 10) {
                            failed = "step failed: " + e.getMessage() + "\n";
                            break;
                        }
                        screen = settle(screen);
                    }
                }
                screen = settle(screen);
            }
            File out = new File(System.getProperty("start.out", "target/start"));
            out.mkdirs();
            StringBuilder texts = new StringBuilder(serviceFailures + failed + "screen: " + (screen == null ? "none" : screen.getClass().getName()) + "\n");
            List<View> windows = windows();
            if (!windows.isEmpty()) {
                View first = windows.get(0);
                Bitmap picture = Bitmap.createBitmap(Math.max(first.getWidth(), 1), Math.max(first.getHeight(), 1), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(picture);
                for (View window : windows) {
                    collectTexts(window, texts);
                    int[] at = new int[2];
                    window.getLocationOnScreen(at);
                    canvas.save();
                    canvas.translate(at[0], at[1]);
                    window.draw(canvas);
                    canvas.restore();
                }
                try (OutputStream png = new FileOutputStream(new File(out, "screen.png"))) {
                    picture.compress(Bitmap.CompressFormat.PNG, 100, png);
                }
            }
            Files.write(new File(out, "texts.txt").toPath(), texts.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            server.stop();
        }
    }

    /** The screens the start has opened (their windows go once they finish, as on a phone). */
    private static final List<Activity> opened = new ArrayList<>();

    /** The services the app has started, running. */
    private static final java.util.Map<String, android.app.Service> services = new java.util.HashMap<>();
    private static final StringBuilder serviceFailures = new StringBuilder();

    /**
     * Runs the services the app started, as a phone does (the IM's CoreService signs in to the XMPP
     * server, say); a service started again gets the new start command.
     */
    private static void startServices() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        for (Intent started; (started = org.robolectric.Shadows.shadowOf(app).getNextStartedService()) != null; ) {
            if (started.getComponent() == null) continue;
            String name = started.getComponent().getClassName();
            try {
                android.app.Service running = services.get(name);
                if (running == null) {
                    running = Robolectric.buildService(Class.forName(name).asSubclass(android.app.Service.class), started)
                            .create().startCommand(0, 1).get();
                    services.put(name, running);
                } else {
                    running.onStartCommand(started, 0, 1);
                }
            } catch (Exception | LinkageError e) {
                serviceFailures.append("service ").append(name).append(" failed: ").append(e).append('\n');
            }
        }
    }

    /** Lets answers arrive and follows the screens the app starts, until it stays on one. */
    private static Activity settle(Activity screen) throws Exception {
        if (screen != null && !opened.contains(screen)) opened.add(screen);
        for (int i = 0; i < 10 && screen != null; i++) {
            AppStart.idle(1000);
            startServices();
            Activity next = AppStart.follow(screen);
            if (next == null) break;
            screen = next;
            opened.add(screen);
        }
        return screen;
    }

    /** Whether the window belongs to a screen that has finished (closed by its back button, say). */
    private static boolean finished(View window) {
        android.content.Context owner = window.getContext();
        while (!(owner instanceof Activity) && owner instanceof android.content.ContextWrapper) {
            owner = ((android.content.ContextWrapper) owner).getBaseContext();
        }
        for (Activity activity : opened) {
            if (activity.isFinishing() && (activity.getWindow().peekDecorView() == window || owner == activity)) return true;
        }
        return false;
    }

    /** The views of every window shown (the screen, then its dialogs and pop-ups). */
    @SuppressWarnings("unchecked")
    private static List<View> windows() throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> shown = new ArrayList<>();
        for (View view : (List<View>) views.get(global.getMethod("getInstance").invoke(null))) {
            if (view.getVisibility() == View.VISIBLE && view.isAttachedToWindow() && !finished(view)) shown.add(view);
        }
        return shown;
    }

    /**
     * One step of start.steps, as a user does it: "click:TEXT" taps the view showing that text (or
     * the picture labelled so, or with that id), "type:ID=TEXT" types into the field with that id, "grant:PERMISSION" grants a
     * runtime permission as the user does in the system's dialog.
     */
    private static void doStep(Activity screen, String step) throws Exception {
        String what = step.substring(step.indexOf(':') + 1);
        if (step.startsWith("grant:")) {
            org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(what);
        } else if (step.startsWith("type:")) {
            View field = find(what.substring(0, what.indexOf('=')));
            ((TextView) field).setText(what.substring(what.indexOf('=') + 1));
        } else {
            View tapped = find(what);
            // the tap reaches the nearest view that listens or is clickable (a check box, say), as a
            // finger's does (a list row, say)
            while (!tapped.hasOnClickListeners() && !tapped.isClickable() && tapped.getParent() instanceof View) {
                if (tapped.getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) tapped.getParent();
                    int position = list.getPositionForView(tapped);
                    list.performItemClick(tapped, position, list.getItemIdAtPosition(position));
                    return;
                }
                tapped = (View) tapped.getParent();
            }
            tapped.performClick();
        }
    }

    private static View find(String textOrId) throws Exception {
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(textOrId, "id",
                RuntimeEnvironment.getApplication().getPackageName());
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View found = id != 0 ? windows.get(i).findViewById(id) : null;
            if (found == null) found = withText(windows.get(i), textOrId);
            if (found != null) return found;
        }
        throw new IllegalArgumentException("no view shows " + textOrId);
    }

    private static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        // a picture button by its label, as a screen reader reads it
        if (view instanceof android.widget.ImageView && view.getContentDescription() != null
                && text.contentEquals(view.getContentDescription())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void collectTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
