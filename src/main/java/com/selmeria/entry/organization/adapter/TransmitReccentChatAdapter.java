/*
 * Binds each Friend to a recent-chat row, showing its avatar, nickname and a checkbox that mirrors
 * its isChecked field.
 */
package com.selmeria.entry.organization.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selmeria.entry.gwy.R;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.helper.AvatarHelper;
import com.sk.weichat.view.HeadView;

import java.util.List;

public class TransmitReccentChatAdapter extends BaseQuickAdapter<Friend, BaseViewHolder> {

    public TransmitReccentChatAdapter(List<Friend> data) {
        // Rows inflate this module's layout, while view ids come from com.selmeria.affair.R.
        super(R.layout.item_transmit_reccent_chat, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Friend item) {
        HeadView headView = helper.getView(com.selmeria.affair.R.id.avatar);
        AvatarHelper.getInstance().displayAvatar(item, headView);

        helper.setText(com.selmeria.affair.R.id.name, item.getNickName());
        CheckBox checkBox = helper.getView(com.selmeria.affair.R.id.select_checkbox);
        // The checkbox is only set from the bean here, so any selection state has to be stored on
        // the Friend objects.
        checkBox.setChecked(item.isChecked);

    }
}
