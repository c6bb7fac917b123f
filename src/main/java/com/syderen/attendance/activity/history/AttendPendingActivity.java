/*
 * Lists pending attendance applications and lets the user select some and revoke them in one batch
 * request. onCreate binds the views and starts the GET for pending items. updateUI then builds one
 * AttendPendingItemView per returned bean and keeps them in listItemView, which the select-all
 * box, the selection-mode buttons and submit all iterate. Each item reports check changes through
 * CheckCallBack, and checkAllSelect keeps the select-all box in step. A successful revoke reloads
 * the list, which rebuilds the item views.
 */
package com.syderen.attendance.activity.history;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.attendance.bean.AttendPendingListBean;
import com.selmeria.attendance.R;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.utils.LogUtils;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Deprecated 废弃的
 */
@Deprecated
public class AttendPendingActivity extends BaseNActivity implements View.OnClickListener {
    private static final String TAG = "AttendPendingActivity";

    /**
     * Starts this screen with the given id under the "mOrgId" extra; onCreate reads it back and
     * passes it on to the history screen.
     */
    public static void gotoActivity(Activity activity, String mOrgId) {
        Intent intent = new Intent(activity, AttendPendingActivity.class);
        intent.putExtra("mOrgId", mOrgId);
        activity.startActivity(intent);
    }

    /**
     * Replaced in onCreate by the intent extra; getStringExtra returns null when the extra is
     * absent.
     */
    String mOrgId = "";

    RelativeLayout rl_empty;
    RelativeLayout rl_body;
    LinearLayout ll_period_container;

    RelativeLayout rl_bottom;
    RelativeLayout rl_bottom_select;
    TextView tv_submit;
    CheckedTextView cb_all_select;
    TextView tv_submit_cancel;
    TextView tv_submit_ok;


    /**
     * Replaced wholesale by each successful load; updateUI treats null the same as an empty list.
     */
    List<AttendPendingListBean> mListData = new ArrayList<>();

    /**
     * Holds one entry per displayed item, in display order, and is cleared and refilled together
     * with the container whenever non-empty data arrives.
     */
    List<AttendPendingItemView> listItemView = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_attend_pending;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOrgId = getIntent().getStringExtra("mOrgId");
        rl_empty = findViewById(R.id.rl_empty);
        rl_body = findViewById(R.id.rl_body);
        ll_period_container = (LinearLayout) findViewById(R.id.ll_period_container);
        rl_bottom = findViewById(R.id.rl_bottom);
        rl_bottom_select = findViewById(R.id.rl_bottom_select);
        tv_submit = findViewById(R.id.tv_submit);
        cb_all_select = findViewById(R.id.cb_all_select);
        tv_submit_cancel = findViewById(R.id.tv_submit_cancel);
        tv_submit_ok = findViewById(R.id.tv_submit_ok);

        tv_submit.setOnClickListener(this);
        tv_submit_cancel.setOnClickListener(this);
        tv_submit_ok.setOnClickListener(this);

        // The request runs asynchronously, so updateUI can run after the title setup below has
        // finished.
        getExtraTimeDetail();

        getTitleView().setTitle("待审批");
        setPreTitle("");

        ImageView imageView = getTitleView().getRightImageView();
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.drawable.ic_attend_history_new);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AttendHistoryActivity.gotoActivity(AttendPendingActivity.this,mOrgId);
            }
        });


        // CheckedTextView does not toggle itself on click, so the handler flips it and then pushes
        // the new state to every item.
        cb_all_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_all_select.setChecked(!cb_all_select.isChecked());
                setAllSelect(cb_all_select.isChecked());
            }
        });
    }

    private void setAllSelect(boolean allSelect) {
        for (AttendPendingItemView itemView : listItemView
        ) {
            itemView.setAllChecked(allSelect);
        }
    }

    /**
     * Called from an item's callback. When that item reports it is fully selected, the box is
     * checked only if every item reports isChecked; otherwise the box is unchecked at once.
     * Example: with three items and two checked, checking the third scans all three and checks the
     * box, and unchecking any one clears it. With no items, the scan finds nothing and the box
     * ends up checked.
     */
    private void checkAllSelect(boolean itemCurrentIsAllSelect) {
        if (itemCurrentIsAllSelect) {
            boolean isAllSelect = true;
            for (AttendPendingItemView itemView : listItemView
            ) {
                if (!itemView.isChecked()) {
                    isAllSelect = false;
                    break;
                }
            }
            cb_all_select.setChecked(isAllSelect);
        } else {
            cb_all_select.setChecked(false);
        }

    }


    private void getExtraTimeDetail() {
        HashMap<String, Object> hashMap = new HashMap<>();

        HttpManager.doGet("ideal-new-attend/api/attend/schedule/pendingApprove", hashMap, new RxCallback(AttendPendingActivity.this, true) {
            @Override
            public void onSuccess(RxResult result) {
                LogUtils.d(TAG, result.data);
                // Parses the response data as an array of AttendPendingListBean and replaces the
                // current list before rebuilding the screen.
                mListData = result.getList(AttendPendingListBean[].class);
                updateUI();
            }

            @Override
            public void onError(int errCode, String errMsg) {
                // Errors are only logged, so the screen keeps its previous content.
                LogUtils.i(TAG, errMsg);
            }
        });
    }

    private void updateUI() {
        if (null == mListData || mListData.size() == 0) {
            rl_empty.setVisibility(View.VISIBLE);
            rl_body.setVisibility(View.GONE);
        } else {
            rl_empty.setVisibility(View.GONE);
            rl_body.setVisibility(View.VISIBLE);
            // Removes the old rows and their references before rebuilding, so repeated loads do
            // not stack duplicate items.
            ll_period_container.removeAllViews();
            listItemView.clear();
            for (AttendPendingListBean bean : mListData
            ) {
                AttendPendingItemView itemView = new AttendPendingItemView(this, bean, new AttendPendingItemView.CheckCallBack() {
                    @Override
                    public void callback(boolean isAllSelect) {// 是否全选
                        checkAllSelect(isAllSelect);
                    }
                });
                listItemView.add(itemView);
                ll_period_container.addView(itemView.getRootView());
            }

            // Each rebuild returns the bottom bar to the single submit button, which ends
            // selection mode.
            tv_submit.setVisibility(View.VISIBLE);
            rl_bottom_select.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Submit enters selection mode by swapping in the cancel and confirm bar and asking every
        // item to show its checkboxes; cancel reverses both steps.
        if (id == R.id.tv_submit) {
            tv_submit.setVisibility(View.GONE);
            rl_bottom_select.setVisibility(View.VISIBLE);

            for (AttendPendingItemView itemView : listItemView
            ) {
                itemView.showCheckBox();
            }
        } else if (id == R.id.tv_submit_cancel) {
            tv_submit.setVisibility(View.VISIBLE);
            rl_bottom_select.setVisibility(View.GONE);

            for (AttendPendingItemView itemView : listItemView
            ) {
                itemView.hideCheckBox();
            }
        } else if (id == R.id.tv_submit_ok) {
            submit();
        }
    }

    /**
     * Gathers the application ids of checked items in display order; when none are checked it
     * shows a toast and sends nothing.
     */
    private void submit() {
        List<String> listId = new ArrayList<>();
        for (AttendPendingItemView itemView : listItemView) {
            if (itemView.isChecked()) {
                listId.add(itemView.getmApplyBean().getId());
            }
        }
        if (listId.size() == 0) {
            showToast("请选择需要撤回的申请");
            return;
        }

        Map<String, Object> maps = new HashMap<>();

        // The ids are sent together as one list under "applyIds".
        maps.put("applyIds", listId);
        HttpManager.doPost("ideal-new-attend/api/attend/history/revokeBatch", maps, new RxCallback(AttendPendingActivity.this, true) {
            @Override
            public void onSuccess(RxResult result) {
                LogUtils.d(TAG, result.data);
                showToast("成功");
                // On a non-empty reload, updateUI replaces every item view and returns the bottom
                // bar to submit mode.
                getExtraTimeDetail();
            }

            @Override
            public void onError(int code, String msg) {
                // A failure shows the server message, and the current selection stays as it was.
                showToast(msg);
                LogUtils.i(TAG, msg);
            }
        });
    }

}
