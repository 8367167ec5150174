/*
 * Shows the bundled privacy-policy HTML page full screen in a WebView, with a back image that acts
 * like the system back key. onCreate finds the views, configures the WebView, starts loading the
 * asset page, shows the progress bar, and then attaches a PolicyPageClient built with this
 * activity. The progressBar and webView fields are public, so anything holding the activity can
 * reach them.
 */
package com.lannenor.ixtaria;

import app.ixtaria.ui.PolicyPageClient;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class COM_IMPETUS_PolicyAct extends Activity {

    /**
     * Made visible in onCreate just before the client is attached; this class never hides it
     * again.
     */
    public ProgressBar progressBar;
    public ImageView backButton;
    public WebView webView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.com_lannenor_policy);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        backButton = (ImageView) findViewById(R.id.back);
        TextView header = (TextView) findViewById(R.id.header);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        webView = (WebView) findViewById(R.id.wv_privacy_policy);

        WebSettings webSettings = webView.getSettings();
        // JavaScript and DOM storage are on and the cache is off, so each visit reads the asset
        // page afresh.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        // SINGLE_COLUMN layout together with overview mode fits the page to the screen width; zoom
        // is allowed but shows no on-screen controls.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(true);

        // Hardware layers from KitKat (API 19) onward; earlier releases draw the WebView in
        // software.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        String url = "file:///android_asset/privacy_policy.html";
        webView.loadUrl(url);

        webView.requestFocus();
        progressBar.setVisibility(View.VISIBLE);
        webView.setWebViewClient(new PolicyPageClient(this));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // The back image routes here as well, so both ways out end in the same finish().
        finish();
    }
}
