/*
 * Walks the house inspection tile end to end. It loads the projects for the first post, adds a
 * project, searches a project's inspections and checks the 编辑 offer on a rejected row. It then
 * creates a public area with a house and function rooms, and attaches a photo to the second
 * question of a room's checks. Replies for every later screen are queued before the first screen
 * opens. The test moves from screen to screen with AppStart.follow, so each step depends on the
 * activity the previous tap started.
 */
package com.selmeria.affair.inspecthousehold;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.selmeria.affair.AffairFixture;
import com.selmeria.affair.inspecthousehold.model.Check;
import com.selmeria.affair.inspecthousehold.model.RoomTypeGroup;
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
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The tile app_0029 opens /affair/activity_inspect_household; the first post is taken and
 * its inspection projects are listed; the add picture adds a project (工程名称, 施工合同, 保存); a
 * project opens its inspections, searched with 查询; a rejected one offers 编辑 in its row; 新增公区
 * shows the inspector (检查人) and adds a public area by its building and number, with a house
 * added by 新增房屋号.
 */
@RunWith(RobolectricTestRunner.class)
public class RunHouseInspectionsTest {

    /**
     * Also holds the photo file written later, so it is deleted with the test.
     */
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
    public void projectsOfTheFirstPost() throws Exception {
        // Only one post is offered, so the screen takes it without asking and uses its postId.
        f.answer("ideal-new-org/api/org/home/postList", "[{\"deptId\":\"dep-1\",\"deptName\":\"综合部\",\"orgId\":\"org-1\","
                + "\"orgName\":\"一号单位\",\"orgShortName\":\"一号\",\"postId\":\"post-1\",\"postName\":\"巡查岗\",\"userId\":\"u1\",\"userName\":\"张三\"}]");
        f.answer("ideal-new-journal/api/journal/projectChecking/getProjectChecking", "{\"pageNum\":1,\"pageSize\":20,\"total\":1,"
                + "\"isLastPage\":true,\"list\":[{\"projectCheckingId\":\"pc1\",\"projectName\":\"滨江花园一期\"}]}");
        // roomNums is a JSON array written as a string inside the JSON, which is why its quotes
        // are escaped twice.
        f.answer("ideal-new-journal/api/journal/houseInspect/getHouseInspectPageList", "{\"pageNum\":1,\"pageSize\":20,\"total\":2,"
                + "\"isLastPage\":true,\"list\":[{\"buildingNum\":\"1号楼\",\"createTime\":\"2026-12-10 09:00:00\",\"inspectId\":\"hi1\","
                + "\"publicNum\":\"东区101\",\"roomNums\":\"[\\\"101\\\"]\",\"status\":1},{\"buildingNum\":\"2号楼\",\"createTime\":"
                + "\"2026-12-11 10:00:00\",\"inspectId\":\"hi2\",\"publicNum\":\"东区201\",\"roomNums\":\"[\\\"201\\\"]\",\"status\":2}]}");

        // These replies serve the project form, the area form and the photo upload later in the
        // test, so they are queued before anything opens.
        f.answer("ideal-new-user/api/businessContract/project/list", "[{\"name\":\"滨江花园二期\",\"projectNumber\":\"P-002\",\"location\":\"滨江路2号\"}]");
        f.answer("ideal-new-user/api/businessContract/getContractListByProjectNumber", "[{\"contractId\":\"ct1\",\"contractName\":\"二期施工合同\"}]");
        f.answer("ideal-new-journal/api/journal/houseInspect/getBuildingNumList", "[{\"buildingId\":1,\"buildingNum\":\"1号楼\"}]");
        f.answer("ideal-new-journal/api/journal/houseInspect/getEnumList", "{\"publicFuncList\":[{\"desc\":\"楼梯间\",\"value\":1}],\"roomFuncList\":[{\"desc\":\"客厅\",\"value\":2}],"
                + "\"publicCheckList\":[{\"desc\":\"墙面\",\"value\":11}]}");
        f.answer("ideal-new-common/api/public/qiniu/getUpToken", "\"up-token-1\"");
        f.answer("ideal-new-org/api/common/get/post", "{\"userName\":\"张三\",\"orgName\":\"一号单位\",\"departmentName\":\"综合部\",\"postName\":\"巡查岗\"}");

        Activity screen = f.open(f.route("/affair/activity_inspect_household"));
        // The post list request must carry this exact operationCode.
        assertEquals("600001029", f.sent("api/org/home/postList").get(0).param("operationCode"));
        // The project request starts only after the post is taken, so the test waits for it before
        // reading postId.
        f.untilSent("api/journal/projectChecking/getProjectChecking");
        StubServer.Request projects = f.sent("api/journal/projectChecking/getProjectChecking").get(0);
        assertEquals("post-1", projects.param("postId"));
        // The list fills in later, so the test polls for the project name before asserting it.
        AffairFixture.until(() -> AffairFixture.shown(screen).contains("滨江花园一期"));
        assertTrue(AffairFixture.shown(screen), AffairFixture.shown(screen).contains("滨江花园一期"));

        // a new project: its name and contract chosen, then 保存
        UserTaps.tap(screen, "@drawable/icon_new_add_small");
        Activity project = AppStart.follow(screen);
        AppStart.idle(1000);
        UserTaps.tap(project, "请选择工程名称");
        AffairFixture.clickInPopup("滨江花园二期");
        // The contract list is fetched only after a project is picked, so the test waits before
        // opening the contract picker.
        f.untilSent("api/businessContract/getContractListByProjectNumber");
        UserTaps.tap(project, "请选择施工合同");
        AffairFixture.clickInPopup("二期施工合同");
        UserTaps.tap(project, "保存");
        f.untilSent("api/journal/projectChecking/addProjectChecking");
        // The new project is posted as a JSON body, not as parameters, so the name and the
        // contract name are checked in the body text.
        String added = f.sent("api/journal/projectChecking/addProjectChecking").get(0).body;
        assertTrue(added, added.contains("\"projectName\":\"滨江花园二期\"") && added.contains("\"projectContractName\":\"二期施工合同\""));

        // the project's inspections, searched by a public area's number with 查询
        UserTaps.tap(screen, "滨江花园一期");
        Activity inspections = AppStart.follow(screen);
        assertTrue(String.valueOf(inspections), inspections instanceof HouseInspectingActivity);
        AppStart.idle(1000);
        AffairFixture.typeInto(inspections, "请输入关键字", "东区");
        AppStart.idle(600);
        // The count is taken before 查询 so that any request sent while typing is not mistaken for
        // the search.
        int asked = f.sent("api/journal/houseInspect/getHouseInspectPageList").size();
        UserTaps.tap(inspections, "查询");
        AffairFixture.until(() -> f.sent("api/journal/houseInspect/getHouseInspectPageList").size() > asked);
        List<StubServer.Request> pages = f.sent("api/journal/houseInspect/getHouseInspectPageList");
        // One tap must send exactly one more page request.
        assertEquals(asked + 1, pages.size());
        String query = pages.get(pages.size() - 1).body;
        // The keyword is sent as publicNum, with the projectId of the project tapped earlier.
        assertTrue(query, query.contains("\"projectId\":\"pc1\"") && query.contains("\"publicNum\":\"东区\""));
        // only the rejected inspection offers 编辑, below its status, not above the next row
        AffairFixture.until(() -> AffairFixture.shown(inspections).contains("拒绝"));
        List<String> shown = AffairFixture.texts(inspections);
        // The visible texts are in layout order, so 编辑 must come right after 拒绝 in the rejected
        // row; if 编辑 were missing, indexOf would give -1 and fail.
        assertEquals(shown.toString(), shown.indexOf("拒绝") + 1, shown.indexOf("编辑"));
        // First and last index being equal means 编辑 appears once, so the approved row does not
        // offer it.
        assertEquals(shown.toString(), shown.indexOf("编辑"), shown.lastIndexOf("编辑"));

        // a new public area: the inspector's post shows; its building, number and a function room
        UserTaps.tap(inspections, "@drawable/icon_new_add_small");
        AppStart.idle(300);
        // 新增公区 sits in the popup menu that the add button opens, so it is looked up in the latest
        // popup window.
        UserTaps.tap(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "新增公区");
        Activity area = AppStart.follow(inspections);
        AppStart.idle(1500);
        // The inspector line joins the name and the org, department and post from the get/post
        // reply.
        assertTrue(AffairFixture.shown(area), AffairFixture.shown(area).contains("检查人|张三  |  一号单位-综合部-巡查岗"));
        // 保存 and 提交 sit under the form, not above it
        int[] who = new int[2], submit = new int[2];
        UserTaps.find(area.getWindow().getDecorView(), "检查人").getLocationInWindow(who);
        UserTaps.find(area.getWindow().getDecorView(), "提交").getLocationInWindow(submit);
        // Index 1 of getLocationInWindow is the y coordinate, so the inspector row must lie higher
        // than 提交.
        assertTrue(who[1] + " / " + submit[1], who[1] < submit[1]);
        UserTaps.tap(area, "请选择楼栋号");
        AffairFixture.clickInPopup("1号楼");
        AffairFixture.typeInto(area, "请输入公区号", "东区301");
        // 添加 opens the sheet for choosing the area's function room.
        UserTaps.tap(area, "添加");
        AppStart.idle(300);
        // the sheet reads its title 选择公区功能间 over the choice, and 确定 under it
        android.view.View sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        int[] title = new int[2], choice = new int[2], confirm = new int[2];
        UserTaps.find(sheet, "选择公区功能间").getLocationInWindow(title);
        UserTaps.find(sheet, "楼梯间").getLocationInWindow(choice);
        UserTaps.find(sheet, "确定").getLocationInWindow(confirm);
        // The vertical order is checked: title, then the choice, then 确定.
        assertTrue(title[1] + " / " + choice[1] + " / " + confirm[1], title[1] < choice[1] && choice[1] < confirm[1]);
        AffairFixture.clickInDialog("楼梯间");
        AffairFixture.clickInDialog("确定");
        // a house of the area, added by 新增房屋号 and numbered
        Thread.sleep(600);
        UserTaps.tap(area, "新增房屋号");
        AppStart.idle(300);
        AffairFixture.typeInto(area, "请输入房屋号", "1-101");
        // the house's number heads its row, above the button that adds its function rooms
        assertTrue(UserTaps.find(area.getWindow().getDecorView(), "1-101").getTop()
                < UserTaps.find(area.getWindow().getDecorView(), "+  新增户区功能间").getTop());
        Thread.sleep(600);
        UserTaps.tap(area, "+  新增户区功能间");
        AppStart.idle(300);
        AffairFixture.clickInDialog("客厅");
        AffairFixture.clickInDialog("确定");
        UserTaps.tap(area, "提交");
        f.untilSent("api/journal/houseInspect/start");
        String started = f.sent("api/journal/houseInspect/start").get(0).body;
        // The start body must carry the building, the public number, the chosen function room and
        // the house number typed above.
        assertTrue(started, started.contains("\"buildingNum\":\"1号楼\"") && started.contains("\"publicNum\":\"东区301\"") && started.contains("楼梯间")
                && started.contains("1-101"));
        // the function room's checks: 检查项目 to choose, a question's 方位 beside its label
        AppStart.idle(600);
        // Tapping the function room opens its checks screen, which the later steps work on.
        UserTaps.tap(area, "楼梯间");
        Activity room = AppStart.follow(area);
        UserTaps.tap(room, "新增检查项");
        AppStart.idle(300);
        UserTaps.tap(room, "添加");
        AppStart.idle(300);
        View checks = room.getWindow().getDecorView();
        assertTrue(UserTaps.find(checks, "请选择检查项目") != null);
        // The 方位 label and its picker share a parent, so they sit side by side.
        assertEquals(UserTaps.find(checks, "方位").getParent(), UserTaps.find(checks, "请选择方位").getParent());
        // a second question and the item chosen: 问题2 shows its own 照片, and a picture taken there is its own
        UserTaps.tap(room, "添加");
        Thread.sleep(600);
        UserTaps.tap(room, "请选择检查项目");
        AffairFixture.clickInPopup("墙面");
        AppStart.idle(600);
        // The label's grandparent is the whole second question block, so the attachment tap below
        // hits that question's own button.
        View second = (View) UserTaps.find(checks, "问题2").getParent().getParent();
        // The permissions are granted so that the picker goes on without asking.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        UserTaps.tap(second, "@drawable/c1_add_attachment");
        File shot = tmp.newFile("shot.jpg");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            // Writes a small real JPEG so that the upload has a file to read.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalMedia media = new LocalMedia();
        media.setRealPath(shot.getPath());
        // Hands the picker's result callback this file, as if the user had chosen it, and this
        // starts the upload.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(Arrays.asList(media)));
        // The upload must finish before 保存, or the attachment would not yet be attached to the
        // question.
        f.untilSent("qiniu/upload");
        AppStart.idle(600);
        UserTaps.tap(room, "保存");
        // 保存 returns the room group in the result intent; the first check group holds both
        // questions.
        List<Check> saved = Shadows.shadowOf(room).getResultIntent().<RoomTypeGroup>getParcelableExtra("roomGroup")
                .getCheckTypeListGroup().get(0).getCheckList();
        // The photo must land only on question 2: question 1 has no attachment and question 2 has
        // exactly one.
        assertTrue(String.valueOf(saved), saved.get(0).getAttachment().isEmpty() && saved.get(1).getAttachment().size() == 1);
    }
}
