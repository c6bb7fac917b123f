/*
 * Renders chat history search results, one HistoryBean per row, showing the sender avatar, sender
 * name and send date. The message body JSON is read twice: Gson reads it into BodyBean for the
 * sender id and file details, and ChatMessage reads it for the sender name. Content type 1 shows
 * the text in content_tv, while types 9, 2 and 6 hide it and show the abstract block with a
 * thumbnail or file icon, the file name and the size. Where the search keyword occurs, the text is
 * passed through StringUtils.matcherSearchTitle with a fixed color.
 */
package com.sk.weichat.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.selmeria.utils.DateHelper;
import com.selmeria.utils.StringUtils;
import com.selmeria.utils.imageutil.ImageUtil;
import com.sk.weichat.R;
import com.sk.weichat.bean.BodyBean;
import com.sk.weichat.bean.HistoryBean;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.helper.AvatarHelper;
import com.sk.weichat.ui.mucfile.XfileUtils;
import com.sk.weichat.view.CircleImageView;

import java.util.List;

public class SearchInformationAdapter extends BaseQuickAdapter<HistoryBean, BaseViewHolder> {
    /**
     * The search term must be non-null, because String.contains throws a NullPointerException on a
     * null argument.
     */
    String keyWord;

    public SearchInformationAdapter(List<HistoryBean> list, String keyWord) {
        super(R.layout.item_search, list);
        this.keyWord = keyWord;
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryBean item) {
        CircleImageView avatar = helper.getView(R.id.avatar_iv);
        String body = item.getBody();
        Gson gson = new Gson();
        // A new Gson is built on every bind. If body is null, fromJson returns null and
        // getFromUserId throws.
        BodyBean bodyBean = gson.fromJson(body, BodyBean.class);
        AvatarHelper.getInstance().displayAvatar(bodyBean.getFromUserId(), avatar);
        // timeSend is in seconds and is scaled to milliseconds. The long literal keeps the product
        // from overflowing int: for example, 3,000,000 seconds become 3,000,000,000 ms, which is
        // past the int limit.
        helper.setText(R.id.date_tv, DateHelper.formatDate("yyyy-MM-dd", item.getTimeSend() * 1000L));
        TextView name = helper.getView(R.id.name_tv);

        // The sender name comes from ChatMessage parsing the same body string, not from BodyBean.
        ChatMessage chatMessage = new ChatMessage(item.getBody());
        name.setText(chatMessage.getFromUserName());
        int contentType = item.getContentType();
        // Types 9, 2 and 6 run the same abstract-block steps, and only type 1 shows plain text.
        if (contentType == 9) {
            helper.setGone(R.id.content_tv, true);
            helper.setVisible(R.id.abstract_ll, true);
            String content = item.getContent();
            // The extension is everything after the last dot, lower-cased, so "dir/Photo.JPG"
            // gives "jpg". With no dot, lastIndexOf returns -1 and the whole content, lower-cased,
            // is used.
            String file_extension = content.substring(content.lastIndexOf(".") + 1).toLowerCase();
            String file_name = content.substring(content.lastIndexOf("/") + 1).toLowerCase();
            ImageView left_iv = helper.getView(R.id.abstract_left_iv);
            // Only png and jpg content is loaded as an image, with image_download_fail_icon as the
            // fallback. Other extensions get a file-type icon from fillFileView.
            if (file_extension.equals("png") || file_extension.equals("jpg")) {
                ImageUtil.load(getContext(), left_iv, content, R.drawable.image_download_fail_icon);
            } else {
                AvatarHelper.getInstance().fillFileView(file_extension, left_iv);
            }
            // The size line comes from BodyBean's file size, formatted by XfileUtils.fromatSize.
            helper.setText(R.id.abstract_bottom_tv, XfileUtils.fromatSize(bodyBean.getFileSize()));
            String fileName = bodyBean.getFileName();
            // The match is case-sensitive, so a file name "Report.pdf" with keyword "report" is
            // shown without highlighting. getFileName must be non-null here.
            if (fileName.contains(keyWord)) {
                SpannableString spannableString = StringUtils.matcherSearchTitle(Color.parseColor("#fffa6015"), fileName, keyWord);
                helper.setText(R.id.abstract_top_tv, spannableString);
            } else {
                helper.setText(R.id.abstract_top_tv, bodyBean.getFileName());
            }
        } else if (contentType == 1) {
            helper.setGone(R.id.abstract_ll, true);
            helper.setVisible(R.id.content_tv, true);
            String content = item.getContent();
            // Text results use the same case-sensitive check, applied to the message content
            // itself.
            if (content.contains(keyWord)) {
                SpannableString spannableString = StringUtils.matcherSearchTitle(Color.parseColor("#fffa6015"), content, keyWord);
                helper.setText(R.id.content_tv, spannableString);
            } else {
                helper.setText(R.id.content_tv, item.getContent());
            }
        } else if (contentType == 2) {
            // Type 2 repeats the type 9 handling line for line.
            helper.setGone(R.id.content_tv, true);
            helper.setVisible(R.id.abstract_ll, true);
            String content = item.getContent();
            String file_extension = content.substring(content.lastIndexOf(".") + 1).toLowerCase();
            String file_name = content.substring(content.lastIndexOf("/") + 1).toLowerCase();
            ImageView left_iv = helper.getView(R.id.abstract_left_iv);
            if (file_extension.equals("png") || file_extension.equals("jpg")) {
                ImageUtil.load(getContext(), left_iv, content, R.drawable.image_download_fail_icon);
            } else {
                AvatarHelper.getInstance().fillFileView(file_extension, left_iv);
            }
            helper.setText(R.id.abstract_bottom_tv, XfileUtils.fromatSize(bodyBean.getFileSize()));
            String fileName = bodyBean.getFileName();
            if (fileName.contains(keyWord)) {
                SpannableString spannableString = StringUtils.matcherSearchTitle(Color.parseColor("#fffa6015"), fileName, keyWord);
                helper.setText(R.id.abstract_top_tv, spannableString);
            } else {
                helper.setText(R.id.abstract_top_tv, bodyBean.getFileName());
            }
        } else if (contentType == 6) {
            // Type 6 repeats it again, so a change to one of the three file branches has to be
            // copied to the other two.
            helper.setGone(R.id.content_tv, true);
            helper.setVisible(R.id.abstract_ll, true);
            String content = item.getContent();
            String file_extension = content.substring(content.lastIndexOf(".") + 1).toLowerCase();
            String file_name = content.substring(content.lastIndexOf("/") + 1).toLowerCase();
            ImageView left_iv = helper.getView(R.id.abstract_left_iv);
            if (file_extension.equals("png") || file_extension.equals("jpg")) {
                ImageUtil.load(getContext(), left_iv, content, R.drawable.image_download_fail_icon);
            } else {
                AvatarHelper.getInstance().fillFileView(file_extension, left_iv);
            }
            helper.setText(R.id.abstract_bottom_tv, XfileUtils.fromatSize(bodyBean.getFileSize()));
            String fileName = bodyBean.getFileName();
            if (fileName.contains(keyWord)) {
                SpannableString spannableString = StringUtils.matcherSearchTitle(Color.parseColor("#fffa6015"), fileName, keyWord);
                helper.setText(R.id.abstract_top_tv, spannableString);
            } else {
                helper.setText(R.id.abstract_top_tv, bodyBean.getFileName());
            }
        }
    }
}
