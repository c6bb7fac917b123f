/*
 * Edits a group name of at most 20 characters and hands it back to the caller. Tapping the title's
 * right text returns the text under the "name" extra with RESULT_OK, unless it is empty.
 */
package com.syderen.contacts.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.view.TitleView;
import com.sk.weichat.R;

public class EditActivity extends BaseNActivity implements TextWatcher, TitleView.TitleListener
{

    private EditText edittext;

    private String mName;
    public final static int ACTION_NIACKNAME = 100;
    public final static int ACTION_GROUP_NAME = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        edittext = (EditText) findViewById(R.id.edittext);
        edittext.addTextChangedListener(this);

        initView();
    }

    @Override
    protected int getContentViewId()
    {
        return R.layout.gwy_activity_group_name_edit;
    }

    private void initView()
    {

        setPreTitle("");
        getTitleView().showRightText(getString(R.string.complete));
        getTitleView().setListener(this);

        setTitle("群名称");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // Longer text is cut to its first 20 characters; the setText fires this watcher again,
        // which then sees a length of 20 and stops.
        if (s.length() > 20)
        {
            edittext.setText(s.subSequence(0, 20));
        }
    }

    @Override
    public void afterTextChanged(Editable s)
    {
    }

    @Override
    public void onBackClick()
    {
        finish();
    }

    @Override
    public void onRightClick()
    {
        // An empty name shows a prompt and keeps the screen open.
        if (TextUtils.isEmpty(edittext.getText().toString()))
        {
            showToast("请输入群名称");
            return;
        }
        setGroupNameResult();
    }

    private void setGroupNameResult()
    {
        Intent intent = new Intent();
        intent.putExtra("name", edittext.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }
}
