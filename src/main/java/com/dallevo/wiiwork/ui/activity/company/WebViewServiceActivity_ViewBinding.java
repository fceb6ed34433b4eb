/*
 * Butter Knife view binding for WebViewServiceActivity. The constructor looks up the WebView and
 * top bar by id in source and stores them in the target's fields, failing if either view is
 * missing or has another type. unbind nulls those fields and the stored target.
 */
package com.dallevo.wiiwork.ui.activity.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class WebViewServiceActivity_ViewBinding<T extends WebViewServiceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WebViewServiceActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;
    target.top_title = null;

    this.target = null;
  }
}
