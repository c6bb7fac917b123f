/*
 * Lets the user pick people from internal and external member lists supplied by the caller, then
 * passes the picks on according to the launch TYPE. onCreate seeds the selection from LIST_DATA,
 * marks the matching members as checked and builds one group per list. The expandable list draws
 * these groups through listDataShow. Checking a member stores it in selectSet under its user id.
 * The search field filters listDataShow by name and leaves the selection unchanged. On submit, the
 * selected members are returned to the caller, handed to a room-creation screen or invited into a
 * room.
 */
package com.syderen.contacts.fragment.outreach;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syderen.contacts.adapter.OutReachSelectRoomAdapter;
import com.syderen.contacts.bean.ContactFilter;
import com.syderen.contacts.bean.ContactFriendBean;
import com.syderen.contacts.bean.ContactRoomBean;
import com.syderen.contacts.bean.OutReachGroupBean;
import com.syderen.contacts.bean.OutreachMembersBean;
import com.sk.weichat.IMsdkMain;
import com.sk.weichat.R;
import com.sk.weichat.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class OutReachSelectMemberActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gwy_activity_out_reach_select_member);
        mSkUserId = coreManager.getSelf().getUserId();

        Intent intent = getIntent();
        selectType = intent.getIntExtra(TYPE, 0);
        roomId = intent.getStringExtra(ROOM_ID);
        postId = intent.getStringExtra("postId");
        extcontactLibId = intent.getStringExtra("extcontactLibId");
        // Each of the three lists may be absent. A missing inner or outer list simply produces no
        // group.
        ArrayList<OutreachMembersBean> selectMemberList = intent.getParcelableArrayListExtra(LIST_DATA);
        ArrayList<OutreachMembersBean> innerList = intent.getParcelableArrayListExtra("inside_list");
        ArrayList<OutreachMembersBean> outList = intent.getParcelableArrayListExtra("outside_list");

        // Preselected members go both into the id set used for checkmarks and into the map that
        // submit returns. If a user id appears twice, the later bean replaces the earlier one in
        // the map.
        if (selectMemberList != null) {
            for (OutreachMembersBean bean : selectMemberList) {
                userSelectedMap.add(bean.getSkUserId());
                selectSet.put(bean.getSkUserId(), bean);
            }
        }
        if (innerList != null) {
            // Must run after the preselection loop above, because it marks members by looking them
            // up in userSelectedMap.
            hasContainFriend(innerList);
            OutReachGroupBean groupBean = new OutReachGroupBean("内部人员", 1, innerList);
            listDatas.add(groupBean);
        }
        if (outList != null) {
            hasContainFriend(outList);
            OutReachGroupBean groupBean = new OutReachGroupBean("外部人员", 2, outList);
            listDatas.add(groupBean);
        }

        // listDatas keeps the full groups. listDataShow is what the adapter draws, and the search
        // replaces its contents.
        listDataShow.addAll(listDatas);

        // Forwarding is the only mode that hides checkboxes. In that mode a child click shows a
        // toast instead of changing the selection.
        if (selectType == TYPE_FORWARD) {
            showCheckBox = false;
        } else {
            showCheckBox = true;
        }

        initViews();
    }

    public static final int TYPE_CREATE_ROOM = 1; // 直接创建房间，再邀请朋友
    public static final int TYPE_SELECT = 2; // 选择后返回结果
    public static final int TYPE_FORWARD = 3; // 转发
    public static final int TYPE_ROOM_ADD = 4; // 房间邀请好友
    public static final int TYPE_SELECT_FRIEND = 5; // 选择好友
    public static final String TYPE = "TYPE";
    public static final String ROOM_ID = "ROOM_ID";
    public static final String LIST_DATA = "list_data";
    private static final String TAG = "OutReachSelectMemberActivity";

    /**
     * Ids of entries that start selected, plus ids added from the contact search. It is read only
     * when groups are built, to set each member's checked flag.
     */
    HashSet<String> userSelectedMap = new HashSet<>(); // 选中的好友，用于显示已选好友的样式
    /**
     * The actual selection, keyed by user id or room jid. Its size drives the counter, and the
     * member beans in it are what submit returns.
     */
    HashMap<String, Object> selectSet = new HashMap<>(); // 选中的好友集合 key = friendId，好友信息、群
    int selectType;
    String roomId;
    String postId;
    String extcontactLibId;

    ExpandableListView list_view;
    EditText search_et;
    TextView tv_submit;
    OutReachSelectRoomAdapter mAdapter;

    TextView tv_select_count;
    boolean showCheckBox;
    String mSkUserId;
    ArrayList<OutReachGroupBean> listDatas = new ArrayList<>();
    ArrayList<OutReachGroupBean> listDataShow = new ArrayList<>();

    private static final int REQUEST_SEARCH = 1000;

    private void initViews() {
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        list_view = (ExpandableListView) findViewById(R.id.list_view);
        search_et = (EditText) findViewById(R.id.search_et);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_select_count = (TextView) findViewById(R.id.tv_select_count);
        tv_submit.setOnClickListener(this);

        mAdapter = new OutReachSelectRoomAdapter(this, listDataShow, showCheckBox, new OutReachSelectRoomAdapter.CallBack() {
            @Override
            public void onChildClick(int groupPosition, int childPosition) {
                // The positions index listDataShow, so while a search is active they refer to the
                // filtered groups.
                OutReachGroupBean groupBean = listDataShow.get(groupPosition);
                OutreachMembersBean memberBean = groupBean.getUserList().get(childPosition);
                if (showCheckBox) {
                    // The member's isChecked flag, as it stands when the adapter calls back,
                    // decides whether the member is added to or removed from selectSet.
                    if (memberBean.isChecked) {
                        selectSet.put(memberBean.getSkUserId(), memberBean);
                    } else {
                        selectSet.remove(memberBean.getSkUserId());
                    }
                } else {
                    showToast("单选");
                }
                tv_select_count.setText("已选择：(" + selectSet.size() + ")");
            }

            @Override
            public void onGroupClick(int groupPosition) {

            }


        });
        list_view.setAdapter(mAdapter);

        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every group is kept even when none of its members match, so searching for an
                // absent name still shows both group headers with no children. Matching is a
                // case-sensitive substring test on the name, and members without a name never
                // match. The filtered groups reuse the same member objects, so checked flags
                // survive across searches.
                listDataShow.clear();
                String keyword = s.toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    listDataShow.addAll(listDatas);
                    mAdapter.setData(listDataShow);
                } else {
                    for (int i = 0; i < listDatas.size(); i++) {
                        OutReachGroupBean groupBean = listDatas.get(i);
                        ArrayList<OutreachMembersBean> childs = new ArrayList<>();
                        for (int j = 0; j < groupBean.getUserList().size(); j++) {
                            OutreachMembersBean bean = groupBean.getUserList().get(j);
                            String name = bean.getName();
                            if (!TextUtils.isEmpty(name) && name.contains(keyword)) {
                                childs.add(bean);
                            }
                        }

                        OutReachGroupBean groupBean1 = new OutReachGroupBean(groupBean.getName(), groupBean.getType(), childs);
                        listDataShow.add(groupBean1);
                    }
                    mAdapter.setData(listDataShow);
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.layout_search) {
            ARouter.getInstance().build("/contacts/activity_contact_search").withInt("select_type", 1).navigation(this, REQUEST_SEARCH);
        } else if (i == R.id.tv_submit) {
            if (selectSet == null || selectSet.isEmpty()) {
                showToast("未选择");
                return;
            }
            // Only OutreachMembersBean entries are returned. Friend or room beans added from the
            // contact search count toward the shown total but are left out here.
            ArrayList<OutreachMembersBean> selectList = new ArrayList<>();
            for (String userId : selectSet.keySet()) {
                Object obj = selectSet.get(userId);
                if (obj instanceof OutreachMembersBean) {
                    selectList.add((OutreachMembersBean) obj);
                }
            }
            // The launching intent is reused, so its extras, such as postId and extcontactLibId,
            // travel on together with the new LIST_DATA.
            Intent intent = getIntent();
            intent.putExtra(LIST_DATA, selectList);
            // Create-room mode sends the picks on to the room-creation screen and closes this one.
            // Both select modes return the picks to the caller. Room-add mode first invites the
            // picks into roomId and then returns them.
            if (selectType == TYPE_CREATE_ROOM) {
                intent.setClass(this, OutReachRoomCreateActivity.class);
                startActivity(intent);
                finish();
            } else if (selectType == TYPE_SELECT) {
                setResult(RESULT_OK, intent);
                finish();
            } else if (selectType == TYPE_SELECT_FRIEND) {
                setResult(RESULT_OK, intent);
                finish();
            } else if (selectType == TYPE_ROOM_ADD) {
                inviteFriends(selectList);
                setResult(RESULT_OK, intent);
                finish();
            } else if (selectType == TYPE_FORWARD) {
                showToast("转发");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {

            case REQUEST_SEARCH: {
                ContactFilter data1 = data.getParcelableExtra("result_data");
                if (data1 != null) {
                    // A roomFlag of 0 means a single contact. Any other value is stored as a room:
                    // 1 becomes category 0, and other flags are kept as they are, so roomFlag 2
                    // gives category 2.
                    if (data1.roomFlag == 0) {
                        ContactFriendBean friendBean = new ContactFriendBean();
                        friendBean.setUserId(data1.userId);
                        friendBean.setUserName(data1.name);
                        selectSet.put(data1.userId, friendBean);
                        userSelectedMap.add(data1.userId);
                    } else {
                        ContactRoomBean roomBean = new ContactRoomBean();
                        roomBean.setJid(data1.userId);
                        roomBean.setName(data1.name);
                        if (data1.roomFlag == 1) {
                            roomBean.setCategory(0);
                        } else {
                            roomBean.setCategory(data1.roomFlag);
                        }
                        selectSet.put(data1.userId, roomBean);
                        userSelectedMap.add(data1.userId);
                    }
                    // The counter is refreshed here because entries added from the search result
                    // change selectSet without going through the adapter callback.
                    tv_select_count.setText("已选择：(" + selectSet.size() + ")");
                }
            }
            break;
        }
    }

    /**
     * Collects the user ids of the picked members in list order and passes them, together with
     * roomId, to IMsdkMain.inviteFriend.
     */
    private void inviteFriends(ArrayList<OutreachMembersBean> data) {
        List<String> userIds = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            userIds.add(data.get(i).getSkUserId());
        }
        IMsdkMain.inviteFriend(this, coreManager, userIds, roomId);
    }

    /**
     * Sets each member's isChecked in place from userSelectedMap and returns the same list; a null
     * list is returned as null.
     */
    public ArrayList<OutreachMembersBean> hasContainFriend(ArrayList<OutreachMembersBean> list) {
        if (list != null) {
            for (OutreachMembersBean bean : list) {
                if (userSelectedMap.contains(bean.getSkUserId())) {
                    bean.isChecked = true;
                } else {
                    bean.isChecked = false;
                }
            }
        }
        return list;
    }


    /**
     * A callback for adding, removing or single-picking an entry. Each method receives the entry
     * as a plain Object.
     */
    public interface CallBackMember {
        void addMember(Object mFriendBean);

        void deleteMember(Object mFriendBean);

        void singleMember(Object mFriendBean);
    }

}
