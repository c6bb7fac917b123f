/*
 * Shows a list of image attachments and lets the user open them by tapping a row. onCreate reads
 * the mode, any initial attachments and an optional label from the fragment arguments.
 * onCreateView builds the layout and renders those attachments. addAttachments inflates one row
 * per attachment into mItemLayout and mirrors every added attachment into mLists, which getPhotos
 * hands back. Tapping a row opens a cached copy from the temp path, or downloads it there first.
 * After a download the user must tap again to open the file.
 */
package com.syderen.attendance.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmeria.attendance.R;
import com.selmeria.common.activity.ViewMultiPictureActivity;
import com.selmeria.common.config.BaseConfig;
import com.selmeria.common.entity.Attachment;
import com.selmeria.common.fragment.PhotoFragment;
import com.selmeria.common.helper.Downloader;
import com.selmeria.common.utils.LogUtils;
import com.selmeria.common.utils.Util;
import com.selmeria.utils.imageutil.ImageUtil;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.response.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoNewFragment extends PhotoFragment {

    /**
     * Log tag used when reporting the MIME type chosen in openFile.
     */
    private static final String TAG = PhotoNewFragment.class.getSimpleName();
    private LinearLayout mItemLayout;
    /**
     * Backing list returned by getPhotos; grows in addAttachments and shrinks when a row's delete
     * icon is clicked.
     */
    private List<Attachment> mLists;

    /**
     * Argument key for the mode; the value is ACTION_VIEW or ACTION_EDIT.
     */
    public static final String ACTION = "mode";
    public static final int ACTION_VIEW = 1; //PhotoFragment不实现任何添加附件的动作，仅选择附件进行_展示
    public static final int ACTION_EDIT = 2; //PhotoFragment将实现添加附件的动作_展示于列表

    /**
     * Mode read from the arguments; it falls back to ACTION_EDIT when there are no arguments or
     * the key is absent.
     */
    private int mAction;
    /**
     * Attachments passed in under "attachment_list"; onCreate guarantees it is non-null, possibly
     * empty.
     */
    private List<Attachment> mAttachmentOld;
    private LinearLayout layout_add;
    private TextView add_name_tv;
    /**
     * Optional label from the "name" argument, shown in add_name_tv only when non-empty.
     */
    private String addName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments only the mode default applies; mAttachmentOld is then created empty
        // below and addName stays null.
        Bundle args = getArguments();
        mLists = new ArrayList<Attachment>();
        if (args != null) {
            mAction = args.getInt(ACTION, ACTION_EDIT);
            mAttachmentOld = args.getParcelableArrayList("attachment_list");
            addName = args.getString("name");
        } else {
            mAction = ACTION_EDIT;
        }

        if (mAttachmentOld == null) {
            mAttachmentOld = new ArrayList<>();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo, container, false);
        add_name_tv = view.findViewById(R.id.add_name_tv);
        layout_add = view.findViewById(R.id.layout_add);
        // The add section starts hidden in both modes; initView only changes the visibility of
        // iv_add_attachment.
        layout_add.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(addName)) {
            add_name_tv.setText(addName);
            add_name_tv.setTextColor(getResources().getColor(R.color.text_color_black));
        }
        // Must run before addAttachments, because initView assigns mItemLayout and addAttachments
        // adds rows to it.
        initView(view);
        if (mAttachmentOld != null && mAttachmentOld.size() > 0) {
            addAttachments(mAttachmentOld);
        }
        return view;
    }

    private void initView(View view) {
        // In edit mode the add icon becomes visible and routes its clicks to this fragment's own
        // onClick.
        if (mAction == ACTION_VIEW) {
            view.findViewById(R.id.layout_add).setVisibility(View.GONE);
        } else {
            View iv = view.findViewById(R.id.iv_add_attachment);
            iv.setVisibility(View.VISIBLE);
            iv.setOnClickListener(this);
        }
        mItemLayout = (LinearLayout) view.findViewById(R.id.layout_item);
    }

    /**
     * 在图片后面加上文件名和文件大小的控件
     */
    @Override
    public void addAttachments(List<Attachment> lists) {
        // Every entry is added to mLists, nulls included, but only non-null entries get a row
        // below.
        mLists.addAll(lists);
        for (int i = 0; i < lists.size(); i++) {
            Attachment a = lists.get(i);
            if (a != null) {
                View item = View.inflate(getActivity(), R.layout.item_photo_attachment, null);
                ImageView image = (ImageView) item.findViewById(R.id.iv_image);
                TextView tvName = (TextView) item.findViewById(R.id.tv_name);
                TextView tvSize = (TextView) item.findViewById(R.id.tv_size);
                ImageView ivDelete = (ImageView) item.findViewById(R.id.iv_delete);

                tvName.setText(a.fileName);
                // A zero size hides the size text with INVISIBLE, so the row keeps its spacing.
                if (a.fileSize == 0) {
                    tvSize.setVisibility(View.INVISIBLE);
                } else {
                    tvSize.setText(a.formatSize());
                }
                if (a.isLocal()) {
                    ImageUtil.load(getContext(), image, Uri.parse(a.fileUrl), R.drawable.icon_attach_default);
                } else {
                    ImageUtil.load(getContext(), image, Uri.parse(a.fileUrl), R.drawable.icon_attach_default);
                }
                mItemLayout.addView(item);
                // The delete icon is hidden, yet it is still tagged and wired, so showing it is
                // enough to enable removal.
                ivDelete.setVisibility(View.GONE);
                ivDelete.setTag(a);
                ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tag set below tells the listener which attachment this icon belongs
                        // to, without keeping an index that could shift.
                        Attachment attachment = (Attachment) v.getTag();
                        mLists.remove(attachment);
                        // The view removal is posted to the current thread's looper, so it runs
                        // after this click callback returns rather than while the click is still
                        // being handled.
                        Handler handler = new Handler();
                        handler.post(new RemoveRunnable(v));
                    }
                });
                // The row carries its attachment as a tag so the shared click handler can find
                // what to open.
                item.setTag(a);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        downloadOrOpenAttachment((Attachment) v.getTag());
                    }
                });
            }
        }
        // Closes any wait dialog once rows are built, so callers can show one before adding
        // attachments.
        dismissDialog();
    }

    /**
     * Removes the parent of the clicked view from mItemLayout; this removes the whole row only
     * when the delete icon is a direct child of the inflated row root.
     */
    class RemoveRunnable implements Runnable {
        private View v;

        public RemoveRunnable(View v) {
            this.v = v;
        }

        @Override
        public void run() {
            mItemLayout.removeView((View) v.getParent());
        }
    }

    private void downloadOrOpenAttachment(Attachment tag) {
        // The cache location depends only on the file name, so attachments with the same fileName
        // map to the same local file.
        File file = new File(BaseConfig.getTempPath(getActivity(), tag.fileName));
        if (file.exists()) {
            openFile(file);
        } else {
            Downloader downloader = new Downloader(getActivity());
            // The download goes straight to the cache path; on success the file is not opened, and
            // a later tap takes the file.exists() branch.
            downloader.download(tag.fileUrl, file, new HttpListener<File>() {
                @Override
                public void onStart(AbstractRequest<File> request) {
                    super.onStart(request);
                    showToast(R.string.start_downloading);
                    showWaitDialog();
                }

                @Override
                public void onSuccess(File t, Response<File> response) {
                    super.onSuccess(t, response);
                    dismissDialog();
                    showToast(String.format(getString(R.string.format_download_done), t.getName()));
                }

                @Override
                public void onFailure(HttpException e, Response<File> response) {
                    super.onFailure(e, response);
                    dismissDialog();
                }

                @Override
                public void onCancel(File t, Response<File> response) {
                    super.onCancel(t, response);
                    dismissDialog();
                }
            });
        }
    }

    private void openFile(File file) {
        // Only all-lowercase or all-uppercase png/jpg/jpeg extensions count as images, so a name
        // such as "a.Jpg" takes the generic viewer branch.
        if (file.getName().endsWith("PNG") || file.getName().endsWith("png")
                || file.getName().endsWith("JPG") || file.getName().endsWith("jpg")
                || file.getName().endsWith("JPEG") || file.getName().endsWith("jpeg")) {
            ArrayList<Uri> uris = new ArrayList<>();
            uris.add(Uri.fromFile(file));
            uris.remove(Uri.EMPTY);
            Intent intent = new Intent(getActivity(), ViewMultiPictureActivity.class);
            intent.putExtra("uris", uris);
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            // Any failure, whether from the MIME lookup or from no activity being able to handle
            // the intent, ends in the unsupported-file toast.
            try {
                String mime = Util.getMIMEType(file);
                LogUtils.d(TAG, "mime type is " + mime);
                intent.setDataAndType(Uri.fromFile(file), mime);
                startActivity(intent);
            } catch (Exception e) {
                showToast(R.string.unsupported_file_or_not_exist);
                e.printStackTrace();
            }
        }
    }


    @Override
    public List<Attachment> getPhotos() {
        // Returns the live list itself, so later deletions show up in a list the caller already
        // holds.
        return mLists;
    }

    private boolean hideTitle;

    public void hideTitle(boolean b) {
        hideTitle = b;
    }
}
