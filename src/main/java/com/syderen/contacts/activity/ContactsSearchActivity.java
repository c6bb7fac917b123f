/*
 * Lets the user search contacts and group chats that are loaded once from the server. A tapped
 * entry is either returned to the caller or opened as a chat. onCreate reads the select type and
 * the optional room id, builds the views and starts loadCompanies, whose callback stores the
 * ContactBean in data. After that, each text change or search key runs parseMsg over the cached
 * data and refills mValueList, which ContactSearchAdapter shows, so every search yields nothing
 * until data arrives. While the box is empty the list area shows recent search words, and only
 * searches confirmed with the keyboard search key are added to that history.
 */
package com.syderen.contacts.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syderen.contacts.adapter.ContactSearchAdapter;
import com.syderen.contacts.bean.ContactBean;
import com.syderen.contacts.bean.ContactFilter;
import com.syderen.contacts.bean.ContactFriendBean;
import com.syderen.contacts.bean.ContactInsideBean;
import com.syderen.contacts.bean.ContactOutsideBean;
import com.syderen.contacts.bean.ContactRoomBean;
import com.syderen.contacts.bean.ContactRoomUserBean;
import com.selmeria.bean.LoginInfoBean;
import com.selmeria.bean.OrgInfoBean;
import com.selmeria.bean.UserInfoBean;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.base.ReuseAdapter;
import com.selmeria.common.base.ViewHolder;
import com.selmeria.common.config.BaseConfig;
import com.selmeria.common.utils.LogUtils;
import com.selmeria.common.utils.Util;
import com.selmeria.http.GsonUtil;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.utils.LogX;
import com.sk.weichat.IMsdkMain;
import com.sk.weichat.R;
import com.sk.weichat.bean.UserStatus;
import com.sk.weichat.ui.base.CoreManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 联系人搜索页面
 */
public class ContactsSearchActivity extends BaseNActivity implements TextView.OnEditorActionListener,
        AdapterView.OnItemClickListener, View.OnClickListener
{

    private static final int LIMITED_COUNT = 6;

    private ListView mListView;
    private EditText mSearchKeyEdit;
    /**
     * Current search text: parseMsg matches names against it and the adapter highlights it. Typing
     * the box empty does not reset it, so it keeps the last non-empty value in that case.
     */
    private String mKeyWord;   // 搜索关键词

    private View mEmptyView;
    private View mRecentWordsView;

    /**
     * Contact data from the last successful load. It is null until then, which makes parseMsg
     * return an empty list. When mRoomId is set, its room lists are narrowed to that one room.
     */
    ContactBean data;
    /**
     * Optional value of the ROOM_ID extra; when non-empty, only rooms whose id equals it take part
     * in the search.
     */
    private String mRoomId;

    private ReuseAdapter<String> mRecentWordAdapter;
    private List<String> mWordList = new ArrayList<>(); // 最近搜索词，显示在列表区域

    private ContactSearchAdapter mAdapter;
    private List<ContactFilter> mValueList = new ArrayList<>(); // 搜索员工， 显示在列表区域

    /**
     * Puts only the select_type extra, so mRoomId stays null and no room narrowing applies when
     * the screen is opened this way.
     */
    public static void startActivity(Activity ctx, int ACTION_SELECT_USER)
    {
        Intent intent = new Intent(ctx, ContactsSearchActivity.class);
        intent.putExtra("select_type", ACTION_SELECT_USER);
        ctx.startActivity(intent);
    }

    /**
     * Decides both what parseMsg includes and what a tap does. Values 2 and 3 add group names to
     * the results; 1 and 2 hand the entry back through setResult; any other value, including 0
     * when the extra is absent, opens a chat.
     */
    private int select_type;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        select_type = intent.getIntExtra("select_type", 0);
        mRoomId = intent.getStringExtra("ROOM_ID");

        // initView creates mAdapter and mRecentWordAdapter, which the text watcher, searchNow and
        // the load callback all use.
        initView();
        // 200毫秒后隐藏软键盘
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                Util.hideSoftIfPossible(mSearchKeyEdit);
            }
        }, 200);

        // 加载联系人数据
        loadCompanies();
    }

    @Override
    protected int getContentViewId()
    {
        return R.layout.gwy_activity_contact_search;
    }

    private void initView()
    {
        resetHeight();

        ImageView clearBtn = (ImageView) findViewById(R.id.clear_btn);
        TextView cancelBtn = (TextView) findViewById(R.id.cancel_btn);
        clearBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);

        mListView = (ListView) findViewById(R.id.list_view);
        mEmptyView = findViewById(R.id.tv_empty);
        mRecentWordsView = findViewById(R.id.layout_recent_words);
        GridView mRecentWordsListView = (GridView) findViewById(R.id.grid_view);
        mSearchKeyEdit = (EditText) findViewById(R.id.et_search);
        mSearchKeyEdit.setOnEditorActionListener(this);
        // Searching on every edit keeps results live; these searches pass false, so typed text is
        // never saved to history.
        mSearchKeyEdit.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // An emptied box clears the results and switches the empty view back to the
                // recent-words grid.
                if (s == null || s.length() <= 0)
                {
                    mValueList.clear();
                    mAdapter.notifyDataSetChanged();
                    resetEmptyView(true);
                }
                else
                {
                    mKeyWord = s.toString();
                    searchNow(false);
                }
                // 重新设定搜索关键字高亮显示
                mAdapter.setSearchWord(mKeyWord);
            }
        });

        // The adapter wraps mValueList itself, so searchFromLocal refills that same list and calls
        // notifyDataSetChanged instead of replacing the adapter.
        mAdapter = new ContactSearchAdapter(this, mValueList);
        mAdapter.setSearchWord(mKeyWord);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);

        // Grid of recent words backed by mWordList, which resetEmptyView refills from
        // RecentWordManager.
        mRecentWordAdapter = new ReuseAdapter<String>(this, R.layout.gwy_item_contact_search_recent_word, mWordList)
        {
            @Override
            public void convert(int position, String item, ViewHolder holder)
            {
                holder.setText(R.id.tv_name, item);
            }
        };
        mRecentWordsListView.setAdapter(mRecentWordAdapter);
        mRecentWordsListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                mKeyWord = (String) parent.getItemAtPosition(position);
                mAdapter.setSearchWord(mKeyWord);
                // Setting the text fires afterTextChanged, which runs searchNow(false), so tapping
                // a recent word searches at once without saving it again; the selection then puts
                // the cursor after the word.
                mSearchKeyEdit.setText(mKeyWord);
                mSearchKeyEdit.setSelection(mKeyWord.length());
                Util.hideSoftIfPossible(mSearchKeyEdit);
            }
        });

        // The box is empty when the screen opens, so the recent-words view starts as the list's
        // empty view.
        resetEmptyView(true);
    }

    /**
     * Gives the title content and its root a height of status bar height plus the default title
     * height, and pushes the content down by the status bar height; for example, a 24 px status
     * bar and a 48 px title give both views a height of 72 and the content a top margin of 24.
     */
    private void resetHeight()
    {
        int readH = (int) getResources().getDimension(R.dimen.default_title_height);
        int statusH = Util.statusBarHeight(this);
        LinearLayout layoutContent = (LinearLayout) findViewById(R.id.layout_title_content);
        LinearLayout layoutRoot = (LinearLayout) findViewById(R.id.layout_title_root);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutContent.getLayoutParams();
        params.height = statusH + readH;
        params.topMargin = statusH;
        layoutContent.setLayoutParams(params);

        LinearLayout.LayoutParams paramsRoot = (LinearLayout.LayoutParams) layoutRoot.getLayoutParams();
        paramsRoot.height = statusH + readH;
        layoutRoot.setLayoutParams(paramsRoot);
    }

    // 清空搜索
    public void removeRecentWords(View view)
    {
        // Takes a View so it can serve as a click handler. Wipes the words stored under the same
        // key that resetEmptyView reads, and empties the grid now instead of waiting for the next
        // reload.
        RecentWordManager.clear("contact_recent_words");
        mWordList.clear();
        mRecentWordAdapter.notifyDataSetChanged();
    }

    /**
     * 设置空列表时的指示界面
     *
     * @param showRecentView true显示最近搜索界面  false显示无结果提示界面
     */
    private void resetEmptyView(boolean showRecentView)
    {
        // A ListView shows its empty view only while the adapter has no rows, so this picks which
        // hint appears when there are no results; the other hint is hidden here so the two never
        // show together.
        if (showRecentView)
        {
            // The list is reread from storage each time, so a word saved by searchFromLocal shows
            // up the next time the box is emptied.
            List<String> recentWords = RecentWordManager.readWords("contact_recent_words");
            mWordList.clear();
            mWordList.addAll(recentWords);
            mRecentWordAdapter.notifyDataSetChanged();

            mListView.setEmptyView(mRecentWordsView);
            mEmptyView.setVisibility(View.GONE);
        }
        else
        {
            mListView.setEmptyView(mEmptyView);
            mRecentWordsView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        // Only the keyboard search action saves the word to history; an empty box shows a prompt
        // instead.
        if (actionId == EditorInfo.IME_ACTION_SEARCH)
        {
            mKeyWord = mSearchKeyEdit.getText().toString();
            if (mKeyWord.length() > 0)
            {
                Util.hideSoftIfPossible(mSearchKeyEdit);
                searchNow(true);
            }
            else
            {
                showToast("请输入关键字");
            }
        }
        // Returns true for every action id, so the editor's default handling of any IME action is
        // consumed, not just search.
        return true;
    }

    /**
     * All filtering is local against data; the flag only controls whether the keyword is saved to
     * history.
     */
    private void searchNow(boolean needSaveRecord)
    {
        // 从本地查询
        searchFromLocal(needSaveRecord);
    }

    private void searchFromLocal(boolean needSaveRecord)
    {
        List<ContactFilter> employeeList = parseMsg();
        mValueList.clear();
        // Switches to the no-result hint before filling, so an empty match list shows that hint
        // rather than the recent words.
        resetEmptyView(false);

        // parseMsg returns a list on every path, so with needSaveRecord true the keyword is saved
        // even when nothing matched.
        if (employeeList != null)
        {
            mValueList.addAll(employeeList);
            if (needSaveRecord)
            {
                // 存储最近搜索
                RecentWordManager.saveWord(mKeyWord, "contact_recent_words");
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Builds matches from every part of data with a case-sensitive substring test of mKeyWord
     * against names, skipping empty names. Results go into a map keyed by userId (a room's jid for
     * groups), so an id found twice keeps only the entry put last. For example, a frequent contact
     * "u1" named Wang who is also a room member with nickname Wang ends up as one row, taken from
     * the room member. The returned order follows the HashMap, not the source order.
     */
    private List<ContactFilter> parseMsg()
    {
        List<ContactFilter> searchList = new ArrayList<>();
        // Before the server load completes there is nothing to search.
        if (data == null)
        {
            return searchList;
        }
        //使用hashMap去重
        Map<String, ContactFilter> contactFilterMap = new HashMap<>();

        // The frequent contacts and org room lists must be non-null once data is set; when mRoomId
        // is set, hasContainRoom ensures this for the org room list.
        for (ContactFriendBean contactFriendBean : data.getFrequentlyContactsList())
        {
            //判断是搜索单聊联系人
            String userName = contactFriendBean.getUserName();
            if (TextUtils.isEmpty(userName))
            {
                continue;
            }
            if (userName.contains(mKeyWord))
            {
                ContactFilter contactFilter = new ContactFilter();
                contactFilter.userId = contactFriendBean.getUserId();
                contactFilter.gwyUserId = contactFriendBean.getGwyUserId();
                contactFilter.msgId = "";
                // roomFlag 0 marks a person, for whom onItemClick opens a one-to-one chat.
                contactFilter.roomFlag = 0;
                contactFilter.type = "TYPE_MEMBER";
                contactFilter.name = contactFriendBean.getUserName();
                contactFilter.searchText = mKeyWord;
                contactFilterMap.put(contactFilter.userId, contactFilter);
            }
        }

        for (ContactRoomBean contactRoomBean : data.getOrgRoomList())
        {
            //判断是否搜索群聊
            if (select_type == 2 || select_type == 3)
            {
                //搜索群聊
                String name = contactRoomBean.getName();
                if (!TextUtils.isEmpty(name))
                {
                    if (name.contains(mKeyWord))
                    {
                        ContactFilter contactFilter = new ContactFilter();
                        contactFilter.userId = contactRoomBean.getJid();
                        contactFilter.msgId = "";
                        // Groups carry the room category as roomFlag, which onItemClick treats as
                        // a group when it is non-zero.
                        contactFilter.roomFlag = contactRoomBean.getCategory();
                        contactFilter.type = "TYPE_MEMBER";
                        contactFilter.name = contactRoomBean.getName();
                        contactFilter.searchText = mKeyWord;
                        contactFilterMap.put(contactFilter.userId, contactFilter);
                    }
                }

            }

            //遍历群聊里面的人员
            List<ContactRoomUserBean> userList = contactRoomBean.getUserList();
            // Members are collected even when the room name itself did not match.
            for (ContactRoomUserBean contactRoomUserBean : userList)
            {
                String nickname = contactRoomUserBean.getNickname();
                if (TextUtils.isEmpty(nickname))
                {
                    continue;
                }
                if (nickname.contains(mKeyWord))
                {
                    ContactFilter contactFilter = new ContactFilter();
                    contactFilter.userId = contactRoomUserBean.getUserId();
                    contactFilter.gwyUserId = contactRoomUserBean.getGwyUserId();
                    contactFilter.msgId = "";
                    contactFilter.roomFlag = 0;
                    contactFilter.type = "TYPE_MEMBER";
                    contactFilter.name = contactRoomUserBean.getNickname();
                    contactFilter.searchText = mKeyWord;
                    contactFilterMap.put(contactFilter.userId, contactFilter);
                }
            }
        }

        // Handled the same way as the org rooms, but this list may be null and is then skipped.
        List<ContactRoomBean> privateRoomList = data.getPrivateRoomList();
        if (privateRoomList != null)
        {

            for (ContactRoomBean contactRoomBean : privateRoomList)
            {
                //判断是否搜索群聊
                if (select_type == 2 || select_type == 3)
                {
                    //搜索群聊
                    String name = contactRoomBean.getName();
                    if (!TextUtils.isEmpty(name))
                    {
                        if (name.contains(mKeyWord))
                        {
                            ContactFilter contactFilter = new ContactFilter();
                            contactFilter.userId = contactRoomBean.getJid();
                            contactFilter.msgId = "";
                            contactFilter.roomFlag = contactRoomBean.getCategory();
                            contactFilter.type = "TYPE_MEMBER";
                            contactFilter.name = contactRoomBean.getName();
                            contactFilter.searchText = mKeyWord;
                            contactFilterMap.put(contactFilter.userId, contactFilter);
                        }
                    }

                }

                //遍历群聊里面的人员
                List<ContactRoomUserBean> userList = contactRoomBean.getUserList();
                for (ContactRoomUserBean contactRoomUserBean : userList)
                {
                    String nickname = contactRoomUserBean.getNickname();
                    if (TextUtils.isEmpty(nickname))
                    {
                        continue;
                    }
                    if (nickname.contains(mKeyWord))
                    {
                        ContactFilter contactFilter = new ContactFilter();
                        contactFilter.userId = contactRoomUserBean.getUserId();
                        contactFilter.gwyUserId = contactRoomUserBean.getGwyUserId();
                        contactFilter.msgId = "";
                        contactFilter.roomFlag = 0;
                        contactFilter.type = "TYPE_MEMBER";
                        contactFilter.name = contactRoomUserBean.getNickname();
                        contactFilter.searchText = mKeyWord;
                        contactFilterMap.put(contactFilter.userId, contactFilter);
                    }
                }
            }
        }


        if (data.getInsideList() != null)
        {
            //判断类型
            List<ContactInsideBean> insideList = data.getInsideList();
            for (ContactInsideBean contactInsideBean : insideList)
            {
                List<ContactInsideBean.OutsidesBean> outsides = contactInsideBean.getOutsides();
                for (ContactInsideBean.OutsidesBean outsidesBean : outsides)
                {
                    // Type 1 entries are groups and are included only for select types 2 and 3;
                    // every other type is treated as a single person keyed by userId.
                    if (outsidesBean.getType() == 1)   //group
                    {
                        if (select_type == 2 || select_type == 3)
                        {
                            String name = outsidesBean.getName();
                            if (TextUtils.isEmpty(name))
                            {
                                // continue moves on to the next entry of this outsides list, not
                                // the next inside group.
                                continue;
                            }
                            if (name.contains(mKeyWord))
                            {
                                ContactFilter contactFilter = new ContactFilter();
                                contactFilter.userId = outsidesBean.getJid();
                                contactFilter.gwyUserId = outsidesBean.getGwyUserId();
                                contactFilter.msgId = "";
                                contactFilter.roomFlag = outsidesBean.getCategory();
                                contactFilter.type = "TYPE_MEMBER";
                                contactFilter.name = outsidesBean.getName();
                                contactFilter.searchText = mKeyWord;
                                //去重
                                contactFilterMap.put(contactFilter.userId, contactFilter);
                            }
                        }
                    }
                    else    //单聊
                    {
                        String userName = outsidesBean.getUserName();
                        if (TextUtils.isEmpty(userName))
                        {
                            continue;
                        }
                        if (userName.contains(mKeyWord))
                        {
                            ContactFilter contactFilter = new ContactFilter();
                            contactFilter.userId = outsidesBean.getUserId();
                            contactFilter.gwyUserId = outsidesBean.getGwyUserId();
                            contactFilter.msgId = "";
                            contactFilter.roomFlag = 0;
                            contactFilter.type = "TYPE_MEMBER";
                            contactFilter.name = outsidesBean.getUserName();
                            contactFilter.searchText = mKeyWord;
                            contactFilterMap.put(contactFilter.userId, contactFilter);
                        }
                    }
                }
            }
        }

        // Uses the same group/person split and the same select-type rule as the inside list.
        if (data.getOutsideOrgList() != null)
        {
            List<ContactOutsideBean> outsideOrgList = data.getOutsideOrgList();
            for (ContactOutsideBean contactOutsideBean : outsideOrgList)
            {
                List<ContactOutsideBean.OutsideListBean> outsideList = contactOutsideBean.getOutsideList();
                for (ContactOutsideBean.OutsideListBean outsideListBean : outsideList)
                {
                    if (outsideListBean.getType() == 1) //group
                    {
                        if (select_type == 2 || select_type == 3)
                        {
                            String name = outsideListBean.getName();
                            if (TextUtils.isEmpty(name))
                            {
                                continue;
                            }
                            if (name.contains(mKeyWord))
                            {
                                ContactFilter contactFilter = new ContactFilter();
                                contactFilter.userId = outsideListBean.getJid();
                                contactFilter.gwyUserId = outsideListBean.getGwyUserId();
                                contactFilter.msgId = "";
                                contactFilter.roomFlag = outsideListBean.getCategory();
                                contactFilter.type = "TYPE_MEMBER";
                                contactFilter.name = outsideListBean.getName();
                                contactFilter.searchText = mKeyWord;
                                contactFilterMap.put(contactFilter.userId, contactFilter);
                            }
                        }
                    }
                    else    //单聊
                    {
                        String userName = outsideListBean.getUserName();
                        if (TextUtils.isEmpty(userName))
                        {
                            continue;
                        }
                        if (userName.contains(mKeyWord))
                        {
                            ContactFilter contactFilter = new ContactFilter();
                            contactFilter.userId = outsideListBean.getUserId();
                            contactFilter.gwyUserId = outsideListBean.getGwyUserId();
                            contactFilter.msgId = "";
                            contactFilter.roomFlag = 0;
                            contactFilter.type = "TYPE_MEMBER";
                            contactFilter.name = outsideListBean.getUserName();
                            contactFilter.searchText = mKeyWord;
                            contactFilterMap.put(contactFilter.userId, contactFilter);
                        }
                    }
                }
            }
        }

        // A new list copied from the map values, so later map changes cannot affect it.
        return new ArrayList<>(contactFilterMap.values());
    }

    /**
     * 从服务器加载联系人
     */
    private void loadCompanies()
    {
        // The request sends type 1, the organisation ids as a JSON array, and the signed-in user's
        // access token; without a self status the load is skipped and data stays null.
        ArrayList<String> ideal = new ArrayList<>();
        ideal.addAll(OrgInfoBean.getInstance().getOrgIds());

        Map<String, String> params = new HashMap<>();
        params.put("type", "1");

        params.put("orgIds", GsonUtil.buildGson().toJson(ideal));

        UserStatus userStatus = CoreManager.getSelfStatus(this);
        if (userStatus == null)
        {
            LogX.e("---loadCompanies " + "access_token 无法获取" + "---");
            return;
        }

        params.put("access_token", userStatus.accessToken);

        HttpManager.doPostForm("ideal-new-imapi/api/getContacts", params, new RxCallback(this, false)
        {
            @Override
            public void onSuccess(RxResult result)
            {
                // Replaces the cached data; the searchNow(false) below produces results for any
                // text typed while the request was in flight.
                data = result.getData(ContactBean.class);
                if (!TextUtils.isEmpty(mRoomId))
                {
                    // With a room id, both room lists shrink to the rooms whose id equals it, so
                    // only that room's name and members are searched.
                    data.setOrgRoomList(hasContainRoom(data.getOrgRoomList()));
                    data.setPrivateRoomList(hasContainRoom(data.getPrivateRoomList()));
                }
                if (mSearchKeyEdit.getText().length() > 0)
                {
                    searchNow(false);
                }
            }

            // Returns an empty list for null input, so neither room list is null after filtering.
            // Matching uses getId, while result rows use the jid as their id.
            public ArrayList<ContactRoomBean> hasContainRoom(ArrayList<ContactRoomBean> list)
            {
                ArrayList<ContactRoomBean> roomBeans = new ArrayList<>();
                // 群列表可能为空
                if (list == null)
                {
                    return roomBeans;
                }
                for (ContactRoomBean contactRoomBean : list)
                {
                    if (contactRoomBean.getId().equals(mRoomId))
                    {
                        roomBeans.add(contactRoomBean);
                    }
                }
                return roomBeans;
            }

            @Override
            public void onError(int code, String msg)
            {
                // A failed load only logs the message and leaves data as it was, so if no load has
                // succeeded, searches keep returning nothing.
                LogUtils.i("ContactSearchActivity", msg);
            }
        });
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        if (id == R.id.clear_btn)
        {
            // Emptying the text triggers afterTextChanged, which clears the results and shows the
            // recent words.
            mSearchKeyEdit.setText("");
        }
        else if (id == R.id.cancel_btn)
        {
            Util.hideSoftIfPossible(mSearchKeyEdit);
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Sets the back title for whichever screen is opened next.
        BaseConfig.preTitle = "搜索";
        ContactFilter item = (ContactFilter) parent.getItemAtPosition(position);

        switch (select_type)
        {
            // Type 1 falls through to type 2: both return the tapped entry as result_data and
            // close this screen.
            case 1: //单人

            case 2: //群聊
                Intent intent = new Intent();
                //把返回的值放到intent里
                intent.putExtra("result_data", item);
                setResult(RESULT_OK, intent);
                // 关闭Activity
                finish();
                break;
            // Other types open a chat directly. For roomFlag 0 the person's friend record is
            // created or updated in the IM layer and a one-to-one chat is opened; otherwise the
            // group chat for the id is opened.
            default:
                if (item.roomFlag == 0)
                {
                    IMsdkMain.createOrUpdateNewFriend(
                            UserInfoBean.getInstance().getSkUserId(), item.userId, item.name);

                    IMsdkMain.openMsgSend(
                            this, LoginInfoBean.getInstance().getUserInfo().getSkUserId(), item.userId);
                }
                else
                {
                    IMsdkMain.openMsgSendToGroup(this, item.userId, item.name);
                }
                break;
        }
    }
}
