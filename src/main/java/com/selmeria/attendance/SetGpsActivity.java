/*
 * Builds its hint and button in code inside layout_content and sends the user to the system
 * location settings. It checks on every return to the front and finishes with RESULT_OK once GPS
 * or network location is on. If location is already on when the screen opens, the first onResume
 * closes it at once.
 */
package com.selmeria.attendance;

import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selmeria.common.base.BaseNActivity;

/**
 * Tells the user that attendance needs the location service and opens the system location
 * settings. It closes by itself once the service is on.
 */
@Route(path = "/attendance/activity_set_gps")
public class SetGpsActivity extends BaseNActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_set_gps;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("定位服务");
        LinearLayout content = findViewById(R.id.layout_content);
        TextView hint = new TextView(this);
        hint.setText(R.string.gps_error_alert);
        content.addView(hint);
        Button open = new Button(this);
        open.setText("去设置");
        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The settings screen is started without asking for a result, so the check in
                // onResume is what notices the change.
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });
        content.addView(open);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isLocationEnabled()) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Either provider being on is enough. A missing LocationManager counts as off, so the screen
     * stays open.
     */
    private boolean isLocationEnabled() {
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
