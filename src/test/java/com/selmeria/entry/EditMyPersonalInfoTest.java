package com.selmeria.entry;

import android.app.Activity;
import android.widget.EditText;

import com.selmeria.base.BaseApplication;
import com.selmeria.bean.UserInfoBean;
import com.selmeria.entry.gwy.R;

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
 * The personal-info screen has no caller in this commit, so it is started directly: it
 * shows my name, sex, ID card and phone; a row opens its editor with the current value (the editor's
 * save sends nothing in this commit: its submitData is empty).
 */
@RunWith(RobolectricTestRunner.class)
public class EditMyPersonalInfoTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private EntryFixture f;

    @Before
    public void setUp() throws Exception {
        f = new EntryFixture(tmp.newFolder("data"));
        UserInfoBean.saveInfo(BaseApplication.getInstance(), "{\"userId\":\"u1\",\"userName\":\"张三\",\"name\":\"张三\",\"skUserId\":\"10000101\","
                + "\"sex\":1,\"idCard\":\"11010519491231002X\",\"phoneId\":\"13800000001\"}");
    }

    @After
    public void tearDown() {
        f.stop();
    }

    @Test
    public void infoIsShownAndARowOpensItsEditor() throws Exception {
        Activity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        String shown = EntryFixture.shown(info);
        for (String text : new String[]{"姓名", "张三", "女", "11010519491231002X", "13800000001", "邮箱"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }

        UserTaps.tap(info, "电话");
        Activity edit = AppStart.follow(info);
        assertEquals(PersonalInfoEditActivity.class, edit.getClass());
        assertTrue(EntryFixture.shown(edit).contains("电话"));
        assertEquals("13800000001", ((EditText) edit.findViewById(com.selmeria.common.R.id.edittext)).getText().toString());
    }
}
