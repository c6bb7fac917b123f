/*
 * Drives the live-room application and approval screens under Robolectric against a fixture that
 * serves canned JSON for request paths. One test fills a new form through its popups and dialogs,
 * feeds a picture straight into the gallery library's result listener and checks the start
 * request. Another resubmits the application loaded from the shared detail answer, and another
 * checks the approval layout row by row before approving. A last test drives the range dialog on
 * its own. Taps go through tap() and inDialog(), which pause and idle between steps, because
 * several controls ignore taps that come too close together.
 */
package com.selmeria.affair.living;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.selmeria.affair.AffairFixture;
import com.selmeria.affair.R;
import com.selmeria.affair.entity.DeptPowerDTO;
import com.selmeria.affair.widget.ObjectDialog;
import com.selmeria.entry.AppStart;
import com.selmeria.entry.UserTaps;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A new live-room application is filled by its pickers, found by their prompts, and sent; pending item
 * 2088 (bizType 2) opens the live-room application with its stepId: at step 0 the applicant sees the application
 * sent back and submits it again; at step 1 the approver reads it on a phone's window, each value beside its
 * label, and agrees, with the viewing range the server offers.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplyForALiveRoomAndApproveItTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private AffairFixture f;

    @Before
    public void setUp() throws Exception {
        f = new AffairFixture(tmp.newFolder("data"));
        // Every test gets this approval detail; its step id, bizType 2 and liveRoomInfo are what
        // the resubmit and approval tests read back from the screen and from the requests.
        f.answer("ideal-new-org/api/org/functionalAreaApprove/approveDetail", "{\"approveStepId\":\"live-step\",\"bizType\":2,"
                + "\"launchUserName\":\"张三\",\"launchOrgName\":\"一号单位\",\"launchDepartmentName\":\"综合部\",\"launchPostName\":\"巡查岗\","
                + "\"launchPostId\":\"post-1\",\"liveRoomInfo\":{\"title\":\"安全生产培训\",\"liveType\":1,\"liveTypeDesc\":\"培训\","
                + "\"liveMode\":1,\"liveModeDesc\":\"直播\",\"liveTime\":\"2026-12-20 09:30:00\",\"hostPostId\":\"post-3\","
                + "\"hostPostName\":\"安全员\",\"hostUserName\":\"赵六\",\"isPublic\":false,\"liveTopic\":\"冬季用电安全\","
                + "\"applyReason\":\"全员培训\",\"posterUrl\":\"http://127.0.0.1:8098/files/poster.png\","
                + "\"liveRoomTagDTOS\":[{\"id\":\"t1\",\"tagName\":\"安全\"}]}}");
    }

    @After
    public void tearDown() {
        f.stop();
    }

    /** The applicant's post as applyPostList gives it (一号-综合部-巡查岗). */
    private static final String POSTS = "[" + AffairFixture.POST.replace("}",
            ",\"orgShortName\":\"一号\",\"deletedFlag\":0,\"deptProperty\":0,\"deptType\":0,\"description\":\"\",\"disable\":false,"
            + "\"ifDisplace\":false,\"ifMainPost\":true,\"organizationId\":\"\",\"organizationName\":\"\",\"parentId\":\"\","
            + "\"postProperty\":0,\"postType\":0,\"relatePostId\":\"\",\"startTime\":\"\",\"time\":\"\",\"type\":0}") + "]";

    @Test
    public void aNewApplicationIsFilledByItsPickersAndSent() throws Exception {
        // The post picker is filled from this answer, so its single entry is labelled from the org
        // short name, the department and the post.
        f.answer("ideal-new-org/api/org/functionalAreaApprove/applyPostList", POSTS);
        // One department with one post; that post becomes the host option offered in the host
        // dialog.
        f.answer("ideal-new-org/api/org/functionalAreaApprove/rangePostList", "[{\"departmentId\":\"dep-2\",\"departmentName\":\"安监科\","
                + "\"postList\":[{\"departmentId\":\"dep-2\",\"postId\":\"post-3\",\"postName\":\"安全员\",\"userId\":\"u3\",\"userName\":\"赵六\"}]}]");
        f.answer("ideal-new-org/api/liveRoomTag/getTagList", "[{\"id\":\"t1\",\"tagName\":\"安全\"}]");
        // The upload token is answered as a bare JSON string so the poster upload can go ahead.
        f.answer("ideal-new-common/api/public/qiniu/getUpToken", "\"up-token-1\"");
        Activity form = f.open(f.route("/affair/activity_live_room_apply"));
        // The popup is built from the post list, so the test waits for that request before tapping
        // the picker.
        f.untilSent("api/org/functionalAreaApprove/applyPostList");

        tap(form, "请选择申请岗位");
        AffairFixture.clickInPopup("一号-综合部-巡查岗");
        // Choosing the post sends the range request, and the host dialog is filled from its
        // answer, so the test waits for it first.
        f.untilSent("functionalAreaApprove/rangePostList");
        tap(form, "请选择主持人");
        // In the host dialog the arrow opens the department, then the post row is chosen and the
        // dialog confirmed; each of these taps goes to whichever dialog is showing at that moment.
        inDialog("@drawable/c2_tree_arrow", "安全员-赵六", "确定");
        // The title is typed into a field inside the dialog this tap opens, not into the form.
        tap(form, "请输入标题名称");
        ((EditText) UserTaps.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请输入标题名称")).setText("安全生产培训");
        inDialog("确定");
        tap(form, "请选择直播类型");
        AffairFixture.clickInPopup("培训");
        tap(form, "请选择直播形式");
        AffairFixture.clickInPopup("直播");
        tap(form, "请选择直播时间");
        // The time dialog is confirmed with whatever it already shows selected.
        inDialog("确定");
        tap(form, "请选择标签");
        inDialog("安全", "确定");
        // A single tap on 公开 is what makes isPublic true in the start request.
        UserTaps.tap(form, "公开");
        AffairFixture.typeInto(form, "请输入主题内容", "冬季用电安全");
        AffairFixture.typeInto(form, "请输入申请原因", "全员培训");

        // the poster: the picture the gallery hands back is uploaded
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Setting lastClickTime to 0 makes the picture library's guard against quick repeated
        // clicks see no recent click, so the add tap below is not dropped.
        org.robolectric.util.ReflectionHelpers.setStaticField(com.luck.picture.lib.utils.DoubleUtils.class, "lastClickTime", 0L);
        tap(form, "@drawable/icon_add_square_blue");
        // A real 64 by 48 JPEG is written so that the upload has a picture file it can read.
        File shot = tmp.newFile("poster.jpg");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(shot.getPath());
        media.setRealPath(shot.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // Calling the selector's result listener with the one picked item stands in for the
        // gallery returning, and it starts the upload.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        f.untilSent("qiniu/upload");

        tap(form, "提交");
        f.untilSent("api/org/functionalAreaApprove/start");
        StubServer.Request start = f.sent("api/org/functionalAreaApprove/start").get(0);
        assertEquals("post-1", start.param("launchPostId"));
        // liveRoomInfo is a nested JSON object, so its members are checked as substrings of its
        // text rather than as single parameters.
        String info = start.jsonMembers().get("liveRoomInfo");
        // For posterUrl only the key is checked, because its value depends on what the upload
        // answers.
        for (String member : new String[] {"\"title\":\"安全生产培训\"", "\"liveType\":1", "\"liveMode\":1", "\"hostPostId\":\"post-3\"",
                "\"tagName\":\"安全\"", "\"isPublic\":true", "\"liveTopic\":\"冬季用电安全\"", "\"applyReason\":\"全员培训\"", "\"posterUrl\":"}) {
            assertTrue(member + " in " + info, info.contains(member));
        }
    }

    /** Taps what the form shows, past the form's guard against quick taps (500 ms). */
    private static void tap(Activity form, String what) throws InterruptedException {
        // A 600 ms pause is longer than the 500 ms guard, so each tap counts as a new one.
        Thread.sleep(600);
        UserTaps.tap(form, what);
        AppStart.idle(300);
    }

    /** Taps these one after the other in the dialog shown last. */
    private static void inDialog(String... what) throws InterruptedException {
        // Each step fetches the latest dialog again, because an earlier tap may have closed one
        // dialog or shown another.
        for (String each : what) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            UserTaps.tap(dialog, each);
            AppStart.idle(300);
        }
    }

    @Test
    public void applicantSubmitsTheSentBackApplicationAgain() throws Exception {
        f.answer("ideal-new-org/api/org/functionalAreaApprove/applyPostList", POSTS);
        // With a stepId the same route loads the application from the approval detail answered in
        // setUp instead of starting empty.
        Activity screen = f.open(f.route("/affair/activity_live_room_apply").withString("stepId", "live-step"));
        f.untilSent("api/org/functionalAreaApprove/applyPostList");
        String shown = AffairFixture.shown(screen);
        // The loaded applicant is labelled with the launch org's full name, unlike the new form,
        // which uses the short name; the host is labelled from the host post and user names.
        assertTrue(shown, shown.contains("一号单位-综合部-巡查岗"));
        assertTrue(shown, shown.contains("安全员-赵六"));
        assertTrue(shown, shown.contains("安全生产培训"));
        assertTrue(shown, shown.contains("安全"));

        ((EditText) screen.findViewById(R.id.et_apply_reason)).setText("全员培训，请批准");
        screen.findViewById(R.id.bt_submit).performClick();
        // Submitting closes the screen, so waiting for it to finish also ensures the start request
        // has been recorded before it is read.
        AffairFixture.until(screen::isFinishing);
        StubServer.Request start = f.sent("api/org/functionalAreaApprove/start").get(0);
        assertEquals("live-step", start.param("approveStepId"));
        // The type sent is 2, which matches bizType 2 in the detail.
        assertEquals("2", start.param("type"));
        assertEquals("post-1", start.param("launchPostId"));
        String info = start.jsonMembers().get("liveRoomInfo");
        assertTrue(info, info.contains("\"applyReason\":\"全员培训，请批准\""));
        // The host post is sent again unchanged even though only the reason was edited.
        assertTrue(info, info.contains("\"hostPostId\":\"post-3\""));
    }

    @Test
    public void approverAgreesWithTheOfferedRange() throws Exception {
        f.answer("ideal-new-org/api/org/functionalAreaApprove/approveRange/PostList", "[{\"departmentId\":\"dep-1\","
                + "\"departmentName\":\"综合部\",\"adminAuth\":false,\"manageAuth\":false,\"deptList\":[],\"userList\":[],"
                + "\"postList\":[{\"departmentId\":\"dep-1\",\"postId\":\"post-1\",\"postName\":\"巡查岗\",\"userId\":\"u1\",\"userName\":\"张三\"}]}]");
        // A 470 dp high window is too short to hold the whole approval page, so the checks below
        // test what is in sight, not only what exists.
        RuntimeEnvironment.setQualifiers("h470dp"); // a phone's window, which the approval runs past
        Activity screen = f.open(f.route("/affair/activity_live_room_approval").withString("stepId", "live-step"));
        f.untilSent("approveRange/PostList");
        String shown = AffairFixture.shown(screen);
        // The applicant is shown as user name, then org, department and post joined by slashes.
        assertTrue(shown, shown.contains("张三-一号单位/综合部/巡查岗"));
        assertTrue(shown, shown.contains("安全生产培训"));
        assertTrue(shown, shown.contains("培训"));
        assertTrue(shown, shown.contains("同意"));
        assertTrue(shown, shown.contains("综合部"));
        // the title bar stands at the top, the application and 提交 below it
        assertTrue(WatchLiveRoomsTest.belowTheBar(screen, "提交"));
        assertTrue(WatchLiveRoomsTest.belowTheBar(screen, "安全生产培训"));
        // Each pair holds a label and the value that must stand on the same row to its right.
        String[][] rows = {{"申请人", "张三-一号单位/综合部/巡查岗"}, {"标题", "安全生产培训"}, {"直播类型", "培训"}, {"直播时间", "2026-12-20 09:30:00"},
                {"主持人", "赵六"}, {"主题内容", "冬季用电安全"}, {"申请原因", "全员培训"}, {"审批结果", "同意"}};
        for (String[] row : rows) {
            assertTrue(row[1], UserTaps.inSight(screen, row[1]));
            View label = UserTaps.find(screen.getWindow().getDecorView(), row[0]), value = UserTaps.find(screen.getWindow().getDecorView(), row[1]);
            int[] l = new int[2], v = new int[2];
            label.getLocationInWindow(l);
            value.getLocationInWindow(v);
            // The label and the value share the same top, and the label's right edge is at or
            // before the value's left edge, so the two never overlap.
            assertTrue(row[0] + " beside " + row[1], l[1] == v[1] && l[0] + label.getWidth() <= v[0]);
        }

        AffairFixture.typeInto(screen, "请输入申请事由或审批原因", "同意开播");
        UserTaps.tap(screen, "提交");
        AffairFixture.until(screen::isFinishing);
        StubServer.Request approve = f.sent("api/org/functionalAreaApprove/approve").get(0);
        assertEquals("live-step", approve.param("approveStepId"));
        // Status 1 comes from the preselected result 同意, which the approver leaves as it is.
        assertEquals("1", approve.param("status"));
        assertEquals("同意开播", approve.param("suggestion"));
        // The approver never touches the range, so the one department that was offered is sent as
        // a one-element JSON array.
        assertEquals("[\"dep-1\"]", approve.jsonMembers().get("rangeDepartmentIds"));
    }

    @Test
    public void cancellingTheRangeDialogLeavesTheChecksAsTheyWere() throws Exception {
        // A plain activity hosts the dialog, so no route or server answers are needed.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        List<DeptPowerDTO> depts = new ArrayList<>(Arrays.asList(new Gson().fromJson("[{\"orgId\":\"org-1\",\"orgName\":\"一号单位\","
                + "\"departmentId\":\"dep-1\",\"departmentName\":\"综合部\",\"adminAuth\":false,\"manageAuth\":false,\"deptList\":[],"
                + "\"userList\":[],\"postList\":[{\"departmentId\":\"dep-1\",\"postId\":\"post-1\",\"postName\":\"巡查岗\","
                + "\"userId\":\"u1\",\"userName\":\"张三\"}]}]", DeptPowerDTO[].class)));
        // The starting check states are kept so the test can compare them after cancelling,
        // whatever their defaults are.
        boolean deptChecked = depts.get(0).isChecked, postChecked = depts.get(0).getPostList().get(0).isChecked();
        ObjectDialog dialog = new ObjectDialog(screen, depts, null, 1);
        dialog.show();
        AppStart.idle(300);

        // the department's check mark flips it and its post, then 取消 leaves the dialog
        ((RecyclerView) dialog.findViewById(R.id.rv)).getChildAt(0).findViewById(R.id.iv_icon_selete_type).performClick();
        UserTaps.tap(dialog, "取消");

        // Cancelling must put back the department's check and its post's check, even though the
        // click inside the dialog flipped both.
        assertEquals(deptChecked, depts.get(0).isChecked);
        assertEquals(postChecked, depts.get(0).getPostList().get(0).isChecked());
    }
}
