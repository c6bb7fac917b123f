/*
 * Shows a review form for a task node as an activity. The caller passes status flags, scores and
 * ids as intent extras. initView reads the extras, binds the widgets and builds the spinner
 * choices through initSpanArray, then calls changView for the first choice. Each choice sets the
 * shared `type` field and decides which input rows are shown. On submit, requestReportTaskNode
 * checks the fields that `type` and mAssessmentMethod require and builds a parameter map. It posts
 * the map to the node-report endpoint, or to the task-stop endpoint when `type` is 999, and then
 * finishes.
 */
package com.syderen.newtask.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.blankj.utilcode.util.ToastUtils;
import com.selmeria.attendance.R;
import com.selmeria.base.BaseActivity;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.utils.DateHelper;
import com.sk.weichat.util.TimeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * All state lives in fields, which are filled in initView and then read by the click handlers and
 * the submit path.
 */
public class ExanubeInformationDialogActivity extends BaseActivity {

    /**
     * The starting value is only a placeholder, because initView always ends by calling changView
     * for the first spinner entry. The values used are 3, 4, 5, 6, 7, 8 and 999. Only 999 sends
     * the request to the stop endpoint.
     */
    private int type = 3;
    private String taskNodeId;
    private String taskId;
    /**
     * Read from the intent and sent unchanged as "nodeScoreType" by every request branch except
     * type 999.
     */
    private int nodeScoreType;
    private AppCompatTextView mTvDefalutGrade;
    private RelativeLayout mRlGrade;
    private AppCompatImageView mIvMinus;
    private EditText mEtGrade;
    private AppCompatImageView mIvPlus;
    private RelativeLayout mRlScore;
    private AppCompatImageView mIvMinusScore;
    private EditText mEtScore;
    private AppCompatImageView mIvPlusScore;
    private AppCompatTextView mTvDefalutScore;
    private RelativeLayout mRlTaskTime;
    private EditText mEtTaskName;
    private AppCompatTextView mTvTaskTimeTittle;
    private AppCompatTextView mTvTaskTime;
    /**
     * This list backs the spinner adapter, so spinner position n is list index n. Each entry must
     * be one of the labels that changView switches on, or `type` keeps its previous value.
     */
    private ArrayList<String> spanStringArray = new ArrayList<>();
    private Spinner mSpTestSubject;
    private AppCompatTextView mTvTaskName;
    private AppCompatTextView mTvBottomScore;
    private EditText mEtBottomScore;
    private Button mBtCancle;
    private Button mBtSubmit;
    private EditText mEtSuggest;
    /**
     * Comes from the intent and is sent only by the type 999 branch. There a local variable of the
     * same name hides it, so the code reads it as this.grade.
     */
    private int grade;
    private int gradeType;
    /**
     * Decides which labels initSpanArray offers. It also decides whether changView fills the score
     * box from manhour or from taskmanhour.
     */
    private boolean mIslast;
    /**
     * Both hour values are double extras narrowed with an int cast, which truncates the fraction.
     * For example, 7.9 becomes 7, and a missing extra becomes -1.
     */
    private int manhour;
    private int taskmanhour;
    /**
     * With value 1, the score row is hidden and no completeManhour is sent. With 2 or 3, the score
     * row is shown and a value is required. Any other value, including the default -1, leaves the
     * score views as the layout set them and sends no completeManhour.
     */
    private int mAssessmentMethod;

    @Override
    protected int getContentViewId() {
        return R.layout.layout_custom_examine;
    }

    @Override
    protected void initView() {
        // Extras are read before any view is bound, because changView at the end of this method
        // uses manhour, taskmanhour, mIslast and mAssessmentMethod.
        Intent intent = getIntent();
        mIslast = intent.getBooleanExtra("goingTaskLast", false);
        mAssessmentMethod = intent.getIntExtra("mAssessmentMethod", -1);
        nodeScoreType = intent.getIntExtra("nodeScoreType", -1);
        grade = intent.getIntExtra("grade", -1);
        gradeType = intent.getIntExtra("gradeType", -1);
        manhour = (int) intent.getDoubleExtra("manhour", -1);
        taskmanhour = (int) intent.getDoubleExtra("taskmanhour", -1);
        taskNodeId = intent.getStringExtra("taskNodeId");
        taskId = intent.getStringExtra("taskId");

        // These status flags stay local to this method; they are used only to build the spinner
        // choices.
        boolean taskNodeComplete = intent.getBooleanExtra("taskNodeComplete", false);
        boolean taskStop = intent.getBooleanExtra("taskStop", false);
        boolean taskNodeOverdueComplete = intent.getBooleanExtra("taskNodeOverdueComplete", false);
        boolean taskNodeCancel = intent.getBooleanExtra("taskNodeCancel", false);
        boolean taskNodeNoComplete = intent.getBooleanExtra("taskNodeNoComplete", false);
        int taskStatus = intent.getIntExtra("taskStatus", 0);


        mBtCancle = (Button) findViewById(R.id.bt_cancle);
        mBtSubmit = (Button) findViewById(R.id.bt_submit);
        mEtSuggest = (EditText) findViewById(R.id.et_suggest);
        mRlGrade = (RelativeLayout) findViewById(R.id.rl_grade);
        mIvPlus = (AppCompatImageView) findViewById(R.id.iv_plus);
        // The handler reads mEtGrade, which is assigned a few statements later. This works because
        // a click can only happen after initView has returned.
        mIvPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = mEtGrade.getText().toString();
                // Empty text counts as 0; non-numeric text makes Integer.parseInt throw NumberFormatException.
                // The plus button stops at 999, but typed values are not limited.
                int i = TextUtils.isEmpty(s) ? 0 : Integer.parseInt(s);
                if (i < 999) {
                    i = i + 1;
                    mEtGrade.setText(i + "");
                }
            }
        });
        // Any value other than zero is decremented. Counting down from a positive number stops at
        // 0, but a typed negative value keeps going down.
        mIvMinus = (AppCompatImageView) findViewById(R.id.iv_minus);
        mIvMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = mEtGrade.getText().toString();
                int i = TextUtils.isEmpty(s) ? 0 : Integer.parseInt(s);
                if (i != 0) {
                    i = i - 1;
                    mEtGrade.setText(i + "");
                }
            }
        });
        mEtGrade = (EditText) findViewById(R.id.et_grade);
        mTvDefalutGrade = (AppCompatTextView) findViewById(R.id.tv_defalut_grade);
        mRlScore = (RelativeLayout) findViewById(R.id.rl_score);
        mEtScore = (EditText) findViewById(R.id.et_score);
        mIvPlusScore = (AppCompatImageView) findViewById(R.id.iv_plus_score);
        // The score counter is capped at 150, while the grade counter stops at 999.
        mIvPlusScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = mEtScore.getText().toString();
                int i = TextUtils.isEmpty(s) ? 0 : Integer.parseInt(s);
                if (i < 150) {
                    i = i + 1;
                    mEtScore.setText(i + "");
                }
            }
        });
        mIvMinusScore = (AppCompatImageView) findViewById(R.id.iv_minus_score);
        mIvMinusScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = mEtScore.getText().toString();
                int i = TextUtils.isEmpty(s) ? 0 : Integer.parseInt(s);
                if (i != 0) {
                    i = i - 1;
                    mEtScore.setText(i + "");
                }
            }
        });
        mTvDefalutScore = (AppCompatTextView) findViewById(R.id.tv_defalut_score);
        mTvTaskName = (AppCompatTextView) findViewById(R.id.tv_task_name);
        mEtTaskName = (EditText) findViewById(R.id.et_task_name);
        mTvTaskTimeTittle = (AppCompatTextView) findViewById(R.id.tv_task_time_tittle);
        mRlTaskTime = (RelativeLayout) findViewById(R.id.rl_task_time);
        // The picked time is written to mTvTaskTime, which the type 7 submit branch requires and
        // parses.
        mRlTaskTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeSelect();
            }
        });
        mTvTaskTime = (AppCompatTextView) findViewById(R.id.tv_task_time);
        mTvBottomScore = (AppCompatTextView) findViewById(R.id.tv_bottom_score);
        mEtBottomScore = (EditText) findViewById(R.id.et_bottom_score);
        mSpTestSubject = (Spinner) findViewById(R.id.spTestSubject);
        // Every selection calls changView again. For assessment methods 2 and 3, that resets the
        // score box to its default value and replaces any number the user had typed.
        mSpTestSubject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mSpTestSubject.setSelection(position);
                // The position indexes spanStringArray, the same list the adapter displays, so the
                // label always matches the visible choice.
                changView(spanStringArray.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mBtCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity finishes without calling setResult, so the caller receives the
                // default canceled result.
                finish();
            }
        });

        mBtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestReportTaskNode();
            }
        });

        // The list must hold at least one entry before the next line runs. If every flag is false
        // and taskStatus is not 3, get(0) throws IndexOutOfBoundsException.
        initSpanArray(taskNodeComplete, taskStop, taskNodeOverdueComplete, taskNodeCancel, taskNodeNoComplete, taskStatus);
        changView(spanStringArray.get(0));
    }


    /**
     * Adds choices in a fixed order, and the labels depend on mIslast. Example: a complete, last
     * node with taskStatus 3 yields only "任务完成", because the taskStatus check skips last nodes.
     * The same node with mIslast false yields "节点完成" and then "任务完成".
     */
    private void initSpanArray(boolean taskNodeComplete, boolean taskStop, boolean taskNodeOverdueComplete, boolean taskNodeCancel, boolean taskNodeNoComplete, int taskStatus) {
        /**
         * 节点完成
         * 任务终止
         * 节点逾期完成
         * 节点取消
         * 节点未完成
         */

        spanStringArray.clear();
        if (taskNodeComplete) {
            if (mIslast) {
                spanStringArray.add("任务完成");
            } else {
                spanStringArray.add("节点完成");
            }
        }
        // A non-last node gets the task-complete choice from taskStatus 3. A last node gets it
        // through the taskNodeComplete branch instead.
        if (taskStatus == 3 && mIslast == false) {
            spanStringArray.add("任务完成");
        }

        if (taskStop) {
            spanStringArray.add("任务终止");
        }

        if (taskNodeOverdueComplete) {
            if (mIslast) {
                spanStringArray.add("逾期完成");
            } else {
                spanStringArray.add("节点逾期完成");
            }
        }

        if (taskNodeCancel) {
            spanStringArray.add("节点取消");
        }
        // The not-completed choice is never offered on the last node.
        if (taskNodeNoComplete && mIslast == false) {
            spanStringArray.add("节点未完成");
        }
        //数据填充适配器
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spanStringArray);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpTestSubject.setAdapter(arrayAdapter);
    }

    /**
     * Validation stops at the first missing field, shows a toast and returns without sending
     * anything. For types 3, 4, 6 and 8, the checks run in this order: remark, then score (only
     * for assessment 2 or 3), then grade. The map is built from scratch on each call, so an early
     * return discards it.
     */
    private void requestReportTaskNode() {
        Map<String, Object> params = new HashMap<>();
        String suggest = mEtSuggest.getText().toString();
        if (TextUtils.isEmpty(suggest)) {
            ToastUtils.showShort("请输入审核意见");
            return;
        }
        // These four types send the same payload. Only the value of "type" differs, and the server
        // receives the outcome through that value.
        if (type == 3 || type == 6 || type == 4 || type == 8) {
            if (mAssessmentMethod == 2 || mAssessmentMethod == 3) {
                String score = mEtScore.getText().toString();
                if (TextUtils.isEmpty(score)) {
                    ToastUtils.showShort("请输入工分");
                    return;
                }
                // The text is parsed as an int, so the request cannot be sent while the box holds
                // non-numeric text.
                params.put("completeManhour", Integer.parseInt(score));
            }
            String grade = mEtGrade.getText().toString();
            if (TextUtils.isEmpty(grade)) {
                ToastUtils.showShort("请输入评分");
                return;
            }
            params.put("nodeScore", Integer.parseInt(grade));
            params.put("nodeScoreType", nodeScoreType);
            params.put("remark", suggest);
            params.put("taskNodeId", taskNodeId);
            params.put("type", type);
        } else if (type == 5) {
            params.put("nodeScoreType", nodeScoreType);
            params.put("remark", suggest);
            params.put("taskNodeId", taskNodeId);
            params.put("type", 5);
        } else if (type == 7) {
            String grade = mEtGrade.getText().toString();
            if (TextUtils.isEmpty(grade)) {
                ToastUtils.showShort("请输入评分");
                return;
            }
            params.put("nodeScore", Integer.parseInt(grade));
            params.put("nodeScoreType", nodeScoreType);
            params.put("remark", suggest);
            params.put("taskNodeId", taskNodeId);
            params.put("type", 7);
            String taskName = mEtTaskName.getText().toString();
            if (TextUtils.isEmpty(taskName)) {
                ToastUtils.showShort("请输入节点名称");
                return;
            }
            params.put("nodeName", taskName);
            String time = mTvTaskTime.getText().toString();
            if (TextUtils.isEmpty(time)) {
                ToastUtils.showShort("请选择节点时间");
                return;
            }
            // The text in mTvTaskTime is written by timeSelect using TimeUtils.sk_format_1. It is
            // passed back here with the pattern "yyyy-MM-dd HH:mm", so the two formats have to
            // agree for the time to convert.
            params.put("nodeTime", DateHelper.getTimeByFormatString(time, "yyyy-MM-dd HH:mm"));
            if (mAssessmentMethod == 2 || mAssessmentMethod == 3) {
                String score = mEtScore.getText().toString();
                if (TextUtils.isEmpty(score)) {
                    ToastUtils.showShort("请输入工分");
                    return;
                }
                params.put("completeManhour", Integer.parseInt(score));
            }
        } else if (type == 999) {
            String grade = mEtGrade.getText().toString();
            if (TextUtils.isEmpty(grade)) {
                ToastUtils.showShort("请输入评分");
                return;
            }
            // The local `grade` holds the edited value; the field is read through `this`.
            int finaGrade= Integer.parseInt(grade);
            params.put("grade", this.grade);
            params.put("gradeType", gradeType);
            params.put("nodeScore",finaGrade);
            params.put("remark", suggest);
            params.put("taskId", taskId);
            params.put("type", 999);
            if (mAssessmentMethod == 2 || mAssessmentMethod == 3) {
                String score = mEtScore.getText().toString();
                if (TextUtils.isEmpty(score)) {
                    ToastUtils.showShort("请输入工分");
                    return;
                }
                params.put("completeManhour", Integer.parseInt(score));
            }
        }
        // Both endpoints finish the activity whether the call succeeds or fails. Only success sets
        // RESULT_OK, so the caller can tell a completed review apart from an error or a cancel.
        if (this.type != 999) {
            HttpManager.doPostJson("ideal-new-task/api/taskNode/reportTaskNode", params, new RxCallback(this, true) {
                @Override
                public void onSuccess(RxResult result) {
                    showToast("审核完成");
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onError(int code, String msg) {
                    ToastUtils.showShort(msg);
                    finish();
                }
            });

        } else {
            HttpManager.doPostJson("ideal-new-task/api/task/stop", params, new RxCallback(this, true) {
                @Override
                public void onSuccess(RxResult result) {
                    ToastUtils.showShort("终止成功");
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onError(int code, String msg) {
                    ToastUtils.showShort(msg);
                    finish();
                }
            });
        }


    }

    /**
     * Maps a spinner label to `type` and sets the visibility of the grade, score, name, time and
     * bottom-score views. An unmatched label leaves `type` and every visibility unchanged, except
     * the title text.
     */
    private void changView(String spanString) {
        TextView tv_title_score = (TextView) findViewById(R.id.tv_title_score);
        // The title is reset to its normal text on every call, because the "任务完成" case changes it.
        // Without this reset, switching away from that choice would keep its title.
        tv_title_score.setText("工分");
        switch (spanString) {
            case "节点完成":
                type = 3;
                mRlGrade.setVisibility(View.VISIBLE);
                mTvDefalutGrade.setVisibility(View.VISIBLE);
                if (mAssessmentMethod == 1) {
                    mRlScore.setVisibility(View.GONE);
                    mTvDefalutScore.setVisibility(View.GONE);
                    mTvTaskName.setVisibility(View.GONE);
                    mEtTaskName.setVisibility(View.GONE);
                    mTvTaskTimeTittle.setVisibility(View.GONE);
                    mRlTaskTime.setVisibility(View.GONE);
                    mTvBottomScore.setVisibility(View.GONE);
                    mEtBottomScore.setVisibility(View.GONE);
                } else if (mAssessmentMethod == 2 || mAssessmentMethod == 3) {
                    // The last node defaults to manhour and other nodes default to taskmanhour.
                    // The same value is written both to the editable box and to the hint text.
                    if (mIslast) {
                        mEtScore.setText(manhour + "");
                        mTvDefalutScore.setText("默认工分" + manhour + "分");
                    } else {
                        mEtScore.setText(taskmanhour + "");
                        mTvDefalutScore.setText("默认工分" + taskmanhour + "分");
                    }
                    mRlScore.setVisibility(View.VISIBLE);
                    mTvDefalutScore.setVisibility(View.VISIBLE);
                    mTvTaskName.setVisibility(View.GONE);
                    mEtTaskName.setVisibility(View.GONE);
                    mTvTaskTimeTittle.setVisibility(View.GONE);
                    mRlTaskTime.setVisibility(View.GONE);
                    mTvBottomScore.setVisibility(View.GONE);
                    mEtBottomScore.setVisibility(View.GONE);
                }
                break;
            // Both overdue labels map to type 6. initSpanArray chooses between them using mIslast,
            // so only one of them is ever in the list.
            case "节点逾期完成":
            case "逾期完成":
                type = 6;
                mRlGrade.setVisibility(View.VISIBLE);
                mTvDefalutGrade.setVisibility(View.VISIBLE);
                if (mAssessmentMethod == 1) {
                    mRlScore.setVisibility(View.GONE);
                    mTvDefalutScore.setVisibility(View.GONE);
                    mTvTaskName.setVisibility(View.GONE);
                    mEtTaskName.setVisibility(View.GONE);
                    mTvTaskTimeTittle.setVisibility(View.GONE);
                    mRlTaskTime.setVisibility(View.GONE);
                    mTvBottomScore.setVisibility(View.GONE);
                    mEtBottomScore.setVisibility(View.GONE);
                } else if (mAssessmentMethod == 2 || mAssessmentMethod == 3) {
                    if (mIslast) {
                        mEtScore.setText(manhour + "");
                        mTvDefalutScore.setText("默认工分" + manhour + "分");
                    } else {
                        mEtScore.setText(taskmanhour + "");
                        mTvDefalutScore.setText("默认工分" + taskmanhour + "分");
                    }
                    mRlScore.setVisibility(View.VISIBLE);
                    mTvDefalutScore.setVisibility(View.VISIBLE);
                    mTvTaskName.setVisibility(View.GONE);
                    mEtTaskName.setVisibility(View.GONE);
                    mTvTaskTimeTittle.setVisibility(View.GONE);
                    mRlTaskTime.setVisibility(View.GONE);
                    mTvBottomScore.setVisibility(View.GONE);
                    mEtBottomScore.setVisibility(View.GONE);
                }
                break;
            // Both the grade row and the score row are hidden, and the type 5 submit branch reads
            // neither of them.
            case "节点取消":
                type = 5;
                mRlScore.setVisibility(View.GONE);
                mRlGrade.setVisibility(View.GONE);
                mTvDefalutScore.setVisibility(View.GONE);
                mTvTaskName.setVisibility(View.GONE);
                mEtTaskName.setVisibility(View.GONE);
                mTvTaskTimeTittle.setVisibility(View.GONE);
                mRlTaskTime.setVisibility(View.GONE);
                mTvBottomScore.setVisibility(View.GONE);
                mEtBottomScore.setVisibility(View.GONE);
                mTvDefalutGrade.setVisibility(View.GONE);
                break;
            // Uses the same layout as node completion but sends type 4.
            case "节点未完成":
                type = 4;
                mRlGrade.setVisibility(View.VISIBLE);
                mTvDefalutGrade.setVisibility(View.VISIBLE);
                if (mAssessmentMethod == 1) {
                    mRlScore.setVisibility(View.GONE);
                    mTvDefalutScore.setVisibility(View.GONE);
                    mTvTaskName.setVisibility(View.GONE);
                    mEtTaskName.setVisibility(View.GONE);
                    mTvTaskTimeTittle.setVisibility(View.GONE);
                    mRlTaskTime.setVisibility(View.GONE);
                    mTvBottomScore.setVisibility(View.GONE);
                    mEtBottomScore.setVisibility(View.GONE);
                } else if (mAssessmentMethod == 2 || mAssessmentMethod == 3) {
                    if (mIslast) {
                        mEtScore.setText(manhour + "");
                        mTvDefalutScore.setText("默认工分" + manhour + "分");
                    } else {
                        mEtScore.setText(taskmanhour + "");
                        mTvDefalutScore.setText("默认工分" + taskmanhour + "分");
                    }
                    mRlScore.setVisibility(View.VISIBLE);
                    mTvDefalutScore.setVisibility(View.VISIBLE);
                    mTvTaskName.setVisibility(View.GONE);
                    mEtTaskName.setVisibility(View.GONE);
                    mTvTaskTimeTittle.setVisibility(View.GONE);
                    mRlTaskTime.setVisibility(View.GONE);
                    mTvBottomScore.setVisibility(View.GONE);
                    mEtBottomScore.setVisibility(View.GONE);
                }
                break;
            // Type 999 sends the request to the stop endpoint. Its inputs are the same as node
            // completion, and the score default follows mIslast.
            case "任务终止":
                type = 999;
                mRlGrade.setVisibility(View.VISIBLE);
                mTvDefalutGrade.setVisibility(View.VISIBLE);
                if (mAssessmentMethod == 1) {
                    mRlScore.setVisibility(View.GONE);
                    mTvDefalutScore.setVisibility(View.GONE);
                    mTvTaskName.setVisibility(View.GONE);
                    mEtTaskName.setVisibility(View.GONE);
                    mTvTaskTimeTittle.setVisibility(View.GONE);
                    mRlTaskTime.setVisibility(View.GONE);
                    mTvBottomScore.setVisibility(View.GONE);
                    mEtBottomScore.setVisibility(View.GONE);
                } else if (mAssessmentMethod == 2 || mAssessmentMethod == 3) {
                    if (mIslast) {
                        mEtScore.setText(manhour + "");
                        mTvDefalutScore.setText("默认工分" + manhour + "分");
                    } else {
                        mEtScore.setText(taskmanhour + "");
                        mTvDefalutScore.setText("默认工分" + taskmanhour + "分");
                    }
                    mRlScore.setVisibility(View.VISIBLE);
                    mTvDefalutScore.setVisibility(View.VISIBLE);
                    mTvTaskName.setVisibility(View.GONE);
                    mEtTaskName.setVisibility(View.GONE);
                    mTvTaskTimeTittle.setVisibility(View.GONE);
                    mRlTaskTime.setVisibility(View.GONE);
                    mTvBottomScore.setVisibility(View.GONE);
                    mEtBottomScore.setVisibility(View.GONE);
                }
                break;
            // Unlike the other cases, this one always uses manhour, whatever the value of mIslast.
            // It also changes the score title, which the reset at the top of this method undoes on
            // the next call.
            case "任务完成":
                type = 8;
                mRlGrade.setVisibility(View.VISIBLE);
                mTvDefalutGrade.setVisibility(View.VISIBLE);
                if (mAssessmentMethod == 1) {
                    mRlScore.setVisibility(View.GONE);
                    mTvDefalutScore.setVisibility(View.GONE);
                    mTvTaskName.setVisibility(View.GONE);
                    mEtTaskName.setVisibility(View.GONE);
                    mTvTaskTimeTittle.setVisibility(View.GONE);
                    mRlTaskTime.setVisibility(View.GONE);
                    mTvBottomScore.setVisibility(View.GONE);
                    mEtBottomScore.setVisibility(View.GONE);
                } else if (mAssessmentMethod == 2 || mAssessmentMethod == 3) {
                    mEtScore.setText(manhour + "");
                    tv_title_score.setText("总工分");
                    mTvDefalutScore.setText("默认工分" + manhour + "分");
                    mRlScore.setVisibility(View.VISIBLE);
                    mTvDefalutScore.setVisibility(View.VISIBLE);
                    mTvTaskName.setVisibility(View.GONE);
                    mEtTaskName.setVisibility(View.GONE);
                    mTvTaskTimeTittle.setVisibility(View.GONE);
                    mRlTaskTime.setVisibility(View.GONE);
                    mTvBottomScore.setVisibility(View.GONE);
                    mEtBottomScore.setVisibility(View.GONE);
                }
                break;
            // This is the only case that shows the name and time inputs required by the type 7
            // submit branch. The bottom-score views are shown only when the assessment method is 2
            // or 3.
            case "任务继续":
                type = 7;
                mRlGrade.setVisibility(View.VISIBLE);
                mTvDefalutGrade.setVisibility(View.VISIBLE);
                if (mAssessmentMethod == 1) {
                    mRlScore.setVisibility(View.GONE);
                    mTvDefalutScore.setVisibility(View.GONE);
                    mTvTaskName.setVisibility(View.VISIBLE);
                    mEtTaskName.setVisibility(View.VISIBLE);
                    mTvTaskTimeTittle.setVisibility(View.VISIBLE);
                    mRlTaskTime.setVisibility(View.VISIBLE);
                    mTvBottomScore.setVisibility(View.GONE);
                    mEtBottomScore.setVisibility(View.GONE);
                } else if (mAssessmentMethod == 2 || mAssessmentMethod == 3) {
                    if (mIslast) {
                        mEtScore.setText(manhour + "");
                        mTvDefalutScore.setText("默认工分" + manhour + "分");
                    } else {
                        mEtScore.setText(taskmanhour + "");
                        mTvDefalutScore.setText("默认工分" + taskmanhour + "分");
                    }
                    mRlScore.setVisibility(View.VISIBLE);
                    mTvDefalutScore.setVisibility(View.VISIBLE);
                    mTvTaskName.setVisibility(View.VISIBLE);
                    mEtTaskName.setVisibility(View.VISIBLE);
                    mTvTaskTimeTittle.setVisibility(View.VISIBLE);
                    mRlTaskTime.setVisibility(View.VISIBLE);
                    mTvBottomScore.setVisibility(View.VISIBLE);
                    mEtBottomScore.setVisibility(View.VISIBLE);
                }
                break;
        }

    }

    /**
     * Opens a date-time picker that shows year, month, day, hour and minute but not seconds. The
     * chosen time is shown as text in mTvTaskTime.
     */
    private void timeSelect() {
        new TimePickerBuilder(ExanubeInformationDialogActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = TimeUtils.sk_format_1.format(date);
                mTvTaskTime.setText(time);
            }
        }).setType(new boolean[]{true, true, true, true, true, false}).build().show();
    }

    /**
     * This method does nothing; every value comes from the intent extras read in initView.
     */
    @Override
    protected void initData() {

    }
}
