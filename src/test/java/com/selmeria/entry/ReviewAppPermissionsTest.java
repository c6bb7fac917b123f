/*
 * Opens the privacy screen from the Mine fragment with only the camera permission granted. It
 * checks the labels shown and that the camera switch starts checked while the microphone one does
 * not. It then checks that tapping the checked camera switch brings up a dialog with the settings
 * notice, and that the switch stays checked.
 */
package com.selmeria.entry;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.widget.CompoundButton;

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

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Mine tab's "隐私管理" shows one switch per permission, on where it is granted;
 * turning a granted one off is refused with a pointer to the system settings, and the switch
 * stays on.
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewAppPermissionsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private EntryFixture f;

    @Before
    public void setUp() throws Exception {
        f = new EntryFixture(tmp.newFolder("data"));
        // Only the camera is granted, so the camera and microphone switches start in different
        // states.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        f.stop();
    }

    @Test
    public void grantedPermissionsShowOnAndCannotBeTurnedOffHere() throws Exception {
        AppCompatActivity main = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, MineFragment.newInstance()).commitNow();
        main.findViewById(R.id.tv_privacy_manager).performClick();
        // The tap starts a new activity, and follow hands back that screen for inspection.
        Activity privacy = AppStart.follow(main);

        // Every label is looked for in the text of the whole screen, and a failure message carries
        // that text.
        String shown = EntryFixture.shown(privacy);
        for (String text : new String[]{"隐私管理", "位置信息", "相机", "麦克风", "存储"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
        CompoundButton camera = privacy.findViewById(R.id.sb_camera);
        assertTrue(camera.isChecked());
        assertFalse(((CompoundButton) privacy.findViewById(R.id.sb_mic)).isChecked());

        // a finger's tap: the switch is pressed while it toggles
        camera.setPressed(true);
        camera.performClick();
        // The press is released after the click, as a lifted finger would release it, before the
        // checks below run.
        camera.setPressed(false);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        // The notice is searched in the dialog's own window, not the activity's, and must match
        // the whole text.
        assertTrue(UserTaps.find(notice.getWindow().getDecorView(), "公务云无法关闭权限,请自行去系统设置进行相关设置") != null);
        // The switch is still on after the click, so the toggle was refused.
        assertTrue(camera.isChecked());
    }
}
