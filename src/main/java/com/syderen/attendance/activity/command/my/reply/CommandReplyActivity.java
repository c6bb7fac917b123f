/*
 * Screen where the user writes a reply to a command passed in through the EXTRA_COMMAND_DATA
 * intent extra. It shows the sender's name and the command text and copies each edit of the reply
 * box into the model's feedbackContent. It then hands submission to CommandReplyPresenter, which
 * calls back through dismissProgress, showMessage and closePage.
 */
package com.syderen.attendance.activity.command.my.reply;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.selmeria.attendance.R;
import com.selmeria.common.base.BaseNActivity;

public class CommandReplyActivity extends BaseNActivity implements CommandReplyView {

    /**
     * Callers must put a CommandItemModel parcelable under this key. The presenter is built from
     * it in onCreate.
     */
    public final static String EXTRA_COMMAND_DATA = "EXTRA_COMMAND_DATA";

    private CommandReplyPresenter mCommandReplyPresenter;
    TextView tvReplyTargetName;
    TextView tvCommandContent;
    EditText etReplyContent;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_command_reply;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvReplyTargetName = findViewById(R.id.tv_reply_target_name);
        tvCommandContent = findViewById(R.id.tv_command_content);
        etReplyContent = findViewById(R.id.et_reply_content);

        // The watcher reads mCommandReplyPresenter only when the text changes. Nothing in onCreate
        // sets this box's text, so the presenter assigned below is in place before the first edit.
        etReplyContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s + "" turns the CharSequence into a String. Clearing the box stores "", which
                // the presenter's reply rejects as empty.
                mCommandReplyPresenter.getCommandItemModel().setFeedbackContent(s + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mCommandReplyPresenter = new CommandReplyPresenter(this, getIntent().getParcelableExtra(EXTRA_COMMAND_DATA));
        tvReplyTargetName.setText(mCommandReplyPresenter.getCommandItemModel().getSendUserName());
        tvCommandContent.setText(mCommandReplyPresenter.getCommandItemModel().getContent());

        // The extra-add icon only shows a fixed toast and starts no action.
        findViewById(R.id.iv_extra_add).setOnClickListener(v -> showToast("该功能暂未开发"));
        findViewById(R.id.btn_command_reply).setOnClickListener(v -> mCommandReplyPresenter.reply());
    }

    @Override
    public void dismissProgress() {
        // Closes the dialog that the presenter opened with showProgress before posting.
        dismissDialog();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void closePage() {
        finish();
    }
}
