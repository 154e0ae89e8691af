/*
 * Loads a URL into MainActivity's second shared webview, webviewAll, showing progressBarAll until
 * the page finishes, with JavaScript on and scrollbars overlaid outside the content. Each call
 * installs a new client over the previous one, which keeps followed links inside webviewAll and
 * swaps the progress bar for the page once loading ends.
 */
package tos.govt.bangladesh;

import android.app.Activity;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class MyWebViewAll {
    public static void initialize(Activity activity, String url) {
        MainActivity.progressBarAll.setVisibility(View.VISIBLE);
        MainActivity.webviewAll.getSettings().setJavaScriptEnabled(true); // enable javascript
        MainActivity.webviewAll.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);


        MainActivity.webviewAll.setWebViewClient(new WebViewClient() {

            // Loading the URL here and returning true keeps every followed link inside webviewAll.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("ContentValues", "Processing webviewAll url click...");
                view.loadUrl(url);
                return true;
            }


            // progressBarAll, shown at the start of initialize, is hidden only here.
            public void onPageFinished(WebView view, String url) {
                Log.d("DREG", "Finished");
                MainActivity.progressBarAll.setVisibility(View.GONE);
                MainActivity.webviewAll.setVisibility(View.VISIBLE);
            }

            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Redirect to deprecated method, so you can use it in all SDK versions
                    onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
                }
            }

        });
        MainActivity.webviewAll.loadUrl(url);
    }
}
