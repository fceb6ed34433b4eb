/*
 * Shows a web page whose address arrives in the "BUYSERVICE" intent extra, and lets the user share
 * that same address through the Umeng share board. initData reads the URL, sets up the top bar and
 * share objects, then calls setupWebView, so the URL exists before the page loads. Web videos that
 * ask for full screen go through enterFullscreen and exitFullscreen, which share customView,
 * fullscreenContainer and customViewCallback as the record of whether a full-screen view is on
 * screen. The back key first leaves full screen, then walks back through web history, then closes
 * the activity.
 */
package com.dallevo.wiiwork.ui.activity.company;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;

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
import com.umeng.socialize.utils.Log;
import com.umeng.socialize.utils.ShareBoardlistener;

import common.AppComponent;
import common.WEActivity;

public  class WebViewServiceActivity extends WEActivity<OfficePresenter> implements OfficeContract.OfficeView {
    /**
     * Page address read from the intent; it is both the page the WebView loads and the link that
     * gets shared.
     */
    private String url;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.title)
    TopBarView top_title;
    private Article article;
    /**
     * Set only while a full-screen video is shown; it is the black container stacked on the decor
     * view.
     */
    private FrameLayout fullscreenContainer;
    /**
     * Callback the WebView supplied with the current full-screen view, kept so exitFullscreen can
     * report the hide back to it.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * MATCH_PARENT for width and height, so the container and the video view both fill the
     * decor view.
     */
    protected static final FrameLayout.LayoutParams FULL_SCREEN_PARAMS = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    private UMShareListener shareListener;
    private UMWeb webMedia;
    private ShareAction shareAction;
    /**
     * The full-screen view from the WebView; null means normal mode, and enterFullscreen,
     * exitFullscreen and onKeyUp all test this field to decide the state.
     */
    private View customView;

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_webview,null,false);
    }

    @Override
    protected void initData() {
        url = getIntent().getStringExtra("BUYSERVICE");
        top_title.mTvTitle.setText("增值服务");
        top_title.setActivity(this);
        top_title.mTvRight.setText("分享");
        // The lambda reads shareAction at click time, so it may refer to the field even though it
        // is assigned a few lines below.
        top_title.mTvRight.setOnClickListener(view -> shareAction.open());
        // The share card carries the same URL the WebView loads.
        webMedia = new UMWeb(url);
        shareListener = new ShareResultListener(this);
        // The board lists six platforms; picking one does not share from this action but builds a
        // fresh ShareAction in shareToPlatform.
        shareAction = new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA).setShareboardclickCallback(new ShareBoardlistener() {
            public void onclick(SnsPlatform platform, SHARE_MEDIA share_media) {
                WebViewServiceActivity.this.shareToPlatform(platform, share_media);
            }
        });
        setupWebView();
    }
    /**
     * Each share builds a new ShareAction for the chosen platform, with the page link as media and
     * shareListener turning the outcome into toasts.
     */
    private void shareToPlatform(SnsPlatform platform, SHARE_MEDIA share_media) {
        new ShareAction(WebViewServiceActivity.this).withMedia(webMedia).setPlatform(share_media).setCallback(shareListener).share();
    }
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the page component with this activity as the view in PageModule and injects it,
        // which sets the presenter.
        DaggerPageComponent.builder().appComponent(appComponent).pageModule(new PageModule(this)).build().inject(this);
    }

    /**
     * The presenter view callbacks from here down to getRxPermissions do nothing on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void updateItem(Object object, int position) {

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

    private void setupWebView() {
        WebChromeClient wvcc = new WebChromeClient();
        WebSettings webSettings=mWebView.getSettings();
        // 设置js可用
        webSettings.setJavaScriptEnabled(true);
        // Wide viewport together with overview mode makes pages that declare a wide layout open
        // zoomed out to the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        // LOAD_NO_CACHE loads from the network each time instead of using the WebView cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setWebChromeClient(wvcc);
        mWebView.loadUrl(url);
        // Returning the default result keeps link navigation inside this WebView, so the history
        // that onKeyUp checks with canGoBack grows as the user follows links.
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        // This client replaces the one set above and sends full-screen video requests to the
        // activity.
        mWebView.setWebChromeClient(new WebChromeClient() {
            // Gives the WebView an empty, full-size frame to show while a video is loading.
            public View getVideoLoadingProgressView() {
                FrameLayout frameLayout = new FrameLayout(WebViewServiceActivity.this);
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

            public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
                WebViewServiceActivity.this.enterFullscreen(view, callback);
            }

            public void onHideCustomView() {
                WebViewServiceActivity.this.exitFullscreen();
            }
        });
    }

    /**
     * Only one full-screen view is allowed: if one is already shown, the new callback is told at
     * once that its view is hidden and nothing else changes.
     */
    private void enterFullscreen(View view, WebChromeClient.CustomViewCallback callback) {
        if (customView != null) {
            callback.onCustomViewHidden();
        }else {
            getWindow().getDecorView();
            // The decor view is cast to FrameLayout so the container can be stacked over the whole
            // window, top bar included.
            FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
            fullscreenContainer = new FullscreenContainer(this);
            fullscreenContainer.addView(view, FULL_SCREEN_PARAMS);
            decorView.addView(fullscreenContainer, FULL_SCREEN_PARAMS);
            customView = view;
            // Passing false sets FLAG_FULLSCREEN, hiding the status bar while the video plays.
            setFullScreen(false);
            customViewCallback = callback;
            // The requested orientation flips from the current one: portrait becomes landscape,
            // anything else becomes portrait.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    /**
     * Has no effect unless a full-screen view is showing, so a back press in normal mode or a
     * repeated hide request changes nothing.
     */
    private void exitFullscreen() {
        if (customView != null) {
            setFullScreen(true);
            FrameLayout frameLayout = (FrameLayout) getWindow().getDecorView();
            // Removing the container takes the video view with it; the fields are cleared before
            // the callback, so if the callback leads to another onHideCustomView the null check
            // above stops a second run.
            frameLayout.removeView(fullscreenContainer);
            fullscreenContainer = null;
            customView = null;
            customViewCallback.onCustomViewHidden();
            mWebView.setVisibility(View.VISIBLE);
            // Orientation again flips from whatever it is now, by the same rule as on entry.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }


    /**
     * 全屏
     */
    private void setFullScreen(boolean isNomal) {
        // isNomal false gives what = FLAG_FULLSCREEN, so the flag is set; true gives what = 0 with
        // the same mask, so the flag is cleared. No other window flag is touched.
        int what = !isNomal ? WindowManager.LayoutParams.FLAG_FULLSCREEN : 0;
        int mask = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(what, mask);
    }


    /**
     * Black backdrop that hides the page behind the video.
     */
    static class FullscreenContainer extends FrameLayout {
        public FullscreenContainer(Context context) {
            super(context);
            setBackgroundColor(ContextCompat.getColor(context, android.R.color.black));
        }

        // Consume all touches so they do not reach the views underneath
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return true;
        }
    }

    /**
     * Static nested class that holds the activity in a field and turns share outcomes into short
     * toasts.
     */
    private static class ShareResultListener implements UMShareListener {
        WebViewServiceActivity activity;

        private ShareResultListener(WebViewServiceActivity paramActivity) {
            this.activity = paramActivity;
        }

        public void onResult(SHARE_MEDIA share_media) {
            // WEIXIN_FAVORITE is matched by name and gets its own message; of the other platforms,
            // the twelve in the list below get no toast on success and any other gets the success
            // toast.
            if (share_media.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(this.activity, share_media + " 收藏成功啦", Toast.LENGTH_SHORT).show();
            } else if ((share_media != SHARE_MEDIA.MORE) && (share_media != SHARE_MEDIA.SMS) && (share_media != SHARE_MEDIA.EMAIL) && (share_media != SHARE_MEDIA.FLICKR) && (share_media != SHARE_MEDIA.FOURSQUARE) && (share_media != SHARE_MEDIA.TUMBLR) && (share_media != SHARE_MEDIA.POCKET) && (share_media != SHARE_MEDIA.PINTEREST) && (share_media != SHARE_MEDIA.INSTAGRAM) && (share_media != SHARE_MEDIA.GOOGLEPLUS) && (share_media != SHARE_MEDIA.YNOTE) && (share_media != SHARE_MEDIA.EVERNOTE)) {
                Toast.makeText(this.activity, share_media + " 分享成功啦", Toast.LENGTH_SHORT).show();
            }
        }

        public void onStart(SHARE_MEDIA share_media) {
        }

        /**
         * Cancel always shows a toast, with no platform filter.
         */
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(this.activity, share_media + " 分享取消了", Toast.LENGTH_SHORT).show();
        }

        public void onError(SHARE_MEDIA share_media, Throwable paramThrowable) {
            // Same twelve-platform exclusion as onResult: listed platforms fail silently, others
            // show the error text in a toast and, when a throwable is present, log it under the
            // tag "throw".
            if ((share_media != SHARE_MEDIA.MORE) && (share_media != SHARE_MEDIA.SMS) && (share_media != SHARE_MEDIA.EMAIL) && (share_media != SHARE_MEDIA.FLICKR) && (share_media != SHARE_MEDIA.FOURSQUARE) && (share_media != SHARE_MEDIA.TUMBLR) && (share_media != SHARE_MEDIA.POCKET) && (share_media != SHARE_MEDIA.PINTEREST) && (share_media != SHARE_MEDIA.INSTAGRAM) && (share_media != SHARE_MEDIA.GOOGLEPLUS) && (share_media != SHARE_MEDIA.YNOTE) && (share_media != SHARE_MEDIA.EVERNOTE)) {
                Toast.makeText(this.activity, share_media + " 分享失败啦" + paramThrowable.getMessage(), Toast.LENGTH_SHORT).show();
                if (paramThrowable != null) {
                    Log.e("throw", "throw:" + paramThrowable.getMessage());
                }
            }
        }
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled on key up and always consumed: it leaves full screen if a video is
        // shown, else goes back in web history, else finishes. Other keys go to the base class.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (customView != null) {
                    exitFullscreen();
                } else {
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                    } else {
                        finish();
                    }
                }
                return true;
            default:
                return super.onKeyUp(keyCode, event);
        }
    }
}
