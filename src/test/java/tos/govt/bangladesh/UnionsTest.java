/*
 * Drives the unions page, index 5 of the pager, and its copy in the drawer through the division,
 * district and upazila pickers, checking that each pick narrows the unions shown. pick opens a
 * picker by tapping its label, finds the row whose bnTitle text matches and taps it; labels joins
 * the enTitle of every row for one string comparison. The pickers are reached through static
 * fields on Unions and UnionsDrawer, so they refer to whichever activity was started last.
 */
package tos.govt.bangladesh;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class UnionsTest extends AppTest {

    /**
     * These must match the picker rows' shown titles character for character.
     */
    static final String DHAKA = "\u09a2\u09be\u0995\u09be";
    static final String GAZIPUR = "\u0997\u09be\u099c\u09c0\u09aa\u09c1\u09b0";
    static final String KALIAKAIR = "\u0995\u09be\u09b2\u09bf\u09df\u09be\u0995\u09c8\u09b0";
    static final String MYMENSINGH = "\u09ae\u09df\u09ae\u09a8\u09b8\u09bf\u0982\u09b9";

    /** Taps the label, then the row titled {@code title} in the picker dialog it opens. */
    static void pick(TextView label, String title) {
        label.performClick();
        // idle() is called so that the picker dialog exists before it is read.
        idle();
        // getLatestDialog returns the newest dialog, so if the click opened none, an older picker
        // would be searched instead.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView rows = dialog.findViewById(R.id.listView);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (shown(rows, i, R.id.bnTitle).equals(title)) {
                tapRow(rows, i);
                return;
            }
        }
        throw new AssertionError(title + " is not offered");
    }

    static String labels(ListView unions) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < unions.getAdapter().getCount(); i++) {
            // Each title is followed by ';', so three rows give "A;B;C;" and an empty list gives
            // an empty string.
            titles.append(shown(unions, i, R.id.enTitle)).append(';');
        }
        return titles.toString();
    }

    @Test
    public void eachPickNarrowsTheUnions() {
        MainActivity activity = start();
        ListView unions = list(activity, false, 5);
        assertEquals(7, unions.getAdapter().getCount());

        pick(Unions.tvDivision, DHAKA);
        assertEquals("Mouchak Union;Fulbaria Union;Kaoraid Union;Bhulta Union;", labels(unions));
        pick(Unions.tvDistrict, GAZIPUR);
        assertEquals("Mouchak Union;Fulbaria Union;Kaoraid Union;", labels(unions));
        // The picker row carries a suffix after the upazila name, but the label keeps only the
        // name, as the next check shows.
        pick(Unions.tvUpozilla, KALIAKAIR + " \u0989\u09aa\u099c\u09c7\u09b2\u09be");
        assertEquals(KALIAKAIR, Unions.tvUpozilla.getText().toString());
        assertEquals("Mouchak Union;Fulbaria Union;", labels(unions));
    }

    @Test
    public void aDivisionWithoutUnionsShowsItsOwnMessage() {
        MainActivity activity = start();
        ListView unions = list(activity, false, 5);
        pick(Unions.tvDivision, MYMENSINGH);
        // The empty message sits beside the list and is found through the list's parent view.
        TextView empty = ((View) unions.getParent()).findViewById(R.id.tvEmpty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(MYMENSINGH + " \u09ac\u09bf\u09ad\u09be\u0997\u09c7\u09b0 \u0995\u09cb\u09a8 \u09a4\u09a5\u09cd\u09af \u09aa\u09be\u0993\u09df\u09be \u09af\u09be\u09df\u09a8\u09bf",
                empty.getText().toString());
    }

    @Test
    public void theDrawerHasItsOwnListsSearchAndUnionFilter() {
        MainActivity activity = start();
        ListView drawerDistricts = list(activity, true, 3);
        assertEquals(11, drawerDistricts.getAdapter().getCount());
        type(activity.findViewById(R.id.etSearchDrawer), "Khulna");
        assertEquals(1, drawerDistricts.getAdapter().getCount());
        // The drawer search filters only the drawer's list; the main page still shows all 11.
        assertEquals(11, list(activity, false, 3).getAdapter().getCount());

        type(activity.findViewById(R.id.etSearchDrawer), "");
        ListView drawerUnions = list(activity, true, 5);
        pick(UnionsDrawer.tvDivision, DHAKA);
        assertEquals("Mouchak Union;Fulbaria Union;Kaoraid Union;Bhulta Union;", labels(drawerUnions));
        pick(UnionsDrawer.tvDistrict, GAZIPUR);
        pick(UnionsDrawer.tvUpozilla, KALIAKAIR + " \u0989\u09aa\u099c\u09c7\u09b2\u09be");
        assertEquals("Mouchak Union;Fulbaria Union;", labels(drawerUnions));
        assertEquals(7, list(activity, false, 5).getAdapter().getCount());

        TextView toggle = activity.findViewById(R.id.tv_drawer);
        toggle.performClick();
        settle(activity);
        // The drawer starts open, so the first tap on tv_drawer closes it and the second reopens
        // it.
        assertEquals(false, MainActivity.mDrawerLayout.isDrawerOpen(MainActivity.leftDrawer));
        toggle.performClick();
        settle(activity);
        assertEquals(true, MainActivity.mDrawerLayout.isDrawerOpen(MainActivity.leftDrawer));
    }

    @Test
    public void anEnglishDivisionPickNarrowsTheDrawersUnions() {
        useEnglish();
        MainActivity activity = start();
        ListView drawerUnions = list(activity, true, 5);
        // Rows are still matched by bnTitle in English mode, while the label then shows the
        // English name.
        pick(UnionsDrawer.tvDivision, DHAKA);
        assertEquals("Dhaka", UnionsDrawer.tvDivision.getText().toString());
        assertEquals("Mouchak Union;Fulbaria Union;Kaoraid Union;Bhulta Union;", labels(drawerUnions));
    }
}
