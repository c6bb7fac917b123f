package com.sk.weichat.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * An avatar holder: the avatar image fills it (AvatarHelper loads into {@link #getHeadImage()}),
 * optionally cut to a circle.
 */
public class HeadView extends FrameLayout {
    private final ImageView mHeadImage;
    private int mGroupRole;

    public HeadView(Context context) {
        this(context, null);
    }

    public HeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHeadImage = new ImageView(context);
        mHeadImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mHeadImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The image view the avatar is drawn in. */
    public ImageView getHeadImage() {
        return mHeadImage;
    }

    /** Cuts the avatar to a circle, or back to the full square. */
    public void setRound(boolean round) {
        if (round) {
            mHeadImage.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setOval(0, 0, view.getWidth(), view.getHeight());
                }
            });
            mHeadImage.setClipToOutline(true);
        } else {
            mHeadImage.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
            mHeadImage.setClipToOutline(false);
        }
    }

    /** Records the group role of the person shown (the view draws no role badge). */
    public void setGroupRole(int role) {
        mGroupRole = role;
    }
}
