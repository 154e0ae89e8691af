/*
 * Follows a site from a list row into a web view and back: the row's dialog, loading its link, the
 * offline toast, sharing the link, and Back stepping out of each layer.
 */
package tos.govt.bangladesh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tos.govt.utils.Constants;

public class SiteTest extends AppTest {

    static Dialog tapped(ListView list, int row) {
        tapRow(list, row);
        // Returns the newest dialog shown anywhere, which after a tap is the one the row opened.
        return ShadowDialog.getLatestDialog();
    }

    static void goOffline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The app's connectivity check reads a null active network as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    @Test
    public void aRowOpensItsSiteInTheAppAndBackReturnsToTheList() {
        MainActivity activity = start();
        Dialog dialog = tapped(list(activity, false, 2), 0);
        assertEquals("\u09a2\u09be\u0995\u09be", ((TextView) dialog.findViewById(R.id.tvSiteName)).getText().toString());
        // The dialog shows the address without its scheme, while the web view gets the full link.
        assertTrue(((TextView) dialog.findViewById(R.id.tvReadMe)).getText().toString().startsWith("www.dhakadiv.gov.bd"));

        dialog.findViewById(R.id.buttonOpen).performClick();
        settle(activity);
        WebView web = activity.findViewById(R.id.webview);
        assertEquals("http://www.dhakadiv.gov.bd", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relative_web).getVisibility());
        // Opening swaps the list layout for the web layout and dismisses the dialog.
        assertEquals(View.GONE, activity.findViewById(R.id.page_layout).getVisibility());
        assertFalse(dialog.isShowing());

        activity.onBackPressed();
        idle();
        // Back blanks the web view with about:blank and switches the layouts back.
        assertEquals("about:blank", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, activity.findViewById(R.id.relative_web).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.page_layout).getVisibility());
    }

    @Test
    public void offlineOpenOnlyTellsAndShareSendsTheLink() {
        MainActivity activity = start();
        ListView others = list(activity, false, 7);
        goOffline();
        // Offline, Open shows a toast and leaves Constants.WEBSHOW false.
        tapped(others, 2).findViewById(R.id.buttonOpen).performClick();
        assertEquals("Check your internet connection", ShadowToast.getTextOfLatestToast());
        assertFalse(Constants.WEBSHOW);

        // A second tap gives a new dialog, whose share button sends the link itself, scheme
        // included, as EXTRA_TEXT.
        tapped(others, 2).findViewById(R.id.buttonShare).performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("http://www.bb.org.bd", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void searchAllFiltersEveryListOpensASiteAndBackStepsOut() {
        MainActivity activity = start();
        activity.findViewById(R.id.fabSearch).performClick();
        View overlay = activity.findViewById(R.id.relativeSearchAll);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        ListView all = activity.findViewById(R.id.listViewSearchAll);
        // 57 is every row of the eight lists together: 7+6+8+11+7+7+6+5.
        assertEquals(57, all.getAdapter().getCount());

        type((EditText) activity.findViewById(R.id.etSearchAll), "Rajshahi");
        // The list is looked up again after typing, so the count comes from whatever view holds
        // the search-all list at that point.
        all = activity.findViewById(R.id.listViewSearchAll);
        assertEquals(3, all.getAdapter().getCount());
        // Rows opened from search-all load into webview_all rather than the page web view, and the
        // overlay is hidden meanwhile.
        tapped(all, 2).findViewById(R.id.buttonOpen).performClick();
        settle(activity);
        assertEquals("http://www.ru.ac.bd", shadowOf((WebView) activity.findViewById(R.id.webview_all)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relative_web_all).getVisibility());
        assertEquals(View.GONE, overlay.getVisibility());

        // Back unwinds one layer at a time: first the web view, returning to the overlay, then the
        // overlay itself, and the activity keeps running.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.findViewById(R.id.relative_web_all).getVisibility());
        assertEquals(View.VISIBLE, overlay.getVisibility());
        activity.onBackPressed();
        assertEquals(View.GONE, overlay.getVisibility());
        assertFalse(activity.isFinishing());
    }
}
