/*
 * Drives a meeting's materials from its detail screen to deleting one, with OfficeFixture serving
 * canned server replies and recording what the app sends. The detail reply sets role 1 and lists
 * two materials, so the detail's count must read 2个 and the list must start with two rows.
 * Deleting the first row must send a request that names both the meeting m1 and the file f1, and
 * it must leave one row. The last steps reopen the materials through the info screen's entry point
 * and check that the title sits above the files.
 */
package com.syderen.meetting;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sk.weichat.R;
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
 * A meeting's detail (/meet/meetDetail) counts its materials; they open in a list, where
 * the meeting's organiser (role 1) deletes one through its action sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class ManageMeetingMaterialsTest {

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

    @Test
    public void deleteAMaterial() throws Exception {
        // One person object fills the host, organiser, chairman, recorder and required-member
        // slots, so that single user holds each role in this meeting.
        String person = "{\"name\":\"李四\",\"userId\":\"u4\",\"skUserId\":\"10004\"}";
        f.answer("ideal-new-org/api/conference/detail", "{\"id\":\"m1\",\"name\":\"项目启动会\",\"topic\":\"分工与排期\",\"role\":1,"
                + "\"conferenceType\":\"工作会议\",\"duration\":1,\"status\":2,\"conferenceForm\":1,\"startTime\":\"2026-12-18 09:00\","
                + "\"endTime\":\"10:00\",\"ifNextDay\":false,\"host\":" + person + ",\"organizer\":" + person + ",\"chairMan\":" + person + ","
                + "\"chronicler\":" + person + ",\"mustMember\":[" + person + "],\"confirmMember\":[],\"denyMember\":[],"
                + "\"unConfirmMember\":[],\"unViewMember\":[],\"leaveMember\":[],\"conferenceAbstract\":[],\"conferenceAbstractCheck\":false,"
                + "\"material\":[{\"id\":\"f1\",\"name\":\"排期表.xlsx\",\"size\":4096,\"url\":\"http://127.0.0.1:8098/files/paiqi.xlsx\"},"
                + "{\"id\":\"f2\",\"name\":\"分工.docx\",\"size\":2048,\"url\":\"http://127.0.0.1:8098/files/fengong.docx\"}]}");

        ARouter.getInstance().build("/meet/meetDetail").withString("data", "m1").navigation(RuntimeEnvironment.getApplication());
        // follow(null) takes the activity the router started from the application; settle then
        // lets the detail request and its reply finish before any view is read.
        Activity detail = f.follow(null);
        f.settle();
        TextView more = detail.findViewById(R.id.tv_material_more);
        assertEquals("2个", more.getText().toString());
        more.performClick();

        Activity materials = f.follow(detail);
        assertTrue(materials instanceof MeettingNewMaterialsActivity);
        RecyclerView rows = materials.findViewById(R.id.rv_data);
        // laidOut gives the list a real size so the RecyclerView creates row views; without it
        // getChildAt(0) would have no row to return.
        OfficeFixture.laidOut(materials);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("排期表.xlsx", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        View actions = rows.getChildAt(0).findViewById(R.id.iv_more);
        // The icon's left edge must not come before the right edge of the name's container, so the
        // icon must sit after the name in the row.
        assertTrue(actions.getLeft() >= ((View) rows.getChildAt(0).findViewById(R.id.tv_name).getParent()).getRight()); // at the row's end
        actions.performClick();
        AlertDialog sheet = (AlertDialog) ShadowDialog.getLatestDialog();
        // The organiser may view and delete; sharing needs the meeting to allow forwarding.
        assertEquals("删除", sheet.getListView().getAdapter().getItem(1).toString());
        // Item 1 is the delete entry checked just above; settle lets the delete request go out
        // before the recorded requests are read.
        sheet.getListView().performItemClick(null, 1, 1);
        f.settle();

        String body = f.sent("api/conference/material/delete").get(0).body;
        assertTrue(body, body.contains("m1") && body.contains("f1"));
        assertEquals(1, rows.getAdapter().getItemCount());

        // the materials as the meeting's info screen opens them: the title 会议资料 over the files
        MeettingMaterialsActivity.gotoActivity(materials, 0, "m1");
        // texts returns the screen's strings in page order, and the indexOf comparison below
        // depends on that order.
        java.util.List<String> read = com.selmeria.entry.EntryFixture.texts(f.follow(materials));
        assertTrue(read.toString(), read.indexOf("会议资料") >= 0 && read.indexOf("会议资料") < read.indexOf("排期表.xlsx"));
    }
}
