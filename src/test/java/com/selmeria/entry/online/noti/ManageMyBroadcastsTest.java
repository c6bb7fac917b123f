/*
 * Checks the notice bell on the live list and the screen it opens. With a notice count of 2
 * answered, the list must show "2". Tapping the bell starts a screen that must have sent exactly
 * one readNotice request and must list both applications with type, host, time span and state
 * text. The test then answers the detail request for the pending application and taps its row.
 * That request must carry the application's id as applyId, and the detail must show the topic and
 * pending state with no approve label.
 */
package com.selmeria.entry.online.noti;

import android.app.Activity;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The bell of the live list (with the count of new notices) marks them read and opens
 * /online/noti, "我的直播": my applications with their state; an approved one offers to start, a
 * pending one opens with its state and nothing to approve.
 */
@RunWith(RobolectricTestRunner.class)
public class ManageMyBroadcastsTest {

    /**
     * A bare JSON fragment, not a whole object, spliced inside each application's braces and the
     * detail's, so that every one of them names the same organizer.
     */
    private static final String ME = "\"organizer\":{\"userId\":\"u1\",\"skUserId\":\"10000101\",\"name\":\"张三\"}";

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
    public void myApplicationsAreListedWithTheirState() throws Exception {
        f.answer("ideal-new-org/api/webCast/getNoticeNum", "\"2\"");
        // The first application has applyResult 1 and the second has 0. The assertions below tie
        // the first to the start label "开始直播" and the second to the pending text "审批中".
        f.answer("ideal-new-org/api/webCast/getMyApplyList", "["
                + "{\"webCastApplyId\":\"a1\",\"webCastId\":\"w1\",\"name\":\"消防演练讲解\",\"typeName\":\"专业技能\",\"applyResult\":1,"
                + "\"status\":-1,\"applyBeginTime\":\"2026-12-20 09:00\",\"applyEndTime\":\"2026-12-20 10:00\"," + ME + "},"
                + "{\"webCastApplyId\":\"a2\",\"webCastId\":\"w2\",\"name\":\"插花课\",\"typeName\":\"生活艺术\",\"applyResult\":0,"
                + "\"status\":-1,\"applyBeginTime\":\"2026-12-22 14:00\",\"applyEndTime\":\"2026-12-22 15:00\"," + ME + "}]");
        Activity list = f.open(f.route("/online/list"));
        assertTrue(EntryFixture.shown(list), EntryFixture.texts(list).contains("2"));

        UserTaps.tap(list, "@drawable/ic_notification_bell");
        Activity mine = AppStart.follow(list);
        f.waitFor("api/webCast/getMyApplyList");

        // The bell tap must send readNotice once. A second mark-read call would make the size 2
        // and fail.
        assertEquals(1, f.sent("api/webCast/readNotice").size());
        String shown = EntryFixture.shown(mine);
        for (String text : new String[]{"我的直播", "消防演练讲解", "直播类型：专业技能", "直播主持：张三",
                "直播时间：2026-12-20 09:00 ~ 2026-12-20 10:00", "开始直播", "插花课", "审批中"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }

        // one's own pending application offers nothing to approve
        f.answer("ideal-new-org/api/webCast/getDetailByWebCastApplyId", "{\"id\":\"w2\",\"webCastApplyId\":\"a2\",\"name\":\"插花课\","
                + "\"typeName\":\"生活艺术\",\"topic\":\"插花入门\",\"applyResult\":0,\"status\":-1,\"applyBeginTime\":\"2026-12-22 14:00\","
                + "\"applyEndTime\":\"2026-12-22 15:00\"," + ME + "}");
        // The detail answer is registered after the list has loaded and before this tap, which
        // sends the request.
        UserTaps.tap(mine, "插花课");
        Activity detail = AppStart.follow(mine);
        f.waitFor("api/webCast/getDetailByWebCastApplyId");
        // get(0) is the first detail request sent. Its applyId must be the application id a2, not
        // the broadcast id w2.
        assertEquals("a2", f.sent("api/webCast/getDetailByWebCastApplyId").get(0).param("applyId"));
        shown = EntryFixture.shown(detail);
        assertTrue(shown, shown.contains("插花入门") && shown.contains("审批中"));
        // No "同意" anywhere on the detail means no approve action is offered for one's own pending
        // application.
        assertFalse(shown, shown.contains("同意"));
    }
}
