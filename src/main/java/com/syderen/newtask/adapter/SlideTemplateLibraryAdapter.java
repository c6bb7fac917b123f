/*
 * Shows template library entries in a swipeable list. Each row shows a title, a remark and an icon
 * chosen by task nature, and a right-side back panel holds an edit button and a delete button.
 * setData replaces the adapter's own copy of the rows. getView rebinds every row and its click
 * handlers to the current position. Tapping the front area goes to the listener set with
 * setOnItemClickListener. Edit opens CreateTemplateActivity, and delete asks for confirmation,
 * posts to the server and removes the row only after a successful reply.
 */
package com.syderen.newtask.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.syderen.newtask.activity.CreateTemplateActivity;
import com.syderen.newtask.entity.TemplateLibraryListBean;
import com.selmeria.attendance.R;
import com.selmeria.common.view.IOSDialog;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.utils.ToastUtil;
import com.selmeria.utils.ViewUtils;
import com.roamer.slidelistview.SlideBaseAdapter;
import com.sk.weichat.util.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SlideTemplateLibraryAdapter extends SlideBaseAdapter {

    /**
     * Adapter-owned copy of the rows; it starts empty, so getCount returns 0 before setData is
     * called, and each setData replaces it entirely.
     */
    private List<TemplateLibraryListBean> mList = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    /**
     * The context is kept for starting activities, building dialogs and showing toasts from the
     * row buttons.
     */
    public SlideTemplateLibraryAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public int getFrontViewId(int position) {
        return R.layout.item_template_library;
    }

    @Override
    public int getLeftBackViewId(int position) {
        // Only the right side has a back layout; the left side gets 0 in place of a layout id.
        return 0;
    }

    @Override
    public int getRightBackViewId(int position) {
        // Swiping reveals this layout, whose top_tv and delete_tv buttons are wired in getView.
        return R.layout.item_edit_delete;
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mList != null ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when a row is removed.
        return position;
    }

    public void setData(List<TemplateLibraryListBean> list) {
        // Copies the caller's list so that later changes to it do not reach the adapter without
        // another setData call; a null argument throws NullPointerException from the ArrayList
        // constructor.
        mList = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows skip inflation, so every listener and text below is set again on each bind
        // to match the current position.
        if (convertView == null) {
            convertView = createConvertView(position);
        }
        LinearLayout ll = ViewHolder.get(convertView, R.id.ll);
        // Row taps are forwarded by position to the listener from setOnItemClickListener, which
        // has to be set before any row is tapped because it is called without a check.
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(position);
            }
        });
        AppCompatTextView tvName = ViewHolder.get(convertView, R.id.tv_name);
        AppCompatTextView tvRemark = ViewHolder.get(convertView, R.id.tv_remark);
        TemplateLibraryListBean templateLibraryListBean = mList.get(position);
        // The title joins the nature description and the department name: for example, "Basic" and
        // "Sales" give "Basic-Sales".
        tvName.setText(templateLibraryListBean.getTaskNatureDesc() + "-" + templateLibraryListBean.getDepartmentName());
        tvRemark.setText(templateLibraryListBean.getRemark());
        AppCompatImageView ivIcon = ViewHolder.get(convertView, R.id.iv_icon);
        // The icon is picked from the numeric nature code 1, 2 or 3.
        int taskNature = mList.get(position).getTaskNature();
        if (taskNature == 1) {
            //基础
            ivIcon.setImageResource(R.drawable.iv_foundation);
        } else if (taskNature == 2) {
            //一般
            ivIcon.setImageResource(R.drawable.iv_other);
        } else if (taskNature == 3) {
            //专项
            ivIcon.setImageResource(R.drawable.iv_special);
        }
        // The two back-panel button ids are looked up through the com.sk.weichat R class rather
        // than the attendance one used for the layouts.
        TextView topTv = ViewHolder.get(convertView, com.sk.weichat.R.id.top_tv);
        TextView deleteTv = ViewHolder.get(convertView, com.sk.weichat.R.id.delete_tv);
        // The top button opens CreateTemplateActivity with this row's template id under the "id"
        // extra.
        topTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CreateTemplateActivity.class);
                intent.putExtra("id", mList.get(position).getTemplateId());
                mContext.startActivity(intent);
            }
        });
        deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that ViewUtils.isFastClick reports as fast is dropped before any dialog is
                // built.
                if (ViewUtils.isFastClick()) {
                    return;
                }
                // Cancel only dismisses the dialog; confirm dismisses it first and then sends the
                // delete request with this row's template id and position.
                new IOSDialog.Builder(mContext)
                        .setTitle("是否确认删除？")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                requestTempateDelete(mList.get(position).getTemplateId(), position);
                            }
                        })
                        .create()
                        .show();
            }
        });
        return convertView;
    }

    /**
     * Posts templateId to the template delete endpoint. The local row goes away only in onSuccess,
     * so a failed request leaves the list unchanged and shows the server message as a toast.
     */
    private void requestTempateDelete(String id, int position) {
        Map<String, Object> param = new HashMap<>();
        param.put("templateId", id);
        HttpManager.doPost("ideal-new-task/api/task/taskTemplateDelete", param, new RxCallback(mContext, true) {
            @Override
            public void onSuccess(RxResult rxResult) {
                // Removes the row at the position captured when the button was bound; setData then
                // copies the list and calls notifyDataSetChanged to redraw.
                SlideTemplateLibraryAdapter.this.mList.remove(position);
                SlideTemplateLibraryAdapter.this.setData(SlideTemplateLibraryAdapter.this.mList);
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.showToast(SlideTemplateLibraryAdapter.this.mContext, msg);
            }
        });
    }

    /**
     * Callback for taps on a row's front area, receiving the row position.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
