/*
 * Saves a group description to the server and mirrors it into the local room record. The
 * constructor loads the room for the current user and the given jid. saveDesc posts the text, and
 * on success updates and stores the room before telling the view to close.
 */
package com.sk.weichat.ui.message.multi.desc;

import android.content.Context;

import com.sk.weichat.bean.Friend;
import com.sk.weichat.db.dao.FriendDao;
import com.sk.weichat.ui.base.CoreManager;
import com.xuan.xuanhttplibrary.okhttp.HttpUtils;
import com.xuan.xuanhttplibrary.okhttp.callback.BaseCallback;
import com.xuan.xuanhttplibrary.okhttp.result.ObjectResult;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class GroupDescPresent {

    private GroupDescView mGroupDescView;
    private CoreManager mCoreManager;
    private String mRoomJid;
    private Friend mRoom;

    public GroupDescPresent(String roomJid,GroupDescView groupDescView){
        mGroupDescView = groupDescView;
        // The view is cast to Context, so the object passed in must also be a Context, such as the
        // activity.
        mCoreManager = CoreManager.getInstance((Context)mGroupDescView);
        mRoomJid = roomJid;
        mRoom = FriendDao.getInstance().getFriend(mCoreManager.getSelf().getUserId(), mRoomJid);
    }

    public void saveDesc(final String desc){
        mGroupDescView.showProgress("正在保存...");
        Map<String,String> params = new HashMap<>();
        params.put("access_token",mCoreManager.getSelfStatus().accessToken);
        params.put("roomId",mRoom.getRoomId());
        // A null description is sent as an empty string, so the desc parameter always has a value.
        params.put("desc",desc==null?"":desc);

        HttpUtils.post().url(mCoreManager.getConfig().ROOM_UPDATE_DESC)
                .params(params)
                .build().execute(new BaseCallback<Void>(Void.class) {
            @Override
            public void onResponse(ObjectResult<Void> result) {
                mGroupDescView.dismissProgress();
                if (result.getResultCode() == 1) {
                    mGroupDescView.showMessage("保存成功");
                    // The local copy changes only after the server returns result code 1, so a
                    // failed save leaves the stored description untouched.
                    mRoom.setDescription(desc);
                    FriendDao.getInstance().createOrUpdateFriend(mRoom);
                    mGroupDescView.closePage();
                }else {
                    mGroupDescView.showMessage(result.getResultMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                mGroupDescView.dismissProgress();
                mGroupDescView.showMessage("网络异常，请稍后重试");
            }
        });
    }

    public Friend getRoom() {
        return mRoom;
    }
}
