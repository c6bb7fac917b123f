/*
 * Opens SettingActivity with EntryFixture's stub data and taps the "关于" entry. It follows the
 * started screen and checks that it is AboutActivity and shows its title, the app name and the
 * installed version. It then taps "字体大小" on the same settings screen and checks that
 * FontSizeActivity opens with its title. UserTaps finds each row by its text, and AppStart.follow
 * builds whichever activity the tap started.
 */
package com.selmeria.entry;

import android.app.Activity;

import com.selmeria.entry.gwy.R;
import com.sk.weichat.ui.me.FontSizeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * In the settings, "关于" shows the app's name and installed version, and "字体大小" opens
 * the font-size screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutTheAppTest {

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
    public void aboutShowsTheVersionAndFontSizeOpens() throws Exception {
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        UserTaps.tap(settings, "关于");
        // follow builds the activity whose intent the settings screen recorded, or returns null if
        // the tap started nothing.
        Activity about = AppStart.follow(settings);
        assertEquals(AboutActivity.class, about.getClass());
        String shown = EntryFixture.shown(about);
        assertTrue(shown, shown.contains("关于"));
        assertTrue(shown, shown.contains(about.getString(R.string.app_name)));
        // The version text is compared literally, so it must match the build's version name and
        // code exactly.
        assertTrue(shown, shown.contains("版本 V0.9.197 (335)"));

        UserTaps.tap(settings, "字体大小");
        Activity fontSize = AppStart.follow(settings);
        assertEquals(FontSizeActivity.class, fontSize.getClass());
        assertTrue(EntryFixture.shown(fontSize).contains("字体大小"));
    }
}
