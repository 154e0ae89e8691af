/*
 * Checks MainActivity as it first appears, its back-press sequence and its language switch, with
 * each test getting a fresh activity from AppTest's start(). The tests read static state on
 * MainActivity, namely the drawer layout and left drawer, as well as the Robolectric shadows for
 * toasts, permission requests and started intents. The language test relies on the choice
 * outliving the activity: it starts a new one with start() rather than launching the restart
 * intent, and expects the other language there.
 */
package tos.govt.bangladesh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends AppTest {

    @Test
    public void startShowsTheListsTheDrawerAndTheMoreAppsGrid() {
        MainActivity activity = start();

        // start() is expected to return with the splash already hidden and the main layout shown.
        assertEquals(View.GONE, activity.findViewById(R.id.relative_splash).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_main).getVisibility());
        assertEquals("\u09b8\u09b0\u0995\u09be\u09b0\u09bf \u09b8\u09be\u0987\u099f",
                ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(8, tabs.getTabCount());
        assertEquals("\u09ae\u09a8\u09cd\u09a4\u09cd\u09b0\u09a3\u09be\u09b2\u09df",
                ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.custom_text)).getText().toString());
        assertEquals(8, ((TabLayout) activity.findViewById(R.id.tabsDrawer)).getTabCount());
        // The drawer is open right after start, which is why the first back press in
        // backTwiceExits only closes it.
        assertTrue(MainActivity.mDrawerLayout.isDrawerOpen(MainActivity.leftDrawer));
        assertEquals(6, activity.rvMoreApps.getAdapter().getItemCount());
        // The notification permission is asked for during startup, and the shadow keeps the last
        // request.
        assertEquals("android.permission.POST_NOTIFICATIONS",
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void backTwiceExits() {
        MainActivity activity = start();
        activity.onBackPressed();
        settle(activity);
        assertFalse(MainActivity.mDrawerLayout.isDrawerOpen(MainActivity.leftDrawer));
        // With the drawer closed, a second press only warns and a third finishes, so one stray
        // back never exits.
        activity.onBackPressed();
        assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theLanguageItemSavesTheChoiceAndRestartsInTheOtherLanguage() {
        MainActivity activity = start();
        shadowOf(activity).clickMenuItem(R.id.language_change2);
        assertTrue(activity.isFinishing());
        // The restart intent is only checked for its target class; it is not launched.
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());

        MainActivity english = start();
        assertEquals("BD Websites", ((TextView) english.findViewById(R.id.toolbar_title)).getText().toString());
        TabLayout tabs = english.findViewById(R.id.tabs);
        assertEquals("Ministry", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.custom_text)).getText().toString());
        assertEquals("Ministry of Public Administration", shown(list(english, false, 0), 0, R.id.enTitle));

        shadowOf(english).clickMenuItem(R.id.language_change);
        MainActivity bangla = start();
        assertEquals("\u09ae\u09a8\u09cd\u09a4\u09cd\u09b0\u09a3\u09be\u09b2\u09df",
                ((TextView) ((TabLayout) bangla.findViewById(R.id.tabs)).getTabAt(0).getCustomView()).getText().toString());
    }
}
