/*
 * Opens a url in an in-app WebView with JavaScript on. The title comes from the "title" extra, or,
 * when that is empty, from the page's own title once it loads. Two static starters build the
 * Intent; startFilePreView also sets the title.
 */
package com.sk.weichat.ui.tool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.sk.weichat.R;
import com.sk.weichat.ui.base.BaseActivity;

/**
 * 应用内网页：打开 extra "url" 的页面，标题取 extra "title"（没有时用网页标题）。
 * 文件预览也在这里打开文件的地址。
 */
public class WebViewActivity extends BaseActivity {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";

    /** 打开一个网页 */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        // Starting an activity from a non-Activity context, such as the application, requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** 预览一个文件（office、pdf、图片等的地址），标题是 title */
    public static void startFilePreView(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        // Same flag rule as start().
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_web_view);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        findViewById(R.id.iv_title_left).setOnClickListener(v -> finish());
        TextView title = findViewById(R.id.tv_title_center);
        String titleText = getIntent().getStringExtra(EXTRA_TITLE);
        // May be null here; the page title fills it in later.
        title.setText(titleText);

        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The page title only replaces an empty extra title, never one that was passed in.
                if (TextUtils.isEmpty(titleText) && !TextUtils.isEmpty(view.getTitle())) {
                    title.setText(view.getTitle());
                }
            }
        });
        String url = getIntent().getStringExtra(EXTRA_URL);
        // With no url the page stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }
}
