/*
 * Hosts a local HTML page in a JsBridge WebView and hands it the signed-in user's context. Callers
 * start it through showWebViewByData with a title, a route and a params JSON string carried as
 * intent extras. onCreate sets up the views, the WebView settings and the bridge handlers.
 * initData then packs the user, organisation, route, token, base URL and params into mobileProps
 * and loads the asset page. The page reads mobileProps through fromMobile, opens further instances
 * through jumpTo, and steps back or closes through goBack, while file uploads go from the chrome
 * client to the system document picker and back through onActivityResult.
 */
package com.selmeria.entry.work;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.selmeria.base.BaseApplication;
import com.selmeria.bean.LoginInfoBean;
import com.selmeria.bean.OrgInfoBean;
import com.selmeria.bean.UserInfoBean;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.utils.LogX;
import com.sk.weichat.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkWebActivity extends BaseNActivity {

    /**
     * Intent extra keys that initData reads back: the toolbar title, the route passed to the page
     * and the params JSON text.
     */
    public static final String WEB_VIEW_TITLE = "WEB_VIEW_TITLE";
    public static final String WEB_VIEW_ROUTER = "WEB_VIEW_ROUTER";
    public static final String WEB_VIEW_PARAMS = "WEB_VIEW_PARAMS";
    BridgeWebView mWebview;
    TextView tv_title, tv_back;
    /**
     * Built once in initData and returned whole to every fromMobile call; a key whose put failed
     * stays absent.
     */
    JSONObject mobileProps = new JSONObject();

    /**
     * Uses /construction/detail as the route, the same default that jumpTo falls back to when the
     * page gives none.
     */
    public static void showWebViewByData(Activity context, String title, String params) {
        showWebViewByData(context, title, "/construction/detail", params);
    }

    /**
     * Each call starts a new instance on top of the caller, so pages opened through jumpTo stack
     * as separate activities.
     */
    public static void showWebViewByData(Activity context, String title, String router, String params) {
        Intent intent = new Intent(context, WorkWebActivity.class);
        intent.putExtra(WEB_VIEW_TITLE, title);
        intent.putExtra(WEB_VIEW_ROUTER, router);
        intent.putExtra(WEB_VIEW_PARAMS, params);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must run first: it finds mWebview and registers the bridge handlers, and initData
        // then loads the page that calls them.
        init();
        initData();
    }

    private void init() {
        mWebview = (BridgeWebView) findViewById(R.id.webview);
        tv_title = (TextView) findViewById(io.realm.react.R.id.tv_title);
        tv_back = (TextView) findViewById(com.selmeria.entry.gwy.R.id.tv_back);
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        // Settings and clients are applied before the handlers are registered and before any URL
        // is loaded.
        initWebView();
        jsBridgeInit();
        // Tapping the title opens the document picker; with no WebView callback pending,
        // onActivityResult has nothing to deliver the result to.
        tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickFile();
            }
        });
    }

    private void initData() {
        Intent intent = getIntent();
        // Without an intent there is nothing to load, so the activity closes.
        if (intent != null) {
            final String title = intent.getStringExtra(WEB_VIEW_TITLE);
            final String router = intent.getStringExtra(WEB_VIEW_ROUTER);
            final String params = intent.getStringExtra(WEB_VIEW_PARAMS);
            JSONObject userInfo = new JSONObject();
            try {
                userInfo.put("id", UserInfoBean.getInstance().getUserId());
                userInfo.put("name", UserInfoBean.getInstance().getUserName());
                mobileProps.put("userInfo", userInfo);

                JSONObject orgInfo = new JSONObject();
                orgInfo.put("id", OrgInfoBean.getInstance().getOrgId());
                orgInfo.put("name", OrgInfoBean.getInstance().getName());
                mobileProps.put("orgInfo", orgInfo);
                mobileProps.put("router", router);// router
                // Keys are added in order and one JSONException ends the block. If params is not
                // valid JSON, for example the "" that jumpTo passes when it has no params, only
                // params is left out, since it is added last.
                mobileProps.put("token", LoginInfoBean.getInstance().getAccessToken());// token
                mobileProps.put("baseUrl", BaseApplication.getInstance()
                        .getString(com.selmeria.entry.gwy.R.string.base_url));// URL
                mobileProps.put("params", new JSONObject(params));// params
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // 日志中不输出 token
            Object token = mobileProps.remove("token");
            LogX.e("---mobileProps---" + mobileProps.toString());
            // The token is put back after logging so fromMobile still returns it; it stays absent
            // only if it was never added, for example when an earlier put threw.
            if (token != null) {
                try {
                    mobileProps.put("token", token);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // A blank title leaves the layout's own text in place.
            if (!TextUtils.isEmpty(title) && tv_title != null) {
                tv_title.setText(title);
            }
            // Runs once from onCreate, so returning from the file picker keeps the page state.
            mWebview.loadUrl("file:///android_asset/index.html");
        } else {
            finish();
        }
    }

    /**
     * Registers the three names the page can call; jumpTo and goBack reply OK after acting, even
     * when data is empty.
     */
    private void jsBridgeInit() {
        // 设置默认的handler
        mWebview.setDefaultHandler(new DefaultHandler());
        // 这里是JavaScript调Java方法的接收方法，名字为js调用java的方法名，data参数为JavaScript传给java的值，
        // function为java给JavaScript的回调，若果有回电操作，可以直接接口JavaScript返回的值，作为回电的参数传入。

        mWebview.registerHandler("fromMobile", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogX.i("fromMobile = " + data);
                // Replies with the JSON text of mobileProps, token included; the request data is
                // only logged.
                function.onCallBack(mobileProps.toString());
            }
        });
        mWebview.registerHandler("jumpTo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogX.i("jumpTo = " + data);
                if (!TextUtils.isEmpty(data)) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // optString gives an empty string for a missing key, and a nested object
                        // under params comes back as its JSON text, which the new instance's
                        // initData parses. Example: {"title":"A","params":{"id":3}} has no router,
                        // so router2 becomes /construction/detail and the new page receives params
                        // {"id":3}.
                        final String router = jsonObject.optString("router");
                        final String params = jsonObject.optString("params");
                        final String title = jsonObject.optString("title");
                        String router2 = router;
                        if (TextUtils.isEmpty(router)) {
                            router2 = "/construction/detail";
                        }
                        showWebViewByData(WorkWebActivity.this, title, router2, params);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                function.onCallBack("OK");
            }
        });
        mWebview.registerHandler("goBack", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogX.i("goBack = " + data);
                if (!TextUtils.isEmpty(data)) {
                    // data is a step count: 0 or less closes the activity, and n greater than 0
                    // steps the WebView history back up to n times.
                    int value = Integer.parseInt(data);
                    if (value <= 0) {
                    	finish();
                    } else {
                        if (mWebview != null && mWebview.canGoBack()) {
                            // canGoBack is checked again on each pass, so a count larger than the
                            // history ends in finish rather than in extra goBack calls.
                            for (int i = value; i > 0; i--) {
                                if (mWebview.canGoBack()) {
                                    mWebview.goBack();
                                } else {
                                	finish();
                                	break;
                                }
                            }
                        } else {
                        	// With no history behind the current page, any positive count closes
                        	// the activity.
                        	finish();
                        }
                    }
                }
                function.onCallBack("OK");
            }
        });
    }

    private void initWebView() {
        // GLBridgeWebViewClient passes every override straight to BridgeWebViewClient;
        // GLWebChromeClient adds geolocation answers and file choosing.
        mWebview.setWebViewClient(new GLBridgeWebViewClient(mWebview));
        mWebview.setWebChromeClient(new GLWebChromeClient());
        WebSettings webSettings = mWebview.getSettings();
        // JavaScript and DOM storage are enabled because the asset page and its calls into the
        // bridge run as script.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);

        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);

        webSettings.setDisplayZoomControls(false);
        webSettings.setDomStorageEnabled(true);

        webSettings.setGeolocationEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // Geolocation data is stored in a private app directory named database, which getDir
        // creates if it is absent.
        webSettings.setGeolocationDatabasePath(this.getApplicationContext()
                .getDir("database", Context.MODE_PRIVATE).getPath());
        // Returning true consumes the long press, and only image hits do so, which stops the
        // WebView's own long-press handling on images; phone, email, link and other hits return
        // false.
        mWebview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                WebView.HitTestResult result = ((WebView) v).getHitTestResult();
                if (null == result) {
                    return false;
                }
                int type = result.getType();
                String imageUrl = result.getExtra();
                switch (type) {
                    case WebView.HitTestResult.PHONE_TYPE: // 处理拨号
                        break;
                    case WebView.HitTestResult.EMAIL_TYPE: // 处理Email
                        break;
                    case WebView.HitTestResult.IMAGE_TYPE:
                        return true;
                    case WebView.HitTestResult.SRC_ANCHOR_TYPE: // 超链接
                        break;
                }
                return false;
            }
        });
    }

    /**
     * The back button closes the activity directly; it does not walk the WebView history the way
     * goBack does.
     */
    void back() {
        finish();
    }

    class GLWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // The page is granted location for this request only (retain = false), so no origin
            // keeps the grant.
            callback.invoke(origin, true, false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        /**
         * Single-Uri chooser entry points: the two- and three-argument forms store the callback
         * and delegate to the one-argument form, which opens the picker.
         */
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
            mUploadMessage = valueCallback;
            openFileChooser(mUploadMessage);
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            mUploadMessage = valueCallback;
            pickFile();
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            mUploadMessage = valueCallback;
            openFileChooser(mUploadMessage);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Returning true tells the WebView that this code now holds the callback and will
            // answer it from onActivityResult or clearUploadMessage.
            mUploadCallBackAboveL = filePathCallback;
            pickFile();
            return true;
        }
    }

    /**
     * At most one callback of each kind is held at a time; whoever answers one sets it to null so
     * it is not invoked twice.
     */
    ValueCallback<Uri> mUploadMessage;
    ValueCallback<Uri[]> mUploadCallBackAboveL;
    /**
     * Bound to the looper of the thread that constructs the activity; a message with what 1 and
     * non-empty text shows that text as a toast, and any other message is ignored.
     */
    Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1 && msg.obj != null && !TextUtils.isEmpty(msg.obj.toString())) {
                showToast(msg.obj.toString());
            }
        }
    };

    class GLBridgeWebViewClient extends BridgeWebViewClient {

        public GLBridgeWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    /**
     * History, cache and page are cleared before destroy, then the field is nulled so later
     * checks, such as the one in goBack, see no WebView.
     */
    public void destroyWebView() {
        if (mWebview != null) {
            mWebview.clearHistory();
            //清空调用所有加载过webView的缓存
            mWebview.clearCache(true);
            mWebview.loadUrl("about:blank");
            mWebview.freeMemory();
            //销毁webView
            mWebview.destroy();
            mWebview = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so the WebView is released last.
        destroyWebView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //Android 读取手机文件
    int RESULT_CODE = 0;

    public void pickFile() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, RESULT_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RESULT_CODE) {
            // A cancelled picker returns null data; any pending callback receives null.
            if (data == null) {
                clearUploadMessage();
                return;
            }
            // A single pick arrives in getData and goes to whichever callback is pending; several
            // picks arrive only as ClipData.
            if (data.getData() != null) { // 单个文件
                if (mUploadCallBackAboveL != null) {
                    mUploadCallBackAboveL.onReceiveValue(new Uri[]{data.getData()});
                    mUploadCallBackAboveL = null;
                }
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(data.getData());
                    mUploadMessage = null;
                }
            } else { // 多个文件
                // Only the array callback can take several URIs; a pending single-Uri callback
                // gets null from clearUploadMessage below. Example: two picked files give a
                // ClipData of count 2 and a Uri array of length 2, and no ClipData gives an empty
                // array.
                List<Uri> list = new ArrayList<>();
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        list.add(item.getUri());
                    }
                }
                Uri[] uris = new Uri[list.size()];
                if (mUploadCallBackAboveL != null) {
                    mUploadCallBackAboveL.onReceiveValue(list.toArray(uris));
                    mUploadCallBackAboveL = null;
                }
            }
            // Callbacks that received a value have already been cleared at this point, so this only
            // sends null to whatever callback is still pending.
            clearUploadMessage();
        }
    }

    /**
     * Answers each pending callback with null, which tells the WebView that no file was chosen,
     * then drops it.
     */
    private void clearUploadMessage() {
        if (mUploadCallBackAboveL != null) {
            mUploadCallBackAboveL.onReceiveValue(null);
            mUploadCallBackAboveL = null;
        }
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
    }

    @Override
    protected int getContentViewId() {
        // Layout resource passed to the base class; it must contain the webview, tv_title and
        // tv_back views that init looks up, because tv_back is used without a null check.
        return com.selmeria.entry.gwy.R.layout.activity_web_view_work;
    }

    /***=======================  请求权限==============================***/
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Storage permission names kept together with their request code, REQUEST_EXTERNAL_STORAGE.
     */
    private static String[] PERMISSIONS_STORAGE = {"android.permission" +
            ".READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
}
