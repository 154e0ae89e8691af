/*
 * Covers the options menu, the more-apps dialog and grid, and the timed app offer, by reading the
 * intents MainActivity starts and the dialogs it shows. The package manager shadow makes packages
 * look installed.
 */
package tos.govt.bangladesh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class MenuTest extends AppTest {

    /**
     * The promoted packages; a test installs all but one, so the start-up offer can only pick that
     * one.
     */
    static final String[] PACKAGES = {"com.tos.quran", "com.tos.namajtime", "com.tos.gov_form", "com.tos.aralphabet",
            "com.dua.bangla", "com.tos.hafeziquran", "com.tos.bnalphabet", "com.tos.contact", "com.ar.bn",
            "com.tos.banglanote", "com.tos.job.advertise", "com.tos.resumebuilder", "com.tos.contact_duplicacy",
            "com.tos.wordmaster.bangla"};

    /**
     * Registers the package with a launcher activity named after it plus .Main and a MAIN/LAUNCHER
     * filter, which a launch-intent lookup for the package needs in order to find it.
     */
    static void install(String packageName) {
        PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(packages).installPackage(info);
        ComponentName launcher = new ComponentName(packageName, packageName + ".Main");
        shadowOf(packages).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(packages).addIntentFilterForActivity(launcher, filter);
    }

    static Intent next(MainActivity activity) {
        // Takes and removes the oldest activity intent started, so each call sees the next one.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void rateFeedbackShareAndMoreApps() {
        MainActivity activity = start();
        // With the default package manager, rating opens the market URI for the app's own package.
        shadowOf(activity).clickMenuItem(R.id.action_rating);
        assertEquals(Uri.parse("market://details?id=tos.govt.bangladesh"), next(activity).getData());

        shadowOf(activity).clickMenuItem(R.id.action_feedback);
        Intent chooser = next(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", email.getType());

        shadowOf(activity).clickMenuItem(R.id.action_share);
        assertEquals("https://play.google.com/store/apps/details?id=tos.govt.bangladesh",
                next(activity).getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(activity).clickMenuItem(R.id.action_more);
        Dialog more = ShadowDialog.getLatestDialog();
        // Tapping one entry of the more-apps dialog opens the market page of that entry's package.
        more.findViewById(R.id.layout_makhraj).performClick();
        assertEquals(Uri.parse("market://details?id=com.tos.makhraj"), next(activity).getData());
    }

    @Test
    public void rateFallsBackToTheWebStoreAndNeedsTheNetwork() {
        MainActivity activity = start();
        // With checkActivities on, starting an intent that no activity resolves throws, so the
        // market URI fails and the app falls back to the web address. A browser is registered for
        // that address only.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=tos.govt.bangladesh"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(activity).clickMenuItem(R.id.action_rating);
        assertEquals(web.getData(), next(activity).getData());

        // Offline, rating shows the connection toast.
        SiteTest.goOffline();
        shadowOf(activity).clickMenuItem(R.id.action_rating);
        assertEquals("Please check your internet connection.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGridTapLaunchesAnInstalledAppElseItsStoreLinkOrOfflineItsDetails() {
        install("com.tos.quran");
        MainActivity activity = start();
        int installed = -1;
        // Scans appsAdvertisements for the installed package's position; if the package appears
        // twice, the last match wins.
        for (int i = 0; i < MainActivity.appsAdvertisements.size(); i++) {
            if (MainActivity.appsAdvertisements.get(i).getPackageName().equals("com.tos.quran")) {
                installed = i;
            }
        }
        tapApp(activity, installed);
        assertEquals(new ComponentName("com.tos.quran", "com.tos.quran.Main"), next(activity).getComponent());

        // Any other position is an app the test has not installed; position 1 is used when the
        // installed one sits at 0.
        int other = installed == 0 ? 1 : 0;
        String otherPackage = MainActivity.appsAdvertisements.get(other).getPackageName();
        tapApp(activity, other);
        assertEquals(Uri.parse("market://details?id=" + otherPackage), next(activity).getData());

        SiteTest.goOffline();
        tapApp(activity, other);
        // Offline, tapping an app that is not installed opens its details dialog, titled with the
        // app's title, instead of the store.
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals(MainActivity.appsAdvertisements.get(other).getTitle(),
                ((TextView) details.findViewById(R.id.tvChangeTranslator)).getText().toString());
    }

    static void tapApp(MainActivity activity, int position) {
        // Scrolling and settling bind and lay out the holder; findViewHolderForAdapterPosition
        // returns null for a position that has no holder.
        activity.rvMoreApps.scrollToPosition(position);
        settle(activity);
        activity.rvMoreApps.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    @Test
    public void tenSecondsAfterStartAnAppThatIsNotInstalledIsOffered() {
        for (String packageName : PACKAGES) {
            if (!packageName.equals("com.tos.quran")) {
                install(packageName);
            }
        }
        MainActivity activity = start();
        // Nine seconds after start there is no dialog yet; the tenth second brings the offer,
        // whose title is the Bangla name checked next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals(null, ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("\u0995\u09c1\u09b0\u0986\u09a8 \u09ae\u09be\u099c\u09c0\u09a6",
                ((TextView) offer.findViewById(R.id.tvChangeTranslator)).getText().toString());
        // Its download button opens the market page of the one package left uninstalled.
        offer.findViewById(R.id.buttonDownload).performClick();
        assertEquals(Uri.parse("market://details?id=com.tos.quran"), next(activity).getData());
    }
}
