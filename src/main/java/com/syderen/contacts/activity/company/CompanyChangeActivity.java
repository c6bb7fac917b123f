/*
 * Shows a blocking notice when the server's list of organization ids differs from the locally
 * stored ones, then switches the stored selected organization to match. onResume calls
 * loadDataList, which fetches the id list and passes it to handleCommand. handleCommand either
 * closes the screen because nothing changed, or resolves an organization from the cached list by
 * its ids, calling getOrgList to refresh that cache when the lookup fails. updateUI saves the new
 * selection, broadcasts the switch and clears the preference flag that checkCommpanyStatus reads
 * to decide whether to open this screen. Every destroy posts a CompanyChangeEvent.
 */
package com.syderen.contacts.activity.company;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.syderen.contacts.bean.OrgSelectBean;
import com.selmeria.base.BaseApplication;
import com.selmeria.bean.OrgInfoBean;
import com.selmeria.bean.UserInfoBean;
import com.selmeria.helper.PreferHelper;
import com.selmeria.http.GsonUtil;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.utils.LogX;
import com.sk.weichat.R;
import com.sk.weichat.event.CompanyChangeEvent;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CompanyChangeActivity extends AppCompatActivity {
    /**
     * Id list from the last successful getOtherClient response; handleCommand sorts it in place,
     * and getOrgList later reuses it for its own lookup.
     */
    List<String> commandList;
    /**
     * A single Toast is kept so a new message replaces the one on screen instead of queuing behind
     * it.
     */
    Toast mToast;
    public static final String COMPANY_CHANGED = "COMPANY_CHANGED";

    /**
     * Passing false marks the change as handled, so checkCommpanyStatus stops opening this screen.
     */
    public static void updateCommpanyStatus(Context context, boolean isPop) {
        PreferHelper.saveInfo(context, "ideal_link1", COMPANY_CHANGED, isPop);
    }

    /**
     * The default is true, so a flag that was never saved counts as a pending change.
     */
    public static boolean getCommpanyStatus(Activity mActivity) {
        return (boolean) PreferHelper.getInfo(mActivity, "ideal_link1", COMPANY_CHANGED, true);
    }

    /**
     * Opens the screen only while the stored flag is true; updateUI and both "nothing to switch"
     * paths reset it to false.
     */
    public static void checkCommpanyStatus(Activity activity) {
        if (getCommpanyStatus(activity)) {
            gotoActivity(activity);
        }
    }

    public static void gotoActivity(Activity activity) {
        Intent intent = new Intent(activity, CompanyChangeActivity.class);
        activity.startActivity(intent);
    }

    LinearLayout ll_body;
    TextView tv_title;
    TextView tv_msg;
    TextView tv_submit;
    TextView tv_retry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gwy_activity_company_change);
        ll_body = findViewById(R.id.ll_body);
        tv_title = findViewById(R.id.tv_title);
        tv_msg = findViewById(R.id.tv_msg);
        tv_submit = findViewById(R.id.tv_submit);
        tv_retry = findViewById(R.id.tv_retry);
        // Retry repeats the whole check from the first request.
        tv_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDataList();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just on create, so coming back to the screen re-checks against
        // the server.
        loadDataList();
    }

    private void loadDataList() {
        Map<String, Object> requestBean = new HashMap<>();
        HttpManager.doGet("ideal-new-org/api/orgSelect/getOtherClient", requestBean, new RxCallback(this, false) {
            @Override
            public void onSuccess(RxResult bean) {
                tv_retry.setVisibility(View.GONE);
                commandList = bean.getList(String[].class);

                handleCommand(commandList);
            }

            @Override
            public void onError(int code, String msg) {
                // This failure closes the screen without touching the flag, so the next
                // checkCommpanyStatus call opens it again.
                tv_retry.setVisibility(View.VISIBLE);
                finish();
            }
        });
    }

    private void handleCommand(List<String> commandList) {
        // Null or empty server lists skip the comparison and go straight to refreshing the cached
        // organization list.
        if (commandList != null && commandList.size() > 0) {
            List<String> myOrgIds = OrgInfoBean.getInstance().getOrgIds();
            // Both lists are sorted before serializing so order does not matter; for example
            // server ["b","a"] and local ["a","b"] both become ["a","b"], the JSON strings match,
            // and the screen closes with the flag cleared.
            Collections.sort(commandList);
            Collections.sort(myOrgIds);
            String commandOrgIds = GsonUtil.buildGson().toJson(commandList);
            String myId = GsonUtil.buildGson().toJson(myOrgIds);
            if (commandOrgIds.equals(myId)) {
                updateCommpanyStatus(this, false);
                finish();
            } else {
                // The sorted JSON string doubles as the lookup key into the cached organizations;
                // a miss means the cache is stale.
                OrgInfoBean orgInfoBean = OrgInfoBean.getOrgByIds(commandOrgIds);
                if (orgInfoBean != null) {
                    updateUI(orgInfoBean);
                } else {
                    getOrgList();
                }
            }
        } else {
            getOrgList();
        }
    }

    @Override
    protected void onDestroy() {
        // Posted on every destroy, including the paths where nothing changed.
        EventBus.getDefault().post(new CompanyChangeEvent(true));
        super.onDestroy();
    }

    private void getOrgList() {
        Map<String, Object> requestBean = new HashMap<>();
        HttpManager.doGet("ideal-new-org/api/orgSelect", requestBean, new RxCallback(this, true) {

            @Override
            public void onSuccess(RxResult bean) {
                // A null or empty organization list is treated as corrupt session data and forces
                // a return to login instead of closing the screen.
                List<OrgInfoBean> orgList = bean.getData(OrgSelectBean.class).getGwList();
                if (orgList != null && orgList.size() > 0) {
                    //保存公司列表
                    OrgInfoBean.saveOrgList(CompanyChangeActivity.this, GsonUtil.buildGson().toJson(orgList));
                    //获取登录信息，保存个人中心企业列表
                    getLoginInfo();

                    // Skipping the sort when the list is null lets toJson receive null and the
                    // lookup below receive that result.
                    if (commandList != null) {
                        Collections.sort(commandList);
                    }

                    OrgInfoBean orgInfoBean = OrgInfoBean.getOrgByIds(GsonUtil.buildGson().toJson(commandList));
                    if (orgInfoBean != null) {
                        updateUI(orgInfoBean);
                    } else {
                        // No organization matches even after the refresh, so the change is dropped
                        // and the flag cleared.
                        updateCommpanyStatus(CompanyChangeActivity.this,false);
                        finish();
                    }
                } else {
                    showToast("数据异常，请重新登录");
                    //跳转至登录页面
                    BaseApplication.broadcastLogin(CompanyChangeActivity.this);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Unlike the first request, this failure keeps the screen open with retry shown.
                tv_retry.setVisibility(View.VISIBLE);
                showToast(msg);
            }
        });
    }


    /**
     * Refreshes the personal-center organization list from the login info; a failure only logs and
     * shows a toast.
     */
    private void getLoginInfo() {
        Map<String, Object> data = new HashMap<>();
        HttpManager.doGet("ideal-new-user/api/user/login/info", data, new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult bean) {
                LogX.e("getLoginInfo---成功");
                UserInfoBean userInfo = bean.getData(UserInfoBean.class);
                if (userInfo != null) {
                    //设置个人中心企业列表
                    OrgInfoBean.setGRZXorgList(CompanyChangeActivity.this, userInfo.getBlocChildOrgs());
                }
            }

            @Override
            public void onError(int code, String msg) {
                LogX.e("orgSelectChoose---失败");
                showToast(msg);
            }
        });
    }


    private void updateUI(OrgInfoBean info) {
        // Order matters: the selection is saved before the broadcast so receivers read the new
        // organization, and the flag is cleared before the body is shown.
        OrgInfoBean.saveOrgSelect(this, GsonUtil.buildGson().toJson(info), "被动变更公司");
        sendBroadcast(new Intent("action_switch_company"));
        updateCommpanyStatus(this, false);
        ll_body.setVisibility(View.VISIBLE);
        // The submit button is wired only here, so the body's confirm button works only after a
        // switch has been applied.
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private void showToast(String msg) {
        // Created once with the first message; later calls only swap the text and show it again.
        if (mToast == null) {
            mToast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        }
        mToast.setText(msg);
        mToast.show();
    }


    @Override
    public void onBackPressed() {
        // Back is swallowed so the user must confirm with the submit button.
        showToast("请点击确定");
    }
}
