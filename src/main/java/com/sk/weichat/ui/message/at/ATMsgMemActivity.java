package com.sk.weichat.ui.message.at;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selmeria.http.GsonUtil;
import com.sk.weichat.R;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.ui.message.at.model.ATMember;
import com.sk.weichat.ui.message.at.model.ATMemberList;
import com.sk.weichat.ui.message.at.util.ATTimeUtil;
import com.sk.weichat.ui.message.at.view.CustomTabAT;

import java.util.ArrayList;
import java.util.List;

/**
 * 群里一条 @ 消息的已读 / 未读成员。extras: ROOM_JID, MESSAGE_ID, type（1 已读, 2 未读）；
 * 消息由 ATMsgMPresenter 传来，成员取自它的 readUnReadMembers。
 */
@Route(path = "/chat/group/message_at_status")
public class ATMsgMemActivity extends BaseActivity {

    private final List<ATMember> mReadMembers = new ArrayList<>();
    private final List<ATMember> mUnReadMembers = new ArrayList<>();
    private final List<ATMember> mShown = new ArrayList<>();
    private double mTimeSend;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_at_msg_mem);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        findViewById(R.id.iv_title_left).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title_center)).setText("消息接收人列表");

        ChatMessage message = ATMsgMPresenter.getTargetMessage();
        String messageId = getIntent().getStringExtra("MESSAGE_ID");
        if (message != null && (TextUtils.isEmpty(messageId) || messageId.equals(message.getPacketId()))) {
            mTimeSend = message.getDoubleTimeSend();
            ATMemberList list = GsonUtil.buildGson().fromJson(message.getReadUnReadMembers(), ATMemberList.class);
            if (list != null) {
                if (list.getReadMembers() != null) mReadMembers.addAll(list.getReadMembers());
                if (list.getUnReadMembers() != null) mUnReadMembers.addAll(list.getUnReadMembers());
            }
        }

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView tv = new TextView(parent.getContext());
                tv.setPadding(40, 30, 40, 30);
                tv.setTextColor(0xFF333333);
                return new RecyclerView.ViewHolder(tv) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ATMember member = mShown.get(position);
                String text = member.getNickname();
                if (member.getReadTime() > 0 && mTimeSend > 0) {
                    text = text + "  " + ATTimeUtil.getElapseATTime(member.getReadTime() - (long) (mTimeSend * 1000));
                }
                ((TextView) holder.itemView).setText(text);
            }

            @Override
            public int getItemCount() {
                return mShown.size();
            }
        };
        recyclerView.setAdapter(mAdapter);

        CustomTabAT tab = findViewById(R.id.tab_at);
        tab.setOnSelectChangeListener(this::show);
        boolean read = getIntent().getIntExtra("type", 1) == 1;
        tab.changeSelectStatus(read);
        show(read);
    }

    private void show(boolean read) {
        mShown.clear();
        mShown.addAll(read ? mReadMembers : mUnReadMembers);
        mAdapter.notifyDataSetChanged();
    }
}
