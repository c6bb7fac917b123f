/*
 * A read-only screen that shows one inside invitation, built on the same layout as the
 * agree/refuse screen. onCreate reads the "id" extra and initView starts the inviteInsideDetail
 * request. On success, updateUI writes the message, time and avatar. The submit button only closes
 * the screen and sends nothing.
 */
package com.syderen.contacts.fragment.outreach;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syderen.contacts.bean.InviteInsideDetailBean;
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

public class InviteOutReachAssistantFeedbackActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "OutReachActivity";

    private HeadView iv_contact_portrait;
    private TextView tv_contact_name;
    private TextView tv_post_name;
    private TextView tv_msg1;
    private TextView tv_msg2;
    private TextView tv_time;
    private TextView tv_submit;
    /**
     * Taken from the "id" extra and passed to the request unchanged. It is null if the extra is
     * missing.
     */
    String inviteId;
    InviteInsideDetailBean mInviteInsideDetailBean;

    public static void gotoActivity(Activity context, String id) {
        Intent i = new Intent(context, InviteOutReachAssistantFeedbackActivity.class);
        i.putExtra("id", id);
        context.startActivity(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gwy_activity_outreach_invite_assistant);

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
        tv_submit = findViewById(R.id.tv_submit);


        tv_submit.setOnClickListener(this);

        loadDatas(inviteId);

    }

    public void updateUI() {
        // Returns without changes while the detail has not arrived or parsed to null. Only
        // tv_msg1, tv_time and the avatar are written here; the other looked-up text views keep
        // whatever the layout gives them.
        if (mInviteInsideDetailBean == null) {
            return;
        }
        tv_msg1.setText(mInviteInsideDetailBean.getMessage());
        tv_time.setText(DateHelper.formatDate("yyyy-MM-dd HH:mm", mInviteInsideDetailBean.getCreateTime()));
        // The avatar is looked up by the bean's getUserId().
        AvatarHelper.getInstance().displayAvatar(mInviteInsideDetailBean.getUserId(), iv_contact_portrait);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Submit only closes the screen; no request is made.
        if (id == R.id.tv_submit) {
              finish();

        }
    }


    private void loadDatas(String inviteId) {
         inviteInsideDetail(inviteId);

    }

    private void inviteInsideDetail(String inviteId) {
      Map<String, Object> params = new HashMap<>();
        params.put("id", inviteId);

        HttpManager.doGet("ideal-new-org/api/extcontact/lib/inviteInsideDetail", params, new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult result) {
                // If getData returns null, updateUI returns at once and nothing is drawn.
                mInviteInsideDetailBean = result.getData(InviteInsideDetailBean.class);
                updateUI();
            }

            @Override
            public void onError(int code, String msg) {
                LogX.e(TAG, msg);
             }
        });
    }


}
