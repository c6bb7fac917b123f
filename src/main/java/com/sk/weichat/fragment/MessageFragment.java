package com.sk.weichat.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sk.weichat.MyApplication;
import com.sk.weichat.R;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.broadcast.MsgBroadcast;
import com.sk.weichat.db.dao.FriendDao;
import com.sk.weichat.ui.message.ChatActivity;
import com.sk.weichat.ui.message.MucChatActivity;
import com.sk.weichat.util.DraftUtils;
import com.sk.weichat.util.TimeUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The conversation list: every chat of the signed-in user that has a message, pinned ones first,
 * then newest first, with its last message (or draft), time and unread count; plus the app's own
 * entries (message assistant, step counter). Redrawn whenever MsgBroadcast announces a change.
 */
public class MessageFragment extends Fragment {
    private static final String TYPE_STEP_COUNTER = "TYPE_STEP_COUNTER";
    private static final String TYPE_ASSISTANT = "TYPE_ASSISTANT";
    /** roomFlag of the app's own entries. */
    private static final int FLAG_APP_ENTRY = 3;

    /** What the host page does when the list changes. */
    public interface RefreshCallBack {
        /** The list has loaded: the host reloads its data (the app's own entries among them). */
        void onRefresh();

        /** The total of unread messages changed. */
        void updateWorkMsgNum(int unReadNum);
    }

    private RefreshCallBack mCallBack;
    private ListView mListView;
    private TextView mEmptyView;
    private final List<Friend> mFriends = new ArrayList<>();
    private final Adapter mAdapter = new Adapter();
    private int mLastUnreadPosition = -1;

    public MessageFragment() {
    }

    public MessageFragment(RefreshCallBack callBack) {
        mCallBack = callBack;
    }

    private final BroadcastReceiver mUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        mListView = view.findViewById(R.id.message_list);
        mEmptyView = view.findViewById(R.id.message_empty_tv);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener((parent, v, position, id) -> open(mFriends.get(position)));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction(MsgBroadcast.ACTION_MSG_UI_UPDATE);
        filter.addAction(MsgBroadcast.ACTION_MSG_NUM_RESET);
        ContextCompat.registerReceiver(requireContext(), mUpdateReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        if (mCallBack != null) {
            mCallBack.onRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onDestroyView() {
        requireContext().unregisterReceiver(mUpdateReceiver);
        super.onDestroyView();
    }

    private static String owner() {
        return MyApplication.getInstance().getSkUserId();
    }

    /** Reloads the chats and tells the host the unread total. */
    private void refresh() {
        String owner = owner();
        mFriends.clear();
        if (owner != null) {
            mFriends.addAll(FriendDao.getInstance().getNearlyFriendMsg(owner));
        }
        mAdapter.notifyDataSetChanged();
        if (mEmptyView != null) {
            mEmptyView.setVisibility(mFriends.isEmpty() ? View.VISIBLE : View.GONE);
        }
        if (mCallBack != null) {
            mCallBack.updateWorkMsgNum(FriendDao.getInstance().getMsgUnReadNumTotal(owner));
        }
    }

    private void open(Friend friend) {
        if (friend.getRoomFlag() == FLAG_APP_ENTRY) {
            switch (friend.getUserId()) {
                case TYPE_ASSISTANT:
                    ARouter.getInstance().build("/contacts/gwy_activity_assistant").navigation(getContext());
                    break;
                case "TYPE_NOTIFICATION":
                    ARouter.getInstance().build("/notify/activity_notification").navigation(getContext());
                    break;
                case "TYPE_NOTICE_LIST":
                    ARouter.getInstance().build("/notify/activity_notice_list").navigation(getContext());
                    break;
                case "TYPE_NEED_DEAL_LIST":
                    ARouter.getInstance().build("/affairs/activity_need_deal_list").withString("back_title", "消息").navigation(getContext());
                    break;
                case "TYPE_COMMAND_LIST":
                    ARouter.getInstance().build("/gwyattend/gwy_activity_my_command_list").navigation(getContext());
                    break;
                default:
                    break;
            }
            return;
        }
        if (friend.getRoomFlag() != 0) {
            MucChatActivity.start(requireContext(), friend);
        } else {
            ChatActivity.start(requireContext(), friend);
        }
    }

    /** Adds or updates the entry of today's steps. */
    public void addOrUpdateStepCounter() {
        appEntry(TYPE_STEP_COUNTER, getString(R.string.message_step_counter), getString(R.string.message_step_counter_tip), 0);
    }

    /** Adds or updates the message assistant's entry from its detail (content, unReadNum, timeSend). */
    public void addAssistant(JSONObject assistant) {
        String content = assistant == null ? "" : assistant.optString("content", "");
        int unread = assistant == null ? 0 : assistant.optInt("unReadNum", 0);
        appEntry(TYPE_ASSISTANT, getString(R.string.message_assistant), content, unread);
    }

    private void appEntry(String userId, String name, String content, int unread) {
        String owner = owner();
        if (owner == null) {
            return;
        }
        Friend friend = FriendDao.getInstance().getFriend(owner, userId);
        if (friend == null) {
            friend = new Friend();
            friend.setOwnerId(owner);
            friend.setUserId(userId);
            friend.setRoomFlag(FLAG_APP_ENTRY);
            friend.setStatus(2);
        }
        friend.setNickName(name);
        friend.setContent(content);
        friend.setUnReadNum(unread);
        if (friend.getTimeSend() == 0) {
            friend.setTimeSend(TimeUtils.sk_time_current_time());
        }
        FriendDao.getInstance().createOrUpdateFriend(friend);
        if (isAdded()) {
            refresh();
        }
    }

    /** Scrolls to the next chat with unread messages (round the list). */
    public void unreadMsgToTop() {
        if (mListView == null || mFriends.isEmpty()) {
            return;
        }
        for (int i = 1; i <= mFriends.size(); i++) {
            int position = (mLastUnreadPosition + i) % mFriends.size();
            if (mFriends.get(position).getUnReadNum() > 0) {
                mLastUnreadPosition = position;
                mListView.setSelection(position);
                return;
            }
        }
    }

    private class Adapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mFriends.size();
        }

        @Override
        public Friend getItem(int position) {
            return mFriends.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_list, parent, false);
            Friend friend = getItem(position);
            String name = TextUtils.isEmpty(friend.getRemarkName()) ? friend.getNickName() : friend.getRemarkName();
            ((TextView) row.findViewById(R.id.nick_name)).setText(name);
            TextView content = row.findViewById(R.id.content_tv);
            String draft = DraftUtils.getContent(owner(), friend.getUserId());
            if (!TextUtils.isEmpty(draft)) {
                content.setText(getString(R.string.message_draft, draft));
            } else {
                content.setText(friend.getContent());
            }
            ((TextView) row.findViewById(R.id.time_tv)).setText(friend.getTimeSend() > 0
                    ? TimeUtils.getFriendlyTimeDesc(parent.getContext(), friend.getTimeSend()) : "");
            TextView unread = row.findViewById(R.id.num_tv);
            unread.setVisibility(friend.getUnReadNum() > 0 ? View.VISIBLE : View.GONE);
            unread.setText(friend.getUnReadNum() > 99 ? "99+" : String.valueOf(friend.getUnReadNum()));
            row.setBackgroundColor(friend.getTopTime() > 0 ? 0xFFF2F2F2 : 0xFFFFFFFF);
            return row;
        }
    }
}
