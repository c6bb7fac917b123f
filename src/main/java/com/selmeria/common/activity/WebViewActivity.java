/*
 * Shows a web page inside the activity, using the title, url, id and is_read intent extras. When
 * IS_READ is true, loadWeb loads the URL and configures zoom, a wide viewport, JavaScript, no
 * caching, in-view link handling and a transparent background. Otherwise it passes id and url to
 * uploadReadTask and loads nothing itself. The back key steps through the WebView history before
 * it finishes the activity, and onDestroy tears down the WebView.
 */
package com.selmeria.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selmeria.common.R;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.utils.LogUtils;

/**
 * 内嵌显示页面
 * 
 */
public class WebViewActivity extends BaseNActivity {

	private static final String TAG = WebViewActivity.class.getSimpleName();
	public static final String TITLE = "title";
	public static final String BACK_TITLE = "back_title";
	public static final String URL = "url";
	public static final String IS_READ = "is_read";
	private WebView mWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		String title = intent.getStringExtra(TITLE);
		String backTitle = intent.getStringExtra(BACK_TITLE);
		String url = intent.getStringExtra(URL);
		String id = intent.getStringExtra("id");
		// Defaults to false, so callers that omit IS_READ take the uploadReadTask path.
		boolean isRead = intent.getBooleanExtra(IS_READ, false);
		LogUtils.d(TAG, "url=" + url);
		getTitleView().setTitle(title);
		if (!TextUtils.isEmpty(backTitle)) {
		}
		setPreTitle("");

		mWebView = (WebView) findViewById(R.id.web_content_view);
		if(isRead){
			loadWeb(url);
		}else{
			uploadReadTask(id,url);
		}
	}

	private void loadWeb(String url){
		mWebView.loadUrl(url);
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setSupportZoom(true);// 支持缩放
		webSettings.setBuiltInZoomControls(true);// 有缩放控件
		webSettings.setDisplayZoomControls(false);// 隐藏缩放控件
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);

		// 支持网站中执行js语言
		webSettings.setJavaScriptEnabled(true);

		// 不使用缓存
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		// Returning true after loadUrl keeps followed links inside this WebView instead of handing
		// them to another app.
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

		});

		// 使网页背景透明
		mWebView.setBackgroundColor(0);
		if (mWebView.getBackground() != null) {
			mWebView.getBackground().setAlpha(0);
		}
	}

	@Override
	protected int getContentViewId() {
		return R.layout.web_layout;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// With history available, the key is consumed by going back one page; otherwise the
		// activity finishes and the event still goes to super.onKeyDown.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mWebView.canGoBack()) {
				mWebView.goBack();
				return true;
			} else {
				WebViewActivity.this.finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Child views are detached before destroy, and the field is nulled afterwards, so the
		// WebView must not be used after this point.
		mWebView.removeAllViews();
		mWebView.destroy();
		mWebView = null;
		System.gc();
		super.onDestroy();
	}

	public void uploadReadTask(String id,String url){};

	@Override
	protected boolean isRegisterEventBus() {
		return false;
	}
}
