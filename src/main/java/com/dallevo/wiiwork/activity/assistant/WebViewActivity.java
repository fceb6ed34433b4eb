/*
 * Opens the Article passed under the "Article" extra, shows its title in the top bar and loads its
 * URL in a WebView.
 */
package com.dallevo.wiiwork.activity.assistant;

import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.bean.Article;
import com.dallevo.wiiwork.widget.TopBarView;

/**
* 展示webview
*/

public class WebViewActivity extends BaseActivity {

    private TopBarView top_title;
    private Article article;

    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // Callers must supply an Article under this key. The title and URL below are read from it
        // without a null check.
        article = (Article) getIntent().getSerializableExtra("Article");
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTvTitle.setText(article.getTitle());
        top_title.setActivity(this);
        mWebView = (WebView)findViewById(R.id.webView);
        loadPDF1();

    }

    private void loadPDF1() {
        mWebView.loadUrl(article.getUrl());
        // Because a WebViewClient is set and the default decision is returned, links that are
        // tapped load inside this WebView instead of being handed to another app.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
    }
}
