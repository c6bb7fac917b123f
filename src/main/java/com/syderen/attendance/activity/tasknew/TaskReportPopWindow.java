/*
 * Shows a bottom popup for writing a task report, with a title, a text field, an attachment picker
 * and a submit button. The constructor inflates the layout, creates the popup at full width,
 * embeds a PhotoFragment's view for attachments, and wires the submit and close buttons.
 * Submitting dismisses the popup and then hands the typed text and the fragment's photo list to
 * OnClickCallback. showPopupWindow displays the popup at the bottom of the window that holds the
 * given view.
 */
package com.syderen.attendance.activity.tasknew;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.selmeria.attendance.R;
import com.selmeria.common.entity.Attachment;
import com.selmeria.common.fragment.PhotoFragment;

import java.util.List;

public class TaskReportPopWindow {
    private Activity mActivity;
    View rootView;
    PhotoFragment mPhotoFragment;
    PopupWindow popupWindow;
    ImageView iv_close;
    TextView tv_title;
    LinearLayout ll_bottom;
    EditText et_input;
    OnClickCallback callback;

    /**
     * The context must be an AppCompatActivity because initPictureSelect casts it to reach the
     * fragment manager.
     */
    public TaskReportPopWindow(Activity context, String title, OnClickCallback callback) {
        this.mActivity = context;
        this.callback = callback;

        rootView = LayoutInflater.from(mActivity).inflate(R.layout.layout_pop_task_report, null);
        iv_close = rootView.findViewById(R.id.iv_close);
        tv_title = rootView.findViewById(R.id.tv_title);
        ll_bottom = rootView.findViewById(R.id.ll_bottom);
        et_input = rootView.findViewById(R.id.et_input);
        TextView btn_submit = rootView.findViewById(R.id.btn_submit);


        popupWindow = new PopupWindow(rootView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }

        });
        // Focusable lets the EditText receive keyboard input while the popup is shown.
        popupWindow.setFocusable(true);

        // Runs inside the constructor, so the attachment area is already filled when the popup
        // first appears.
        initPictureSelect();

        // An empty or null title keeps the layout's default text.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the callback runs. The text is passed untrimmed
                // and may be empty.
                popupWindow.dismiss();
                if (callback != null) {
                    String input = et_input.getText().toString();
                    List<Attachment> photos = mPhotoFragment.getPhotos();
                    callback.onClick(input, photos);
                }
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setCancelBtnVisibility(View.VISIBLE);
        setOutsideTouchable(true);
    }

    private void initPictureSelect() {
        // 附件最多5个
        mPhotoFragment = new PhotoFragment();
        mPhotoFragment.setmMaxCount(5);
        Bundle bundle = new Bundle();
        bundle.putInt("mode", 2);
        bundle.putString("name", "上传附件");
        mPhotoFragment.setArguments(bundle);

        // The fragment is added without a container, through the activity's fragment manager, with
        // the class's simple name as its tag.
        FragmentTransaction ft = ((AppCompatActivity) mActivity).getSupportFragmentManager().beginTransaction();
        ft.add(mPhotoFragment, PhotoFragment.class.getSimpleName());
        // commitNow runs the transaction at once, so the fragment's view can be placed in the popup.
        ft.commitNow();
        // If the fragment produced no view, the attachment area stays empty, but getPhotos is
        // still called on submit.
        View photoView = mPhotoFragment.getView();
        if (photoView != null) {
            ((ViewGroup) rootView.findViewById(R.id.attachment_layout)).addView(photoView);
        }
    }

    /**
     * 设置是否显示取消按钮
     *
     * @param visibility View.GONE  View.VISIBLE
     */
    public void setCancelBtnVisibility(int visibility) {
        ll_bottom.setVisibility(visibility);
    }

    /**
     * Passing true makes a tap on the root view's own area close the popup. Passing false adds
     * nothing and leaves any earlier listener in place.
     */
    public void setOutsideTouchable(boolean outsideTouchable) {
        if (outsideTouchable) {
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
        }
    }

    /**
     * Follows the constructor's rule: an empty or null title is ignored and the current text
     * stays.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
    }

    /**
     * Places the popup at the bottom of the window that holds view, with no offset.
     */
    public void showPopupWindow(View view) {
        if (popupWindow != null) {
            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Closes the popup; the close icon uses this method.
     */
    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public interface OnClickCallback {
        void onClick(String input, List<Attachment> attachmentList);
    }
}
