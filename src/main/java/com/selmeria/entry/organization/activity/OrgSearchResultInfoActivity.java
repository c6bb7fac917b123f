/*
 * Shows the full result list for one search category, chosen by the integer flag in the launching
 * intent, and reruns that category's search whenever the user edits the query. onCreate binds the
 * views first, then initData reads the extras, labels the screen, builds the matching adapter and
 * starts the first search; the TextWatcher added after that repeats the search on each edit.
 * Contacts, groups, external contacts, files, meetings and leave users come from HTTP calls whose
 * callbacks drop any reply whose key no longer matches the input field, while chat records are
 * searched in the local message database. When a selectType is supplied, tapping a contact or
 * group returns it to the caller instead of opening a chat.
 */
package com.selmeria.entry.organization.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.syderen.contacts.bean.ContactFilter;
import com.syderen.contacts.bean.MeettingDetailBean;
import com.selmeria.bean.OrgInfoBean;
import com.selmeria.bean.UserInfoBean;
import com.selmeria.common.utils.Util;
import com.selmeria.entry.gwy.R;
import com.selmeria.entry.organization.adapter.OrgSearchResultInfoAdapter;
import com.selmeria.entry.organization.adapter.SearchFileAdapter;
import com.selmeria.entry.organization.adapter.SearchMeetAdapter;
import com.selmeria.entry.organization.adapter.SearchUserAdapter;
import com.selmeria.entry.organization.bean.SearchAllBean;
import com.selmeria.entry.organization.bean.SearchInfoBean;
import com.selmeria.http.GsonUtil;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.utils.DensityUtil;
import com.selmeria.utils.LogX;
import com.sk.weichat.IMsdkMain;
import com.sk.weichat.MyApplication;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.db.dao.ChatMessageDao;
import com.sk.weichat.db.dao.FriendDao;
import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.ui.message.ChatActivity;
import com.sk.weichat.ui.message.MucChatActivity;
import com.sk.weichat.ui.mucfile.MucFileDetails;
import com.sk.weichat.ui.mucfile.bean.MucFileBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Flags 0 to 2 share dataBeans and orgSearchResultInfoAdapter, flag 3 rebuilds that adapter from
 * contactFilters, flag 4 uses fileRecords with mFileAdapter, and flags 5 and 6 create a new
 * adapter for every reply.
 */
public class OrgSearchResultInfoActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_head_back, iv_cancel_input;
    private TextView tv_cancel_input, tv_search_result_title, tv_search_key;
    private EditText et_input_search_result;
    /**
     * Passed to the contacts adapter and then filled in place before notifyDataSetChanged, so it
     * is cleared before each new contact search rather than replaced.
     */
    private List<SearchInfoBean> dataBeans;
    private OrgSearchResultInfoAdapter orgSearchResultInfoAdapter;
    private RecyclerView rv_search_list;
    /**
     * flag picks the category (0 to 6) for both the first search and the watcher; selectType stays
     * -1 unless the caller supplied one, and any other value switches item taps to returning a
     * result.
     */
    private int flag, selectType;
    private ArrayList<ContactFilter> contactFilters;
    private String searchText;
    /**
     * True only when launched through the overload that also passes a ContactFilter; it makes
     * initSearch search that single contact's messages.
     */
    private boolean isMoreContent;
    private LinearLayout lin_search_empty,lin_content_info, lin_item_info;
    private SearchFileAdapter mFileAdapter;
    /**
     * Appended to by searchFileContent and indexed directly by position in the file click handler,
     * so it must stay in step with mFileAdapter.
     */
    private List<SearchAllBean.FileListBean> fileRecords;
    /**
     * Read with getParcelableExtra; may be null when the caller did not pass one.
     */
    private ContactFilter contactFilter;

    /**
     * Starts the screen for a result with request code 1000; the selectType extra puts it in pick
     * mode, so a tapped contact or group comes back through setResult rather than opening a chat.
     */
    public static void jumpToSearchResultInfoWithSelectType(Activity context, int flag, String searchText, int selectType, int pickPerson) {
        Intent intent = new Intent(context, OrgSearchResultInfoActivity.class);
        intent.putExtra("flag", flag);
        intent.putExtra("searchText", searchText);
        intent.putExtra("selectType", selectType);
        context.startActivityForResult(intent, 1000);
    }

    /**
     * Plain launch with no selectType, so initData reads -1 and item taps open chats.
     */
    public static void jumpToOrgSearchResultInfoActivity(Activity context, int flag, String searchText) {
        final Intent intent = new Intent(context, OrgSearchResultInfoActivity.class);
        intent.putExtra("flag", flag);
        intent.putExtra("searchText", searchText);
        context.startActivity(intent);
    }
    /**
     * Adds isMoreContent and a ContactFilter, which initSearch uses to restrict the chat-record
     * search to that one contact.
     */
    public static void jumpToOrgSearchResultInfoActivity(Activity activity, final String searchText,  int flag,boolean isMoreContent, final ContactFilter contactFilter) {
        final Intent intent = new Intent(activity, OrgSearchResultInfoActivity.class);
        intent.putExtra("flag", flag);
        intent.putExtra("isMoreContent", isMoreContent);
        intent.putExtra("searchText", searchText);
        intent.putExtra("contactFilter", contactFilter);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_org_seatch_result_info);
        // initView must run before initData, because initData sets hints, titles and adapters on
        // the views found here.
        initView();
        initData();
    }

    private void initView() {
        View view_bar_info = findViewById(R.id.view_bar_info);
        ViewGroup.LayoutParams params = view_bar_info.getLayoutParams();
        // Sizes the top spacer view to the status bar height reported by DensityUtil.
        params.height = DensityUtil.getStatusHeight(this);
        view_bar_info.setLayoutParams(params);
        iv_head_back = (ImageView) findViewById(R.id.iv_head_back);
        tv_search_key = (TextView) findViewById(R.id.tv_search_key);
        et_input_search_result = (EditText) findViewById(R.id.et_input_search_result);
        tv_cancel_input = (TextView) findViewById(R.id.tv_cancel_input);
        iv_cancel_input = (ImageView) findViewById(R.id.iv_cancel_input);
        iv_head_back.setOnClickListener(this);
        tv_cancel_input.setOnClickListener(this);
        iv_cancel_input.setOnClickListener(this);
        // This view id comes from another module's R class, unlike the others here.
        lin_search_empty = (LinearLayout) findViewById(com.selmeria.affair.R.id.lin_search_empty);
        lin_content_info=findViewById(R.id.lin_content_info);
        tv_search_result_title = (TextView) findViewById(R.id.tv_search_result_title);
        rv_search_list = (RecyclerView) findViewById(R.id.rv_search_list);
        lin_item_info = (LinearLayout) findViewById(R.id.lin_item_info);
        // Default vertical list; the meeting and leave-user replies install a fresh layout manager
        // before setting their adapters.
        rv_search_list.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initData() {
        selectType = getIntent().getIntExtra("selectType", -1);
        flag = getIntent().getIntExtra("flag", 0);
        searchText = getIntent().getStringExtra("searchText");
        contactFilter = getIntent().getParcelableExtra("contactFilter");
        isMoreContent = getIntent().getBooleanExtra("isMoreContent",false);
        // A flag outside 0 to 6 leaves the hint and title unset and reaches the default branch
        // below, which closes the screen.
        switch (flag) {
            case 0:
                et_input_search_result.setHint("查找联系人");
                tv_search_result_title.setText("联系人");
                break;
            case 1:
                et_input_search_result.setHint("查找群组");
                tv_search_result_title.setText("群组");
                break;
            case 2:
                et_input_search_result.setHint("查找外部联系人");
                tv_search_result_title.setText("外部联系人");
                break;
            case 3:
                et_input_search_result.setHint("查找聊天记录");
                tv_search_result_title.setText("聊天记录");
                break;
            case 4:
                et_input_search_result.setHint("查找聊天文件");
                tv_search_result_title.setText("聊天文件");
                break;
            case 5:
                et_input_search_result.setHint("查找会议");
                tv_search_result_title.setText("会议");
                break;
            case 6:
                et_input_search_result.setHint("查找离职人员");
                tv_search_result_title.setText("离职人员");
                break;
        }
        // The prefill happens before the watcher is registered, so it does not fire a second
        // search; the cursor is moved to the end of the text.
        if (!TextUtils.isEmpty(searchText)) {
            et_input_search_result.setText(searchText);
            et_input_search_result.setSelection(searchText.length());
        }
        dataBeans = new ArrayList<>();
        fileRecords = new ArrayList<>();
        et_input_search_result.addTextChangedListener(inputWatch);
        switch (flag) {
            case 0:
            case 1:
            case 2:
                orgSearchResultInfoAdapter = new OrgSearchResultInfoAdapter(this, dataBeans, flag, null);
                orgSearchResultInfoAdapter.setInputText(searchText);
                rv_search_list.setAdapter(orgSearchResultInfoAdapter);
                // The first search uses the intent text; isStaleKey accepts its reply because the
                // field was just filled with the same text, and a null text matches the empty
                // field as "".
                searchContacts(searchText);
                orgSearchResultInfoAdapter.setOnResultItemClickListener(new OrgSearchResultInfoAdapter.OnResultItemClickListener() {
                    @Override
                    public void onItemClick(int position, int type, SearchInfoBean searchInfoBean) {
                        switch (type) {
                            case 0:
                                // Pick mode: return the user's ids and name with roomFlag 0 to
                                // mark a single chat, then close.
                                if (selectType != -1) {
                                    Intent intent = new Intent();
                                    intent.putExtra("id", searchInfoBean.getUserId());
                                    intent.putExtra("gwyId", searchInfoBean.getGwyUserId());
                                    intent.putExtra("name", searchInfoBean.getUserName());
                                    intent.putExtra("roomFlag", 0);
                                    // The result code is 1000, the same number as the request code
                                    // used by jumpToSearchResultInfoWithSelectType.
                                    setResult(1000, intent);
                                    finish();
                                } else {
                                    // Runs before the FriendDao lookup below, so that lookup reads
                                    // the record after this call has created or updated it.
                                    IMsdkMain.createOrUpdateNewFriend(UserInfoBean.getInstance().getSkUserId(), searchInfoBean.getUserId(), searchInfoBean.getUserName());
                                    Friend friend = FriendDao.getInstance().getFriend(MyApplication.getInstance().getSkUserId(), searchInfoBean.getUserId());
                                    Intent intent = new Intent(OrgSearchResultInfoActivity.this, ChatActivity.class);
                                    intent.putExtra("friend", friend);
                                    intent.putExtra("isserch", true);
                                    startActivity(intent);
                                }
                                break;
                            case 1:
                                if (selectType != -1) {
                                    Intent intent = new Intent();
                                    intent.putExtra("id", searchInfoBean.getId());
                                    intent.putExtra("name", searchInfoBean.getName());
                                    // For a group the roomFlag sent back is the group's category
                                    // instead of the fixed 0 used for contacts.
                                    intent.putExtra("roomFlag", searchInfoBean.getCategory());
                                    setResult(1000, intent);
                                    finish();
                                } else {
                                    Intent intent = new Intent(OrgSearchResultInfoActivity.this, MucChatActivity.class);
                                    intent.putExtra("nickName", searchInfoBean.getName());
                                    intent.putExtra("userId", searchInfoBean.getJid());
                                    intent.putExtra("isserch", true);
                                    mContext.startActivity(intent);
                                }
                                break;
                            case 2:
                                //外部联系人跳转聊天
                                Intent intent;
                                // An external result with roomId "0" opens a single chat with the
                                // looked-up Friend; any other roomId opens a group chat by jid.
                                if ("0".equals(searchInfoBean.getRoomId())) {
                                    // 单聊
                                    Friend friend = FriendDao.getInstance().getFriend(MyApplication.getInstance().getSkUserId(), searchInfoBean.getUserId());
                                    intent = new Intent(mContext, ChatActivity.class);
                                    intent.putExtra("friend", friend);
                                } else {
                                    // 群聊
                                    intent = new Intent(mContext, MucChatActivity.class);
                                    intent.putExtra("nickName", searchInfoBean.getName());
                                    intent.putExtra("userId", searchInfoBean.getJid());
                                }
                                intent.putExtra("isserch", true);
                                startActivity(intent);
                                break;

                        }
                    }
                });
                break;
            case 3:
                initSearch();
                break;
            case 4:
                mFileAdapter = new SearchFileAdapter(fileRecords);
                rv_search_list.setAdapter(mFileAdapter);
                // Only taps on the child view with this id are reported to the listener below.
                mFileAdapter.addChildClickViewIds(com.necer.R.id.content);

                mFileAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // position indexes fileRecords directly, which works because the adapter
                        // was built on this same list.
                        SearchAllBean.FileListBean fileListBean = fileRecords.get(position);
                        String type = fileListBean.getFileType();
                        // Text entries open the collect detail route with the entry's name as
                        // content; every other type opens the file details screen.
                        if (type.equals("text")) {
                            ARouter.getInstance().build("/collect/detail")
                                    .withString("KEY_CONTENT", fileListBean.getName())
                                    .navigation(mContext);
                        } else {
                            MucFileBean mucFileBean = new MucFileBean();
                            String url = fileListBean.getUrl();
                            // The display name falls back to the url when empty, then keeps only
                            // the part after the last "/" in lower case: "docs/Report.PDF" becomes
                            // "report.pdf", and a name with no "/" is kept whole because
                            // lastIndexOf returns -1 and the substring starts at 0.
                            String substring = fileListBean.getName();
                            if (TextUtils.isEmpty(substring)) {
                                substring = url;
                            }
                            // An empty size becomes 0; otherwise the size text is parsed with
                            // Integer.parseInt and must be a decimal integer.
                            int size = TextUtils.isEmpty(fileListBean.getFileSize()) ? 0 : Integer.parseInt(fileListBean.getFileSize());
                            substring = substring.substring(substring.lastIndexOf("/") + 1);
                            substring = substring.toLowerCase();
                            mucFileBean.setNickname(substring);
                            mucFileBean.setUrl(url);
                            mucFileBean.setName(substring);
                            mucFileBean.setSize(size);
                            mucFileBean.setState(0);
                            mucFileBean.setType(fileListBean.fillFileInco(fileListBean.getFileSize()));
                            Intent intent = new Intent(OrgSearchResultInfoActivity.this, MucFileDetails.class);
                            intent.putExtra("data", mucFileBean);
                            startActivity(intent);
                        }

                    }
                });
                // With an empty initial text searchFileContent returns at once, so the list starts
                // empty.
                searchFileContent(searchText);
                break;
            case 5:
                searchMeet(searchText);
                break;
            case 6:
                searchLeaveUser(searchText);
                break;
            // Unknown flags close the screen straight after the hint switch.
            default:
                finish();
                break;
        }
    }

    /**
     * Fetches meetings matching searchKey; each current reply replaces the list with a new
     * SearchMeetAdapter built with that key, and the empty-state views are not changed here.
     */
    private void searchMeet(String searchKey) {
        Map<String, Object> params = new HashMap<>();
        params.put("searchKey",searchKey);
        HttpManager.doGet("ideal-new-org/api/conference/list/conference/search", params, new RxCallback(this, false) {
            @Override
            public void onSuccess(RxResult result) {
                // Drops the reply if the user has typed something else since this request was
                // sent.
                if (isStaleKey(searchKey)) {
                    return;
                }
                List<MeettingDetailBean> detailBeanList = result.getList(MeettingDetailBean[].class);
                // Recreating the layout manager and adapter on each reply replaces the previous
                // results instead of appending to them.
                rv_search_list.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false));
                SearchMeetAdapter searchMeetAdapter = new SearchMeetAdapter(searchKey);
                searchMeetAdapter.setNewInstance(detailBeanList);
                rv_search_list.setAdapter(searchMeetAdapter);
            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * Posts the token and name as a form, then shows only the leave-user list from the searchAll
     * reply in a new SearchUserAdapter.
     */
    private void searchLeaveUser(final String input) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", coreManager.getSelfStatus().accessToken);
        params.put("name", input);
        HttpManager.doPostForm("ideal-new-imapi/api/searchAll", params, new RxCallback(this, false) {
            @Override
            public void onSuccess(RxResult result) {
                if (isStaleKey(input)) {
                    return;
                }
                Gson gson = new Gson();
                // Parses result.data with a plain Gson instance, whereas the other searchAll
                // callers use result.getData.
                SearchAllBean allBean = gson.fromJson(result.data, SearchAllBean.class);
                rv_search_list.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false));
                SearchUserAdapter searchUserAdapter = new SearchUserAdapter(input);
                searchUserAdapter.setNewInstance(allBean.getLeaveUserList());
                rv_search_list.setAdapter(searchUserAdapter);
            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }
        });
    }


    //输入变化时按搜索类型重新搜索
    private TextWatcher inputWatch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The clear icon is shown only while the field has text.
            if (s.length() > 0) {
                iv_cancel_input.setVisibility(View.VISIBLE);
            } else {
                iv_cancel_input.setVisibility(View.GONE);
            }
            switch (flag) {

                // Chat records are searched synchronously in the local database on every edit;
                // initSearch reads the updated searchText field, not its argument.
                case 3:
                    searchText = s.toString();
                    initSearch();
                    break;
                case 4:
                    // Cleared first because searchFileContent appends to fileRecords; when the new
                    // text is empty no request is made, so the list stays empty.
                    fileRecords.clear();
                    rv_search_list.removeAllViews();
                    mFileAdapter.notifyDataSetChanged();
                    searchFileContent(s.toString());
                    break;
                case 5:
                    // Reads the field directly, which holds the same text as s at this point.
                    searchMeet(et_input_search_result.getText().toString());
                    break;
                case 6:
                    searchLeaveUser(et_input_search_result.getText().toString());
                    break;
                default:
                    // Covers flags 0 to 2: the old results are removed before the new request,
                    // since searchContacts appends its reply to dataBeans.
                    if (dataBeans != null) {
                        dataBeans.clear();
                        rv_search_list.removeAllViews();
                        orgSearchResultInfoAdapter.notifyDataSetChanged();
                        searchContacts(s.toString());
                    }
                    break;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Builds chat-record results from the local database and installs a new adapter over them on
     * every call.
     */
    private void initSearch() {
        // Without the "more" mode every recent conversation is searched and multi-match
        // conversations are grouped into one entry each.
        if (isMoreContent == false) {
            contactFilters = parseMsg(searchText);
        }else if (contactFilter != null) {
            tv_search_key.setText(contactFilter.name);
            contactFilters = parseMsg(searchText,contactFilter);
        }
        // Logs the current results as JSON through LogX.
        LogX.e("聊天记录==="+ JSON.toJSON(contactFilters));
        orgSearchResultInfoAdapter = new OrgSearchResultInfoAdapter(this, dataBeans, flag, contactFilters);
        orgSearchResultInfoAdapter.setInputText(searchText);
        rv_search_list.setAdapter(orgSearchResultInfoAdapter);
    }

    /**
     * Returns without a request for empty text; otherwise fetches matching files and appends them
     * to fileRecords, toggling the empty-state and content views by whether the file list is
     * empty.
     */
    public void searchFileContent(String keyWord) {
        if (TextUtils.isEmpty(keyWord)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", coreManager.getSelfStatus().accessToken);
        params.put("name", keyWord);
        // Page 1 with a page size of 999999 asks for all matches in one reply.
        params.put("currentPage", "1");
        params.put("pageSize", "999999");

        HttpManager.doGet("ideal-new-imapi/api/searchAll", params, new RxCallback(this, false) {
            @Override
            public void onSuccess(RxResult result) {
                if (isStaleKey(keyWord)) {
                    return;
                }
                SearchAllBean searchBean = result.getData(SearchAllBean.class);
                // A null or empty file list shows the empty-state view and hides the content view.
                if (searchBean.getFileList()==null||searchBean.getFileList().isEmpty()){
                    lin_search_empty.setVisibility(View.VISIBLE);
                    lin_content_info.setVisibility(View.GONE);
                }else {
                    lin_content_info.setVisibility(View.VISIBLE);
                    lin_search_empty.setVisibility(View.GONE);
                }
                if (searchBean.getFileList() != null) {
                    fileRecords.addAll(searchBean.getFileList());
                }
                mFileAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * True when the key differs from the field's current text, with a null key treated as "": if a
     * reply for "ab" arrives after the user has typed "abc", "ab" differs from "abc" and the reply
     * is dropped.
     */
    private boolean isStaleKey(String key) {
        return !TextUtils.equals(key == null ? "" : key, et_input_search_result.getText().toString());
    }


    /**
     * Posts a searchAll request; the reply is turned into SearchInfoBean rows for the current
     * flag, appended to dataBeans, and the adapter is refreshed with the key it matched.
     */
    private void searchContacts(String inputText) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", coreManager.getSelfStatus().accessToken);
        params.put("name", inputText);
        if (flag == 0) {
            // Only the contact search (flag 0) sends the organisation ids, serialised as JSON.
            params.put("orgIds", GsonUtil.buildGson().toJson(OrgInfoBean.getInstance().getOrgIds()));
        }
        HttpManager.doPostForm("ideal-new-imapi/api/searchAll", params, new RxCallback(this, false) {
            @Override
            public void onSuccess(RxResult result) {
                if (isStaleKey(inputText)) {
                    return;
                }
                SearchAllBean searchBean = result.getData(SearchAllBean.class);
                List<SearchInfoBean> dataBeanList = new ArrayList<>();
                // Flag 0 takes the user list, flag 1 the room list and flag 2 the outsides list;
                // each missing list yields no rows.
                switch (flag) {
                    case 0:
                        if (searchBean.getUserList() != null) {
                            for (SearchAllBean.UserListBeanX userListBean : searchBean.getUserList()
                            ) {
                                dataBeanList.add(new SearchInfoBean(userListBean));
                            }
                        }
                        break;
                    case 1:
                        if (searchBean.getRoomList() != null) {
                            for (SearchAllBean.RoomListBean roomListBean : searchBean.getRoomList()
                            ) {
                                dataBeanList.add(new SearchInfoBean(roomListBean));
                            }
                        }
                        break;
                    case 2:
                        if (searchBean.getOutsides() != null) {
                            for (SearchAllBean.OutsidesBean outsidesBean : searchBean.getOutsides()
                            ) {
                                dataBeanList.add(new SearchInfoBean(outsidesBean));
                            }
                        }
                        break;
                    default:
                        break;
                }

                // No rows shows the empty-state view and hides the content view; any row does the
                // reverse.
                if (dataBeanList.size() == 0) {
                    lin_search_empty.setVisibility(View.VISIBLE);
                    lin_content_info.setVisibility(View.GONE);
                }else {
                    lin_content_info.setVisibility(View.VISIBLE);
                    lin_search_empty.setVisibility(View.GONE);
                }
                // Appends rather than replaces, relying on the watcher to clear dataBeans before
                // each new search.
                dataBeans.addAll(dataBeanList);
                // Keeps the adapter's input text in step with the key these rows matched.
                orgSearchResultInfoAdapter.setInputText(inputText);
                orgSearchResultInfoAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_head_back) {
            finish();
        } else if (id == R.id.tv_cancel_input) {
            finish();
        } else if (id == R.id.iv_cancel_input) {
            // The field is emptied, so the clear icon is hidden and the watcher runs again.
            et_input_search_result.setText("");
        }
    }

    /**
     * 聊天记录
     *
     * @param searchKey
     */
    private ArrayList<ContactFilter> parseMsg(String searchKey, ContactFilter contactFilterMore) {
        // Searches one contact's messages for searchKey and returns one entry per matching
        // message; an empty key gives an empty list, and contactFilterMore must be non-null
        // because its userId is read directly.
        final ArrayList<ContactFilter> result = new ArrayList<>();
        if (TextUtils.isEmpty(searchKey)) {
            return result;
        }
        Friend friend = FriendDao.getInstance().getFriend(MyApplication.getInstance().getSkUserId(), contactFilterMore.userId);
        List<ChatMessage> chatMessageList = ChatMessageDao.getInstance().searchOneMessagesByWord(MyApplication.getInstance().getSkUserId(), contactFilterMore.userId, searchKey);
        // Without a stored Friend for that userId nothing is added, even when messages match.
        if (chatMessageList != null && !chatMessageList.isEmpty() && friend != null) {
            for (ChatMessage chatMessage : chatMessageList) {
                result.add(ContactFilter.chatMessageToContactFilter(friend, searchKey, chatMessage));
            }
        }
        return result;
    }

    /**
     * Searches each recent conversation for searchKey and returns at most one entry per
     * conversation; no recent friends or an empty key gives an empty list.
     */
    private ArrayList<ContactFilter> parseMsg(String searchKey) {
        List<Friend> friends = FriendDao.getInstance().getNearlyFriendMsg(MyApplication.getInstance().getSkUserId());
        if (Util.isEmpty(friends)) {
            return new ArrayList<>();
        }
        final ArrayList<ContactFilter> result = new ArrayList<>();
        if (TextUtils.isEmpty(searchKey)) {
            return result;
        }
        for (Friend friend : friends) {
            List<ChatMessage> chatMessageList = ChatMessageDao.getInstance().searchOneMessagesByWord(MyApplication.getInstance().getSkUserId(), friend.getUserId(), searchKey);
            if (chatMessageList != null && chatMessageList.size() > 0) {
                ContactFilter contactFilter = new ContactFilter();
                // Several matches collapse into one TYPE_VIEW_MORE entry holding all of them in
                // moreContact: three matches give a subName starting with "3".
                if (chatMessageList.size() > 1) {
                    contactFilter.userId = friend.getUserId();
                    contactFilter.msgId = "";
                    contactFilter.roomFlag = friend.getRoomFlag();
                    contactFilter.type = "TYPE_VIEW_MORE";
                    contactFilter.name = friend.getNickName();
                    contactFilter.searchText = searchKey;
                    contactFilter.timeSend = friend.getTimeSend();
                    contactFilter.subName = chatMessageList.size() + "条相关聊天记录";
                    contactFilter.moreContact = ContactFilter.chatMessageListToContactFilterList(friend, searchKey, chatMessageList);
                }else {
                    // A single match becomes a direct entry for that message.
                    contactFilter = ContactFilter.chatMessageToContactFilter(friend, searchKey, chatMessageList.get(0));
                }

                result.add(contactFilter);
            }
        }
        return result;
    }
}
