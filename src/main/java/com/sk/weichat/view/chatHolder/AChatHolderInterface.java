package com.sk.weichat.view.chatHolder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import com.sk.weichat.R;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.broadcast.OtherBroadcast;
import com.sk.weichat.view.HeadView;

/**
 * One row of a chat's message list. The list creates a holder per row, sets the fields below,
 * inflates {@link #itemLayoutId(boolean)}, calls {@link #bind(View)} once and {@link #fillData}
 * for every message shown in the row. The row layout may hold the common views by these ids:
 * chat_head_iv (HeadView), nick_name, time_tv, tv_send_state, progress, unread_img_view; and
 * the clickable content as chat_warp_view.
 */
public abstract class AChatHolderInterface implements View.OnClickListener {

    /** What the list does for a row's clicks and image loads. */
    public interface ChatHolderListener {
        void onItemClick(View v, AChatHolderInterface holder, ChatMessage message);

        void onItemLongClick(View v, AChatHolderInterface holder, ChatMessage message);

        /** A scaled bitmap of a local image, or null. */
        Bitmap onLoadBitmap(String path, int width, int height);
    }

    public Context mContext;
    /** The whole row. */
    public View mItemView;
    /** The message's content area; clicks on it go to {@link #onRootClick(View)}. */
    public View mRootView;
    public boolean isMysend;
    /** True in a room (sic). */
    public boolean isGounp;
    public boolean isInterestGroup;
    public String mLoginUserId;
    public String mLoginNickName;
    /** The chat: the other user's id or the room's jid. */
    public String mToUserId;
    /** One's role in the room (1 owner, 2 manager, 3 member, 4 invisible, ...). */
    public int selfGroupRole;
    /** Word the list is searched for, highlighted in texts; may be null. */
    public String searchKey;
    /** The message shown. */
    public ChatMessage mdata;
    public HeadView mIvHead;
    public TextView mTvName;
    public TextView mTvTime;
    public TextView mTvSendState;
    public ProgressBar mSendingBar;
    public ImageView ivUnRead;
    public ChatHolderListener mHolderListener;
    /** All messages of the list, in chat order (an image opens among the chat's images). */
    public List<ChatMessage> chatMessages;

    /** A string of the app's resources. */
    protected String getString(int resId) {
        return mContext.getString(resId);
    }

    /** The row layout for one's own (isMysend) or others' messages. */
    public abstract int itemLayoutId(boolean isMysend);

    /** Finds the holder's own views in the row. */
    public abstract void initView(View view);

    /** Shows the message. */
    public abstract void fillData(ChatMessage message);

    /** The content area was clicked. */
    protected abstract void onRootClick(View v);

    /** Finds the common views of the inflated row, then the holder's own, and wires the clicks. */
    public void bind(View row) {
        mItemView = row;
        mIvHead = row.findViewById(R.id.chat_head_iv);
        mTvName = row.findViewById(R.id.nick_name);
        mTvTime = row.findViewById(R.id.time_tv);
        mTvSendState = row.findViewById(R.id.tv_send_state);
        mSendingBar = row.findViewById(R.id.progress);
        ivUnRead = row.findViewById(R.id.unread_img_view);
        mRootView = row.findViewById(R.id.chat_warp_view);
        initView(row);
        if (mRootView == null) {
            mRootView = row;
        }
        if (isOnClick()) {
            mRootView.setOnClickListener(this);
        }
        if (isLongClick()) {
            mRootView.setOnLongClickListener(v -> {
                if (mHolderListener != null) {
                    mHolderListener.onItemLongClick(v, this, mdata);
                }
                return true;
            });
        }
    }

    /** Shows a message in the row: the common parts (name, time, send state, unread mark), then the holder's. */
    public void show(ChatMessage message, String time) {
        mdata = message;
        if (mTvName != null) {
            mTvName.setText(message.getFromUserName());
            mTvName.setVisibility(isGounp && !isMysend ? View.VISIBLE : View.GONE);
        }
        showTime(time);
        if (mTvSendState != null) {
            mTvSendState.setVisibility(isMysend && message.getMessageState() == 2 ? View.VISIBLE : View.GONE);
        }
        if (mSendingBar != null) {
            mSendingBar.setVisibility(isMysend && message.getMessageState() == 0 ? View.VISIBLE : View.GONE);
        }
        if (ivUnRead != null) {
            ivUnRead.setVisibility(enableUnRead() && !isMysend && !message.isSendRead() ? View.VISIBLE : View.GONE);
        }
        fillData(message);
    }

    @Override
    public void onClick(View v) {
        onRootClick(v);
        if (mHolderListener != null) {
            mHolderListener.onItemClick(v, this, mdata);
        }
    }

    /** Shows the time above the row; null hides it. */
    public void showTime(String time) {
        if (mTvTime != null) {
            mTvTime.setText(time);
            mTvTime.setVisibility(time == null ? View.GONE : View.VISIBLE);
        }
    }

    /** True when the row shows as a normal message (with head and bubble). */
    public boolean enableNormal() {
        return true;
    }

    /** True when the row can be picked in multi-select. */
    public boolean enableSingleSelect() {
        return true;
    }

    /** True when the message can burn after reading. */
    public boolean enableFire() {
        return false;
    }

    /** True when opening the message sends a read receipt. */
    public boolean enableSendRead() {
        return false;
    }

    /** True when the row shows an unread mark until opened. */
    public boolean enableUnRead() {
        return false;
    }

    public boolean isLongClick() {
        return true;
    }

    public boolean isOnClick() {
        return true;
    }

    /** Marks a received message read and has the chat connection send its read receipt. */
    protected void sendReadMessage(ChatMessage message) {
        if (message == null || isMysend || message.isSendRead()) {
            return;
        }
        message.setSendRead(true);
        Intent intent = new Intent(OtherBroadcast.Read);
        intent.setPackage(mContext.getPackageName());
        Bundle bundle = new Bundle();
        bundle.putString("packetId", message.getPacketId());
        bundle.putString("msgFromUserId", message.getFromUserId());
        bundle.putBoolean("isGroup", isGounp);
        bundle.putString("friendId", mToUserId);
        bundle.putString("fromUserName", mLoginNickName);
        intent.putExtras(bundle);
        mContext.sendBroadcast(intent);
    }

    protected int dp2px(float dp) {
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }
}
