/*
 * Displays the linked page in a JavaScript-enabled WebView under a toolbar whose up arrow acts as
 * back. onCreate shows the progress layout, hides the WebView and starts loading, then installs a
 * WebViewClient whose onPageFinished swaps the two.
 */
package tos.govt.push;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import tos.govt.bangladesh.R;

/**
 * Shows the page whose link the messaging service put in the notification's intent. A progress
 * layout covers the page until it finishes loading.
 */
public class PushNotificationActivity extends AppCompatActivity {

    private WebView webView;
    private LinearLayout progressLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_notification);

        webView = findViewById(R.id.webView);
        progressLayout = findViewById(R.id.progressLayout);

        setUpAppBar();

        // The WebView stays hidden until onPageFinished, so a partly loaded page is not shown.
        progressLayout.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);

        webView.setWebChromeClient(new WebChromeClient());
        
        WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// Loads the link that the notification's intent carries: it outlives the process, unlike
		// the static Constants.WEBURL.
		webView.loadUrl(getIntent().getStringExtra(MyFirebaseMessagingService.KEY_URL));

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // This is the only place in this class where the progress layout is hidden again.
                webView.setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // WebResourceError's getErrorCode and getDescription exist only from API 23, so on
                // older versions the error is not forwarded to the four-argument onReceivedError
                // overload.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
                }
            }

        });
    }

    /**
     * Hides the default action bar title, puts the app name in the toolbar_title TextView, and
     * shows an up arrow whose click calls onBackPressed.
     */
    private void setUpAppBar() {
        Toolbar toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayShowTitleEnabled(false);
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowHomeEnabled(true);
        }
        TextView mTitle = findViewById(R.id.toolbar_title);
        mTitle.setText(R.string.app_name);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }
}
