package com.selmeria.affair.org;

import android.app.Activity;

import com.selmeria.affair.AffairFixture;
import com.selmeria.affair.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 115: pending item 513 opens /affair/activity_personal_post_set_sure with its stepId and
 * postId; the old and the new post are shown and the change is confirmed.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfirmAChangeToMyPostTest {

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
    public void showsTheChangeAndConfirms() throws Exception {
        f.answer("ideal-new-org/api/org/departmentEditNew/getPersonalPostSureInfo", "{\"departmentName\":\"综合部\","
                + "\"postName\":\"巡查岗\",\"newDepartmentName\":\"安全部\",\"newPostName\":\"安全员\",\"submitDepartmentName\":\"人事部\","
                + "\"submitOrgName\":\"一号单位\",\"submitPostName\":\"人事专员\",\"submitUserName\":\"赵六\"}");

        Activity screen = f.open(f.route("/affair/activity_personal_post_set_sure").withString("stepId", "sure-1")
                .withString("postId", "post-1"));
        assertEquals("sure-1", f.sent("api/org/departmentEditNew/getPersonalPostSureInfo").get(0).param("sureId"));
        String shown = AffairFixture.shown(screen);
        assertTrue(shown, shown.contains("一号单位的人事专员赵六申请变更你的人事岗"));
        assertTrue(shown, shown.contains("综合部-巡查岗"));
        assertTrue(shown, shown.contains("安全部-安全员"));

        screen.findViewById(R.id.btn_submit).performClick();
        AffairFixture.clickInDialog("确定");
        AffairFixture.until(screen::isFinishing);
        StubServer.Request sure = f.sent("api/org/departmentEditNew/personalPostSure").get(0);
        assertEquals("sure-1", sure.param("sureId"));
        assertEquals("1", sure.param("type"));
        assertEquals("post-1", sure.param("postId"));
    }
}
