/*
 * Searches the current user's local chat history for a keyword and lists the matches per
 * conversation, with recent search words shown while the field is empty. Typing runs the search on
 * each change through the text watcher, while the keyboard search action also records the word
 * through ImSearchWordManager under "im_recent_words". parseMsg builds rows from FriendDao and
 * ChatMessageDao into mValueList, which ContactSearchAdapter displays. A conversation with several
 * hits becomes one "view more" row that reopens this activity with those hits preloaded. Tapping a
 * message row opens the matching chat screen or, for roomFlag 3, a routed screen.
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.syderen.contacts.adapter.ContactSearchAdapter;
import com.syderen.contacts.bean.ContactFilter;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.base.ReuseAdapter;
import com.selmeria.common.base.ViewHolder;
import com.selmeria.common.config.BaseConfig;
import com.selmeria.common.utils.Util;
import com.sk.weichat.MyApplication;
import com.sk.weichat.R;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.db.dao.ChatMessageDao;
import com.sk.weichat.db.dao.FriendDao;
import com.sk.weichat.ui.message.ChatActivity;
import com.sk.weichat.ui.message.MucChatActivity;

import java.util.ArrayList;
import java.util.List;

public class ImSearchActivity extends BaseNActivity implements TextView.OnEditorActionListener,
        AdapterView.OnItemClickListener, View.OnClickListener {

    // 最近查询词的值限制条数
    private static final int LIMITED_COUNT = 6;

    private EditText mSearchKeyEdit;
    /**
     * Recent search words shown in the grid; resetEmptyView(true) refills it from preferences and
     * removeRecentWords empties it.
     */
    private List<String> mWordList = new ArrayList<>();
    /**
     * Rows backing mAdapter; each search replaces them wholesale, and in view-more mode they are
     * seeded from the "list_data" extra.
     */
    private List<ContactFilter> mValueList = new ArrayList<>();
    private ReuseAdapter<String> mRecentWordAdapter;
    private ContactSearchAdapter mAdapter;

    /**
     * Set by typing, by the search action, by a recent-word tap, or from the "name" extra;
     * parseMsg uses it as the query and saveWord stores it.
     */
    private String mKeyWord;//搜索关键字

    private ListView mListView;
    private View mEmptyView;
    /**
     * Acts as the list's empty view while no keyword is entered; mEmptyView takes that role once a
     * keyword is present.
     */
    private View mRecentWordsView;

    // 是否有展开更多，默认没有
    private boolean mViewMore;

    /**
     * With viewMore true, the new screen shows the given rows under the given keyword instead of
     * searching. This is how a "view more" row expands one conversation's hits.
     */
    public static void startActivity(Activity context, boolean viewMore, String name, ArrayList<ContactFilter> list) {
        Intent intent = new Intent(context, ImSearchActivity.class);
        intent.putExtra("view_more", viewMore);
        intent.putExtra("name", name);
        intent.putParcelableArrayListExtra("list_data", list);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mViewMore = intent.getBooleanExtra("view_more", false);
        // The extras are read before initView so that the field and the adapter start with the
        // passed keyword and rows.
        if (mViewMore) {
            mKeyWord = intent.getStringExtra("name");
            ArrayList<ContactFilter> list = intent.getParcelableArrayListExtra("list_data");
            // A missing or empty list leaves mValueList empty.
            if (!Util.isEmpty(list)) {
                mValueList.clear();
                mValueList.addAll(list);
            }
        }
        initView();
        //需要延迟操作
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mViewMore) {
                    Util.hideSoftIfPossible(mSearchKeyEdit);
                } else {
                    Util.showSoftIfPossible(mSearchKeyEdit);
                }
            }
        }, 200);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.gwy_activity_im_search;
    }


    private void initView() {
        resetHeight();
        ImageView mClearIv = findViewById(R.id.clear_btn);
        TextView mCancelTv = findViewById(R.id.cancel_btn);
        mClearIv.setOnClickListener(this);
        mCancelTv.setOnClickListener(this);
        mListView = findViewById(R.id.list_view);
        mEmptyView = findViewById(R.id.tv_empty);
        mRecentWordsView = findViewById(R.id.layout_recent_words);

        //记录
        GridView mRecentGridView = findViewById(R.id.grid_view);
        mSearchKeyEdit = findViewById(R.id.et_search);
        mSearchKeyEdit.setOnEditorActionListener(this);

        if (mViewMore) {
            // The text is set before the watcher is added below, so the preloaded rows are not
            // replaced by a fresh search on startup.
            mSearchKeyEdit.setText(mKeyWord);
            if (!TextUtils.isEmpty(mKeyWord)) {
                // Places the cursor after the keyword.
                mSearchKeyEdit.setSelection(mKeyWord.length());
            }
        }

        mSearchKeyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied field clears the results and switches back to the recent-words view.
                if (s == null || s.length() <= 0) {
                    mValueList.clear();
                    mAdapter.notifyDataSetChanged();
                    resetEmptyView(true);
                } else {
                    mKeyWord = s.toString();
                    resetEmptyView(false);
                    // Typed changes search without saving; only the keyboard search action records
                    // the word.
                    searchNow(false);
                }
                // Passes the current keyword to the adapter after every edit, in both branches.
                mAdapter.setSearchWord(mKeyWord);
            }
        });

        // mAdapter is created after the watcher is attached. This works because the watcher only
        // fires on later edits, by which time initView has finished.
        mAdapter = new ContactSearchAdapter(this, mValueList);
        mAdapter.setSearchWord(mKeyWord);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);

        mRecentGridView.setAdapter(mRecentWordAdapter = new ReuseAdapter<String>(this,
                R.layout.gwy_item_contact_search_recent_word, mWordList) {
            @Override
            public void convert(int position, String item, ViewHolder holder) {
                holder.setText(R.id.tv_name, item);
            }
        });

        mRecentGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mKeyWord = (String) parent.getItemAtPosition(position);
                mAdapter.setSearchWord(mKeyWord);
                // Setting the text fires the watcher, which runs an unsaved search for the tapped
                // word.
                mSearchKeyEdit.setText(mKeyWord);
                mSearchKeyEdit.setSelection(mKeyWord.length());
                Util.hideSoftIfPossible(mSearchKeyEdit);
            }
        });

        // Loads the stored recent words and makes them the list's empty view. With preloaded
        // view-more rows the list is not empty, so the words stay hidden.
        resetEmptyView(true);
    }

    /**
     * Gives both title containers the title height plus the status bar height, and pushes the
     * content down by the status bar height. For example, a 48 px title and a 24 px status bar
     * give a height of 72 px and a top margin of 24 px.
     */
    private void resetHeight() {
        int titleHeight = (int) this.getResources().getDimension(R.dimen.default_title_height);
        int statusBarHeight = Util.statusBarHeight(this);
        LinearLayout layoutTitleContent = (LinearLayout) findViewById(R.id.layout_title_content);
        LinearLayout layoutTitleRoot = (LinearLayout) findViewById(R.id.layout_title_root);

        LinearLayout.LayoutParams layoutParamsTitleContent = (LinearLayout.LayoutParams) layoutTitleContent.getLayoutParams();
        layoutParamsTitleContent.height = titleHeight + statusBarHeight;
        layoutParamsTitleContent.topMargin = statusBarHeight;
        layoutTitleContent.setLayoutParams(layoutParamsTitleContent);

        LinearLayout.LayoutParams layoutParamsTitleRoot = (LinearLayout.LayoutParams) layoutTitleRoot.getLayoutParams();
        layoutParamsTitleRoot.height = layoutParamsTitleContent.height;
        layoutTitleRoot.setLayoutParams(layoutParamsTitleRoot);
    }

    /**
     * Deletes the stored words and empties the grid at once, without waiting for the next
     * resetEmptyView call.
     */
    public void removeRecentWords(View view) {
        ImSearchWordManager.clear("im_recent_words");
        mWordList.clear();
        mRecentWordAdapter.notifyDataSetChanged();
    }

    /**
     * ListView shows its empty view only while the adapter has no rows. This method chooses which
     * of the two views plays that part and hides the other.
     */
    private void resetEmptyView(boolean defaultEmpty) {
        if (defaultEmpty) {
            // Preferences are re-read each time, so a word saved by the last search action appears
            // here.
            List<String> list = ImSearchWordManager.readWords("im_recent_words");
            mWordList.clear();
            mWordList.addAll(list);
            mRecentWordAdapter.notifyDataSetChanged();

            mListView.setEmptyView(mRecentWordsView);
            mEmptyView.setVisibility(View.GONE);
        } else {
            mListView.setEmptyView(mEmptyView);
            mRecentWordsView.setVisibility(View.GONE);
        }
    }

    /**
     * Every editor action is consumed by returning true, but only IME_ACTION_SEARCH does anything.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            mKeyWord = mSearchKeyEdit.getText().toString();
            // A non-empty keyword hides the keyboard and searches with saving; an empty one only
            // shows a toast.
            if (mKeyWord.length() > 0) {
                Util.hideSoftIfPossible(mSearchKeyEdit);
                searchNow(true);
            } else {
                showToast("请输入关键字");
            }
        }
        return true;
    }

    private void searchNow(boolean save) {
        searchFromLocal(save);
    }

    /**
     * Rebuilds mValueList from parseMsg. Since parseMsg returns a list on every path, a search
     * with save true records the keyword even when nothing matches.
     */
    private void searchFromLocal(boolean save) {
        List<ContactFilter> list = parseMsg();
        mValueList.clear();
        if (list != null) {
            mValueList.addAll(list);
            if (save) {//保存最近写了的关键字
                ImSearchWordManager.saveWord(mKeyWord, "im_recent_words");
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * For each recent conversation of the current user, queries the messages containing mKeyWord,
     * with one ChatMessageDao call per conversation. Conversations with no hits are skipped, one
     * hit gives a single message row, and several hits give a "view more" row that holds all of
     * them. If any rows exist, a "消息" title row goes first. For example, 3, 0 and 1 hits in
     * conversations A, B and C yield [title, A "3条相关聊天记录", C's message].
     */
    private List<ContactFilter> parseMsg() {
        List<Friend> u_friends = FriendDao.getInstance().getNearlyFriendMsg(MyApplication.getInstance().getSkUserId());
        if (Util.isEmpty(u_friends)) {
            // No recent conversations means no rows and no title.
            return new ArrayList<>();
        }
        List<ContactFilter> result = new ArrayList<>();
        for (Friend friends : u_friends) {
            List<ChatMessage> imMsges = ChatMessageDao.getInstance().searchOneMessagesByWord(MyApplication.getInstance().getSkUserId(),
                    friends.getUserId(), mKeyWord);
            if (imMsges == null || imMsges.size() <= 0) {
                continue;
            }
            ContactFilter filter = new ContactFilter();
            if (imMsges.size() > 1) {
                filter.userId = friends.getUserId();
                filter.msgId = "";
                filter.roomFlag = friends.getRoomFlag();
                filter.type = "TYPE_VIEW_MORE";
                filter.name = friends.getNickName();
                filter.searchText = mKeyWord;
                filter.subName = imMsges.size() + "条相关聊天记录";
                // The full hit list travels in moreContact so that onItemClick can pass it to a
                // new instance of this activity.
                filter.moreContact = ContactFilter.chatMessageListToContactFilterList(friends, mKeyWord, imMsges);
            } else {
                ChatMessage msg = imMsges.get(0);
                filter = ContactFilter.chatMessageToContactFilter(friends, mKeyWord, msg);
            }
            result.add(filter);
        }

        if (Util.isEmpty(result)) {
            return new ArrayList<ContactFilter>();
        }

        ContactFilter titleMsgFilter = new ContactFilter();
        titleMsgFilter.type = "TYPE_TITLE_NAME";
        titleMsgFilter.name = "消息";
        // The title is added only after the loop, so it appears only when at least one
        // conversation matched.
        result.add(0, titleMsgFilter);
        return result;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.clear_btn) {
            // Clearing the text fires the watcher's empty branch, which restores the recent-words
            // view.
            mSearchKeyEdit.setText("");
        } else if (id == R.id.cancel_btn) {
            Util.hideSoftIfPossible(mSearchKeyEdit);
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Stored in a shared static before any navigation, even for rows that lead nowhere.
        BaseConfig.preTitle = "搜索";
        ContactFilter filter = (ContactFilter) parent.getItemAtPosition(position);
        // Title rows and any other types match no branch, so tapping them does nothing.
        if ("TYPE_VIEW_MORE".equals(filter.type)) {
            //进入全部展示界面
            ImSearchActivity.startActivity(this, true, mKeyWord, filter.moreContact);
        } else if ("TYPE_MESSAGE".equals(filter.type)) {
            //进聊天界面
            if (filter.roomFlag == 3) {
                //消息列表中的公告助理等
                if (TextUtils.equals(filter.userId, "TYPE_NOTIFICATION")) {
                    // For roomFlag 3 rows, userId holds a marker string that selects the ARouter
                    // path; a marker matching none of these branches opens nothing.
                    ARouter.getInstance().build("/notify/activity_notification").navigation(this);
                } else if (TextUtils.equals(filter.userId, "TYPE_NOTICE_LIST")) {
                    ARouter.getInstance().build("/notify/activity_notice_list").navigation(this);
                } else if (TextUtils.equals(filter.userId, "TYPE_ASSISTANT")) {
                    ARouter.getInstance().build("/contacts/gwy_activity_assistant").navigation(this);
                } else if (TextUtils.equals(filter.userId, "TYPE_NEED_DEAL_LIST")) {
                    //待办
                    ARouter.getInstance().build("/affairs/activity_need_deal_list").withString("back_title", "消息").navigation(this);
                } else if (TextUtils.equals(filter.userId, "TYPE_COMMAND_LIST")) {
                    ARouter.getInstance().build("/gwyattend/gwy_activity_my_command_list").navigation(this);
                }
            } else {
                Intent intent;
                // roomFlag 0 opens a one-to-one chat with the Friend loaded from the database. Any
                // other value except 3 opens a group chat by id and name.
                if (filter.roomFlag == 0) {
                    Friend friend = FriendDao.getInstance().getFriend(MyApplication.getInstance().getSkUserId(), filter.userId);
                    // 跳转单聊界面
                    intent = new Intent(this, ChatActivity.class);
                    intent.putExtra("friend", friend);
                } else {
                    // 跳转群聊界面
                    intent = new Intent(this, MucChatActivity.class);
                    intent.putExtra("userId", filter.userId);
                    intent.putExtra("nickName", filter.name);
                }
                // Both chat screens receive the search flag and the message's timeSend under
                // "jilu_id".
                intent.putExtra("isserch", true);
                intent.putExtra("jilu_id", filter.timeSend);
                startActivity(intent);
            }
        }
    }
}
