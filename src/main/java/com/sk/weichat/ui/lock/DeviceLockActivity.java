/*
 * Builds a code-only lock screen with a password field and an unlock button. The typed text is
 * checked by DeviceLockHelper.checkPassword; the screen finishes only on a match and shows a toast
 * otherwise. Back is intercepted, so it moves the whole task to the background instead of closing
 * this screen and revealing what lies under it.
 */
package com.sk.weichat.ui.lock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Asks for the device lock password; closes when it is entered right. Back leaves the app.
 */
public class DeviceLockActivity extends AppCompatActivity {

    public static void start(Context ctx) {
        Intent intent = new Intent(ctx, DeviceLockActivity.class);
        // Outside an activity, such as from the application context, startActivity needs the
        // new-task flag.
        if (!(ctx instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Converts 24 dp to pixels with the screen density; for example, a density of 2.0 gives 48
        // px.
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(this);
        title.setText("请输入设备锁密码");
        title.setTextSize(18);
        root.addView(title);

        final EditText password = new EditText(this);
        // The text class combined with the password variation masks the typed characters.
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        root.addView(password, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        Button unlock = new Button(this);
        unlock.setText("解锁");
        unlock.setOnClickListener(v -> {
            if (DeviceLockHelper.checkPassword(password.getText().toString())) {
                finish();
            } else {
                Toast.makeText(this, "密码错误", Toast.LENGTH_SHORT).show();
            }
        });
        root.addView(unlock);
        setContentView(root);

        // Enabled from the start and tied to this activity's lifecycle; moveTaskToBack(true) works
        // even when this activity is not the task's root.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                moveTaskToBack(true);
            }
        });
    }
}
