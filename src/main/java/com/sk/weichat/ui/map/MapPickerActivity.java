/*
 * Reads the latitude and longitude once from the application's location helper and shows them with
 * an editable address field. On send it returns them as RESULT_OK extras. The snapshot extra is an
 * empty string, and ChatActivity stores it as the location message's file path.
 */
package com.sk.weichat.ui.map;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.sk.weichat.MyApplication;
import com.sk.weichat.R;
import com.sk.weichat.ui.SimplePage;
import com.sk.weichat.ui.base.BaseActivity;

/**
 * Picks a place to send: the current position (from the location helper) with an address the
 * user may edit. Result: "latitude", "longitude", "address", "snapshot" (no map picture here).
 */
public class MapPickerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout body = SimplePage.create(this, getString(R.string.map_picker_title));
        // The position is fixed when the page opens; later movement does not change what is sent.
        double latitude = MyApplication.getInstance().bdLocationHelper.getLatitude();
        double longitude = MyApplication.getInstance().bdLocationHelper.getLongitude();
        SimplePage.text(body, getString(R.string.map_picker_position, latitude, longitude));
        EditText address = new EditText(this);
        address.setHint(R.string.map_picker_address);
        body.addView(address);
        SimplePage.button(body, getString(R.string.chat_send), v -> {
            Intent data = new Intent();
            data.putExtra("latitude", latitude);
            data.putExtra("longitude", longitude);
            // The address is sent exactly as typed, untrimmed and possibly empty.
            data.putExtra("address", address.getText().toString());
            data.putExtra("snapshot", "");
            setResult(RESULT_OK, data);
            finish();
        });
    }
}
