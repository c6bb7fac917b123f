/*
 * Searches the user's collected items by keyword as they type. Each non-empty edit of the input
 * field stores the text in keyWord and calls getData, which sends a GET with the access token and
 * that keyword. On reply, getData replaces the adapter list and switches between the result and
 * empty panels. A reply is dropped when its query no longer matches the field, so only the reply
 * for the current text changes the screen. Tapping a row opens a text detail route for text items
 * or the file detail screen for any other type.
 */
package com.selmeria.entry.collection;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.selmeria.affair.R;
import com.selmeria.base.BaseActivity;
import com.selmeria.entry.collection.adapter.CollectionSearchAdapter;
import com.selmeria.entry.collection.bean.CollectionBean;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.sk.weichat.ui.base.CoreManager;
import com.sk.weichat.ui.mucfile.MucFileDetails;
import com.sk.weichat.ui.mucfile.bean.MucFileBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CollectionSearchActivity extends BaseActivity {

    private static final String TAG = "CollectionSearchActivit";
    EditText et_input;
    TextView tv_cancel_input;
    LinearLayout lin_search_result, lin_search_empty;

    RecyclerView rv;

    CollectionSearchAdapter mAdapter;

    TextView tv_num;

    /**
     * Holds the latest typed text; getData reads it when a request is built, and the text watcher
     * overwrites it on every non-empty edit.
     */
    String keyWord = "";

    /**
     * Replaced by a new list on each successful search; the click listener reads this field, so it
     * indexes the same list last handed to the adapter.
     */
    List<CollectionBean.RecordsBean> mList;

    @Override
    protected int getContentViewId() {
        return com.selmeria.entry.gwy.R.layout.activity_collect_search_result;
    }

    @Override
    protected void initView() {
        lin_search_empty = (LinearLayout) findViewById(R.id.lin_search_empty);
        lin_search_result = (LinearLayout) findViewById(com.selmeria.entry.gwy.R.id.lin_search_result);
        et_input = (EditText) findViewById(com.selmeria.entry.gwy.R.id.et_input);
        tv_num = (TextView) findViewById(R.id.tv_num);

        tv_cancel_input = (TextView) findViewById(com.selmeria.entry.gwy.R.id.tv_cancel_input);
        mList = new ArrayList();
        rv = findViewById(com.sk.weichat.R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CollectionSearchAdapter(mList);
        rv.setAdapter(mAdapter);

        // All three ids reach the one listener below, which does not check view.getId(), so a tap
        // on any of them opens the item.
        mAdapter.addChildClickViewIds(R.id.tv_delete, com.necer.R.id.content, R.id.checkbox_select);
        mAdapter.addChildLongClickViewIds(com.necer.R.id.content);

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CollectionBean.RecordsBean recordsBean = mList.get(position);
                // Text items carry their body in name, so it is passed straight to the detail
                // route instead of being treated as a file.
                if (recordsBean.fileType.equals("text")) {
                    ARouter.getInstance().build("/collect/detail").withString("KEY_CONTENT",recordsBean.name).navigation(CollectionSearchActivity.this);
                } else {
                    MucFileBean readlyFile = new MucFileBean();
                    String url = recordsBean.url;
                    String filename = recordsBean.name;
                    // Falls back to the url when the name is empty, so the nickname below is taken
                    // from the url's last path segment.
                    if (TextUtils.isEmpty(filename)) {
                        filename = url;
                    }
                    // Integer.parseInt throws NumberFormatException when fileSize is null or not a
                    // whole number.
                    int sizeint = Integer.parseInt(recordsBean.fileSize);
                    // Keeps the part after the last slash, in lower case: "docs/Report.PDF" gives
                    // "report.pdf". With no slash, lastIndexOf returns -1, so substring(0) keeps
                    // the whole string.
                    String nickname = filename.substring(filename.lastIndexOf("/") + 1).toLowerCase();
                    readlyFile.setNickname(nickname);
                    readlyFile.setUrl(url);
                    readlyFile.setName(nickname);
                    readlyFile.setSize(sizeint);
                    readlyFile.setState(0);
                    readlyFile.setType(recordsBean.fillFileInco(recordsBean.fileType));
                    Intent intent = new Intent(CollectionSearchActivity.this, MucFileDetails.class);
                    intent.putExtra("data", readlyFile);
                    startActivity(intent);
                }
            }
        });

        tv_cancel_input.setOnClickListener(v -> {
            finish();
        });
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field shows the empty panel at once and sends no request.
                if (s != null && s.length() > 0) {
                    keyWord = s.toString();
                    Log.i(TAG, "onTextChanged: " + keyWord);
                    getData();
                } else {
                    lin_search_empty.setVisibility(View.VISIBLE);
                    lin_search_result.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    void getData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("access_token", CoreManager.requireSelfStatus(CollectionSearchActivity.this).accessToken);

        map.put("name", keyWord);
        // Copied into a final local because keyWord changes on every keystroke; the callbacks
        // compare this copy with the field to recognise their own request.
        final String query = keyWord;

        HttpManager.doGet("ideal-new-imapi/api/file/collectList", map, new RxCallback(this, false) {
            @Override
            public void onSuccess(RxResult result) {
                // Typing "a" then "ab" sends two requests; if the reply for "a" arrives last, the
                // field reads "ab", so that reply is ignored and cannot overwrite newer results.
                if (!query.equals(et_input.getText().toString())) {
                    return;
                }
                mList = new ArrayList<>();
                CollectionBean bean = result.getData(CollectionBean.class);
                mList.addAll(bean.records);
                mAdapter.setList(mList);
                // Set before the refresh so that rebinding highlights the query this reply belongs
                // to.
                mAdapter.setInputText(query);
                mAdapter.notifyDataSetChanged();
                if (mList.size() > 0) {
                    lin_search_empty.setVisibility(View.GONE);
                    lin_search_result.setVisibility(View.VISIBLE);
                    tv_num.setVisibility(View.VISIBLE);
                    // Shows the result count, e.g. three records give "共3条".
                    tv_num.setText("共" + mList.size() + "条");
                } else {
                    lin_search_empty.setVisibility(View.VISIBLE);
                    lin_search_result.setVisibility(View.GONE);
                    tv_num.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Same staleness check as onSuccess, so an error from an outdated request leaves
                // the current results alone.
                if (!query.equals(et_input.getText().toString())) {
                    return;
                }
                lin_search_empty.setVisibility(View.VISIBLE);
                lin_search_result.setVisibility(View.GONE);
                tv_num.setVisibility(View.GONE);
                // A toast appears only when the server sent a non-empty message; the panels are
                // switched either way.
                if (!TextUtils.isEmpty(msg)) {
                    Toast.makeText(CollectionSearchActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void initData() {
    }

}
