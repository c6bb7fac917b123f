/*
 * Shows a card that lists subordinates as selectable rows with avatars, plus the details of the
 * one in focus: name and post, duty period, and a line built from its formatted time. bindData
 * rebuilds the rows and focuses the row whose user matches self; a tap on a row or a
 * checkSubordinate call moves the focus. Each focus change goes through a posted UpdateRunnable,
 * which keeps one radio button checked across the rows and then tells the listener.
 */
package com.selmeria.entry.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.selmeria.base.BaseApplication;
import com.selmeria.common.utils.LogUtils;
import com.selmeria.common.utils.Util;
import com.selmeria.common.view.CircleImageView;
import com.selmeria.entry.entity.DynamicInfo;
import com.selmeria.entry.gwy.R;
import com.selmeria.utils.imageutil.ImageUtil;

import java.text.MessageFormat;
import java.util.List;
import java.util.Locale;

public class SubordinateView extends CardView {

    private static final String TAG = SubordinateView.class.getSimpleName();

    private LinearLayout mSubordinateLayout;
    private TextView mNamePostTv, mPeriodTv, mAddressTv;
    private RadioButton mLastChecked;
    private SubordinateListener mListener;
    /**
     * Format string read from resources once inflation finishes; UpdateRunnable fills it with the
     * info's formatted time.
     */
    private String mFormatLatestPoint;

    public SubordinateView(Context context) {
        this(context, null);
    }

    public SubordinateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubordinateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mFormatLatestPoint = getContext().getString(R.string.format_latest_point);
        initView();
    }

    private void initView() {
        mSubordinateLayout = findViewById(R.id.layout_subordinate);
        mNamePostTv = findViewById(R.id.tv_name_post);
        mPeriodTv = findViewById(R.id.tv_period);
        mAddressTv = findViewById(com.selmeria.common.R.id.tv_address);
    }

    public void bindData(List<DynamicInfo> dynamics, DynamicInfo self) {
        // Old rows are cleared before the empty check, so an empty or null list leaves the card
        // with no rows.
        mSubordinateLayout.removeAllViews();
        if (Util.isEmpty(dynamics)) {
            LogUtils.e(TAG, "dynamic info was null...");
            return;
        }

        int count = dynamics.size();
        View childView;
        ImageView bgIv;
        CircleImageView avatarIv;
        RadioButton nameRb;
        DynamicInfo info;
        for (int i = 0; i < count; i++) {
            info = dynamics.get(i);
            // Each row is a freshly inflated layout, so a rebind never reuses rows from an earlier
            // call.
            childView = View.inflate(BaseApplication.getInstance(), R.layout.item_subordinate, null);
            bgIv = childView.findViewById(R.id.iv_avatar_border);
            avatarIv = childView.findViewById(R.id.iv_avatar);
            // A working subordinate gets an enabled border and an unmasked avatar; one not working
            // gets a disabled border and a masked avatar.
            bgIv.setEnabled(info.isWork());
            avatarIv.setMaskEnabled(!info.isWork());
            ImageUtil.load(BaseApplication.getInstance(), avatarIv, info.portraitUrl, com.selmeria.affair.R.drawable.default_avatar);
            nameRb = childView.findViewById(R.id.rb_name);
            nameRb.setText(info.name);
            // self must be non-null. The matching row is checked at once, and the posted runnable
            // fills in its details later with showToast false, so the focus set at bind time makes
            // no toast.
            if (self.userId.equals(info.userId)) {
                nameRb.setChecked(true);
                mLastChecked = nameRb;
                post(new UpdateRunnable(childView, false));
            }
            // The tag carries the row's info, which checkSubordinate and UpdateRunnable read back.
            childView.setTag(info);
            childView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap focuses the tapped row with showToast true.
                    post(new UpdateRunnable(view, true));
                }
            });
            mSubordinateLayout.addView(childView);
        }

    }

    /**
     * Only the first row whose user id matches is focused; if none matches, nothing changes.
     * userId must be non-null.
     */
    public void checkSubordinate(String userId) {
        int count = mSubordinateLayout.getChildCount();
        DynamicInfo info;
        View childView;
        for (int i = 0; i < count; i++) {
            childView = mSubordinateLayout.getChildAt(i);
            info = (DynamicInfo) childView.getTag();
            if (userId.equals(info.userId)) {
                post(new UpdateRunnable(childView, true));
                return;
            }
        }
    }

    public void setSubordinateListener(SubordinateListener listener) {
        mListener = listener;
    }

    public interface SubordinateListener {
        void onSubordinateFocus(DynamicInfo info, boolean showToast);
    }

    /**
     * Keeps a single selection by unchecking the previous button. mLastChecked is null until a row
     * is selected, since bindData sets it only when a row belongs to self.
     */
    private class UpdateRunnable implements Runnable {
        View itemView;
        boolean showToast;

        UpdateRunnable(View view, boolean showToast) {
            this.itemView = view;
            this.showToast = showToast;
        }

        @Override
        public void run() {
            // Runs later on the UI thread because it is posted, so during bindData the row is
            // already in the layout.
            DynamicInfo info = (DynamicInfo) itemView.getTag();
            RadioButton cb = itemView.findViewById(R.id.rb_name);
            // Each row has its own radio button and they share no RadioGroup, so unchecking the
            // previous one here is what keeps one checked.
            if (mLastChecked != null) {
                mLastChecked.setChecked(false);
            }
            mLastChecked = cb;
            cb.setChecked(true);
            if (TextUtils.isEmpty(info.postName)) {  // 姓名
                mNamePostTv.setText(info.name);
            } else { // 姓名(职务)
                // With name Li and post Lead this shows Li(Lead).
                String temp = MessageFormat.format("{0}({1})", info.name, info.postName);
                mNamePostTv.setText(temp);
            }
            // Cleared first so a row without both times does not keep the previous row's period.
            mPeriodTv.setText("");
            if (!TextUtils.isEmpty(info.startTime) && !TextUtils.isEmpty(info.endTime)) { // 日期
                String temp = MessageFormat.format("{0}-{1}", info.startTime, info.endTime);
                mPeriodTv.setText(temp);
            }
            String address = String.format(Locale.getDefault(), mFormatLatestPoint, info.formatTime());
            mAddressTv.setText(address);
            if (mListener != null) {
                mListener.onSubordinateFocus(info, showToast);
            }
        }
    }

}
