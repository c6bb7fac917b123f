/*
 * Renders assistant notification chat messages. fillData parses the message content into an
 * Assistant, picks a category label and avatar from assistType, and colors part of the text blue.
 * It then attaches a click handler on rl_root that routes by assistType and the business
 * parameters. Most handlers navigate by ARouter path; a few first ask the server (free schedule,
 * direct invite, meeting invite precheck) and only navigate or show a dialog on a positive answer.
 * Holders are rebound, so each branch that sets text or a listener overwrites what the previous
 * binding left. Clicking the root view marks the message read.
 */
package com.sk.weichat.view.chatHolder;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.reflect.TypeToken;
import com.syderen.contacts.fragment.outreach.InviteOutReachAssistantActivity;
import com.selmeria.bean.FreeApplyScheduleDTO;
import com.selmeria.common.entity.Assistant;
import com.selmeria.common.utils.JsonUtil;
import com.selmeria.common.view.IOSDialog;
import com.selmeria.http.GsonUtil;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.utils.Base64;
import com.selmeria.utils.ToastUtil;
import com.selmeria.utils.ViewUtils;
import com.sk.weichat.R;
import com.sk.weichat.bean.AssistMsgDTO;
import com.sk.weichat.bean.assistant.MeetRemarkDto;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.helper.AvatarHelper;
import com.sk.weichat.ui.tool.WebViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Notification holder that uses the inherited mContext, mIvHead, mRootView, mdata and ivUnRead;
 * initView must run before fillData so the three view fields below are non-null.
 */
public class NotiViewHolder extends AChatHolderInterface {
    /**
     * Category label shown with the message, set from assistType in the first switch of fillData.
     */
    TextView tvHint;

    /**
     * Message body; one bind may call setText on it several times, and the last call wins.
     */
    TextView tv_message;

    /**
     * Clickable container that receives every navigation handler in fillData; it is cleared to
     * null only in the default branch, in the empty-bizParam path of type 4, and at the start of
     * type 1.
     */
    ConstraintLayout rl_root;

    @Override
    public int itemLayoutId(boolean isMine) {
        // Both sides map to the same layout, so incoming and outgoing notifications look
        // identical.
        return isMine ? R.layout.chat_to_item_notification : R.layout.chat_to_item_notification;
    }

    /**
     * Looks up views once per inflated item; fillData relies on all of them existing in the
     * notification layout.
     */
    @Override
    public void initView(View view) {
        tvHint = view.findViewById(R.id.tv_hint);
        tv_message = view.findViewById(R.id.tv_message);
        // Fills the inherited mRootView with the wrapper view; rl_root is a separate view that
        // gets the per-type handlers.
        mRootView = view.findViewById(R.id.chat_warp_view);
        rl_root = view.findViewById(R.id.rl_root);
    }

    /**
     * Runs on every bind in this order: label and icon first, then default text, then a per-type
     * pass that may recolor the text and attach a handler, and finally the head click reset. Type
     * 4 can return early and skip that reset.
     */
    @Override
    public void fillData(ChatMessage message) {
        // Parses the raw message content as an Assistant; assistType drives both switches, while
        // msg and bizParam supply the text and the routing data.
        Assistant assistant = JsonUtil.getInstance().json2T(message.getContent(), Assistant.class);
        // This switch only chooses label and avatar; types that get click handling later but are
        // absent here, such as 10, 21, 29 or 45, fall to the default label and icon.
        switch (assistant.getAssistType()) {
            case 1:
                tvHint.setText("系统");
                AvatarHelper.getInstance().setImageResource(mIvHead.getHeadImage(), R.drawable.icon_noti_system);
                break;

            case 2://事务
                tvHint.setText("事务");
                AvatarHelper.getInstance().setImageResource(mIvHead.getHeadImage(), R.drawable.icon_noti_transaction);
                break;

            case 3:
                tvHint.setText("任务");
                AvatarHelper.getInstance().setImageResource(mIvHead.getHeadImage(), R.drawable.icon_noti_task);
                break;

            case 4:
                tvHint.setText("勤务");
                AvatarHelper.getInstance().setImageResource(mIvHead.getHeadImage(), R.drawable.icon_noti_attend);
                break;

            case 8:
                tvHint.setText("财务");
                AvatarHelper.getInstance().setImageResource(mIvHead.getHeadImage(), R.drawable.icon_noti_finace);
                break;

            case 9:
                tvHint.setText("会议");
                AvatarHelper.getInstance().setImageResource(mIvHead.getHeadImage(), R.drawable.icon_group_meet);
                break;
            default:
                tvHint.setText("其他");
                AvatarHelper.getInstance().setImageResource(mIvHead.getHeadImage(), R.drawable.icon_noti_other);
                break;
        }

        //最后一行着色
        int index = assistant.getMsg().lastIndexOf("\n");
        // Default rendering colors from the last newline to the end. For example, msg "ab\ncd" has
        // index 2 and length 5, so chars 2..5 (the break and "cd") turn blue. Without a newline
        // the text is parsed as HTML instead, so markup is honored only in single-line messages.
        SpannableString spannableString = new SpannableString(assistant.getMsg());
        if (index != -1) {
            ForegroundColorSpan span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue_color));
            spannableString.setSpan(span, index, assistant.getMsg().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_message.setText(spannableString);
        } else {
            tv_message.setText(Html.fromHtml(assistant.getMsg()));
        }

        //处理跳转的几种情况 并着色
        switch (assistant.getAssistType()) {

            // Task notices: recolors from the start of the trailing phrase to the end, replacing
            // the last-line coloring applied above.
            case 3:
                try {
                    spannableString = new SpannableString(assistant.getMsg());

                    // The length left after removing the trailing phrase is the span start. A
                    // 20-char message ending in the 6-char phrase gives start 14 and colors
                    // 14..20. This assumes the phrase appears once, at the end; if it is absent,
                    // the span is empty.
                    String msg = assistant.getMsg().replace("点击查看详情", "");

                    ForegroundColorSpan span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue_color));
                    spannableString.setSpan(span, msg.length(), assistant.getMsg().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tv_message.setText(spannableString);

                    JSONObject jsonObject = assistant.getBizParam2JSON();
                    // getInt and getString throw JSONException when a key is missing; the catch
                    // only logs, and this branch then attaches no handler.
                    int type = jsonObject.getInt("type");
                    String taskId = jsonObject.getString("taskId");
                    // type and taskId are captured at bind time; the handler drops rapid repeat
                    // taps via isFastClick and does nothing for an empty taskId.
                    rl_root.setOnClickListener(v -> {
                        if (ViewUtils.isFastClick()) {
                            return;
                        }
                        if (TextUtils.isEmpty(taskId)) {
                            return;
                        }
                        ARouter.getInstance().build("/gwyattend/activity_task_detail")
                                .withInt("type", type)
                                .withString("taskId", taskId)
                                .navigation();
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Attendance notices: two independent passes read attendType and then type from the
            // same bizParam object. A match in the second pass overwrites the text and listener
            // set by the first.
            case 4:

                //找到业务参数
                if (TextUtils.isEmpty(assistant.getBizParam())) {
                    // With no bizParam the item becomes non-clickable and the method returns,
                    // which also skips the mIvHead reset at the end of fillData.
                    rl_root.setOnClickListener(null);
                    return;
                }
                JSONObject jsonObject = assistant.getBizParam2JSON();
                // A bizParam that yields no JSONObject shows a toast during binding and falls back
                // to HTML text, again returning before the head reset.
                if (jsonObject == null) {
                    ToastUtil.showToast(mContext, "数据异常");
                    tv_message.setText(Html.fromHtml(assistant.getMsg()));
                    return;
                }
                try {
                    int attendType = jsonObject.getInt("attendType");
                    // attendType values other than those listed keep the text from the default
                    // rendering and attach no handler in this pass.
                    switch (attendType) {
                        case 100:
                        case 103:
                        case 119:
                            spannableString = new SpannableString(assistant.getMsg());

                            // The span starts where the trailing phrase begins; a 12-char message
                            // ending in the 4-char phrase colors 8..12.
                            String msg = assistant.getMsg().replace("查看详情", "");

                            ForegroundColorSpan span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue_color));
                            spannableString.setSpan(span, msg.length(), assistant.getMsg().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            tv_message.setText(spannableString);


                            rl_root.setOnClickListener(v -> {
                                if (ViewUtils.isFastClick()) {
                                    return;
                                }
                                // Both attendType groups (100/103/119 and 114) open the same
                                // pending-history screen with no extras.
                                ARouter.getInstance().build("/gwyattend/activity_attend_history_pending").navigation();
                            });
                            break;
                        case 114:
                            // Here the link text is appended rather than found in msg, so the span
                            // runs from the original length to the appended length. A msg of
                            // length 10 colors 10..14.
                            spannableString = new SpannableString(assistant.getMsg() + "查看详情");

                            span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue_color));
                            spannableString.setSpan(span, assistant.getMsg().length(), (assistant.getMsg() + "查看详情").length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            tv_message.setText(spannableString);

                            rl_root.setOnClickListener(v -> {
                                if (ViewUtils.isFastClick()) {
                                    return;
                                }
                                ARouter.getInstance().build("/gwyattend/activity_attend_history_pending").navigation();
                            });
                            break;
                        case 120:
                            // Type 120 keeps the default-rendered text; the tap asks the server
                            // whether the schedule still accepts an application before navigating.
                            String scheduleId = jsonObject.getString("scheduleId");
                            rl_root.setOnClickListener(v -> {
                                if (ViewUtils.isFastClick()) {
                                    return;
                                }
                                dealFreeScheduleApply(scheduleId);
                            });
                            break;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // A missing attendType lands here and resets the text to the HTML rendering,
                    // discarding the last-line coloring; the second pass below still runs.
                    tv_message.setText(Html.fromHtml(assistant.getMsg()));
                }

                try {
                    // A missing type throws and is only logged; -1 and any unlisted value leave
                    // the result of the first pass in place.
                    int type = jsonObject.getInt("type");
                    switch (type) {
                        case 0:
                            // gradeDate is read at bind time and passed to the evaluation history
                            // screen as the date extra.
                            String date = jsonObject.getString("gradeDate");
                            spannableString = new SpannableString(assistant.getMsg());
                            String msg = assistant.getMsg().replace("了解详情", "");
                            ForegroundColorSpan span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue_color));
                            spannableString.setSpan(span, msg.length(), assistant.getMsg().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            tv_message.setText(spannableString);
                            rl_root.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ARouter.getInstance().build("/joint/attend/evaluateHistoryNew")
                                            .withString("date", date)
                                            .navigation();
                                }
                            });
                            break;

                        case -1:
                            break;

                        case 125:
                            //已失效
                            String id = jsonObject.getString("id");
                            // Invalidated record: colors the trailing phrase and opens the
                            // invalid-record screen for the captured id, ignoring taps when the id
                            // is empty.
                            spannableString = new SpannableString(assistant.getMsg());

                            msg = assistant.getMsg().replace("请知悉", "");

                            span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue_color));
                            spannableString.setSpan(span, msg.length(), assistant.getMsg().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            tv_message.setText(spannableString);


                            rl_root.setOnClickListener(v -> {
                                if (ViewUtils.isFastClick()) {
                                    return;
                                }
                                if (TextUtils.isEmpty(id)) {
                                    return;
                                }
                                ARouter.getInstance().build("/attendance/view/show_invalid").withString("id", id).navigation();
                            });
                            break;
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }


                break;

            case 9:
                //会议 传id 跳转到会议详情
                try {
                    spannableString = new SpannableString(assistant.getMsg());
                    String msg = assistant.getMsg().replace("查看详情", "");
                    ForegroundColorSpan span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue_color));
                    spannableString.setSpan(span, msg.length(), assistant.getMsg().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tv_message.setText(spannableString);
                    // conferenceId is read after the text is already colored, so a missing key
                    // keeps the colored text but attaches no handler.
                    String conferenceId = assistant.getBizParam2JSON().getString("conferenceId");
                    rl_root.setOnClickListener(v -> {
                        if (ViewUtils.isFastClick()) {
                            return;
                        }
                        ARouter.getInstance().build("/meet/meetDetail")
                                .withString("data", conferenceId)
                                .navigation();
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Types 10 and 21 keep the default last-line rendering and parse bizParam only inside
            // the tap, so bad data surfaces at tap time as a toast or a logged exception.
            case 10:
                rl_root.setOnClickListener(v -> {
                    try {
                        if (TextUtils.isEmpty(assistant.getBizParam())) {
                            return;
                        }
                        JSONObject bizJson = assistant.getBizParam2JSON();
                        if (bizJson == null) {
                            ToastUtil.showToast(mContext, "数据异常");
                            return;
                        }
                        int type = bizJson.getInt("type");
                        String id = bizJson.getString("id");
                        switch (type) {
                            // Only 101 and 102 react: 101 passes type and id to the invite
                            // activity, 102 tells the user to use the web client, and other values
                            // do nothing.
                            case 101:
                                InviteOutReachAssistantActivity.gotoActivity(mContext, type, id);
                                break;
                            case 102:
                                ToastUtil.showToast(mContext, "请去Web端进行相关操作");
                                break;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                });
                break;

            case 21:
                rl_root.setOnClickListener(v -> {
                    try {
                        if (TextUtils.isEmpty(assistant.getBizParam())) {
                            return;
                        }
                        JSONObject bizJson = assistant.getBizParam2JSON();
                        if (bizJson == null) {
                            ToastUtil.showToast(mContext, "数据异常");
                            return;
                        }
                        int type = bizJson.getInt("type");
                        switch (type) {
                            case 110:
                                // The file URL's bytes, in the platform default charset, are
                                // Base64-encoded and substituted for %s in the preview address.
                                // That address is logged and passed to WebViewActivity under the
                                // url extra.
                                String url = String.format("https://fileview.example/onlinePreview?url=%s", Base64.encode(bizJson.getString("fileUrl").getBytes()));
                                Log.d("NOTI", "onClick: " + url);
                                Intent intent = new Intent(mContext, WebViewActivity.class);
                                intent.putExtra("url", url);
                                mContext.startActivity(intent);
                                break;
                            case 111:
                                ToastUtil.showToast(mContext, "请去Web端进行相关操作");
                                break;
                            case 118:
                                // dealDirectInvite throws JSONException when bizType or bizId is
                                // missing; the surrounding catch logs it.
                                dealDirectInvite(bizJson);
                                break;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                });
                break;

            // Recruitment contract: the trailing phrase is colored at bind time, while contractId
            // and entryApproveId are read only on tap; a missing key is logged and nothing opens.
            case 29:
                spannableString = new SpannableString(assistant.getMsg());
                String msg = assistant.getMsg().replace("请前往查看。", "");
                ForegroundColorSpan span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue_color));
                spannableString.setSpan(span, msg.length(), assistant.getMsg().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tv_message.setText(spannableString);
                rl_root.setOnClickListener(v -> {
                    if (ViewUtils.isFastClick()) {
                        return;
                    }

                    try {
                        if (TextUtils.isEmpty(assistant.getBizParam())) {
                            return;
                        }
                        JSONObject bizJson = assistant.getBizParam2JSON();
                        if (bizJson == null) {
                            ToastUtil.showToast(mContext, "数据异常");
                            return;
                        }
                        String contractId = bizJson.getString("contractId");
                        String entryApproveId = bizJson.getString("entryApproveId");
                        ARouter.getInstance().build("/affair/activity_direct_recurit_contract")
                                .withString("contractId", contractId)
                                .withString("entryApproveId", entryApproveId)
                                .navigation();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                break;

            // Meeting invitation: the text stays as default-rendered, and the tap runs a server
            // precheck before offering any choice.
            case 45:
                rl_root.setOnClickListener(v -> {
                    if (ViewUtils.isFastClick()) {
                        return;
                    }
                    try {
                        if (TextUtils.isEmpty(assistant.getBizParam())) {
                            return;
                        }
                        JSONObject bizJson = assistant.getBizParam2JSON();
                        if (bizJson == null) {
                            ToastUtil.showToast(mContext, "数据异常");
                            return;
                        }
                        // The dialog text is the first line of msg plus a question suffix; split
                        // returns the whole msg as element 0 when it has no newline.
                        dealMeetInvite(assistant.getMsg().split("\n")[0] + "是否同意邀请",
                                bizJson.getString("msgId"), bizJson.getString("recordId"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                break;

            // Colors the trailing phrase. The tap passes the raw bizParam string, not the parsed
            // JSON object, to dealMeetRejectOrLeave, which deserializes it itself.
            case 47:
                spannableString = new SpannableString(assistant.getMsg());
                msg = assistant.getMsg().replace("查看详情", "");
                span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue_color));
                spannableString.setSpan(span, msg.length(), assistant.getMsg().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tv_message.setText(spannableString);
                rl_root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ViewUtils.isFastClick()) {
                            return;
                        }
                        dealMeetRejectOrLeave(assistant.getBizParam());
                    }
                });
                break;

            case 49:
                // Appends a space plus the 4-char phrase, so the span is 5 long: a msg of length
                // 10 colors 10..15, including the space.
                spannableString = new SpannableString(assistant.getMsg() + " 查看详情");
                span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue_color));
                spannableString.setSpan(span, assistant.getMsg().length(), assistant.getMsg().length() + 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tv_message.setText(spannableString);
                rl_root.setOnClickListener(v -> {
                    if (ViewUtils.isFastClick()) {
                        return;
                    }
                    try {
                        // approveId is read on tap, and the share screen opens with type 0 only
                        // for a non-empty id; a missing key is logged.
                        String id = assistant.getBizParam2JSON().getString("approveId");
                        if (id != null && !TextUtils.isEmpty(id)) {
                            ARouter.getInstance().build("/meet/meetFileShare").withInt("type", 0).withString("id", id)
                                    .navigation();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                });
                break;

            // Types 60 and 63 share one path; the appended phrase has no space, so the span runs
            // from the original length to length plus 4.
            case 60:
            case 63:
                spannableString = new SpannableString(assistant.getMsg() + "查看详情");
                span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue_color));
                spannableString.setSpan(span, assistant.getMsg().length(), assistant.getMsg().length() + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tv_message.setText(spannableString);
                rl_root.setOnClickListener(v -> {
                    if (ViewUtils.isFastClick()) {
                        return;
                    }
                    try {
                        // bizId is read on tap and becomes the id extra for the department
                        // evaluation detail; an empty value opens nothing.
                        String id = assistant.getBizParam2JSON().getString("bizId");
                        if (id != null && !TextUtils.isEmpty(id)) {
                            ARouter.getInstance().build("/joint/attend/evaluateDeptDetail").withString("id", id)
                                    .navigation();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                });
                break;

            // Opens a fixed screen with no extras; bizParam is not read for this type.
            case 61:
                spannableString = new SpannableString(assistant.getMsg() + "查看详情");
                span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue_color));
                spannableString.setSpan(span, assistant.getMsg().length(), assistant.getMsg().length() + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tv_message.setText(spannableString);
                rl_root.setOnClickListener(v -> {
                    if (ViewUtils.isFastClick()) {
                        return;
                    }
                    ARouter.getInstance().build("/affair/activity_live_room").navigation();
                });
                break;

            // Types 68 and 69 open the same fixed screen regardless of bizParam.
            case 68:
            case 69:
                spannableString = new SpannableString(assistant.getMsg() + "查看详情");
                span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue_color));
                spannableString.setSpan(span, assistant.getMsg().length(), assistant.getMsg().length() + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tv_message.setText(spannableString);
                rl_root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ViewUtils.isFastClick()) {
                            return;
                        }
                        ARouter.getInstance().build("/vote/vote_main").navigation();
                    }
                });
                break;

            // Salary sheet confirmation: all four values are read from bizParam again on each tap,
            // not captured at bind time.
            case 121:
                spannableString = new SpannableString(assistant.getMsg());
                msg = assistant.getMsg().replace("前往确认", "");
                span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue_color));
                spannableString.setSpan(span, msg.length(), assistant.getMsg().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tv_message.setText(spannableString);
                rl_root.setOnClickListener(v -> {
                    if (ViewUtils.isFastClick()) {
                        return;
                    }
                    try {
                        String id = assistant.getBizParam2JSON().getString("dataId");
                        // dataIdList and toConfirmMsg are JSON strings nested inside bizParam, so
                        // Gson decodes them a second time. The ArrayList cast matches Gson's
                        // default of building an ArrayList for a List type.
                        List<String> dataIdList = GsonUtil.buildGson().fromJson(assistant.getBizParam2JSON().getString("dataIdList"), new TypeToken<List<String>>() {
                        }.getType());
                        String title = assistant.getBizParam2JSON().getString("appName");
                        AssistMsgDTO assistMsgDTO = GsonUtil.buildGson().fromJson(assistant.getBizParam2JSON().getString("toConfirmMsg"), AssistMsgDTO.class);
                        ARouter.getInstance().build("/affair/activity_salary_sheet")
                                .withString("id", id)
                                .withParcelable("data", assistMsgDTO)
                                .withString("title", title)
                                .withStringArrayList("applyId", (ArrayList<String>) dataIdList)
                                .navigation();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                });
                break;

            case 122:
                spannableString = new SpannableString(assistant.getMsg());
                msg = assistant.getMsg().replace("查看详情", "");
                span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue_color));
                spannableString.setSpan(span, msg.length(), assistant.getMsg().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tv_message.setText(spannableString);
                rl_root.setOnClickListener(v -> {
                    if (ViewUtils.isFastClick()) {
                        return;
                    }
                    try {
                        // Same list decoding as type 121, but the list goes under the id extra
                        // rather than applyId.
                        List<String> dataIdList = GsonUtil.buildGson().fromJson(assistant.getBizParam2JSON().getString("dataIdList"), new TypeToken<List<String>>() {
                        }.getType());
                        String title = assistant.getBizParam2JSON().getString("appName");
                        ARouter.getInstance()
                                .build("/affair/activity_salary_sum_sheet")
                                .withStringArrayList("id", (ArrayList<String>) dataIdList)
                                .withString("title", title)
                                .navigation();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                });
                break;

            // System notices: the listener is cleared first, then three independent checks run on
            // jAffairLeaveId, bizType 258 and attendType 115. Each may recolor the text and set a
            // new listener, and a later match overrides an earlier one. A missing key only skips
            // that check.
            case 1:
                rl_root.setOnClickListener(null);
                try {
                    if (!TextUtils.isEmpty(assistant.getBizParam2JSON().getString("jAffairLeaveId"))) {
                        spannableString = new SpannableString(assistant.getMsg());
                        msg = assistant.getMsg().replace("请确认", "");
                        span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue_color));
                        spannableString.setSpan(span, msg.length(), assistant.getMsg().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        tv_message.setText(spannableString);
                        rl_root.setOnClickListener(v -> {
                            if (ViewUtils.isFastClick()) {
                                return;
                            }
                            ARouter.getInstance().build("/affair/activity_ask_leave_main").navigation();
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    JSONObject handlePostSet = assistant.getBizParam2JSON();
                    String type = handlePostSet.getString("bizType");
                    // bizType is read with getString and compared as text, so a numeric 258 in the
                    // JSON also matches; TextUtils.equals accepts null on either side.
                    if (TextUtils.equals(type, "258")) {
                        spannableString = new SpannableString(assistant.getMsg());
                        msg = assistant.getMsg().replace("岗位详情", "");
                        span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue_color));
                        spannableString.setSpan(span, msg.length(), assistant.getMsg().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        tv_message.setText(spannableString);

                        String recordId = assistant.getBizParam2JSON().getString("recordId");
                        rl_root.setOnClickListener(v -> {
                            if (ViewUtils.isFastClick()) {
                                return;
                            }
                            if (TextUtils.isEmpty(recordId)) {
                                return;
                            }
                            ARouter.getInstance()
                                    .build("/affair/activity_post_set_info")
                                    .withString("applyId", recordId)
                                    .navigation();
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    JSONObject attendTypJson = assistant.getBizParam2JSON();
                    String attend = attendTypJson.getString("attendType");
                    // attendType is compared as the string "115"; a missing key throws from
                    // getString and is caught below, so this block is skipped.
                    if (attend.equals("115")) {
                        String id = assistant.getBizParam2JSON().getString("id");
                        spannableString = new SpannableString(assistant.getMsg());
                        msg = assistant.getMsg().replace("查看详情", "");
                        span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue_color));
                        spannableString.setSpan(span, msg.length(), assistant.getMsg().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        tv_message.setText(spannableString);
                        rl_root.setOnClickListener(v -> {
                            if (ViewUtils.isFastClick()) {
                                return;
                            }
                            if (TextUtils.isEmpty(id)) {
                                return;
                            }
                            ARouter.getInstance()
                                    .build("/affair/activity_transaction_approval_exception_approve_detail")
                                    .withString("id", id)
                                    .navigation();
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Any type not listed, including 2 and 8, replaces the last-line coloring with plain
            // HTML rendering and becomes non-clickable.
            default:
                tv_message.setText(Html.fromHtml(assistant.getMsg()));
                rl_root.setOnClickListener(null);
                break;
        }

        // Every branch that reaches here leaves the avatar without a click handler.
        mIvHead.setOnClickListener(null);
    }

    /**
     * Fetches the schedule detail by id with a GET. A non-success HTTP status or an empty body
     * ends silently, and navigation uses the scheduleId returned by the server rather than the
     * argument.
     */
    private void dealFreeScheduleApply(String scheduleId) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("scheduleId", scheduleId);
        HttpManager.doGet("ideal-new-attend/api/attend/free/scheduleDetail", param, new Callback<RxResult>() {
            @Override
            public void onResponse(Call<RxResult> call, Response<RxResult> response) {
                if (!response.isSuccessful()) {
                    return;
                }
                if (response.body() == null) {
                    return;
                }
                FreeApplyScheduleDTO scheduleDTO = GsonUtil.buildGson().fromJson(response.body().data, FreeApplyScheduleDTO.class);
                // Both a null DTO and canApply false lead to the same toast, so an undecodable
                // response reads as a closed period.
                if (scheduleDTO == null || !scheduleDTO.getCanApply()) {
                    ToastUtil.showToast(mContext, "该考勤时段已结束，无法汇报，下次请务必注意按时汇报");
                    return;
                }
                ARouter.getInstance()
                        .build("/attendance/view/apply_matter")
                        .withString("scheduleId", scheduleDTO.getScheduleId())
                        .navigation();
            }

            @Override
            public void onFailure(Call<RxResult> call, Throwable t) {
                // Network failures are reported by showing the throwable's message as a toast.
                ToastUtil.showToast(mContext, t.getMessage());
            }
        });


    }

    /**
     * Posts bizType and bizId as JSON to a check endpoint. A true data flag opens the invite
     * detail with the same two values, false shows an already-handled toast, and a failed result
     * shows the server message.
     */
    private void dealDirectInvite(JSONObject json) throws JSONException {
        String bizType = json.getString("bizType");
        String bizId = json.getString("bizId");
        HashMap<String, Object> param = new HashMap<>();
        param.put("bizType", bizType);
        param.put("bizId", bizId);
        HttpManager.doPostJson("ideal-new-user/api/direct/recruit/invite/detail/check", param, new RxCallback(mContext, false) {
            @Override
            public void onSuccess(RxResult result) {
                if (result.isSuccess()) {
                    if (result.getData(Boolean.class)) {
                        ARouter.getInstance().build("/affair/activity_direct_invite_detail")
                                .withString("bizType", bizType)
                                .withString("bizId", bizId)
                                .navigation();
                    } else {
                        ToastUtil.showToast(mContext, "邀约已处理。");
                    }

                } else {
                    ToastUtil.showToast(mContext, result.message);
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.showToast(mContext, msg);
            }
        });
    }

    /**
     * Deserializes the bizParam text into MeetRemarkDto. Only type 1 (reject labels) and type 2
     * (leave labels) show a dialog; other types do nothing.
     */
    private void dealMeetRejectOrLeave(String dataStr) {
        MeetRemarkDto dto = GsonUtil.buildGson().fromJson(dataStr, MeetRemarkDto.class);
        if (dto == null) {
            ToastUtil.showToast(mContext, "数据异常");
            return;
        }
        if (dto.getType() == 1 || dto.getType() == 2) {
            StringBuilder message = new StringBuilder();
            // Builds a multi-line summary: meeting name, start time, the duration text from
            // getDuring, the person and the remark, each under a type-specific label. Duration
            // codes outside 0..5 print an empty duration.
            message.append("当前会议：")
                    .append(dto.getConferenceName())
                    .append("\n会议时间：")
                    .append(dto.getStartTime())
                    .append("\n")
                    .append("预计时长：" + getDuring(dto.getDuration()))
                    .append("\n")
                    .append(dto.getType() == 1 ? "拒绝人：" : "请假人：")
                    .append(dto.getUsername())
                    .append("\n")
                    .append(dto.getType() == 1 ? "拒绝原因" : "请假原因")
                    .append("\n")
                    .append(dto.getRemark())
            ;
            // Left gravity keeps the multi-line summary aligned per line; the single button only
            // dismisses the dialog.
            new IOSDialog.Builder(mContext)
                    .setTitle(dto.getType() == 1 ? "会议拒绝详情" : "会议请假详情")
                    .setMessage(message)
                    .setContentGravity(Gravity.LEFT)
                    .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create()
                    .show();
        }
    }


    //标记为已读
    @Override
    protected void onRootClick(View v) {
        // Marks the bound message read and hides the unread dot.
        sendReadMessage(mdata);
        ivUnRead.setVisibility(View.GONE);
    }


    /**
     * Asks the server, by recordId, whether the invitation still needs a decision. True shows a
     * confirm dialog whose buttons send approve type 0 or 1 for msgId; false shows a handled
     * toast.
     */
    private void dealMeetInvite(String msg, String msgId, String recordId) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("recordId", recordId);
        HttpManager.doGet("ideal-new-org/api/conference/invite/apply/approve/preCheck", param, new RxCallback(mContext, true) {
            @Override
            public void onSuccess(RxResult result) {
                if (result.isSuccess()) {
                    Boolean isToInvite = result.getData(Boolean.class);
                    if (isToInvite) {
                        new IOSDialog.Builder(mContext)
                                .setTitle("确认邀请")
                                .setMessage(msg)
                                .setPositiveButton("同意", (dialog, which) -> {
                                    dealInviteApprove(0, msgId);
                                    dialog.dismiss();
                                })
                                .setNegativeButton("拒绝", (dialog, which) -> {
                                    dealInviteApprove(1, msgId);
                                    dialog.dismiss();
                                })
                                .create()
                                .show();
                    } else {
                        ToastUtil.showToast(mContext, "消息已处理");
                    }
                } else {
                    ToastUtil.showToast(mContext, result.message);
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.showToast(mContext, msg);
            }
        });

    }

    /**
     * Posts msgId and type as form fields, with type turned into a string: 0 comes from the agree
     * button, 1 from the reject button. The outcome is only reported by toast.
     */
    private void dealInviteApprove(int type, String msgId) {
        HashMap<String, String> param = new HashMap<>();
        param.put("msgId", msgId);
        param.put("type", String.valueOf(type));
        HttpManager.doPostForm("ideal-new-org/api/conference/invite/apply/approve", param, new RxCallback(mContext, true) {
            @Override
            public void onSuccess(RxResult result) {
                if (result.isSuccess()) {
                    ToastUtil.showToast(mContext, "处理成功");
                } else {
                    ToastUtil.showToast(mContext, result.message);
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.showToast(mContext, msg);
            }
        });
    }

    /**
     * Maps duration codes: 0 is half an hour, 1 through 5 are that many hours, and anything else
     * gives an empty string; for example, 3 returns the three-hour label.
     */
    private String getDuring(int duration) {
        if (duration == 0) {
            return "30分钟";
        } else if (duration == 1) {
            return "1小时";
        } else if (duration == 2) {
            return "2小时";
        } else if (duration == 3) {
            return "3小时";
        } else if (duration == 4) {
            return "4小时";
        } else if (duration == 5) {
            return "5小时";
        }
        return "";
    }


    /**
     * Returns true for every message, declaring unread support; ivUnRead, hidden in onRootClick,
     * is the matching indicator.
     */
    @Override
    public boolean enableUnRead() {
        return true;
    }
}
