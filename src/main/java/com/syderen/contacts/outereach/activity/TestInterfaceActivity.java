/*
 * Sends one GET for the channel details of a fixed organization id as soon as the screen is
 * created. It then writes either the raw response data or the error code and message into a single
 * TextView.
 */
package com.syderen.contacts.outereach.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.sk.weichat.R;

import java.util.HashMap;
import java.util.Map;

public class TestInterfaceActivity extends AppCompatActivity
{
    private final static String TAG = TestInterfaceActivity.class.getSimpleName();

    private TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interface_test);

        textView = findViewById(R.id.textView);

        test();
    }

    private void test()
    {
        //获取频道详情
        Map<String, Object> map = new HashMap<>();

        // The orgId is hard-coded, so every launch queries the same organization.
        map.put("orgId", "5d53c797e21b84000188022c");

        HttpManager.doGet("ideal-new-org/api/extcontact/lib/getRoomDetail", map, new RxCallback(this, true)
        {
            @Override
            public void onSuccess(RxResult rxResult)
            {
                // The response data is shown as it arrives, without parsing it into a bean.
                textView.setText(rxResult.data);
            }

            @Override
            public void onError(int errCode, String errorMsg)
            {
                textView.setText("失败" + " code：" + errCode + " errorMsg: " + errorMsg);
            }
        });
    }
}
