/*
 * Submits one picked image and its description in two network steps, then announces the result.
 * commit checks the description and uploads the file through UploadingHelper with the current
 * user's token and id. Inside the upload callback it posts the description, the webcast id and the
 * returned URL as JSON. When that post succeeds it sends a type 7 barrage through OnLinePresenter
 * and closes the page. mDesc and mLocalMedia are filled in by the view through the setters and are
 * read again inside the callbacks, so the description sent is whatever it is when the upload
 * finishes.
 */
package com.selmeria.entry.online.image;

import android.content.Context;
import android.text.TextUtils;

import com.selmeria.entry.online.OnLinePresenter;
import com.selmeria.entry.online.model.OnlineMessage;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.luck.picture.lib.entity.LocalMedia;
import com.sk.weichat.MyApplication;
import com.sk.weichat.ui.base.CoreManager;
import com.sk.weichat.ui.mucfile.UploadingHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class SendImagePresenter {

    /**
     * Besides being the view, it is cast to Context for RxCallback, so the implementation must be
     * a Context, such as the Activity.
     */
    private SendImageView mSendImageView;
    private String mWebCastId;
    private String mDesc;
    private LocalMedia mLocalMedia;

    public SendImagePresenter(SendImageView sendImageView, String webCastId) {
        mSendImageView = sendImageView;
        mWebCastId = webCastId;
    }

    public void commit() {
        // TextUtils.isEmpty covers both null, when nothing was typed, and "". A description of
        // only spaces still passes.
        if(TextUtils.isEmpty(mDesc)){
            mSendImageView.showMessage("请输入描述内容");
            return;
        }
        // Each path below, whether upload failure, post success, business failure or post error,
        // calls dismissProgress exactly once.
        mSendImageView.showProgress("正在提交...");
        // The upload uses getRealPath(), while the screen's preview uses getPath().
        final File file = new File(mLocalMedia.getRealPath());
        UploadingHelper.upfile(CoreManager.getSelfStatus(MyApplication.getApplication()).accessToken,
                CoreManager.getSelf(MyApplication.getApplication()).getUserId(),
                file, new UploadingHelper.OnUpFileListener() {
                    @Override
                    public void onSuccess(final String url, String key) {
                        // mDesc is read here, when the upload finishes, not when commit was
                        // called.
                        Map<String, Object> param = new HashMap<>();
                        param.put("desc", mDesc);
                        param.put("id", mWebCastId);
                        param.put("url", url);
                        HttpManager.doPostJson("ideal-new-org/api/webCast/recordUploadPicture", param, new RxCallback((Context) mSendImageView, false) {
                            @Override
                            public void onSuccess(RxResult rxResult) {
                                mSendImageView.dismissProgress();
                                // A delivered response can still carry a business failure. In that
                                // case the server's message is shown and the page stays open, so
                                // the user can retry.
                                if(rxResult.isSuccess()){
                                    mSendImageView.showMessage("提交成功");
                                    OnlineMessage onlineMessage = OnlineMessage.newInstance();
                                    // The barrage carries the description as content and the
                                    // uploaded URL as its picture.
                                    onlineMessage.setType(7);
                                    onlineMessage.setContent(mDesc);
                                    onlineMessage.setPic(url);
                                    OnLinePresenter.getInstance().sendBarrage(onlineMessage);
                                    // The page closes only on this path; every failure leaves it
                                    // open.
                                    mSendImageView.closePage();
                                }else{
                                    mSendImageView.showMessage(rxResult.getMessage());
                                }
                            }

                            @Override
                            public void onError(int code, String t) {
                                mSendImageView.dismissProgress();
                                mSendImageView.showMessage(t);
                            }
                        });
                    }

                    @Override
                    public void onFailure(String error, String fileId) {
                        mSendImageView.dismissProgress();
                        mSendImageView.showMessage(error);
                    }
                });
    }

    public void setDesc(String mDesc) {
        this.mDesc = mDesc;
    }

    public void setLocalMedia(LocalMedia mLocalMedia) {
        this.mLocalMedia = mLocalMedia;
    }

    public LocalMedia getLocalMedia() {
        return mLocalMedia;
    }
}
