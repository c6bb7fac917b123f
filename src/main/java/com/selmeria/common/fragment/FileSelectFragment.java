/*
 * Lets the user attach files to a form and shows each one as a row with its name, size, an icon or
 * thumbnail and, in edit mode, a delete icon. onCreate reads the arguments: they pick view or edit
 * mode, seed rows from an earlier attachment list and style the add label. onCreateView then
 * builds the rows. Tapping the add icon opens the system content picker, and onActivityResult
 * turns the picked file into an Attachment. addAttachments both records each entry in mLists and
 * inflates its row. Tapping a row opens a local file, or downloads a remote one into the temp
 * folder; getPhotos returns the current selection.
 */
package com.selmeria.common.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.Utils;
import com.selmeria.base.BaseApplication;
import com.selmeria.common.R;
import com.selmeria.common.activity.ViewMultiPictureActivity;
import com.selmeria.common.base.BaseFragment;
import com.selmeria.common.config.BaseConfig;
import com.selmeria.common.entity.Attachment;
import com.selmeria.common.helper.Downloader;
import com.selmeria.common.utils.BitmapHelper;
import com.selmeria.common.utils.DensityUtil;
import com.selmeria.common.utils.FileUtil;
import com.selmeria.common.utils.FileUtils;
import com.selmeria.common.utils.LogUtils;
import com.selmeria.common.utils.Util;
import com.selmeria.utils.ToastUtil;
import com.selmeria.utils.ViewUtils;
import com.selmeria.utils.imageutil.ImageUtil;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.response.Response;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 选择文件附件的 fragment，默认最多 9 个。
 */
public class FileSelectFragment extends BaseFragment implements View.OnClickListener {
	
	private static final String TAG = FileSelectFragment.class.getSimpleName();
	
	/**
	 * 添加 | 编辑
	 */
	public final static String ACTION = "mode";
	/**
	 * 显示，隐藏删除图标，隐藏新增模块
	 */
	public final static int ACTION_VIEW = 1;
	/**
	 * 显示，显示删除图标，显示新增模块
	 */
	public final static int ACTION_EDIT = 2;

	private static final int REQUEST_PHOTO = 200;

	private LinearLayout mItemLayout;
	/**
	 * Checked only in onClick, against mLists.size(); setmMaxCount changes it.
	 */
	private int mMaxCount = 9; // 图片的最大数量
	/**
	 * 默认为编辑
	 */
	private int mAction;

	/**
	 * Holds every attachment handed to addAttachments, in order, and delete taps remove from it.
	 * getPhotos returns this same list object.
	 */
	private List<Attachment> mLists;

	/**
	 * 原附件
	 */
	private List<Attachment> mAttachmentOld;
	
	private Uri mTempUri; // 原始图片的uri
	/**
	 * Set by cropPic before the crop screen starts and read back when request 1 returns, so it
	 * must keep its value until that result arrives.
	 */
	private Uri mTempCropUri; // 裁剪后的图片的uri
	/**
	 * Label text from the "name" argument. When it is empty, the layout's own text and color stay.
	 */
	private String addName;
	private TextView add_name_tv;
	/**
	 * 左边图标id
	 */
	private int drawableLeft;
	/**
	 * 支持的文件类型
	 */
	private List<String> filter;
	/**
	 * 1为仅仅支持word
	 */
	private int filterType=0;
	/**
	 * Reads the arguments before any view exists, because initView and onCreateView depend on
	 * mAction, mAttachmentOld, addName and drawableLeft. mAttachmentOld falls back to an empty
	 * list so onCreateView can check its size.
	 */
	@Override
	public void onCreate( Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		mLists = new ArrayList<>();
		if (bundle != null) {
			mAction = bundle.getInt(ACTION, ACTION_EDIT);
			mAttachmentOld = bundle.getParcelableArrayList("attachment_list");
			addName = bundle.getString("name");
			drawableLeft = bundle.getInt("drawLeft", 0);
		} else {
			mAction = ACTION_EDIT;
		}

		if (mAttachmentOld == null) {
			mAttachmentOld = new ArrayList<>();
		}
		// With filterType 1 only doc, docx and wps pass. Otherwise nine extensions pass, covering
		// images, text, PDF and Word files.
		if (filterType == 1) {
			filter = Arrays.asList(new String[]{"docx", "doc", "wps"});
		} else {
			filter = Arrays.asList(new String[]{"png", "doc", "wps", "jpeg", "gif", "txt", "docx", "jpg", "pdf"});
		}

	}

	
	/**
	 * A drawableLeft of 0 means no icon, and the padding is then reset to 0 dp so no gap sits
	 * before the text. Seeded attachments are added after initView because addAttachments writes
	 * into mItemLayout.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_photo, container, false);
		add_name_tv = rootView.findViewById(R.id.add_name_tv);
		if (!TextUtils.isEmpty(addName)) {
			add_name_tv.setText(addName);
			add_name_tv.setTextColor(getResources().getColor(R.color.color_black_1D2129));
		}
		if (drawableLeft != 0) {
			add_name_tv.setCompoundDrawablesWithIntrinsicBounds(getContext().getDrawable(drawableLeft), null, null, null);
			add_name_tv.setCompoundDrawablePadding(ViewUtils.dp2px(getContext(), 10));
		} else {
			add_name_tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			add_name_tv.setCompoundDrawablePadding(ViewUtils.dp2px(getContext(), 0));

		}
		initView(rootView);


		List<Attachment> list = this.mAttachmentOld;
		if (list != null && list.size() > 0) {
			addAttachments(list);
		}
		return rootView;
	}

	private void initView(View rootView) {
		// View mode hides the whole add block. Edit mode shows the add icon and routes its taps to
		// onClick.
		if (mAction == ACTION_VIEW) {
			rootView.findViewById(R.id.layout_add).setVisibility(View.GONE);
		} else {
			View iv_add_attachment = rootView.findViewById(R.id.iv_add_attachment);
			iv_add_attachment.setVisibility(View.VISIBLE);
			iv_add_attachment.setOnClickListener(this);
		}

		mItemLayout = (LinearLayout) rootView.findViewById(R.id.layout_item);
		
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_add_attachment) {
			// With the default of 9, a tap while nine attachments are listed shows the limit toast
			// instead of opening the picker.
			if (mLists.size() >= mMaxCount) {
				showToast(getString(R.string.toast_max_attachment_num_new, String.valueOf(mMaxCount)));
			} else {
				gotoSelectPic();
			}
		}
	}

	private void gotoSelectPic() {
		// Any MIME type may be picked here; the extension filter is applied afterwards in
		// onActivityResult. CATEGORY_OPENABLE limits the choice to content that can be opened as a
		// stream.
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("*/*");//无类型限制
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		startActivityForResult(intent, REQUEST_PHOTO);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick returns here for every request code, so no row is added and no crop
		// starts.
		if (resultCode != Activity.RESULT_OK) {
			LogUtils.d(TAG, "User cancel select photo");
			return;
		}
		if (requestCode == REQUEST_PHOTO) {
			List<Attachment> attachmentList = new ArrayList<>();
			// The content URI is resolved to a file path because the extension check, the size and
			// the name all work on the path. A null path shows the not-accessible toast.
			String path = FileUtils.getRealPath(getActivity(), data.getData());
			if (path != null) {
				String fileEnd = FileUtil.getFileEnd(path);
				if (!filter.contains(fileEnd)) {
					if(filterType==1){
						ToastUtil.showToast(getContext(),"仅支持wps,doc,docx");
					}else{
						ToastUtil.showToast(getContext(),"暂不支持该类型");
					}
					return;
				}
				File mCurrentPhotoFile = new File(path);
				long mCurrentPhotoFileSize = mCurrentPhotoFile.length();
				// Keeps the text after the last slash; for example, /storage/docs/plan.pdf gives
				// plan.pdf.
				String cutPathName = path.substring(path.lastIndexOf("/") + 1, path.length());
				Attachment attachment = new Attachment();
				attachment.fileName = cutPathName;
				attachment.fileUrl = Uri.fromFile(mCurrentPhotoFile).toString();
				attachment.fileSize = mCurrentPhotoFileSize;
				attachment.key = attachment.genKey();
				attachmentList.add(attachment);
				addAttachments(attachmentList);
			}else{
				showToast("文件不支持访问");
			}
		} else if (requestCode == 2) {
			// 选择图片后，进入裁剪
			cropPic(data);
		} else if (requestCode == 1) {
			// Request 1 is the crop result that cropPic asked for. The cropped image was written
			// to mTempCropUri, so the attachment is built from that file, not from data.
			List<Attachment> attachmentList = new ArrayList<>();
			Attachment attachment = new Attachment();
			File mCurrentPhotoFile = new File(mTempCropUri.getPath());
			attachment.fileName = mCurrentPhotoFile.getName();
			attachment.fileUrl = Uri.fromFile(mCurrentPhotoFile).toString();
			attachment.fileSize = mCurrentPhotoFile.length();
			attachment.key = attachment.genKey();

			attachmentList.add(attachment);
			addAttachments(attachmentList);
		}
	}

	/**
	 * Appends the whole list to mLists first, then inflates one row per non-null entry into
	 * mItemLayout, so it may run only after onCreateView has set mItemLayout. Each delete icon and
	 * each row carries its Attachment as a tag, so the click handlers know which entry they act
	 * on. It ends by dismissing any wait dialog.
	 */
	public void addAttachments(List<Attachment> attachments) {
		mLists.addAll(attachments);
		for (int i = 0; i < attachments.size(); i++) {
			Attachment attachment = attachments.get(i);
			if (attachment != null) {
				View itemView = View.inflate(getActivity(), R.layout.item_photo_attachment, null);
				ImageView iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
				TextView tv_name = (TextView) itemView.findViewById(R.id.tv_name);
				TextView tv_info = (TextView) itemView.findViewById(R.id.tv_size);
				ImageView iv_delete = (ImageView) itemView.findViewById(R.id.iv_delete);

				tv_name.setText(attachment.fileName);
				// A size of 0 uses INVISIBLE rather than GONE, so the size line keeps its space
				// when no size is known.
				if (attachment.fileSize == 0) {
					tv_info.setVisibility(View.INVISIBLE);
				} else {
					tv_info.setText(attachment.formatSize());
				}

				// Type 3 rows get a thumbnail loaded from fileUrl, with the default attach icon as
				// placeholder. Every other type shows the icon from getFileIcon.
				int type = attachment.getFileType();
				// 图片类型显示缩略图，其他类型显示文件图标
				if (type == 3) {
					if (attachment.isLocal()) {
						ImageUtil.load(getContext(), iv_image, Uri.parse(attachment.fileUrl), R.drawable.icon_attach_default);
					} else {
						ImageUtil.load(getContext(), iv_image, Uri.parse(attachment.fileUrl), R.drawable.icon_attach_default);

					}
				} else {
					iv_image.setImageResource(attachment.getFileIcon());
				}

				mItemLayout.addView(itemView);

				// In view mode the delete icon is INVISIBLE: it keeps its space but can't be seen.
				if (mAction == ACTION_VIEW) {
					iv_delete.setVisibility(View.INVISIBLE);
				} else {
					iv_delete.setVisibility(View.VISIBLE);
				}

				iv_delete.setTag(attachment);
				iv_delete.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Attachment a = (Attachment) view.getTag();
						// Removes the first entry in mLists that is equal to the tagged
						// attachment. The row itself goes on a later pass of the main thread's
						// message loop, through RemoveRunnable.
						mLists.remove(a);

						Handler handler = new Handler();
						handler.post(new RemoveRunnable(view));

					}
				});
				
				itemView.setTag(attachment);
				itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Attachment attachment = (Attachment) view.getTag();
						downloadOrOpenAttachment(attachment);
					}
				});
			}
		}
		dismissDialog();
	}

	/**
	 * Local attachments open directly. Remote ones are cached in the temp folder under their
	 * fileName, so an existing file of that name opens without a download. After a download the
	 * file is not opened; the toast reports it, and a later tap finds it in the temp folder.
	 */
	private void downloadOrOpenAttachment(Attachment attachment) {
		
		if (attachment.isLocal()) {
			openFile(attachment.getFile());
			return;
		}
		final File saveFile = new File(BaseConfig.getTempPath(getActivity(), attachment.fileName));
		if (saveFile.exists()) {
			openFile(saveFile);
			return;
		}
		
		// onStart shows the wait dialog, and each ending callback (success, failure or cancel)
		// dismisses it.
		Downloader downloader = new Downloader(getActivity());
		downloader.download(attachment.fileUrl, saveFile, new HttpListener<File>() {
			
			@Override
			public void onStart(AbstractRequest<File> request) {
				super.onStart(request);
				showToast(R.string.start_downloading);
				showWaitDialog();
			}
			
			@Override
			public void onSuccess(File data, Response<File> response) {
				super.onSuccess(data, response);
				dismissDialog();
				if (data != null) {
					FileUtil.updateToGallery(Utils.getApp(), data);
					showToast(String.format(getString(R.string.format_download_done), data.getName()));
				}
			}
			
			@Override
			public void onFailure(HttpException e, Response<File> response) {
				super.onFailure(e, response);
				dismissDialog();
			}
			
			@Override
			public void onCancel(File data, Response<File> response) {
				super.onCancel(data, response);
				dismissDialog();
			}
		});
	}

	/**
	 * Removes the parent of the clicked delete icon from mItemLayout. The whole row goes only if
	 * the icon is a direct child of the row's root view.
	 */
	class RemoveRunnable implements Runnable {

		private View view;

		public RemoveRunnable(View view) {
			this.view = view;
		}

		@Override
		public void run() {
			mItemLayout.removeView((View) view.getParent());

		}
	}

	private class CompressTask extends AsyncTask<Void, Void, List<Attachment>> {

		List<String> paths;

		public CompressTask(List<String> paths) {
			this.paths = paths;
		}

		@Override
		protected void onPreExecute() {
			showWaitDialog();
		}

		@Override
		protected List<Attachment> doInBackground(Void... myparams) {
			List<Attachment> attachmentList = new ArrayList<>();
			for (String filePath : paths) {
				Bitmap bitmap = BitmapHelper.compressBitmap(filePath);
				if (bitmap == null) {
					LogUtils.e(TAG, "compressBitmapBySize error, bitmap was null");
					continue;
				}
				File tmpFile = new File(filePath);
				String tempName = tmpFile.getName();
				if (tempName.length() > 30) {
					tempName = tempName.substring(tempName.length() - 30);
				}
				tempName = System.currentTimeMillis() + tempName;
				String picPath = BaseConfig.getTempPath(getActivity(), tempName);
				
				File compFile = new File(picPath);
				BitmapHelper.compressBitmapToFile(bitmap, compFile);
				if (!bitmap.isRecycled()) {
					bitmap.recycle();
				}
				Attachment attachment = new Attachment();
				attachment.fileName = compFile.getName();
				attachment.fileUrl = Uri.fromFile(compFile).toString();
				attachment.fileSize = compFile.length();
				attachment.key = attachment.genKey();

				attachmentList.add(attachment);
			}
			return attachmentList;
		}

		@Override
		protected void onPostExecute(List<Attachment> result) {
			addAttachments(result);
		}

	}
	
	/**
	 * 已选择的附件列表
	 */
	public List<Attachment> getPhotos() {
		return mLists;
	}

	private void openFile(File file) {
		if (file.getName().endsWith("PNG") || file.getName().endsWith("png") || file.getName().endsWith("JPG") || file.getName().endsWith("jpg") || file.getName().endsWith("JPEG") || file.getName().endsWith("jpeg")) {
			ArrayList<Uri> list = new ArrayList<>();
			list.add(Uri.fromFile(file));
			list.remove(Uri.EMPTY);
			Intent mIntent = new Intent(getActivity(), ViewMultiPictureActivity.class);
			mIntent.putExtra("uris", list);
			startActivity(mIntent);
		} else {
			Intent intent = new Intent();
			String type = Util.getMIMEType(file);
			intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(FileProvider.getUriForFile(getContext(), BaseApplication.BASE_APPLICATION_PROVIDER_ID, file), type);
            
            getContext().startActivity(intent);
		}
		
	}

	/**
	 * 裁剪图片
	 * 
	 * @param data
	 */
	private void cropPic(Intent data) {
		// Only the first path in "select_result" is used. It is copied to a temp .jpg named with a
		// timestamp, so the crop screen works on a file in the app's temp folder. A failed copy
		// shows a toast and starts no crop.
		List<String> paths = data.getStringArrayListExtra("select_result");
		File tmpFile = new File(paths.get(0));
		String fileName = System.currentTimeMillis() + ".jpg";
		String path = BaseConfig.getTempPath(getActivity(), fileName);
		try {
			FileUtil.copyFile(tmpFile.getAbsolutePath(), path);
		} catch (IOException e) {
			e.printStackTrace();
			showToast("图片选择失败");
			return;
		}
		mTempUri = Uri.fromFile(new File(path));
		// A second timestamp name keeps the crop output apart from the copied source file.
		String cropPath = System.currentTimeMillis() + ".jpg";
		path = BaseConfig.getTempPath(getActivity(), cropPath);
		mTempCropUri = Uri.fromFile(new File(path));
		
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(mTempUri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 999999);
		intent.putExtra("aspectY", 999998);
		// The output is 80% of the display width on both sides; for example, a display 1080 px
		// wide gives 864 x 864.
		intent.putExtra("outputX", DensityUtil.getDisplayWidth(getActivity()) * 0.8);
		intent.putExtra("outputY", DensityUtil.getDisplayWidth(getActivity()) * 0.8);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, mTempCropUri);
		// Setting return-data to false together with EXTRA_OUTPUT asks the crop screen to write
		// the result to mTempCropUri instead of returning the bitmap in the intent.
		intent.putExtra("return-data", false);
		
		startActivityForResult(intent, 1);
		
	}
	
	/**
	 * Changes the limit that the next add tap checks. Attachments already listed stay, even if
	 * there are more of them than the new limit.
	 */
	public void setmMaxCount(int mMaxCount) {
		this.mMaxCount = mMaxCount;
	}
}
