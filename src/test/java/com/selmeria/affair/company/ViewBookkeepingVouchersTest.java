package com.selmeria.affair.company;

import android.app.Activity;

import java.util.List;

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
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The tile app_0026 opens /affair/activity_book_keeping_sheet; the vouchers of the first
 * authorised company are listed; a voucher opens with all its lines, 合计 and 制单人 in the page's scroll.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // text measured as drawn
public class ViewBookkeepingVouchersTest {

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
    public void vouchersOfTheCompany() throws Exception {
        f.answer("ideal-new-org/api/org/journal/getAuthOrgList", "[" + AffairFixture.ORG + "]");
        f.answer("ideal-new-journal/api/journal/voucher/page", "{\"pageNum\":1,\"pageSize\":20,\"total\":1,\"isLastPage\":true,"
                + "\"list\":[{\"borrowAmount\":260.5,\"code\":\"记-0007\",\"loanAmount\":260.5,\"payDate\":\"2026-12-05\","
                + "\"period\":\"2026-12\",\"preparation\":\"李四\",\"remarkList\":[\"差旅\"],\"subjectList\":[\"管理费用\"],\"voucherId\":\"v7\"}]}");

        // A phone's height: the voucher's eight lines, its 合计 and 制单人 stand beyond the first window, in the page's scroll.
        RuntimeEnvironment.setQualifiers("+h470dp");
        Activity screen = f.open(f.route("/affair/activity_book_keeping_sheet"));
        assertEquals("300001002", f.sent("api/org/journal/getAuthOrgList").get(0).param("operationCode"));
        f.untilSent("api/journal/voucher/page");
        assertEquals("org-1", f.sent("api/journal/voucher/page").get(0).param("orgId"));
        String shown = AffairFixture.shown(screen);
        assertTrue(shown, shown.contains("一号单位"));
        assertTrue(shown, shown.contains("记-0007"));
        assertTrue(shown, shown.contains("2026-12-05"));
        assertEquals(AffairFixture.across(screen, "制单"), AffairFixture.across(screen, "李四")); // the far column, scrolled to

        // the row opens the voucher; each amount reads under its column head 借方 / 贷方
        String more = "";
        for (int i = 2; i <= 8; i++) more += ",{\"amount\":\"" + i + "00000.50\",\"amountType\":\"1\",\"remark\":\"第" + i + "行\",\"subjectName\":\"管理费用\"}";
        f.answer("ideal-new-journal/api/journal/voucher/detail", "{\"code\":\"0007\",\"date\":\"2026-12-05\",\"loanAmount\":\"260.5\","
                + "\"orgName\":\"一号单位\",\"preparation\":\"李四\",\"detailList\":[{\"amount\":\"260.5\",\"amountType\":\"2\",\"remark\":\"差旅\",\"subjectName\":\"银行存款\"}" + more + "]}");
        UserTaps.tap(screen, "记-0007");
        Activity voucher = AppStart.follow(screen);
        f.untilSent("api/journal/voucher/detail");
        assertEquals("v7", f.sent("api/journal/voucher/detail").get(0).param("voucherId"));
        AppStart.idle(500);
        List<String> texts = AffairFixture.texts(voucher);
        assertEquals(texts.toString(), texts.indexOf("贷方") + 4, texts.indexOf("260.5"));
        assertTrue(texts.toString(), UserTaps.inSight(voucher, "第8行") && UserTaps.inSight(voucher, "制单人：李四"));
        assertTrue(AffairFixture.whole(voucher, "200000.50")); // a 借方 amount on one line
        UserTaps.tap(screen, "查询");
        AffairFixture.until(() -> f.sent("api/journal/voucher/page").size() == 2);
        assertEquals(2, f.sent("api/journal/voucher/page").size());
    }
}
