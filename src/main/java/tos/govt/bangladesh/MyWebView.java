/*
 * Loads a URL into MainActivity's shared webview while its progress bar shows, with JavaScript on
 * and scrollbars overlaid outside the content. The client installed here replaces any earlier one
 * on that webview, keeps followed links inside it, and on page finish hides the progress bar and
 * reveals the webview.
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

public class MyWebView {
    private static final String ALLOWED_URI_CHARS = "@#&=*+-_.,:!?()/~'%";

    public static void initialize(Activity activity, String url) {
        MainActivity.progressBar.setVisibility(View.VISIBLE);
        MainActivity.webview.getSettings().setJavaScriptEnabled(true); // enable javascript
        MainActivity.webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

        MainActivity.webview.setWebViewClient(new WebViewClient() {

            // Returning true after loading the URL itself keeps navigation in this webview instead
            // of handing it to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("ContentValues", "Processing webview url click...");
                view.loadUrl(url);
                return true;
            }

            // The only place the progress bar shown on entry is hidden again.
            public void onPageFinished(WebView view, String url) {
                Log.d("DREG", "Finished");
                MainActivity.progressBar.setVisibility(View.GONE);
                MainActivity.webview.setVisibility(View.VISIBLE);
            }

            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Redirect to deprecated method, so you can use it in all SDK versions
                    onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
                }
            }

        });
        MainActivity.webview.loadUrl(url);
    }
}
