/*
 * Fetches the user's collection records from the server in one request and lists their names. When
 * the page was opened for sending, a tap converts the record to a CollectionEvery and returns it
 * as JSON. mRecords and mNames are refilled together in the same order, so a list position indexes
 * both. ChatActivity reads the result in its collection case.
 */
package com.sk.weichat.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.selmeria.entry.collection.bean.CollectionBean;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.sk.weichat.R;
import com.sk.weichat.bean.collection.CollectionEvery;
import com.sk.weichat.ui.SimplePage;
import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.ui.base.CoreManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One's collection, to send an item in a chat ("IS_SEND_COLLECTION"): picking an item returns it
 * as "data" (a CollectionEvery in JSON).
 */
public class MyCollection extends BaseActivity {
    /**
     * Kept parallel to mNames, which backs the adapter; on each load both are cleared and refilled
     * together.
     */
    private final List<CollectionBean.RecordsBean> mRecords = new ArrayList<>();
    private final List<String> mNames = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout body = SimplePage.create(this, getString(R.string.my_collection_title));
        ListView list = new ListView(this);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mNames);
        list.setAdapter(mAdapter);
        // The position is used as a record index directly, because this list has no header views.
        list.setOnItemClickListener((parent, view, position, id) -> pick(mRecords.get(position)));
        body.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        load();
    }

    private void load() {
        HashMap<String, Object> map = new HashMap<>();
        // Page 0 with a page size of 100: only the first hundred records are requested.
        map.put("currentPage", "0");
        map.put("pageSize", "100");
        map.put("access_token", CoreManager.requireSelfStatus(this).accessToken);
        HttpManager.doGet("ideal-new-imapi/api/file/collectListApp", map, new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult rxResult) {
                CollectionBean bean = rxResult.getData(CollectionBean.class);
                mRecords.clear();
                mNames.clear();
                // A null body or null records list leaves both lists empty; the adapter is still
                // notified, so any stale rows disappear.
                if (bean != null && bean.records != null) {
                    for (CollectionBean.RecordsBean record : bean.records) {
                        mRecords.add(record);
                        mNames.add(record.name);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }
        });
    }

    /** Returns the item as the message type it is sent as: text 1, image 2, voice 3, video 6, file 9. */
    private void pick(CollectionBean.RecordsBean record) {
        // When the page was opened only for browsing, a tap does nothing.
        if (!getIntent().getBooleanExtra("IS_SEND_COLLECTION", false)) {
            return;
        }
        CollectionEvery every = new CollectionEvery();
        // The record name serves both as the text of a text item and as the file name.
        every.setCollectContent(record.name);
        every.setUrl(record.url);
        every.setFileName(record.name);
        try {
            // A missing or non-numeric size becomes 0; Long.parseLong throws NumberFormatException
            // for null as well.
            every.setFileSize(Long.parseLong(record.fileSize));
        } catch (NumberFormatException e) {
            every.setFileSize(0);
        }
        int type;
        switch (record.type) {
            case CollectionBean.RecordsBean.TEXT:
                type = 1;
                break;
            case CollectionBean.RecordsBean.IMAGE_VIDEO:
                // Images and videos share one record type; a fileType of "video" gives 6 and
                // anything else gives 2.
                type = "video".equals(record.fileType) ? 6 : 2;
                break;
            case CollectionBean.RecordsBean.VOICE:
                type = 3;
                break;
            // Any other record type is sent as a file, type 9.
            default:
                type = 9;
                break;
        }
        every.setXmppType(type);
        setResult(RESULT_OK, new Intent().putExtra("data", JSON.toJSONString(every)));
        finish();
    }
}
