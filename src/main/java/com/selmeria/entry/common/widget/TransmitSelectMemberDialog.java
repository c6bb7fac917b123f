/*
 * Shows a bottom dialog that lists the selected forward recipients in a grid, with a count title
 * and a delete button on each entry. setListView binds the list and the login user,
 * setListViewOnItemClick registers the listener used for both item taps and deletions, and the
 * submit view only closes the dialog. A delete edits the bound list in place and also stores it in
 * SelectMenberBean.selectMemberList.
 */
package com.selmeria.entry.common.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.selmeria.affair.R;
import com.selmeria.common.adapter.CommonPosAdapter;
import com.selmeria.common.utils.CommonViewHolder;
import com.selmeria.common.utils.DensityUtil;
import com.selmeria.entry.organization.bean.SelectMenberBean;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.bean.SelectTransmitMemberBean;
import com.sk.weichat.db.dao.FriendDao;
import com.sk.weichat.helper.AvatarHelper;
import com.sk.weichat.view.HeadView;

import java.util.ArrayList;
import java.util.List;

public class TransmitSelectMemberDialog extends Dialog {
    private static final int WHITE_COLOR = Color.parseColor("#ffffff");
    OnDialogClickListener listener;
    private GridView listView;


    private TextView titleTv;
    String mLoginUserId;
    private Context context;

    /**
     * The context must be an Activity because of the cast below; the window fills the width and
     * half the display height at the bottom, so a 1920-pixel display gives 960.
     */
    public TransmitSelectMemberDialog(Context context) {
        this(context, R.style.Theme_dialog);
        this.context = context;
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = DensityUtil.getDisplayHeight(((Activity) context)) / 2;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(lp);
    }

    /**
     * Sets the layout and finds the views, so the one-argument constructor finds them ready when
     * it adjusts the window.
     */
    public TransmitSelectMemberDialog(Context context, int theme) {
        super(context, theme);
        setContentView(com.selmeria.entry.gwy.R.layout.dialog_transmit_select_member);
        titleTv = (TextView) findViewById(R.id.tv_select_count);
        listView = (GridView) findViewById(R.id.list_listView);
        findViewById(com.selmeria.entry.gwy.R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setTitleTv(String title) {
        titleTv.setText(title);
    }

    /**
     * Overloads the Dialog setTitle with a String parameter; like setTitleTv, it only changes the
     * count text view.
     */
    public void setTitle(String title) {
        titleTv.setText(title);
    }

    /**
     * mLoginUserId is read whenever rows are drawn, so it is stored before the adapter is
     * attached.
     */
    public void setListView(List<SelectTransmitMemberBean> list, String loginUserId) {
        mLoginUserId = loginUserId;
        listView.setAdapter(new MyAdapter(context, list));
        // This plain count is replaced at once by the group and person split from
        // updateBottomView.
        titleTv.setText(String.format("已选择(%d人)",list.size()));
        updateBottomView(list,titleTv);
    }

    /**
     * Stored in the field the adapter's delete handler reads; until it is set, deletes still
     * happen but no listener is told.
     */
    public void setListViewOnItemClick(final OnDialogClickListener listener) {
        this.listener = listener;
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                listener.onDialogClick(TransmitSelectMemberDialog.this, i);
            }
        });
    }

    private class MyAdapter extends CommonPosAdapter<SelectTransmitMemberBean> {

        /**
         * The same list object passed to setListView, so removals here also change the caller's
         * list.
         */
        List<SelectTransmitMemberBean> list;

        private MyAdapter(Context context, List<SelectTransmitMemberBean> list) {
            super(context, list, com.selmeria.entry.gwy.R.layout.item_dialog_transmit_select);
            this.list = list;
        }

        @Override
        public void convert(CommonViewHolder holder, int position, SelectTransmitMemberBean item) {
            String name = item.name;
           String id=item.id;
            holder.setText(R.id.group_name, item.name)
                    .setOnClickListener(com.lzf.easyfloat.R.id.iv_delete, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            list.remove(item);
                            notifyDataSetChanged();
                            // After a delete the title shows only the plain total, not the group
                            // and person split.
                            titleTv.setText(String.format("已选择(%d人)",MyAdapter.this.list.size()));
                            if (listener != null)
                                listener.onDeleteClick(TransmitSelectMemberDialog.this, item);
                            // The bound list must be an ArrayList at run time for this cast; the
                            // static field then holds the same reduced list.
                            SelectMenberBean.selectMemberList = (ArrayList) MyAdapter.this.list;
                        }
                    });
            // A stored Friend supplies avatar data when one exists, otherwise a blank one is made;
            // in both cases id, name and room flag come from the item.
            Friend friend = FriendDao.getInstance().getFriend(mLoginUserId, id);
            if (friend == null) {
                friend = new Friend();
            }
            friend.setUserId(id);
            friend.setNickName(name);
            friend.setRoomFlag(item.roomFlag);
            AvatarHelper.getInstance().displayAvatar(friend, (HeadView) holder.getView(com.selmeria.entry.gwy.R.id.iv_head));
        }
    }

    //更新底部试图
    protected void updateBottomView(List<SelectTransmitMemberBean> list, TextView tvSelect) {
        // Any nonzero roomFlag counts as a group and the rest as people: three items with one
        // group give 已选择：(1群,2人), and two people only give 已选择：(2人).
        int totalCount = list.size();
        int roomCount = 0;
        for (SelectTransmitMemberBean item : list) {
            if (item.roomFlag != 0) {
                roomCount++;
            }
        }
        int personCount =  totalCount - roomCount;
        String text;
        if (roomCount == 0) {
            text = "已选择：(" + personCount + "人)";
        } else if (personCount == 0) {
            text = "已选择：(" + roomCount + "群)";
        } else {
            text = "已选择：(" + roomCount + "群," + personCount + "人)";
        }
        tvSelect.setText(text);
    }

    public interface OnDialogClickListener {
        void onDialogClick(Dialog dialog, int position);
        void onDeleteClick(Dialog dialog, SelectTransmitMemberBean item);
    }
}
