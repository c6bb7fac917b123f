/*
 * Feeds an expandable list where each group is an OutReachGroupBean and its children are the
 * members returned by that group's getUserList(). Group rows show only the group name and an arrow
 * that follows the expanded state. Child rows show an avatar, a name and an optional checkbox.
 * Tapping a child row flips the member bean's own isChecked flag and then reports the positions
 * through CallBack, so selection lives in the beans shared with the caller's list. Both row kinds
 * reuse recycled views through a holder kept in the view tag, so every bind must reset each state
 * it touches.
 */
package com.syderen.contacts.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.syderen.contacts.bean.OutReachGroupBean;
import com.syderen.contacts.bean.OutreachMembersBean;
import com.selmeria.bean.UserInfoBean;
import com.selmeria.utils.DensityUtil;
import com.sk.weichat.R;
import com.sk.weichat.helper.AvatarHelper;
import com.sk.weichat.view.HeadView;

import java.util.List;

public class OutReachSelectRoomAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<OutReachGroupBean> contactList;
    private int leftMargin;
    /**
     * When false, child rows hide the checkbox, but a tap on the row still toggles isChecked and
     * fires the callback.
     */
    boolean showCheckBox;
    /**
     * May be null; the click handler checks it before each call.
     */
    CallBack mCallback;

    public OutReachSelectRoomAdapter(Context context, List<OutReachGroupBean> contactList, boolean showCheckBox, CallBack callBack) {
        this.context = context;
        this.contactList = contactList;
        this.showCheckBox = showCheckBox;
        this.mCallback=callBack;
        leftMargin = DensityUtil.dip2px(context, 10);
    }

    /**
     * Keeps the given list by reference and redraws, so later changes the caller makes to that
     * list appear on the next redraw.
     */
    public void setData(List<OutReachGroupBean> contactList) {
        this.contactList = contactList;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return contactList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose user list is null reports zero children instead of failing.
        return contactList.get(groupPosition).getUserList() == null ? 0 : contactList.get(groupPosition).getUserList().size();
    }

    @Override
    public OutReachGroupBean getGroup(int groupPosition) {
        return contactList.get(groupPosition);
    }

    @Override
    public OutreachMembersBean getChild(int groupPosition, int childPosition) {
        // No null or range check here; positions must lie within getChildrenCount for this group.
        return contactList.get(groupPosition).getUserList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every group and child id is 0 and hasStableIds returns false, so rows can only be
        // matched by position, not by id.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ParentViewHolder holder;
        // Inflate only when there is no view to recycle; otherwise reuse the holder cached in the
        // tag and skip the findViewById lookups.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.gwy_item_contact_company_parent, null);
            holder = new ParentViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ParentViewHolder) convertView.getTag();
        }
        holder.expendIcon.setVisibility(View.VISIBLE);
        // Up arrow while expanded, down arrow while collapsed; both branches set it because a
        // recycled row may still show the other icon.
        if (isExpanded) {
            holder.expendIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_arrow_top));
        } else {
            holder.expendIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_arrow_down));
        }
        OutReachGroupBean groupBean = getGroup(groupPosition);
        holder.groupName.setText(groupBean.getName());
        // The group layout also has a checkbox and a head image, and group rows here always hide
        // both.
        holder.checkbox_select.setVisibility(View.GONE);
        holder.headIv.setVisibility(View.GONE);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.gwy_item_contact_company_child, null);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        OutreachMembersBean child = getChild(groupPosition, childPosition);
        holder.indicatorIv.setVisibility(View.GONE);
        if (showCheckBox) {
            // The current user can't be selected
            if (UserInfoBean.getInstance() != null && child.getSkUserId().equals(UserInfoBean.getInstance().getSkUserId())) {
                holder.itemContentLayout.setEnabled(false);
                holder.checkbox_select.setEnabled(false);
                // The current user's row is always shown unchecked, whatever its bean flag holds.
                holder.checkbox_select.setChecked(false);
            } else {
                // Re-enabling here matters because a recycled row may earlier have been disabled
                // for the current user.
                holder.itemContentLayout.setEnabled(true);
                holder.checkbox_select.setEnabled(true);
                holder.checkbox_select.setChecked(child.isChecked);
            }
            holder.checkbox_select.setVisibility(View.VISIBLE);
        } else {
            holder.checkbox_select.setVisibility(View.GONE);
        }
        // A copy that is never reassigned, so the anonymous listener can capture it; holder itself
        // is assigned in two branches.
        ChildViewHolder finalViewHolder = holder;
        // A new listener is set on every bind so it captures this row's bean and positions. For
        // example, a view first bound to group 0 child 2 and then recycled for group 1 child 0
        // must report (1, 0).
        holder.itemContentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flip the bean flag first and then mirror it on the checkbox, so the choice
                // survives recycling when the row is rebound from child.isChecked.
                child.isChecked = !child.isChecked;
                finalViewHolder.checkbox_select.setChecked(child.isChecked);
                if(mCallback!=null){
                    mCallback.onChildClick(groupPosition,childPosition);
                }
            }
        });
        AvatarHelper.getInstance().displayAvatar(child.getName(), child.getSkUserId(), holder.avatarIv.getHeadImage(), true, true);
        holder.nameTv.setText(child.getName());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Caches the views of a group row so recycled rows avoid repeated lookups.
     */
    static class ParentViewHolder {
        TextView groupName;
        TextView memberNumberTv;
        HeadView headIv;
        ImageView expendIcon;
        View itemContentLayout;
        View dividerView;
        CheckBox checkbox_select;
        LinearLayout layout_checkbox;

        public ParentViewHolder(View view) {
            itemContentLayout = view.findViewById(R.id.layout_item_content);
            dividerView = view.findViewById(R.id.divider_line);
            expendIcon = view.findViewById(R.id.expend_icon);
            groupName = view.findViewById(R.id.group_name);
            headIv = view.findViewById(R.id.iv_head);
            memberNumberTv = view.findViewById(R.id.member_number);
            checkbox_select = view.findViewById(R.id.checkbox_select);
            layout_checkbox = view.findViewById(R.id.layout_checkbox);
        }
    }

    /**
     * Caches the views of a child row; the same holder is reused through the view tag.
     */
    static class ChildViewHolder {
        View itemContentLayout;
        View dividerView;
        TextView nameTv;
        HeadView avatarIv;
        ImageView indicatorIv;
        CheckBox checkbox_select;

        public ChildViewHolder(View view) {
            itemContentLayout = view.findViewById(R.id.layout_item_content);
            dividerView = view.findViewById(R.id.divider_line);
            nameTv = view.findViewById(R.id.tv_name);
            avatarIv = view.findViewById(R.id.iv_avatar);
            indicatorIv = view.findViewById(R.id.iv_indicator);
            checkbox_select = view.findViewById(R.id.checkbox_select);
        }
    }
    /**
     * Click listener for the adapter; onChildClick is called after the member's isChecked flag has
     * already been toggled.
     */
    public interface CallBack{
        public void onGroupClick(int groupPosition);

        public void onChildClick(int groupPosition,int childPosition);
    }
}
