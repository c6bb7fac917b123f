/*
 * Fills a search result list in one of two modes chosen by flag. With flag 3, rows come from a
 * ContactFilter list and show a highlighted name, a shortened highlighted snippet, a time and an
 * icon or avatar. With flags 0 to 2, rows come from a SearchInfoBean list and show a highlighted
 * name plus a phone number, member count or room id. The query from setInputText drives
 * highlighting: each match is wrapped in a font tag that Html.fromHtml turns into coloured text.
 * Mode 3 handles its own taps, while the other modes pass taps to the registered
 * OnResultItemClickListener.
 */
package com.selmeria.entry.organization.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syderen.contacts.bean.ContactFilter;
import com.selmeria.entry.gwy.R;
import com.selmeria.entry.organization.activity.OrgSearchResultInfoActivity;
import com.selmeria.entry.organization.bean.SearchInfoBean;
import com.sk.weichat.MyApplication;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.db.dao.FriendDao;
import com.sk.weichat.helper.AvatarHelper;
import com.sk.weichat.ui.message.ChatActivity;
import com.sk.weichat.ui.message.MucChatActivity;
import com.sk.weichat.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class OrgSearchResultInfoAdapter extends RecyclerView.Adapter<OrgSearchResultInfoAdapter.OrgSearchViewHolder> {

    private Context mContext;
    private List<SearchInfoBean> searchInfoBeanList;
    private List<ContactFilter> contactFilterList;
    /**
     * Picks both the data source and the binding: 3 reads contactFilterList, and 0, 1 and 2 read
     * searchInfoBeanList. Only the list for the current flag is touched, so the other may be null.
     */
    private int flag;
    /**
     * Stays null until setInputText is called. While it is null or empty, every branch shows names
     * unhighlighted.
     */
    private String inputSearch;

    /**
     * Called directly by row clicks in modes 0 to 2, so it has to be set before such rows can be
     * tapped.
     */
    OnResultItemClickListener onResultItemClickListener;

    /**
     * Keeps the given list references as they are, with no copy, and leaves the query unset.
     */
    public OrgSearchResultInfoAdapter(Context context,
                                      List<SearchInfoBean> searchInfoBeans, int flag, List<ContactFilter> contactFilterBeans) {
        this.mContext = context;
        this.searchInfoBeanList = searchInfoBeans;
        this.contactFilterList = contactFilterBeans;
        this.flag = flag;
    }

    @Override
    public OrgSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_item_search_info, parent, false);
        return new OrgSearchViewHolder(view);
    }

    /**
     * Rows are recycled, so every branch sets the underline, visibility and text views in both
     * directions rather than relying on the layout defaults.
     */
    @Override
    public void onBindViewHolder(final OrgSearchResultInfoAdapter.OrgSearchViewHolder holder, final int position) {
        // In the ContactFilter mode, the underline is hidden only on the last row to separate
        // entries. The snippet and time views are shown, and the phone view is hidden.
        if (flag == 3) {
            if (position == contactFilterList.size() - 1) {
                holder.view_under_line.setVisibility(View.GONE);
            } else {
                holder.view_under_line.setVisibility(View.VISIBLE);
            }
            final ContactFilter contactFilter = contactFilterList.get(position);
            holder.tv_search_msg.setVisibility(View.VISIBLE);

            String nameStr = null;
            

            // String.replace marks every occurrence of the query, not just the first. For example,
            // "anna" with query "an" becomes two coloured "an" runs.
            if (!TextUtils.isEmpty(contactFilter.name) && !TextUtils.isEmpty(inputSearch) && contactFilter.name.contains(inputSearch)) {
                nameStr = contactFilter.name.replace(inputSearch, "<font color='#7396FD'>" + inputSearch + "</font>");
            } else if (TextUtils.isEmpty(inputSearch)) {
                nameStr = contactFilter.name;
            } else {
                nameStr = contactFilter.name;
            }

            String subNameStr = null;
            if (!TextUtils.isEmpty(contactFilter.subName) && !TextUtils.isEmpty(inputSearch) && contactFilter.subName.contains(inputSearch)) {
                // Pattern.quote makes the query match literally, so characters like "." or "+"
                // typed by the user are not read as regex syntax.
                String[] strs = contactFilter.subName.split(Pattern.quote(inputSearch));
                String start = "";
                String end = "";
                // A leading or trailing match leaves start or end empty instead of indexing into
                // the split result. For example, "foo bar" with query "foo" gives start "" and end
                // " bar".
                if (!contactFilter.subName.startsWith(inputSearch)) {
                    start = strs[0];
                }
                if (!contactFilter.subName.endsWith(inputSearch)) {
                    end = strs[1];
                }
                // Only the text before the match is cut, to its last five characters, so the match
                // stays near the front of the snippet. For example, "hello world foo bar" with
                // query "foo" splits into "hello world " and " bar", start becomes "orld ", and
                // the shown text is "orld foo bar".
                if (start.length() > 5) {
                    start = start.substring(start.length() - 5, start.length());
                }
                // Keeps the trimmed text local, so the bean's subName stays whole for later binds
                // and matching.
                String trimmedSubName = start + inputSearch + end;
                subNameStr = trimmedSubName.replace(inputSearch, "<font color='#7396FD'>" + inputSearch + "</font>");
            } else if (TextUtils.isEmpty(inputSearch)) {
                subNameStr = contactFilter.subName;
            } else {
                subNameStr = contactFilter.subName;
            }



            // A null snippet or name becomes an empty string before it reaches Html.fromHtml.
            holder.tv_search_msg.setText(Html.fromHtml(subNameStr == null ? "" : subNameStr));
            holder.tv_item_name.setText(Html.fromHtml(nameStr == null ? "" : nameStr));

            holder.tv_item_phone.setVisibility(View.GONE);
            holder.tv_item_time.setVisibility(View.VISIBLE);
            // timeSend is shown as a relative time description, not a raw timestamp.
            holder.tv_item_time.setText(TimeUtils.getFriendlyTimeDesc(mContext,contactFilter.timeSend));


            String userId = contactFilter.userId;
            if (!TextUtils.isEmpty(userId)) {
                // roomFlag 3 marks fixed system entries whose userId is a type key. Each known key
                // gets its own bundled icon, and an unknown key leaves the image as it was.
                if (contactFilter.roomFlag == 3) {
                    if ("TYPE_NOTIFICATION".equals(userId)) {
                        holder.iv_item_head_img.setImageResource(com.selmeria.affair.R.mipmap.ic_notification);
                    } else if ("TYPE_NOTICE_LIST".equals(userId)) {
                        holder.iv_item_head_img.setImageResource(com.selmeria.affair.R.mipmap.ic_recent_news);
                    } else if ("TYPE_ASSISTANT".equals(userId)) {
                        holder.iv_item_head_img.setImageResource(com.selmeria.affair.R.mipmap.ic_assist);
                    } else if ("TYPE_NEED_DEAL_LIST".equals(userId)) {
                        holder.iv_item_head_img.setImageResource(com.selmeria.affair.R.mipmap.ic_need_handle);
                    } else if ("TYPE_COMMAND_LIST".equals(userId)) {
                        holder.iv_item_head_img.setImageResource(com.selmeria.affair.R.mipmap.ic_my_command);
                    }
                } else {
                    // Your own user id gets a fixed drawable. Otherwise roomFlag 0 loads a
                    // personal avatar by name and id, and any other value loads a group avatar,
                    // with roomFlag passed along.
                    if (userId.equals(MyApplication.getInstance().getSkUserId())) {
                        holder.iv_item_head_img.setImageResource(com.selmeria.affair.R.drawable.feb);
                    } else {
                        if (contactFilter.roomFlag == 0) {
                            AvatarHelper.getInstance().displayAvatar(contactFilter.name, contactFilter.userId,
                                    holder.iv_item_head_img, true, true);
                        } else {
                            AvatarHelper.getInstance().displayAvatarGroup(contactFilter.userId, contactFilter.roomFlag, holder.iv_item_head_img);
                        }
                    }
                }
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The two type checks are separate ifs, but a type can equal only one
                    // constant, so at most one branch runs per tap. "View more" reopens the result
                    // page with the same query and flag, passes true, and hands over this filter.
                    if ("TYPE_VIEW_MORE".equals(contactFilter.type)) {
                        ArrayList<ContactFilter> contactFilterArrayList = contactFilter.moreContact;
                        OrgSearchResultInfoActivity.jumpToOrgSearchResultInfoActivity((Activity) mContext, inputSearch, flag, true, contactFilter);
                    }
                    if ("TYPE_MESSAGE".equals(contactFilter.type)) {
                        // System entries open a routed page for their key. The to-do list route
                        // also gets a back title.
                        if (contactFilter.roomFlag == 3) {
                            if (TextUtils.equals(contactFilter.userId, "TYPE_NOTIFICATION")) {
                                ARouter.getInstance().build("/notify/activity_notification").navigation(mContext);
                            } else if (TextUtils.equals(contactFilter.userId, "TYPE_NOTICE_LIST")) {
                                ARouter.getInstance().build("/notify/activity_notice_list").navigation(mContext);
                            } else if (TextUtils.equals(contactFilter.userId, "TYPE_ASSISTANT")) {                        //小助手
                                ARouter.getInstance().build("/contacts/gwy_activity_assistant").navigation(mContext);
                            } else if (TextUtils.equals(contactFilter.userId, "TYPE_NEED_DEAL_LIST")) {
                                ARouter.getInstance().build("/affairs/activity_need_deal_list").withString("back_title", "消息").navigation(mContext);
                            } else if (TextUtils.equals(contactFilter.userId, "TYPE_COMMAND_LIST")) {
                                ARouter.getInstance().build("/gwyattend/gwy_activity_my_command_list").navigation(mContext);
                            }
                        } else {
                            Intent intent;
                            // roomFlag 0 opens a one-to-one chat with the Friend looked up by the
                            // current user id and the target id. Any other value opens a group
                            // chat keyed by userId and name.
                            if (contactFilter.roomFlag == 0) {
                                Friend friend = FriendDao.getInstance().getFriend(
                                        MyApplication.getInstance().getSkUserId(), contactFilter.userId);
                                intent = new Intent(mContext, ChatActivity.class);
                                intent.putExtra("friend", friend);
                            } else {
                                intent = new Intent(mContext, MucChatActivity.class);
                                intent.putExtra("userId", contactFilter.userId);
                                intent.putExtra("nickName", contactFilter.name);
                            }
                            // Both chat targets get the same search extras: a search marker, the
                            // query, and timeSend under the jilu_id key.
                            intent.putExtra("isserch", true);
                            intent.putExtra("searchKey", inputSearch);
                            intent.putExtra("jilu_id", contactFilter.timeSend);
                            mContext.startActivity(intent);
                        }
                    }
                }
            });
        } else {
            // position indexes searchInfoBeanList here. The listener receives that position, the
            // current flag and the bean.
            final SearchInfoBean searchInfoBean = searchInfoBeanList.get(position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onResultItemClickListener.onItemClick(position, flag, searchInfoBean);
                }
            });
            switch (flag) {
                case 0:
                    // The id is concatenated with an empty string to pass it as text. Names and
                    // phone numbers are then highlighted the same way as in mode 3, but in a
                    // different colour.
                    AvatarHelper.getInstance().displayAvatar(searchInfoBean.getUserName(), searchInfoBean.getUserId() + "",
                            holder.iv_item_head_img, true, true);
                    holder.tv_item_phone.setText(String.format("(%s)", searchInfoBean.getPhone()));


                    String nameStr = null;
                    String phoneStr = null;
                    
                    if (!TextUtils.isEmpty(searchInfoBean.getUserName()) && !TextUtils.isEmpty(inputSearch) && searchInfoBean.getUserName().contains(inputSearch)) {
                        nameStr = searchInfoBean.getUserName().replace(inputSearch, "<font color='#1D6FF5'>" + inputSearch + "</font>");
                    } else {
                        nameStr = searchInfoBean.getUserName();
                    }

                    if (!TextUtils.isEmpty(searchInfoBean.getPhone()) && !TextUtils.isEmpty(inputSearch) && searchInfoBean.getPhone().contains(inputSearch)) {
                        phoneStr = searchInfoBean.getPhone().replace(inputSearch, "<font color='#1D6FF5'>" + inputSearch + "</font>");
                    } else {
                        phoneStr = searchInfoBean.getPhone();
                    }

                    

                    holder.tv_item_name.setText(Html.fromHtml(nameStr == null ? "" : nameStr));
                    holder.tv_item_phone.setText(Html.fromHtml(phoneStr == null ? "" : phoneStr));

                    // In this mode, tapping the avatar opens the contact profile route for this
                    // user id with type 2, separately from the row click.
                    holder.iv_item_head_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ARouter.getInstance()
                                    .build("/gwycontacts/activity_contact_profile")
                                    .withString("user_id", searchInfoBean.getUserId())
                                    .withInt("type", 2)
                                    .navigation();
                        }
                    });
                    // Hides the underline on the last row, as in the other modes.
                    if (position == searchInfoBeanList.size() - 1) {
                        holder.view_under_line.setVisibility(View.GONE);
                    } else {
                        holder.view_under_line.setVisibility(View.VISIBLE);
                    }
                    break;
                case 1:

                    String nameStr1 = null;
                    
                    if (!TextUtils.isEmpty(searchInfoBean.getName()) && !TextUtils.isEmpty(inputSearch) && searchInfoBean.getName().contains(inputSearch)) {
                        nameStr1 = searchInfoBean.getName().replace(inputSearch, "<font color='#1D6FF5'>" + inputSearch + "</font>");
                    } else {
                        nameStr1 = searchInfoBean.getName();
                    }
                    

                    holder.tv_item_name.setText(Html.fromHtml(nameStr1));
                    // Shows the member count in parentheses, followed by the 人 character.
                    holder.tv_item_phone.setText(String.format("(%s人)", searchInfoBean.getUserNumber()));
                    AvatarHelper.getInstance().displayAvatarGroup(searchInfoBean.getJid(),
                            searchInfoBean.getCategory(), holder.iv_item_head_img);
                    if (position == searchInfoBeanList.size() - 1) {
                        holder.view_under_line.setVisibility(View.GONE);
                    } else {
                        holder.view_under_line.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:

                    String nameStr2 = null;
                    
                    if (!TextUtils.isEmpty(searchInfoBean.getName()) && !TextUtils.isEmpty(inputSearch) && searchInfoBean.getName().contains(inputSearch)) {
                        nameStr2 = searchInfoBean.getName().replace(inputSearch, "<font color='#1D6FF5'>" + inputSearch + "</font>");
                    } else {
                        nameStr2 = searchInfoBean.getName();
                    }
                    

                    holder.tv_item_name.setText(Html.fromHtml(nameStr2));
                    // Shows the room id in parentheses, and the group avatar comes from the jid
                    // and category.
                    holder.tv_item_phone.setText(String.format("(%s)", searchInfoBean.getRoomId()));
                    AvatarHelper.getInstance().displayAvatarGroup(searchInfoBean.getJid(),
                            searchInfoBean.getCategory(), holder.iv_item_head_img);
                    if (position == searchInfoBeanList.size() - 1) {
                        holder.view_under_line.setVisibility(View.GONE);
                    } else {
                        holder.view_under_line.setVisibility(View.VISIBLE);
                    }
                    break;
            }

        }
    }

    @Override
    public int getItemCount() {
        // Counts the list that the current flag selects, and returns 0 when that list is null.
        if (flag == 3) {
            return contactFilterList == null ? 0 : contactFilterList.size();
        } else {
            return searchInfoBeanList == null ? 0 : searchInfoBeanList.size();
        }
    }

    /**
     * Looks up each row view once. The name view uses the id from com.sk.weichat.R, and the others
     * use this module's R.
     */
    class OrgSearchViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_item_head_img;
        private TextView tv_item_name;
        private TextView tv_item_phone;
        private TextView tv_search_msg;
        private TextView tv_item_time;
        private View view_under_line;

        public OrgSearchViewHolder(View itemView) {
            super(itemView);
            iv_item_head_img = (ImageView) itemView.findViewById(R.id.iv_item_head_img);
            tv_item_name = itemView.findViewById(com.sk.weichat.R.id.tv_item_name);
            tv_item_phone = (TextView) itemView.findViewById(R.id.tv_item_phone);
            tv_item_time = (TextView) itemView.findViewById(R.id.tv_item_time);
            tv_search_msg = (TextView) itemView.findViewById(R.id.tv_search_msg);
            view_under_line = itemView.findViewById(R.id.view_under_line);
        }
    }

    /**
     * Changing the query does not redraw rows by itself; new highlighting appears only when rows
     * are bound again.
     */
    public void setInputText(String inputText) {
        inputSearch = inputText;
    }

    public void setOnResultItemClickListener(OnResultItemClickListener onResultItemClickListener) {
        this.onResultItemClickListener = onResultItemClickListener;
    }

    public interface OnResultItemClickListener {
        void onItemClick(int position, int flag, SearchInfoBean searchInfoBean);
    }
}
