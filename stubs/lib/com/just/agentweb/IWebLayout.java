// Stand-in for AgentWeb's IWebLayout (com.just.agentweb, not served): only the members this app
// and the AgentWeb stand-in use.
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * An own layout for AgentWeb: the view placed in the parent and the WebView inside it.
 */
public interface IWebLayout {

    ViewGroup getLayout();

    WebView getWebView();
}
