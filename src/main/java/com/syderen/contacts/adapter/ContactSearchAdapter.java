/*
 * Renders a flat list of ContactFilter search results. Each row is either a category title or a
 * result entry. When a search word is set, every occurrence of it in an entry's name and sub-name
 * is wrapped in a colored font tag. The rest of the text is HTML-escaped and the result is
 * rendered through Html.fromHtml. An entry's avatar is chosen from its roomFlag and userId: a
 * fixed icon for special entries and for the current user, otherwise a person or group avatar.
 */
package com.syderen.contacts.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syderen.contacts.bean.ContactFilter;
import com.selmeria.common.view.RoundImageView;
import com.sk.weichat.MyApplication;
import com.sk.weichat.R;
import com.sk.weichat.helper.AvatarHelper;

import java.util.List;

public class ContactSearchAdapter extends BaseAdapter {
    private Context context;
    private List<ContactFilter> contactList;
    /**
     * Null until setSearchWord is called; a null or empty word turns highlighting off.
     */
    private String searchWord;

    public ContactSearchAdapter(Context context, List<ContactFilter> contactList) {
        this.context = context;
        this.contactList = contactList;
    }

    @Override
    public int getCount() {
        // One row per filter entry, titles included.
        return contactList.size();
    }

    @Override
    public ContactFilter getItem(int position) {
        return contactList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are all 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A fresh row inflates the layout and caches its views in a holder; a recycled row reuses
        // the one in its tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.gwy_item_contact_search, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ContactFilter data = getItem(position);

        // nameStr 搜索之后，相关字符tag
        String nameStr;
        String backNameStr;
        // Highlighting happens only when both strings are non-empty and the name contains the
        // word. Otherwise the name is escaped, so a character such as "<" shows literally after
        // Html.fromHtml. A null or empty name passes through unchanged.
        if (!TextUtils.isEmpty(data.name) && !TextUtils.isEmpty(searchWord) && data.name.contains(searchWord)) {
            nameStr = highlight(data.name, searchWord);
        } else {
            nameStr = TextUtils.isEmpty(data.name) ? data.name : TextUtils.htmlEncode(data.name);
        }
        // The sub-name follows the same rule as the name.
        if (!TextUtils.isEmpty(data.subName) && !TextUtils.isEmpty(searchWord) && data.subName.contains(searchWord)) {
            backNameStr = highlight(data.subName, searchWord);
        } else {
            backNameStr = TextUtils.isEmpty(data.subName) ? data.subName : TextUtils.htmlEncode(data.subName);
        }

        // 分类标题 / 搜索结果条目
        if (data.type == "TYPE_TITLE_NAME") {
            // Title rows show only the category name as plain text; the view-more section is
            // hidden in both branches.
            viewHolder.categoryLayout.setVisibility(View.VISIBLE);
            viewHolder.contentLayout.setVisibility(View.GONE);
            viewHolder.viewMoreLayout.setVisibility(View.GONE);
            viewHolder.categoryNameTv.setText(data.name);
        } else {
            viewHolder.categoryLayout.setVisibility(View.GONE);
            viewHolder.contentLayout.setVisibility(View.VISIBLE);
            viewHolder.viewMoreLayout.setVisibility(View.GONE);

            viewHolder.nameTv.setText(Html.fromHtml(nameStr));
            // An empty sub-name hides its TextView instead of showing a blank line.
            if (!TextUtils.isEmpty(backNameStr)) {
                viewHolder.subNameTv.setText(Html.fromHtml(backNameStr));
                viewHolder.subNameTv.setVisibility(View.VISIBLE);
            } else {
                viewHolder.subNameTv.setVisibility(View.GONE);
            }

            // 设置头像
            if (data.roomFlag == 3) {
                String userId = data.userId;
                ImageView avatarIv = viewHolder.avatarIv;
                if ("TYPE_NOTIFICATION".equals(userId)) {
                    avatarIv.setImageResource(R.mipmap.ic_notification);
                } else if ("TYPE_NOTICE_LIST".equals(userId)) {
                    avatarIv.setImageResource(R.mipmap.ic_recent_news);
                } else if ("TYPE_ASSISTANT".equals(userId)) {
                    avatarIv.setImageResource(R.mipmap.ic_assist);
                } else if ("TYPE_NEED_DEAL_LIST".equals(userId)) {
                    avatarIv.setImageResource(R.mipmap.ic_need_handle);
                } else if ("TYPE_COMMAND_LIST".equals(userId)) {
                    avatarIv.setImageResource(R.mipmap.ic_my_command);
                }
            } else if (data.userId.equals(MyApplication.getInstance().getSkUserId())) {
                viewHolder.avatarIv.setImageResource(R.drawable.feb);
            } else if (data.roomFlag == 0) {
                AvatarHelper.getInstance().displayAvatar(data.name, data.userId, viewHolder.avatarIv,
                        true, true);
            } else {
                AvatarHelper.getInstance().displayAvatarGroup(data.userId, data.roomFlag, viewHolder.avatarIv);
            }
        }
        return convertView;
    }

    class ViewHolder {
        View categoryLayout;
        TextView categoryNameTv;

        View contentLayout;
        RoundImageView avatarIv;
        TextView nameTv;
        TextView subNameTv;

        View viewMoreLayout;

        public ViewHolder(View view) {
            categoryLayout = view.findViewById(R.id.layout_category);
            categoryNameTv = (TextView) view.findViewById(R.id.tv_category_name);

            contentLayout = view.findViewById(R.id.layout_content);
            avatarIv = (RoundImageView) view.findViewById(R.id.iv_avatar);
            nameTv = (TextView) view.findViewById(R.id.tv_name);
            subNameTv = (TextView) view.findViewById(R.id.tv_sub_name);

            viewMoreLayout = view.findViewById(R.id.layout_view_more);
        }
    }

    /**
     * Does not refresh the list itself, so rows already on screen keep their old highlighting
     * until they are bound again.
     */
    public void setSearchWord(String searchWord) {
        this.searchWord = searchWord;
    }

    /**
     * The word must be non-empty, because an empty match would never move from forward. Each gap
     * before a match is escaped, then the escaped match is wrapped in a font tag. For example,
     * text "anana" with word "ana" matches at 0, continues from 3, finds nothing in "na", and
     * returns the tagged "ana" followed by "na".
     */
    private static String highlight(String text, String word) {
        StringBuilder sb = new StringBuilder();
        int from = 0;
        int idx;
        while ((idx = text.indexOf(word, from)) >= 0) {
            sb.append(TextUtils.htmlEncode(text.substring(from, idx)));
            sb.append("<font color='#7396FD'>").append(TextUtils.htmlEncode(word)).append("</font>");
            // Moving past the whole match keeps matches from overlapping.
            from = idx + word.length();
        }
        // Whatever follows the last match, or the whole text if nothing matched, is escaped and
        // appended.
        sb.append(TextUtils.htmlEncode(text.substring(from)));
        return sb.toString();
    }

}
