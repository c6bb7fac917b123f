/*
 * Builds one pending-approval card from an AttendPendingListBean. The schedule type decides which
 * kind of child row views are created, and their root views are stacked into ll_container. Each
 * child gets an anonymous CheckCallBack that records the latest state in isChecked and then
 * forwards it to the callback passed in here, so a toggle on any row reaches the outer listener.
 * The children are also kept in listViews, typed as Object, and showCheckBox, hideCheckBox and
 * setAllChecked walk that list with instanceof checks to reach the matching child method. All rows
 * are built once in the constructor.
 */
package com.syderen.attendance.activity.history;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderen.attendance.bean.AttendPendingListBean;
import com.selmeria.attendance.R;
import com.selmeria.base.ViewContainer;
import com.selmeria.common.entity.Attachment;

import java.util.ArrayList;
import java.util.List;

public class AttendPendingItemView extends ViewContainer {

    /**
     * The bean the card was built from; it is read back only through getmApplyBean.
     */
    AttendPendingListBean mApplyBean;
    /**
     * Receives every child checkbox change. It must be non-null once any child checkbox can be
     * toggled, because the forwarding callbacks call it without a check.
     */
    CheckCallBack mCheckCallBack;
    /**
     * Holds the child views in the order they were added, of mixed types, so every caller must
     * dispatch by instanceof before calling a child method.
     */
    List<Object> listViews = new ArrayList<>();
    /**
     * Reflects the last value seen from any single row or from setAllChecked, not the state of all
     * rows. For example, after setAllChecked(true), unchecking the second of three rows leaves
     * this false while rows one and three stay checked.
     */
    boolean isChecked = false;

    public AttendPendingItemView(final Context context, AttendPendingListBean bean, CheckCallBack callBack) {
        super(context);
        mApplyBean = bean;
        this.mCheckCallBack = callBack;

        // These lookups rely on rootView being populated by the time super(context) returns.
        TextView tv_apply_time = (TextView) rootView.findViewById(R.id.tv_apply_time);
        LinearLayout ll_container = (LinearLayout) rootView.findViewById(R.id.ll_container);

        // The type picks one of three branches. Any other value builds no rows and leaves the time
        // label as the layout defines it.
        int type = bean.getScheduleType();

        // These five types share one detail list, and the schedule row receives the same type so
        // it can choose its own labels.
        if (type == 1 || type == 6 || type == 7 || type == 10 || type == 11) {//排班、取消排班、取消派班、加班、取消加班申请
            AttendPendingListBean.AttendApplyDetailDTOBean attendApplyDetailDTO = bean.getAttendApplyDetailDTO();
            if (attendApplyDetailDTO != null) {
                tv_apply_time.setText("发起时间: " + attendApplyDetailDTO.getNoSecondCreateTime());
                ll_container.removeAllViews();
                listViews.clear();//防止数据累加
                List<AttendPendingListBean.AttendApplyDetailDTOBean.AttendApplyScheduleDetailDTOSBean>
                        attendApplyScheduleDetailDTOS = attendApplyDetailDTO.getAttendApplyScheduleDetailDTOS();
                if (attendApplyScheduleDetailDTOS != null) {
                    int size = attendApplyScheduleDetailDTOS.size();
                    for (int i = 0; i < size; i++) {
                        AttendPendingListBean.AttendApplyDetailDTOBean.AttendApplyScheduleDetailDTOSBean item = attendApplyScheduleDetailDTOS.get(i);
                        // The callback updates isChecked before forwarding, so isChecked is
                        // already current when the outer listener reads it.
                        AttendPendingScheduleItemView view = new AttendPendingScheduleItemView(context, type, item, new CheckCallBack() {
                            @Override
                            public void callback(boolean checked) {
                                isChecked = checked;
                                mCheckCallBack.callback(checked);
                            }
                        });
                        listViews.add(view);
                        ll_container.addView(view.getRootView());
                    }
                }
            }
        } else if (type == 5) {//异常申诉


            AttendPendingListBean.ExceptionHistoryDetailDTOBean exceptionHistoryDetailDTO = bean.getExceptionHistoryDetailDTO();
            if (exceptionHistoryDetailDTO != null) {
                tv_apply_time.setText("发起时间: " + exceptionHistoryDetailDTO.getApplyTime());
                ll_container.removeAllViews();
                listViews.clear();//防止数据累加
                List<AttendPendingListBean.ExceptionHistoryDetailDTOBean.ApplyListBean> applyList = exceptionHistoryDetailDTO.getApplyList();
                if (applyList != null) {
                    int size = applyList.size();
                    for (int i = 0; i < size; i++) {
                        AttendPendingListBean.ExceptionHistoryDetailDTOBean.ApplyListBean item = applyList.get(i);
                        // Apply items that are null or have no schedule entries add nothing. Each
                        // remaining schedule entry gets its own row carrying the parent item's
                        // remark, so two items holding 2 and 1 schedules yield three rows, the
                        // first two sharing a remark.
                        if (item != null && item.getScheduleList() != null && item.getScheduleList().size() > 0) {

                            List<AttendPendingListBean.ExceptionHistoryDetailDTOBean.ApplyListBean.ScheduleListBean> scheduleList
                                    = item.getScheduleList();

                            for (AttendPendingListBean.ExceptionHistoryDetailDTOBean.ApplyListBean.ScheduleListBean data : scheduleList) {
                                AttendPendingAbnormalItemView view = new AttendPendingAbnormalItemView(context, data, item.getRemark(), new CheckCallBack() {
                                    @Override
                                    public void callback(boolean checked) {
                                        isChecked = checked;
                                        mCheckCallBack.callback(checked);
                                    }
                                });
                                listViews.add(view);
                                ll_container.addView(view.getRootView());
                            }
                        }
                    }//end for
                }
            }

        }//end if
        else if (type == 2) {//加班申请
            // Type 2 reads the same detail DTO as the first branch but builds overtime rows from
            // it.
            AttendPendingListBean.AttendApplyDetailDTOBean attendApplyDetailDTO = bean.getAttendApplyDetailDTO();
            if (attendApplyDetailDTO != null) {
                tv_apply_time.setText("发起时间: " + attendApplyDetailDTO.getCreateTime());
                ll_container.removeAllViews();
                listViews.clear();//防止数据累加
                List<AttendPendingListBean.AttendApplyDetailDTOBean.AttendApplyScheduleDetailDTOSBean>
                        attendApplyScheduleDetailDTOS = attendApplyDetailDTO.getAttendApplyScheduleDetailDTOS();
                // One attachment list belongs to the whole application and is handed to every
                // overtime row, so each row appends the same attachments.
                List<Attachment> attachments = attendApplyDetailDTO.getAppendScheduleAttachmentDTOS();
                // A null or empty detail list leaves the container empty even though the time
                // label has been set.
                if (attendApplyScheduleDetailDTOS != null && attendApplyScheduleDetailDTOS.size() > 0) {
                    for (AttendPendingListBean.AttendApplyDetailDTOBean.AttendApplyScheduleDetailDTOSBean data : attendApplyScheduleDetailDTOS) {
                        AttendPendingOvertimeItemView view = new AttendPendingOvertimeItemView(context, data, attachments, new CheckCallBack() {
                            @Override
                            public void callback(boolean checked) {
                                isChecked = checked;
                                mCheckCallBack.callback(checked);
                            }
                        });
                        listViews.add(view);
                        ll_container.addView(view.getRootView());
                    }
                }
            }
        }//end if
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.item_schedule_pending;
    }

    public void showCheckBox() {
        if (listViews != null && listViews.size() > 0) {
            Object object = listViews.get(0);
            if (object instanceof AttendPendingScheduleItemView) {
                ((AttendPendingScheduleItemView) object).setShowCheckBox(true);
            } else if (object instanceof AttendPendingAbnormalItemView) {
                ((AttendPendingAbnormalItemView) object).setShowCheckBox(true);
            } else if (object instanceof AttendPendingOvertimeItemView) {
                ((AttendPendingOvertimeItemView) object).setShowCheckBox(true);
            }
        }
    }

    public void hideCheckBox() {
        if (listViews != null && listViews.size() > 0) {
            Object object = listViews.get(0);
            if (object instanceof AttendPendingScheduleItemView) {
                ((AttendPendingScheduleItemView) object).setShowCheckBox(false);
            } else if (object instanceof AttendPendingAbnormalItemView) {
                ((AttendPendingAbnormalItemView) object).setShowCheckBox(false);
            } else if (object instanceof AttendPendingOvertimeItemView) {
                ((AttendPendingOvertimeItemView) object).setShowCheckBox(false);
            }
        }
    }

    /**
     * Stores the flag first, then sets each row. CompoundButton fires its listener only when the
     * state actually changes, so each row that flips calls back once through its forwarding
     * callback into mCheckCallBack, while rows already in that state stay silent. With two of
     * three rows already checked, setAllChecked(true) produces one outer callback.
     */
    public void setAllChecked(boolean checked) {
        isChecked = checked;
        for (int i = 0; i < listViews.size(); i++) {
            Object object = listViews.get(i);
            if (object instanceof AttendPendingScheduleItemView) {
                ((AttendPendingScheduleItemView) object).setChecked(checked);
            } else if (object instanceof AttendPendingAbnormalItemView) {
                ((AttendPendingAbnormalItemView) object).setChecked(checked);
            } else if (object instanceof AttendPendingOvertimeItemView) {
                ((AttendPendingOvertimeItemView) object).setChecked(checked);
            }
        }
    }

    public AttendPendingListBean getmApplyBean() {
        return mApplyBean;
    }

    /**
     * Swaps only the stored bean; the rows and time label still show the data from the
     * constructor's bean.
     */
    public void setmApplyBean(AttendPendingListBean mApplyBean) {
        this.mApplyBean = mApplyBean;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Shared by all three row types; a row reports only its new checked state, not which row
     * changed.
     */
    public interface CheckCallBack {
        void callback(boolean isCheck);
    }

}
