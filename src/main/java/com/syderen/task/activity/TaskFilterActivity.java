/*
 * Builds a filter screen for a task list, shaped by the "currentType" intent extra, which decides
 * whether the task-type group is shown and which status radio buttons are added. The two radio
 * groups keep their choices in taskType and status. Subordinate posts fetched from the server fill
 * postList and its displayed copy showPostList, which the search box narrows by user name or post
 * name. Ticking posts updates a summary bar, and confirm returns taskType, status and the
 * adapter's checked posts. initView must run before initEvent, because the listeners need the
 * views and the adapter, and loadExecutorPost refreshes that adapter.
 */
package com.syderen.task.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syderen.attendance.bean.MyTaskIdentityBean;
import com.syderen.task.adapter.ExecutorPostAdapter;
import com.syderen.task.bean.PostBean;
import com.syderen.task.util.TaskUtil;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.utils.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * @describe：任务筛选
 */
public class TaskFilterActivity extends BaseNActivity {

    /**
     * 当前查询类型
     */
    private String currentType;
    /**
     * Task-type codes stored in taskType and returned under the "taskType" extra; the all-tasks
     * choice uses the bare value 3, which is also taskType's starting value.
     */
    private static final int TYPE_ASSIGN = 1;
    private static final int TYPE_BASE = 2;
    /**
     * 默认/全部的
     */
    private int taskType = 3;
    /**
     * 状态
     */
    private int status;
    private RadioGroup rgType;
    private RadioGroup rgStatus;
    private EditText etPostSearch;
    private ImageView ivClearSearch;
    private TextView tvFilterInfo;
    private RecyclerView rvPostList;
    private LinearLayout llFilter;
    private ImageView ivCancelFilter;
    private Button btnConfirm;

    /**
     * Built over showPostList in initView; every list change below edits showPostList in place and
     * then calls notifyDataSetChanged so the list redraws.
     */
    private ExecutorPostAdapter adapter;
    /**
     * 执行者岗位列表
     */
    private List<MyTaskIdentityBean> postList = new ArrayList<>();
    /**
     * 显示岗位岗位列表
     */
    private List<MyTaskIdentityBean> showPostList = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return com.selmeria.attendance.R.layout.gwy_activity_task_filter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The caller chooses the mode here: "doing", "end" and "reject" each get their own status
        // buttons in initView.
        currentType = getIntent().getStringExtra("currentType");
        // An empty type closes the screen and returns early, so no views are bound and no request
        // is sent.
        if (currentType.isEmpty()) {
            finish();
            return;
        }
        // Order matters: initEvent attaches listeners to the views and adapter created in
        // initView, and loadExecutorPost's callback notifies that adapter.
        initView();
        initEvent();
        loadExecutorPost();
    }


    private void initView() {
        TextView tvTypeLabel = findViewById(com.selmeria.attendance.R.id.tv_type_label);
        rgType = findViewById(com.selmeria.attendance.R.id.rg_type);
        rgStatus = findViewById(com.selmeria.attendance.R.id.rg_status);
        etPostSearch = findViewById(com.selmeria.attendance.R.id.et_post_search);
        ivClearSearch = findViewById(com.selmeria.attendance.R.id.iv_clear_search);
        tvFilterInfo = findViewById(com.selmeria.attendance.R.id.tv_filter_info);
        rvPostList = findViewById(com.selmeria.attendance.R.id.rv_post_list);
        llFilter = findViewById(com.selmeria.attendance.R.id.ll_filter);
        ivCancelFilter = findViewById(com.selmeria.attendance.R.id.iv_cancel_filter);
        btnConfirm = findViewById(com.selmeria.attendance.R.id.btn_confirm);

        // Only the "doing" mode lets the user pick a task type; in other modes taskType keeps its
        // starting value 3.
        if (currentType.equals("doing")) {
            tvTypeLabel.setVisibility(View.VISIBLE);
            rgType.setVisibility(View.VISIBLE);
        } else {
            tvTypeLabel.setVisibility(View.GONE);
            rgType.setVisibility(View.GONE);
        }
        // Each status code passed to TaskUtil.getTaskStatus equals the value the rgStatus listener
        // assigns for that button's id, e.g. rb_status_done gives label 4 and sets status to 4. A
        // type other than the three cases adds no status buttons.
        switch (currentType) {
            case "doing":
                rgStatus.addView(generateRadioButton(com.selmeria.attendance.R.id.rb_status_need_receive, TaskUtil.getTaskStatus(1)));
                rgStatus.addView(generateRadioButton(com.selmeria.attendance.R.id.rb_status_need_report, TaskUtil.getTaskStatus(2)));
                rgStatus.addView(generateRadioButton(com.selmeria.attendance.R.id.rb_status_reported, TaskUtil.getTaskStatus(3)));
                break;
            case "end":
                rgStatus.addView(generateRadioButton(com.selmeria.attendance.R.id.rb_status_done, TaskUtil.getTaskStatus(4)));
                rgStatus.addView(generateRadioButton(com.selmeria.attendance.R.id.rb_status_canceled, TaskUtil.getTaskStatus(5)));
                rgStatus.addView(generateRadioButton(com.selmeria.attendance.R.id.rb_status_stopped, TaskUtil.getTaskStatus(6)));
                break;
            case "reject":
                rgStatus.addView(generateRadioButton(com.selmeria.attendance.R.id.rb_status_deleted, TaskUtil.getTaskStatus(7)));
                rgStatus.addView(generateRadioButton(com.selmeria.attendance.R.id.rb_status_rejected, TaskUtil.getTaskStatus(8)));
                break;
        }
        adapter = new ExecutorPostAdapter(this, showPostList);
        rvPostList.setAdapter(adapter);
    }

    /**
     * Width 0 with weight 1 makes the added buttons share the row equally, each 28dp tall with 5dp
     * margins on both sides. Removing the button drawable leaves only the selector background, and
     * the listener switches the text to white when checked and back to #333333 when unchecked.
     */
    private RadioButton generateRadioButton(int id, String text) {
        RadioButton radioButton = new RadioButton(this);
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(0, DensityUtil.dip2px(this, 28));
        params.weight = 1;
        params.leftMargin = DensityUtil.dip2px(this, 5);
        params.rightMargin = DensityUtil.dip2px(this, 5);
        radioButton.setLayoutParams(params);
        radioButton.setId(id);
        radioButton.setBackground(getDrawable(com.selmeria.attendance.R.drawable.selector_filter_bg));
        radioButton.setButtonDrawable(null);
        // Runs before the listener is attached, so it cannot trigger the colour change.
        radioButton.setChecked(false);
        radioButton.setGravity(Gravity.CENTER);
        radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        radioButton.setTextColor(Color.parseColor("#333333"));
        radioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                buttonView.setTextColor(getColor(com.selmeria.attendance.R.color.white));
            } else {
                buttonView.setTextColor(Color.parseColor("#333333"));
            }
        });
        radioButton.setText(text);
        return radioButton;
    }

    private void initEvent() {
        rgType.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == com.selmeria.attendance.R.id.rb_all_task) {
                taskType = 3;
            } else if (checkedId == com.selmeria.attendance.R.id.rb_assign_task) {
                taskType = TYPE_ASSIGN;
            } else if (checkedId == com.selmeria.attendance.R.id.rb_base_task) {
                taskType = TYPE_BASE;
            }
        });


        // status 0 is the all-statuses choice and the field's default; an id matching no branch
        // leaves the previous status unchanged.
        rgStatus.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == com.selmeria.attendance.R.id.rb_all_status) {
                status = 0;
            } else if (checkedId == com.selmeria.attendance.R.id.rb_status_need_receive) {
                status = 1;
            } else if (checkedId == com.selmeria.attendance.R.id.rb_status_need_report) {
                status = 2;
            } else if (checkedId == com.selmeria.attendance.R.id.rb_status_reported) {
                status = 3;
            } else if (checkedId == com.selmeria.attendance.R.id.rb_status_done) {
                status = 4;
            } else if (checkedId == com.selmeria.attendance.R.id.rb_status_canceled) {
                status = 5;
            } else if (checkedId == com.selmeria.attendance.R.id.rb_status_stopped) {
                status = 6;
            } else if (checkedId == com.selmeria.attendance.R.id.rb_status_deleted) {
                status = 7;
            } else if (checkedId == com.selmeria.attendance.R.id.rb_status_rejected) {
                status = 8;
            }
        });

        // Returns no data, so the caller keeps its current filter.
        ivCancelFilter.setOnClickListener(view -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        // Undoes what the focus and click handlers set up. It empties the text, resets the field's
        // weight to 0, hides this icon, and refills showPostList with the full postList so any
        // earlier search result is dropped.
        ivClearSearch.setOnClickListener(view -> {
            etPostSearch.setText("");
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) etPostSearch.getLayoutParams();
            lp.weight = 0;
            etPostSearch.setLayoutParams(lp);
            ivClearSearch.setVisibility(View.GONE);
            showPostList.clear();
            showPostList.addAll(postList);
            adapter.notifyDataSetChanged();
            hideSoftKeyboard();
        });
        // Expands the field and reveals the clear icon when it gains focus.
        etPostSearch.setOnFocusChangeListener((view, b) -> {
            if (b && ivClearSearch.getVisibility() == View.GONE) {
                ivClearSearch.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) etPostSearch.getLayoutParams();
                lp.weight = 1;
                etPostSearch.setLayoutParams(lp);
            }
        });
        // Also needed because the clear handler hides the icon without taking focus away, so a
        // later tap on the still-focused field would fire no focus change.
        etPostSearch.setOnClickListener(view -> {
            if (ivClearSearch.getVisibility() == View.GONE) {
                ivClearSearch.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) etPostSearch.getLayoutParams();
                lp.weight = 1;
                etPostSearch.setLayoutParams(lp);
            }
        });
        // Reacts to the keyboard's search action or a hardware search key. A post is kept when its
        // user name or post name contains the typed text; the match is case-sensitive and an empty
        // query keeps every post. Returning true consumes the action, and false lets other actions
        // pass through.
        etPostSearch.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
                String searchContent = etPostSearch.getEditableText().toString();
                showPostList.clear();
                for (MyTaskIdentityBean post : postList) {
                    if (post.getUserName().contains(searchContent) || post.getPostName().contains(searchContent)) {
                        showPostList.add(post);
                    }
                }
                adapter.notifyDataSetChanged();
                hideSoftKeyboard();
                return true;

            }
            return false;
        });
        // Packs both radio choices and the adapter's checked posts, then closes the screen with
        // RESULT_OK.
        btnConfirm.setOnClickListener(view -> {
            Intent data = new Intent();
            data.putExtra("taskType", taskType);
            data.putExtra("status", status);
            data.putExtra("checkPosts", adapter.getCheckPosts());
            setResult(RESULT_OK, data);
            finish();
        });
        // Hides the summary bar only when the item was unchecked and no checked posts remain.
        // Otherwise it shows the first checked post as department/post, adding the count when more
        // are checked. With three checked, it reads "Dept/Post...等3人".
        adapter.setOnItemClickListener(checkState -> {
            ArrayList<MyTaskIdentityBean> checkPosts = adapter.getCheckPosts();
            if (!checkState && checkPosts.size() == 0) {
                llFilter.setVisibility(View.GONE);
                tvFilterInfo.setText("");
                return;
            } else {
                llFilter.setVisibility(View.VISIBLE);
            }
            if (checkPosts.size() == 1) {
                tvFilterInfo.setText(String.format(Locale.CHINA, "%s/%s", checkPosts.get(0).getDepartmentName(), checkPosts.get(0).getPostName()));
            } else {
                tvFilterInfo.setText(String.format(Locale.CHINA, "%s/%s...等%d人", checkPosts.get(0).getDepartmentName(), checkPosts.get(0).getPostName(), checkPosts.size()));
            }
        });
    }

    /**
     * 加载所有执行者岗位
     */
    private void loadExecutorPost() {
        // The request is keyed by the current post id from PostBean, and the server returns the
        // subordinate posts offered as filters.
        Map<String, Object> params = new HashMap<>();
        params.put("postId", PostBean.getPost(this).getPostId());
        HttpManager.doGet("ideal-new-org/api/org/task/subordinate", params, new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult rxResult) {
                // Replaces the field rather than filling it, and the search and clear handlers
                // read the field, so they see the new list. The displayed copy is reset to all
                // posts, whatever text is in the search box.
                postList = rxResult.getList(MyTaskIdentityBean[].class);
                showPostList.clear();
                showPostList.addAll(postList);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int i, String errorMessage) {
                TaskFilterActivity.this.getToastHelper().showToast(errorMessage);
            }
        });
    }
}
