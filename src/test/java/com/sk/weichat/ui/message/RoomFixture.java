package com.sk.weichat.ui.message;

import com.sk.weichat.bean.Friend;
import com.sk.weichat.db.dao.FriendDao;

import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.jivesoftware.smackx.xdata.Form;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Resourcepart;

import java.util.UUID;

/** A room made by another member on prosody, and the server's answer and the app's row for it. */
final class RoomFixture {
    final String jid = UUID.randomUUID().toString().replace("-", "");
    final MultiUserChat muc;

    RoomFixture(XMPPTCPConnection owner, String ownerId) throws Exception {
        muc = MultiUserChatManager.getInstanceFor(owner).getMultiUserChat(JidCreate.entityBareFrom(jid + "@conference.localhost"));
        muc.create(Resourcepart.from(ownerId));
        Form form = muc.getConfigurationForm().createAnswerForm();
        form.setAnswer("muc#roomconfig_persistentroom", true);
        muc.sendConfigurationForm(form);
    }

    /** ROOM_GET's answer: the room, oneself (role 3) and the owner (role 1). */
    String roomGet(String me, String meName, String owner, String ownerName) {
        return "{\"id\":\"room-1\",\"jid\":\"" + jid + "\",\"name\":\"项目组\",\"talkTime\":0,"
                + "\"member\":{\"userId\":\"" + me + "\",\"nickName\":\"" + meName + "\",\"role\":3,\"talkTime\":0},"
                + "\"members\":[{\"userId\":\"" + owner + "\",\"nickName\":\"" + ownerName + "\",\"role\":1},"
                + "{\"userId\":\"" + me + "\",\"nickName\":\"" + meName + "\",\"role\":3}]}";
    }

    /** The room as the room list stores it for the user. */
    void storeFor(String me) {
        Friend row = new Friend();
        row.setOwnerId(me);
        row.setUserId(jid);
        row.setNickName("项目组");
        row.setRoomId("room-1");
        row.setRoomFlag(1);
        row.setStatus(2);
        FriendDao.getInstance().createOrUpdateFriend(row);
    }
}
