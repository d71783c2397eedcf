/*
 * Holds two extras, the page URL and a ready-built Intent. The page loads in onCreate, and the
 * stored Intent is used only when Back is pressed.
 */
package com.ixberio.klikinapp.views.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the hosted payment page. Leaving it opens the next screen, whose result goes to the
 * screen that opened the page.
 */
public class PaymentPageActivity extends AppCompatActivity {
    private static final String EXTRA_URL = "extras.url";
    private static final String EXTRA_NEXT = "extras.next";

    public static Intent newIntent(Context context, String url, Intent next) {
        Intent i = new Intent(context, PaymentPageActivity.class);
        i.putExtra(EXTRA_URL, url);
        i.putExtra(EXTRA_NEXT, next);
        return i;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing URLs
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override public void onBackPressed() {
        Intent next = getIntent().getParcelableExtra(EXTRA_NEXT);
        // FLAG_ACTIVITY_FORWARD_RESULT makes next answer the activity that started this page.
        // finish() follows so this page leaves the stack instead of sitting between next and that
        // caller.
        startActivity(next.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
        finish();
    }
}
