/*
 * Binds each receiving user of a command message to one row of gwy_item_command_receive, which
 * shows the user name and a circular avatar.
 */
package com.sk.weichat.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sk.weichat.R;
import com.sk.weichat.bean.CommandMsgBean;
import com.sk.weichat.helper.AvatarHelper;

public class CommandReceiveListAdapter extends BaseQuickAdapter<CommandMsgBean.UserListBean, BaseViewHolder> {

    public CommandReceiveListAdapter() {
        super(R.layout.gwy_item_command_receive);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommandMsgBean.UserListBean item) {
        helper.setText(R.id.tv_name, item.getUserName());
        ImageView iv = helper.getView(R.id.iv_avater);
        // The numeric sk user id is turned into its String form by concatenation. It is passed to
        // the avatar loader together with the user name.
        AvatarHelper.getInstance().displayAvatarCircle(item.getUserName(), item.getSkUserId()+""
                , iv);
    }

}
