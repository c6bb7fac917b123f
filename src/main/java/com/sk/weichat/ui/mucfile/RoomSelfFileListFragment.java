/*
 * Shows the signed-in user's personal files in a pull-to-refresh list, loaded page by page from
 * the server and turned into MucFileBean rows. mStatList collects every loaded row, and searchFile
 * can point the adapter at a filtered copy, so row positions given to the click handlers index the
 * adapter's current list, not mStatList. Each row reflects DownManager's download state; the
 * fragment subscribes in onResume and unsubscribes in onDestroy, and updates rows by URL when
 * progress changes. A per-row menu shares a file into a chat, opens it, or deletes it after
 * confirmation, then reloads the first page.
 */
package com.sk.weichat.ui.mucfile;

import android.app.AlertDialog;
import android.content.Intent;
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
import com.sk.weichat.ui.mucfile.bean.SelfFileBean;
import com.sk.weichat.util.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 个人文件列表
 */
public class RoomSelfFileListFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView>, DownManager.DownLoadObserver {

    /**
     * Set in onViewCreated from the host activity; loadData and shareFile read the current user
     * from it.
     */
    CoreManager coreManager;
    private PullToRefreshListView mPullRefreshListView;
    /**
     * Every row loaded so far across pages; it is cleared only when a page-0 response arrives, so
     * earlier rows stay visible until the reload returns.
     */
    private ArrayList<MucFileBean> mStatList = new ArrayList<>();
    private ReuseAdapter mAdapter;

    /**
     * Index of the next page sent as pageIndex. It advances only after a response with at least 10
     * items, so after a shorter page the next pull-up asks for the same index again.
     */
    int page = 0;

    /**
     * The delete confirmation currently shown; both of its buttons dismiss it through this field.
     */
    AlertDialog mAlertDialog;
    boolean cancel = false;

    /**
     * Last search text, also read by the row binder to highlight matches; null or empty means no
     * filter and no highlight.
     */
    String keyword;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast requires the host to be a BaseLoginActivity; any other host throws
        // ClassCastException here.
        coreManager = ((BaseLoginActivity) getActivity()).coreManager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gwy_fragment_room_file_list, null);
        initView(view);
        return view;
    }

    /**
     * Reapplies the last keyword after mStatList changes, for example after a delete.
     */
    public void searchFile2() {
        searchFile(keyword);
    }

    /**
     * Stores the keyword first so the binder highlights it, even when the adapter is not built
     * yet.
     */
    public void searchFile(String s) {
        keyword = s;
        if (TextUtils.isEmpty(s)) {
            if (mAdapter != null) {
                mAdapter.setList(mStatList);
                mAdapter.notifyDataSetChanged();
            }
            return;
        }
        ArrayList<MucFileBean> showList = new ArrayList<>();
        // Case-sensitive substring match on the name: "doc" matches "mydoc.pdf" but not "Doc.txt".
        // Rows with a null name never match.
        for (MucFileBean bean : mStatList) {
            if (bean.getName() != null && bean.getName().contains(s)) {
                showList.add(bean);
            }
        }
        if (mAdapter != null) {
            mAdapter.setList(showList);
            mAdapter.notifyDataSetChanged();
        }
    }

    private void initView(View view) {
        mPullRefreshListView = view.findViewById(R.id.list_view);
        View emptyView = view.findViewById(R.id.tv_empty);
        mPullRefreshListView.setOnRefreshListener(this);
        // BOTH enables pull-down, which reloads page 0, and pull-up, which requests the next page.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshListView.setEmptyView(emptyView);
        // Built over mStatList, but searchFile and loadData later swap in other lists, so
        // getList() is the source for positions.
        mAdapter = new ReuseAdapter<MucFileBean>(getActivity(), R.layout.activity_muc_file, mStatList) {

            @Override
            public void convert(final int position, MucFileBean data, ViewHolder holder) {
                ImageView ivMore = holder.getView(R.id.iv_more);
                ImageView got = holder.getView(R.id.item_file_ok);
                ImageView im = holder.getView(R.id.item_file_inco);
                TextView name = holder.getView(R.id.item_file_name);
                TextView from = holder.getView(R.id.item_file_from);
                TextView size = holder.getView(R.id.item_file_size);
                TextView time = holder.getView(R.id.item_file_time);
                final CheckBox rbCase = holder.getView(R.id.item_file_case);
                NumberProgressBar pg = holder.getView(R.id.number_progress_bar);

                holder.getView(R.id.ll_item_file).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClick(position);
                    }
                });

                ivMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showMenu(view, position);
                    }
                });

                rbCase.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A CheckBox has already toggled itself when this listener runs, so
                        // flipping it back restores the state it showed before the tap. onItemCase
                        // then gets that prior state: a checked box (paused, state 2) starts the
                        // download and an unchecked one (downloading, state 1) pauses it. The next
                        // bind resets the box from DownManager's state.
                        rbCase.setChecked(!rbCase.isChecked());
                        onItemCase(position, rbCase.isChecked());
                    }
                });

                // A missing name is derived from the URL and written back into the bean, so search
                // sees it too: "a/b/report.pdf" splits into [a, b, report.pdf] and gives
                // "report.pdf"; a URL without "/" is used whole.
                if (TextUtils.isEmpty(data.getName())) {
                    if (!TextUtils.isEmpty(data.getUrl())) {
                        String s[] = data.getUrl().split("/");
                        if (s.length > 1) {
                            data.setName(s[s.length - 1]);
                        } else {
                            data.setName(data.getUrl());
                        }

                    } else {
                        data.setName("Not acquired");
                    }
                }
                // Every occurrence of the keyword is wrapped in a font tag and the string is
                // parsed as HTML, so "report" in "report_v2" renders in blue.
                name.setText(Html.fromHtml(TextUtils.isEmpty(keyword) ?
                        data.getName() : data.getName().replace(keyword, "<font color='#1D6FF5'>" + keyword + "</font>")));
                from.setText(data.getNickname());
                // The bean holds seconds, so it is scaled to milliseconds for formatting.
                time.setText(DateHelper.formatDate("yyyy-MM-dd HH:mm", data.getTime() * 1000L));
                size.setVisibility(View.VISIBLE);
                size.setText(XfileUtils.fromatSize(data.getSize()));
                // State codes per the branch comments: 0 not downloaded, 1 downloading, 2 paused,
                // 5 finished; any other value shows the time and progress text.
                DownBean state = DownManager.instance().getDownloadState(data);
                if (state.state == 0) {
                    //未下载
                    pg.setProgressTextVisibility(NumberProgressBar.ProgressTextVisibility.Invisible);
                    got.setVisibility(View.GONE);
                    rbCase.setVisibility(View.GONE);

                    time.setVisibility(View.VISIBLE);
                } else if (state.state == 1) {
                    //正在下载
                    rbCase.setChecked(false);
                    rbCase.setVisibility(View.VISIBLE);
                    time.setVisibility(View.GONE);

                    got.setVisibility(View.GONE);
                    pg.setProgressTextVisibility(NumberProgressBar.ProgressTextVisibility.Visible);
                } else if (state.state == 2) {
                    //停止下载
                    rbCase.setVisibility(View.VISIBLE);
                    rbCase.setChecked(true);
                    time.setVisibility(View.GONE);
                    got.setVisibility(View.GONE);
                    pg.setProgressTextVisibility(NumberProgressBar.ProgressTextVisibility.Visible);
                } else if (state.state == 5) {
                    //下载完成
                    got.setVisibility(View.VISIBLE);
                    rbCase.setVisibility(View.GONE);
                    time.setVisibility(View.VISIBLE);
                    pg.setProgressTextVisibility(NumberProgressBar.ProgressTextVisibility.Visible);
                } else {
                    pg.setProgressTextVisibility(NumberProgressBar.ProgressTextVisibility.Visible);
                    got.setVisibility(View.GONE);
                    rbCase.setVisibility(View.GONE);
                    time.setVisibility(View.VISIBLE);
                }
                // Progress is always set from cur and max, whatever branch ran above.
                pg.setProgress(XfileUtils.getProgress(state.cur, state.max));
                // Type 1 is treated as an image and gets a 100x100 thumbnail from its URL; other
                // types get an icon chosen by the name's suffix.
                if (data.getType() == 1) {
                    ImageUtil.loadWHcenterCrop(getActivity(), im, data.getUrl(), R.drawable.default_avatar,
                            100, 100);
                } else {
                    XfileUtils.setFileInco(XfileUtils.getFileTypeBySuffix(data.getName()), im);
                }

            }
        };

        mPullRefreshListView.getRefreshableView().setAdapter(mAdapter);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        LogX.e("---onPullDownToRefresh---");
        loadDataFirstPage();

    }


    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        LogX.e("---onPullUpToRefresh---");
        loadData();
    }


    /**
     * Resetting page to 0 makes the response replace mStatList instead of appending to it.
     */
    private void loadDataFirstPage() {
        page = 0;
        loadData();
    }

    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", "" + page);
        HttpManager.doGet("ideal-new-user/api/selfFolder/getSelfFolderList", map, new RxCallback(getActivity(), true) {
            @Override
            public void onSuccess(RxResult result) {
                mPullRefreshListView.onRefreshComplete();
                mPullRefreshListView.setVisibility(View.VISIBLE);
                // Each server item is copied into a MucFileBean so the same row layout and
                // DownManager calls can be used.
                List<SelfFileBean> list = result.getList(SelfFileBean[].class);
                if (page == 0) {
                    mStatList.clear();
                }
                for (SelfFileBean apiBean : list) {
                    MucFileBean mucFileBean = new MucFileBean();
                    mucFileBean.setName(apiBean.getName());
                    // Every row is labelled with the current user's nickname.
                    mucFileBean.setNickname(coreManager.getSelf().getNickName());
                    // createTime is parsed as "yyyy-MM-dd HH:mm:ss" into milliseconds and divided
                    // by 1000 to store seconds, matching the multiply in the binder.
                    mucFileBean.setTime(DateHelper.getTimeByString(apiBean.getCreateTime(), "yyyy-MM-dd HH:mm:ss") / 1000L);
                    mucFileBean.setType(apiBean.getType());
                    mucFileBean.setUrl(apiBean.getUrl());
                    // The server id is kept as shareId; delNetFile sends it back as the id to
                    // delete.
                    mucFileBean.setShareId(apiBean.getId());
                    mucFileBean.setSize(apiBean.getSize());
                    mStatList.add(mucFileBean);
                }
                // Points the adapter back at the full list, which drops any search filter while
                // keyword stays set for highlighting.
                mAdapter.setList(mStatList);
                mAdapter.notifyDataSetChanged();

                // Page size threshold: 10 items moves page from 0 to 1; 7 items leaves it at 0.
                if (list != null && list.size() >= 10) {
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
     * Menu order fixes the callback positions: 0 share, 1 download (opens the item through
     * onItemClick), 2 delete.
     */
    private void showMenu(View view, int layoutPosition) {
        List<FileMenuBean> list = new ArrayList<>();
        list.add(new FileMenuBean("分享"));
        list.add(new FileMenuBean("下载"));
        list.add(new FileMenuBean("删除"));
        GLPopWindow pw = new GLPopWindow(getActivity(), list, new GLPopAdapter.GLPopCallback() {
            @Override
            public void callback(int position) {
                if (position == 0) {
                    shareFile(layoutPosition);
                } else if (position == 1) {
                    onItemClick(layoutPosition);
                } else if (position == 2) {
                    onItemLongClick(layoutPosition);
                }
            }
        });
        pw.showPopupWindow(view);
    }

    //分享文件
    private void shareFile(int position) {
        // Position indexes the adapter's current list, which may be the filtered copy.
        MucFileBean data = (MucFileBean) mAdapter.getList().get(position);
        String fromUserId = coreManager.getSelf().getUserId();
        ChatMessage chatMessage = new ChatMessage();
        // The file's content stays on the server; the message carries its URL as content and its
        // name as file path.
        chatMessage.setType(fileType2XmppType(data.getType()));
        chatMessage.setContent(data.getUrl());
        chatMessage.setFileSize(data.getSize());
        chatMessage.setFilePath(data.getName());
        // A random UUID without dashes, 32 hex characters, identifies the message and is passed to
        // the chat screen.
        chatMessage.setPacketId(UUID.randomUUID().toString().replaceAll("-", ""));
        chatMessage.setUpload(true);
        chatMessage.setDoubleTimeSend(TimeUtils.sk_time_current_time_double());
        // The message is stored under the fixed peer id "10010" and that chat is opened at this
        // message; if saving fails only a toast is shown.
        if (ChatMessageDao.getInstance().saveNewSingleChatMessage(fromUserId, "10010", chatMessage)) {

            Intent chatIntent = new Intent(getActivity(), InstantMessageActivity.class);
            chatIntent.putExtra("fromUserId", "10010");
            chatIntent.putExtra("messageId", chatMessage.getPacketId());
            startActivity(chatIntent);
        } else {
            Toast.makeText(getActivity(), "消息封装失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Delete confirmation, reached from menu entry 2.
     */
    private void onItemLongClick(int layoutPosition) {
        cancel = false;
        final MucFileBean object = (MucFileBean) mAdapter.getList().get(layoutPosition);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_delete_checked, null);
        TextView titleTv = view.findViewById(R.id.title_tv);
        TextView desTv = view.findViewById(R.id.des_tv);
        Button leftBtn = view.findViewById(R.id.left_btn);
        Button rightBtn = view.findViewById(R.id.right_btn);
        titleTv.setText("你确定要删除该文件?");
        desTv.setText("该文件将从个人文件彻底删除");

        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mAlertDialog != null) {
                    mAlertDialog.dismiss();
                }
            }
        });
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final MucFileBean data = (MucFileBean) mAdapter.getList().get(layoutPosition);
                // The local download record is removed first, then the server delete is requested.
                DownManager.instance().detele(data);
                mAdapter.notifyDataSetChanged();
                delNetFile(data);
                if (mAlertDialog != null) {
                    mAlertDialog.dismiss();
                }
            }
        });
        builder.setView(view);
        mAlertDialog = builder.create();
        mAlertDialog.show();
    }

    /**
     * On success the row is removed locally, the filter reapplied, and page 0 reloaded; on error
     * page 0 is reloaded too, so the list follows the server either way.
     */
    private void delNetFile(final MucFileBean data) {
        Map<String, String> map = new HashMap<>();
        map.put("id", data.getShareId());
        HttpManager.doPostForm("ideal-new-user/api/selfFolder/deletedSelfFolder", map, new RxCallback(getActivity(), true) {
            @Override
            public void onSuccess(RxResult result) {
                mStatList.remove(data);
                searchFile2();
                mAdapter.notifyDataSetChanged();
                loadDataFirstPage();
            }

            @Override
            public void onError(int code, String msg) {
                loadDataFirstPage();
            }
        });
    }

    /**
     * A finished download of an image opens the preview; everything else, including images not yet
     * downloaded, opens the details screen. The bean travels as the "data" extra.
     */
    private void onItemClick(int position) {
        MucFileBean data = (MucFileBean) mAdapter.getList().get(position);
        // 图片且已下载完成时直接预览
        if (DownManager.instance().getDownloadState(data).state == 5 && data.getType() == 1) {
            Intent intent = new Intent(getActivity(), MucFilePreviewActivity.class);
            intent.putExtra("data", data);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), MucFileDetails.class);
            intent.putExtra("data", data);
            startActivity(intent);
        }
    }

    /**
     * down true starts or resumes the download, false pauses it.
     */
    private void onItemCase(int position, boolean down) {
        MucFileBean data = (MucFileBean) mAdapter.getList().get(position);
        if (down) {
            DownManager.instance().download(data);
        } else {
            DownManager.instance().pause(data);
        }

    }


    @Override
    public void onDownLoadInfoChange(DownBean data) {
        if (mAdapter != null) {
            List<MucFileBean> list = mAdapter.getList();
            for (int i = 0; i < list.size(); i++) {
                MucFileBean d = list.get(i);
                if (d.getUrl() != null && d.getUrl().equals(data.url)) {
                    d.setState(data.state);
                    // Percent from cur/max: 512 of 2048 bytes gives 0.25, stored as 25.
                    d.setProgress((int) (((float) data.cur / data.max) * 100));
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the fragment resumes, so returning from another screen reloads page 0 and
        // resets paging.
        loadDataFirstPage();

        DownManager.instance().addObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops DownManager from calling back into this fragment once it is destroyed.
        DownManager.instance().deleteObserver(this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result intent carrying code 200 triggers a reload; a missing extra defaults to 0
        // and resultCode is not checked.
        if (data != null) {
            int code = data.getIntExtra("code", 0);
            if (code == 200) {
                loadDataFirstPage();
            }
        }
    }

    // 文件类型转换为消息类型
    private int fileType2XmppType(int type) {
        // Type 1 maps to 2, type 3 to 6, and any other type falls back to 9.
        int newType = 9;
        if (type == 1) {
            newType = 2;
        } else if (type == 3) {
            newType = 6;
        }
        return newType;
    }


    /**
     * Returns the live list itself, so callers see every loaded row regardless of the search
     * filter.
     */
    public ArrayList<MucFileBean> getListData() {
        return mStatList;
    }
}
