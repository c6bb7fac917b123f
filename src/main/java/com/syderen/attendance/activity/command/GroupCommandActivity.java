/*
 * Lists the recipients of a group instruction. Setup binds the RecyclerView to an adapter over the
 * shared list field, then getCommandDetailInfo fetches items for the instructionId extra, which is
 * sent as "number". A non-empty result is appended to the list, the count is shown and the content
 * layout replaces the empty layout. A 1004/1005 activity result clears the list and fetches again.
 */
package com.syderen.attendance.activity.command;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syderen.attendance.adapter.GroupCommandAdapter;
import com.selmeria.attendance.R;
import com.selmeria.bean.MyCommandItemBean;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupCommandActivity extends BaseNActivity {
    private TextView tv_command_num;
    private RecyclerView rv_group_command_info;
    private GroupCommandAdapter groupCommandAdapter;
    /**
     * The adapter holds this same list instance, so change it in place and notify the adapter
     * rather than assigning a new list.
     */
    private List<MyCommandItemBean> list = new ArrayList<>();
    private String instructionId;
    private LinearLayout lin_has_contain, lin_empty_data;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_group_command;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        tv_command_num = findViewById(R.id.tv_command_num);
        rv_group_command_info = findViewById(R.id.rv_group_command_info);
        lin_has_contain = findViewById(R.id.lin_has_contain);
        lin_empty_data = findViewById(R.id.lin_empty_data);
        getTitleView().setTitle("群组指令");
    }

    private void initData() {
        instructionId = getIntent().getStringExtra("instructionId");
        rv_group_command_info.setLayoutManager(new LinearLayoutManager(this));
        groupCommandAdapter = new GroupCommandAdapter(this,list);
        rv_group_command_info.setAdapter(groupCommandAdapter);
        getCommandDetailInfo(instructionId);
    }


    //获取指令详情信息
    public void getCommandDetailInfo(String number) {
        Map<String, Object> params = new HashMap<>();
        params.put("number", number);
        HttpManager.doGet("ideal-new-org/api/instruction/ListOfNumber", params, new RxCallback(this, false) {
            @Override
            public void onSuccess(RxResult rxResult) {
                // The data is parsed as a JSON array via a Gson TypeToken; a null or empty result
                // shows the empty layout.
                List<MyCommandItemBean> commandBeanList = new Gson().fromJson(rxResult.data, new TypeToken<List<MyCommandItemBean>>() {
                }.getType());
                if (null == commandBeanList || commandBeanList.size() == 0) {
                    lin_has_contain.setVisibility(View.GONE);
                    lin_empty_data.setVisibility(View.VISIBLE);
                } else {
                    lin_has_contain.setVisibility(View.VISIBLE);
                    lin_empty_data.setVisibility(View.GONE);
                    // For example, five items show "接收人 共5人".
                    tv_command_num.setText(String.format("接收人 共%d人", commandBeanList.size()));
                    // This appends, so a reload must clear the list first, as onActivityResult
                    // does.
                    list.addAll(commandBeanList);
                    groupCommandAdapter.notifyDataSetChanged();
                }

            }

            // Errors are ignored, so both layouts keep the visibility set by the layout file.
            @Override
            public void onError(int i, String s) {

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code 1004 and the result code 1005 must match. Clearing before the
        // refetch keeps rows from being duplicated.
        if (requestCode == 1004 && resultCode == 1005) {
            list.clear();
            getCommandDetailInfo(instructionId);
        }
    }
}
