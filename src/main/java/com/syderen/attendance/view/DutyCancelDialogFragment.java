/*
 * Bottom sheet offering up to three cancel actions: schedule, dispatch and overtime. The bean
 * given to the constructor decides which of them are visible. Each action button reports code 1, 2
 * or 3 to the listener and does not close the dialog itself; only the cancel button dismisses. The
 * no-argument constructor leaves both the bean and the listener unset. onCreate closes a restored
 * instance that has no listener.
 */
package com.syderen.attendance.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.selmeria.attendance.R;
import com.selmeria.common.entity.DayAttendDetailBean;

public class DutyCancelDialogFragment extends DialogFragment {
    DayAttendDetailBean mScheduleBean;
    private static final String TAG = DutyCancelDialogFragment.class.getSimpleName();

    public DutyCancelDialogFragment(DayAttendDetailBean scheduleBean) {
        mScheduleBean = scheduleBean;
    }

    /**
     * Used when the framework rebuilds the fragment; mScheduleBean stays null.
     */
    public DutyCancelDialogFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the system, it has neither bean nor listener, so it closes.
        if (savedInstanceState != null && mListener == null) {
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_duty_cancel, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // 取消
        view.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // 消销班次
        view.findViewById(R.id.bt_schedule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Codes follow IClickItemListener: 1 schedule, 2 dispatch, 3 overtime. The dialog
                // stays open, so the listener decides whether to dismiss.
                mListener.onItem(1);
            }
        });
        // 按钮( 消销派单
        view.findViewById(R.id.bt_dispatch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onItem(2);
            }
        });
        // 消销加班
        view.findViewById(R.id.bt_over_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onItem(3);
            }
        });
        // 控件
        if (mScheduleBean != null) {
            view.findViewById(R.id.bt_schedule).setVisibility(mScheduleBean.isIfCancelAttend() ? View.VISIBLE : View.GONE);
            // Each divider follows its button's flag: dialog_title_line with the schedule button,
            // view_dispatch with the dispatch button.
            view.findViewById(R.id.dialog_title_line).setVisibility(mScheduleBean.isIfCancelAttend() ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.bt_dispatch).setVisibility(mScheduleBean.isIfCancelDispatch() ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.view_dispatch).setVisibility(mScheduleBean.isIfCancelDispatch() ? View.VISIBLE : View.GONE);
            // Overtime reads the bean's field directly, unlike the other two flags, which use
            // getters.
            view.findViewById(R.id.bt_over_time).setVisibility(mScheduleBean.ifCancelOverTime ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // 设置 window 属性
        attributes.width = metrics.widthPixels;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    /**
     * item点击事件接口: 1 取消班次，2 取消派单，3 取消加班
     */
    public interface IClickItemListener {
        void onItem(int position);
    }

    /**
     * Held only in memory and not saved, which is why a restored instance has no listener.
     */
    IClickItemListener mListener;

    public void setListener(IClickItemListener listener) {
        mListener = listener;
    }
}
