package com.selmeria.affair.approve;

import android.app.Activity;

import com.selmeria.affair.AffairFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 121: pending item 294 opens /affair/activity_transaction_approval with its stepId; a general
 * file's request is shown with its sender, title and seals.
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
    public void showsTheFileRequest() throws Exception {
        String data = "{\"attachments\":\"[]\",\"fileList\":\"[{\\\"fileUrl\\\":\\\"http://127.0.0.1:8098/files/tongzhi.pdf\\\"}]\"}";
        f.answer("ideal-new-journal/api/journal/fileAffair/approveInfo", "{\"type\":0,\"status\":1,\"title\":\"年终安全检查通知\","
                + "\"remark\":\"请各部门传阅\",\"launchUserName\":\"孙八\",\"launchOrgName\":\"一号单位\",\"launchDepartmentName\":\"综合部\","
                + "\"launchPostName\":\"文员\",\"data\":" + new com.google.gson.Gson().toJson(data) + ","
                + "\"stepList\":[{\"time\":\"2026-12-14 15:00\",\"stepUserName\":\"孙八\",\"stepStatus\":1,\"stepType\":0}],"
                + "\"sealList\":[{\"id\":4,\"sealName\":\"公章\",\"sealType\":1}],\"sealTransactions\":[]}");

        Activity screen = f.open(f.route("/affair/activity_transaction_approval").withString("stepId", "fa-294"));
        assertEquals("fa-294", f.sent("api/journal/fileAffair/approveInfo").get(0).param("fileAffairStepId"));
        String shown = AffairFixture.shown(screen);
        assertTrue(shown, shown.contains("通用文件"));
        assertTrue(shown, shown.contains("孙八"));
        assertTrue(shown, shown.contains("一号单位-综合部-文员"));
        assertTrue(shown, shown.contains("年终安全检查通知"));
        assertTrue(shown, shown.contains("公章"));
    }
}
