/*
 * Checks the interstitial through the running activity. An ad loads on start, a timer or leaving a
 * web view shows it, and a failed load keeps none.
 */
package tos.govt.bangladesh;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import tos.govt.utils.Constants;
import tos.govt.utils.Utils;

public class AdsTest extends AppTest {

    @Test
    public void anAdLoadsOnResumeAndTheTimerShowsItSomeTicksLater() {
        start();
        assertTrue(Utils.isAdLoaded());
        // Two seconds on, the ad is still held; after three more, five in all, the timer has shown
        // and dropped it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(Utils.isAdLoaded());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(Utils.isAdLoaded());
    }

    @Test
    public void leavingAWebViewShowsTheLoadedAd() {
        MainActivity activity = start();
        SiteTest.tapped(list(activity, false, 0), 0).findViewById(R.id.buttonOpen).performClick();
        settle(activity);
        assertTrue(Utils.isAdLoaded());
        activity.onBackPressed();
        idle();
        assertFalse(Utils.isAdLoaded());
    }

    @Test
    public void aFailedLoadKeepsNoAd() {
        MainActivity activity = start();
        String unit = Constants.MY_INTERSTITIAL_UNIT_ID;
        // newProcess does not reset the unit id, so the finally block puts it back for later
        // tests.
        Constants.MY_INTERSTITIAL_UNIT_ID = "";
        try {
            Utils.showAd(activity);
            idle();
        } finally {
            Constants.MY_INTERSTITIAL_UNIT_ID = unit;
        }
        assertFalse(Utils.isAdLoaded());
        // The first log line under that tag is the reason that Utils maps from the error code.
        assertTrue(ShadowLog.getLogsForTag("InterstitialAdUtil").get(0).msg.equals("invalid request"));
    }
}
