/*
 * Looks up the contact with the given userId among the signed-in user's friends and lists their
 * nickname, optional remark and id on a simple page. A chat button opens the conversation.
 */
package com.sk.weichat.ui.other;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.sk.weichat.R;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.db.dao.FriendDao;
import com.sk.weichat.ui.SimplePage;
import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.ui.message.ChatActivity;

/**
 * A contact's basic info (extra "userId"): name, remark and id, and a button to chat.
 */
public class BasicInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout body = SimplePage.create(this, getString(R.string.basic_info_title));
        String userId = getIntent().getStringExtra("userId");
        // With no signed-in user there is no friend list to search, so the contact is treated as
        // unknown.
        Friend friend = coreManager.getSelf() == null ? null
                : FriendDao.getInstance().getFriend(coreManager.getSelf().getUserId(), userId);
        // An unknown contact shows only the raw id and no chat button.
        if (friend == null) {
            SimplePage.text(body, userId);
            return;
        }
        SimplePage.text(body, friend.getNickName());
        if (!TextUtils.isEmpty(friend.getRemarkName())) {
            // The remark line is added only when a remark is set.
            SimplePage.text(body, getString(R.string.basic_info_remark, friend.getRemarkName()));
        }
        SimplePage.text(body, getString(R.string.basic_info_id, friend.getUserId()));
        SimplePage.button(body, getString(R.string.basic_info_chat), v -> ChatActivity.start(this, friend));
    }
}
