/*
 * Screen that loads an Article's URL in a WebView and lets the user share that link. initData
 * reads the intent extras, fills the top bar and builds one UMWeb for the link plus a ShareAction
 * for the share board. shareTo sends webMedia to a chosen platform, and shareListener reports the
 * outcome as a toast. Back walks the WebView's history before leaving.
 */
package com.dallevo.wiiwork.ui.activity.assistant;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.modle.entity.Article;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.widget.TopBarView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;

import common.AppComponent;
import common.WEActivity;

/**
 * Shows one assistant article (the "Article" extra) in a WebView; "Title" is the optional screen
 * title. The right button opens the share board for the article's link.
 */
public class WebViewActivity extends WEActivity<OfficePresenter> implements OfficeContract.OfficeView {
    private TopBarView top_title;
    private WebView mWebView;
    /**
     * Set from the intent in initData; read again for the share media and for the URL to load.
     */
    private Article article;
    /**
     * Built once per screen and reused for every share, so all platforms get the same URL and
     * title.
     */
    private UMWeb webMedia;
    /**
     * Only opens the share board; each actual share uses a new ShareAction built in shareTo.
     */
    private ShareAction shareAction;

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_webview, null, false);
    }

    @Override
    protected void initData() {
        top_title = (TopBarView) findViewById(R.id.title);
        mWebView = (WebView) findViewById(R.id.webView);
        // Required: the title fallback, the share media and the loaded URL all read this object.
        article = (Article) getIntent().getSerializableExtra("Article");
        String title = getIntent().getStringExtra("Title");
        // An empty or missing "Title" extra falls back to the article's own title.
        top_title.mTvTitle.setText(TextUtils.isEmpty(title) ? article.getTitle() : title);
        top_title.setActivity(this);
        top_title.mTvRight.setText("分享");
        top_title.mTvRight.setOnClickListener(WebViewClickListener.create(this));

        webMedia = new UMWeb(article.getUrl());
        webMedia.setTitle(article.getTitle());
        // The board lists six platforms and gets its click callback here; the result callback is
        // attached per share in shareTo.
        shareAction = new ShareAction(this)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                .setShareboardclickCallback(WebViewShareListener.create(this));

        WebSettings webSettings = mWebView.getSettings();
        // JavaScript is on, the page's viewport meta tag is honoured, and the page starts zoomed
        // out to fit the screen width.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Links open inside this WebView instead of another app.
        mWebView.setWebViewClient(new WebViewClient());
        // Loading starts only after the client is set, so the first page and its redirects already
        // stay in this WebView.
        mWebView.loadUrl(article.getUrl());
    }

    final void openShareBoard(View view) {
        shareAction.open();
    }

    /**
     * Builds a new ShareAction for the chosen media using the shared webMedia; results arrive in
     * shareListener.
     */
    final void shareTo(SnsPlatform platform, SHARE_MEDIA media) {
        new ShareAction(this).withMedia(webMedia).setPlatform(media).setCallback(shareListener).share();
    }

    /**
     * Initialised with the instance, so it is ready before initData or any share runs; each result
     * is shown as a short toast naming the platform.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(WebViewActivity.this, share_media + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(WebViewActivity.this, share_media + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(WebViewActivity.this, share_media + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Back steps through the page history first and closes the screen when there is none left.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the superclass does not also handle Back.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * This screen makes no presenter calls, so the list and loading callbacks are left empty.
     */
    @Override
    public void updateItem(Object object, int type) {

    }

    @Override
    public void startLoadMore() {

    }

    @Override
    public void endLoadMore() {

    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        UiUtils.SnackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Injects this activity through a page component built on the app component and a
        // PageModule for this view.
        DaggerPageComponent.builder().appComponent(appComponent).pageModule(new PageModule(this)).build().inject(this);
    }
}
