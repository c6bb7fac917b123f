/*
 * Shows rooms and their members as an expandable list for picking. Two flags choose what can be
 * ticked: rooms only, members, or both. In rooms-only mode groups report no children and lose
 * their expand arrow. Member rows are disabled for the current user, unless setShowSelf(true) was
 * called, and for members whose type is -1. Clicks flip the bean's checked flag, mirror it onto
 * the checkbox, then notify the CallBack with the positions.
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
import com.selmeria.bean.UserInfoBean;
import com.selmeria.utils.DensityUtil;
import com.sk.weichat.R;
import com.sk.weichat.helper.AvatarHelper;
import com.sk.weichat.view.HeadView;

import java.text.MessageFormat;
import java.util.List;

/**
 * 通讯录群组选择列表
 */
public class ContactSelectRoomAdapter extends BaseExpandableListAdapter {
    /**
     * Used to inflate rows and load drawables.
     */
    private Context context;
    /**
     * The caller's list reference is stored and read directly on every count and lookup.
     */
    private List<ContactRoomBean> contactList;
    /**
     * 10 dp converted to pixels once from the context's density.
     */
    private int leftMargin;

    /**
     * Shows a checkbox on each room row.
     */
    boolean showCheckBoxGroup;
    /**
     * Shows a checkbox on each member row; when false together with showCheckBoxGroup true, rooms
     * get no children.
     */
    boolean showCheckBox;
    /**
     * May be null; the click listeners check before calling it.
     */
    CallBack mCallback;

    // 是否允许选择自己
    boolean mShowSelf;

    /**
     * mShowSelf is not a parameter, so the current user's row stays disabled until
     * setShowSelf(true) is called.
     */
    public ContactSelectRoomAdapter(Context context, List<ContactRoomBean> contactList, boolean showCheckBoxGroup, boolean showCheckBox,
                          CallBack mCallback) {
        this.context = context;
        this.contactList = contactList;
        this.showCheckBoxGroup = showCheckBoxGroup;
        this.showCheckBox = showCheckBox;
        this.mCallback = mCallback;
        leftMargin = DensityUtil.dip2px(context, 10);
    }

    @Override
    public int getGroupCount() {
        return contactList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Taking the rooms-only case (group true, member false) as an example, every room reports
        // 0 children and never expands; every other flag combination uses the size of the user
        // list.
        if (showCheckBoxGroup && !showCheckBox) {
            return 0;
        }
        // A null user list counts as zero members.
        return contactList.get(groupPosition).getUserList() != null ? contactList.get(groupPosition).getUserList().size() : 0;
    }

    @Override
    public ContactRoomBean getGroup(int groupPosition) {
        return contactList.get(groupPosition);
    }

    @Override
    public ContactRoomUserBean getChild(int groupPosition, int childPosition) {
        // No null check here, so this relies on getChildrenCount having counted this position.
        return contactList.get(groupPosition).getUserList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every id is 0 and ids are not stable, so rows cannot be told apart by id.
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
        // Each inflated row caches its holder in the tag for later reuse.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.gwy_item_contact_company_parent, null);
            viewHolder = new ParentViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ParentViewHolder) convertView.getTag();
        }

        // 只选择群时隐藏展开图标
        if (showCheckBoxGroup && !showCheckBox) {
            // INVISIBLE rather than GONE keeps the icon's space in the layout.
            viewHolder.expendIcon.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.expendIcon.setVisibility(View.VISIBLE);
        }

        // The arrow image is still updated in rooms-only mode even though it is not visible.
        if (isExpanded) {
            viewHolder.expendIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_arrow_top));
        } else {
            viewHolder.expendIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_arrow_down));
        }
        // 显示群名字
        final ContactRoomBean subordinate = getGroup(groupPosition);
        viewHolder.groupName.setText(subordinate.getName());
        // 成员个数
        int userNumber = subordinate.getUserNumber();

        // A count of zero or less shows empty text rather than "(0人)".
        if (userNumber > 0) {
            viewHolder.memberNumberTv.setText(MessageFormat.format("({0}人)", userNumber));
        } else {
            viewHolder.memberNumberTv.setText("");
        }

        if (showCheckBoxGroup) {
            // The checked state is copied from the bean on each bind so a recycled row does not
            // show another room's tick.
            viewHolder.checkbox_select.setChecked(subordinate.isChecked());
            viewHolder.checkbox_select.setVisibility(View.VISIBLE);
        } else {
            viewHolder.checkbox_select.setVisibility(View.GONE);
        }

        final ParentViewHolder finalViewHolder = viewHolder;
        // The listener is set even when room checkboxes are hidden, so tapping this area still
        // flips the flag and notifies the callback.
        viewHolder.layout_checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subordinate.setChecked(!subordinate.isChecked());
                finalViewHolder.checkbox_select.setChecked(subordinate.isChecked());
                if (mCallback != null) {
                    mCallback.onGroupClick(groupPosition);
                }
            }
        });


        // The room avatar is looked up by jid and category.
        AvatarHelper.getInstance().displayAvatarGroup(subordinate.getJid(), subordinate.getCategory(), viewHolder.headIv.getHeadImage());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list deliver member-row clicks.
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
        // Declared final so the click listener can capture it.
        final ContactRoomUserBean child = getChild(groupPosition, childPosition);
        viewHolder.indicatorIv.setVisibility(View.GONE);

        if (showCheckBox) {
            // 默认不可选的原则，选择成员时，自己不能选择自己
            if (UserInfoBean.getInstance() != null && child.getUserId().equals(UserInfoBean.getInstance().getSkUserId()) && !mShowSelf
                    || child.getType() == -1) {
                // Because && binds tighter than ||, a row is disabled when it is the current
                // user's row and mShowSelf is false, or when its type is -1. Your own row with
                // mShowSelf true and type 0 stays enabled, while any type -1 row is disabled.
                // getUserId must be non-null.
                viewHolder.itemContentLayout.setEnabled(false);
                viewHolder.checkbox_select.setEnabled(false);
                // A disabled row still shows the bean's checked state, so members that are already
                // ticked appear ticked.
                viewHolder.checkbox_select.setChecked(child.isChecked);
            } else {
                viewHolder.itemContentLayout.setEnabled(true);
                viewHolder.checkbox_select.setEnabled(true);
                // The checked state is refreshed on every bind.
                viewHolder.checkbox_select.setChecked(child.isChecked);
            }
            viewHolder.checkbox_select.setVisibility(View.VISIBLE);
        } else {
            // When members are not being selected, their checkbox stays hidden.
            viewHolder.checkbox_select.setVisibility(View.GONE);
        }

        final ChildViewHolder finalViewHolder = viewHolder;
        // Disabling the content layout above keeps touch clicks on that row from reaching this
        // listener.
        viewHolder.itemContentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped first and then mirrored onto the checkbox, so the callback
                // sees the new value.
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
     * Holds the room layout's views, looked up once per inflated row.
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

    /**
     * Holds the member layout's views, looked up once per inflated row.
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
            nameTv = (TextView) convertView.findViewById(R.id.tv_name);
            avatarIv = (HeadView) convertView.findViewById(R.id.iv_avatar);
            indicatorIv = (ImageView) convertView.findViewById(R.id.iv_indicator);
            checkbox_select = (CheckBox) convertView.findViewById(R.id.checkbox_select);
        }
    }

    /**
     * Both methods are called after the clicked bean's flag has been flipped.
     */
    public interface CallBack {
        void onGroupClick(int position);

        void onChildClick(int position, int childPosition);
    }


    /**
     * Does not refresh the list, so it takes effect only for member rows bound afterwards.
     */
    public void setShowSelf(boolean mShowSelf) {
        this.mShowSelf = mShowSelf;
    }
}
