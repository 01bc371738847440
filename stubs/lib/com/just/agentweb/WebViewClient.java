// Stand-in for AgentWeb's WebViewClient (com.just.agentweb, not served): only the members this app
// calls. Subclass it and call super where the default handling is wanted.
package com.just.agentweb;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;

/**
 * The client AgentWeb sets on its WebView. By default http(s) links load in the WebView and links
 * of other schemes go to the AgentWeb's other-app handling; a failed main page shows the error
 * view.
 */
public class WebViewClient extends android.webkit.WebViewClient {

    private AgentWeb agentWeb;

    void attach(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return agentWeb != null && agentWeb.overrideUrlLoading(request.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return agentWeb != null && agentWeb.overrideUrlLoading(url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (agentWeb != null) {
            agentWeb.onPageFinished();
        }
    }

    /**
     * Main-frame errors only: the WebView reports those here (newer API levels forward them from
     * the request-based onReceivedError).
     */
    @Override
    @SuppressWarnings("deprecation")
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (agentWeb != null) {
            agentWeb.onMainFrameError();
        }
    }
}
