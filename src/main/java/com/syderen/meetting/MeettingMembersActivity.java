/*
 * Shows the attendees of one meeting, grouped by response status. The activity is started with the
 * meeting id as an extra, builds its views, and calls getData, which fetches the meeting details
 * and stores them in data before calling updateUI. updateUI shows the remind action only to the
 * organizer, fills a horizontal strip with five status headers and their counts, and fills the
 * member grid with the confirmed list. Tapping a header calls showView, which replaces userList;
 * MemberAdapter reads that field on every call, so the grid shows whichever status list was chosen
 * last.
 */
package com.syderen.meetting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syderen.contacts.bean.MeettingDetailBean;
import com.syderen.contacts.bean.MeettingMemberBean;
import com.syderen.meetting.model.MemberHead;
import com.selmeria.bean.LoginInfoBean;
import com.selmeria.common.view.RoundImageView;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.sk.weichat.R;
import com.sk.weichat.helper.AvatarHelper;
import com.sk.weichat.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeettingMembersActivity extends BaseActivity {
    RelativeLayout rl_empty;
    String meetingId;
    boolean showDot = false;
    private GridView grid_group_members;
    List<MeettingMemberBean> userList = new ArrayList<>();
    /**
     * Stays null until the detail request succeeds, and updateUI returns early while it is null.
     */
    MeettingDetailBean data;

    public static void gotoActivity(Activity activity, String id) {
        Intent intent = new Intent(activity, MeettingMembersActivity.class);
        // The key "id" must match the one onCreate reads back into meetingId.
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gwy_activity_meetting_members);
        if (getIntent() != null) {
            meetingId = getIntent().getStringExtra("id");
        }
        tv_members_num = findViewById(R.id.tv_members_num);
        rl_empty = findViewById(R.id.rl_empty);
        rvHorizontalView = (RecyclerView) findViewById(R.id.rv_horizontal_view);
        rvHorizontalView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        grid_group_members = findViewById(R.id.grid_group_members);
        TextView tv_back = (TextView) findViewById(R.id.tv_back);
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText("参会人员");
        tv_back.setText("");
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The grid adapter is created before getData because the request callback ends in showView
        // and notifyDataSetChanged on mMemberAdapter.
        mMemberAdapter = new MemberAdapter();
        grid_group_members.setAdapter(mMemberAdapter);

        getData();
    }

    private void sendRemind() {
        Map<String, String> params = new HashMap<>();
        params.put("id", meetingId);
        // The meeting id is posted as a form field; success shows a fixed toast and an error shows
        // the server's message.
        HttpManager.doPostForm("ideal-new-org/api/conference/remind", params, new RxCallback(this, false) {
            @Override
            public void onSuccess(RxResult rxResult) {
                showToast("提醒成功");
            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * 初始化空视图
     */
    public void showEmptyPage(int size) {
        if (size > 0) {
            rl_empty.setVisibility(View.GONE);
        } else {
            rl_empty.setVisibility(View.VISIBLE);
        }
    }

    TextView tv_members_num;

    private void updateUI() {
        if (data == null) {
            return;
        }
        TextView tv_title_right = findViewById(R.id.tv_title_right);
        // The title's right-hand action is shown only when the organizer's userId equals the
        // logged-in user's; the click handler is attached either way, but it can only be reached
        // while the container is visible.
        if (data.getOrganizer().getUserId().equals(LoginInfoBean.getInstance().getUserId())) {
            findViewById(R.id.layout_title_right_text).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.layout_title_right_text).setVisibility(View.GONE);
        }
        tv_title_right.setText("发送提醒");
        tv_title_right.setOnClickListener(v -> {
            sendRemind();
        });

        // Without a must-attend list the method stops here, so the headers and grid are not filled
        // and the empty view keeps its state.
        List<MeettingMemberBean> mustMembers = data.getMustMember();
        if (mustMembers == null) {
            return;
        }
        // The total counts the must-attend list, which is separate from the five status lists
        // below and need not equal their sum.
        tv_members_num.setText("总人数 (" + mustMembers.size() + ")");
        List<MemberHead> memberHeads = new ArrayList<>();
        // The order of these five headers must match the positions 0 to 4 in the click switch; the
        // third and fourth carry true, which turns their counts red.
        memberHeads.add(new MemberHead("已确认", getSize(data.getConfirmMember()), false));
        memberHeads.add(new MemberHead("未响应", getSize(data.getUnConfirmMember()), false));
        memberHeads.add(new MemberHead("已拒绝", getSize(data.getDenyMember()), true));
        memberHeads.add(new MemberHead("已请假", getSize(data.getLeaveMember()), true));
        memberHeads.add(new MemberHead("未读", getSize(data.getUnViewMember()), false));

        MemberHeadAdapter adapter = new MemberHeadAdapter();
        adapter.setNewInstance(memberHeads);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                switch (position) {
                    case 0:
                        showView(data.getConfirmMember());
                        break;
                    case 1:
                        showView(data.getUnConfirmMember());
                        break;
                    case 2:
                        showView(data.getDenyMember());
                        break;
                    case 3:
                        showView(data.getLeaveMember());
                        break;
                    case 4:
                        showView(data.getUnViewMember());
                        break;
                }
            }
        });
        rvHorizontalView.setAdapter(adapter);
        // The grid starts on the confirmed list, matching the first header.
        showView(data.getConfirmMember());
        mMemberAdapter.notifyDataSetChanged();
    }

    private void showView(List<MeettingMemberBean> datas) {
        // A fresh list is assigned rather than cleared, which works because MemberAdapter reads
        // the userList field on each call, not a stored reference.
        userList = new ArrayList<>();
        if (datas != null) {
            for (MeettingMemberBean item : datas) {
                // Setting type to 2 changes the beans held in data, so every shown row takes the
                // red dot branch in getView, whatever its earlier type was.
                item.type = 2;
                userList.add(item);
            }
        }
        mMemberAdapter.notifyDataSetChanged();
        showEmptyPage(userList.size());
    }

    private int getSize(List<MeettingMemberBean> list) {
        // Missing status lists count as 0 in the headers and give an empty grid in showView.
        return list == null ? 0 : list.size();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void getData() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", meetingId);
        HttpManager.doGet("ideal-new-org/api/conference/detail", params, new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult rxResult) {
                // Each successful response replaces data and rebuilds the header adapter from
                // scratch in updateUI.
                MeettingDetailBean data = rxResult.getData(MeettingDetailBean.class);
                MeettingMembersActivity.this.data = data;
                updateUI();
            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }
        });
    }

    private class MemberAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return userList.size();
        }

        @Override
        public MeettingMemberBean getItem(int position) {
            return userList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                // The row is inflated without a parent, so attachToRoot has no effect and the
                // inflated view is returned as is.
                convertView = LayoutInflater.from(MeettingMembersActivity.this).inflate(R.layout.gwy_item_meetting_member, null, true);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final MeettingMemberBean info = getItem(position);

            AvatarHelper.getInstance().displayAvatar(info.getName(), info.getSkUserId(), holder.member_avatar, true, true);
            holder.member_name.setText(info.getName());

            // Types 2 and 3 get a red dot, 1 green, and any other value grey.
            if (info.type == 2 || info.type == 3) {//红色
                holder.owner_icon.setBackgroundResource(R.drawable.dot_red_remind_shape);
            } else if (info.type == 1) {//绿色
                holder.owner_icon.setBackgroundResource(R.drawable.dot_green_remind_shape);
            } else {
                holder.owner_icon.setBackgroundResource(R.drawable.dot_grey_remind_shape);
            }
            // While showDot is false the dot is hidden, whatever colour was picked above.
            if (!showDot) {
                holder.owner_icon.setVisibility(View.GONE);
            }
            return convertView;
        }

        class ViewHolder {
            RoundImageView member_avatar;
            View owner_icon;
            TextView member_name;

            public ViewHolder(View view) {
                member_avatar = view.findViewById(R.id.member_avatar);
                owner_icon = view.findViewById(R.id.owner_icon);
                member_name = view.findViewById(R.id.member_name);
            }
        }
    }

    private MemberAdapter mMemberAdapter;

    private RecyclerView rvHorizontalView;

    private class MemberHeadAdapter extends BaseQuickAdapter<MemberHead, BaseViewHolder> {
        public MemberHeadAdapter() {
            super(R.layout.item_member_head);
        }

        @Override
        protected void convert(BaseViewHolder helper, MemberHead item) {
            // The count is turned into a string before setText, since an int argument would be
            // read as a resource id.
            helper.setText(R.id.tv_name, item.getTitle()).setText(R.id.tv_num, item.getSize() + "");
            if (item.isRed()) {
                ((TextView) helper.getView(R.id.tv_num)).setTextColor(getColor(R.color.red_text));
            } else {
                ((TextView) helper.getView(R.id.tv_num)).setTextColor(getColor(R.color.color_black_999999));
            }
            // The last header in the adapter's data gets no trailing view_notify view; every other
            // header shows it.
            if (item.equals(getData().get(getData().size() - 1))) {
                helper.setVisible(R.id.view_notify, false);
            } else {
                helper.setVisible(R.id.view_notify, true);
            }
        }
    }
}
