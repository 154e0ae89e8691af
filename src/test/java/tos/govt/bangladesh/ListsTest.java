/*
 * Drives the main pager's eight lists through the running activity, switching pages, typing into
 * the search box and reading rows back. The expected counts are those of the database shipped in
 * the assets.
 */
package tos.govt.bangladesh;

import static org.junit.Assert.assertEquals;

import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.List;

import tos.govt.model.MinistersItem;

public class ListsTest extends AppTest {

    /**
     * Expected text of the empty view when no row matches.
     */
    private static final String NOTHING_FOUND =
            "\u0995\u09cb\u09a8 \u09a4\u09a5\u09cd\u09af \u09aa\u09be\u0993\u09df\u09be \u09af\u09be\u09df\u09a8\u09bf";

    @Test
    public void eachListShowsItsRowsInBanglaWithBanglaDigits() {
        MainActivity activity = start();
        String[] firstRows = {"\u099c\u09a8\u09aa\u09cd\u09b0\u09b6\u09be\u09b8\u09a8 \u09ae\u09a8\u09cd\u09a4\u09cd\u09b0\u09a3\u09be\u09b2\u09df",
                "\u09aa\u09cd\u09b0\u09be\u09a5\u09ae\u09bf\u0995 \u09b6\u09bf\u0995\u09cd\u09b7\u09be \u0985\u09a7\u09bf\u09a6\u09aa\u09cd\u09a4\u09b0",
                "\u09a2\u09be\u0995\u09be", "\u09a2\u09be\u0995\u09be",
                "\u0995\u09be\u09b2\u09bf\u09df\u09be\u0995\u09c8\u09b0 \u0989\u09aa\u099c\u09c7\u09b2\u09be",
                "\u09ae\u09cc\u099a\u09be\u0995 \u0987\u0989\u09a8\u09bf\u09df\u09a8",
                "\u09a2\u09be\u0995\u09be \u09ac\u09bf\u09b6\u09cd\u09ac\u09ac\u09bf\u09a6\u09cd\u09af\u09be\u09b2\u09df",
                "\u09ac\u09be\u0982\u09b2\u09be\u09a6\u09c7\u09b6 \u099c\u09be\u09a4\u09c0\u09df \u09a4\u09a5\u09cd\u09af \u09ac\u09be\u09a4\u09be\u09df\u09a8"};
        // Rows per page in pager order. They add up to 57 (7+6+8+11+7+7+6+5), the count the
        // search-all list starts with.
        int[] counts = {7, 6, 8, 11, 7, 7, 6, 5};
        for (int page = 0; page < 8; page++) {
            ListView list = list(activity, false, page);
            assertEquals(counts[page], list.getAdapter().getCount());
            assertEquals(firstRows[page], shown(list, 0, R.id.bnTitle));
            assertEquals("\u09e7", shown(list, 0, R.id.numbers));
        }
    }

    @Test
    public void englishModeShowsIdsAndEnglishTitles() {
        useEnglish();
        MainActivity activity = start();
        ListView universities = list(activity, false, 6);
        // In English mode the number column shows "2" for row 1 in ASCII digits, and the Bangla
        // title view is set to GONE.
        assertEquals("2", shown(universities, 1, R.id.numbers));
        assertEquals("Bangladesh University of Engineering and Technology", shown(universities, 1, R.id.enTitle));
        View row = universities.getAdapter().getView(1, null, universities);
        assertEquals(View.GONE, row.findViewById(R.id.bnTitle).getVisibility());
    }

    @Test
    public void changingPageRestylesTheTabsAndTheEndsWrapAround() {
        MainActivity activity = start();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        TabLayout tabs = activity.findViewById(R.id.tabs);
        pager.setCurrentItem(2, false);
        idle();
        TextView selected = tabs.getTabAt(2).getCustomView().findViewById(R.id.custom_text);
        TextView other = tabs.getTabAt(0).getCustomView().findViewById(R.id.custom_text);
        // The selected tab's label is 20 and bold, the others are 17; both sizes are read through
        // getTextSize.
        assertEquals(20f, selected.getTextSize(), 0.01f);
        assertEquals(Typeface.BOLD, selected.getTypeface().getStyle());
        assertEquals(17f, other.getTextSize(), 0.01f);
        assertEquals(2, tabs.getSelectedTabPosition());

        // a drag at the first page that does not move it goes to the last page, and back
        pager.setCurrentItem(0, false);
        idle();
        pager.beginFakeDrag();
        pager.endFakeDrag();
        idle();
        assertEquals(7, pager.getCurrentItem());
        pager.beginFakeDrag();
        pager.endFakeDrag();
        idle();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void typingNarrowsTheListsAndNoMatchShowsTheMessage() {
        MainActivity activity = start();
        EditText search = activity.findViewById(R.id.etSearch);
        ListView ministries = list(activity, false, 0);

        // The text filters the current page's rows: "Finance" leaves one ministry, identified by
        // its link.
        type(search, "Finance");
        assertEquals(1, ministries.getAdapter().getCount());
        assertEquals("http://www.mof.gov.bd", ((MinistersItem) ministries.getAdapter().getItem(0)).getLink());

        type(search, "nothing like this");
        // The empty view is a sibling of the list, so it is found through the list's parent.
        TextView empty = ((View) ministries.getParent()).findViewById(R.id.tvEmpty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(NOTHING_FOUND, empty.getText().toString());
        assertEquals(View.GONE, ministries.getVisibility());

        // Clearing the text brings back all 7 rows and shows the list again.
        type(search, "");
        assertEquals(7, ministries.getAdapter().getCount());
        assertEquals(View.VISIBLE, ministries.getVisibility());
    }

    @Test
    public void changingPageWithTextRerunsThatPagesSearch() {
        MainActivity activity = start();
        ListView universities = list(activity, false, 6);
        // Page 5 is made current so that the typing which follows runs on that page rather than on
        // the universities.
        list(activity, false, 5);
        type(activity.findViewById(R.id.etSearch), "BUET");
        // With empty text, University.update refills the universities list with all 6 rows while
        // the box still holds BUET.
        University.update(activity, "");
        assertEquals(6, universities.getAdapter().getCount());

        // Showing page 6 again runs its search with the box's text, which leaves one row.
        assertEquals(1, list(activity, false, 6).getAdapter().getCount());
    }

    @Test
    public void aPageBuiltAgainLeavesOneWatcherOnItsSearchBox() throws Exception {
        MainActivity activity = start();
        // mListeners is TextView's private list of TextWatchers, read by reflection so they can be
        // counted.
        Field listeners = TextView.class.getDeclaredField("mListeners");
        listeners.setAccessible(true);
        for (boolean drawer : new boolean[]{false, true}) {
            EditText search = activity.findViewById(drawer ? R.id.etSearchDrawer : R.id.etSearch);
            int watchers = ((List<?>) listeners.get(search)).size();
            // the first page's view goes when the last page is shown, and is built again
            list(activity, drawer, 7);
            list(activity, drawer, 0);
            // Equal counts mean that rebuilding the page left no extra watcher on the box.
            assertEquals(watchers, ((List<?>) listeners.get(search)).size());
        }
    }

    @Test
    public void fastScrollSectionsMapToRows() {
        MainActivity activity = start();
        Ministries.MinistriesListAdapter adapter = (Ministries.MinistriesListAdapter) list(activity, false, 0).getAdapter();
        // Section 0 starts at row 0, section 3 at row 2 and section 6 at row 5. Section 40, past
        // the end, also gives row 5.
        assertEquals(0, adapter.getPositionForSection(0));
        assertEquals(2, adapter.getPositionForSection(3));
        assertEquals(5, adapter.getPositionForSection(6));
        assertEquals(5, adapter.getPositionForSection(40));
        assertEquals(7, adapter.getSections().length);
    }
}
