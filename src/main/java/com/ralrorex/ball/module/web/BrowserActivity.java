/*
 * Opens the URL from the url extra inside a WebView with JavaScript on, and replaces the header
 * text with the page's title each time a page finishes loading. With no URL the WebView stays
 * blank.
 */
package com.ralrorex.ball.module.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.ball.R;

/**
 * In-app web page: loads the URL it is started with (banners, activity pop-ups, links in chat).
 */
public class BrowserActivity extends AppCompatActivity {
    private static final String KEY_URL = "url";

    public static void start(Activity activity, String url) {
        Intent intent = new Intent(activity, BrowserActivity.class);
        intent.putExtra(KEY_URL, url);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        final TextView title = findViewById(R.id.tv_title);
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a WebViewClient keeps links the page follows inside this WebView instead of
        // handing them to another app. Its onPageFinished updates the title for each page loaded.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                title.setText(view.getTitle());
            }
        });
        String url = getIntent().getStringExtra(KEY_URL);
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
