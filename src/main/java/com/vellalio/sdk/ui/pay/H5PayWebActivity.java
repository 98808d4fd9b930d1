package com.vellalio.sdk.ui.pay;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.vellalio.sdk.util.MResource;
import com.vellalio.sdk.view.OnClick;

import java.util.HashMap;
import java.util.Map;

/**
 * The H5 pay page: loads the provider's pay link with its Referer and hands app links (weixin://,
 * alipays://) on to the pay app.
 */
public class H5PayWebActivity extends Activity {
    public static final String EXTRA_SHOW_TITLE = "showTitle";
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_REFERER = "referer";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "layout", "vellalio_layout_activity_h5_pay"));
        Intent intent = getIntent();
        View titleBar = findViewById(MResource.getIdByName(this, "id", "vellalio_title_bar"));
        // The title bar shows unless the caller asks otherwise.
        titleBar.setVisibility(intent.getBooleanExtra(EXTRA_SHOW_TITLE, true) ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(MResource.getIdByName(this, "id", "vellalio_toolbar_title"))).setText(intent.getStringExtra(EXTRA_TITLE));
        findViewById(MResource.getIdByName(this, "id", "vellalio_close")).setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }));

        final Map<String, String> headers = new HashMap<>();
        String referer = intent.getStringExtra(EXTRA_REFERER);
        // Without a referer extra, pages load with no extra header.
        if (referer != null) {
            headers.put("Referer", referer);
        }
        WebView webView = findViewById(MResource.getIdByName(this, "id", "vellalio_web"));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Web links load here again with the headers, so every page keeps the Referer;
                // letting the WebView follow them would drop it.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url, headers);
                    return true;
                }
                try {
                    // Any other scheme goes to whatever app handles it; with none installed the
                    // start throws and a toast says so.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    Toast.makeText(H5PayWebActivity.this, "未安装支付应用", Toast.LENGTH_SHORT).show();
                }
                // Always true: the WebView never loads a non-web link itself.
                return true;
            }
        });
        // The first load carries the same headers.
        webView.loadUrl(intent.getStringExtra(EXTRA_URL), headers);
    }
}
