/*
 * Shows a popup for one incoming chat message with the sender's avatar, name and content. The
 * constructor inflates the layout at once, setData fills those views from a ChatMessage, and show
 * wraps the same view in a new AlertDialog with a transparent style. Content that is empty or the
 * literal text "null" leaves the text blank.
 */
package com.sk.weichat.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.selmeria.utils.StringUtils;
import com.sk.weichat.R;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.helper.AvatarHelper;
import com.sk.weichat.util.HtmlUtils;
import com.sk.weichat.view.HeadView;

public class RemindMessageDialog {
    protected Activity mActivity;
    protected View mView;
    protected AlertDialog mDialog;
    /**
     * Read only inside show, so it must be changed before show is called to affect the dialog.
     */
    protected boolean mCancleable = true;
    private HeadView avatar_img;
    private TextView tv_name;
    private TextView tv_content;

    public RemindMessageDialog(Activity activity) {
        this.mActivity = activity;
        initView();
    }

    protected void initView() {
        mView = mActivity.getLayoutInflater().inflate(R.layout.gwy_dialog_remind_message, null);
        avatar_img = mView.findViewById(R.id.avatar_img);
        tv_name = mView.findViewById(R.id.tv_name);
        tv_content = mView.findViewById(R.id.tv_content);
        // Lets long message text scroll inside the content view.
        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    public void setData(ChatMessage chat) {
        AvatarHelper.getInstance().displayAvatarWithSKUserId(mActivity, chat.getFromUserName(), chat.getFromUserId(), avatar_img.getHeadImage());
        tv_name.setText(chat.getFromUserName());
        if (!TextUtils.isEmpty(chat.getContent()) && !"null".equals(chat.getContent())) {
            // type 1: plain text message, highlight @mentions
            if (chat.getType() == 1) {
                CharSequence mSpan = HtmlUtils.addSmileysToMessage(StringUtils.matcherSearchTitleAt(Color.parseColor("#FF1D6FF5"), chat.getContent()), true);
                tv_content.setText(mSpan);
            } else {
                // Other message types are reduced to a short summary for their type before smileys
                // are added, with no @ highlighting.
                CharSequence mSpan = HtmlUtils.addSmileysToMessage(ChatMessage.getSimpleContent(mActivity, chat.getType(), chat.getContent()), false);
                tv_content.setText(mSpan);
            }

        }else{
            // Clears any text left from an earlier setData call on the same view.
            tv_content.setText("");
        }
    }

    public void show() {
        // Each call builds a fresh dialog around the single view inflated in the constructor.
        mDialog = new AlertDialog.Builder(mActivity, R.style.TransparentDialog).setView(mView).create();
        mDialog.setCancelable(mCancleable);
        mDialog.show();
    }
}
