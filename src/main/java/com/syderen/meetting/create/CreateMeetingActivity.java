/*
 * Drives a form for creating a new meeting or editing an existing one, with name, topic, type,
 * start time, duration, roles, format, address, recurrence, switches, members and attachments. The
 * activity keeps no form state of its own: every widget listener writes straight into the model
 * held by MeetCreatePresenter, and the presenter calls back through MeetCreateView to refresh
 * labels, toast, close the page or show the type picker. Role and member choices go out to other
 * activities and come back through onActivityResult, keyed by the request codes. Saving first
 * uploads the attachment fragment's files, then writes them into the model and asks the presenter
 * to save or submit.
 */
package com.syderen.meetting.create;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.syderen.contacts.activity.NewGroupMemberDeleteActivity;
import com.syderen.contacts.bean.MeettingFileBean;
import com.syderen.contacts.bean.MeettingMemberBean;
import com.syderen.contacts.bean.MemberBean;
import com.syderen.meetting.ConferenceAddressActivity;
import com.syderen.meetting.create.model.ConferenceAddress;
import com.syderen.meetting.create.model.ConferenceRuleDTO;
import com.syderen.meetting.create.model.CreateTypeModel;
import com.syderen.meetting.create.model.ModifyMeetModel;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.entity.Attachment;
import com.selmeria.common.fragment.FileSelectFragment;
import com.selmeria.common.utils.UploadUtils;
import com.selmeria.common.view.DateUtil;
import com.selmeria.common.view.InputViewDialog;
import com.selmeria.common.view.RoundImageView;
import com.selmeria.utils.DateHelper;
import com.selmeria.utils.ToastUtil;
import com.selmeria.utils.ViewUtils;
import com.selmeria.widget.GLPopWindow;
import com.selmeria.widget.SimpleGLItemBean;
import com.sk.weichat.R;
import com.sk.weichat.helper.AvatarHelper;
import com.sk.weichat.util.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CreateMeetingActivity extends BaseNActivity implements MeetCreateView, AdapterView.OnItemClickListener {

    /**
     * Intent extra keys that callers use to hand this screen its data; onCreate reads the member
     * list, one-key flag, room id and the edit model under these names.
     */
    public static final String KEY_ROOM_MEMBER = "KEY_ROOM_MEMBER";
    public static final String KEY_ROOM_ID = "KEY_ROOM_ID";
    public static final String KEY_CONF_ID = "KEY_CONF_ID";
    public static final String KEY_MODIFY = "KEY_MODIFY";
    public static final String KEY_ONE_KEY_CREATE = "KEY_ONE_KEY_CREATE";

    /**
     * Each request code is distinct so onActivityResult can route each picker result;
     * REQUEST_INVITE_GROUP and REQUEST_ADD_MANAGER share one branch and are handled the same way.
     */
    private static final int REQUEST_INVITE_GROUP = 100;
    private static final int REQUEST_ADD_MANAGER = 102;
    private static final int REQUEST_MEMBER_DEL = 103;
    private static final int REQUEST_MEMBER_SHOW = 104;
    private static final int REQUEST_MEMBER_SEL_SINGLE = 105;
    private static final int REQUEST_MEMBER_SEL_SINGLE_CHRONICER = 106;
    private static final int REQUEST_MAP_SELECT = 107;
    private static final int REQUEST_MEMBER_SEL_SINGLE_CHAIRMAN = 108;

    /**
     * The grid adapter holds no list itself; it reads the members from the presenter each time, so
     * notifyDataSetChanged alone is enough to redraw it.
     */
    private MemberAdapter mMemberAdapter;
    private MeetCreatePresenter mMeetCreatePresenter;

    EditText etMeetName;
    TextView etMeetTopic;
    TextView etMeetContent;
    LinearLayout llBeginTime;
    TextView tvBeginMinute;
    TextView tvBeginMonth;
    LinearLayout llDuration;
    TextView tvDuration;
    TextView tvMeetDesign;
    TextView tvMeetHold;
    TextView tvMeetChairman;
    TextView tvMeetChronicer;
    TextView tvMeetConferenceForm;
    Button btnSaveMeet;

    ImageView ivClear;

    TextView tvAlreadyChooseNum;

    GridView gvMeetMember;

    LinearLayout llAddress;
    TextView tvMeetConferenceAddress;

    EditText etMeetContentOther;

    TextView tvRepeatGui;//会议循环规则
    TextView tvRepeatCreate;//会议生成时间
    TextView tvRepeatEnd;//循环截止时间

    SwitchCompat swTransmit; // 传输开关
    SwitchCompat swSecret; // 保密开关

    private FileSelectFragment mPhotoFragment;

    /**
     * Kept in a field so that a second tap on the topic first dismisses the dialog still open, and
     * topic dialogs never stack.
     */
    InputViewDialog inputViewDialog = null;

    private boolean isOneKeyCreate = false;
    private String roomId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("创建会议");
        ArrayList<MemberBean> list = getIntent().getParcelableArrayListExtra(KEY_ROOM_MEMBER);
        isOneKeyCreate = getIntent().getBooleanExtra(KEY_ONE_KEY_CREATE, false);
        roomId = getIntent().getStringExtra(KEY_ROOM_ID);
        mMeetCreatePresenter = new MeetCreatePresenter(this, (ModifyMeetModel) getIntent().getParcelableExtra(KEY_MODIFY), list, roomId);
        initView();
    }

    /**
     * Binds the views, wires each control to the presenter's model, then fills the form; in edit
     * mode the labels are overwritten from the loaded model and the recurrence block is hidden,
     * and in create mode the start time is set to now plus six minutes.
     */
    public void initView() {
        etMeetName = findViewById(R.id.et_meet_name);
        etMeetTopic = findViewById(R.id.tv_meet_topic);
        etMeetContent = findViewById(R.id.tv_meet_content);
        llBeginTime = findViewById(R.id.ll_begin_time);
        tvBeginMinute = findViewById(R.id.tv_begin_minute);
        tvBeginMonth = findViewById(R.id.tv_begin_month);
        llDuration = findViewById(R.id.ll_duration);
        tvDuration = findViewById(R.id.tv_duration);
        tvMeetDesign = findViewById(R.id.tv_meet_design);
        tvMeetHold = findViewById(R.id.tv_meet_hold);
        tvMeetChairman = findViewById(R.id.tv_meet_chairman);
        tvMeetChronicer = findViewById(R.id.tv_meet_chronicer);
        tvMeetConferenceForm = findViewById(R.id.tv_meet_conference_form);
        btnSaveMeet = findViewById(R.id.btn_save_meet);
        ivClear = findViewById(R.id.iv_edit_clear);
        tvAlreadyChooseNum = findViewById(R.id.tv_already_choose_num);
        gvMeetMember = findViewById(R.id.gv_meet_member);
        llAddress = findViewById(R.id.ll_conference_location);
        tvMeetConferenceAddress = findViewById(R.id.tv_meet_conference_location);
        etMeetContentOther = findViewById(R.id.et_meet_content_other);
        tvRepeatGui = findViewById(R.id.tv_repeat_gui);
        tvRepeatCreate = findViewById(R.id.tv_repeat_create);
        tvRepeatEnd = findViewById(R.id.tv_repeat_end);
        swTransmit = findViewById(R.id.switch_share);
        swSecret = findViewById(R.id.switch_secret);
        mMemberAdapter = new MemberAdapter();
        gvMeetMember.setOnItemClickListener(this);
        gvMeetMember.setAdapter(mMemberAdapter);
        tvAlreadyChooseNum.setText("已选择" + mMeetCreatePresenter.getMemberSize() + "人");
        // Both the designer and host labels start from the organizer here; edit mode later sets
        // the host label from getHost().
        tvMeetDesign.setText(mMeetCreatePresenter.getMeetCreateModel().getOrganizer().getName());
        tvMeetHold.setText(mMeetCreatePresenter.getMeetCreateModel().getOrganizer().getName());
        tvMeetChairman.setText(mMeetCreatePresenter.getMeetCreateModel().getChairMan().getName());
        tvMeetChronicer.setText(mMeetCreatePresenter.getMeetCreateModel().getChronicler().getName());
        tvMeetConferenceForm.setText(getConferenceFormString(mMeetCreatePresenter.getMeetCreateModel().getConferenceForm()));
        showAddressByData();
        // Every keystroke, and every setText on this field such as the one in edit mode, writes
        // the current text into the model, so the model's name always matches the field.
        etMeetName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                mMeetCreatePresenter.getMeetCreateModel().setName(s.toString());
                // The clear icon shows only while the field has text; tapping it sets empty text,
                // which comes back through this watcher and hides the icon again.
                if (etMeetName.getText().toString().isEmpty()) {
                    ivClear.setVisibility(View.GONE);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                }
            }
        });
        ivClear.setOnClickListener(view -> {
            etMeetName.setText("");
        });
        etMeetContentOther.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                mMeetCreatePresenter.getMeetCreateModel().setOtherConferenceType(s.toString());
            }
        });

        // Group conferences (getGroupConference() == 1) open the member screen in a selection
        // mode, others in delete mode; both get the current host, organizer and chronicler, and
        // both return under REQUEST_MEMBER_DEL.
        tvAlreadyChooseNum.setOnClickListener(view -> {
            MemberBean host = getMemberFromMeetBean(mMeetCreatePresenter.getMeetCreateModel().getHost());
            MemberBean organizer = getMemberFromMeetBean(mMeetCreatePresenter.getMeetCreateModel().getOrganizer());
            MemberBean chronicler = getMemberFromMeetBean(mMeetCreatePresenter.getMeetCreateModel().getChronicler());
            if (mMeetCreatePresenter.getMeetCreateModel().getGroupConference() == 1) {
                NewGroupMemberDeleteActivity.showGroupMemberSel(this, mMeetCreatePresenter.getMembers(),
                        host, organizer, chronicler, REQUEST_MEMBER_DEL);
            } else {
                NewGroupMemberDeleteActivity.deleteLaunch(this, mMeetCreatePresenter.getMembers(),
                        host, organizer, chronicler, REQUEST_MEMBER_DEL);
            }
        });
        // 会议主题
        etMeetTopic.setOnClickListener(v -> {
            // Close any earlier topic dialog before building a new one, so only one is ever on
            // screen.
            if (null != inputViewDialog) {
                inputViewDialog.dismiss();
            }
            inputViewDialog = new InputViewDialog.Builder(mActivity)
                    .setCancelable(false)
                    .setTitle("会议主题")
                    .setContent(etMeetTopic.getText()).setDismissListener(new InputViewDialog.OnDismissListener() {
                        @Override
                        public void onDismiss(String content) {

                        }

                        @Override
                        public void onConfirm(String content) {
                            // setText on the topic view also fires the text watcher below, so the
                            // model gets the same topic twice; both writes hold the same value.
                            etMeetTopic.setText(content);
                            mMeetCreatePresenter.getMeetCreateModel().setTopic(content);
                        }
                    }).create();
            inputViewDialog.show();
        });

        // Keeps the model topic in step with the label when the text is set from code, as edit
        // mode does, not only when the dialog confirms.
        etMeetTopic.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                mMeetCreatePresenter.getMeetCreateModel().setTopic(s.toString());
            }
        });

        // 会议循环规则
        tvRepeatGui.setOnClickListener(view -> {
            // isFastClick makes a quick second tap a no-op, so a double tap cannot open two
            // pop-ups or pickers.
            if (ViewUtils.isFastClick()) {
                return;
            }
            GLPopWindow glPopWindow = new GLPopWindow(this, mMeetCreatePresenter.getConferenceCircleRuleStringList(), position -> {
                // Picking the first rule hides the recurrence range row; showRepeatGui does the
                // same for rule type 1, which it reads from list index type - 1, the same first
                // entry.
                if (position == 0) {
                    findViewById(R.id.ll_repeat_during).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.ll_repeat_during).setVisibility(View.VISIBLE);
                }
                SimpleGLItemBean simpleGLItemBean = mMeetCreatePresenter.getConferenceCircleRuleStringList().get(position);
                // Only the rule type is copied into the model; the label shows the entry's display
                // name.
                mMeetCreatePresenter.getMeetCreateModel().getConferenceRuleDTO().setConferenceRuleType(simpleGLItemBean.getType());
                tvRepeatGui.setText(simpleGLItemBean.getShowName());
            });
            glPopWindow.setTitle("选择循环规则");
            glPopWindow.showPopupWindow(tvRepeatGui);
        });

        initFileFragment();

        // 循环截止时间
        tvRepeatEnd.setOnClickListener(view -> {
            if (ViewUtils.isFastClick()) {
                return;
            }
            // End-date choices run from two days ahead to ten years ahead, and the picker opens on
            // the earliest allowed day.
            Calendar beginDate = Calendar.getInstance();
            beginDate.add(Calendar.DAY_OF_YEAR, 2);
            Calendar endDate = Calendar.getInstance();
            endDate.add(Calendar.YEAR, 10);
            TimePickerView pvTime = new TimePickerBuilder(this, (date, v) -> {
                // The model gets the full timestamp in TimeUtils.f_format, while the label shows
                // only the yyyy-MM-dd part of the same date.
                String format2 = TimeUtils.f_format.format(date);
                String endTime = DateHelper.formatDate("yyyy-MM-dd", date.getTime());
                mMeetCreatePresenter.getMeetCreateModel().getConferenceRuleDTO().setRuleEndTime(format2);
                tvRepeatEnd.setText(endTime);
            }).setType(new boolean[]{true, true, true, true, true, false}) // 分别对应年月日时分秒
                    .setDate(beginDate)
                    .setRangDate(beginDate, endDate)
                    .build();
            pvTime.setTitleText("选择时间");
            pvTime.show();
        });

        // 会议生成时间
        tvRepeatCreate.setOnClickListener(view -> {
            if (ViewUtils.isFastClick()) {
                return;
            }
            // The picker opens on today at 20:00, while the allowed range starts at the current
            // moment and ends ten years out.
            Calendar beginDate = Calendar.getInstance();
            beginDate.set(Calendar.HOUR_OF_DAY, 20);
            beginDate.set(Calendar.MINUTE, 0);
            Calendar endDate = Calendar.getInstance();
            endDate.add(Calendar.YEAR, 10);
            TimePickerView pvTime = new TimePickerBuilder(this, (date, v) -> {
                String format3 = TimeUtils.f_format.format(date);
                // Unlike the end time, the creation time is stored and shown in the same f_format
                // string.
                mMeetCreatePresenter.getMeetCreateModel().getConferenceRuleDTO().setRuleCreateTime(format3);
                tvRepeatCreate.setText(format3);
            }).setType(new boolean[]{true, true, true, true, true, false}) // 分别对应年月日时分秒
                    .setDate(beginDate)
                    .setRangDate(Calendar.getInstance(), endDate)
                    .build();
            pvTime.show();
        });

        swTransmit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The switches map to ints in the model: checked is 1, unchecked is 0; edit mode
                // reads them back with == 1.
                mMeetCreatePresenter.getMeetCreateModel().setTransmit(isChecked ? 1 : 0);
            }
        });

        swSecret.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mMeetCreatePresenter.getMeetCreateModel().setSecret(isChecked ? 1 : 0);
            }
        });

        // Each role opens the single-choice member screen with the current holder preselected and
        // its own role constant and request code, so the chosen member comes back to the matching
        // change method.
        tvMeetHold.setOnClickListener(view -> {
            MemberBean member = getMemberFromMeetBean(mMeetCreatePresenter.getMeetCreateModel().getHost());
            NewGroupMemberDeleteActivity.singleChooseLaunch(this, mMeetCreatePresenter.getMembers(), member,
                    2, REQUEST_MEMBER_SEL_SINGLE);
        });

        tvMeetChairman.setOnClickListener(view -> {
            MemberBean member = getMemberFromMeetBean(mMeetCreatePresenter.getMeetCreateModel().getChairMan());
            NewGroupMemberDeleteActivity.singleChooseLaunch(this, mMeetCreatePresenter.getMembers(), member,
                    4, REQUEST_MEMBER_SEL_SINGLE_CHAIRMAN);
        });

        tvMeetChronicer.setOnClickListener(view -> {
            MemberBean member = getMemberFromMeetBean(mMeetCreatePresenter.getMeetCreateModel().getChronicler());
            NewGroupMemberDeleteActivity.singleChooseLaunch(this, mMeetCreatePresenter.getMembers(), member,
                    3, REQUEST_MEMBER_SEL_SINGLE_CHRONICER);
        });

        // The keyboard is hidden first so it does not cover the bottom picker.
        tvMeetConferenceForm.setOnClickListener(view -> {
            hideSoftKeyboard();
            OptionsPickerView pvTime = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // Picker positions are zero-based but form codes start at 1: position 0 gives
                    // form 1, which getConferenceFormString shows as the online label and
                    // showAddressByData treats as needing no address; position 1 gives form 2 and
                    // shows the address row.
                    mMeetCreatePresenter.getMeetCreateModel().setConferenceForm(options1 + 1);
                    tvMeetConferenceForm.setText(getConferenceFormString(mMeetCreatePresenter.getMeetCreateModel().getConferenceForm()));
                    showAddressByData();
                }
            }).build();

            pvTime.setPicker(mMeetCreatePresenter.getConferenceFromStringList());
            pvTime.setTitleText("会议形式");
            pvTime.show();
        });

        tvMeetConferenceAddress.setOnClickListener(view -> {
            hideSoftKeyboard();
            // The current address, possibly null, goes to the address screen as the starting
            // value; the choice returns under REQUEST_MAP_SELECT.
            ConferenceAddressActivity.Companion.singleLaunch(
                    this,
                    mMeetCreatePresenter.getMeetCreateModel().getAddress(),
                    REQUEST_MAP_SELECT);
        });

        etMeetContent.setOnClickListener(view -> {
            // Only asks the presenter for the type list; the picker itself is built in
            // showSelectType, a MeetCreateView callback.
            mMeetCreatePresenter.fetchType();
        });

        llDuration.setOnClickListener(view -> {
            hideSoftKeyboard();
            OptionsPickerView pvTime = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // setTimeDuration takes the picked index and its returned string becomes the
                    // label.
                    tvDuration.setText(mMeetCreatePresenter.setTimeDuration(options1));
                }
            }).build();

            pvTime.setPicker(mMeetCreatePresenter.getTypeTimes());
            pvTime.setTitleText("预计时长");
            pvTime.show();
        });

        llBeginTime.setOnClickListener(view -> {
            hideSoftKeyboard();
            // Start times run from six minutes ahead to five years ahead, matching the six-minute
            // default that create mode sets below.
            Calendar beginDate = Calendar.getInstance();
            beginDate.add(Calendar.MINUTE, 6);
            Calendar endDate = Calendar.getInstance();
            endDate.add(Calendar.YEAR, 5);

            TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // The model keeps the f_format string; setBeginTime(String) parses that same
                    // string back to millis to draw the two start-time labels.
                    String beginTime = TimeUtils.f_format.format(date);
                    mMeetCreatePresenter.getMeetCreateModel().setStartTime(beginTime);
                    setBeginTime(beginTime);
                }
            })
                    .setType(new boolean[]{true, true, true, true, true, false}) // 分别对应年月日时分秒
                    .setDate(beginDate)
                    .setRangDate(beginDate, endDate)
                    .build();
            pvTime.setTitleText("开始时间");
            pvTime.show();
        });

        // The keyboard is hidden before the fast-click check, so even an ignored second tap closes
        // it.
        btnSaveMeet.setOnClickListener(view -> {
            hideSoftKeyboard();
            if (ViewUtils.isFastClick()) {
                return;
            }
            // The attachments are uploaded first; only in the callback is the material list
            // rebuilt and the save or submit sent, so the request carries the uploaded file URLs.
            UploadUtils.uploadAttach(this, mPhotoFragment, callBack -> {
                        ArrayList<MeettingFileBean> materials = new ArrayList<>();
                        // A null callback result gives an empty list, so the model's material is
                        // replaced in every case, never left at its old value.
                        if (callBack != null) {
                            for (Attachment t : callBack) {
                                // The file size is cast from Attachment.fileSize to int to fit
                                // MeettingFileBean, and its first argument is passed as null.
                                materials.add(new MeettingFileBean(null, t.fileName, (int) t.fileSize, t.fileUrl));
                            }
                        }
                        mMeetCreatePresenter.getMeetCreateModel().setMaterial(materials);

                        if (mMeetCreatePresenter.isModifyMode()) {
                            mMeetCreatePresenter.save();
                        } else {
                            mMeetCreatePresenter.submit();
                        }
            });
        });

        if (mMeetCreatePresenter.isModifyMode()) { // 修改
            setTitle("编辑会议");
            etMeetName.setText(mMeetCreatePresenter.getMeetCreateModel().getName());
            // Puts the cursor after the loaded name; the setText above has already run the name
            // watcher, so the model is rewritten with the same value.
            etMeetName.setSelection(mMeetCreatePresenter.getMeetCreateModel().getName().length());

            etMeetContent.setText(mMeetCreatePresenter.getMeetCreateModel().getConferenceType());
            // getConferenceType() must be non-null in edit mode, or equals() throws; the extra
            // free-text field appears only for the custom type, as in showSelectType.
            if (mMeetCreatePresenter.getMeetCreateModel().getConferenceType().equals("自定义")) {
                etMeetContentOther.setVisibility(View.VISIBLE);
                etMeetContentOther.setText(mMeetCreatePresenter.getMeetCreateModel().getOtherConferenceType());
            } else {
                etMeetContentOther.setVisibility(View.GONE);
            }

            showRepeatGui(mMeetCreatePresenter.getMeetCreateModel().getConferenceRuleDTO());

            etMeetTopic.setText(mMeetCreatePresenter.getMeetCreateModel().getTopic());
            setBeginTime(mMeetCreatePresenter.getMeetCreateModel().getStartTime());
            // A stored duration of 0 is shown as the thirty-minute option; any other value n is
            // shown as n hours, for example 2 gives the two-hour label.
            if (mMeetCreatePresenter.getMeetCreateModel().getDuration() == 0) {
                tvDuration.setText("30分钟");
            } else {
                tvDuration.setText(mMeetCreatePresenter.getMeetCreateModel().getDuration() + "小时");
            }

            swTransmit.setChecked(mMeetCreatePresenter.getMeetCreateModel().getTransmit() == 1);
            swSecret.setChecked(mMeetCreatePresenter.getMeetCreateModel().getSecret() == 1);

            tvMeetDesign.setText(mMeetCreatePresenter.getMeetCreateModel().getOrganizer().getName());
            tvMeetHold.setText(mMeetCreatePresenter.getMeetCreateModel().getHost().getName());
            tvMeetChronicer.setText(mMeetCreatePresenter.getMeetCreateModel().getChronicler().getName());
            tvMeetChairman.setText(mMeetCreatePresenter.getMeetCreateModel().getChairMan().getName());
            tvMeetConferenceForm.setText(getConferenceFormString(mMeetCreatePresenter.getMeetCreateModel().getConferenceForm()));
            btnSaveMeet.setText("保存");
            findViewById(R.id.ll_repeat_layout).setVisibility(View.GONE); // 修改模式不允许修改循环规则
        } else { // 创建
            // Default start is now plus 1000 * 60 * 6 = 360000 ms, six minutes ahead, and is
            // written into the model as well as shown, so an untouched form still has a start
            // time.
            long defaultBeginTime = System.currentTimeMillis() + (1000 * 60 * 6);
            setBeginTime(defaultBeginTime);
            String beginTime = TimeUtils.f_format.format(defaultBeginTime);
            mMeetCreatePresenter.getMeetCreateModel().setStartTime(beginTime);
        }
    }

    /**
     * Builds the attachment picker with at most five files and seeds it with the model's existing
     * material, so edit mode shows the files already attached; the same fragment instance is what
     * the save button uploads from.
     */
    private void initFileFragment() {
        mPhotoFragment = new FileSelectFragment();
        mPhotoFragment.setmMaxCount(5);
        Bundle bundle = new Bundle();
        bundle.putInt("mode", 2);
        bundle.putString("name", "会议资料");
        bundle.putInt("drawLeft", R.drawable.icon_meet_materials);
        ArrayList<Attachment> attachments = new ArrayList<>();
        if (mMeetCreatePresenter.getMeetCreateModel().getMaterial() != null) { // 附件
            for (MeettingFileBean t : mMeetCreatePresenter.getMeetCreateModel().getMaterial()) {
                // Each MeettingFileBean is turned back into an Attachment of name, URL and size,
                // the reverse of the mapping done after upload.
                attachments.add(new Attachment(t.getName(), t.getUrl(), t.getSize()));
            }
        }
        bundle.putParcelableArrayList("attachment_list", attachments);
        mPhotoFragment.setArguments(bundle);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // replace with a fixed tag puts this fragment in the container in place of whatever it
        // held.
        ft.replace(
                R.id.attachment_layout,
                mPhotoFragment,
                FileSelectFragment.class.getSimpleName());
        ft.commit();
    }

    /**
     * The rule type must be at least 1 and within the rule list, because the entry is read at
     * index type - 1; type 1 reads index 0 and hides the range row.
     */
    private void showRepeatGui(ConferenceRuleDTO conferenceRuleDTO) {
        if (conferenceRuleDTO.getConferenceRuleType() == 1) {
            findViewById(R.id.ll_repeat_during).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ll_repeat_during).setVisibility(View.VISIBLE);
        }
        SimpleGLItemBean simpleGLItemBean = mMeetCreatePresenter.getConferenceCircleRuleStringList().get(conferenceRuleDTO.getConferenceRuleType() - 1);
        tvRepeatGui.setText(simpleGLItemBean.getShowName());
        tvRepeatEnd.setText(conferenceRuleDTO.getRuleEndTime());
        tvRepeatCreate.setText(conferenceRuleDTO.getRuleCreateTime());
    }

    private void setBeginTime(String time) {
        // Parses the model's f_format string to epoch millis and draws it through the long
        // overload.
        setBeginTime(TimeUtils.f_str_2_long(time));
    }

    private void setBeginTime(long time) {
        // Any formatting failure is printed and swallowed, leaving both labels as they were.
        try {
            Date dt = new Date(time);
            String s = TimeUtils.hm_formater.format(dt);
            // The second label joins the Chinese-format date with the weekday from
            // DateUtil.dateToWeek.
            String s1 = TimeUtils.chinese_formater.format(dt) + " " + DateUtil.dateToWeek(dt);
            tvBeginMinute.setText(s);
            tvBeginMonth.setText(s1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showAddressByData() {
        // 1 为线上会议，不需要地址
        if (mMeetCreatePresenter.getMeetCreateModel().getConferenceForm() != 1) {
            // For any form other than 1 the row is shown; with a null address the earlier label
            // text is left in place.
            llAddress.setVisibility(View.VISIBLE);
            if (null != mMeetCreatePresenter.getMeetCreateModel().getAddress()) {
                tvMeetConferenceAddress.setText(mMeetCreatePresenter.getMeetCreateModel().getAddress().getAddressDetail());
            }
        } else {
            llAddress.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_create_meeting;
    }

    @Override
    public void closePage() {
        this.finish();
    }

    @Override
    public void dismissProgress() {
        dismissDialog();
    }

    @Override
    public void showMessage(String content) {
        showToast(content);
    }

    @Override
    public void refresh() {
        mMemberAdapter.notifyDataSetChanged();
        tvAlreadyChooseNum.setText("已选择" + mMeetCreatePresenter.getMemberSize() + "人");
    }

    @Override
    public void showSelectType(List<CreateTypeModel> list) {
        // Shows the type list the presenter fetched; the picked index is passed to
        // setConferenceType, whose returned name fills the label.
        OptionsPickerView pvTime = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // 返回的分别是三个级别的选中位置
                etMeetContent.setText(mMeetCreatePresenter.setConferenceType(options1));
                // 自定义特殊处理
                if (mMeetCreatePresenter.setConferenceType(options1).equals("自定义")) {
                    etMeetContentOther.setVisibility(View.VISIBLE);
                } else {
                    etMeetContentOther.setVisibility(View.GONE);
                }
            }
        }).build();
        pvTime.setPicker(list);
        pvTime.setTitleText("会议类型");
        pvTime.show();
    }

    @Override
    public void changeHost(String hostName) {
        tvMeetHold.setText(hostName);
    }

    @Override
    public void changeChairman(String chairman) {
        tvMeetChairman.setText(chairman);
    }

    @Override
    public void changeChronicer(String chronicer) {
        tvMeetChronicer.setText(chronicer);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or one with no data is ignored, so the model keeps its previous
        // values.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_INVITE_GROUP:// 邀请群成员
                case REQUEST_ADD_MANAGER:// 新增会议人员
                    ArrayList<MemberBean> list = data.getParcelableArrayListExtra("list_data");
                    mMeetCreatePresenter.addMembersFromResult(list);
                    break;
                case REQUEST_MEMBER_DEL:
                    ArrayList<MemberBean> memberNewList = data.getParcelableArrayListExtra("list_data");
                    mMeetCreatePresenter.addMembersFromNewResult(memberNewList);
                    break;
                case REQUEST_MEMBER_SEL_SINGLE:
                    ArrayList<MemberBean> member = data.getParcelableArrayListExtra("list_data");
                    // The single-choice screens must return a non-empty list_data list; get(0)
                    // throws on an empty one, and a missing list is null.
                    mMeetCreatePresenter.changeHost(member.get(0));
                    break;
                case REQUEST_MEMBER_SEL_SINGLE_CHRONICER:
                    ArrayList<MemberBean> chronicer = data.getParcelableArrayListExtra("list_data");
                    mMeetCreatePresenter.changeChronicer(chronicer.get(0));
                    break;
                case REQUEST_MEMBER_SEL_SINGLE_CHAIRMAN:
                    ArrayList<MemberBean> chairman = data.getParcelableArrayListExtra("list_data");
                    mMeetCreatePresenter.changeChairMan(chairman.get(0));
                    break;
                case REQUEST_MAP_SELECT: // 显示会议地址
                    // The chosen address comes back under the args1 key; it is stored, then the
                    // address row is redrawn from the model.
                    ConferenceAddress address = data.getParcelableExtra("args1");
                    mMeetCreatePresenter.getMeetCreateModel().setAddress(address);
                    showAddressByData();
                    break;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the last grid cell, the add tile, reacts to taps; member cells do nothing here.
        if (position == mMemberAdapter.getCount() - 1) {
            if (mMeetCreatePresenter.getMeetCreateModel().getGroupConference() == 1) {
                ToastUtil.showToast(getBaseContext(), "群组会议禁止删减成员");
                return;
            }
            ArrayList<MemberBean> members = new ArrayList<>(); // 会议成员
            if (mMeetCreatePresenter.getMemberSize() > 0) {
                for (int i = 0; i < mMeetCreatePresenter.getMemberSize(); i++) {
                    MemberBean memberBean = mMeetCreatePresenter.getMember(i);
                    // Members whose gwyUserId matches the host's or organizer's user id get type
                    // -1 on the bean that getMember returned, before the list is handed to the
                    // contact picker.
                    if (TextUtils.equals(memberBean.gwyUserId, mMeetCreatePresenter.getMeetCreateModel().getHost().getUserId())
                            || TextUtils.equals(memberBean.gwyUserId, mMeetCreatePresenter.getMeetCreateModel().getOrganizer().getUserId())) {
                        memberBean.type = -1;
                    }
                    members.add(memberBean);
                }
            }
            // The contact picker gets the current members under listData and answers under
            // REQUEST_ADD_MANAGER, which onActivityResult passes to addMembersFromResult.
            ARouter.getInstance().build("/contact/new_contract_select")
                    .withParcelableArrayList("listData", members)
                    .navigation(this, REQUEST_ADD_MANAGER);
        }
    }

    /**
     * The argument must be non-null; the skUserId, userId and name are copied over and the
     * remaining MemberBean fields are fixed at -1, 0 and false.
     */
    private MemberBean getMemberFromMeetBean(MeettingMemberBean meettingMemberBean) {
        return new MemberBean(meettingMemberBean.getSkUserId(), meettingMemberBean.getUserId(), meettingMemberBean.getName(), -1, 0, false);
    }

    private class MemberAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // One cell per member plus the add tile, capped at six: 3 members give 4 cells with
            // the tile at position 3, while 8 members give 6 cells, members 0 to 4 at positions 0
            // to 4 and the tile at position 5, so the other members are not drawn.
            int count = mMeetCreatePresenter.getMemberSize() + 1;
            if (count > 6) count = 6;
            return count;
        }

        @Override
        public MemberBean getItem(int position) {
            // The last position is always the add tile and has no member, so callers get null
            // there.
            if (position >= getCount() - 1) {
                return null;
            }
            return mMeetCreatePresenter.getMember(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view is handed back as it is unless this position equals the grid's
            // current child count; only then is the cell built or rebound below.
            if (position != parent.getChildCount() && convertView != null) {
                return convertView;
            }
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(CreateMeetingActivity.this).inflate(R.layout.gwy_item_group_member, null, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The add tile clears the name and hides the owner hat. getItem() returns null here,
            // so the member block below skips it. A recycled member cell's avatar load is
            // cancelled first, or its restart would paint the member over the +.
            if (position == getCount() - 1) {// 添加图标
                holder.owner_icon.setVisibility(View.INVISIBLE);
                Glide.with(holder.member_avatar).clear(holder.member_avatar);
                holder.member_avatar.setBackgroundResource(R.drawable.ic_add_member_new);
                holder.member_avatar.setImageResource(R.drawable.ic_add_member_new);
                holder.member_name.setText("");
            }

            MemberBean member = getItem(position);
            if (member != null) {
                // Only the first cell gets the hat and the owner background; other member cells
                // clear both, so a reused cell does not keep them.
                if (position == 0) {
                    holder.owner_icon.setVisibility(View.VISIBLE);
                    holder.owner_icon.setBackgroundResource(R.drawable.ic_hat_group_manager);
                    holder.member_avatar.setBackgroundResource(R.drawable.group_owner_bg);
                } else {
                    holder.owner_icon.setVisibility(View.INVISIBLE);
                    holder.member_avatar.setBackgroundDrawable(null);
                }
                AvatarHelper.getInstance().displayAvatarCircle(member.name, member.id, holder.member_avatar);

                holder.member_name.setText(member.name);
            }
            return convertView;
        }

        class ViewHolder {
            RoundImageView member_avatar;
            View owner_icon;
            TextView member_name;

            public ViewHolder(View view) {
                member_avatar = view.findViewById(R.id.member_avatar);
                owner_icon = view.findViewById(R.id.owner_icon);
                member_name = (TextView) view.findViewById(R.id.member_name);
                // The name view is hidden when each holder is made, so the names set in getView
                // stay hidden unless that view is shown again.
                member_name.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the grid and member count after returning from any screen this one opened.
        refresh();
    }


    private String getConferenceFormString(int conferenceForm) {
        // Only form 1 maps to the online audio and video label; any other value, 0 included, gets
        // the offline label.
        switch (conferenceForm) {
            case 1:
                return "线上音视频会议";
            default:
                return "线下会议";
        }
    }
}
