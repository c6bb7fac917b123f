/*
 * Sends a reply to a command and reports the outcome to the view. reply checks that feedback text
 * is present, shows progress and posts content plus instructionId as a form. When the server
 * accepts it, the presenter sends an IM notice to the command's sender, broadcasts the returned
 * model and closes the page. The view passed in must also be a Context, because it is cast to one
 * for the HTTP callback and the IM call.
 */
package com.syderen.attendance.activity.command.my.reply;

import android.content.Context;
import android.text.TextUtils;

import com.syderen.attendance.activity.command.CommandIMUtils;
import com.syderen.attendance.activity.command.my.MyRealCommandActivity;
import com.syderen.attendance.activity.command.my.model.CommandItemModel;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;

import java.util.HashMap;
import java.util.Map;

public class CommandReplyPresenter {

    private CommandReplyView mCommandReplyView;
    private CommandItemModel mCommandItemModel;

    public CommandReplyPresenter(CommandReplyView commandReplyView, CommandItemModel item) {
        mCommandReplyView = commandReplyView;
        mCommandItemModel = item;
    }

    public void reply() {
        // Null or "" feedback returns here with a prompt, and no request or progress dialog is
        // started.
        if (TextUtils.isEmpty(mCommandItemModel.getFeedbackContent())) {
            mCommandReplyView.showMessage("请输入汇报内容");
            return;
        }
        mCommandReplyView.showProgress("正在汇报...");
        Map<String, String> data = new HashMap<>();
        data.put("content", mCommandItemModel.getFeedbackContent());
        data.put("instructionId", mCommandItemModel.getInstructionId());
        // The cast requires the view to be an Android Context, which holds for
        // CommandReplyActivity.
        HttpManager.doPostForm("ideal-new-org/api/instruction/feedback", data, new RxCallback((Context) mCommandReplyView, false) {
            @Override
            public void onSuccess(RxResult rxResult) {
                mCommandReplyView.dismissProgress();
                // onSuccess runs for any response that arrives. isSuccess separates an accepted
                // reply from a server-side rejection, whose message is shown and which leaves the
                // page open.
                if (rxResult.isSuccess()) {
                    if (mCommandItemModel != null) {
                        // An overdue value of 1 becomes true, and any other value becomes false.
                        boolean overdue = mCommandItemModel.getOverdue() == 1;
                        CommandIMUtils.getSkUserIdAndSendCommandIM((Context) mCommandReplyView, mCommandItemModel.getSendUserId(), mCommandItemModel.getContent(), mCommandItemModel.getNumber(), 2, overdue);
                    }
                    mCommandReplyView.showMessage("汇报成功");

                    // The model broadcast to the list comes from the response data, not from the
                    // local mCommandItemModel.
                    CommandItemModel model = rxResult.getData(CommandItemModel.class);
                    MyRealCommandActivity.broadcastUpdateCmd(model);
                    mCommandReplyView.closePage();
                } else {
                    mCommandReplyView.showMessage(rxResult.getMessage());
                }
            }

            @Override
            public void onError(int code, String message) {
                // Transport failures also hide the progress dialog first, so it never stays on
                // screen.
                mCommandReplyView.dismissProgress();
                mCommandReplyView.showMessage(message);
            }
        });
    }

    public CommandItemModel getCommandItemModel() {
        return mCommandItemModel;
    }
}
