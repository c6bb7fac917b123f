/*
 * Runs a combined search as the user types and shows the hits grouped into sections. Each
 * non-empty change of the input sends two server requests, a member search and a conference
 * search, and both write into the shared searchAllBean. In browse mode it also scans local chat
 * history through parseMsg. Every reply redraws the page through initViewWithData, then addView,
 * then createItemView, and finally itemCreateItemView for each row; each section shows at most
 * three rows. lastSearchKey is the guard that drops replies for an outdated input. selectType
 * decides which sections appear and whether tapping a row opens a chat or returns the picked item
 * to the caller with result code 1000.
 */
package com.selmeria.entry.organization.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.syderen.contacts.bean.ContactFilter;
import com.syderen.contacts.bean.MeettingDetailBean;
import com.selmeria.bean.UserInfoBean;
import com.selmeria.common.utils.Util;
import com.selmeria.entry.gwy.R;
import com.selmeria.entry.organization.bean.SearchAllBean;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.utils.DensityUtil;
import com.selmeria.utils.KeyBoardHelper;
import com.selmeria.utils.LogX;
import com.selmeria.utils.ToastUtil;
import com.sk.weichat.IMsdkMain;
import com.sk.weichat.MyApplication;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.db.dao.ChatMessageDao;
import com.sk.weichat.db.dao.FriendDao;
import com.sk.weichat.helper.AvatarHelper;
import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.ui.message.ChatActivity;
import com.sk.weichat.ui.message.MucChatActivity;
import com.sk.weichat.ui.mucfile.MucFileDetails;
import com.sk.weichat.ui.mucfile.XfileUtils;
import com.sk.weichat.ui.mucfile.bean.MucFileBean;
import com.sk.weichat.util.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 搜索
 */
public class OrgSearchResultActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 打开搜索页，结果以 1000 返回
     */
    public static void jumpToOrgSearchResultActivity(Activity mContext, int selectType) {
        // The caller must handle onActivityResult for request code 1000. selectType travels as an
        // intent extra, and initView reads it back with -1 as the default, so a caller that leaves
        // it out gets browse mode.
        Intent intent = new Intent(mContext, OrgSearchResultActivity.class);
        intent.putExtra("selectType", selectType);
        mContext.startActivityForResult(intent, 1000);
    }

    /**
     * The input box; inputWatch on it starts every search and every reset of the page.
     */
    private EditText et_input_search_result;
    private ImageView iv_cancel_input;
    /**
     * Placeholder shown before any input. It is hidden as soon as text appears or a reply is
     * drawn.
     */
    private LinearLayout lin_search_before;
    /**
     * Empty-result view; addView switches between it and lin_search_result after every redraw.
     */
    private LinearLayout lin_search_empty;
    private LinearLayout lin_search_result;
    /**
     * Container that holds one child view per non-empty section; each redraw clears it and refills
     * it.
     */
    private LinearLayout lin_layout_content;
    /**
     * -1 is browse mode: all sections are shown and rows open chats. 0 shows contacts and groups.
     * 1, 2 and 3 show contacts only. In any mode other than -1, tapping a contact or group row
     * sends it back to the caller instead of opening a chat.
     */
    private int selectType;
    /**
     * Holds the newest non-empty input. Every reply callback compares its own input with this
     * value and returns early on a mismatch. It is reset to "" when the box is emptied, so replies
     * that arrive after that are ignored too.
     */
    String lastSearchKey = "";
    /**
     * Set by initViewWithData to true when all six server lists are null or empty; only addView
     * reads it.
     */
    private boolean searchEmptyData = false;

    /**
     * Set only in browse mode by addView. The empty-view test reads it only when selectType is -1,
     * so a value left over from another mode has no effect.
     */
    private boolean searchLocalHistoryEmptyData = false;

    /**
     * Local chat-history matches from parseMsg, rebuilt on each browse-mode redraw. The
     * chat-history section (flag 3) reads this field rather than the bean, which is why addView
     * passes a null bean for that section.
     */
    private ArrayList<ContactFilter> mValueList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_org_search_result);
        initView();
    }

    private void initView() {
        View view_bar_info = findViewById(R.id.view_bar_info);
        ViewGroup.LayoutParams layoutParams = view_bar_info.getLayoutParams();
        // Sizes the spacer view to the status bar height so the search bar sits below the status
        // bar.
        layoutParams.height = DensityUtil.getStatusHeight(this);
        view_bar_info.setLayoutParams(layoutParams);
        // Missing extra means -1, browse mode.
        selectType = getIntent().getIntExtra("selectType", -1);

        et_input_search_result = findViewById(R.id.et_input_search_result);
        // Every change to the text goes through inputWatch, including the setText("") from the
        // clear icon.
        et_input_search_result.addTextChangedListener(inputWatch);
        iv_cancel_input = findViewById(R.id.iv_cancel_input);
        TextView tv_cancel_input = findViewById(R.id.tv_cancel_input);
        lin_search_before = findViewById(R.id.lin_search_before);
        lin_search_empty = findViewById(R.id.lin_search_empty);
        lin_search_result = findViewById(R.id.lin_search_result);
        lin_layout_content = findViewById(R.id.lin_layout_content);

        // Only the clear icon and the cancel text need clicks here; rows and "more" links get
        // their own listeners when they are built.
        iv_cancel_input.setOnClickListener(this);
        tv_cancel_input.setOnClickListener(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cancel_input:
                // Emptying the box fires onTextChanged with empty text, which resets the page to
                // its pre-search state and clears lastSearchKey.
                et_input_search_result.setText("");
                break;
            case R.id.tv_cancel_input:
                // Hides the soft keyboard first if it is open. The screen then finishes without
                // calling setResult, so the caller receives RESULT_CANCELED.
                if (KeyBoardHelper.isShowing(OrgSearchResultActivity.this)) {
                    KeyBoardHelper.closeKeybord(et_input_search_result, OrgSearchResultActivity.this);
                }
                finish();
                break;
        }
    }

    private TextWatcher inputWatch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //监听输入框
            if (s != null && s.length() > 0) {
                iv_cancel_input.setVisibility(View.VISIBLE);
                lin_search_before.setVisibility(View.GONE);
                // Clears the old sections right away, so results for the previous input do not
                // stay on screen while the new replies are pending.
                lin_layout_content.removeAllViews();
                searchAllInfo(s.toString());
            } else {
                // With the key empty, every callback still pending hits the TextUtils.isEmpty
                // check and returns without redrawing the cleared page.
                lastSearchKey = "";
                lin_search_before.setVisibility(View.VISIBLE);
                iv_cancel_input.setVisibility(View.GONE);
                // The result list is hidden here; addView makes it visible again after the next
                // redraw.
                lin_search_result.setVisibility(View.GONE);
                lin_layout_content.removeAllViews();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * One instance is shared by both requests. The member search fills the file, user,
     * leave-user, room and outside-contact lists, and the conference search fills the conference
     * list. Each reply rebuilds the page from this shared object, so the page is drawn twice per
     * input. Whichever reply comes second shows both parts.
     */
    private SearchAllBean searchAllBean = new SearchAllBean();

    /**
     * 全员搜索
     */
    private void searchAllInfo(final String input) {
        // Recorded before either request is sent, so both callbacks of this call compare against
        // this input.
        lastSearchKey = input;
        Map<String, String> params = new HashMap<>();
        // The member search is a form POST that carries the session access token and the typed
        // text as "name".
        params.put("access_token", coreManager.getSelfStatus().accessToken);
        params.put("name", input);
        HttpManager.doPostForm("ideal-new-imapi/api/searchAll", params, new RxCallback(OrgSearchResultActivity.this, false) {

            @Override
            public void onSuccess(RxResult result) {
                // Stale-reply guard: skip the reply if the box was cleared or the input has
                // changed since this request was sent.
                if (TextUtils.isEmpty(lastSearchKey) || !lastSearchKey.equals(input))
                    return;
                // Parses the reply into a new bean and copies only the five member-search lists
                // into the shared one. This leaves the conference list from the other request in
                // place, and whichever reply arrives second draws both parts.
                SearchAllBean listData = new Gson().fromJson(result.data, SearchAllBean.class);
                searchAllBean.setFileList(listData.getFileList());
                searchAllBean.setUserList(listData.getUserList());
                searchAllBean.setLeaveUserList(listData.getLeaveUserList());
                searchAllBean.setRoomList(listData.getRoomList());
                searchAllBean.setOutsides(listData.getOutsides());
                initViewWithData(searchAllBean,input);
            }

            @Override
            public void onError(int code, String msg) {
                if (TextUtils.isEmpty(lastSearchKey) || !lastSearchKey.equals(input))
                    return;
                // On failure, clears the same five lists so results from an earlier key are not
                // redrawn next to the current conference hits. It then redraws and shows an error
                // toast.
                searchAllBean.setFileList(null);
                searchAllBean.setUserList(null);
                searchAllBean.setLeaveUserList(null);
                searchAllBean.setRoomList(null);
                searchAllBean.setOutsides(null);
                initViewWithData(searchAllBean,input);
                ToastUtil.showErrorData(OrgSearchResultActivity.this);
            }


        });

        //会议搜素
        Map<String, Object> params2 = new HashMap<>();
        // The conference search is a separate GET keyed by "searchKey", and it runs in parallel
        // with the member search.
        params2.put("searchKey", input);
        HttpManager.doGet("ideal-new-org/api/conference/list/conference/search", params2, new RxCallback(OrgSearchResultActivity.this, false) {

            @Override
            public void onSuccess(RxResult result) {
                // Same stale-reply guard as the member search.
                if (TextUtils.isEmpty(lastSearchKey) || !lastSearchKey.equals(input))
                    return;
                // Parses the reply data as an array of meeting beans and stores it as the
                // conference list.
                List<MeettingDetailBean> listData = result.getList(MeettingDetailBean[].class);
                searchAllBean.setConferenceList(listData);
                initViewWithData(searchAllBean,input);
            }

            @Override
            public void onError(int code, String msg) {
                if (TextUtils.isEmpty(lastSearchKey) || !lastSearchKey.equals(input))
                    return;
                // On failure the conference section is simply cleared and the page redrawn. Unlike
                // the member search, no toast is shown.
                searchAllBean.setConferenceList(null);
                initViewWithData(searchAllBean,input);
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initViewWithData(SearchAllBean searchAllBean, String input) {
        // The local list variables are used only for the emptiness test; the conference list is
        // read directly from the bean.
        List<SearchAllBean.OutsidesBean> outsidesBeans = searchAllBean.getOutsides();
        List<SearchAllBean.RoomListBean> roomListBeans = searchAllBean.getRoomList();
        List<SearchAllBean.UserListBeanX> userListBeans = searchAllBean.getUserList();
        List<SearchAllBean.FileListBean> fileListBeans = searchAllBean.getFileList();
        List<SearchAllBean.UserListBeanX> leaveUserList = searchAllBean.getLeaveUserList();
        // A reply can arrive after the box was refilled, so the placeholder is hidden again here.
        lin_search_before.setVisibility(View.GONE);

        // True only when all six lists are null or empty. For example, two users with the other
        // five lists null gives false. Local chat history is not part of this test; addView checks
        // it separately.
        if ((roomListBeans == null || roomListBeans.isEmpty()) && (userListBeans == null || userListBeans.isEmpty())
                && (fileListBeans == null || fileListBeans.isEmpty()) && (leaveUserList == null || leaveUserList.isEmpty()) &&
                (outsidesBeans == null || outsidesBeans.isEmpty()) &&
                (searchAllBean.getConferenceList() == null || searchAllBean.getConferenceList().isEmpty())) {
            searchEmptyData = true;
        } else {
            searchEmptyData = false;
        }
        // Each reply rebuilds the whole page. Without this clear, the second reply would append a
        // second copy of every section.
        lin_layout_content.removeAllViews();
        addView(searchAllBean, input);

    }

    /**
     * 加载数据
     */
    private void addView(SearchAllBean searchAllBean, String input) {
        // Browse mode adds the sections in this order: contacts (0), groups (1), outside contacts
        // (2), files (4), chat history (3), conferences (5), and leave users (6). Each section is
        // added only if its list has entries.
        if (selectType == -1) {
            if (searchAllBean.getUserList() != null && searchAllBean.getUserList().size() > 0)
                lin_layout_content.addView(createItemView(searchAllBean, 0, input));
            if (searchAllBean.getRoomList() != null && searchAllBean.getRoomList().size() > 0)
                lin_layout_content.addView(createItemView(searchAllBean, 1, input));
            if (searchAllBean.getOutsides() != null && searchAllBean.getOutsides().size() > 0)
                lin_layout_content.addView(createItemView(searchAllBean, 2, input));
            if (searchAllBean.getFileList() != null && searchAllBean.getFileList().size() > 0)
                lin_layout_content.addView(createItemView(searchAllBean, 4, input));
            // Rescans local chat history on every redraw, which happens twice per input because
            // each server reply triggers one.
            mValueList = parseMsg(input);
            // 打印数据
            LogX.e("本地聊天记录==============" + JSON.toJSON(mValueList).toString());
            if (mValueList != null && mValueList.size() > 0) {
                searchLocalHistoryEmptyData = false;
                // A null bean is passed because flag 3 reads mValueList instead of the bean.
                lin_layout_content.addView(createItemView(null, 3, input));
            } else {
                // Marks the local history as empty so the check below can show the empty view when
                // the server lists are empty too.
                searchLocalHistoryEmptyData = true;
            }
            if (searchAllBean.getConferenceList() != null && !searchAllBean.getConferenceList().isEmpty()) {
                lin_layout_content.addView(createItemView(searchAllBean, 5, input));
            }
            if (searchAllBean.getLeaveUserList() != null && !searchAllBean.getLeaveUserList().isEmpty()) {
                lin_layout_content.addView(createItemView(searchAllBean, 6, input));
            }
        } else if (selectType == 0) {
            // Mode 0 shows only the contact and group sections.
            if (searchAllBean.getUserList() != null && searchAllBean.getUserList().size() > 0)
                lin_layout_content.addView(createItemView(searchAllBean, 0, input));
            if (searchAllBean.getRoomList() != null && searchAllBean.getRoomList().size() > 0)
                lin_layout_content.addView(createItemView(searchAllBean, 1, input));

        } else if (selectType == 1 || selectType == 2 || selectType == 3) {
            // Modes 1, 2 and 3 show only the contact section; leave users and every other section
            // are left out.
            if (searchAllBean.getUserList() != null && searchAllBean.getUserList().size() > 0)
                lin_layout_content.addView(createItemView(searchAllBean, 0, input));
        }
        // The empty view appears only when the server results are empty and, in browse mode, the
        // local history is empty too.
        if (searchEmptyData && (searchLocalHistoryEmptyData || selectType != -1)) {
            // Worked case: in browse mode with all server lists empty but two local history
            // matches, searchLocalHistoryEmptyData is false. The result list is then shown with
            // only the chat-history section.
            lin_search_empty.setVisibility(View.VISIBLE);
            lin_search_result.setVisibility(View.GONE);
        } else {
            lin_search_empty.setVisibility(View.GONE);
            lin_search_result.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 创建一个分类块，最多展示 3 条
     */
    private View createItemView(SearchAllBean searchAllBean, int flag, String searchWord) {
        // Builds one section: a header title, a "more" link, and a container with up to three row
        // views built by itemCreateItemView.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Inflated without a parent, so the layout params are set explicitly on the next line to
        // make the section match the container width.
        View view = getLayoutInflater().inflate(R.layout.item_search_result, null);
        view.setLayoutParams(layoutParams);
        View view_item_padding_head = view.findViewById(R.id.view_item_padding_head);// 头占位
        TextView tv_search_head = view.findViewById(R.id.tv_search_head);// 头
        LinearLayout lin_item_add_view = view.findViewById(R.id.lin_item_add_view);// 添加item的linear
        TextView tv_search_head_more = view.findViewById(R.id.tv_search_head_more);//更多
        // The listener captures flag and searchWord. In pick mode it also passes selectType and
        // request code 1000, so an item picked on the detail screen comes back through
        // onActivityResult.
        tv_search_head_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectType != -1) {
                    // Pick modes use the variant that carries selectType and request code 1000.
                    OrgSearchResultInfoActivity.jumpToSearchResultInfoWithSelectType(OrgSearchResultActivity.this, flag, searchWord, selectType, 1000);
                } else {
                    // Browse mode opens the full list for this section and term.
                    OrgSearchResultInfoActivity.jumpToOrgSearchResultInfoActivity(OrgSearchResultActivity.this, flag, searchWord);
                }
            }
        });
        // Every case follows the same pattern: set the title and the link text, show the link when
        // the list holds 3 or more entries, and add the first three rows.
        switch (flag) {
            case 0://0联系人
                tv_search_head.setText("联系人");
                tv_search_head_more.setText("更多联系人");
                List<SearchAllBean.UserListBeanX> userList = searchAllBean.getUserList();
                // Worked case: 5 users gives rows 0 to 2 and a visible link; 2 users gives both
                // rows and a hidden link; exactly 3 users shows all three rows and still shows the
                // link.
                if (userList.size() < 3) {
                    tv_search_head_more.setVisibility(View.GONE);
                } else {
                    tv_search_head_more.setVisibility(View.VISIBLE);
                }
                // Each row gets its index as position and the list size as row; the row builder
                // uses both to decide which row hides its divider.
                for (int i = 0; i < userList.size(); i++) {
                    if (i < 3)
                        lin_item_add_view.addView(itemCreateItemView(userList.get(i), flag, i, userList.size(), searchWord), i);
                }
                break;
            case 1://群
                tv_search_head.setText("群");
                tv_search_head_more.setText("更多群");
                List<SearchAllBean.RoomListBean> roomList = searchAllBean.getRoomList();
                // Same rule as the contact section: the link is visible when there are 3 or more
                // groups.
                if (roomList.size() < 3) {
                    tv_search_head_more.setVisibility(View.GONE);
                } else {
                    tv_search_head_more.setVisibility(View.VISIBLE);
                }
                for (int i = 0; i < roomList.size(); i++) {
                    if (i < 3)
                        lin_item_add_view.addView(itemCreateItemView(roomList.get(i), flag, i, roomList.size(), searchWord), i);
                }
                break;
            case 2://外部联系人
                tv_search_head.setText("外部联系人");
                tv_search_head_more.setText("更多外部联系人");
                List<SearchAllBean.OutsidesBean> outsides = searchAllBean.getOutsides();
                // Same rule for outside contacts; this section appears only in browse mode.
                if (outsides.size() < 3) {
                    tv_search_head_more.setVisibility(View.GONE);
                } else {
                    tv_search_head_more.setVisibility(View.VISIBLE);
                }
                for (int i = 0; i < outsides.size(); i++) {
                    if (i < 3)
                        lin_item_add_view.addView(itemCreateItemView(outsides.get(i), flag, i, outsides.size(), searchWord), i);
                }
                break;
            case 3://聊天记录
                tv_search_head.setText("聊天记录");
                tv_search_head_more.setText("更多聊天记录");
                // Reads the field filled by parseMsg during the same addView call, because this
                // section receives a null bean.
                if (mValueList.size() < 3) {
                    tv_search_head_more.setVisibility(View.GONE);
                } else {
                    tv_search_head_more.setVisibility(View.VISIBLE);
                }
                for (int i = 0; i < mValueList.size(); i++) {
                    if (i < 3)
                        lin_item_add_view.addView(itemCreateItemView(mValueList.get(i), flag, i, mValueList.size(), searchWord), i);
                }
                break;
            case 4://聊天文件
                tv_search_head.setText("聊天文件");
                tv_search_head_more.setText("更多聊天文件");
                // Same rule for files; the list is read from the bean again on each access.
                if (searchAllBean.getFileList().size() < 3) {
                    tv_search_head_more.setVisibility(View.GONE);
                } else {
                    tv_search_head_more.setVisibility(View.VISIBLE);
                }
                for (int i = 0; i < searchAllBean.getFileList().size(); i++) {
                    if (i < 3)
                        lin_item_add_view.addView(itemCreateItemView(searchAllBean.getFileList().get(i), flag, i, searchAllBean.getFileList().size(), searchWord), i);
                }
                break;
            case 5: // 会议
                tv_search_head.setText("会议");
                tv_search_head_more.setText("更多会议");
                List<MeettingDetailBean> conferenceList = searchAllBean.getConferenceList();
                // Same rule for conferences, using the list set by the conference request.
                if (conferenceList.size() < 3) {
                    tv_search_head_more.setVisibility(View.GONE);
                } else {
                    tv_search_head_more.setVisibility(View.VISIBLE);
                }
                for (int i = 0; i < conferenceList.size(); i++) {
                    if (i < 3) {
                        lin_item_add_view.addView(itemCreateItemView(conferenceList.get(i), flag, i, conferenceList.size(), searchWord), i);
                    }
                }
                break;
            case 6: // 离职人员
                tv_search_head.setText("离职人员");
                tv_search_head_more.setText("更多离职人员");
                List<SearchAllBean.UserListBeanX> leaveUserList = searchAllBean.getLeaveUserList();
                // Same rule for leave users, shown only in browse mode.
                if (leaveUserList.size() < 3) {
                    tv_search_head_more.setVisibility(View.GONE);
                } else {
                    tv_search_head_more.setVisibility(View.VISIBLE);
                }
                for (int i = 0; i < leaveUserList.size(); i++) {
                    if (i < 3)
                        lin_item_add_view.addView(itemCreateItemView(leaveUserList.get(i), flag, i, leaveUserList.size(), searchWord), i);
                }
                break;

        }
        return view;
    }

    /**
     * 每个item
     */
    private View itemCreateItemView(Object o, int type, int position, int row, String searchWord) {
        // Builds one row in one of three layouts: a file row (type 4), a meeting row (type 5), or
        // a shared info row for types 0, 1, 2, 3 and 6. The object o is cast according to type.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View v;
        // File rows open a file-details screen when tapped.
        if (type == 4) {//聊天文件
            final SearchAllBean.FileListBean recordsBean = (SearchAllBean.FileListBean) o;
            v = getLayoutInflater().inflate(R.layout.item_search_file, null);
            v.setLayoutParams(layoutParams);
            LinearLayout ll_cb = v.findViewById(R.id.rl_cb);
            ll_cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MucFileBean mucFileBean = new MucFileBean();
                    String url = recordsBean.getUrl();
                    String filename = recordsBean.getName();
                    // The server sends the file size as a string; an empty size becomes 0 before
                    // it is truncated to a long.
                    double size = TextUtils.isEmpty(recordsBean.getFileSize()) ? 0d : Double.parseDouble(recordsBean.getFileSize());
                    // Falls back to the URL when the name is empty, then keeps only the text after
                    // the last "/" and lowercases it. For example, "docs/Report.PDF" becomes
                    // "report.pdf", and a name with no "/" is kept whole.
                    filename = TextUtils.isEmpty(filename) ? url : filename;
                    filename = filename.substring(filename.lastIndexOf("/") + 1).toLowerCase();
                    mucFileBean.setNickname(filename);
                    mucFileBean.setUrl(url);
                    mucFileBean.setName(filename);
                    mucFileBean.setSize((long) size);
                    mucFileBean.setState(0);
                    // The file kind for the details screen is derived from getFileType through the
                    // bean's fillFileInco.
                    mucFileBean.setType(recordsBean.fillFileInco(recordsBean.getFileType()));
                    Intent intent = new Intent(OrgSearchResultActivity.this, MucFileDetails.class);
                    intent.putExtra("data", mucFileBean);
                    startActivity(intent);
                }
            });
            TextView tv_file_name = v.findViewById(com.selmeria.common.R.id.tv_file_name);
            TextView tv_name_time = v.findViewById(R.id.tv_name_time);
            TextView tv_file_size = v.findViewById(R.id.tv_file_size);
            ImageView iv_icon = v.findViewById(R.id.iv_icon);
            tv_file_name.setText(recordsBean.getName());
            // Hides the size line for the "text" type; the size text is still set below.
            if (recordsBean.getFileType().equals("text")) {
                tv_file_size.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(recordsBean.getFileSize())) {
                // Shows the size formatted by XfileUtils.fromatSize, or the formatted value of 0
                // when the size is empty.
                String fileSize = XfileUtils.fromatSize((long) Double.parseDouble(recordsBean.getFileSize()));
                tv_file_size.setText(fileSize);
            } else {
                tv_file_size.setText(XfileUtils.fromatSize(0));
            }
            // Shows the sender name, the word "发送给", the receiver name, and the bean's showTime
            // text.
            tv_name_time.setText(recordsBean.getSendUserName() + "发送给" + recordsBean.getReceiveName() + " " + recordsBean.showTime());
            // Picks the icon by file type. "other" and every unlisted type, "text" included, share
            // the same fallback icon.
            switch (recordsBean.getFileType()) {
                case "image":
                    Glide.with(mContext).load(R.drawable.icon_collection_png).into(iv_icon);
                    break;
                case "excel":
                    Glide.with(mContext).load(R.drawable.icon_collection_excel).into(iv_icon);
                    break;
                case "ppt":
                    Glide.with(mContext).load(R.drawable.icon_collection_ppt).into(iv_icon);
                    break;
                case "txt":
                    Glide.with(mContext).load(R.drawable.icon_collection_txt).into(iv_icon);
                    break;
                case "word":
                    Glide.with(mContext).load(R.drawable.icon_collection_word).into(iv_icon);
                    break;
                case "pdf":
                    Glide.with(mContext).load(R.drawable.icon_collection_pdf).into(iv_icon);
                    break;
                case "video":
                    Glide.with(mContext).load(R.drawable.icon_collection_video).into(iv_icon);
                    break;
                case "other":
                    Glide.with(mContext).load(R.drawable.icon_collection_other).into(iv_icon);
                    break;
                default:
                    Glide.with(mContext).load(R.drawable.icon_collection_other).into(iv_icon);
                    break;
            }
        } else if (type == 5) { // 会议搜索item
            final MeettingDetailBean meettingDetailBean = (MeettingDetailBean) o;
            v = getLayoutInflater().inflate(R.layout.item_item_search_meet, null);
            v.setLayoutParams(layoutParams);
            TextView tv_meet = v.findViewById(R.id.tv_meet);
            TextView tv_meet_desc = v.findViewById(R.id.tv_meet_desc);
            TextView tv_meet_time = v.findViewById(R.id.tv_meet_time);
            View view_divid = v.findViewById(R.id.view_divid);

            String srcName = meettingDetailBean.getName();
            // Every occurrence of the term is wrapped in a font tag and rendered through
            // Html.fromHtml. For example, with term "周", the name "周会" becomes "<font
            // color='#1D6FF5'>周</font>会". An empty term leaves the name unchanged.
            String targetName = !TextUtils.isEmpty(searchWord) ? srcName.replace(searchWord, "<font color='#1D6FF5'>" + searchWord + "</font>") : srcName;
            tv_meet.setText(Html.fromHtml(targetName));
            // Subtitle shows the organizer's name after the "会议组织：" label.
            tv_meet_desc.setText("会议组织：" + meettingDetailBean.getOrganizer().getName());
            tv_meet_time.setText(meettingDetailBean.getStartTime());
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping opens the meeting detail route, passing the meeting id as "data".
                    ARouter.getInstance().build("/meet/meetDetail").withString("data", meettingDetailBean.getId()).navigation();
                }
            });
            // Divider rule: with more than three results only three rows are shown, so the third
            // one (position 2) hides its divider; otherwise the last row (row - 1) hides it. For
            // example, row 5 hides the divider at position 2, and row 2 hides it at position 1.
            if (row > 3) {
                if (position == 2) {
                    view_divid.setVisibility(View.GONE);
                } else {
                    view_divid.setVisibility(View.VISIBLE);
                }
            } else {
                if (position == row - 1) {
                    view_divid.setVisibility(View.GONE);
                } else {
                    view_divid.setVisibility(View.VISIBLE);
                }
            }

        } else {//0--联系人,1--群,2--外部联系人,3--聊天记录,6--离职人员
            v = getLayoutInflater().inflate(R.layout.item_item_search_info, null);
            v.setLayoutParams(layoutParams);
            LinearLayout lin_item_info = v.findViewById(R.id.lin_item_info);
            ImageView iv_item_head_img = v.findViewById(R.id.iv_item_head_img);
            TextView tv_item_name = v.findViewById(R.id.tv_item_name);
            TextView tv_item_phone = v.findViewById(R.id.tv_item_phone);
            TextView tv_item_time = v.findViewById(R.id.tv_item_time);
            TextView tv_search_msg = v.findViewById(R.id.tv_search_msg);
            View view_under_line = v.findViewById(R.id.view_under_line);
            // Same divider rule as meeting rows.
            if (row > 3) {
                if (position == 2) {
                    view_under_line.setVisibility(View.GONE);
                } else {
                    view_under_line.setVisibility(View.VISIBLE);
                }
            } else {
                if (position == row - 1) {
                    view_under_line.setVisibility(View.GONE);
                } else {
                    view_under_line.setVisibility(View.VISIBLE);
                }
            }
            // The info layout is shared; each case fills the name, second line and avatar, and
            // sets its own click behaviour.
            switch (type) {
                case 0://联系人
                    final SearchAllBean.UserListBeanX userListBeanX = (SearchAllBean.UserListBeanX) o;
                    // Sets a plain phone first; the highlighted version below replaces it.
                    tv_item_phone.setText(String.format("(%s)", userListBeanX.getPhone()));
                    String oldTargetNames = userListBeanX.getUserName();
                    // Highlights the term in the user name only when both are non-empty and the
                    // name contains the term; otherwise the raw name is shown.
                    oldTargetNames = !TextUtils.isEmpty(oldTargetNames) && !TextUtils.isEmpty(searchWord) && oldTargetNames.contains(searchWord) ? oldTargetNames.replace(searchWord, "<font color='#1D6FF5'>" + searchWord + "</font>") : oldTargetNames;
                    tv_item_name.setText(Html.fromHtml(oldTargetNames));
                    oldTargetNames = userListBeanX.getPhone();
                    oldTargetNames = !TextUtils.isEmpty(oldTargetNames) && !TextUtils.isEmpty(searchWord) && oldTargetNames.contains(searchWord) ? oldTargetNames.replace(searchWord, "<font color='#1D6FF5'>" + searchWord + "</font>") : oldTargetNames;
                    // An empty phone leaves the second line blank; otherwise the phone, with the
                    // term highlighted, is shown in parentheses.
                    tv_item_phone.setText(TextUtils.isEmpty(oldTargetNames) ? "" : Html.fromHtml(String.format("(%s)", oldTargetNames)));
                    // The user id is turned into a string by appending "".
                    AvatarHelper.getInstance().displayAvatar(userListBeanX.getUserName(), userListBeanX.getUserId() + "", iv_item_head_img, true, true);
                    // Tapping the avatar opens the contact profile with type 2, in every mode.
                    iv_item_head_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ARouter.getInstance().build("/gwycontacts/activity_contact_profile")
                                    .withString("user_id", userListBeanX.getUserId())
                                    .withInt("type", 2)
                                    .navigation();
                        }
                    });

                    lin_item_info.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Pick mode returns id, gwyId, name and roomFlag 0 (a person) to the
                            // caller with result code 1000, then closes.
                            if (selectType != -1) {
                                Intent resultIntent = new Intent();
                                resultIntent.putExtra("id", userListBeanX.getUserId());
                                resultIntent.putExtra("gwyId", userListBeanX.getGwyUserId());
                                resultIntent.putExtra("name", userListBeanX.getUserName());
                                resultIntent.putExtra("roomFlag", 0);
                                setResult(1000, resultIntent);
                                finish();
                            } else {
                                // Browse mode calls createOrUpdateNewFriend before the FriendDao
                                // lookup below, which reads the friend by the same user id.
                                IMsdkMain.createOrUpdateNewFriend(UserInfoBean.getInstance().getSkUserId(), userListBeanX.getUserId(), userListBeanX.getUserName());
                                Friend friend = FriendDao.getInstance().getFriend(MyApplication.getInstance().getSkUserId(),
                                        userListBeanX.getUserId());
                                Intent intent = new Intent(OrgSearchResultActivity.this, ChatActivity.class);
                                intent.putExtra("friend", friend);
                                // isserch and searchKey pass the term on to the chat screen.
                                intent.putExtra("isserch", true);
                                intent.putExtra("searchKey", searchWord);
                                startActivity(intent);
                            }
                        }
                    });
                    break;

                case 1://群
                    final SearchAllBean.RoomListBean roomListBean = (SearchAllBean.RoomListBean) o;
                    String targetName1 = roomListBean.getName();
                    // Same highlight rule as contact names.
                    targetName1 = !TextUtils.isEmpty(targetName1) && !TextUtils.isEmpty(searchWord) && targetName1.contains(searchWord) ? targetName1.replace(searchWord, "<font color='#1D6FF5'>" + searchWord + "</font>") : targetName1;
                    tv_item_name.setText(Html.fromHtml(targetName1));
                    // Shows the group's member count in parentheses with the "人" suffix.
                    tv_item_phone.setText(String.format("(%s人)", roomListBean.getUserNumber()));
                    // The group avatar is looked up by jid and category.
                    AvatarHelper.getInstance().displayAvatarGroup(roomListBean.getJid(), roomListBean.getCategory(), iv_item_head_img);
                    lin_item_info.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (selectType != -1) {
                                Intent resultIntent = new Intent();
                                resultIntent.putExtra("id", roomListBean.getJid());
                                resultIntent.putExtra("name", roomListBean.getName());
                                // A category of 0 is returned as 1 and other categories pass
                                // through unchanged, so a picked group never reports roomFlag 0,
                                // which stays reserved for people.
                                int category = roomListBean.getCategory();
                                if (category == 0) {
                                    category = 1;
                                }
                                resultIntent.putExtra("roomFlag", category);
                                setResult(1000, resultIntent);
                                finish();
                            } else {
                                // Browse mode opens the group chat by jid, passing the search term
                                // along.
                                Intent intent = new Intent(OrgSearchResultActivity.this, MucChatActivity.class);
                                intent.putExtra("userId", roomListBean.getJid());
                                intent.putExtra("nickName", roomListBean.getName());
                                intent.putExtra("isserch", true);
                                intent.putExtra("searchKey", searchWord);
                                startActivity(intent);
                            }
                        }
                    });
                    break;
                case 2://外部联系人
                    final SearchAllBean.OutsidesBean outsidesBean = (SearchAllBean.OutsidesBean) o;
                    String targetName2 = outsidesBean.getName();
                    targetName2 = !TextUtils.isEmpty(targetName2) && !TextUtils.isEmpty(searchWord) && targetName2.contains(searchWord) ? targetName2.replace(searchWord, "<font color='#1D6FF5'>" + searchWord + "</font>") : targetName2;
                    tv_item_name.setText(Html.fromHtml(targetName2));
                    // The second line shows the room id in parentheses.
                    tv_item_phone.setText(String.format("(%s)", outsidesBean.getRoomId()));
                    AvatarHelper.getInstance().displayAvatarGroup(outsidesBean.getJid(), outsidesBean.getCategory(), iv_item_head_img);
                    lin_item_info.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent;
                            // A room id of "0" opens a one-to-one chat with the friend found by
                            // user id; any other room id opens the group chat by jid. The search
                            // extras are added to both.
                            if ("0".equals(outsidesBean.getRoomId())) {
                                Friend friend = FriendDao.getInstance().getFriend(MyApplication.getInstance().getSkUserId(),
                                        outsidesBean.getUserId());
                                intent = new Intent(OrgSearchResultActivity.this, ChatActivity.class);
                                intent.putExtra("friend", friend);
                            } else {
                                intent = new Intent(OrgSearchResultActivity.this, MucChatActivity.class);
                                intent.putExtra("userId", outsidesBean.getJid());
                                intent.putExtra("nickName", outsidesBean.getName());
                            }
                            intent.putExtra("isserch", true);
                            intent.putExtra("searchKey", searchWord);
                            startActivity(intent);
                        }
                    });
                    break;
                case 3://聊天记录
                    // Only chat-history rows show the message snippet line.
                    tv_search_msg.setVisibility(View.VISIBLE);
                    final ContactFilter contactFilter = (ContactFilter) o;
                    String userId = contactFilter.userId;
                    if (!TextUtils.isEmpty(userId)) {
                        // roomFlag 3 marks fixed system entries, and each known userId gets its
                        // own icon. An unknown id with roomFlag 3 keeps the layout's default
                        // image.
                        if (contactFilter.roomFlag == 3) {
                            if ("TYPE_NOTIFICATION".equals(userId)) {
                                iv_item_head_img.setImageResource(R.mipmap.ic_notification);
                            } else if ("TYPE_NOTICE_LIST".equals(userId)) {
                                iv_item_head_img.setImageResource(R.mipmap.ic_recent_news);
                            } else if ("TYPE_ASSISTANT".equals(userId)) {
                                iv_item_head_img.setImageResource(R.mipmap.ic_assist);
                            } else if ("TYPE_NEED_DEAL_LIST".equals(userId)) {
                                iv_item_head_img.setImageResource(R.mipmap.ic_need_handle);
                            } else if ("TYPE_COMMAND_LIST".equals(userId)) {
                                iv_item_head_img.setImageResource(R.mipmap.ic_my_command);
                            }
                        } else {
                            // A conversation whose id is the current user's own gets a fixed
                            // drawable instead of a loaded avatar.
                            if (userId.equals(MyApplication.getInstance().getSkUserId())) {// 发出去的消息,如果是自己和自己聊天
                                iv_item_head_img.setImageResource(R.drawable.feb);
                            } else {
                                // roomFlag 0 loads a person avatar; any other flag loads a group
                                // avatar, with roomFlag passed as the category.
                                if (contactFilter.roomFlag == 0) {
                                    AvatarHelper.getInstance().displayAvatar(contactFilter.name, contactFilter.userId, iv_item_head_img, true, true);
                                } else {
                                    AvatarHelper.getInstance().displayAvatarGroup(contactFilter.userId, contactFilter.roomFlag, iv_item_head_img);
                                }
                            }
                        }
                    }
                    String targetName = contactFilter.name;
                    // Chat-history rows use a different highlight color from the other sections.
                    targetName = !TextUtils.isEmpty(targetName) && !TextUtils.isEmpty(searchWord) && targetName.contains(searchWord) ? targetName.replace(searchWord, "<font color='#7396FD'>" + searchWord + "</font>") : targetName;
                    String msg = contactFilter.subName;
                    String textPre = "";
                    String textNext = "";
                    // Shortens the matched message into a snippet around the term. The split uses
                    // Pattern.quote, so regex characters in the term match literally.
                    if (!TextUtils.isEmpty(msg) && !TextUtils.isEmpty(searchWord) && msg.contains(searchWord)) {
                        String[] result = msg.split(Pattern.quote(searchWord));
                        if (!msg.startsWith(searchWord)) {
                            // If the message starts with the term, textPre stays empty; the
                            // endsWith check below does the same for textNext.
                            textPre = result[0];
                        }
                        if (!msg.endsWith(searchWord)) {
                            textNext = result[1];
                        }
                        // 关键字前最多保留 5 个字符
                        if (textPre.length() > 5) {
                            textPre = textPre.substring(textPre.length() - 5, textPre.length());
                        }
                        // Writes the snippet back into the ContactFilter held in mValueList, then
                        // highlights the term in it. parseMsg builds new objects on the next
                        // redraw.
                        contactFilter.subName = textPre + searchWord + textNext;
                        msg = contactFilter.subName.replace(searchWord, "<font color='#7396FD'>" + searchWord + "</font>");
                    }
                    // A null message or name is shown as empty text rather than passed to
                    // Html.fromHtml.
                    tv_search_msg.setText(Html.fromHtml(msg == null ? "" : msg));
                    targetName = targetName == null ? "" : targetName;
                    tv_item_name.setText(Html.fromHtml(targetName));
                    tv_item_phone.setVisibility(View.GONE);
                    tv_item_time.setVisibility(View.VISIBLE);
                    // Chat-history rows show a friendly send time in place of the phone line.
                    tv_item_time.setText(TimeUtils.getFriendlyTimeDesc(mContext, contactFilter.timeSend));
                    lin_item_info.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // TYPE_VIEW_MORE entries, built by parseMsg for conversations with
                            // several matches, open the detail list with this entry and type 3.
                            if ("TYPE_VIEW_MORE".equals(contactFilter.type)) {// 查看更多的
                                ArrayList<ContactFilter> contactFilters = contactFilter.moreContact;
                                OrgSearchResultInfoActivity.jumpToOrgSearchResultInfoActivity((Activity) mContext, searchWord, type, true, contactFilter);
                            } else if ("TYPE_MESSAGE".equals(contactFilter.type)) {// 具体的某人的聊天记录
                                if (contactFilter.roomFlag == 3) {
                                    if (TextUtils.equals(contactFilter.userId, "TYPE_NOTIFICATION")) {// 系统通知
                                        ARouter.getInstance().build("/notify/activity_notification").navigation(OrgSearchResultActivity.this);
                                    } else if (TextUtils.equals(contactFilter.userId, "TYPE_NOTICE_LIST")) {// 通知公告列表
                                        ARouter.getInstance().build("/notify/activity_notice_list").navigation(OrgSearchResultActivity.this);
                                    } else if (TextUtils.equals(contactFilter.userId, "TYPE_ASSISTANT")) {// 智能助理
                                        ARouter.getInstance().build("/contacts/gwy_activity_assistant").navigation(OrgSearchResultActivity.this);
                                    } else if (TextUtils.equals(contactFilter.userId, "TYPE_NEED_DEAL_LIST")) {// 待办列表
                                        ARouter.getInstance().build("/affairs/activity_need_deal_list").withString("back_title", "消息").navigation(OrgSearchResultActivity.this);
                                    } else if (TextUtils.equals(contactFilter.userId, "TYPE_COMMAND_LIST")) {// 行政办公--我的指令
                                        ARouter.getInstance().build("/gwyattend/gwy_activity_my_command_list").navigation(OrgSearchResultActivity.this);
                                    }
                                } else {
                                    // Opens a one-to-one chat for roomFlag 0 and a group chat
                                    // otherwise. jilu_id passes the message's send time along with
                                    // the search term.
                                    Intent intent;
                                    if (contactFilter.roomFlag == 0) {
                                        Friend friend = FriendDao.getInstance().getFriend(MyApplication.getInstance().getSkUserId(),
                                                contactFilter.userId);
                                        intent = new Intent(OrgSearchResultActivity.this, ChatActivity.class);
                                        intent.putExtra("friend", friend);
                                    } else {
                                        intent = new Intent(OrgSearchResultActivity.this, MucChatActivity.class);
                                        intent.putExtra("userId", contactFilter.userId);
                                        intent.putExtra("nickName", contactFilter.name);
                                    }
                                    intent.putExtra("isserch", true);
                                    intent.putExtra("searchKey", searchWord);
                                    intent.putExtra("jilu_id", contactFilter.timeSend);
                                    startActivity(intent);
                                }
                            }
                        }
                    });
                    break;
                case 6://离职人员
                    // Leave-user rows reuse the contact handling: the same highlight, profile tap,
                    // pick result with roomFlag 0, and friend-then-chat flow.
                    final SearchAllBean.UserListBeanX leaveUser = (SearchAllBean.UserListBeanX) o;
                    tv_item_phone.setText(String.format("(%s)", leaveUser.getPhone()));
                    oldTargetNames = leaveUser.getUserName();
                    oldTargetNames = !TextUtils.isEmpty(oldTargetNames) && !TextUtils.isEmpty(searchWord) && oldTargetNames.contains(searchWord) ? oldTargetNames.replace(searchWord, "<font color='#1D6FF5'>" + searchWord + "</font>") : oldTargetNames;
                    tv_item_name.setText(Html.fromHtml(oldTargetNames));
                    oldTargetNames = leaveUser.getPhone();
                    oldTargetNames = !TextUtils.isEmpty(oldTargetNames) && !TextUtils.isEmpty(searchWord) && oldTargetNames.contains(searchWord) ? oldTargetNames.replace(searchWord, "<font color='#1D6FF5'>" + searchWord + "</font>") : oldTargetNames;
                    // Unlike contact rows, the phone is passed to Html.fromHtml without an empty
                    // check.
                    tv_item_phone.setText(Html.fromHtml(oldTargetNames));
                    AvatarHelper.getInstance().displayAvatar(leaveUser.getUserName(), leaveUser.getUserId() + "", iv_item_head_img, true, true);
                    iv_item_head_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ARouter.getInstance().build("/gwycontacts/activity_contact_profile")
                                    .withString("user_id", leaveUser.getUserId())
                                    .withInt("type", 2)
                                    .navigation();
                        }
                    });
                    lin_item_info.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (selectType != -1) {
                                Intent resultIntent = new Intent();
                                resultIntent.putExtra("id", leaveUser.getUserId());
                                resultIntent.putExtra("gwyId", leaveUser.getGwyUserId());
                                resultIntent.putExtra("name", leaveUser.getUserName());
                                resultIntent.putExtra("roomFlag", 0);
                                setResult(1000, resultIntent);
                                finish();
                            } else {
                                IMsdkMain.createOrUpdateNewFriend(UserInfoBean.getInstance().getSkUserId(), leaveUser.getUserId(), leaveUser.getUserName());
                                Friend friend = FriendDao.getInstance().getFriend(MyApplication.getInstance().getSkUserId(),
                                        leaveUser.getUserId());
                                Intent intent = new Intent(OrgSearchResultActivity.this, ChatActivity.class);
                                intent.putExtra("friend", friend);
                                intent.putExtra("isserch", true);
                                intent.putExtra("searchKey", searchWord);
                                startActivity(intent);
                            }
                        }
                    });
                    break;
            }
        }
        return v;
    }

    /**
     * 与搜索带入的值进行比较 找出相似的
     */
    private ArrayList<ContactFilter> parseMsg(final String searchWord) {

        // Starts from the current user's recent conversations and returns an empty list when there
        // are none.
        List<Friend> friendMsgList = FriendDao.getInstance().getNearlyFriendMsg(MyApplication.getInstance().getSkUserId());
        if (Util.isEmpty(friendMsgList)) {
            return new ArrayList<>();
        }
        ArrayList<ContactFilter> mValueList = new ArrayList<>();
        for (Friend friend : friendMsgList) {
            // Searches the stored messages of each conversation for the term; conversations
            // without a match are skipped.
            List<ChatMessage> chatMessageList = ChatMessageDao.getInstance().searchOneMessagesByWord(MyApplication.getInstance().getSkUserId(),
                    friend.getUserId(),
                    searchWord);
            if (chatMessageList == null || chatMessageList.size() <= 0) {
                continue;
            }
            ContactFilter vo = new ContactFilter();
            // Several matches give one summary entry of type TYPE_VIEW_MORE whose moreContact
            // holds every match. For example, 4 matches give subName "4条相关聊天记录" and the send time
            // of the list's last message.
            if (chatMessageList.size() > 1) {
                vo.userId = friend.getUserId();
                vo.msgId = "";
                vo.roomFlag = friend.getRoomFlag();
                vo.timeSend = chatMessageList.get(chatMessageList.size() - 1).getTimeSend();
                vo.type = "TYPE_VIEW_MORE";
                vo.name = friend.getNickName();
                vo.searchText = searchWord;
                vo.subName = chatMessageList.size() + "条相关聊天记录";
                vo.moreContact = ContactFilter.chatMessageListToContactFilterList(friend, searchWord, chatMessageList);
            } else {
                // A single match is converted directly into a TYPE_MESSAGE style entry by
                // ContactFilter.
                vo = ContactFilter.chatMessageToContactFilter(friend, searchWord, chatMessageList.get(0));
            }
            // The result holds one entry per conversation with at least one match, in the order
            // getNearlyFriendMsg returned them.
            mValueList.add(vo);
        }

        return mValueList;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 1000 result from the detail screen, started in pick mode, is passed unchanged to this
        // screen's caller, and this screen closes. The request code is not checked, and any other
        // result code leaves the screen open.
        if (resultCode == 1000) {
            setResult(1000, data);
            finish();
        }
    }
}
