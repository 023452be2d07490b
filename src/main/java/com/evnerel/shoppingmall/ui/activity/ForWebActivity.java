/*
 * Reads the type extra once in onCreate, picks a toolbar title and a URL from it, then loads that
 * URL into the page's WebView; nothing else runs after creation.
 */
package com.evnerel.shoppingmall.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evnerel.shoppingmall.R;
import com.evnerel.shoppingmall.base.framwork.BaseActivity;
import com.evnerel.shoppingmall.http.ApiStores;

/**
 * Web page screen. The extra "type" tells what to load: "banner" loads the extra "url" (home
 * carousel), "register" the user agreement (help page) and "about" the about-us page.
 */
public class ForWebActivity extends BaseActivity {
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_for_web);
        webView = findViewById(R.id.web_view);
        String type = getIntent().getStringExtra("type");
        String url;
        // Comparing from the constant side means a missing type extra (null) does not throw and
        // falls through to the url branch.
        if ("register".equals(type)) {
            initBackToolbar("用户协议");
            url = ApiStores.helpUrl;
        } else if ("about".equals(type)) {
            initBackToolbar("关于我们");
            url = ApiStores.aboutUrl;
        } else {
            // A single space leaves the toolbar title visibly empty for arbitrary pages.
            initBackToolbar(" ");
            url = getIntent().getStringExtra("url");
        }
        // Links tapped on the page open in this WebView, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
}
