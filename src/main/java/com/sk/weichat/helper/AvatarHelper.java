package com.sk.weichat.helper;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.signature.ObjectKey;
import com.sk.weichat.AppConfig;
import com.sk.weichat.MyApplication;
import com.sk.weichat.R;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.ui.base.CoreManager;
import com.sk.weichat.util.NewAvatarUtil;
import com.sk.weichat.view.HeadView;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Shows avatars. A user's avatar is loaded (with Glide) from the IM server's avatar address by the
 * user's IM id; while it loads, or when there is none, a generated avatar showing the name is
 * drawn, or a plain grey one when no name is known. Groups show the group icon.
 */
public class AvatarHelper {
    private static AvatarHelper sInstance;
    /** Per user, the time its avatar last changed; part of the cache key so a new avatar is fetched. */
    private static final Map<String, Long> sAvatarVersions = new ConcurrentHashMap<>();

    public static synchronized AvatarHelper getInstance() {
        if (sInstance == null) {
            sInstance = new AvatarHelper();
        }
        return sInstance;
    }

    /**
     * The address of a user's avatar: the thumbnail or the original picture under the config's
     * avatar address, e.g. http://host/avatar/t/10001.jpg. Null without a config or user id.
     */
    public static String getAvatarUrl(String userId, boolean isThumb) {
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        AppConfig config = CoreManager.requireConfig(MyApplication.getContext());
        if (config == null || TextUtils.isEmpty(config.downloadAvatarUrl)) {
            return null;
        }
        return config.downloadAvatarUrl + (isThumb ? "t/" : "o/") + userId + ".jpg";
    }

    /** Marks the user's avatar as changed, so the next display fetches it again. */
    public static void updateAvatar(String userId) {
        if (userId != null) {
            sAvatarVersions.put(userId, System.currentTimeMillis());
        }
    }

    private static ObjectKey signature(String userId) {
        Long version = userId == null ? null : sAvatarVersions.get(userId);
        return new ObjectKey(version == null ? 0L : version);
    }

    /** A user's avatar (thumbnail) by IM id. */
    public void displayAvatar(String userId, ImageView imageView) {
        displayAvatar(userId, imageView, true);
    }

    /** A user's avatar by IM id, in the avatar holder. */
    public void displayAvatar(String userId, HeadView headView) {
        displayAvatar(userId, headView.getHeadImage(), true);
    }

    /** A user's avatar by IM id, the thumbnail or the original. */
    public void displayAvatar(String userId, ImageView imageView, boolean isThumb) {
        Drawable fallback = imageView.getContext().getDrawable(R.drawable.im_avatar_default);
        load(imageView, getAvatarUrl(userId, isThumb), userId, fallback).into(imageView);
    }

    /** A chat partner: the group icon for a group (roomFlag not 0), else the user's avatar. */
    public void displayAvatar(Friend friend, HeadView headView) {
        if (friend.getRoomFlag() != 0) {
            displayAvatarGroup(friend.getUserId(), friend.getRoomFlag(), headView);
        } else {
            String name = TextUtils.isEmpty(friend.getRemarkName()) ? friend.getNickName() : friend.getRemarkName();
            displayAvatar(name, friend.getUserId(), headView.getHeadImage(), true, friend.getSex() != 1);
        }
    }

    /** A user's avatar by IM id, with the name avatar while it loads or when it is missing. */
    public void displayAvatar(String name, String userId, ImageView imageView, boolean isThumb, boolean isMale) {
        Drawable fallback = getBM(imageView.getContext(), name, isMale);
        load(imageView, getAvatarUrl(userId, isThumb), userId, fallback).into(imageView);
    }

    /** A picture address if given, else the avatar by IM id; the (male) name avatar meanwhile. */
    public void displayAvatar(String url, String name, String userId, ImageView imageView, boolean isThumb) {
        displayAvatar(url, name, userId, imageView, isThumb, true);
    }

    /** A picture address if given, else the avatar by IM id; the name avatar meanwhile. */
    public void displayAvatar(String url, String name, String userId, ImageView imageView, boolean isThumb, boolean isMale) {
        Drawable fallback = getBM(imageView.getContext(), name, isMale);
        String address = TextUtils.isEmpty(url) ? getAvatarUrl(userId, isThumb) : url;
        load(imageView, address, userId, fallback).into(imageView);
    }

    /** As {@link #displayAvatar(String, String, ImageView, boolean, boolean)}, cut to a circle. */
    public void displayAvatarCircle(String name, String userId, ImageView imageView) {
        Drawable fallback = getBMCircle(imageView.getContext(), name, true);
        load(imageView, getAvatarUrl(userId, true), userId, fallback).circleCrop().into(imageView);
    }

    /** The icon of a group or organisation unit (any category). */
    public void displayAvatarGroup(String jid, int category, ImageView imageView) {
        setImageResource(imageView, R.drawable.im_avatar_group);
    }

    /** The icon of a group or organisation unit, in the avatar holder. */
    public void displayAvatarGroup(String jid, int category, HeadView headView) {
        displayAvatarGroup(jid, category, headView.getHeadImage());
    }

    /** A user's avatar by IM id, with the name avatar meanwhile. */
    public void displayAvatarWithSKUserId(Context context, String name, String skUserId, ImageView imageView) {
        displayAvatar(name, skUserId, imageView, true, true);
    }

    /** An office user (no IM id): the name avatar. */
    public void displayAvatarWithUserId(Context context, String name, String userId, ImageView imageView) {
        Glide.with(imageView).clear(imageView);
        imageView.setImageDrawable(getBM(context, name, true));
    }

    /** A picture address, with the name avatar meanwhile or when it is empty. */
    public void displayUrlNameAvatar(String url, String name, ImageView imageView, boolean isMale) {
        Drawable fallback = getBM(imageView.getContext(), name, isMale);
        load(imageView, url, null, fallback).into(imageView);
    }

    /** As {@link #displayUrlNameAvatar}, cut to a circle. */
    public void displayUrlNameAvatarCircle(String url, String name, ImageView imageView, boolean isMale) {
        Drawable fallback = getBMCircle(imageView.getContext(), name, isMale);
        load(imageView, url, null, fallback).circleCrop().into(imageView);
    }

    /** A picture address; meanwhile the name avatar, or the given picture when there is no name. */
    public void displayUrlName(String url, String name, int defaultRes, ImageView imageView, boolean isMale) {
        Drawable fallback = TextUtils.isEmpty(name)
                ? imageView.getContext().getDrawable(defaultRes)
                : getBM(imageView.getContext(), name, isMale);
        load(imageView, url, null, fallback).into(imageView);
    }

    /** A picture by address or local path; errorRes when it cannot be loaded. */
    public void displayUrl(String url, ImageView imageView, int errorRes) {
        Glide.with(imageView).load(url).error(errorRes).into(imageView);
    }

    /** A fixed picture, replacing any load still running for the view. */
    public void setImageResource(ImageView imageView, int resId) {
        Glide.with(imageView).clear(imageView);
        imageView.setImageResource(resId);
    }

    /** The icon of a file message (one icon for every file type). */
    public void fillFileView(String extension, ImageView imageView) {
        setImageResource(imageView, R.drawable.im_file_icon);
    }

    /** A frame of a local video. */
    public void displayVideoThumb(String path, ImageView imageView) {
        Glide.with(imageView).load(path).into(imageView);
    }

    /** A frame of a video on the server, fetched in the background. */
    public void asyncDisplayOnlineVideoThumb(String url, ImageView imageView) {
        Glide.with(imageView).load(url).frame(0).into(imageView);
    }

    /** The generated square avatar showing the name. */
    public Drawable getBM(Context context, String name, boolean isMale) {
        return new BitmapDrawable(context.getResources(), NewAvatarUtil.getBMView(context, name, isMale));
    }

    /** The generated round avatar showing the name. */
    public Drawable getBMCircle(Context context, String name, boolean isMale) {
        return new BitmapDrawable(context.getResources(), NewAvatarUtil.getBMRoundView(context, name, isMale));
    }

    private static RequestBuilder<Drawable> load(ImageView imageView, String url, String userId, Drawable fallback) {
        return Glide.with(imageView)
                .load(url)
                .signature(signature(userId))
                .placeholder(fallback)
                .error(fallback)
                .fallback(fallback);
    }
}
