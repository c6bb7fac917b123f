/*
 * Shows a list of Post entries from the arguments in a dialog pinned to the bottom of the screen,
 * and reports the tapped entry to a PostSelectListener before dismissing itself. The listener
 * comes from the hosting context when it implements the interface, or from setPostSelectListener.
 * onCreateDialog removes the title and makes the background transparent, and onResume sizes the
 * window to the full width and half the screen height.
 */
package com.selmeria.common.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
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

import androidx.fragment.app.DialogFragment;

import com.selmeria.common.R;
import com.selmeria.common.base.ReuseAdapter;
import com.selmeria.common.base.ViewHolder;
import com.selmeria.common.entity.Post;

import java.util.ArrayList;
import java.util.List;

public class SelectPostFragment extends DialogFragment implements AdapterView.OnItemClickListener {
    private static final String TAG = "SelectPostFragment";
    private boolean mShowCompanyName;
    /**
     * Comes from "list_data"; it is an empty list when there are no arguments, and null when
     * arguments exist but lack that key.
     */
    private List<Post> mValueList;
    private String mTitle;
    private PostSelectListener mListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments == null) {
            mValueList = new ArrayList<>(0);
            mShowCompanyName = false;
        } else {
            // The flag is passed to formatAttendPostName for every row, so one setting applies to
            // the whole list.
            mShowCompanyName = arguments.getBoolean("show_company_name");
            mValueList = arguments.getParcelableArrayList("list_data");
            mTitle = arguments.getString("title");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_post, container, false);
        if (!TextUtils.isEmpty(mTitle)) {
            TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvTitle.setText(mTitle);
        }
        ListView list = (ListView) view.findViewById(R.id.list_view);
        list.setAdapter(new ReuseAdapter<Post>(getContext(), R.layout.item_select_post, mValueList) {
            @Override
            public void convert(int position, Post entry, ViewHolder holder) {
                TextView tvName = (TextView) holder.getView(R.id.tv_name);
                tvName.setText(entry.formatAttendPostName(mShowCompanyName));
            }
        });
        list.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter returns the Post at that row; the listener is told before the dialog is
        // dismissed.
        Post item = (Post) parent.getItemAtPosition(position);
        if (mListener != null) {
            mListener.onPostSelected(item);
        }
        dismiss();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that implements the interface replaces any listener set through
        // setPostSelectListener before attach; instanceof already rules out null.
        if (context != null && context instanceof PostSelectListener) {
            mListener = (PostSelectListener) context;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        if (dialog != null) {
            if (dialog.getWindow() != null) {
                Window window = dialog.getWindow();
                DisplayMetrics dm = getResources().getDisplayMetrics();
                WindowManager.LayoutParams params = window.getAttributes();
                // Half the screen height, e.g. 1920 px tall gives 960 px, with the full width and
                // bottom gravity.
                params.height = (int) ((dm.heightPixels) * 0.5);
                params.width = dm.widthPixels;
                params.gravity = Gravity.BOTTOM;
                window.setAttributes(params);
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature has to be requested before the dialog gets its content, which
        // DialogFragment sets after this method returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own background and shape show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    public void setPostSelectListener(PostSelectListener listener) {
        mListener = listener;
    }

    public interface PostSelectListener {
        void onPostSelected(Post entry);
    }
}
