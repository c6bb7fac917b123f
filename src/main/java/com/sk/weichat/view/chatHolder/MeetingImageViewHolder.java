/*
 * Shows an image message in a meeting chat. fillData first sizes the image view from the stored
 * pixel dimensions, then shows the local file or starts a download of the content URL. A local GIF
 * is shown through GifDrawable, and any other local file is decoded by the holder listener.
 * Holders are reused, so FileDownloadListener saves the downloaded path and measured size on the
 * message and in the database, and redraws only while the holder is still bound to that message.
 * The width and height fields are set during sizing and read as the decode target, so sizing must
 * run before loading.
 */
package com.sk.weichat.view.chatHolder;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selmeria.downloader.DownloadListener;
import com.selmeria.downloader.Downloader;
import com.selmeria.downloader.FailReason;
import com.sk.weichat.R;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.db.dao.ChatMessageDao;
import com.sk.weichat.helper.AvatarHelper;
import com.sk.weichat.ui.message.ChatOverviewActivity;
import com.sk.weichat.ui.tool.SingleImagePreviewActivity;
import com.sk.weichat.util.FileUtil;
import com.sk.weichat.view.ChatImageView;
import com.sk.weichat.view.XuanProgressPar;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;

public class MeetingImageViewHolder extends AChatHolderInterface {

    /**
     * Sizes in dp, converted with dp2px. MIN is the width for narrow images and the lower bound on
     * height. MAX is the usual width, and also the height for narrow or unknown images.
     */
    private static final int IMAGE_MAX_SIZE = 105;
    private static final int IMAGE_MIN_SIZE = 70;

    ChatImageView mImageView;
    public TextView tv_mark;
    XuanProgressPar progressPar;
    /**
     * Pixel size last written to the image view's layout params by changeImageLayaoutSize.
     * fillData passes it to onLoadBitmap as the decode target.
     */
    private int width;
    private int height;

    @Override
    public int itemLayoutId(boolean isMySend) {
        // Sent messages use the "from" layout and received ones use the "to" layout.
        return isMySend ? R.layout.chat_from_item_image : R.layout.chat_to_item_image;

    }

    @Override
    public void initView(View view) {
        mImageView = (ChatImageView) view.findViewById(R.id.chat_image);
        progressPar = (XuanProgressPar) view.findViewById(R.id.img_progress);
        mRootView = view.findViewById(R.id.chat_warp_view);
        tv_mark = (TextView) view.findViewById(R.id.tv_mark);
        // Meeting image rows hide the avatar and show only the sender name.
        mIvHead.setVisibility(View.GONE);
    }

    @Override
    public void fillData(ChatMessage message) {
        // You must to change image size before downloading the real one.
        changeImageLayaoutSize(message, IMAGE_MIN_SIZE, IMAGE_MAX_SIZE);
        // fill image start, gif or normal image
        String path = message.getFilePath();
        // A missing local file falls through to the content URL, or to the placeholder when there
        // is no URL.
        if (FileUtil.isExist(path)) {
            if (path.endsWith(".gif")) {
                fillImageGif(path);
            } else {
                if (mHolderListener != null) {
                    Bitmap bitmap = mHolderListener.onLoadBitmap(path, width, height);
                    // A recycled bitmap cannot be drawn, so that case and null both clear the
                    // view.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        mImageView.setImageBitmap(bitmap);
                    } else {
                        mImageView.setImageBitmap(null);
                    }
                }
            }
        } else {
            if (TextUtils.isEmpty(message.getContent())) {
                mImageView.setImageResource(R.drawable.fez);
            } else {
                // mSendingBar is passed as the progress view that the listener's callbacks show
                // and hide. The listener captures this message so completion can be checked
                // against whatever the holder shows by then.
                Downloader.getInstance().addDownload(message.getContent(), mSendingBar, new FileDownloadListener(message));
            }
        }
        // Read-and-delete images are dimmed only in one-to-one chats. Group chats keep full
        // opacity.
        if (!isGounp) {
            mImageView.setAlpha(message.getIsReadDel() ? 0.1f : 1);
        }
        // Show progressPar or not
        if (message.isUpload() || !isMysend || message.getUploadSchedule() >= 100) {
            progressPar.setVisibility(View.GONE);
        } else {
            progressPar.setVisibility(View.VISIBLE);
        }
        progressPar.update(message.getUploadSchedule());
        mTvName.setText(message.getFromUserName() + ":");
        mTvName.setVisibility(View.VISIBLE);
        mTvSendState.setVisibility(View.GONE);
        mTvTime.setVisibility(View.GONE);

    }

    /**
     * Only identify equal to "主持人" shows tv_mark and sets the name to the first color. Anything
     * else, including null, hides the mark with INVISIBLE so its space stays, and uses the second
     * color.
     */
    public void setMarkType(String identify) {
        if (!TextUtils.isEmpty(identify) && "主持人".equals(identify)) {
            tv_mark.setVisibility(View.VISIBLE);
            mTvName.setTextColor(Color.parseColor("#FFEA5A11"));
        } else {
            tv_mark.setVisibility(View.INVISIBLE);
            mTvName.setTextColor(Color.parseColor("#FF999999"));
        }
    }

    /**
     * Used for downloaded non-GIF files. It loads through AvatarHelper's URL display, with fez as
     * the placeholder.
     */
    private void fillImage(String path) {
        AvatarHelper.getInstance().displayUrl(path, mImageView, R.drawable.fez);
    }

    /**
     * GifDrawable reads the file directly. An IOException falls back to the fez placeholder
     * instead of leaving a stale image.
     */
    private void fillImageGif(String path) {
        try {
            GifDrawable gifFromAssets = new GifDrawable(new File(path));
            mImageView.setImageGifDrawable(gifFromAssets);
        } catch (IOException e) {
            e.printStackTrace();
            mImageView.setImageResource(R.drawable.fez);
        }
    }

    /**
     * location_x and location_y hold pixel width and height, as written by saveImageSize. A
     * width-to-height ratio under 0.4 gives a MIN-wide, MAX-high box. Otherwise the width is MAX
     * and the height keeps the aspect ratio, floored at MIN. Without dimensions the box is a MAX
     * square, and a download is queued so the size can be measured. Float.parseFloat throws on
     * non-numeric text.
     */
    private void changeImageLayaoutSize(ChatMessage message, int minSize, int maxSize) {
        ViewGroup.LayoutParams params = mImageView.getLayoutParams();
        if (!TextUtils.isEmpty(message.getLocation_x()) && !TextUtils.isEmpty(message.getLocation_y())) {
            float x = Float.parseFloat(message.getLocation_x());
            float y = Float.parseFloat(message.getLocation_y());
            // Narrow images get the small width and the large height
            float imageWidth = x / y < 0.4 ? minSize : maxSize;
            // For example, 1000x500 gives a width of 105 and a height of max(52.5, 70) = 70 dp.
            // 200x600 has a ratio of 0.33 and gives 70x105. 600x1000 gives 105x175, because the
            // height has no upper cap.
            float imageHeight = imageWidth == maxSize ? Math.max(imageWidth / x * y, minSize) : maxSize;
            params.width = dp2px(imageWidth);
            params.height = dp2px(imageHeight);
            width = params.width;
            height = params.height;
        } else {
            params.width = dp2px(maxSize);
            params.height = dp2px(maxSize);
            width = params.width;
            height = params.height;
            if (!TextUtils.isEmpty(message.getContent())) {
                Downloader.getInstance().addDownload(message.getContent(), mSendingBar, new FileDownloadListener(message));
            }
        }

        // After this the width and height fields match the applied layout.
        mImageView.setLayoutParams(params);
    }

    @Override
    public void onRootClick(View view) {
        // A read-and-delete image opens the single preview with both the URL and the local path.
        // Any other image opens the gallery of image messages.
        if (mdata.getIsReadDel()) {
            Intent intent = new Intent(mContext, SingleImagePreviewActivity.class);
            intent.putExtra("image_uri", mdata.getContent());
            intent.putExtra("image_path", mdata.getFilePath());
            intent.putExtra("isReadDel", mdata.getIsReadDel());
            // The packet id is added only for a received read-and-delete image in a one-to-one
            // chat.
            if (!isGounp && !isMysend && mdata.getIsReadDel()) {
                intent.putExtra("DEL_PACKEDID", mdata.getPacketId());
            }
            mContext.startActivity(intent);
        } else {
            List<ChatMessage> chatMessageList = new ArrayList<>();
            int current = 0;
            // Filters the shared chatMessages list down to images that are not read-and-delete.
            // current becomes the clicked message's index within that filtered list. For example,
            // images at positions 3, 7 and 9 with the click on 7 give current 1. If there is no
            // match, current stays 0.
            for (int i = 0; i < chatMessages.size(); i++) {
                // type 2: image message
                if (chatMessages.get(i).getType() == 2 && !chatMessages.get(i).getIsReadDel()) {
                    if (chatMessages.get(i).getPacketId().equals(mdata.getPacketId())) {
                        current = chatMessageList.size();
                    }
                    chatMessageList.add(chatMessages.get(i));
                }
            }

            Intent intent = new Intent(mContext, ChatOverviewActivity.class);
            // The filtered list crosses to the next activity as a fastjson string, not as
            // Parcelables.
            intent.putExtra("imageChatMessageList", JSON.toJSONString(chatMessageList));
            intent.putExtra("imageChatMessageList_current_position", current);
            mContext.startActivity(intent);
        }
    }

    @Override
    public boolean enableFire() {
        return true;
    }

    @Override
    public boolean enableSendRead() {
        return true;
    }

    /**
     * One listener per queued download, bound to the message that was shown when it was queued.
     */
    class FileDownloadListener implements DownloadListener {
        private ChatMessage message;

        public FileDownloadListener(ChatMessage message) {
            this.message = message;
        }

        @Override
        public void onStarted(String uri, View viewWeakRef) {
            if (viewWeakRef != null) {
                viewWeakRef.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onFailed(String uri, FailReason failReason, View viewWeakRef) {
            if (viewWeakRef != null) {
                viewWeakRef.setVisibility(View.GONE);
            }
        }

        @Override
        public void onComplete(String url, String path, View viewWeakRef) {
            if (viewWeakRef != null) {
                viewWeakRef.setVisibility(View.GONE);
            }
            // The path, download flag and size are saved before the binding check, so they persist
            // even if the holder has been recycled to another message.
            message.setFilePath(path);
            ChatMessageDao.getInstance().updateMessageDownloadState(mLoginUserId, mToUserId, message.get_id(), true, path);
            saveImageSize(path);
            // Once the holder shows a different message, it must not draw this file.
            if (!isBound()) {
                return;
            }

            if (path.endsWith(".gif")) {
                fillImageGif(path);
            } else {
                fillImage(path);
            }
        }

        @Override
        public void onCancelled(String uri, View view) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }

        /**
         * inJustDecodeBounds reads only the header, so no pixel memory is allocated. If decoding
         * fails, outWidth and outHeight stay -1 and are stored as such.
         */
        private void saveImageSize(String path) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            message.setLocation_x(String.valueOf(options.outWidth));
            message.setLocation_y(String.valueOf(options.outHeight));
            // The layout is resized only while still bound, but the size is always persisted.
            if (isBound()) {
                changeImageLayaoutSize(message, IMAGE_MIN_SIZE, IMAGE_MAX_SIZE);
            }
            ChatMessageDao.getInstance().updateMessageLocationXY(message, mLoginUserId);
        }

        /**
         * Bound means the holder's current mdata has the same packet id. TextUtils.equals treats
         * two nulls as equal.
         */
        private boolean isBound() {
            return mdata != null && TextUtils.equals(mdata.getPacketId(), message.getPacketId());
        }
    }
}
