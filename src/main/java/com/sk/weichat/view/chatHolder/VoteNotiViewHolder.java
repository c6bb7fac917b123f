/*
 * Renders a chat message whose content is vote data as JSON. initView binds the title, creator and
 * end-time views, then fillData parses the content into a VoteMessageBean, fills those views, and
 * makes the item open the vote detail route by id. initView must run before fillData, which writes
 * to the fields it sets.
 */
package com.sk.weichat.view.chatHolder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.selmeria.utils.DateHelper;
import com.selmeria.utils.ToastUtil;
import com.selmeria.utils.ViewUtils;
import com.sk.weichat.R;
import com.sk.weichat.bean.VoteMessageBean;
import com.sk.weichat.bean.message.ChatMessage;

public class VoteNotiViewHolder extends AChatHolderInterface {
    private TextView tvVoteName;
    private TextView tvVoteUser;
    private TextView tvVoteTime;
    private View itemView;

    @Override
    public int itemLayoutId(boolean isMysend) {
        // When isMysend is true the from layout is chosen, otherwise the to layout.
        int layoutId;
        if (isMysend)
            layoutId = R.layout.chat_from_item_vote_notification;
        else
            layoutId = R.layout.chat_to_item_vote_notification;
        return layoutId;
    }

    @Override
    public void initView(View view) {
        itemView = view.findViewById(R.id.ll_item);
        tvVoteName = view.findViewById(R.id.tv_vote_name);
        tvVoteUser = view.findViewById(R.id.tv_vote_user);
        tvVoteTime = view.findViewById(R.id.tv_vote_time);
    }

    @Override
    public void fillData(final ChatMessage message) {
        // Empty content skips parsing, leaving the texts and click listener untouched.
        if(!TextUtils.isEmpty(message.getContent())){
            try {
                VoteMessageBean bean = GsonUtils.fromJson(message.getContent(), VoteMessageBean.class);

                tvVoteName.setText(bean.getTitle());
                tvVoteUser.setText(bean.getCreateUserName());
                // Reads the end time in the ISO-style pattern and rewrites it as month, day, hour
                // and minute.
                String dateStr = DateHelper.formatDate(bean.getEndTime(), "yyyy-MM-dd'T'HH:mm:ss","MM月dd日 HH:mm");
                tvVoteTime.setText(dateStr);

                // The listener captures this bean, so each fill replaces the previous target.
                itemView.setOnClickListener(view ->{
                    if(ViewUtils.isFastClick()) return;
                    // A missing vote id shows a toast instead of navigating.
                    if(TextUtils.isEmpty(bean.getVoteId())){
                        ToastUtil.showToast(mContext, "数据异常");
                        return;
                    }
                    ARouter.getInstance().build("/vote/vote_detail")
                            .withString("id",bean.getVoteId())
                            .navigation();
                });
            }catch (Exception e){
                // Any parse or format failure is printed; views set before the failure keep their
                // new values.
                e.printStackTrace();
            }

        }

    }


    /**
     * Root taps do nothing; navigation is bound to the ll_item view in fillData.
     */
    @Override
    protected void onRootClick(View rootView) {
    }
}
