/*
 * Swipeable gallery over the Uris passed in IMAGE_URIS, opening at SELECTED_INDEX and titled
 * "current/total". onCreate rejects a missing or empty list, stores the count, and then sets the
 * title and the pager. The adapter inflates one PhotoView page per position, loads that page's
 * Uri, and finishes the activity on a tap. onPageSelected keeps mSelectedIndex and the title in
 * step with the visible page.
 */
package com.selmeria.common.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.OnViewTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.github.chrisbanes.photoview.PhotoViewAttacher;
import com.selmeria.common.R;
import com.selmeria.common.base.BaseActivity;
import com.selmeria.common.view.AlbumViewPager;
import com.selmeria.utils.imageutil.ImageUtil;

import java.util.ArrayList;

public class ViewMultiPictureActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

	private static final String TAG = "ViewMultiPictureActivity";

	public static final String IMAGE_URIS = "uris";
	public static final String SELECTED_INDEX = "selected_index";

	/**
	 * Overwritten by every instantiateItem call, so it points to the most recently built page,
	 * which may not be the page currently on screen.
	 */
	PhotoView imageView;

	private AlbumViewPager mViewPager;
	private ArrayList<Uri> mImageUris;
	private int mTotalCount = 0;
	private int mSelectedIndex = 0;

	/**
	 * getCount reads mImageUris directly, so the adapter must not be attached before onCreate has
	 * set the list.
	 */
	private PagerAdapter mAdapter = new PagerAdapter() {

		@Override
		public int getCount() {
			return mImageUris.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself as the key object, so identity
			// comparison is enough.
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			// 创建View
			final View view = View.inflate(ViewMultiPictureActivity.this, R.layout.item_view_multi_picture, null);
			container.addView(view);
			imageView = (PhotoView) view.findViewById(R.id.iv_photo);
			// A new attacher is created for each page; its tap listener closes the whole gallery,
			// not just the page.
			PhotoViewAttacher mAttacher = new PhotoViewAttacher(imageView);
			mAttacher.setOnViewTapListener(new OnViewTapListener(){

				@Override
				public void onViewTap(View view, float x, float y) {
					finish();
				}});

			// 获取数据
			Uri uri = mImageUris.get(position);
			ImageUtil.load(ViewMultiPictureActivity.this, imageView, uri, R.drawable.default_error);
			
			// Deferred until after the view has been laid out, so the attacher recomputes its
			// display matrix for the image that ImageUtil.load set.
			imageView.post(() -> mAttacher.update());
			
			return view;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_multi_picture);
		
		Intent intent = getIntent();
		// 获取参数
		mImageUris = intent.getParcelableArrayListExtra(IMAGE_URIS);
		// A null or empty list fails creation at once, because the adapter and the title both
		// depend on at least one Uri.
		if (mImageUris == null || mImageUris.size() <= 0) {
			throw new NullPointerException("No image uris found!");
		}
		// Zero-based index; the title adds one, e.g. index 0 of 3 images shows "1/3".
		mSelectedIndex = intent.getIntExtra(SELECTED_INDEX, 0);
		// 初始化信息
		mTotalCount = mImageUris.size();
		initTitle();
		initUI();

	}

	private void initTitle() {
		addBackKey();
		setTitle((mSelectedIndex + 1) + "/" + mTotalCount);
	}

	private void initUI() {
		mViewPager = (AlbumViewPager) findViewById(R.id.album_view_pager);
		mViewPager.setAdapter(mAdapter);
		mViewPager.addOnPageChangeListener(this);
		// Set after setAdapter, because the pager needs the adapter's count to move to a page.
		mViewPager.setCurrentItem(mSelectedIndex);
		// Keeps up to two pages on each side of the current page alive, so nearby pages are not
		// rebuilt on every swipe.
		mViewPager.setOffscreenPageLimit(2);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	protected void onDestroy() {
		mViewPager = null;
		mImageUris.clear();
		mImageUris = null;
		System.gc();
		super.onDestroy();
	}

	/**
	 * 返回按钮响应
	 */
	public void onBackClick(View v) {
		this.finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		// Position is zero-based; for example, position 2 of 5 sets the title to "3/5".
		mSelectedIndex = position;
		String titleText = (position + 1) + "/" + mTotalCount;
		setTitle(titleText);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

}
