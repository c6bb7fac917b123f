/*
 * Shows the text passed in the "content" extra so the user can select and copy it. Tapping the
 * text closes the screen. A custom selection callback keeps the system's text menu and shows a
 * toast naming each action picked.
 */
package com.sk.weichat.ui.message;

import android.os.Bundle;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.sk.weichat.R;
import com.sk.weichat.ui.base.BaseActivity;

public class CopyActivity extends BaseActivity {

    TextView tv_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_copy);

        tv_content = findViewById(R.id.tv_content);
        String content = getIntent().getStringExtra("content");
        tv_content.setText(content);

        tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_content.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                Log.i(TAG, "onCreateActionMode: ");

                // Returning true lets the selection action mode start, so the system text menu
                // appears.
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                Log.i(TAG, "onPrepareActionMode: ");

                // Returning false means the menu was not changed here.
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                // The toast is "已" followed by the chosen menu item's title.
                showToast("已" + item.getTitle());
                // Returning false leaves the item for the system to handle, so the copy or other
                // action still happens after the toast.
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });

    }

}
