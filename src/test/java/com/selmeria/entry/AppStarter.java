package com.selmeria.entry;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.StubServer;

/**
 * The README's start (build/start.sh), not a test: surefire runs it only when it is named. Boots
 * EntryApplication with the stand-in server, opens the launcher, or the screen named by
 * start.target (an activity class or an ARouter path), follows the screens the app starts, does
 * the user's steps of start.steps, then writes the visible texts of the screen, its dialogs and
 * pop-ups over it, to target/start/texts.txt and a picture of them to target/start/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp") // a phone's window, as the app's users hold
public class AppStarter {

    @Test
    public void start() throws Exception {
        // the zone of the app's users' phones, whatever this machine's is
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Asia/Shanghai"));
        // as on a phone, a spinner reports a selection only when it changes (a review's outcome re-selects in its listener)
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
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
            AppStart.results = under -> handedBack |= returnResults();
            String target = System.getProperty("start.target", "");
            Activity screen;
            if (target.isEmpty()) {
                Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
                screen = AppStart.open(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
            } else if (target.startsWith("/")) {
                ARouter.getInstance().build(target).navigation(RuntimeEnvironment.getApplication());
                screen = follow(null);
            } else {
                screen = AppStart.open(Class.forName(target).asSubclass(Activity.class), null);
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
                // the picture is the screen's own window (else the top screen's), with the windows over
                // it (its dialogs and pop-ups, floating views) at their places, as a phone shows them
                View base = windows.get(0);
                for (View window : windows) {
                    if (owner(window) != null && owner(window).getWindow().peekDecorView() == window) base = window;
                }
                if (screen != null && windows.contains(screen.getWindow().peekDecorView())) base = screen.getWindow().peekDecorView();
                // the texts of what the picture shows (not those of a screen another covers)
                collectTexts(base, texts);
                for (View window : over(base, windows)) collectTexts(window, texts);
                Bitmap picture = Bitmap.createBitmap(Math.max(base.getWidth(), 1), Math.max(base.getHeight(), 1), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(picture);
                // what no window covers is black, as on a phone's screen (a TextureView with no frame yet,
                // which this host's drawing leaves clear)
                canvas.drawColor(android.graphics.Color.BLACK);
                canvas.saveLayer(null, null);
                // a check box's or radio button's change (its animated tick or dot) is drawn as it ends,
                // as a phone shows it once the frames since the tap have run
                base.jumpDrawablesToCurrentState();
                base.draw(canvas);
                canvas.restore();
                for (View window : over(base, windows)) {
                    WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
                    if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                        canvas.drawColor(android.graphics.Color.argb(Math.round(params.dimAmount * 255), 0, 0, 0));
                    }
                    android.graphics.Rect place = place(window, base);
                    canvas.save();
                    canvas.translate(place.left, place.top);
                    window.jumpDrawablesToCurrentState();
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
            boolean returned = returnResults() | handedBack;
            handedBack = false;
            Activity next = follow(screen);
            if (next == null) {
                // the screen on top has finished (its back button, say): the one under it shows again,
                // and what it asks on showing again (its reload) is waited for
                Activity top = screen;
                for (int j = opened.size() - 1; j >= 0 && screen.isFinishing(); j--) {
                    if (!opened.get(j).isFinishing()) screen = opened.get(j);
                }
                if (returned || screen != top) continue;
                break;
            }
            screen = next;
            opened.add(screen);
        }
        return screen;
    }

    /** Whether a result was handed back as a screen showed again (see AppStart.back) since settle last looked. */
    private static boolean handedBack;

    /** A screen the app started for a result, the screen that started it and the intent it was started with. */
    private static final List<Object[]> forResult = new ArrayList<>();

    /**
     * Starts the screen the app started last, if any (see AppStart.follow); one started for a result
     * (startActivityForResult) hands it back to the screen that started it, the one on top, once it
     * finishes (see returnResults).
     */
    private static Activity follow(Activity from) throws Exception {
        Intent next = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        Activity started = AppStart.follow(from);
        if (started != null && from != null && requestCode(next) >= 0) forResult.add(new Object[] {started, from, next});
        return started;
    }

    /** The request code the intent was started with (-1: no result asked), as Robolectric records it. */
    private static int requestCode(Intent started) throws Exception {
        Object instrumentation = org.robolectric.shadow.api.Shadow.extract(
                ((android.app.ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation());
        Method lookup = org.robolectric.shadows.ShadowInstrumentation.class.getDeclaredMethod("getTargetAndRequestCodeForIntent", Intent.class);
        lookup.setAccessible(true);
        Object asked = lookup.invoke(instrumentation, started);
        Field code = asked.getClass().getDeclaredField("requestCode");
        code.setAccessible(true);
        return code.getInt(asked);
    }

    /**
     * Hands the result of each screen started for one that has finished to the screen that started
     * it (its onActivityResult, or its fragment's), as Android does; whether any was handed back.
     */
    private static boolean returnResults() {
        boolean returned = false;
        for (java.util.Iterator<Object[]> it = forResult.iterator(); it.hasNext(); ) {
            Object[] asked = it.next();
            Activity done = (Activity) asked[0];
            if (!done.isFinishing()) continue;
            it.remove();
            org.robolectric.Shadows.shadowOf((Activity) asked[1]).receiveResult((Intent) asked[2],
                    org.robolectric.Shadows.shadowOf(done).getResultCode(), AppStart.copy(org.robolectric.Shadows.shadowOf(done).getResultIntent()));
            returned = true;
        }
        return returned;
    }

    /** Whether the window belongs to a screen that has finished (closed by its back button, say). */
    private static boolean finished(View window) {
        Activity owner = owner(window);
        return owner != null && opened.contains(owner) && owner.isFinishing();
    }

    /** The screen the window belongs to (its own, or a dialog's or pop-up's), or null (a floating view's). */
    private static Activity owner(View window) {
        for (Activity activity : opened) {
            if (activity.getWindow().peekDecorView() == window) return activity;
        }
        android.content.Context owner = window.getContext();
        while (!(owner instanceof Activity) && owner instanceof android.content.ContextWrapper) {
            owner = ((android.content.ContextWrapper) owner).getBaseContext();
        }
        return owner instanceof Activity ? (Activity) owner : null;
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
     * The windows a finger reaches, the top one last: those from the topmost window that takes every
     * touch (a screen, a dialog over it: they are touch-modal) up; what lies under it (the screen
     * under a dialog, a screen another covers) takes none. Screens stand in the order they came, and
     * a screen's dialogs and pop-ups over it by their type, as the window manager stacks them.
     */
    private static List<View> reachable() throws Exception {
        List<View> windows = windows(), stacked = new ArrayList<>(windows), reached = new ArrayList<>();
        stacked.sort(java.util.Comparator.comparingInt((View window) -> {
            View screen = owner(window) == null ? null : owner(window).getWindow().peekDecorView();
            return windows.contains(screen) ? windows.indexOf(screen) : windows.indexOf(window);
        }).thenComparingInt(window -> ((WindowManager.LayoutParams) window.getLayoutParams()).type));
        for (View window : stacked) {
            int flags = ((WindowManager.LayoutParams) window.getLayoutParams()).flags;
            if ((flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0) continue;
            if ((flags & (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)) == 0) reached.clear();
            reached.add(window);
        }
        return reached;
    }

    /** The windows over the base one (its screen's dialogs and pop-ups, floating views), the top one last. */
    private static List<View> over(View base, List<View> windows) {
        List<View> over = new ArrayList<>();
        for (View window : windows) {
            Activity owner = owner(window);
            if (window != base && (owner == null || owner == owner(base))) over.add(window);
        }
        over.sort(java.util.Comparator.comparingInt(window -> ((WindowManager.LayoutParams) window.getLayoutParams()).type));
        return over;
    }

    /** Where the window stands over the base one, as the window manager places it by its gravity and offsets. */
    private static android.graphics.Rect place(View window, View base) {
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
        android.graphics.Rect place = new android.graphics.Rect();
        Gravity.apply(params.gravity == 0 ? Gravity.TOP | Gravity.LEFT : params.gravity, window.getWidth(), window.getHeight(),
                new android.graphics.Rect(0, 0, base.getWidth(), base.getHeight()), params.x, params.y, place);
        return place;
    }

    /**
     * One step of start.steps, as a user does it: "click:TEXT" taps the view showing that text (an
     * empty field's hint, or "@drawable/NAME" for a picture; or the view with that id), if shown and
     * enabled, "click:ROW>TEXT" the one nearest the view showing ROW (in its row), "longclick:TEXT"
     * presses it long, "touch:X,Y" touches that point of the screen's picture (the topmost window
     * there), "share:MIME=PATH[,PATH...]" shares the files from another app, "type:ID=TEXT" taps the
     * field with that id (it takes the focus) and types into it, "grant:PERMISSION" grants a runtime
     * permission as the user does in the system's dialog.
     */
    private static void doStep(Activity screen, String step) throws Exception {
        String what = step.substring(step.indexOf(':') + 1);
        if (step.startsWith("grant:")) {
            org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(what);
        } else if (step.startsWith("touch:")) {
            // a finger on the point X,Y of the screen's picture: for what is drawn rather than shown
            // as a view (the days of a calendar, say); the topmost window there takes it (a dialog over
            // the screen, say), or one above that takes every touch (a dialog is touch-modal)
            View base = screen.getWindow().getDecorView(), window = base;
            float x = Float.parseFloat(what.substring(0, what.indexOf(','))), y = Float.parseFloat(what.substring(what.indexOf(',') + 1));
            for (View over : over(base, windows())) {
                int flags = ((WindowManager.LayoutParams) over.getLayoutParams()).flags;
                if ((flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0 && (place(over, base).contains((int) x, (int) y)
                        || (flags & (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)) == 0)) {
                    window = over;
                }
            }
            // a pager's scroll to the page a tab chose ends first (see offPage), as on a phone the
            // frames since the tap have run it; else the touch reaches the page it left
            lists(window, new ArrayList<>());
            x -= place(window, base).left;
            y -= place(window, base).top;
            long t = android.os.SystemClock.uptimeMillis();
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        } else if (step.startsWith("share:")) {
            // another app shares files (MIME=PATH[,PATH...]) as the system hands them on: ACTION_SEND
            // with one EXTRA_STREAM (SEND_MULTIPLE with a list) to the activity whose filter takes it
            List<android.net.Uri> streams = new ArrayList<>();
            for (String path : what.substring(what.indexOf('=') + 1).split(",")) streams.add(android.net.Uri.fromFile(new File(path)));
            Intent send = new Intent(streams.size() == 1 ? Intent.ACTION_SEND : Intent.ACTION_SEND_MULTIPLE).setType(what.substring(0, what.indexOf('=')));
            if (streams.size() == 1) send.putExtra(Intent.EXTRA_STREAM, streams.get(0));
            else send.putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(streams));
            android.content.pm.ActivityInfo taker = screen.getPackageManager().resolveActivity(send, 0).activityInfo;
            screen.getApplication().startActivity(send.setClassName(taker.packageName, taker.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else if (step.startsWith("type:")) {
            View field = find(what.substring(0, what.indexOf('=')));
            field.requestFocus();
            ((TextView) field).setText(what.substring(what.indexOf('=') + 1));
        } else {
            boolean longPress = step.startsWith("longclick:");
            View tapped = what.contains(">") ? beside(what.substring(0, what.indexOf('>')), what.substring(what.indexOf('>') + 1)) : find(what);
            // the touch reaches the nearest view that listens or is clickable (a check box, say), as a
            // finger's does (a list row, say), and presses it while it clicks
            while (!(longPress ? tapped.isLongClickable() : tapped.hasOnClickListeners() || tapped.isClickable())
                    && tapped.getParent() instanceof View) {
                if (tapped.getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) tapped.getParent();
                    int position = list.getPositionForView(tapped);
                    tapped.setPressed(true);
                    if (!longPress) {
                        list.performItemClick(tapped, position, list.getItemIdAtPosition(position));
                    } else if (list.getOnItemLongClickListener() != null) {
                        list.getOnItemLongClickListener().onItemLongClick(list, tapped, position, list.getItemIdAtPosition(position));
                    } else {
                        list.showContextMenuForChild(tapped);
                    }
                    tapped.setPressed(false);
                    return;
                }
                tapped = (View) tapped.getParent();
            }
            if (!tapped.isEnabled()) return; // a disabled view takes the touch and does nothing
            tapped.setPressed(true);
            if (longPress) tapped.performLongClick(); else tapped.performClick();
            tapped.setPressed(false);
        }
    }

    /**
     * The view showing the text (or with that id) in the windows shown, the top one first. One a
     * list has not made yet (a row further down) is looked for as a user does, by scrolling the
     * lists a screenful at a time; one out of sight (further down a scroll view) is scrolled to; an
     * item a wheel (NumberPicker) draws is turned to, as a finger turns the wheel.
     */
    private static View find(String textOrId) throws Exception {
        // a number is a text shown (getIdentifier takes "12" for the id 12, a view id the code made)
        int id = textOrId.matches("\\d+") ? 0 : RuntimeEnvironment.getApplication().getResources().getIdentifier(textOrId, "id",
                RuntimeEnvironment.getApplication().getPackageName());
        List<View> windows = reachable();
        View found = null;
        for (int i = windows.size() - 1; i >= 0 && found == null; i--) {
            found = match(windows.get(i), id, textOrId);
            if (found == null) found = UserTaps.turnWheel(windows.get(i), textOrId);
        }
        for (int i = windows.size() - 1; i >= 0 && found == null; i--) {
            for (ViewGroup list : lists(windows.get(i), new ArrayList<>())) {
                if (found == null && list.isAttachedToWindow()) found = scrolledTo(list, id, textOrId);
            }
        }
        if (found == null) throw new IllegalArgumentException("no view shows " + textOrId);
        android.graphics.Rect shown = new android.graphics.Rect();
        if (!found.getGlobalVisibleRect(shown) || shown.height() < found.getHeight()) {
            found.requestRectangleOnScreen(new android.graphics.Rect(0, 0, found.getWidth(), found.getHeight()), true);
        }
        return found;
    }

    private static View match(View root, int id, String textOrId) {
        View found = id != 0 ? root.findViewById(id) : null;
        return found != null && found.isShown() && !offPage(found) ? found : withText(root, textOrId);
    }

    /**
     * Whether the view stands on a page of a pager (ViewPager, ViewPager2) other than the one it
     * shows, which is off screen beside it, as the pages a pager keeps ready are. A ViewPager's
     * smooth scroll to the page chosen goes on only as its window is drawn (computeScroll), which a
     * phone does frame by frame once the tab is chosen: it is done here, as the frames since have.
     */
    private static boolean offPage(View view) {
        for (; view.getParent() instanceof ViewGroup; view = (View) view.getParent()) {
            ViewGroup pager = (ViewGroup) view.getParent();
            if (pager instanceof androidx.viewpager.widget.ViewPager) pager.computeScroll();
            if ((pager instanceof androidx.viewpager.widget.ViewPager || pager.getParent() instanceof androidx.viewpager2.widget.ViewPager2)
                    && (view.getRight() - pager.getScrollX() <= 0 || view.getLeft() - pager.getScrollX() >= pager.getWidth()
                    || view.getBottom() - pager.getScrollY() <= 0 || view.getTop() - pager.getScrollY() >= pager.getHeight())) {
                return true;
            }
        }
        return false;
    }

    /** The lists (which make their rows as they scroll) shown in the view, outer ones first. */
    private static List<ViewGroup> lists(View view, List<ViewGroup> into) {
        if (view.getVisibility() != View.VISIBLE || offPage(view)) return into;
        if (view instanceof androidx.recyclerview.widget.RecyclerView || view instanceof AbsListView) into.add((ViewGroup) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) lists(((ViewGroup) view).getChildAt(i), into);
        }
        return into;
    }

    /** Scrolls the list down a screenful at a time, then back up, until it shows the view. */
    private static View scrolledTo(ViewGroup list, int id, String textOrId) {
        for (int direction : new int[] {1, -1}) {
            for (int pages = 0; pages < 100 && list.getHeight() > 0 && (list instanceof AbsListView
                    ? ((AbsListView) list).canScrollList(direction) : list.canScrollVertically(direction)); pages++) {
                if (list instanceof AbsListView) {
                    ((AbsListView) list).scrollListBy(direction * list.getHeight());
                } else {
                    list.scrollBy(0, direction * list.getHeight());
                }
                View found = match(list, id, textOrId);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The view showing the text nearest the one showing row (in its row): a switch in a member's row, say. */
    private static View beside(String row, String text) throws Exception {
        for (View around = find(row); around != null; around = around.getParent() instanceof View ? (View) around.getParent() : null) {
            View found = withText(around, text);
            if (found != null) return found;
        }
        throw new IllegalArgumentException("no view shows " + text + " beside " + row);
    }

    private static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE || offPage(view)) return null;
        if (UserTaps.shows(view, text) && !covered(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Whether a view drawn after it in its window covers it: takes the touch at its centre, so a
     * finger there reaches that one, or hides it whole with a background (a page laid over the
     * screen's own, a panel over a list). A badge that takes no touch, or a bare frame, lets the
     * finger through.
     */
    private static boolean covered(View view) {
        float x = view.getScrollX() + view.getWidth() / 2f, y = view.getScrollY() + view.getHeight() / 2f;
        for (View child = view; child.getParent() instanceof ViewGroup; child = (View) child.getParent()) {
            ViewGroup parent = (ViewGroup) child.getParent();
            x += child.getX() - child.getScrollX();
            y += child.getY() - child.getScrollY();
            // out of the part its parent shows, it is scrolled to (see find), not covered
            if (x < parent.getScrollX() || y < parent.getScrollY() || x >= parent.getScrollX() + parent.getWidth() || y >= parent.getScrollY() + parent.getHeight()) return false;
            for (int i = parent.indexOfChild(child) + 1; i < parent.getChildCount(); i++) {
                if (parent.getChildAt(i).getZ() >= child.getZ() && covers(parent.getChildAt(i), x, y, view.getWidth() / 2f, view.getHeight() / 2f)) return true;
            }
        }
        return false;
    }

    /** Whether the view shown at the point (of its parent) or one it holds there takes the touch, or has a background over the whole x ± halfWidth, y ± halfHeight. */
    private static boolean covers(View view, float x, float y, float halfWidth, float halfHeight) {
        if (view.getVisibility() != View.VISIBLE || x < view.getX() || y < view.getY() || x >= view.getX() + view.getWidth() || y >= view.getY() + view.getHeight()) return false;
        boolean hides = x - halfWidth >= view.getX() && y - halfHeight >= view.getY() && x + halfWidth <= view.getX() + view.getWidth() && y + halfHeight <= view.getY() + view.getHeight();
        if (view.isClickable() || hides && view.getBackground() != null && view.getBackground().getOpacity() != android.graphics.PixelFormat.TRANSPARENT) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (covers(((ViewGroup) view).getChildAt(i), x - view.getX() + view.getScrollX(), y - view.getY() + view.getScrollY(), halfWidth, halfHeight)) return true;
        }
        return false;
    }

    private static void collectTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE || offPage(view)) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
