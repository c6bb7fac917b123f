/*
 * Lets the user pick members from a list handed in through the intent, then returns the whole list
 * with each row's checked flag as the activity result. Callers start it with gotoActivity and read
 * "list_data" from the result that arrives under request_code. The checked flag on each bean is
 * the real selection state. Row taps and the select-all title action change these flags, then
 * updateSelectNum rebuilds selectUserIdList and the count label from them. Typing in the search
 * box swaps the adapter's list for a name-filtered subset of the same bean objects, so flags
 * survive filtering.
 */
package com.syderen.attendance.activity.command;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syderen.attendance.bean.SendCommandSubIdentityBean;
import com.selmeria.attendance.R;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.base.ReuseAdapter;
import com.selmeria.common.base.ViewHolder;
import com.sk.weichat.helper.AvatarHelper;

import java.util.ArrayList;
import java.util.List;

public class SendCommandApplySelectMemberActivity extends BaseNActivity implements View.OnClickListener {
    private static final String TAG = "SendCommandApplySelectMemberActivity";
    EditText et_search;
    ListView list_view_users;
    ReuseAdapter<SendCommandSubIdentityBean> userSelectAdapter;
    TextView tv_submit;
    TextView tv_select_count;
    //是否是全选
    private boolean isCheckAll = false;
    private int mType = 0; // 1 时 isFromWorkCmd() 为真

    public static final int request_code = 301;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_diapatch_apply_select_member;
    }

    /**
     * Every row passed in. The adapter and search results share these bean objects, and submit
     * returns this list.
     */
    ArrayList<SendCommandSubIdentityBean> mListData = new ArrayList<>();
    /**
     * User ids of checked rows, rebuilt from the flags by updateSelectNum after each change. It
     * can hold the same id twice when two checked rows share a user.
     */
    private List<String> selectUserIdList = new ArrayList<>();
    /**
     * Distinct user ids across all rows, filled once by totalChecked during initViews.
     */
    private List<String> totalChecked = new ArrayList<>();

    /**
     * sendFrom becomes mType in onCreate. The picked list comes back to the caller's
     * onActivityResult under request_code.
     */
    public static void gotoActivity(Activity activity, ArrayList<SendCommandSubIdentityBean> mlist, int sendFrom) {
        Intent intent = new Intent(activity, SendCommandApplySelectMemberActivity.class);
        intent.putExtra("list_data", mlist);
        intent.putExtra("EXTRA_SEND_FROM", sendFrom);
        activity.startActivityForResult(intent, request_code);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            mListData = getIntent().getParcelableArrayListExtra("list_data");
        }
        // Any value other than 1, including the default 0 when the extra is missing, leaves
        // isFromWorkCmd false.
        mType = getIntent().getIntExtra("EXTRA_SEND_FROM", 0);
        setTitle("选择属员");
        initViews();
    }

    private void initViews() {
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.layout_search).setOnClickListener(this);
        list_view_users = findViewById(R.id.list_view_users);
        et_search = findViewById(R.id.et_search);
        tv_submit = findViewById(R.id.tv_submit);
        tv_select_count = findViewById(R.id.tv_select_count);
        tv_submit.setOnClickListener(this);

        // 右侧文本全选
        FrameLayout layout_title_right_text = findViewById(R.id.layout_title_right_text);
        final TextView mRightTv = findViewById(R.id.tv_title_right);
        layout_title_right_text.setVisibility(View.VISIBLE);
        mRightTv.setText("全选");

        // Filtering runs after every edit, so clearing the box restores the full list.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                searchUsers(editable.toString());
            }
        });
        userSelectAdapter = new ReuseAdapter<SendCommandSubIdentityBean>(this, R.layout.item_dispatch_user_seleft_2, mListData) {
            @Override
            public void convert(int i, final SendCommandSubIdentityBean item, ViewHolder holder) {


                ImageView iv_select = holder.getView(R.id.iv_select);
                ImageView iv_user = holder.getView(R.id.iv_user);
                TextView tv_user = holder.getView(R.id.tv_user);
                TextView tv_post = holder.getView(R.id.tv_post);
                tv_user.setText(item.getUserName());
                tv_post.setText(item.getShowName());
                AvatarHelper.getInstance().displayAvatar(item.getPortraitUrl(), item.getUserName(), item.getSkUserId(), iv_user, true);
                // With nothing selected the tapped row is checked, and a checked row is unchecked.
                // An unchecked row is checked, except in work-command mode when its user id is
                // already selected through another row; then it stays unchecked. Example: rows A
                // and B share user u1 and A is checked. Tapping B leaves B unchecked when mType is
                // 1, but checks it otherwise, giving a count of 2.
                iv_select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectUserIdList.size() == 0) {
                            item.setChecked(true);
                            selectUserIdList.add(item.getUserId());
                        } else if (item.isChecked()) {
                            item.setChecked(false);
                            selectUserIdList.remove(item.getUserId());
                        } else {
                            if (isFromWorkCmd()) {
                                if (selectUserIdList.contains(item.getUserId())) {
                                    item.setChecked(false);
                                    selectUserIdList.remove(item.getUserId());
                                } else {
                                    item.setChecked(true);
                                    selectUserIdList.add(item.getUserId());
                                }
                            } else {
                                item.setChecked(true);
                                selectUserIdList.add(item.getUserId());
                            }
                        }
                        // The redraw makes the icon follow the flag. updateSelectNum then rebuilds
                        // selectUserIdList from the flags, so the list ends up matching them
                        // whatever was added or removed above.
                        notifyDataSetChanged();
                        updateSelectNum();
                    }
                });
                // Set on every bind, because row views are reused for other items.
                iv_select.setImageResource(item.isChecked() ? R.drawable.contact_checked : R.drawable.ic_contact_unchecked);
            }
        };
        list_view_users.setAdapter(userSelectAdapter);
        // Counts rows already checked on entry, so totalChecked below compares against the
        // incoming selection.
        updateSelectNum();

        // Example: three rows for two distinct users with two rows checked gives 2 == 2, so the
        // title starts as "取消选中". An empty list also gives 0 == 0.
        totalChecked();
        mRightTv.setText(isCheckAll ? "取消选中" : "全选");


        mRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label flips before the branch, and isCheckAll flips at the end, so the two
                // change together on each tap.
                if (mRightTv.getText().equals("取消选中")) {
                    mRightTv.setText("全选");
                } else {
                    mRightTv.setText("取消选中");
                }
                // Both branches work on the adapter's current list, which during a search holds
                // only the matching rows. Rows hidden by the filter keep their flags.
                if (isCheckAll) { // 选中了全部
                    selectUserIdList.clear();
                    for (int i = 0; i < userSelectAdapter.getList().size(); i++) {
                        userSelectAdapter.getList().get(i).setChecked(false);
                    }
                } else {
                    if (selectUserIdList.size() > 0) {
                        selectUserIdList.clear();
                        for (int i = 0; i < userSelectAdapter.getList().size(); i++) {
                            userSelectAdapter.getList().get(i).setChecked(false);
                        }
                    }

                    // Checks one row per distinct user, because a row whose user id was already
                    // added in this loop stays unchecked. Example: rows for u1, u2, u1 end up
                    // checked, checked, unchecked, with a count of 2.
                    for (int i = 0; i < userSelectAdapter.getList().size(); i++) {
                        SendCommandSubIdentityBean bean = userSelectAdapter.getList().get(i);
                        if (i == 0) {
                            bean.setChecked(true);
                            selectUserIdList.add(bean.getUserId());
                        } else {
                            if (selectUserIdList.contains(bean.getUserId())) {

                                bean.setChecked(false);
                            } else {
                                bean.setChecked(true);
                                selectUserIdList.add(bean.getUserId());
                            }
                        }
                    }
                }
                // Rebuilds the id list and count from the flags of every row, not only the visible
                // ones.
                updateSelectNum();
                userSelectAdapter.notifyDataSetChanged();
                isCheckAll = !isCheckAll;
            }
        });
    }


    // 判断数据是否全部选中
    private void totalChecked() {
        // Collects distinct user ids, so a user id repeated across rows counts once.
        for (SendCommandSubIdentityBean bean : mListData) {
            if (totalChecked.size() == 0) {
                totalChecked.add(bean.getUserId());
            } else {
                if (!totalChecked.contains(bean.getUserId()))
                    totalChecked.add(bean.getUserId());
            }
        }
        if (totalChecked.size() == selectUserIdList.size()) {
            isCheckAll = true;
        } else {
            isCheckAll = false;
        }
    }


    /**
     * Marks rows of the given bean's user: the row with the same org and post is checked, and that
     * user's other rows are unchecked. Rows of other users are left as they are. getOrgId and
     * getPostId of the argument must be non-null, since equals is called on them.
     */
    private void updateCheckListState(SendCommandSubIdentityBean bean) {
        for (SendCommandSubIdentityBean b : mListData) {
            if (bean.getUserId().equals(b.getUserId())) {
                if (bean.getOrgId().equals(b.getOrgId()) &&
                        bean.getPostId().equals(b.getPostId())) {
                    b.setChecked(true);
                } else {
                    b.setChecked(false);
                }
            }
        }
        userSelectAdapter.notifyDataSetChanged();
    }


    public boolean isFromWorkCmd() {
        return mType == 1;
    }

    private void updateSelectNum() {
        selectUserIdList.clear();
        int selectCount = 0;
        for (SendCommandSubIdentityBean list : mListData) {
            if (list.isChecked()) {
                selectCount++;
                selectUserIdList.add(list.getUserId());
            }
        }
        // Counts checked rows across the full list, including rows hidden by a search.
        tv_select_count.setText(String.format("已选择（%d）", selectCount));
    }

    /**
     * Matching is a case-sensitive substring test on the user name, and rows with an empty or null
     * name never match. Example: the query "ab" matches "xaby" but not "xABy".
     */
    private void searchUsers(String e) {
        if (TextUtils.isEmpty(e)) {
            userSelectAdapter.setList(mListData);
        } else {
            ArrayList<SendCommandSubIdentityBean> searchListBeans = new ArrayList<>();
            for (SendCommandSubIdentityBean user : mListData) {
                if (!TextUtils.isEmpty(user.getUserName()) && user.getUserName().contains(e)) {
                    searchListBeans.add(user);
                }
            }
            userSelectAdapter.setList(searchListBeans);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_search) {
            et_search.requestFocus();
        } else if (id == R.id.tv_submit) {
            Intent intent = new Intent();
            intent.putExtra("list_data", mListData);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
