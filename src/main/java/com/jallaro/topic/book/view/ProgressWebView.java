/*
 * Puts a 3 dp ProgressView inside the WebView as a child and drives it from the chrome client's
 * progress callback. The bar is visible below 100 and hidden at 100.
 */
package com.jallaro.topic.book.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * A WebView with a thin ProgressView along its top edge while a page loads.
 */
public class ProgressWebView extends WebView {

    private final ProgressView progressView;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressView = new ProgressView(context);
        // WebView.LayoutParams places the child at x 0, y 0, which pins the bar to the top left
        // corner.
        progressView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                QMUIDisplayHelper.dp2px(context, 3), 0, 0));
        addView(progressView);
        // A plain WebViewClient keeps link navigation inside this view instead of handing the URLs
        // to another app.
        setWebViewClient(new WebViewClient());
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressView.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                progressView.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });
    }
}
