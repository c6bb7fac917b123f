/*
 * Shows and edits four switches for one meeting's settings, identified by the id passed in the
 * launch intent. onCreate wires the switches and loads the current values from set/get into data,
 * which updateUI copies onto the switches. A tap on any switch posts the state of all four to
 * set/update; success reloads from the server and failure re-applies the last loaded data.
 */
package com.syderen.meetting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syderen.contacts.bean.MeetingSettingBean;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.kyleduo.switchbutton.SwitchButton;
import com.sk.weichat.R;
import com.sk.weichat.ui.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class MeettingSettingActivity extends BaseActivity implements View.OnClickListener{
    private SwitchButton sb_all_mute;
    private SwitchButton sb_auto_mute;
    private SwitchButton sb_allow_remove_mute;
    private SwitchButton sb_lock_meeting;
    String conferenceId;
    MeetingSettingBean data;

    /**
     * Launch helper; the id extra is read back in onCreate as conferenceId.
     */
    public static void gotoActivity(Activity context,String id){
        Intent intent = new Intent(context, MeettingSettingActivity.class);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gwy_activity_meetting_setting);
        if(getIntent()!=null){
            // Without an intent, conferenceId stays null and is still sent as the conferenceId
            // parameter.
            conferenceId = getIntent().getStringExtra("id");
        }
        sb_all_mute = findViewById(R.id.sb_all_mute);
        sb_auto_mute = findViewById(R.id.sb_auto_mute);
        sb_allow_remove_mute = findViewById(R.id.sb_allow_remove_mute);
        sb_lock_meeting = findViewById(R.id.sb_lock_meeting);

        TextView tv_back = findViewById(R.id.tv_back);
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText("设置");
        tv_back.setText("");
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        sb_all_mute.setOnClickListener(this);
        sb_auto_mute.setOnClickListener(this);
        sb_allow_remove_mute.setOnClickListener(this);
        sb_lock_meeting.setOnClickListener(this);

        // The load starts after the views are found, since its callback writes to the switches
        // through updateUI.
        getData();
    }

    /**
     * With no settings loaded yet, or a null response, the switches keep their current state.
     */
    private void updateUI() {
        if(data==null){
            return;
        }
        sb_all_mute.setChecked(data.isFullMute());
        sb_auto_mute.setChecked(data.isEnterAutoMute());
        sb_allow_remove_mute.setChecked(data.isCanReleaseOwn());
        sb_lock_meeting.setChecked(data.isLock());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void getData(){
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("conferenceId",conferenceId);
        HttpManager.doGet("ideal-new-org/api/conference/set/get", paramMap, new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult rxResult) {
                data = rxResult.getData(MeetingSettingBean.class);
                updateUI();
            }

            @Override
            public void onError(int code, String message) {
                showToast(message);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The four switches share one handler and each posts a full snapshot, so turning only the
        // lock on still sends the other three as currently shown.
        int id = v.getId();
        if (id == R.id.sb_all_mute) {
            updateSetting();
        } else if (id == R.id.sb_auto_mute) {
            updateSetting();
        } else if (id == R.id.sb_allow_remove_mute) {
            updateSetting();
        } else if (id == R.id.sb_lock_meeting) {
            updateSetting();
        }
    }

    /**
     * On success, data is reloaded from set/get, so a later failure restores the values from the
     * last successful update.
     */
    private void updateSetting() {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("conferenceId",conferenceId);
        // Parameter names match the fields read back from set/get, so a successful reload shows
        // the values just sent.
        paramMap.put("fullMute",sb_all_mute.isChecked());
        paramMap.put("enterAutoMute",sb_auto_mute.isChecked());
        paramMap.put("canReleaseOwn",sb_allow_remove_mute.isChecked());
        paramMap.put("lock",sb_lock_meeting.isChecked());
        HttpManager.doPost("ideal-new-org/api/conference/set/update", paramMap, new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult rxResult) {
                showToast("设置成功");
                getData();
            }

            @Override
            public void onError(int code, String message) {
                showToast(message);
                // Restore the switches to the last loaded settings
                updateUI();
            }
        });
    }
}
