/*
 * Shows either the minutes or the materials of one meeting, chosen by the int extra type: 1
 * selects minutes and any other value selects materials. onCreate reads id and type from the
 * launching intent, adds a MeettingMaterialsFragment into ll_container, then fetches the meeting
 * detail by id. On success updateUI picks the matching list from MeettingDetailBean and either
 * hands it to the fragment or shows the empty panel with a message.
 */
package com.syderen.meetting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.syderen.contacts.bean.MeettingDetailBean;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.sk.weichat.R;
import com.sk.weichat.ui.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public class MeettingMaterialsActivity  extends BaseActivity {

    MeettingMaterialsFragment mFragment;
    LinearLayout ll_container;
    String id;
    int type;
    RelativeLayout rl_empty;

    TextView tv_msg;


    /**
     * The extras are stored under "id" and "type", the same keys onCreate reads back.
     */
    public static void gotoActivity(Activity activity, int type,String id) {
        Intent intent = new Intent(activity, MeettingMaterialsActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gwy_activity_meetting_materials);
        if (getIntent() != null) {
            id = getIntent().getStringExtra("id");
            // A missing type extra defaults to 0, which selects the materials view.
            type = getIntent().getIntExtra("type", 0);
        }
        TextView tv_back = findViewById(R.id.tv_back);
        tv_msg = findViewById(R.id.tv_msg);
        rl_empty = findViewById(R.id.rl_empty);
        ll_container = findViewById(R.id.ll_container);

        TextView title = findViewById(R.id.tv_title);
        if (type==1){
            title.setText("会议纪要");
        }else {
            title.setText("会议资料");
        }
        tv_back.setText("");
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // mFragment is assigned here, before getData runs, so the callback that reaches updateUI
        // can hand data to it.
        initView();

        getData();


    }

    private void initView() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        mFragment = new MeettingMaterialsFragment();
        transaction.add(R.id.ll_container, mFragment, "1");
        transaction.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void getData() {
        Map<String, Object> params = new HashMap<>();
        params.put("id",id);
        HttpManager.doGet("ideal-new-org/api/conference/detail", params, new RxCallback(this, true) {
            @Override
            public void onSuccess(RxResult response) {
                // Kept in a field because updateUI reads it rather than taking a parameter.
                data = response.getData(MeettingDetailBean.class);
                updateUI();
            }
            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }
        });
    }


    MeettingDetailBean data;

    private void updateUI() {
        // The empty panel is hidden first and shown again only when the selected list is null or
        // has size 0; for example, type 1 with no abstract entries shows 暂无会议纪要.
        rl_empty.setVisibility(View.GONE);
        if (type==1){
            if (data.getConferenceAbstract()==null || data.getConferenceAbstract().size()==0){
                tv_msg.setText("暂无会议纪要");
                rl_empty.setVisibility(View.VISIBLE);
            }else {
                mFragment.updateData(data.getConferenceAbstract());
            }
        }else {
            if (data.getMaterial()==null || data.getMaterial().size()==0){
                rl_empty.setVisibility(View.VISIBLE);
                tv_msg.setText("暂无会议资料");
            }else {
                mFragment.updateData(data.getMaterial());
            }
        }
    }


}
