package com.selmeria.entry;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the start adds under Robolectric: ARouter.init finds its route tables by scanning dex files,
 * which finds nothing on the JVM, so the generated tables in the build are registered here; and
 * screens are followed as the app starts them, since Robolectric starts no activity by itself.
 */
public final class AppStart {

    private AppStart() {
    }

    /**
     * Registers every ARouter route table of the build; returns their class names. ARouter keeps
     * the application of its first init in a static field, so it is pointed at this test's.
     */
    public static List<String> registerRoutes() throws Exception {
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        List<String> names = new ArrayList<>();
        URL dir = AppStart.class.getClassLoader().getResource("com/alibaba/android/arouter/routes");
        if (dir == null) return names;
        Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
        register.setAccessible(true);
        for (File f : new File(dir.toURI()).listFiles()) {
            String[] parts = f.getName().replace(".class", "").split("\\$\\$");
            if (parts.length != 3 || parts[2].contains("$")) continue;
            String name = "com.alibaba.android.arouter.routes." + f.getName().replace(".class", "");
            if (parts[1].equals("Group")) {
                LogisticsCenter.addRouteGroupDynamic(parts[2], (IRouteGroup) Class.forName(name).newInstance());
            } else {
                register.invoke(null, name);
            }
            names.add(name);
        }
        // ARouter.init looked up its interceptor service before the tables were here; look again.
        Method afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit");
        afterInit.setAccessible(true);
        afterInit.invoke(null);
        return names;
    }

    /**
     * Runs the main looper for the given time, its clock moving with real time, so that answers
     * from background threads and delayed tasks arrive; a screen whose top one has finished then
     * shows again (see back).
     */
    public static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
        back();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Starts the activity that the given one (or the application) started last, if any. The screen
     * shown under it (one opened here or by open) is paused, and stopped once the new one shows, as
     * on a phone; it shows again (see idle) when the ones over it have finished.
     */
    public static Activity follow(Activity from) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent next = from == null ? null : shadowOf(from).getNextStartedActivity();
        if (next == null) next = shadowOf(app).getNextStartedActivity();
        if (next == null || next.getComponent() == null) return null;
        forget();
        ActivityController<? extends Activity> under = resumed; // finishing, if it opened this as it closed
        if (under != null) under.pause();
        Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity started = open(cls, next);
        if (under != null) under.stop();
        return started;
    }

    /** Opens the screen as the system does and keeps its controller, so that follow can cover it and idle show it again. */
    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        forget();
        ActivityController<T> screen = Robolectric.buildActivity(cls, copy(intent)).setup();
        screens.add(screen);
        resumed = screen;
        return screen.get();
    }

    /** A copy of the intent, its extras marshalled as the system hands a screen its intent and a result its data. */
    static Intent copy(Intent intent) {
        if (intent == null) return null;
        android.os.Parcel parcel = android.os.Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /** The screens opened here, in the order they came, and the one resumed (the one shown, if opened here). */
    private static final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    private static ActivityController<? extends Activity> resumed;

    /** Forgets the screens of a former test (another application's). */
    private static void forget() {
        if (!screens.isEmpty() && screens.get(0).get().getApplication() != RuntimeEnvironment.getApplication()) {
            screens.clear();
            resumed = null;
        }
    }

    /** Hands the results of the screens that have finished to the screen showing again, before its onResume (the start sets it). */
    static java.util.function.Consumer<Activity> results = screen -> { };

    /**
     * Once the screen on top has finished, the one under it shows again, as on a phone: the one
     * on top is paused, the one under it restarted (onRestart, onStart), handed its results and
     * resumed, then the one on top stopped.
     */
    private static void back() {
        forget();
        if (resumed == null || !resumed.get().isFinishing()) return;
        ActivityController<? extends Activity> top = resumed;
        resumed = null;
        top.pause();
        for (int i = screens.size() - 1; i >= 0 && resumed == null; i--) {
            if (!screens.get(i).get().isFinishing()) resumed = screens.get(i);
        }
        if (resumed != null) {
            resumed.restart();
            results.accept(resumed.get());
            resumed.resume();
        }
        top.stop();
    }
}
