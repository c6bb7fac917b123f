/*
 * Shows a group's description from the locally stored room record and lets users with role 1 or 2
 * edit and save it. The activity reads the room jid and role from its intent and builds a
 * GroupDescPresent, which loads the room. It then picks which views to show. The save button hands
 * the edited text to the presenter, which reports back through dismissProgress, showMessage and
 * closePage.
 */
package com.sk.weichat.ui.message.multi.desc;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selmeria.common.base.BaseNActivity;
import com.sk.weichat.R;

public class GroupDescActivity extends BaseNActivity implements GroupDescView{

    /**
     * Intent extra holding the room's jid, used by the presenter to look up the stored room
     * record.
     */
    public static final String KEY_ROOM_JID = "KEY_ROOM_JID";
    /**
     * Intent extra with the user's role in the room; when it is missing the role is 0, which gets
     * the read-only layout.
     */
    public static final String KEY_ROLE_ID = "KEY_ROLE_ID";

    private GroupDescPresent mGroupDescPresent;

    TextView tvTitleRight;
    FrameLayout layoutTitleRightText;
    EditText etGroupDesc;
    LinearLayout llEditDesc;
    ConstraintLayout clEmpty;
    ImageView ivGroupDescEdit;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_group_desc;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitleRight = findViewById(R.id.tv_title_right);
        layoutTitleRightText = findViewById(R.id.layout_title_right_text);
        etGroupDesc = findViewById(R.id.et_group_desc);
        llEditDesc = findViewById(R.id.ll_edit_desc);
        clEmpty = findViewById(R.id.cl_empty);
        ivGroupDescEdit = findViewById(R.id.iv_group_desc_edit);

        setTitle("群描述");

        tvTitleRight.setText("保存");

        // The presenter must exist before the getRoom calls below, since its constructor is what
        // loads the room.
        mGroupDescPresent = new GroupDescPresent(getIntent().getStringExtra(KEY_ROOM_JID),this);
        if(!TextUtils.isEmpty(mGroupDescPresent.getRoom().getDescription())){
            etGroupDesc.setText(mGroupDescPresent.getRoom().getDescription());
            // Puts the cursor after the last character, e.g. a 12-character description leaves the
            // cursor at position 12.
            etGroupDesc.setSelection(mGroupDescPresent.getRoom().getDescription().length());
        }

        int role = getIntent().getIntExtra(KEY_ROLE_ID,0);
        // Roles 1 and 2 always see the editor and save button, even when the description is empty.
        if(role == 1 || role == 2){
            llEditDesc.setVisibility(View.VISIBLE);
            etGroupDesc.setEnabled(true);
            layoutTitleRightText.setVisibility(View.VISIBLE);
            clEmpty.setVisibility(View.GONE);
        }else{
            etGroupDesc.setEnabled(false);
            layoutTitleRightText.setVisibility(View.GONE);
            // Read-only users get the empty placeholder when there is no description, otherwise
            // the text without the edit icon.
            if(TextUtils.isEmpty(mGroupDescPresent.getRoom().getDescription())){
                llEditDesc.setVisibility(View.GONE);
                clEmpty.setVisibility(View.VISIBLE);
            }else{
                llEditDesc.setVisibility(View.VISIBLE);
                ivGroupDescEdit.setVisibility(View.GONE);
                clEmpty.setVisibility(View.GONE);
            }
        }

        tvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGroupDescPresent.saveDesc(etGroupDesc.getText().toString());
            }
        });
    }

    @Override
    public void dismissProgress() {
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
