/*
 * Bottom-anchored dialog where the user writes a report (type 1) or a reply (type 2) on a task
 * node and attaches up to five files. Submitting first uploads the picked files through
 * UploadUtils, then requestReply converts the returned attachments, checks the text and posts
 * remark, node id, node class, type and files as JSON. Success shows a type-specific toast,
 * notifies the optional OnActionListener and closes; failure shows the server message and closes.
 * show(fm, orientation) chooses between re-showing, adding or dismissing based on the orientation
 * it last recorded.
 */
package com.syderen.newtask.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.ToastUtils;
import com.syderen.newtask.bean.TaskDetailDTO;
import com.selmeria.attendance.R;
import com.selmeria.common.entity.Attachment;
import com.selmeria.common.fragment.FileSelectFragment;
import com.selmeria.common.utils.OnFileCallBack;
import com.selmeria.common.utils.UploadUtils;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BackAndReportDialogFragment extends DialogFragment implements View.OnClickListener {
    private Context mContext;
    private int mType;     //1汇报。2,回复
    /**
     * Last orientation passed to show(fm, orientation); it starts as portrait, so a first call
     * with landscape only records it and shows nothing.
     */
    private int orientation = Configuration.ORIENTATION_PORTRAIT;
    private EditText mEtContent;
    private AppCompatTextView mTvTypeName;
    private FileSelectFragment fileSelectFragment;
    private TaskDetailDTO taskDetailDTO;
    OnActionListener onActionListener;

    /**
     * A type other than 1 or 2 leaves the title and hint unset and skips the empty-text and
     * success toasts, though the request is still sent with that type.
     */
    public BackAndReportDialogFragment(Context mContext, int mType, TaskDetailDTO taskDetailDTO, OnActionListener onActionListener) {
        this.mContext = mContext;
        this.taskDetailDTO = taskDetailDTO;
        this.mType = mType;
        this.onActionListener = onActionListener;
    }

    /** Used by the framework when it restores the dialog; onCreate then closes it. */
    public BackAndReportDialogFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        // A dialog restored by the framework has lost its task and listener, so it closes.
        if (taskDetailDTO == null) {
            dismiss();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The title feature must be requested before the layout is attached; the empty
        // ColorDrawable is transparent and, with zero decor padding, lets the layout reach the
        // window edges.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawable(new ColorDrawable());
        View view = inflater.inflate(R.layout.layout_custom_reply, container, false);
        view.findViewById(R.id.bt_cancle).setOnClickListener(this);
        view.findViewById(R.id.bt_submit).setOnClickListener(this);
        mEtContent = view.findViewById(R.id.et_content);
        mTvTypeName = view.findViewById(R.id.tv_type_name);

        if (mType == 1) {
            mTvTypeName.setText("汇报内容");
            mEtContent.setHint("请输入汇报内容");
        } else if (mType == 2) {
            mTvTypeName.setText("内容回复");
            mEtContent.setHint("请输入回复内容");
        }
        //设置附件
        initDocSelect();
        return view;
    }

    private void initDocSelect() {
        // The picker is capped at five files and placed in attachment_layout through the child
        // fragment manager so it lives inside this dialog; the bundle keys are read by
        // FileSelectFragment.
        fileSelectFragment = new FileSelectFragment();
        fileSelectFragment.setmMaxCount(5);
        Bundle bundle = new Bundle();
        bundle.putInt("mode", 2);
        bundle.putInt("type", 2);
        bundle.putString("name", "上传文件");
        bundle.putParcelableArrayList("attachment_list", picList);
        fileSelectFragment.setArguments(bundle);
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(R.id.attachment_layout, fileSelectFragment);
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_cancle) {
            dismiss();
        } else if (id == R.id.bt_submit) {
            uploadFile();
        }
    }


    private void uploadFile() {
        // The picker is handed over as is; requestReply runs only once UploadUtils delivers the
        // uploaded list through this callback.
        UploadUtils.uploadAttach(mContext, fileSelectFragment, new OnFileCallBack() {
            @Override
            public void callBack(ArrayList<Attachment> attachmentList) {
                requestReply(attachmentList);
            }
        });
    }

    private void requestReply(ArrayList<Attachment> attachmentList) {
        Map<String, Object> params = new HashMap<>();
        // Each common Attachment is rebuilt in the task bean form keeping just its name and URL;
        // an empty upload posts an empty attachmentList.
        List<com.syderen.newtask.bean.Attachment> files = new ArrayList<>();
        for (Attachment file : attachmentList) {
            files.add(new com.syderen.newtask.bean.Attachment(file.fileName, file.fileUrl));
        }
        String content = mEtContent.getText().toString();
        // Empty text stops here with a toast matching the type and leaves the dialog open for
        // another try.
        if (TextUtils.isEmpty(content)) {
            if (mType == 1) {
                ToastUtils.showShort("请输入汇报内容！");
            } else if (mType == 2) {
                ToastUtils.showShort("请输入回复内容！");
            }
            return;
        }

        params.put("remark", content);
        // Node id and node class both come from the task's current node, so getTaskNode() must be
        // non-null by this point.
        params.put("taskNodeId", taskDetailDTO.getTaskNode().getTaskNodeId());
        params.put("type", mType);
        params.put("attachmentList", files);
        params.put("nodeClass", taskDetailDTO.getTaskNode().getNodeClass());

        HttpManager.doPostJson("ideal-new-task/api/taskNode/reportTaskNode", params, new RxCallback(mContext, true) {
            @Override
            public void onSuccess(RxResult result) {
                if (mType == 1) {
                    ToastUtil.showToast(mContext, "汇报成功");
                }
                if (mType == 2) {
                    ToastUtil.showToast(mContext, "回复成功");
                }

                // The listener is optional; when present it hears only about a successful post,
                // just before the dialog closes.
                if(onActionListener!=null){
                    onActionListener.onActionSuccess();
                }

                dismiss();
            }

            @Override
            public void onError(int code, String errMsg) {
                ToastUtil.showToast(mContext, errMsg);
                // A failed post still closes the dialog after showing the server message, so the
                // typed text is discarded.
                dismiss();
            }
        });
    }

    public interface OnActionListener {
        void onActionSuccess();
    }

    @Override
    public void onResume() {
        super.onResume();
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, content height, pinned to the
        // bottom; reapplied on every resume so the placement holds once the window is showing.
        lp.width = -1;
        lp.height = -2;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
    }

    /**
     * Same orientation: re-shows the existing dialog if already added, otherwise adds it under a
     * fixed tag. Different orientation: records it and dismisses an added dialog without showing
     * anything, so a caller must call again with that orientation to display it.
     */
    public void show(FragmentManager fm, int orientation) {
        if (this.orientation == orientation) {
            if (isAdded()) {
                getDialog().show();
            } else {
                show(fm, "DeviceSelect");
            }
        } else {
            this.orientation = orientation;
            if (isAdded()) {
                dismiss();
            }
        }
    }

    /**
     * Initialised with the instance, so it is non-null even after the no-arg constructor; it is
     * only read when passed as the picker's starting list.
     */
    private ArrayList<Attachment> picList = new ArrayList<>();
}
