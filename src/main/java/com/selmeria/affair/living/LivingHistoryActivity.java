/*
 * Lists past live broadcasts and opens their recording when a row is tapped. The list loads once
 * on creation with no keyword, no tags and type 0. After that, a keyword edit or a filter-dialog
 * result reloads it, each using the latest keyword, tag ids and type. Every load replaces mList,
 * the list the adapter was built with, in place. Tapping a row picks the recording address by the
 * row's live mode and passes the row's details to the record screen.
 */
package com.selmeria.affair.living;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selmeria.affair.R;
import com.selmeria.affair.approve.adapter.LivingHistoryAdapter;
import com.selmeria.affair.entity.HisToryTotalBean;
import com.selmeria.affair.entity.LiveRoomTagVO;
import com.selmeria.affair.entity.LivingHistoryBean;
import com.selmeria.affair.widget.SearchFilterDialogFragment;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.view.TitleView;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.utils.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/***
 * 历史直播页面
 */

public class LivingHistoryActivity extends BaseNActivity {


    private LivingHistoryAdapter mAdapter;
    /**
     * The same list object is given to the adapter and later cleared and refilled in place before
     * notifyDataSetChanged; item clicks index into it by position.
     */
    private List<LivingHistoryBean> mList = new ArrayList<>();
    private RecyclerView recyclerView;
    private EditText mEtSearchName;
    /**
     * Copy of the tags from the last filter-dialog result; requests use only their ids, taken from
     * stringList.
     */
    private List<LiveRoomTagVO> mTagList = new ArrayList<>();
    /**
     * Tag ids from the last filter result, kept so that later keyword searches still send the same
     * tag filter.
     */
    List<String> stringList = new ArrayList<>();
    /**
     * Stays 0 until the filter dialog returns a type and is then sent as liveType on every
     * request.
     */
    private int mType;

    private String mSearchkey; //搜索关键字


    @Override
    protected int getContentViewId() {
        return R.layout.activity_living_history;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("历史直播");
        getTitleView().showRightImage(R.mipmap.icon_living_search);
        getTitleView().setListener(new TitleView.TitleListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                SearchFilterDialogFragment dialogFragment = new SearchFilterDialogFragment(
                        LivingHistoryActivity.this, 1, null, new SearchFilterDialogFragment.OnActionListener() {
                    @Override
                    public void onActionSuccess(int type, List<LiveRoomTagVO> liveRoomTagVOList) {

                        // The previous selection is replaced, not merged, each time the dialog
                        // reports success.
                        mTagList.clear();
                        mTagList.addAll(liveRoomTagVOList);
                        mType = type;

                        // Ids are rebuilt from scratch, so an empty selection leaves stringList
                        // empty and the next request omits tagIds; tags with ids "3" and "8" give
                        // ["3","8"].
                        stringList.clear();
                        if (!liveRoomTagVOList.isEmpty()) {
                            for (LiveRoomTagVO liveRoomTagVO : liveRoomTagVOList) {
                                String id = liveRoomTagVO.getId();
                                stringList.add(id);
                            }

                        }
                        // The current keyword is reused, so applying a filter does not drop the
                        // search text.
                        requstGetHistotyPageList(mSearchkey, stringList,mType);
                    }
                });
                dialogFragment.show(getSupportFragmentManager(), 1);
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mEtSearchName = (EditText) findViewById(R.id.et_search_name);


        mEtSearchName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit fires a request, and clearing the box sends an empty key while tags
                // and type stay applied.
                mSearchkey = s.toString();
                requstGetHistotyPageList(mSearchkey, stringList,mType);

            }
        });

        mAdapter = new LivingHistoryAdapter(mList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                //需要做防抖处理，防止用户快速点击出现多次跳转
                if (ViewUtils.isFastClick()) {
                    return;
                }
                // The position indexes mList directly, which matches the adapter only because both
                // share that list.
                LivingHistoryBean livingHistoryBean = mList.get(position);
                int liveMode = livingHistoryBean.getLiveMode();

                //页面跳转
                switch (liveMode) {
                    // Mode 1 plays recordFileUrl and mode 2 plays recordLiveFileUrl; both open the
                    // same record route with the same extras, differing only in "data".
                    case 1:
                        // A row with no address of the matching kind shows a toast instead of
                        // opening an empty player.
                        if (!TextUtils.isEmpty(livingHistoryBean.getRecordFileUrl())) {
                            ARouter.getInstance().build("/affair/activity_live_room_record")
                                    .withInt("roomId", mList.get(position).getRoomId())
                                    .withString("userId", mList.get(position).getUserId())
                                    .withString("name", mList.get(position).getName())
                                    .withString("topic", mList.get(position).getTopic())
                                    .withString("postname", mList.get(position).getHostPostName())
                                    .withString("username", mList.get(position).getHostUserName())
                                    .withString("data", livingHistoryBean.getRecordFileUrl())
                                    .navigation();
                        } else {
                            showToast("暂无录播内容");
                            return;
                        }
                        break;
                    case 2:
                        if (!TextUtils.isEmpty(livingHistoryBean.getRecordLiveFileUrl())) {
                            ARouter.getInstance().build("/affair/activity_live_room_record")
                                    .withInt("roomId", mList.get(position).getRoomId())
                                    .withString("userId", mList.get(position).getUserId())
                                    .withString("name", mList.get(position).getName())
                                    .withString("topic", mList.get(position).getTopic())
                                    .withString("postname", mList.get(position).getHostPostName())
                                    .withString("username", mList.get(position).getHostUserName())
                                    .withString("data", livingHistoryBean.getRecordLiveFileUrl())
                                    .navigation();
                        } else {
                            showToast("暂无录播内容");
                            return;
                        }
                        break;
                    // Any liveMode other than 1 or 2 is not played back.
                    default:
                        showToast("暂不支持该模式回放");
                }

            }
        });
        // The first load sends an empty key, no tag ids and type 0, which matches the starting
        // values of mSearchkey, stringList and mType.
        requstGetHistotyPageList("", new ArrayList<>(), 0);

    }

    /***
     * 获取历史直播列表
     */
    private void requstGetHistotyPageList(String searchKey, List<String> liveRoomTagVOS, int type) {
        HashMap<String, Object> mData = new HashMap<>();
        // Only page 1 is requested, with a page size of 9999, so the list shows whatever that
        // single page returns; no further page is ever requested.
        mData.put("currentPage", 1);
        mData.put("pageSize", 9999);
        // A null or empty key is sent as "", so the "searchKey" parameter is always present.
        if (TextUtils.isEmpty(searchKey)) {
            mData.put("searchKey", "");
        } else {
            mData.put("searchKey", searchKey);
        }
        // Ids are joined with commas, with no trailing comma; ["3","8"] becomes "3,8". With no ids
        // the "tagIds" key is left out entirely.
        if (!liveRoomTagVOS.isEmpty()) {
            String liveRoomTagVO = "";
            for (int i = 0; i < liveRoomTagVOS.size(); i++) {
                if (i > 0) {
                    liveRoomTagVO += ",";
                }
                liveRoomTagVO += liveRoomTagVOS.get(i);
            }
            mData.put("tagIds", liveRoomTagVO);
        }

        // liveType is always sent, as 0 when no filter type has been chosen.
        mData.put("liveType", type);
        HttpManager.doGet("ideal-new-rtc/api/rtc/getHistoryPageList", mData, new RxCallback(this, false) {
            @Override
            public void onSuccess(RxResult result) {
                // Old rows are cleared before parsing, so a reply with no data leaves an empty
                // list rather than stale rows.
                mList.clear();
                HisToryTotalBean lifeLiveNotice = result.getData(HisToryTotalBean.class);
                if (lifeLiveNotice != null) {
                    List<LivingHistoryBean> records = lifeLiveNotice.getRecords();
                    mList.addAll(records);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
                // On error the existing rows are left in place and only the message is shown.
                ToastUtils.showShort(msg);
            }
        });
    }

}
