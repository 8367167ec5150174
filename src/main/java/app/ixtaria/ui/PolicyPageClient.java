/*
 * WebViewClient for COM_IMPETUS_PolicyAct that hides the activity's progress bar with GONE
 * whenever a page finishes loading. Any exception from that step, such as a null progressBar, is
 * caught and printed.
 */
package app.ixtaria.ui;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lannenor.ixtaria.COM_IMPETUS_PolicyAct;

public final class PolicyPageClient extends WebViewClient {
    public final COM_IMPETUS_PolicyAct activity;

    public PolicyPageClient(COM_IMPETUS_PolicyAct activity) {
        this.activity = activity;
    }

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView webView, String str) {
        try {
            activity.progressBar.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
