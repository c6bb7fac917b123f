package com.selmeria.entry;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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
     * from background threads and delayed tasks arrive.
     */
    public static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity that the given one (or the application) started last, if any. */
    public static Activity follow(Activity from) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent next = from == null ? null : shadowOf(from).getNextStartedActivity();
        if (next == null) next = shadowOf(app).getNextStartedActivity();
        if (next == null || next.getComponent() == null) return null;
        Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, next).setup().get();
    }
}
