/*
 * Robolectric tests of the Mine fragment, hosted in a bare AppCompatActivity. The first test feeds
 * a schedule and a score of 60, shows the tab, and counts the selected children of the points row.
 * The second taps the avatar, picks the first dialog item and inspects the camera intent that
 * follows. Each test builds its fixture over a fresh temporary folder and stops it afterwards, so
 * nothing carries from one test to the next.
 */
package com.selmeria.entry;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.selmeria.entry.fragment.MineFragment;
import com.selmeria.entry.gwy.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Mine tab, once shown, asks for today's post and draws its points as six marks, as many of them
 * lit as the score has whole or begun steps of 25.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    /**
     * JUnit creates a new folder for every test and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private EntryFixture f;

    @Before
    public void setUp() throws Exception {
        f = new EntryFixture(tmp.newFolder("data"));
    }

    @After
    public void tearDown() {
        f.stop();
    }

    @Test
    public void theMineTabShowsThePostsPoints() throws Exception {
        // Both answers are written before the fragment is shown, because showing the tab is what
        // starts the requests.
        f.answer("ideal-new-attend/api/attend/home/userDetail", "{\"scheduleList\":[{\"postId\":\"p1\",\"endTime\":\"23:59\"}]}");
        f.answer("ideal-new-org/api/org/grade/getPostScore", "{\"score\":60}");
        AppCompatActivity main = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MineFragment mine = MineFragment.newInstance();
        // commitNow attaches the fragment at once, so its views exist before the visibility hint
        // and the lookups below.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        // The hint is set by hand, as a switch to this tab would set it.
        mine.setUserVisibleHint(true);
        // The wait only sees the request go out; the idle gives the answer time to be parsed and
        // the marks to be drawn before they are read.
        f.waitFor("api/org/grade/getPostScore");
        AppStart.idle(300);

        ViewGroup points = main.findViewById(R.id.ll_jst_score);
        assertEquals(6, points.getChildCount());
        int lit = 0;
        for (int i = 0; i < 6; i++) {
            lit += points.getChildAt(i).isSelected() ? 1 : 0;
        }
        // A score of 60 is two whole steps of 25 and a begun third, so three of the six marks are
        // lit.
        assertEquals(3, lit);
    }

    /** Tapping the avatar and choosing the camera hands the camera app a Uri of the app's FileProvider. */
    @Test
    public void takingAnAvatarPhotoHandsTheCameraAProviderUri() throws Exception {
        // The camera is granted first, so choosing the camera is not stopped by a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppCompatActivity main = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MineFragment mine = MineFragment.newInstance();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();

        main.findViewById(R.id.iv_avatar).performClick();
        // Item 0 of the avatar dialog is the camera choice.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);

        Intent capture = shadowOf(main).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output must be a content Uri under the app's provider authority, so a file Uri fails
        // here.
        assertEquals("content", output.getScheme());
        assertEquals("com.selmeria.entry.gwy.fileprovider", output.getAuthority());
    }
}
