/*
 * Shows one group file passed as the "data" extra and drives its download through the shared
 * DownManager. The button either pauses or starts the download depending on the current state. The
 * screen registers as an observer and redraws whenever a change for its own url arrives.
 */
package com.sk.weichat.ui.mucfile;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sk.weichat.R;
import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.ui.mucfile.bean.DownBean;
import com.sk.weichat.ui.mucfile.bean.MucFileBean;

/**
 * 一个文件的详情：图标、名称、大小，可下载（下载中可暂停），下载完成后显示保存位置。
 * extra "data" 是 MucFileBean。
 */
public class MucFileDetails extends BaseActivity implements DownManager.DownLoadObserver {

    private MucFileBean mData;
    private TextView mTvState;
    private Button mBtnDown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_muc_file_details);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        findViewById(R.id.iv_title_left).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title_center)).setText("文件详情");

        // The extra must be present; every later line dereferences mData.
        mData = (MucFileBean) getIntent().getSerializableExtra("data");
        ImageView icon = findViewById(R.id.item_file_inco);
        // Type 0 means unset, so the type is derived from the file name's suffix instead.
        XfileUtils.setFileInco(mData.getType() != 0 ? mData.getType() : XfileUtils.getFileTypeBySuffix(mData.getName()), icon);
        ((TextView) findViewById(R.id.item_file_name)).setText(mData.getName());
        ((TextView) findViewById(R.id.item_file_size)).setText(XfileUtils.fromatSize(mData.getSize()));
        mTvState = findViewById(R.id.tv_state);
        mBtnDown = findViewById(R.id.btn_download);
        // State 1 pauses. States 0, 2 and 3 start or resume the download, and 5 does nothing.
        mBtnDown.setOnClickListener(v -> {
            DownBean bean = DownManager.instance().getDownloadState(mData);
            if (bean.state == 1) {
                DownManager.instance().pause(mData);
            } else if (bean.state != 5) {
                DownManager.instance().download(mData);
            }
        });
        // Registers first, then draws the current state, so a change arriving in between is still
        // shown.
        DownManager.instance().addObserver(this);
        show(DownManager.instance().getDownloadState(mData));
    }

    @Override
    protected void onDestroy() {
        // Unregistering here prevents the singleton from holding and calling a destroyed screen.
        DownManager.instance().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public void onDownLoadInfoChange(DownBean info) {
        // Observers receive every file's changes, so only beans with this file's url are drawn.
        if (mData.getUrl() != null && mData.getUrl().equals(info.url)) {
            show(info);
        }
    }

    private void show(DownBean bean) {
        // Cases follow DownBean's states; 0 and any other value show the download button with the
        // file size.
        switch (bean.state) {
            case 1:
                mBtnDown.setText("暂停");
                mTvState.setText("正在下载 " + XfileUtils.getProgress(bean.cur, bean.max) + "%");
                break;
            case 2:
                mBtnDown.setText("继续下载");
                mTvState.setText("已暂停");
                break;
            case 3:
                mBtnDown.setText("重新下载");
                mTvState.setText("下载失败");
                break;
            case 5:
                mBtnDown.setText("已下载");
                mTvState.setText("已保存到 " + DownManager.getFile(mData).getAbsolutePath());
                break;
            default:
                mBtnDown.setText("下载 (" + XfileUtils.fromatSize(mData.getSize()) + ")");
                mTvState.setText("");
                break;
        }
    }
}
