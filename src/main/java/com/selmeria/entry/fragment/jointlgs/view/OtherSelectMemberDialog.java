/*
 * A bottom-anchored dialog that lists the current selection of people and groups in a grid, where
 * each removable entry has a delete icon and the submit button only dismisses the dialog. The
 * one-argument constructor makes the window full width and half the display height, which needs an
 * Activity context. Selection state is read from a LookOtherPresenter, so setLookOtherPresenter
 * must come before setListView: the title count and each cell's checked state read from it.
 * Deleting an entry removes it from the list that was passed in and reports it to the listener.
 */
package com.selmeria.entry.fragment.jointlgs.view;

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
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.selmeria.affair.R;
import com.selmeria.common.adapter.CommonPosAdapter;
import com.selmeria.common.utils.CommonViewHolder;
import com.selmeria.common.utils.DensityUtil;
import com.selmeria.entry.fragment.jointlgs.model.OtherPeopleList;
import com.selmeria.entry.fragment.jointlgs.other.LookOtherPresenter;
import com.selmeria.glide.GlideRoundTransform;
import com.sk.weichat.helper.AvatarHelper;
import com.sk.weichat.view.HeadView;

import java.util.List;

public class OtherSelectMemberDialog extends Dialog {

    private GridView listView;

    private TextView titleTv;

    private static final int WHITE_COLOR = Color.parseColor("#ffffff");

    /**
     * Assigned only in the one-argument constructor, after the chained constructor has already
     * built the content view.
     */
    private Context context;

    private LookOtherPresenter mLookOtherPresenter;
    /**
     * Set by setListViewOnItemClick; the delete handler checks it for null because it may not have
     * been set.
     */
    OnDialogClickListener listener;

    String mLoginUserId;


    public OtherSelectMemberDialog(Context context) {
        // The chained constructor inflates the content first, so the window attributes below are
        // applied to a dialog that is already built.
        this(context, R.style.Theme_dialog);
        this.context = context;
        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        // The cast requires an Activity context; the dialog takes half the display height.
        lp.height = DensityUtil.getDisplayHeight((Activity) context) / 2; // 高度
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        dialogWindow.setAttributes(lp);
    }

    public OtherSelectMemberDialog(Context context, int style) {
        super(context, style);
        setContentView(com.selmeria.entry.gwy.R.layout.dialog_transmit_select_member);
        titleTv = findViewById(R.id.tv_select_count);
        listView = findViewById(R.id.list_listView);

        // Submit only dismisses the dialog; the selection itself is held by the presenter.
        findViewById(com.selmeria.entry.gwy.R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherSelectMemberDialog.this.dismiss();
            }
        });
    }

    public void setTitleTv(String title) {
        this.titleTv.setText(title);
    }

    /**
     * This overloads Dialog.setTitle for String arguments, so such calls write into the count view
     * instead of the window title.
     */
    public void setTitle(String title) {
        this.titleTv.setText(title);
    }

    public void setListView(List<OtherPeopleList.SubListBean> list, String userId) {
        mLoginUserId = userId;
        listView.setAdapter(new MyAdapter(context, list));
        // updateBottomView replaces this plain count straight away with a breakdown into groups
        // and people.
        titleTv.setText(String.format("已选择(%d人)", mLookOtherPresenter.getSelectedSize()));
        updateBottomView(list,titleTv); 
    }


    public void setListViewOnItemClick(OnDialogClickListener listener) {
        this.listener = listener;
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onDialogClick(OtherSelectMemberDialog.this, position);
            }
        });
    }

    /**
     * Keeps the caller's list reference, so deletions also shrink the list the caller holds.
     */
    private class MyAdapter extends CommonPosAdapter<OtherPeopleList.SubListBean> {

        List<OtherPeopleList.SubListBean> list;

        private MyAdapter(Context context, List<OtherPeopleList.SubListBean> list) {
            super(context, list, com.selmeria.entry.gwy.R.layout.item_dialog_transmit_select);
            this.list = list;
        }

        @Override
        public void convert(CommonViewHolder holder, int i, final OtherPeopleList.SubListBean item) {
            String name = item.getName();

            // Grid cells are recycled, so both branches below set the icon's visibility.
            ImageView ivDelete = holder.getView(com.lzf.easyfloat.R.id.iv_delete);

            //是否初始化选择
            boolean checked = mLookOtherPresenter.getCheckedCache().get(item.getId())==null?false:
                    mLookOtherPresenter.getCheckedCache().get(item.getId())==true;
            if(item.getDisabled()==0&&!checked){
                ivDelete.setVisibility(View.VISIBLE);

                ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // After a removal, the title shows the list size in the plain format, not
                        // the group and person breakdown.
                        list.remove(item);
                        notifyDataSetChanged();
                        titleTv.setText(String.format("已选择(%d人)", list.size()));

                        if (listener != null) {
                            listener.onDeleteClick(OtherSelectMemberDialog.this, item);
                        }
                    }
                });
            }else {
                ivDelete.setVisibility(View.GONE);
            }

            holder.setText(R.id.group_name, name);
            // The avatar is center-cropped, then rounded with radius 3, and a name-based
            // placeholder shows while it loads.
            MultiTransformation multi = new MultiTransformation<>(new CenterCrop(),
                    new GlideRoundTransform(getContext(), 3));
            HeadView headView = holder.getView(com.selmeria.entry.gwy.R.id.iv_head);
            Glide.with(getContext())
                    .load(item.getLogo())
                    .placeholder(
                            AvatarHelper.getInstance().getBM(getContext(), name, true))
                    .transform(multi)
                    .into(headView.getHeadImage());
        }
    }

    public interface OnDialogClickListener {

        public void onDeleteClick(Dialog dialog, OtherPeopleList.SubListBean listBean);

        public void onDialogClick(Dialog dialog, int position);
    }


    /**
     * The total comes from the presenter, and groups are the entries in this list whose type is
     * not 1. A total of 5 with two such entries gives "已选择：(2群,3人)". A group count of 0 shows only
     * people, and a people count of 0 shows only groups.
     */
    protected void updateBottomView(List<OtherPeopleList.SubListBean> listBeans,TextView tvSelectCount) {
        int roomSize = mLookOtherPresenter.getSelectedSize();

        int groupSize = 0;
        for (OtherPeopleList.SubListBean listBean : listBeans) {
            if (listBean.getType() != 1) {
                groupSize++;
            }
        }

        int personSize = roomSize - groupSize;
        String spaceName = (groupSize == 0) ? "已选择：(" + personSize + "人)" :
                ((personSize == 0) ? "已选择：(" + groupSize + "群)" :
                        "已选择：(" + groupSize + "群," + personSize + "人)");
        tvSelectCount.setText(spaceName);
    }

    /**
     * Must be called before setListView or before any cell is drawn, because both read the
     * presenter.
     */
    public void setLookOtherPresenter(LookOtherPresenter lookOtherPresenter) {
        mLookOtherPresenter = lookOtherPresenter;
    }
}
