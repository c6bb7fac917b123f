/*
 * Shows a bottom-anchored dialog that hosts a schedule-log helper fragment. newInstance stores the
 * inputs in a Bundle, and onCreate reads them back under the same keys. onCreateView inflates the
 * layout, wires the close button, sets the top bar's visibility and inserts the child fragment.
 * onCreateDialog strips the title and makes the window background transparent, and onResume sizes
 * the window to full width and 70% of the screen height.
 */
package com.selmeria.attendance.fragment;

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
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selmeria.attendance.R;
import com.selmeria.attendance.entity.ScheduleLog;
import com.selmeria.common.utils.Util;

import java.util.ArrayList;

/*
 * 底部弹出的排班帮助页面
 */
public class AttendHelperFragment extends DialogFragment {

    private String mOrgId;
    private String mDeptId;
    private String mUserId;
    /**
     * Defaults to true, and onCreate keeps that default when the arguments lack the key.
     */
    private boolean mShowUserTop = true;
    private ArrayList<ScheduleLog> mScheduleLogs = new ArrayList<>();

    /**
     * The keys here must match the ones read in onCreate. Passing the values through arguments
     * lets them survive when the system recreates the fragment.
     */
    public static AttendHelperFragment newInstance(String orgId, String deptId, String userId,
                                            ArrayList<ScheduleLog> scheduleLogs,
                                            boolean showUserTop) {
        AttendHelperFragment  fragment = new AttendHelperFragment();
        Bundle args = new Bundle();
        args.putString("mOrgId", orgId);
        args.putString("dept_id", deptId);
        args.putString("user_id", userId);
        args.putBoolean("show_user_top", showUserTop);
        args.putParcelableArrayList("list_data", scheduleLogs);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args =getArguments();
        if (args != null) {
            mOrgId = args.getString("mOrgId");
            mDeptId = args.getString("dept_id");
            mUserId = args.getString("user_id");
            mShowUserTop = args.getBoolean("show_user_top", true);
            // Replaces the initial empty list with whatever the arguments hold under list_data.
            mScheduleLogs = args.getParcelableArrayList("list_data");
        }
        // setStyle must run before the dialog is created, which is why it sits in onCreate and not
        // later.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_attend_helper,
                container, false);
        initView(view);
        return  view;
    }

    public void initView(View view) {
        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout llTop = (LinearLayout)view.findViewById(R.id.ll_top);
        // A true mShowUserTop hides the top bar and a false one shows it, the opposite of what the
        // name suggests.
        if (mShowUserTop) {  //  仅显示排班
            llTop.setVisibility(View.GONE);
        } else {
            llTop.setVisibility(View.VISIBLE);
        }
        // The child fragment manager nests the helper inside this dialog's layout, so the helper's
        // lifecycle follows this fragment.
        FragmentManager fm =getChildFragmentManager();
        FragmentTransaction ft =fm.beginTransaction();
        // With no schedule logs the transaction is still committed, but empty, so layout_schedule
        // keeps its inflated content.
        if (!Util.isEmpty(mScheduleLogs)) {
            ft.replace(R.id.layout_schedule, AttendScheduleHelperFragment.newInstance(mScheduleLogs));
        }
        ft.commit();
    }


    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        // The dialog and its window are both null-checked because the sizing below needs a live
        // window.
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            DisplayMetrics dm = getResources().getDisplayMetrics();
            WindowManager.LayoutParams params = window.getAttributes();
            // The height is 70% of the display height, truncated to int: for example, 2000 pixels
            // gives 1400.
            params.height = (int) (dm.heightPixels * 0.7);
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }

    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The no-title feature is requested here, before the dialog's content is set, as Android
        // requires.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent background lets the inflated layout's own shape and corners show at
            // the window's edges.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }
}
