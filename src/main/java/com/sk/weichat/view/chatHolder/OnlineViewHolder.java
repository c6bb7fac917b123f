/*
 * Shows a live-broadcast invitation. Its content is parsed into a BroadcastBean, and the tip shows
 * the webcast name. Tapping opens the online detail page for that webcast unless the current user
 * is the organizer. A long click goes to the holder listener, and a root click sends a read
 * receipt and hides the unread dot.
 */
package com.sk.weichat.view.chatHolder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selmeria.bean.UserInfoBean;
import com.selmeria.common.utils.JsonUtil;
import com.sk.weichat.R;
import com.sk.weichat.bean.BroadcastBean;
import com.sk.weichat.bean.message.ChatMessage;

public class OnlineViewHolder extends AChatHolderInterface {

    TextView tv_tips;
    LinearLayout ll_meeting;
    RelativeLayout rl_root;

    @Override
    public int itemLayoutId(boolean isMySend) {
        return isMySend ? R.layout.chat_from_item_meeting : R.layout.chat_to_item_meeting;
    }

    @Override
    public void initView(View view) {
        tv_tips = view.findViewById(R.id.tv_tips);
        mRootView = view.findViewById(R.id.chat_warp_view);
        rl_root = view.findViewById(R.id.rl_root);
        ll_meeting = view.findViewById(R.id.ll_meeting);
    }

    @Override
    public void fillData(ChatMessage message) {
        String groupMeeting = message.getContent();
        // The bean is captured by the click listener below, so it must be parsed on every bind.
        BroadcastBean broadcastBean = JsonUtil.getInstance().json2T(groupMeeting, BroadcastBean.class);
        tv_tips.setText("邀请您观看直播：" + broadcastBean.getWebCastName());
        ll_meeting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the organizer id matches the current user's id, the tap does nothing.
                if (broadcastBean.getOrganizerSkUserId().equals(UserInfoBean.getInstance().getSkUserId())) {
                    // 保留这个属性，如果是自己就不用 跳转了
                } else {
                    // Detail type 2 and the webcast id are passed as extras.
                    ARouter.getInstance().build("/online/detail").
                            withInt("EXTRA_ONLINE_DETAIL_TYPE", 2).
                            withString("EXTRA_ONLINE_DETAIL_ID", broadcastBean.getWebCastId())
                            .navigation(mContext);
                }
            }
        });
        ll_meeting.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // OnlineViewHolder.this is needed because plain this inside the anonymous listener
                // is the listener itself.
                mHolderListener.onItemLongClick(v, OnlineViewHolder.this, mdata);
                return true;
            }
        });
    }

    @Override
    protected void onRootClick(View view) {
        // Marks the message read and clears the unread dot at once, without waiting for a refresh.
        sendReadMessage(mdata);
        ivUnRead.setVisibility(View.GONE);
    }

    @Override
    public boolean enableUnRead() {
        return true;
    }
}
