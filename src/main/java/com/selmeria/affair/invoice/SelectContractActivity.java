/*
 * Lets the user find a contract number for one organisation and hand the chosen one back to the
 * caller. Each edit of the search box posts the whole current text together with orgId to
 * getListByNumber. The reply replaces the list rows. Tapping a row posts an EventSelectContract
 * carrying that row's ContractNo on the default EventBus and closes the screen.
 */
package com.selmeria.affair.invoice;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selmeria.affair.R;
import com.selmeria.affair.entity.ContractNo;
import com.selmeria.affair.invoice.event.EventSelectContract;
import com.selmeria.base.BaseActivity;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SelectContractActivity extends BaseActivity {

    private EditText mEtContract;
    private RecyclerView mRv;
    /**
     * Read once from the "orgId" intent extra and sent unchanged with every search; a missing
     * extra is sent as null.
     */
    private String mOrgId;
    private SelectContractAdapter mAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_select_contract;
    }

    @Override
    protected void initView() {
        setTitle("合同编号");
        mEtContract = (EditText) findViewById(R.id.et_contract);
        mRv = (RecyclerView) findViewById(R.id.recycler_view);
        mOrgId = getIntent().getStringExtra("orgId");
        mEtContract.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String toString = s.toString();
                // Every change, including deleting back to empty text, triggers a new request with
                // the full current text.
                getContractList(toString);
            }
        });
        initRecyclerView();
    }

    /**
     * Nothing loads on open; the list stays empty until the first edit.
     */
    @Override
    protected void initData() {

    }

    private void initRecyclerView() {
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SelectContractAdapter();
        mRv.setAdapter(mAdapter);
        //事件监听
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The chosen item reaches only subscribers registered on the default EventBus when it
            // is posted, and the screen finishes right after.
            EventBus.getDefault().post(new EventSelectContract(mAdapter.getItem(position)));
            finish();
        });
    }

    private void getContractList(String toString) {
        Map<String,Object> map = new HashMap<>();
        map.put("orgId",mOrgId);
        map.put("contractNumber",toString);
        HttpManager.doPostJson("ideal-new-journal/api/journal/project/contract/getListByNumber", map, new RxCallback(this,true) {
            @Override
            public void onSuccess(RxResult result) {
                if (result.isSuccess()){
                    List<ContractNo> list = result.getList(ContractNo[].class);
                    // Every result replaces the rows. An empty or null list clears the
                    // previous rows.
                    if (list != null && ! list.isEmpty()){
                        mAdapter.setNewInstance(list);
                    } else {
                        mAdapter.setNewInstance(new ArrayList<>());
                    }
                }else {
                    // A failed search keeps the previous rows and only shows the message.
                    showToast(result.message);
                }
            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }
        });
    }
}
