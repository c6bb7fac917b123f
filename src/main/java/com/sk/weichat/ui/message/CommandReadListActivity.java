/*
 * Shows which users received an instruction message and which did not, in two lists with counts.
 * gotoActivity starts the screen with the message's "numbers" extra. onCreate binds both
 * RecyclerViews and then calls updateInstructAll. updateInstructAll sends the numbers to the
 * userList endpoint and fills both lists and their counts from the response.
 */
package com.sk.weichat.ui.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selmeria.common.base.BaseNActivity;
import com.selmeria.http.GsonUtil;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.sk.weichat.R;
import com.sk.weichat.adapter.CommandReceiveListAdapter;
import com.sk.weichat.bean.CommandMsgBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandReadListActivity extends BaseNActivity {

    RecyclerView rv_receive;
    CommandReceiveListAdapter receiveListAdapter;
    List<CommandMsgBean.UserListBean> mReceiveList;
    TextView tv_receive_num;
    List<CommandMsgBean.UserListBean> receiveUserList; // 已接收列表
    List<CommandMsgBean.UserListBean> mNotReceiveUserList;
    RecyclerView rv_un_receive;
    CommandReceiveListAdapter unrReceiveListAdapter;
    TextView tv_un_receive_num;
    /**
     * Filled from the intent in initRV, which is why initRV must run before updateInstructAll in
     * onCreate.
     */
    private String numbers = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rv_receive = findViewById(R.id.rv_receive);
        tv_receive_num = findViewById(R.id.tv_receive_num);
        initRV();
        // Binds tv_un_receive_num and the second adapter, which the request callback writes to, so
        // it must run before the request is made.
        initRvUnReceive();

        setTitle("消息详情");
        setPreTitle("");

        updateInstructAll();
    }

    private void initRV() {
        // If the intent has no "numbers" extra this is null, and the list sent to the server then
        // holds a null element.
        this.numbers = getIntent().getStringExtra("numbers");

        mReceiveList = new ArrayList<>();
        rv_receive.setLayoutManager(new LinearLayoutManager(this));
        receiveListAdapter = new CommandReceiveListAdapter();
        rv_receive.setAdapter(receiveListAdapter);

    }

    /**
     * 指令接收数据回显接口
     */
    private void updateInstructAll() {
        // The single numbers value is wrapped in a list and serialized as a JSON array string. For
        // example, "n1" is sent as the query value ["n1"].
        List<String> list = new ArrayList<>();
        list.add(numbers);

        Map<String, Object> map = new HashMap<>();
        map.put("numbers", GsonUtil.buildGson().toJson(list));

        HttpManager.doGet("ideal-new-org/api/instruction/userList", map,
                new RxCallback(this, false) {
                    @Override
                    public void onSuccess(RxResult t) {
                        List<CommandMsgBean> list = t.getList(CommandMsgBean[].class);
                        // Only the first element of the response is used, so any further entries
                        // are ignored.
                        CommandMsgBean commandMsgBean = list.get(0);
                        mReceiveList = commandMsgBean.getReceiveUserList();
                        mNotReceiveUserList = commandMsgBean.getNotReceiveUserList();
                        // Counts are shown as "(N人)", for example three receivers give "(3人)".
                        tv_receive_num.setText("(" + mReceiveList.size() + "人)");
                        tv_un_receive_num.setText("(" + mNotReceiveUserList.size() + "人)");

                        // setNewInstance replaces each adapter's data with the list returned by
                        // the server.
                        receiveListAdapter.setNewInstance(mReceiveList);
                        unrReceiveListAdapter.setNewInstance(mNotReceiveUserList);
                    }

                    // Errors are ignored, so the lists and counts keep whatever they showed before
                    // the request.
                    @Override
                    public void onError(int resultCode, String errMsg) {
                    }
                });
    }

    private void initRvUnReceive() {
        rv_un_receive = findViewById(R.id.rv_un_receive);
        tv_un_receive_num = findViewById(R.id.tv_un_receive_num);
        rv_un_receive.setLayoutManager(new LinearLayoutManager(mActivity));
        unrReceiveListAdapter = new CommandReceiveListAdapter();
        rv_un_receive.setAdapter(unrReceiveListAdapter);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_command_read_list;
    }

    /**
     * Passes the message numbers under the same "numbers" key that initRV reads.
     */
    public static void gotoActivity(Activity from, String numbers) {
        Intent intent = new Intent(from, CommandReadListActivity.class);
        intent.putExtra("numbers", numbers);
        from.startActivity(intent);
    }


}
