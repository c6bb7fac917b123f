/*
 * Checks that unsent text in a one-to-one chat survives leaving and reopening the chat, and that
 * sending it clears it. The friend row is stored first. A chat is then opened, typed into and
 * fully destroyed, and the draft is read through DraftUtils. A second chat instance on the same
 * friend is checked for the restored text.
 */
package com.sk.weichat.ui.message;

import android.content.Intent;
import android.widget.EditText;

import com.sk.weichat.MyApplication;
import com.sk.weichat.R;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.db.dao.FriendDao;
import com.sk.weichat.util.DraftUtils;
import com.sk.weichat.xmpp.CoreService;
import com.sk.weichat.xmpp.ImSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

/**
 * Job: drafts. Text typed in a chat and left unsent is kept when the chat is left and is back in
 * the input when the chat is opened again; sending it clears the draft.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatDraftsTest {

    /**
     * Builds the chat for the friend and runs it through setup(), so it is created, started and
     * resumed.
     */
    private static ActivityController<ChatActivity> open(Friend friend) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        intent.putExtra("friend", friend);
        return Robolectric.buildActivity(ChatActivity.class, intent).setup();
    }

    @Test
    public void chatDrafts() throws Exception {
        ImSession.ensureProsody();
        String me = ImSession.newAccount("a");
        String other = ImSession.newAccount("b");
        CoreService service = ImSession.signIn(me, "张明");
        try {
            Friend friend = new Friend();
            friend.setOwnerId(me);
            friend.setUserId(other);
            friend.setNickName("李华");
            FriendDao.getInstance().createOrUpdateFriend(friend);

            ActivityController<ChatActivity> first = open(friend);
            ((EditText) first.get().findViewById(R.id.chat_edit)).setText("周五前把报告");
            // The draft is saved as the chat goes through pause, stop and destroy, so it is read
            // only after destroy.
            first.pause().stop().destroy();
            assertEquals("周五前把报告", DraftUtils.getContent(MyApplication.getInstance().getSkUserId(), other));

            ActivityController<ChatActivity> again = open(friend);
            EditText edit = again.get().findViewById(R.id.chat_edit);
            assertEquals("周五前把报告", edit.getText().toString());
            edit.append("交上来");
            again.get().findViewById(R.id.send_btn).performClick();
            again.pause().stop().destroy();
            // After sending, the stored draft is the empty string, not null.
            assertEquals("", DraftUtils.getContent(me, other));
        } finally {
            service.onDestroy();
        }
    }
}
