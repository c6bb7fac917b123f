/*
 * A four-tab screen listing one chat room's files. A radio group and a view pager are kept in
 * step, and each page is a fragment built from the room id, role and upload flag read from the
 * intent. Checking a tab moves the pager and empties the search box. Selecting a page by swiping
 * checks the matching tab. Each edit to the search box is forwarded to the fragment of the current
 * page, through fields that the adapter keeps pointing at the live instances.
 */
package com.sk.weichat.ui.mucfile;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selmeria.photo_picker.widget.ViewPagerFixed;
import com.sk.weichat.R;
import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.view.ClearEditText;

public class RoomFileListActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {

    private static final int REQUEST_CODE_SELECT_FILE = 10086;

    PagerAdapter mPageAdapter;

    private RadioGroup mRg;
    private ViewPagerFixed mViewPager;
    private Fragment[] fragments;
    /**
     * Sizes the fragments array, the adapter count and the offscreen limit, so it must match the
     * four ids in tabIds.
     */
    int pagerCount = 4;
    private int[] tabIds;
    private String mRoomId;
    public int mRole;
    private int mAllowUploadFile;
    ClearEditText mEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gwy_activity_room_file_list);

        mEditText = findViewById(R.id.search_edit);
        mViewPager = findViewById(R.id.vp_list);
        mRg = findViewById(R.id.rg_tabs);
        // The listener is registered before initViewPager because that method's mRg.check call
        // relies on it to move the pager to page 0.
        mRg.setOnCheckedChangeListener(this);

        mRoomId = getIntent().getStringExtra("roomId");
        // The extras must be read before initViewPager, since every fragment's argument bundle
        // copies these fields. Missing extras default to role 3 and allowUploadFile 1.
        mRole = getIntent().getIntExtra("role", 3);
        mAllowUploadFile = getIntent().getIntExtra("allowUploadFile", 1);

        initActionBar();
        initViewPager();

        // The watcher is attached after initViewPager, so the setText("") caused by the initial
        // tab check does not trigger a search.
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                searchFile(editable.toString());
            }
        });
        mEditText.clearFocus();
    }

    private void searchFile(String key) {
        // Maps the pager index to its fragment field, for example index 3 to selfFileFragment. A
        // field that is still null makes the key go nowhere, and an index outside 0 to 3 matches
        // no case.
        int p = mViewPager.getCurrentItem();
        switch (p) {
            case 0:
                if (roomFileFragment1 != null)
                    roomFileFragment1.searchFile(key);
                break;
            case 1:
                if (roomFileFragment2 != null)
                    roomFileFragment2.searchFile(key);
                break;
            case 2:
                if (roomFileFragment3 != null)
                    roomFileFragment3.searchFile(key);
                break;
            case 3:
                if (selfFileFragment != null)
                    selfFileFragment.searchFile(key);
                break;
        }
    }

    private void initActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        findViewById(R.id.iv_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView title = findViewById(R.id.tv_title_center);
        title.setText("群文件");

        ImageView addFile = findViewById(R.id.iv_title_right);
        addFile.setImageResource(R.drawable.ic_app_add);
        // The add button only shows a toast and starts no selection flow.
        addFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showToast("请前往电脑端添加");
            }
        });
    }

    RoomFileListFragment roomFileFragment1;
    RoomFileListFragment roomFileFragment2;
    RoomFileListFragment roomFileFragment3;
    RoomSelfFileListFragment selfFileFragment;

    private void initViewPager() {
        // A limit equal to the page count keeps every page attached, so the fragment fields used
        // by searchFile stay backed by live views.
        mViewPager.setOffscreenPageLimit(pagerCount);
        fragments = new Fragment[pagerCount];

        Bundle roomFileBundle1 = new Bundle();
        // The three room-list pages share type 1 and differ only in the comma-separated fileTypes
        // string. The fourth page uses type 2 and has no fileTypes.
        roomFileBundle1.putInt("type", 1);
        roomFileBundle1.putString("roomId", mRoomId);
        roomFileBundle1.putString("fileTypes", "2");
        roomFileBundle1.putInt("role", mRole);
        roomFileBundle1.putInt("allowUploadFile", mAllowUploadFile);
        roomFileFragment1 = new RoomFileListFragment();
        roomFileFragment1.setArguments(roomFileBundle1);
        fragments[0] = roomFileFragment1;

        Bundle roomFileBundle2 = new Bundle();
        roomFileBundle2.putInt("type", 1);
        roomFileBundle2.putString("roomId", mRoomId);
        roomFileBundle2.putString("fileTypes", "1,3");
        roomFileBundle2.putInt("role", mRole);
        roomFileBundle2.putInt("allowUploadFile", mAllowUploadFile);
        roomFileFragment2 = new RoomFileListFragment();
        roomFileFragment2.setArguments(roomFileBundle2);
        fragments[1] = roomFileFragment2;

        Bundle roomFileBundle3 = new Bundle();
        roomFileBundle3.putInt("type", 1);
        roomFileBundle3.putString("roomId", mRoomId);
        roomFileBundle3.putString("fileTypes", "4,5,6,7");
        roomFileBundle3.putInt("role", mRole);
        roomFileBundle3.putInt("allowUploadFile", mAllowUploadFile);
        roomFileFragment3 = new RoomFileListFragment();
        roomFileFragment3.setArguments(roomFileBundle3);
        fragments[2] = roomFileFragment3;

        Bundle selfuleBundle = new Bundle();
        selfuleBundle.putInt("type", 2);
        selfuleBundle.putString("roomId", mRoomId);
        selfuleBundle.putInt("role", mRole);
        selfuleBundle.putInt("allowUploadFile", mAllowUploadFile);
        selfFileFragment = new RoomSelfFileListFragment();
        selfFileFragment.setArguments(selfuleBundle);
        fragments[3] = selfFileFragment;

        // tabIds is indexed by page position, so its order must match the fragments array.
        tabIds = new int[]{R.id.rb_tab_1, R.id.rb_tab_2, R.id.rb_tab_3, R.id.rb_tab_4};
        mPageAdapter = new PagerAdapter(getSupportFragmentManager(), pagerCount);
        mViewPager.setAdapter(mPageAdapter);
        mViewPager.addOnPageChangeListener(this);

        // This check fires onCheckedChanged, which needs tabIds assigned above and mEditText found
        // in onCreate, and selects page 0.
        mRg.check(R.id.rb_tab_1);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The guard covers a page event arriving before tabIds is built. Checking an id that is
        // already checked does not call onCheckedChanged again.
        if (tabIds == null || tabIds.length == 0) return;
        mRg.check(tabIds[position]);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        if (tabIds == null || tabIds.length == 0) return;
        // A linear search turns the checked id back into a page index. An id not found in tabIds
        // leaves the pager and the search box unchanged.
        for (int position = 0; position < tabIds.length; position++) {
            if (tabIds[position] == checkedId) {
                // The pager moves before the text is cleared, so the watcher's searchFile("")
                // reaches the newly shown page's fragment rather than the one being left.
                mViewPager.setCurrentItem(position);
                //切换tab的时候清空搜索输入框的内容
                mEditText.setText("");
                mEditText.clearFocus();
                break;
            }
        }
    }

    /**
     * Returns the instances built in initViewPager rather than new ones, and instantiateItem keeps
     * the fragment fields used by searchFile pointing at the pages shown, including restored ones.
     */
    class PagerAdapter extends FragmentPagerAdapter {
        /**
         * The adapter keeps its own copy of the count given at construction.
         */
        int pagerCount;

        private PagerAdapter(FragmentManager fm, int pagerCount) {
            super(fm);
            this.pagerCount = pagerCount;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance. This is only consulted when the FragmentManager holds
            // no fragment for the position.
            return fragments[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // On restore, super returns the fragment the FragmentManager kept instead of calling
            // getItem. The array and fields are overwritten so that searches reach the instance on
            // screen. The casts assume positions 0 to 2 hold RoomFileListFragment and position 3
            // holds RoomSelfFileListFragment.
            Fragment f = (Fragment) super.instantiateItem(container, position);
            fragments[position] = f;
            if (position == 0) roomFileFragment1 = (RoomFileListFragment) f;
            else if (position == 1) roomFileFragment2 = (RoomFileListFragment) f;
            else if (position == 2) roomFileFragment3 = (RoomFileListFragment) f;
            else if (position == 3) selfFileFragment = (RoomSelfFileListFragment) f;
            return f;
        }

        @Override
        public int getCount() {
            // Reports the count passed to the constructor, four here.
            return pagerCount;
        }
    }
}
