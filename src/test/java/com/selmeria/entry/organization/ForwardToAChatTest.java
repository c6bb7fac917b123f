package com.selmeria.entry.organization;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.selmeria.entry.gwy.R;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.db.dao.FriendDao;
import com.sk.weichat.util.TimeUtils;
import com.sk.weichat.xmpp.CoreService;
import com.sk.weichat.xmpp.ImSession;
import com.syderen.contacts.OfficeFixture;
import com.syderen.contacts.bean.MeettingFileBean;
import com.syderen.meetting.MeettingNewMaterialsActivity;

import org.jivesoftware.smack.chat2.ChatManager;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 153: sharing a meeting material opens the chat chooser (/org/transmit) with the file as the
 * message; the user ticks a recent chat, confirms, and the file message reaches that contact over
 * the IM server.
 */
@RunWith(RobolectricTestRunner.class)
public class ForwardToAChatTest {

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
    public void shareAMaterialIntoAChat() throws Exception {
        ImSession.ensureProsody();
        String me = ImSession.newAccount("a");
        String other = ImSession.newAccount("b");
        CoreService service = ImSession.signIn(me, "张三");
        XMPPTCPConnection phone = ImSession.otherPhone(other);
        try {
            List<String> received = new CopyOnWriteArrayList<>();
            ChatManager.getInstanceFor(phone).addIncomingListener((from, message, c) -> received.add(message.getBody()));
            // A recent chat with the other account.
            Friend friend = new Friend();
            friend.setOwnerId(me);
            friend.setUserId(other);
            friend.setNickName("李华");
            friend.setContent("好的");
            friend.setTimeSend(TimeUtils.sk_time_current_time());
            FriendDao.getInstance().createOrUpdateFriend(friend);

            // The meeting's materials as the meeting's detail opens them (forwarding allowed).
            AppCompatActivity detail = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            ArrayList<MeettingFileBean> files = new ArrayList<>();
            files.add(new MeettingFileBean("f1", "排期表.xlsx", 4096L, "http://127.0.0.1:8098/files/paiqi.xlsx"));
            MeettingNewMaterialsActivity.gotoActivity(detail, 0, "m1", files, 1, true);
            Activity materials = OfficeFixture.laidOut(f.follow(detail));
            RecyclerView rows = materials.findViewById(R.id.rv_data);
            OfficeFixture.laidOut(materials);
            rows.getChildAt(0).findViewById(R.id.iv_more).performClick();
            AlertDialog sheet = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("分享", sheet.getListView().getAdapter().getItem(0).toString());
            sheet.getListView().performItemClick(null, 0, 0);

            Activity chooser = f.follow(materials);
            assertTrue(chooser instanceof TransmitSelectChatActivity);
            RecyclerView chats = chooser.findViewById(R.id.rv);
            OfficeFixture.laidOut(chooser);
            assertEquals("李华", ((TextView) chats.getChildAt(0).findViewById(com.selmeria.affair.R.id.name)).getText().toString());
            chats.getChildAt(0).performClick();
            assertEquals("已选择：(1人)", ((TextView) chooser.findViewById(R.id.tv_select_count)).getText().toString());
            chooser.findViewById(R.id.tv_submit).performClick();
            Dialog confirm = ShadowDialog.getLatestDialog();
            assertEquals("发送给：李华", ((TextView) confirm.findViewById(R.id.message)).getText().toString());
            confirm.findViewById(R.id.confirm_btn).performClick();

            ImSession.waitFor("the file to reach the other account", () -> received.stream()
                    .anyMatch(b -> JSON.parseObject(b).getIntValue("type") == 9
                            && "http://127.0.0.1:8098/files/paiqi.xlsx".equals(JSON.parseObject(b).getString("content"))));
        } finally {
            phone.disconnect();
            service.onDestroy();
        }
    }
}
