/*
 * Search screen that hosts an UpcomingListFragment in fl_container and forwards the text typed
 * into et_search to its searchUpdate. Each edit, including clearing the field, triggers a search
 * at once. The keyboard search action also triggers one, and it also hides the keyboard and
 * rejects an empty keyword with a toast. resetHeight stretches the title bar to cover the status
 * bar, and the cancel button closes the screen.
 */
package com.selmeria.entry.fragment.upcoming;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selmeria.affair.R;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.utils.Util;

public class AffairSearchActivity extends BaseNActivity implements TextView.OnEditorActionListener, View.OnClickListener {
    private EditText mSearchKeyEdit;
    UpcomingListFragment needDealFragment;
    private FrameLayout fl_container;

    @Override
    protected int getContentViewId() {
        return com.selmeria.entry.gwy.R.layout.activity_affair_search;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }


    private void initView() {
        resetHeight();

        ImageView clearBtn = (ImageView) findViewById(R.id.clear_btn);
        TextView cancelBtn = (TextView) findViewById(R.id.cancel_btn);
        clearBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);

        fl_container = (FrameLayout) findViewById(com.selmeria.entry.gwy.R.id.fl_container);

        mSearchKeyEdit = (EditText) findViewById(R.id.et_search);
        mSearchKeyEdit.setOnEditorActionListener(this);
        // Only afterTextChanged acts. A null or empty field sends "", so deleting the text also
        // refreshes the search instead of leaving the old results.
        mSearchKeyEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null && editable.length() > 0) {
                    searchNow(editable.toString());
                } else {
                    searchNow("");
                }
            }
        });

        // Created at the end of initView. Text changes can only arrive after onCreate, so by then
        // searchNow always finds this field set.
        needDealFragment = new UpcomingListFragment();
        showFragment(needDealFragment);

    }

    private void showFragment(Fragment f) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // A fragment already added is only shown again, which avoids adding the same instance to
        // the container twice.
        if (!f.isAdded()) {
            transaction.add(com.selmeria.entry.gwy.R.id.fl_container, f).show(f).commit();
        } else {
            transaction.show(f).commit();
        }
    }

    private void resetHeight() {
        int titleHeight = (int) getResources().getDimension(R.dimen.default_title_height);
        int statusBarHeight = Util.statusBarHeight(this);

        LinearLayout layoutTitleContent = (LinearLayout) findViewById(io.realm.react.R.id.layout_title_content);
        // The title bar grows by the status-bar height, and the content is pushed down by the same
        // amount. For example, a 120 px title and a 60 px status bar give both layouts a height of
        // 180 px, with content starting 60 px from the top.
        int totalHeight = titleHeight + statusBarHeight;
        LinearLayout.LayoutParams layoutParamsContent = (LinearLayout.LayoutParams) layoutTitleContent.getLayoutParams();
        layoutParamsContent.height = totalHeight;
        layoutParamsContent.topMargin = statusBarHeight;
        layoutTitleContent.setLayoutParams(layoutParamsContent);

        LinearLayout layoutTitle = (LinearLayout) findViewById(R.id.layout_title_root);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutTitle.getLayoutParams();
        layoutParams.height = totalHeight;
        layoutTitle.setLayoutParams(layoutParams);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search key is handled. An empty field gives a toast and no search.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String keyword = mSearchKeyEdit.getText().toString();
            if (keyword.length() > 0) {
                Util.hideSoftIfPossible(mSearchKeyEdit);
                searchNow(keyword);
            } else {
                showToast("请输入关键字");
            }
        }
        // Returning true consumes every editor action, including ones other than search.
        return true;
    }

    private void searchNow(String keyword) {

        needDealFragment.searchUpdate(keyword);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.clear_btn) {
            // Setting empty text fires the TextWatcher, which sends "" to the fragment, so the
            // results refresh without a separate call.
            mSearchKeyEdit.setText("");

        } else if (i == R.id.cancel_btn) {
            finish();

        }
    }

}
