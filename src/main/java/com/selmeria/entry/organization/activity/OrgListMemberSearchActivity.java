/*
 * Searches the members of one room by name as the user types, and lists the matches. Each
 * non-empty text change clears the shown list, hides the keyboard and posts a search. A reply is
 * applied only if its query still equals the text in the box, so a slow reply for older text
 * cannot overwrite a newer one. Tapping a match either returns its id and name to the caller
 * (chooseStyle 1) or opens a chat with that member.
 */
package com.selmeria.entry.organization.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selmeria.bean.UserInfoBean;
import com.selmeria.common.utils.Util;
import com.selmeria.entry.gwy.R;
import com.selmeria.entry.organization.adapter.OrgSearchMemberAdapter;
import com.selmeria.entry.organization.bean.NameInfoBean;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.utils.ToastUtil;
import com.sk.weichat.IMsdkMain;
import com.sk.weichat.MyApplication;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.db.dao.FriendDao;
import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.ui.message.ChatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 群成员搜索
 */
public class OrgListMemberSearchActivity extends BaseActivity implements View.OnClickListener{

    private EditText et_input_search_result;
    private RecyclerView rv_search_list;
    private ImageView iv_cancel_input;

    private TextView tv_title, tv_back,tv_cancel_input;

    private OrgSearchMemberAdapter orgSearchMemberAdapter;

    private String roomId;

    /**
     * Read in initData; -1 when the extra is absent. Only 1 switches item taps to returning a
     * result.
     */
    private int chooseStyle;

    /**
     * Null until initData runs. The text watcher is attached earlier, in initView, so it checks
     * for null.
     */
    private List<NameInfoBean> nameInfoBeans;

    public static void jumpToOrgListMemberSearchActivity(Activity activity,String roomId) {
        Intent intent = new Intent(activity, OrgListMemberSearchActivity.class);
        intent.putExtra("roomId",roomId);
        activity.startActivity(intent);
    }
    /**
     * Starts for result with request code 1000; the reply uses result code 1000 (see the item
     * listener), not RESULT_OK.
     */
    public static void jumpToOrgListMemberSearchActivity(Activity activity,String roomId,int chooseStyle) {
        Intent intent = new Intent(activity, OrgListMemberSearchActivity.class);
        intent.putExtra("roomId",roomId);
        intent.putExtra("chooseStyle",chooseStyle);
        activity.startActivityForResult(intent,1000);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_org_list_member_search);
        initView();
        initData();
    }

    /**
     * @description 初始化View
     */
    private void initView() {
        rv_search_list = (RecyclerView)findViewById(R.id.rv_search_list);
        iv_cancel_input =(ImageView) findViewById(R.id.iv_cancel_input);
        iv_cancel_input.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_cancel_input=(TextView) findViewById(R.id.tv_cancel_input);
        tv_cancel_input.setOnClickListener(this);
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_title.setText("群成员");
        et_input_search_result = (EditText) findViewById(R.id.et_input_search_result);
        et_input_search_result.addTextChangedListener(textWatcher);
        rv_search_list.setLayoutManager(new LinearLayoutManager(this));

    }

    /**
     * @description 初始化数据
     */
    private void initData() {
        roomId=getIntent().getStringExtra("roomId");
        chooseStyle=getIntent().getIntExtra("chooseStyle",-1);
        nameInfoBeans=new ArrayList<>();
        orgSearchMemberAdapter = new OrgSearchMemberAdapter(this,nameInfoBeans);

        rv_search_list.setAdapter(orgSearchMemberAdapter);
        //用户点击item事件
        orgSearchMemberAdapter.setOnItemMemberClickListener(new OrgSearchMemberAdapter.OnItemMemberClickListener() {
            @Override
            public void onItemMemberClick(NameInfoBean nameInfoBean) {
                // Selection mode returns extras "id" (skUserId as a String) and "name", then
                // closes this screen.
                if (chooseStyle==1){
                    //----回传选中的数据 id
                    Intent intent=new Intent();
                    intent.putExtra("id",nameInfoBean.getSkUserId()+"");
                    intent.putExtra("name",nameInfoBean.getNickname());
                    // Callers must check for result code 1000; a back press gives the default
                    // canceled result instead.
                    setResult(1000,intent);
                    finish();
                }else {
                    //跳转聊天界面
                    IMsdkMain.createOrUpdateNewFriend(UserInfoBean.getInstance().getSkUserId(),nameInfoBean.getSkUserId()+"",nameInfoBean.getNickname());
                    // Looks up the friend just stored under the member's skUserId.
                    Friend friend = FriendDao.getInstance().getFriend(MyApplication.getInstance().getSkUserId(), ""+nameInfoBean.getSkUserId());
                    Intent intent = new Intent(mContext, ChatActivity.class);
                    // friend may be null if the lookup finds no record; it is passed on as is.
                    intent.putExtra("friend",friend);
                    intent.putExtra("isserch",true);
                    mContext.startActivity(intent);
                }
            }
        });

    }

    /**
     * 搜索结果
     * @param result
     */
    private void searchResult(String result) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", coreManager.getSelfStatus().accessToken);
        params.put("name", result);
        // Captured so the callback can compare it with the text in the box when the reply arrives.
        final String query = result;
        params.put("roomId",roomId);
        HttpManager.doPostForm("ideal-new-imapi/api/searchRoomName", params,new RxCallback(this,true) {
            @Override
            public void onSuccess(RxResult result) {
                // With no data the list stays as the watcher left it, which is already cleared.
                if (result.data==null){
                    return;
                }
                // Drops stale replies. For example, the user types "zh" and then "zha"; if the
                // reply for "zh" arrives after the text has become "zha", it is ignored.
                if (!query.equals(et_input_search_result.getText().toString())){
                    return;
                }
                List<NameInfoBean> nameInfo = new Gson().fromJson(result.data, new TypeToken<List<NameInfoBean>>(){
                }.getType());
                // Replaces the contents in place, because the adapter holds this same list
                // instance.
                nameInfoBeans.clear();
                nameInfoBeans.addAll(nameInfo);
                orgSearchMemberAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
               ToastUtil.showToast(OrgListMemberSearchActivity.this,msg);
            }
        });
    }
    /**
     * @description 点击事件

     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel_input:
                // Clearing the text fires the watcher with length 0, which hides this icon; the
                // shown matches are left as they are.
                et_input_search_result.setText("");
                break;
            case R.id.tv_cancel_input:
                finish();
                break;
        }
    }
    /**
     *@description 动态监听EditText事件
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Empty text only hides the clear icon; no request is sent.
            if (charSequence.length()>0){
                iv_cancel_input.setVisibility(View.VISIBLE);
                String result = et_input_search_result.getText().toString();
                if (nameInfoBeans!=null){
                    // Clears old matches right away, so they do not stay visible while the new
                    // request is pending.
                    nameInfoBeans.clear();
                    orgSearchMemberAdapter.notifyDataSetChanged();
                }
                if (result.length()>0){
                    //软键盘隐藏
                    Util.hideSoftIfPossible(et_input_search_result);
                    searchResult(result);
                }else {
                    showToast("请输入关键字");
                }
            }else {
                iv_cancel_input.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };
}
