package com.syderen.meetting.create;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selmeria.entry.gwy.R;
import com.syderen.contacts.OfficeFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 137: "create meeting" opens /meet/create; the user names the meeting, writes its subject,
 * picks a type from the server's list, a start time and a duration, and saves it.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateAMeetingTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private OfficeFixture f;

    @Before
    public void setUp() throws Exception {
        f = new OfficeFixture(tmp.newFolder("data"));
    }

    @After
    public void tearDown() {
        f.stop();
    }

    /** The view showing the given text under v, or null. */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Confirms the picker on screen with the values its wheels show. */
    private void confirmPicker() throws Exception {
        Dialog picker = ShadowDialog.getLatestDialog();
        withText(picker.getWindow().getDecorView(), "确定").performClick();
        f.settle();
    }

    @Test
    public void createAMeeting() throws Exception {
        f.answer("ideal-new-org/api/conference/type", "[{\"name\":\"工作会议\"},{\"name\":\"其它\"}]");

        ARouter.getInstance().build("/meet/create").navigation(RuntimeEnvironment.getApplication());
        Activity screen = f.follow(null);
        assertTrue(screen instanceof CreateMeetingActivity);

        ((EditText) screen.findViewById(R.id.et_meet_name)).setText("项目启动会");
        ((TextView) screen.findViewById(R.id.tv_meet_topic)).setText("分工与排期");
        screen.findViewById(R.id.tv_meet_content).performClick();
        f.settle();
        confirmPicker();
        assertEquals("工作会议", ((TextView) screen.findViewById(R.id.tv_meet_content)).getText().toString());
        screen.findViewById(R.id.ll_begin_time).performClick();
        confirmPicker();
        screen.findViewById(R.id.ll_duration).performClick();
        confirmPicker();

        screen.findViewById(R.id.btn_save_meet).performClick();
        f.settle();

        String body = f.sent("api/conference/add").get(0).body;
        assertTrue(body, body.contains("项目启动会") && body.contains("分工与排期") && body.contains("工作会议"));
    }
}
