// Stand-in for AgentWeb (com.just.agentweb, not served): only the members this app calls, built on
// Android's own WebView.
package com.just.agentweb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A WebView placed in a given parent, with an optional progress line on top, an optional error
 * view shown when the main page fails to load (tapping it reloads), extra HTTP headers sent with
 * the URLs of the origins they were given for, and links of other apps' schemes handed to those
 * apps. Built with {@link #with(Activity)}.
 */
public class AgentWeb {

    /** STRICT_CHECK turns off file access from pages and drops the old WebView bridge objects. */
    public enum SecurityType {
        STRICT_CHECK
    }

    public interface IUrlLoader {
        /** Loads the URL with the extra headers given for its origin. */
        void loadUrl(String url);
    }

    public interface IAgentWebSettings {
        WebSettings getWebSettings();
    }

    public interface WebLifeCycle {
        /** Stops loading, takes the WebView off the screen and destroys it. */
        void onDestroy();
    }

    /** Key of headers given for no (or an unreadable) URL: they go with every load. */
    private static final String ANY_ORIGIN = "*";

    private final Activity activity;
    private final FrameLayout frame;
    private final WebView webView;
    private final ProgressBar indicator;
    private final View errorView;
    private final WebViewClient webViewClient;
    private final WebChromeClient webChromeClient;
    private final boolean strictSecurity;
    private final boolean interceptUnknownUrl;
    private final DefaultWebClient.OpenOtherPageWays openOtherPageWays;
    private final Map<String, Map<String, String>> headers;
    private boolean mainFrameError;
    private boolean ready;
    private boolean destroyed;

    private final IUrlLoader urlLoader = new IUrlLoader() {
        @Override
        public void loadUrl(String url) {
            load(url);
        }
    };

    private final IAgentWebSettings agentWebSettings = new IAgentWebSettings() {
        @Override
        public WebSettings getWebSettings() {
            return webView.getSettings();
        }
    };

    private final WebLifeCycle webLifeCycle = new WebLifeCycle() {
        @Override
        public void onDestroy() {
            destroy();
        }
    };

    public static AgentBuilder with(Activity activity) {
        if (activity == null) {
            throw new NullPointerException("activity can not be null");
        }
        return new AgentBuilder(activity);
    }

    private AgentWeb(AgentBuilder builder) {
        activity = builder.activity;
        strictSecurity = builder.strictSecurity;
        interceptUnknownUrl = builder.interceptUnknownUrl;
        openOtherPageWays = builder.openOtherPageWays;
        headers = builder.headers;
        webViewClient = builder.webViewClient != null ? builder.webViewClient : new WebViewClient();
        webChromeClient = builder.webChromeClient != null ? builder.webChromeClient : new WebChromeClient();

        frame = new FrameLayout(activity);
        View content;
        if (builder.webLayout != null && builder.webLayout.getWebView() != null) {
            webView = builder.webLayout.getWebView();
            content = builder.webLayout.getLayout() != null ? builder.webLayout.getLayout() : webView;
        } else {
            webView = new WebView(activity);
            content = webView;
        }
        frame.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        if (builder.errorLayout != 0) {
            errorView = LayoutInflater.from(activity).inflate(builder.errorLayout, frame, false);
            errorView.setVisibility(View.GONE);
            View reload = builder.errorClickId != 0 && builder.errorClickId != -1
                    ? errorView.findViewById(builder.errorClickId) : null;
            (reload != null ? reload : errorView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reload();
                }
            });
            frame.addView(errorView);
        } else {
            errorView = null;
        }

        if (builder.defaultIndicator) {
            // A plain horizontal ProgressBar stands in for AgentWeb's own animated line indicator.
            indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setMax(100);
            indicator.setVisibility(View.GONE);
            int height = Math.max(1, Math.round(3 * activity.getResources().getDisplayMetrics().density));
            frame.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
        } else {
            indicator = null;
        }

        ViewGroup.LayoutParams lp = builder.parentLayoutParams != null ? builder.parentLayoutParams
                : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        builder.parent.addView(frame, lp);
    }

    /** Applies the settings and the clients; done once. */
    private void ready() {
        if (ready) {
            return;
        }
        ready = true;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        if (strictSecurity) {
            settings.setAllowFileAccess(false);
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }
        webViewClient.attach(this);
        webChromeClient.attach(this);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
    }

    public IAgentWebSettings getAgentWebSettings() {
        return agentWebSettings;
    }

    public IUrlLoader getUrlLoader() {
        return urlLoader;
    }

    public WebLifeCycle getWebLifeCycle() {
        return webLifeCycle;
    }

    /** Empties the WebView's cache (memory and disk). */
    public void clearWebCache() {
        // Only the WebView's cache is emptied here; AgentWeb's clearWebCache also clears the
        // WebView's history and form data.
        if (!destroyed) {
            webView.clearCache(true);
        }
    }

    /** Goes one page back in the WebView's history; false when there is none. */
    public boolean back() {
        // AgentWeb first leaves full-screen video before going back; this only steps back in the
        // WebView's history.
        if (!destroyed && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    private void load(String url) {
        if (destroyed) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            onMainFrameError();
            return;
        }
        mainFrameError = false;
        Map<String, String> extra = headersFor(url);
        if (extra.isEmpty()) {
            webView.loadUrl(url);
        } else {
            webView.loadUrl(url, extra);
        }
    }

    private void reload() {
        String url = webView.getUrl();
        if (TextUtils.isEmpty(url) || "about:blank".equals(url)) {
            url = webView.getOriginalUrl();
        }
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(url)) {
            mainFrameError = false;
            webView.reload();
        } else {
            load(url);
        }
    }

    private void destroy() {
        if (destroyed) {
            return;
        }
        destroyed = true;
        webView.stopLoading();
        ViewGroup parent = (ViewGroup) frame.getParent();
        if (parent != null) {
            parent.removeView(frame);
        }
        webView.setWebChromeClient(null);
        webView.removeAllViews();
        webView.destroy();
    }

    private Map<String, String> headersFor(String url) {
        Map<String, String> result = new LinkedHashMap<>();
        putHeaders(result, headers.get(ANY_ORIGIN));
        putHeaders(result, headers.get(originOf(url)));
        return result;
    }

    private static void putHeaders(Map<String, String> target, Map<String, String> source) {
        if (source == null) {
            return;
        }
        for (Map.Entry<String, String> e : source.entrySet()) {
            // a header without a value can't be sent
            if (e.getKey() != null && e.getValue() != null) {
                target.put(e.getKey(), e.getValue());
            }
        }
    }

    static String originOf(String url) {
        if (TextUtils.isEmpty(url)) {
            return ANY_ORIGIN;
        }
        Uri uri = Uri.parse(url);
        if (uri.getScheme() == null || uri.getHost() == null) {
            return ANY_ORIGIN;
        }
        String origin = uri.getScheme().toLowerCase(Locale.ROOT) + "://" + uri.getHost().toLowerCase(Locale.ROOT);
        return uri.getPort() != -1 ? origin + ":" + uri.getPort() : origin;
    }

    // ---- called by the clients

    /**
     * True when the WebView must not load the URL itself: links of other schemes (when unknown
     * URLs are intercepted) go to the app that handles them, as openOtherPageWays says.
     */
    boolean overrideUrlLoading(String url) {
        Uri uri = url == null ? null : Uri.parse(url);
        String scheme = uri == null ? null : uri.getScheme();
        if (scheme == null || "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)
                || "about".equalsIgnoreCase(scheme) || "javascript".equalsIgnoreCase(scheme)) {
            mainFrameError = false;
            return false;
        }
        if (!interceptUnknownUrl) {
            return false;
        }
        final Intent intent;
        try {
            intent = "intent".equalsIgnoreCase(scheme) ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    : new Intent(Intent.ACTION_VIEW, uri);
        } catch (URISyntaxException e) {
            return true;
        }
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        if (openOtherPageWays == DefaultWebClient.OpenOtherPageWays.DISALLOW || activity.isFinishing()) {
            return true;
        }
        if (openOtherPageWays == DefaultWebClient.OpenOtherPageWays.ASK) {
            new AlertDialog.Builder(activity)
                    .setMessage("Open this link in another app?")
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startOtherPage(intent);
                        }
                    })
                    .show();
        } else {
            startOtherPage(intent);
        }
        return true;
    }

    private void startOtherPage(Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            // no app takes the link: it is dropped
        }
    }

    void onMainFrameError() {
        mainFrameError = true;
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    void onPageFinished() {
        if (errorView != null && !mainFrameError) {
            errorView.setVisibility(View.GONE);
        }
        if (indicator != null) {
            indicator.setVisibility(View.GONE);
        }
    }

    void onProgress(int progress) {
        if (indicator == null) {
            return;
        }
        indicator.setProgress(progress);
        indicator.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
    }

    /** Collects the options; {@link #createAgentWeb()} builds the views in the parent. */
    public static final class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams parentLayoutParams;
        private boolean defaultIndicator;
        private WebChromeClient webChromeClient;
        private WebViewClient webViewClient;
        private int errorLayout;
        private int errorClickId;
        private boolean strictSecurity;
        private IWebLayout webLayout;
        private boolean interceptUnknownUrl;
        private DefaultWebClient.OpenOtherPageWays openOtherPageWays = DefaultWebClient.OpenOtherPageWays.ASK;
        private final Map<String, Map<String, String>> headers = new HashMap<>();

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.parentLayoutParams = layoutParams;
            return this;
        }

        /** A thin progress line over the top of the page while it loads. */
        public AgentBuilder useDefaultIndicator() {
            this.defaultIndicator = true;
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        /** The layout shown when the main page fails; a tap on the view with clickId reloads. */
        public AgentBuilder setMainFrameErrorView(int layoutRes, int clickId) {
            this.errorLayout = layoutRes;
            this.errorClickId = clickId;
            return this;
        }

        public AgentBuilder setSecurityType(SecurityType securityType) {
            this.strictSecurity = securityType == SecurityType.STRICT_CHECK;
            return this;
        }

        /** Own layout holding the WebView; null keeps a plain WebView. */
        public AgentBuilder setWebLayout(IWebLayout webLayout) {
            this.webLayout = webLayout;
            return this;
        }

        /** Links of schemes other than http(s) are handed to the apps that handle them. */
        public AgentBuilder interceptUnkownUrl() {
            this.interceptUnknownUrl = true;
            return this;
        }

        public AgentBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            this.openOtherPageWays = ways == null ? DefaultWebClient.OpenOtherPageWays.ASK : ways;
            return this;
        }

        /** Headers sent when a URL of the same origin as url is loaded (every URL if url is empty). */
        public AgentBuilder additionalHttpHeader(String url, Map<String, String> httpHeaders) {
            if (httpHeaders != null) {
                String origin = originOf(url);
                Map<String, String> forOrigin = headers.get(origin);
                if (forOrigin == null) {
                    forOrigin = new LinkedHashMap<>();
                    headers.put(origin, forOrigin);
                }
                forOrigin.putAll(httpHeaders);
            }
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            if (parent == null) {
                throw new IllegalStateException("setAgentWebParent must be called first");
            }
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    /** The built AgentWeb before its settings and clients are applied. */
    public static final class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            agentWeb.ready();
            return this;
        }

        public AgentWeb get() {
            agentWeb.ready();
            return agentWeb;
        }
    }
}
