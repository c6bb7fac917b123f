/*
 * Lets the user pick people from organization-room and work-group-room contact lists, then hands
 * the picks on according to the mode given in the intent. onCreate reads the intent and seeds both
 * selection sets from preselected members. initViews builds the fragments and pager for the mode,
 * and update() fetches the contact lists over HTTP. Each list is marked with preselected users
 * before being passed to the fragments. Fragments report picks through one shared CallBackMember
 * into selectSet, and search results arrive through onActivityResult. selectSet drives the count
 * label and the submit, while userSelectedMap is only read when marking freshly loaded lists.
 */
package com.syderen.contacts.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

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
import com.selmeria.bean.OrgInfoBean;
import com.selmeria.bean.UserInfoBean;
import com.selmeria.common.view.MyViewPager;
import com.selmeria.common.view.PagerSlidingTabStrip;
import com.selmeria.http.GsonUtil;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.utils.LogX;
import com.sk.weichat.IMsdkMain;
import com.sk.weichat.R;
import com.sk.weichat.bean.UserStatus;
import com.sk.weichat.db.dao.FriendDao;
import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.ui.base.CoreManager;
import com.sk.weichat.util.log.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class ContactSelectMemberActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = ContactSelectMemberActivity.class.getSimpleName();
	public static final String ROOM_ID = "ROOM_ID";
	public static final String TYPE = "TYPE";
	public static final String LIST_DATA = "list_data";
	public static final String KEY_CONTAIN_SELF = "KEY_CONTAIN_SELF";
	private static final int REQUEST_SEARCH = 1000;// 搜索页请求码
	public static final String TYPE_TITLE = "TYPE_TITLE";// 界面title

	private PagerSlidingTabStrip mTabStrip;
	private MyViewPager mViewPager;

	private ContactPagerAdapter mAdapter;
	ContactSelectCompanyFragment contactCompanyFragment;
	ContactSelectCompanyFragment contactCompanyFragment2;
	ContactSelectFriendFragment contactFriendFragment;
	ContactSelectFriendFragment contactFriendFragment2;
	TextView tv_submit, tv_select_count;
	/**
	 * One of the TYPE_* constants, or 0 when the extra is missing; 0 matches no case in initViews,
	 * so both checkbox flags stay false.
	 */
	int selectType;

	ContactBean mContactBean;

	//当前选中的用户
	HashSet<String> userSelectedMap = new HashSet<>();

	String mSkUserId;//自己的userId

	/**
	 * Set per mode in initViews; only the forward-mode title toggle flips them afterwards, and it
	 * always flips both together.
	 */
	boolean showCheckBoxGroup = false;
	boolean showCheckBox = false;

	/**
	 * Selected entries keyed by user id (or by the id a search returned), so picking the same id
	 * twice overwrites instead of adding; its size is the number shown in the count label.
	 */
	HashMap<String, Object> selectSet = new HashMap<>();

	String roomId;

	/**
	 * The mode decides both the checkbox visibility in initViews and what the submit button does
	 * in onClick.
	 */
	public static final int TYPE_CREATE_ROOM = 1;
	public static final int TYPE_SELECT = 2;
	public static final int TYPE_FORWARD = 3;
	public static final int TYPE_ROOM_ADD = 4;
	public static final int TYPE_SELECT_FRIEND = 5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gwy_activity_contact_select);
		mSkUserId = coreManager.getSelf().getUserId();
		selectType = getIntent().getIntExtra(TYPE, 0);
		roomId = getIntent().getStringExtra(ROOM_ID);

		// Preselected members go into both sets: selectSet so they are counted and submitted,
		// userSelectedMap so loaded lists show them as checked. Duplicate ids collapse to one
		// entry.
		ArrayList<MemberBean> memberBeans = getIntent().getParcelableArrayListExtra(LIST_DATA);
		if (memberBeans != null) {
			for (MemberBean bean : memberBeans) {
				userSelectedMap.add(bean.id);
				selectSet.put(bean.id, bean);
			}
		}

		// Must follow the seeding above because initViews prints selectSet's size, and must
		// precede update() because the load callback calls update on fragments created in
		// initViews.
		initViews();
		String title = getIntent().getStringExtra(TYPE_TITLE);
		if (!TextUtils.isEmpty(title))
			((TextView) findViewById(R.id.tv_title)).setText(title);
		update();
	}

	private void initViews() {
		findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		//搜索
		findViewById(R.id.layout_search).setOnClickListener(this);
		mViewPager = findViewById(R.id.view_pager);
		mViewPager.setNoScroll(false);
		mTabStrip = findViewById(R.id.tabs);
		tv_submit = findViewById(R.id.tv_submit);
		tv_select_count = findViewById(R.id.tv_select_count);
		// For example, two preselected members give "已选择(2)人".
		tv_select_count.setText("已选择(" + selectSet.size() + ")人");
		tv_submit.setOnClickListener(this);
		FrameLayout layout_title_right_text = findViewById(R.id.layout_title_right_text);
		final TextView mRightTv = findViewById(R.id.tv_title_right);
		switch (selectType) {
			case TYPE_SELECT:
				showCheckBoxGroup = true;
				showCheckBox = true;
				layout_title_right_text.setVisibility(View.GONE);
				break;
			case TYPE_CREATE_ROOM:
				showCheckBoxGroup = false;
				showCheckBox = true;
				layout_title_right_text.setVisibility(View.GONE);
				break;
			case TYPE_FORWARD:
				showCheckBoxGroup = true;
				showCheckBox = true;
				layout_title_right_text.setVisibility(View.VISIBLE);
				mRightTv.setText("单选");
				break;
			case TYPE_ROOM_ADD:
			case TYPE_SELECT_FRIEND:
				showCheckBoxGroup = false;
				showCheckBox = true;
				layout_title_right_text.setVisibility(View.GONE);
				break;
		}
		// All four fragments get the same flags; only the two company fragments are placed in the
		// pager below, but the friend fragments still receive data and checkbox changes.
		contactCompanyFragment = new ContactSelectCompanyFragment(showCheckBoxGroup, showCheckBox);
		contactCompanyFragment2 = new ContactSelectCompanyFragment(showCheckBoxGroup, showCheckBox);
		contactFriendFragment = new ContactSelectFriendFragment(showCheckBox);
		contactFriendFragment2 = new ContactSelectFriendFragment(showCheckBox);

		// Sharing one callback makes picks from every fragment land in the same selectSet.
		contactCompanyFragment.setCallBackMember(mCallbackMember);
		contactCompanyFragment2.setCallBackMember(mCallbackMember);
		contactFriendFragment.setCallBackMember(mCallbackMember);
		contactFriendFragment2.setCallBackMember(mCallbackMember);

		contactCompanyFragment.showSelf = getIntent().getBooleanExtra(KEY_CONTAIN_SELF, false);
		contactCompanyFragment2.showSelf = getIntent().getBooleanExtra(KEY_CONTAIN_SELF, false);


		ArrayList<String> tabList = new ArrayList<String>();
		List<Fragment> fragmentList = new ArrayList<>();
		// With a room id the tab strip is hidden and a single fragment is shown, chosen by the
		// room's local roomFlag: 0 shows the work-group fragment, any other value shows the
		// organization fragment, and that fragment is told to expand directly.
		if (!TextUtils.isEmpty(roomId)) {
			mTabStrip.setVisibility(View.GONE);
			if (FriendDao.getInstance().getMucFriendByRoomId(UserInfoBean.getInstance().getSkUserId(), roomId)
					.getRoomFlag() == 0) {
				tabList.add("工作组群");
				fragmentList.add(contactCompanyFragment2);
				contactCompanyFragment2.expandDirect = true;
			} else {
				tabList.add("组织群");
				fragmentList.add(contactCompanyFragment);
				contactCompanyFragment.expandDirect = true;
			}
		} else {
			tabList.add("组织群");
			fragmentList.add(contactCompanyFragment);
			tabList.add("工作组群");
			fragmentList.add(contactCompanyFragment2);
		}

		mAdapter = new ContactPagerAdapter(getSupportFragmentManager(), tabList, fragmentList);

		mViewPager.setAdapter(mAdapter);

		mTabStrip.setViewPager(mViewPager);
		mViewPager.setCurrentItem(0);
		// Forward-mode toggle: the label names the mode a tap switches to. notifyDataSetChanged
		// lets the pager pick up the new checkbox flags pushed into every fragment.
		layout_title_right_text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (showCheckBoxGroup && showCheckBox) {
					showCheckBoxGroup = false;
					showCheckBox = false;
					mRightTv.setText("多选");
				} else {
					showCheckBoxGroup = true;
					showCheckBox = true;
					mRightTv.setText("单选");
				}
				contactCompanyFragment.setShowCheckBox(showCheckBoxGroup, showCheckBox);
				contactCompanyFragment2.setShowCheckBox(showCheckBoxGroup, showCheckBox);
				contactFriendFragment.setShowCheckBox(showCheckBox);
				contactFriendFragment2.setShowCheckBox(showCheckBox);
				mAdapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.layout_search) {
			// Opens search with select_type 1 and the room id; the chosen contact comes back in
			// onActivityResult under REQUEST_SEARCH.
			ARouter.getInstance().build("/contacts/activity_contact_search")
					.withInt("select_type", 1)
					.withString(ROOM_ID, roomId)
					.navigation(this, REQUEST_SEARCH);
		} else if (id == R.id.tv_submit) {
			// An empty selection only shows a toast; nothing is returned or started.
			if (selectSet == null || selectSet.isEmpty()) {
				showToast("未选择");
				return;
			}
			// Room users and friends are copied into new MemberBeans with id, name and gwyUserId;
			// MemberBean values, such as preselected members, are passed through as they are.
			// Order follows HashMap iteration, not the order of selection.
			ArrayList<MemberBean> memberBeans = new ArrayList<>();
			for (String key : selectSet.keySet()) {
				Object object = selectSet.get(key);
				if (object instanceof ContactRoomUserBean) {
					ContactRoomUserBean mContactRoomUserBean = (ContactRoomUserBean) object;
					MemberBean memberBean = new MemberBean();
					memberBean.id = mContactRoomUserBean.getUserId();
					memberBean.name = mContactRoomUserBean.getNickname();
					memberBean.gwyUserId = mContactRoomUserBean.getGwyUserId();
					memberBeans.add(memberBean);
				} else if (object instanceof ContactFriendBean) {
					ContactFriendBean contactFriendBean = (ContactFriendBean) object;
					MemberBean memberBean = new MemberBean();
					memberBean.id = contactFriendBean.getUserId();
					memberBean.name = contactFriendBean.getUserName();
					memberBean.gwyUserId = contactFriendBean.getGwyUserId();
					memberBeans.add(memberBean);
				} else if (object instanceof MemberBean) {
					MemberBean mContactRoomUserBean = (MemberBean) object;
					memberBeans.add(mContactRoomUserBean);
				}
			}
			Intent intent = new Intent();
			intent.putExtra(LIST_DATA, memberBeans);
			// Create-room starts RoomCreateActivity with the list and closes; select and
			// select-friend return RESULT_OK with the list; room-add also sends invites first;
			// forward only shows a toast and keeps the screen open.
			switch (selectType) {
				case TYPE_CREATE_ROOM:
					intent.setClass(ContactSelectMemberActivity.this, RoomCreateActivity.class);
					startActivity(intent);
					finish();
					break;
				case TYPE_SELECT:
					setResult(RESULT_OK, intent);
					finish();
					break;
				case TYPE_SELECT_FRIEND:
					setResult(RESULT_OK, intent);
					finish();
					break;
				case TYPE_ROOM_ADD:
					inviteFriends(memberBeans);
					setResult(RESULT_OK, intent);
					finish();
					// 邀请好友
					break;
				case TYPE_FORWARD:
					showToast("转发");
					break;
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled search, or any non-OK result, changes nothing.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
			case REQUEST_SEARCH:
				// roomFlag 0 is stored as a person (ContactFriendBean), anything else as a room
				// bean whose category is 0 for roomFlag 1 and equals roomFlag otherwise, e.g.
				// roomFlag 2 gives category 2. Only the count label is refreshed here; the
				// fragments' check marks are not updated.
				ContactFilter contactFilter = data.getParcelableExtra("result_data");
				if (contactFilter != null) {
					if (contactFilter.roomFlag == 0) {
						ContactFriendBean bean = new ContactFriendBean();
						bean.setUserId(contactFilter.userId);
						bean.setUserName(contactFilter.name);
						bean.setGwyUserId(contactFilter.gwyUserId);
						selectSet.put(contactFilter.userId, bean);
						userSelectedMap.add(contactFilter.userId);
					} else {
						ContactRoomBean bean = new ContactRoomBean();
						bean.setJid(contactFilter.userId);
						bean.setName(contactFilter.name);
						if (contactFilter.roomFlag == 1) {
							bean.setCategory(0);
						} else {
							bean.setCategory(contactFilter.roomFlag);
						}
						selectSet.put(contactFilter.userId, bean);
						userSelectedMap.add(contactFilter.userId);
					}
					tv_select_count.setText("已选择(" + selectSet.size() + ")人");
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Created as a field initializer, so it already exists when initViews hands it to the
	 * fragments. Entries are keyed by user id, so one person added from two rooms counts once.
	 */
	CallBackMember mCallbackMember = new CallBackMember() {
		@Override
		public void addMember(Object object) {
			if (object instanceof ContactRoomUserBean) {
				selectSet.put(((ContactRoomUserBean) object).getUserId(), object);
			} else if (object instanceof ContactFriendBean) {
				selectSet.put(((ContactFriendBean) object).getUserId(), object);
			}
			tv_select_count.setText("已选择(" + selectSet.size() + ")人");
		}

		@Override
		public void deleteMember(Object object) {
			if (object instanceof ContactRoomUserBean) {
				selectSet.remove(((ContactRoomUserBean) object).getUserId());
			} else if (object instanceof ContactFriendBean) {
				selectSet.remove(((ContactFriendBean) object).getUserId());
			} else if (object instanceof MemberBean) {
				selectSet.remove(((MemberBean) object).id);
			}
			tv_select_count.setText("已选择(" + selectSet.size() + ")人");
		}

		@Override
		public void singleMember(Object object) {
			// Single-person forwarding only shows a toast.
			showToast("转发---单人");
		}
	};

	private void inviteFriends(ArrayList<MemberBean> memberBeans) {
		// Ids are sent in list order together with this screen's room id.
		List<String> userIds = new ArrayList<>();
		for (int i = 0; i < memberBeans.size(); i++) {
			userIds.add(memberBeans.get(i).id);
		}
		IMsdkMain.inviteFriend(this, coreManager, userIds, roomId);
	}

	public interface CallBackMember {
		void addMember(Object object);

		void deleteMember(Object object);

		void singleMember(Object object);
	}

	public void update() {
		loadCompanies();
	}

	/**
	 * Posts type=1, the organization ids as a JSON array and the access token. Without a stored
	 * self status it logs and returns before any request, leaving the fragments without data. On
	 * success each list goes to its fragment, the second friend fragment always gets an empty
	 * list, and a null body or an error changes nothing on screen.
	 */
	private void loadCompanies() {
		ArrayList<String> orgIds = new ArrayList<>();
		orgIds.addAll(OrgInfoBean.getInstance().getOrgIds());
		Map<String, String> params = new HashMap<>();
		params.put("type", "1");
		// Gson turns the id list into one JSON array string, e.g. two ids become a two-element
		// array in a single form field.
		params.put("orgIds", GsonUtil.buildGson().toJson(orgIds));
		UserStatus selfStatus = CoreManager.getSelfStatus(this);
		if (selfStatus == null) {
			LogX.e("---loadCompanies access_token 无法获取---");
			return;
		}
		params.put("access_token", selfStatus.accessToken);
		HttpManager.doPostForm("ideal-new-imapi/api/getContacts", params, new RxCallback(this, false) {
			@Override
			public void onSuccess(RxResult result) {
				LogUtils.d(TAG, result.data);
				mContactBean = result.getData(ContactBean.class);
				if (mContactBean != null) {
					contactCompanyFragment.update(hasContainRoom(mContactBean.getOrgRoomList()));
					contactCompanyFragment2.update(hasContainRoom(mContactBean.getWorkGroupRoomList()));
					contactFriendFragment.update(hasContainFriend(mContactBean.getFrequentlyContactsList()));
					contactFriendFragment2.update(new ArrayList<ContactFriendBean>());
				}
			}

			@Override
			public void onError(int errNo, String errMsg) {
				LogUtils.i(TAG, errMsg);
			}
		});
	}

	/**
	 * Without a room id, returns the same list object (null stays null) after setting isChecked on
	 * every user found in userSelectedMap. With a room id, returns a new list holding only rooms
	 * whose id equals roomId, and only those rooms get marked. Example: roomId r1, rooms [r1, r2],
	 * preselected {u5}: result [r1], with u5 checked if it is in r1 and r2 left untouched.
	 */
	public ArrayList<ContactRoomBean> hasContainRoom(ArrayList<ContactRoomBean> orgRoomList) {
		ArrayList<ContactRoomBean> orgRoomListRes = null;
		if (!TextUtils.isEmpty(roomId)) {
			orgRoomListRes = new ArrayList<ContactRoomBean>();
		}
		if (orgRoomList != null && userSelectedMap.size() > 0) {
			for (ContactRoomBean mRoomBean : orgRoomList) {
				if (!TextUtils.isEmpty(roomId)) {
					if (mRoomBean.getId().equals(roomId)) {
						orgRoomListRes.add(mRoomBean);
					} else {
						continue;
					}
				}
				for (ContactRoomUserBean mContactRoomUserBean : mRoomBean.getUserList()) {
					if (userSelectedMap.contains(mContactRoomUserBean.getUserId())) {
						mContactRoomUserBean.isChecked = true;
					}
				}
			}
		} else if (!TextUtils.isEmpty(roomId) && orgRoomList != null) {
			for (ContactRoomBean mRoomBean : orgRoomList) {
				if (orgRoomListRes != null && mRoomBean.getId().equals(roomId)) {
					orgRoomListRes.add(mRoomBean);
				} else {
					continue;
				}
			}
		}
		// A null input with a room id yields an empty list rather than null.
		return orgRoomListRes != null ? orgRoomListRes : orgRoomList;
	}

	/**
	 * Marks preselected friends in place and returns the same list; when a room id is set, each
	 * marked friend also gets type -1.
	 */
	public ArrayList<ContactFriendBean> hasContainFriend(ArrayList<ContactFriendBean> friends) {
		if (friends != null && userSelectedMap.size() > 0) {
			for (ContactFriendBean mContactFriendBean : friends) {
				if (userSelectedMap.contains(mContactFriendBean.getUserId())) {
					mContactFriendBean.isChecked = true;
					if (!TextUtils.isEmpty(roomId)) {
						mContactFriendBean.setType(-1);
					}
				}
			}
		}
		return friends;
	}

}
