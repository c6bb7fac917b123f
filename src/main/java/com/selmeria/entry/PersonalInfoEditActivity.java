/*
 * Edits one personal-info field picked by the caller. The launching intent supplies the field
 * kind, the current value and the screen title. onCreate reads those extras, then builds the title
 * bar and sets up the single EditText for that kind. The save button hands the typed text to
 * submitData, and checkInput holds the per-kind rules for empty, unchanged and badly formed
 * values.
 */
package com.selmeria.entry;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;

import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.utils.CommUtility;
import com.selmeria.common.view.TitleView;
import com.sk.weichat.R;

public class PersonalInfoEditActivity extends BaseNActivity {

    /**
     * Field kind, one of the constants below. The default 0, used when "KeyState" is absent,
     * matches no case, so initView leaves the input type and filters as the layout set them and
     * parmar stays empty.
     */
    private int state = 0;
    private String content = "";
    private String title = "";
    /**
     * Per-kind key string set by initView, e.g. "Phone" for PHONE or "qq" for QQ; empty until
     * initView runs or for an unknown state.
     */
    private String parmar = "";

    public static final int PHONE = 1;

    public static final int TELEPHONE = 2;

    public static final int EMAIL = 3;

     public static final int QQ = 4;
     public static final int WECHAT = 5;

    private EditText mEditText;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_personalinfoedit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras must be read before initTitle and initView, because both of them use title,
        // content and state.
        state = getIntent().getIntExtra("KeyState", 0);
        content = getIntent().getStringExtra("KeyContent");
        title = getIntent().getStringExtra("KeyTitle");
        initTitle();
        initView();
    }

    private void initTitle() {
        TitleView titleView = getTitleView();
        titleView.setTitle(title);
        titleView.setPreTitle("个人信息");
        titleView.showRightText(R.string.save_);
        setTitleListener(new TitleView.TitleListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // The field is read at click time, so the value passed on is whatever the user has
                // typed. mEditText is assigned in initView, which onCreate runs right after this
                // listener is set.
                submitData(mEditText.getText().toString());
            }

        });

    }

    private void initView() {
        mEditText = (EditText) findViewById(com.selmeria.common.R.id.edittext);
        mEditText.setText(content);
        // Each case pairs an input type or key listener with a maximum length. setFilters replaces
        // the whole filter array, so the length limit is the only filter left; for example, QQ
        // accepts at most 11 characters and EMAIL at most 28.
        switch (state) {
            case PHONE:
                parmar = "Phone";
                mEditText.setInputType(InputType.TYPE_CLASS_PHONE);
                mEditText.setFilters(
                        new InputFilter[]{new InputFilter.LengthFilter(15)});
                break;
            case TELEPHONE:
                parmar = "telephone";
                mEditText.setInputType(InputType.TYPE_CLASS_PHONE);
                mEditText.setFilters(
                        new InputFilter[]{new InputFilter.LengthFilter(20)});

                break;
            case EMAIL:
                parmar = "email";
                // EMAIL takes a key listener from CommUtility in place of an input type.
                mEditText.setKeyListener(CommUtility.getNumberKey(2));
                mEditText.setFilters(
                        new InputFilter[]{new InputFilter.LengthFilter(28)});
                break;

            case QQ:
                parmar = "qq";
                mEditText.setInputType(InputType.TYPE_CLASS_PHONE);
                mEditText.setFilters(
                        new InputFilter[]{new InputFilter.LengthFilter(11)});

                break;
            case WECHAT:
                // WECHAT sets only a length limit and keeps the input type from the layout.
                parmar = "wechat";
                mEditText.setFilters(
                        new InputFilter[]{new InputFilter.LengthFilter(20)});
                break;
        }


    }

    /**
     * Returns true only when the text is non-empty, differs from the original content and passes
     * the check for the current state. Unchanged text closes the screen with a slide-out animation
     * and returns false, so a no-op edit never reaches submission. For state 0, flag stays true
     * once the first two checks pass.
     */
    private boolean checkInput(String strcontent) {
        boolean flag = true;
        if (TextUtils.isEmpty(strcontent)) {
            showToast("请输入内容");
            return false;
        }
        if (strcontent.equals(content)) {
            finish();
            overridePendingTransition(R.anim.in_left, R.anim.out_right);
            return false;
        }
        switch (state) {
            case PHONE:
                // PHONE hands both the context and the view to CommUtility.isPhone and shows no
                // toast of its own. The other cases show their own message when the check fails.
                flag = CommUtility.isPhone(this, mEditText);
                break;
            case TELEPHONE:
                if (!CommUtility.isMobileOrPhone(mEditText.getText().toString())) {
                    flag = false;
                    showToast(R.string.tip_telephone_wrong);
                }
                break;
            case EMAIL:
                if (!CommUtility.isEmail(mEditText)) {
                    flag = false;
                    showToast(R.string.tip_emailwrong);
                }
                break;
            case QQ:
                if (!CommUtility.isQQ(mEditText.getText().toString())) {
                    flag = false;
                    showToast(R.string.tip_qq_wrong);
                }
                break;
            case WECHAT:
                if (!CommUtility.isWeChat(mEditText.getText().toString())) {
                    flag = false;
                    showToast(R.string.tip_we_chat_wrong);
                }
                break;
        }
        return flag;
    }

    private void submitData(String strcontent) {
    }

}
