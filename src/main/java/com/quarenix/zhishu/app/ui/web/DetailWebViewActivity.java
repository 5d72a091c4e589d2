/*
 * Loads the url passed to launch into an X5 WebView, keeps all navigation inside it, and copies
 * each page's title onto the screen title; the back text only closes the screen.
 */
package com.quarenix.zhishu.app.ui.web;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.droidlover.xdroidmvp.router.Router;
import com.quarenix.zhishu.R;
import com.quarenix.zhishu.app.ui.base.BaseActivity;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Shows one web page (agreements, banner pages) in the X5 WebView. The page title becomes the
 * screen title.
 */
public class DetailWebViewActivity extends BaseActivity {
    TextView tvTitle;
    TextView tvBack;
    WebView webView;

    public static void launch(Activity activity, String url) {
        Router.newIntent(activity)
                .to(DetailWebViewActivity.class)
                .putString("url", url)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail_web_view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle = findViewById(R.id.tv_title);
        tvBack = findViewById(R.id.tv_back);
        webView = findViewById(R.id.web_detail);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        WebSettings webSettings = webView.getSettings();
        // Scripts and DOM storage are on for pages that need them; a wide viewport with overview
        // mode lays the page out at its own width and zooms out to fit the screen.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links keep loading inside this WebView.
                return false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                tvTitle.setText(title);
            }
        });
        // The url extra is put there only by launch.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed here, before the activity's own teardown, so it is released
        // together with the screen.
        webView.destroy();
        super.onDestroy();
    }
}
