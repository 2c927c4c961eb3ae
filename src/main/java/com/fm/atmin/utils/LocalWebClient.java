/*
 * Wraps a WebView to show local HTML. The constructor registers itself as the view's client and
 * applies fixed settings, and loadFromHtml renders an HTML string. Clicked links are blocked by
 * shouldOverrideUrlLoading, and enableForceDark maps an option to the WebView dark-mode setting on
 * Android 10 and later.
 */
package com.fm.atmin.utils;

import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class LocalWebClient extends WebViewClient {

  public enum DarkOptions {
    FORCE_ON,
    FORCE_OFF,
    FORCE_AUTO
  }

  private WebView view;

  public LocalWebClient(WebView view){
    this.view = view;
    // The client is registered during construction, so it handles every load the view performs
    // after this.
    this.view.setWebViewClient(this);
    enableStandardSettings();
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    super.onPageFinished(view, url);
  }

  private void enableStandardSettings() {
    WebSettings settings = view.getSettings();
    settings.setJavaScriptEnabled(false);
    settings.setBuiltInZoomControls(true);
    settings.setDisplayZoomControls(false);
    settings.setDomStorageEnabled(true);
    settings.setAllowFileAccessFromFileURLs(true);
    settings.setLoadsImagesAutomatically(true);
  }

  public void loadFromHtml(String html){
    // With a null base URL, relative links in the HTML have no base to resolve against.
    view.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
  }

  public void enableForceDark(WebView webView, DarkOptions options) {
    // setForceDark exists only from Android 10 (Q), so on older versions this method does nothing.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      switch (options) {
        case FORCE_ON:
          webView.getSettings().setForceDark(WebSettings.FORCE_DARK_ON);
          break;
        case FORCE_OFF:
          webView.getSettings().setForceDark(WebSettings.FORCE_DARK_OFF);
          break;
        case FORCE_AUTO:
          webView.getSettings().setForceDark(WebSettings.FORCE_DARK_AUTO);
          break;
      }
    }
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
    // Returning true tells the WebView the app handled the URL, so clicked links do not navigate
    // away from the loaded HTML.
    return true;
  }


}
