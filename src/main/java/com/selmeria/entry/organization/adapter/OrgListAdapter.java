/*
 * Binds contact-room entries into item_org rows of a BaseQuickAdapter list. Each row shows a group
 * avatar, a member count, a shortened name and an optional selection checkbox. The checkbox's
 * checked state comes from the item's isChecked flag, and the row whose jid matches the signed-in
 * user's id gets a disabled checkbox.
 */
package com.selmeria.entry.organization.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syderen.contacts.bean.ContactRoomBean;
import com.selmeria.bean.UserInfoBean;
import com.selmeria.entry.gwy.R;
import com.sk.weichat.helper.AvatarHelper;
import com.sk.weichat.view.HeadView;

import java.text.MessageFormat;
import java.util.List;

public class OrgListAdapter extends BaseQuickAdapter<ContactRoomBean, BaseViewHolder> {

    private int type;
    boolean isCanSelect;

    public OrgListAdapter(List<ContactRoomBean> data,boolean isCanSelect, int type ) {
        super(R.layout.item_org, data);
        this.type = type;
        this.isCanSelect = isCanSelect;
    }

    /**
     * Same as the three-argument constructor, with type fixed at -1.
     */
    public OrgListAdapter(List<ContactRoomBean> data,boolean isCanSelect) {
        super(R.layout.item_org, data);
        this.type = -1;
        this.isCanSelect = isCanSelect;
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactRoomBean item) {
        HeadView head = helper.getView(R.id.iv_head);
        helper.setText(com.selmeria.affair.R.id.tv_member_num, MessageFormat.format("({0}人)", item.getUserNumber()));
        AvatarHelper.getInstance().displayAvatarGroup(item.getJid(), item.getCategory(), head);
        // Names of 10 or more characters are cut to their first 10 and get "..." appended, so a
        // 12-character name shows 10 characters plus the ellipsis.
        if (item.getName().length() >= 10) {
            helper.setText(R.id.tv_org_name, item.getName().substring(0, 10) + "...");
        } else {
            helper.setText(R.id.tv_org_name, item.getName());
        }
        CheckBox cb = helper.getView(com.selmeria.affair.R.id.checkbox_select);
        // The checked state is only applied when selection is allowed; otherwise the checkbox is
        // removed from layout with GONE.
        if (isCanSelect) {
            cb.setChecked(item.isChecked());
            cb.setVisibility(View.VISIBLE);
        } else {
            cb.setVisibility(View.GONE);
        }

        // Both branches set enabled explicitly because recycled rows keep the state of the item
        // they last showed; the comparison is skipped when no user info instance exists.
        if(UserInfoBean.getInstance()!= null
                &&item.getJid().equals(UserInfoBean.getInstance().getSkUserId())) {
            cb.setEnabled(false);
        }else {
            cb.setEnabled(true);
        }

    }
}
