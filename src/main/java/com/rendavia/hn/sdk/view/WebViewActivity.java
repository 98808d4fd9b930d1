package com.rendavia.hn.sdk.view;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.rendavia.hn.sdk.task.ChPayOrderTast;

/**
 * The web pay page: loads the "urlMSDK" extra. "type" 10001 is a payment of the saved order (its state is asked
 * for the waiting callbacks once the page is gone), 10002 the account page the billing service sent first.
 */
public class WebViewActivity extends Activity {
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a type extra this is 0, so nothing is asked on close.
        type = getIntent().getIntExtra("type", 0);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this view.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("urlMSDK"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (type == 10001) {
            // Asked on every close of a 10001 page, whether or not the payment went through.
            ChPayOrderTast.getInstance().getIPayStateCallback();
        }
    }
}
