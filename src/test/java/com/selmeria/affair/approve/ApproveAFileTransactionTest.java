/*
 * A Robolectric test goes from the pending list to a general-file approval: tapping the item's
 * title opens the file-affair screen, which loads the request by the item's bizId. It checks the
 * labelled rows shown for a general file and the absence of rows that belong to other file kinds,
 * then approves with an opinion. The approve request sends the title and remark back, and the
 * screen shows a toast and finishes.
 */
package com.selmeria.affair.approve;

import android.app.Activity;

import com.selmeria.affair.AffairFixture;
import com.selmeria.entry.AppStart;
import com.selmeria.entry.UserTaps;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Pending item 294 opens /affair/activity_transaction_approval with its stepId; a general
 * file's request is shown with its sender, title and seals, and none of the rows of the other file
 * types; "同意" sends it for approval.
 */
@RunWith(RobolectricTestRunner.class)
public class ApproveAFileTransactionTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private AffairFixture f;

    @Before
    public void setUp() throws Exception {
        f = new AffairFixture(tmp.newFolder("data"));
    }

    @After
    public void tearDown() {
        f.stop();
    }

    @Test
    public void showsTheFileRequestAndApproves() throws Exception {
        // A single pending item of bizType 294; its bizId fa-294 is what the approval screen must
        // pass on as fileAffairStepId.
        f.answer("ideal-new-common/api/pending/find", "[{\"id\":\"p1\",\"bizId\":\"fa-294\",\"bizType\":294,\"type\":1,"
                + "\"msgTitle\":\"孙八的通用文件审批\",\"sendUserName\":\"孙八\",\"createTime\":\"2026-12-15 09:00:00\","
                + "\"updateTime\":\"2026-12-15 09:00:00\"}]");
        // data is itself JSON whose fields are JSON strings, so the inner quotes are escaped
        // twice.
        String data = "{\"attachments\":\"[]\",\"fileList\":\"[{\\\"fileUrl\\\":\\\"http://127.0.0.1:8098/files/tongzhi.pdf\\\"}]\"}";
        // Gson.toJson turns the data string into a quoted JSON string, so the answer carries data
        // as a string rather than an object; type 0 is expected to show as 通用文件.
        f.answer("ideal-new-journal/api/journal/fileAffair/approveInfo", "{\"type\":0,\"status\":1,\"title\":\"年终安全检查通知\","
                + "\"remark\":\"请各部门传阅\",\"launchUserName\":\"孙八\",\"launchOrgName\":\"一号单位\",\"launchDepartmentName\":\"综合部\","
                + "\"launchPostName\":\"文员\",\"data\":" + new com.google.gson.Gson().toJson(data) + ","
                + "\"stepList\":[{\"time\":\"2026-12-14 15:00\",\"stepUserName\":\"孙八\",\"stepStatus\":1,\"stepType\":0}],"
                + "\"sealList\":[{\"id\":4,\"sealName\":\"公章\",\"sealType\":1}],\"sealTransactions\":[]}");

        // The pending list is opened with a back_title extra, and its items must load before the
        // tap.
        Activity pending = f.open(f.route("/affairs/activity_need_deal_list").withString("back_title", "消息"));
        f.untilSent("api/pending/find");
        UserTaps.tap(pending, "孙八的通用文件审批");
        Activity screen = AppStart.follow(pending);
        f.untilSent("api/journal/fileAffair/approveInfo");
        assertEquals("fa-294", f.sent("api/journal/fileAffair/approveInfo").get(0).param("fileAffairStepId"));
        String shown = AffairFixture.shown(screen);
        // Each expected text is either a lone value or a label and value joined by a bar, as the
        // flattened text lays them out.
        for (String text : new String[]{"通用文件", "孙八", "一号单位-综合部-文员", "文件标题|年终安全检查通知", "申请理由|请各部门传阅", "所需印章|公章"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
        // rows of an outside file, of a red-header file, and the seal details of a joint seal
        for (String text : new String[]{"发文单位", "生效时间", "印章名称"}) {
            assertFalse(text + " in " + shown, shown.contains(text));
        }

        AffairFixture.typeInto(screen, "请填写审核意见", "已阅");
        UserTaps.tap(screen, "同意");
        // 同意 needs no confirmation dialog here; the request goes out straight after the tap.
        f.untilSent("api/journal/fileAffair/editAndApprove");
        StubServer.Request approve = f.sent("api/journal/fileAffair/editAndApprove").get(0);
        assertEquals("fa-294", approve.param("fileAffairStepId"));
        assertEquals("年终安全检查通知", approve.param("title"));
        assertEquals("请各部门传阅", approve.param("remark"));
        // Success shows 审批成功！ and closes the screen.
        assertEquals("审批成功！", UserTaps.toast());
        assertTrue(screen.isFinishing());
    }
}
