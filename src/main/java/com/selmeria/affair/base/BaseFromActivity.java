/*
 * An abstract base screen that shows a form as one vertical list of mixed row entities inside an
 * AffairSheetAdapter. The form can have an optional header from the subclass and an optional
 * footer of four buttons. initView builds the list and its adapter, and subclasses then fill the
 * adapter's data and wire the footer buttons. The public lookups walk the adapter's current data
 * and match rows by class and, for right-side rows, by tag. Reads and writes therefore see
 * whatever the list holds at that moment, not a cached copy.
 */
package com.selmeria.affair.base;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selmeria.affair.R;
import com.selmeria.affair.entity.sheet.SheetMember;
import com.selmeria.affair.entity.sheet.SheetPic;
import com.selmeria.affair.entity.sheet.SheetRightEdit;
import com.selmeria.affair.entity.sheet.SheetRightText;
import com.selmeria.affair.entity.sheet.SheetSingleEdit;
import com.selmeria.base.BaseActivity;
import com.selmeria.common.fragment.PhotoFragment;

import java.util.Iterator;
import java.util.List;

/**
 * 事务Activity基类
 */
public abstract class BaseFromActivity extends BaseActivity {

    protected RecyclerView mRv;

    protected AffairSheetAdapter mAdapter;

    /**
     * Filled by subclasses when they load a form; the lookups below read the adapter's data, never
     * this field.
     */
    protected List<MultiItemEntity> mList;

    /**
     * The four footer button fields are assigned only in getFooterView, so they stay null whenever
     * isShowFooterView returns false.
     */
    protected Button mBtnAdd;

    protected Button mBtnConfirm;
    protected Button mBtnTempSave;
    protected Button mBtnGoBack;

    /**
     * Starts empty; AccountDepositApplyActivity overwrites it from the intent and treats an empty
     * value as a brand-new affair.
     */
    protected String mStepId = "";

    /**
     * Decides whether the button footer is inflated; subclasses that touch mBtnAdd, mBtnConfirm,
     * mBtnTempSave or mBtnGoBack must return true or those fields are null.
     */
    protected abstract boolean isShowFooterView();

    /**
     * Return null for no header. It is called twice in initRecyclerView, so an implementation that
     * inflates a fresh view on each call hands the adapter the second instance.
     */
    protected abstract View getHeadView();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_base_from;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        mRv = findViewById(R.id.recycler_view);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        // With item animations off, notifyItemChanged in setRightTextString redraws the row in
        // place without a change animation.
        mRv.setItemAnimator(null);
        mAdapter = new AffairSheetAdapter(this, getSupportFragmentManager());
        if (getHeadView() != null) {
            mAdapter.setHeaderView(getHeadView());
        }
        if (isShowFooterView()) {
            mAdapter.setFooterView(getFooterView());
        }
        mRv.setAdapter(mAdapter);
    }

    /**
     * 获取底部
     */
    private View getFooterView() {
        // Inflated with a null parent, so layout parameters on the XML root are not applied; the
        // adapter then places the view as its footer.
        View footer = LayoutInflater.from(this).inflate(R.layout.affair_item_foot, null);
        mBtnAdd = footer.findViewById(R.id.btn_add);
        mBtnConfirm = footer.findViewById(R.id.btn_submit);
        mBtnTempSave = footer.findViewById(R.id.btn_save);
        mBtnGoBack = footer.findViewById(R.id.btn_go_back);
        return footer;
    }

    //===================表格获取数据区========================

    public String getRightEditText(String tag) {
        if (mAdapter.getData().isEmpty()) {
            return "";
        }
        for (MultiItemEntity data : mAdapter.getData()) {
            if (data instanceof SheetRightEdit) {
                SheetRightEdit rightEdit = (SheetRightEdit) data;
                if (rightEdit.getTag().equals(tag)) {
                    return rightEdit.getRightString();
                }
            }
        }
        return "";
    }

    /**
     * Same search as getRightEditText, but it returns the row itself, or null, so callers can read
     * or change it in place.
     */
    public SheetRightEdit getRightEditItem(String tag) {
        if (mAdapter.getData().isEmpty()) {
            return null;
        }
        for (MultiItemEntity data : mAdapter.getData()) {
            if (data instanceof SheetRightEdit) {
                SheetRightEdit rightEdit = (SheetRightEdit) data;
                if (rightEdit.getTag().equals(tag)) {
                    return rightEdit;
                }
            }
        }
        return null;
    }


    /**
     * Looks up a SheetRightText row by tag and gives null when the list is empty or no row carries
     * the tag.
     */
    public SheetRightText getRightTextItem(String tag) {
        if (mAdapter.getData().isEmpty()) {
            return null;
        }
        for (MultiItemEntity data : mAdapter.getData()) {
            if (data instanceof SheetRightText) {
                SheetRightText rightEdit = (SheetRightText) data;
                if (rightEdit.getTag().equals(tag)) {
                    return rightEdit;
                }
            }
        }
        return null;
    }

    /**
     * Right-hand text of the first SheetRightText with the tag, or an empty string when there is
     * none.
     */
    public String getRightTextString(String tag) {
        if (mAdapter.getData().isEmpty()) {
            return "";
        }
        for (MultiItemEntity data : mAdapter.getData()) {
            if (data instanceof SheetRightText) {
                SheetRightText rightEdit = (SheetRightText) data;
                if (rightEdit.getTag().equals(tag)) {
                    return rightEdit.getRightString();
                }
            }
        }
        return "";
    }

    /**
     * Writes the value into every SheetRightText with the tag, not only the first, and refreshes
     * each changed row; nothing happens when no row matches.
     */
    public void setRightTextString(String tag, String value) {
        if (mAdapter.getData().isEmpty()) {
            return;
        }
        for (MultiItemEntity data : mAdapter.getData()) {
            if (data instanceof SheetRightText) {
                SheetRightText rightEdit = (SheetRightText) data;
                if (rightEdit.getTag().equals(tag)) {
                    rightEdit.setRightString(value);
                    // Only the changed row is rebound rather than the whole list.
                    mAdapter.notifyItemChanged(mAdapter.getItemPosition(data));
                }
            }
        }
    }

    //移除出勤人员
    public void removeSheetMember() {
        if (mAdapter.getData().isEmpty()) {
            return;
        }

        // An iterator is used so rows can be removed during the walk; removing through the list
        // inside a for-each loop would throw ConcurrentModificationException.
        Iterator<MultiItemEntity> iterator = mAdapter.getData().iterator();
        while (iterator.hasNext()) {
            MultiItemEntity data = iterator.next();
            if (data instanceof SheetMember) {
                iterator.remove();
            }
        }

        // Several rows may have gone and their old positions were not recorded, so the whole list
        // is refreshed.
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Adapter position of the first SheetRightText with the tag, or -1. Only right-text rows are
     * searched, so a SheetRightEdit carrying the same tag still gives -1.
     */
    public int getPositionByTag(String tag) {
        if (mAdapter.getData().isEmpty()) {
            return -1;
        }
        for (MultiItemEntity data : mAdapter.getData()) {
            if (data instanceof SheetRightText) {
                SheetRightText item = (SheetRightText) data;
                if (item.getTag().equals(tag)) {
                    return mAdapter.getItemPosition(data);
                }
            }
        }
        return -1;
    }

    /**
     * Fragment held by the first SheetPic row; any later SheetPic rows are never reached.
     */
    public PhotoFragment getFragment() {
        if (mAdapter.getData().isEmpty()) {
            return null;
        }
        for (MultiItemEntity data : mAdapter.getData()) {
            if (data instanceof SheetPic) {
                SheetPic sheetPic = (SheetPic) data;
                return sheetPic.getFragment();
            }
        }
        return null;

    }

    /**
     * Text of the first SheetSingleEdit row, read as the remark; a form with several single-edit
     * rows yields only the first one's text.
     */
    public String getRemark() {
        if (mAdapter.getData().isEmpty()) {
            return "";
        }
        for (MultiItemEntity data : mAdapter.getData()) {
            if (data instanceof SheetSingleEdit) {
                SheetSingleEdit item = (SheetSingleEdit) data;
                return item.getText();
            }
        }
        return "";
    }

}
