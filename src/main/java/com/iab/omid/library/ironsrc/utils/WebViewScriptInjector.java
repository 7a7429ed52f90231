package com.iab.omid.library.ironsrc.utils;

import android.webkit.WebView;

import java.util.Set;

/**
 * This class is responsible for appending certain JS scripts to the {@link android.webkit.WebView}.
 */
public class WebViewScriptInjector {

    /**
     * Appends a given JS to the {@link android.webkit.WebView}.
     *
     * @param webView A webView.
     * @param script A JS to be appended.
     */
    public void injectScript(WebView webView, String script) {
        // The one-line script overload and the origin-restricted overload with a callback both
        // pass their arguments straight on unchanged.
        v3.i_2.l(webView, script);
    }

    /**
     * Appends a given JS to the {@link android.webkit.WebView}.
     *
     * @param webView A webView.
     * @param script A JS to be appended.
     */
    public void injectScript(WebView webView, String script, Set<String> allowedOrigins, v3.i_2.a_2 callback) {
        // The allowed origins and the callback are forwarded untouched, so any filtering of pages
        // by origin happens past this method.
        v3.i_2.b(webView, script, allowedOrigins, callback);
    }


}
