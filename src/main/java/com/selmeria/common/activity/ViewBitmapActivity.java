/*
 * Full-screen viewer for a single image whose Uri arrives in the PHOTO_URI parcelable extra.
 * onCreate reads the Uri, sets up the touch-zoom view, and then loads the image into it with a
 * default head placeholder; a confirmed single tap closes the activity.
 */
package com.selmeria.common.activity;

import android.net.Uri;
import android.os.Bundle;

import com.selmeria.common.R;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.utils.LogUtils;
import com.selmeria.common.view.ImageViewTouch;
import com.selmeria.common.view.ImageViewTouchBase;
import com.selmeria.utils.imageutil.ImageUtil;

public class ViewBitmapActivity extends BaseNActivity {
	private static final String TAG = ViewBitmapActivity.class.getSimpleName();
	public static final String PHOTO_URI = "photo_uri";

	private ImageViewTouch mImageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Callers must supply PHOTO_URI: the next line calls toString on the result, which throws
		// if the extra is absent.
		Uri uri = (Uri) getIntent().getParcelableExtra(PHOTO_URI);
		LogUtils.d(TAG, "uri=" + uri.toString());
		// Must run before initValues, which loads into mImageView, the view that initUI looks up.
		initUI();
		initValues(uri);
	}

	@Override
	protected int getContentViewId() {
		return R.layout.view_bitmap;
	}

	private void initUI() {
		mImageView = (ImageViewTouch) findViewById(R.id.image);
		mImageView.setDisplayType(ImageViewTouchBase.DisplayType.NONE);
        mImageView.setSingleTapListener(new ImageViewTouch.OnImageViewTouchSingleTapListener() {
            @Override
            public void onSingleTapConfirmed() {
            	// A single tap confirmed as not being part of a double tap finishes the viewer.
            	finish();
            }
        });
	}

	/**
	 * 设置图片Uri
	 */
	private void initValues(Uri uri) {
		ImageUtil.load(this, mImageView, uri, R.drawable.default_head_img);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
