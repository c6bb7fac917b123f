/*
 * Lists a chat group's shared files and lets the user search, download, pause, share or delete
 * them. On each resume the list is fetched again from the server into mStatList, and the
 * ReuseAdapter shows either that list or a filtered copy built by searchFile. Download progress
 * reaches the rows through the DownManager observer callback, which updates the matching beans and
 * redraws the list. Row taps, the checkbox and the pop-up menu resolve their position against the
 * adapter's current list, not mStatList, so they follow whatever filter is showing. Deletion
 * removes the local download record, asks the server to delete the file, and drops the row when
 * the server replies.
 */
package com.sk.weichat.ui.mucfile;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selmeria.common.base.BaseFragment;
import com.selmeria.common.base.ReuseAdapter;
import com.selmeria.common.base.ViewHolder;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.utils.DateHelper;
import com.selmeria.utils.LogX;
import com.selmeria.utils.imageutil.ImageUtil;
import com.selmeria.widget.GLPopAdapter;
import com.selmeria.widget.GLPopWindow;
import com.sk.weichat.R;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.db.dao.ChatMessageDao;
import com.sk.weichat.ui.base.BaseLoginActivity;
import com.sk.weichat.ui.base.CoreManager;
import com.sk.weichat.ui.message.InstantMessageActivity;
import com.sk.weichat.ui.mucfile.bean.DownBean;
import com.sk.weichat.ui.mucfile.bean.FileMenuBean;
import com.sk.weichat.ui.mucfile.bean.MucFileBean;
import com.sk.weichat.util.TimeUtils;
import com.xuan.xuanhttplibrary.okhttp.HttpUtils;
import com.xuan.xuanhttplibrary.okhttp.callback.ListCallback;
import com.xuan.xuanhttplibrary.okhttp.result.ArrayResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;

/**
 * Acts as its own pull-to-refresh listener and as a DownManager observer; it registers as the
 * observer in onResume and removes itself in onDestroy.
 */
public class RoomFileListFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView>, DownManager.DownLoadObserver {

    private PullToRefreshListView mPullRefreshListView;
    /**
     * Holds every file loaded so far. The adapter starts on this same instance, but searchFile can
     * swap in a filtered copy, and onSuccess and an empty keyword swap this list back in.
     */
    private ArrayList<MucFileBean> mStatList = new ArrayList<>();

    private ReuseAdapter mAdapter;
    CoreManager coreManager;
    /**
     * Defaults to 3 when the argument is absent, so a missing role gives the most limited menu and
     * delete rights.
     */
    public int mRole;
    int listType;

    private String mRoomId;
    private String mUserId;
    /**
     * 是否允许上传文件，默认为1
     */
    private int mAllowUploadFile;
    /**
     * 允许上传的文件类型，默认为空串
     */
    private String fileTypes;

    /**
     * Runs after onCreateView and before onResume, so mRoomId, fileTypes and mUserId are set
     * before onResume starts the first load. The cast assumes the host activity is a
     * BaseLoginActivity.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        coreManager = ((BaseLoginActivity) getActivity()).coreManager;
        Bundle bundle = getArguments();
        if (bundle != null) {
            listType = bundle.getInt("type");
            mRoomId = bundle.getString("roomId");
            // 群组里传递role的值，确定自己是否为群主或管理员
            mRole = bundle.getInt("role", 3);
            mAllowUploadFile = bundle.getInt("allowUploadFile", 1);
            fileTypes = bundle.getString("fileTypes", "");
            // Without arguments mUserId stays null, and the ownership checks in showMenu and
            // onItemLongClick then treat no file as the user's own.
            mUserId = coreManager.getSelf().getUserId();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gwy_fragment_room_file_list, null);
        initView(view);
        return view;
    }

    /**
     * Holds the last search term; convert reads it to highlight matches and searchFile2 reapplies
     * it after a delete.
     */
    String keyword;

    /**
     * Runs the last search again so the view drops rows that were removed from mStatList.
     */
    public void searchFile2() {
        searchFile(keyword);
    }

    /**
     * Filters by case-sensitive substring on the file name. For example, keyword "doc" over
     * "a.doc" and "b.pdf" keeps only "a.doc". An empty or null keyword restores the full list.
     */
    public void searchFile(String keyword) {

        this.keyword = keyword;

        if (TextUtils.isEmpty(keyword)) {

            if (mAdapter != null) {
                mAdapter.setList(mStatList);
                mAdapter.notifyDataSetChanged();
            }

            return;
        }

        // A new list is built so mStatList itself is never filtered. The rows' positions then
        // index this copy until the full list is restored.
        ArrayList<MucFileBean> newList = new ArrayList<>();

        for (MucFileBean data : mStatList) {
            if (data.getName() != null && data.getName().contains(keyword)) {
                newList.add(data);
            }
        }

        if (mAdapter != null) {
            mAdapter.setList(newList);
            mAdapter.notifyDataSetChanged();
        }

    }

    private void initView(View view) {

        mPullRefreshListView = (PullToRefreshListView) view.findViewById(R.id.list_view);
        View emptyView = view.findViewById(R.id.tv_empty);
        mPullRefreshListView.setOnRefreshListener(this);
        // BOTH enables the pull-down gesture, which reloads from page 0, and the pull-up gesture,
        // which requests the current page.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshListView.setEmptyView(emptyView);

        mAdapter = new ReuseAdapter<MucFileBean>(getActivity(), R.layout.activity_muc_file, mStatList) {
            @Override
            public void convert(final int i, MucFileBean data, ViewHolder viewHolder) {

                ImageView back = viewHolder.getView(R.id.iv_more);
                ImageView ok = viewHolder.getView(R.id.item_file_ok);
                ImageView inco = viewHolder.getView(R.id.item_file_inco);
                TextView name = viewHolder.getView(R.id.item_file_name);
                TextView from = viewHolder.getView(R.id.item_file_from);
                TextView size = viewHolder.getView(R.id.item_file_size);
                TextView time = viewHolder.getView(R.id.item_file_time);
                CheckBox cb = viewHolder.getView(R.id.item_file_case);
                NumberProgressBar mNumberProgressBar = viewHolder.getView(R.id.number_progress_bar);

                // Each listener captures the position i in the list the adapter shows at this
                // moment. Handlers look it up again through mAdapter.getList().
                viewHolder.getView(R.id.ll_item_file).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClick(i);
                    }
                });

                back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showMenu(v, i);
                    }
                });
                // A CheckBox has already toggled itself when this listener runs, so this line
                // flips it back. onItemCase therefore receives the state shown before the tap: an
                // unchecked box (state 1) pauses, a checked one (state 2) downloads. The row then
                // changes when the observer reports the new state.
                cb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cb.setChecked(!cb.isChecked());
                        onItemCase(i, cb.isChecked());
                    }
                });

                // A missing name is taken from the last URL segment and written back into the
                // bean, so later searches and icons use it. For example, ".../files/report.pdf"
                // gives "report.pdf". A URL without "/" becomes the whole name.
                if (TextUtils.isEmpty(data.getName())) {
                    if (!TextUtils.isEmpty(data.getUrl())) {
                        String[] parts = data.getUrl().split("/");
                        if (parts.length > 1) {
                            data.setName(parts[parts.length - 1]);
                        } else {
                            data.setName(data.getUrl());
                        }
                    } else {
                        data.setName("Not acquired");
                    }
                }

                // Each occurrence of the keyword is wrapped in a font tag, and Html.fromHtml
                // renders that tag as blue text.
                name.setText(Html.fromHtml(TextUtils.isEmpty(keyword) ? data.getName() : data.getName().replace(keyword, "<font color='#1D6FF5'>" + keyword + "</font>")));
                from.setText(data.getNickname());
                // The server time is in seconds; multiplying by 1000 gives the milliseconds the
                // formatter expects.
                time.setText(DateHelper.formatDate("yyyy-MM-dd HH:mm", data.getTime() * 1000L));
                size.setText(XfileUtils.fromatSize(data.getSize()));

                // The row's look comes from the DownManager record for this bean, not from the
                // bean's own state field.
                DownBean downBean = DownManager.instance().getDownloadState(data);

                // Only states 1 and 2 show the checkbox, hiding the time, and only state 5 shows
                // the finished mark. State 0 hides the progress text, and every other state shows
                // it.
                if (downBean.state == 0) {
                    mNumberProgressBar.setProgressTextVisibility(NumberProgressBar.ProgressTextVisibility.Invisible);
                    ok.setVisibility(View.GONE);
                    cb.setVisibility(View.GONE);
                    time.setVisibility(View.VISIBLE);
                } else if (downBean.state == 1) {
                    cb.setChecked(false);
                    cb.setVisibility(View.VISIBLE);
                    time.setVisibility(View.GONE);
                    ok.setVisibility(View.GONE);
                    mNumberProgressBar.setProgressTextVisibility(NumberProgressBar.ProgressTextVisibility.Visible);
                } else if (downBean.state == 2) {
                    cb.setVisibility(View.VISIBLE);
                    cb.setChecked(true);
                    time.setVisibility(View.GONE);
                    ok.setVisibility(View.GONE);
                    mNumberProgressBar.setProgressTextVisibility(NumberProgressBar.ProgressTextVisibility.Visible);
                } else if (downBean.state == 5) {
                    ok.setVisibility(View.VISIBLE);
                    cb.setVisibility(View.GONE);
                    time.setVisibility(View.VISIBLE);
                    mNumberProgressBar.setProgressTextVisibility(NumberProgressBar.ProgressTextVisibility.Visible);
                } else {
                    mNumberProgressBar.setProgressTextVisibility(NumberProgressBar.ProgressTextVisibility.Visible);
                    ok.setVisibility(View.GONE);
                    cb.setVisibility(View.GONE);
                    time.setVisibility(View.VISIBLE);
                }

                mNumberProgressBar.setProgress(XfileUtils.getProgress(downBean.cur, downBean.max));
                // Type 1 rows load the file itself from its URL as a 100x100 thumbnail. Other
                // types get an icon chosen by the name's suffix.
                if (data.getType() == 1) {
                    ImageUtil.loadWHcenterCrop(getActivity(), inco, data.getUrl(), R.drawable.default_avatar, 100, 100);
                } else {
                    XfileUtils.setFileInco(XfileUtils.getFileTypeBySuffix(data.getName()), inco);
                }
            }
        };

        mPullRefreshListView.getRefreshableView().setAdapter(mAdapter);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Shows the current date and time as the header's last-updated text.
        String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        LogX.e("---onPullDownToRefresh---");
        loadDataFirstPage();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        LogX.e("---onPullUpToRefresh---");
        loadData();
    }

    int page = 0;

    /**
     * Resetting page makes onSuccess clear mStatList before adding the reply, so a reload replaces
     * the list instead of appending to it.
     */
    private void loadDataFirstPage() {
        page = 0;
        loadData();
    }

    /**
     * Posts one page request with the room, the allowed fileTypes and the page index. time "0" and
     * an empty name apply no time or name filter on the request.
     */
    private void loadData() {

        Map<String, String> params = new HashMap<>();
        params.put("access_token", coreManager.getSelfStatus().accessToken);
        params.put("roomId", mRoomId);
        params.put("pageSize", "9999");
        params.put("pageIndex", "" + page);
        // 群文件类型
        params.put("fileTypes", fileTypes);
        // 时间戳
        params.put("time", "0");
        // 文件名模糊搜索
        params.put("name", "");

        HttpManager.doPostForm("ideal-new-imapi/api/share/find", params, new RxCallback(getActivity(), false) {
            @Override
            public void onSuccess(RxResult re) {
                // The refresh spinner is stopped on both success and error, so a pull gesture
                // never stays stuck.
                mPullRefreshListView.onRefreshComplete();
                mPullRefreshListView.setVisibility(View.VISIBLE);

                // The reply is parsed as an array of MucFileBean.
                List<MucFileBean> result = re.getList(MucFileBean[].class);

                if (page == 0) {
                    mStatList.clear();
                }

                if (result != null) {
                    mStatList.addAll(result);
                }

                // The adapter is pointed back at the full list, so any search filter that was
                // showing is replaced by all loaded files.
                mAdapter.setList(mStatList);
                mAdapter.notifyDataSetChanged();

                // page advances only when a reply holds at least 10 items. For example, 25 items
                // set page to 1 for the next pull-up, while 3 items leave page unchanged.
                if (result == null || result.size() < 10) {
                    return;
                } else {
                    page++;
                }
            }

            @Override
            public void onError(int code, String msg) {
                mPullRefreshListView.onRefreshComplete();
            }
        });
    }

    /**
     * Builds the menu labels in order, so the indices 0, 1 and 2 in the callback match share,
     * download and delete.
     */
    private void showMenu(View v, int position) {
        List<FileMenuBean> datas = new ArrayList<>();
        datas.add(new FileMenuBean("分享"));
        datas.add(new FileMenuBean("下载"));

        MucFileBean data = (MucFileBean) mAdapter.getList().get(position);
        // Per the role values noted in onItemLongClick, the group owner and admins (1, 2) and the
        // file's uploader get the delete entry. Other users get a two-item menu, so index 2 cannot
        // occur for them.
        if (mRole == 1
                || mRole == 2
                || data.getUserId().equals(mUserId)) {

            datas.add(new FileMenuBean("删除"));
        }
        GLPopWindow popWindow = new GLPopWindow(getActivity(), datas, new GLPopAdapter.GLPopCallback() {
            @Override
            public void callback(int menuIndex) {
                if (menuIndex == 0) {
                    shareFile(position);
                } else if (menuIndex == 1) {
                    // The download entry opens the same preview or details screen as tapping the
                    // row.
                    onItemClick(position);
                } else if (menuIndex == 2) {
                    onItemLongClick(position);
                }
            }
        });
        popWindow.showPopupWindow(v);
    }

    /**
     * 将文件封装成消息存入会话后打开消息界面
     */
    private void shareFile(int position) {
        // The sender is the logged-in user and the receiver is the fixed id in to. The message
        // type comes from fileType2XmppType, the content is the file URL, and the file path field
        // carries the display name.
        MucFileBean data = (MucFileBean) mAdapter.getList().get(position);
        String from = coreManager.getSelf().getUserId();
        String to = "10010";
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setType(fileType2XmppType(data.getType()));
        chatMessage.setContent(data.getUrl());
        chatMessage.setFileSize(data.getSize());
        chatMessage.setFilePath(data.getName());
        // A random UUID with its dashes removed gives a 32-character packet id. The chat screen
        // uses this id to locate the message.
        chatMessage.setPacketId(UUID.randomUUID().toString().replaceAll("-", ""));
        chatMessage.setUpload(true);
        chatMessage.setDoubleTimeSend(TimeUtils.sk_time_current_time_double());
        // The chat screen is opened only if the message was stored; otherwise a toast reports that
        // it could not be built.
        if (ChatMessageDao.getInstance().saveNewSingleChatMessage(from, to, chatMessage)) {
            Intent intent = new Intent(getActivity(), InstantMessageActivity.class);
            intent.putExtra("fromUserId", to);
            intent.putExtra("messageId", chatMessage.getPacketId());
            startActivity(intent);
        } else {
            Toast.makeText(getActivity(), "消息封装失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Kept so the dialog's buttons can dismiss the dialog that onItemLongClick last created.
     */
    AlertDialog mAlertDialog;

    boolean cancel = false;

    /**
     * Builds a confirmation dialog. Its content depends on whether the user may delete the file:
     * an ordinary member looking at someone else's file sees only an acknowledge button.
     */
    private void onItemLongClick(final int position) {
        cancel = false;
        final MucFileBean data = (MucFileBean) mAdapter.getList().get(position);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View deleteView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_delete_checked, null);
        TextView tv_title = deleteView.findViewById(R.id.title_tv);
        TextView tv_des = deleteView.findViewById(R.id.des_tv);
        Button btn_left = deleteView.findViewById(R.id.left_btn);
        Button btn_right = deleteView.findViewById(R.id.right_btn);

        // mRole:1是群主，2是管理员，3是普通成员。

        tv_title.setText("你确定要删除该文件?");
        // Roles above 2 get only a notice and no delete button here, unless the file is their
        // own upload.
        if (mRole > 2 && !TextUtils.equals(data.getUserId(), mUserId)) {
            // 普通成员只能删除自己上传的文件
            btn_right.setVisibility(View.GONE);
            deleteView.findViewById(R.id.v_dark).setVisibility(View.GONE);
            tv_des.setText("只能删除自己上传的文件");
            btn_left.setText("知道了");
            btn_left.setTextColor(Color.parseColor("#FF1D6FF5"));
        }else {
            tv_des.setText("该文件将从群文件彻底删除");
        }

        // The left button only closes the dialog, whether it reads as cancel or as the acknowledge
        // button.
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mAlertDialog != null) {
                    mAlertDialog.dismiss();
                }
            }
        });

        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item chosen when the dialog opened is used, because the list may have changed
                // since then.
                // The local download record is removed first. The row leaves the list only when
                // the server reply arrives; on error the list is left as is.
                DownManager.instance().detele(data);
                delNetFile(data);
                mAdapter.notifyDataSetChanged();

                if (mAlertDialog != null) {
                    mAlertDialog.dismiss();
                }
            }
        });

        builder.setView(deleteView);
        mAlertDialog = builder.create();
        mAlertDialog.show();

    }

    /**
     * Sends a GET with the room, the user and the file's shareId to the configured delete URL.
     */
    private void delNetFile(MucFileBean data) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", coreManager.getSelfStatus().accessToken);
        params.put("roomId", mRoomId);
        params.put("userId", mUserId);
        params.put("shareId", data.getShareId());

        HttpUtils.get().url(coreManager.getConfig().UPLOAD_MUC_FILE_DEL)
                .params(params)
                .build()
                .execute(new ListCallback<MucFileBean>(MucFileBean.class) {
                    @Override
                    public void onResponse(ArrayResult<MucFileBean> result) {
                        // The bean is removed from the full list, and searchFile2 rebuilds the
                        // filtered view so the row also leaves a search result. Errors are ignored
                        // and keep the row.
                        mStatList.remove(data);
                        searchFile2();
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                    }
                });
    }

    /**
     * Picks the screen by the state that onDownLoadInfoChange wrote into the bean. A type 1 file
     * in state 5 opens the preview, and every other case opens the details screen. Either way the
     * bean is passed as the "data" extra.
     */
    private void onItemClick(int position) {

        MucFileBean data = (MucFileBean) mAdapter.getList().get(position);

        if (data.getState() == 5 && data.getType() == 1) {
            Intent intent = new Intent(getActivity(), MucFilePreviewActivity.class);
            intent.putExtra("data", (MucFileBean) mAdapter.getList().get(position));
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), MucFileDetails.class);
            intent.putExtra("data", (MucFileBean) mAdapter.getList().get(position));
            startActivity(intent);
        }
    }

    /**
     * Checked starts or resumes the download and unchecked pauses it. The visible row changes only
     * when DownManager reports back.
     */
    private void onItemCase(int position, boolean isChecked) {
        MucFileBean data = (MucFileBean) mAdapter.getList().get(position);
        if (isChecked) {
            DownManager.instance().download(data);
        } else {
            DownManager.instance().pause(data);
        }
    }

    @Override
    public void onDownLoadInfoChange(DownBean info) {

        // Guards callbacks that arrive before initView has created the adapter.
        if (mAdapter == null) return;

        // Only beans in the list currently shown are matched by URL, so each of several beans with
        // the same URL is updated.
        List<MucFileBean> list = mAdapter.getList();

        for (int i = 0; i < list.size(); i++) {
            MucFileBean data = list.get(i);
            if (data.getUrl() != null && data.getUrl().equals(info.url)) {
                data.setState(info.state);
                // Progress is a percentage of cur over max. For example, cur 512 and max 2048 give
                // 25. When max is 0, the float division gives NaN (cast to 0) or Infinity (cast to
                // Integer.MAX_VALUE).
                data.setProgress((int) (((float) info.cur / info.max) * 100f));
                mAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * Each return to the screen reloads from the first page, so the list reflects uploads or
     * deletions made elsewhere.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadDataFirstPage();
        DownManager.instance().addObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DownManager.instance().deleteObserver(this);
    }

    /**
     * A returned intent carrying code 200 triggers a reload from page 0; any other result leaves
     * the list as it is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && data.getIntExtra("code", 0) == 200) {
            loadDataFirstPage();
        }
    }

    /**
     * 群文件类型转换为消息类型
     */
    private int fileType2XmppType(int type) {
        // Type 1 maps to 2, type 3 to 6 and any other type to 9; for example, type 4 gives 9.
        int xmppType;
        if (type == 1) {
            xmppType = 2;
        } else if (type == 3) {
            xmppType = 6;
        } else {
            xmppType = 9;
        }
        return xmppType;
    }

    /**
     * Returns the live full list rather than a copy, so changes made by a caller show in the
     * adapter whenever it displays mStatList.
     */
    public ArrayList<MucFileBean> getListData() {
        return mStatList;
    }


}
