/*
 * Collects a text review of up to 200 characters and a star rating from 1 to 5 for a room, then
 * posts both to the grade endpoint. onCreate sets up a full-width window at the bottom, a live
 * character counter, five star buttons, and the close and send buttons. Star taps store the rating
 * in grade and repaint the stars. Send calls requestRTCGrade, which checks the text and then the
 * grade, builds the request map, and on success tells the listener before closing. A server error
 * shows the returned message and also closes the dialog.
 */
package com.selmeria.affair.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.blankj.utilcode.util.ToastUtils;
import com.selmeria.affair.R;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class LivingCommitDialog extends Dialog {
    private Context mContext;
    /**
     * Notified with the fixed string "1" once the server accepts the rating, not with the review
     * text.
     */
    private onListener listener;
    private AppCompatTextView mTvAmount;
    private EditText mEtReportContent;
    /**
     * Star rating set by the star taps, from 1 to 5. A value of 0 means nothing is picked yet and
     * blocks sending. It is held as a double, so it goes into the request map as a Double.
     */
    private double grade = 0;
    AppCompatImageView iv_start1;
    AppCompatImageView iv_start2;
    AppCompatImageView iv_start3;
    AppCompatImageView iv_start4;
    AppCompatImageView iv_start5;
    /**
     * Room the rating belongs to, sent as roomId with the request.
     */
    private int mRoomId;

    public LivingCommitDialog(@NonNull Context mContext, onListener listener, int roomId) {
        super(mContext);
        this.mContext = mContext;
        this.listener = listener;
        this.mRoomId = roomId;
    }

    public interface onListener {
        void OnListener(String content);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_living_commit_dialog);
        //设置背景透明
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        setCancelable(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        mEtReportContent = (EditText) findViewById(R.id.et_report_content);
        mTvAmount = (AppCompatTextView) findViewById(R.id.tv_amount);

        mEtReportContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String editable = s.toString();
                int length = editable.length();
                // Example: a paste that makes 205 characters keeps the first 200, shows 200/200,
                // and puts the cursor after the last kept character. The setText call fires this
                // watcher again with length 200, which takes the else branch, so it does not loop.
                // Below the limit, 37 characters shows 37/200.
                if (length > 200) {
                    ToastUtil.showToast(mContext,"字数不可超过200个");
                    editable = editable.substring(0, 200);
                    mEtReportContent.setText(editable);
                    mTvAmount.setText("200/200");
                    mEtReportContent.setSelection(200);
                } else {
                    mTvAmount.setText(length + "/200");
                }
            }
        });

        // Closing sends nothing and does not call the listener.
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        iv_start1 = (AppCompatImageView) findViewById(R.id.iv_start1);
        iv_start2 = (AppCompatImageView) findViewById(R.id.iv_start2);
        iv_start3 = (AppCompatImageView) findViewById(R.id.iv_start3);
        iv_start4 = (AppCompatImageView) findViewById(R.id.iv_start4);
        iv_start5 = (AppCompatImageView) findViewById(R.id.iv_start5);

        // Each star n sets grade to n, fills stars 1 to n and clears the rest. Tapping star 4
        // after star 5 therefore lowers the rating to 4.
        iv_start1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                grade = 1;
                iv_start1.setImageResource(R.mipmap.icon_grade_start);
                iv_start2.setImageResource(R.mipmap.icon_grade_start_unchecked);
                iv_start3.setImageResource(R.mipmap.icon_grade_start_unchecked);
                iv_start4.setImageResource(R.mipmap.icon_grade_start_unchecked);
                iv_start5.setImageResource(R.mipmap.icon_grade_start_unchecked);
            }
        });
        iv_start2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                grade = 2;
                iv_start1.setImageResource(R.mipmap.icon_grade_start);
                iv_start2.setImageResource(R.mipmap.icon_grade_start);
                iv_start3.setImageResource(R.mipmap.icon_grade_start_unchecked);
                iv_start4.setImageResource(R.mipmap.icon_grade_start_unchecked);
                iv_start5.setImageResource(R.mipmap.icon_grade_start_unchecked);
            }
        });
        iv_start3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                grade = 3;
                iv_start1.setImageResource(R.mipmap.icon_grade_start);
                iv_start2.setImageResource(R.mipmap.icon_grade_start);
                iv_start3.setImageResource(R.mipmap.icon_grade_start);
                iv_start4.setImageResource(R.mipmap.icon_grade_start_unchecked);
                iv_start5.setImageResource(R.mipmap.icon_grade_start_unchecked);
            }
        });
        iv_start4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                grade = 4;
                iv_start1.setImageResource(R.mipmap.icon_grade_start);
                iv_start2.setImageResource(R.mipmap.icon_grade_start);
                iv_start3.setImageResource(R.mipmap.icon_grade_start);
                iv_start4.setImageResource(R.mipmap.icon_grade_start);
                iv_start5.setImageResource(R.mipmap.icon_grade_start_unchecked);
            }
        });
        iv_start5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                grade = 5;
                iv_start1.setImageResource(R.mipmap.icon_grade_start);
                iv_start2.setImageResource(R.mipmap.icon_grade_start);
                iv_start3.setImageResource(R.mipmap.icon_grade_start);
                iv_start4.setImageResource(R.mipmap.icon_grade_start);
                iv_start5.setImageResource(R.mipmap.icon_grade_start);
            }
        });

        // Validation and sending both happen in requestRTCGrade.
        findViewById(R.id.bt_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestRTCGrade();
            }
        });
    }

    /**
     * Builds the body from content, grade and roomId and posts it. Empty text is rejected first,
     * then a missing rating. Each rejection shows a toast, sends no request and leaves the dialog
     * open for the user to correct. Example: some text, star 3 tapped and room 12 give content,
     * grade 3.0 and roomId 12.
     */
    private void requestRTCGrade() {
        Map<String, Object> mapLive = new HashMap<>();
        String content = mEtReportContent.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请输入评价！");
            return;
        } else {
            mapLive.put("content", content);
        }
        // grade is only ever set to whole values from 0 to 5, so comparing the double with 0 is
        // exact.
        if (grade == 0) {
            ToastUtils.showShort("请评价星级！");
            return;
        } else {
            mapLive.put("grade", grade);
        }
        mapLive.put("roomId", mRoomId);
        HttpManager.doPost("ideal-new-rtc/api/rtc/grade", mapLive, new RxCallback(mContext, false) {
            @Override
            public void onSuccess(RxResult data) {
                // The listener receives "1" as a success signal; the review text is not passed on.
                if (listener != null) {
                    listener.OnListener("1");
                }
                dismiss();
            }

            @Override
            public void onError(int errType, String msg) {
                ToastUtils.showShort(msg);
                dismiss();
            }
        });
    }
}
