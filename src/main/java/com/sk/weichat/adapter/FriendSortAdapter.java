/*
 * Shows a sorted contact list in a ListView, where each row holds either a single user or a group.
 * Rows come from BaseSortModel wrappers, and a letter header appears only on the first row of each
 * letter, as found through the SectionIndexer methods. Tapping the avatar opens the user or group
 * profile, keyed by the friend's user id. setData swaps in a whole new list and redraws it.
 */
package com.sk.weichat.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.selmeria.sidebar.BaseSortModel;
import com.selmeria.utils.UiUtils;
import com.sk.weichat.R;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.helper.AvatarHelper;
import com.sk.weichat.ui.message.multi.RoomInfoActivity;
import com.sk.weichat.ui.other.BasicInfoActivity;
import com.sk.weichat.util.ViewHolder;
import com.sk.weichat.view.HeadView;

import java.util.List;

public class FriendSortAdapter extends BaseAdapter implements SectionIndexer {
    private Context mContext;
    /**
     * Kept by reference. Changes made to the caller's list show only after notifyDataSetChanged,
     * which setData calls.
     */
    private List<BaseSortModel<Friend>> mSortFriends;

    public FriendSortAdapter(Context mContext, List<BaseSortModel<Friend>> list) {
        this.mContext = mContext;
        this.mSortFriends = list;
    }

    public void setData(List<BaseSortModel<Friend>> list) {
        this.mSortFriends = list;
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.mSortFriends.size();
    }

    /**
     * Returns the boxed position, not the BaseSortModel, so getItem cannot be used to reach the
     * friend.
     */
    public Object getItem(int position) {
        return Integer.valueOf(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View commonView = convertView;
        if (commonView == null) {
            // A recycled convertView is reused as it is, and its child views are looked up through
            // ViewHolder.get.
            commonView = LayoutInflater.from(this.mContext).inflate(R.layout.row_sort_friend, parent,
                    false);
        }
        TextView tvCategoryTitle = ViewHolder.get(commonView, R.id.catagory_title);
        ImageView ivAvatar = ViewHolder.get(commonView, R.id.avatar_img);
        HeadView headView = ViewHolder.get(commonView, R.id.avatar_imgS);
        TextView nick_name_tv = ViewHolder.get(commonView, R.id.nick_name_tv);

        // A header shows only when this row is the first index for its section. For example, with
        // first letters A, A, B, row 1 has section 'A' but getPositionForSection('A') is 0, so its
        // header is hidden, while row 2 is the first 'B' and shows one. The section uses the raw
        // first char, but the lookup compares upper-cased letters.
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            tvCategoryTitle.setVisibility(View.VISIBLE);
            tvCategoryTitle.setText(mSortFriends.get(position).getFirstLetter());
        } else {
            tvCategoryTitle.setVisibility(View.GONE);
        }
        Friend friend = mSortFriends.get(position).bean;
        // A roomFlag of 0 marks a single contact, shown in the plain ImageView. Any other value is
        // a group, drawn by HeadView, and only one of the two views is visible at a time.
        if (friend.getRoomFlag() == 0) {
            ivAvatar.setVisibility(View.VISIBLE);
            headView.setVisibility(View.GONE);
            // The ids 10000 and 10001 get fixed drawables instead of a loaded avatar, and their
            // avatar taps are ignored below.
            if (friend.getUserId().equals("10000")) {
                ivAvatar.setImageResource(R.drawable.im_notice);
            } else if (friend.getUserId().equals("10001")) {
                ivAvatar.setImageResource(R.drawable.im_new_friends);
            } else if (friend.getIsDevice() == 1) {
                // 是设备账号
                if ("android".equals(friend.getUserId()) || "ios".equals(friend.getUserId())) {
                    ivAvatar.setImageResource(R.drawable.fdy);
                } else if ("pc".equals(friend.getUserId()) || "mac".equals(friend.getUserId()) || "web".equals(friend.getUserId())) {
                    ivAvatar.setImageResource(R.drawable.feb);
                }
            } else {
                AvatarHelper.getInstance().displayAvatar(friend.getUserId(), ivAvatar, true);
            }
        } else {
            ivAvatar.setVisibility(View.GONE);
            headView.setVisibility(View.VISIBLE);
            AvatarHelper.getInstance().displayAvatar(friend, headView);
        }
        // The remark name is used instead of the nickname whenever it is non-empty.
        nick_name_tv.setText(!TextUtils.isEmpty(friend.getRemarkName()) ? friend.getRemarkName() : friend.getNickName());

        // Listeners are set anew on every bind and capture this row's friend, which replaces any
        // listener left on a recycled view.
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns early when UiUtils.isNormalClick rejects the click.
                if (!UiUtils.isNormalClick(view)) {
                    return;
                }
                if (friend.getRoomFlag() == 0) {
                    // The two fixed ids and device accounts open nothing. Any other single user
                    // opens BasicInfoActivity with their user id.
                    if (friend.getUserId().equals("10000") || friend.getUserId().equals("10001")) {
                        return;
                    }
                    if (friend.getIsDevice() == 1) {
                        return;
                    }

                    Intent intent = new Intent(mContext, BasicInfoActivity.class);
                    intent.putExtra("userId", friend.getUserId());
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, RoomInfoActivity.class);
                    intent.putExtra("userId", friend.getUserId());
                    mContext.startActivity(intent);
                }
            }
        });
        // headView is visible only for groups, so tapping it always opens RoomInfoActivity.
        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, RoomInfoActivity.class);
                intent.putExtra("userId", friend.getUserId());
                mContext.startActivity(intent);
            }
        });
        return commonView;
    }

    /**
     * No section label array is provided, so the indexer only maps between positions and sections.
     */
    public Object[] getSections() {
        return null;
    }

    /**
     * Linear scan over the list. Returns the first index whose upper-cased first letter equals
     * section, or -1 if there is none.
     */
    public int getPositionForSection(int section) {
        for (int position = 0; position < getCount(); position++) {
            if (this.mSortFriends.get(position).getFirstLetter().toUpperCase().charAt(0) == section) {
                return position;
            }
        }
        return -1;
    }

    /**
     * The section is the first char of the first letter as stored, without upper-casing. An empty
     * first letter throws at charAt(0).
     */
    public int getSectionForPosition(int position) {
        return this.mSortFriends.get(position).getFirstLetter().charAt(0);
    }
}
