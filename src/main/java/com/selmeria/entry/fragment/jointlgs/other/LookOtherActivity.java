/*
 * Shows a colleague picker built from an organisation tree of groups, departments and people, with
 * breadcrumb navigation, text search, multi-selection and a submit button. The activity creates a
 * LookOtherPresenter that owns all state: the navigation stacks, the selection list and the
 * checked-id map. The two adapters read that state when binding rows. Checkbox changes write
 * straight into the presenter's list and map. The presenter calls refreshUI after a fetch,
 * drill-down, breadcrumb jump or search, and refreshUI re-binds both lists and recomputes the
 * bottom bar.
 */
package com.selmeria.entry.fragment.jointlgs.other;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selmeria.bean.UserInfoBean;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.entry.fragment.jointlgs.model.OtherPeopleList;
import com.selmeria.entry.fragment.jointlgs.view.CustomDividerItemDecoration;
import com.selmeria.entry.fragment.jointlgs.view.OtherSelectMemberDialog;
import com.selmeria.entry.gwy.R;
import com.sk.weichat.helper.AvatarHelper;

public class LookOtherActivity extends BaseNActivity implements LookOtherView {
    private ColleagueAdaptor mColleagueAdaptor;
    private NaviStrAdaptor mNaviStrAdaptor;
    private LookOtherPresenter mLookOtherPresenter;
    RecyclerView rvColleague;
    RecyclerView rvColleagueNavi;
    RelativeLayout rlBottom;
    TextView tvSelectCount;
    TextView tvSubmit;
    EditText etSearch;


    /**
     * A new dialog is built on each tap of the bottom bar, so it always shows the current
     * selection.
     */
    private OtherSelectMemberDialog selectUserDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("查看其他同事");
        // Must be created before initView, whose listeners and initial fetch all call into the
        // presenter.
        mLookOtherPresenter = new LookOtherPresenter(this);
        initView();
    }


    private void initView() {
        rvColleague = findViewById(R.id.rv_colleague);
        rvColleagueNavi = findViewById(R.id.rv_colleague_navi);
        rlBottom = findViewById(R.id.rl_bottom);
        tvSelectCount = findViewById(R.id.tv_select_count);
        tvSubmit = findViewById(R.id.tv_submit);
        etSearch = findViewById(R.id.et_search);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke; each call collapses navigation to a single root level,
                // so any drill-down is lost.
                mLookOtherPresenter.searchAll(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLookOtherPresenter.submit();
            }
        });
        // Tapping the bottom bar, not only the count text, opens the preview of the current
        // selection.
        rlBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPreviewDialog();
            }
        });

        mColleagueAdaptor = new ColleagueAdaptor(R.layout.item_colleague);
        rvColleague.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        CustomDividerItemDecoration decor = new CustomDividerItemDecoration(mActivity, LinearLayoutManager.VERTICAL);
        decor.setDrawable(ContextCompat.getDrawable(mActivity, R.drawable.shape_look_other_item_divider));
        rvColleague.addItemDecoration(decor);
        rvColleague.setAdapter(mColleagueAdaptor);
        // The colleague list stays empty until the asynchronous fetch succeeds and the presenter
        // calls refreshUI.
        mLookOtherPresenter.fetchAllColleagues();


        mNaviStrAdaptor = new NaviStrAdaptor(R.layout.item_colleague_navi);
        rvColleagueNavi.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        rvColleagueNavi.setAdapter(mNaviStrAdaptor);
    }

    protected void showPreviewDialog() {
        // No dialog is shown when nothing is selected.
        if (mLookOtherPresenter.getSelectMemberList() == null || mLookOtherPresenter.getSelectMemberList().size() == 0) {
            return;
        }
        selectUserDialog = new OtherSelectMemberDialog(this);
        selectUserDialog.setLookOtherPresenter(mLookOtherPresenter);
        // Passes the presenter's live selection list, so the dialog and the page share one list.
        selectUserDialog.setListView(mLookOtherPresenter.getSelectMemberList(), UserInfoBean.getInstance().getUserId());
        selectUserDialog.setListViewOnItemClick(new OtherSelectMemberDialog.OnDialogClickListener() {
            @Override
            public void onDialogClick(Dialog dialog, int position) {

            }

            @Override
            public void onDeleteClick(Dialog dialog, OtherPeopleList.SubListBean subLback) {
                // Dropping the id from the checked map makes the row bind unchecked when refreshUI
                // re-sets the list, which also recounts the bottom bar.
                mLookOtherPresenter.getCheckedCache().remove(subLback.getId());
                refreshUI();
            }
        });
        selectUserDialog.show();
        // The title copies the bottom bar's current count text, and is set after show().
        selectUserDialog.setTitleTv(tvSelectCount.getText().toString());
    }

    @Override
    public void updateBottomView() {
        int selectedCount = mLookOtherPresenter.getSelectedSize();
        // Every selected entry whose type is not 1 counts as a group, and the rest count as
        // people. For example, 5 selected with 2 of type other than 1 gives 2 groups and 3 people,
        // and both parts appear; if either count is 0, only the other count is shown.
        int groupCount = 0;
        for (OtherPeopleList.SubListBean sub : mLookOtherPresenter.getSelectMemberList()) {
            if (sub.getType() != 1) {
                groupCount++;
            }
        }
        int personCount = selectedCount - groupCount;
        String text = groupCount == 0 ? "已选择：(" + personCount + "人)" : personCount == 0 ? "已选择：(" + groupCount + "群)" : "已选择：(" + groupCount + "群," + personCount + "人)";
        tvSelectCount.setText(text);
        // Submit stays disabled while the selection is empty.
        if (selectedCount == 0) {
            tvSubmit.setEnabled(false);
        } else {
            tvSubmit.setEnabled(true);
        }
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void dismissProgress() {
        dismissDialog();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void refreshUI() {
        // Breadcrumb labels and the current level both come from the presenter's stacks; setList
        // replaces the adapters' data wholesale.
        mNaviStrAdaptor.setList(mLookOtherPresenter.getStrStackNavi());
        mColleagueAdaptor.setList(mLookOtherPresenter.getTopList());
        updateBottomView();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_look_other;
    }

    private class NaviStrAdaptor extends BaseQuickAdapter<String, BaseViewHolder> {


        public NaviStrAdaptor(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, String str) {
            TextView tvNavi = baseViewHolder.getView(R.id.tv_colleague_navi);
            tvNavi.setText(str);
            TextView tvArrow = baseViewHolder.getView(R.id.tv_arrow);
            // The last crumb is the current level, so it has no arrow and uses the grey colour;
            // earlier crumbs are blue and clickable-looking.
            if (baseViewHolder.getBindingAdapterPosition() == getData().size() - 1) {
                tvArrow.setVisibility(View.GONE);
                tvNavi.setTextColor(Color.parseColor("#4C495B"));
            } else {
                tvArrow.setVisibility(View.VISIBLE);
                tvNavi.setTextColor(Color.parseColor("#1D6FF5"));
            }
            tvNavi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A crumb's position equals its depth in the presenter's stacks, which stay
                    // the same size, so this pops back to that level.
                    mLookOtherPresenter.backToNavi(baseViewHolder.getBindingAdapterPosition());
                }
            });
        }
    }

    private class ColleagueAdaptor extends BaseQuickAdapter<OtherPeopleList.SubListBean, BaseViewHolder> {

        public ColleagueAdaptor(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, OtherPeopleList.SubListBean subListBean) {
            baseViewHolder.setText(R.id.tv_name, subListBean.getName());
            ImageView ivHead = baseViewHolder.getView(R.id.iv_header);
            CheckBox cbSelect = baseViewHolder.getView(R.id.cb_select);
            ImageView ivRightArrow = baseViewHolder.getView(R.id.iv_arrow_right);
            // Detaches the listener before setChecked, otherwise a recycled holder's old listener
            // would add or remove the previously bound bean.
            cbSelect.setOnCheckedChangeListener(null);
            // A row is checked when its id is present in the checked map, whatever the stored
            // value.
            cbSelect.setChecked(mLookOtherPresenter.getCheckedCache().containsKey(subListBean.getId()));
            boolean isSet = false;
            // The stored value is true only for entries loaded from the server with check status
            // 2.
            if (mLookOtherPresenter.getCheckedCache().get(subListBean.getId()) != null && mLookOtherPresenter.getCheckedCache().get(subListBean.getId())) {
                isSet = true;
            }
            // The checkbox is locked only when the row is disabled and its entry has that true
            // flag. For example, disabled 1 with a stored true locks it, while disabled 1 with
            // false, or disabled 0 with anything, leaves it enabled.
            cbSelect.setEnabled(subListBean.getDisabled() == 0 || !isSet);
            baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Person rows (type 1) toggle the checkbox, which fires the listener below.
                    // Other types drill into their children. Tapping a locked person row does
                    // nothing.
                    if (subListBean.getType() == 1 && cbSelect.isEnabled()) {
                        cbSelect.setChecked(!cbSelect.isChecked());
                    } else if(subListBean.getType() !=1 ){
                        mLookOtherPresenter.naviToDeep(baseViewHolder.getBindingAdapterPosition());
                    }
                }
            });
            cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // Selecting appends the bean and stores false, so beans picked on this
                        // page are never locked; deselecting removes the bean via equals and drops
                        // its id.
                        mLookOtherPresenter.getSelectMemberList().add(subListBean);
                        mLookOtherPresenter.getCheckedCache().put(subListBean.getId(), false);
                    } else {
                        mLookOtherPresenter.getSelectMemberList().remove(subListBean);
                        mLookOtherPresenter.getCheckedCache().remove(subListBean.getId());
                    }
                    updateBottomView();
                }
            });
            // The type-based icon is used only as the placeholder for non-person rows.
            int iconRes = 0;
            switch (subListBean.getType()) {
                case 0:
                    //集团
                    iconRes = R.drawable.ic_group_company;
                    break;
                case 1:
                    iconRes = R.drawable.default_avatar;
                    //员工
                    break;
                case 2:
                    // 部门
                    iconRes = com.sk.weichat.R.drawable.ic_group_small;
                    break;
                default:
                    // 默认
                    iconRes = R.drawable.ic_group_def;
                    break;
            }
            // Centre-crops the image, then rounds its corners with a radius of 3 pixels.
            RequestOptions requestOptions = new RequestOptions()
                    .transform(new CenterCrop(),
                            new RoundedCorners(3));

            if (subListBean.getType() == 1) {
                cbSelect.setVisibility(View.VISIBLE);
                ivRightArrow.setVisibility(View.GONE);
                // For a person, a placeholder avatar is generated from the name while the logo
                // loads.
                Glide.with(getContext())
                        .load(subListBean.getLogo())
                        .placeholder(AvatarHelper.getInstance().getBM(getContext(), subListBean.getName(), true))
                        .apply(requestOptions)
                        .into(ivHead);
            } else {
                cbSelect.setVisibility(View.GONE);
                ivRightArrow.setVisibility(View.VISIBLE);
                Glide.with(getContext())
                        .load(subListBean.getLogo())
                        .placeholder(iconRes)
                        .apply(requestOptions)
                        .into(ivHead);
            }
        }

    }
}
