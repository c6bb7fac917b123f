/*
 * Pages the current user's command list from the server and keeps it current from incoming chat
 * messages. The constructor registers the presenter as a chat message listener, and destroy must
 * be called to unregister it. fetchCommands loads the page after the last one loaded: page 1
 * replaces the list and later pages are inserted at its front. updateWithCommand moves a changed
 * command to the end or appends a new one. Stop and complete post to the server, send a command
 * message to the receiver and then apply the returned item. The view also has to be a Context,
 * since it is cast to one for every request.
 */
package com.syderen.attendance.activity.command.my;

import android.content.Context;

import com.syderen.attendance.activity.command.CommandIMUtils;
import com.syderen.attendance.activity.command.my.model.CommandItemModel;
import com.syderen.attendance.activity.command.my.model.CommandListModel;
import com.selmeria.common.utils.JsonUtil;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.broadcast.MsgBroadcast;
import com.sk.weichat.xmpp.ListenerManager;
import com.sk.weichat.xmpp.listener.ChatMessageListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MyRealCmdPresenter implements ChatMessageListener {

    private MyRealCmdView mMyRealCmdView;
    /**
     * The view reads this through getCommandModels. A page-1 load swaps in a new list object, so
     * the view must re-read it after notifyDataRefresh rather than keep an old reference.
     */
    private List<CommandItemModel> mCommandItemModels = new ArrayList<>();
    private static final int PAGE_SIZE = 20;
    /**
     * Last page number loaded, taken from the response. 0 means nothing has loaded yet, so the
     * first fetch asks for page 1.
     */
    private int mPage = 0;
    /**
     * True until the first page-1 response. Only that response turns auto scroll on; later page-1
     * loads turn it off.
     */
    private boolean isFirstInit = true;
    /**
     * Set false once the list holds at least the reported total. After that, fetchCommands only
     * ends the refresh. Nothing in this class sets it back to true.
     */
    private volatile boolean hasMoreData = true;

    public MyRealCmdPresenter(MyRealCmdView commandView) {
        this.mMyRealCmdView = commandView;
        ListenerManager.getInstance().addChatMessageListener(this);
    }

    public void upUnreadNum() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "0");
        // Failures are ignored. Success only broadcasts a message UI update through the same
        // Context.
        HttpManager.doPostForm("ideal-new-org/api/msg/status/update", params, new RxCallback((Context) mMyRealCmdView, false) {
            @Override
            public void onSuccess(RxResult rxResult) {
                MsgBroadcast.broadcastMsgUiUpdate((Context) mMyRealCmdView);
            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }

    public void fetchCommands() {
        if (!hasMoreData) {
            mMyRealCmdView.completeRefresh();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // Asks for the page after the last one loaded. For example, with mPage at 2 it requests
        // page 3 with 20 rows.
        params.put("page", (mPage + 1) + "");
        params.put("size", PAGE_SIZE + "");
        params.put("type", 0);
        params.put("startTime", "");
        params.put("endTime", "");

        HttpManager.doGet("ideal-new-org/api/instruction/duplexPage", (Map) params, new RxCallback((Context) mMyRealCmdView, false) {
            @Override
            public void onSuccess(RxResult rxResult) {
                if (!rxResult.isSuccess()) {
                    mMyRealCmdView.showMessage(rxResult.getMessage());
                    mMyRealCmdView.completeRefresh();
                    return;
                }
                mMyRealCmdView.completeRefresh();
                CommandListModel commandListModels = rxResult.getData(CommandListModel.class);
                // An empty page ends the refresh but leaves mPage and hasMoreData unchanged.
                if (commandListModels.getRecords() == null || commandListModels.getRecords().isEmpty()) {
                    return;
                }
                int loc = mCommandItemModels.size();
                // Page 1 replaces the list. Later pages go in front, so older records sit above
                // the ones already shown.
                if (commandListModels.getCurrent() == 1) {
                    mCommandItemModels = commandListModels.getRecords();
                    if (isFirstInit) {
                        isFirstInit = false;
                        mMyRealCmdView.enableAutoScroll(true);
                    } else {
                        mMyRealCmdView.enableAutoScroll(false);
                    }
                    mMyRealCmdView.notifyDataRefresh();
                } else {
                    mMyRealCmdView.enableAutoScroll(false);
                    mCommandItemModels.addAll(0, commandListModels.getRecords());
                    mMyRealCmdView.notifyDataRefresh();
                    // Selects the row that was first before the insert. For example, 20 items plus
                    // a 20-record page gives 40 - 20 = 20, the old first item's new index.
                    mMyRealCmdView.setListSelection(mCommandItemModels.size() - loc);
                }
                mPage = commandListModels.getCurrent();
                // For example, with a total of 45, loading pages 1, 2 and 3 gives 20 + 20 + 5 = 45
                // items, and fetching stops.
                if (mCommandItemModels.size() >= commandListModels.getTotal()) {
                    hasMoreData = false;
                }
            }

            @Override
            public void onError(int errorCode, String e) {
                mMyRealCmdView.showMessage(e);
                mMyRealCmdView.completeRefresh();
                mMyRealCmdView.notifyDataRefresh();
            }
        });

    }

    /**
     * Matching uses equals on each listed item's instruction id, so every listed item needs a
     * non-null id. Returning straight after the add means the iterator is not used again once the
     * list has changed.
     */
    public void updateWithCommand(CommandItemModel commandItemModel, boolean isAdd) {
        Iterator<CommandItemModel> iterator = mCommandItemModels.iterator();
        while (iterator.hasNext()) {
            // 如果存在 修改之后追加至末尾 如果不存在 在末尾添加
            if (iterator.next().getInstructionId().equals(commandItemModel.getInstructionId())) {
                iterator.remove();
                mCommandItemModels.add(commandItemModel);
                mMyRealCmdView.enableAutoScroll(true);
                mMyRealCmdView.notifyDataRefresh();
                return;
            }
        }
        mCommandItemModels.add(commandItemModel);
        mMyRealCmdView.enableAutoScroll(true);
        mMyRealCmdView.notifyDataRefresh();

    }

    @Override
    public void onMessageSendStateChange(int messageState, String msgId) {

    }

    @Override
    public boolean onNewMessage(String fromUserId, ChatMessage chatMessage, boolean isGroupMsg) {
        // Only chat types 1011 and 1012 are handled. Both parse the message content as a command
        // item, apply it to the list and then call upUnreadNum. Any other type is ignored.
        switch (chatMessage.getType()) {
            case 1011:
                updateWithCommand(JsonUtil.getInstance().json2T(chatMessage.getContent(), CommandItemModel.class), true);
                upUnreadNum();
                break;
            case 1012:
                updateWithCommand(JsonUtil.getInstance().json2T(chatMessage.getContent(), CommandItemModel.class), false);
                upUnreadNum();
                break;
        }
        return false;
    }

    public void stopCommand(CommandItemModel commandItemModel) {
        mMyRealCmdView.showProgress("正在终止指令...");
        Map<String, String> params = new HashMap<>();
        params.put("instructionId", commandItemModel.getInstructionId());
        HttpManager.doPostForm("ideal-new-org/api/instruction/stop", params, new RxCallback((Context) mMyRealCmdView, false) {
            @Override
            public void onSuccess(RxResult rxResult) {
                mMyRealCmdView.dismissProgress();
                if (rxResult.isSuccess()) {
                    // Action code 4. The content, number, receiver and overdue flag come from the
                    // item passed in, not from the server reply.
                    CommandIMUtils.getSkUserIdAndSendCommandIM((Context) mMyRealCmdView, commandItemModel.getReceiveUserId(),
                            commandItemModel.getContent(), commandItemModel.getNumber(), 4, commandItemModel.getOverdue() == 1);
                    mMyRealCmdView.showMessage("提交成功");
                    // The reply's item replaces the entry with the same instruction id and moves
                    // it to the end.
                    CommandItemModel commandItemModel = rxResult.getData(CommandItemModel.class);
                    updateWithCommand(commandItemModel, false);
                } else {
                    mMyRealCmdView.showMessage(rxResult.getMessage());
                }
            }

            @Override
            public void onError(int code, String message) {
                mMyRealCmdView.dismissProgress();
                mMyRealCmdView.showMessage(message);
            }
        });
    }

    public void completeCommand(CommandItemModel commandItemModel) {
        mMyRealCmdView.showProgress("正在完成指令...");
        Map<String, String> params = new HashMap<>();
        params.put("instructionId", commandItemModel.getInstructionId());
        HttpManager.doPostForm("ideal-new-org/api/instruction/complete", params, new RxCallback((Context) mMyRealCmdView, false) {
            @Override
            public void onSuccess(RxResult rxResult) {
                mMyRealCmdView.dismissProgress();
                if (rxResult.isSuccess()) {
                    // Action code 3. The message is built from the item passed in, as in
                    // stopCommand.
                    CommandIMUtils.getSkUserIdAndSendCommandIM((Context) mMyRealCmdView, commandItemModel.getReceiveUserId(),
                            commandItemModel.getContent(), commandItemModel.getNumber(), 3, commandItemModel.getOverdue() == 1);
                    mMyRealCmdView.showMessage("提交成功");
                    CommandItemModel commandItemModel = rxResult.getData(CommandItemModel.class);
                    updateWithCommand(commandItemModel, false);
                } else {
                    mMyRealCmdView.showMessage(rxResult.getMessage());
                }
            }

            @Override
            public void onError(int code, String message) {
                mMyRealCmdView.dismissProgress();
                mMyRealCmdView.showMessage(message);
            }
        });
    }

    public void destroy() {
        // Call this when the view goes away, so the listener manager no longer delivers chat
        // messages to this presenter.
        ListenerManager.getInstance().removeChatMessageListener(this);
    }

    /**
     * Returns the field itself, so the caller shares the list that fetches and updates change.
     */
    public List<CommandItemModel> getCommandModels() {
        return mCommandItemModels;
    }
}
