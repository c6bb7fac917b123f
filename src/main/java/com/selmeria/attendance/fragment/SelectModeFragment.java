/*
 * Shows a dialog at the bottom of the screen that lists attendance modes by name and reports the
 * one the user taps. Callers pass the modes as a parcelable list under the DATA key of the
 * arguments. onCreate reads the list, and onCreateView binds it to the list view. A tap notifies a
 * ModeSelectListener, taken from the host in onAttach or set with setOrgSelectListener, and then
 * dismisses the dialog. The window has no title and a transparent background, and it covers the
 * full width and half the screen height.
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
import com.selmeria.attendance.entity.AttendanceMode;
import com.selmeria.common.base.ReuseAdapter;
import com.selmeria.common.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SelectModeFragment extends DialogFragment implements AdapterView.OnItemClickListener {

    private static final String TAG = "SelectModeFragment";

    /**
     * Argument key under which callers must store the parcelable list of modes before showing the
     * dialog.
     */
    public static final String DATA = "data";

    /**
     * Modes shown as rows; empty when the fragment was created without arguments.
     */
    private List<AttendanceMode> mValueList;
    /**
     * Receiver of the chosen mode; may stay null, and then a tap only closes the dialog.
     */
    private ModeSelectListener mListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();

        // Missing arguments fall back to an empty list, so the dialog opens with no rows.
        if (bundle == null) {
            mValueList = new ArrayList<>(0);
        } else {
            mValueList = bundle.getParcelableArrayList(DATA);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_mode, container, false);
        ListView lv_org = (ListView) view.findViewById(R.id.lv_org);
        lv_org.setAdapter(new ReuseAdapter<AttendanceMode>(getContext(), R.layout.item_select_mode, mValueList) {
            @Override
            public void convert(int position, AttendanceMode item, ViewHolder holder) {
                TextView nameTv = (TextView) holder.getView(R.id.tv_name);
                // Only the mode's name is shown on each row.
                nameTv.setText(item.name);
            }
        });
        lv_org.setOnItemClickListener(this);

        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is resolved through the adapter, so the object passed on is the one whose
        // name was tapped.
        AttendanceMode item = (AttendanceMode) parent.getItemAtPosition(position);
        if (mListener != null) {
            mListener.onModeSelected(item);
        }
        // The dialog is dismissed on every tap, even when there is no listener.
        this.dismiss();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context != null) {
            // Because attach happens after the fragment is added, a host implementing the
            // interface overwrites a listener passed in earlier through setOrgSelectListener.
            if (context instanceof ModeSelectListener) {
                mListener = (ModeSelectListener) context;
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
            // Sizing happens on every resume. On a screen 2400 pixels high the window gets 1200
            // pixels of height, spans the whole width and is aligned to the bottom.
            wlp.height = (int) (dm.heightPixels * 0.5);
            wlp.width = dm.widthPixels;
            wlp.gravity = Gravity.BOTTOM;
            window.setAttributes(wlp);
        }
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The no-title feature has to be requested before content is attached, so it is set while
        // the dialog is being created.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();

        if (window != null) {
            // A transparent background leaves the visible shape entirely to the fragment's layout.
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        }

        return dialog;
    }

    /**
     * Calling this after attach overrides the listener taken from the host.
     */
    public void setOrgSelectListener(ModeSelectListener listener) {
        mListener = listener;
    }

    public interface ModeSelectListener {
        void onModeSelected(AttendanceMode item);
    }
}
