/*
 * Shows a web page in an AgentWeb view and controls when the user may leave it. initData sets up
 * the toolbar, then either shows a close button or starts a countdown that unlocks leaving, and
 * finally calls initAgentWeb. initAgentWeb reads the stored token and settings, builds a user
 * agent and request headers, and loads the URL a subclass supplies through getUrl. Navigation
 * requests go through the WebViewClient, which sends custom-scheme links to UrlHandlers or
 * DeepLinkHandler and store links to a chooser. Page titles from the WebChromeClient fill the
 * toolbar title, and backEnabled decides whether the back key may close the screen once web
 * history is used up.
 */
package com.ralleria.printer.ui.web;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.ralleria.printer.PrinterApp;
import com.ralleria.printer.R;
import com.ralleria.printer.sdk.local.Local;
import com.ralleria.printer.sdk.oauth.OAuthToken;
import com.ralleria.printer.ui.base.BaseActivity;
import com.ralleria.printer.utils.DeepLinkHandler;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.IWebLayout;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Subclasses must supply getUrl and may override showsCloseButton, getCountdownDuration,
 * getWebLayout and getNoticeId to change how the screen behaves.
 */
public abstract class BaseWebActivity extends BaseActivity {

    /**
     * Matched by substring: the first handler whose pattern appears anywhere in a custom-scheme
     * URL receives the whole URL, and that load is consumed.
     */
    public interface UrlHandler {

        String getPattern();

        void handle(String url);

    }

    @BindView(androidx.navigation.ui.R.id.container)
    LinearLayout mLinearLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    private String pageTitle;
    @BindView(R.id.title)
    TextView mTitleTextView;
    @BindView(R.id.backInfo)
    TextView mBackInfo;

    /**
     * Stays false while the countdown runs, so back presses that get past the web history are
     * ignored. It becomes true at once when a close button is shown.
     */
    boolean backEnabled = false;
    /**
     * Searched in insertion order; the first matching pattern wins and later handlers are not
     * consulted.
     */
    private List<UrlHandler> urlHandlers = new ArrayList<>();
    protected AgentWeb agentWeb;
    /**
     * Stays empty unless initAgentWeb finds a stored token with a non-null access token; the empty
     * value is still sent in the headers.
     */
    String accessToken = "";
    Local localStore;
    private String userAgent = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle bundle) {
        // Attached before the web view is created, so its layout listener resizes the content view
        // whenever the keyboard appears.
        KeyboardLayoutHelper.attach(this);
        // The toolbar's own title is cleared because mTitleTextView shows the page title instead.
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        if (showsCloseButton()) {
            backEnabled = true;
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
            mToolbar.setNavigationIcon(R.drawable.ic_close);
            mToolbar.setNavigationOnClickListener(v -> finish());
        } else {
            // Ticks every second for getCountdownDuration milliseconds. With the default of 2000,
            // the label shows the remaining whole seconds until onFinish unlocks leaving.
            new CountDownTimer(getCountdownDuration(), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    updateCountdown(millisUntilFinished);
                }

                @Override
                public void onFinish() {
                    backEnabled = true;
                    mBackInfo.setText(getString(R.string.web_back));
                    // Only this label sets a result, RESULT_OK with getNoticeId under
                    // BUNDLE_NOTICE_ID; the back key finishes without one.
                    mBackInfo.setOnClickListener(v -> {
                        Intent intent = new Intent();
                        intent.putExtra("BUNDLE_NOTICE_ID", getNoticeId());
                        setResult(RESULT_OK, intent);
                        finish();
                    });
                }
            }.start();
        }

        // Context.getColor exists only from API 23, hence the version guard.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            com.jaeger.library.StatusBarUtil.setColor(this, this.getColor(R.color.status_bar_color_default), 0);
        }

        initAgentWeb();
    }

    protected void initAgentWeb() {
        // A missing token leaves accessToken empty. The settings object is needed below for the
        // user agent and the headers.
        OAuthToken loaded = PrinterApp.getInstance().getTokenStore().load();
        localStore = PrinterApp.getInstance().getSettings().load();
        if (loaded != null) {
            String token = loaded.getAccessToken();
            if (token != null) {
                accessToken = token;
            }
        }

        // Result has the form (android;<release>;<model>;<language>) after the fixed prefix, with
        // the language taken from saved settings.
        userAgent = "EasiMerchant/2.0.0 (android;" +
                android.os.Build.VERSION.RELEASE +
                ";" +
                android.os.Build.MODEL +
                ";" +
                localStore.getLanguage() +
                ")";

        // Fills mLinearLayout with MATCH_PARENT params (-1), attaches both clients and the error
        // layout, and asks before opening other apps. It registers buildHeaders for the getUrl
        // address, so localStore and accessToken must already be set.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(mLinearLayout, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebChromeClient(webChromeClient)
                .setWebViewClient(webViewClient)
                .setMainFrameErrorView(R.layout.web_error, R.id.error_tip)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setWebLayout(getWebLayout())
                .interceptUnkownUrl()
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .additionalHttpHeader(getUrl(), buildHeaders())
                .createAgentWeb()
                .ready()
                .get();

        // The user agent is replaced after creation and the cache is cleared, so the first load of
        // getUrl is fetched afresh with the new agent.
        agentWeb.getAgentWebSettings().getWebSettings().setUserAgentString(userAgent);
        if(agentWeb != null) {
            agentWeb.clearWebCache();
        }
        agentWeb.getUrlLoader().loadUrl(getUrl());
    }

    /**
     * Same access token is sent under two header names; city, language and location come from the
     * settings loaded in initAgentWeb.
     */
    private Map<String, String> buildHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("City-Id", localStore.getCityId());
        headers.put("User-Language", localStore.getLanguage());
        headers.put("accessToken", accessToken);
        headers.put("Manager-Token", accessToken);
        headers.put("User-Location", localStore.getLatlng());
        return headers;
    }

    @Override
    protected void initAfterCreate() {

    }

    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        // Used from API 21, where the request supplies the Uri; the String overload below applies
        // the same routing on older versions.
        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Uri url = request.getUrl();
            // Custom-scheme links never load in the page. A matching handler takes them; otherwise
            // DeepLinkHandler gets the full URL, and true is returned either way.
            if ("au.com.ralleria.merchant".equals(url.getScheme())) {
                for (UrlHandler handler : urlHandlers) {
                    if (url.toString().contains(handler.getPattern())) {
                        handler.handle(url.toString());
                        return true;
                    }
                }

                DeepLinkHandler.openUrl(BaseWebActivity.this, request.getUrl().toString());
            } else if ("market".equalsIgnoreCase(url.getScheme()) || "play.google.com".equalsIgnoreCase(url.getHost())) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(url);
                try {
                    startActivity(Intent.createChooser(intent, ""));
                } catch (Exception e) {
                    return super.shouldOverrideUrlLoading(view, request);
                }
            } else {
                // Every other URL, such as ordinary http pages, is left to AgentWeb's default
                // handling.
                return super.shouldOverrideUrlLoading(view, request);

            }
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri uri = Uri.parse(url);
            if ("au.com.ralleria.merchant".equals(uri.getScheme())) {
                for (UrlHandler handler : urlHandlers) {
                    if (url.contains(handler.getPattern())) {
                        handler.handle(url);
                        return true;
                    }
                }
                DeepLinkHandler.openUrl(BaseWebActivity.this, url);
            } else if ("market".equalsIgnoreCase(uri.getScheme()) || "play.google.com".equalsIgnoreCase(uri.getHost())) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(uri);
                try {
                    startActivity(Intent.createChooser(intent, ""));
                } catch (Exception e) {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
            return true;
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int p) {
            super.onProgressChanged(view, p);
        }
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // pageTitle is stored only when the title view is bound.
            if (mTitleTextView != null) {
                mTitleTextView.setText(title);
                pageTitle = title;
            }
        }
    };

    /**
     * Returning false hides the close icon and locks leaving behind the countdown.
     */
    public boolean showsCloseButton() {
        return true;
    }

    /**
     * Countdown length in milliseconds; read only when showsCloseButton returns false.
     */
    public long getCountdownDuration() {
        return 2000;
    }

    private void updateCountdown(long millisUntilFinished) {
        // Whole seconds are rounded down, so 1500 ms left shows 1.
        mBackInfo.setText(String.format(getResources().getString(R.string.wait_seconds), millisUntilFinished / 1000));
    }

    /**
     * Called twice, once for header registration and once for the first load, so it must return
     * the same value both times.
     */
    public abstract String getUrl();

    protected IWebLayout getWebLayout() {
        return null;
    }

    /**
     * Returned to the caller when the countdown label is tapped; 0 by default.
     */
    public int getNoticeId() {
        return 0;
    }

    @Override
    public void onBackPressed() {
        // Web history is walked back first. Only when it is exhausted does backEnabled decide, and
        // while locked the press is dropped.
        if (!agentWeb.back()) {
            if (backEnabled) {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onDestroy() {
        if(agentWeb != null) {
            // AgentWeb's lifecycle is torn down before the activity itself is destroyed.
            agentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }
}
