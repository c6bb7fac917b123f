/*
 * Adapts a list of ContactOutsideBean organizations, each with its getOutsideList() members, to an
 * expandable list. Its structure matches the inside adapter: view holders cached in view tags, a
 * null child list treated as empty, and taps that flip isChecked on the bean and report positions
 * through the optional CallBack. It differs in that groups are titled by getOrgName, a zero count
 * leaves the count label blank, and the group count is logged on every group bind. Children reuse
 * the inside-child layout.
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

import com.syderen.contacts.bean.ContactOutsideBean;
import com.selmeria.utils.DensityUtil;
import com.selmeria.utils.LogX;
import com.sk.weichat.R;
import com.sk.weichat.helper.AvatarHelper;
import com.sk.weichat.view.HeadView;

import java.text.MessageFormat;
import java.util.List;

public class ContactOutsideAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Stored as given, without copying; getGroupCount reads its current size each time.
     */
    private List<ContactOutsideBean> contactList;
    private int leftMargin;
    CallBack mCallback;

    /**
     * Positions passed back index into the same contactList and its getOutsideList().
     */
    public interface CallBack {
        void onGroupClick(int position);

        void onChildClick(int groupPosition, int childPosition);
    }

    public ContactOutsideAdapter(Context context, List<ContactOutsideBean> contactList, CallBack callBack) {
        this.context = context;
        this.contactList = contactList;
        this.mCallback = callBack;
        leftMargin = DensityUtil.dip2px(context, 10);
    }

    // 获取分组的个数
    @Override
    public int getGroupCount() {
        return contactList.size();
    }

    // 获取指定分组中的子选项的个数
    @Override
    public int getChildrenCount(int groupPosition) {
        // A null outsideList counts as 0 children, so getChild is never called for that group.
        return (contactList.get(groupPosition).getOutsideList() == null) ? 0 : contactList.get(groupPosition).getOutsideList().size();
    }

    // 获取指定的分组数据
    @Override
    public ContactOutsideBean getGroup(int groupPosition) {
        return contactList.get(groupPosition);
    }

    // 获取指定分组中的指定子选项数据
    @Override
    public ContactOutsideBean.OutsideListBean getChild(int groupPosition, int childPosition) {
        // Safe only for positions below getChildrenCount, which guards the null case.
        return contactList.get(groupPosition).getOutsideList().get(childPosition);
    }

    // 获取指定分组的ID
    @Override
    public long getGroupId(int groupPosition) {
        // Every id is 0, so ids identify nothing; hasStableIds returns false to match.
        return 0;
    }

    // 获取子选项的ID
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    // 分组和子选项是否持有稳定的ID, 就是说底层数据的改变会不会影响到它们
    @Override
    public boolean hasStableIds() {
        return false;
    }

    // 获取显示指定分组的视图
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ParentViewHolder parentViewHolder;
        // A view is inflated only when none is recycled; a reused view carries its holder in its
        // tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.gwy_item_contact_company_parent, null);
            parentViewHolder = new ParentViewHolder(convertView);
            convertView.setTag(parentViewHolder);
        } else {
            parentViewHolder = (ParentViewHolder) convertView.getTag();
        }
        // Set on every bind because a recycled row may hold the arrow from a group in the opposite
        // state.
        if (isExpanded) {
            parentViewHolder.expendIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_arrow_top));
        } else {
            parentViewHolder.expendIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_arrow_down));
        }
        // Logs the group count on each group bind, so this appears once per visible group on every
        // scroll or refresh.
        LogX.e("---" + getGroupCount());
        ContactOutsideBean subordinate = getGroup(groupPosition);
        parentViewHolder.groupName.setText(subordinate.getOrgName());
        int memberNumber = (subordinate.getOutsideList() == null) ? 0 : subordinate.getOutsideList().size();
        // An empty or null member list clears the label, so a reused row never keeps an old count;
        // for example 2 members give "(2)" and 0 give an empty label.
        if (memberNumber > 0) {
            parentViewHolder.memberNumberTv.setText(MessageFormat.format("({0})", memberNumber));
        } else {
            parentViewHolder.memberNumberTv.setText("");
        }

        // The checkbox is hidden, but tapping its layout still flips isChecked and calls
        // onGroupClick.
        parentViewHolder.checkbox_select.setVisibility(View.GONE);
        // Rebound on each bind so a recycled view acts on the organization it now shows.
        parentViewHolder.layout_checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subordinate.isChecked = !subordinate.isChecked;
                parentViewHolder.checkbox_select.setChecked(subordinate.isChecked);
                if (mCallback != null) {
                    mCallback.onGroupClick(groupPosition);
                }
            }
        });

        parentViewHolder.headIv.setVisibility(View.GONE);
        return convertView;
    }

    // 获取显示指定分组中的指定子选项的视图
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.gwy_item_contact_inside_child, null);
            childViewHolder = new ChildViewHolder(convertView);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        ContactOutsideBean.OutsideListBean child = getChild(groupPosition, childPosition);
        // Hidden on every bind so recycled rows never reveal the indicator or checkbox.
        childViewHolder.indicatorIv.setVisibility(View.GONE);
        childViewHolder.checkbox_select.setVisibility(View.GONE);
        String name;
        // Replaced per bind for the same recycling reason; state is kept on the child bean.
        childViewHolder.itemContentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                child.isChecked = !child.isChecked;
                childViewHolder.checkbox_select.setChecked(child.isChecked);
                if (mCallback != null) {
                    mCallback.onChildClick(groupPosition, childPosition);
                }
            }
        });
        // Type 1 members show getName with a group avatar keyed by jid and category; all other
        // types show getUserName with a user avatar keyed by userId.
        if (child.getType() == 1) {
            name = child.getName();
            AvatarHelper.getInstance().displayAvatarGroup(child.getJid(), child.getCategory(), childViewHolder.avatarIv.getHeadImage());
        } else {
            name = child.getUserName();
            AvatarHelper.getInstance().displayAvatar(name, child.getUserId(), childViewHolder.avatarIv.getHeadImage(), true, true);
        }
        childViewHolder.nameTv.setText(name);
        return convertView;
    }

    // 设置子选项是否可选中
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // True so the list also dispatches its own child clicks.
        return true;
    }

    /**
     * Caches the group row's views once per inflated view.
     */
    static class ParentViewHolder {
        View itemContentLayout;
        View dividerView;
        ImageView expendIcon;
        TextView groupName;
        HeadView headIv;
        TextView memberNumberTv;
        CheckBox checkbox_select;
        LinearLayout layout_checkbox;

        public ParentViewHolder(View view) {
            itemContentLayout = view.findViewById(R.id.layout_item_content);
            dividerView = view.findViewById(R.id.divider_line);
            expendIcon = (ImageView) view.findViewById(R.id.expend_icon);
            groupName = (TextView) view.findViewById(R.id.group_name);
            headIv = view.findViewById(R.id.iv_head);
            memberNumberTv = (TextView) view.findViewById(R.id.member_number);
            checkbox_select = view.findViewById(R.id.checkbox_select);
            layout_checkbox = view.findViewById(R.id.layout_checkbox);
        }
    }

    /**
     * Caches the child row's views; the layout is the same one the inside adapter uses.
     */
    static class ChildViewHolder {
        View itemContentLayout;
        View dividerView;
        TextView nameTv;
        HeadView avatarIv;
        ImageView indicatorIv;
        CheckBox checkbox_select;

        public ChildViewHolder(View convertView) {
            itemContentLayout = convertView.findViewById(R.id.layout_item_content);
            dividerView = convertView.findViewById(R.id.divider_line);
            nameTv = convertView.findViewById(R.id.tv_name);
            avatarIv = convertView.findViewById(R.id.iv_avatar);
            indicatorIv = convertView.findViewById(R.id.iv_indicator);
            checkbox_select = convertView.findViewById(R.id.checkbox_select);
        }
    }
}
