/*
 * Lets the user pick members from a list passed in through the launching Intent, filter it by
 * name, and submit the picked ones to one of three server requests chosen by the type extra.
 * gotoActivity packs the list, the type and the library id into the Intent, and onCreate reads
 * them back. initViews then binds the list to a ReuseAdapter whose rows write each checkbox state
 * straight into the shared OutreachMembersBean objects. Search, the count label, select-all and
 * the submit handlers all read those same isChecked flags from mListData. A successful request
 * closes the screen; a failed one shows the server message and keeps it open.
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
import android.widget.FrameLayout;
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

public class OutreachMemberAddActivity extends BaseNActivity implements View.OnClickListener {
    private static final String TAG = OutreachMemberAddActivity.class.getSimpleName();
    /**
     * Request kinds passed in as the type extra; onClick uses them to pick the submit handler, and
     * any other value, including the default 0, hands the list back as an activity result instead.
     */
    public static final int type_outside = 301;
    public static final int type_outside_hitory = 302;
    public static final int type_inside = 303;
    ListView list_view_users;
    EditText et_search;
    TextView tv_select_count, tv_submit;
    ReuseAdapter userSelectAdapter;
    /**
     * Backing list for the adapter and the only store of check state; onCreate replaces it with
     * the Intent's list before initViews hands it to the adapter.
     */
    ArrayList<OutreachMembersBean> mListData = new ArrayList<>();
    String extcontactLibId;
    int type;

    /**
     * Uses startActivity, not startActivityForResult; the list travels as a Parcelable array list
     * extra under list_data, so OutreachMembersBean must be Parcelable.
     */
    public static void gotoActivity(Activity context, String extcontactLibId, int type, ArrayList<OutreachMembersBean> list) {
        Intent intent = new Intent(context, OutreachMemberAddActivity.class);
        intent.putExtra("list_data", list);
        intent.putExtra("type", type);
        intent.putExtra("extcontactLibId", extcontactLibId);
        context.startActivity(intent);
    }

    /**
     * Reads the extras before initViews runs, because initViews gives mListData to the adapter; a
     * missing type extra falls back to 0.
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
        return R.layout.gwy_activity_outreach_add_member;
    }

    private void initViews() {
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Tapping the search bar area only moves focus into the text field; the filtering itself
        // is driven by the TextWatcher below.
        findViewById(R.id.layout_search).setOnClickListener(this);
        list_view_users = (ListView) findViewById(R.id.list_view_users);
        et_search = (EditText) findViewById(R.id.et_search);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_select_count = (TextView) findViewById(R.id.tv_select_count);
        tv_submit.setOnClickListener(this);

        FrameLayout layout_title_right_text = (FrameLayout) findViewById(R.id.layout_title_right_text);
        TextView tv_title_right = (TextView) findViewById(R.id.tv_title_right);

        // The title bar's right text becomes a select-all action, handled by the listener at the
        // end of this method.
        layout_title_right_text.setVisibility(View.VISIBLE);
        tv_title_right.setText("全选");
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Filters after every edit, so the key is always the whole current content of the
            // field.
            @Override
            public void afterTextChanged(Editable s) {
                searchUsers(s.toString());
            }
        });
        // Each row shows the name and avatar and mirrors item.isChecked into the checkbox; because
        // views are recycled, the listener is replaced before setChecked so that the call cannot
        // write into the bean the row showed before.
        userSelectAdapter = new ReuseAdapter<OutreachMembersBean>(this, R.layout.gwy_item_outreach_user_select, mListData) {
            @Override
            public void convert(final int position, final OutreachMembersBean item, ViewHolder holder) {
                final CheckBox checkBox = holder.getView(R.id.cb_select);
                ImageView iv_user = holder.getView(R.id.iv_user);
                TextView tv_user = holder.getView(R.id.tv_user);
                tv_user.setText(item.getName());
                AvatarHelper.getInstance().displayAvatar(item.getName(), item.getSkUserId(), iv_user, true, true);
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    // setChecked below also fires this listener, but it only writes back the same
                    // value; the isPressed check keeps the selection side effects to real taps.
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        item.isChecked = isChecked;
                        if (buttonView.isPressed()) {
                            // Checking a row by hand makes it the only selection, since
                            // updateCheckListState clears every bean with another skUserId; e.g.
                            // with A checked, tapping B leaves only B checked. Unchecking a row by
                            // hand just clears that row.
                            if (item.isChecked) {
                                updateCheckListState(item);
                            }
                            updateSelectNum();
                        }
                    }
                });
                checkBox.setChecked(item.isChecked);
            }
        };
        list_view_users.setAdapter(userSelectAdapter);
        // Sets the label for beans that arrive already checked.
        updateSelectNum();

        layout_title_right_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Select-all checks the first bean for each userId and unchecks later duplicates:
                // each bean is compared with all beans before it and cleared on the first match.
                // For userIds A, B, A the result is checked, checked, unchecked, and the label
                // reads 2. It walks mListData, so rows hidden by a search are selected too.
                for (int i = 0; i < mListData.size(); i++) {
                    OutreachMembersBean item0 = mListData.get(i);
                    if (i == 0) {
                        item0.isChecked = true;
                    } else {
                        for (int j = 0; j < i; j++) {
                            OutreachMembersBean item = mListData.get(j);
                            if (item0.getUserId().equals(item.getUserId())) {
                                item0.isChecked = false;
                                break;
                            } else {
                                item0.isChecked = true;
                            }
                        }
                    }
                }
                updateSelectNum();
                // The flags were changed outside the rows, so the adapter must redraw them.
                userSelectAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Matches on skUserId, so every bean sharing the tapped bean's skUserId ends up checked and
     * all others unchecked, then the rows are redrawn.
     */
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
     * Counts over the full list, so rows hidden by a search still count.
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
     * Case-sensitive substring match on the name; beans without a name never match. The filtered
     * list holds the same bean objects, so checks made while filtering show up in mListData, and
     * an empty key restores the full list.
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
            // The default branch returns the whole list, check flags included, under list_data
            // with RESULT_OK and closes the screen.
            case R.id.tv_submit:
                if (type == type_outside) {
                    onClickOutside();
                } else if (type == type_outside_hitory) {
                    onClickOutsideHistory();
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
     * Collects the userIds of checked beans from the full list; with none checked it shows a
     * prompt and sends nothing, otherwise it posts the library id, an empty reason and the ids as
     * a list to the outside-removal endpoint.
     */
    private void onClickOutside() {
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
        // On success the screen closes; on error the server message is shown and the selection is
        // kept, so the user can try again.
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
     * Same collection and empty check as onClickOutside, but the checked userIds go to the
     * candidate history endpoint under the key extcontactLibCandidateIds.
     */
    private void onClickOutsideHistory() {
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
        params.put("reason", "");
        params.put("extcontactLibCandidateIds", listData);
        HttpManager.doPost("ideal-new-org/api/extcontact/lib/candidate/addHistory", params, new RxCallback(this, false) {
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
     * Same selection rule, but this request goes through doPostForm with string values only, so
     * the ids are joined with commas, e.g. [u1, u2] becomes u1,u2, and an empty postId is sent
     * along.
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
        Map<String, String> params = new HashMap<>();
        params.put("extcontactLibId", extcontactLibId);
        params.put("reason", "");
        params.put("postId", "");
        params.put("userIds", TextUtils.join(",", listData));
        HttpManager.doPostForm("ideal-new-org/api/extcontact/lib/removeInsides", params, new RxCallback(this, false) {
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
