/*
 * Shows a titled WebView for one of several kinds of content, chosen by the "type" extra that each
 * static starter puts in the intent. initData switches on that type. Rich-text pages are requested
 * from the presenter, whose content LiveData calls back into loadUrl. A question's answer arrives
 * as a QuestionDetail and is rendered as HTML by showQuestionDetail. Plain URLs and HTML passed in
 * the intent are loaded straight away. Back presses step through the WebView's history before the
 * activity closes.
 */
package cn.tellazo.lieshang.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.entity.http.QuestionDetail;
import cn.tellazo.lieshang.ui.view.CommonTitleBar;

import com.zl.weilu.saber.annotation.BindViewModel;
import com.zl.weilu.saber.annotation.OnChange;

import lib.common.ui.LoadingDialogActivity;

public class CommonWebViewActivity extends LoadingDialogActivity {

    /**
     * Values of the "type" extra that initData switches on; an intent without the extra reads as
     * -1, which matches no case and leaves the page blank.
     */
    private static final int TYPE_ABOUT = 0;

    private static final int TYPE_URL = 1;

    private static final int TYPE_BE_AGENT = 2;

    private static final int TYPE_LOGIN_REGISTER_PROTOCOL = 3;

    private static final int TYPE_RESUME_PROTOCOL = 5;

    private static final int TYPE_MESSAGE = 6;

    private static final int TYPE_DATA = 7;

    private static final int TYPE_MONEY_EXPLAIN = 8;

    private static final int TYPE_QA = 16;

    /** Where the rich-text pages are loaded from instead of their host, if the setting lieshang.api gave one. */
    public static String pageHost;

    /**
     * Assigned by CommonWebViewActivity_Providers through ViewModelProviders, which also observes
     * its LiveData; this class never constructs it.
     */
    @BindViewModel
    CommonWebViewPresenter presenter;

    @BindView(R.id.layout_title_bar)
    CommonTitleBar layoutTitleBar;

    @BindView(R.id.webView)
    WebView webView;

    /**
     * Every starter puts "title", which initData shows in the title bar, and "type"; only some
     * starters add a payload extra.
     */
    public static void about(Context context) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("title", "关于我们");
        intent.putExtra("type", TYPE_ABOUT);
        context.startActivity(intent);
    }

    public static void message(Context context) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("title", "消息详情");
        intent.putExtra("type", TYPE_MESSAGE);
        context.startActivity(intent);
    }

    /**
     * The "input_path" URL is loaded unchanged in initData, so unlike presenter pages it is never
     * rewritten by pageHost.
     */
    public static void url(Context context, String title, String url) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("input_path", url);
        intent.putExtra("type", TYPE_URL);
        context.startActivity(intent);
    }

    /**
     * "content" must be an HTML string; it is rendered through loadData rather than fetched.
     */
    public static void data(Context context, String title, String content) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("type", TYPE_DATA);
        context.startActivity(intent);
    }

    public static void beAgent(Context context) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("title", "申领规则");
        intent.putExtra("type", TYPE_BE_AGENT);
        context.startActivity(intent);
    }

    public static void resumeProtocol(Context context) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("title", "申请协议");
        intent.putExtra("type", TYPE_RESUME_PROTOCOL);
        context.startActivity(intent);
    }

    public static void loginRegisterProtocol(Context context) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("title", "登录注册协议");
        intent.putExtra("type", TYPE_LOGIN_REGISTER_PROTOCOL);
        context.startActivity(intent);
    }

    /**
     * The id is handed to presenter.loadQuestionDetail, and the answer arrives later through
     * showQuestionDetail.
     */
    public static void qa(Context context, String id) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("title", "问题详情");
        intent.putExtra("type", TYPE_QA);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    public static void moneyExplain(Context context) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("title", "悬赏金说明");
        intent.putExtra("type", TYPE_MONEY_EXPLAIN);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_webview;
    }

    @Override
    protected void initView() {
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling means a page with a certificate error is not shown at all.
                handler.cancel();
            }

            //防止H5页面跳转第三方应用报错问题
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Both http and https URLs start with "http", so they stay in the WebView; any
                // other scheme is offered to the system as a browsable ACTION_VIEW intent.
                if (url.startsWith("http")) {
                    return super.shouldOverrideUrlLoading(view, url);
                } else {
                    //处理非http(s)开头的url
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        view.getContext().startActivity(intent);

                        // Returning true tells the WebView the URL was handled, so it does not try
                        // to load the scheme itself.
                        return true;
                    } catch (Exception e) {
                        // When no app accepts the intent, returning false lets the WebView attempt
                        // the URL and show its own error.
                        return false;
                    }
                }
            }
        });

        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");//设置编码格式
        webSettings.setJavaScriptEnabled(true);
        //在安卓5.0（API21）之前默认允许加载http与https混合内容
        //在安卓5.0之后，默认不允许加载http与https混合内容
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // DOM storage is on for pages that keep state in web storage.
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
    }

    @Override
    protected void initData() {
        // The presenter is registered for lifecycle callbacks before any load below starts.
        getLifecycle().addObserver(presenter);

        layoutTitleBar.setTitle(getIntent().getStringExtra("title"));

        int type = getIntent().getIntExtra("type", -1);

        switch (type) {
            case TYPE_ABOUT:
                presenter.loadAboutUs();
                break;

            case TYPE_URL:
                webView.loadUrl(getIntent().getStringExtra("input_path"));
                break;

            case TYPE_BE_AGENT:
                presenter.loadBrokerApply();
                break;

            case TYPE_RESUME_PROTOCOL:
                presenter.loadResumeProtocol();
                break;

            case TYPE_LOGIN_REGISTER_PROTOCOL:
                presenter.loadGvrp();
                break;

            case TYPE_DATA:
                loadData(getIntent().getStringExtra("content"));
                break;

            case TYPE_QA:
                presenter.loadQuestionDetail(getIntent().getStringExtra("id"));
                break;

            case TYPE_MONEY_EXPLAIN:
                presenter.loadMoneyExplain();
                break;
        }
    }

    private void loadData(String data) {
        // With a null base URL, relative links and resources in the HTML have nothing to resolve
        // against; the UTF-8 encoding matches the settings default.
        webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
    }

    @OnChange
    void loadUrl(String url) {
        webView.loadUrl(pageHost == null ? url : url.replaceFirst("^https?://[^/]+/", pageHost));
    }

    @OnChange
    void showQuestionDetail(QuestionDetail questionDetail) {
        // The presenter only posts details whose answer is non-null, so loadData gets HTML here.
        loadData(questionDetail.getAnswer());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key while the WebView has history; only when there is none does the
        // event reach the default handling, which closes the activity.
        if (webView.canGoBack()
                && keyCode == KeyEvent.KEYCODE_BACK) {
            webView.goBack(); //goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Applies the same history-first rule when back arrives by a route other than onKeyDown.
        if (webView.canGoBack()) {
            webView.goBack(); //goBack()表示返回WebView的上一页面
        } else {
            super.onBackPressed();
        }
    }
}
