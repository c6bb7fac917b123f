/*
 * Turns a tapped push notification into the right screen, and turns a JPush custom message into
 * either a command refresh or a system notification. The static start methods launch this activity
 * with the push payload as String extras, and processIntent tells callers whether an intent
 * carries a non-empty "skUserId". onCreate merges any URI query values into the extras and routes
 * by login state and the "type" extra. Types 9 and 10 open a single or group chat after a
 * background friend lookup, and type 6 refreshes command state. customMessageArrived parses the
 * JPush extras JSON, and buildIntent picks the notification's target from its "type" and
 * "showDetail".
 */
package com.selmeria.entry.receiver.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.selmeria.base.BaseApplication;
import com.selmeria.bean.LoginInfoBean;
import com.selmeria.common.utils.NotificationUtils;
import com.selmeria.entry.BlankActivity;
import com.selmeria.entry.common.utils.GoMainUtils;
import com.selmeria.entry.gwy.R;
import com.selmeria.helper.PreferHelper;
import com.selmeria.utils.LogX;
import com.selmeria.utils.SpeechHelper;
import com.sk.weichat.Reporter;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.db.dao.FriendDao;
import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.ui.message.ChatActivity;
import com.sk.weichat.ui.message.MucChatActivity;
import com.sk.weichat.util.AsyncUtils;
import com.sk.weichat.util.LogUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationProxyActivity extends BaseActivity {
    private boolean isNeedExecuteLogin;

    /**
     * Created with the activity and used only to delay the spoken title by 1500 ms in
     * customMessageArrived.
     */
    private Handler mHandler = new Handler();

    public NotificationProxyActivity() {
        noLoginRequired();
    }

    /**
     * Every map entry becomes a String extra.
     */
    public static void start(Context context, Map<String, String> data) {
        Intent intent = new Intent(context, NotificationProxyActivity.class);
        Bundle bundle = new Bundle();
        // A null map throws NullPointerException here; an empty map starts the activity with no
        // extras.
        Set<Map.Entry<String, String>> entries = data.entrySet();
        Iterator<Map.Entry<String, String>> iterator = entries.iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> next = iterator.next();
            bundle.putString(next.getKey(), next.getValue());
        }
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a context that is
        // not an Activity, such as a service or receiver.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Passes the bundle through unchanged, so its values keep their types rather than being turned
     * into Strings.
     */
    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, NotificationProxyActivity.class);
        intent.putExtras(bundle);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 是否处理Intent
     */
    public static boolean processIntent(Intent intent) {
        if (intent == null) {
            return false;
        }
        // Returns true only when "skUserId" is present and non-empty; a null intent returns false.
        String userId = intent.getStringExtra("skUserId");
        if (TextUtils.isEmpty(userId)) {// 是推送点击通知，通过这个提供的userId判断是否处理该通知
            return false;
        }
        return true;
    }

    public static void arrivedMsg(Context context, Map<String, String> data) {
        // A missing or non-numeric "type" makes Integer.parseInt throw NumberFormatException,
        // which is not caught here.
        arrivedMsg(context, Integer.parseInt(data.get("type")));
    }

    public static void arrivedMsg(Context context, int type) {
        // Only type 6 has an effect: the command status is marked and the command list is checked
        // against the current foreground activity. Any other type does nothing.
        if (type == 6) {
            // 更新下
            CommandActivity.updateCommandStatus(context, true);
            BaseApplication app = BaseApplication.getInstance();
            CommandActivity.checkCommandList(app.getCurrentActivity());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_proxy);
        LogX.e("---NotificationProxyActivity---");

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        Intent intent = getIntent();

        LogUtils.log(TAG, intent);

        // A null LoginInfoBean counts as logged out, the same as hasLogin() returning false.
        if (LoginInfoBean.getInstance() == null || !LoginInfoBean.getInstance().hasLogin()) {

            //未登录则跳转至BlankActivity
            startActivity(new Intent(mContext, BlankActivity.class));
        } else {

            // The main screen is started before any chat screen below, so the chat is launched
            // after it.
            GoMainUtils.gotoMainByLogined(NotificationProxyActivity.this);

            if (intent.getData() != null) {
                // Query values are added as String extras, as the push's are.
                try {// scheme传递的数据拆成键值对，合并到Intent里，方便后面一起处理
                    Uri uri = intent.getData();
                    // Each query value overwrites an extra of the same name. For example,
                    // ?type=9&bizId=abc yields type "9" and bizId "abc". For a repeated name,
                    // getQueryParameter gives only the first value. A parse failure is reported,
                    // and routing continues with the extras already present.
                    Set<String> names = uri.getQueryParameterNames();
                    for (String name : names) {
                        intent.putExtra(name, uri.getQueryParameter(name));
                    }
                } catch (Exception e) {
                    Reporter.post("通知点击intent.data解析失败", e);
                }
            }

            // A missing or empty type becomes 0, which reaches arrivedMsg and does nothing. A
            // non-numeric value throws NumberFormatException.
            int type = TextUtils.isEmpty(intent.getStringExtra("type")) ? 0 : Integer.parseInt(intent.getStringExtra("type"));
            int showDetail = intent.getIntExtra("showDetail", 0);
            // For types 9 and 10 this is the chat partner's user id, looked up as a friend of the
            // signed-in user.
            String userId = intent.getStringExtra("bizId");
            LogX.e(TAG, "---type: " + type + "---bizId：" + userId);

            if (type == 9 || type == 10) {
                // The friend lookup reads the database off the main thread. On error, the intent
                // is reported and the activity finishes on the UI thread.
                AsyncUtils.doAsync(this, error -> {
                    Reporter.post("解析通知点击参数失败， intent=" + intent.toUri(Intent.URI_INTENT_SCHEME));
                    runOnUiThread(this::finish);
                }, c -> {
                    Friend friend = FriendDao.getInstance().getFriend(coreManager.getSelf().getUserId(), userId);

                    c.uiThread(r -> {
                        if (friend == null) {
                            Reporter.post("朋友不存在， userId=" + userId);
                        } else {
                            // A room flag of 1 marks a group, which opens the group chat; any
                            // other value opens a one-to-one chat.
                            if (friend.getRoomFlag() == 1) {
                                MucChatActivity.start(this, friend);
                            } else {
                                ChatActivity.start(this, friend);
                            }
                        }
                        // Finishes in both branches, including when the friend is not found, so
                        // this proxy does not stay on the back stack.
                        finish();
                    });
                });
            } else {
                // On this path the activity is finished once the message is handled.
                arrivedMsg(NotificationProxyActivity.this, type);
                finish();
            }

        }
    }

    /**
     * Returns early with nothing shown when the extras are empty, are not valid JSON, or have no
     * "type".
     */
    private void customMessageArrived(Context context, Intent intent) {
        String title = intent.getStringExtra("cn.jpush.android.TITLE");
        String content = intent.getStringExtra("cn.jpush.android.MESSAGE");
        String extras = intent.getStringExtra("cn.jpush.android.EXTRA");
        LogX.e(TAG, "customMessageArrived: title = " + title + ",content = " + content + ",extras = " + extras);
        LogX.e(TAG, "EXTRA_TITLE " + intent.getStringExtra("cn.jpush.android.TITLE"));
        LogX.e(TAG, "EXTRA_MESSAGE " + intent.getStringExtra("cn.jpush.android.MESSAGE"));
        if (TextUtils.isEmpty(extras)) {
            LogX.e("extras was null, do nothing!!!");
            return;
        }
        JSONObject extrasJson = null;
        try {
            extrasJson = new JSONObject(extras);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (extrasJson == null) {
            return;
        }

        String type = extrasJson.optString("type");

        if (TextUtils.isEmpty(type)) {
            LogX.e("type is null, do nothing!!!");
            return;
        }

        BaseApplication app = BaseApplication.getInstance();
        // Type "6" only refreshes commands in place when the app is in the foreground and a
        // current activity exists. Otherwise, even type "6" gets a system notification.
        if ("6".equals(type) && BaseApplication.isAppForeground() && app.getCurrentActivity() != null) {
            //更新下
            CommandActivity.updateCommandStatus(context, true);
            CommandActivity.checkCommandList(app.getCurrentActivity());
        } else {
            //创建通知
            NotificationUtils.createNotification(context, buildIntent(context, extrasJson, content), title, content);
            // Speech is on by default: the stored flag is read with a default of true.
            boolean autoSpeech = (boolean) PreferHelper.getInfo(context, "ideal_link", "auto_speech", true);
            if (autoSpeech) {
                // Speaks the title 1500 ms after the notification is created.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //语音播报
                        SpeechHelper.getInstance().speakText(title);
                    }
                }, 1500);
            }
        }
    }

    /**
     * Any showDetail value other than exactly 1 counts as 0. Each branch returns a one-element
     * array.
     */
    private Intent[] buildIntent(Context context, JSONObject extrasJson, String content) {
        String type = extrasJson.optString("type");
        String bizId = extrasJson.optString("bizId");
        /****************** 极光消息逻辑开始 **************/
        int showDetail = extrasJson.optInt("showDetail") == 1 ? 1 : 0;
        bizId.replaceFirst("\\.", "");
        if (showDetail != 0) {
            // With showDetail 1 and type "6", building the intent also marks the command status,
            // before any tap happens.
            if ("6".equals(type)) {
                CommandActivity.updateCommandStatus(context, true);

                Intent intent = new Intent();
                intent.setClassName(context.getPackageName(), "com.selmeria.entry.MainActivity");
                return new Intent[]{intent};
            } else {
                Intent intent = new Intent();
                intent.setClassName(context.getPackageName(), "com.selmeria.entry.MainActivity");
                // Other types with showDetail 1 open the main screen with "push_show_detail" set
                // to true.
                intent.putExtra("push_show_detail", true);
                return new Intent[]{intent};
            }

        } else {
            // With showDetail 0, the target is AssistantActivity in a new task, whatever the type.
            Intent intent = new Intent();
            intent.setClassName(context.getPackageName(), "com.syderen.contacts.activity.AssistantActivity");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return new Intent[]{intent};
        }
        /*****************极光消息逻辑结束**************/
    }
}
