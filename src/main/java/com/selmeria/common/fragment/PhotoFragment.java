/*
 * Shows picture attachments as a vertical list of rows and, in edit mode, lets the user add more
 * from a gallery picker or the camera. Picked paths go to CompressTask, which writes compressed
 * copies to the temp directory in the background and hands the new Attachment entries to
 * addAttachments. addAttachments appends the entries to mLists and inflates one row per entry into
 * mItemLayout, then notifies onFileUpdateListener. Tapping a row opens a cached copy of the file
 * or downloads it, and a row's delete icon takes the entry out of mLists and the row out of the
 * layout. Results from the older Intent-based picker and crop screens come back through
 * onActivityResult, keyed by REQUEST_PHOTO, 2 and 1.
 */
package com.selmeria.common.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.selmeria.base.BaseApplication;
import com.selmeria.common.R;
import com.selmeria.common.activity.ViewMultiPictureActivity;
import com.selmeria.common.base.BaseFragment;
import com.selmeria.common.config.BaseConfig;
import com.selmeria.common.entity.Attachment;
import com.selmeria.common.helper.Downloader;
import com.selmeria.common.picker.MultiImageSelectorActivity;
import com.selmeria.common.utils.BitmapHelper;
import com.selmeria.common.utils.DensityUtil;
import com.selmeria.common.utils.FileUtil;
import com.selmeria.common.utils.LogUtils;
import com.selmeria.common.utils.Util;
import com.selmeria.selector.GlideEngine;
import com.selmeria.utils.imageutil.ImageUtil;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.response.Response;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PhotoFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "PhotoFragment";
    /**
     * Attachments currently listed; getPhotos returns this same list object, so callers see later
     * additions and deletions.
     */
    private List<Attachment> mLists;
    /**
     * Attachments passed in the arguments under "attachment_list"; onCreate makes sure it is never
     * null, and onCreateView renders them through addAttachments.
     */
    private List<Attachment> mAttachmentOld;
    /**
     * Request code for the multi-select picker; its result is compressed the same way as gallery
     * picks.
     */
    private static final int REQUEST_PHOTO = 200;
    public static final String ACTION = "mode";
    /**
     * In view mode the add control is hidden and each row's delete icon is made invisible.
     */
    public static final int ACTION_VIEW = 1;
    public static final int ACTION_EDIT = 2;

    private int mAction;
    private LinearLayout mItemLayout;
    /**
     * Temp copy of the picked photo that is handed to the crop screen as its input.
     */
    private Uri mTempUri;
    /**
     * File the crop screen writes to; onActivityResult reads it back when request code 1 returns,
     * so cropPic must have run first.
     */
    private Uri mTempCropUri;
    /**
     * Upper bound on listed attachments; the gallery limit is what is left, e.g. 9 with 4 listed
     * lets the user pick 5.
     */
    private int mMaxCount = 9;

    private TextView add_name_tv;
    private String addName;
    private Boolean enableSingleCamera = false;//是否启动单独的照相机  只能拍照

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle arg = getArguments();
        mLists = new ArrayList<>();
        if (arg != null) {
            // A missing mode key falls back to edit mode, the same as having no arguments at all.
            mAction = arg.getInt(ACTION, ACTION_EDIT);
            mAttachmentOld = arg.getParcelableArrayList("attachment_list");
            addName = arg.getString("name");
            // Bundle.getBoolean returns false when the key is absent, so the gallery picker is the
            // default.
            enableSingleCamera = arg.getBoolean("ENABLE_SINGLE_CAMERA");
        } else {
            mAction = ACTION_EDIT;
        }
        if (mAttachmentOld == null) {
            mAttachmentOld = new ArrayList<>();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup c, Bundle i) {
        View root = inflater.inflate(R.layout.fragment_photo, c, false);
        add_name_tv = (TextView) root.findViewById(R.id.add_name_tv);
        // The label keeps its layout text unless a name was passed in the arguments.
        if (!TextUtils.isEmpty(addName)) {
            add_name_tv.setText(addName);
            add_name_tv.setTextColor(getResources().getColor(R.color.text_color_black));
        }
        initView(root);
        // Passed-in attachments take the same path as new picks, so they join mLists and get
        // working delete and open handlers.
        if (mAttachmentOld != null && mAttachmentOld.size() > 0) {
            addAttachments(mAttachmentOld);
        }
        return root;
    }

    private void initView(View root) {
        // View mode hides the whole add container; edit mode shows the add icon and routes its
        // clicks to onClick.
        if (mAction == ACTION_VIEW) {
            View addContainer = root.findViewById(R.id.layout_add);
            addContainer.setVisibility(View.GONE);
        } else {
            View add = root.findViewById(R.id.iv_add_attachment);
            add.setVisibility(View.VISIBLE);
            add.setOnClickListener(this);
        }
        // Rows are added to this layout, so it must be found before addAttachments runs.
        mItemLayout = (LinearLayout) root.findViewById(R.id.layout_item);
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.iv_add_attachment) {
            // The check uses the current count, e.g. with mMaxCount 9 and 9 rows listed, a tap
            // only shows the limit toast.
            if (mLists.size() >= mMaxCount) {
                showToast(getString(R.string.toast_max_attachment_num, String.valueOf(mMaxCount)));
            } else {
                if (enableSingleCamera) {
                    openCamera();
                } else {
                    gotoSelectPic();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than OK is dropped here, whatever the request code.
        if (resultCode != android.app.Activity.RESULT_OK) {
            LogUtils.d(TAG, "User cancel select photo");
            return;
        }
        if (requestCode == REQUEST_PHOTO) {
            // "select_result" carries the chosen file paths from MultiImageSelectorActivity.
            List<String> paths = data.getStringArrayListExtra("select_result");
            if (paths == null || paths.size() < 0) {
                return;
            }
            new CompressTask(paths).execute();
        } else if (requestCode == 2) {
            // single picture picked, go on to cropping
            cropPic(data);
        } else if (requestCode == 1) {
            // cropping finished
            List<Attachment> attachmentList = new ArrayList<>();
            // Builds a single attachment from the crop output at mTempCropUri; its size is read
            // from disk at this point.
            Attachment attachment = new Attachment();
            File targetFile = new File(mTempCropUri.getPath());
            attachment.fileName = targetFile.getName();
            attachment.fileUrl = Uri.fromFile(targetFile).toString();
            attachment.fileSize = targetFile.length();
            attachment.key = attachment.genKey();
            attachmentList.add(attachment);
            addAttachments(attachmentList);
        }
    }

    /***
     * 清空附件
     */
    public void clearView() {
        // Empties the list and the rows together so they stay in step; the update listener is not
        // called here.
        mLists.clear();
        mItemLayout.removeAllViews();
    }

    /**
     * Appends the whole list to mLists first, then builds a row for each non-null entry; the
     * listener is told once after the loop, and the wait dialog shown by CompressTask is dismissed
     * at the end.
     */
    public void addAttachments(List<Attachment> attachmentList) {
        mLists.addAll(attachmentList);
        for (int i = 0; i < attachmentList.size(); ++i) {
            Attachment entry = attachmentList.get(i);
            if (entry == null) {
                continue;
            }
            View itemView = View.inflate(getActivity(), R.layout.item_photo_attachment, null);
            ImageView imageView = (ImageView) itemView.findViewById(R.id.iv_image);
            TextView tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            TextView tv_size = (TextView) itemView.findViewById(R.id.tv_size);
            ImageView delete = (ImageView) itemView.findViewById(R.id.iv_delete);

            tv_name.setText(entry.fileName);
            // A size of 0 hides the size text but keeps its space in the row, because the view is
            // INVISIBLE rather than GONE.
            if (entry.fileSize == 0) {
                tv_size.setVisibility(View.INVISIBLE);
            } else {
                tv_size.setText(entry.formatSize());
            }
            if (entry.isLocal()) {
                ImageUtil.load(getContext(), imageView, Uri.parse(entry.fileUrl), R.drawable.icon_attach_default);
            } else {
                ImageUtil.load(getContext(), imageView, Uri.parse(entry.fileUrl), R.drawable.icon_attach_default);
            }
            mItemLayout.addView(itemView);
            // The delete icon still gets its click listener in view mode; it is only made
            // invisible.
            if (mAction == ACTION_VIEW) {
                delete.setVisibility(View.INVISIBLE);
            } else {
                delete.setVisibility(View.VISIBLE);
            }
            // The entry rides on the view as its tag, so the handlers find their attachment
            // without an index that would shift after deletions.
            delete.setTag(entry);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Attachment tag = (Attachment) v.getTag();
                    // mLists.remove drops the first element equal to the tag, so removal follows
                    // Attachment's equals.
                    mLists.remove(tag);
                    // The row removal is posted to a Handler, so it runs after this click callback
                    // has returned.
                    Handler handler = new Handler();
                    handler.post(new RemoveRunnable(v));
                    // The listener runs before the row leaves the layout, but mLists has already
                    // been updated.
                    if (onFileUpdateListener != null) {
                        onFileUpdateListener.update();
                    }
                }
            });
            itemView.setTag(entry);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Attachment entry = (Attachment) v.getTag();
                    downloadOrOpenAttachment(entry);
                }
            });
        }
        if (onFileUpdateListener != null) {
            onFileUpdateListener.update();
        }
        dismissDialog();
    }

    /**
     * Takes the delete icon's parent out of mItemLayout, which relies on iv_delete sitting
     * directly inside the row's root view.
     */
    class RemoveRunnable implements Runnable {
        private View view;

        public RemoveRunnable(View v) {
            this.view = v;
        }

        @Override
        public void run() {
            mItemLayout.removeView((View) view.getParent());
        }
    }

    private void downloadOrOpenAttachment(final Attachment entry) {
        // The cached copy is found by file name alone, so two attachments with the same name share
        // one local file.
        File localPath = new File(BaseConfig.getTempPath(getActivity(), entry.fileName));
        File file = new File(localPath.getAbsolutePath());
        // A cached file opens at once; otherwise it is only downloaded, and a later tap on the row
        // opens it.
        if (file.exists()) {
            openFile(file);
        } else {
            Downloader downloader = new Downloader(getActivity());
            downloader.download(entry.fileUrl, localPath, new HttpListener<File>() {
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
                    // The fragment may have been detached by the time the download finishes, so
                    // the toast needs a context and a file.
                    if (getContext() != null && data != null) {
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
    }

    /***
     * 文件打开
     */
    private void openFile(File file) {
        // The extension test is case-sensitive and only matches all-lower or all-upper forms, e.g.
        // "a.jpg" opens in the picture viewer but "a.Jpg" goes to the generic viewer.
        if (file.getName().endsWith("PNG") || file.getName().endsWith("png") || file.getName().endsWith("JPG") || file.getName().endsWith("jpg") || file.getName().endsWith("JPEG") || file.getName().endsWith("jpeg")) {
            ArrayList<Uri> fileUrls = new ArrayList<>();
            fileUrls.add(Uri.fromFile(file));
            fileUrls.remove(Uri.EMPTY);
            Intent intent = new Intent(getActivity(), ViewMultiPictureActivity.class);
            intent.putExtra("uris", fileUrls);
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            // Other files are passed as a FileProvider content URI with a read grant so the
            // receiving app can open them; the provider authority must match
            // BASE_APPLICATION_PROVIDER_ID.
            String type = Util.getMIMEType(file);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri;
            uri = FileProvider.getUriForFile(getContext(), BaseApplication.BASE_APPLICATION_PROVIDER_ID, file);
            intent.setDataAndType(uri, type);
            getContext().startActivity(intent);
        }
    }

    /**
     * Opens the picker with request code 2, so the chosen picture goes on to cropPic rather than
     * straight to compression.
     */
    private void gotoOnePicSelect() {
        Intent intent = new Intent(getActivity(), MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", true);
        intent.putExtra("select_count_mode", 0);
        intent.putExtra("isHide", true);
        startActivityForResult(intent, 2);
    }

    /**
     * Same picker options as gotoOnePicSelect, but request code REQUEST_PHOTO sends the result to
     * CompressTask without cropping.
     */
    private void gotoOnePicNSelect() {
        Intent intent = new Intent(getActivity(), MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", true);
        intent.putExtra("select_count_mode", 0);
        intent.putExtra("isHide", true);
        startActivityForResult(intent, REQUEST_PHOTO);
    }

    /**
     * Multi-select gallery with a camera entry, capped at the free slots, so picks cannot push the
     * total past mMaxCount.
     */
    private void gotoSelectPic() {
        PictureSelector.create(getActivity())
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .isDisplayCamera(true)
                .setMaxSelectNum(mMaxCount - mLists.size())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        List<String> paths = new ArrayList<>();
                        // getRealPath gives a file-system path, which is what CompressTask
                        // decodes.
                        for (LocalMedia localMedia : result) {
                            paths.add(localMedia.getRealPath());
                        }
                        if (paths.size() < 0) {
                            return;
                        }
                        new CompressTask(paths).execute();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }


    /**
     * Camera-only capture; the shot takes the same compression path as gallery picks.
     */
    private void openCamera() {
        PictureSelector.create(getActivity())
                .openCamera(SelectMimeType.ofImage())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        List<String> paths = new ArrayList<>();
                        for (LocalMedia localMedia : result) {
                            paths.add(localMedia.getRealPath());
                        }
                        if (paths.size() < 0) {
                            return;
                        }
                        new CompressTask(paths).execute();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Copies the first picked file into the temp directory under a timestamp name, then asks the
     * system crop screen to write its output to mTempCropUri; the result comes back with request
     * code 1.
     */
    private void cropPic(Intent data) {
        final ArrayList<String> paths = data.getStringArrayListExtra("select_result");
        // Only the first path is used, so the picker result must hold at least one path.
        File selectPhotoFile = new File(paths.get(0));
        String tempFileName = System.currentTimeMillis() + ".jpg";
        String tempFilePath = BaseConfig.getTempPath(getActivity(), tempFileName);
        try {
            FileUtil.copyFile(selectPhotoFile.getAbsolutePath(), tempFilePath);
        } catch (IOException e) {
            e.printStackTrace();
            // A failed copy stops here, before either temp URI is set or the crop screen is
            // started.
            showToast("图片选择失败");
            return;
        }
        mTempUri = Uri.fromFile(new File(tempFilePath));

        String cropPicName = System.currentTimeMillis() + ".jpg";
        String cropPicPath = BaseConfig.getTempPath(getActivity(), cropPicName);
        mTempCropUri = Uri.fromFile(new File(cropPicPath));

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(mTempUri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 999999);
        intent.putExtra("aspectY", 999998);
        // outputX,outputY 是剪裁图片的宽高
        double size = DensityUtil.getDisplayWidth(getActivity()) * 0.8;
        // size is 80% of the display width, e.g. 1080 px gives 864.0; it is used for both outputX
        // and outputY, so the crop output is square and passed as a double.
        intent.putExtra("outputX", size);
        intent.putExtra("outputY", size);
        intent.putExtra("output", mTempCropUri);
        // The cropped image is read back from the output file, not from the result Intent.
        intent.putExtra("return-data", false);
        startActivityForResult(intent, 1);
    }
    /***
     * 附件列表, 编辑/浏览界面初始化时使用
     */
    public void setList(List<Attachment> list) {
        // Replaces the list contents only; no rows are built or removed, since addAttachments
        // alone inflates rows.
        if (mLists != null) {
            mLists.clear();
            mLists.addAll(list);
        } else {
            mLists = new ArrayList<>();
            mLists.addAll(list);
        }
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<Attachment> getPhotos() {
        return mLists;
    }

    /**
     * Decodes and compresses each path off the main thread and writes the result to the temp
     * directory. The attachments are then added on the main thread, unless the fragment has left its
     * activity meanwhile. Paths that fail to decode are skipped, so the result may be shorter than
     * paths.
     */
    private class CompressTask extends AsyncTask<Void, Void, List<Attachment>> {
        List<String> paths;

        @Override
        protected void onPreExecute() {
            // The wait dialog opened here is closed by addAttachments, or by onPostExecute when
            // the fragment has been detached.
            showWaitDialog();
        }

        public CompressTask(List<String> paths) {
            this.paths = paths;
        }

        @Override
        protected List<Attachment> doInBackground(Void... params) {
            List<Attachment> attachments = new ArrayList<>();
            for (String picPath : paths) {
                Bitmap bitmap = BitmapHelper.compressBitmap(picPath);
                if (bitmap == null) {
                    LogUtils.e(TAG, "compressBitmapBySize error, bitmap was null");
                    continue;
                }
                String tilte = new File(picPath).getName();
                // Long names keep their last 30 characters so the extension survives, e.g. a
                // 40-character name keeps characters 10 to 39.
                if (tilte.length() > 30) {
                    tilte = tilte.substring(tilte.length() - 30);
                }
                // The millisecond prefix keeps repeated picks of the same file from sharing a temp
                // name.
                String tempFileName = System.currentTimeMillis() + tilte;
                // The application context, because the fragment may have left its activity by now.
                File tempFile = new File(BaseConfig.getTempPath(BaseApplication.getInstance(), tempFileName));
                // The bitmap is written before it is recycled, and the file length is read only
                // after the write.
                BitmapHelper.compressBitmapToFile(bitmap, tempFile);

                // Recycling frees the decoded pixels right away, since the bitmap is not used
                // after the file is written.
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }

                Attachment entry = new Attachment();
                entry.fileName = tempFile.getName();
                entry.fileUrl = Uri.fromFile(tempFile).toString();
                entry.fileSize = tempFile.length();
                entry.key = entry.genKey();
                attachments.add(entry);
            }
            return attachments;
        }

        @Override
        protected void onPostExecute(List<Attachment> result) {
            // A fragment that left its activity while compressing has no layout to add rows to.
            if (isAdded()) {
                addAttachments(result);
            } else {
                dismissDialog();
            }
        }
    }

    /**
     * Called after each addAttachments batch and after each deletion; the field is package-private
     * and set through setOnFileUpdate.
     */
    OnFileUpdateListener onFileUpdateListener;

    public interface OnFileUpdateListener {
        void update();
    }

    public interface OnUploadSuccess {
        void onUploadSuccess();
    }

    public void setOnFileUpdate(OnFileUpdateListener listener) {
        onFileUpdateListener = listener;
    }

    /**
     * Takes effect on the next add tap and picker launch; rows already over a lowered limit stay
     * in place.
     */
    public void setmMaxCount(int count) {
        mMaxCount = count;
    }
}
