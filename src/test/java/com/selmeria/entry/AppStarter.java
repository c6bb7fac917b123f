package com.selmeria.entry;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.StubServer;

/**
 * The README's start (build/start.sh), not a test: surefire runs it only when it is named. Boots
 * EntryApplication with the stand-in server, opens the launcher, or the screen named by
 * start.target (an activity class or an ARouter path), follows the screens the app starts, then
 * writes the visible texts to target/start/texts.txt and a picture to target/start/screen.png.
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
            for (int i = 0; i < 10 && screen != null; i++) {
                AppStart.idle(1000);
                Activity next = AppStart.follow(screen);
                if (next == null) break;
                screen = next;
            }
            File out = new File(System.getProperty("start.out", "target/start"));
            out.mkdirs();
            StringBuilder texts = new StringBuilder("screen: " + (screen == null ? "none" : screen.getClass().getName()) + "\n");
            if (screen != null) {
                View root = screen.getWindow().getDecorView();
                collectTexts(root, texts);
                Bitmap picture = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(picture));
                try (OutputStream png = new FileOutputStream(new File(out, "screen.png"))) {
                    picture.compress(Bitmap.CompressFormat.PNG, 100, png);
                }
            }
            Files.write(new File(out, "texts.txt").toPath(), texts.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            server.stop();
        }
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
