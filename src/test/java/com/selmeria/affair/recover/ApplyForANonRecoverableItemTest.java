/*
 * Exercises the non-recoverable expense form in the same two roles as the company-payment form. As
 * a new application, it loads the posts, loads the expense types after a post is picked and takes
 * one detail row. On an approval step, it reads two rows back from handleDetail, and the approver
 * refuses with a typed opinion. A final pass reopens the step with eight rows on a short screen,
 * scrolls down and back and checks that the header shows again.
 */
package com.selmeria.affair.recover;

import android.app.Activity;

import java.util.Collections;

import com.selmeria.affair.AffairFixture;
import com.selmeria.entry.UserTaps;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The tile app_0008 opens /affair/activity_recover_apply as a new application (posts to
 * choose, detail rows with their expense type and amount); pending item 202 opens it on a step,
 * whose rows read back under their labels with no 添加, which the approver refuses with an opinion.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplyForANonRecoverableItemTest {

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
    public void applyFormThenRefuseAStep() throws Exception {
        f.answer("ideal-new-org/api/org/journal/myPostList", "[" + AffairFixture.POST + "]");
        f.answer("ideal-new-journal/api/journal/expenseType/getChosenList", "[{\"expenseType\":\"设备费\",\"id\":1,\"itemId\":11}]");
        Activity apply = f.open(f.route("/affair/activity_recover_apply"));
        // Opening the screen requests the post list exactly once.
        assertEquals(1, f.sent("api/org/journal/myPostList").size());
        String shown = AffairFixture.shown(apply);
        assertTrue(shown, shown.contains("+ 新增报销明细"));
        UserTaps.tap(apply, "请选择");
        AffairFixture.clickInPopup("一号单位-综合部-巡查岗");
        // Expense types are requested only after a post is chosen, so the type picker waits for
        // that request.
        f.untilSent("api/journal/expenseType/getChosenList");
        UserTaps.tap(apply, "请选择费用类型");
        AffairFixture.clickInPopup("设备费");
        AffairFixture.typeInto(apply, "请输入报销金额", "500");
        shown = AffairFixture.shown(apply);
        assertTrue(shown, shown.contains("费用类型|设备费|报销金额|500"));

        // Unlike the payment form, the rows here carry amount instead of applyAmount.
        String row = "{\"attachmentList\":[],\"expenseTypeId\":11,\"expenseType\":\"设备费\",\"amount\":\"200\",\"ticketAmount\":\"200\"}";
        // The second row turns 设备费 into 差旅费 and both 200 amounts into 100, so the rows total 200 +
        // 100 = 300, the header amount.
        f.answer("ideal-new-journal/api/journal/affair/handleDetail", AffairFixture.handleDetail(1, 202,
                "{\"affairId\":\"88\",\"bankId\":0,\"content\":\"差旅报销\",\"amount\":\"300.00\",\"detailList\":["
                        + row + "," + row.replace("设备费", "差旅费").replace("200", "100") + "]}"));
        Activity step = f.open(f.route("/affair/activity_recover_apply").withString("stepId", "st-202"));
        assertEquals("st-202", f.sent("api/journal/affair/handleDetail").get(0).param("stepId"));
        String shown2 = AffairFixture.shown(step);
        assertTrue(shown2, shown2.contains("李四"));
        assertTrue(shown2, shown2.contains("一号单位-综合部-巡查岗"));
        assertTrue(shown2, shown2.contains("差旅报销"));
        assertTrue(shown2, shown2.contains("费用类型|设备费|报销金额|200|核票金额|200|核准金额|费用类型|差旅费|报销金额|100|核票金额|100|核准金额"));
        // the approval adds no rows: no dead 添加
        assertFalse(shown2, AffairFixture.texts(step).contains("添加"));

        // The opinion field is found by its hint, which states a 200-character limit.
        AffairFixture.typeInto(step, "审批意见（200字内）", "票据不全");
        Thread.sleep(600);
        AffairFixture.click(step, "拒绝");
        AffairFixture.clickInDialog("确定");
        f.untilSent("api/journal/affair/refuse");
        StubServer.Request refuse = f.sent("api/journal/affair/refuse").get(0);
        assertEquals("st-202", refuse.param("stepId"));
        // The typed opinion is sent as suggestion, and the form data still carries the content
        // 差旅报销.
        assertEquals("票据不全", refuse.param("suggestion"));
        assertTrue(refuse.param("data"), refuse.param("data").contains("差旅报销"));

        // the final step of eight rows, on a phone's height, scrolled a screen at a time to 拒绝 and back as the start does
        RuntimeEnvironment.setQualifiers("h640dp");
        // Eight rows, each with accountAmount 200 inserted before ticketAmount; 8 × 200 = 1600
        // matches the header amount.
        String rows = String.join(",", Collections.nCopies(8, row.replace("\"ticketAmount\"", "\"accountAmount\":\"200\",\"ticketAmount\"")));
        f.answer("ideal-new-journal/api/journal/affair/handleDetail", AffairFixture.handleDetail(3, 202,
                "{\"affairId\":\"88\",\"bankId\":0,\"content\":\"差旅报销\",\"amount\":\"1600.00\",\"detailList\":[" + rows + "]}"));
        Activity again = f.open(f.route("/affair/activity_recover_apply").withString("stepId", "st-202"));
        // Scrolling down and back must bring 申请人： with 李四 into view again.
        AffairFixture.scrollDownAndBack(again, "申请人：");
        shown2 = AffairFixture.shown(again);
        assertTrue(shown2, shown2.contains("申请人：|李四"));
    }
}
