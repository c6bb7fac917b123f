/*
 * Covers MyTaskActivity, the old task screen, across the posts it can pick. For an executing post
 * it checks the in-progress list with its accept and reject buttons, plus the search and score
 * screens. For a managing post it checks the issued tab, the filter screen and the member
 * statistics. It also switches posts through the avatar popup and binds a reused row in three
 * manager adapters. The kind of post comes from each myIdentity entry's postProperty: the checks
 * pair 2 with the executor list and 1 with the manager tabs. Follow-on screens are built from the
 * next started intent with Robolectric.buildActivity.
 */
package com.syderen.task.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selmeria.attendance.R;
import com.selmeria.entry.UserTaps;
import com.syderen.contacts.OfficeFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The old task module (MyTaskActivity) picks my post and shows an executing post's tasks
 * in progress with their status; its search picture opens the search of tasks in progress, and
 * 任务评分 the post's score of the month. A managing post reads its tabs by their words: 我下达的
 * says 暂无数据 while nothing is assigned, its filter lists each status, type and subordinate post
 * by its words (a chosen status stands apart), and 我的部门 opens 属员任务统计, whose month picks
 * another month.
 */
@RunWith(RobolectricTestRunner.class)
public class OldTaskModuleTest {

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
    public void seeMyTasksInProgress() throws Exception {
        // A single post with postProperty 2. Its id p2 must reach the doing-list query below.
        f.answer("ideal-new-org/api/org/task/myIdentity", "[{\"postId\":\"p2\",\"postName\":\"仓管员\",\"postProperty\":2,"
                + "\"orgId\":\"org-1\",\"orgName\":\"一号单位\",\"departmentId\":\"dep-1\",\"departmentName\":\"仓储部\"}]");
        // taskAccept true with status 1 is the task the row is expected to show as 待接收.
        f.answer("ideal-new-task/api/task/get/assginToMe/doingTaskList", "{\"taskSimpleDTOS\":[{\"taskId\":\"t1\",\"name\":\"盘点货架\","
                + "\"type\":1,\"userId\":\"u1\",\"status\":1,\"startTime\":1765000000000,\"endTime\":1766000000000,\"manhour\":8,"
                + "\"taskTypeName\":\"基础任务\",\"taskAccept\":true}]}");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyTaskActivity.class);
        Activity screen = OfficeFixture.laidOut(Robolectric.buildActivity(MyTaskActivity.class, intent).setup().get());
        f.settle();
        // A second layout and settle after the replies: the list and post text are only filled
        // once they have arrived.
        OfficeFixture.laidOut(screen);
        f.settle();

        // The 张三 half of the label is not in the myIdentity reply; only 仓管员 comes from it.
        assertEquals("仓管员-张三", ((TextView) screen.findViewById(R.id.tv_post)).getText().toString());
        String query = f.sent("api/task/get/assginToMe/doingTaskList").get(0).query;
        assertTrue(query, query.contains("postId=p2"));
        RecyclerView list = screen.findViewById(R.id.rv_task_going);
        // Without measure and layout the list has no children, and getChildAt(0) would return
        // null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals("盘点货架", ((TextView) row.findViewById(R.id.tv_task_title)).getText().toString());
        assertEquals("待接收", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        // 接受 and 驳回 stand under the task they act on
        int[] title = new int[2], accept = new int[2], reject = new int[2];
        row.findViewById(R.id.tv_task_title).getLocationInWindow(title);
        UserTaps.find(row, "接受").getLocationInWindow(accept);
        UserTaps.find(row, "驳回").getLocationInWindow(reject);
        assertTrue(title[1] + " " + accept[1] + " " + reject[1], title[1] < accept[1] && title[1] < reject[1]);

        // The search picture has no text, so it is tapped by its drawable name.
        UserTaps.tap(screen, "@drawable/ic_search");
        Intent search = shadowOf(screen).getNextStartedActivity();
        assertEquals(TaskSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("executor_doing", search.getStringExtra("search_type"));

        // 任务评分 opens the post's score of the month under its title
        f.answer("ideal-new-task/api/task/getPostMonthTask", "{\"postId\":\"p2\",\"score\":92,\"completeManhour\":120,\"comparisonLastMonth\":5}");
        UserTaps.tap(screen, "任务评分");
        Intent next = shadowOf(screen).getNextStartedActivity();
        // Built from the started intent so it gets the same extras. The postId p2 check below
        // confirms they arrive.
        Activity score = OfficeFixture.laidOut(Robolectric.buildActivity(TaskScoreActivity.class, next).setup().get());
        f.settle();
        assertEquals("p2", f.sent("api/task/getPostMonthTask").get(0).queryParams().get("postId"));
        // Each of the title, the label and the score 92 from the reply must be visible on the
        // score screen.
        for (String words : new String[]{"任务评分", "本月评分", "92"}) {
            assertTrue(words, UserTaps.inSight(OfficeFixture.laidOut(score), words));
        }
    }

    @Test
    public void manageMyPostsTasks() throws Exception {
        // A single post with postProperty 1, the managing case.
        f.answer("ideal-new-org/api/org/task/myIdentity", "[{\"postId\":\"p1\",\"postName\":\"仓储主管\",\"postProperty\":1,"
                + "\"orgId\":\"org-1\",\"orgName\":\"一号单位\",\"departmentId\":\"dep-1\",\"departmentName\":\"仓储部\"}]");
        // An empty issued list, the case in which the 我下达的 tab must say 暂无数据.
        f.answer("ideal-new-task/api/task/get/assign/doingtaskList", "{\"taskSimpleDTOS\":[]}");
        // One subordinate post; the filter is expected to list it as orgName-postName, 一号单位-仓管员.
        f.answer("ideal-new-org/api/org/task/subordinate", "[{\"postId\":\"p2\",\"postName\":\"仓管员\",\"orgName\":\"一号单位\","
                + "\"userName\":\"李四\",\"departmentName\":\"仓储部\"}]");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyTaskActivity.class);
        Activity screen = OfficeFixture.laidOut(Robolectric.buildActivity(MyTaskActivity.class, intent).setup().get());
        f.settle();
        UserTaps.tap(screen, "我下达的");
        f.settle();
        // frames gives the pager half a second of drawn frames to turn to the tapped tab before
        // 暂无数据 is looked for.
        frames(OfficeFixture.laidOut(screen));
        assertTrue(UserTaps.inSight(screen, "暂无数据"));

        // Built directly with currentType doing rather than reached by a tap.
        Intent ask = new Intent(screen, TaskFilterActivity.class).putExtra("currentType", "doing");
        Activity filter = OfficeFixture.laidOut(Robolectric.buildActivity(TaskFilterActivity.class, ask).setup().get());
        f.settle();
        OfficeFixture.laidOut(filter);
        for (String words : new String[]{"待汇报", "任务类型", "基础任务", "一号单位-仓管员"}) {
            assertTrue(words, UserTaps.inSight(filter, words));
        }
        UserTaps.tap(filter, "待汇报");
        // The chosen 待汇报 must be filled with a colour different from the unchosen 待接收.
        assertTrue(fill(UserTaps.find(filter.getWindow().getDecorView(), "待汇报")) != fill(UserTaps.find(filter.getWindow().getDecorView(), "待接收")));
        UserTaps.tap(filter, "基础任务");
        UserTaps.tap(filter, "确定");
        // Choosing 基础任务 and 待汇报 is expected to return taskType 2 and status 2. The 0 defaults
        // would show a missing extra.
        assertEquals(2, shadowOf(filter).getResultIntent().getIntExtra("taskType", 0));
        assertEquals(2, shadowOf(filter).getResultIntent().getIntExtra("status", 0));

        UserTaps.tap(screen, "我的部门");
        frames(OfficeFixture.laidOut(screen));
        UserTaps.tap(screen, "属员任务统计");
        Intent next = shadowOf(screen).getNextStartedActivity();
        Activity statistics = OfficeFixture.laidOut(Robolectric.buildActivity(MemberTaskStatisticsActivity.class, next).setup().get());
        f.settle();
        // The month label is today's month formatted as yyyy-MM in the CHINA locale. The tap finds
        // it by that text.
        UserTaps.tap(statistics, new java.text.SimpleDateFormat("yyyy-MM", java.util.Locale.CHINA).format(new java.util.Date()));
        f.settle();
        // Tapping the month must show the year-month picker as the screen's first fragment.
        assertTrue(((androidx.fragment.app.FragmentActivity) statistics).getSupportFragmentManager().getFragments().get(0)
                instanceof com.selmeria.common.fragment.YearMonthPickerDialogFragment);
    }

    @Test
    public void switchFromAManagingPostToAPlainPost() throws Exception {
        // Two posts: the managing p1 first, so it is the one the screen starts on, and p0 with
        // postProperty 0 as the one switched to.
        f.answer("ideal-new-org/api/org/task/myIdentity", "[{\"postId\":\"p1\",\"postName\":\"仓储主管\",\"postProperty\":1,"
                + "\"orgId\":\"org-1\",\"orgName\":\"一号单位\",\"departmentId\":\"dep-1\",\"departmentName\":\"仓储部\"},"
                + "{\"postId\":\"p0\",\"postName\":\"库管员\",\"postProperty\":0,"
                + "\"orgId\":\"org-1\",\"orgName\":\"一号单位\",\"departmentId\":\"dep-1\",\"departmentName\":\"仓储部\"}]");
        f.answer("ideal-new-task/api/task/get/assign/doingtaskList", "{\"taskSimpleDTOS\":[]}");
        f.answer("ideal-new-task/api/task/get/assginToMe/doingTaskList", "{\"taskSimpleDTOS\":[]}");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyTaskActivity.class);
        Activity screen = OfficeFixture.laidOut(Robolectric.buildActivity(MyTaskActivity.class, intent).setup().get());
        f.settle();
        screen.findViewById(R.id.iv_avatar).performClick();
        // The picker popup is read from the private field popupWindow by reflection. If the field
        // is renamed, getDeclaredField throws NoSuchFieldException.
        java.lang.reflect.Field field = MyTaskActivity.class.getDeclaredField("popupWindow");
        field.setAccessible(true);
        View picker = ((android.widget.PopupWindow) field.get(screen)).getContentView();
        RecyclerView posts = picker.findViewById(R.id.rv_post_list);
        posts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY));
        // Laid out by hand at 1080 by 960 so the post rows exist for the tap to find.
        posts.layout(0, 0, 1080, 960);
        // Post rows read orgName-postName, so 一号单位-库管员 is the p0 post.
        UserTaps.tap(posts, "一号单位-库管员");
        f.settle();

        // After the switch, the label reads 库管员-张三 with trailing dots, and the executor navigation
        // shows.
        assertEquals("库管员-张三...", ((TextView) screen.findViewById(R.id.tv_post)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_executor_nav).getVisibility());
    }

    /** A row of a managing post's list, used again for a task posted to nobody, shows no one's name. */
    @Test
    public void aRowUsedAgainForATaskPostedToNobodyShowsNoAssignee() {
        // The template has two %s slots: the taskId suffix and the postUsers JSON. For example,
        // String.format(task, 1, "[...]") yields taskId t1 with one post user.
        String task = "{\"taskId\":\"t%s\",\"name\":\"任务\",\"status\":4,\"manhour\":8,\"taskTypeName\":\"基础任务\",\"refuseRemark\":\"\",\"postUsers\":%s}";
        com.google.gson.Gson gson = new com.google.gson.Gson();
        java.util.List<com.syderen.task.bean.TaskSimpleBean> tasks = java.util.Arrays.asList(
                gson.fromJson(String.format(task, 1, "[{\"postName\":\"仓管员\",\"userName\":\"李四\"}]"), com.syderen.task.bean.TaskSimpleBean.class),
                gson.fromJson(String.format(task, 2, "[]"), com.syderen.task.bean.TaskSimpleBean.class));
        android.content.Context context = RuntimeEnvironment.getApplication();
        // Each adapter binds the same holder twice: first task 0 with a post user, then task 1
        // with none. The second bind must clear the text to "" rather than keep 仓管员/李四.
        for (RecyclerView.Adapter adapter : new RecyclerView.Adapter[]{new com.syderen.task.adapter.ManagerTaskDoingAdapter(context, tasks),
                new com.syderen.task.adapter.ManagerTaskEndAdapter(context, tasks), new com.syderen.task.adapter.ManagerTaskRejectAdapter(context, tasks)}) {
            // The FrameLayout only serves as the parent for inflating the row, and view type 0 is
            // passed for every adapter.
            RecyclerView.ViewHolder row = adapter.createViewHolder(new android.widget.FrameLayout(context), 0);
            adapter.bindViewHolder(row, 0);
            assertEquals("仓管员/李四", ((TextView) row.itemView.findViewById(R.id.tv_post_and_name)).getText().toString());
            adapter.bindViewHolder(row, 1);
            assertEquals("", ((TextView) row.itemView.findViewById(R.id.tv_post_and_name)).getText().toString());
        }
    }

    /** The colour a choice is filled with as it stands. */
    private static int fill(View choice) {
        // getCurrent picks the drawable for the view's present state. The cast throws if that
        // drawable is not a GradientDrawable, and getDefaultColor reads the colour of its fill
        // list.
        return ((android.graphics.drawable.GradientDrawable) choice.getBackground().getCurrent()).getColor().getDefaultColor();
    }

    /** Draws the screen's frames for half a second, as the phone does while a pager turns to its tab. */
    private static void frames(Activity screen) throws Exception {
        // Each frame draws the whole window into a 1080 by 1920 bitmap and then moves the main
        // looper on by 16 ms, so 30 frames advance 480 ms.
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1080, 1920, android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 30; i++) {
            screen.getWindow().getDecorView().draw(canvas);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
        }
    }
}
