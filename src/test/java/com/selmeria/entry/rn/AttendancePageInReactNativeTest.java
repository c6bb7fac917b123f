package com.selmeria.entry.rn;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.selmeria.entry.AppStart;
import com.selmeria.entry.common.AppCodeUtils;
import com.syderen.attendance.AttendFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The add-time tile (app_0003) logs the tap and opens /rn/page, which starts the React
 * Native app "RNHybrid" on the page home/duty/apply/apply-add-time of the user's organisation.
 * Back goes to the page's JS first; the page's route is dropped only when the page closes.
 */
@RunWith(RobolectricTestRunner.class)
public class AttendancePageInReactNativeTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private AttendFixture f;

    @Before
    public void setUp() throws Exception {
        f = new AttendFixture(tmp.newFolder("data"));
    }

    @After
    public void tearDown() {
        f.stop();
    }

    @Test
    public void addTimeTileOpensTheReactPage() throws Exception {
        AppStart.registerRoutes();
        AppCompatActivity workbench = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        workbench.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        AppCodeUtils.INSTANCE.transAppCodeToDo(workbench, "app_0003");
        Activity screen = AppStart.follow(workbench);
        assertTrue(String.valueOf(screen), screen instanceof RNPageActivity);
        AppStart.idle(600);
        assertEquals("app_0003", f.sent("api/user/layoutApplication/saveUserLog").get(0).param("applicationCode"));

        ReactRootView page = (ReactRootView) ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("RNHybrid", page.getJSModuleName());
        Bundle props = page.getAppProperties();
        assertEquals("home/duty/apply/apply-add-time", props.getString("path"));
        assertEquals("org-1", props.getString("id"));
        assertEquals("u1", props.getString("userId"));
    }

    @Test
    public void backThatThePageTakesKeepsItsRoute() throws Exception {
        AppStart.registerRoutes();
        AppCompatActivity workbench = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        workbench.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        RNPageActivity.gotoActivity(workbench, 0, "org-1", "home/duty");
        Activity first = AppStart.follow(workbench);
        RNPageActivity.gotoActivity(first, 0, "org-1", "home/feedback");
        Activity second = AppStart.follow(first);
        assertEquals("home/feedback", RNPageActivity.path);

        // the page's JS takes the press (it pops a screen of its own), so the default is not called
        ReactInstanceManager manager = ReactInstanceManagerHelper.getInstance().getReactManager(second);
        manager.onHostResume(second, () -> { });
        second.onBackPressed();
        assertFalse(second.isFinishing());
        assertEquals("home/feedback", RNPageActivity.path);

        // with nothing left for JS to pop, the page closes and the route under it is current again
        manager.onHostResume(second, (RNPageActivity) second);
        second.onBackPressed();
        assertTrue(second.isFinishing());
        AppStart.idle(100);
        assertEquals("home/duty", RNPageActivity.path);
        assertEquals("home/duty", RNPageActivity.sPath.peek());
    }
}
