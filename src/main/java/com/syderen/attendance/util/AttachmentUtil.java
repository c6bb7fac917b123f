/*
 * Renders attachments as tappable rows in a LinearLayout. On a tap it opens the attachment from a
 * temp-directory copy, or downloads the file there first. Images open in the app's multi-picture
 * viewer, and other files go to whichever app handles ACTION_VIEW for their MIME type. Download
 * feedback goes through four protected hooks that do nothing in this class, so a subclass must
 * override them to show any dialog or toast.
 */
package com.syderen.attendance.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmeria.attendance.R;
import com.selmeria.common.activity.ViewMultiPictureActivity;
import com.selmeria.common.config.BaseConfig;
import com.selmeria.common.entity.Attachment;
import com.selmeria.common.helper.Downloader;
import com.selmeria.common.utils.Util;
import com.selmeria.utils.imageutil.ImageUtil;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.response.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AttachmentUtil {
    /**
     * Shared instance, created on the first getInstance call.
     */
    static AttachmentUtil instance;

    public static AttachmentUtil getInstance() {
        if (instance == null) {
            instance = new AttachmentUtil();
        }
        return instance;
    }

    /**
     * Appends one row per non-null attachment without clearing the layout first, so calling this
     * twice shows each attachment twice. A null list adds nothing.
     */
    public void addAttachments(final Activity activity, LinearLayout layout, List<Attachment> attachments) {
        if (attachments == null) {
            return;
        }
        for (int i = 0; i < attachments.size(); i++) {
            Attachment bean = attachments.get(i);
            if (bean == null) {
                continue;
            }
            View view = View.inflate(activity, R.layout.item_photo_attachment, null);
            ImageView ivImage = (ImageView) view.findViewById(R.id.iv_image);
            TextView tvName = (TextView) view.findViewById(R.id.tv_name);
            TextView tvSize = (TextView) view.findViewById(R.id.tv_size);
            ImageView ivDelete = (ImageView) view.findViewById(R.id.iv_delete);

            tvName.setText(bean.fileName);
            // A size of zero hides the text with INVISIBLE rather than GONE, so the row keeps its
            // layout.
            if (bean.fileSize == 0) {
                tvSize.setVisibility(View.INVISIBLE);
            } else {
                tvSize.setText(bean.formatSize());
            }
            if (bean.isLocal()) {
                ImageUtil.load(activity, ivImage,
                        Uri.parse(bean.fileUrl), R.drawable.icon_attach_default);
            } else {
                ImageUtil.load(activity, ivImage,
                        Uri.parse(bean.fileUrl), R.drawable.icon_attach_default);
            }
            layout.addView(view);
            // The delete icon stays hidden, leaving these rows view-only.
            ivDelete.setVisibility(View.INVISIBLE);
            // The attachment is stored as the view's tag, and the click handler reads it back from
            // the clicked view rather than from the loop variable.
            view.setTag(bean);
            view.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    Attachment bean = (Attachment) v.getTag();
                    downloadOrOpenAttachment(activity, bean);
                }
            });
        }
    }

    /**
     * The cache path uses only the attachment's base file name, so any existing file with that
     * name is opened without downloading. A successful download shows a toast but does not open
     * the file; a later tap finds it on disk and opens it.
     */
    private void downloadOrOpenAttachment(Activity activity, Attachment bean) {
        File file = new File(BaseConfig.getTempPath(activity, localFileName(bean.fileName)));
        if (file.exists()) {
            openFile(activity, file);
        } else {
            Downloader downloader = new Downloader(activity);
            downloader.download(bean.fileUrl, file, new HttpListener<File>() {
                @Override
                public void onStart(AbstractRequest<File> request) {
                    super.onStart(request);
                    showToast(R.string.start_downloading);
                    showWaitDialog();
                }

                @Override
                public void onSuccess(File file, Response<File> response) {
                    super.onSuccess(file, response);
                    dismissDialog();
                    showToast(String.format(activity.getString(R.string.format_download_done),
                            file.getName()));
                }

                @Override
                public void onFailure(HttpException e, Response<File> response) {
                    super.onFailure(e, response);
                    dismissDialog();
                }

                @Override
                public void onCancel(File file, Response<File> response) {
                    super.onCancel(file, response);
                    dismissDialog();
                }
            });

        }
    }

    /**
     * Drops any directory part, e.g. "docs/report.pdf" gives "report.pdf"; null stays null.
     */
    private static String localFileName(String fileName) {
        if (fileName == null) {
            return null;
        }
        return new File(fileName).getName();
    }

    protected void showWaitDialog() {
    }

    protected void dismissDialog() {
    }

    protected void showToast(int resId) {
    }

    protected void showToast(String msg) {
    }

    private void openFile(Activity activity, File file) {
        // The suffix test matches only all-lower or all-upper extensions, so "photo.Png" takes the
        // ACTION_VIEW branch.
        if (file.getName().endsWith("PNG") || file.getName().endsWith("png")
                || file.getName().endsWith("JPG") || file.getName().endsWith("jpg")
                || file.getName().endsWith("JPEG") || file.getName().endsWith("jpeg")) {
            ArrayList<Uri> uris = new ArrayList<>();
            uris.add(Uri.fromFile(file));
            uris.remove(Uri.EMPTY);
            Intent i = new Intent(activity, ViewMultiPictureActivity.class);
            i.putExtra("uris", uris);
            activity.startActivity(i);
        } else {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            // Any exception from the MIME lookup or startActivity, such as no app handling the
            // type, is caught and reported only through the toast hook.
            try {
                String type = Util.getMIMEType(file);
                intent.setDataAndType(Uri.fromFile(file), type);
                activity.startActivity(intent);
            } catch (Exception e) {
                //不支持打开的类型或文件不存在
                showToast(R.string.unsupported_file_or_not_exist);
                e.printStackTrace();
            }
        }
    }
}
