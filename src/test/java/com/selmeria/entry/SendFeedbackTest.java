/*
 * Two tests of the feedback screen. One launches the screen directly, types a remark and submits
 * it, then checks the content and moduleId parameters that were sent and that the screen is
 * finishing. The other grants the camera and image reading, taps the Mine fragment's feedback row,
 * answers the dialog's 去设置 and checks that the next started activity is the feedback screen.
 */
package com.selmeria.entry;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * "feedback" on the Mine tab opens FeedBackActivity; the typed text goes to
 * ywpt/api/appUserFeedback (module 10012) and the screen closes ("提交成功").
 */
@RunWith(RobolectricTestRunner.class)
public class SendFeedbackTest {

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
    public void typedFeedbackIsSent() throws Exception {
        // A plain Activity is enough here, because the test only needs something to launch from.
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        // As the Mine tab's feedback row does.
        FeedBackActivity.launch(mine);
        Activity feedback = AppStart.follow(mine);
        assertTrue(EntryFixture.shown(feedback).contains("我要反馈"));

        ((EditText) feedback.findViewById(R.id.et_remark)).setText("考勤页面打卡按钮有时没有反应");
        // The remark is 14 characters long, so the counter reads 14/200, which shows the text
        // change was seen.
        assertTrue(EntryFixture.shown(feedback).contains("14/200"));
        feedback.findViewById(R.id.layout_right).performClick();
        // Once the request is seen, its parameters can be read from the first recorded request.
        f.waitFor("api/appUserFeedback");

        assertEquals("考勤页面打卡按钮有时没有反应", f.sent("api/appUserFeedback").get(0).param("content"));
        // The module id arrives as the string "10012".
        assertEquals("10012", f.sent("api/appUserFeedback").get(0).param("moduleId"));
        // isFinishing shows that finish was called, even though Robolectric has not torn the
        // activity down.
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void feedbackRowOpensOnceCameraAndPicturesAreGranted() throws Exception {
        // All that this system version lets the app hold for feedback: the camera and the pictures.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        // The fragment sits in a bare AppCompatActivity, so the launch is read from that host.
        AppCompatActivity main = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, MineFragment.newInstance()).commitNow();

        main.findViewById(R.id.tv_feedback).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // The dialog is answered by its button text; the idle lets the permission handling run
        // before the launch is read.
        UserTaps.tap(ask, "去设置");
        AppStart.idle(300);

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FeedBackActivity.class.getName(), next.getComponent().getClassName());
    }
}
