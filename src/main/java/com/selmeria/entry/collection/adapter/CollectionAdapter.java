/*
 * Adapter for the main collection list, with one layout per item type. The constructor points the
 * shared Downloader at a folder under the app directory and registers layouts for types 0 to 5;
 * types 0 and 3 share the text layout. For every row, convert first sets the swipe flags, the
 * checkbox, the sender line and the time. It then dispatches on getItemType to one per-type
 * binder, and any type outside 1 to 5 goes to dealOther. The adapter also implements the list
 * library's load-more module.
 */
package com.selmeria.entry.collection.adapter;

import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.selmeria.downloader.Downloader;
import com.selmeria.entry.collection.bean.CollectionBean;
import com.selmeria.entry.gwy.R;
import com.selmeria.http.GsonUtil;
import com.sk.weichat.MyApplication;
import com.sk.weichat.audio.VoiceAnimView;
import com.sk.weichat.audio.VoicePlayer;
import com.sk.weichat.bean.MeetingStatusBean;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.helper.AvatarHelper;
import com.sk.weichat.ui.mucfile.XfileUtils;
import com.sk.weichat.xmpp.util.MessageUtils;

import java.io.File;
import java.util.List;

public class CollectionAdapter extends BaseMultiItemQuickAdapter<CollectionBean.RecordsBean, BaseViewHolder> implements LoadMoreModule {

    public CollectionAdapter(List<CollectionBean.RecordsBean> data) {
        super(data);
        // Runs on every construction, before any row is bound, so the Downloader already has its
        // base directory when voice rows appear.
        Downloader.getInstance().init(MyApplication.getInstance().mAppDir + File.separator + File.separator + Environment.DIRECTORY_MUSIC);

        // item types: 1 file, 2 image, 3 text, 4 meeting, 0 none, 5 voice
        addItemType(1, R.layout.item_collection_file);
        addItemType(2, R.layout.item_collection_image);
        addItemType(3, R.layout.item_collection_text);
        addItemType(4, R.layout.item_collection_conf);
        // Type 0 reuses the text layout; dealOther fills tv_content with the name, just as
        // dealText does.
        addItemType(0, R.layout.item_collection_text);
        addItemType(5, R.layout.item_collection_voice);
    }

    @Override
    protected void convert(BaseViewHolder holder, CollectionBean.RecordsBean item) {
        // Rows are recycled, so both swipe directions are set in each branch; setting them in one
        // branch only would leave a reused row with the previous item's swipe state.
        EasySwipeMenuLayout mEsl = holder.getView(R.id.eslayout);
        if (!item.isCanSwape) {
            mEsl.setCanLeftSwipe(false);
            mEsl.setCanRightSwipe(false);
        } else {
            mEsl.setCanLeftSwipe(true);
            mEsl.setCanRightSwipe(true);
        }

        CheckBox checkBox = holder.getView(com.selmeria.affair.R.id.checkbox_select);
        // When selection is off, the box is only hidden; its checked state does not matter because
        // it is not shown.
        if (item.isCanSelect) {
            checkBox.setChecked(item.isSelect);
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }

        TextView tv = holder.getView(R.id.tv_from_name);
        // A single line of at most 14 ems, ellipsized in the middle, keeps both the start and the
        // end of a long sender name visible.
        int maxCount = 14;
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        tv.setMaxEms(maxCount);

        holder.setText(R.id.tv_from_name, "来自" + item.sendUserName);
        holder.setText(R.id.tv_time, item.showTime());
        switch (item.getItemType()) {
            case 1:
                dealFile(holder, item);
                break;
            case 4:
                dealConf(holder, item);
                break;
            case 3:
                dealText(holder, item);
                break;
            case 5:
                dealVoice(holder, item);
                break;
            case 2:
                dealImage(holder, item);
                break;
            default:
                dealOther(holder, item);
                break;
        }
    }

    /**
     * Builds a ChatMessage so the shared voice view can show and play the clip: packetId comes
     * from messageId, content from url, and the length from timeLen.
     */
    private void dealVoice(BaseViewHolder holder, CollectionBean.RecordsBean item) {
        VoiceAnimView top_voice = holder.getView(com.selmeria.affair.R.id.chat_voice);
        top_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Playback goes through the VoicePlayer singleton, which is handed this row's
                // view.
                VoicePlayer.instance().playVoice(top_voice);
            }
        });
        ChatMessage message = new ChatMessage();
        message.setMySend(false);
        message.setPacketId(item.messageId);
        message.setFilePath("");
        message.setContent(item.url);
        // Integer.parseInt throws when timeLen is null or not a whole number.
        message.setTimeLen(Integer.parseInt(item.timeLen));
        top_voice.fillData(message);
    }

    private void dealOther(BaseViewHolder holder, CollectionBean.RecordsBean item) {
        holder.setText(io.realm.react.R.id.tv_content, item.name);
    }

    private void dealConf(BaseViewHolder holder, CollectionBean.RecordsBean item) {
        // name holds the meeting JSON. Gson returns null for empty input, which clears the topic
        // and content views, and malformed JSON throws.
        MeetingStatusBean mMeetingStatusBean = GsonUtil.buildGson().fromJson(item.name, MeetingStatusBean.class);
        if (mMeetingStatusBean != null) {
            // The topic and the content are both derived from the same raw JSON in name, through
            // the message helpers.
            holder.setText(R.id.tv_topic, MessageUtils.dealMeetingStatusNameByCollect(item.name));
            String content = MessageUtils.dealMeetingStatusByCollect(item.name);
            // Newlines become four spaces so the content reads as one line: "a\nb" becomes "a
            // b".
            holder.setText(io.realm.react.R.id.tv_content, content.replaceAll("\n", "    "));
        } else {
            holder.setText(R.id.tv_topic, "");
            holder.setText(io.realm.react.R.id.tv_content, "");
        }
    }

    private void dealText(BaseViewHolder holder, CollectionBean.RecordsBean item) {
        holder.setText(io.realm.react.R.id.tv_content, item.name);
    }

    private void dealImage(BaseViewHolder holder, CollectionBean.RecordsBean item) {
        // Image rows load the url through Glide with a placeholder and hide the play marker.
        if (item.fileType.equals("image")) {
            Glide.with(getContext()).load(item.url).placeholder(com.sk.weichat.R.drawable.icon_img).into((ImageView) holder.getView(R.id.iv_image));
            holder.getView(R.id.iv_start).setVisibility(View.GONE);
        }
        if (item.fileType.equals("video")) {
            ((ImageView) holder.getView(R.id.iv_image)).setImageResource(R.drawable.icon_video_deafault);
            AvatarHelper.getInstance().asyncDisplayOnlineVideoThumb(item.url, (ImageView) holder.getView(R.id.iv_image));
            ((ImageView) holder.getView(R.id.iv_image)).setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The play marker is shown only for videos.
            holder.getView(R.id.iv_start).setVisibility(View.VISIBLE);

        }
    }

    /**
     * Sets the file name, then picks an icon and a size label from fileType; tv_time holds the
     * size label, not a time.
     */
    private void dealFile(BaseViewHolder holder, CollectionBean.RecordsBean item) {
        TextView tv_nick_name = (TextView) holder.getView(com.selmeria.common.R.id.tv_file_name);
        TextView tv_time = (TextView) holder.getView(com.selmeria.affair.R.id.tv_file_size);
        tv_nick_name.setText(item.name);
        ImageView iv_icon = (ImageView) holder.getView(com.sk.weichat.R.id.iv_file_icon);
        switch (item.fileType){
            case "excel":
                Glide.with(getContext()).load(R.drawable.icon_collection_excel).into(iv_icon);
                // The label is a type tag, two spaces, then the formatted size; Long.parseLong
                // throws when fileSize is not numeric.
                tv_time.setText("XLS  "+ XfileUtils.fromatSize(Long.parseLong(item.fileSize)));
                break;
            case "image":
                Glide.with(getContext()).load(R.drawable.icon_collection_png).into(iv_icon);
                tv_time.setText("IMAGE  "+ XfileUtils.fromatSize(Long.parseLong(item.fileSize)));
                break;
            case "ppt":
                Glide.with(getContext()).load(R.drawable.icon_collection_ppt).into(iv_icon);
                tv_time.setText("PPT  "+ XfileUtils.fromatSize(Long.parseLong(item.fileSize)));
                break;
            case "txt":
                Glide.with(getContext()).load(R.drawable.icon_collection_txt).into(iv_icon);
                tv_time.setText("TXT  "+ XfileUtils.fromatSize(Long.parseLong(item.fileSize)));
                break;
            case "pdf":
                Glide.with(getContext()).load(R.drawable.icon_collection_pdf).into(iv_icon);
                tv_time.setText("PDF  "+ XfileUtils.fromatSize(Long.parseLong(item.fileSize)));
                break;
            case "word":
                Glide.with(getContext()).load(R.drawable.icon_collection_word).into(iv_icon);
                tv_time.setText("WORD  "+ XfileUtils.fromatSize(Long.parseLong(item.fileSize)));
                break;
            case "other":
                Glide.with(getContext()).load(R.drawable.icon_collection_other).into(iv_icon);
                tv_time.setText("OTHER  "+ XfileUtils.fromatSize(Long.parseLong(item.fileSize)));
                break;
            case "video":
                Glide.with(getContext()).load(R.drawable.icon_collection_video).into(iv_icon);
                tv_time.setText("VIDEO  "+ XfileUtils.fromatSize(Long.parseLong(item.fileSize)));
                break;
            // Unknown types get the generic icon and show the size with no tag.
            default:
                Glide.with(getContext()).load(R.drawable.icon_collection_other).into(iv_icon);
                tv_time.setText(XfileUtils.fromatSize(Long.parseLong(item.fileSize)));
                break;
        }
    }
}
