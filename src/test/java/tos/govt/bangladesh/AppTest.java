/*
 * Each test gets newProcess first and then calls start. The helpers switch pagers, type text, run
 * the main looper and read rows through the adapters, the way the screens show them.
 */
package tos.govt.bangladesh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tos.govt.db.DatabaseAccessor;
import tos.govt.utils.Constants;
import tos.govt.utils.Utils;

/**
 * Starts MainActivity as the host does and reads what its screens show. The app keeps its state in
 * static fields, which outlive one test here, so each test starts from the state of a new process.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void newProcess() {
        // Each of these statics would otherwise carry one test's state into the next; myDbHelper
        // goes back to null, as in a fresh process.
        DatabaseAccessor.myDbHelper = null;
        Constants.SEARCH_ALL = 0;
        Constants.WEBSHOW = false;
        Constants.WEBSHOWALL = false;
        Constants.isAdloaded = false;
        Utils.iAd = null;
    }

    static void useEnglish() {
        // commit writes synchronously, so the value is in place before start reads it; call this
        // before start.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("languageName", "engliah").commit();
    }

    /** Launches MainActivity and waits until its start task has hidden the splash. */
    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View splash = activity.findViewById(R.id.relative_splash);
        // Runs up to 500 rounds of idle plus a 10 ms real sleep, about five seconds in all. The
        // sleeps give work running off the main looper time to finish.
        for (int i = 0; i < 500 && splash.getVisibility() == View.VISIBLE; i++) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Shows frames for half a second, as the display does, so that animations such as the
     * drawer's slide run to their end.
     */
    static void settle(Activity activity) {
        View window = activity.getWindow().getDecorView();
        // createBitmap rejects a zero size, so this needs a window that has been laid out.
        Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        // 30 frames of 16 ms make 480 ms, and each frame is followed by a draw of the whole
        // window.
        for (int frame = 0; frame < 30; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            window.draw(canvas);
        }
    }

    static void type(EditText field, String text) {
        field.setText(text);
        idle();
    }

    /** The list on page {@code page} of the main pager, or of the drawer's pager. */
    static ListView list(MainActivity activity, boolean drawer, int page) {
        int pagerId = drawer ? R.id.viewpagerDrawer : R.id.viewpager;
        ((ViewPager) activity.findViewById(pagerId)).setCurrentItem(page, false);
        idle();
        // This is the tag FragmentPagerAdapter gives its pages, built from the pager id and the
        // position.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + page)
                .getView().findViewById(R.id.job_list);
    }

    /** The text that row {@code row} of the list shows in view {@code id}. */
    static String shown(ListView list, int row, int id) {
        Adapter adapter = list.getAdapter();
        // A null convertView makes the adapter build a fresh row, so this works for rows that are
        // not on screen.
        View view = adapter.getView(row, null, (ViewGroup) list);
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static void tapRow(ListView list, int row) {
        // No view is passed, so the item-click listener must work from position and id alone; both
        // are the row index.
        list.performItemClick(null, row, row);
        idle();
    }
}
