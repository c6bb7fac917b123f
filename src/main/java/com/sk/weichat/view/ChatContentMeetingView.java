package com.sk.weichat.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sk.weichat.MyApplication;
import com.sk.weichat.R;
import com.sk.weichat.bean.RoomMember;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.util.TimeUtils;
import com.sk.weichat.view.chatHolder.AChatHolderInterface;
import com.sk.weichat.view.chatHolder.ChatHolderFactory;
import com.sk.weichat.view.chatHolder.MeetingImageViewHolder;
import com.sk.weichat.view.chatHolder.MeetingTextViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The message list of a chat (one-to-one, room or meeting room): one row per message, one's own
 * on the right, with the sender's name in rooms, a time line when five minutes have passed, and
 * the send state of one's own messages. Texts, notices, instructions and notification cards show
 * through their chat holders (ChatHolderFactory); a meeting room shows texts and images through its
 * meeting rows, the host's marked. Earlier messages are loaded by pulling down.
 */
public class ChatContentMeetingView extends PullDownListView {
    private static final long TIME_GAP_SECONDS = 5 * 60;

    private List<ChatMessage> mData = new ArrayList<>();
    private final Adapter mAdapter = new Adapter();
    private String mToUserId;
    private String mRoomId;
    /** User id whose messages are marked (the meeting's host). */
    private String mMarkUserId;
    private List<RoomMember> mRoomMembers = new ArrayList<>();
    /** True (as in the meeting room) for the meeting rows of texts and images. */
    private boolean mMeeting = true;

    public ChatContentMeetingView(Context context) {
        this(context, null);
    }

    public ChatContentMeetingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDivider(null);
        setTranscriptMode(TRANSCRIPT_MODE_NORMAL);
        setAdapter(mAdapter);
    }

    public void setToUserId(String toUserId) {
        mToUserId = toUserId;
    }

    public void setRoomId(String roomId) {
        mRoomId = roomId;
    }

    /** The list's messages, oldest first; the caller adds to it and then notifies. */
    public void setData(List<ChatMessage> data) {
        mData = data == null ? new ArrayList<>() : data;
        mAdapter.notifyDataSetChanged();
    }

    /** False in an ordinary chat: texts and images get its rows, not the meeting room's. */
    public void setMeeting(boolean meeting) {
        mMeeting = meeting;
    }

    /** Marks the messages of this user (the meeting's host). */
    public void setMarkType(String userId) {
        mMarkUserId = userId;
        mAdapter.notifyDataSetChanged();
    }

    /** The room's members, whose room names are shown for their messages. */
    public void setRoomMemberList(List<RoomMember> members) {
        mRoomMembers = members == null ? new ArrayList<>() : members;
        mAdapter.notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
    }

    /** Redraws the list, scrolled to its end when scrollToBottom. */
    public void notifyDataSetInvalidated(boolean scrollToBottom) {
        mAdapter.notifyDataSetInvalidated();
        if (scrollToBottom && !mData.isEmpty()) {
            setSelection(mAdapter.getCount() - 1 + getHeaderViewsCount());
        }
    }

    /** Redraws the list, showing the message at position first (after loading earlier ones). */
    public void notifyDataSetInvalidated(int position) {
        mAdapter.notifyDataSetInvalidated();
        setSelection(Math.max(0, position) + getHeaderViewsCount());
    }

    /** True when the last message is in view, so a new one should scroll the list. */
    public boolean shouldScrollToBottom() {
        return getLastVisiblePosition() >= mAdapter.getCount() - 1 + getHeaderViewsCount() - 1;
    }

    private String nameOf(ChatMessage message) {
        for (RoomMember member : mRoomMembers) {
            if (TextUtils.equals(member.getUserId(), message.getFromUserId()) && !TextUtils.isEmpty(member.getCardName())) {
                return member.getCardName();
            }
        }
        return message.getFromUserName();
    }

    private boolean isMine(ChatMessage message) {
        return message.isMySend() || TextUtils.equals(message.getFromUserId(), MyApplication.getInstance().getSkUserId());
    }

    private class Adapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public ChatMessage getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        /** 1 for a message shown by a chat holder, 0 for a plain row. */
        @Override
        public int getItemViewType(int position) {
            return ChatHolderFactory.create(getItem(position).getType(), mMeeting) != null ? 1 : 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ChatMessage message = getItem(position);
            boolean mine = isMine(message);
            boolean showTime = position == 0 || message.getTimeSend() - getItem(position - 1).getTimeSend() > TIME_GAP_SECONDS;
            if (getItemViewType(position) == 1) {
                return holderRow(convertView, parent, message, mine,
                        showTime && message.getTimeSend() > 0 ? TimeUtils.getFriendlyTimeDesc(getContext(), message.getTimeSend()) : null);
            }
            View row = convertView != null ? convertView
                    : LayoutInflater.from(getContext()).inflate(R.layout.chat_message_row, parent, false);
            boolean tip = message.getType() == 10 || (message.getType() >= 900 && message.getType() < 1000);

            TextView time = row.findViewById(R.id.time_tv);
            time.setVisibility(showTime && message.getTimeSend() > 0 ? VISIBLE : GONE);
            time.setText(TimeUtils.getFriendlyTimeDesc(getContext(), message.getTimeSend()));

            LinearLayout bubbleRow = row.findViewById(R.id.chat_warp_view);
            TextView name = row.findViewById(R.id.nick_name);
            TextView content = row.findViewById(R.id.chat_text);
            TextView state = row.findViewById(R.id.tv_send_state);
            TextView tipView = row.findViewById(R.id.chat_tip);
            if (tip) {
                bubbleRow.setVisibility(GONE);
                tipView.setVisibility(VISIBLE);
                tipView.setText(message.getContent());
                return row;
            }
            tipView.setVisibility(GONE);
            bubbleRow.setVisibility(VISIBLE);
            bubbleRow.setGravity(mine ? Gravity.END : Gravity.START);
            name.setVisibility(!mine && (mRoomId != null) ? VISIBLE : GONE);
            name.setText(nameOf(message));
            if (TextUtils.equals(mMarkUserId, message.getFromUserId())) {
                name.setTextColor(0xFFEA5A11);
            } else {
                name.setTextColor(0xFF999999);
            }
            content.setText(ChatMessage.getSimpleContent(getContext(), message.getType(), message.getContent()));
            content.setBackgroundColor(mine ? 0xFFB8E0FF : 0xFFFFFFFF);
            if (mine && message.getMessageState() == 2) {
                state.setVisibility(VISIBLE);
                state.setText(R.string.chat_send_failed);
            } else if (mine && message.getMessageState() == 0) {
                state.setVisibility(VISIBLE);
                state.setText(R.string.chat_sending);
            } else {
                state.setVisibility(GONE);
            }
            return row;
        }

        /**
         * The row of a message its chat holder shows: the recycled row when its holder is of the
         * same kind and side, else a new holder and row; long presses go to the list's own.
         */
        private View holderRow(View convertView, ViewGroup parent, ChatMessage message, boolean mine, String time) {
            AChatHolderInterface holder = convertView == null ? null : (AChatHolderInterface) convertView.getTag();
            AChatHolderInterface fresh = ChatHolderFactory.create(message.getType(), mMeeting);
            if (holder == null || holder.getClass() != fresh.getClass() || holder.isMysend != mine) {
                holder = fresh;
                holder.mContext = getContext();
                holder.isMysend = mine;
                holder.isGounp = mRoomId != null;
                holder.mLoginUserId = MyApplication.getInstance().getSkUserId();
                holder.mToUserId = mToUserId;
                holder.selfGroupRole = 3;
                for (RoomMember member : mRoomMembers) {
                    if (TextUtils.equals(member.getUserId(), holder.mLoginUserId)) {
                        holder.selfGroupRole = member.getRole();
                    }
                }
                holder.mHolderListener = mHolderListener;
                convertView = LayoutInflater.from(getContext()).inflate(holder.itemLayoutId(mine), parent, false);
                holder.bind(convertView);
                convertView.setTag(holder);
            }
            holder.chatMessages = mData;
            holder.show(message, time);
            String identify = TextUtils.equals(mMarkUserId, message.getFromUserId()) ? "主持人" : null;
            if (holder instanceof MeetingTextViewHolder) {
                ((MeetingTextViewHolder) holder).setMarkType(identify);
            } else if (holder instanceof MeetingImageViewHolder) {
                ((MeetingImageViewHolder) holder).setMarkType(identify);
            }
            return convertView;
        }
    }

    /** What the holders' rows do on a click (their own action) and a long press (the list's menu). */
    private final AChatHolderInterface.ChatHolderListener mHolderListener = new AChatHolderInterface.ChatHolderListener() {
        @Override
        public void onItemClick(View v, AChatHolderInterface holder, ChatMessage message) {
        }

        @Override
        public void onItemLongClick(View v, AChatHolderInterface holder, ChatMessage message) {
            int index = mData.indexOf(message);
            if (index >= 0 && getOnItemLongClickListener() != null) {
                getOnItemLongClickListener().onItemLongClick(ChatContentMeetingView.this, holder.mItemView,
                        index + getHeaderViewsCount(), index);
            }
        }

        @Override
        public android.graphics.Bitmap onLoadBitmap(String path, int width, int height) {
            return android.graphics.BitmapFactory.decodeFile(path);
        }
    };
}
