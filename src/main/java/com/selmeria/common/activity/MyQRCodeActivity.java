/*
 * Shows the signed-in user's card (avatar, name, phone, organisation, post) beside a QR image
 * fetched from the "qrUrl" intent extra, and lets the user save that image. The title bar's right
 * icon opens a popup; its save button passes a DownLoadImageService for qrUrl to ImageLoaderUtil,
 * with this activity as the callback. onDownLoadSuccess copies the downloaded file to a temp path,
 * and both callbacks post a message to mHandler, which shows a success or failure toast. Because
 * the Handler is built without a Looper argument, it delivers on the thread that constructs the
 * activity.
 */
package com.selmeria.common.activity;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selmeria.common.R;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.config.BaseConfig;
import com.selmeria.common.entity.User;
import com.selmeria.common.utils.DensityUtil;
import com.selmeria.common.utils.DownLoadImageService;
import com.selmeria.common.utils.ImageDownLoadCallBack;
import com.selmeria.common.utils.ImageLoaderUtil;
import com.selmeria.common.view.RoundImageView;
import com.selmeria.common.view.TitleView;
import com.selmeria.utils.imageutil.ImageUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class MyQRCodeActivity extends BaseNActivity implements
		ImageDownLoadCallBack, TitleView.TitleListener {

	private static final String TAG = "MyQRCodeActivity";

	private TextView mPostNameTv;

	/**
	 * Replaced on every popupOverflowMenu call; both button listeners read this field, so they
	 * dismiss the most recently shown window.
	 */
	private PopupWindow mPopupWindow; // 右上角弹出
	/**
	 * Message codes for mHandler; onDownLoadFailed sends DOWNLOAD_FAILED - 2, which is 0, and the
	 * handler treats it the same as DOWNLOAD_FAILED.
	 */
	private final static int DOWNLOAD_SUCCESS = 1; // 下载成功
	private final static int DOWNLOAD_FAILED = 2; // 下载失败

	/**
	 * Read once in onCreate and used both to display the QR image and as the download source when
	 * saving.
	 */
	private String qrUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		qrUrl = getIntent().getStringExtra("qrUrl");
		getTitleView().showRightImage(R.drawable.attendance_more_icon);
		getTitleView().setListener(this);
		setPreTitle("");
		ImageView ivQr = (ImageView) findViewById(R.id.qr_code_img);
		TextView userNameTv = (TextView) findViewById(R.id.tv_user_name);
		TextView telTv = (TextView) findViewById(R.id.tv_phone_number);
		TextView orgTv = (TextView) findViewById(R.id.tv_org_name);
		mPostNameTv = (TextView) findViewById(R.id.tv_dept_or_post_name);
		RoundImageView headIv = (RoundImageView) findViewById(R.id.iv_avatar);
		// Profile fields are copied from the User singleton once here and are not refreshed while
		// the activity stays open.
		User user = User.getInstance();
		ImageUtil.load(this, headIv, user.portraitUrl, R.drawable.default_avatar);
		userNameTv.setText(user.userName);
		telTv.setText(user.phoneId);
		orgTv.setText(user.orgName);
		mPostNameTv.setText(user.post);
		ImageLoaderUtil.getInstance().loadImage(this, qrUrl, ivQr, 0);
		loadUserPosts();
	}

	@Override
	protected int getContentViewId() {
		return R.layout.activity_my_qrcode;
	}

	private void loadUserPosts() {
	}

	@Override
	public void onBackClick() {
		finish();
	}

	@Override
	public void onRightClick() {
		popupOverflowMenu();
	}

	/**
	 * 点击右上方按钮弹出下载二维码界面
	 */
	public void popupOverflowMenu() {
		Rect frame = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		int statusBarHeight = frame.top;
		// Title-bar height minus 25 raw pixels; for example, if dp2px returns 168 for 56dp, then
		// height is 143 and yoff is the status-bar height plus 143.
		int height = DensityUtil.dp2px(this, 56) - 25;
		int yoff = statusBarHeight + height;
		int xoff = DensityUtil.dp2px(this, 8);
		final View popView = getLayoutInflater().inflate(
				R.layout.action_overflow_qrcode_menu, null);
		// The last argument makes the window focusable from the start, so it takes key and touch
		// focus while shown.
		mPopupWindow = new PopupWindow(popView,
				DensityUtil.dp2px(this, 144), DensityUtil.dp2px(this, 100),
				true);
		final Button createBtn = (Button) popView.findViewById(R.id.save_btn);
		createBtn.setText(getString(R.string.qr_code_save));
		final Button cancelBtn = (Button) popView.findViewById(R.id.cancel_btn);
		cancelBtn.setText(getString(R.string.cancel));
		createBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The popup is dismissed before the download starts; the result arrives later
				// through onDownLoadSuccess or onDownLoadFailed.
				mPopupWindow.dismiss();
				ImageLoaderUtil.getInstance()
						.onDownLoad(
								new DownLoadImageService(MyQRCodeActivity.this,
										qrUrl, MyQRCodeActivity.this));
			}
		});
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});
		// PopupWindow needs a background for outside touches and the back key to dismiss it; a
		// transparent drawable meets that need without changing the look.
		mPopupWindow.setBackgroundDrawable(new ColorDrawable(
				Color.TRANSPARENT));
		mPopupWindow.setFocusable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
		mPopupWindow
				.showAtLocation(getWindow()
						.getDecorView(), Gravity.TOP | Gravity.RIGHT, xoff, yoff);
	}

	/**
	 * 下载成功
	 */
	@Override
	public void onDownLoadSuccess(File file) {
		// A null file sends no message, so the user sees no toast in that case.
		if (null != file) {
			FileInputStream fis = null;
			FileOutputStream fos = null;
			try {
				fis = new FileInputStream(file);
				fos = new FileOutputStream(
						BaseConfig.getTempPath(this, "my_qr_code.jpg"));
				int length = -1;
				int currentLength = 0;
				// Copies in 1444-byte chunks until read returns -1; currentLength keeps the
				// running total, e.g. a 3000-byte file is copied as 1444 + 1444 + 112.
				byte[] buff = new byte[1444];
				while ((length = fis.read(buff)) != -1) {
					currentLength += length;
					System.out.println(currentLength);
					fos.write(buff, 0, length);
				}
				// The streams are closed here before the success message is sent; the finally
				// block closes them again so they are still released when the copy throws partway
				// through.
				fis.close();
				fos.close();
				Message msg = new Message();
				msg.what = DOWNLOAD_SUCCESS;
				mHandler.sendMessage(msg);

			} catch (Exception e) {
				Message msg = new Message();
				msg.what = DOWNLOAD_FAILED;
				mHandler.sendMessage(msg);
			} finally {
				try {
					if (fis != null) {
						fis.close();
					}
				} catch (Exception ignored) {
				}
				try {
					if (fos != null) {
						fos.close();
					}
				} catch (Exception ignored) {
				}
			}
		}
	}

	/**
	 * 下载失败
	 */
	@Override
	public void onDownLoadFailed() {
		Message msg = new Message();
		// Sends code 0 rather than DOWNLOAD_FAILED; the handler matches it through the
		// DOWNLOAD_FAILED - 2 case.
		msg.what = DOWNLOAD_FAILED - 2;// 0
		mHandler.sendMessage(msg);
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWNLOAD_SUCCESS:
				// The success text is formatted with the directory returned by getDiskCacheDir for
				// "tempPicture".
				showToast(getString(R.string.img_save_success,
						BaseConfig.getDiskCacheDir(MyQRCodeActivity.this,
								"tempPicture")));
				break;
			case DOWNLOAD_FAILED - 2:
			case DOWNLOAD_FAILED:
				showToast(R.string.img_save_fail);
				break;
			}
		}
	};
}
