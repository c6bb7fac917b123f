/*
 * Builds one row of a task's activity history from a process-flow record. The row shows the type
 * label, the operation time formatted as yyyy-MM-dd HH:mm, the remark, and the operator as user
 * name followed by post name in parentheses. Two constructors accept the two record shapes in
 * TaskNewDetailBean: one for records under a task node and one for records on the task itself.
 * Both fill the same views once initView has looked them up in the inflated layout. Each
 * attachment gets an inflated tile with a thumbnail, a name and a click handler that opens a
 * preview, or shows a message when the tile has no URL.
 */
package com.syderen.attendance.activity.tasknew;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderen.attendance.bean.TaskNewDetailBean;
import com.selmeria.attendance.R;
import com.selmeria.base.ViewContainer;
import com.selmeria.utils.DateHelper;
import com.selmeria.utils.ToastUtil;
import com.selmeria.utils.imageutil.ImageUtil;
import com.sk.weichat.ui.tool.WebViewActivity;

/**
 * The fields below stay null until initView runs, so each constructor calls it right after super
 * and before any view is touched.
 */
public class TaskDynamicsItemView extends ViewContainer {
    TextView tv_name;
    TextView tv_time;
    TextView tv_content;
    TextView tv_user_name;
    LinearLayout llAttachment;
    LinearLayout llImage;

    @Override
    protected int getLayoutResource() {
        return R.layout.view_task_dynamics_item;
    }

    /**
     * Takes a record from a task node's flow; a null bean leaves every view with its layout
     * defaults.
     */
    public TaskDynamicsItemView(Context context, TaskNewDetailBean.TaskNodesBean.TaskNodeProcessFlowDTOSBeanX bean) {
        super(context);
        initView();

        if (bean != null) {
            tv_name.setText(bean.getShowType());
            String targetDate = DateHelper.formatDate("yyyy-MM-dd HH:mm", bean.getOperationTime());
            tv_time.setText(targetDate);
            tv_content.setText(bean.getRemark());
            // A null user or post name is shown as an empty part, e.g. "name()".
            tv_user_name.setText((bean.getUserName() == null ? "" : bean.getUserName())
                    + "(" + (bean.getPostName() == null ? "" : bean.getPostName()) + ")");

            // The attachment section is shown only for a non-empty list; a null or empty list
            // hides the whole section.
            if (bean.getAttachment() != null && bean.getAttachment().size() > 0) {
                llAttachment.setVisibility(View.VISIBLE);
                // Clearing first keeps the tile count equal to the list size; for example, three
                // attachments give exactly three tiles.
                llImage.removeAllViews();
                for (TaskNewDetailBean.TaskNodesBean.TaskNodeProcessFlowDTOSBeanX.AttachmentBeanXXXX item : bean.getAttachment()) {
                    View view = View.inflate(context, com.selmeria.common.R.layout.item_photo_attachment, null);
                    ImageView iv_image = view.findViewById(com.selmeria.common.R.id.iv_image);
                    // This local tv_name shadows the field, so inside the loop it is the tile's
                    // name label, not the row's type label.
                    TextView tv_name = view.findViewById(com.selmeria.common.R.id.tv_name);

                    // Tiles here are display-only, so the delete icon and the size label are
                    // hidden.
                    view.findViewById(R.id.iv_delete).setVisibility(View.GONE);
                    view.findViewById(R.id.tv_size).setVisibility(View.GONE);

                    // Without a URL the default attachment icon is loaded directly; otherwise the
                    // URL is loaded with the same default icon resource passed alongside.
                    if (TextUtils.isEmpty(item.getUrl())) {
                        ImageUtil.load(context, iv_image,
                                context.getResources().getDrawable(com.selmeria.common.R.drawable.icon_attach_default));
                    } else {
                        ImageUtil.load(context, iv_image, item.getUrl(), com.selmeria.common.R.drawable.icon_attach_default);
                    }

                    // An empty or null attachment name is replaced by a fixed placeholder label.
                    if (TextUtils.isEmpty(item.getName())) {
                        tv_name.setText("无名文件");
                    } else {
                        tv_name.setText(item.getName());
                    }

                    // The URL is checked again at click time; an empty one shows a message instead
                    // of opening the preview screen.
                    view.setOnClickListener(v -> {
                        if (!TextUtils.isEmpty(item.getUrl())) {
                            WebViewActivity.startFilePreView(context, item.getUrl(), "预览");
                        } else {
                            ToastUtil.showToast(context, "预览路径不存在");
                        }
                    });

                    llImage.addView(view);
                }
            } else {
                llAttachment.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Takes a record from the task's own flow; it reads getProcessTime rather than
     * getOperationTime. Its tiles show the name and URL as they are given.
     */
    public TaskDynamicsItemView(Context context, TaskNewDetailBean.TaskProcessFlowDTOSBean bean) {
        super(context);
        initView();

        if (bean != null) {
            tv_name.setText(bean.getShowType());
            String targetDate = DateHelper.formatDate("yyyy-MM-dd HH:mm", bean.getProcessTime());
            tv_time.setText(targetDate);
            tv_content.setText(bean.getRemark());
            tv_user_name.setText(bean.getUserName() + "(" + bean.getPostName() + ")");
            if (bean.getAttachment() != null && bean.getAttachment().size() > 0) {
                llAttachment.setVisibility(View.VISIBLE);
                llImage.removeAllViews();
                for (TaskNewDetailBean.TaskProcessFlowDTOSBean.AttachmentBeanXXXXX item : bean.getAttachment()) {
                    View view = View.inflate(context, com.selmeria.common.R.layout.item_photo_attachment, null);
                    ImageView iv_image = view.findViewById(com.selmeria.common.R.id.iv_image);
                    TextView tv_name = view.findViewById(com.selmeria.common.R.id.tv_name);

                    view.findViewById(R.id.iv_delete).setVisibility(View.GONE);

                    ImageUtil.load(context, iv_image, item.getUrl(), com.selmeria.common.R.drawable.icon_attach_default);
                    tv_name.setText(item.getName());

                    view.setOnClickListener(v -> {
                        if (!TextUtils.isEmpty(item.getUrl())) {
                            WebViewActivity.startFilePreView(context, item.getUrl(), "预览");
                        } else {
                            ToastUtil.showToast(context, "预览路径不存在");
                        }
                    });

                    llImage.addView(view);
                }
            } else {
                llAttachment.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Must run after the layout is inflated and before any setText call; both constructors call it
     * first.
     */
    public void initView() {
        tv_name = rootView.findViewById(R.id.tv_name);
        tv_time = rootView.findViewById(R.id.tv_time);
        tv_content = rootView.findViewById(R.id.tv_content);
        tv_user_name = rootView.findViewById(R.id.tv_user_name);
        llAttachment = rootView.findViewById(R.id.ll_attachment_layout);
        llImage = rootView.findViewById(R.id.ll_image);
    }

}
