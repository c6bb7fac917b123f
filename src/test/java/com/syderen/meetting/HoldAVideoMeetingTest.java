/*
 * Covers three meeting flows under Robolectric against canned server replies. enterAPrivateRoom
 * opens the private room list, enters an open room and checks the call screen. It checks the
 * detail request, the title and member count, the Jitsi room joined and the room's earlier chat
 * messages from the IM endpoint. It also checks that names and messages show whole on a
 * phone-sized window, and the send bar, details and materials the controls lead to.
 * startAnInstantMeeting taps 随时会议 on the Video tab and checks the create request and the call
 * intent. lockTheMeeting flips the lock switch in the meeting settings and checks the update body.
 */
package com.syderen.meetting;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selmeria.entry.UserTaps;
import com.selmeria.entry.fragment.video.VideoFragment;
import com.selmeria.entry.gwy.R;
import com.sk.weichat.bean.ConfigBean;
import com.sk.weichat.ui.base.CoreManager;
import com.syderen.contacts.OfficeFixture;

import org.jitsi.meet.sdk.JitsiMeetConferenceOptions;
import org.jitsi.meet.sdk.JitsiMeetView;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Entering an open private meeting room goes to /meet/calling, which loads the
 * meeting, joins its room on the meeting server (the Jitsi stand-in) and shows the room's earlier
 * chat messages (from the IM server) as its meeting rows; the Video tab's "会客厅"
 * button creates an instant meeting of my own and opens the call screen on it.
 */
@RunWith(RobolectricTestRunner.class)
public class HoldAVideoMeetingTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private OfficeFixture f;

    @Before
    public void setUp() throws Exception {
        f = new OfficeFixture(tmp.newFolder("data"));
        // The saved config points the IM API and the meeting server at paths the fixture answers.
        // The room asserted later is this meeting server, then a slash, then the detail's roomId.
        ConfigBean config = new ConfigBean();
        config.setApiUrl("http://127.0.0.1:8098/im/");
        config.setJitsiServer("http://127.0.0.1:8098/meet");
        CoreManager.saveConfigBean(RuntimeEnvironment.getApplication(), config);
    }

    @After
    public void tearDown() {
        f.stop();
    }

    /**
     * The 360 by 640 dp qualifier gives the phone-sized window that the whole-visibility check
     * measures against.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void enterAPrivateRoom() throws Exception {
        f.answer("ideal-new-org/api/conference/person/list/conference",
                "[{\"id\":\"r1\",\"name\":\"李四的私人会议室\",\"personStatus\":2,\"host\":{\"name\":\"李四\"}}]");
        // The host is listed both as host and as the first must-member. The member list therefore
        // reads 李四 then 张三, and the count reads 参会人员(2).
        String host = "{\"name\":\"李四\",\"userId\":\"u4\",\"skUserId\":\"10004\"}";
        f.answer("ideal-new-org/api/conference/detail", "{\"id\":\"r1\",\"name\":\"李四的私人会议室\",\"roomId\":\"room-r1\","
                + "\"roomJid\":\"jid-r1\",\"startTime\":\"2026-12-17 10:00\",\"host\":" + host + ",\"mustMember\":[" + host + ",{\"name\":\"张三\",\"userId\":\"u1\","
                + "\"skUserId\":\"10001\"}],\"material\":[{\"id\":\"f1\",\"name\":\"议程.pdf\"}],\"conferenceAbstract\":[]}");
        // Send times are in seconds. The first message is dated 60 seconds ago, and the second,
        // derived below, 30 seconds after it; the expected chat order is first then second.
        long at = System.currentTimeMillis() / 1000 - 60;
        String said = "{\"type\":1,\"content\":\"请大家先看会议材料\",\"fromUserId\":\"10004\",\"fromUserName\":\"李四\","
                + "\"toUserId\":\"jid-r1\",\"packetId\":\"p-1\",\"timeSend\":" + at + "}";
        // Each body is the message JSON encoded once more as a string. The second message is made
        // from the first by swapping its packet id, its text and its send time.
        f.answer("im/tigase/muc_msgs", "[{\"messageId\":\"p-1\",\"body\":" + com.alibaba.fastjson.JSON.toJSONString(said) + "},{\"messageId\":\"p-2\",\"body\":"
                + com.alibaba.fastjson.JSON.toJSONString(said.replace("p-1", "p-2").replace("请大家先看会议材料", "十点开始讨论").replace(":" + at + "}", ":" + (at + 30) + "}")) + "}]");

        f.answer("ideal-new-org/api/conference/invite/apply/list", "[{\"type\":2,\"inviterUserName\":\"王五\",\"msgId\":\"a1\"}]");
        ARouter.getInstance().build("/meet/private/list").navigation(RuntimeEnvironment.getApplication());
        Activity rooms = f.follow(null);
        f.settle();
        ListView list = rooms.findViewById(R.id.lv_private_meet_list);
        // Laying the list out creates its rows. The single room's personStatus 2 is expected to
        // read 可进入.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("可进入", ((TextView) list.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());
        list.getChildAt(0).findViewById(R.id.btn_apply).performClick();

        Activity call = f.follow(rooms);
        assertTrue(call instanceof MeettingConnectingActivity);
        f.settle();
        assertTrue(f.sent("api/conference/detail").get(0).query.contains("id=r1"));
        assertEquals("李四的私人会议室", ((TextView) call.findViewById(R.id.tv_back_title)).getText().toString());
        assertEquals("参会人员(2)", ((TextView) call.findViewById(R.id.tv_member_num)).getText().toString());
        android.view.ViewGroup frame = call.findViewById(R.id.jitsi_view);
        // The frame's last child is taken as the JitsiMeetView that joined; its joined options
        // record what was joined.
        JitsiMeetConferenceOptions joined = ((JitsiMeetView) frame.getChildAt(frame.getChildCount() - 1)).getJoinedOptions();
        assertNotNull(joined);
        // Expected room: the configured meeting server plus /room-r1, joined with video rather
        // than audio only.
        assertEquals("http://127.0.0.1:8098/meet/room-r1", joined.getRoom());
        assertFalse(joined.getAudioOnly());

        ListView chat = call.findViewById(R.id.chat_content_view);
        android.view.View row = null;
        // The history arrives after the screen opens, so up to ten rounds of settle and layout are
        // tried. The first row holding a chat_text view is kept; later ones are ignored.
        for (int i = 0; i < 10 && row == null; i++) {
            f.settle();
            chat.measure(0, 0);
            chat.layout(0, 0, 1080, 1920);
            for (int c = 0; c < chat.getChildCount(); c++) {
                if (chat.getChildAt(c).findViewById(R.id.chat_text) != null) {
                    row = row == null ? chat.getChildAt(c) : row;
                }
            }
        }
        assertNotNull("the room's message in the chat", row);
        assertEquals("请大家先看会议材料", ((TextView) row.findViewById(R.id.chat_text)).getText().toString());
        assertEquals("李四", ((TextView) row.findViewById(R.id.nick_name)).getText().toString());

        // on the phone's window, under 王五's request to join, both members' names and both messages show whole at once
        chat.requestLayout();
        f.settle();
        android.view.ViewGroup members = (android.view.ViewGroup) ((android.view.ViewGroup) call.findViewById(R.id.listview_members)).getChildAt(0);
        String whole = "";
        for (int c = 0; c < members.getChildCount(); c++) whole += whole(members.getChildAt(c).findViewById(R.id.member_name));
        for (int c = 0; c < chat.getChildCount(); c++) {
            whole += whole(chat.getChildAt(c).findViewById(R.id.nick_name)) + whole(chat.getChildAt(c).findViewById(R.id.chat_text));
        }
        // Expected concatenation: the member names 李四 and 张三, then each chat row's nick and text
        // in order. Any view clipped at its edge contributes nothing and breaks the match.
        assertEquals("李四张三李四请大家先看会议材料李四十点开始讨论", whole);

        // the controls under the meeting's view, 发消息 among them, and the input bar it opens
        assertTrue(UserTaps.inSight(call, "发消息"));
        UserTaps.tap(call, "发消息");
        assertTrue(UserTaps.inSight(call, "发送"));

        // 会议详情 asks for this meeting, lists its members and opens its materials
        UserTaps.tap(call, "会议详情");
        Activity info = f.follow(call);
        assertTrue(info instanceof MeetInfoActivity);
        f.settle();
        // Index 1 is the second detail request, so the call screen and the details screen each
        // fetch the meeting by id r1.
        assertTrue(f.sent("api/conference/detail").get(1).query.contains("id=r1"));
        assertTrue(UserTaps.inSight(info, "张三"));
        // The label must match exactly, including its mix of full-width and half-width
        // parentheses. The 1 matches the single material in the detail.
        UserTaps.tap(info, "会议资料（1)");
        assertTrue(f.follow(info) instanceof MeettingMaterialsActivity);
    }

    /** The view's text when it shows whole in its window as laid out now. */
    private static String whole(android.view.View view) {
        android.graphics.Rect shown = new android.graphics.Rect();
        // Returns the text only when the view exists, is at least partly visible, and its visible
        // rect is as tall as the view. A clipped or missing view yields "", which drops it from
        // the concatenated match. Width is not checked.
        return view != null && view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight() ? ((TextView) view).getText().toString() : "";
    }

    @Test
    public void startAnInstantMeeting() throws Exception {
        // The create reply is a bare JSON string, which must come back as the call intent's
        // meetingId.
        f.answer("ideal-new-org/api/conference/person/conference/create", "\"m9\"");
        // Microphone and camera are granted up front, so the flow finds both permissions already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);

        // The Video tab as the main screen holds it.
        AppCompatActivity main = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The AppCompat no-action-bar theme is set before the fragment is added, so the fragment's
        // views inflate under it.
        main.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        VideoFragment tab = VideoFragment.newInstance();
        // commitNow attaches the fragment synchronously, so its views exist before the tap.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        f.settle();

        UserTaps.tap(main, "随时会议");
        f.settle();
        // Exactly one create request per tap. The started intent is read from the shadow
        // application rather than followed, so no call screen is built.
        assertEquals(1, f.sent("api/conference/person/conference/create").size());
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MeettingConnectingActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("m9", call.getStringExtra("meetingId"));
        assertEquals(4, call.getIntExtra("mCallType", 0));
    }

    /** The meeting's settings, under their title 设置, name each switch: the one beside 锁定会议 locks the meeting. */
    @Test
    public void lockTheMeeting() throws Exception {
        // fullMute starts out true. The update must keep it true while adding lock.
        f.answer("ideal-new-org/api/conference/set/get", "{\"conferenceId\":\"m1\",\"fullMute\":true}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MeettingSettingActivity.class).putExtra("id", "m1");
        Activity settings = Robolectric.buildActivity(MeettingSettingActivity.class, intent).setup().get();
        f.settle();

        // the title bar, 设置, stands first, above the switches
        android.view.View title = UserTaps.find(settings.getWindow().getDecorView(), "设置");
        int[] at = new int[2], first = new int[2];
        title.getLocationInWindow(at);
        UserTaps.find(settings.getWindow().getDecorView(), "全员静音").getLocationInWindow(first);
        // The title's top must be above the first switch label's top; both positions go into the
        // message.
        assertTrue(at[1] + " / " + first[1], at[1] < first[1]);
        // The switch is taken as the second child of the row holding the 锁定会议 label, so this
        // relies on the row's child order.
        android.view.ViewGroup row = (android.view.ViewGroup) UserTaps.find(settings.getWindow().getDecorView(), "锁定会议").getParent();
        row.getChildAt(1).performClick();
        f.settle();
        String body = f.sent("api/conference/set/update").get(0).body;
        // The update body must carry lock true, the fetched fullMute true and the meeting's
        // conferenceId m1 together.
        assertTrue(body, body.contains("\"lock\":true") && body.contains("\"fullMute\":true") && body.contains("\"conferenceId\":\"m1\""));
    }
}
