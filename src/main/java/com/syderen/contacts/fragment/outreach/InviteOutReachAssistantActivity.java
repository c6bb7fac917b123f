/*
 * A screen that shows one contact invitation and lets the user agree to it or refuse it. onCreate
 * reads the extras "type" and "id" and then builds the views. initView then calls loadDatas, which
 * fetches the inside detail when type is 103 and the outside detail otherwise. On success,
 * updateUI fills the views and picks the buttons from the status. Refusing first switches to a
 * remark-entry mode and needs a non-empty reason. Both answers are posted to dealInvite, and the
 * screen closes once the post succeeds.
 */
package com.syderen.contacts.fragment.outreach;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderen.contacts.bean.InviteInsideDetailBean;
import com.syderen.contacts.bean.InviteOutsideDetailBean;
import com.selmeria.base.BaseApplication;
import com.selmeria.bean.OrgInfoBean;
import com.selmeria.bean.UserInfoBean;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.utils.DateHelper;
import com.selmeria.utils.LogX;
import com.sk.weichat.R;
import com.sk.weichat.helper.AvatarHelper;
import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.view.HeadView;

import java.util.HashMap;
import java.util.Map;

/**
 * Description:外展界面
 */
public class InviteOutReachAssistantActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "OutReachActivity";

    private HeadView iv_contact_portrait;
    private TextView tv_contact_name;
    private TextView tv_post_name;
    private TextView tv_msg1;
    private TextView tv_msg2;
    private TextView tv_time;
    private LinearLayout ll_input_remark;
    private EditText et_input;
    private TextView tv_refuse;
    private TextView tv_agree;
    private TextView tv_cancel;
    private TextView tv_submit;
    private TextView tv_status;
    /**
     * Defaults to 0 when the extra is absent. Only 103 takes the inside path; every other value, 0
     * included, takes the outside path. Only the bean of the chosen path is ever filled.
     */
    int type;
    String inviteId;
    InviteInsideDetailBean mInviteInsideDetailBean;

    InviteOutsideDetailBean mInviteOutsideDetailBean;

    /**
     * Both overloads store the same two extras, "type" and "id", which onCreate reads back under
     * those keys.
     */
    public static void gotoActivity(Activity context, int type, String id) {
        Intent i = new Intent(context, InviteOutReachAssistantActivity.class);
        i.putExtra("type", type);
        i.putExtra("id", id);
        context.startActivity(i);
    }

    public static void gotoActivity(Context context, int type, String id) {
        Intent i = new Intent(context, InviteOutReachAssistantActivity.class);
        i.putExtra("type", type);
        i.putExtra("id", id);
        context.startActivity(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gwy_activity_outreach_invite_assistant);

        // Read before initView, because initView starts loadDatas, and that branches on type.
        type = getIntent().getIntExtra("type", 0);
        inviteId = getIntent().getStringExtra("id");
        initView();
    }

    private void initView() {
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_title)).setText("通讯");

        iv_contact_portrait = findViewById(R.id.iv_contact_portrait);
        tv_contact_name = findViewById(R.id.tv_contact_name);
        tv_post_name = findViewById(R.id.tv_post_name);
        tv_msg1 = findViewById(R.id.tv_msg1);
        tv_msg2 = findViewById(R.id.tv_msg2);
        tv_time = findViewById(R.id.tv_time);
        ll_input_remark = findViewById(R.id.ll_input_remark);
        et_input = findViewById(R.id.et_input);
        tv_refuse = findViewById(R.id.tv_refuse);
        tv_agree = findViewById(R.id.tv_agree);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_submit = findViewById(R.id.tv_submit);
        tv_status = findViewById(R.id.tv_status);


        tv_refuse.setOnClickListener(this);
        tv_agree.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_submit.setOnClickListener(this);

        // The request runs without waiting, and updateUI draws the screen only when the response
        // arrives. Until then the views keep their layout defaults.
        loadDatas(inviteId);

    }

    /**
     * If the bean for the current type is still null, this returns before touching any view.
     * Otherwise each branch sets status from its bean, so -1 stays only as the starting value.
     */
    public void updateUI() {
        int  status = -1;
        if (type == 103) {
            //内部联系人
            if (mInviteInsideDetailBean == null) {
                return;
            }
            tv_contact_name.setText(mInviteInsideDetailBean.getInviteUserName());
            tv_post_name.setText(mInviteInsideDetailBean.getInviteOrgName() + "/" + mInviteInsideDetailBean.getInviteDepartmentName() + "/" + mInviteInsideDetailBean.getInvitePostName());
            tv_msg1.setVisibility(View.GONE);
            if (TextUtils.isEmpty(mInviteInsideDetailBean.getExtcontactLibName())) {
                tv_msg2.setText("邀请您加入内部联系人");
            } else {
                tv_msg2.setText("邀请您加入" + mInviteInsideDetailBean.getExtcontactLibName());
            }

            tv_time.setText(DateHelper.formatDate("yyyy-MM-dd HH:mm", mInviteInsideDetailBean.getCreateTime()));
            AvatarHelper.getInstance().displayAvatar(mInviteInsideDetailBean.getInviteUserId(), iv_contact_portrait);
             status = mInviteInsideDetailBean.getStatus();
         } else {
            //外部联系人
            if (mInviteOutsideDetailBean == null) {
                return;
            }
            tv_contact_name.setText(mInviteOutsideDetailBean.getInviteUserName());
            tv_post_name.setText(mInviteOutsideDetailBean.getInviteOrgName() + "/" + mInviteOutsideDetailBean.getInvitePostName());
            // The invitation message line is shown only when the outside invitation carries a
            // non-empty message. Otherwise it is hidden, as it always is for inside invitations.
            if (TextUtils.isEmpty(mInviteOutsideDetailBean.getMessage())) {
                tv_msg1.setVisibility(View.GONE);
            } else {
                tv_msg1.setVisibility(View.VISIBLE);
                tv_msg1.setText(mInviteOutsideDetailBean.getMessage());
            }
            tv_msg2.setText("邀请您加入外部联系人");
            tv_time.setText(DateHelper.formatDate("yyyy-MM-dd HH:mm", mInviteOutsideDetailBean.getCreateTime()));
            AvatarHelper.getInstance().displayAvatar(mInviteOutsideDetailBean.getInviteUserId(), iv_contact_portrait);
             status = mInviteOutsideDetailBean.getStatus();
        }
        // Picks the button set from the status. A status of 2 shows refuse and agree. Statuses 4
        // and 1 show only the coloured status label. Any other value hides every action and the
        // label.
        if (status == 2) {
            //待审批
            tv_refuse.setVisibility(View.VISIBLE);
            tv_agree.setVisibility(View.VISIBLE);
            tv_agree.setText("同意");
            tv_cancel.setVisibility(View.GONE);
            tv_submit.setVisibility(View.GONE);
            ll_input_remark.setVisibility(View.GONE);
            tv_status.setVisibility(View.GONE);
        } else if (status == 4) {
            //已拒绝
            tv_refuse.setVisibility(View.GONE);
            tv_agree.setVisibility(View.GONE);
            tv_agree.setText("再次邀请");
            tv_cancel.setVisibility(View.GONE);
            tv_submit.setVisibility(View.GONE);
            ll_input_remark.setVisibility(View.GONE);
            tv_status.setText("已拒绝");
            tv_status.setTextColor(Color.parseColor("#FFF50000"));
            tv_status.setVisibility(View.VISIBLE);
        } else if (status == 1) {
            //已同意
            tv_refuse.setVisibility(View.GONE);
            tv_agree.setVisibility(View.GONE);
            tv_agree.setText("再次邀请");
            tv_cancel.setVisibility(View.GONE);
            tv_submit.setVisibility(View.GONE);
            ll_input_remark.setVisibility(View.GONE);
            tv_status.setText("已同意");
            tv_status.setTextColor(Color.parseColor("#FF7396FD"));
            tv_status.setVisibility(View.VISIBLE);

        } else {
            tv_refuse.setVisibility(View.GONE);
            tv_agree.setVisibility(View.GONE);
            tv_cancel.setVisibility(View.GONE);
            tv_submit.setVisibility(View.GONE);
            ll_input_remark.setVisibility(View.GONE);
            tv_status.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Refuse and cancel toggle between the two button modes. Refuse hides refuse/agree and
        // shows cancel, submit and the remark box; cancel reverses this. Cancel does not clear
        // et_input, so a reason already typed is still there if the user refuses again.
        int id = v.getId();
        if (id == R.id.tv_refuse) {
            tv_refuse.setVisibility(View.GONE);
            tv_agree.setVisibility(View.GONE);
            tv_cancel.setVisibility(View.VISIBLE);
            tv_submit.setVisibility(View.VISIBLE);
            ll_input_remark.setVisibility(View.VISIBLE);

        } else if (id == R.id.tv_agree) {
            onClickAgree();

        } else if (id == R.id.tv_cancel) {
            tv_refuse.setVisibility(View.VISIBLE);
            tv_agree.setVisibility(View.VISIBLE);
            tv_cancel.setVisibility(View.GONE);
            tv_submit.setVisibility(View.GONE);
            ll_input_remark.setVisibility(View.GONE);

        } else if (id == R.id.tv_submit) {
            onCLickSubmitRefuse();

        }
    }

    private void onClickAgree() {
        // Only an outside invitation whose status is 4 is routed to reInvite(). Every other case
        // posts status 1 with an empty message.
        if (mInviteOutsideDetailBean != null && mInviteOutsideDetailBean.getStatus()==4){
            //已拒绝
            reInvite();
        }else {
            onCLickSubmit(1, "");

        }
    }

    private void reInvite() {

    }

    private void onCLickSubmitRefuse() {
        // The input is trimmed, so a reason made only of spaces counts as empty and is rejected
        // with a toast.
        String content = et_input.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入拒绝理由");
            return;
        }
        onCLickSubmit(4, content);
    }

    private void onCLickSubmit(int status, String msg) {
        // All values go into the form as strings, so status 4 is sent as "4". On agree,
        // denyMessage is the empty string.
        Map params = new HashMap<>();
        params.put("id", inviteId);
        params.put("status", "" + status);
        params.put("denyMessage", msg);

        HttpManager.doPostForm("ideal-new-org/api/extcontact/lib/dealInvite", params, new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult result) {
                // status is the method parameter captured by the callback, so the toast matches
                // what was sent: 4 gives the refused text, and any other value the agreed text.
                if (status == 4) {
                    InviteOutReachAssistantActivity.this.showToast("已拒绝");
                } else {
                    InviteOutReachAssistantActivity.this.showToast("已同意");
                    // Only after agreeing, BaseApplication.broadcastLogin is called before the
                    // screen closes.
                    BaseApplication.broadcastLogin(activity);
                }
                InviteOutReachAssistantActivity.this.finish();
            }

            @Override
            public void onError(int code, String msg) {
                LogX.e(TAG, msg);
                InviteOutReachAssistantActivity.this.showToast(msg);
            }
        });
    }


    private void getLoginInfo() {
        // On success, the bloc child orgs are stored through OrgInfoBean, but only if the data
        // parses to a non-null UserInfoBean. The "action_switch_company" broadcast is sent either
        // way.
        HttpManager.doGet("ideal-new-user/api/user/login/info", new HashMap<String, Object>(), new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult result) {
                LogX.e("getLoginInfo---成功");
                UserInfoBean mUserInfoBean = result.getData(UserInfoBean.class);
                if (mUserInfoBean != null) {
                    OrgInfoBean.setGRZXorgList(InviteOutReachAssistantActivity.this, mUserInfoBean.getBlocChildOrgs());
                }

                Intent intent = new Intent("action_switch_company");
                InviteOutReachAssistantActivity.this.sendBroadcast(intent);
            }

            @Override
            public void onError(int code, String msg) {
                LogX.e("orgSelectChoose---失败");
                InviteOutReachAssistantActivity.this.showToast(msg);
            }
        });
    }

    private void loadDatas(String inviteId) {
        if (type == 103) {
            inviteInsideDetail(inviteId);
        } else {
            inviteOutsideDetail(inviteId);
        }
    }

    private void inviteOutsideDetail(String inviteId) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", inviteId);

        HttpManager.doGet("ideal-new-org/api/extcontact/lib/inviteOutsideDetail", params, new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult result) {
                // If getData returns null, updateUI returns at once and the screen keeps its
                // layout defaults.
                mInviteOutsideDetailBean = result.getData(InviteOutsideDetailBean.class);
                updateUI();
            }

            @Override
            public void onError(int code, String msg) {
                // A failed load shows the server message and closes the screen.
                LogX.e(TAG, msg);
                InviteOutReachAssistantActivity.this.showToast(msg);
                InviteOutReachAssistantActivity.this.finish();
            }
        });
    }

    private void inviteInsideDetail(String inviteId) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", inviteId);

        HttpManager.doGet("ideal-new-org/api/extcontact/lib/inviteInsideDetail", params, new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult result) {
                mInviteInsideDetailBean = result.getData(InviteInsideDetailBean.class);
                updateUI();
            }

            @Override
            public void onError(int code, String msg) {
                LogX.e(TAG, msg);
                InviteOutReachAssistantActivity.this.showToast(msg);
                InviteOutReachAssistantActivity.this.finish();
            }
        });
    }


}
