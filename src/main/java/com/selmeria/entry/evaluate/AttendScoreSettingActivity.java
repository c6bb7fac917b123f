/*
 * Lets the user score the attendance of a target user for a chosen schedule period. onCreate reads
 * the type and user ID from the intent, builds the presenter and asks it for the schedule list.
 * The presenter then calls refreshScheduleSel, which preselects the first period and fetches its
 * info, and refreshInfo fills the seek bar and opinion text. Changes to the seek bar and the text
 * go straight into the presenter's save model, and the submit button asks the presenter to save
 * that model.
 */
package com.selmeria.entry.evaluate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.utils.DensityUtil;
import com.selmeria.common.utils.LogUtils;
import com.selmeria.entry.evaluate.presenter.AttendScoreSettingPresenter;
import com.selmeria.entry.evaluate.view.AttendScoreSettingView;
import com.selmeria.entry.fragment.jointlgs.model.ScoreListItemModel;
import com.selmeria.entry.fragment.jointlgs.model.ScoreScheduleInfoBean;
import com.selmeria.entry.fragment.jointlgs.model.ScoreScheduleItem;
import com.selmeria.entry.gwy.R;
import com.selmeria.utils.KeyBoardHelper;
import com.selmeria.widget.GLPopAdapter;
import com.selmeria.widget.GLPopWindow;

/**
 * 出勤评分
 */
public class AttendScoreSettingActivity extends BaseNActivity implements AttendScoreSettingView {
    public static final String TAG = "AttendScoreSettingActivity";
    ConstraintLayout clSelAttendTime;
    TextView tvAttendTimeSel,tvScore;
    AppCompatSeekBar sbScore;
    TextView tvTitle;
    TextView tvBack;
    EditText etScoreOpinion;
    private AttendScoreSettingPresenter mAttendScoreSettingPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The type defaults to -1 when the extra is absent; the type and the user ID are passed
        // unchanged to the presenter.
        int type = intent.getIntExtra("EXTRA_TYPE",-1);
        String targetUserId = intent.getStringExtra("EXTRA_USER_ID");
        mAttendScoreSettingPresenter = new AttendScoreSettingPresenter(this,type,targetUserId);
        mAttendScoreSettingPresenter.fetchScheduleList();
        initView();
    }

    private void initView() {
        clSelAttendTime = findViewById(R.id.cl_sel_attend_time);
        tvAttendTimeSel = findViewById(R.id.tv_attend_time_sel);
        sbScore = findViewById(R.id.sb_score);
        tvScore = findViewById(R.id.tv_score);
        tvTitle  = findViewById(R.id.tv_title);
        tvBack  = findViewById(R.id.tv_back);


        etScoreOpinion = findViewById(R.id.et_score_opinion);

        clSelAttendTime.setOnClickListener(v->{
            // Taps do nothing until the presenter holds at least one period. The keyboard is
            // hidden first so it does not cover the popup.
            if (mAttendScoreSettingPresenter.getScoreScheduleItems()==null||mAttendScoreSettingPresenter.getScoreScheduleItems().isEmpty()) {
                return;
            }
            if (KeyBoardHelper.isShowing(this)) {
                KeyBoardHelper.hideKeyBoard(this);
            }

            GLPopWindow glPopWindow = new GLPopWindow(
                    this,
                    mAttendScoreSettingPresenter.getScoreScheduleItems(),
                    new GLPopAdapter.GLPopCallback() {
                        @Override
                        public void callback(int position) {
                            // position indexes the same list that was given to the popup. The
                            // chosen item's name is shown, and its scheduleId starts a new info
                            // fetch that ends in refreshInfo.
                            ScoreScheduleItem scoreScheduleItem = mAttendScoreSettingPresenter.getScoreScheduleItems().get(position);
                            tvAttendTimeSel.setText(scoreScheduleItem.getShowName());

                            mAttendScoreSettingPresenter.fetchScheduleInfo(scoreScheduleItem.getScheduleId());
                        }
                    }
            );
            glPopWindow.showPopupWindow(clSelAttendTime);
        });

        findViewById(R.id.btn_submit).setOnClickListener(v->{
            // Saving uses the score and reason that the listeners have already written into the
            // presenter's save model.
            mAttendScoreSettingPresenter.saveScore();
        });

        tvTitle.setText("出勤评分");
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //输入监听
        etScoreOpinion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change overwrites the model's reason with the full current text, including
                // text set in code by refreshInfo.
                mAttendScoreSettingPresenter.getScoreSaveModel().setReason(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //Seekbar监听
        sbScore.setPadding(0,0
                , DensityUtil.dp2px(this,5),0);
        // The right padding is 5dp converted to pixels.
        sbScore.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            
            /**
             *
             * @param seekBar
             * @param progress 当前进度值
             * @param fromUser 是不是用户手动拖动的，不是true,false，判断seekBar是系统自动移动，还是用户手动拖动的。
             */
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                LogUtils.d(TAG, "onProgressChanged:"+fromUser);
                tvScore.setText(sbScore.getProgress()+"分");
                // This runs for user drags and for setProgress calls alike, because fromUser is
                // only logged. The label and the model score therefore also follow values loaded
                // by refreshInfo: progress 80 shows "80分" and stores score 80.
                mAttendScoreSettingPresenter.getScoreSaveModel().setScore(sbScore.getProgress());
                //移动的时候显示当前进度
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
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
    public void refreshScheduleSel() {
        // With no periods, only a hint is shown and nothing is fetched. Otherwise the first period
        // is preselected as if it had been picked from the popup.
        if (mAttendScoreSettingPresenter.getScoreScheduleItems()==null||mAttendScoreSettingPresenter.getScoreScheduleItems().isEmpty()) {
            tvAttendTimeSel.setHint("当前暂无可评分时段");
        }else {
            ScoreScheduleItem scoreScheduleItem = mAttendScoreSettingPresenter.getScoreScheduleItems().get(0);
            tvAttendTimeSel.setText(scoreScheduleItem.getShowName());
            mAttendScoreSettingPresenter.fetchScheduleInfo( scoreScheduleItem.getScheduleId());
        }
    }

    @Override
    public void refreshInfo(ScoreScheduleInfoBean scoreScheduleInfoBean) {
        // With no earlier scores, the default score and an empty opinion are shown. Otherwise the
        // last entry of the score list is loaded, and the cursor is placed after its reason text.
        if (scoreScheduleInfoBean.getScheduleScoreList()==null||scoreScheduleInfoBean.getScheduleScoreList().isEmpty()) {
            sbScore.setProgress(scoreScheduleInfoBean.getDefaultScore());
            etScoreOpinion.setText("");
        }else {
            ScoreListItemModel scoreListItemModel = scoreScheduleInfoBean.getScheduleScoreList().get(scoreScheduleInfoBean.getScheduleScoreList().size() - 1);
            sbScore.setProgress(scoreListItemModel.getScore());
            etScoreOpinion.setText(scoreListItemModel.getReason());
            etScoreOpinion.setSelection(scoreListItemModel.getReason().length());
        }
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public Context getContext() {
        // The activity itself serves as the view's context.
        return this;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_attend_score;
    }
   
}
