/*
 * Shows members passed in through the Intent for multi-selection, then either removes the checked
 * ones or moves them to history, depending on the type extra. Rows write checkbox changes straight
 * into the shared beans and refresh the count, and rows whose bean isManage are shown but locked.
 * For the history move, submit first opens RemoveToHistoryRemarkActivity with request code 101;
 * onActivityResult then sends the request with the reason it returns. Any type other than 301, 303
 * or 304 hands the list back as an activity result.
 */
package com.syderen.contacts.fragment.outreach;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syderen.contacts.bean.OutreachMembersBean;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.base.ReuseAdapter;
import com.selmeria.common.base.ViewHolder;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.sk.weichat.R;
import com.sk.weichat.helper.AvatarHelper;
import com.sk.weichat.util.log.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OutreachMemberDeleteActivity extends BaseNActivity implements View.OnClickListener {
    private static final String TAG = OutreachMemberDeleteActivity.class.getSimpleName();
    public static final int type_outside = 301;//移入历史
    public static final int type_inside = 303;//删除
    /**
     * Sends the same inside-removal request as type_inside.
     */
    public static final int type_tongyongku = 304;
    ListView list_view_users;
    EditText et_search;
    TextView tv_select_count, tv_submit;
    ReuseAdapter userSelectAdapter;
    /**
     * Holds the check state that the submit handlers read; onCreate replaces it with the Intent's
     * list before initViews gives it to the adapter.
     */
    ArrayList<OutreachMembersBean> mListData = new ArrayList<>();
    String extcontactLibId;
    int type;

    public static void gotoActivity(Activity context, String extcontactLibId, int type, ArrayList<OutreachMembersBean> list) {
        Intent intent = new Intent(context, OutreachMemberDeleteActivity.class);
        intent.putExtra("list_data", list);
        intent.putExtra("type", type);
        intent.putExtra("extcontactLibId", extcontactLibId);
        context.startActivity(intent);
    }

    /**
     * Reads the extras before initViews, which needs type for the button label and mListData for
     * the adapter.
     */
    @Override
    protected void onCreate(Bundle mSavedInstanceState) {
        super.onCreate(mSavedInstanceState);
        if (getIntent() != null) {
            extcontactLibId = getIntent().getStringExtra("extcontactLibId");
            type = getIntent().getIntExtra("type", 0);
            mListData = getIntent().getParcelableArrayListExtra("list_data");
        }
        setTitle("选择属员");
        initViews();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.gwy_activity_outreach_delete_member;
    }

    private void initViews() {
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.layout_search).setOnClickListener(this);
        list_view_users = (ListView) findViewById(R.id.list_view_users);
        et_search = (EditText) findViewById(R.id.et_search);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_select_count = (TextView) findViewById(R.id.tv_select_count);
        tv_submit.setOnClickListener(this);

        // The button text follows the request type: a history move for type_outside, delete for
        // every other type.
        if (type == type_outside) {
            tv_submit.setText("移入历史");
        } else {
            tv_submit.setText("删除");
        }

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                searchUsers(s.toString());
            }
        });
        // Every change is kept, so several rows can be checked at once; the listener is set before
        // setChecked so that a recycled checkbox never writes into the bean it showed before.
        userSelectAdapter = new ReuseAdapter<OutreachMembersBean>(this, R.layout.gwy_item_outreach_user_select, mListData) {
            @Override
            public void convert(final int position, final OutreachMembersBean item, ViewHolder holder) {
                final CheckBox checkBox = holder.getView(R.id.cb_select);
                ImageView iv_user = holder.getView(R.id.iv_user);
                TextView tv_user = holder.getView(R.id.tv_user);
                tv_user.setText(item.getName());
                AvatarHelper.getInstance().displayAvatar(item.getName(), item.getSkUserId(), iv_user, true, true);
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        item.isChecked = isChecked;
                        // Also runs when setChecked below fires the listener, which only recounts.
                        updateSelectNum();
                    }
                });
                // Rows where isManage is true cannot be toggled by the user.
                if (item.isManage()) {
                    checkBox.setEnabled(false);
                } else {
                    checkBox.setEnabled(true);
                }
                // Applied to disabled rows too, so a managed bean that arrives checked stays
                // checked, is counted and is submitted.
                checkBox.setChecked(item.isChecked);

            }
        };
        list_view_users.setAdapter(userSelectAdapter);
        // Sets the label for beans that arrive already checked.
        updateSelectNum();
    }

    private void updateCheckListState(OutreachMembersBean bean) {
        for (OutreachMembersBean item : mListData) {
            if (bean.getSkUserId().equals(item.getSkUserId())) {
                item.isChecked = true;
            } else {
                item.isChecked = false;
            }
        }
        userSelectAdapter.notifyDataSetChanged();
    }

    /**
     * Counts over the full list, including rows hidden by a search.
     */
    private void updateSelectNum() {
        int count = 0;
        for (OutreachMembersBean item : mListData) {
            if (item.isChecked) {
                count++;
            }
        }
        tv_select_count.setText("已选择（" + count + "）");
    }

    /**
     * Case-sensitive substring filter on the name over the same bean objects, so checks survive
     * clearing the search; an empty key restores the full list.
     */
    private void searchUsers(String key) {
        if (TextUtils.isEmpty(key)) {
            userSelectAdapter.setList(mListData);
        } else {
            ArrayList<OutreachMembersBean> keys = new ArrayList<>();
            for (OutreachMembersBean item : mListData) {
                if (!TextUtils.isEmpty(item.getName()) && item.getName().contains(key)) {
                    keys.add(item);
                }
            }
            userSelectAdapter.setList(keys);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_search:
                et_search.requestFocus();
                break;
            // 304 and 303 both send the inside removal, while 301 first asks for a reason.
            case R.id.tv_submit:
                if (type == type_tongyongku) {
                    onClickInside();
                } else if (type == type_outside) {
                    onClickOutside();
                } else if (type == type_inside) {
                    onClickInside();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("list_data", mListData);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    /**
     * Only a RESULT_OK reply to request 101 continues the history move; backing out of the reason
     * screen changes nothing. A null Intent gives an empty reason.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 101) {
            String reason = data != null ? data.getStringExtra(RemoveToHistoryRemarkActivity.RESULT) : "";
            removeOutSide(reason);
        }
    }

    /**
     * Checks the selection before asking for a reason, so the remark screen never opens with
     * nothing selected; passing true for isMust makes a reason required there.
     */
    private void onClickOutside() {
        List<String> listData = new ArrayList<>();
        for (OutreachMembersBean bean : mListData) {
            if (bean.isChecked) {
                listData.add(bean.getUserId());
            }
        }
        if (listData.size() == 0) {
            showToast("请选择要移入历史的人员");
            return;
        }
        RemoveToHistoryRemarkActivity.gotoActivity(this, true, 101);
    }

    /**
     * Collects the checked userIds again once the reason arrives and posts them as a list with
     * that reason; with none checked it shows a prompt and sends nothing.
     */
    private void removeOutSide(String reason) {
        List<String> listData = new ArrayList<>();
        for (OutreachMembersBean bean : mListData) {
            if (bean.isChecked) {
                listData.add(bean.getUserId());
            }
        }
        if (listData.size() == 0) {
            showToast("请选择要移入历史的人员");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("extcontactLibId", extcontactLibId);
        params.put("reason", reason);
        params.put("userIds", listData);
        // On success the screen closes; on error the message is shown and the selection is kept.
        HttpManager.doPost("ideal-new-org/api/extcontact/lib/removeOutside", params, new RxCallback(this, false) {
            @Override
            public void onSuccess(RxResult result) {
                LogUtils.d(TAG, result.data);
                showToast("成功");
                finish();
            }

            @Override
            public void onError(int code, String message) {
                LogUtils.i(TAG, message);
                showToast(message);
            }
        });
    }

    /**
     * Posts the checked userIds as a list with an empty reason to the inside-removal endpoint;
     * nothing is sent when none are checked.
     */
    private void onClickInside() {
        List<String> listData = new ArrayList<>();
        for (OutreachMembersBean bean : mListData) {
            if (bean.isChecked) {
                listData.add(bean.getUserId());
            }
        }
        if (listData.size() == 0) {
            showToast("请选择要删除的人员");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("extcontactLibId", extcontactLibId);
        params.put("reason", "");
        params.put("userIds", listData);
        HttpManager.doPost("ideal-new-org/api/extcontact/lib/removeInsides", params, new RxCallback(this, false) {
            @Override
            public void onSuccess(RxResult result) {
                LogUtils.d(TAG, result.data);
                showToast("成功");
                finish();
            }

            @Override
            public void onError(int code, String message) {
                LogUtils.i(TAG, message);
                showToast(message);
            }
        });
    }
}
