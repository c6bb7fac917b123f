/*
 * Opens the broadcast detail by route with detail type 0 and the apply id, the way a pending item
 * opens it. The test checks that the detail is fetched by that apply id and that its fields are
 * drawn with their labels. It then presses 同意 and checks three things: the agree request carries
 * the same id, a success toast appears, and the page is finishing.
 */
package com.selmeria.entry.online.apply;

import android.app.Activity;

import com.selmeria.affair.AffairFixture;
import com.selmeria.entry.EntryFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A pending broadcast application (bizType 1201) opens /online/detail with the apply id;
 * it shows the application, and "同意" sends the approval and closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class ApproveLiveBroadcastTest {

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
    public void applicationIsShownAndApproved() throws Exception {
        // The answer lists a single selected organisation, so the range line reads that one name
        // after 抽奖范围：.
        f.answer("ideal-new-org/api/webCast/getDetailByWebCastApplyId", "{\"id\":\"w3\",\"webCastApplyId\":\"a3\","
                + "\"name\":\"新员工入职培训\",\"typeName\":\"职场礼仪\",\"topic\":\"着装与接待礼仪\",\"applyResult\":0,\"status\":-1,"
                + "\"applyBeginTime\":\"2026-12-21 15:00\",\"applyEndTime\":\"2026-12-21 16:00\",\"selectOrgNames\":[\"一号单位\"],"
                + "\"organizer\":{\"userId\":\"u7\",\"skUserId\":\"10000107\",\"name\":\"王五\"}}");

        // As UpcomingUtils opens the pending item.
        Activity detail = f.open(f.route("/online/detail").withInt("EXTRA_ONLINE_DETAIL_TYPE", 0)
                .withString("EXTRA_ONLINE_DETAIL_ID", "a3"));

        // The id given as EXTRA_ONLINE_DETAIL_ID goes out as the applyId parameter.
        assertEquals("a3", f.sent("api/webCast/getDetailByWebCastApplyId").get(0).param("applyId"));
        String shown = EntryFixture.shown(detail);
        // The heading joins the organiser's name with 的直播申请, and both times are expected exactly
        // as answered.
        for (String text : new String[]{"王五的直播申请", "新员工入职培训", "直播类型：职场礼仪", "抽奖范围：一号单位",
                "着装与接待礼仪", "开始时间：2026-12-21 15:00", "结束时间：2026-12-21 16:00", "直播主持：王五"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }

        AffairFixture.click(detail, "同意");
        // The click sends the agree request asynchronously, so it is awaited before it is read.
        f.waitFor("api/webCast/agree");

        // agree names its parameter webCastApplyId while the fetch used applyId, for the same
        // value a3.
        assertEquals("a3", f.sent("api/webCast/agree").get(0).param("webCastApplyId"));
        // getTextOfLatestToast reads the last toast shown, which here is the one after agreeing.
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
    }
}
