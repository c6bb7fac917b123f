/*
 * Opens the live list and taps its add icon to reach the application form. It fills the form as a
 * user would: name and topic as text, identity and kind from popups, and start and end times from
 * dialogs accepted as offered. Submitting sends the apply request. The test checks its parameters
 * against what was typed, picked and shown, then checks the success toast and that the form is
 * finishing.
 */
package com.selmeria.entry.online.create;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.selmeria.affair.AffairFixture;
import com.selmeria.entry.AppStart;
import com.selmeria.entry.EntryFixture;
import com.selmeria.entry.UserTaps;
import com.selmeria.entry.gwy.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * "+" of the live list opens the application form (/online/create) for the user's
 * organisation; with name, post, kind, times and topic, "提交申请" sends the application with the
 * user as host and member.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplyForLiveBroadcastTest {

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
    public void applicationIsSent() throws Exception {
        f.answer("ideal-new-org/api/webCast/getNoticeNum", "\"0\"");
        // One identity entry, so the identity popup has a single choice whose label joins
        // organisation, department and post with slashes.
        f.answer("ideal-new-org/api/org/attend/myIdentity", "[{\"orgId\":\"org-1\",\"orgName\":\"一号单位\",\"departmentId\":\"dep-1\","
                + "\"departmentName\":\"综合部\",\"postId\":\"post-1\",\"postName\":\"巡查岗\"}]");
        // The list is opened by route, and the form is reached from it rather than by its own
        // route.
        Activity list = f.open(f.route("/online/list"));

        UserTaps.tap(list, "@drawable/ic_app_add");
        Activity form = AppStart.follow(list);
        AppStart.idle(300);
        // The form already shows the signed-in user's name before anything is typed.
        assertTrue(EntryFixture.shown(form), EntryFixture.texts(form).contains("申请直播"));
        assertTrue(EntryFixture.shown(form), EntryFixture.texts(form).contains("张三"));

        ((EditText) form.findViewById(R.id.et_online_name)).setText("消防器材使用讲解");
        ((EditText) form.findViewById(R.id.et_meet_topic)).setText("灭火器与消防栓的使用");
        UserTaps.tap(form, "请选择身份");
        // The identity list loads when the picker is tapped, so its request is awaited before the
        // popup choice is clicked.
        f.waitFor("api/org/attend/myIdentity");
        AffairFixture.clickInPopup("一号单位/综合部/巡查岗");
        UserTaps.tap(form, "请选择直播类型");
        AffairFixture.clickInPopup("专业技能");
        UserTaps.tap(form, "请选择开始时间");
        // The time dialogs are accepted with their initial values, so the test fixes no time and
        // instead reads the shown start time back.
        AffairFixture.clickInDialog("确定");
        UserTaps.tap(form, "请选择结束时间");
        AffairFixture.clickInDialog("确定");
        // The start time shown after picking is kept to compare with the sent applyBeginTime.
        String begin = ((TextView) form.findViewById(R.id.et_begin_time)).getText().toString();
        assertTrue(EntryFixture.shown(form), EntryFixture.texts(form).contains("专业技能"));
        assertTrue(EntryFixture.shown(form), EntryFixture.texts(form).contains("一号单位/综合部/巡查岗"));

        AffairFixture.click(form, "提交申请");
        f.waitFor("api/webCast/apply");

        // myIdentity is asked with the organisation id org-1.
        assertEquals("org-1", f.sent("api/org/attend/myIdentity").get(0).param("orgId"));
        StubServer.Request apply = f.sent("api/webCast/apply").get(0);
        assertEquals("消防器材使用讲解", apply.param("name"));
        assertEquals("灭火器与消防栓的使用", apply.param("topic"));
        // The kind picked as 专业技能 is sent as type 1.
        assertEquals("1", apply.param("type"));
        // The chosen identity's postId is sent, not its label.
        assertEquals("post-1", apply.param("applyPostId"));
        assertEquals(begin, apply.param("applyBeginTime"));
        // Host and member are not checked field by field; the body only needs to contain the
        // signed-in user's id 10000101.
        assertTrue(apply.body, apply.body.contains("10000101"));
        assertEquals("创建成功...", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
    }
}
