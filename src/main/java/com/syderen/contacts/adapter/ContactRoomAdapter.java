/*
 * Shows chat rooms as an expandable list, with each ContactRoomBean as a group row and each of its
 * ContactRoomUserBean members as a child row. Row views are inflated once and reused through
 * holder objects kept in the view tag. Both kinds of row hide their checkbox, but a click still
 * flips the bean's checked flag and mirrors it onto that hidden box. After the flip, the CallBack
 * hears the clicked positions.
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

import com.syderen.contacts.bean.ContactRoomBean;
import com.syderen.contacts.bean.ContactRoomUserBean;
import com.selmeria.utils.DensityUtil;
import com.sk.weichat.R;
import com.sk.weichat.helper.AvatarHelper;
import com.sk.weichat.view.HeadView;

import java.text.MessageFormat;
import java.util.List;

/**
 * 群及群成员
 */
public class ContactRoomAdapter extends BaseExpandableListAdapter {
    /**
     * Used to inflate row layouts and to load the arrow drawables.
     */
    private Context context;
    /**
     * The caller's list reference is kept as is, so counts and lookups read whatever it holds at
     * bind time.
     */
    private List<ContactRoomBean> contactList;
    /**
     * 10 dp converted to pixels once, using the context's screen density.
     */
    private int leftMargin;

    /**
     * May be null; both click listeners check before calling it.
     */
    CallBack mCallback;


    public ContactRoomAdapter(Context context, List<ContactRoomBean> contactList,
                          CallBack mCallback) {
        this.context = context;
        this.contactList = contactList;

        this.mCallback = mCallback;
        leftMargin = DensityUtil.dip2px(context, 10);
    }

    @Override
    public int getGroupCount() {
        // One group row per room.
        return contactList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A room whose user list is null reports zero children, so it has nothing to expand.
        return contactList.get(groupPosition).getUserList() == null ? 0 : contactList.get(groupPosition).getUserList().size();
    }

    @Override
    public ContactRoomBean getGroup(int groupPosition) {
        return contactList.get(groupPosition);
    }

    @Override
    public ContactRoomUserBean getChild(int groupPosition, int childPosition) {
        // Reads the user list without a null check, so it depends on getChildrenCount having
        // reported this position.
        return contactList.get(groupPosition).getUserList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every id is 0 and hasStableIds is false, so the list cannot tell rows apart by id.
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
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ParentViewHolder viewHolder = null;
        // A fresh row inflates the layout and caches its views in a holder; a recycled row reuses
        // the holder stored in its tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.gwy_item_contact_company_parent, null);
            viewHolder = new ParentViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ParentViewHolder) convertView.getTag();
        }


        // The arrow is set on every bind because a recycled row may still show another group's
        // state.
        if (isExpanded) {
            viewHolder.expendIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_arrow_top));
        } else {
            viewHolder.expendIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_arrow_down));
        }
        // 显示群名字
        final ContactRoomBean subordinate = getGroup(groupPosition);
        String deptName = subordinate.getName();
        // 群名字设定长度
        if (deptName.length() >= 10) {
            viewHolder.groupName.setText(deptName.substring(0, 10) + "...");
        } else {
            viewHolder.groupName.setText(deptName);
        }
        // 成员个数
        int userNumber = subordinate.getUserNumber();
        // MessageFormat formats the count with locale grouping, so 5 gives "(5人)" and 1234 gives
        // "(1,234人)" in a comma-grouping locale.
        viewHolder.memberNumberTv.setText(MessageFormat.format("({0}人)", userNumber));

        viewHolder.checkbox_select.setVisibility(View.GONE);
        final ParentViewHolder finalViewHolder = viewHolder;
        // The listener is replaced on every bind so it captures this row's position and bean
        // rather than those of the row the view last showed.
        viewHolder.layout_checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean flag is flipped first, then copied onto the checkbox, and only then is
                // the callback told.
                subordinate.setChecked(!subordinate.isChecked());
                finalViewHolder.checkbox_select.setChecked(subordinate.isChecked());
                if (mCallback != null) {
                    mCallback.onGroupClick(groupPosition);
                }
            }
        });


        // The group avatar is looked up by the room's jid and category.
        AvatarHelper.getInstance().displayAvatarGroup(subordinate.getJid(), subordinate.getCategory(), viewHolder.headIv.getHeadImage());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list deliver clicks on member rows.
        return true;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.gwy_item_contact_company_child, null);
            viewHolder = new ChildViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChildViewHolder) convertView.getTag();
        }
        ContactRoomUserBean child = getChild(groupPosition, childPosition);
        // The indicator and checkbox are hidden on each bind, whatever state the recycled view
        // had.
        viewHolder.indicatorIv.setVisibility(View.GONE);
        viewHolder.checkbox_select.setVisibility(View.GONE);
        final ChildViewHolder finalViewHolder = viewHolder;
        viewHolder.itemContentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the member's public isChecked field directly, following the same order
                // as the group click.
                child.isChecked = !child.isChecked;
                finalViewHolder.checkbox_select.setChecked(child.isChecked);
                if (mCallback != null) {
                    mCallback.onChildClick(groupPosition, childPosition);
                }
            }
        });

        // The member avatar is keyed by nickname and user id.
        AvatarHelper.getInstance().displayAvatar(child.getNickname(), child.getUserId(), viewHolder.avatarIv.getHeadImage(),
                true, true);
        viewHolder.nameTv.setText(child.getNickname());
        return convertView;
    }


    /**
     * Holds the group layout's views, looked up once per inflated row.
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

        public ParentViewHolder(View convertView) {
            itemContentLayout = convertView.findViewById(R.id.layout_item_content);
            dividerView = convertView.findViewById(R.id.divider_line);
            expendIcon = (ImageView) convertView.findViewById(R.id.expend_icon);
            groupName = (TextView) convertView.findViewById(R.id.group_name);
            headIv = (HeadView) convertView.findViewById(R.id.iv_head);
            memberNumberTv = (TextView) convertView.findViewById(R.id.member_number);
            checkbox_select = (CheckBox) convertView.findViewById(R.id.checkbox_select);
            layout_checkbox = (LinearLayout) convertView.findViewById(R.id.layout_checkbox);
        }
    }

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
            nameTv = (TextView) convertView.findViewById(R.id.tv_name);
            avatarIv = (HeadView) convertView.findViewById(R.id.iv_avatar);
            indicatorIv = (ImageView) convertView.findViewById(R.id.iv_indicator);
            checkbox_select = (CheckBox) convertView.findViewById(R.id.checkbox_select);
        }
    }

    /**
     * Both methods run after the clicked bean's checked flag has already been flipped.
     */
    public interface CallBack {
        void onGroupClick(int position);

        void onChildClick(int position, int childPosition);
    }

}
