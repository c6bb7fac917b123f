/*
 * Lets the user choose which members of a room to invite to a meeting. onCreate loads the room's
 * members from the local database, leaves out oneself, and fills a multiple-choice list whose
 * positions match mMembers index for index. The start button turns the checked positions into user
 * ids and posts MessageEventInitiateMeeting; either button closes the screen.
 */
package com.sk.weichat.call.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sk.weichat.R;
import com.sk.weichat.bean.RoomMember;
import com.sk.weichat.call.event.MessageEventInitiateMeeting;
import com.sk.weichat.db.dao.RoomMemberDao;
import com.sk.weichat.ui.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the room members to invite to a voice or video meeting and starts it (the main screen
 * opens the meeting and sends the invitations). Extras: "is_audio_conference", "voicejid" (the
 * room's jid), "roomid".
 */
public class JitsiInviteActivity extends BaseActivity {
    /**
     * Kept in the same order as the names shown, so a list position is also an index here.
     */
    private final List<RoomMember> mMembers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.call_screen);
        // The screen defaults to an audio meeting when the extra is missing.
        boolean isAudio = getIntent().getBooleanExtra("is_audio_conference", true);
        String roomId = getIntent().getStringExtra("roomid");
        // Null without a signed-in user; then no member that has a user id is left out.
        String me = coreManager.getSelf() == null ? null : coreManager.getSelf().getUserId();
        ((TextView) findViewById(R.id.call_title_tv)).setText(isAudio ? R.string.call_invite_voice : R.string.call_invite_video);
        ((TextView) findViewById(R.id.call_state_tv)).setText(R.string.call_pick_members);
        List<String> names = new ArrayList<>();
        for (RoomMember member : RoomMemberDao.getInstance().getRoomMember(roomId)) {
            if (!TextUtils.equals(member.getUserId(), me)) {
                mMembers.add(member);
                names.add(TextUtils.isEmpty(member.getCardName()) ? member.getUserName() : member.getCardName());
            }
        }
        ListView list = findViewById(R.id.call_member_list);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        TextView start = findViewById(R.id.call_accept_btn);
        start.setText(R.string.call_start_meeting);
        start.setOnClickListener(v -> {
            List<String> ids = new ArrayList<>();
            SparseBooleanArray checked = list.getCheckedItemPositions();
            for (int i = 0; i < mMembers.size(); i++) {
                // Positions that were never checked read as false from the SparseBooleanArray.
                if (checked.get(i)) {
                    ids.add(mMembers.get(i).getUserId());
                }
            }
            // With nothing checked, the screen stays open and repeats the prompt instead of
            // starting an empty meeting.
            if (ids.isEmpty()) {
                showToast(R.string.call_pick_members);
                return;
            }
            EventBus.getDefault().post(new MessageEventInitiateMeeting(isAudio, ids));
            finish();
        });
        findViewById(R.id.call_hangup_btn).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.call_hangup_btn)).setText(R.string.call_cancel);
    }
}
