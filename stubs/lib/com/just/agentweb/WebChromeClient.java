// Stand-in for AgentWeb's WebChromeClient (com.just.agentweb, not served): only the members this
// app calls. Subclass it and call super where the default handling is wanted.
package com.just.agentweb;

import android.webkit.WebView;

/**
 * The chrome client AgentWeb sets on its WebView; by default the load progress drives the
 * AgentWeb's progress line.
 */
public class WebChromeClient extends android.webkit.WebChromeClient {

    private AgentWeb agentWeb;

    void attach(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (agentWeb != null) {
            agentWeb.onProgress(newProgress);
        }
    }
}
