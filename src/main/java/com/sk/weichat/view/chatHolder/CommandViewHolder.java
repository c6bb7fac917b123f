/*
 * Renders a chat bubble for an instruction message and routes taps on it to detail screens.
 * initView binds an older group layout and a newer single layout; fillData always hides the older
 * one and shows the newer one. It then fills the name, send time, recipient count and tip from the
 * ChatMessage, falling back to JSON parsed from the message content when the message's own fields
 * are absent. Group chats get a read-list link, while one-to-one chats fetch the instruction on
 * tap and open a sender or receiver detail route.
 */
package com.sk.weichat.view.chatHolder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selmeria.bean.MyCommandItemBean;
import com.selmeria.bean.UserInfoBean;
import com.selmeria.common.view.DateUtil;
import com.selmeria.http.GsonUtil;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.sk.weichat.R;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.ui.message.CommandReadListActivity;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

class CommandViewHolder extends AChatHolderInterface {

    TextView tv_receive_person_count;
    TextView tv_send_time;
    TextView tv_tips;
    RelativeLayout rl_root;


    /**
     * The group layout is always hidden by fillData; the single layout is the one shown.
     */
    LinearLayout llOld, llNew;

    TextView tvSendTimeNew;
    TextView tvTipsNew;
    TextView tvCommandName;
    LinearLayout llCommandName;

    @Override
    public int itemLayoutId(boolean isMysend) {
        return isMysend ? R.layout.chat_from_item_command : R.layout.chat_to_item_command;
    }

    @Override
    public void initView(View view) {
        tv_receive_person_count = view.findViewById(R.id.tv_receive_person_count);
        tv_send_time = view.findViewById(R.id.tv_send_time);
        tv_tips = view.findViewById(R.id.tv_tips);

        mRootView = view.findViewById(R.id.chat_warp_view);

        rl_root = view.findViewById(R.id.rl_root);

        llOld = view.findViewById(R.id.ll_command_group);
        llNew = view.findViewById(R.id.ll_command_single);
        llCommandName = view.findViewById(R.id.ll_command_name);
        tvSendTimeNew = view.findViewById(R.id.tv_send_time_new);
        // This view is hidden at bind time; fillData still sets its text but never makes it
        // visible again.
        tvSendTimeNew.setVisibility(View.GONE);
        tvTipsNew = view.findViewById(R.id.tv_tips_new);
        tvCommandName = view.findViewById(R.id.tv_command_name);

    }

    @Override
    public void fillData(final ChatMessage message) {

        llOld.setVisibility(View.GONE);
        llNew.setVisibility(View.VISIBLE);

        tv_receive_person_count.setVisibility(View.GONE);
        // A parse failure is only printed, leaving the DTO null so the checks below fall back to
        // their defaults.
        InstructContentDto instructContentDto = null;
        try {
            instructContentDto = GsonUtil.buildGson().fromJson(message.getContent(), InstructContentDto.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Status comes from the message first, then from the parsed content; with neither, -1
        // falls to the switch default and clears the new tip.
        int instructStatus = -1;
        if (message.getInstructStatus() != null) {
            instructStatus = message.getInstructStatus();
        } else if (instructContentDto != null) {
            instructStatus = instructContentDto.getInstructStatus();
        }

        // A null, empty or whitespace-only name on the message defers to the parsed content's
        // name; with no DTO either, the view keeps its previous text.
        if (message.getInstructContent() != null && !message.getInstructContent().isBlank()) {
            tvCommandName.setText(message.getInstructContent());
        } else if (instructContentDto != null) {
            tvCommandName.setText(instructContentDto.getInstructContent());
        }

        if (!TextUtils.isEmpty("" + message.getReadPersons())) {
            tv_receive_person_count.setText(
                    String.format(getString(R.string.tv_command_receive_person_count), message.getReadPersons(), message.getNotReadPersons())
            );
        }

        if (!TextUtils.isEmpty(message.getTimeSend() + "")) {
            // Both the old and new time views get the same timestamp, formatted with the pattern
            // MM-dd HH:mm.
            tv_send_time.setText(DateUtil.timeStamp2Format(message.getTimeSend() + "", "MM-dd HH:mm"));
            //新UI的时间
            tvSendTimeNew.setText(DateUtil.timeStamp2Format(message.getTimeSend() + "", "MM-dd HH:mm"));
        }


        // Group and one-to-one messages take separate paths for the tip text and the recipient
        // count.
        if (isGounp) {
            if (isMysend) {
                tv_tips.setText("指令已发送");
                //新UI
                tvTipsNew.setText("指令已发送");
            } else {

                // A search of the raw content for the logged-in user id as a whole token: if it
                // appears in it, the user counts as a recipient.
                if (!Pattern.compile("(?<!\\w)" + Pattern.quote(mLoginUserId) + "(?!\\w)").matcher(message.getContent()).find()) {
                    tv_tips.setText("群成员收到新指令");
                    //新UI
                    tvTipsNew.setText("群成员收到新指令");
                } else {
                    tv_tips.setText("您已接收指令");
                    tvTipsNew.setText("您已接收指令");
                }

            }
            // Only group messages show the count, and tapping it opens the read list for this
            // message's object id; the view's context is cast to Activity.
            tv_receive_person_count.setVisibility(View.VISIBLE);
            tv_receive_person_count.setOnClickListener(view -> CommandReadListActivity.gotoActivity((Activity) view.getContext(), message.getObjectId()));
        } else {
            if (isMysend) {
                //已读人数为0且未读人数为1，表示对方未接收
                if (message.getReadPersons() == 0 && message.getNotReadPersons() == 1) {
                    tv_receive_person_count.setText("未接收");
                } else {
                    // Any other pair, such as 1 read and 0 unread, is shown as received.
                    tv_receive_person_count.setText("已接收");
                }
            } else {
                // Incoming one-to-one messages clear the count text, which also stays hidden as
                // set at the start of fillData.
                tv_receive_person_count.setText("");
                tv_tips.setText("您已接收指令");
            }

            // Only one-to-one messages map status to the new tip: 2, 0 and 5 each get a label and
            // any other value clears it, while group messages keep the tip set above.
            switch (instructStatus) {
                case 2:
                    tvTipsNew.setText("汇报指令");
                    break;
                case 0:
                    tvTipsNew.setText("发布指令");
                    break;
                case 5:
                    tvTipsNew.setText("退回指令");
                    break;
                default:
                    tvTipsNew.setText("");
                    break;
            }
        }
        rl_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Group bubbles ignore this click; one-to-one ones fetch the instruction first so
                // the route can depend on who sent it.
                if (!isGounp) {
                    getCommandDetailInfo(message.getObjectId(), message);
                }

            }
        });

    }

    @Override
    protected void onRootClick(View v) {
        // Sends a read receipt for the bound message and hides its unread marker.
        sendReadMessage(mdata);

        ivUnRead.setVisibility(View.GONE);


    }

    @Override
    public boolean enableUnRead() {
        return true;
    }


    /**
     * Looks up instructions by number with a GET and, on success, navigates to a detail route for
     * the message.
     */
    public void getCommandDetailInfo(String instructionId, ChatMessage mdata) {

        Map<String, Object> maps = new HashMap<>();

        maps.put("number", instructionId);
        HttpManager.doGet("ideal-new-org/api/instruction/ListOfNumber", maps, new RxCallback(mContext, false) {

            @Override
            public void onSuccess(RxResult result) {

                Type type = new TypeToken<List<MyCommandItemBean>>() {
                }.getType();
                // A null or empty list ends here with no navigation.
                List<MyCommandItemBean> commdandList = new Gson().fromJson(result.data, type);
                if (commdandList == null || commdandList.size() == 0)
                    return;

                // Only the first match is used.
                MyCommandItemBean item = commdandList.get(0);
                if (null != item) {
                    // The sender check picks the route: the sender opens the plain detail page and
                    // anyone else the report page; both pass the message's object id, which
                    // fillData also sends as the lookup number.
                    if (item.getSendUserId().equals(UserInfoBean.getInstance().getUserId())) { //登录用户是发送方
                        ARouter.getInstance()
                                .build("/gwyattend/gwy_activity_command_detail")
                                .withString("instructionId", mdata.getObjectId())
                                .navigation();

                    } else {
                        //登录用户是接收方

                        ARouter.getInstance()
                                .build("/gwyattend/gwy_activity_command_detail_report")
                                .withString("instructionId", mdata.getObjectId())
                                .navigation();
                    }
                }
            }

            @Override
            public void onError(int errorNo, String strMsg) {

            }

        });
    }

}
