/*
 * Looks up a person by an 11-character phone number typed into the search field. Depending on the
 * record the server returns, it offers to invite that person into an external contact library or
 * to resubmit them. The post id and library id come in through the launching intent and go out
 * with every request. Each text change either starts loadDatas or clears the current result;
 * loadDatas stores the reply in mOutReachInfoBean, and updateUI derives every visibility and label
 * from it. Inviting runs through a remark screen opened for request code 201, and the text that
 * screen returns becomes the invite message.
 */
package com.syderen.contacts.fragment.outreach;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderen.contacts.bean.SearchOutSideInfoBean;
import com.selmeria.common.utils.LogUtils;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.sk.weichat.R;
import com.sk.weichat.helper.AvatarHelper;
import com.sk.weichat.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 外链-- 搜索添加外部成员
 */
public class OutReachSearchAddOutMemberActivity extends BaseActivity implements View.OnClickListener {

    private static final int ITEM_TAB_1 = 0;
    private static final int ITEM_TAB_2 = 1;
    EditText et_search;
    private ImageView iv_title_right;
    private TextView tv_cancel;
    private TextView tv_empty;
    private TextView tv_tips;
    private ImageView iv_head;
    private TextView tv_name;
    private TextView tv_name_tip;
    private TextView tv_phone;
    private TextView tv_re_submit;
    private TextView tv_invite;
    LinearLayout ll_bottom;
    private static final String TAG = OutReachSearchAddOutMemberActivity.class.getSimpleName();

    /**
     * Both ids are read from intent extras in onCreate and passed unchanged into the lookup,
     * invite and resubmit requests.
     */
    String postId;
    String extcontactLibId;
    /**
     * Holds the latest lookup result. Null means there is no result: updateUI shows the empty
     * state, and invite does nothing.
     */
    SearchOutSideInfoBean mOutReachInfoBean;
    /**
     * Holds the number of the last lookup started by loadDatas. The enter-key handler reuses it to
     * repeat that lookup.
     */
    String phoneNum;

    /**
     * Starts this screen with the two ids, which onCreate reads back under the same extra keys.
     */
    public static void gotoActivity(Activity activity, String postId, String extcontactLibId) {
        Intent intent = new Intent(activity, OutReachSearchAddOutMemberActivity.class);
        intent.putExtra("postId", postId);
        intent.putExtra("extcontactLibId", extcontactLibId);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gwy_activity_outreach_search_add_out_member);
        postId = getIntent().getStringExtra("postId");
        extcontactLibId = getIntent().getStringExtra("extcontactLibId");
        initView();
    }

    private void initView() {
        et_search = (EditText) findViewById(R.id.et_search);
        iv_title_right = (ImageView) findViewById(R.id.iv_title_right);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
        tv_tips = (TextView) findViewById(R.id.tv_tips);
        iv_head = (ImageView) findViewById(R.id.iv_head);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_name_tip = (TextView) findViewById(R.id.tv_name_tip);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_re_submit = (TextView) findViewById(R.id.tv_re_submit);
        tv_invite = (TextView) findViewById(R.id.tv_invite);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);

        iv_title_right.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_re_submit.setOnClickListener(this);
        tv_invite.setOnClickListener(this);

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a trimmed keyword of exactly 11 characters starts a lookup. Adding a
                // twelfth digit or deleting one drops the stored bean and hides the result, so a
                // stale record can't be invited or resubmitted.
                String keyword = s.toString().trim();
                if (!TextUtils.isEmpty(keyword) && keyword.length() == 11) {
                    loadDatas(keyword);
                } else {
                    mOutReachInfoBean = null;
                    tv_empty.setVisibility(View.GONE);
                    ll_bottom.setVisibility(View.GONE);
                }

            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The enter key arrives as a down event and then an up event. The down is consumed
                // with no action so the lookup runs once, on the up. Returning false for other
                // events leaves them to the default handling.
                if (event != null) {
                    if (KeyEvent.KEYCODE_ENTER == event.getKeyCode()) {
                        if (event.getAction() != KeyEvent.ACTION_UP) {
                            return true;
                        }
                        if (!TextUtils.isEmpty(phoneNum)) {
                            if (phoneNum.length() == 11) {
                                loadDatas(phoneNum);
                            }
                        }
                        return true;
                    }
                }
                return false;
            }
        });
    }

    private void updateUI() {
        // A result without a user id is handled the same as no result at all: the empty hint shows
        // and the person and action area stays hidden.
        if (mOutReachInfoBean == null || TextUtils.isEmpty(mOutReachInfoBean.getUserId())) {
            tv_empty.setVisibility(View.VISIBLE);
            ll_bottom.setVisibility(View.GONE);
            return;
        }

        tv_empty.setVisibility(View.GONE);
        ll_bottom.setVisibility(View.VISIBLE);
        // Any message text from the server is shown above the person; an empty message hides that
        // line.
        if (TextUtils.isEmpty(mOutReachInfoBean.getMessage())) {
            tv_tips.setVisibility(View.GONE);
        } else {
            tv_tips.setVisibility(View.VISIBLE);
            tv_tips.setText(mOutReachInfoBean.getMessage());
        }

        tv_name.setText(mOutReachInfoBean.getUserName());
        String tipsText = "";
        // The type sets the action button and the tag beside the name. Types 1 and 2 hide both
        // buttons and show a tag. Type 3 shows resubmit with a tag. Type 5 shows neither button
        // and no tag. Any other value, such as 0 or 4, shows invite and no tag.
        int type = mOutReachInfoBean.getType();
        if (type == 1) {
            tv_re_submit.setVisibility(View.GONE);
            tv_invite.setVisibility(View.GONE);
            tipsText = "当前成员";
        } else if (type == 2) {
            tv_re_submit.setVisibility(View.GONE);
            tv_invite.setVisibility(View.GONE);
            tipsText = "待确认";
        } else if (type == 3) {
            tv_re_submit.setVisibility(View.VISIBLE);
            tv_invite.setVisibility(View.GONE);
            tipsText = "历史人员";
        } else if (type == 5) {
            tv_re_submit.setVisibility(View.GONE);
            tv_invite.setVisibility(View.GONE);
            tipsText = "";
        } else {
            tv_re_submit.setVisibility(View.GONE);
            tv_invite.setVisibility(View.VISIBLE);
        }

        // The tag is wrapped in parentheses. An empty tag hides the view instead of showing empty
        // brackets.
        if (TextUtils.isEmpty(tipsText)) {
            tv_name_tip.setVisibility(View.GONE);
        } else {
            tv_name_tip.setVisibility(View.VISIBLE);
            tv_name_tip.setText("(" + tipsText + ")");
        }

        tv_phone.setText(mOutReachInfoBean.getPhone());
        AvatarHelper.getInstance().displayAvatar(mOutReachInfoBean.getUserName(), mOutReachInfoBean.getUserId(), iv_head, true, true);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_cancel) {
            finish();
        } else if (i == R.id.iv_title_right) {
            // Clearing the field fires afterTextChanged, which also drops the stored result and
            // hides the result views.
            et_search.setText("");
        } else if (i == R.id.tv_re_submit) {
            onClickReSubmit();
        } else if (i == R.id.tv_invite) {
            onCLickInvite();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result for request 201 leads to an invite, so a cancelled remark screen
        // sends nothing. If no data intent comes back, the invite is sent with an empty reason.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 201:
                String reason = "";
                if (null != data) {
                    reason = data.getStringExtra("RESULT");
                }
                invite(reason);
                break;
        }

    }

    private void onCLickInvite() {
        // Opens the remark screen for request 201; its RESULT extra comes back through
        // onActivityResult.
        OutReachInputRemarkActivity.gotoActivity(this, true, 201);
    }

    /**
     * Posts the current bean's phone, user id and name along with both ids and the reason. On
     * success a toast shows and the screen closes. On failure the server message shows and the
     * screen stays open so the user can try again.
     */
    private void invite(String reason) {
        if (mOutReachInfoBean == null) {
            return;
        }
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("extcontactLibId", extcontactLibId);
        paramsMap.put("message", reason);
        paramsMap.put("phone", mOutReachInfoBean.getPhone());
        paramsMap.put("postId", postId);
        paramsMap.put("userId", mOutReachInfoBean.getUserId());
        paramsMap.put("userName", mOutReachInfoBean.getUserName());
        HttpManager.doPost("ideal-new-org/api/extcontact/lib/addOutside", paramsMap, new RxCallback(this, true) {

            @Override
            public void onSuccess(RxResult response) {
                LogUtils.d(TAG, response.data);
                showToast("成功");
                finish();
            }

            @Override
            public void onError(int errCode, String message) {
                LogUtils.i(TAG, message);
                showToast(message);
            }
        });
    }

    /**
     * Resubmitting needs the candidate id from the lookup result; without it only an error toast
     * appears. The endpoint takes a list, and here that list holds just this one id.
     */
    private void onClickReSubmit() {
        if (mOutReachInfoBean == null || TextUtils.isEmpty(mOutReachInfoBean.getExtcontactLibCandidateId())) {
            showToast("数据错误");
            return;
        }

        List<String> extcontactLibCandidateIds = new ArrayList<>();
        extcontactLibCandidateIds.add(mOutReachInfoBean.getExtcontactLibCandidateId());


        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("extcontactLibId", extcontactLibId);
        paramsMap.put("postId", postId);
        paramsMap.put("extcontactLibCandidateIds", extcontactLibCandidateIds);
        HttpManager.doPost("ideal-new-org/api/extcontact/lib/addOutsideAgain", paramsMap, new RxCallback(this, true) {

            @Override
            public void onSuccess(RxResult response) {
                LogUtils.d(TAG, response.data);
                showToast("成功");
                finish();
            }

            @Override
            public void onError(int errCode, String message) {
                LogUtils.i(TAG, message);
                showToast(message);
            }
        });
    }

    private void loadDatas(final String phone) {
        // The number is recorded before the request goes out, so the enter key repeats the most
        // recent lookup even if its reply has not arrived yet.
        phoneNum = phone;
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("extcontactLibId", extcontactLibId);
        paramsMap.put("phone", phone);
        // A request is sent on every qualifying text change, so replies can return out of order;
        // the check against the field text below discards the outdated ones.
        HttpManager.doGet("ideal-new-org/api/extcontact/lib/getOutsideInfo", paramsMap, new RxCallback(this, false) {
            @Override
            public void onSuccess(RxResult response) {
                LogUtils.d(TAG, response.data);
                // A reply for a number no longer in the search field is dropped.
                if (!phone.equals(et_search.getText().toString().trim())) {
                    return;
                }
                // A matching reply replaces the bean and redraws. An error only logs, leaving the
                // previous bean and views as they were.
                mOutReachInfoBean = response.getData(SearchOutSideInfoBean.class);
                updateUI();
            }

            @Override
            public void onError(int errCode, String message) {
                LogUtils.i(TAG, message);
            }
        });
    }

}
