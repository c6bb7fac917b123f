/*
 * Lists a meeting's attached files and opens a preview when a row is tapped. initView builds a
 * ListView whose adapter is bound to listData, and updateData later refills that list and swaps
 * the empty label for the list. Each row shows the file name plus either a thumbnail loaded from
 * the file URL or a static icon chosen by file type. A separate path looks for a cached copy in
 * the temp directory, downloads it under a wait dialog if absent, and opens image files in a
 * picture viewer and other files through an ACTION_VIEW intent.
 */
package com.syderen.meetting;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syderen.contacts.bean.MeettingFileBean;
import com.selmeria.base.BaseFragment;
import com.selmeria.common.activity.ViewMultiPictureActivity;
import com.selmeria.common.base.ReuseAdapter;
import com.selmeria.common.base.ViewHolder;
import com.selmeria.common.config.BaseConfig;
import com.selmeria.common.helper.Downloader;
import com.selmeria.common.utils.Util;
import com.selmeria.common.widget.WaitDialog;
import com.selmeria.utils.imageutil.ImageUtil;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.response.Response;
import com.sk.weichat.R;
import com.sk.weichat.ui.mucfile.XfileUtils;
import com.sk.weichat.ui.tool.WebViewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 参会材料
 */

@Deprecated
public class MeettingMaterialsFragment extends BaseFragment {
    TextView tv_empty;
    ListView lv_listview;
    /**
     * The adapter keeps this list instance, so updateData changes it in place; assigning a new
     * list here would leave the adapter showing the old one.
     */
    List<MeettingFileBean> listData = new ArrayList<>();
    ReuseAdapter reuseAdapter;
    private WaitDialog mWaitDialog;

    @Override
    public int getLayoutId() {
        return R.layout.gwy_fragment_metting_materials;
    }

    @Override
    public void initView(View view) {
        tv_empty = view.findViewById(R.id.tv_empty);
        lv_listview = view.findViewById(R.id.lv_listview);
        // convert runs on every bind, so the click listener is set again each time and a recycled
        // row always opens the item it currently shows.
        reuseAdapter = new ReuseAdapter<MeettingFileBean>(getActivity(), R.layout.gwy_item_meetting_file, listData) {
            @Override
            public void convert(int i, final MeettingFileBean msg, ViewHolder holder) {
                ImageView item_file_inco = holder.getView(R.id.item_file_inco);
                TextView item_file_name = holder.getView(R.id.item_file_name);
                holder.getView(R.id.layout_item_file).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClick(msg);
                    }
                });
                item_file_name.setText(msg.getName());
                // A type code of 1 loads the URL itself into the icon with a placeholder drawable;
                // any other code gets a fixed icon from XfileUtils.setFileInco.
                int fileType = XfileUtils.getFileTypeBySuffix(msg.getUrl());
                if (fileType == 1) {
                    ImageUtil.load(getActivity(), item_file_inco, msg.getUrl(), R.drawable.ic_muc_flie_type_what);
                } else {
                    XfileUtils.setFileInco(fileType, item_file_inco);
                }
            }
        };
        lv_listview.setAdapter(reuseAdapter);
    }

    public void updateData(List<MeettingFileBean> fileList) {
        // A null or empty list returns before any change, so the previous rows and the empty-label
        // state stay as they were; this method cannot clear the list.
        if (fileList == null || fileList.size() == 0) {
            return;
        }
        // tv_empty, lv_listview and reuseAdapter are set in initView, so updateData must run after
        // initView.
        tv_empty.setVisibility(View.GONE);
        lv_listview.setVisibility(View.VISIBLE);
        listData.clear();
        listData.addAll(fileList);
        reuseAdapter.notifyDataSetChanged();
    }

    private void onItemClick(MeettingFileBean item) {
        WebViewActivity.startFilePreView(getActivity(), item.getUrl(), item.getName());
    }

    private void downloadOrOpenAttachment(String url, String fileName) {
        // The cache path depends only on fileName, so two attachments with the same name share one
        // temp file, and the second is opened without being downloaded.
        File file = new File(BaseConfig.getTempPath(getActivity(), fileName));
        if (file.exists()) {
            openFile(file);
            return;
        }
        // On success the listener only closes the dialog and shows a toast; opening the downloaded
        // file is left to a later call that finds it in the cache.
        new Downloader(getActivity()).download(url, file, new HttpListener<File>() {
            @Override
            public void onStart(AbstractRequest<File> request) {
                super.onStart(request);
                showToast("开始下载");
                showWaitDialog();
            }

            @Override
            public void onSuccess(File file, Response<File> response) {
                super.onSuccess(file, response);
                dismissDialog();
                showToast(String.format(getString(R.string.format_download_done), file.getName()));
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

    private void openFile(File file) {
        // The suffix check matches only these exact spellings, so "photo.png" goes to the picture
        // viewer while "photo.Png" falls to the ACTION_VIEW branch.
        if (file.getName().endsWith("PNG")
                || file.getName().endsWith("png")
                || file.getName().endsWith("JPG")
                || file.getName().endsWith("jpg")
                || file.getName().endsWith("JPEG")
                || file.getName().endsWith("jpeg")) {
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
            // 设置intent的data和Type属性。
            try {
                // The try covers both the MIME lookup and startActivity, so an error in either,
                // such as no app handling the type, ends in the toast rather than a crash.
                String type = Util.getMIMEType(file);
                intent.setDataAndType(Uri.fromFile(file), type);
                // 跳转
                startActivity(intent);
            } catch (Exception e) {
                showToast("不支持的文件类型或文件已丢失");
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showWaitDialog() {
        // With no attached activity there is no context for the dialog, so the call does nothing.
        if (getActivity() == null) {
            return;
        }
        // The dialog is reused; if it is already showing it is dismissed and shown again, so
        // repeated calls never stack dialogs.
        if (mWaitDialog == null) {
            mWaitDialog = new WaitDialog(getActivity());
        } else if (mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
        mWaitDialog.show();
    }

    /**
     * 取消进度对话框
     */
    @Override
    public void dismissDialog() {
        if (mWaitDialog != null) {
            mWaitDialog.dismiss();
            // Clearing the reference makes the next showWaitDialog build a new dialog for the
            // current activity.
            mWaitDialog = null;
        }
    }
}
