/*
 * Lists a room's group notices in two tabs and filters them by date range and search text. The
 * role passed in picks the tabs: role 3 gets unread and read (fragment indexes 0 and 1), and any
 * other role gets drafts and published (2 and 3). Roles 1 and 2 also get an add button that opens
 * ProclamationActivity. Each tab is a NoticeListFragment stored under its tag from tags. The
 * filter state lives in startDay, endDay and the search box; a new tab receives it through its
 * arguments and refresh pushes it to existing tabs. Leaving the screen returns isNeedUpdate to the
 * caller.
 */
package com.sk.weichat.ui.message.multi;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selmeria.base.BaseFragment;
import com.selmeria.common.fragment.DateFilterDialogFragment;
import com.selmeria.utils.ToastUtil;
import com.sk.weichat.R;
import com.sk.weichat.bean.EventNewNotice;
import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.ui.message.multi.procl.NoticeListFragment;
import com.sk.weichat.ui.message.multi.procl.ProclamationActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NoticeListActivity extends BaseActivity {
	private String mRoomId;

	EditText etSearchKey;

	/**
	 * Filter bounds as whole seconds in string form; an empty string means no bound.
	 */
	String startDay="";
	String endDay="";

	/**
	 * Index of the checked button, 0 for the left and 1 for the right, whatever the role.
	 */
	int selectIndex=0;

	private int mRole;
	/**
	 * Set once ProclamationActivity returns RESULT_OK; passed back to the caller when this screen
	 * closes.
	 */
	private boolean isNeedUpdate;
	/**
	 * Fragment tags by index: 0 unread, 1 read, 2 draft, 3 publish. replaceFragment looks a tag up
	 * by this index, and refresh visits all four.
	 */
	List<String> tags = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notice_list);

		// The role defaults to 3 when the extra is missing, which gives the unread and read tabs
		// and no add button.
		mRole = getIntent().getIntExtra("mRole",3);
		mRoomId = getIntent().getStringExtra("mRoomId");

		// Both setup methods read mRole, so it has to be read first.
		initActionBar();
		initView();
	}

	@Override
	public void onBackPressed() {
		// Always reports RESULT_OK; the caller tells the cases apart by the isNeedUpdate extra, as
		// with the title back arrow.
		Intent navigationResult = new Intent();
		navigationResult.putExtra("isNeedUpdate", isNeedUpdate);
		setResult(RESULT_OK, navigationResult);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 0x1118 is the request code used when opening ProclamationActivity; on success the open
		// tabs reload with the current filters.
		if (requestCode == 0x1118 && resultCode == RESULT_OK) {
			isNeedUpdate = true;
			refresh(startDay, endDay, etSearchKey.getText().toString());
		}
	}

	private void initActionBar() {
		if (getSupportActionBar() != null)
			getSupportActionBar().hide();
		findViewById(R.id.iv_title_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("isNeedUpdate", isNeedUpdate);
				setResult(RESULT_OK, intent);
				finish();
			}
		});

		((TextView) findViewById(R.id.tv_title_center)).setText(R.string.group_bulletin);

		ImageView ivAdd = findViewById(R.id.iv_title_right_right);
		ivAdd.setImageResource(R.drawable.ic_add);
		// Only roles 1 and 2 see the add button; the click handler repeats this check and shows a
		// toast for any other role.
		if (mRole == 1 || mRole == 2) {
			ivAdd.setVisibility(View.VISIBLE);
		} else {
			ivAdd.setVisibility(View.GONE);
		}
		ivAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mRole == 1 || mRole == 2) {
					Intent intent = new Intent(NoticeListActivity.this, ProclamationActivity.class);
					intent.putExtra("mRoomId", mRoomId);
					startActivityForResult(intent, 0x1118);
				} else {
					ToastUtil.showToast(NoticeListActivity.this, R.string.tip_cannot_public_bulletin);
				}
			}
		});

		ImageView ivFilter = findViewById(R.id.iv_title_right);
		ivFilter.setImageResource(R.drawable.ic_shaixuan);
		ivFilter.setVisibility(View.VISIBLE);
		ivFilter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showShaixuan();
			}
		});


	}

	/**
	 * Opens the date filter dialog and applies its chosen range to every open tab.
	 */
	private void showShaixuan() {
		DateFilterDialogFragment dialogFragment = new DateFilterDialogFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("select_mode", 1);
		dialogFragment.setArguments(bundle);
		dialogFragment.show(getSupportFragmentManager(), "dialogFragment");
		dialogFragment.setListener(new DateFilterDialogFragment.SelectDateListener() {

			@Override
			public void onDateItemSelected(long startTime, long endTime) {
				// Milliseconds become whole seconds by integer division, so 5500 gives "5"; zero
				// or a negative value clears that bound.
				if(startTime>0){
					startDay=startTime/1000+"";
				}else{
					startDay="";
				}
				if(endTime>0){
					endDay=endTime/1000+"";
				}else{
					endDay="";
				}
				refresh(startDay,endDay,etSearchKey.getText().toString());
			}

			// Cancelling leaves the current date filter in place.
			@Override
			public void onDateCancleSelected() {

			}

		});
	}


	private void initView() {
		etSearchKey=findViewById(R.id.et_search_key);
		etSearchKey.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Runs after every edit, so each keystroke filters the open tabs again.
				refresh(startDay,endDay,etSearchKey.getText().toString());
			}
		});

		RadioGroup radioGroup = findViewById(R.id.rg_group);
		RadioButton rbRead = findViewById(R.id.rb_read);
		RadioButton rbUnread = findViewById(R.id.rb_unread);

		// Refilled in a fixed order so that indexes 0 to 3 always map to the same tags.
		tags.clear();
		tags.add("unread");
		tags.add("read");
		tags.add("draft");
		tags.add("publish");

		// The left button starts large to match the first fragment shown below.
		rbUnread.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		rbRead.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

		if (mRole == 3) {
			rbRead.setText("已读");
			rbUnread.setText("未读");
			//普通成员
			replaceFragment(0);
			// Each branch makes the checked button larger, bold and blue and the other smaller and
			// grey, then swaps in the matching fragment.
			radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
				if (checkedId == R.id.rb_unread) {
					selectIndex=0;
					rbUnread.setTextColor(getResources().getColor(R.color.color_1D6FF5));
					rbRead.setTextColor(getResources().getColor(R.color.color_black_666666));

					rbUnread.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
					rbRead.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

					rbUnread.setTypeface(null, Typeface.BOLD);
					rbRead.setTypeface(null, Typeface.NORMAL);

					replaceFragment(0);
				} else {
					selectIndex=1;
					rbRead.setTextColor(getResources().getColor(R.color.color_1D6FF5));
					rbUnread.setTextColor(getResources().getColor(R.color.color_black_666666));

					rbRead.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
					rbUnread.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

					rbRead.setTypeface(null, Typeface.BOLD);
					rbUnread.setTypeface(null, Typeface.NORMAL);

					replaceFragment(1);
				}
			});
		} else {
			// For other roles the same two buttons map to drafts on the left (index 2) and
			// published on the right (index 3).
			rbUnread.setText("草稿箱");
			rbRead.setText("已发布");
			//群主或管理员
			replaceFragment(2);
			radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
				if (checkedId == R.id.rb_unread) {
					selectIndex=0;

					rbUnread.setTextColor(getResources().getColor(R.color.color_1D6FF5));
					rbRead.setTextColor(getResources().getColor(R.color.color_black_666666));

					rbUnread.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
					rbRead.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

					rbUnread.setTypeface(null, Typeface.BOLD);
					rbRead.setTypeface(null, Typeface.NORMAL);

					replaceFragment(2);
				} else {
					selectIndex=1;

					rbRead.setTextColor(getResources().getColor(R.color.color_1D6FF5));
					rbUnread.setTextColor(getResources().getColor(R.color.color_black_666666));

					rbRead.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
					rbUnread.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

					rbRead.setTypeface(null, Typeface.BOLD);
					rbUnread.setTypeface(null, Typeface.NORMAL);

					replaceFragment(3);
				}
			});
		}
	}

	/**
	 * 已读未读切換回调
	 */
	private void replaceFragment(int id) {
		// id must be 0 to 3; it serves as both the tags index and the list type passed to
		// NoticeListFragment.getBundle.
		String tag = tags.get(id);
		// The new tab starts with the filters already chosen, as refresh() gives the open one.
		Bundle args = NoticeListFragment.getBundle(mRoomId, id);
		args.putString("startDay", startDay);
		args.putString("endDay", endDay);
		args.putString("name", etSearchKey.getText().toString());
		BaseFragment.replace(getSupportFragmentManager(), NoticeListFragment.class, R.id.layout_frame,
				tag, args);
	}


	/**
	 * Pushes the filters to each tab fragment the manager still finds by tag; tags with no
	 * fragment are skipped.
	 */
	private void refresh(String startDay,String endDay,String msg) {

		for (String tag : tags) {
			Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
			if(fragment!=null){
				if (fragment instanceof NoticeListFragment) {
					NoticeListFragment f=(NoticeListFragment) fragment;
					f.setFilterData(startDay,endDay,msg);
				}
			}
		}

	}


	/**
	 * A new-notice event reloads the open tabs with the current filters.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void helloEventBus(EventNewNotice eventNewNotice) {
		refresh(startDay,endDay,etSearchKey.getText().toString());
	}

	/**
	 * Opts this activity in to event bus delivery, so helloEventBus receives EventNewNotice posts.
	 */
	@Override
	protected boolean isRegisterEventBus() {
		return true;
	}
}
