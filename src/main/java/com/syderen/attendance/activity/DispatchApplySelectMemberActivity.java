/*
 * Lets the user pick members from a list handed in by the caller, then returns that list, with
 * each row's isChecked flag, as the activity result. One user may have several rows, one per post,
 * tagged 主 for positionType 1 or 6 and 兼 for 3 or 7. A row click first passes checkUserHasMainPost
 * and checkedUser, which keep a part-time row unpickable while the same user has a main row and
 * stop a second row of a user being checked while another is. Select all marks only the first row
 * of each user, search filters mListData in place, and updateSelectNum keeps the count text and
 * the select-all label in step after each change.
 */
package com.syderen.attendance.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.syderen.attendance.bean.MySubIdentityBean;
import com.selmeria.attendance.R;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.base.ReuseAdapter;
import com.selmeria.common.base.ViewHolder;
import com.selmeria.utils.KeyBoardHelper;
import com.sk.weichat.helper.AvatarHelper;

import java.util.ArrayList;

/**
 * 选择属员
 */
public class DispatchApplySelectMemberActivity extends BaseNActivity implements View.OnClickListener {

    /**
     * Request code used by gotoActivity; the result returns to the launching activity with this
     * code.
     */
    public static final int request_code = 301;
    /**
     * Also the adapter's backing list: every change edits it in place and then calls
     * notifyDataSetChanged, so the adapter never needs a new list.
     */
    ArrayList<MySubIdentityBean> mListData = new ArrayList<>();

    ReuseAdapter userSelectAdapter;
    // 搜索View
    FrameLayout layout_search;
    ListView list_view_users;
    EditText et_search;
    TextView tv_submit;
    TextView tv_select_count;
    //全选
    TextView mRightTv;


    /**
     * Starts the picker for a result. The rows are read in onCreate and read again from the same
     * extra when a search is cleared.
     */
    public static void gotoActivity(Activity activity, ArrayList<MySubIdentityBean> listData) {
        Intent intent = new Intent(activity, DispatchApplySelectMemberActivity.class);
        intent.putExtra("list_data", listData);
        activity.startActivityForResult(intent, request_code);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            mListData.addAll(getIntent().getParcelableArrayListExtra("list_data"));
        }
        setTitle("选择属员");
        initViews();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_diapatch_apply_select_member;
    }

    private void initViews() {
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.layout_search).setOnClickListener(this);

        list_view_users = findViewById(R.id.list_view_users);
        et_search = findViewById(R.id.et_search);
        tv_submit = findViewById(R.id.tv_submit);
        tv_select_count = findViewById(R.id.tv_select_count);
        tv_submit.setOnClickListener(this);
        layout_search = findViewById(R.id.layout_search);

        FrameLayout mRightLayout = (FrameLayout) findViewById(R.id.layout_title_right_text);
        mRightTv = (TextView) findViewById(R.id.tv_title_right);
        mRightLayout.setVisibility(View.VISIBLE);

        mRightTv.setText("全选");

        //监听获取焦点，光标变化
        et_search.setOnFocusChangeListener((v, hasFocus) -> {
            // Focused: text aligned to the start and the field stretched to full width. Unfocused:
            // centered text in a field only as wide as its content.
            if (hasFocus) {
                et_search.setGravity(Gravity.START | Gravity.LEFT);
                ViewGroup.LayoutParams params = v.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                v.setLayoutParams(params);
            } else {
                et_search.setGravity(Gravity.CENTER);
                ViewGroup.LayoutParams params = v.getLayoutParams();
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                v.setLayoutParams(params);
            }
        });
        // Replaces the listener set on this view earlier in initViews. A tap focuses the search
        // field and opens the keyboard only when KeyBoardHelper reports it hidden.
        layout_search.setOnClickListener(v -> {
            et_search.requestFocus();
            et_search.requestFocusFromTouch();
            if (!KeyBoardHelper.isShowing(this)) {
                KeyBoardHelper.showKeyBoard(this);
            }
        });

        // Only the keyboard's search action runs a search and hides the keyboard, but returning
        // true consumes every editor action, the others included.
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH){
                searchUsers(v.getText().toString());
                KeyBoardHelper.hideKeyBoard(this);
            }
            return true;
        });

        //列表
        userSelectAdapter = new ReuseAdapter<MySubIdentityBean>(this, R.layout.item_dispatch_user_seleft, mListData) {
            @Override
            public void convert(int position, MySubIdentityBean itemBean, ViewHolder helper) {

                ImageView cbSelect = (ImageView) helper.getView(R.id.cb_select);
                ImageView ivUser = (ImageView) helper.getView(R.id.iv_user);
                TextView tvUser = (TextView) helper.getView(R.id.tv_user);
                TextView tvPost = (TextView) helper.getView(R.id.tv_post);
                // 用户昵称
                tvUser.setText(itemBean.getUserName());
                //岗位信息
                tvPost.setText(itemBean.getShowName());

                //头像
                AvatarHelper.getInstance().displayAvatar(itemBean.portraitUrl, itemBean.getUserName(), itemBean.getUserId(), ivUser, true);

                // Bound anew on each convert, so the listener always acts on the bean of the row
                // being shown. Both guards run before the toggle, so a blocked click changes
                // nothing and does not refresh the count.
                helper.getConvertView().setOnClickListener(v -> {
                    if (checkUserHasMainPost(itemBean)) {
                        return;
                    }
                    // Also blocks unchecking this row while another row of the same user is
                    // checked. Example: a user with rows A and B and A checked; clicking B is
                    // ignored until A is unchecked.
                    if (checkedUser(itemBean)) {
                        return;
                    }
                    if (itemBean.isChecked) {
                        itemBean.isChecked = false;
                    } else {
                        itemBean.isChecked = true;
                    }
                    updateSelectNum();

                    userSelectAdapter.notifyDataSetChanged();
                });
                //tag
                TextView textView = (TextView) helper.getView(R.id.tv_tag);
                // Any type other than 1, 6, 3 or 7 hides the tag view. Hiding it explicitly
                // matters because list rows are reused and could still show a previous row's tag.
                switch (itemBean.getPositionType()) {
                    case 1:
                        textView.setText("主");
                        textView.setVisibility(View.VISIBLE);
                        break;
                    case 6:
                        textView.setText("主");
                        textView.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        textView.setText("兼");
                        textView.setVisibility(View.VISIBLE);
                        break;
                    case 7:
                        textView.setText("兼");
                        textView.setVisibility(View.VISIBLE);
                        break;
                    default:
                        textView.setVisibility(View.GONE);
                        break;
                }
                //选中标记
                cbSelect.setSelected(itemBean.isChecked);
            }
        };
        list_view_users.setAdapter(userSelectAdapter);
        updateSelectNum();
        // The label text decides the action: 取消选中 unchecks every row, and any other text runs
        // select all. Afterwards the count is recomputed and the label flipped.
        mRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //全选
                int count = 0;
                if (mRightTv.getText().equals("取消选中")) {
                    for (int i = 0; i < mListData.size(); i++){
                        (mListData.get(i)).isChecked = false;
                    }
                } else {
                    for (int i = 0; i < mListData.size(); i++) {
                        MySubIdentityBean mySubIdentityBean = mListData.get(i);
                        // Select all keeps one row per user. A row is checked only if no earlier
                        // row has the same userId, and later rows of that user are unchecked.
                        // Example: rows U1 main, U1 part and U2 come out checked, unchecked and
                        // checked, with a count of 2. Unlike a click, this does not consult
                        // checkUserHasMainPost, so the first row of a user wins whatever its
                        // positionType.
                        if (i == 0) {
                            mySubIdentityBean.isChecked = true;
                            continue;
                        }

                        //判断列表是否存在
                        boolean userCheck = false;
                        for (int j = 0; j < i; j++) {
                            MySubIdentityBean bean = mListData.get(j);
                            if (mySubIdentityBean.getUserId().equals(bean.getUserId())) {
                                userCheck = true;
                                break;
                            }
                        }
                        //不存在选中
                        if (!userCheck){
                            mySubIdentityBean.isChecked = true;
                        }else {
                            mySubIdentityBean.isChecked = !userCheck;
                        }
                    }
                }
                for (MySubIdentityBean bean : mListData) {
                    if (bean.isChecked) {
                        count++;
                    }
                }
                tv_select_count.setText("已选择（" + count + "）");
                userSelectAdapter.notifyDataSetChanged();
                if (mRightTv.getText().equals("取消选中")) {
                    mRightTv.setText("全选");
                } else {
                    mRightTv.setText("取消选中");
                }
            }
        });
    }

    //判断用户存在主职
    private boolean checkUserHasMainPost(MySubIdentityBean oldBean) {
        // Only part-time rows, positionType 3 or 7, can be blocked, and only by another row of the
        // same user with positionType 1 or 6 among the rows now in mListData. After a search
        // filters that main row out, the part-time row can be clicked again.
        if (oldBean.getPositionType() == 3 || oldBean.getPositionType() == 7) {
            for (MySubIdentityBean item : mListData) {
                // The equals test skips the clicked row itself. TextUtils.equals also treats two
                // null userIds as the same user.
                if (!oldBean.equals(item) && TextUtils.equals(oldBean.getUserId(), item.getUserId())
                        && (item.getPositionType() == 1 || item.getPositionType() == 6)) {
                    return true;
                }
            }
        }
        return false;
    }

    //判断该用户主职兼职是否已添加
    private boolean checkedUser(MySubIdentityBean oldBean) {
        // Returns true if any other row with the same userId is checked, whatever its post; the
        // clicked row's own flag is not looked at.
        for (MySubIdentityBean item : mListData) {
            if (!oldBean.equals(item) && TextUtils.equals(oldBean.getUserId(), item.getUserId())
                    && item.isChecked) {
                return true;
            }
        }
        return false;
    }


    // 勾选当前组件时，判断同一用户选中其他组件
    private void updateCheckListState(MySubIdentityBean oldBean) {
        // 每次勾选当前组件后，检测是否选中了相同用户的其他组件
        for (MySubIdentityBean itemBean : mListData) {
            if (oldBean.getUserId().equals(itemBean.getUserId())) {
                if (oldBean.getOrgId().equals(itemBean.getOrgId())
                        && oldBean.getDepartmentId().equals(itemBean.getDepartmentId())
                        && oldBean.getPostId().equals(itemBean.getPostId())) {
                    itemBean.isChecked = true;
                } else {
                    itemBean.isChecked = false;
                }
            }
        }
        userSelectAdapter.notifyDataSetChanged();
    }

    // 更新当前已选中的个数
    private void updateSelectNum() {
        int count = 0;
        for (MySubIdentityBean itemBean : mListData) {
            if (itemBean.isChecked) {
                count++;
            }
        }

        // The label becomes 取消选中 when every row is checked and 全选 when none is; in between it
        // keeps its current text. With an empty list, 0 <= 0 first sets 取消选中, then count 0 sets
        // 全选.
        if (mListData.size() <= count) {
            mRightTv.setText("取消选中");
        }
        if (count == 0) {
            mRightTv.setText("全选");
        }
        tv_select_count.setText("已选择（" + count + "）");
    }

    private void searchUsers(String searchStr) {
        if (TextUtils.isEmpty(searchStr)) {
            // An empty query restores the rows handed in at launch in place of any filtered
            // result.
            mListData.clear();
            mListData.addAll(getIntent().getParcelableArrayListExtra("list_data"));
        } else {
            ArrayList<MySubIdentityBean> listData = new ArrayList<>();
            // Filters the current rows, not the launch list, so a second search only narrows the
            // previous result. The match is a case-sensitive substring of userName, and rows with
            // an empty or null name never match.
            for (MySubIdentityBean s : mListData) {
                if (!TextUtils.isEmpty(s.getUserName())) {
                    if (s.getUserName().contains(searchStr)) {
                        listData.add(s);
                    }
                }
            }
            mListData.clear();
            mListData.addAll(listData);
        }
        // Refreshes the count and label because the rows in the list have changed.
        updateSelectNum();
        userSelectAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_search) {
            et_search.requestFocus();
        } else if (id == R.id.tv_submit) {
            Intent intent = new Intent();
            // Returns mListData as it stands, which after a search holds only the filtered rows,
            // each with its isChecked flag.
            intent.putExtra("list_data", mListData);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }
}
