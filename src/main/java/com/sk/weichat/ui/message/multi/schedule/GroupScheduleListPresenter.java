/*
 * Holds one group's schedule list and runs its load and delete requests. The activity sets the
 * search day before calling getScheduleList and reads the list back through getGroupScheduleModels
 * once showScheduleList is called. The list is replaced only on a successful response. A
 * successful delete is followed by a reload of the same day, so the view goes through two progress
 * cycles in a row.
 */
package com.sk.weichat.ui.message.multi.schedule;

import com.sk.weichat.MyApplication;
import com.sk.weichat.ui.base.CoreManager;
import com.sk.weichat.ui.message.multi.schedule.create.model.GroupScheduleModel;
import com.xuan.xuanhttplibrary.okhttp.HttpUtils;
import com.xuan.xuanhttplibrary.okhttp.callback.ListCallback;
import com.xuan.xuanhttplibrary.okhttp.result.ArrayResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class GroupScheduleListPresenter {

    private GroupScheduleListView mGroupScheduleListView;
    private String mRoomId;
    /**
     * Null until the first successful load; the list is only ever replaced as a whole, never
     * edited in place.
     */
    private List<GroupScheduleModel> mGroupScheduleModels;
    /**
     * Role taken from the activity's intent; only roles 1 and 2 allow changes.
     */
    private int mRole;
    /**
     * Day in TimeUtils.s_format, sent as beginDate; it must be set before getScheduleList, or
     * beginDate is null.
     */
    private String mSearchTime;

    public GroupScheduleListPresenter(GroupScheduleListView groupScheduleListView,String roomId,int role){
        mGroupScheduleListView = groupScheduleListView;
        mRoomId = roomId;
        mRole = role;
    }

    public void getScheduleList(){
        Map<String,String> params = new HashMap<>();
        params.put("access_token", CoreManager.getInstance(MyApplication.getApplication()).getSelfStatus().accessToken);
        params.put("roomId",mRoomId);
        // Only beginDate narrows the search; endDate and topic are sent empty.
        params.put("beginDate",mSearchTime);
        params.put("endDate","");
        params.put("topic","");

        // Progress is shown before the request and dismissed first in both callbacks, so it never
        // stays open after a reply.
        mGroupScheduleListView.showProgress("正在加载数据...");
        HttpUtils.post().url(CoreManager.getInstance(MyApplication.getApplication()).getConfig().ROOM_SCHEDULE_SEARCH)
                .params(params).build()
                .execute(new ListCallback<GroupScheduleModel>(GroupScheduleModel.class) {
                    @Override
                    public void onResponse(ArrayResult<GroupScheduleModel> result) {
                        mGroupScheduleListView.dismissProgress();
                        if (result.getResultCode() == 1) {
                            // Result code 1 means success; the view is told only after the list is
                            // swapped, so the adapter reads the new data.
                            mGroupScheduleModels = result.getData();
                            mGroupScheduleListView.showScheduleList();
                        } else {
                            mGroupScheduleListView.showMessage(result.getResultMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        mGroupScheduleListView.dismissProgress();
                        mGroupScheduleListView.showMessage("网络异常");
                    }
                });
    }

    /**
     * Deletes one schedule of this room by id, then reloads the current search day.
     */
    public void delete(String id){
        Map<String,String> params = new HashMap<>();
        params.put("access_token", CoreManager.getInstance(MyApplication.getApplication()).getSelfStatus().accessToken);
        params.put("roomId",mRoomId);
        params.put("id",id);

        mGroupScheduleListView.showProgress("正在删除数据...");
        HttpUtils.post().url(CoreManager.getInstance(MyApplication.getApplication()).getConfig().ROOM_SCHEDULE_DELETE)
                .params(params).build()
                .execute(new ListCallback<GroupScheduleModel>(GroupScheduleModel.class) {
                    @Override
                    public void onResponse(ArrayResult<GroupScheduleModel> result) {
                        mGroupScheduleListView.dismissProgress();
                        if (result.getResultCode() == 1) {
                            mGroupScheduleListView.showMessage("删除成功");
                            // A list carried by the delete response is shown at once. Otherwise the
                            // current list is kept until the reload below replaces it.
                            if (result.getData() != null && !result.getData().isEmpty()) {
                                mGroupScheduleModels = result.getData();
                                mGroupScheduleListView.showScheduleList();
                            }
                            // The reload runs even when the delete reply carried a list, so the
                            // list ends up as the server's result for mSearchTime.
                            getScheduleList();
                        } else {
                            mGroupScheduleListView.showMessage(result.getResultMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // A network error triggers no reload, and the list stays as it was.
                        mGroupScheduleListView.dismissProgress();
                        mGroupScheduleListView.showMessage("网络异常");
                    }
                });

    }

    public boolean canModify(){
        // Role 3, the activity's default when the intent has no role, and any role other than 1 or
        // 2 give read-only rows.
        return mRole==1||mRole==2;
    }

    public List<GroupScheduleModel> getGroupScheduleModels(){
        return mGroupScheduleModels;
    }

    public String getRoomId() {
        return mRoomId;
    }

    public void setSearchTime(String searchTime){
        mSearchTime = searchTime;
    }
}
