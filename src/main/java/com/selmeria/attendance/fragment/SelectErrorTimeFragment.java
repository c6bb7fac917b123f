/*
 * Shows a dialog pinned to the bottom of the screen that lists abnormal attendance periods and
 * reports the one the user taps. onCreate reads the period list once from the fragment arguments
 * under "list_data", and onCreateView binds it to the list view. A tap goes to a
 * TimeSelectListener and then closes the dialog. The listener comes from the host in onAttach or
 * from setTimeSelectListener. onCreateDialog removes the title and the background, and onResume
 * sizes the window to the full width and half the screen height.
 */
package com.selmeria.attendance.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.selmeria.attendance.R;
import com.selmeria.attendance.entity.AbnormalPeriod;
import com.selmeria.common.base.ReuseAdapter;
import com.selmeria.common.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SelectErrorTimeFragment extends DialogFragment implements AdapterView.OnItemClickListener {

    private static final String TAG = "SelectErrorTimeFragment";

    /**
     * Periods shown as rows, filled once in onCreate; it is an empty list when the fragment has no
     * arguments.
     */
    private List<AbnormalPeriod> mValueList;
    /**
     * Receives the tapped period; when it is null, a tap only dismisses the dialog.
     */
    private TimeSelectListener mListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();

        // Without arguments an empty list is used, so the adapter still gets a list and shows no
        // rows.
        if (bundle == null) {
            mValueList = new ArrayList<>(0);
        } else {
            mValueList = bundle.getParcelableArrayList("list_data");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_error_time, container, false);
        ListView listView = (ListView) view.findViewById(R.id.list_view);
        listView.setAdapter(new ReuseAdapter<AbnormalPeriod>(getContext(), R.layout.item_select_post, mValueList) {
            @Override
            public void convert(int position, AbnormalPeriod item, ViewHolder holder) {
                TextView nameTv = (TextView) holder.getView(R.id.tv_name);
                // Each row shows the attendance date, a run of spaces, then the start and end
                // times joined by a tilde.
                nameTv.setText(item.getAttendDate() + "          " + item.getStartTime() + "~" + item.getEndTime());
            }
        });
        listView.setOnItemClickListener(this);

        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read back from the adapter at the tapped position, so it is the same period
        // the row displayed.
        AbnormalPeriod item = (AbnormalPeriod) parent.getItemAtPosition(position);
        if (mListener != null) {
            mListener.onTimeSelected(item);
        }
        // The dialog closes after every tap, whether or not a listener was notified.
        this.dismiss();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // This runs when the fragment attaches, so a host that implements the interface replaces
        // any listener set earlier through setTimeSelectListener; a host that does not implement
        // it leaves that listener in place.
        if (context != null) {
            if (context instanceof TimeSelectListener) {
                mListener = (TimeSelectListener) context;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();

        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            DisplayMetrics dm = getResources().getDisplayMetrics();
            WindowManager.LayoutParams wlp = window.getAttributes();
            // This is applied again on every resume. A screen 1920 pixels high gives a 960-pixel
            // window that spans the full width and sits against the bottom edge.
            wlp.height = (int) (dm.heightPixels * 0.5);
            wlp.width = dm.widthPixels;
            wlp.gravity = Gravity.BOTTOM;
            window.setAttributes(wlp);
        }
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Window features must be requested before the dialog's content is set, which is why this
        // is done when the dialog is built rather than in onResume.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();

        if (window != null) {
            // A fully transparent window background lets the inflated layout draw its own shape
            // and corners.
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        }

        return dialog;
    }

    /**
     * Calling this after attach overrides the listener taken from the host.
     */
    public void setTimeSelectListener(TimeSelectListener listener) {
        mListener = listener;
    }

    public interface TimeSelectListener {
        void onTimeSelected(AbnormalPeriod item);
    }
}
