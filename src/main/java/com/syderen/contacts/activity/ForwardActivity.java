/*
 * Lets the user pick one or more chats (recent conversations, organisation groups, self-created
 * groups, external contacts or a search result) and then forwards a stored chat message, or
 * content shared from another app, to each pick. onCreate turns the launching intent into
 * mShareChatMessage plus mShareStreams. initView fetches the contact tree from the server and
 * reads recent conversations from the local database. Every selection path writes the picked bean
 * into selectSet and its key into userSelectedMap, which hasContainRoom and hasContainFriend use
 * to re-tick rows in the picker fragments. Confirming turns each pick into a Friend row and calls
 * sendOne, which shares (uploading files first), re-sends a stored message, or posts an
 * EventMoreSelected event.
 */
package com.syderen.contacts.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syderen.contacts.adapter.ContactPagerAdapter;
import com.syderen.contacts.bean.ContactBean;
import com.syderen.contacts.bean.ContactFilter;
import com.syderen.contacts.bean.ContactFriendBean;
import com.syderen.contacts.bean.ContactRoomBean;
import com.syderen.contacts.bean.ContactRoomUserBean;
import com.syderen.contacts.bean.MemberBean;
import com.syderen.contacts.fragment.ContactSelectCompanyFragment;
import com.syderen.contacts.fragment.ContactSelectFriendFragment;
import com.syderen.contacts.widget.PreviewSelectUserDialog;
import com.selmeria.bean.OrgInfoBean;
import com.selmeria.common.utils.FileUtils;
import com.selmeria.common.utils.LogUtils;
import com.selmeria.common.view.MyViewPager;
import com.selmeria.common.view.PagerSlidingTabStrip;
import com.selmeria.common.widget.IosAlertDialog;
import com.selmeria.http.GsonUtil;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.utils.LogX;
import com.selmeria.utils.MimeTypeUtils;
import com.selmeria.utils.ToastUtil;
import com.sk.weichat.MyApplication;
import com.sk.weichat.R;
import com.sk.weichat.Reporter;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.bean.UserStatus;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.broadcast.MsgBroadcast;
import com.sk.weichat.db.dao.ChatMessageDao;
import com.sk.weichat.db.dao.FriendDao;
import com.sk.weichat.helper.AmazonS3Utils;
import com.sk.weichat.helper.AvatarHelper;
import com.sk.weichat.helper.DialogHelper;
import com.sk.weichat.helper.UploadEngine;
import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.ui.base.CoreManager;
import com.sk.weichat.ui.message.EventMoreSelected;
import com.sk.weichat.util.TimeUtils;
import com.sk.weichat.view.HeadView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class ForwardActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code passed by gotoSearch; onActivityResult only reads "result_data" for this code.
     */
    private static final int REQUEST_SEARCH = 1000;
    private static final int REQUEST_FORWARD_FOR_MANY = 1010;
    private MyViewPager mViewPager;
    private PagerAdapter mAdapter;
    private PagerSlidingTabStrip mTabStrip;
    /**
     * Read from the "is_true" extra; sendOne uses it to choose between the share path and the
     * stored-message forward path.
     */
    private boolean forShare;
    /**
     * Together with messageId and the login user id, this locates the stored message in
     * ChatMessageDao, both for sendFileMessage and for filling mShareChatMessage when the intent
     * brought none.
     */
    String fromUserId;
    String messageId;
    FrameLayout layout_search;
    RelativeLayout rl_select_friend, rl_select_group, rl_bottom;
    ContactSelectCompanyFragment contactCompanyFragment, contactCompanyFragment2;
    ContactSelectFriendFragment contactFriendFragment, contactFriendFragment2;
    /**
     * When true, tapping a recent row toggles it in selectSet and the row checkboxes are visible;
     * when false, a tap opens a confirm dialog that sends to that row at once.
     */
    boolean isMultiSelect;// true 多选
    TextView tv_back, tv_right, tv_title, tv_select_count,  tv_submit;
    ListView list_view;
    LinearLayout ll_container, ll_body;
    /**
     * Holds the same keys as selectSet; every add and remove below touches both, so the fragments
     * can be re-ticked from this set alone.
     */
    HashSet<String> userSelectedMap = new HashSet<>();//userId
    /**
     * A key that is already present is replaced, so a chat picked both from search and from a list
     * is sent once. Recent-list rows put Friend objects here as well.
     */
    HashMap<String, Object> selectSet = new HashMap<>();//key userId/jid   value ContactRoomUserBean/ContactFriendBean/ContactRoomBean
    ChatMessage mShareChatMessage;
    /** The further streams of a share from another app, sent after mShareChatMessage. */
    List<ChatMessage> mShareStreams = new ArrayList<>();
    /**
     * From the "IS_MORE_SELECTED_INSTANT" extra; when true, sendFileMessage only posts an event
     * and finishes instead of sending anything itself.
     */
    private boolean isMoreSelected;  //是否多选全部
    /**
     * Passed unchanged into EventMoreSelected.
     */
    private boolean isSingleOrMerge;
    private String mLoginUserId;
    private String mLoginUserName;
    PreviewSelectUserDialog selectUserDialog;
    /**
     * Handed to every picker fragment. addMember and deleteMember keep selectSet and
     * userSelectedMap in step and write the plain total into the count label; singleMember only
     * shows a toast.
     */
    ContactSelectMemberActivity.CallBackMember mCallbackMember = new ContactSelectMemberActivity.CallBackMember() {
        @Override
        public void singleMember(Object object) {
            showToast("转发---单人");
        }

        @Override
        public void addMember(Object object) {
            // Users and friends are keyed by user id and rooms by jid. Any other type changes
            // nothing, but the label is still rewritten.
            if (object instanceof ContactRoomUserBean) {
                ContactRoomUserBean user = (ContactRoomUserBean) object;
                selectSet.put(user.getUserId(), object);
                userSelectedMap.add(user.getUserId());
            } else if (object instanceof ContactFriendBean) {
                ContactFriendBean friend = (ContactFriendBean) object;
                selectSet.put(friend.getUserId(), object);
                userSelectedMap.add(friend.getUserId());
            } else if (object instanceof ContactRoomBean) {
                ContactRoomBean room = (ContactRoomBean) object;
                selectSet.put(room.getJid(), object);
                userSelectedMap.add(room.getJid());
            }
            tv_select_count.setText("已选择：(" + selectSet.size() + ")");
        }

        @Override
        public void deleteMember(Object object) {
            if (object instanceof ContactRoomUserBean) {
                ContactRoomUserBean user = (ContactRoomUserBean) object;
                selectSet.remove(user.getUserId());
                userSelectedMap.remove(user.getUserId());
            } else if (object instanceof ContactFriendBean) {
                ContactFriendBean friend = (ContactFriendBean) object;
                selectSet.remove(friend.getUserId());
                userSelectedMap.remove(friend.getUserId());
            } else if (object instanceof MemberBean) {
                // MemberBean is keyed by its id field.
                MemberBean member = (MemberBean) object;
                selectSet.remove(member.id);
                userSelectedMap.remove(member.id);
            } else if (object instanceof ContactRoomBean) {
                ContactRoomBean roomBean = (ContactRoomBean) object;
                selectSet.remove(roomBean.getJid());
                userSelectedMap.remove(roomBean.getJid());
            }
            tv_select_count.setText("已选择：(" + selectSet.size() + ")");
        }
    };
    /**
     * Backing list of ConversationAdapter; the isChecked flag on each Friend is that row's tick
     * state.
     */
    List<Friend> loadedRecents = new ArrayList<>();
    /**
     * Set asynchronously by loadCompanies and null until that request succeeds; until then the
     * pickers open with no data pushed into them.
     */
    ContactBean mContactBean;
    ConversationAdapter mConversationAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gwy_activity_forward);
        mLoginUserId = coreManager.getSelf().getUserId();
        mLoginUserName = coreManager.getSelf().getNickName();
        fromUserId = getIntent().getStringExtra("fromUserId");
        messageId = getIntent().getStringExtra("messageId");
        forShare = getIntent().getBooleanExtra("is_true", false);
        // A parcelled "shareMsg" takes priority; EXTRA_TEXT is only used when it is absent.
        mShareChatMessage = getIntent().getParcelableExtra("shareMsg");
        // A share from another app (MainActivity.toForwardPage) brings its text as EXTRA_TEXT rather
        // than "shareMsg"; it goes out as a text message.
        if (mShareChatMessage == null && getIntent().getStringExtra(Intent.EXTRA_TEXT) != null) {
            mShareChatMessage = new ChatMessage();
            // Type 1 is the text case in share's switch, which is sent without any upload.
            mShareChatMessage.setType(1);
            mShareChatMessage.setContent(getIntent().getStringExtra(Intent.EXTRA_TEXT));
        }
        // A picture, video or file comes as EXTRA_STREAM (a list of them with SEND_MULTIPLE): each
        // goes as a message of type 2 (picture), 6 (video) or 9 (file), which share() uploads first.
        ArrayList<Uri> streams = new ArrayList<>();
        if (Intent.ACTION_SEND_MULTIPLE.equals(getIntent().getAction())) {
            // getParcelableArrayListExtra can give null, which is why the loop below tests streams
            // for null.
            streams = getIntent().getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        } else if (getIntent().getParcelableExtra(Intent.EXTRA_STREAM) != null) {
            streams.add(getIntent().getParcelableExtra(Intent.EXTRA_STREAM));
        }
        for (int i = 0; streams != null && i < streams.size(); i++) {
            String path = FileUtils.getRealPath(this, streams.get(i));
            // A Uri that cannot be resolved to a file path is skipped without notice.
            if (path == null) continue;
            String mime = MimeTypeUtils.getMimeType(new File(path));
            ChatMessage stream = new ChatMessage();
            // For example, "image/png" gives 2, "video/mp4" gives 6 and "application/pdf" gives 9.
            stream.setType(mime.startsWith("image/") ? 2 : mime.startsWith("video/") ? 6 : 9);
            stream.setContent("");
            stream.setFilePath(path);
            stream.setFileSize((int) new File(path).length());
            mShareStreams.add(stream);
        }
        // With three shared images and no text, the first image becomes mShareChatMessage and the
        // other two stay in mShareStreams; sendOne sends the main message first and then each
        // stream.
        if (mShareChatMessage == null && !mShareStreams.isEmpty()) mShareChatMessage = mShareStreams.remove(0);
        isMoreSelected = getIntent().getBooleanExtra("IS_MORE_SELECTED_INSTANT", false);
        isSingleOrMerge = getIntent().getBooleanExtra("IS_SINGLE_OR_MERGE", false);
        initView();
    }

    /**
     * Binds the views and starts in multi-select mode with the recent list (ll_body) shown and the
     * picker pager (ll_container) hidden.
     */
    private void initView() {
        //右上角
        tv_right = findViewById(R.id.tv_title_right);
        tv_right.setText("多选");
        tv_right.setOnClickListener(this);
        //标题
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("请选择多个聊天");
        // Set directly, without onRightClick, so the title and button texts above stay as written.
        isMultiSelect = true;
        tv_back = findViewById(R.id.tv_back);
        tv_back.setText("消息");
        tv_back.setOnClickListener(this);
        tv_select_count = findViewById(R.id.tv_select_count);
        tv_submit = findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);
        ll_body = findViewById(R.id.ll_body);
        ll_container = findViewById(R.id.ll_container);

        mViewPager = findViewById(R.id.view_pager);
        mViewPager.setNoScroll(false);
        mTabStrip = findViewById(R.id.tabs);
        rl_select_friend = findViewById(R.id.rl_select_friend);
        rl_select_friend.setOnClickListener(this);
        rl_select_group = findViewById(R.id.rl_select_group);
        rl_select_group.setOnClickListener(this);
        rl_bottom = findViewById(R.id.rl_bottom);
        rl_bottom.setOnClickListener(this);

        layout_search = findViewById(R.id.layout_search);
        // With focus disabled, the first tap on the search box fires onClick (which opens the
        // search screen) instead of taking focus.
        layout_search.setFocusable(false);
        layout_search.setFocusableInTouchMode(false);
        layout_search.setOnClickListener(this);
        list_view = findViewById(R.id.list_view);
        mConversationAdapter = new ConversationAdapter();
        list_view.setHeaderDividersEnabled(false);
        list_view.setFooterDividersEnabled(false);
        list_view.setAdapter(mConversationAdapter);
        // loadCompanies only starts a network request, while queryRecentContacts reads the
        // database and refreshes the list immediately.
        loadCompanies();
        queryRecentContacts();
    }

    /**
     * Copies the values in HashMap iteration order, so the preview and the "send to" text do not
     * follow the order in which chats were picked.
     */
    public ArrayList<Object> getSelectObjectList() {
        ArrayList<Object> mSelectObjectList = new ArrayList<>();
        for (String userId : selectSet.keySet()) {
            mSelectObjectList.add(selectSet.get(userId));
        }
        return mSelectObjectList;
    }

    /**
     * Posts a form with type "0", the org ids as a JSON array and the access token. When no self
     * status exists, it logs and sends no request. The response is only stored; fragments receive
     * it the next time showSelectFriend or showSelectGroup runs.
     */
    private void loadCompanies() {
        ArrayList<Object> orgIds = new ArrayList<>();
        orgIds.addAll(OrgInfoBean.getInstance().getOrgIds());
        Map<String, String> params = new HashMap<>();
        params.put("type", "0");
        // Gson serialises the list as a JSON array, for example ["a","b"].
        params.put("orgIds", GsonUtil.buildGson().toJson(orgIds));
        UserStatus model = CoreManager.getSelfStatus(this);
        if (model == null) {
            LogX.e("---loadCompanies access_token 无法获取---");
            return;
        }
        params.put("access_token", model.accessToken);
        RxCallback rxCallback = new RxCallback(this, false) {
            @Override
            public void onSuccess(RxResult rxResult) {
                LogUtils.d(TAG, rxResult.data);
                mContactBean = rxResult.getData(ContactBean.class);
            }

            @Override
            public void onError(int errCode, String error) {
                LogUtils.i(TAG, error);
            }
        };
        HttpManager.doPostForm("ideal-new-imapi/api/getContacts", params, rxCallback);
    }

    /**
     * Sets isChecked in place on every member of every room and returns the same list. Only member
     * rows are compared with userSelectedMap, not the room jids. When nothing is selected, the
     * list is returned with every flag left as it was.
     */
    public ArrayList<ContactRoomBean> hasContainRoom(ArrayList<ContactRoomBean> list) {
        if (list != null && userSelectedMap.size() > 0) {
            for (ContactRoomBean room : list) {
                List<ContactRoomUserBean> room_user_list = room.getUserList();
                for (ContactRoomUserBean u : room_user_list) {
                    if (userSelectedMap.contains(u.getUserId())) {
                        u.isChecked = true;
                    } else {
                        u.isChecked = false;
                    }
                }
            }
        }
        return list;
    }

    /**
     * Same in-place pass as hasContainRoom, but over friend rows. With an empty selection it
     * leaves the flags untouched.
     */
    public ArrayList<ContactFriendBean> hasContainFriend(ArrayList<ContactFriendBean> list) {
        if (list != null && userSelectedMap.size() > 0) {
            for (ContactFriendBean friend : list) {
                if (userSelectedMap.contains(friend.getUserId())) {
                    friend.isChecked = true;
                } else {
                    friend.isChecked = false;
                }
            }
        }
        return list;
    }

    /**
     * Company fragments are created once and reused, while the friend fragments are rebuilt on
     * every call. Each call rebinds the callback, re-pushes the lists with current ticks, builds
     * three tabs and swaps the recent list for the pager.
     */
    public void showSelectFriend() {
        if (contactCompanyFragment == null) {
            contactCompanyFragment = new ContactSelectCompanyFragment(false, true);
        }
        if (contactCompanyFragment2 == null) {
            contactCompanyFragment2 = new ContactSelectCompanyFragment(false, true);
        }
        // Runs even for reused fragments, since showSelectGroup may have created them with the
        // opposite flags.
        contactCompanyFragment.setShowCheckBox(false, true);
        contactCompanyFragment2.setShowCheckBox(false, true);
        contactFriendFragment = new ContactSelectFriendFragment(true);
        contactFriendFragment2 = new ContactSelectFriendFragment(true);
        contactCompanyFragment.setCallBackMember(mCallbackMember);
        contactCompanyFragment2.setCallBackMember(mCallbackMember);
        contactFriendFragment.setCallBackMember(mCallbackMember);
        contactFriendFragment2.setCallBackMember(mCallbackMember);
        // Without the contact response the fragments keep whatever they last showed.
        if (mContactBean != null) {
            contactCompanyFragment.update(hasContainRoom(mContactBean.getOrgRoomList()));
            contactCompanyFragment2.update(hasContainRoom(mContactBean.getPrivateRoomList()));
            contactFriendFragment.update(hasContainFriend(mContactBean.getFrequentlyContactsList()));
            contactFriendFragment2.update(new ArrayList<ContactFriendBean>());
        }
        ArrayList<String> titles = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();
        titles.add("组织群");
        fragmentList.add(contactCompanyFragment);
        titles.add("自建群");
        fragmentList.add(contactCompanyFragment2);
        titles.add("外部联系人");
        fragmentList.add(contactFriendFragment2);
        // A new adapter is built on every call, so the tab set always matches the mode just
        // chosen.
        mAdapter = new ContactPagerAdapter(getSupportFragmentManager(), titles, fragmentList);
        mViewPager.setAdapter(mAdapter);
        mTabStrip.setViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
        ll_body.setVisibility(View.GONE);
        ll_container.setVisibility(View.VISIBLE);

    }

    /**
     * Group-only counterpart of showSelectFriend: the same reuse of the company fragments, the
     * opposite checkbox flags and only two tabs.
     */
    public void showSelectGroup() {
        if (contactCompanyFragment == null) {
            contactCompanyFragment = new ContactSelectCompanyFragment(true, false);
        }
        if (contactCompanyFragment2 == null) {
            contactCompanyFragment2 = new ContactSelectCompanyFragment(true, false);
        }
        contactCompanyFragment.setShowCheckBox(true, false);
        contactCompanyFragment2.setShowCheckBox(true, false);
        contactCompanyFragment.setCallBackMember(mCallbackMember);
        contactCompanyFragment2.setCallBackMember(mCallbackMember);
        if (mContactBean != null) {
            contactCompanyFragment.update(hasContainRoom(mContactBean.getOrgRoomList()));
            contactCompanyFragment2.update(hasContainRoom(mContactBean.getPrivateRoomList()));
        }
        ArrayList<String> titles = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();
        titles.add("组织群");
        fragmentList.add(contactCompanyFragment);
        titles.add("自建群");
        fragmentList.add(contactCompanyFragment2);
        mAdapter = new ContactPagerAdapter(getSupportFragmentManager(), titles, fragmentList);
        mViewPager.setAdapter(mAdapter);
        mTabStrip.setViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
        ll_body.setVisibility(View.GONE);
        ll_container.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces loadedRecents with the DAO's recent-conversation list for the logged-in user,
     * removes the listed system accounts and redraws the list.
     */
    private void queryRecentContacts() {
        loadedRecents = FriendDao.getInstance().getNearlyFriendMsg(coreManager.getSelf().getUserId());
        if (loadedRecents != null && loadedRecents.size() > 0) {
            List<Friend> removeList = new ArrayList<>();
            for (int i = 0; i < loadedRecents.size(); i++) {
                Friend bean = loadedRecents.get(i);
                if (bean != null) {
                    String account = bean.getUserId();
                    if (!TextUtils.isEmpty(account)) {
                        // system accounts are not forward targets
                        if (account.equals("10001") ||
                                account.equals("1100") ||
                                account.equals("TYPE_ASSISTANT") ||
                                account.equals("TYPE_NEED_DEAL_LIST") ||
                                account.equals("TYPE_NOTICE_LIST") ||
                                account.equals("TYPE_NOTIFICATION") ||
                                account.equals("TYPE_METTING_LIST") ||
                                account.equals("TYPE_TASK_LIST") ||
                                account.equals("TYPE_COMMAND_LIST")) {
                            removeList.add(bean);
                        }
                    }
                }
            }
            // Matches are collected first and removed after the loop, because removing while
            // indexing forward would skip the element after each removal.
            loadedRecents.removeAll(removeList);
        }
        mConversationAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_title_right) {
            onRightClick();
        } else if (viewId == R.id.tv_back) {
            // When the picker pager is open, back returns to the recent list; only from the recent
            // list does it close the activity.
            if (ll_body.getVisibility() == View.GONE || ll_container.getVisibility() == View.VISIBLE) {
                //回到初始化状态
                ll_body.setVisibility(View.VISIBLE);
                ll_container.setVisibility(View.GONE);
            } else {
                finish();
            }
        } else if (viewId == R.id.tv_submit) {
            selectOkList();
        } else if (viewId == R.id.rl_select_friend) {
            showSelectFriend();
        } else if (viewId == R.id.rl_select_group) {
            showSelectGroup();
        } else if (viewId == R.id.rl_bottom) {
            showPreviewDialog();
        } else if (viewId == R.id.layout_search) {
            gotoSearch();
        }
    }

    private void gotoSearch() {
        // Opens the search screen for a result under REQUEST_SEARCH; the pick comes back through
        // onActivityResult.
        ARouter.getInstance()
                .build("/contacts/activity_contact_search")
                .withInt("select_type", 2)
                .navigation(this, REQUEST_SEARCH);
    }

    /**
     * 多选单选切换
     */
    public void onRightClick() {
        // Flips the mode and shows the bottom bar (which opens the preview) only in multi-select
        // mode. The recent rows pick up the new mode when they are next redrawn.
        isMultiSelect = !isMultiSelect;
        if (isMultiSelect) {
            tv_right.setText("单选");
            tv_title.setText("请选择单个聊天");
        } else {
            tv_right.setText("多选");
            tv_title.setText("请选择多个聊天");
        }
        rl_bottom.setVisibility(isMultiSelect ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds a new dialog on every open from a snapshot of the selection. A delete removes the
     * entry from both sets, clears its tick in the recent list and re-pushes lists into any
     * fragments already created, so every view agrees.
     */
    protected void showPreviewDialog() {
        selectUserDialog = new PreviewSelectUserDialog(this);
        selectUserDialog.setListView(getSelectObjectList());
        selectUserDialog.setListViewOnItemClick(new PreviewSelectUserDialog.OnDialogClickListener() {
            @Override
            public void onDeleteClick(Dialog dialog, Object object) {
                // Stays empty for an unknown type, and then the recent-list loop is skipped.
                String userId = "";
                if (object instanceof ContactRoomUserBean) {
                    ContactRoomUserBean user = (ContactRoomUserBean) object;
                    userId = user.getUserId();
                    selectSet.remove(user.getUserId());
                    userSelectedMap.remove(user.getUserId());
                } else if (object instanceof ContactFriendBean) {
                    ContactFriendBean friend = (ContactFriendBean) object;
                    userId = friend.getUserId();
                    selectSet.remove(friend.getUserId());
                    userSelectedMap.remove(friend.getUserId());
                } else if (object instanceof MemberBean) {
                    MemberBean member = (MemberBean) object;
                    userId = member.id;
                    selectSet.remove(member.id);
                    userSelectedMap.remove(member.id);
                } else if (object instanceof ContactRoomBean) {
                    ContactRoomBean roomBean = (ContactRoomBean) object;
                    userId = roomBean.getJid();
                    selectSet.remove(roomBean.getJid());
                    userSelectedMap.remove(roomBean.getJid());
                } else if (object instanceof Friend) {
                    Friend friend = (Friend) object;
                    userId = friend.getUserId();
                    selectSet.remove(friend.getUserId());
                    userSelectedMap.remove(friend.getUserId());
                }
                tv_select_count.setText("已选择：(" + selectSet.size() + ")");

                //最近联系人中清除掉
                if (!TextUtils.isEmpty(userId)) {
                    for (Friend friend : loadedRecents) {
                        if (userId.equals(friend.getUserId())) {
                            friend.isChecked = false;
                        }
                    }
                }
                //通讯录中清除掉
                if (mContactBean != null) {
                    if (contactCompanyFragment != null) {
                        contactCompanyFragment.update(hasContainRoom(mContactBean.getOrgRoomList()));
                    }
                    if (contactCompanyFragment2 != null) {
                        contactCompanyFragment2.update(hasContainRoom(mContactBean.getPrivateRoomList()));
                    }
                    if (contactFriendFragment != null) {
                        contactFriendFragment.update(hasContainFriend(mContactBean.getFrequentlyContactsList()));
                    }
                    if (contactFriendFragment2 != null) {
                        contactFriendFragment2.update(new ArrayList<ContactFriendBean>());
                    }
                }
                mConversationAdapter.notifyDataSetChanged();
            }

            @Override
            public void onDialogClick(Dialog dialog, int position) {

            }
        });
        selectUserDialog.show();
        // Copies the current count label into the dialog title; while the dialog is open,
        // updateBottomView keeps it current.
        selectUserDialog.setTitleTv(tv_select_count.getText().toString());
    }

    //更新已选人数/群数及预览框标题
    protected void updateBottomView() {
        // Only recent-row toggles call this; the other paths write the plain total. Example: three
        // entries, one of them a ContactRoomBean, give roomCount 1 and personCount 2, which is
        // shown as "(2人,1群)".
        int size = selectSet.size();
        int roomCount = 0;
        for (String userId : selectSet.keySet()) {
            if (selectSet.get(userId) instanceof ContactRoomBean) {
                roomCount += 1;
            }
        }
        // Every value that is not a ContactRoomBean counts as a person, including Friend rows from
        // the recent list.
        int personCount = size - roomCount;
        String titleStr;
        if (roomCount == 0) {
            titleStr = "已选择：(" + personCount + "人)";
        } else if (personCount == 0) {
            titleStr = "已选择：(" + roomCount + "群)";
        } else {
            titleStr = "已选择：(" + personCount + "人," + roomCount + "群)";
        }
        tv_select_count.setText(titleStr);
        if (selectUserDialog != null && selectUserDialog.isShowing()) {
            selectUserDialog.setTitleTv(titleStr);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled searches change nothing, and when RESULT_OK arrives, data is assumed to be
        // non-null.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_SEARCH) {
            ContactFilter result = data.getParcelableExtra("result_data");
            if (result != null) {
                if (result.roomFlag != 0) {
                    ContactRoomBean roomBean = new ContactRoomBean();
                    roomBean.setJid(result.userId);
                    roomBean.setName(result.name);
                    // Search flag 1 is stored as category 0 and any other non-zero flag is kept as
                    // the category. selectOkList maps category 0 back, so flag 1 gives category 0
                    // and then flag 1, while flag 2 stays 2.
                    if (result.roomFlag == 1) {
                        roomBean.setCategory(0);
                    } else {
                        roomBean.setCategory(result.roomFlag);
                    }
                    // No row is ticked here, but the entry in userSelectedMap makes the next
                    // hasContainRoom or hasContainFriend pass tick it.
                    selectSet.put(result.userId, roomBean);
                    userSelectedMap.add(result.userId);
                } else {
                    ContactFriendBean friend = new ContactFriendBean();
                    friend.setUserId(result.userId);
                    friend.setUserName(result.name);
                    selectSet.put(result.userId, friend);
                    userSelectedMap.add(result.userId);
                }
                tv_select_count.setText("已选择：(" + selectSet.size() + ")");
            }
        }
    }

    /**
     * Lists the picked names in a confirm dialog and stops with a toast if nothing is picked. On
     * confirm, each Friend row goes straight to sendOne, and every other bean becomes a saved
     * Friend row first. The activity finishes after the loop.
     */
    protected void selectOkList() {
        StringBuilder stringBuilder = new StringBuilder("发送给：");
        ArrayList<Object> selectedList = getSelectObjectList();
        int size = selectedList.size();
        if (size == 0) {
            showToast("已选择 " + size + " 个聊天");
            return;
        }
        for (int i = 0; i < size; i++) {
            Object object = selectedList.get(i);
            // An unrecognised type adds an empty name, which is still separated by a comma.
            String name = "";
            if (object instanceof ContactFriendBean) {
                ContactFriendBean friend = (ContactFriendBean) object;
                name = friend.getUserName();
            } else if (object instanceof ContactRoomBean) {
                ContactRoomBean roomBean = (ContactRoomBean) object;
                name = roomBean.getName();
            } else if (object instanceof ContactRoomUserBean) {
                ContactRoomUserBean user = (ContactRoomUserBean) object;
                name = user.getNickname();
            } else if (object instanceof Friend) {
                Friend friend = (Friend) object;
                name = friend.getNickName();
            }
            stringBuilder.append(name);
            // Names are joined without a trailing comma, for example "发送给：A,B,C".
            if (i != size - 1) {
                stringBuilder.append(",");
            }
        }
        IosAlertDialog dialog = new IosAlertDialog(this, stringBuilder.toString(), true, true, new IosAlertDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClickListener(Dialog dialog) {
                dialog.dismiss();
                for (Object object : selectedList) {
                    String userId = "";
                    String name = "";
                    int roomFlag = 0;
                    if (object instanceof Friend) {
                        sendOne((Friend) object);
                        continue;
                    } else if (object instanceof ContactFriendBean) {
                        ContactFriendBean friend = (ContactFriendBean) object;
                        userId = friend.getUserId();
                        name = friend.getUserName();
                    } else if (object instanceof ContactRoomBean) {
                        ContactRoomBean roomBean = (ContactRoomBean) object;
                        userId = roomBean.getJid();
                        name = roomBean.getName();
                        // Category 0 is a plain group (a searched roomFlag 1 is kept as category
                        // 0), so it goes back to roomFlag 1 and the room is still sent to as a group.
                        roomFlag = roomBean.getCategory() == 0 ? 1 : roomBean.getCategory();
                    } else if (object instanceof ContactRoomUserBean) {
                        ContactRoomUserBean user = (ContactRoomUserBean) object;
                        userId = user.getUserId();
                        name = user.getNickname();
                    }

                    // Only the first target performs the lookup; once mShareChatMessage is set,
                    // the remaining targets reuse it.
                    if (mShareChatMessage == null && !TextUtils.isEmpty(messageId)) {
                        mShareChatMessage = ChatMessageDao.getInstance().findMsgById(mLoginUserId, fromUserId, messageId);
                    }
                    // An existing row is reused so fields not set below keep their stored values;
                    // a new row starts empty.
                    Friend friend = FriendDao.getInstance().getFriend(mLoginUserId, userId);
                    if (friend == null) {
                        friend = new Friend();
                    }
                    friend.setUserId(userId);
                    friend.setNickName(name);
                    friend.setType(2);
                    friend.setOwnerId(mLoginUserId);
                    if (mShareChatMessage != null) {
                        // Gives the conversation row the forwarded message's content and send
                        // time.
                        friend.setContent(mShareChatMessage.getContent());
                        friend.setTimeSend(mShareChatMessage.getTimeSend());
                    }
                    friend.setRoomFlag(roomFlag);
                    // Saved before sending, so the local conversation row exists when the message
                    // goes out.
                    FriendDao.getInstance().createOrUpdateFriend(friend);
                    sendOne(friend);
                }
                //发送给多人
                ForwardActivity.this.finish();
            }
        });
        dialog.setCancelable(true);
        dialog.show();
    }

    //发送给一个人
    public void selectOkSingle(final Friend friend) {
        String name = friend.getNickName();
        IosAlertDialog dialog;
        dialog = new IosAlertDialog(ForwardActivity.this, "发送给：" + name, true, true, new IosAlertDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClickListener(Dialog dialog) {
                dialog.dismiss();
                sendOne(friend);
            }
        });
        dialog.setCancelable(true);
        dialog.show();
    }

    //发送给一个人,可以是人也可以是群
    private void sendOne(Friend friend) {
        // A null target is logged and ignored.
        if (friend == null) {
            LogX.e("sendOne 数据异常");
            return;
        }
        //1、分享
        if (forShare) {
            share(friend);
            // share always reads the mShareChatMessage field, so each stream is swapped in for its
            // own call. The first message is then put back so the next target starts again from
            // the main message.
            ChatMessage first = mShareChatMessage;
            for (ChatMessage stream : mShareStreams) {
                mShareChatMessage = stream;
                share(friend);
            }
            mShareChatMessage = first;
        } else {//2、消息/文件转发
            sendFileMessage(friend);
        }
    }

    // share
    public void share(final Friend finalFriend) {
        // Share path only. mShareChatMessage must not be null here: it comes from the "shareMsg"
        // extra, a share's text or stream, or from the lookup by messageId in selectOkList. The
        // clone flag is whether the target is a group (roomFlag != 0).
        final ChatMessage chatMessage = mShareChatMessage.clone(finalFriend.getRoomFlag() != 0);
        if (finalFriend.getRoomFlag() != 0) {
            // roomTalkTime is compared in seconds; for example, a value of now plus 600 blocks the
            // forward for another ten minutes.
            if (finalFriend.getRoomTalkTime() > System.currentTimeMillis() / 1000) {
                DialogHelper.tip(mContext, getString(R.string.tip_forward_ban));
                return;
            }
            // Each group status checked here shows its own tip resource and sends nothing.
            if (finalFriend.getGroupStatus() == 1) {
                DialogHelper.tip(mContext, getString(R.string.tip_forward_kick));
                return;
            }
            if (finalFriend.getGroupStatus() == 2) {
                DialogHelper.tip(mContext, getString(R.string.tip_forward_disbanded));
                return;
            }
            if (finalFriend.getGroupStatus() == 3) {
                DialogHelper.tip(mContext, getString(R.string.tip_group_disable_by_service));
                return;
            }
        }
        chatMessage.setMySend(true);
        chatMessage.setFromUserId(coreManager.getSelf().getUserId());
        chatMessage.setFromUserName(coreManager.getSelf().getNickName());
        chatMessage.setToUserId(finalFriend.getUserId());
        // The packet id is a random UUID with its dashes removed, which leaves 32 hex characters.
        chatMessage.setPacketId(UUID.randomUUID().toString().replaceAll("-", ""));
        chatMessage.setTimeSend(TimeUtils.sk_time_current_time());
        //fromOrgIds 代表自己的组织ids
        chatMessage.setFromOrgIds(GsonUtil.buildGson().toJson(OrgInfoBean.getInstance().getBlocOrgIds()));
        switch (chatMessage.getType()) {
            case 2:
            case 6:
            case 9:
                // A file already marked uploaded is sent at once. Otherwise it is uploaded first
                // and the message returned by onSuccess is the one sent.
                if (chatMessage.isUpload()) {
                    sendMessage(finalFriend, chatMessage);
                } else {
                    AmazonS3Utils.upload(getApplicationContext(), coreManager.getSelf().getUserId(), finalFriend.getUserId(), chatMessage,
                            new UploadEngine.ImFileUploadResponse() {
                                @Override
                                public void onSuccess(String fileUrl, ChatMessage compressedChatMessage) {
                                    sendMessage(finalFriend, compressedChatMessage);
                                }

                                @Override
                                public void onFailure(String msg, ChatMessage message) {
                                    ToastUtil.showToast(ForwardActivity.this, getString(R.string.upload_failed));
                                    // The failure is recorded as state 2, both on the clone and in
                                    // the database, only when the failed message has the clone's
                                    // id.
                                    if (message.get_id() == chatMessage.get_id()) {
                                        chatMessage.setMessageState(2);
                                        ChatMessageDao.getInstance().updateMessageSendState(mLoginUserId, finalFriend.getUserId(), message.get_id(), 2);
                                    }
                                }
                            });
                }
                break;
            case 1:
                sendMessage(finalFriend, chatMessage);
                break;
            default:
                // Any other type reaches Reporter.unreachable and nothing is sent.
                Reporter.unreachable(null);
        }
    }

    // 发送消息
    private void sendMessage(Friend friend, ChatMessage message) {
        if (friend.getRoomFlag() == 0) {
            coreManager.sendChatMessage(friend.getUserId(), message);
        } else {
            coreManager.sendMucChatMessage(friend.getUserId(), message);
        }
        ChatMessageDao.getInstance().saveNewSingleChatMessage(coreManager.getSelf().getUserId(), friend.getUserId(), message);
        MsgBroadcast.broadcastMsgUiUpdate(MyApplication.getApplication());
        //发送在最后
        Class<?> myConversationActivityClass = null;
        try {
            // The class is looked up by name; if it is missing, the stack trace is printed and the
            // activity still finishes.
            myConversationActivityClass = Class.forName("com.selmeria.entry.MainActivity");
            Intent intentConversation = new Intent(mContext, myConversationActivityClass);
            startActivity(intentConversation);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        finish();
    }

    /**
     * In many-selected mode it only posts the target id, isSingleOrMerge and whether the target is
     * a group, then finishes. Otherwise, with a messageId, the stored message is re-sent after a
     * one-second delay. With neither, nothing is sent.
     */
    private void sendFileMessage(Friend friend) {
        if (isMoreSelected) {
            EventBus.getDefault().post(new EventMoreSelected(friend.getUserId(), isSingleOrMerge, friend.getRoomFlag() != 0));
            finish();
        } else {
            if (!TextUtils.isEmpty(messageId)) {
                // Handler() binds to the looper of the calling thread, so the runnable runs on
                // that thread after the delay.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // Reloaded for each target, so every target gets its own object with its
                        // own packet id.
                        ChatMessage message = ChatMessageDao.getInstance().findMsgById(mLoginUserId, fromUserId, messageId);

                        message.setFromUserId(mLoginUserId);
                        message.setFromUserName(mLoginUserName);
                        message.setToUserId(friend.getUserId());
                        message.toUserName = friend.getNickName();
                        // Marked as uploaded and unencrypted, with a new time and packet id, so it
                        // is sent as a fresh message from the logged-in user without uploading the
                        // file again.
                        message.setUpload(true);
                        message.setMySend(true);
                        message.setReSendCount(5);
                        message.setSendRead(false);
                        message.setIsEncrypt(0);
                        message.setDoubleTimeSend(TimeUtils.sk_time_current_time_double());
                        message.setPacketId(UUID.randomUUID().toString().replaceAll("-", ""));
                        message.setFromOrgIds(GsonUtil.buildGson().toJson(OrgInfoBean.getInstance().getBlocOrgIds()));
                        if (friend.getRoomFlag() == 0) {
                            coreManager.sendChatMessage(friend.getUserId(), message);
                        } else {
                            coreManager.sendMucChatMessage(friend.getUserId(), message);
                        }
                        ChatMessageDao.getInstance().saveNewSingleChatMessage(mLoginUserId, friend.getUserId(), message);
                        MsgBroadcast.broadcastMsgUiUpdate(MyApplication.getApplication());
                    }
                }, 1000);
            }
        }
    }

    /**
     * Type 0 looks in friendIds and every other type in roomIds; for example, type 1 with id "r1"
     * is true only if roomIds contains "r1".
     */
    public static boolean isChecked(Set<String> friendIds, Set<String> roomIds, int type, String id) {
        if (type == 0) {
            return friendIds.contains(id);
        } else
            return roomIds.contains(id);
    }

    /**
     * Lists loadedRecents with avatar, name and tick; every row reports item id 0.
     */
    private class ConversationAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return loadedRecents.size();
        }

        @Override
        public Friend getItem(int position) {
            return loadedRecents.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;
            // Rows are inflated once and then reused, with the holder stored in the view tag.
            if (convertView == null) {
                convertView = View.inflate(ForwardActivity.this, R.layout.gwy_item_forward_member, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            final Friend recentContact = getItem(position);
            if (recentContact.getRoomFlag() == 0) {
                AvatarHelper.getInstance().displayAvatar(recentContact.getUserId(), viewHolder.avatar);
                viewHolder.name.setText(recentContact.getNickName());
            } else {
                AvatarHelper.getInstance().displayAvatar(recentContact.getUserId(), viewHolder.avatar);
                viewHolder.name.setText(recentContact.getNickName());
            }
            // The tick comes from Friend.isChecked, and the checkbox is only visible in
            // multi-select mode.
            viewHolder.selectCheckBox.setChecked(recentContact.isChecked);
            viewHolder.selectCheckBox.setVisibility(isMultiSelect ? View.VISIBLE : View.GONE);
            // The listener is rebound on every bind because a reused row may now show a different
            // contact.
            viewHolder.ll_body.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectSet != null) {
                        // Multi-select toggles the row in both sets, updates the count label and
                        // redraws; single-select opens the confirm dialog for this row.
                        if (isMultiSelect) {
                            recentContact.isChecked = !recentContact.isChecked;
                            if (recentContact.isChecked) {
                                selectSet.put(recentContact.getUserId(), recentContact);
                                userSelectedMap.add(recentContact.getUserId());
                            } else {
                                selectSet.remove(recentContact.getUserId());
                                userSelectedMap.remove(recentContact.getUserId());
                            }
                            updateBottomView();
                            notifyDataSetChanged();
                        } else {
                            selectOkSingle(recentContact);
                        }
                    }
                }
            });

            return convertView;
        }

        /**
         * Caches the four child views so getView does not look them up on every bind.
         */
        class ViewHolder {
            HeadView avatar;
            TextView name;
            CheckBox selectCheckBox;
            LinearLayout ll_body;

            public ViewHolder(View view) {
                avatar = (HeadView) view.findViewById(R.id.avatar);
                name = (TextView) view.findViewById(R.id.name);
                selectCheckBox = (CheckBox) view.findViewById(R.id.select_checkbox);
                ll_body = view.findViewById(R.id.ll_body);
            }
        }
    }

}
