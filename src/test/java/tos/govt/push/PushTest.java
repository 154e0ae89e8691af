/*
 * Feeds data-only pushes to MyFirebaseMessagingService and checks the notification each one posts
 * and where tapping it leads. It also checks that a new token is stored and that
 * PushNotificationActivity loads the pushed link. push builds a RemoteMessage from key/value pairs
 * and returns the intent wrapped by the notification's content PendingIntent, so the tests check
 * destinations without tapping anything.
 */
package tos.govt.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tos.govt.bangladesh.MainActivity;
import tos.govt.bangladesh.R;
import tos.govt.utils.Constants;
import tos.govt.utils.Utils;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /** Hands the service a push with these data pairs and returns what tapping its notification opens. */
    static Intent push(String... data) {
        Bundle bundle = new Bundle();
        // Arguments alternate key and value; an odd count would read past the end of the array.
        for (int i = 0; i < data.length; i += 2) {
            bundle.putString(data[i], data[i + 1]);
        }
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(bundle));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The first test pushes three times and expects one notification each time, so every push
        // must replace the one before it.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void aPushBecomesOneNotificationThatOpensItsLink() {
        Intent page = push("title", "News", "url", "http://www.bangladesh.gov.bd");
        assertEquals(PushNotificationActivity.class.getName(), page.getComponent().getClassName());
        // The url is also kept in the static Constants.WEBURL.
        assertEquals("http://www.bangladesh.gov.bd", Constants.WEBURL);

        Intent store = push("playstore", "com.tos.quran");
        // A playstore value becomes a market URI for that package.
        assertEquals(Uri.parse("market://details?id=com.tos.quran"), store.getData());

        Intent app = push("title", "News");
        // Without url or playstore, the notification opens the app itself.
        assertEquals(MainActivity.class.getName(), app.getComponent().getClassName());
    }

    @Test
    public void aNewTokenIsSaved() {
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("token-1");
        assertEquals("token-1", Utils.getString(RuntimeEnvironment.getApplication(), "KEY_FIREBASE_TOKEN"));
    }

    @Test
    public void thePushPageShowsItsLinkUnderItsToolbarAndUpGoesBack() {
        Intent page = push("url", "http://www.ecs.gov.bd");
        // the notification is tapped in a new process, which has lost the static field
        Constants.WEBURL = "";
        PushNotificationActivity activity = Robolectric.buildActivity(PushNotificationActivity.class, page).setup().get();
        // With WEBURL cleared, this url can only have come from the intent.
        assertEquals("http://www.ecs.gov.bd", shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals(activity.getString(R.string.app_name), ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        Toolbar toolbar = activity.findViewById(R.id.app_bar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // The Up button is the toolbar's ImageButton child, and clicking it is expected to
            // finish the page.
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }
}
